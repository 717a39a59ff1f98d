/*
 * Binds WhiteBoardFragment's board view and loading bar from the inflated layout and forwards
 * touches on the board to the fragment's onTouch. Both views are required, so a layout missing
 * either id fails at bind time. unbind clears the fields and the touch listener and can succeed
 * only once.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.herewhite.sdk.WhiteboardView;
import com.dradera.jiayinhd.R;

public class WhiteBoardFragment_ViewBinding implements Unbinder {
  private WhiteBoardFragment target;

  private View whiteBoardView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public WhiteBoardFragment_ViewBinding(final WhiteBoardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.white_board_view, "field 'white_board_view' and method 'onTouch'");
    target.white_board_view = Utils.castView(view, R.id.white_board_view, "field 'white_board_view'", WhiteboardView.class);
    // Kept so that unbind can remove the touch listener.
    whiteBoardView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoardFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.white_board_view = null;
    target.pb_loading = null;

    whiteBoardView.setOnTouchListener(null);
    whiteBoardView = null;
  }
}
