/*
 * Connects a HomeFragment to its layout. The constructor looks up each required view by id in
 * source and stores it in the matching field of target, and unbind later nulls those same fields.
 * findRequiredViewAsType throws an error naming the field when a view is missing or has the wrong
 * type, so the layout must contain all ten ids. unbind is meant to follow the constructor exactly
 * once.
 */
package com.dradera.jiayinhd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.dradera.jiayinhd.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Stores target first so that unbind can tell whether the bindings are still live.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.tvReadOn = Utils.findRequiredViewAsType(source, R.id.tv_read_on, "field 'tvReadOn'", TextView.class);
    target.recyclerViewReadon = Utils.findRequiredViewAsType(source, R.id.recyclerView_readon, "field 'recyclerViewReadon'", RecyclerView.class);
    target.tvMyLove = Utils.findRequiredViewAsType(source, R.id.tv_my_love, "field 'tvMyLove'", TextView.class);
    target.recyclerViewMylove = Utils.findRequiredViewAsType(source, R.id.recyclerView_mylove, "field 'recyclerViewMylove'", RecyclerView.class);
    target.recyclerViewBook = Utils.findRequiredViewAsType(source, R.id.recyclerView_book, "field 'recyclerViewBook'", RecyclerView.class);
    target.recyclerViewAudio = Utils.findRequiredViewAsType(source, R.id.recyclerView_audio, "field 'recyclerViewAudio'", RecyclerView.class);
    target.recyclerViewSpecial = Utils.findRequiredViewAsType(source, R.id.recyclerView_special, "field 'recyclerViewSpecial'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind, after target has been nulled, throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the fragment
    // even if a later line fails.
    this.target = null;

    target.mBanner = null;
    target.viewPager = null;
    target.recyclerViewRecommend = null;
    target.tvReadOn = null;
    target.recyclerViewReadon = null;
    target.tvMyLove = null;
    target.recyclerViewMylove = null;
    target.recyclerViewBook = null;
    target.recyclerViewAudio = null;
    target.recyclerViewSpecial = null;
  }
}
