/*
 * Shows a room's chat messages in a vertically scrolling list and sends typed messages through a
 * REST call. initView registers this fragment as the keyboard listener and builds the list.
 * Tapping the input area opens a SendLiveMsgDialog that calls back onLiveMsg with the text, and
 * non-empty text is posted with RoomService.roomChat. Incoming messages reach addMessage, which
 * may be called from any thread; it hops onto the UI thread, appends the message and scrolls to
 * the newest one. Hiding the keyboard closes the open dialog.
 */
package com.dradera.jiayinhd.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.classroomtool.Base.network.RetrofitManager;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.MessageListAdapter;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.education.BaseCallback;
import com.dradera.jiayinhd.education.bean.request.ChatReq;
import com.dradera.jiayinhd.education.classsroom.msg.ChannelMsg;
import com.dradera.jiayinhd.education.service.RoomService;
import com.dradera.jiayinhd.education.strategy.BaseClassActivity;
import com.dradera.jiayinhd.listener.LiveMsgListener;
import com.dradera.jiayinhd.utils.KeyboardChangeListener;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.CustomDecoration;
import com.dradera.jiayinhd.widget.SendLiveMsgDialog;

import java.util.Locale;

public class ChatRoomFragment extends BaseFragment implements KeyboardChangeListener.KeyboardListener, LiveMsgListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private KeyboardChangeListener mKeyboardChangeListener;
    private SendLiveMsgDialog msgDialog;
    private boolean isMuteLocal, isMuteAll;
    private MessageListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatroom;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        MyLogger.o("initView", "----ChatRoomFragment----");
        // The keyboard listener is built on the host activity, so keyboard changes are reported
        // through onKeyboardChange for as long as that activity lives.
        mKeyboardChangeListener = KeyboardChangeListener.create(activity);
        mKeyboardChangeListener.setKeyboardListener(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);

        adapter = new MessageListAdapter(activity);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ll_inputdlg_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_inputdlg_view:
                // Each tap builds a fresh dialog. msgDialog always points at the latest one, which
                // is the dialog that onLiveMsg and onKeyboardChange dismiss.
                msgDialog = new SendLiveMsgDialog(getActivity());
                msgDialog.setLiveMsgListener(this);
                msgDialog.show();
                break;
        }
    }

    public void setMuteAll(boolean isMute) {
        isMuteAll = isMute;
    }

    public void setMuteLocal(boolean isMute) {
        isMuteLocal = isMute;
    }

    public void addMessage(ChannelMsg.ChatMsg data) {
        // runOnUiThread makes sure the adapter and RecyclerView are touched only on the main
        // thread. The null check skips messages that arrive after unbind has cleared recyclerView.
        activity.runOnUiThread(() -> {
            Log.i("addMessage", "data---" + data.toString());
            if(recyclerView != null) {
                adapter.addData(data);
                // Scrolls to the last index. For example, after the third message the count is 3,
                // so the list scrolls to position 2.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    @Override
    public void onLiveMsg(String msgContent) {
        // msgDialog is set here because the only listener registration is in onViewClicked, where
        // the dialog is created.
        msgDialog.dismiss();
        hideKeyBroad();

        // An empty string still closes the dialog and keyboard but sends nothing.
        if (msgContent.length() > 0) {
            // The room id comes from casting the host activity, so this fragment must sit in a
            // BaseClassActivity. On success the callback only logs, and the list is not updated
            // here.
            RetrofitManager.instance().getService("https://api.agora.io", RoomService.class)
                    .roomChat(Constant.agora_app_id, ((BaseClassActivity) activity).getRoomId(),
                            new ChatReq(msgContent, 1))
                    .enqueue(new BaseCallback<>(response -> {
                        MyLogger.i("ChatReq", "----" + new ChatReq(msgContent, 1).toString());
                    }));
        }
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        MyLogger.i("onKeyboardChange", String.format(Locale.getDefault(), "isShow %s, height=%d", String.valueOf(isShow), keyboardHeight));
        // Hiding the keyboard also closes the message dialog, once one has been opened.
        if (!isShow && msgDialog != null) {
            msgDialog.dismiss();
        }
    }
}
