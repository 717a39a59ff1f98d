/*
 * Connects HistoryLearnActivity to its layout: the constructor looks up the title, tab strip and
 * pager by id and stores them in the activity's fields, and routes clicks on the back image to
 * onViewClicked; unbind reverses both steps. The constructor must run after the layout is set,
 * because each lookup throws if its id is absent.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.jiayinhd.R;

public class HistoryLearnActivity_ViewBinding implements Unbinder {
  private HistoryLearnActivity target;

  /**
   * Kept so that unbind can detach the click listener, since the activity has no field for the
   * back image.
   */
  private View imageBackView;

  @UiThread
  public HistoryLearnActivity_ViewBinding(final HistoryLearnActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLearnActivity target = this.target;
    // The first unbind cleared target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
