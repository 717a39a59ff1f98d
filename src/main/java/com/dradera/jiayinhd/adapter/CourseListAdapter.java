/*
 * Binds each paid course to a row with its cover picture and name; the cover goes through
 * GlideTools.loadNormalPic with the stored context and the row's ImageView.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.MyPayedClassBean;
import com.dradera.jiayinhd.utils.GlideTools;

import java.util.List;

/**
 * 我的-我的课程列表数据适配器
 */

public class CourseListAdapter extends BaseQuickAdapter<MyPayedClassBean.ResultBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;
    public CourseListAdapter(Context context, @Nullable List<MyPayedClassBean.ResultBean> data) {
        super(R.layout.item_course_list, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyPayedClassBean.ResultBean item) {

        ImageView ivAlbum = helper.getView(R.id.iv_album);
        // The stored context is needed only for this image load; the name below is plain text.
        GlideTools.get().loadNormalPic(context,item.getClass_cover(), ivAlbum);

        helper.setText(R.id.tv_coerse_name, item.getClass_name());

    }
}
