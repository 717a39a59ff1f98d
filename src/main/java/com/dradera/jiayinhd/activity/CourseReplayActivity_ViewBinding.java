/*
 * Connects a CourseReplayActivity to its layout. The constructor looks up each required view by
 * id, casts it into the activity's fields, and routes clicks on the play/pause, back and share
 * buttons to the activity's single onViewClicked handler. unbind reverses this by nulling the
 * activity's view fields and detaching the three click listeners, and it may be called only once.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.herewhite.sdk.WhiteboardView;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.widget.ijk.widget.media.IjkVideoView;

public class CourseReplayActivity_ViewBinding implements Unbinder {
  private CourseReplayActivity target;
  /**
   * Only click-wired views are kept here, so that unbind can detach their listeners; the other
   * views are stored only on the activity.
   */
  private View btnPlayPauseView;
  private View imageBackView;
  private View btnShareView;

  @UiThread
  public CourseReplayActivity_ViewBinding(CourseReplayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseReplayActivity_ViewBinding(final CourseReplayActivity target, View source) {
    this.target = target;

    View view;
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.mWhiteboardView = Utils.findRequiredViewAsType(source, R.id.mWhiteboardView, "field 'mWhiteboardView'", WhiteboardView.class);
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_video_view, "field 'ijkVideoView'", IjkVideoView.class);
    // The play/pause button is both a field and a click target, so it is found once as a plain
    // View and then cast to ImageView, and the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlayPause' and method 'onViewClicked'");
    target.btnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'btnPlayPause'", ImageView.class);
    btnPlayPauseView = view;
    // DebouncingOnClickListener suppresses repeated taps that arrive before the main thread runs
    // again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playerProgress = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'playerProgress'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.playerDuration = Utils.findRequiredViewAsType(source, R.id.player_duration, "field 'playerDuration'", TextView.class);
    // Back and share have no fields and exist here only as click sources sharing onViewClicked,
    // which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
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
    CourseReplayActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of calling methods on the
    // already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLessonName = null;
    target.mWhiteboardView = null;
    target.ijkVideoView = null;
    target.btnPlayPause = null;
    target.playerProgress = null;
    target.mSeekBar = null;
    target.playerDuration = null;

    // Removing the listeners drops each anonymous listener's reference to the activity.
    btnPlayPauseView.setOnClickListener(null);
    btnPlayPauseView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
