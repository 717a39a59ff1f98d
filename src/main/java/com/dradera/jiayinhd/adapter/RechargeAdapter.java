/*
 * Shows recharge options, each a price string in yuan, with the coin amount derived from it.
 */
package com.dradera.jiayinhd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;

import java.util.List;

/**
 * 充值页面
 */

public class RechargeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RechargeAdapter(@Nullable List<String> data) {
        super(R.layout.view_holder_recharge, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item must parse as an integer; "6" shows as 60面包币 and ￥6, and a non-number throws
        // NumberFormatException.
        helper.setText(R.id.tv_fenbei_value, Integer.parseInt(item)*10+ "面包币");
        helper.setText(R.id.tv_fenbei_price, "￥"+item);
    }
}
