/*
 * Wires HomeActivity's navigation bar. Six clickable views (five images and the avatar row) are
 * each found by id, stored in an activity field and given a debounced listener. Every listener
 * forwards the clicked view to the single onViewClicked, which tells them apart by id. Three more
 * views are only stored. unbind undoes both steps and may run only once.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * One saved view per listener, so unbind can clear each listener without going through the
   * activity's fields, which it has already nulled by then.
   */
  private View imageHomeView;

  private View imageBookcaseView;

  private View imageSearchView;

  private View imageHeadView;

  private View imageSettingView;

  private View llAvatarView;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's content are found;
   * call this only after setContentView.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed or removed id fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.image_home, "field 'imageHome' and method 'onViewClicked'");
    target.imageHome = Utils.castView(view, R.id.image_home, "field 'imageHome'", ImageView.class);
    imageHomeView = view;
    // The debouncing listener ignores further clicks until the main thread has run once after a
    // handled click, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_bookcase, "field 'imageBookcase' and method 'onViewClicked'");
    target.imageBookcase = Utils.castView(view, R.id.image_bookcase, "field 'imageBookcase'", ImageView.class);
    imageBookcaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageSearch' and method 'onViewClicked'");
    target.imageSearch = Utils.castView(view, R.id.image_search, "field 'imageSearch'", ImageView.class);
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead' and method 'onViewClicked'");
    target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", ImageView.class);
    imageHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onViewClicked'");
    target.imageSetting = Utils.castView(view, R.id.image_setting, "field 'imageSetting'", ImageView.class);
    imageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound only so the activity can read and lay them out; they get no listener,
    // so unbind only nulls them.
    target.rlNavibar = Utils.findRequiredViewAsType(source, R.id.rl_navibar, "field 'rlNavibar'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'll_avatar' and method 'onViewClicked'");
    // The avatar row is cast to RelativeLayout; if the layout makes ll_avatar another kind of
    // view, binding fails here with an error naming the field.
    target.ll_avatar = Utils.castView(view, R.id.ll_avatar, "field 'll_avatar'", RelativeLayout.class);
    llAvatarView = view;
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
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the activity's fields
    // a second time.
    this.target = null;

    target.imageHome = null;
    target.imageBookcase = null;
    target.imageSearch = null;
    target.imageHead = null;
    target.imageSetting = null;
    target.rlNavibar = null;
    target.container = null;
    target.iv_avatar = null;
    target.ll_avatar = null;

    // The anonymous listeners capture target, so removing them stops the view tree from keeping
    // the activity reachable.
    imageHomeView.setOnClickListener(null);
    imageHomeView = null;
    imageBookcaseView.setOnClickListener(null);
    imageBookcaseView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    imageHeadView.setOnClickListener(null);
    imageHeadView = null;
    imageSettingView.setOnClickListener(null);
    imageSettingView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
  }
}
