/*
 * Binds the rest-mode layout to RestModeActivity. Three required views go into its fields, and a
 * click on tv_over calls onViewClicked, which closes the screen. unbind clears the fields and the
 * listener, and it throws if called twice.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class RestModeActivity_ViewBinding implements Unbinder {
  private RestModeActivity target;

  private View tvOverView;

  @UiThread
  public RestModeActivity_ViewBinding(RestModeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestModeActivity_ViewBinding(final RestModeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view has another type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tv_eyecare = Utils.findRequiredViewAsType(source, R.id.tv_eyecare, "field 'tv_eyecare'", TextView.class);
    target.layoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'layoutBottomView'", RelativeLayout.class);
    // tv_over has no field in the activity; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_over, "method 'onViewClicked'");
    tvOverView = view;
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
    RestModeActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tv_eyecare = null;
    target.layoutBottomView = null;

    tvOverView.setOnClickListener(null);
    tvOverView = null;
  }
}
