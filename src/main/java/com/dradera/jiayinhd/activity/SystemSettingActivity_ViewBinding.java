/*
 * Connects SystemSettingActivity to its layout. The constructor assigns 22 view fields on the
 * activity and attaches a debouncing click listener to 21 views, each forwarding to onViewClicked.
 * Of these, 17 views are both a field and clickable, five are fields used only for display, and
 * four are clickable only. unbind nulls the fields, detaches every listener, and may be called
 * once.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as cleared.
   */
  private SystemSettingActivity target;

  /**
   * Each field ending in View keeps a clicked view only so that unbind can remove its listener.
   * These fields are separate from the activity's own fields, even where both point at the same
   * view.
   */
  private View imageBackView;

  /**
   * The download switch is an ImageView, like the back arrow, while every other clickable field is
   * a TextView.
   */
  private View ivDownloadSwitchView;

  private View tvResetPasswordView;

  private View tvVipManageView;

  private View tvCacheSizeView;

  private View tvLogOutView;

  /**
   * Holds the view that the activity knows as tvNnoLimmit.
   */
  private View tvNoLimmitView;

  /**
   * The four use-time views and the four rest-interval views below are each both a field and a
   * click target, so a single onViewClicked handles every option.
   */
  private View tvUseTime15View;

  private View tvUseTime30View;

  private View tvUseTime60View;

  private View tvUseTime120View;

  private View tvRestIntervalsCloseView;

  private View tvRestIntervals5View;

  private View tvRestIntervals10View;

  private View tvRestIntervals15View;

  private View tvPhoneNumView;

  private View tvWxBindStatusView;

  /**
   * These four views have no activity field; they are bound for clicks only.
   */
  private View problemFeedbackView;

  private View llRechargeView;

  private View aboutUsView;

  private View llExchangeMallView;

  /**
   * The source must contain every id looked up here; a missing id or a view of the wrong class
   * throws at once, naming the field or method in the message.
   */
  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both a field and a click target, the view is found once and then cast, so
    // the same object is stored in the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    // castView checks the class, so changing this view in the layout from ImageView to another
    // type fails here rather than at first use.
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // Setting a click listener also makes the view clickable, so the plain text views below
    // respond to taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the tapped view, so the activity
        // chooses the branch by view id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_download_switch, "field 'ivDownloadSwitch' and method 'onViewClicked'");
    target.ivDownloadSwitch = Utils.castView(view, R.id.iv_download_switch, "field 'ivDownloadSwitch'", ImageView.class);
    ivDownloadSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "field 'tvResetPassword' and method 'onViewClicked'");
    target.tvResetPassword = Utils.castView(view, R.id.tv_reset_password, "field 'tvResetPassword'", TextView.class);
    tvResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_manage, "field 'tvVipManage' and method 'onViewClicked'");
    target.tvVipManage = Utils.castView(view, R.id.tv_vip_manage, "field 'tvVipManage'", TextView.class);
    tvVipManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only, like tv_title.
    target.tvNextPayTime = Utils.findRequiredViewAsType(source, R.id.tv_next_pay_time, "field 'tvNextPayTime'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    // The cache-size row is clickable as well as being a field.
    view = Utils.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize' and method 'onViewClicked'");
    target.tvCacheSize = Utils.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    tvCacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description string names the field tvNnoLimmit, matching the activity's field rather
    // than the view id tv_no_limmit.
    view = Utils.findRequiredView(source, R.id.tv_no_limmit, "field 'tvNnoLimmit' and method 'onViewClicked'");
    target.tvNnoLimmit = Utils.castView(view, R.id.tv_no_limmit, "field 'tvNnoLimmit'", TextView.class);
    tvNoLimmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each use-time option is its own view, so onViewClicked must compare view ids to know which
    // option was picked.
    view = Utils.findRequiredView(source, R.id.tv_use_time_15, "field 'tvUseTime15' and method 'onViewClicked'");
    target.tvUseTime15 = Utils.castView(view, R.id.tv_use_time_15, "field 'tvUseTime15'", TextView.class);
    tvUseTime15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_time_30, "field 'tvUseTime30' and method 'onViewClicked'");
    target.tvUseTime30 = Utils.castView(view, R.id.tv_use_time_30, "field 'tvUseTime30'", TextView.class);
    tvUseTime30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_time_60, "field 'tvUseTime60' and method 'onViewClicked'");
    target.tvUseTime60 = Utils.castView(view, R.id.tv_use_time_60, "field 'tvUseTime60'", TextView.class);
    tvUseTime60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_time_120, "field 'tvUseTime120' and method 'onViewClicked'");
    target.tvUseTime120 = Utils.castView(view, R.id.tv_use_time_120, "field 'tvUseTime120'", TextView.class);
    tvUseTime120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest-interval options follow the same pattern as the use-time ones, with a separate
    // close option.
    view = Utils.findRequiredView(source, R.id.tv_rest_intervals_close, "field 'tvRestIntervalsClose' and method 'onViewClicked'");
    target.tvRestIntervalsClose = Utils.castView(view, R.id.tv_rest_intervals_close, "field 'tvRestIntervalsClose'", TextView.class);
    tvRestIntervalsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rest_intervals_5, "field 'tvRestIntervals5' and method 'onViewClicked'");
    target.tvRestIntervals5 = Utils.castView(view, R.id.tv_rest_intervals_5, "field 'tvRestIntervals5'", TextView.class);
    tvRestIntervals5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rest_intervals_10, "field 'tvRestIntervals10' and method 'onViewClicked'");
    target.tvRestIntervals10 = Utils.castView(view, R.id.tv_rest_intervals_10, "field 'tvRestIntervals10'", TextView.class);
    tvRestIntervals10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rest_intervals_15, "field 'tvRestIntervals15' and method 'onViewClicked'");
    target.tvRestIntervals15 = Utils.castView(view, R.id.tv_rest_intervals_15, "field 'tvRestIntervals15'", TextView.class);
    tvRestIntervals15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBalance and tvVipStatus are display-only, unlike the phone and WeChat rows next to them.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum' and method 'onViewClicked'");
    target.tvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    tvPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_bind_status, "field 'tvWxBindStatus' and method 'onViewClicked'");
    target.tvWxBindStatus = Utils.castView(view, R.id.tv_wx_bind_status, "field 'tvWxBindStatus'", TextView.class);
    tvWxBindStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only, so the description mentions only the method and no
    // cast is done.
    view = Utils.findRequiredView(source, R.id.problem_feedback, "method 'onViewClicked'");
    problemFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. Adding a clickable view means another lookup, another held-view
    // field, and a detach in unbind, all kept in step.
    view = Utils.findRequiredView(source, R.id.ll_exchange_mall, "method 'onViewClicked'");
    llExchangeMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes, first the activity's fields and then each listener; a
   * second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the field can be nulled first while the activity's fields are
    // still cleared through the copy.
    SystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this is cleared before the work below, a failure partway through still leaves the
    // binding marked as cleared.
    this.target = null;

    // All 22 fields set in the constructor are reset, so the activity no longer holds views from
    // the old layout.
    target.imageBack = null;
    target.tv_title = null;
    target.ivDownloadSwitch = null;
    target.tvResetPassword = null;
    target.tvVipManage = null;
    target.tvNextPayTime = null;
    target.tvPayPrice = null;
    target.tvCacheSize = null;
    target.tvLogOut = null;
    target.tvNnoLimmit = null;
    target.tvUseTime15 = null;
    target.tvUseTime30 = null;
    target.tvUseTime60 = null;
    target.tvUseTime120 = null;
    target.tvRestIntervalsClose = null;
    target.tvRestIntervals5 = null;
    target.tvRestIntervals10 = null;
    target.tvRestIntervals15 = null;
    target.tvBalance = null;
    target.tvPhoneNum = null;
    target.tvVipStatus = null;
    target.tvWxBindStatus = null;

    // Listeners are removed from all 21 clicked views, including the four with no activity field,
    // which only this binding held.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    ivDownloadSwitchView.setOnClickListener(null);
    ivDownloadSwitchView = null;
    tvResetPasswordView.setOnClickListener(null);
    tvResetPasswordView = null;
    tvVipManageView.setOnClickListener(null);
    tvVipManageView = null;
    tvCacheSizeView.setOnClickListener(null);
    tvCacheSizeView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    tvNoLimmitView.setOnClickListener(null);
    tvNoLimmitView = null;
    tvUseTime15View.setOnClickListener(null);
    tvUseTime15View = null;
    tvUseTime30View.setOnClickListener(null);
    tvUseTime30View = null;
    tvUseTime60View.setOnClickListener(null);
    tvUseTime60View = null;
    tvUseTime120View.setOnClickListener(null);
    tvUseTime120View = null;
    tvRestIntervalsCloseView.setOnClickListener(null);
    tvRestIntervalsCloseView = null;
    tvRestIntervals5View.setOnClickListener(null);
    tvRestIntervals5View = null;
    tvRestIntervals10View.setOnClickListener(null);
    tvRestIntervals10View = null;
    tvRestIntervals15View.setOnClickListener(null);
    tvRestIntervals15View = null;
    tvPhoneNumView.setOnClickListener(null);
    tvPhoneNumView = null;
    tvWxBindStatusView.setOnClickListener(null);
    tvWxBindStatusView = null;
    problemFeedbackView.setOnClickListener(null);
    problemFeedbackView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    // Nulling the held view ends this binding's own reference to the layout.
    llExchangeMallView.setOnClickListener(null);
    llExchangeMallView = null;
  }
}
