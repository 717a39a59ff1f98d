/*
 * Connects ParentSetActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, stores it in the activity's fields, and routes
 * clicks on the add-archive row and the back image to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and it may be called only once.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class ParentSetActivity_ViewBinding implements Unbinder {
  private ParentSetActivity target;

  private View layoutAddArchivesView;

  private View imageBackView;

  @UiThread
  public ParentSetActivity_ViewBinding(ParentSetActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentSetActivity_ViewBinding(final ParentSetActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing from the layout or the view has another type,
    // so layout changes must keep these ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvArchivesCount = Utils.findRequiredViewAsType(source, R.id.tv_archives_count, "field 'tvArchivesCount'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    target.tvListenTime = Utils.findRequiredViewAsType(source, R.id.tv_listen_time, "field 'tvListenTime'", TextView.class);
    // One lookup serves both the field and the click listener for the add row.
    view = Utils.findRequiredView(source, R.id.layout_add_archives, "field 'layoutAddArchives' and method 'onViewClicked'");
    target.layoutAddArchives = Utils.castView(view, R.id.layout_add_archives, "field 'layoutAddArchives'", LinearLayout.class);
    layoutAddArchivesView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two list
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentSetActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvArchivesCount = null;
    target.tvReadCount = null;
    target.tvReadTime = null;
    target.tvListenCount = null;
    target.tvListenTime = null;
    target.layoutAddArchives = null;

    // Detaching the listeners stops clicks from reaching an unbound activity.
    layoutAddArchivesView.setOnClickListener(null);
    layoutAddArchivesView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
