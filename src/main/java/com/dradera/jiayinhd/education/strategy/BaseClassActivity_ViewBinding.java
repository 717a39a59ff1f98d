/*
 * Binds layout_share_video of BaseClassActivity from the given source view and clears it again on
 * unbind.
 */
package com.dradera.jiayinhd.education.strategy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

/**
 * Binds the views of BaseClassActivity; subclass bindings call this constructor first.
 */
public class BaseClassActivity_ViewBinding implements Unbinder {
  private BaseClassActivity target;

  @UiThread
  public BaseClassActivity_ViewBinding(BaseClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no view with this id, or when that view is
    // not a FrameLayout.
    target.layout_share_video = Utils.findRequiredViewAsType(source, R.id.layout_share_video, "field 'layout_share_video'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseClassActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_share_video = null;
  }
}
