/*
 * Connects CategoryBookListActivity to its layout: the constructor assigns the title and list
 * views to the activity's fields and routes clicks on the back view to onViewClicked, and unbind
 * clears those fields and the listener. The one-argument form looks views up under the window's
 * decor view, so the content view must already be set.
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

public class CategoryBookListActivity_ViewBinding implements Unbinder {
  private CategoryBookListActivity target;

  /**
   * Kept only so unbind can remove the listener; the back view has no field in the activity.
   */
  private View imageBackView;

  @UiThread
  public CategoryBookListActivity_ViewBinding(CategoryBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryBookListActivity_ViewBinding(final CategoryBookListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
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
    CategoryBookListActivity target = this.target;
    // Calling unbind twice throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
