/*
 * Shows the lessons of one bought class in two tabs, live and video, each backed by its own
 * fragment in a ViewPager. initView reads the class id from the intent. On every resume,
 * BaseActivity.onResume calls updateView, which requests that class's lessons if the user is
 * logged in; the handler passes the live and video lists to their fragments. Replies still pending
 * are dropped in onDestroy.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.MyBuyedClassBean;
import com.dradera.jiayinhd.fragment.CourseListLiveFragment;
import com.dradera.jiayinhd.fragment.CourseListVideoFragment;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 已购课程: the lessons of one bought class (extra "class_id"), live and video tabs.
 */
public class MyBuyedCourseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read from the extra "class_id" in initView; it is 0 when the extra is missing and is sent to
     * the server unchanged.
     */
    private int class_id;
    //直播
    private CourseListLiveFragment liveFragment;
    //视频
    private CourseListVideoFragment videoFragment;

    /**
     * Parallel to mTitles: index 0 is the live tab and index 1 the video tab, and the pager
     * adapter reads both by the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "直播", "视频"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_buyed_course_layout;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的课程");
        // initView runs from BaseActivity.onCreate before onResume, so class_id is set before
        // updateView first sends it.
        class_id = getIntent().getIntExtra("class_id", 0);

        liveFragment = CourseListLiveFragment.newInstance();
        videoFragment = CourseListVideoFragment.newInstance();
        mFragments.add(liveFragment);
        mFragments.add(videoFragment);

        // The fragments are created here and kept in fields, so replies push lists into them
        // directly rather than looking them up through the fragment manager.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        // Hides the floating drag button on this screen. Because the fetch happens here and not in
        // initData, the lessons are requested again each time the screen comes back to the front.
        viewCtr.hideDragCallView();
        requestEduMypayedclasslist();
    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    private void requestEduMypayedclasslist() {
        // A logged-out user gets no request and no progress dialog, so both tabs stay as they
        // were.
        if (!UIUtils.isLogin(activity)) {
            return;
        }
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        map.put("class_id", class_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://kids-api.example/api/edu_mypayedclasslist", map, InterfaceManager.REQUEST_EDU_MYPAYEDCLASSLIST);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the progress dialog opened by the request for every reply, before the content
            // is checked.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {
                case InterfaceManager.REQUEST_EDU_MYPAYEDCLASSLIST://已购课程的课节
                    MyBuyedClassBean myBuyedClassBean = gson.fromJson(obj, MyBuyedClassBean.class);
                    // A reply that cannot be parsed returns without showing the user anything.
                    if (myBuyedClassBean == null) {
                        return;
                    }
                    if (myBuyedClassBean.getCode() == 200) {
                        if (!UIUtils.isNullOrEmpty(myBuyedClassBean.getResult())) {
                            // A null list leaves that tab's current contents unchanged, while the
                            // other list still updates.
                            if (myBuyedClassBean.getResult().getLive_list() != null) {
                                liveFragment.setLiveList(myBuyedClassBean.getResult().getLive_list());
                            }
                            if (myBuyedClassBean.getResult().getVideo_list() != null) {
                                videoFragment.setVideoList(myBuyedClassBean.getResult().getVideo_list());
                            }
                        }
                    } else {
                        // Any code other than 200 shows the server's msg as a toast.
                        TXToastUtil.getInstatnce().showMessage(myBuyedClassBean.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes replies still queued, so none is handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Serves the fragments held in mFragments by position, with mTitles as page titles; the page
     * count follows mFragments, so the two must stay the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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
    }
}
