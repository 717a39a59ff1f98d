/*
 * Binds today's lesson entries into a single-layout list that shows only each lesson's name.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.TodayLessonBean;

import java.util.List;

/**
 * 多闻教室列表
 */

public class MultitermClassAdapter extends BaseQuickAdapter<TodayLessonBean.ResultBean.ListBean, BaseViewHolder> {
    private Context context;

    public MultitermClassAdapter(Context context, @Nullable List<TodayLessonBean.ResultBean.ListBean> data) {
        super(R.layout.item_multiterm_class_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayLessonBean.ResultBean.ListBean item) {

        // Only the lesson name is bound, so any other views in this row layout keep what the
        // layout itself defines.
        helper.setText(R.id.tv_lesson_name, item.getLesson_name());

    }
}
