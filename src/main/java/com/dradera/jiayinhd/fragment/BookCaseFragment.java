/*
 * Bookcase screen with three tabs: favourites, downloaded and recently read. A ViewPager is filled
 * by FmPagerAdapter from a list of child fragments, and TabLayout takes its tab labels from the
 * adapter's page titles through setupWithViewPager.
 */
package com.dradera.jiayinhd.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class BookCaseFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private FmPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The order must match the fragments added in initViewPager. getCount returns titles.length,
     * so fragments must hold at least that many entries.
     */
    private String[] titles = {"我的收藏","已下载","最近读过"};
    /**
     * 0 opens the first tab, favourites.
     */
    private int curTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookcase_layout;
    }

    @Override
    protected void initView() {
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        MyLogger.i("updateView","updateView---BookCaseFragment---");
    }

    private void initViewPager() {
        // initView runs only on first inflation, so the three pages are added once.
        fragments.add(new MyFavListFragment());
        fragments.add(new HaveDownLoadFragment());
        fragments.add(new RecentlyReadFragment());

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new FmPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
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
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates to the parent class.
            super.destroyItem(container, position, object);
        }
    }


}
