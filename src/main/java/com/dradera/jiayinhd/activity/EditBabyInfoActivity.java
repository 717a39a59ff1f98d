/*
 * Shows and edits one child's profile: the kid id comes from the launching intent, the profile is
 * fetched on start, and the reply fills the avatar, the nickname and two single-choice grids for
 * sex and age. Both network calls post their JSON reply to the shared handler, keyed by request
 * code, which parses it and either fills the screen or finishes after a save. The fields
 * selectedSex, babyAge and photoId carry the current choices between the click handlers, the
 * avatar picker result and the save request. Saving first checks that the nickname, sex and age
 * are set.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.SelectBabyAgeAdapter;
import com.dradera.jiayinhd.adapter.SelectBabySexAdapter;
import com.dradera.jiayinhd.entity.BabyInfoBean;
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.entity.SelectBabyAgeBean;
import com.dradera.jiayinhd.entity.SelectBabySexBean;
import com.dradera.jiayinhd.event.ParentSetEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.GlideRequestOptions;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The sex and age lists start empty and are filled only by setBabyInfo once the profile reply
 * arrives, so the grids stay blank until then.
 */
public class EditBabyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.edit_nickname)
    EditText editNickname;
    @BindView(R.id.sexRecyclerView)
    RecyclerView sexRecyclerView;
    @BindView(R.id.ageRecyclerView)
    RecyclerView ageRecyclerView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private SelectBabySexAdapter selectBabySexAdapter;
    private List<SelectBabySexBean> babySexBeanList = new ArrayList<>();
    private SelectBabyAgeAdapter selectBabyAgeAdapter;
    private List<SelectBabyAgeBean> babyAgeBeanList = new ArrayList<>();

    private String kidsid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_baby_info_layout;
    }

    @Override
    protected void initView() {
        tv_title.setText("编辑档案");

        // Stays null if the launching intent has no "kidsid" extra, and that value is sent as-is
        // in both requests.
        kidsid = getIntent().getStringExtra("kidsid");
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        // Runs after initView and before initData in the base class's lifecycle.
        viewCtr.showDragView();
    }

    @Override
    protected void initData() {
        requestBabyInfo();
    }

    private void initRecyclerView() {
        // Two columns for the sex grid and five for the age grid, matching the number of labels
        // each row should hold.
        sexRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        selectBabySexAdapter = new SelectBabySexAdapter(this, babySexBeanList);
        sexRecyclerView.setAdapter(selectBabySexAdapter);
        selectBabySexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every item before checking the tapped one keeps at most one sex checked
                // at a time.
                for (SelectBabySexBean babySexBean : babySexBeanList) {
                    babySexBean.setChecked(false);
                }
                babySexBeanList.get(position).setChecked(true);
                selectBabySexAdapter.notifyDataSetChanged();

                // Any label other than the boy label maps to 2, so with two labels, tapping the
                // second gives selectedSex = 2.
                if (babySexBeanList.get(position).getSex().equals("男孩")) {
                    selectedSex = 1;
                } else {
                    selectedSex = 2;
                }
            }
        });

        ageRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        selectBabyAgeAdapter = new SelectBabyAgeAdapter(this, babyAgeBeanList);
        ageRecyclerView.setAdapter(selectBabyAgeAdapter);
        selectBabyAgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (SelectBabyAgeBean babyAgeBean : babyAgeBeanList) {
                    babyAgeBean.setChecked(false);
                }
                // The age is kept as the label text itself and is sent to the server in that form.
                babyAgeBeanList.get(position).setChecked(true);
                selectBabyAgeAdapter.notifyDataSetChanged();

                // 设置年龄状态
                babyAge = babyAgeBeanList.get(position).getAge();
            }
        });
    }

    /**
     * Does nothing when no user session is cached. Otherwise it shows the progress dialog, which
     * the handler dismisses when the reply arrives.
     */
    private void requestBabyInfo() {
        if (null != UseridTokenCache.getUseridTokenCache(activity).getDataBean()) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

            Map<String, Object> map = new HashMap<>();
            map.put("kidsid", kidsid);
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kidshd_kidsinfo",
                    map, InterfaceManager.REQUEST_KIDSHD_KIDSINFO);
        }
    }

    /**
     * Sends the current form state. Sex goes as the int code, age as the label string, and avatar
     * as whatever photoId holds at the time.
     */
    private void requestSaveBabyInfo() {
        if (null != UseridTokenCache.getUseridTokenCache(activity).getDataBean()) {
            DialogProgressHelper.getInstance(this).showProgressDialog(this);

            Map<String, Object> map = new HashMap<>();
            map.put("kidsid", kidsid);
            map.put("name", editNickname.getText().toString());
            map.put("sex", selectedSex);
            map.put("age", babyAge);
            map.put("avatar", photoId);
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kidshd_saveinfo",
                    map, InterfaceManager.REQUEST_KIDSHD_SAVEINFO);
        }
    }

    /**
     * Holds the last profile fetched, and setBabyInfo reads from it.
     */
    private BabyInfoBean.InfoBean infoBean;
    private String babySex = "";
    /**
     * The "not set" sentinel, also checked by the save validation, so save is refused until an age
     * is chosen.
     */
    private String babyAge = "未设置";
    /**
     * Stays 0 until the profile loads or a sex is tapped, and 0 blocks saving.
     */
    private int selectedSex = 0; //1-男孩 2-女孩
    private String photoId = "";

    /**
     * Copies the fetched profile into the form and rebuilds both grids from the string arrays.
     * Items are appended, not replaced, to lists the adapters already hold.
     */
    private void setBabyInfo() {
        // photoId starts as the server's avatar value, so saving without picking a new avatar
        // sends that value back.
        this.photoId = infoBean.getAvatar();
        Glide.with(activity).load(infoBean.getAvatar())
                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into(this.ivAvatar);

        this.editNickname.setText(infoBean.getNickname());

        // Any sex code other than 1, such as 0 or 3, is treated as the girl label with selectedSex
        // 2.
        if (infoBean.getSex() == 1) {
            this.babySex = "男孩";
            this.selectedSex = 1;
        } else {
            this.babySex = "女孩";
            this.selectedSex = 2;
        }

        List<String> sexList = Arrays.asList(getResources().getStringArray(R.array.sex_text));
        for (int i = 0; i < sexList.size(); i++) {
            SelectBabySexBean selectBabySexBean = new SelectBabySexBean();
            selectBabySexBean.setSex(sexList.get(i));
            if (this.babySex.equals(sexList.get(i))) {
                selectBabySexBean.setChecked(true);
            } else {
                selectBabySexBean.setChecked(false);
            }
            this.babySexBeanList.add(selectBabySexBean);
        }
        selectBabySexAdapter.notifyDataSetChanged();

        // A missing age falls back to the sentinel. An age that matches no entry in age_text
        // leaves every age item unchecked.
        this.babyAge = infoBean.getAge() == null ? "未设置" : infoBean.getAge();

        List<String> ageList = Arrays.asList(getResources().getStringArray(R.array.age_text));
        for (int i = 0; i < ageList.size(); i++) {
            SelectBabyAgeBean selectBabyAgeBean = new SelectBabyAgeBean();
            selectBabyAgeBean.setAge(ageList.get(i));
            if (this.babyAge.equals(ageList.get(i))) {
                selectBabyAgeBean.setChecked(true);
            } else {
                selectBabyAgeBean.setChecked(false);
            }
            this.babyAgeBeanList.add(selectBabyAgeBean);
        }
        selectBabyAgeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.image_back, R.id.iv_avatar, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.iv_avatar:
                // Request code 100 is the one onActivityResult checks for when the picker returns.
                startActivityForResult(new Intent(this, SelectHeaderPhotoActivity.class).putExtra("isEditBabyInfo", true), 100);
                break;
            case R.id.tv_save:
                // Checks run in order and stop at the first failure: empty nickname, then no sex,
                // then the age still set to the sentinel.
                if (TextUtils.isEmpty(editNickname.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("填写宝贝昵称");
                    return;
                } else if (selectedSex == 0) {
                    TXToastUtil.getInstatnce().showMessage("请选择宝贝性别");
                    return;
                } else if (TextUtils.equals("未设置", babyAge)) {
                    TXToastUtil.getInstatnce().showMessage("请选择宝贝年龄");
                    return;
                }

                requestSaveBabyInfo();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Dismissed before the reply is parsed, so the dialog closes for every message, even
            // when the body fails to parse or has a non-1 code.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            String obj = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_KIDSINFO: // baby info request
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_KIDSINFO---" + obj);
                    // A null result, for example from an empty body, is skipped without any toast.
                    BabyInfoBean babyInfoBean = gson.fromJson(obj, BabyInfoBean.class);
                    if (null != babyInfoBean) {
                        // A code of 1 means success. Any other code shows the server's msg.
                        if (babyInfoBean.getCode() == 1) {
                            infoBean = babyInfoBean.getInfo();
                            setBabyInfo();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(babyInfoBean.getMsg());
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDSHD_SAVEINFO: // save info request
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_SAVEINFO---" + obj);
                    RequestStatusBean requestStatusBean = gson.fromJson(obj, RequestStatusBean.class);
                    if (null != requestStatusBean) {
                        if (requestStatusBean.getCode() == 1) {
                            // Posting ParentSetEvent(true) lets subscribers refresh before this
                            // screen closes.
                            EventBus.getDefault().post(new ParentSetEvent(true));
                            finish();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(requestStatusBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Resource id of the locally chosen avatar image. It is 0 when no mipmap matches the name.
     */
    private int drawableId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 from the picker launched with 100 counts as a selection. Other
        // results leave the avatar unchanged.
        if (resultCode == 2 && requestCode == 100) {
            this.photoId = data.getStringExtra("photoId");
            // The drawable is looked up by name, so photoId "3" resolves the mipmap "avatar3_2x"
            // in this package.
            drawableId = activity.getResources().getIdentifier("avatar" + photoId + "_2x",
                    "mipmap", activity.getPackageName());
            Glide.with(activity).load(drawableId)
                    .apply(GlideRequestOptions.getInstance().normalRequestOption())
                    .into(this.ivAvatar);
        }
    }
}
