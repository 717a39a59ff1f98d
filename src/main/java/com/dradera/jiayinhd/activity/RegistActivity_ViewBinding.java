/*
 * Connects RegistActivity to its layout: the constructor finds each view, stores it in the
 * activity's fields and routes clicks on five views to onViewClicked. The binder keeps its own
 * references to the clickable views, including image_back, which has no activity field. unbind
 * clears the activity fields and detaches those listeners, and it may run only once.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View tvGetcodeView;
  private View tvServiceTermeView;
  private View tvPrivacyGuidelinesView;
  private View tvRegistView;
  private View imageBackView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception that names the field when the id is missing
    // or the view has another type, so a layout change shows up at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, which guards the countdown and registration actions against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.cbServiceTerme = Utils.findRequiredViewAsType(source, R.id.cb_service_terme, "field 'cbServiceTerme'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service_terme, "field 'tvServiceTerme' and method 'onViewClicked'");
    target.tvServiceTerme = Utils.castView(view, R.id.tv_service_terme, "field 'tvServiceTerme'", TextView.class);
    tvServiceTermeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_guidelines, "field 'tvPrivacyGuidelines' and method 'onViewClicked'");
    target.tvPrivacyGuidelines = Utils.castView(view, R.id.tv_privacy_guidelines, "field 'tvPrivacyGuidelines'", TextView.class);
    tvPrivacyGuidelinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a click listener; it is kept in imageBackView so that unbind can
    // detach it.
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
    RegistActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvGetcode = null;
    target.editPassword = null;
    target.cbServiceTerme = null;
    target.tvServiceTerme = null;
    target.tvPrivacyGuidelines = null;
    target.tvRegist = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // onViewClicked.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvServiceTermeView.setOnClickListener(null);
    tvServiceTermeView = null;
    tvPrivacyGuidelinesView.setOnClickListener(null);
    tvPrivacyGuidelinesView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
