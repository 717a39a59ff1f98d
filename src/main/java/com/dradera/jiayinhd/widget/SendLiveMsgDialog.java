/*
 * Shows a dialog anchored to the bottom of the screen with a text field and a send button for
 * typing a live message. The layout is built in onCreate, so the views exist only after the dialog
 * has been created. The send button passes the text to the LiveMsgListener and clears the field,
 * and the BackEditText's back callback dismisses the dialog.
 */
package com.dradera.jiayinhd.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.listener.LiveMsgListener;

/**
 * 直播发消息 dialog
 */
public class SendLiveMsgDialog extends AlertDialog{

    private LinearLayout main_layout;
    private BackEditText editText;
    private TextView tvSendMsg;
    /**
     * Optional; with no listener set, tapping send does nothing and the text stays.
     */
    private LiveMsgListener listener;

    public void setLiveMsgListener(LiveMsgListener listener) {
        this.listener = listener;
    }

    public SendLiveMsgDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    protected SendLiveMsgDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views and window attributes are set up at creation, once the dialog's window exists.
        init(getContext());
    }

    private void init(Context context) {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // The dialog_edit_user_info layout must contain main_layout, edit_text as a BackEditText,
        // and tv_send_msg.
        View view = View.inflate(context, R.layout.dialog_edit_user_info, null);
        initView(view);
        initListener();

        setContentView(view);

        // Full width, content height and bottom gravity turn the dialog into a strip along the
        // bottom of the screen.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(attributes);

    }

    private void initListener() {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets this window connect to the keyboard, and
                    // the input mode then keeps the keyboard shown while the field has focus.
                    SendLiveMsgDialog.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    SendLiveMsgDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        editText.setCallBack(new BackEditText.PressBackCallBack() {
            @Override
            public void callBack() {
                SendLiveMsgDialog.this.dismiss();
            }
        });

        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Empty text is sent as well; the field is cleared only when a listener
                    // received the message.
                    listener.onLiveMsg(editText.getText().toString());
                    editText.setText("");
                }
            }
        });

    }

    private void initView(View view) {
        main_layout = (LinearLayout) view.findViewById(R.id.main_layout);
        editText = (BackEditText) view.findViewById(R.id.edit_text);
        tvSendMsg = (TextView) view.findViewById(R.id.tv_send_msg);
    }

}
