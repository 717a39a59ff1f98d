/*
 * Lets a user pick a quarterly or yearly VIP plan, pay for it through Alipay or WeChat Pay, and
 * see their membership state. updateView asks the server for the user's info, and the shared
 * handler turns the reply into either the purchase layout or the member layout. Tapping the open
 * button with the terms box ticked shows a payment dialog, whose confirm button posts an order
 * request; the handler then hands the returned order to PayHelper. The chosen plan lives in
 * vipType, is mirrored into Constant.vipType, and is passed to OpenVipStatusActivity by onSuccess.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.entity.ReqResultBean;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.ChannelUtil;
import com.dradera.jiayinhd.utils.GlideRequestOptions;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.utils.payUtils.IPayListener;
import com.dradera.jiayinhd.utils.payUtils.PayHelper;
import com.dradera.jiayinhd.utils.payUtils.WxPayBean;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class OpenVipActivity extends BaseActivity implements IPayListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_vip_unopen)
    LinearLayout layoutVipUnopen;
    @BindView(R.id.tv_season_price)
    TextView tvSeasonPrice;
    @BindView(R.id.tv_season_original_price)
    TextView tvSeasonOriginalPrice;
    @BindView(R.id.layout_buy_season)
    LinearLayout layoutBuySeason;
    @BindView(R.id.tv_year_price)
    TextView tvYearPrice;
    @BindView(R.id.tv_year_original_price)
    TextView tvYearOriginalPrice;
    @BindView(R.id.layout_buy_year)
    LinearLayout layoutBuyYear;
    @BindView(R.id.cb_service_terme)
    CheckBox cbServiceTerme;
    @BindView(R.id.layout_vip_opened)
    RelativeLayout layoutVipOpened;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    /**
     * Selected plan: 1 is the quarterly plan (sent as vip90, shown at 118); any other value is the
     * yearly plan (vip365, 328). It starts at 2, so the yearly plan stays chosen until the user
     * taps the season card.
     */
    private int vipType = 2;


    /**
     * Latest user info from the server, null until a good user-info reply arrives; setUserInfo
     * reads it unchecked, so it may only run after the handler has assigned it.
     */
    private PersonalInfoBean.InfoBean infoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title.setText("开通VIP会员");

    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
        // Both original prices are drawn with a line through them.
        tvSeasonOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYearOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The member and non-member blocks keep the visibility set in the layout file until this
        // request's reply arrives.
        requestUserInfo();
    }

    private void requestUserInfo() {
        // With no cached login, nothing is requested, no progress dialog appears, and the page
        // keeps its initial layout.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            // The handler dismisses this dialog when any reply comes back.
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, Object> map = new HashMap<>();
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
        }
    }

    private void requestAliPayVip() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        // vipType 1 orders the 90-day plan; any other value, including the default 2, orders the
        // 365-day plan.
        if (vipType == 1){
            map.put("viptype", "vip90");
        }else {
            map.put("viptype", "vip365");
        }
        map.put("version", UIUtils.getVersionName(getBaseContext()));
        map.put("client", "android");
        // fromid carries the channel string read from the app's UMENG_CHANNEL meta-data.
        map.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        // Needs a cached login, because getDataBean() is dereferenced directly here.
        map.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/jiayin_alipay_vip", map, InterfaceManager.REQUEST_KIDS_ALIPAY_VIP);
    }

    private void requestWxPayVip() {
        // Writes the plan into the shared static copy before the WeChat request, in line with what
        // the plan cards already stored.
        Constant.vipType = vipType;
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        if (vipType == 1){
            map.put("viptype", "vip90");
        }else {
            map.put("viptype", "vip365");
        }
        map.put("version", UIUtils.getVersionName(getBaseContext()));
        map.put("client", "android");
        map.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/jiayin_wxvip", map, InterfaceManager.REQUEST_KIDS_WXVIP);
    }

    private void setUserInfo() {
        // An is_vip of 0 shows the purchase block; any other value shows the member card with a
        // circle-cropped avatar, the nickname and the expiry text.
        if (infoBean.getIs_vip() == 0) {
            layoutVipUnopen.setVisibility(View.VISIBLE);
            layoutVipOpened.setVisibility(View.GONE);
        } else {
            layoutVipUnopen.setVisibility(View.GONE);
            layoutVipOpened.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(infoBean.getAvatar())
                    .apply(GlideRequestOptions.getInstance().circleRequestOption())
                    .into(ivAvatar);
            tvName.setText(infoBean.getNickname());
            tvVipTime.setText(infoBean.getExpire_time());
        }
    }

    /**
     * Receives every reply from InterfaceManager, keyed by the request code passed to
     * executeHttpPostRequest, with the raw response body as a String in msg.obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before the switch, so it closes for every request code,
            // including replies that fail to parse.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);
            switch (msg.what) {
                // user info
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_USERINFO---" + obj);
                    PersonalInfoBean infoBean = gson.fromJson(obj, PersonalInfoBean.class);
                    // A reply that fails to parse, has a code other than 1, or lacks an info block
                    // leaves the page unchanged.
                    if (infoBean == null || infoBean.getCode() != 1 || infoBean.getInfo() == null) {
                        break;
                    }
                    OpenVipActivity.this.infoBean = infoBean.getInfo();
                    setUserInfo();
                    break;

                // Alipay order
                case InterfaceManager.REQUEST_KIDS_ALIPAY_VIP:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_ALIPAY_VIP---" + obj);
                    try {
                        // A JSON body is handled as an expired login: the user sees a toast and is
                        // sent to NotLoginActivity. Any other body is passed to PayHelper as the
                        // Alipay order string.
                        boolean JsonType = UIUtils.getJSONType(obj);
                        if (JsonType) {
                            ReqResultBean resultBean = gson.fromJson(obj, ReqResultBean.class);
                            TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                            startActivity(new Intent(OpenVipActivity.this.activity, NotLoginActivity.class));
                        } else {
                            PayHelper.getInstance().AliPay(activity, obj);
                            // Registers this activity so the payment result reaches onSuccess or
                            // onFail.
                            PayHelper.getInstance().setIPayListener(OpenVipActivity.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // WeChat Pay order
                case InterfaceManager.REQUEST_KIDS_WXVIP:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_WXVIP---" + obj);
                    WxPayBean wxPayBean = gson.fromJson(obj, WxPayBean.class);
                    // A code of 200 starts WeChat Pay with the pay_info payload, and any other
                    // code is handled as an expired login. A null parse result does nothing.
                    if (wxPayBean != null) {
                        int code = wxPayBean.getCode();
                        if (code == 200) {
                            PayHelper.getInstance().WxPay(wxPayBean.getPay_info());
                        } else {
                            TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                            startActivity(new Intent(OpenVipActivity.this.activity, NotLoginActivity.class));
                        }
                    }

                    break;
            }

        }
    };

    /**
     * Handles the back arrow, the two plan cards, the open button and both terms links, which
     * OpenVipActivity_ViewBinding routes here.
     */
    @OnClick({R.id.image_back, R.id.layout_buy_season, R.id.layout_buy_year, R.id.tv_open_vip, R.id.tv_terme, R.id.tv_terme_1,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.layout_buy_season:
                // Picking a plan only changes vipType, the shared copy and the card backgrounds;
                // no request is sent until payment is confirmed in the dialog.
                vipType = 1;
                Constant.vipType = 1;
                layoutBuySeason.setBackgroundResource(R.mipmap.bg_vip_meal_checked);
                layoutBuyYear.setBackgroundResource(R.mipmap.bg_vip_meal_unchecked);
                break;
            case R.id.layout_buy_year:
                vipType = 2;
                Constant.vipType = 2;
                layoutBuySeason.setBackgroundResource(R.mipmap.bg_vip_meal_unchecked);
                layoutBuyYear.setBackgroundResource(R.mipmap.bg_vip_meal_checked);
                break;
            case R.id.tv_open_vip:
                // The payment dialog opens only when the service-terms box is ticked; otherwise a
                // toast asks the user to read and tick the agreement.
                if (cbServiceTerme.isChecked()) {
                    showBuyModePop();
                } else {
                    TXToastUtil.getInstatnce().showMessage("请先阅读并勾选《新声源会员服务协议》");
                }
                break;
            case R.id.tv_terme:
            case R.id.tv_terme_1:
                // Both terms links open the agreement file bundled in the app's assets inside
                // MyWebViewActivity.
                startActivity(new Intent(this, MyWebViewActivity.class)
                        .putExtra("webViewTitle", "新声源会员服务协议")
                        .putExtra("webViewUrl", "file:///android_asset/VIPAgreement.htm"));
                break;
        }

    }

    /**
     * Builds a full-screen, cancelable payment dialog that shows the chosen plan's label and a
     * fixed total: 118 for vipType 1 and 328 otherwise.
     */
    private void showBuyModePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_layout, null);
        final CustomDialog dialog = new CustomDialog(this).setView(view).setWidAndhei(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setCancel(true).build();
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        CheckBox cb_weixin = (CheckBox) view.findViewById(R.id.cb_weixin);
        CheckBox cb_alipay = (CheckBox) view.findViewById(R.id.cb_alipay);
        if (vipType == 1) {
            tv_type.setText("自动包季");
            tv_total_price.setText("118");
        } else {
            tv_type.setText("自动包年");
            tv_total_price.setText("328");
        }


        // These two listeners make the WeChat and Alipay boxes act like radio buttons: tapping
        // either one checks it and unchecks the other.
        cb_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_weixin.setChecked(true);
                cb_alipay.setChecked(false);
            }
        });
        cb_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_weixin.setChecked(false);
                cb_alipay.setChecked(true);
            }
        });

        view.findViewById(R.id.tv_confirm_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat is used when its box is checked. If neither box is checked, no order is
                // requested, but the dialog still closes.
                if (cb_weixin.isChecked()) {
                    requestWxPayVip();
                } else if (cb_alipay.isChecked()) {
                    requestAliPayVip();
                }
                dialog.dialogDismiss();
            }
        });

        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dialogDismiss();
            }
        });

    }

    /**
     * IPayListener callback for a completed payment: it sets the global open-VIP flag and opens
     * OpenVipStatusActivity with vipType, which picks the success text there.
     */
    @Override
    public void onSuccess() {
        TXToastUtil.getInstatnce().showMessage("开通成功！");
        HttpConstant.USER_IS_OPEN_VIP = true;
        startActivity(new Intent(this, OpenVipStatusActivity.class).putExtra("vipType", vipType));
    }

    @Override
    public void onFail() {
        TXToastUtil.getInstatnce().showMessage("开通失败！");
    }
}
