/*
 * Hosts the app's main tabbed screen. Four content fragments share one container, and the bottom
 * navigation bar switches between them by hiding every existing one, then showing the chosen one
 * or adding it on first use. Startup runs initView, which builds the first tab and the settings
 * popup, and then initData. On Android 6.0 and later, initData first obtains storage, audio and
 * camera permissions and only then fires the home requests. All requests report to one shared
 * Handler, which branches on the request code to update the avatar, the global VIP flag, the
 * stored current child, or the update and VIP dialogs. EventBus login and child events feed back
 * into the same requests and views, and wake-up data from the install SDK opens book, compilation
 * or lesson screens.
 */
package com.dradera.jiayinhd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tincent.android.utils.TXFileUtils;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.AppUtils.Constants;
import com.dradera.jiayinhd.AppUtils.versonUtils.VersonUtils;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.BabyListBean;
import com.dradera.jiayinhd.entity.CreateChildDataBean;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.entity.VersonUpdateData;
import com.dradera.jiayinhd.event.LoginEvent;
import com.dradera.jiayinhd.event.UpdateBabyIdEvent;
import com.dradera.jiayinhd.fragment.BookCaseFragment;
import com.dradera.jiayinhd.fragment.CurrentRoleInfoFragment;
import com.dradera.jiayinhd.fragment.HomeFragment;
import com.dradera.jiayinhd.fragment.SearchBookFragment;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.ChannelUtil;
import com.dradera.jiayinhd.utils.GlideRequestOptions;
import com.dradera.jiayinhd.utils.GlideTools;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.SystemUtils;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;
import com.dradera.jiayinhd.widget.popup.BasePopup;
import com.dradera.jiayinhd.widget.popup.EasyPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity keeps one reference per tab fragment. A null reference means that tab has never
 * been shown, so selectFragment adds the fragment instead of showing it.
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.image_home)
    ImageView imageHome;
    @BindView(R.id.image_bookcase)
    ImageView imageBookcase;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.image_setting)
    ImageView imageSetting;
    @BindView(R.id.rl_navibar)
    RelativeLayout rlNavibar;

    /**
     * Assigned in initFragmentView, which initView calls. selectFragment and goneFragment both
     * dereference it, so neither may run before that point.
     */
    private FragmentManager manager;

    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Null until the matching tab is first selected. Once created, each fragment stays attached
     * and is only hidden or shown afterwards.
     */
    private HomeFragment homeFragment;
    private SearchBookFragment searchBookFragment;
    private BookCaseFragment bookCaseFragment;
    private CurrentRoleInfoFragment currentRoleInfoFragment;
    //创建 AbovePopWindow

    private EasyPopup mAbovePop;
    private RxPermissions rxPermissions;
    /**
     * Requested together by checkPermissionAndThenLoad. The home requests start only after every
     * entry in this list is granted.
     */
    private final String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,//录音
            Manifest.permission.CAMERA,
    };
    /**
     * A fresh instance is created and shown as a dialog fragment each time showJiaYinMainFragment
     * runs, both on startup and on each avatar tap.
     */
    private JiaYinMainFragment jiaYinMainFragment;
    /**
     * Holds the latest user info from a successful REQUEST_KIDS_USERINFO reply; it stays null
     * until one arrives.
     */
    private PersonalInfoBean.InfoBean infoBean;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.ll_avatar)
    RelativeLayout ll_avatar;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Main-thread EventBus subscriber that takes Object, so it receives any posted type. Only
     * UpdateBabyIdEvent and LoginEvent are acted on; everything else is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object obj) {
        if (obj instanceof UpdateBabyIdEvent) {
            MyLogger.i("Preferences", "event--" + Preferences.getCurrentKidsid());
            UpdateBabyIdEvent event = (UpdateBabyIdEvent) obj;
            MyLogger.i("event", "event--" + JSON.toJSONString(event));
            // Only an event flagged as an update switches the stored child. Its id is saved and
            // the header image is redrawn from the stored avatar, falling back to the default icon
            // when no avatar is stored.
            if (event.isUpdate()) {
                Preferences.setCurrentKidsid(event.getKidsid());
                if (!TextUtils.isEmpty(Preferences.getCurrentKidsidAvatar())) {
                    Preferences.setCurrentKidsidAvatar(Preferences.getCurrentKidsidAvatar());
                    Glide.with(activity).load(Preferences.getCurrentKidsidAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(imageHead);
                } else {
                    imageHead.setImageResource(R.mipmap.icon_default_header);
                }
                // isChangeHead decides whether the child tab is also brought to the front. The
                // baby-list handler posts with false, so picking a default child on startup leaves
                // the current tab alone.
                if (event.isChangeHead()) {
                    selectFragment(R.id.image_head);
                }
            }
        } else if (obj instanceof LoginEvent) {
            LoginEvent event = (LoginEvent) obj;
            // After login, user info and the child list are fetched again, and both replies arrive
            // through the shared handler.
            if (event.isLogin()) {
                requestUserInfo();
                requestBabyList();
            } else {
                // Logout resets all login-dependent state: the global VIP flag, the stored child
                // id and both avatar images. The visible tab returns to home, since the bookcase
                // and child tabs are gated on login in onViewClicked.
                HttpConstant.USER_IS_OPEN_VIP = false;
                Preferences.setCurrentKidsid("");
                imageHead.setImageResource(R.mipmap.icon_default_header);
                selectFragment(R.id.image_home);
                iv_avatar.setImageResource(R.drawable.default_avatar);
            }
        }

    }


    @Override
    protected void initView() {
        // Logs the screen size data from getDisplayMetricsInfo before building the first tab.
        MyLogger.i("displayMetrics",getDisplayMetricsInfo());
        // Must run before anything calls selectFragment, since it assigns the fragment manager.
        initFragmentView();
        initAbovePop();
    }

    @Override
    protected void initData() {
        MyLogger.i("Preferences", "initData--" + Preferences.getCurrentKidsid());
        // Created here, before either branch, so that checkPermissionAndThenLoad can use it.
        rxPermissions = new RxPermissions(this);
        // Runtime permission requests exist only from Android 6.0. Below that, the home requests
        // start at once.
        if (SystemUtils.isMarshmallow()) {
            //检测权限
            checkPermissionAndThenLoad();
        } else {
            //不需要动态权限申请
            initHomeRequest();
        }
        // The install callback only logs what the SDK returns; it drives no navigation.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String channel = appData.getChannel();
                String data = appData.getData();
                MyLogger.i("OpenInstall", "onInstall---" + appData.toString());
            }
        });
        // Handles a wake-up carried by the launching intent. onNewIntent repeats this for intents
        // delivered later to a running instance.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
    }

    private void showJiaYinMainFragment() {
        jiaYinMainFragment = new JiaYinMainFragment();
        jiaYinMainFragment.show(getSupportFragmentManager(), "jiaYinMainFragment");
    }

    /**
     * Routes a wake-up payload to a detail screen. The data string is parsed as JSON and must hold
     * name and scheme_id. For example, {"name":"book","scheme_id":"42"} opens the audio player
     * with bookid 42, "compilation" opens the purchase screen with compilation_id, and "lesson"
     * opens the class detail with class_id. Any other name, or an empty scheme_id, opens nothing.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            if (!UIUtils.isNullOrEmpty(appData.toString())) {
                String channel = appData.getChannel();
                String data = appData.getData();
                MyLogger.i("OpenInstall", "onWakeUp---" + appData.toString());
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String name = jsonObject.getString("name");
                    String scheme_id = jsonObject.getString("scheme_id");
                    MyLogger.i("OpenInstall", "name---" + name + "---scheme_id---" + scheme_id);
                    if (name.equals("book") && !UIUtils.isNullOrEmpty(scheme_id)) {
                        startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                                .putExtra("bookid", Integer.parseInt(scheme_id)));
                    } else if (name.equals("compilation") && !UIUtils.isNullOrEmpty(scheme_id)) {
                        startActivity(new Intent(activity, CollectionToBuyActivity.class)
                                .putExtra("compilation_id", Integer.parseInt(scheme_id)));
                    } else if (name.equals("lesson") && !UIUtils.isNullOrEmpty(scheme_id)) {
                        startActivity(new Intent(activity, EduClassDetailActivity.class)
                                .putExtra("class_id", Integer.parseInt(scheme_id)));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Passes intents delivered to this already existing instance to the same wake-up adapter
        // that initData used for the launch intent.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter field is dropped, and both dialog fields are dismissed if set and then
        // released.
        wakeUpAdapter = null;
        if (dialog != null) {
            dialog.dialogDismiss();
            dialog = null;
        }
        if (versionDialog != null) {
            versionDialog.dialogDismiss();
            versionDialog = null;
        }
    }

    /**
     * 获取设备详细信息
     */
    private String getDeviceInfo() {
        // Builds a report with one labelled android.os.Build value per line; the last entry has no
        // trailing newline.
        StringBuffer sb = new StringBuffer();
        sb.append("-----设备信息----\n");
        sb.append("主板：" + android.os.Build.BOARD + "\n");
        sb.append("系统启动程序版本号：" + android.os.Build.BOOTLOADER + "\n");
        sb.append("系统定制商：" + android.os.Build.BRAND + "\n");
        sb.append("cpu指令集： " + android.os.Build.CPU_ABI + "\n");
        sb.append("cpu指令集2 " + android.os.Build.CPU_ABI2 + "\n");
        sb.append("设置参数：" + android.os.Build.DEVICE + "\n");
        sb.append("显示屏参数：" + android.os.Build.DISPLAY + "\n");
        sb.append("无线电固件版本：" + android.os.Build.getRadioVersion() + "\n");
        sb.append("硬件识别码：" + android.os.Build.FINGERPRINT + "\n");
        sb.append("硬件名称：" + android.os.Build.HARDWARE + "\n");
        sb.append("HOST；" + android.os.Build.HOST + "\n");
        sb.append("修订版本列表：" + android.os.Build.ID + "\n");
        sb.append("硬件制造商：" + android.os.Build.MANUFACTURER + "\n");
        sb.append("版本：" + android.os.Build.MODEL + "\n");
        sb.append("硬件序列号：" + android.os.Build.SERIAL + "\n");
        sb.append("手机制造商：" + android.os.Build.PRODUCT + "\n");
        sb.append("描述Build的标签：" + android.os.Build.TAGS + "\n");
        sb.append("TIME；" + android.os.Build.TIME + "\n");
        sb.append("builder类型：" + android.os.Build.TYPE + "\n");
        sb.append("USER；" + android.os.Build.USER);
        return sb.toString();
    }

    /**
     * 创建目录并请求首页数据
     */
    private void initHomeRequest() {
        // Directory creation needs the storage permission, so this runs only after the permission
        // check passes or on devices below Android 6.0.
        createAppDir(this);
        // Each request reports back through the shared handler under its own request code.
        requestUserInfo();
        requestBabyList();
        requestVersionUpdate();
        // Shown last, on top of the home tab built in initView.
        showJiaYinMainFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragmentView() {
        manager = getSupportFragmentManager();
        // Home is the default tab.
        selectFragment(R.id.image_home);
    }

    /**
     * 检查版本更新
     */
    private void requestVersionUpdate() {
        // The progress dialog shown here is dismissed by the handler when a reply arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        int curVersonCode = UIUtils.getVersionCode(activity);
        // The installed version code and the channel meta-data value become the last two path
        // segments. For example, version 24 on channel "abc" requests .../24/abc.
        String channelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL");
        MyLogger.i("quaryVersonCode", "curVersonCode==" + curVersonCode + " channelNumber==" + channelNumber);
        InterfaceManager.executeHttpGetRequest(handler, "https://wx.service.example/api/jiayin_versionupdate/" + curVersonCode + "/" + channelNumber, InterfaceManager.REQUEST_KIDSHD_VERSIONUPDATE);
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // When no user id and app token are cached, nothing is sent and no progress dialog
        // appears.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://wx.service.example/api/kids_userinfo", params, InterfaceManager.REQUEST_KIDS_USERINFO);
        }
    }

    /*
    baby列表
     */
    private void requestBabyList() {
        // Same guard as requestUserInfo: without cached credentials, nothing is sent.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(HomeActivity.this).showProgressDialog(HomeActivity.this);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://wx.service.example/api/kids_childlist", params, InterfaceManager.REQUEST_KIDS_CHILDLIST);
        }

    }

    /*
    创建baby
     */
    private void requestCreateChild() {
        // Called when a logged-in user taps the child avatar and no current child is stored. The
        // reply carries the new child's kids_id.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(HomeActivity.this).showProgressDialog(HomeActivity.this);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://wx.service.example/api/kids_createchild", params, InterfaceManager.REQUEST_KIDS_CREATECHILD);
        }
    }

    /**
     * One handler receives the replies of all four request types. It is created during activity
     * construction on the main thread, so it runs on the main looper and may touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed on every reply, whatever its code.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // Each reply carries the raw response body as a String in msg.obj, and msg.what is the
            // request code given when the request was sent.
            String result = (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_USERINFO---" + result);
                    PersonalInfoBean personalInfoBean = gson.fromJson(result, PersonalInfoBean.class);
                    // Unless the reply parses with code 1 and a non-null info object, the VIP flag
                    // and the avatar stay untouched.
                    if (personalInfoBean == null || personalInfoBean.getCode() != 1 || personalInfoBean.getInfo() == null) {
                        break;
                    }
                    infoBean = personalInfoBean.getInfo();
                    GlideTools.get().loadCircularPic(activity, infoBean.getAvatar(), iv_avatar);
                    // is_vip 0 clears the global VIP flag and offers the open-VIP dialog; any
                    // other value sets the flag. User info is re-requested on every login event,
                    // so a non-VIP user sees the dialog again after each login.
                    if (infoBean.getIs_vip() == 0) {
                        HttpConstant.USER_IS_OPEN_VIP = false;
                        showPopOpenVip();
                    } else {
                        HttpConstant.USER_IS_OPEN_VIP = true;
                    }
                    break;
                case InterfaceManager.REQUEST_KIDSHD_VERSIONUPDATE:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_VERSIONUPDATE---" + result);
                    try {
                        VersonUpdateData versonUpdateData = gson.fromJson(result, VersonUpdateData.class);
                        if (versonUpdateData != null) {
                            // The dialog appears only when one of these two checks passes, info is
                            // present, the server version is newer and remind is set. For example,
                            // server version_no 25 against installed 24 with remind 1 shows it,
                            // while remind 0, or version_no 24, shows nothing.
                            if (versonUpdateData.getCode() == 200 || versonUpdateData.getMsg().equals("found")) {
                                VersonUpdateData.InfoBean info = versonUpdateData.getInfo();
                                if (info != null) {
                                    int curversionCode = UIUtils.getVersionCode(activity);
                                    int versionCode = info.getVersion_no();
                                    int remind = info.getRemind();
                                    if (versionCode > curversionCode && remind == 1) {
                                        showVersionUpdatePop(info);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during parsing or these checks is printed, and the reply
                        // is dropped without a dialog.
                        e.printStackTrace();
                    }

                    break;
                case InterfaceManager.REQUEST_KIDS_CHILDLIST:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_CHILDLIST---" + result);
                    BabyListBean babyListBean = gson.fromJson(result, BabyListBean.class);
                    if (babyListBean != null) {
                        if (babyListBean.getCode() == 1) {
                            if (babyListBean.getInfo() != null) {
                                // With code 1 and at least one child, two cases follow. If a
                                // current child id is already stored, only its stored avatar is
                                // drawn; otherwise the first child in the list becomes current.
                                if (babyListBean.getInfo().size() >= 1) {
                                    if (!TextUtils.isEmpty(Preferences.getCurrentKidsid())) {
                                        Glide.with(activity)
                                                .load(Preferences.getCurrentKidsidAvatar())
                                                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                                                .into(imageHead);
                                    } else {
                                        Glide.with(activity)
                                                .load(babyListBean.getInfo().get(0).getAvatar_small())
                                                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                                                .into(imageHead);
                                        // Stores the first child, then posts UpdateBabyIdEvent
                                        // with isChangeHead false. This activity's
                                        // onRecvNativeMessage, like any other subscriber, then
                                        // picks up the new id without switching tabs.
                                        Preferences.setCurrentKidsid(babyListBean.getInfo().get(0).getUser_id());
                                        Preferences.setCurrentKidsidAvatar(babyListBean.getInfo().get(0).getAvatar_small());
                                        EventBus.getDefault().post(new UpdateBabyIdEvent(true, babyListBean.getInfo().get(0).getUser_id(), false));
                                    }
                                }
                            }
                        } else {
                            // Any code other than 1 clears the stored child id and avatar. A
                            // code-1 reply with an empty or null list changes nothing.
                            Preferences.setCurrentKidsid("");
                            Preferences.setCurrentKidsidAvatar("");
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_CREATECHILD:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_CREATECHILD---" + result);
                    CreateChildDataBean createChildDataBean = gson.fromJson(result, CreateChildDataBean.class);
                    if (createChildDataBean != null) {
                        // Code 1 opens the archive screen for the new child; any other code shows
                        // the server's message as a toast.
                        if (createChildDataBean.getCode() == 1) {
                            startActivity(new Intent(activity, CreateBabyArchivesActivity.class).
                                    putExtra("kidsid", createChildDataBean.getKids_id()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage(createChildDataBean.getMsg());
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Bookcase and the child tab require login and send other users to the not-logged-in screen.
     * Home and search open freely, the settings icon shows the popup under the navigation bar, and
     * the avatar reopens the main dialog fragment.
     */
    @OnClick({R.id.image_bookcase, R.id.image_head, R.id.image_home, R.id.image_search, R.id.image_setting,R.id.ll_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_bookcase:
                if (UIUtils.isLogin(activity)){
                    selectFragment(R.id.image_bookcase);
                }else {
                    startActivity(new Intent(this, NotLoginActivity.class));
                }
                break;
            case R.id.image_head:
                if (UIUtils.isLogin(activity)){

                    // With a current child, shows that child's tab; without one, it asks the
                    // server to create a child first.
                    if (!TextUtils.isEmpty(Preferences.getCurrentKidsid())) {
                        selectFragment(R.id.image_head);
                    } else {
                        requestCreateChild();
                    }
                }else {
                    startActivity(new Intent(this, NotLoginActivity.class));
                }
                break;
            case R.id.image_home:
                selectFragment(R.id.image_home);
                break;
            case R.id.image_search:
                selectFragment(R.id.image_search);
                break;
            case R.id.image_setting:
                showRightPop(rlNavibar);
                break;
            case R.id.ll_avatar:
                showJiaYinMainFragment();
                break;
        }
    }

    /**
     * 显示Fragment
     */
    private void selectFragment(int viewId) {
        // goneFragment hides all fragments in its own transaction and commits it first. The add or
        // show below goes into this second transaction, committed at the end.
        FragmentTransaction beginTransaction = manager.beginTransaction();
        goneFragment();
        switch (viewId) {
            // Each case creates and adds its fragment on first selection and only shows it
            // afterwards, so the same instance is reused across tab switches. An id outside these
            // four cases leaves every fragment hidden.
            case R.id.image_bookcase:
                if (bookCaseFragment == null) {
                    bookCaseFragment = new BookCaseFragment();
                    beginTransaction.add(R.id.frag_group, bookCaseFragment);
                } else {
                    beginTransaction.show(bookCaseFragment);
                }
                break;
            case R.id.image_head:
                if (currentRoleInfoFragment == null) {
                    currentRoleInfoFragment = new CurrentRoleInfoFragment();
                    beginTransaction.add(R.id.frag_group, currentRoleInfoFragment);
                } else {
                    beginTransaction.show(currentRoleInfoFragment);
                }
                break;
            case R.id.image_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    beginTransaction.add(R.id.frag_group, homeFragment);
                } else {
                    beginTransaction.show(homeFragment);
                }
                break;
            case R.id.image_search:
                if (searchBookFragment == null) {
                    searchBookFragment = new SearchBookFragment();
                    beginTransaction.add(R.id.frag_group, searchBookFragment);
                } else {
                    beginTransaction.show(searchBookFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets this run even after the activity state was saved, for
        // example when an event arrives while the activity is in the background. The trade-off is
        // that the change can be lost when the state is restored.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    private void goneFragment() {
        FragmentTransaction beginTransaction = manager.beginTransaction();
        // Hides every fragment created so far; null ones have never been added and are skipped.
        if (currentRoleInfoFragment != null) {
            beginTransaction.hide(currentRoleInfoFragment);
        }
        if (homeFragment != null) {
            beginTransaction.hide(homeFragment);
        }
        if (searchBookFragment != null) {
            beginTransaction.hide(searchBookFragment);
        }
        if (bookCaseFragment != null) {
            beginTransaction.hide(bookCaseFragment);
        }

        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Built once from initView and reused on each settings tap.
     */
    private void initAbovePop() {
        mAbovePop = EasyPopup.create()
                .setContentView(this, R.layout.layout_any)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup popup) {
                        view.findViewById(R.id.tv_parent_set).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickedView) {
                                // Both items dismiss the popup before navigating. Parent settings
                                // require a login, while system settings do not.
                                popup.dismiss();
                                if (UIUtils.isLogin(activity)){
                                    startActivity(new Intent(HomeActivity.this, ParentSetActivity.class));
                                }else {
                                    startActivity(new Intent(activity, NotLoginActivity.class));
                                }
                            }
                        });
                        view.findViewById(R.id.tv_system_set).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickedView) {
                                popup.dismiss();
                                startActivity(new Intent(HomeActivity.this, SystemSettingActivity.class));
                            }
                        });
                    }
                })
                .apply();
    }


    /**
     * 显示弹出框
     */
    private void showRightPop(View view) {
        // Anchors the popup below the navigation bar, aligned to its right side.
        mAbovePop.showAtAnchorView(view, BasePopup.VERTICAL_ALIGN_BOTTOM, BasePopup.HORIZONTAL_RIGHT);
    }

    private CustomDialog versionDialog;

    /**
     * Builds the update dialog from the server info, with setCancel(false).
     */
    private void showVersionUpdatePop(VersonUpdateData.InfoBean infobean) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_version_update_pop, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(infobean.getContent());
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // force 1 hides the cancel button, so the only choice left is to update; any other value
        // shows it.
        if (infobean.getForce() == 1) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listeners read versionDialog only when clicked, by which time the assignment
                // below has run.
                versionDialog.dialogDismiss();
            }
        });
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                versionDialog.dialogDismiss();
                // Dismisses the dialog, then passes version_url to VersonUtils.onLoadApk with this
                // activity as context.
                VersonUtils.getVersonUtils().onLoadApk(infobean.getVersion_url(), activity);
            }
        });


        versionDialog = new CustomDialog(this)
                .setView(view)
                .setWidAndhei(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancel(false)
                .build();
    }

    /**
     * Kept in a field so that the click listeners and onDestroy can dismiss it.
     */
    private CustomDialog dialog;

    /**
     * Each call builds a new dialog and overwrites the field.
     */
    private void showPopOpenVip() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_home_open_vip_pop, null);
        View view_close = view.findViewById(R.id.view_close);
        View view_open_vip = view.findViewById(R.id.view_open_vip);

        dialog = new CustomDialog(this)
                .setView(view)
                .setWidAndhei(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancel(false)
                .build();
        view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
            }
        });
        view_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
                startActivity(new Intent(activity, OpenVipActivity.class));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @SuppressLint("CheckResult")
    private void checkPermissionAndThenLoad() {
        // RxPermissions emits one boolean for the whole list, and it is true only when all four
        // permissions are granted.
        rxPermissions.request(mPermissionList)
                .subscribe(granted -> {
                    if (granted) {
                        initHomeRequest();
                    } else {
                        // On refusal, an indefinite Snackbar stays up, and its action runs this
                        // method again. The home requests therefore start only after a later full
                        // grant.
                        Snackbar snackbar = Snackbar.make(container, getResources().getString(R.string.permission_hint), Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(getResources().getString(R.string.sure), view -> checkPermissionAndThenLoad()).show();
                    }
                });
    }

    /**
     * 创建App文件目录
     */
    public void createAppDir(Context mContext) {
        // Both directories are created only when external storage is mounted and writable.
        // Otherwise, a long toast reports that the SD card is not writable and no directory is
        // made.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()) {
            TXFileUtils.createDir(Constants.APP_DIR);
            TXFileUtils.createDir(Constants.APK_DIR);
        } else {
            Toast.makeText(mContext, "SD卡不可写", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never closes the activity directly; exit decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Two presses within 2000 ms quit the app. For example, a press at 10000 ms after exitTime
        // 0 shows the hint and records 10000. A press at 11500 comes 1500 ms later, so it finishes
        // the activity and then ends the process with System.exit(0).
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            TXToastUtil.getInstatnce().showMessage("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Estimates the physical diagonal in inches by dividing the pixel diagonal by 160 times
     * density. For example, a 1920 by 1200 screen at density 1.5 has a diagonal of about 2264
     * pixels, and 2264 / 240 gives about 9.43 inches.
     */
    private String getDisplayMetricsInfo() {
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int densityDpi = displayMetrics.densityDpi;
        double diagonalPixels = Math.sqrt(Math.pow(width,2)+Math.pow(height,2));
        double screenSize =diagonalPixels/(DisplayMetrics.DENSITY_DEFAULT*density);
        return "width=="+width+"\n"+
                "height=="+height+"\n"+
                "density=="+density+"\n"+
                "densityDpi=="+densityDpi+"\n"+
                "diagonalPixels=="+diagonalPixels+"\n"+
                "screenSize=="+screenSize;

    }

}
