/*
 * Binds JiaYinTagBookActivity's title and grid fields to views in its layout and routes
 * back-button clicks to its onViewClicked. unbind reverses this once.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class JiaYinTagBookActivity_ViewBinding implements Unbinder {
  private JiaYinTagBookActivity target;

  private View imageBackView;

  @UiThread
  public JiaYinTagBookActivity_ViewBinding(JiaYinTagBookActivity target) {
    // Searches the whole window decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaYinTagBookActivity_ViewBinding(final JiaYinTagBookActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back button has no field, so imageBackView is kept only so that unbind can detach the
    // debounced listener.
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
    JiaYinTagBookActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
