/*
 * Lists reading-history entries with a cover loaded from the book image URL and a format badge,
 * reusing the bean type of the home reading-progress list but with a different row layout and no
 * text.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.HomeReadonBean;

import java.util.List;

public class ReadHistoryAdapter extends BaseQuickAdapter<HomeReadonBean.ResultBean, BaseViewHolder> {
    private Context context;

    public ReadHistoryAdapter(Context context, @Nullable List<HomeReadonBean.ResultBean> data) {
        super(R.layout.item_read_history, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeReadonBean.ResultBean item) {
        SimpleDraweeView imageBook = helper.getView(R.id.image_book);
        // Fresco fetches the cover asynchronously after the URI is set.
        imageBook.setImageURI(Uri.parse(item.getBook_img()));
        //0 为音频显示音频标志，1 为绘本显示绘本标志
        int type = item.getType();
        // Types other than 0 and 1 leave the badge as it is.
        if (type == 0) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
        } else if (type == 1) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
        }

    }
}
