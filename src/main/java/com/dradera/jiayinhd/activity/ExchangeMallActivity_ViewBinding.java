/*
 * Connects ExchangeMallActivity to its layout. The constructor fills the two card EditText fields
 * and routes clicks on the back and convert views to onViewClicked through debouncing listeners.
 * unbind reverses this by clearing the fields and listeners. It works once per binding, and a
 * second call throws IllegalStateException.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class ExchangeMallActivity_ViewBinding implements Unbinder {
  private ExchangeMallActivity target;

  private View viewImageBack;

  private View viewGoConvert;

  @UiThread
  public ExchangeMallActivity_ViewBinding(ExchangeMallActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeMallActivity_ViewBinding(final ExchangeMallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.editCardNum = Utils.findRequiredViewAsType(source, R.id.edit_cardNum, "field 'editCardNum'", EditText.class);
    target.editCardPassword = Utils.findRequiredViewAsType(source, R.id.edit_cardPassword, "field 'editCardPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_convert, "method 'onViewClicked'");
    viewGoConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the null check above.
    this.target = null;

    target.editCardNum = null;
    target.editCardPassword = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewGoConvert.setOnClickListener(null);
    viewGoConvert = null;
  }
}
