/*
 * Collects a problem report made of text, a phone number and up to three images picked through
 * ImageSelector. Picked paths arrive in onActivityResult, become UserViewInfo items in
 * mThumbViewInfoList, and are shown by ImageAdapter. isCanAddUploadPhotos shows or hides the list
 * and the add button based on how many images there are. On commit, a logged-in user who has text,
 * at least one image and a phone gets requestErrorreport, which posts the form and images. handler
 * then toasts the reply's msg and finishes on code 1. Deletions come back from the adapter through
 * onDeleteClick.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.ImageAdapter;
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.entity.UserViewInfo;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.listener.OnFeedBackEventListener;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.ChannelUtil;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * title：意见反馈
 */

public class FeedbackActivity extends BaseActivity implements OnFeedBackEventListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    /**
     * Passed to ImageSelector and matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE = 17;

    /**
     * Replaced by each selection result and only read to rebuild mThumbViewInfoList.
     */
    private List<String> imagesList = new ArrayList<>();

    /**
     * The images sent with the report, rebuilt from each new selection and handed to the adapter.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private ImageAdapter mAdapter;

    @Override
    protected void initView() {
        tv_title.setText("问题反馈");
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
    }

    /**
     * 初始化 Recyclerview
     */
    private void initRecyclerView() {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置为横向滑动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A horizontal layout keeps the up to three thumbnails in a single row.
        recyclerView.setLayoutManager(linearLayoutManager);
        //每个ITEM的监听点击事件实现
        mAdapter = new ImageAdapter(this);
        recyclerView.setAdapter(mAdapter);

        //设置点击事件监听
        mAdapter.setOnFeedBackEventListener(this);

        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * title：线上bug、错误提交接口
     */
    private void requestErrorreport() {
        // fromid is the UMENG_CHANNEL meta-data value read through ChannelUtil; user_id and
        // apptoken come from the login cache.
        Map<String, Object> map = new HashMap<>();
        map.put("contents", editText.getText().toString());
        map.put("phone", editPhone.getText().toString());
        map.put("client", "android");
        map.put("version", UIUtils.getVersionName(this.getBaseContext()));
        map.put("fromid", ChannelUtil.getAppMetaData(this.getBaseContext(), "UMENG_CHANNEL"));
        // Reached only from onViewClicked after UIUtils.isLogin has passed.
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        MyLogger.o("map", "map==" + JSON.toJSONString(map));
        // This dialog is dismissed in handler once the reply message arrives.
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        // The images in mThumbViewInfoList are sent alongside the map fields; the reply returns
        // under REQUEST_KIDS_ERROREPORT.
        InterfaceManager.submitUserFeedback(handler, "https://app.example/api/kids_errorreport", mThumbViewInfoList, map, InterfaceManager.REQUEST_KIDS_ERROREPORT);
    }

    @OnClick({R.id.image_back, R.id.iv_add_photo, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.iv_add_photo:
                // The limit of 3 matches the cap in isCanAddUploadPhotos. The result arrives in
                // onActivityResult under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setViewImage(true) //是否点击放大图片查看
                        .setMaxSelectCount(3) // 图片的最大选择数量
                        .start(this, REQUEST_CODE); // 打开相册
                break;
            case R.id.tv_commit:
                //判断是否登录
                if (UIUtils.isLogin(this)) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写要反映的问题");
                        return;
                    }
                    if (mThumbViewInfoList == null || mThumbViewInfoList.size() <= 0) {
                        TXToastUtil.getInstatnce().showMessage("请编辑图片");
                        return;
                    }
                    if (TextUtils.isEmpty(editPhone.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写联系方式，便于客服联系");
                        return;
                    }
                    requestErrorreport();
                } else {
                    TXToastUtil.getInstatnce().showMessage("请登录后反馈呦~");
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }

                break;

        }
    }

    /**
     * 将返回的图片加入:ArrayList<UserViewInfo> mThumbViewInfoList 中
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked before the result is read.
        if (requestCode == REQUEST_CODE && data != null) {
            // 图片选择结果
            imagesList = data.getStringArrayListExtra("select_result");
            // 是否是拍照图片
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            MyLogger.i("ImageSelector", "是否是拍照图片：" + isCameraImage + " imagesList==" + JSON.toJSONString(imagesList));

            // Cleared first so a new pick replaces the earlier images instead of adding to them;
            // for example, picking 2 images and then 1 leaves 1.
            mThumbViewInfoList.clear();

            for (int i = 0; i < imagesList.size(); i++) {
                UserViewInfo userViewInfo = new UserViewInfo(imagesList.get(i));
                mThumbViewInfoList.add(userViewInfo);
            }
            isCanAddUploadPhotos();
            mAdapter.refreshData(mThumbViewInfoList);
        }
    }

    /**
     * Three states by count: 3 or more shows only the list, 0 shows only the add button, and 1 or
     * 2 show both, so 2 images still allow adding more.
     */
    private void isCanAddUploadPhotos() {
        // 达到最大个数限制
        if (mThumbViewInfoList.size() >= 3) {
            recyclerView.setVisibility(View.VISIBLE);
            ivAddPhoto.setVisibility(View.GONE);

        } else if (mThumbViewInfoList.size() == 0) {// 没有选择的图片
            recyclerView.setVisibility(View.GONE);
            ivAddPhoto.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ivAddPhoto.setVisibility(View.VISIBLE);
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //消失请求dialog
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            // The cast requires the reply body as a String.
            String obj = (String) msg.obj;
            switch (msg.what) {

                case InterfaceManager.REQUEST_KIDS_ERROREPORT://线上Bug提交
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_ERROREPORT---" + obj);
                    RequestStatusBean statusBean = gson.fromJson(obj, RequestStatusBean.class);
                    if (statusBean != null) {
                        TXToastUtil.getInstatnce().showMessage(statusBean.getMsg());
                        // This endpoint signals success with code 1, not 200. Any other code
                        // toasts the message and leaves the form open.
                        if (statusBean.getCode() == 1) {
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Item clicks are ignored.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDeleteClick(int position) {
        // The adapter removes the item, then visibility is recomputed from the size of
        // mThumbViewInfoList.
        mAdapter.removeData(position);
        isCanAddUploadPhotos();
    }
}
