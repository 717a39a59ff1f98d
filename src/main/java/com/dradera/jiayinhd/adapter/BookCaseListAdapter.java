/*
 * Fills each bookcase cell with the book name, a cover loaded from its URL by a Fresco
 * SimpleDraweeView, and a badge for the book type.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.BookCaseBean;

import java.util.List;

/**
 * 我的书柜适配器
 */
public class BookCaseListAdapter extends BaseQuickAdapter<BookCaseBean.ResultBean, BaseViewHolder> {
    private Context context;

    public BookCaseListAdapter(Context context, @Nullable List<BookCaseBean.ResultBean> data) {
        super(R.layout.item_bookcase_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCaseBean.ResultBean item) {
        helper.setText(R.id.tv_book_name, item.getBook_name());
        ((SimpleDraweeView) helper.getView(R.id.image_book)).setImageURI(Uri.parse(item.getBook_img()));
        //0语音绘本  1图片绘本
        int book_type = item.getBook_type();
        // Type 0 shows the audio badge and 1 the picture-book badge; any other value sets no badge
        // image, so the cell keeps whatever image it last showed.
        if (book_type == 0) {
            helper.setImageResource(R.id.iv_book_type,R.mipmap.icon_book_type_audio);
        } else if (book_type == 1) {
            helper.setImageResource(R.id.iv_book_type,R.mipmap.icon_book_type_picbook);
        }
    }
}
