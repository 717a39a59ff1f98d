/*
 * Wires the three child views of an RtcVideoView into its fields by resource id, and unbind nulls
 * them again; each binding is used once, bind then unbind.
 */
package com.dradera.jiayinhd.education.classsroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class RtcVideoView_ViewBinding implements Unbinder {
  private RtcVideoView target;

  @UiThread
  public RtcVideoView_ViewBinding(RtcVideoView target) {
    // Using the target as its own source means lookups search the RtcVideoView's own view tree.
    this(target, target);
  }

  @UiThread
  public RtcVideoView_ViewBinding(RtcVideoView target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class; a missing id makes the constructor fail.
    target.layout_video = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", FrameLayout.class);
    target.iv_video_mute = Utils.findRequiredViewAsType(source, R.id.iv_video_mute, "field 'iv_video_mute'", ImageView.class);
    target.iv_place_holder = Utils.findRequiredViewAsType(source, R.id.iv_place_holder, "field 'iv_place_holder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RtcVideoView target = this.target;
    // Unbinding twice throws, since the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_video = null;
    target.iv_video_mute = null;
    target.iv_place_holder = null;
  }
}
