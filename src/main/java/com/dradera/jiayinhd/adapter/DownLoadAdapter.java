/*
 * Lists downloaded books, read from DownLoadBean records, as bookcase rows with the book name, a
 * Fresco cover and a badge chosen from the book type.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.greendao.gen.bean.DownLoadBean;

import java.util.List;

public class DownLoadAdapter extends BaseQuickAdapter<DownLoadBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;

    public DownLoadAdapter(Context context, @Nullable List<DownLoadBean> data) {
        super(R.layout.item_bookcase_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownLoadBean item) {
        helper.setText(R.id.tv_book_name, item.getBookName());
        //加载书籍封面
        SimpleDraweeView draweeView = helper.getView(R.id.image_book);
        // The cover is handed to the SimpleDraweeView as a parsed Uri, and Fresco loads it
        // asynchronously.
        draweeView.setImageURI(Uri.parse(item.getBookImg()));
        // Type 0 shows the audio badge and 1 the picture-book badge; any other value sets none, so
        // a reused row keeps its old badge.
        int type = item.getBookType();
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
