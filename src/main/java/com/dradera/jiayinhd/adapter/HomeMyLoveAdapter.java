/*
 * Binds liked-book beans into a single-layout list, loading each cover from its image URL and
 * choosing a format badge from the bean's integer book type.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.MyLoveBookBean;

import java.util.List;

public class HomeMyLoveAdapter extends BaseQuickAdapter<MyLoveBookBean.BooksBean, BaseViewHolder> {
    private Context context;

    public HomeMyLoveAdapter(Context context, @Nullable List<MyLoveBookBean.BooksBean> data) {
        super(R.layout.item_home_book_mylove, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLoveBookBean.BooksBean item) {
        SimpleDraweeView imageBook = helper.getView(R.id.image_book);
        // The Fresco view fetches the cover asynchronously once the parsed URI is set.
        imageBook.setImageURI(Uri.parse(item.getBook_img()));

        //0 为音频显示音频标志，1 为绘本显示绘本标志
        int type = item.getBook_type();
        // Any type other than 0 or 1 sets no badge, leaving the view's current image unchanged.
        if (type == 0) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
        } else if (type == 1) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
        }
    }
}
