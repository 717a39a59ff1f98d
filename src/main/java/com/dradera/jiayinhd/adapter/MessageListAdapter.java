/*
 * Renders chat messages as rows of sender name and message text; it starts with no data, so
 * messages must be added after construction.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.classsroom.msg.ChannelMsg;

public class MessageListAdapter extends BaseQuickAdapter<ChannelMsg.ChatMsg, BaseViewHolder> {
    private Context context;

    public MessageListAdapter(Context context) {
        super(R.layout.item_student_interact);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelMsg.ChatMsg item) {


        // A full-width colon is appended, so the sender name reads as a label in front of the
        // message content.
        helper.setText(R.id.tv_nickname, item.userName + "：");
        helper.setText(R.id.tv_content, item.message);

    }
}
