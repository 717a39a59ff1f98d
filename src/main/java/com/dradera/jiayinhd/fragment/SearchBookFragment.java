/*
 * Implements the book search screen, which has a text field with a clear icon, a scroll panel with
 * a 5-column grid of popular search words and a 7-column grid of categories, and a tabbed pager of
 * three result fragments. initView wires the grids and the text watcher, and updateView builds the
 * pager and fires two network requests. Their responses come back on the Handler, keyed by request
 * code, and refill the lists the grid adapters hold. A typed or tapped keyword swaps the scroll
 * panel for the result layout and is posted as a SearchEvent on the default EventBus, where the
 * result fragments pick it up; tapping a category opens a separate activity instead.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.SearchCategoryBookActivity;
import com.dradera.jiayinhd.adapter.AllCategoryAdapter;
import com.dradera.jiayinhd.adapter.EverybodySearchAdapter;
import com.dradera.jiayinhd.entity.AllCategoryBean;
import com.dradera.jiayinhd.entity.EverybodySearchBean;
import com.dradera.jiayinhd.event.SearchEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索书籍的页面
 */
public class SearchBookFragment extends BaseFragment {

    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView_everybody)
    RecyclerView recyclerViewEverybody;
    @BindView(R.id.recyclerView_category)
    RecyclerView recyclerViewCategory;
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Both grid adapters are given searchList and tagListBeans themselves, and the handler clears
     * and refills those same instances before notifying, so these fields must not be reassigned.
     */
    private EverybodySearchAdapter everybodySearchAdapter;
    private AllCategoryAdapter allCategoryAdapter;
    private FmPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * One title per child page in the order built by initViewPager; FmPagerAdapter takes its page
     * count and tab labels from this array.
     */
    private String[] titles = {"所有结果", "绘本", "有声书"};
    /**
     * Last submitted keyword; empty means the home panel with the two grids is showing.
     */
    private String keyword = "";
    private List<EverybodySearchBean.SwBean> searchList = new ArrayList<>();
    private List<AllCategoryBean.TagListBean> tagListBeans = new ArrayList<>();
    /**
     * Stays 0 when no cached user data exists, and 0 is then sent to the server.
     */
    private int user_id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchbook_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initRecyclerView();
        addTextChangedListener();
    }

    @Override
    protected void updateView() {
        MyLogger.i("updateView", "updateView---SearchBookFragment---");
        // Each call builds a fresh set of child fragments and adapter and re-requests both grids.
        initViewPager();
        requestSearchCategory();
    }


    /**
     * 监听输入框的输入内容
     */
    private void addTextChangedListener() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; setText("") in the clear
                // branch passes through here and hides it.
                if (s.toString().length() > 0) {
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecyclerView() {
        //大家都在搜
        recyclerViewEverybody.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        everybodySearchAdapter = new EverybodySearchAdapter(getActivity(), searchList);
        // Nested scrolling is off so the grids move with the outer NestedScrollView instead of
        // scrolling on their own.
        recyclerViewEverybody.setNestedScrollingEnabled(false);
        recyclerViewEverybody.setAdapter(everybodySearchAdapter);
        everybodySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped word acts like a submitted search: the home panel is hidden and the
                // result layout shown before the event is posted.
                nestedScrollView.setVisibility(View.GONE);
                search_layout.setVisibility(View.VISIBLE);
                keyword = searchList.get(position).getName();
                // setText fires the watcher, so the clear icon appears.
                searchView.setText(keyword);
                EventBus.getDefault().post(new SearchEvent(searchList.get(position).getName()));
            }
        });

        //全部分类
        recyclerViewCategory.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        allCategoryAdapter = new AllCategoryAdapter(getActivity(), tagListBeans);
        recyclerViewCategory.setNestedScrollingEnabled(false);
        recyclerViewCategory.setAdapter(allCategoryAdapter);
        allCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Categories do not use the EventBus search; the tag name and tag id go as extras
                // to SearchCategoryBookActivity.
                startActivity(new Intent(getActivity(), SearchCategoryBookActivity.class)
                        .putExtra("bookCategoryType", tagListBeans.get(position).getTag_name())
                        .putExtra("tagId", tagListBeans.get(position).getTag_id()));
            }
        });
    }


    private void initViewPager() {
        // The order here must match titles: all results, picture books, then audio books.
        fragments = new ArrayList<>();
        fragments.add(new SearchAllResultFragment());
        fragments.add(new SearchPicResultBookFragment());
        fragments.add(new SearchAudioResultBookFragment());

        pagerAdapter = new FmPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages means no result page is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        // Tab labels come from FmPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * 请求大家都在搜和全部分类
     */
    private void requestSearchCategory() {

        //大家都在搜
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        // One progress dialog covers two requests, but the handler dismisses it on whichever
        // response arrives first.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // The popular-words request is a POST carrying user_id; the category request below is a
        // GET with no parameters; both reply to the same handler with distinct request codes.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.kids.example/api/kidshd_search_word", params, InterfaceManager.REQUEST_KIDSHD_SEARCH_WORD);

        //全部分类
        InterfaceManager.executeHttpGetRequest(handler, "https://api.kids.example/api/kids_search_category", InterfaceManager.REQUEST_KIDS_SEARCH_CATEGORY);
    }

    @OnClick({R.id.iv_del, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Clearing resets keyword and field and returns to the home panel; the result
                // pages keep their last results.
                keyword = "";
                searchView.setText("");
                nestedScrollView.setVisibility(View.VISIBLE);
                search_layout.setVisibility(View.GONE);
                hideSoftKeyboard(getActivity(), searchView);
                break;
            case R.id.tv_search:
                // The trimmed text is written back, so "  cat " becomes "cat" in the field; text
                // that is blank after trimming shows the home panel and posts no event.
                keyword = searchView.getText().toString().trim();
                searchView.setText(keyword);
                if (!TextUtils.isEmpty(keyword)) {
                    nestedScrollView.setVisibility(View.GONE);
                    search_layout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new SearchEvent(keyword));
                } else {
                    nestedScrollView.setVisibility(View.VISIBLE);
                    search_layout.setVisibility(View.GONE);
                }
                hideSoftKeyboard(getActivity(), searchView);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            // The response body arrives as a String in message.obj and is parsed with the base
            // class's gson.
            String obj = (String) message.obj;
            switch (message.what) {
                case InterfaceManager.REQUEST_KIDS_SEARCH_CATEGORY:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_SEARCH_CATEGORY---" + obj);
                    AllCategoryBean allCategoryBean = gson.fromJson(obj, AllCategoryBean.class);
                    // Gson's fromJson returns null for null or empty input, which this check
                    // covers.
                    if (allCategoryBean != null) {
                        if (allCategoryBean.getCode() == 1) {
                            // The grid is replaced only on code 1 with a non-empty tag list; an
                            // empty list keeps earlier items, and any other code shows the
                            // server's msg as a toast.
                            if (allCategoryBean.getTag_list() != null && allCategoryBean.getTag_list().size() > 0) {
                                tagListBeans.clear();
                                tagListBeans.addAll(allCategoryBean.getTag_list());
                                allCategoryAdapter.notifyDataSetChanged();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(allCategoryBean.getMsg());
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDSHD_SEARCH_WORD:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_SEARCH_WORD---" + obj);
                    EverybodySearchBean everybodySearchBean = gson.fromJson(obj, EverybodySearchBean.class);
                    if (everybodySearchBean != null) {
                        // Unlike categories, a failure code gives no toast; the earlier words stay
                        // in place.
                        if (everybodySearchBean.getCode() == 1 && everybodySearchBean.getSw() != null && everybodySearchBean.getSw().size() > 0) {
                            searchList.clear();
                            searchList.addAll(everybodySearchBean.getSw());
                            everybodySearchAdapter.notifyDataSetChanged();
                        }
                    }
                    break;


            }
        }
    };


    /**
     * Serves the child fragments by index from the list it is given.
     */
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
            // Count comes from titles, so it is 3 and getItem is only asked for positions 0 to 2.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
