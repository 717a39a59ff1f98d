/*
 * Connects OpenVipActivity's annotated fields to the views in its layout and routes clicks on six
 * views to onViewClicked. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. It keeps references to the clickable views, and unbind later clears the
 * fields and detaches those listeners. Binding must happen after the layout is set, and unbind may
 * run only once.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OpenVipActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View imageBackView;

  private View tvOpenVipView;

  private View layoutBuySeasonView;

  private View layoutBuyYearView;

  private View tvTermeView;

  private View tvTerme1View;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set.
   */
  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layoutVipUnopen = Utils.findRequiredViewAsType(source, R.id.layout_vip_unopen, "field 'layoutVipUnopen'", LinearLayout.class);
    target.tvSeasonPrice = Utils.findRequiredViewAsType(source, R.id.tv_season_price, "field 'tvSeasonPrice'", TextView.class);
    target.tvSeasonOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_season_original_price, "field 'tvSeasonOriginalPrice'", TextView.class);
    // The description names both the field and the handler, and it appears in the exception
    // message if the view is absent or cannot be cast.
    view = Utils.findRequiredView(source, R.id.layout_buy_season, "field 'layoutBuySeason' and method 'onViewClicked'");
    target.layoutBuySeason = Utils.castView(view, R.id.layout_buy_season, "field 'layoutBuySeason'", LinearLayout.class);
    layoutBuySeasonView = view;
    // DebouncingOnClickListener ignores a second click delivered before the main thread has run
    // the re-enable posted by the first, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYearPrice = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'tvYearPrice'", TextView.class);
    target.tvYearOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_year_original_price, "field 'tvYearOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_buy_year, "field 'layoutBuyYear' and method 'onViewClicked'");
    target.layoutBuyYear = Utils.castView(view, R.id.layout_buy_year, "field 'layoutBuyYear'", LinearLayout.class);
    layoutBuyYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbServiceTerme = Utils.findRequiredViewAsType(source, R.id.cb_service_terme, "field 'cbServiceTerme'", CheckBox.class);
    target.layoutVipOpened = Utils.findRequiredViewAsType(source, R.id.layout_vip_opened, "field 'layoutVipOpened'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    // The back arrow, both terms links and the open button are bound for clicks only; the activity
    // has no fields for them.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terme, "method 'onViewClicked'");
    tvTermeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terme_1, "method 'onViewClicked'");
    tvTerme1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
    tvOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    // A second unbind finds target null and throws rather than touching the cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer holds its views after unbinding.
    target.tv_title = null;
    target.layoutVipUnopen = null;
    target.tvSeasonPrice = null;
    target.tvSeasonOriginalPrice = null;
    target.layoutBuySeason = null;
    target.tvYearPrice = null;
    target.tvYearOriginalPrice = null;
    target.layoutBuyYear = null;
    target.cbServiceTerme = null;
    target.layoutVipOpened = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvVipTime = null;

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // captures target.
    layoutBuySeasonView.setOnClickListener(null);
    layoutBuySeasonView = null;
    layoutBuyYearView.setOnClickListener(null);
    layoutBuyYearView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvTermeView.setOnClickListener(null);
    tvTermeView = null;
    tvTerme1View.setOnClickListener(null);
    tvTerme1View = null;
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
  }
}
