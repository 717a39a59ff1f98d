/*
 * Runs the password-recovery screen: a short moment after each edit, the account field is
 * classified as a phone number or an email address; a countdown-guarded button asks the server to
 * send a verification code of the matching type; the submit button sends the account, code and new
 * password for a reset. The classification travels through mHandler into the isPhone and isEmail
 * flags, which verifyAccount reads, so both buttons depend on that delayed message having been
 * handled. Server replies arrive on handler, which closes the progress dialog and shows the server
 * message; on a successful reset it returns the account and new password to the caller and
 * finishes.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.GetValidcodeDataBean;
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码界面
 */
public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.tv_submit_change)
    TextView tvSubmit;

    /**
     * Mirrors the account field's latest text and is set in afterTextChanged; both requests send
     * it as the username instead of reading the field again.
     */
    private String accountText = "";
    /**
     * isPhone and isEmail are written only by mHandler, and at most one of them is true; both
     * false means the text matched neither format.
     */
    private boolean isPhone = false;
    private boolean isEmail = false;
    /**
     * Lets one countdown send a single code request: the first tick clears it and onFinish sets it
     * again, so the next click can request another code.
     */
    private boolean isGetCode = true;

    /**
     * Message codes for mHandler, one per classification result of the account text.
     */
    private static final int MSG_NOT_PHONE_AND_EMAIL = 0;
    private static final int MSG_PHONE = 1;
    private static final int MSG_EMAIL = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOT_PHONE_AND_EMAIL:
                    isPhone = false;
                    isEmail = false;
                    break;
                case MSG_PHONE:
                    isPhone = true;
                    isEmail = false;
                    break;
                case MSG_EMAIL:
                    isEmail = true;
                    isPhone = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password_layout;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tv_title.setText("找回密码");
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void initData() {
        // Only the account field is watched; the code and password fields are read directly when a
        // button is clicked.
        addTextChangedListener(editPhone);
    }

    /**
     * 获取验证码
     */
    private void requestGetValidcode(String usertype) {
        // The dialog opened here is closed in handler when the response message arrives.
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("username", accountText);
        // usertype is "phone" or "email", chosen from whichever flag was set at the countdown's
        // first tick.
        map.put("usertype", usertype);
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.service.example/api/jiayin_get_validcode", map, InterfaceManager.REQUEST_GET_VALIDCODE);
    }

    /**
     * 重置密码
     */
    private void requestResetPassword() {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("username", accountText);
        // Code and password are sent as typed; onViewClicked has already checked that neither is
        // empty.
        map.put("checkcode", editCode.getText().toString());
        map.put("password", editNewPassword.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.service.example/api/kids_reset_password", map, InterfaceManager.REQUEST_KIDS_RESET_PASSWORD);
    }

    @OnClick({R.id.image_back, R.id.tv_getcode, R.id.tv_submit_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_getcode:     //获取验证码
                if (verifyAccount(accountText)) {
                    // A 60-second timer with one-second ticks. CountDownTimer fires its first
                    // onTick right after start, so the code request goes out at once, and the
                    // label then counts down once per second until onFinish restores the button.
                    new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Disabling the button on every tick keeps it unclickable for the
                            // whole minute, so a second timer cannot be started while one is
                            // running.
                            tvGetcode.setEnabled(false);
                            tvGetcode.setBackgroundResource(R.drawable.shape_gray999_corner);
                            tvGetcode.setText((millisUntilFinished / 1000) + " 秒重发");
                            if (isGetCode) {
                                isGetCode = false;
                                if (isPhone) {
                                    requestGetValidcode("phone");
                                } else if (isEmail) {
                                    requestGetValidcode("email");
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            tvGetcode.setEnabled(true);
                            tvGetcode.setBackgroundResource(R.drawable.shape_ffae00_corner);
                            tvGetcode.setText("获取验证码");
                            isGetCode = true;
                        }
                    }.start();
                }
                break;
            case R.id.tv_submit_change:    //提交
                // Runs the same account check as the code button, then requires a non-empty code
                // and a non-empty new password, in that order; the first failure shows a toast and
                // stops.
                if (!verifyAccount(accountText)) {
                    return;
                }
                if (TextUtils.isEmpty(editCode.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(editNewPassword.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请输入新密码");
                    return;
                }
                requestResetPassword();
                break;
            default:
                break;
        }

    }

    /**
     * 验证输入的成功
     */
    private boolean verifyAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            TXToastUtil.getInstatnce().showMessage("请输入手机号或者邮箱地址");
            return false;
        }

        // The flags come from a message queued 100 ms after the last edit, so a click inside that
        // window still sees the classification of the previous text.
        if (!isPhone && !isEmail) {
            TXToastUtil.getInstatnce().showMessage("手机号/邮箱格式不正确");
            return false;
        }
        return true;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before parsing, so the dialog closes whatever reply arrives.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // msg.obj carries the response body as a string, and msg.what is the request code that
            // was passed to InterfaceManager.
            String data = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_GET_VALIDCODE:        //获取验证码
                    MyLogger.i("handleMessage", "---REQUEST_GET_VALIDCODE---" + data);
                    // If Gson returns null for the body, the toast is simply skipped.
                    GetValidcodeDataBean codeDataBean = gson.fromJson(data, GetValidcodeDataBean.class);
                    if (codeDataBean != null) {
                        TXToastUtil.getInstatnce().showMessage(codeDataBean.getMsg());
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_RESET_PASSWORD:        //忘记密码-重置密码
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_RESET_PASSWORD---" + data);
                    RequestStatusBean requestStatusBean = gson.fromJson(data, RequestStatusBean.class);
                    if (requestStatusBean != null) {
                        TXToastUtil.getInstatnce().showMessage(requestStatusBean.getMsg());
                        // Only code 200 counts as a successful reset; any other code shows the
                        // server message and keeps the screen open for another try.
                        if (requestStatusBean.getCode() == 200) {
                            Intent intent = new Intent();
                            // The caller receives the account under "nickname" and the new
                            // password as typed, together with RESULT_OK.
                            intent.putExtra("nickname", accountText);
                            intent.putExtra("password", editNewPassword.getText().toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 输入框监听
     */
    private void addTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops a classification that is still pending so the flags follow the newest
                // text; the else-if chain removes at most one of the three message kinds.
                if (mHandler.hasMessages(MSG_NOT_PHONE_AND_EMAIL)) {
                    mHandler.removeMessages(MSG_NOT_PHONE_AND_EMAIL);
                } else if (mHandler.hasMessages(MSG_PHONE)) {
                    mHandler.removeMessages(MSG_PHONE);
                } else if (mHandler.hasMessages(MSG_EMAIL)) {
                    mHandler.removeMessages(MSG_EMAIL);
                }
                //判断是否是手机号码，如果是，就发送手机msg ，否则判断是否是邮箱
                accountText = editable.toString();
                // Empty text queues nothing, so the flags keep their last values; verifyAccount
                // rejects an empty account anyway.
                if (!TextUtils.isEmpty(accountText)) {
                    // Example: text accepted by isMobile queues MSG_PHONE, and 100 ms later
                    // mHandler sets isPhone true and isEmail false.
                    if (UIUtils.isMobile(accountText)) { //是手机号
                        mHandler.sendEmptyMessageDelayed(MSG_PHONE, 100);
                    } else if (UIUtils.checkEmaile(accountText)) {//判断是否是邮箱
                        mHandler.sendEmptyMessageDelayed(MSG_EMAIL, 100);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_NOT_PHONE_AND_EMAIL, 100);
                    }
                }
            }
        });
    }
}
