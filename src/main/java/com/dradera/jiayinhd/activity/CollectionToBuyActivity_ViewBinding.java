/*
 * Binds CollectionToBuyActivity to its layout: the constructor finds each view by id, stores it in
 * the activity's field, and attaches click listeners that route five views to onViewClicked.
 * unbind reverses this by nulling the activity fields, removing the listeners and dropping its own
 * view references. After the first unbind, the target is null, so a second call throws
 * IllegalStateException.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class CollectionToBuyActivity_ViewBinding implements Unbinder {
  private CollectionToBuyActivity target;

  /**
   * Kept so unbind can detach the click listeners. The back, share and open-VIP views are held
   * only here, because the activity has no fields for them.
   */
  private View ivCompilationPlayView;
  private View tvCompilationSubscribeView;
  private View ivRetreatView;
  private View ivBuyShareView;
  private View tvOpenVipView;

  @UiThread
  public CollectionToBuyActivity_ViewBinding(CollectionToBuyActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionToBuyActivity_ViewBinding(final CollectionToBuyActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has the wrong type. The quoted text names the
    // field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    target.tvCompilationName = Utils.findRequiredViewAsType(source, R.id.tv_compilation_name, "field 'tvCompilationName'", TextView.class);
    target.tvCompilationSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_compilation_subtitle, "field 'tvCompilationSubtitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_compilation_play, "field 'ivCompilationPlay' and method 'onViewClicked'");
    target.ivCompilationPlay = Utils.castView(view, R.id.iv_compilation_play, "field 'ivCompilationPlay'", ImageView.class);
    ivCompilationPlayView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap cannot, for example, send
    // two purchase requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compilation_subscribe, "field 'tvCompilationSubscribe' and method 'onViewClicked'");
    target.tvCompilationSubscribe = Utils.castView(view, R.id.tv_compilation_subscribe, "field 'tvCompilationSubscribe'", TextView.class);
    tvCompilationSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOpenVip = Utils.findRequiredViewAsType(source, R.id.ll_open_vip, "field 'llOpenVip'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_retreat, "method 'onViewClicked'");
    ivRetreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_share, "method 'onViewClicked'");
    ivBuyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
    tvOpenVipView = view;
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
    CollectionToBuyActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of acting on stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivBookImg = null;
    target.tvCompilationName = null;
    target.tvCompilationSubtitle = null;
    target.ivCompilationPlay = null;
    target.tvCompilationSubscribe = null;
    target.llOpenVip = null;
    target.recyclerView = null;

    // Removing the listeners keeps the views from holding click callbacks that would call
    // onViewClicked on an unbound activity.
    ivCompilationPlayView.setOnClickListener(null);
    ivCompilationPlayView = null;
    tvCompilationSubscribeView.setOnClickListener(null);
    tvCompilationSubscribeView = null;
    ivRetreatView.setOnClickListener(null);
    ivRetreatView = null;
    ivBuyShareView.setOnClickListener(null);
    ivBuyShareView = null;
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
  }
}
