/*
 * Shows an animated eye-care screen that neither the back key nor swipe-back can close. When
 * Constant.SETTING_REST_TIMER is 0 it shows an end button. Otherwise it starts RestIntervalsTimer
 * for that many minutes and shows the remaining time in onTimer. When the timer ends, onFinish
 * sets the setting back to 0 and closes the screen.
 */
package com.dradera.jiayinhd.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.service.RestIntervalsTimer;
import com.dradera.jiayinhd.utils.SystemUtils;

/**
 * 护眼模式
 **/

public class RestModeActivity extends BaseActivity implements RestIntervalsTimer.OnTimerListener, RestIntervalsTimer.OnFinishListener {
    @BindView(R.id.layout_bottom_view)
    RelativeLayout layoutBottomView;
    @BindView(R.id.tv_eyecare)
    TextView tv_eyecare;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_mode_layout;
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void initView() {
        Glide.with(activity).asGif().load(R.drawable.eyeprotection).into(ivBg);
        // The listeners are registered before start, so the first tick and the finish both reach
        // this activity.
        RestIntervalsTimer.get().setOnTimerListener(this);
        RestIntervalsTimer.get().setFinishListener(this);
        //未设置护眼定时时显示底部结束按钮，否则显示倒计时
        if (Constant.SETTING_REST_TIMER == 0) {
            layoutBottomView.setVisibility(View.VISIBLE);
            tv_eyecare.setVisibility(View.GONE);
        } else {
            layoutBottomView.setVisibility(View.GONE);
            tv_eyecare.setVisibility(View.VISIBLE);
            //开启定时
            startTimer(Constant.SETTING_REST_TIMER);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * 开始定时器
     *
     * @param interval 定时分钟数
     */
    private void startTimer(int interval) {
        // A value of zero or less starts nothing.
        if (interval > 0) {
            // Converts minutes to milliseconds; for example, 5 gives 5 * 60 * 1000 = 300000.
            long millisecond = interval * 60 * 1000;
            RestIntervalsTimer.get().start(millisecond);
        }
    }

    @OnClick(R.id.tv_over)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_over:
                finish();
                break;
        }
    }

    @Override
    public void onTimer(long remaindTime) {
        // A remaining time of 0 shows only the label, with no time.
        tv_eyecare.setText(remaindTime != 0 ? SystemUtils.formatTime("定时护眼" + "--" + "(mm:ss)", remaindTime) : "定时护眼" + "--");
    }

    @Override
    public void onFinish() {
        // Setting this back to 0 makes the next opening show the end button instead of a
        // countdown.
        Constant.SETTING_REST_TIMER = 0;
        TXToastUtil.getInstatnce().showMessage("护眼结束了，可以继续畅读啦~");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here; any other key returns false without reaching the superclass
            // handler.
            case KeyEvent.KEYCODE_BACK:
                // 屏蔽返回键
                return true;
        }

        return false;
    }
    /**
     * 是否支持滑动返回
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
