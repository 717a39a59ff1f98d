/*
 * Binds OpenVipStatusActivity's text view and centre block and sends clicks on the close button to
 * onViewClicked. unbind clears these once and throws if called again.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class OpenVipStatusActivity_ViewBinding implements Unbinder {
  private OpenVipStatusActivity target;

  private View tvCloseView;

  @UiThread
  public OpenVipStatusActivity_ViewBinding(OpenVipStatusActivity target) {
    // Searches the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipStatusActivity_ViewBinding(final OpenVipStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
    // The close button is bound for clicks only. Its view is kept so unbind can detach the
    // listener, which would otherwise keep a reference to the activity.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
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
    OpenVipStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.ll_center = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
