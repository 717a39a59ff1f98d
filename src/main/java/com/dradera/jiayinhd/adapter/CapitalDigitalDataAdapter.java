package com.dradera.jiayinhd.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.DigitalDataBean;

import java.util.List;

/**
 * Number chips that show the capital form on orange until a selection is set. After that the rows
 * up to and including the selected one show the Arabic form on blue, the others stay capital.
 */
public class CapitalDigitalDataAdapter extends BaseQuickAdapter<DigitalDataBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;
    private int selectPosition = 0;
    private boolean selected = false;

    public CapitalDigitalDataAdapter(Context context, List<DigitalDataBean> mData) {
        super(R.layout.item_digital_view, mData);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, DigitalDataBean item) {
		// Text colour is reset on every bind because rows are recycled.
		holder.setTextColor(R.id.tv_digital,context.getResources().getColor(R.color.white));
        if (!selected) {
            holder.setText(R.id.tv_digital, item.getDigitalCapital());
            holder.getView(R.id.tv_digital).setBackgroundResource(R.drawable.shape_corner_parent_confirm_orange);
        } else {
            // While a selection is active, the rows up to selectPosition (those matched so far) show
            // the Arabic form; the rows after it keep the capital form.
            if (holder.getAdapterPosition() <= selectPosition) {
                holder.setText(R.id.tv_digital, item.getDigitalArab());
                holder.getView(R.id.tv_digital).setBackgroundResource(R.drawable.shape_corner_parent_confirm_bule);
            } else {
                holder.setText(R.id.tv_digital, item.getDigitalCapital());
                holder.getView(R.id.tv_digital).setBackgroundResource(R.drawable.shape_corner_parent_confirm_orange);
            }
        }

    }

    /**
     * Rebinds every row. Passing false returns all rows to the capital form.
     */
    public void setSelectPosition(int selectPosition, boolean selected) {
        this.selectPosition = selectPosition;
        this.selected = selected;
        notifyDataSetChanged();
    }
}
