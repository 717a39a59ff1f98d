/*
 * Lets a signed-out user choose a way to sign in, and closes itself once sign-in succeeds. Clicks
 * on eight views go through onViewClicked, which finishes, starts the WeChat flow or opens another
 * screen. The password-reset screen is started for a result, so onActivityResult can reopen
 * account login with its answer. The WeChat flow asks the Umeng share API for the profile and
 * posts it to the server. The Handler reads the reply on the main thread, stores the login and
 * finishes on code 200.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.tincent.android.utils.TXToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.LoginBean;
import com.dradera.jiayinhd.event.LoginEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.utils.ChannelUtil;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;


/**
 * 登录入口: WeChat, phone + code, account + password, register, forgotten password and the
 * agreement pages. A login made here or on any sub-screen posts LoginEvent(true), which closes
 * this screen.
 */
public class NotLoginActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to tell the password-reset result apart from
     * other results.
     */
    private static final int REQUEST_RETRIEVE_PASSWORD = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_login_layout;
    }

    @Override
    protected void initView() {
        // The full-screen flag hides the status bar while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRecvNativeMessage(Object event) {
        // Sub-screens (phone, account) only finish themselves after a login.
        if (event instanceof LoginEvent && ((LoginEvent) event).isLogin()) {
            // Any other event, or a LoginEvent whose isLogin is false, leaves the screen open.
            finish();
        }
    }

    @OnClick({R.id.image_back, R.id.tv_wechat_login, R.id.tv_phone_login, R.id.tv_account_login, R.id.tv_regist,
            R.id.tv_forget_password, R.id.tv_service_terme, R.id.tv_privacy_guidelines})
    public void onViewClicked(View view) {
        // All eight bound views share this method, so the branch is chosen by view id; an id not
        // listed here does nothing.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_wechat_login:
                wechatLogin();
                break;
            case R.id.tv_phone_login:
                startActivity(new Intent(this, PhoneAuthCodeLoginActivity.class));
                break;
            case R.id.tv_account_login:
                startActivity(new Intent(this, AccountLoginActivity.class));
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_forget_password:
                // Started for a result so that the account and the new password come back to
                // onActivityResult.
                startActivityForResult(new Intent(this, RetrievePasswordActivity.class), REQUEST_RETRIEVE_PASSWORD);
                break;
            case R.id.tv_service_terme:
                // These two extra keys are the defaults MyWebViewActivity reads for its title and
                // address; the page is a bundled asset.
                startActivity(new Intent(this, MyWebViewActivity.class)
                        .putExtra("webViewTitle", "用户协议")
                        .putExtra("webViewUrl", "file:///android_asset/loginAgree.htm"));
                break;
            case R.id.tv_privacy_guidelines:
                startActivity(new Intent(this, MyWebViewActivity.class)
                        .putExtra("webViewTitle", "隐私保护指引")
                        .putExtra("webViewUrl", "file:///android_asset/privacyGuidelines.htm"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the Umeng share API so that the WeChat authorization started
        // in wechatLogin can deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // After a password reset the account screen opens with the account and the new password.
        if (requestCode == REQUEST_RETRIEVE_PASSWORD && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra arrives as null and is passed on as a null extra.
            startActivity(new Intent(this, AccountLoginActivity.class)
                    .putExtra("nickname", data.getStringExtra("nickname"))
                    .putExtra("password", data.getStringExtra("password")));
        }
    }

    private void wechatLogin() {
        // If the WeChat package is not installed, the flow stops here with a toast and makes no
        // server call.
        if (!UIUtils.hasApp(this, "com.tencent.mm")) {
            TXToastUtil.getInstatnce().showMessage("请安装微信客户端");
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The profile map goes straight to the server call; the progress dialog appears
                // only from this point on.
                requestSaveuser(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLogger.o("getPlatformInfo", "onError");
                TXToastUtil.getInstatnce().showMessage("微信登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLogger.o("getPlatformInfo", "onCancel");
            }
        });
    }

    /**
     * 微信登录: sends the WeChat profile, the answer carries the user id and token.
     */
    private void requestSaveuser(Map<String, String> info) {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        // A key missing from the profile map is stored as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", info.get("uid"));
        map.put("name", info.get("name"));
        map.put("gender", info.get("gender"));
        map.put("iconurl", info.get("iconurl"));
        map.put("type", "wechat");
        map.put("source", "wechat");
        map.put("version", UIUtils.getVersionName(getBaseContext()));
        map.put("os", "android");
        // fromid carries the install channel, read from the manifest meta-data key UMENG_CHANNEL.
        map.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        // The reply comes back through handler with what set to REQUEST_APP_SAVEUSER, which is the
        // case handleMessage matches.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/app_saveuser", map, InterfaceManager.REQUEST_APP_SAVEUSER);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before the switch, so any message, even one of another kind,
            // closes it.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_APP_SAVEUSER:
                    MyLogger.i("handleMessage", "---REQUEST_APP_SAVEUSER---");
                    // A null response gives a null bean, which is skipped without a toast.
                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                    if (loginBean != null) {
                        if (loginBean.getCode() == 200) {
                            // The user info is kept before finish so the login is stored. A code
                            // other than 200 shows the server's msg instead, and the screen stays
                            // open.
                            UIUtils.keepLogin(activity, loginBean.getUser_info());
                            finish();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(loginBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };
}
