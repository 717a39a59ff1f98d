package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.LoginBean;
import com.dradera.jiayinhd.event.LoginEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;


/**
 * 账号密码登录. RegistActivity (after registering) and NotLoginActivity (after a password reset)
 * hand over the account as "nickname" and the password as "password", which prefill the form.
 */
public class AccountLoginActivity extends BaseActivity {

    private static final int REQUEST_RETRIEVE_PASSWORD = 1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_login_layout;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tv_title.setText("账号登录");
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void initData() {
        fillAccount(getIntent());
    }

    private void fillAccount(Intent intent) {
        String account = intent.getStringExtra("nickname");
        String password = intent.getStringExtra("password");
        if (!TextUtils.isEmpty(account)) {
            editAccount.setText(account);
            editAccount.setSelection(account.length());
        }
        if (password != null) {
            editPassword.setText(password);
        }
    }

    @Override
    public void onRecvNativeMessage(Object event) {
        // A login made on a screen opened from here (e.g. after registering) closes this one too.
        if (event instanceof LoginEvent && ((LoginEvent) event).isLogin()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RETRIEVE_PASSWORD && resultCode == Activity.RESULT_OK && data != null) {
            fillAccount(data);
        }
    }

    /**
     * mobile_login is the shared login of phone + code and account + password.
     */
    private void requestAccountLogin(String account) {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", account);
        map.put("password", editPassword.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/mobile_login", map,
                InterfaceManager.REQUEST_MOBILE_LOGIN);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_MOBILE_LOGIN:
                    MyLogger.i("handleMessage", "---REQUEST_MOBILE_LOGIN---");
                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                    if (loginBean != null) {
                        if (loginBean.getCode() == 200) {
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

    @OnClick({R.id.image_back, R.id.tv_login, R.id.tv_regist, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_login:
                String account = editAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    TXToastUtil.getInstatnce().showMessage("请输入手机号或者邮箱地址");
                } else if (!UIUtils.isMobile(account) && !UIUtils.checkEmaile(account)) {
                    TXToastUtil.getInstatnce().showMessage("手机号/邮箱格式不正确");
                } else if (TextUtils.isEmpty(editPassword.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请输入密码");
                } else {
                    requestAccountLogin(account);
                }
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivityForResult(new Intent(this, RetrievePasswordActivity.class), REQUEST_RETRIEVE_PASSWORD);
                break;
        }
    }
}
