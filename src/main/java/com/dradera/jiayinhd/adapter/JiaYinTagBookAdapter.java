/*
 * Binds topic book beans into a single-layout list, showing only each book's cover.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.ChannelBookBean;
import com.dradera.jiayinhd.utils.GlideTools;

import java.util.List;

/**
 * 嘉音专题 书籍adapter
 */

public class JiaYinTagBookAdapter extends BaseQuickAdapter<ChannelBookBean.BooksBean, BaseViewHolder> {
    private Context context;

    public JiaYinTagBookAdapter(Context context, @Nullable List<ChannelBookBean.BooksBean> data) {
        super(R.layout.item_jiayin_tag_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBookBean.BooksBean item) {
        ImageView imageBook = helper.getView(R.id.iv_book_cover);
        // The cover is loaded through the shared GlideTools helper with this adapter's context
        // rather than through a Fresco view, so the layout's cover view must be a plain ImageView
        // or the cast fails.
        GlideTools.get().loadNormalPic(context,item.getBook_img(),imageBook);
    }
}
