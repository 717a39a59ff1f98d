/*
 * Shows the user's learning record in two tabs, live and video. Each tab is a fragment held in
 * mFragments and served to the ViewPager by MyPagerAdapter, with tab labels taken from mTitles.
 * updateView calls requestEduMyclasslist, which posts the user id and token for a logged-in user.
 * handler parses the reply and passes the live and video lists to the two fragment references.
 * MyPagerAdapter keeps those references pointing at the fragments the pager displays.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.HistoryLearnBean;
import com.dradera.jiayinhd.fragment.HistoryLearnLiveFragment;
import com.dradera.jiayinhd.fragment.HistoryLearnVideoFragment;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 历史学习
 */

public class HistoryLearnActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    //直播
    private HistoryLearnLiveFragment liveFragment;
    //视频
    private HistoryLearnVideoFragment videoFragment;

    private MyPagerAdapter mAdapter;
    /**
     * Order must match mTitles, with index 0 live and 1 video, because instantiateItem treats
     * position 0 as the live fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "直播", "视频"
    };


    @Override
    protected void initView() {
        tv_title.setText("学习记录");

        liveFragment = HistoryLearnLiveFragment.newInstance();
        videoFragment = HistoryLearnVideoFragment.newInstance();

        mFragments.add(liveFragment);
        mFragments.add(videoFragment);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);

        // getPageTitle indexes mTitles by position, so it needs an entry for each of the adapter's
        // pages.
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_course_list_history;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
        // The reply handler writes into liveFragment and videoFragment, which initView sets.
        requestEduMyclasslist();
    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }


    public void requestEduMyclasslist() {

        // Returns before the progress dialog appears, so logged-out users see no dialog and the
        // tabs stay unfilled.
        if (!UIUtils.isLogin(activity)) {
            return;
        }
//  显示加载框
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // The reply reaches handler under REQUEST_EDU_MYCLASSLIST.
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/edu_myclasslist", map, InterfaceManager.REQUEST_EDU_MYCLASSLIST);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //消失请求dialog
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {

                case InterfaceManager.REQUEST_EDU_MYCLASSLIST://学习记录

                    HistoryLearnBean historyLearnBean = gson.fromJson(obj, HistoryLearnBean.class);
                    // A null bean or any code other than 200 leaves both tabs unchanged.
                    if (historyLearnBean != null && historyLearnBean.getCode() == 200) {

                        // Each list is passed on only if it is non-empty, so an empty list in the
                        // reply keeps whatever that fragment already holds.
                        if (!UIUtils.isNullOrEmpty(historyLearnBean.getResult())) {
                            //直播列表
                            if (!UIUtils.isNullOrEmpty(historyLearnBean.getResult().getLive_list())) {
                                liveFragment.setLiveList(historyLearnBean.getResult().getLive_list());
                            }
                            //视频列表
                            if (!UIUtils.isNullOrEmpty(historyLearnBean.getResult().getVideo_list())) {
                                videoFragment.setVideoList(historyLearnBean.getResult().getVideo_list());
                            }
                        }

                    }

                    break;
            }
        }
    };

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Follows mFragments, which holds two pages.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * After the activity is recreated the pager shows the fragments the system restored, not
         * those made in initView: the lists then go to the ones shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds for this position, and
            // otherwise one from getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Any position other than 0 is treated as the video fragment; with two pages that is
            // position 1.
            if (position == 0) {
                liveFragment = (HistoryLearnLiveFragment) fragment;
            } else {
                videoFragment = (HistoryLearnVideoFragment) fragment;
            }
            return fragment;
        }
    }
}
