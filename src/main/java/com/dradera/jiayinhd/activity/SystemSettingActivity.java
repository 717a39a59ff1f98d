/*
 * Settings screen that lets a user pick a usage time limit and a rest interval, toggle Wi-Fi-only
 * downloads, clear the cache, log out and reach account pages, and that shows account details
 * fetched from the server. updateView restores the selection states from the static Constant timer
 * fields and from Preferences, then calls requestUserInfo, whose reply reaches handler and fills
 * infoBean and the labels through setUserInfo. onViewClicked routes every tap, and most account
 * entries send a signed-out user to NotLoginActivity instead. Binding WeChat runs shareLoginUmeng,
 * whose callback stores uid, name, gender and iconurl before requestBinduser posts them, and a 200
 * reply triggers a fresh user info request. The VIP entry first makes the user pass a
 * digit-matching dialog built by showParentConfirmPop and initDigitalView and checked by
 * matchDigital.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.CapitalDigitalDataAdapter;
import com.dradera.jiayinhd.adapter.DigitalDataAdapter;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.entity.DigitalDataBean;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.event.LoginEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.service.AudioPlayer;
import com.dradera.jiayinhd.service.QuitTimer;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.TokenCache;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.ChannelUtil;
import com.dradera.jiayinhd.utils.CleanAppCacheDataManager;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：系统设置
 *
 */

