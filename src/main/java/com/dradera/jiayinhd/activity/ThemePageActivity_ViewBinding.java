/*
 * Connects ThemePageActivity's annotated view fields and its onViewClicked handler to the inflated
 * layout for ButterKnife. The constructor looks up every required view in the source view, assigns
 * the fields, and gives the five clickable views debouncing listeners that forward to
 * onViewClicked. unbind undoes all of this and may run only once per binding.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.widget.flashView.FlashView;

public class ThemePageActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null once unbound, which marks the
   * binding as cleared.
   */
  private ThemePageActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View tvLiveClassView;

  private View ivAvatarView;

  private View tvRecommendBookView;

  private View ivJiayinSettingView;

  private View ivJiayinHomeView;

  @UiThread
  public ThemePageActivity_ViewBinding(ThemePageActivity target) {
    // Without an explicit source, lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemePageActivity_ViewBinding(final ThemePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has a
    // different type, using the quoted text to name the field in the message.
    target.mFlashView = Utils.findRequiredViewAsType(source, R.id.flashview, "field 'mFlashView'", FlashView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The settings, home, live-class and recommend views have no field in the activity; they are
    // looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_jiayin_setting, "method 'onViewClicked'");
    ivJiayinSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiayin_home, "method 'onViewClicked'");
    ivJiayinHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_class, "method 'onViewClicked'");
    tvLiveClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_book, "method 'onViewClicked'");
    tvRecommendBookView = view;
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
    ThemePageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlashView = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.recyclerView = null;

    tvLiveClassView.setOnClickListener(null);
    tvLiveClassView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvRecommendBookView.setOnClickListener(null);
    tvRecommendBookView = null;
    ivJiayinSettingView.setOnClickListener(null);
    ivJiayinSettingView = null;
    ivJiayinHomeView.setOnClickListener(null);
    ivJiayinHomeView = null;
  }
}
