/*
 * Binds purchased live-course entries into list rows showing the class name, lesson time and a
 * round study-progress indicator, and registers four child views for click callbacks.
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
import com.dradera.jiayinhd.widget.TextRoundProgress;

import java.util.List;

public class LiveCourseAdapter extends BaseQuickAdapter<MyBuyedClassBean.ResultBean.LiveListBean, BaseViewHolder> {
    private Context context;

    public LiveCourseAdapter(Context context, @Nullable List<MyBuyedClassBean.ResultBean.LiveListBean> data) {
        super(R.layout.item_live_course_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBuyedClassBean.ResultBean.LiveListBean item) {

        helper.setText(R.id.tv_course_name, item.getClass_name());
        helper.setText(R.id.tv_course_time, item.getLesson_time());
        TextRoundProgress pb = helper.getView(R.id.roundProgress);
        TextView tvStatus = helper.getView(R.id.tv_live_status);

        // The live-status label is hidden on every bind, whatever the entry holds.
        tvStatus.setVisibility(View.GONE);

        // The study percent is scaled by 100 and truncated, so 0.456 becomes 45.
        pb.setProgress((int) (item.getStudy_percent() * 100));

        // The registered ids are reported through the library's item child click listener, which
        // the host tells apart by view id.
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.tv_course_profile);
        helper.addOnClickListener(R.id.tv_course_courseware);
        helper.addOnClickListener(R.id.tv_course_homework);

    }
}
