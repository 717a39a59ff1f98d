/*
 * Binds one purchased video lesson to a row with its name, time, study-progress ring and action
 * buttons. It registers the row and its five buttons as child click targets, so the adapter's
 * child-click listener can tell which of the six views was tapped.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.MyBuyedClassBean;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.TextRoundProgress;

import java.util.List;

public class VideoCourseAdapter extends BaseQuickAdapter<MyBuyedClassBean.ResultBean.VideoListBean, BaseViewHolder> {
    private Context context;

    public VideoCourseAdapter(Context context, @Nullable List<MyBuyedClassBean.ResultBean.VideoListBean> data) {
        super(R.layout.item_video_course_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBuyedClassBean.ResultBean.VideoListBean item) {
        helper.setText(R.id.tv_course_name, item.getClass_name());
        helper.setText(R.id.tv_course_time, item.getLesson_time());
        TextRoundProgress roundProgress = helper.getView(R.id.roundProgress);
        TextView tv_live_status = helper.getView(R.id.tv_live_status);
        // The live-status label is hidden on every row of this list.
        tv_live_status.setVisibility(View.GONE);
        // The study percent is treated as a fraction: 0.35 becomes 35 on the ring. The int cast
        // truncates, so 0.999 gives 99.
        roundProgress.setProgress((int) (item.getStudy_percent() * 100.0F));
        // setGone with true shows the view. The replay button therefore appears only when a video
        // URL exists, and the video button only when an MP4 URL exists.
        helper.setGone(R.id.tv_course_replay, !UIUtils.isNullOrEmpty(item.getVideo_url()));
        helper.setGone(R.id.tv_course_video, !UIUtils.isNullOrEmpty(item.getMp4_url()));
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.tv_course_profile);
        helper.addOnClickListener(R.id.tv_course_courseware);
        helper.addOnClickListener(R.id.tv_course_homework);
        helper.addOnClickListener(R.id.tv_course_replay);
        helper.addOnClickListener(R.id.tv_course_video);
    }
}
