/*
 * Builds the lesson timetable of a class: each row shows the lesson name, start time, a study
 * progress ring and one action label. The label comes from the pay status first and only then from
 * the lesson status, so an unpaid lesson offers purchase whatever its lesson status. Four child
 * views are registered for clicks, and the adapter's item-child click listener tells them apart by
 * view id.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.EduLessonlistBean;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.TextRoundProgress;

import java.util.List;

/**
 * edu 班级课表列表数据适配器
 */

public class EduClassDetailAdapter extends BaseQuickAdapter<EduLessonlistBean.ResultBean.LessonListBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;


    public EduClassDetailAdapter(Context context, @Nullable List<EduLessonlistBean.ResultBean.LessonListBean> data) {
        super(R.layout.item_edu_class_detail, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder holder, EduLessonlistBean.ResultBean.LessonListBean item) {
        holder.setText(R.id.tv_course_name,item.getLesson_name());
        holder.setText(R.id.tv_course_time,item.getStart_datetime());
        TextRoundProgress roundProgress=holder.getView(R.id.roundProgress);
        TextView tvLiveStatus=holder.getView(R.id.tv_live_status);
        // Study percent is treated as a fraction, scaled to 0–100 and truncated by the cast, e.g.
        // 0.456 gives 45.6 and then 45.
        int percent = (int) (item.getStudy_percent()*100);
        MyLogger.i("getRandomPercent","getStudy_percent--"+item.getStudy_percent()+"---percent---"+percent);
        // Progress is set before the branches so the ring already holds this row's value even when
        // a branch hides it.
        roundProgress.setProgress(percent);
        // Pay status must be non-null because equals is called on it; "unpay" hides the ring and
        // shows a yellow "购买课程" (buy course) label.
        if(item.getPay_status().equals("unpay")){
            roundProgress.setVisibility(View.GONE);
            tvLiveStatus.setText("购买课程");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.white));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_yellow_corner_10px);
        }else {
            // Lesson status 0 gives a grey "即将开始" (starting soon) label without the ring, 1 gives
            // a yellow "进入班级" (enter class) label with the ring, and any other value falls to the
            // grey replay label.
            if(item.getLesson_status()==0){
                roundProgress.setVisibility(View.GONE);
                tvLiveStatus.setText("即将开始");
                tvLiveStatus.setTextColor(context.getResources().getColor(R.color.c999999));
                tvLiveStatus.setBackgroundResource(R.drawable.shape_f2f2f2_corner_10px);
            }else if(item.getLesson_status()==1){
                roundProgress.setVisibility(View.VISIBLE);
                tvLiveStatus.setText("进入班级");
                tvLiveStatus.setTextColor(context.getResources().getColor(R.color.white));
                tvLiveStatus.setBackgroundResource(R.drawable.shape_yellow_corner_10px);
            }else {
                roundProgress.setVisibility(View.VISIBLE);
                tvLiveStatus.setText("观看回放");
                tvLiveStatus.setTextColor(context.getResources().getColor(R.color.c999999));
                tvLiveStatus.setBackgroundResource(R.drawable.shape_f2f2f2_corner_10px);
            }
        }


        holder.addOnClickListener(R.id.itemView);
        holder.addOnClickListener(R.id.tv_course_profile);
        holder.addOnClickListener(R.id.tv_course_courseware);
        holder.addOnClickListener(R.id.tv_course_homework);

    }
}
