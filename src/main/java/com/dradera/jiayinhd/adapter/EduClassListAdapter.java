/*
 * Binds each of the user's edu classes to a row showing its cover, loaded through
 * GlideTools.loadNormalPic, and its class name.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.EduClassListBean;
import com.dradera.jiayinhd.utils.GlideTools;

import java.util.List;

/**
 * 我的-我的edu课程列表数据适配器
 */

public class EduClassListAdapter extends BaseQuickAdapter<EduClassListBean.ResultBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;
    public EduClassListAdapter(Context context, @Nullable List<EduClassListBean.ResultBean> data) {
        super(R.layout.item_edu_class_list, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, EduClassListBean.ResultBean item) {

        ImageView ivAlbum = helper.getView(R.id.iv_album);
        // The row layout differs from the course list's, but the bound fields, class_cover and
        // class_name, are read the same way.
        GlideTools.get().loadNormalPic(context,item.getClass_cover(), ivAlbum);

        helper.setText(R.id.tv_coerse_name, item.getClass_name());

    }
}