public class SystemSettingActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_download_switch)
    ImageView ivDownloadSwitch;
    @BindView(R.id.tv_reset_password)
    TextView tvResetPassword;
    @BindView(R.id.tv_vip_manage)
    TextView tvVipManage;
    /**
     * Mirrors Preferences.enableOnlyWifiDownload(). updateView loads it from there, and the switch
     * click writes the preference and then flips this flag, so the two stay in step through both
     * paths.
     */
    private boolean isDownLoadOpen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tv_title.setText("系统设置");
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
        // SETTING_USE_TIMER holds the chosen limit in minutes (startTimer turns it into
        // milliseconds) and is static, so it outlives this activity being closed and reopened.
        // Only 0, 15, 30, 60 and 120 map to a button; any other value leaves the five buttons as
        // they were.
        if (Constant.SETTING_USE_TIMER == 0) {
            setUseTimeLength(true, false, false, false, false);
        } else if (Constant.SETTING_USE_TIMER == 15) {
            setUseTimeLength(false, true, false, false, false);
        } else if (Constant.SETTING_USE_TIMER == 30) {
            setUseTimeLength(false, false, true, false, false);
        } else if (Constant.SETTING_USE_TIMER == 60) {
            setUseTimeLength(false, false, false, true, false);
        } else if (Constant.SETTING_USE_TIMER == 120) {
            setUseTimeLength(false, false, false, false, true);
        }

        // The same restore for the rest interval, which the click handlers below only ever set to
        // 0, 5, 10 or 15.
        if (Constant.SETTING_REST_TIMER == 0) {
            setRestIntervals(true, false, false, false);
        } else if (Constant.SETTING_REST_TIMER == 5) {
            setRestIntervals(false, true, false, false);
        } else if (Constant.SETTING_REST_TIMER == 10) {
            setRestIntervals(false, false, true, false);
        } else if (Constant.SETTING_REST_TIMER == 15) {
            setRestIntervals(false, false, false, true);
        }

        // Shows the size string from CleanAppCacheDataManager, or an empty label if computing it
        // threw (see getCacheSize).
        tvCacheSize.setText(getCacheSize());

        // The log-out button is hidden for a signed-out user, so the log-out tap only reaches
        // logOut while logged in.
        if (UIUtils.isLogin(this)) {
            tvLogOut.setVisibility(View.VISIBLE);
        } else {
            tvLogOut.setVisibility(View.GONE);
        }

        if (Preferences.enableOnlyWifiDownload()) {
            isDownLoadOpen = true;
            ivDownloadSwitch.setSelected(true);
        } else {
            isDownLoadOpen = false;
            ivDownloadSwitch.setSelected(false);
        }

        // Runs on every updateView, so the account labels are fetched again each time rather than
        // kept from an earlier reply.
        requestUserInfo();
    }

    private void requestUserInfo() {
        // Without a cached user id and app token there is nothing to send, so neither the request
        // nor the progress dialog happens and setUserInfo is not reached.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            // The progress dialog shown here is dismissed by handler when the reply arrives,
            // whatever its request code.
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, Object> map = new HashMap<>();
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());

            // The reply is posted to handler with what set to REQUEST_KIDS_USERINFO, which selects
            // the branch that parses a PersonalInfoBean.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
        }
    }

    /**
     * Adapter for the three target capital digits in the VIP confirmation dialog; created in
     * initDigitalView and told which slots were matched by matchDigital.
     */
    private CapitalDigitalDataAdapter capitalDigitalDataAdapter;

    @OnClick({R.id.tv_reset_password, R.id.tv_use_time_15, R.id.tv_no_limmit, R.id.tv_use_time_30, R.id.tv_use_time_60,
            R.id.tv_use_time_120, R.id.tv_rest_intervals_close, R.id.tv_rest_intervals_5, R.id.tv_rest_intervals_10,
            R.id.tv_rest_intervals_15, R.id.tv_cache_size, R.id.tv_log_out, R.id.problem_feedback, R.id.image_back,
            R.id.iv_download_switch, R.id.ll_recharge, R.id.about_us, R.id.ll_exchange_mall, R.id.tv_vip_manage, R.id.tv_phone_num,
            R.id.tv_wx_bind_status})
    public void onViewClicked(View view) {
        // One method serves all ids listed in @OnClick; an id added there also needs a case here,
        // or its click does nothing.
        switch (view.getId()) {
            case R.id.tv_cache_size:
                CleanAppCacheDataManager.clearAllCache(this);
                TXToastUtil.getInstatnce().showMessage("清除成功");
                // Writes a zero size directly after clearing instead of measuring it again with
                // getCacheSize.
                tvCacheSize.setText("0.0B");
                break;
            case R.id.tv_reset_password:
                if (UIUtils.isLogin(this)) {
                    startActivity(new Intent(this, ResetPasswordActivity.class));
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            case R.id.tv_log_out:
                logOut();
                break;
            case R.id.iv_download_switch:
                // Both branches read the old value of isDownLoadOpen, which is flipped only after
                // the preference is saved. Example: with the switch off, a click saves true,
                // selects the icon, toasts that Wi-Fi-only download is on and sets the flag to
                // true.
                if (!isDownLoadOpen) {
                    ivDownloadSwitch.setSelected(true);
                    Preferences.saveOnlyWifiDownload(true);
                    TXToastUtil.getInstatnce().showMessage("开启仅限WIFI下载");
                } else {
                    ivDownloadSwitch.setSelected(false);
                    Preferences.saveOnlyWifiDownload(false);
                    TXToastUtil.getInstatnce().showMessage("关闭仅限WIFI下载");
                }
                isDownLoadOpen = !isDownLoadOpen;
                break;
            case R.id.tv_wx_bind_status:
                //微信绑定状态
                if (UIUtils.isLogin(this)) {
                    // setUserInfo writes 未绑定 when is_wechat is not 1; any other label text,
                    // including 已绑定, makes this tap do nothing, so an existing binding is not
                    // redone from here.
                    if (tvWxBindStatus.getText().toString().equals("未绑定")) {
                        shareLoginUmeng(this, SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            case R.id.tv_phone_num:
                if (UIUtils.isLogin(this)) {
                    // The bind-phone screen opens only when the user info shows no phone number. A
                    // number already on record is not changed from here.
                    if (infoBean != null && TextUtils.isEmpty(infoBean.getPhone())) {
                        startActivity(new Intent(this, BindPhoneNumActivity.class));
                    }
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;

            case R.id.ll_exchange_mall:
                if (UIUtils.isLogin(this)) {
                    startActivity(new Intent(activity, ExchangeMallActivity.class));
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            case R.id.about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_vip_manage:
                if (UIUtils.isLogin(this)) {
                    // The VIP page opens only after the digit-matching dialog is passed; see
                    // matchDigital.
                    showParentConfirmPop();
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            case R.id.problem_feedback:
                if (UIUtils.isLogin(this)) {
                    startActivity(new Intent(this, FeedbackActivity.class));
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            // Choosing no limit also turns the rest interval off, because rest intervals of 5, 10
            // and 15 are refused while SETTING_USE_TIMER is 0.
            case R.id.tv_no_limmit:
                setUseTimeLength(true, false, false, false, false);
                startTimer(0);

                setRestIntervals(true, false, false, false);
                Constant.SETTING_REST_TIMER = 0;
                break;
            case R.id.tv_use_time_15:
                // Each limit button updates the selection and starts QuitTimer through startTimer;
                // the rest interval is left as it was.
                setUseTimeLength(false, true, false, false, false);
                startTimer(15);
                break;
            case R.id.tv_use_time_30:
                setUseTimeLength(false, false, true, false, false);
                startTimer(30);
                break;
            case R.id.tv_use_time_60:
                setUseTimeLength(false, false, false, true, false);
                startTimer(60);
                break;
            case R.id.tv_use_time_120:
                setUseTimeLength(false, false, false, false, true);
                startTimer(120);
                break;
            case R.id.tv_rest_intervals_close:
                // Turning the rest interval off needs no usage limit, unlike the three interval
                // choices below.
                setRestIntervals(true, false, false, false);
                Constant.SETTING_REST_TIMER = 0;

                break;
            case R.id.tv_rest_intervals_5:
                // A rest interval is only stored while a usage limit is set; with no limit the
                // value stays unchanged and a toast asks the user to choose a usage length first.
                if (Constant.SETTING_USE_TIMER != 0) {
                    setRestIntervals(false, true, false, false);
                    Constant.SETTING_REST_TIMER = 5;
                } else {
                    TXToastUtil.getInstatnce().showMessage("请选择使用时长");
                }
                break;
            case R.id.tv_rest_intervals_10:
                if (Constant.SETTING_USE_TIMER != 0) {
                    setRestIntervals(false, false, true, false);
                    Constant.SETTING_REST_TIMER = 10;
                } else {
                    TXToastUtil.getInstatnce().showMessage("请选择使用时长");
                }
                break;
            case R.id.tv_rest_intervals_15:
                if (Constant.SETTING_USE_TIMER != 0) {
                    setRestIntervals(false, false, false, true);
                    Constant.SETTING_REST_TIMER = 15;
                } else {
                    TXToastUtil.getInstatnce().showMessage("请选择使用时长");
                }
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.ll_recharge:
                if (UIUtils.isLogin(this)) {
                    startActivity(new Intent(activity, RechargeActivity.class));
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
        }
    }

    //通过友盟获取第三方平台用户信息并绑定
    public void shareLoginUmeng(final Activity activity, SHARE_MEDIA share_media) {
        //未安装微信客户端时提示
        if (share_media == SHARE_MEDIA.WEIXIN) {
            // Checks for the client app by its package name before any authorization, so a user
            // without it gets a toast and no auth flow starts.
            if (!UIUtils.hasApp(this, "com.tencent.mm")) {
                TXToastUtil.getInstatnce().showMessage("请安装微信客户端");
                return;
            }
        }
        // getPlatformInfo reports back through the listener below; its result relies on
        // onActivityResult forwarding to UMShareAPI.
        UMShareAPI.get(activity).getPlatformInfo(activity, share_media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                MyLogger.o("getPlatformInfo", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                MyLogger.o("getPlatformInfo", "onComplete=" + JSON.toJSONString(map));
                // The four values are kept in fields because requestBinduser reads them from there
                // rather than taking arguments, so they must be set before it is called.
                uid = map.get("uid");

                //nickName
                name = map.get("name");

                //性别
                gender = map.get("gender");
                iconurl = map.get("iconurl");

                // Only the complete path sends the bind request; the error and cancel paths just
                // log.
                requestBinduser();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLogger.o("getPlatformInfo", "onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLogger.o("getPlatformInfo", "onCancel");
            }

        });
    }

    private String uid;
    private String name;
    private String gender;
    private String iconurl;

    /**
     * The VIP confirmation dialog, kept so both the close icon and a finished match in
     * matchDigital can dismiss it.
     */
    private CustomDialog dialog;

    /**
     * Parallel arrays: index i of digital_arab and of digital_capital name the same digit, and
     * initDigitalView pairs them by index into DigitalDataBean objects.
     */
    private String[] digital_arab = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private String[] digital_capital = {"壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Holds the three targets drawn by randomTopic; on a wrong tap matchDigital refills this same
     * list object rather than replacing it.
     */
    private List<DigitalDataBean> matchDataBeans = new ArrayList<>();
    private List<DigitalDataBean> digitalDataBeans = new ArrayList<>();
    private DigitalDataAdapter digitalArabAdapter;
    /**
     * Number of targets matched so far, in order, from 0 to 2; reset to 0 on a wrong tap, after a
     * full match and whenever the dialog is rebuilt.
     */
    private int matchPosition = 0;

    private void showParentConfirmPop() {
        // Builds a full-screen, cancelable dialog; closing it by the close icon never opens the
        // VIP page.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_parent_confirm_layout, null);
        dialog = new CustomDialog(this).setView(dialogView).setWidAndhei(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT).setCancel(true).build();
        dialogView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
            }
        });
        initDigitalView((RecyclerView) dialogView.findViewById(R.id.randomView),
                (RecyclerView) dialogView.findViewById(R.id.digitalView));
    }

    private void initDigitalView(RecyclerView randomView, RecyclerView digitalView) {
        // Resets progress and empties both lists first, so opening the dialog again neither keeps
        // old targets nor adds the nine digits a second time.
        matchPosition = 0;

        //清空集合数据
        this.matchDataBeans.clear();
        this.digitalDataBeans.clear();

        for (int i = 0; i < this.digital_arab.length; i++) {
            DigitalDataBean digitalDataBean = new DigitalDataBean();
            digitalDataBean.setDigitalArab(this.digital_arab[i]);
            digitalDataBean.setDigitalCapital(this.digital_capital[i]);
            this.digitalDataBeans.add(digitalDataBean);
        }

        // Both grids use three columns: the three targets fill one row of randomView, and the nine
        // digits fill three rows of digitalView.
        randomView.setLayoutManager(new GridLayoutManager(this, 3));
        // Draws three distinct digits from the nine. The drawn beans are the same objects held in
        // digitalDataBeans, taken with get, not copies.
        this.matchDataBeans = randomTopic(this.digitalDataBeans, 3);

        capitalDigitalDataAdapter = new CapitalDigitalDataAdapter(this, this.matchDataBeans);
        randomView.setAdapter(capitalDigitalDataAdapter);

        digitalView.setLayoutManager(new GridLayoutManager(this, 3));
        digitalArabAdapter = new DigitalDataAdapter(this, this.digitalDataBeans);
        digitalView.setAdapter(digitalArabAdapter);


        // Taps are listened to on the digit grid only; this code sets no listener on the target
        // grid.
        digitalArabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                matchDigital(position);
            }
        });
    }

    /**
     * The user must tap, in order, the plain digits matching the three capital digits shown on
     * top.
     */
    private void matchDigital(int position) {
        MyLogger.i("matchPosition", "matchPosition==" + matchPosition);
        if (matchPosition < 3) {
            // Compares by the Arab digit string. Example: targets 叁, 柒, 壹 need taps on 3, 7 and 1;
            // tapping 3 first marks slot 0 as matched and moves matchPosition to 1.
            if (digitalDataBeans.get(position).getDigitalArab().equals(matchDataBeans.get(matchPosition).getDigitalArab())) {
                capitalDigitalDataAdapter.setSelectPosition(matchPosition, true);
                matchPosition++;
                // After the third correct tap the counter is reset before the dialog closes and
                // OpenVipActivity starts.
                if (matchPosition == 3) {
                    matchPosition = 0;
                    dialog.dialogDismiss();
                    startActivity(new Intent(this, OpenVipActivity.class));
                }
            } else {
                // A wrong tap marks the current slot as failed, restarts from the first slot and
                // draws three new targets into the same list, then notifies the adapter to redraw.
                // Example: with targets 3, 7, 1, tapping 3 then 5 throws away the first match.
                capitalDigitalDataAdapter.setSelectPosition(matchPosition, false);
                matchPosition = 0;
                matchDataBeans.clear();
                matchDataBeans.addAll(randomTopic(digitalDataBeans, 3));
                capitalDigitalDataAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param origins 待选择数
     * @param n       抽取题数
     */
    private List<DigitalDataBean> randomTopic(List<DigitalDataBean> origins, int n) {
        // ret receives the chosen indices in draw order; origin marks removed positions with -1,
        // and its other entries start at 0 and are only ever tested against -1.
        int[] ret = new int[n];
        int[] origin = new int[origins.size()];

        // m is the count of positions not yet removed, so each draw picks among only those.
        int m = origins.size();
        for (int i = 0; i < n; i++) {
            // loc is a rank among the remaining positions, in the range 0 to m - 1.
            int loc = (int) (Math.random() * m);
            int sum = -1;
            // Walks origin counting only unremoved positions; the one whose count reaches loc is
            // marked and recorded. Example with 9 items: loc 4 picks index 4; then m is 8, and a
            // second loc 4 skips index 4 and picks index 5. This yields n distinct indices when n
            // is at most origins.size().
            for (int j = 0; j < origin.length; j++) {
                if (origin[j] == -1) {
                    continue;
                }
                sum++;
                if (sum == loc) {
                    origin[j] = -1;
                    ret[i] = j;
                }
            }
            m--;
        }

        // Builds the result in draw order; the origins list itself is not changed.
        List<DigitalDataBean> newData = new ArrayList<>();
        for (int i = 0; i < ret.length; i++) {
            newData.add(origins.get(ret[i]));
        }
        return newData;
    }

    /**
     * Every call site in this class passes exactly one true, so the five limit buttons act as a
     * single-choice group.
     */
    private void setUseTimeLength(boolean time0, boolean time15, boolean time30, boolean time60, boolean time120) {
        tvNnoLimmit.setSelected(time0);
        tvUseTime15.setSelected(time15);
        tvUseTime30.setSelected(time30);
        tvUseTime60.setSelected(time60);
        tvUseTime120.setSelected(time120);
    }

    /**
     * The same single-choice pattern for the four rest interval buttons.
     */
    private void setRestIntervals(boolean time0, boolean time5, boolean time10, boolean time15) {
        tvRestIntervalsClose.setSelected(time0);
        tvRestIntervals5.setSelected(time5);
        tvRestIntervals10.setSelected(time10);
        tvRestIntervals15.setSelected(time15);
    }

    private void startTimer(int timer) {
        // Stores the minutes in the shared Constant field and converts them to milliseconds for
        // QuitTimer: 30 becomes 30 * 60 * 1000 = 1,800,000. A value of zero or less stops the
        // timer instead of starting one.
        Constant.SETTING_USE_TIMER = timer;
        if (timer > 0) {
            TXToastUtil.getInstatnce().showMessage(getString(R.string.timer_set, String.valueOf(timer)));
            QuitTimer.get().start(timer * 60 * 1000);
        } else {
            TXToastUtil.getInstatnce().showMessage(R.string.timer_cancel);
            QuitTimer.get().stop();
        }
    }

    @BindView(R.id.tv_next_pay_time)
    TextView tvNextPayTime;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    @BindView(R.id.tv_no_limmit)
    TextView tvNnoLimmit;
    @BindView(R.id.tv_use_time_15)
    TextView tvUseTime15;
    @BindView(R.id.tv_use_time_30)
    TextView tvUseTime30;
    @BindView(R.id.tv_use_time_60)
    TextView tvUseTime60;
    @BindView(R.id.tv_use_time_120)
    TextView tvUseTime120;
    @BindView(R.id.tv_rest_intervals_close)
    TextView tvRestIntervalsClose;
    @BindView(R.id.tv_rest_intervals_5)
    TextView tvRestIntervals5;
    @BindView(R.id.tv_rest_intervals_10)
    TextView tvRestIntervals10;
    @BindView(R.id.tv_rest_intervals_15)
    TextView tvRestIntervals15;

    /**
     * Returns an empty string when the size lookup throws, so the label shows nothing and the
     * screen keeps running.
     */
    private String getCacheSize() {
        String cacheSize = "";
        try {
            cacheSize = CleanAppCacheDataManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    public void logOut() {
        try {
            // 清除音频
            if (AudioPlayer.get().isPlaying()) {
                AudioPlayer.get().stopPlayer();
            }
            TokenCache.getLoginCache(this).del();
            UseridTokenCache.getUseridTokenCache(this).del();
            TXToastUtil.getInstatnce().showMessage("已退出登录");
            EventBus.getDefault().post(new LoginEvent(false));

            this.finish();

        } catch (Exception e) {
            return;
        }
    }

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.tv_wx_bind_status)
    TextView tvWxBindStatus;
    /**
     * Read by the phone-number tap, which checks it for null first, and by setUserInfo.
     */
    private PersonalInfoBean.InfoBean infoBean;

    private void setUserInfo() {
        //手机号
        tvPhoneNum.setText(UIUtils.settingphone(infoBean.getPhone()));

        //微信绑定状态
        if (infoBean.getIs_wechat() == 1) {
            // Only the value 1 counts as bound; any other value shows 未绑定, the text that lets the
            // WeChat tap in onViewClicked start binding.
            tvWxBindStatus.setText("已绑定");
        } else {
            tvWxBindStatus.setText("未绑定");
        }

        //vip状态
        if (infoBean.getIs_vip() == 1) {
            // As with WeChat, only 1 shows as subscribed.
            tvVipStatus.setText("已订阅");
        } else {
            tvVipStatus.setText("未订阅");
        }

        //到期时间
        tvNextPayTime.setText(infoBean.getExpire_time());

        //余额
        tvBalance.setText(infoBean.getFenbei());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so the authorization started in shareLoginUmeng can
        // reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the progress dialog for every reply before parsing, matching the show calls
            // in requestUserInfo and requestBinduser.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // msg.obj is expected to be the response body as a string; parsing uses the gson
            // instance inherited from the base class.
            String result = (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);

            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_USERINFO---" + result);
                    PersonalInfoBean personalInfoBean = gson.fromJson(result, PersonalInfoBean.class);
                    // infoBean is set only once a user info response with its info has been parsed.
                    // Before that it stays unset.
                    if (personalInfoBean != null && personalInfoBean.getInfo() != null) {
                        infoBean = personalInfoBean.getInfo();
                        setUserInfo();
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_BINDUSER:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_BINDUSER---" + result);
                    RequestStatusBean requestStatusBean = gson.fromJson(result, RequestStatusBean.class);
                    if (requestStatusBean != null) {
                        TXToastUtil.getInstatnce().showMessage(requestStatusBean.getMsg());
                        // The server message is toasted either way; on code 200 the user info is
                        // fetched again, so the WeChat label turns to the bound text reported by
                        // the server.
                        if (requestStatusBean.getCode() == 200) {
                            requestUserInfo();
                        }
                    }
                    break;
            }

        }
    };

    private void requestBinduser() {
        // Sends the bind request using the cached user id and token together with the four fields
        // set in onComplete.
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        map.put("uid", uid);
        map.put("name", name);
        map.put("gender", gender);
        map.put("iconurl", iconurl);
        // Type and source are fixed to wechat, matching the WEIXIN platform passed in
        // onViewClicked.
        map.put("type", "wechat");
        map.put("source", "wechat");
        map.put("version", UIUtils.getVersionName(getBaseContext()));
        map.put("os", "android");
        // fromid carries the channel name read from the app's UMENG_CHANNEL metadata.
        String channel = ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL");
        map.put("fromid", channel);

        // The reply returns to handler under REQUEST_KIDS_BINDUSER.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_binduser", map, InterfaceManager.REQUEST_KIDS_BINDUSER);
    }

}
