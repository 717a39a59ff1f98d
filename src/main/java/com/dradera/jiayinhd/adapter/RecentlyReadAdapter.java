/*
 * Binds recently read books into bookcase-style rows showing the name, a cover fetched from the
 * book image URL and a badge chosen by the integer book type.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.RecentlyReadBean;

import java.util.List;

/**
 * 首页-最近阅读
 */
public class RecentlyReadAdapter extends BaseQuickAdapter<RecentlyReadBean.InfoBean, BaseViewHolder> {
    private Context context;

    public RecentlyReadAdapter(Context context, @Nullable List<RecentlyReadBean.InfoBean> data) {
        // Uses the bookcase item layout, so that layout must contain the name, cover and badge
        // views bound below.
        super(R.layout.item_bookcase_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentlyReadBean.InfoBean item) {
        helper.setText(R.id.tv_book_name, item.getBook_name());

        SimpleDraweeView imageBook = helper.getView(R.id.image_book);
        imageBook.setImageURI(Uri.parse(item.getBook_img()));

        //0 为音频显示音频标志，1 为绘本显示绘本标志
        int type = item.getBook_type();
        // Only 0 and 1 set a badge; other values leave it unset.
        if (type == 0) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
        } else if (type == 1) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
        }
    }
}
