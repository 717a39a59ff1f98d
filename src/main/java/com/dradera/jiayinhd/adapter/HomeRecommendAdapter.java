/*
 * Binds recommended book beans into a single-layout list, loading each cover from its pic URL and
 * choosing an audio or picture-book badge by comparing the bean's string type.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.HomeRecommendBean;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRecommendBean.ResultBean, BaseViewHolder> {
    private Context context;

    public HomeRecommendAdapter(Context context, @Nullable List<HomeRecommendBean.ResultBean> data) {
        // Unlike the multi-type home adapters, every row here uses this one book layout, so there
        // is no footer row type.
        super(R.layout.item_home_book_info, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean.ResultBean item) {
        SimpleDraweeView imageBook = helper.getView(R.id.image_book);
        imageBook.setImageURI(Uri.parse(item.getPic()));

        //type 为视听吧显示音频标志，picbook为绘本显示绘本标志
        String type = item.getType();
        // The comparison is exact and null-tolerant; values other than the two literals leave the
        // badge unset.
        if (TextUtils.equals(type, "book")) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_audio);
        } else if (TextUtils.equals(type, "picbook")) {
            helper.setImageResource(R.id.iv_book_type, R.mipmap.icon_book_type_picbook);
        }
    }
}
