package com.dradera.jiayinhd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

/**
 * Connects ChatRoomFragment to its inflated layout and disconnects it again. The constructor fills
 * the fragment's recyclerView field and routes clicks on the input area to onViewClicked through a
 * debouncing listener. unbind reverses both steps and may run only once.
 */
public class ChatRoomFragment_ViewBinding implements Unbinder {
  private ChatRoomFragment target;

  private View inputdlgView;

  @UiThread
  public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with this id or it is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_inputdlg_view, "method 'onViewClicked'");
    // The view is kept so unbind can remove its click listener later.
    inputdlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final ChatRoomFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing this field is what makes addMessage skip messages that arrive after teardown.
    target.recyclerView = null;

    inputdlgView.setOnClickListener(null);
    inputdlgView = null;
  }
}
