/*
 * Fills each category cell with a local mipmap icon, picked at runtime by the tag's icon value,
 * and the tag name.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.AllCategoryBean;
import com.dradera.jiayinhd.utils.GlideRequestOptions;

import java.util.List;

/**
 * 分类标签
 */
public class AllCategoryAdapter extends BaseQuickAdapter<AllCategoryBean.TagListBean, BaseViewHolder> {
    private Context context;

    public AllCategoryAdapter(Context context, @Nullable List<AllCategoryBean.TagListBean> data) {
        super(R.layout.item_all_category, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCategoryBean.TagListBean item) {
        // 动态获取图片ID
        String src = "category" + item.getIcon() + "_2x";
        // The icon is looked up by name, for example icon 3 builds "category3_2x"; getIdentifier
        // returns 0 when no mipmap of that name exists in the package.
        int imgId = mContext.getResources().getIdentifier(src, "mipmap", mContext.getPackageName());
        Glide.with(context).load(imgId)
                .apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.image_category));
        helper.setText(R.id.tv_category_name,item.getTag_name());
    }
}
