/*
 * Connects SelectBabyAccountActivity's annotated fields to the views in its layout and routes taps
 * on the submit button to onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type. unbind clears the fields and the click listener and may run only
 * once per binding.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class SelectBabyAccountActivity_ViewBinding implements Unbinder {
  private SelectBabyAccountActivity target;

  private View tvSubmitView;

  @UiThread
  public SelectBabyAccountActivity_ViewBinding(SelectBabyAccountActivity target) {
    // Defaults the view source to the activity's decor view, so the lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBabyAccountActivity_ViewBinding(final SelectBabyAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    // Looked up without a type first because the same view both fills tv_submit and receives the
    // click listener kept in tvSubmitView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // Of the four bound views, only the submit button gets a click listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBabyAccountActivity target = this.target;
    // Clearing target marks the binding as spent; a second unbind call fails here instead of
    // touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.tv_submit = null;
    target.tv_title = null;
    target.recyclerView = null;

    // The listener closure holds the activity, so it is removed along with the stored view
    // reference.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
