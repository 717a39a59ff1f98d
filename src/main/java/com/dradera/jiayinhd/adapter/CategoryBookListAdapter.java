/*
 * Binds a list that mixes two book types into one cover-and-badge row layout. convert checks each
 * item's runtime class: a ChannelBookBean.BooksBean supplies a cover URL and an int type, and an
 * EliteInfoDataBean.BooksBean supplies a pic URL and a string type. Both paths feed a Fresco
 * SimpleDraweeView and pick the same audio or picture-book badge, so rows from either source look
 * alike.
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
import com.dradera.jiayinhd.entity.EliteInfoDataBean;

import java.util.List;

/**
 * 特殊分类展开详情book列表内容适配器
 */

public class CategoryBookListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;

    public CategoryBookListAdapter(Context context, @Nullable List<Object> data) {
        super(R.layout.item_home_book_table_info, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Items of any other class bind nothing, so a recycled row keeps the cover and badge of
        // the item it last showed.
        if(item instanceof ChannelBookBean.BooksBean){
            ChannelBookBean.BooksBean booksBean=(ChannelBookBean.BooksBean)item;
            //加载书籍封面
            SimpleDraweeView draweeView = helper.getView(R.id.image_book);
            draweeView.setImageURI(Uri.parse(booksBean.getBook_img()));
            int type = booksBean.getBook_type();
            // Only 0 (audio badge) and 1 (picture-book badge) set a badge; any other value leaves
            // the badge view as a reused row left it.
            switch (type) {
                case 0:
                    helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
                    break;
                case 1:
                    helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
                    break;

            }
        }else if (item instanceof EliteInfoDataBean.BooksBean){
            EliteInfoDataBean.BooksBean booksBean=(EliteInfoDataBean.BooksBean)item;
            //加载书籍封面
            SimpleDraweeView draweeView = helper.getView(R.id.image_book);
            draweeView.setImageURI(Uri.parse(booksBean.getPic()));
            String type = booksBean.getType();
            // Type must be non-null here because equals is called on it; "book" maps to the audio
            // badge, "picbook" to the picture-book badge, and any other string sets no badge.
            if (type.equals("book")) {
                helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
            } else if (type.equals("picbook")) {
                helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
            }
        }

    }


}
