/*
 * Runs a fullscreen page that plays a FlashView animation, shows the signed-in user's avatar and
 * nickname, and lists featured books in a two-column grid. BaseActivity's hooks drive it: initView
 * sets up the grid and the settings popup, initData starts the animation and requests the book
 * list, and updateView loads the profile when a user is logged in. Both network replies arrive on
 * one Handler, which dismisses the shared progress dialog and then branches on msg.what. The grid
 * adapter holds the same list object the Handler refills, so that list must be changed in place
 * and not replaced.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.SelectedWorksAdapter;
import com.dradera.jiayinhd.entity.EduElitebookBean;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.GlideTools;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.PixelUtils;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;
import com.dradera.jiayinhd.widget.flashView.FlashView;
import com.dradera.jiayinhd.widget.popup.BasePopup;
import com.dradera.jiayinhd.widget.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemePageActivity extends BaseActivity {

    /**
     * Copied from the login cache in updateView; until a user logs in they stay 0 and empty.
     */
    private int user_id = 0;
    private String apptoken = "";
    /**
     * flashName is the first argument to FlashView.reload and animName the name passed to play,
     * both in startFlashAnimation.
     */
    private String flashName = "jiayin1920";
    private String animName = "jiayin";
    @BindView(R.id.flashview)
    FlashView mFlashView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Shared with SelectedWorksAdapter: the Handler clears and refills it, and the item click
     * listener indexes into it by adapter position.
     */
    private List<EduElitebookBean.ResultBean> list = new ArrayList<>();
    private SelectedWorksAdapter adapter;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    private PersonalInfoBean.InfoBean infoBean;
    private EasyPopup mAbovePop;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both requests show the progress dialog before sending, so every reply hides it
            // first, whatever its request code.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // The raw response body arrives as a String in msg.obj and is parsed with Gson per
            // request code.
            String retContent = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + retContent);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    PersonalInfoBean personalInfoBean = gson.fromJson(retContent, PersonalInfoBean.class);
                    // The profile counts as loaded only when code is 1; on any other code the
                    // avatar and nickname keep what they showed before.
                    if (1 == personalInfoBean.getCode()) {
                        infoBean = personalInfoBean.getInfo();
                        GlideTools.get().loadCircularPic(activity, infoBean.getAvatar(), iv_avatar);
                        tv_nickname.setText(infoBean.getNickname());
                    }
                    break;
                case InterfaceManager.REQUEST_EDU_ELITEBOOK:
                    EduElitebookBean eduElitebookBean = gson.fromJson(retContent, EduElitebookBean.class);
                    // Cleared before the code check, so a reply whose code is not 200 leaves an
                    // empty grid rather than stale books; notifyDataSetChanged runs in both cases.
                    list.clear();
                    if (200 == eduElitebookBean.getCode()) {
                        list.addAll(eduElitebookBean.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_page_layout;
    }

    @Override
    protected void initView() {
        // Hides the status bar so the animation and grid take the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initRecyclerView();
        initAbovePop();//初始化弹窗
    }

    @Override
    protected void initData() {
        startFlashAnimation(); //开始flash动画
        requestEduElitebook();
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
        // On each call with a logged-in user, the id and token are reread from the cache and the
        // profile is requested again; logged-out users keep the defaults and send nothing.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
            requestUserInfo();
        }
    }

    /**
     * 开始flash动画
     */
    public void startFlashAnimation() {
        // Loads the animation at the design DPI from PixelUtils, then scales it by the separate X
        // and Y factors PixelUtils reports for this screen.
        mFlashView.reload(flashName, "flashAnims", PixelUtils.getInstance(this).designDPI());
        mFlashView.setScale(PixelUtils.getInstance(this).getXScal(), PixelUtils.getInstance(this).getYScal());
        mFlashView.play(animName, 0);
    }

    private void initRecyclerView() {
        // Two books per row; the adapter is built over the shared list, which is still empty here.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new SelectedWorksAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Book type 0 opens the audio player and 1 the picture player, each given the book
                // id under the key "bookid"; any other type does nothing.
                int book_type = list.get(position).getBook_type();
                if (book_type == 0) {
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", list.get(position).getBook_id()));
                } else if (book_type == 1) {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", list.get(position).getBook_id()));
                }
            }
        });
    }

    private void requestUserInfo() {
        // Dialog shown here is dismissed by the Handler when the reply comes back.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", user_id);
        map.put("apptoken", apptoken);
        // POST carrying userid and apptoken; the reply reaches handler tagged
        // REQUEST_KIDS_USERINFO.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
    }

    private void requestEduElitebook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // GET with no parameters; the reply reaches handler tagged REQUEST_EDU_ELITEBOOK.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/edu_elitebook", InterfaceManager.REQUEST_EDU_ELITEBOOK);
    }

    @OnClick({R.id.iv_avatar, R.id.iv_jiayin_setting, R.id.iv_jiayin_home, R.id.tv_recommend_book, R.id.tv_live_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Only a logged-out user is sent to NotLoginActivity; tapping the avatar while
                // logged in does nothing.
                if (!UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            case R.id.iv_jiayin_setting://设置
                showRightPop(view);   //显示设置弹窗
                break;
            case R.id.iv_jiayin_home://返回
                finish();
                break;
            case R.id.tv_recommend_book://推荐书单
                // Opens the category list with a fixed title and tag id "2".
                startActivity(new Intent(this, CategoryBookListActivity.class).putExtra("bookCategoryType", "推荐书单").putExtra("tagId", "2"));
                break;
            case R.id.tv_live_class://直播课堂
                startActivity(new Intent(this, EduClassListActivity.class));
                break;
        }
    }

    /**
     * 初始化设置弹窗
     */
    private void initAbovePop() {
        //创建弹窗
        mAbovePop = EasyPopup.create()
                .setContentView(this, R.layout.layout_any)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup popup) {
                        // Each popup entry dismisses the popup before starting its screen; parent
                        // settings require login and otherwise send the user to NotLoginActivity,
                        // while system settings open either way.
                        View tv_parent_set = view.findViewById(R.id.tv_parent_set);
                        tv_parent_set.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                if (UIUtils.isLogin(activity)) {
                                    startActivity(new Intent(activity, ParentSetActivity.class));
                                } else {
                                    startActivity(new Intent(activity, NotLoginActivity.class));
                                }
                            }
                        });
                        View tv_system_setting = view.findViewById(R.id.tv_system_set);
                        tv_system_setting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                startActivity(new Intent(activity, SystemSettingActivity.class));
                            }
                        });
                    }
                })
                .apply();
    }

    /**
     * 显示设置弹窗
     */
    private void showRightPop(final View view) {
        //显示弹窗
        mAbovePop.showAtAnchorView(view, BasePopup.VERTICAL_ALIGN_BOTTOM, BasePopup.HORIZONTAL_RIGHT);
    }

    @Override
    public void onBackPressed() {
        // Back closes this page directly with finish instead of calling super.
        finish();
    }
}
