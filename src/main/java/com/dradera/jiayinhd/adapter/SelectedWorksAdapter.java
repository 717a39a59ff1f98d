/*
 * Binds each selected-works book to a cover image loaded through GlideTools and a type icon.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.EduElitebookBean;
import com.dradera.jiayinhd.utils.GlideTools;

import java.util.List;

public class SelectedWorksAdapter extends BaseQuickAdapter<EduElitebookBean.ResultBean, BaseViewHolder> {
    private Context context;

    public SelectedWorksAdapter(Context context, @Nullable List<EduElitebookBean.ResultBean> data) {
        super(R.layout.item_selected_works_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EduElitebookBean.ResultBean item) {
        GlideTools.get().loadNormalPic(context, item.getBook_img(), (ImageView) helper.getView(R.id.iv_book_cover));

        int book_type = item.getBook_type();
        // Type 0 gets the audio icon and every other value gets the picture-book icon. The icon is
        // therefore always set, and a recycled row cannot keep a stale one, unlike the search and
        // record adapters, which map only 0 and 1.
        if (book_type == 0) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
        } else {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
        }
    }
}
