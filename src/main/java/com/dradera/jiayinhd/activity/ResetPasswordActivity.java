/*
 * Lets a user reset a password by phone number. Each edit of the account field updates accountText
 * at once and, 100 ms later through mHandler, the isPhone flag that verifyAccount checks. The
 * get-code button starts a 60-second countdown whose first tick sends the code request. The submit
 * button sends the account, the code and the new password. Both replies reach handler, which
 * closes the progress dialog and shows the server message; after a reset with code 200 it clears
 * the stored tokens, posts a logged-out event and closes the screen.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.GetValidcodeDataBean;
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.event.LoginEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.TokenCache;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 重置密码界面
 */
public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.tv_submit_reset)
    TextView tvSubmit;
    /**
     * Holds the account field's latest text, copied on every edit; both requests send it as
     * username.
     */
    private String accountText = "";
    /**
     * Only mHandler sets this, so it lags the field by about 100 ms after each edit; verifyAccount
     * rejects the account while it is false.
     */
    private boolean isPhone = false;
    /**
     * True while no countdown is running. The first tick of a countdown clears it, so only one
     * code request goes out per 60 seconds, and onFinish sets it again.
     */
    private boolean isGetCode = true;
    private static final int MSG_NOT_PHONE = 0;
    private static final int MSG_PHONE = 1;

    /**
     * Applies the phone check that afterTextChanged posts with a 100 ms delay; a newer edit
     * removes a pending result before posting its own.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PHONE:
                    isPhone = true;
                    break;
                case MSG_NOT_PHONE:
                    isPhone = false;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the replies of both requests and tells them apart by the request id passed to
     * executeHttpPostRequest.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the dialog that either request opened, whatever the reply says.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String result = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_RESET_PASSWORD:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_RESET_PASSWORD---" + result);
                    // If parsing gives null, no toast is shown and nothing else changes.
                    RequestStatusBean resetPasswordBean = gson.fromJson(result, RequestStatusBean.class);
                    if (resetPasswordBean != null) {
                        TXToastUtil.getInstatnce().showMessage(resetPasswordBean.getMsg());
                        // Only code 200 logs out. Any other code just shows the server message and
                        // leaves the screen open so the user can try again.
                        if (resetPasswordBean.getCode() == 200) {
                            //退出登陆
                            logOut();
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_GET_VALIDCODE:
                    MyLogger.i("handleMessage", "---REQUEST_GET_VALIDCODE---" + result);
                    // This reply only produces a toast; the countdown keeps running whether or not
                    // the code was sent.
                    GetValidcodeDataBean getValidcodeDataBean = gson.fromJson(result, GetValidcodeDataBean.class);
                    if (getValidcodeDataBean != null) {
                        TXToastUtil.getInstatnce().showMessage(getValidcodeDataBean.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_layout;
    }

    @Override
    protected void initView() {
        tv_title.setText("重置密码");
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void initData() {
        // Only the account field is watched; the code and password are read once, when the user
        // submits.
        addTextChangedListener(editAccount);
    }

    /**
     * 获取短信验证码
     *
     * @param role 用户类型
     */
    private void requestGetValidcode(String role) {
        // Shown here and dismissed by handler when the reply arrives.
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> params = new HashMap<>();
        params.put("username", accountText);
        // role is sent as the user type; the only caller passes "phone".
        params.put("usertype", role);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/jiayin_get_validcode", params, InterfaceManager.REQUEST_GET_VALIDCODE);
    }

    /**
     * 孩子重置密码
     */
    private void requestResetPassword() {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> params = new HashMap<>();
        params.put("username", accountText);
        // The code and password are sent as typed, without trimming; onViewClicked has already
        // checked that neither is empty.
        params.put("checkcode", editCode.getText().toString());
        params.put("password", editNewPassword.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/kids_reset_password", params, InterfaceManager.REQUEST_KIDS_RESET_PASSWORD);
    }


    @OnClick({R.id.image_back, R.id.tv_getcode, R.id.tv_submit_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;

            case R.id.tv_getcode:
                // Starts a countdown only for a non-empty account that mHandler has marked as a
                // phone number.
                if (verifyAccount(accountText)) {
                    // The countdown runs 60000 ms in 1000 ms ticks, so the button shows about 60
                    // down to 1 seconds before onFinish restores it.
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvGetcode.setEnabled(false);
                            tvGetcode.setBackgroundResource(R.drawable.shape_gray999_corner);
                            tvGetcode.setText((millisUntilFinished / 1000) + " 秒重发");
                            // The first tick comes right after start, so the code request goes out
                            // at once; later ticks only update the label.
                            if (isGetCode){
                                isGetCode = false;
                                // isPhone is checked again at the tick. If it changed after the
                                // click, no request is sent, but the countdown still runs.
                                if (isPhone) {
                                    requestGetValidcode("phone");
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            tvGetcode.setEnabled(true);
                            tvGetcode.setBackgroundResource(R.drawable.shape_ffae00_corner);
                            tvGetcode.setText("获取验证码");
                            // Re-arms the request, so the next click sends a new code.
                            isGetCode = true;
                        }
                    }.start();
                }
                break;
            case R.id.tv_submit_reset:
                // The checks run in order (account, then code, then password), and only the first
                // one that fails is reported.
                if (verifyAccount(accountText)) {
                    if (!TextUtils.isEmpty(editCode.getText().toString())) {
                        if (!TextUtils.isEmpty(editNewPassword.getText().toString())) {
                            requestResetPassword();
                        } else {
                            TXToastUtil.getInstatnce().showMessage("请重新输入密码");
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请输入验证码");
                    }
                }
                break;
        }
    }

    /**
     * 判断账号输入正确
     */
    private boolean verifyAccount(String account) {
        // The empty case must come before isPhone, which may still hold a value from earlier text.
        if (TextUtils.isEmpty(account)) {
            TXToastUtil.getInstatnce().showMessage("请输入手机号");
            return false;
        } else if (!isPhone) {
            TXToastUtil.getInstatnce().showMessage("手机号不正确");
            return false;
        }
        return true;
    }

    /**
     * 监听文本的变化
     */
    private void addTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Drops a pending result from an earlier edit, so only the latest text decides
                // isPhone.
                if (mHandler.hasMessages(MSG_NOT_PHONE)) {
                    mHandler.removeMessages(MSG_NOT_PHONE);
                } else if (mHandler.hasMessages(MSG_PHONE)) {
                    mHandler.removeMessages(MSG_PHONE);
                }
                accountText = s.toString();
                // Clearing the field posts nothing and leaves isPhone as it was.
                if (!TextUtils.isEmpty(accountText)) {
                    if (UIUtils.isMobile(accountText)) {
                        mHandler.sendEmptyMessageDelayed(MSG_PHONE, 100);
                    } else {  //非手机
                        mHandler.sendEmptyMessageDelayed(MSG_NOT_PHONE, 100);
                    }
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public void logOut() {
        // Deletes both token caches, tells the home screen, then finishes. A thrown exception is
        // swallowed, which leaves the screen open with no toast.
        try {
            TokenCache.getLoginCache(this).del();
            UseridTokenCache.getUseridTokenCache(this).del();
            TXToastUtil.getInstatnce().showMessage("已退出登录");
            EventBus.getDefault().post(new LoginEvent(false));
            finish();
        } catch (Exception e) {
        }
    }
}
