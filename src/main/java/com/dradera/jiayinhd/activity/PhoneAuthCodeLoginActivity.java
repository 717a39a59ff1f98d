/*
 * Logs a user in by phone number and SMS code. A text watcher stores each phone edit and, after a
 * 100 ms delay through mHandler, sets isPhone from a mobile-number check. Both buttons validate
 * the number through that flag. The get-code button starts a 60-second countdown whose first tick
 * sends the code request, while the login button posts the number and code. A response with code
 * 200 saves the token and userid to the shared cache, posts a LoginEvent and closes the screen.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.GetValidcodeDataBean;
import com.dradera.jiayinhd.entity.LoginBean;
import com.dradera.jiayinhd.entity.UseridTokenBean;
import com.dradera.jiayinhd.event.LoginEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhoneAuthCodeLoginActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Message codes for mHandler that carry the result of the number check.
     */
    private static final int MSG_NOT_PHONE = 0;
    private static final int MSG_PHONE = 1;
    /**
     * Latest phone text, rewritten on every edit and sent as both username and mobile.
     */
    private String accountText = "";
    /**
     * Lags about 100 ms behind typing, so a tap right after an edit sees the previous result.
     */
    private boolean isPhone = false;//是否是正确的手机号
    /**
     * Makes sure only one code request is sent per countdown; onFinish resets it.
     */
    private boolean isGetCode = true;//是否可以获取验证码
    private CountDownTimer downTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tv_title.setText("手机号登录");
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating views and sending requests after the screen
        // is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Only the phone field is watched; the code field is read directly at login time.
        addTextChangedListener(editPhone);
    }

    private void requestGetValidcode(String usertype) {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("username", accountText);
        // The countdown passes "phone" as the user type.
        map.put("usertype", usertype);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/jiayin_get_validcode", map,
                InterfaceManager.REQUEST_GET_VALIDCODE);
    }

    private void requestMobileLogin() {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", accountText);
        // Sends whatever is in the code field; the caller has already rejected an empty field.
        map.put("checkcode", editCode.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/mobile_login", map,
                InterfaceManager.REQUEST_MOBILE_LOGIN);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the dialog for either response before parsing.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_GET_VALIDCODE:
                    MyLogger.i("handleMessage", "---REQUEST_GET_VALIDCODE---" + response);
                    GetValidcodeDataBean validcodeDataBean = gson.fromJson(response, GetValidcodeDataBean.class);
                    if (validcodeDataBean != null) {
                        // Shows the server's message whatever the code, so users see both success
                        // and error text.
                        TXToastUtil.getInstatnce().showMessage(validcodeDataBean.getMsg());
                    }
                    break;
                case InterfaceManager.REQUEST_MOBILE_LOGIN:
                    MyLogger.i("handleMessage", "---REQUEST_MOBILE_LOGIN---");
                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                    if (loginBean != null) {
                        // This endpoint reports success as code 200.
                        if (loginBean.getCode() == 200) {
                            //保存token等信息
                            UIUtils.saveToken(loginBean.getUser_info().getApptoken());
                            //保存登录信息数据
                            UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(activity);
                            // Stores the userid and token in the shared cache that later requests
                            // check for a login; save persists it.
                            UseridTokenBean data = new UseridTokenBean();
                            data.setUserid(loginBean.getUser_info().getUser_id());
                            data.setApptoken(loginBean.getUser_info().getApptoken());
                            cache.setDataBean(data);
                            cache.save();
                            //发送登录事件
                            EventBus.getDefault().post(new LoginEvent(true));
                            finish();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(loginBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.image_back, R.id.tv_getcode, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_getcode:
                if (verifyAccount(accountText)) {//验证手机号
                    // Counts 60 s in 1 s steps; the label uses whole seconds, so 59500 ms left
                    // shows 59.
                    downTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Repeated on every tick, which disables the button for the whole
                            // countdown so no second timer can start.
                            tvGetcode.setEnabled(false);
                            tvGetcode.setBackgroundResource(R.drawable.shape_gray999_corner);
                            long time = millisUntilFinished / 1000;
                            tvGetcode.setText(time + " 秒重发");
                            // Runs on the first tick only: the flag is cleared at once, and the
                            // request goes out only if the number is still valid.
                            if (isGetCode) {
                                //未获取验证码
                                isGetCode = false;
                                if (isPhone) {
                                    //调接口获取验证码
                                    requestGetValidcode("phone");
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
                    };
                    downTimer.start();
                }
                break;
            case R.id.tv_login:
                // Login needs a valid number and a non-empty code; otherwise a toast explains
                // which is missing.
                if (verifyAccount(accountText)) {//验证手机号
                    if (!TextUtils.isEmpty(editCode.getText().toString())) {
                        requestMobileLogin();
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请输入验证码");
                    }
                }
                break;
        }
    }

    /**
     * 验证手机号
     */
    private boolean verifyAccount(String account) {
        // An empty field is checked here first, because clearing the field posts no message and
        // isPhone keeps its old value.
        if (!TextUtils.isEmpty(account)) {
            if (isPhone) {//验证账号是否正确
                return true;
            } else {
                TXToastUtil.getInstatnce().showMessage("手机号不正确");
                return false;
            }
        } else {
            TXToastUtil.getInstatnce().showMessage("请输入手机号");
            return false;
        }
    }

    /**
     * 监听EditText输入的内容
     */
    private void addTextChangedListener(EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MyLogger.i("addTextChangedListener", "beforeTextChanged---" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLogger.i("addTextChangedListener", "onTextChanged---" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                MyLogger.i("addTextChangedListener", "afterTextChanged---" + s.toString());
                // Each edit removes the pending check before posting a new one, so at most one is
                // pending and checking one kind at a time is enough.
                if (mHandler.hasMessages(MSG_NOT_PHONE)) {
                    mHandler.removeMessages(MSG_NOT_PHONE);
                } else if (mHandler.hasMessages(MSG_PHONE)) {
                    mHandler.removeMessages(MSG_PHONE);
                }
                accountText = s.toString();
                if (!TextUtils.isEmpty(accountText)) {
                    // Only non-empty text is checked; typing "138" posts MSG_NOT_PHONE, and a full
                    // valid number posts MSG_PHONE 100 ms later.
                    if (UIUtils.isMobile(accountText)) {
                        //是正确的手机号
                        mHandler.sendEmptyMessageDelayed(MSG_PHONE, 100);
                    } else {
                        //不是正确的手机号
                        mHandler.sendEmptyMessageDelayed(MSG_NOT_PHONE, 100);
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, so isPhone is only ever written from there.
            switch (msg.what) {
                case MSG_NOT_PHONE:
                    // 不是手机号
                    isPhone = false;
                    break;

                case MSG_PHONE:
                    // 手机号
                    isPhone = true;
                    break;
                default:
                    break;
            }
        }
    };
}
