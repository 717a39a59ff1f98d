/*
 * Shows the hot search words as rows holding only each word's name; no child view is registered
 * for clicks here.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.EverybodySearchBean;

import java.util.List;

/**
 * 大家都在搜-热词适配器
 */

public class EverybodySearchAdapter extends BaseQuickAdapter<EverybodySearchBean.SwBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;


    public EverybodySearchAdapter(Context context, @Nullable List<EverybodySearchBean.SwBean> data) {
        super(R.layout.item_everybody_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EverybodySearchBean.SwBean item) {

        // Text comes straight from getName; a null name leaves the TextView empty.
        helper.setText(R.id.tv_name, item.getName());
    }





}
