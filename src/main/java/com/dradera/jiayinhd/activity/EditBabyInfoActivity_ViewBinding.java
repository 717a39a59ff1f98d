/*
 * Wires EditBabyInfoActivity's annotated fields and its click method to views in its layout. The
 * constructor looks up each view by id and assigns it to the activity's field. On the avatar, save
 * and back views, it adds debounced click listeners that all forward to onViewClicked. unbind
 * clears those fields and listeners once, dropping the references to the activity and its views.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class EditBabyInfoActivity_ViewBinding implements Unbinder {
  private EditBabyInfoActivity target;

  private View ivAvatarView;

  private View tvSaveView;

  private View imageBackView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  @UiThread
  public EditBabyInfoActivity_ViewBinding(EditBabyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBabyInfoActivity_ViewBinding(final EditBabyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener suppresses rapid repeated taps, so one double tap on save does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
    target.sexRecyclerView = Utils.findRequiredViewAsType(source, R.id.sexRecyclerView, "field 'sexRecyclerView'", RecyclerView.class);
    target.ageRecyclerView = Utils.findRequiredViewAsType(source, R.id.ageRecyclerView, "field 'ageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is kept only to remove its listener later, since the activity has no field for
    // it.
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
    EditBabyInfoActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivAvatar = null;
    target.editNickname = null;
    target.sexRecyclerView = null;
    target.ageRecyclerView = null;
    target.tvSave = null;

    // Listeners are removed so the views no longer hold the anonymous classes that refer to the
    // activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
