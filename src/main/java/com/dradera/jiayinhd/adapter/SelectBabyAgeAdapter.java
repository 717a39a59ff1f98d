/*
 * Renders each age option as a single label whose look follows the bean's checked flag. Checked
 * items get the 00a0e9 rounded background with white text, and unchecked ones the a0a0a0
 * background with 666666 text.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.SelectBabyAgeBean;

import java.util.List;

public class SelectBabyAgeAdapter extends BaseQuickAdapter<SelectBabyAgeBean, BaseViewHolder> {

    private Context context;

    public SelectBabyAgeAdapter(Context context, @Nullable List<SelectBabyAgeBean> data) {
        super(R.layout.item_select_baby_age_or_sex, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBabyAgeBean item) {
        helper.setText(R.id.tv_baby_info, item.getAge());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // style of the item it showed before.
        if (item.isChecked()) {
            helper.getView(R.id.tv_baby_info).setBackgroundResource(R.drawable.shape_00a0e9_corner);
            helper.setTextColor(R.id.tv_baby_info, context.getResources().getColor(R.color.white));
        } else {
            helper.getView(R.id.tv_baby_info).setBackgroundResource(R.drawable.shape_a0a0a0_corner);
            helper.setTextColor(R.id.tv_baby_info, context.getResources().getColor(R.color.c666666));
        }
    }
}
