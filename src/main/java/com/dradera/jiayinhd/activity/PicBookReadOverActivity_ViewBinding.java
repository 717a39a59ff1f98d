/*
 * Connects the read-over screen's layout views to the activity's @BindView fields and sends clicks
 * on the download, introduction and back views to onViewClicked, which picks the action by view
 * id. The constructor sets up all lookups and listeners. unbind clears the fields, detaches the
 * three listeners and can run only once. A missing view or one of the wrong type fails here at
 * bind time, not later in initView.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;

public class PicBookReadOverActivity_ViewBinding implements Unbinder {
  private PicBookReadOverActivity target;

  private View ivDownloadView;
  private View ivIntroductionView;
  private View imageBackView;

  @UiThread
  public PicBookReadOverActivity_ViewBinding(PicBookReadOverActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicBookReadOverActivity_ViewBinding(final PicBookReadOverActivity target, View source) {
    this.target = target;

    View view;
    target.layout_top_view = Utils.findRequiredViewAsType(source, R.id.layout_top_view, "field 'layout_top_view'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; the same object is also kept in
    // ivDownloadView so its listener can be removed without going through the activity field.
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    // The debouncing listener ignores repeat taps until the previous click is dispatched, so a
    // double tap on "read again" does not start the player twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction, "field 'ivIntroduction' and method 'onViewClicked'");
    target.ivIntroduction = Utils.castView(view, R.id.iv_introduction, "field 'ivIntroduction'", ImageView.class);
    ivIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_book = Utils.findRequiredViewAsType(source, R.id.image_book, "field 'image_book'", SimpleDraweeView.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back view is bound for its click only; no activity field holds it.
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
    PicBookReadOverActivity target = this.target;
    // target is cleared before the views, so a repeated unbind throws here instead of acting on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top_view = null;
    target.tv_title = null;
    target.ivDownload = null;
    target.ivIntroduction = null;
    target.image_book = null;
    target.tvReadTime = null;
    target.recyclerView = null;

    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivIntroductionView.setOnClickListener(null);
    ivIntroductionView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
