/*
 * Lets a user redeem a card by number and password. The convert button checks both fields, then
 * requestExchange sends them with the cached user id as a GET request. The JSON reply comes back
 * to handler, which closes the progress dialog and opens a success or a failure dialog. cardNum
 * and cardPassword are refreshed from the inputs on every convert click, so each request carries
 * the text from the latest click. The progress dialog shown before the request is dismissed in
 * handler when a message arrives.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.ExchangeBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;
import com.dradera.jiayinhd.widget.addialog.AdDialog;

/**
 * title：兑换
 */
public class ExchangeMallActivity extends BaseActivity {

    @BindView(R.id.edit_cardNum)
    EditText editCardNum;
    @BindView(R.id.edit_cardPassword)
    EditText editCardPassword;

    /**
     * Starts at 0 and is overwritten from UseridTokenCache only when login data is cached, so it
     * keeps its previous value otherwise.
     */
    private int user_id = 0;

    private String cardNum        = "";
    private String cardPassword   = "";


    @Override
    protected void initView() {
        // FLAG_TRANSLUCENT_STATUS needs API 19 (KITKAT), so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_mall_layout;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //消失请求dialog
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            // The cast requires the reply to be a String; any other object type throws
            // ClassCastException here.
            String obj = (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);
            switch (msg.what) {
                //兑换
                case InterfaceManager.REQUEST_APP_CARD_EXCHANGE:
                    MyLogger.i("handleMessage", "---REQUEST_APP_CARD_EXCHANGE---" + obj);
                    ExchangeBean bean = gson.fromJson(obj, ExchangeBean.class);
                    // A null bean is ignored, so neither dialog appears and only the progress
                    // dialog is closed.
                    if (bean != null){
                        // Only code 200 counts as success. Any other code, for example 401, shows
                        // the reply's own msg text in the failure dialog.
                        if (bean.getCode() == 200){
                            showSuccessAdDialog();
                        }else {
                            showFailAdDialog(bean.getMsg());
                        }
                    }
                    break;

            }
        }
    };


    private void requestExchange() {
        //  显示加载框
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The null check covers the no-login case: user_id stays at 0 on first use, or at the last
        // id read.
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null){
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        }
        // Card number, password and user id become path segments in that order. The reply is
        // routed back to handler under REQUEST_APP_CARD_EXCHANGE.
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/exchange/"+cardNum+"/"+cardPassword+"/"+user_id , InterfaceManager.REQUEST_APP_CARD_EXCHANGE);
       }

    @OnClick({R.id.image_back,R.id.tv_go_convert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_go_convert:
                // Both fields are stored before validation, so they hold the latest input even
                // when a check below stops the request.
                cardNum      = editCardNum.getText().toString();
                cardPassword = editCardPassword.getText().toString();

                // The number is checked first, so with both fields empty only the card-number
                // toast shows.
                if (TextUtils.isEmpty(cardNum)) {
                    TXToastUtil.getInstatnce().showMessage("请输入卡号");
                    return;
                }
                if (TextUtils.isEmpty(cardPassword)) {
                    TXToastUtil.getInstatnce().showMessage("请输入卡密码");
                    return;
                }

                requestExchange();

                break;
        }
    }

    //兑换成功
    private void showSuccessAdDialog(){
        // Inflated with no parent; the 300 by 250 content size is set through the dialog builder
        // below instead.
        View inflate = LayoutInflater.from(this).inflate(R.layout.ad_dialog_convert_success, null);
        final AdDialog dialog = new AdDialog(this, inflate, AdDialog.ViewType.BLEND);
        dialog.setContentView_Margin_Top(0)
                .setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0)
                .setContentView_Margin_Right(0)
                .setContentViewWidth(300)
                .setContentViewHeight(250)
                .setOverScreen(true)
                .setShowCloseButton(false)
                .setCanceledOnTouchOutside(false)
                .show();

        // Both buttons finish the whole activity rather than only closing the dialog.
        inflate.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        inflate.findViewById(R.id.tv_go_bookcase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    //兑换失败
    private void showFailAdDialog(String msg){
        // Same setup as the success dialog but 270 tall, to make room for the status text.
        View inflate = LayoutInflater.from(this).inflate(R.layout.ad_dialog_convert_fail, null);
        final AdDialog dialog = new AdDialog(this, inflate, AdDialog.ViewType.BLEND);
        dialog.setContentView_Margin_Top(0)
                .setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0)
                .setContentView_Margin_Right(0)
                .setContentViewWidth(300)
                .setContentViewHeight(270)
                .setOverScreen(true)
                .setShowCloseButton(false)
                .setCanceledOnTouchOutside(false)
                .show();

        TextView tv_status = inflate.findViewById(R.id.tv_status);
        // The server's msg goes into tv_status unchanged; a null msg leaves the text empty.
        tv_status.setText(msg);

        inflate.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only way out of the dialog, since outside touches and the close
                // button are turned off; the activity stays open so the user can retry.
                dialog.close();
            }
        });
    }

}
