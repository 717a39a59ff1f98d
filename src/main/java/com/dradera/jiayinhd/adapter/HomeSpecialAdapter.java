/*
 * Binds elite-list book beans into a single-layout list where each row shows only a cover image
 * loaded from the bean's pic URL; unlike the other book adapters it sets no format badge or text.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.EliteInfoDataBean;

import java.util.List;

public class HomeSpecialAdapter extends BaseQuickAdapter<EliteInfoDataBean.BooksBean, BaseViewHolder> {
    private Context context;

    public HomeSpecialAdapter(Context context, @Nullable List<EliteInfoDataBean.BooksBean> data) {
        super(R.layout.item_home_special_info, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EliteInfoDataBean.BooksBean item) {
        SimpleDraweeView imageBook = helper.getView(R.id.image_book);
        // Uri.parse does not validate the string, so a malformed URL only fails when the image
        // loads.
        imageBook.setImageURI(Uri.parse(item.getPic()));
    }

}
