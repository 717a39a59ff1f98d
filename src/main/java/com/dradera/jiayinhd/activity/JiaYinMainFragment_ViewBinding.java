/*
 * Connects a JiaYinMainFragment to views in its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. Clicks on the avatar, the three text
 * entries and the settings icon all go to the fragment's single onViewClicked, which tells them
 * apart by the view it receives. The clicked views are also kept here so that unbind can later
 * detach their listeners and drop each reference. unbind is meant to run once, after the
 * constructor has finished.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.widget.StrokeTextView;

public class JiaYinMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private JiaYinMainFragment target;

  private View ivAvatarView;

  private View ivJiayinSettingView;

  private View tvAudioBookView;

  private View tvLiveClassView;

  private View tvRecommendBookView;

  @UiThread
  public JiaYinMainFragment_ViewBinding(final JiaYinMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so a
    // layout change that drops a view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    ivAvatarView = view;
    // The debounced listener collapses rapid repeated taps and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", StrokeTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_audio_book, "field 'tvAudioBook' and method 'onViewClicked'");
    target.tvAudioBook = Utils.castView(view, R.id.tv_audio_book, "field 'tvAudioBook'", StrokeTextView.class);
    tvAudioBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_class, "field 'tvLiveClass' and method 'onViewClicked'");
    target.tvLiveClass = Utils.castView(view, R.id.tv_live_class, "field 'tvLiveClass'", StrokeTextView.class);
    tvLiveClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_book, "field 'tvRecommendBook' and method 'onViewClicked'");
    target.tvRecommendBook = Utils.castView(view, R.id.tv_recommend_book, "field 'tvRecommendBook'", StrokeTextView.class);
    tvRecommendBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The settings icon has only a click binding and no fragment field, so ivJiayinSettingView is
    // the one reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_jiayin_setting, "method 'onViewClicked'");
    ivJiayinSettingView = view;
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
    JiaYinMainFragment target = this.target;
    // Because target is cleared before anything else, a second unbind throws here instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tvAudioBook = null;
    target.tvLiveClass = null;
    target.tvRecommendBook = null;
    target.recyclerView = null;

    // Removing each listener stops the views from reaching the fragment through the anonymous
    // click handlers.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvAudioBookView.setOnClickListener(null);
    tvAudioBookView = null;
    tvLiveClassView.setOnClickListener(null);
    tvLiveClassView = null;
    tvRecommendBookView.setOnClickListener(null);
    tvRecommendBookView = null;
    ivJiayinSettingView.setOnClickListener(null);
    ivJiayinSettingView = null;
  }
}
