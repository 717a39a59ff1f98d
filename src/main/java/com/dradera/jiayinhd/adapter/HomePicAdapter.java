/*
 * Shows elite-list book beans in a two-layout list; type 0 rows get a cover loaded from the pic
 * URL and a badge picked by the string type, and type 1 rows use the footer layout with nothing
 * bound.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.EliteInfoDataBean;

import java.util.List;

public class HomePicAdapter extends BaseMultiItemQuickAdapter<EliteInfoDataBean.BooksBean, BaseViewHolder> {
    private Context context;

    public HomePicAdapter(Context context, @Nullable List<EliteInfoDataBean.BooksBean> data) {
        super(data);
        this.context = context;
        // These keys are compared against each bean's own item type, which is why convert checks
        // helper.getItemViewType before reading the type 0 views.
        addItemType(0, R.layout.item_home_book_table_info);
        addItemType(1, R.layout.layout_footerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, EliteInfoDataBean.BooksBean item) {
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 0) {
            SimpleDraweeView imageBook = helper.getView(R.id.image_book);
            imageBook.setImageURI(Uri.parse(item.getPic()));
            //type 为视听吧显示音频标志，picbook为绘本显示绘本标志
            String type = item.getType();

            // A null or unrecognised type matches neither branch, so no badge is set.
            if (TextUtils.equals(type, "book")) {
                helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
            } else if (TextUtils.equals(type, "picbook")) {
                helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
            }
        }
    }
}
