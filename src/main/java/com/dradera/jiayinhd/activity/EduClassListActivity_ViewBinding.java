/*
 * Binds EduClassListActivity's list view and routes clicks on both the back image and the
 * learn-centre view to onViewClicked, each through a debouncing listener. The one-argument
 * constructor searches the window's decor view. unbind clears the list field and both listeners,
 * and throws if called again.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class EduClassListActivity_ViewBinding implements Unbinder {
  private EduClassListActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View imageBackView;

  private View tvLearnCenterView;

  @UiThread
  public EduClassListActivity_ViewBinding(EduClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduClassListActivity_ViewBinding(final EduClassListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name when the id is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_center, "method 'onViewClicked'");
    tvLearnCenterView = view;
    // Shares onViewClicked with the back image; the method tells the two apart by view id.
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
    EduClassListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvLearnCenterView.setOnClickListener(null);
    tvLearnCenterView = null;
  }
}
