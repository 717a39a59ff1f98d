/*
 * Binds reading-progress entries into a single-layout list, filling the cover, book name and
 * reading status text, and picking an audio or picture-book badge from the integer type.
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

public class HomeReadonAdapter extends BaseQuickAdapter<HomeReadonBean.ResultBean, BaseViewHolder> {
    private Context context;

    public HomeReadonAdapter(Context context, @Nullable List<HomeReadonBean.ResultBean> data) {
        super(R.layout.item_home_readon, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeReadonBean.ResultBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_book_img);
        // Fresco loads the cover asynchronously from the parsed image URL.
        simpleDraweeView.setImageURI(Uri.parse(item.getBook_img()));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_read_statust, item.getRead_statust());

        int type = item.getType();
        // 0 selects the audio badge and 1 the picture-book badge; other values set none.
        if (type == 0) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
        } else if (type == 1) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
        }
    }
}
