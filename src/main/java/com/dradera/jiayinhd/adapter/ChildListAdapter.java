/*
 * Fills one row per child profile with a circular avatar loaded by Glide, the nickname, and
 * reading and listening counts with their durations, and exposes the pop icon as a clickable child
 * view.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.ChildListBean;
import com.dradera.jiayinhd.utils.GlideRequestOptions;

import java.util.List;

/**
 * 我的页面，宝贝列表数据适配器
 */

public class ChildListAdapter extends BaseQuickAdapter<ChildListBean.InfoBean, BaseViewHolder> {

    /**
     * * 上下文
     */
    private Context context;


    public ChildListAdapter(Context context, @Nullable List<ChildListBean.InfoBean> data) {
        super(R.layout.item_child_list_info, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildListBean.InfoBean item) {

        //用户头像
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into(ivAvatar);
        helper.setText(R.id.tv_name, item.getNickname());
        // Counts pass through String.valueOf because BaseViewHolder.setText with an int argument
        // treats that int as a string resource id rather than text.
        helper.setText(R.id.tv_read_count, String.valueOf(item.getRead_count()));
        helper.setText(R.id.tv_read_time, item.getRead_duration());
        helper.setText(R.id.tv_listen_count, String.valueOf(item.getAudio_count()));
        helper.setText(R.id.tv_listen_time, item.getAudio_duration());


        // Taps on the pop icon are reported through the adapter's item-child click listener
        // together with this row's position.
        helper.addOnClickListener(R.id.iv_pop);



    }




}
