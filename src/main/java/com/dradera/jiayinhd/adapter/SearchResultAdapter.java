/*
 * Binds each search-result book to one item_search_result row. The cover comes from the book's
 * image string parsed as a URI into a Fresco view. A type icon is chosen from the numeric book
 * type. Four text views get the name, tag, author and outline exactly as the bean returns them.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.ChannelBookBean;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<ChannelBookBean.BooksBean, BaseViewHolder> {

    private Context context;

    public SearchResultAdapter(Context context, @Nullable List<ChannelBookBean.BooksBean> data) {
        super(R.layout.item_search_result, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBookBean.BooksBean item) {
        SimpleDraweeView bookImage = helper.getView(R.id.image_book_cover);
        bookImage.setImageURI(Uri.parse(item.getBook_img()));

        int book_type = item.getBook_type();
        // Only type 0 (audio icon) and type 1 (picture-book icon) set the icon. Any other value
        // leaves the image view untouched, so a recycled row keeps the icon it showed last.
        if (book_type == 0) {
            helper.setImageResource(R.id.image_book_type,R.mipmap.icon_book_type_audio);
        } else if (book_type == 1) {
            helper.setImageResource(R.id.image_book_type,R.mipmap.icon_book_type_picbook);
        }

        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_tag_name, item.getTag_name());
        helper.setText(R.id.tv_book_author, item.getBook_author());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
    }
}
