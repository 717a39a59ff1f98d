/*
 * Lists recorded-video lessons in the learning history with the same title, time, progress ring
 * and position-based status chain as the live list. It adds replay and video buttons whose
 * visibility follows whether the item has a video_url or an mp4_url, and registers six child views
 * for clicks.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.HistoryLearnBean;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.TextRoundProgress;

import java.util.List;

/**
 * 历史课程录播视频列表适配器
 */

public class HistoryLearnVideoAdapter extends BaseQuickAdapter<HistoryLearnBean.ResultBean.VideoListBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;


    public HistoryLearnVideoAdapter(Context context, @Nullable List<HistoryLearnBean.ResultBean.VideoListBean> data) {
        super(R.layout.item_history_learn_video_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryLearnBean.ResultBean.VideoListBean item) {

        holder.setText(R.id.tv_course_title,item.getClass_name());
        // getInfos must return non-null here, as the lesson name is read from it directly.
        holder.setText(R.id.tv_course_name,item.getInfos().getLesson_name());
        holder.setText(R.id.tv_course_time,item.getLesson_time());
        TextRoundProgress roundProgress=holder.getView(R.id.roundProgress);
        TextView tvLiveStatus=holder.getView(R.id.tv_live_status);
        // The status label is hidden for every row; the chain below still sets its text and colors
        // by position and also decides the ring's visibility.
        tvLiveStatus.setVisibility(View.GONE);
        roundProgress.setProgress((int) (item.getStudy_percent()*100));
        // Of this chain only the ring's visibility shows: the ring is hidden at position 2 and
        // shown at every other position.
        if(holder.getAdapterPosition()==0){
            roundProgress.setVisibility(View.VISIBLE);
            tvLiveStatus.setText("继续学习");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.c999999));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_f2f2f2_corner_10px);
        }else if(holder.getAdapterPosition()==1){
            roundProgress.setVisibility(View.VISIBLE);
            tvLiveStatus.setText("观看回放");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.c999999));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_f2f2f2_corner_10px);
        }else if(holder.getAdapterPosition()==2){
            roundProgress.setVisibility(View.GONE);
            tvLiveStatus.setText("进入班级");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.white));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_yellow_corner_10px);
        }else {
            roundProgress.setVisibility(View.VISIBLE);
            tvLiveStatus.setText("即将开始");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.c999999));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_f2f2f2_corner_10px);
        }
        // setGone shows the view when its flag is true, so the replay button appears only for a
        // non-empty video_url and the video button only for a non-empty mp4_url; e.g. a null
        // video_url with an mp4_url shows just the video button.
        holder.setGone(R.id.tv_course_replay, !UIUtils.isNullOrEmpty(item.getVideo_url()));
        holder.setGone(R.id.tv_course_video, !UIUtils.isNullOrEmpty(item.getMp4_url()));

        holder.addOnClickListener(R.id.itemView);
        holder.addOnClickListener(R.id.tv_course_profile);
        holder.addOnClickListener(R.id.tv_course_courseware);
        holder.addOnClickListener(R.id.tv_course_homework);
        // Replay and video taps reach the item-child click listener under their own view ids,
        // apart from the four shared with the live list.
        holder.addOnClickListener(R.id.tv_course_replay);
        holder.addOnClickListener(R.id.tv_course_video);

    }


}
