package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.jiayinhd.R;

public class AblumAudioPlayerActivity_ViewBinding implements Unbinder {
  private AblumAudioPlayerActivity target;

  private View ivCollectStatusView;

  private View ivDownloadView;

  private View ivBack15sView;

  private View ivPlayView;

  private View ivForward15sView;

  private View ivVipStatusView;

  private View ivIntroductionView;

  private View ivAudioPrePageView;

  private View ivAudioNextPageView;

  private View imageBackView;

  @UiThread
  public AblumAudioPlayerActivity_ViewBinding(final AblumAudioPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", SimpleDraweeView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookOutline = Utils.findRequiredViewAsType(source, R.id.tv_book_outline, "field 'tvBookOutline'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvChapterCount = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'tvChapterCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect_status, "field 'ivCollectStatus' and method 'onViewClicked'");
    target.ivCollectStatus = Utils.castView(view, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
    ivCollectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back_15s, "field 'ivBack15s' and method 'onViewClicked'");
    target.ivBack15s = Utils.castView(view, R.id.iv_back_15s, "field 'ivBack15s'", ImageView.class);
    ivBack15sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward_15s, "field 'ivForward15s' and method 'onViewClicked'");
    target.ivForward15s = Utils.castView(view, R.id.iv_forward_15s, "field 'ivForward15s'", ImageView.class);
    ivForward15sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_status, "field 'ivVipStatus' and method 'onViewClicked'");
    target.ivVipStatus = Utils.castView(view, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    ivVipStatusView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_audio_pre_page, "field 'ivAudioPrePage' and method 'onViewClicked'");
    target.ivAudioPrePage = Utils.castView(view, R.id.iv_audio_pre_page, "field 'ivAudioPrePage'", ImageView.class);
    ivAudioPrePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_next_page, "field 'ivAudioNextPage' and method 'onViewClicked'");
    target.ivAudioNextPage = Utils.castView(view, R.id.iv_audio_next_page, "field 'ivAudioNextPage'", ImageView.class);
    ivAudioNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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
    AblumAudioPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.bookImg = null;
    target.tvBookName = null;
    target.tvAnchor = null;
    target.tvBookAuthor = null;
    target.tvBookOutline = null;
    target.tvTotalDuration = null;
    target.tvChapterCount = null;
    target.ivCollectStatus = null;
    target.ivDownload = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.sbProgress = null;
    target.ivBack15s = null;
    target.ivPlay = null;
    target.ivForward15s = null;
    target.ivVipStatus = null;
    target.ivIntroduction = null;
    target.ivAudioPrePage = null;
    target.ivAudioNextPage = null;
    target.viewPager = null;

    ivCollectStatusView.setOnClickListener(null);
    ivCollectStatusView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivBack15sView.setOnClickListener(null);
    ivBack15sView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivForward15sView.setOnClickListener(null);
    ivForward15sView = null;
    ivVipStatusView.setOnClickListener(null);
    ivVipStatusView = null;
    ivIntroductionView.setOnClickListener(null);
    ivIntroductionView = null;
    ivAudioPrePageView.setOnClickListener(null);
    ivAudioPrePageView = null;
    ivAudioNextPageView.setOnClickListener(null);
    ivAudioNextPageView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
