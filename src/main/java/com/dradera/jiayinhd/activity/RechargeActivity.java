/*
 * Shows a recharge screen: a list of amounts read from a string array, the user's current balance,
 * and a bottom dialog that chooses between two payment paths. updateView requests the user info,
 * and tapping a list item stores the amount in rechargeFenbei before opening the dialog.
 * Confirming posts an order request whose reply, like the user-info reply, comes back through the
 * shared handler, which dispatches on the request code. A successful AliPay result arrives through
 * the IPayListener callbacks, and a success reloads the balance.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.RechargeAdapter;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.entity.ReqResultBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.ChannelUtil;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.utils.payUtils.IPayListener;
import com.dradera.jiayinhd.utils.payUtils.PayHelper;
import com.dradera.jiayinhd.utils.payUtils.WxPayBean;
import com.dradera.jiayinhd.widget.CustomDecoration;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity implements IPayListener{
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_balance) TextView tvBalance;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private RechargeAdapter adapter;
    /**
     * Replaced in initRecyclerView by a fixed-size list backed by the resource array, so item
     * positions index straight into the adapter's data.
     */
    private List<String> rechargeList = new ArrayList<>();
    private PersonalInfoBean.InfoBean infoBean;
    /**
     * The raw text of the tapped list entry; it is shown as the price and multiplied by ten for
     * the request, so it must be set before showPayDialog runs.
     */
    private String rechargeFenbei;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title.setText("面包币充值");
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        // Loads the balance each time the view is updated, not only once at creation.
        viewCtr.showDragView();
        requestUserInfo();
    }

    private void initRecyclerView() {
        rechargeList = Arrays.asList(getResources().getStringArray(R.array.recharge_text));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new RechargeAdapter(rechargeList);
        recyclerView.addItemDecoration(new CustomDecoration(activity,
                LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the same list, so a position from the click maps to the same
                // entry shown on screen.
                rechargeFenbei = rechargeList.get(position);
                showPayDialog();
            }
        });
    }
    private void requestUserInfo() {
        // The progress dialog opened here is closed at the top of handleMessage, whichever request
        // code the reply carries.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> paramsMap = new HashMap<>();
        // Both values come from the cached login data, so a stored user id and token must exist
        // before this screen asks for its balance.
        paramsMap.put("userid", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        paramsMap.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        InterfaceManager.executeHttpPostRequest(handler, "https://shop-api.example/api/kids_userinfo", paramsMap, InterfaceManager.REQUEST_KIDS_USERINFO);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissing before the switch means every reply, including one with an unmatched
            // request code, hides the progress dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // Every reply is read as a String, and the request code in msg.what picks the branch
            // that parses it.
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_ALIPAY_PAY:
                    MyLogger.i("kids_alipay_pay", "obj---" + obj);
                    try {
                        // a JSON reply means the order was refused (session expired); otherwise it is the order string
                        if (UIUtils.getJSONType(obj)) {
                            ReqResultBean bean = gson.fromJson(obj, ReqResultBean.class);
                            TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                            startActivity(new Intent(activity, NotLoginActivity.class));
                        } else {
                            // The order text is passed on unchanged, and this activity is then
                            // registered so onSuccess or onFail gets the result; the WxPay branch
                            // below registers no listener here.
                            PayHelper.getInstance().AliPay(activity, obj);
                            PayHelper.getInstance().setIPayListener(RechargeActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    PersonalInfoBean personalInfoBean = gson.fromJson(obj, PersonalInfoBean.class);
                    // Only code 1 updates the balance; any other code leaves the previous text in
                    // place.
                    if (personalInfoBean.getCode() == 1) {
                        infoBean = personalInfoBean.getInfo();
                        tvBalance.setText(infoBean.getFenbei());
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_WXPAY_PAY:
                    MyLogger.o("kids_wxpay", "obj---" + obj);
                    WxPayBean payBean = gson.fromJson(obj, WxPayBean.class);
                    // Gson returns null for an empty reply, and then nothing happens beyond the
                    // already dismissed progress dialog.
                    if (payBean != null) {
                        // Code 200 starts the payment with pay_info; any other code is treated as
                        // an expired login and opens the login screen.
                        if (payBean.getCode() == 200) {
                            Constant.vipType = 3;
                            PayHelper.getInstance().WxPay(payBean.getPay_info());
                        } else {
                            TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                            startActivity(new Intent(activity, NotLoginActivity.class));
                        }
                    }
                    break;
            }
        }
    };
    private void requestAlipayRecharge() {
        Map<String, Object> map = new HashMap<>();
        // The list entry must be an integer string, or parseInt throws NumberFormatException; for
        // an entry of "30" the request carries fenbei 300 while the dialog showed 30.
        map.put("fenbei", Integer.parseInt(rechargeFenbei) * 10);
        map.put("version", UIUtils.getVersionName(getBaseContext()));
        map.put("client", "android");
        // The channel is read from the app's manifest meta-data, so builds for different channels
        // report different fromid values.
        map.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // Shown after the map is built and before the post; the matching dismiss happens in
        // handleMessage when the reply arrives.
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        InterfaceManager.executeHttpPostRequest(handler, "https://shop-api.example/api/jiayin_alipay_pay", map, InterfaceManager.REQUEST_KIDS_ALIPAY_PAY);
    }

    private void requestWxPayRecharge() {
        Map<String, Object> map = new HashMap<>();
        // Same amount rule as the AliPay request: the entry text times ten.
        map.put("fenbei", Integer.parseInt(rechargeFenbei) * 10);
        map.put("version", UIUtils.getVersionName(getBaseContext()));
        map.put("client", "android");
        map.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        InterfaceManager.executeHttpPostRequest(handler, "https://shop-api.example/api/jiayin_wxpay", map, InterfaceManager.REQUEST_KIDS_WXPAY_PAY);
    }

    @OnClick({R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }



    /**
     * 支付方式弹窗
     */
    public Dialog showPayDialog() {
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        // The dialog closes on an outside tap or the back key without sending any request.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_recharge_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ((TextView) view.findViewById(R.id.tv_pay_price)).setText(Html.fromHtml("合计 <font color='#FF8634'>" + rechargeFenbei + "</font> 元"));
        RelativeLayout weixinPayLayout = (RelativeLayout) view.findViewById(R.id.rl_weixin_pay);
        final ImageView iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin);
        // The first option starts selected, so confirming without touching either row takes the
        // WxPay path.
        iv_weixin.setSelected(true);
        RelativeLayout alipayPayLayout = (RelativeLayout) view.findViewById(R.id.rl_alipay_pay);
        final ImageView iv_alipay = (ImageView) view.findViewById(R.id.iv_alipay);
        iv_alipay.setSelected(false);
        weixinPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two rows act as a radio pair: each tap selects one icon and clears the
                // other, so exactly one is selected at any time.
                iv_weixin.setSelected(true);
                iv_alipay.setSelected(false);
            }
        });
        alipayPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_weixin.setSelected(false);
                iv_alipay.setSelected(true);
            }
        });
        //确定支付
        view.findViewById(R.id.tv_confirm_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Because one icon is always selected, the else-if is reached only when the AliPay
                // icon is selected, and one request is always sent.
                if(iv_weixin.isSelected()){
                    requestWxPayRecharge();
                }else if(iv_alipay.isSelected()){
                    requestAlipayRecharge();
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The returned dialog is already showing; the item-click caller ignores it.
        return dialog;
    }

    @Override
    public void onSuccess() {
        TXToastUtil.getInstatnce().showMessage("支付成功!");
        // Reloads the balance from the server rather than adding the amount locally.
        requestUserInfo();
    }

    @Override
    public void onFail() {
        TXToastUtil.getInstatnce().showMessage("支付失败!");
    }

}
