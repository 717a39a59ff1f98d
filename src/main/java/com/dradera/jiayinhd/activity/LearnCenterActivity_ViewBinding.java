/*
 * Binds LearnCenterActivity's title, today-lesson banner, live-time label and course list to views
 * looked up by id. Clicks on back, enter-class and history-learn go to the activity's single
 * onViewClicked, which dispatches by view id. The three clickable views are held here only so that
 * unbind can detach their listeners. unbind clears the activity's fields and may run only once.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class LearnCenterActivity_ViewBinding implements Unbinder {
  private LearnCenterActivity target;

  private View imageBackView;

  private View tvHistoryLearnView;

  private View tvEnterClassView;

  @UiThread
  public LearnCenterActivity_ViewBinding(LearnCenterActivity target) {
    // Binding against the decor view means the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnCenterActivity_ViewBinding(final LearnCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // type, so the layout must keep all four ids with matching types.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlTodayLesson = Utils.findRequiredViewAsType(source, R.id.rl_today_lesson, "field 'rlTodayLesson'", RelativeLayout.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Enter-class and history-learn have click bindings but no fields, so the holder fields here
    // are their only references for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_enter_class, "method 'onViewClicked'");
    tvEnterClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_learn, "method 'onViewClicked'");
    tvHistoryLearnView = view;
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
    LearnCenterActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of on the already nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlTodayLesson = null;
    target.tvLiveTime = null;
    target.recyclerView = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvEnterClassView.setOnClickListener(null);
    tvEnterClassView = null;
    tvHistoryLearnView.setOnClickListener(null);
    tvHistoryLearnView = null;
  }
}
