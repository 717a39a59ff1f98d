/*
 * Lets a signed-in user bind a mobile number to the account. Each edit of the phone field posts a
 * delayed message to mHandler, which sets isPhone, and verifyAccount reads that flag, so a tap
 * within about 100 ms of the last edit still sees the previous result. The get-code button starts
 * a 60-second countdown whose first tick sends the SMS-code request, and the submit button sends
 * the number with the typed code. Both requests post through InterfaceManager with handler, which
 * dismisses the progress dialog, parses the reply with gson and shows its message.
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
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.entity.SmsCodeBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneNumActivity extends BaseActivity {
    /**
     * Message codes mHandler uses to carry the result of the phone-format check; no object is
     * attached, only the code matters.
     */
    private static final int MSG_NOT_PHONE = 0;
    private static final int MSG_PHONE = 1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_submit_bind)
    TextView tvSubmit;

    /**
     * Latest text of the phone field, set on every edit; both requests send it as the phone
     * parameter.
     */
    private String accountText = "";
    /**
     * Set only by mHandler about 100 ms after an edit, and false until a number passing
     * UIUtils.isMobile has been typed.
     */
    private boolean isPhone = false;
    /**
     * Lets only the first tick of a countdown send the SMS-code request; onFinish sets it back to
     * true.
     */
    private boolean isGetCode = true;
    /**
     * Kept so onDestroy can cancel the running countdown; each get-code tap that passes
     * verifyAccount replaces it.
     */
    private CountDownTimer downTimer;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOT_PHONE: {
                    isPhone = false;
                    break;
                }
                case MSG_PHONE: {
                    isPhone = true;
                    break;
                }
                default:
                    break;
            }
        }

    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before parsing so the dialog closes for every reply, even one that parses
            // to null.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String result = (String) msg.obj;
            SmsCodeBean codeBean;
            RequestStatusBean statusBean;
            // 41: sms code request, 48: bind phone request
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_VALIDSMS:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_VALIDSMS---" + result);
                    // A null parse result, such as from an empty response, is skipped without a
                    // toast.
                    codeBean = gson.fromJson(result, SmsCodeBean.class);
                    if (codeBean != null) {
                        TXToastUtil.getInstatnce().showMessage(codeBean.getMsg());
                    }
                    break;
                case InterfaceManager.REQUEST_KIDSHD_BIND_PHONE:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_BIND_PHONE---" + result);
                    statusBean = gson.fromJson(result, RequestStatusBean.class);
                    if (statusBean != null) {
                        // Code 1 closes the screen; the server message is shown either way, so a
                        // failed bind leaves the form open with its reason.
                        if (statusBean.getCode() == 1) {
                            finish();
                        }
                        TXToastUtil.getInstatnce().showMessage(statusBean.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_layout;
    }

    @Override
    protected void initView() {
        tv_title.setText("手机号绑定");
    }

    @Override
    protected void initData() {
        // Only the phone field is watched; the code field is read directly at submit time.
        addTextChangedListener(editPhone);
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from changing the button after the screen is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    private void requestGetValidcode() {
        // Without cached user data nothing is sent and no dialog shows, although the countdown
        // started by the tap keeps running.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            // The dialog stays up until handler receives the reply.
            DialogProgressHelper.getInstance(this).showProgressDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("phone", accountText);
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.kidsaudio.example/api/kidshd_validsms", map, InterfaceManager.REQUEST_KIDSHD_VALIDSMS);
        }
    }


    private void requestBindPhone() {
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(this).showProgressDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("phone", accountText);
            // Read at send time; onViewClicked has already checked it is not empty.
            map.put("checkcode", editCode.getText().toString());
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.kidsaudio.example/api/kidshd_bind_phone", map, InterfaceManager.REQUEST_KIDSHD_BIND_PHONE);
        }
    }

    @OnClick({R.id.image_back, R.id.tv_getcode, R.id.tv_submit_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_getcode:
                // verifyAccount shows its own reason when it fails, so a rejected tap does nothing
                // more.
                if (verifyAccount(accountText)) {
                    // Counts 60000 ms down in 1000 ms steps; the label shows whole seconds left,
                    // e.g. 59500 ms remaining reads 59.
                    downTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvGetcode.setEnabled(false);
                            tvGetcode.setBackgroundResource(R.drawable.shape_gray999_corner);
                            tvGetcode.setText(millisUntilFinished / 1000 + " 秒重发");
                            // Clearing the flag on the first tick means one countdown sends at
                            // most one SMS-code request.
                            if (isGetCode) {
                                isGetCode = false;
                                // isPhone is read again because the field may have been edited
                                // after the tap.
                                if (isPhone) {
                                    requestGetValidcode();
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The button comes back only after the full minute, whether or not the
                            // request succeeded.
                            tvGetcode.setEnabled(true);
                            tvGetcode.setBackgroundResource(R.drawable.shape_ffae00_corner);
                            tvGetcode.setText("获取验证码");
                            isGetCode = true;
                        }
                    }.start();
                }
                break;
            case R.id.tv_submit_bind:
                if (verifyAccount(accountText)) {
                    if (!TextUtils.isEmpty(editCode.getText().toString())) {
                        requestBindPhone();
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请输入验证码");
                    }
                }
                break;
        }
    }

    /**
     * Returns true only for non-empty text whose last format check passed; an empty field and a
     * rejected number each show a different toast and return false.
     */
    private boolean verifyAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            if (!isPhone) {
                TXToastUtil.getInstatnce().showMessage("手机号不正确");
                return false;
            } else {
                return true;
            }
        } else {
            TXToastUtil.getInstatnce().showMessage("请输入手机号");
            return false;
        }
    }

    private void addTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops a pending check result so the newest edit decides isPhone; because of the
                // else, at most one message code is removed per edit.
                if (mHandler.hasMessages(MSG_NOT_PHONE)) {
                    mHandler.removeMessages(MSG_NOT_PHONE);
                } else if (mHandler.hasMessages(MSG_PHONE)) {
                    mHandler.removeMessages(MSG_PHONE);
                }
                accountText = s.toString();
                // Emptying the field posts nothing, so isPhone keeps its old value, but
                // verifyAccount rejects empty text first.
                if (!TextUtils.isEmpty(accountText)) {
                    if (UIUtils.isMobile(accountText)) {
                        // The 100 ms delay together with the removal above lets a burst of
                        // keystrokes settle to one result.
                        mHandler.sendEmptyMessageDelayed(MSG_PHONE, 100);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_NOT_PHONE, 100);
                    }

                }

            }
        });
    }
}
