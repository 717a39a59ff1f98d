package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.widget.PlayerMenuView;
import com.dradera.jiayinhd.R;

public class AblumPicturePlayerActivity_ViewBinding implements Unbinder {
  private AblumPicturePlayerActivity target;

  @UiThread
  public AblumPicturePlayerActivity_ViewBinding(AblumPicturePlayerActivity target, View source) {
    this.target = target;

    target.playerMenuView = Utils.findRequiredViewAsType(source, R.id.playerMenuView, "field 'playerMenuView'", PlayerMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AblumPicturePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerMenuView = null;
  }
}
