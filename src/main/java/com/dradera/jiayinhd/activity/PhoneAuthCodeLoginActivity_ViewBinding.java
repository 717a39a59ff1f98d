/*
 * Wires the login screen's views to the activity's fields and sends clicks on the get-code, login
 * and back views to the activity's single onViewClicked handler. The constructor does all lookups
 * and listener setup, and unbind undoes it. Each clickable view is kept in its own field so unbind
 * can detach its listener later, and unbind may run only once per binding.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class PhoneAuthCodeLoginActivity_ViewBinding implements Unbinder {
  private PhoneAuthCodeLoginActivity target;

  private View tvGetcodeView;
  private View tvLoginView;
  private View imageBackView;

  @UiThread
  public PhoneAuthCodeLoginActivity_ViewBinding(PhoneAuthCodeLoginActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAuthCodeLoginActivity_ViewBinding(final PhoneAuthCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // findRequiredView throws if the id is absent from source; the description text appears in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field on the activity; only its click is bound, so it is remembered
    // here just for unbind.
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
    PhoneAuthCodeLoginActivity target = this.target;
    // target is nulled first, so a second unbind call fails with this exception instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvGetcode = null;
    target.tvLogin = null;

    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
