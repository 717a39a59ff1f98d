/*
 * Binds two views of UseRecordFragment, a ViewPager and a SlidingTabLayout, from the root view,
 * and clears both fields in unbind; a second unbind throws.
 */
package com.dradera.jiayinhd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.jiayinhd.R;

public class UseRecordFragment_ViewBinding implements Unbinder {
  private UseRecordFragment target;

  @UiThread
  public UseRecordFragment_ViewBinding(UseRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws on a missing or mistyped view, so if viewPager fails, tabLayout is never
    // set.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared after the target is forgotten, matching the two set in the
    // constructor.
    target.viewPager = null;
    target.tabLayout = null;
  }
}
