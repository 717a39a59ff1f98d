/*
 * Butter Knife binding for SearchCategoryBookActivity. The constructor fills the title and list
 * fields from the source view and sends back-button clicks to onViewClicked; unbind clears those
 * fields and the listener. The lookups are required, so a layout without one of these ids fails at
 * bind time.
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

public class SearchCategoryBookActivity_ViewBinding implements Unbinder {
  private SearchCategoryBookActivity target;

  private View imageBackView;

  @UiThread
  public SearchCategoryBookActivity_ViewBinding(SearchCategoryBookActivity target) {
    // Binds against the window's decor view, which holds the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCategoryBookActivity_ViewBinding(final SearchCategoryBookActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // finish only once.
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
    SearchCategoryBookActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;

    // The back view is the only clickable view here, and it is kept so that its listener can be
    // removed.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
