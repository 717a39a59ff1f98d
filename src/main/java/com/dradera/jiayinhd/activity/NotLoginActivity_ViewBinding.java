/*
 * Wires the eight clickable views of the sign-in screen to the activity. The constructor looks up
 * each view by id, attaches a debouncing listener that calls onViewClicked, and keeps the view in
 * a field so unbind can detach it later. unbind may run only once after construction.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

/**
 * Sends the sign-in hub's clicks to onViewClicked. The hub has no bound fields.
 */
public class NotLoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private NotLoginActivity target;

  /**
   * Each view is held only so that its listener can be removed in unbind.
   */
  private View imageBackView;
  private View tvWechatLoginView;
  private View tvPhoneLoginView;
  private View tvAccountLoginView;
  private View tvRegistView;
  private View tvForgetPasswordView;
  private View tvServiceTermeView;
  private View tvPrivacyGuidelinesView;

  @UiThread
  public NotLoginActivity_ViewBinding(final NotLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // re-enabled clicks, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method; onViewClicked tells them apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClicked'");
    tvWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
    tvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onViewClicked'");
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_terme, "method 'onViewClicked'");
    tvServiceTermeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the eight lookups. A new clickable view needs a lookup here, a field,
    // and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.tv_privacy_guidelines, "method 'onViewClicked'");
    tvPrivacyGuidelinesView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the views below are detached only on the first call.
    target = null;

    // Removing each listener breaks the link from the view back to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvServiceTermeView.setOnClickListener(null);
    tvServiceTermeView = null;
    tvPrivacyGuidelinesView.setOnClickListener(null);
    tvPrivacyGuidelinesView = null;
  }
}
