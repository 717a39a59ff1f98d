/*
 * Fills RecentlyReadFragment's recyclerView field from the root view passed to the constructor and
 * empties it again in unbind; the constructor is marked to run on the UI thread.
 */
package com.dradera.jiayinhd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class RecentlyReadFragment_ViewBinding implements Unbinder {
  private RecentlyReadFragment target;

  @UiThread
  public RecentlyReadFragment_ViewBinding(RecentlyReadFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared after this.target is nulled; a null here means
    // unbind already ran.
    RecentlyReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
