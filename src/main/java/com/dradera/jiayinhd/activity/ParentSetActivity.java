/*
 * Shows the parent settings screen: a summary of reading and listening counts and durations, and
 * two tabs with a child-archive fragment and a usage-record fragment. On start, and whenever a
 * ParentSetEvent flagged as a change arrives, requestChildinfo fetches the summary and setBabyInfo
 * fills the counters. Tapping the add-archive row chains requests through the shared handler:
 * first the child list, then, if fewer than three children exist, a create-child call whose
 * returned kids id opens CreateBabyArchivesActivity. Every request needs the cached userid and
 * apptoken, and each response closes the progress dialog before being parsed.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.BabyListBean;
import com.dradera.jiayinhd.entity.ChildInfoBean;
import com.dradera.jiayinhd.entity.CreateChildDataBean;
import com.dradera.jiayinhd.event.ParentSetEvent;
import com.dradera.jiayinhd.fragment.BabyArchivesFragment;
import com.dradera.jiayinhd.fragment.UseRecordFragment;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentSetActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_archives_count)
    TextView tvArchivesCount;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.tv_listen_count)
    TextView tvListenCount;
    @BindView(R.id.tv_listen_time)
    TextView tvListenTime;
    @BindView(R.id.layout_add_archives)
    LinearLayout layoutAddArchives;

    /**
     * Holds the tab fragments in tab order; index 0 must match titles[0] and index 1 titles[1].
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FmPagerAdapter pagerAdapter;
    /**
     * Tab labels; the adapter's page count comes from this array, so it must have the same length
     * as fragments.
     */
    private String[] titles = new String[]{"儿童档案", "使用记录"};
    /**
     * Starting tab index; 0 opens on the first tab.
     */
    private int curTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_set_layout;
    }

    /**
     * Called on the main thread, so it can touch views; any object other than a ParentSetEvent
     * with the change flag set is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRecvNativeMessage(Object object) {
        if (object instanceof ParentSetEvent) {
            ParentSetEvent parentSetEvent = (ParentSetEvent) object;
            if (parentSetEvent.isChangeEvent()) {
                requestChildinfo();
            }
        }
    }

    @Override
    protected void initView() {
        tv_title.setText("家长设置");
        initViewPager();
    }

    @Override
    protected void initData() {
        // Loads the summary counters as soon as the screen's data setup runs.
        requestChildinfo();
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
    }

    private void initViewPager() {
        fragments.add(new BabyArchivesFragment());
        fragments.add(new UseRecordFragment());
        // The adapter keeps the same list reference, so the fragments must be added before this
        // call.
        pagerAdapter = new FmPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter's page titles, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(curTab);
    }

    class FmPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FmPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Uses titles.length rather than the list size, so adding a fragment without a title,
            // or a title without a fragment, breaks paging.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    private void requestChildinfo() {
        // Without a cached login bean nothing is sent and no progress dialog is shown; the same
        // check guards the other two requests.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(this).showProgressDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            // The response arrives at handler with what set to REQUEST_KIDSHD_CHILDINFO.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kidshd_childinfo", map,
                    InterfaceManager.REQUEST_KIDSHD_CHILDINFO);
        }
    }

    /**
     * First step of adding an archive; the handler decides from the count whether to create a
     * child.
     */
    private void requestBabyList() {
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(this).showProgressDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kids_childlist", map,
                    InterfaceManager.REQUEST_KIDS_CHILDLIST);
        }
    }

    /**
     * Second step, reached only from the child-list response; the server returns the new kids id.
     */
    private void requestCreateChild() {
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            DialogProgressHelper.getInstance(this).showProgressDialog(this);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kids_createchild", map,
                    InterfaceManager.REQUEST_KIDS_CREATECHILD);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the dialog for every response type, since each request showed it before
            // sending.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // Assumes the request layer always delivers the body as a String in msg.obj.
            String response = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_CHILDINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_CHILDINFO---" + response);
                    ChildInfoBean childInfo = gson.fromJson(response, ChildInfoBean.class);
                    if (childInfo != null) {
                        // Success for these endpoints is code 1; any other code, or a missing info
                        // block, leaves the counters unchanged.
                        if (childInfo.getCode() == 1) {
                            if (childInfo.getInfo() != null) {
                                setBabyInfo(childInfo.getInfo());
                            }
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_CHILDLIST:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_CHILDLIST---" + response);
                    BabyListBean babyListBean = gson.fromJson(response, BabyListBean.class);
                    if (babyListBean != null) {
                        if (babyListBean.getCode() == 1) {
                            // With 2 entries, size 2 < 3 creates a child; with 3 entries the limit
                            // toast is shown and nothing is sent.
                            List<BabyListBean.InfoBean> list = babyListBean.getInfo();
                            // at most 3 baby archives are allowed
                            if (list == null || list.size() < 3) {
                                requestCreateChild();
                            } else {
                                TXToastUtil.getInstatnce().showMessage("宝宝档案数量已达到上限");
                            }
                        } else {
                            // A non-1 code here still proceeds to create a child, so only a
                            // successful list of three or more blocks creation.
                            requestCreateChild();
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_CREATECHILD:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_CREATECHILD---" + response);
                    CreateChildDataBean createChildDataBean = gson.fromJson(response, CreateChildDataBean.class);
                    if (createChildDataBean != null) {
                        if (createChildDataBean.getCode() == 1) {
                            // Passes the new child's kids id under the extra key "kidsid" to the
                            // archive editor.
                            startActivity(new Intent(activity, CreateBabyArchivesActivity.class).putExtra("kidsid", createChildDataBean.getKids_id()));
                        }
                    }
                    break;
            }
        }
    };

    private void setBabyInfo(ChildInfoBean.InfoBean data) {
        // Counts are wrapped in String.valueOf because passing an int to setText would be taken as
        // a string resource id.
        tvArchivesCount.setText(String.valueOf(data.getChild_count()));
        tvReadCount.setText(String.valueOf(data.getRead_count()));
        tvReadTime.setText(data.getRead_duration());
        tvListenCount.setText(String.valueOf(data.getAudio_count()));
        tvListenTime.setText(data.getAudio_duration());
    }

    @OnClick({R.id.image_back, R.id.layout_add_archives})
    public void onViewClicked(View view) {
        // Back closes the screen; the add row starts the list-then-create chain.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.layout_add_archives:
                requestBabyList();
                break;
        }
    }

}
