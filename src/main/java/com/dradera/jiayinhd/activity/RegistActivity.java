/*
 * Runs the registration screen, where the user signs up with a phone number or an email address. A
 * text watcher on the account field classifies each edit after a 100 ms delay through mHandler,
 * which sets isPhone or isEmail. The get-code button starts a 60-second countdown whose first tick
 * sends a check request: for a phone, checkuser and then checkmobile; for an email, checkEmail.
 * The register button validates the inputs and posts the phone or email registration. Every server
 * reply comes back through handler, and a successful registration opens AccountLoginActivity and
 * closes this screen.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.utils.ChannelUtil;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity {

    /** 没有按照手机号或者邮箱的规则输入，都不是 */
    private static final int MSG_NOT_PHONE_AND_EMAIL = 0;
    /** 手机号*/
    private static final int MSG_PHONE = 1;
    /**邮箱*/
    private static final int MSG_EMAIL = 2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.cb_service_terme)
    CheckBox cbServiceTerme;
    @BindView(R.id.tv_service_terme)
    TextView tvServiceTerme;
    @BindView(R.id.tv_privacy_guidelines)
    TextView tvPrivacyGuidelines;
    @BindView(R.id.tv_regist)
    TextView tvRegist;

    /**输入的账号*/
    private String accountText = "";

    /**是否是手机号*/
    private boolean isPhone = false;
    /**是否是邮箱*/
    private boolean isEmail = false;

    /**
     * Lets a countdown send its check request only on its first tick; onFinish resets it to true
     * for the next countdown.
     */
    private boolean isGetCode = true;
    /**
     * Holds the most recent countdown so onDestroy can cancel it.
     */
    private CountDownTimer downTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_layout;
    }

    @Override
    protected void initView() {

        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tv_title.setText("注册");

    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from updating tvGetcode after the
        // screen is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

        // Only the account field is watched; the code and password fields are read directly when
        // the user submits.
        addTextChangedListener(editPhone);
    }


    /**
     * Phone path, step one: posts the account as username, and the reply arrives in handler as
     * REQUEST_KIDS_CHECKUSER. The progress dialog shown here is dismissed when any reply is
     * handled.
     */
    private void requestCheckuser(){
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("username",accountText);
        InterfaceManager.executeHttpPostRequest(handler, "https://server.example/api/kids_checkuser", map, InterfaceManager.REQUEST_KIDS_CHECKUSER);

    }
    /**
     * Email path: the reply arrives as REQUEST_APP_CHECKEMAIL and only results in a toast of the
     * server message.
     */
    private void requestCheckEmail(){
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("username",accountText);
        InterfaceManager.executeHttpPostRequest(handler, "https://server.example/api/app_checkEmail", map, InterfaceManager.REQUEST_APP_CHECKEMAIL);

    }


    /**
     * Phone path, step two: called only from the checkuser reply with code 1; its reply arrives as
     * REQUEST_CHECK_MOBILE.
     */
    private void requestCheckMobile(){
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("username",accountText);
        InterfaceManager.executeHttpPostRequest(handler, "https://server.example/api/app_checkmobile", map, InterfaceManager.REQUEST_CHECK_MOBILE);

    }


    private void requestRegistersms(){
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        // The phone registration sends the account under the key nickname, while
        // requestRegistermail sends it under username.
        map.put("nickname",accountText);
        map.put("checkcode",editCode.getText().toString());
        map.put("password",editPassword.getText().toString());
        map.put("source","picbook");
        map.put("version", UIUtils.getVersionName(getBaseContext()));
        map.put("os","android");
        // fromid is the app's UMENG_CHANNEL meta-data value, read through ChannelUtil.
        map.put("fromid",ChannelUtil.getAppMetaData(getBaseContext(),"UMENG_CHANNEL"));

        // 日志中不输出密码
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("password");
        MyLogger.o("map","requestRegistersms=="+ JSON.toJSONString(logMap));
        InterfaceManager.executeHttpPostRequest(handler, "https://server.example/api/kids_registersms", map, InterfaceManager.REQUEST_KIDS_REGISTERSMS);

    }

    /**
     * Email registration, with the same fields as requestRegistersms except that the account is
     * keyed as username; the reply arrives as REQUEST_KIDS_REGISTEREMAIL.
     */
    private void requestRegistermail(){
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("username",accountText);
        map.put("checkcode",editCode.getText().toString());
        map.put("password",editPassword.getText().toString());
        map.put("source","picbook");
        map.put("version", UIUtils.getVersionName(getBaseContext()));
        map.put("os","android");
        map.put("fromid",ChannelUtil.getAppMetaData(getBaseContext(),"UMENG_CHANNEL"));
        // 日志中不输出密码
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("password");
        MyLogger.o("map","requestRegistermail=="+JSON.toJSONString(logMap));
        InterfaceManager.executeHttpPostRequest(handler, "https://server.example/api/kids_registeremail", map, InterfaceManager.REQUEST_KIDS_REGISTEREMAIL);

    }


    /**
     * Receives the results of InterfaceManager requests, keyed by msg.what, with msg.obj read as
     * the response text. It dismisses the progress dialog before any branch runs. In each branch,
     * a null bean shows nothing to the user.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String result = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_CHECKUSER: {
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_CHECKUSER---" + result);
                    RequestStatusBean bean = gson.fromJson(result,RequestStatusBean.class);
                    if (bean != null) {
                        // Code 1 means the account check passed, so the phone flow goes on to the
                        // mobile check without telling the user yet.
                        if (bean.getCode() == 1) {

                            requestCheckMobile();

                        }else {
                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        }
                    }

                }
                break;

                case InterfaceManager.REQUEST_CHECK_MOBILE:{
                    MyLogger.i("handleMessage", "---REQUEST_CHECK_MOBILE---" + result);
                    RequestStatusBean bean = gson.fromJson(result,RequestStatusBean.class);
                    if (bean != null) {
                        // Both branches show the server's message, so the user sees its text
                        // whatever code comes back.
                        if (bean.getCode() ==1||bean.getCode() ==4) {

                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());

                        }else {
                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        }
                    }
                }

                    break;

                case InterfaceManager.REQUEST_APP_CHECKEMAIL:{
                    MyLogger.i("handleMessage", "---REQUEST_APP_CHECKEMAIL---" + result);
                    RequestStatusBean bean = gson.fromJson(result,RequestStatusBean.class);
                    if (bean != null) {
                        if (bean.getCode() ==1||bean.getCode() ==4) {

                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());

                        }else {
                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        }
                    }
                }
                break;

                case InterfaceManager.REQUEST_KIDS_REGISTERSMS: {
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_REGISTERSMS---" + result);
                    RequestStatusBean bean = gson.fromJson(result,RequestStatusBean.class);
                    if (bean != null) {
                        // On success the login screen receives isFromRegist, the account as
                        // nickname and the typed password. finish() removes the registration
                        // screen from the back stack.
                        if (bean.getCode() == 1) {

                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                            startActivity(new Intent(activity,AccountLoginActivity.class).putExtra("isFromRegist",true)
                            .putExtra("nickname",accountText).putExtra("password",editPassword.getText().toString()));
                            finish();
                        }else {
                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        }
                    }

                }
                break;

                case InterfaceManager.REQUEST_KIDS_REGISTEREMAIL: {
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_REGISTEREMAIL---" + result);
                    RequestStatusBean bean = gson.fromJson(result,RequestStatusBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 1) {

                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                            // The email account is passed under the extra nickname as well,
                            // matching the phone path.
                            startActivity(new Intent(activity,AccountLoginActivity.class).putExtra("isFromRegist",true)
                                    .putExtra("nickname",accountText).putExtra("password",editPassword.getText().toString()));
                            finish();
                        }else {
                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        }
                    }

                }

                break;

                default:
                    break;
            }
        }
    };

    /**
     * Five views route here through RegistActivity_ViewBinding.
     */
    @OnClick({R.id.image_back, R.id.tv_getcode, R.id.tv_service_terme,R.id.tv_privacy_guidelines,
        R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
                // 获取验证码
            case R.id.tv_getcode:
                // verifyAccount reads the flags that mHandler last applied, so a click within 100
                // ms of an edit sees the classification of the previous text.
                if (verifyAccount(accountText)){
                    // The countdown runs for 60000 ms and ticks every 1000 ms. The label shows
                    // whole seconds by integer division, so 45300 ms becomes 45.
                    downTimer = new CountDownTimer(1000 * 60, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The button stays disabled while the countdown runs, so it cannot
                            // start overlapping timers.
                            tvGetcode.setEnabled(false);
                            tvGetcode.setBackgroundResource(R.drawable.shape_gray999_corner);
                            tvGetcode.setText((millisUntilFinished/1000)+" 秒重发");

                            if (isGetCode){
                                isGetCode = false;
                                //发送请求
                                if (isPhone){
                                    requestCheckuser();
                                }else if (isEmail){
                                    requestCheckEmail();
                                }

                            }
                        }

                        @Override
                        public void onFinish() {
                            // This restores the button's enabled state, background and label, and
                            // re-arms the check request for the next countdown.
                            tvGetcode.setEnabled(true);
                            tvGetcode.setBackgroundResource(R.drawable.shape_ffae00_corner);
                            tvGetcode.setText("获取验证码");
                            isGetCode = true;
                        }
                    }.start();

                }

                break;
                //跳转到服务条款
            case R.id.tv_service_terme:
                // The terms and privacy pages are local asset files shown in MyWebViewActivity
                // with a title extra.
                startActivity(new Intent(this,MyWebViewActivity.class)
                .putExtra("webViewTitle","用户协议")
                        .putExtra("webViewUrl","file:///android_asset/loginAgree.htm"));
                break;

                //隐私指引
            case R.id.tv_privacy_guidelines:
                startActivity(new Intent(this,MyWebViewActivity.class)
                        .putExtra("webViewTitle","隐私保护指引")
                        .putExtra("webViewUrl","file:///android_asset/privacyGuidelines.htm"));
                break;
                //注册
            case R.id.tv_regist:
                // Checks run in order (account, code, password, terms checkbox), and the first one
                // that fails shows its own toast. With both account flags false, verifyAccount has
                // already returned false.
                if (verifyAccount(accountText)){
                    if (!TextUtils.isEmpty(editCode.getText().toString())){
                        if (!TextUtils.isEmpty(editPassword.getText().toString())){
                            if (cbServiceTerme.isChecked()){
                                if (isPhone){
                                    requestRegistersms();
                                }else if (isEmail){
                                    requestRegistermail();
                                }

                            }
                            else {
                                TXToastUtil.getInstatnce().showMessage("请阅读并同意");
                            }
                        }else {
                            TXToastUtil.getInstatnce().showMessage("请输入密码");
                        }
                    }else {
                        TXToastUtil.getInstatnce().showMessage("请输入验证码");
                    }
                }
                break;
        }
    }
    /**
     *  处理是否是手机号、或者邮箱
     *  用延时消息来发送，如果有消息在里面，就会延时，不在里面，正常操作
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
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
            }
        }
    };

    /**
     * 判断是否是手机号或者邮箱
     */
    private boolean verifyAccount(String account){
        if (!TextUtils.isEmpty(account)){
           if (!isPhone&&!isEmail){
                TXToastUtil.getInstatnce().showMessage("手机号/邮箱格式不正确");
                return false;
            }else {
                return true;
            }
        }else {
            TXToastUtil.getInstatnce().showMessage("请输入手机号或者邮箱地址");
            return false;
        }
    }

    /**手机号或者邮箱，输入监察输入事件*/

    private void addTextChangedListener(EditText editText){

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit removes the pending classification and posts at most one new one, so
                // at most one message waits at any time and only the latest edit is applied. For
                // example, typing two characters within 100 ms applies only the second edit's
                // result.
                if (mHandler.hasMessages(MSG_NOT_PHONE_AND_EMAIL)){
                    mHandler.removeMessages(MSG_NOT_PHONE_AND_EMAIL);
                }else if (mHandler.hasMessages(MSG_PHONE)){
                    mHandler.removeMessages(MSG_PHONE);
                }else if (mHandler.hasMessages(MSG_EMAIL)){
                    mHandler.removeMessages(MSG_EMAIL);
                }
                accountText = s.toString();
                // When the text becomes empty nothing is posted, so the flags keep their previous
                // values; verifyAccount still rejects the empty accountText first.
                if (!TextUtils.isEmpty(accountText)){
                    if (UIUtils.isMobile(accountText)){
                        mHandler.sendEmptyMessageDelayed(MSG_PHONE, 100);
                    }else {
                        if (UIUtils.checkEmaile(accountText)){
                            mHandler.sendEmptyMessageDelayed(MSG_EMAIL, 100);
                        }else {
                            mHandler.sendEmptyMessageDelayed(MSG_NOT_PHONE_AND_EMAIL, 100);
                        }
                    }
                }

            }
        });
    }
}
