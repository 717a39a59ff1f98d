/*
 * Connects BindPhoneNumActivity to its layout: the constructor finds each view in the source view,
 * assigns it to the activity's fields and routes clicks on the get-code, submit and back views to
 * onViewClicked. unbind reverses all of this. The one-argument constructor searches under the
 * window's decor view, so the content view must already be set. Clicks go through
 * DebouncingOnClickListener, so rapid repeated taps are collapsed.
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

public class BindPhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private BindPhoneNumActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View tvGetcodeView;
  private View tvSubmitBindView;
  private View imageBackView;

  @UiThread
  public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNumActivity_ViewBinding(final BindPhoneNumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the text
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    View view;
    // The get-code and submit views both fill a field and get a listener, so their lookup text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_bind, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit_bind, "field 'tvSubmit'", TextView.class);
    tvSubmitBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field in the activity; it is looked up only to attach the listener.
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
    BindPhoneNumActivity target = this.target;
    // A second call throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvGetcode = null;
    target.tvSubmit = null;

    // Removing the listeners drops the views' reference to the activity held by each listener.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvSubmitBindView.setOnClickListener(null);
    tvSubmitBindView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
