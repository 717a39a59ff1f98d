/*
 * Shows one picture-book collection the user has not bought yet and lets them buy it, open its
 * books, go to VIP signup or share it. updateView takes the cached login and sends two POST
 * requests, user info and collection info, through InterfaceManager. Both replies come back on
 * `handler`, keyed by request code, and fill the shared fields `infoBean`, `resultBean` and
 * `beanList`, which the click handlers then read. A purchase reply calls updateView again, so the
 * balance and paid state are fetched fresh before the success dialog opens. Sharing first asks
 * UMeng for platform authorization and shares only after that returns user data.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.CompilationBookAdapter;
import com.dradera.jiayinhd.entity.CompilationInfoBean;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.entity.ReqResultBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.DensityUtils;
import com.dradera.jiayinhd.utils.DoubleCompare;
import com.dradera.jiayinhd.utils.GlideRequestOptions;
import com.dradera.jiayinhd.utils.ImageFilter;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.utils.UMShareUtils;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 未购买的绘本套装页面 Activity
 */

public class CollectionToBuyActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.tv_compilation_name)
    TextView tvCompilationName;
    @BindView(R.id.tv_compilation_subtitle)
    TextView tvCompilationSubtitle;
    @BindView(R.id.iv_compilation_play)
    ImageView ivCompilationPlay;
    @BindView(R.id.tv_compilation_subscribe)
    TextView tvCompilationSubscribe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_open_vip)
    LinearLayout llOpenVip;

    /**
     * Stays 0, and apptoken stays "", while the user is not logged in. The collection request
     * still sends these values.
     */
    private int user_id = 0;  // 用户id
    private String apptoken = "";

    private CompilationBookAdapter adapter;

    /**
     * Null until a collection-info reply with code 200 arrives. The subscribe and share clicks
     * check it before use, and requestBuyCompilation reads its price fields.
     */
    private CompilationInfoBean.ResultBean resultBean;

    /**
     * initData always replaces the starting 4: with no "compilation_id" extra in the Intent,
     * getIntExtra returns the default, so the requests ask for compilation 0.
     */
    private int compilation_id = 4;

    /**
     * Set only from a user-info reply with code 1, so it stays null for guests. The subscribe and
     * VIP clicks do nothing while it is null.
     */
    private PersonalInfoBean.InfoBean infoBean;  // 个人信息

    /**
     * Written by the worker thread in returnBitMap and read on the main thread by myAvatorHandler
     * once message 0 arrives.
     */
    private Bitmap bitmap = null;

    /**
     * This is the list given to the adapter, so it is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<CompilationInfoBean.ResultBean.BookListBean> beanList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler= new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the progress dialog before any parsing, so it closes even when the reply
            // fails to parse.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj= (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);

            switch (msg.what)
            {
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    MyLogger.i("REQUEST_KIDS_USERINFO", "obj---" + obj);
                    PersonalInfoBean bean = gson.fromJson(obj, PersonalInfoBean.class);
                    // User info counts code 1 as success, while the collection and purchase
                    // replies count 200. With any other code, infoBean keeps its old value.
                    if (bean.getCode() == 1) {
                        infoBean = bean.getInfo();
                        // is_vip 1 hides the "open VIP" bar. Any other value shows it.
                        if (infoBean.getIs_vip() == 1) {
                            llOpenVip.setVisibility(View.GONE);
                        } else {
                            llOpenVip.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case InterfaceManager.REQUEST_APP_COMPILATION_INFO:
                    MyLogger.i("REQUEST_APP_COMPILATION_INFO", "obj--" + obj);

                    try {
                        CompilationInfoBean bean1 = gson.fromJson(obj, CompilationInfoBean.class);
                        // Clears the list before checking the code, so an error reply empties the
                        // grid and shows the server message as a toast.
                        beanList.clear();
                        if (bean1.getCode() == 200) {
                            resultBean = bean1.getResult();

                            // The cover image, blurred with radius 30, serves as the page backdrop
                            // behind the sharp book image loaded next.
                            Glide.with(activity)
                                    .load(resultBean.getCover())
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(30)))
                                    .into(ivCover);

                            Glide.with(activity)
                                    .load(resultBean.getBook_img())
                                    .apply(GlideRequestOptions.getInstance().normalRequestOption())
                                    .into(ivBookImg);

                            tvCompilationName.setText(resultBean.getCompilation_name());
                            tvCompilationSubtitle.setText(resultBean.getCompilation_subname());

                            // Hides the subtitle row when the subname is null or empty, so no
                            // blank line is left.
                            tvCompilationSubtitle.setVisibility(TextUtils.isEmpty(resultBean.getCompilation_subname()) ? View.GONE : View.VISIBLE );

                            // The button shows the price in 分贝, the same value that is compared
                            // with the user's balance and sent in the purchase request.
                            tvCompilationSubscribe.setText( ("订阅" + resultBean.getPrice_fenbei() + "分贝"));

                            if (!UIUtils.isNullOrEmpty(resultBean.getBook_list())) {
                                beanList.addAll(resultBean.getBook_list());
                            }

                        } else {
                            TXToastUtil.getInstatnce().showMessage(bean1.getMsg());
                        }

                        // Called on both the success and error paths. The catch below calls it
                        // too, so the grid always shows the cleared or refilled list.
                        adapter.notifyDataSetChanged();

                    }catch (Exception e){
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                    }

                    break;

                case InterfaceManager.REQUEST_APP_BUY_COMPILATION:
                    MyLogger.i("REQUEST_APP_BUY_COMPILATION", "response--" + obj);
                    ReqResultBean reqResultBean = gson.fromJson(obj, ReqResultBean.class);
                    if (reqResultBean.getCode() == 200) {
                        // A successful purchase runs updateView, which sends both requests again:
                        // the new user info brings the reduced balance and the new collection info
                        // brings the paid state. The success dialog is then shown.
                        updateView();
                        buySuccDialog();
                    } else {
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    }
                    break;

            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler myAvatorHandler=new Handler(){
        // Message 0 is posted by returnBitMap's thread after decoding. The image is blurred with
        // radius 5 and becomes the cover.
        public void handleMessage(android.os.Message msg) {
            if(msg.what==0){
                Bitmap blurBitmap = ImageFilter.blurBitmap(activity, bitmap, 5f);
                ivCover.setImageBitmap(blurBitmap);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        compilation_id = getIntent().getIntExtra("compilation_id", 0);
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();

        // Reads the credentials from the cache each time updateView runs, so a login made on
        // another screen is used when this page refreshes.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }

        requestUserInfo();
        requestCompilationinfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_buy_layout;
    }

    private void initRecyclerView() {
        // Three columns, scrolling vertically and not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false));
        adapter = new CompilationBookAdapter(activity, beanList);
        recyclerView.setAdapter(adapter);
        // Turns off nested scrolling, so the grid does not handle nested scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes beanList directly because the adapter shows that same list.
                // Type "book" opens the audio player and every other type opens the picture
                // player, both given the book id.
                if (beanList.get(position).getType().equals("book")) {
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                            .putExtra("bookid", beanList.get(position).getBook_id()));
                } else {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                            .putExtra("bookid", beanList.get(position).getBook_id()));
                }
            }
        });
    }

    private void requestUserInfo() {
        // Guests send no request, so infoBean stays null and the VIP bar keeps the visibility set
        // in the layout.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

            Map<String, Object> maps = new HashMap<>();
            maps.put("userid", user_id);
            maps.put("apptoken", apptoken);
            InterfaceManager.executeHttpPostRequest(handler, "https://wx.kidsapp.example/api/kids_userinfo", maps, InterfaceManager.REQUEST_KIDS_USERINFO);
        }
    }

    private void requestCompilationinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

        Map<String, Object> maps = new HashMap<>();
        // Sent for guests too, with user_id 0 and an empty apptoken.
        maps.put("user_id", user_id);
        maps.put("apptoken", apptoken);
        maps.put("compilation_id", compilation_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.kidsapp.example/api/app_compilationinfo", maps, InterfaceManager.REQUEST_APP_COMPILATION_INFO);
    }

    private void requestBuyCompilation() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

        Map<String, Object> maps = new HashMap<>();
        maps.put("user_id", user_id);
        maps.put("apptoken", apptoken);
        maps.put("compilation_id", compilation_id);
        // Needs resultBean to be non-null. Its only caller, the subscribe click, checks this
        // first.
        maps.put("price_id", resultBean.getPrice_id());
        maps.put("price_fenbei", resultBean.getPrice_fenbei());
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.kidsapp.example/api/app_buycompilation", maps, InterfaceManager.REQUEST_APP_BUY_COMPILATION);
    }

    @OnClick({R.id.iv_retreat, R.id.iv_compilation_play, R.id.tv_compilation_subscribe, R.id.tv_open_vip, R.id.iv_buy_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retreat:
                finish();
                break;

            case R.id.iv_compilation_play:
                // Does nothing before the list has loaded or when the collection has no books.
                // Otherwise it opens the first book, using the same type rule as a grid tap.
                if (beanList.isEmpty()) {
                    break;
                }
                if (beanList.get(0).getType().equals("book")){
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", beanList.get(0).getBook_id()));
                } else {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", beanList.get(0).getBook_id()));
                }
                break;

            case R.id.tv_compilation_subscribe:
                // Guests go to NotLoginActivity. A logged-in user is handled only once both
                // replies have arrived, and a user who has already paid (is_pay 1) just sees a
                // toast.
                if (UIUtils.isLogin(activity)) {
                    if (resultBean != null && infoBean != null) {
                        if (resultBean.getIs_pay() != 1) {
                            // Sends the purchase when DoubleCompare.compare of the price against
                            // the user's balance returns anything but -1. For -1 it shows a "not
                            // enough 分贝" toast and opens OpenVipActivity.
                            if (DoubleCompare.compare(new BigDecimal(resultBean.getPrice_fenbei()), new BigDecimal(infoBean.getFenbei())) != -1) {
                                requestBuyCompilation();
                            } else {
                                TXToastUtil.getInstatnce().showMessage("分贝不足，开通VIP绘本畅享阅读");
                                startActivity(new Intent(activity, OpenVipActivity.class));
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage("已购买过");
                        }
                    }
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;

            case R.id.tv_open_vip:
                if (UIUtils.isLogin(activity)) {
                    // Only a known non-VIP (is_vip exactly 0) is sent to OpenVipActivity. While
                    // user info is missing, the tap does nothing.
                    if (infoBean != null && infoBean.getIs_vip() == 0) {
                        startActivity(new Intent(activity, OpenVipActivity.class));
                    }
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;

            case R.id.iv_buy_share:
                // Sharing needs the collection title, outline and image, so nothing opens before
                // the collection has loaded.
                if (resultBean != null) {
                    showSharePop();
                }
                break;
        }
    }

    private void buySuccDialog() {
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        // Touching outside the dialog does not close it, but the back key does, as does the close
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);

        View dialogView = View.inflate(activity, R.layout.dialog_buy_compilation_succ, null);
        window.setContentView(dialogView);
        // Stretches the window to full screen so the dialog layout covers the whole page.
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        dialogView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 得到网络图片的Bitmap对象
     */
    public Bitmap returnBitMap(final String url){
            // Downloads and decodes the image on a new thread, then posts message 0 to
            // myAvatorHandler, which blurs it into ivCover. The value returned is whatever
            // `bitmap` held when this method was called.
            new Thread(() -> {
                URL imgUrl = null;
                try {
                    imgUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    Message msg=new Message();
                    msg.what=0;
                    myAvatorHandler.sendMessage(msg);
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }).start();
            return bitmap;
    }

    private void showSharePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_book, null);
        // The dialog takes 4/5 of the screen in each direction, multiplied before dividing in
        // integer math: a screen 1080 pixels wide gives 1080*4/5 = 864.
        CustomDialog customDialog = new CustomDialog(this)
                .setView(view)
                .setWidAndhei(
                        DensityUtils.screenWidth(this) * 4/5,
                        DensityUtils.screenHeight(this) * 4/5
                )
                .setCancel(true)
                .build();

        //分享到微信好友
        view.findViewById(R.id.layout_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
                // Every share option closes the dialog first. The shared link carries
                // compilation_id as scheme_id, with the collection name as title, the outline as
                // description and book_img as thumbnail.
                shareLoginUmeng(activity,
                        SHARE_MEDIA.WEIXIN,
                        "http://wx.kidsapp.example/kidshd_callapp?name=compilation&scheme_id=" + compilation_id,
                        resultBean.getCompilation_name(),
                        resultBean.getOutline(),
                        resultBean.getBook_img());
            }
        });


        //分享到朋友圈
        view.findViewById(R.id.layout_share_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
                shareLoginUmeng(activity,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        "http://wx.kidsapp.example/kidshd_callapp?name=compilation&scheme_id=" + compilation_id,
                        resultBean.getCompilation_name(),
                        resultBean.getOutline(),
                        resultBean.getBook_img());
            }
        });

        //分享到微博
        view.findViewById(R.id.layout_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
                shareLoginUmeng(activity,
                        SHARE_MEDIA.SINA,
                        "http://wx.kidsapp.example/kidshd_callapp?name=compilation&scheme_id=" + compilation_id,
                        resultBean.getCompilation_name(),
                        resultBean.getOutline(),
                        resultBean.getBook_img());
            }
        });

        //关闭半透明窗体
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
            }
        });
    }

    /**
     * 推荐分享：首先登录 微信，微博获取授权信息
     *
     * @param activity    上下文
     * @param shareMedia  分享平台 微信，微信朋友圈，微博
     * @param shareUrl    分享url
     * @param shareTitle  url标题
     * @param shareDesc   内容
     * @param shareImgUrl 网络图标 url
     */
    public void shareLoginUmeng(final Activity activity,
                                final SHARE_MEDIA shareMedia,
                                final String shareUrl,
                                final String shareTitle,
                                final String shareDesc,
                                final String shareImgUrl) {
        // Sharing to WeChat Moments also requires the WeChat client. If the needed client is
        // missing, a toast is shown and nothing else happens.
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE){    //判断微信客户端
            if (!UMShareAPI.get(this).isInstall(activity, SHARE_MEDIA.WEIXIN)){
                TXToastUtil.getInstatnce().showMessage("请先安装微信客户端");
                return;
            }
        } else if (shareMedia == SHARE_MEDIA.SINA){   //判断微博客户端
            if (!UMShareAPI.get(this).isInstall(activity, SHARE_MEDIA.SINA)){
                TXToastUtil.getInstatnce().showMessage("请先安装微博客户端");
                return;
            }
        }
        // Authorization comes first: getPlatformInfo opens the platform's login, and the share
        // starts only from onComplete.
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                MyLogger.i("getPlatformInfo", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
                MyLogger.i("getPlatformInfo", "onComplete=" + JSON.toJSONString(stringStringMap));
                // Shares only when the platform returned a non-empty user-info map. A null or
                // empty map, an error or a cancel only logs.
                if (stringStringMap != null && stringStringMap.size() > 0) {
                    //授权成功,分享
                    UMShareUtils.shareWeb(activity,
                            shareUrl,
                            shareTitle,
                            shareDesc,
                            shareImgUrl,
                            shareMedia);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLogger.i("getPlatformInfo", "onError--" + JSON.toJSONString(throwable));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLogger.i("getPlatformInfo", "onCancel");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the UMAuthListener set up in shareLoginUmeng gets
        // the outcome of the platform's authorization screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
