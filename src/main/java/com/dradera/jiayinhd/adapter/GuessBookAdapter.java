/*
 * Fills the guess-you-like book list: each GuessBookBean gives a Fresco cover and an audio or
 * picture-book badge, with no title or click view bound.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.BookDetailDataBean;

import java.util.List;

/**
 * 猜你喜欢,Book列表，适配器
 */
public class GuessBookAdapter extends BaseQuickAdapter<BookDetailDataBean.InfoBean.GuessBookBean, BaseViewHolder> {
    /**
     * * 上下文
     */
    private Context context;


    public GuessBookAdapter(Context context, @Nullable List<BookDetailDataBean.InfoBean.GuessBookBean> data) {
        super(R.layout.item_guess_book_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDetailDataBean.InfoBean.GuessBookBean item) {

        //加载书籍封面
        SimpleDraweeView draweeView = helper.getView(R.id.image_book);
        // Fresco loads the cover from the parsed URL string into the row's SimpleDraweeView.
        draweeView.setImageURI(Uri.parse(item.getBook_img()));
        // Same mapping as the other book rows: 0 shows the audio badge, 1 the picture-book badge,
        // and other values leave whatever badge the recycled view had.
        int type = item.getBook_type();
        switch (type) {
            case 0:
                helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
                break;
            case 1:
                helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
                break;

        }


    }
}
