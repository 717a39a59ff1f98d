/*
 * Lists the live lessons in the learning history, with class name, the lesson name from the nested
 * infos object, lesson time, a study progress ring and a status label. The label text, colors and
 * ring visibility are chosen from the row's adapter position, not from the item's data. Four child
 * views are registered so the adapter's item-child click listener can act per row.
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
import com.dradera.jiayinhd.widget.TextRoundProgress;

import java.util.List;

/**
 * 历史课程在线直播列表适配器
 */

public class HistoryLearnLiveAdapter extends BaseQuickAdapter<HistoryLearnBean.ResultBean.LiveListBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;


    public HistoryLearnLiveAdapter(Context context, @Nullable List<HistoryLearnBean.ResultBean.LiveListBean> data) {
        super(R.layout.item_history_learn_live_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryLearnBean.ResultBean.LiveListBean item) {

        holder.setText(R.id.tv_course_title,item.getClass_name());
        // getInfos must return non-null, since the lesson name is read from it directly.
        holder.setText(R.id.tv_course_name,item.getInfos().getLesson_name());
        holder.setText(R.id.tv_course_time,item.getLesson_time());
        TextRoundProgress roundProgress=holder.getView(R.id.roundProgress);
        TextView tvLiveStatus=holder.getView(R.id.tv_live_status);
        // The fraction is scaled to a percent and truncated, e.g. 0.75 gives 75 and 0.999 gives
        // 99.
        roundProgress.setProgress((int) (item.getStudy_percent()*100));
        // Position 0 shows "继续学习" (continue learning), 1 "观看回放" (watch replay), 2 "进入班级" (enter
        // class) on yellow without the ring, and every row from 3 on "即将开始" (starting soon); for
        // example the fifth row, position 4, takes the last branch.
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

        holder.addOnClickListener(R.id.itemView);
        holder.addOnClickListener(R.id.tv_course_profile);
        holder.addOnClickListener(R.id.tv_course_courseware);
        holder.addOnClickListener(R.id.tv_course_homework);

    }



}
