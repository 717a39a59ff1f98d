/*
 * Connects a SearchBookFragment to its layout: the constructor looks up each view by id in the
 * source view, stores it in the fragment's matching field, and routes clicks on the clear icon and
 * the search button to the fragment's onViewClicked. unbind reverses this and may run only once.
 */
package com.dradera.jiayinhd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class SearchBookFragment_ViewBinding implements Unbinder {
    private SearchBookFragment target;

    private View ivDelView;
    private View tvSearchView;

    @UiThread
    public SearchBookFragment_ViewBinding(final SearchBookFragment target, View source) {
        this.target = target;

        View view;
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
        target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
        ivDelView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // clears the field once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.recyclerViewEverybody = Utils.findRequiredViewAsType(source, R.id.recyclerView_everybody, "field 'recyclerViewEverybody'", RecyclerView.class);
        target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerView_category, "field 'recyclerViewCategory'", RecyclerView.class);
        target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The search button is bound for its click only and has no field in the fragment.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchBookFragment target = this.target;
        // A second unbind throws because target was already set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.iv_del = null;
        target.nestedScrollView = null;
        target.recyclerViewEverybody = null;
        target.recyclerViewCategory = null;
        target.search_layout = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Clearing the listeners stops the retained views from holding the fragment through the
        // click callbacks.
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
