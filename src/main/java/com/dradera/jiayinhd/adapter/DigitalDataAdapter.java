/*
 * Shows each number entry in its Arabic form on the blue rounded background, with no selection
 * state, unlike the capital-form adapter that switches style per row.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.DigitalDataBean;

import java.util.List;

/**
 * 数字字典数据适配器
 *
 */
public class DigitalDataAdapter extends BaseQuickAdapter<DigitalDataBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;

    public DigitalDataAdapter(Context context, List<DigitalDataBean> mData) {
        super(R.layout.item_digital_view, mData);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, DigitalDataBean item) {
        // Every row gets the same text field and background, so a recycled view needs no reset.
        holder.setText(R.id.tv_digital, item.getDigitalArab());
        holder.getView(R.id.tv_digital).setBackgroundResource(R.drawable.shape_corner_parent_confirm_bule);
    }
}
