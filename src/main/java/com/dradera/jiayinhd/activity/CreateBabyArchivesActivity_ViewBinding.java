/*
 * Binds CreateBabyArchivesActivity's title, nickname field and two selection lists from the layout
 * into its fields. It also sends clicks on the back and continue views to onViewClicked, which
 * tells them apart by id. unbind may run once; it nulls those fields and removes both listeners.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class CreateBabyArchivesActivity_ViewBinding implements Unbinder {
  private CreateBabyArchivesActivity target;

  /**
   * Held only so that unbind can remove the click listener; neither view is exposed as a field of
   * the activity.
   */
  private View imageBackView;

  private View tvContinueView;

  @UiThread
  public CreateBabyArchivesActivity_ViewBinding(CreateBabyArchivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateBabyArchivesActivity_ViewBinding(final CreateBabyArchivesActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception that quotes the field description.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
    target.sexRecyclerView = Utils.findRequiredViewAsType(source, R.id.sexRecyclerView, "field 'sexRecyclerView'", RecyclerView.class);
    target.ageRecyclerView = Utils.findRequiredViewAsType(source, R.id.ageRecyclerView, "field 'ageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    tvContinueView = view;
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
    CreateBabyArchivesActivity target = this.target;
    // The first call nulls target, so any later call throws here before touching the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.editNickname = null;
    target.sexRecyclerView = null;
    target.ageRecyclerView = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
