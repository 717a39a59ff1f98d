/*
 * Binds one usage-record entry to a row. The cover comes from the image string parsed as a URI
 * into a Fresco view, a type icon is set, and text views get the nickname, times, book name, read
 * status and duration taken straight from the bean.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.ChildBookListBean;

import java.util.List;

public class UseRecordAdapter extends BaseQuickAdapter<ChildBookListBean.InfoBean.ListBean, BaseViewHolder> {
    private Context context;

    public UseRecordAdapter(Context context, @Nullable List<ChildBookListBean.InfoBean.ListBean> data) {
        super(R.layout.item_use_record_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildBookListBean.InfoBean.ListBean item) {
        SimpleDraweeView bookImage = helper.getView(R.id.book_img);
        bookImage.setImageURI(Uri.parse(item.getBook_img()));

        int book_type = item.getBook_type();
        // Only types 0 and 1 are mapped. Any other type leaves the icon view unchanged, which in a
        // recycled row is the previous item's icon.
        if (book_type == 0) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
        } else if (book_type == 1) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
        }

        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_times, item.getTimes());
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_read_status, item.getRead_status());
        // Duration is shown as the bean returns it, with no formatting applied here.
        helper.setText(R.id.tv_read_duration, item.getDuration());
    }
}
