/*
 * Lets the user pick a child avatar from a paged grid of local images, then either saves the child
 * profile or, in edit mode, hands the chosen photo id back to the caller. initDatas builds one
 * bean per image and splits them into pages of eight GridViews inside a ViewPager; onItemClick
 * turns a page and slot into an absolute index and rebuilds the data so the check mark moves.
 * Saving starts a chain of requests through one Handler: save info, then optionally fetch the
 * child list and create a new child. Each reply decides whether the screen finishes or sends the
 * next request.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.SelectHeaderPhotoAdapter;
import com.dradera.jiayinhd.adapter.ViewPagerAdapter;
import com.dradera.jiayinhd.entity.BabyListBean;
import com.dradera.jiayinhd.entity.CreateChildDataBean;
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.entity.SelectHeaderPhotoBean;
import com.dradera.jiayinhd.event.LoginEvent;
import com.dradera.jiayinhd.event.ParentSetEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.listener.OnItemClickListener;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 选择头像
 */
public class SelectHeaderPhotoActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save_and_next)
    TextView tvSaveAndNext;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_pre_page)
    ImageView ivPrePage;   //上一页
    @BindView(R.id.iv_next_page)
    ImageView ivNextPage;  //下一页

    private ViewPagerAdapter mAdapter;
    /**
     * Page size for the grid; with 37 images and 8 per page, initDatas creates 5 pages, the last
     * holding 5 images.
     */
    public static int item_grid_num = 8;  //每页显示个数
    public static int number_columns = 4;  //每行显示个数

    /**
     * Order matters: index j here is paired with entry j of the photo_id string array, and
     * selectedPos indexes into this same order.
     */
    private int[] headerPhotoData = new int[]{
            R.mipmap.avatar01_2x, R.mipmap.avatar02_2x,
            R.mipmap.avatar03_2x, R.mipmap.avatar04_2x,
            R.mipmap.avatar05_2x, R.mipmap.avatar06_2x,
            R.mipmap.avatar07_2x, R.mipmap.avatar08_2x,
            R.mipmap.avatar09_2x, R.mipmap.avatar10_2x,
            R.mipmap.avatar11_2x, R.mipmap.avatar12_2x,
            R.mipmap.avatar13_2x, R.mipmap.avatar14_2x,
            R.mipmap.avatar15_2x, R.mipmap.avatar16_2x,
            R.mipmap.avatar17_2x, R.mipmap.avatar18_2x,
            R.mipmap.avatar19_2x, R.mipmap.avatar20_2x,
            R.mipmap.avatar21_2x, R.mipmap.avatar22_2x,
            R.mipmap.avatar23_2x, R.mipmap.avatar24_2x,
            R.mipmap.avatar25_2x, R.mipmap.avatar26_2x,
            R.mipmap.avatar27_2x, R.mipmap.avatar28_2x,
            R.mipmap.avatar29_2x, R.mipmap.avatar30_2x,
            R.mipmap.avatar31_2x, R.mipmap.avatar32_2x,
            R.mipmap.avatar33_2x, R.mipmap.avatar34_2x,
            R.mipmap.avatar35_2x, R.mipmap.avatar36_2x,
            R.mipmap.avatar37_2x};

    private List<SelectHeaderPhotoBean> dataList;
    private List<GridView> gridList = new ArrayList<>();
    private int pageSize;
    private int defaultIndex = 0;
    private int defaultPosition = 0;
    /**
     * -1 means no tap yet; initDatas then checks the first image.
     */
    private int selectedPos = -1;
    /**
     * Photo id sent as "avatar" or returned in edit mode; it keeps this starting value until the
     * user taps an image.
     */
    private String photoId = "01";

    private String kidsid = "";
    private String nickname = "";
    private int selectedSex = 0;
    private String selectedAge = "";

    /**
     * Set by the button handler before the save request and read only when the save reply arrives,
     * so it decides what happens after a successful save.
     */
    private boolean isCreatNextBaby;  //是否创建下一个宝宝
    private boolean isEditBabyInfo; //是否编辑宝宝信息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_header_photo_layout;
    }

    @Override
    protected void initView() {
        tv_title.setText("选择头像");
        initViews();
        kidsid = getIntent().getStringExtra("kidsid");
        nickname = getIntent().getStringExtra("nickname");
        selectedSex = getIntent().getIntExtra("selectedSex", 0);
        selectedAge = getIntent().getStringExtra("selectedAge");
        // In edit mode the save-and-next button is hidden, leaving tv_save as the way to finish,
        // and that path returns a result instead of calling the server.
        isEditBabyInfo = getIntent().getBooleanExtra("isEditBabyInfo", false);
        if (isEditBabyInfo) {
            tvSaveAndNext.setVisibility(View.GONE);
        } else {
            tvSaveAndNext.setVisibility(View.VISIBLE);
        }
        MyLogger.i("SelectHeaderPhotoActivity", "kidsid--" + kidsid + "--nickname--" + nickname + "" +
                "--selectedSex--" + selectedSex + "--selectedAge--" + selectedAge);
    }

    @Override
    protected void initData() {
        initDatas();
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
    }

    private void initViews() {
        mAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(mAdapter);
        dataList = new ArrayList<>();
    }

    /**
     * Both lists are emptied first because this method runs again after every tap, rebuilding
     * beans and grids from scratch with the new selection.
     */
    private void initDatas() {
        if (dataList.size() > 0) {
            dataList.clear();
        }
        if (gridList.size() > 0) {
            gridList.clear();
        }
        String[] ids = getResources().getStringArray(R.array.photo_id);
        // The string array must have at least as many entries as headerPhotoData, otherwise
        // idList.get(j) fails inside the loop.
        List<String> idList = Arrays.asList(ids);
        for (int j = 0; j < headerPhotoData.length; j++) {
            SelectHeaderPhotoBean bean = new SelectHeaderPhotoBean();
            bean.setLocalHeaderPhoto(headerPhotoData[j]);
            bean.setPhotoId(idList.get(j));
            // Exactly one bean ends up checked: index 0 before any tap, otherwise the bean at
            // selectedPos.
            if (selectedPos == -1) {
                if (j == 0) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            } else if (selectedPos == j) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
            dataList.add(bean);
        }
        // Ceiling division: 37 items give 37 / 8 = 4 with remainder 5, so one more page is added
        // for a total of 5.
        if (dataList.size() % item_grid_num == 0) {
            pageSize = dataList.size() / item_grid_num;
        } else {
            pageSize = dataList.size() / item_grid_num + 1;
        }
        for (int i = 0; i < pageSize; i++) {
            GridView childView = new GridView(this);
            // Each page's adapter gets the whole data list plus its page index i, and reports taps
            // back to this activity with that page index.
            SelectHeaderPhotoAdapter photoAdapter = new SelectHeaderPhotoAdapter(this, dataList, i);
            childView.setNumColumns(number_columns);
            childView.setAdapter(photoAdapter);
            photoAdapter.setOnItemClickListener(this);
            gridList.add(childView);
        }
        // The same gridList object is passed on every rebuild, after being cleared and refilled
        // above.
        mAdapter.add(gridList);
    }

    /**
     * 保存宝宝档案
     */
    private void requestSaveBabyInfo() {
        // All three request methods return silently when no login data is cached; no dialog opens
        // and the Handler is never called.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("kidsid", kidsid);
            params.put("name", nickname);
            // Sex and age come straight from the Intent extras read in initView; the age extra may
            // be null if the caller did not set it.
            params.put("sex", selectedSex);
            params.put("age", selectedAge);
            params.put("avatar", photoId);
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            DialogProgressHelper.getInstance(SelectHeaderPhotoActivity.this).showProgressDialog(this);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kidshd_saveinfo",
                    params, InterfaceManager.REQUEST_KIDSHD_SAVEINFO);
        }
    }

    /**
     * 新增儿童信息检测
     */
    private void requestBabyList() {
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            DialogProgressHelper.getInstance(SelectHeaderPhotoActivity.this).showProgressDialog(this);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kids_childlist",
                    params, InterfaceManager.REQUEST_KIDS_CHILDLIST);
        }
    }

    /**
     * 新增儿童档案
     */
    private void requestCreateChild() {
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            DialogProgressHelper.getInstance(SelectHeaderPhotoActivity.this).showProgressDialog(this);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kids_createchild",
                    params, InterfaceManager.REQUEST_KIDS_CREATECHILD);
        }
    }

    /**
     * Shared by all three requests; msg.what picks the branch, so each request method must pass
     * its own matching REQUEST_ constant.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before any branch, so the progress dialog from whichever request just finished
            // is always dismissed.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String backdata = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_SAVEINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_SAVEINFO---" + backdata);
                    RequestStatusBean statusBean = gson.fromJson(backdata, RequestStatusBean.class);
                    if (statusBean != null) {
                        if (statusBean.getCode() == 1) {
                            // Plain save: tell other screens through ParentSetEvent and LoginEvent
                            // and close. Save and next: fetch the child list to see whether
                            // another child may be added.
                            if (!isCreatNextBaby) {
                                EventBus.getDefault().post(new ParentSetEvent(true));
                                EventBus.getDefault().post(new LoginEvent(true));
                                finish();
                            } else {
                                requestBabyList();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(statusBean.getMsg());
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_CHILDLIST:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_CHILDLIST---" + backdata);
                    BabyListBean listBean = gson.fromJson(backdata, BabyListBean.class);
                    if (listBean != null) {
                        if (listBean.getCode() == 1) {
                            List<BabyListBean.InfoBean> infoBeanList = listBean.getInfo();
                            // Any count other than three, including zero, leads to a create
                            // request; exactly three, or a null list, posts the same events as a
                            // plain save, shows a toast and closes.
                            if (infoBeanList != null && infoBeanList.size() != 3) {
                                requestCreateChild();
                            } else {
                                EventBus.getDefault().post(new ParentSetEvent(true));
                                EventBus.getDefault().post(new LoginEvent(true));
                                TXToastUtil.getInstatnce().showMessage("宝宝档案数量已达到上限");
                                finish();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(listBean.getMsg());
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_CREATECHILD:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_CREATECHILD---" + backdata);
                    CreateChildDataBean childDataBean = gson.fromJson(backdata, CreateChildDataBean.class);
                    if (childDataBean != null) {
                        if (childDataBean.getCode() == 1) {
                            // The new child's id from the reply is passed to the next screen, and
                            // this screen finishes so back does not return here.
                            startActivity(new Intent(activity, CreateBabyArchivesActivity.class).
                                    putExtra("kidsid", childDataBean.getKids_id()));
                            finish();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(childDataBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.image_back, R.id.tv_save_and_next, R.id.tv_save, R.id.iv_pre_page, R.id.iv_next_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // ParentSetEvent is posted even when leaving without saving, so listeners refresh
                // in either case.
                EventBus.getDefault().post(new ParentSetEvent(true));
                finish();
                break;
            case R.id.tv_save:
                if (!isEditBabyInfo) {
                    isCreatNextBaby = false;
                    requestSaveBabyInfo();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("photoId", photoId);
                    // Result code 2 carries the chosen photoId back to the caller; nothing is sent
                    // to the server in edit mode.
                    setResult(2, intent);
                    finish();
                }
                break;
            case R.id.tv_save_and_next:
                // Flag is set before the request so the save reply continues into the child-list
                // check instead of closing.
                isCreatNextBaby = true;
                requestSaveBabyInfo();
                break;
            case R.id.iv_pre_page:
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else {
                    Toast.makeText(SelectHeaderPhotoActivity.this, "当前为第一页", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_next_page:
                // pageSize counts pages from 1 while getCurrentItem counts from 0; with 5 pages,
                // item 4 is the last.
                if (viewPager.getCurrentItem() + 1 == pageSize) {
                    Toast.makeText(SelectHeaderPhotoActivity.this, "当前为最后一页", Toast.LENGTH_SHORT).show();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
        }
    }

    @Override
    public void onItemClick(int pageIndex, int position) {
        defaultIndex = pageIndex;
        defaultPosition = position;
        // Converts page and slot to an index in dataList; a tap on page 2, slot 3 gives 2 * 8 + 3
        // = 19, the twentieth image.
        selectedPos = defaultIndex * item_grid_num + defaultPosition;
        photoId = dataList.get(selectedPos).getPhotoId();
        // Rebuilding recreates every page adapter with the new check state rather than updating
        // the existing grids in place.
        initDatas();
    }
}
