/*
 * Lists child accounts, each with a circular small avatar and nickname, and colors the card of the
 * account marked as checked.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.BabyListBean;
import com.dradera.jiayinhd.utils.GlideRequestOptions;

import java.util.List;

/**
 * 宝贝列表
 */
public class BabyAccountListAdapter extends BaseQuickAdapter<BabyListBean.InfoBean, BaseViewHolder> {
    private Context context;

    public BabyAccountListAdapter(Context context, @Nullable List<BabyListBean.InfoBean> data) {
        super(R.layout.item_baby_account, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyListBean.InfoBean item) {
        // Loads the small avatar through Glide with the shared circle-crop options.
        Glide.with(context).load(item.getAvatar_small())
                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_book_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        CardView cardView = helper.getView(R.id.cardView);
        // Both branches set the card color, because a recycled card would otherwise keep the color
        // of the account it showed before.
        if (item.isChecked()) {
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.divider_line));
        } else {
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
