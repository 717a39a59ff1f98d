/*
 * Shows the cover image of each book in a compilation, one row per BookListBean, loaded by Glide
 * with the normal request option; no text or click handling is bound.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.CompilationInfoBean;
import com.dradera.jiayinhd.utils.GlideRequestOptions;

import java.util.List;

/**
 * 汇编-专辑访列表数据
 */

public class CompilationBookAdapter extends BaseQuickAdapter<CompilationInfoBean.ResultBean.BookListBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;


    public CompilationBookAdapter(Context context, @Nullable List<CompilationInfoBean.ResultBean.BookListBean> data) {
        super(R.layout.item_compilation_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompilationInfoBean.ResultBean.BookListBean item) {
        //加载专辑封面图
        ImageView ivBookCover = helper.getView(R.id.iv_book_cover);
        // Glide is tied to the context passed to the constructor, so the load follows that
        // context's lifecycle, and on a recycled row into() replaces any load still pending for
        // the same ImageView.
        Glide.with(context).load(item.getBook_img()).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into(ivBookCover);

    }




}
