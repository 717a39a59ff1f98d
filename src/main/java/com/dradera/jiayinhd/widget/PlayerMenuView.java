/*
 * Overlays a picture player with a top bar and a bottom bar of controls that always show and hide
 * together. Taps on the controls are forwarded by view id to the PicPlayBtnListener, and a tap on
 * the centre area toggles the bars. Each time the bars are shown, a five-second CountDownTimer
 * starts and hides them again when it finishes; showing them again restarts it, and cancelTimer
 * stops it. The bars are toggled once during construction, so the view starts with them visible
 * and counting down. Getters give the owner the banner and controls so it can update them.
 */
package com.dradera.jiayinhd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.listener.PicPlayBtnListener;
import com.dradera.jiayinhd.utils.AnimUtils;
import com.dradera.jiayinhd.utils.MyLogger;

public class PlayerMenuView  extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout layoutTopView;
    private LinearLayout layoutBottomView;

    private ImageView imageBack;
    private TextView tvTitle;
    private ImageView ivPictureLast;
    private ImageView ivPictureNext;
    private ImageView ivVipStatus;
    private ImageView ivSoundStatus;
    private ImageView ivCollectStatus;
    private ImageView ivDownload;
    private ImageView ivIntroduction;
    private ImageView ivPlayOrPause;
    private SeekBar sbProgress;
    private TextView tvBookCount;
    private RelativeLayout view_center;
    private XBanner banner;

    /**
     * Must be set before the first control tap, since onClick forwards every button tap to it.
     */
    private PicPlayBtnListener btnListener;

    /**
     * Current state of both bars; it starts as GONE so the first toggle in initView makes them
     * visible.
     */
    private int mVisiable = View.GONE;

    /**
     * Set once the running timer has ticked; cleared when the bars are shown or the timer
     * finishes.
     */
    private boolean isOpenTimer = false;
    /**
     * The one pending auto-hide timer, or null.
     */
    private CountDownTimer timer;

    public PlayerMenuView(Context context) {
        this(context,null);
    }

    public void setBtnListener(PicPlayBtnListener btnListener) {
        this.btnListener = btnListener;
    }

    public PlayerMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(){
        // Inflated with this view as root, so the layout's views become children of this
        // RelativeLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_play_menu,this);
        layoutTopView = view.findViewById(R.id.layout_top_view);
        view_center = view.findViewById(R.id.view_center);
        view_center.setOnClickListener(this);
        layoutBottomView = view.findViewById(R.id.layout_bottom_view);
        banner = view.findViewById(R.id.banner);

        ivPictureLast = view.findViewById(R.id.iv_picture_last);
        ivPictureLast.setOnClickListener(this);
        ivPictureNext = view.findViewById(R.id.iv_picture_next);
        ivPictureNext.setOnClickListener(this);
        imageBack = view.findViewById(R.id.image_back);
        imageBack.setOnClickListener(this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(GONE);
        ivVipStatus = view.findViewById(R.id.iv_vip_status);
        ivVipStatus.setVisibility(VISIBLE);
        ivVipStatus.setOnClickListener(this);
        ivSoundStatus = view.findViewById(R.id.iv_sound_status);
        ivSoundStatus.setVisibility(VISIBLE);
        ivSoundStatus.setOnClickListener(this);
        ivCollectStatus = view.findViewById(R.id.iv_collect_status);
        ivCollectStatus.setVisibility(VISIBLE);
        ivCollectStatus.setOnClickListener(this);
        ivDownload = view.findViewById(R.id.iv_download);
        ivDownload.setVisibility(VISIBLE);
        ivDownload.setOnClickListener(this);
        ivIntroduction = view.findViewById(R.id.iv_introduction);
        ivIntroduction.setVisibility(VISIBLE);
        ivIntroduction.setOnClickListener(this);
        ivPlayOrPause = view.findViewById(R.id.iv_play_or_pause);
        ivPlayOrPause.setOnClickListener(this);
        sbProgress = view.findViewById(R.id.sb_progress);
        tvBookCount = view.findViewById(R.id.tv_book_count);
        

        // Toggles the bars from GONE to VISIBLE and starts the first auto-hide countdown.
        onClickMySelf();

    }

    @Override
    public void onClick(View v) {
        // Each button passes on its own R.id, so the listener tells the buttons apart by id; only
        // view_center is handled here.
        switch (v.getId()) {
            case R.id.iv_picture_last://上一张
                btnListener.onBtnClick(R.id.iv_picture_last);
                break;
            case R.id.iv_picture_next://下一张
                btnListener.onBtnClick(R.id.iv_picture_next);
                break;
            case R.id.image_back://返回
                btnListener.onBtnClick(R.id.image_back);
                break;
            case R.id.iv_vip_status:
                btnListener.onBtnClick(R.id.iv_vip_status);
                break;
            case R.id.iv_sound_status:
                btnListener.onBtnClick(R.id.iv_sound_status);
                break;
            case R.id.iv_collect_status://收藏
                btnListener.onBtnClick(R.id.iv_collect_status);
                break;
            case R.id.iv_download://下载

                btnListener.onBtnClick(R.id.iv_download);
                break;
            case R.id.iv_introduction:
                btnListener.onBtnClick(R.id.iv_introduction);
                break;
            case R.id.iv_play_or_pause://播放或暂停
                btnListener.onBtnClick(R.id.iv_play_or_pause);
                break;
            case R.id.view_center:
                onClickMySelf();
                break;
            default:
                break;
        }
    }

    /**
     * Any running countdown is cancelled first so at most one timer is ever pending; then the bars
     * switch state.
     */
    private void onClickMySelf() {
        if (timer!=null){
            timer.cancel();
            timer = null;
        }

        setVisiable();

        // The bars were just hidden.
        if (mVisiable==View.GONE){
            setOutAnim();
        }else {
            setInAnim();
            isOpenTimer = false;
        }

        // isOpenTimer was just cleared when the bars became visible, so a timer starts on every
        // show and never when the bars were just hidden.
        if (!isOpenTimer && mVisiable == View.VISIBLE) {
            // Runs 5000 ms with 1000 ms ticks; the ticks only mark the timer as running and log
            // the seconds left.
            timer = new CountDownTimer(5*1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if(!isOpenTimer){
                        isOpenTimer = true;
                    }
                    MyLogger.i("isOpenTimer","剩余--" +millisUntilFinished/1000 + " 秒");
                }
                // Tapping to hide cancels this timer first, so the bars are visible here and
                // setVisiable hides them.
                public void onFinish() {
                    setVisiable();
                    setOutAnim();

                    if (isOpenTimer){
                        isOpenTimer = false;
                    }
                    if (timer!=null){
                        timer.cancel();
                        timer = null;
                    }
                }
            };
            timer.start();
        }

    }

    private void setVisiable(){
        // Flips between GONE and VISIBLE and applies the result to both bars, so they never
        // differ.
        mVisiable = mVisiable == View.GONE?View.VISIBLE:View.GONE;
        layoutTopView.setVisibility(mVisiable);
        layoutBottomView.setVisibility(mVisiable);
    }

    /**
     * Attaches the top and bottom out-animations to bars whose visibility was just changed.
     */
    private void setOutAnim(){
        layoutTopView.setAnimation(AnimUtils.getTopOutAnim(mContext));
        layoutBottomView.setAnimation(AnimUtils.getBottomOutAnim(mContext));
    }

    private void setInAnim(){
        layoutTopView.setAnimation(AnimUtils.getTopInAnim(mContext));
        layoutBottomView.setAnimation(AnimUtils.getBottomInAnim(mContext));
    }

    public XBanner getBanner() {
        return banner;
    }

    public ImageView getIvPictureLast() {
        return ivPictureLast;
    }

    public ImageView getIvPictureNext() {
        return ivPictureNext;
    }


    public ImageView getIvDownload() {
        return ivDownload;
    }

    public ImageView getIvVipStatus() {
        return ivVipStatus;
    }

    public ImageView getIvSoundStatus() {
        return ivSoundStatus;
    }

    public ImageView getIvCollectStatus() {
        return ivCollectStatus;
    }

    public ImageView getIvPlayOrPause() {
        return ivPlayOrPause;
    }

    public SeekBar getSbProgress() {
        return sbProgress;
    }

    public TextView getTvBookCount() {
        return tvBookCount;
    }

    /**
     * Stops a pending auto-hide; the bars stay in whatever state they are in.
     */
    public void cancelTimer(){
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
    }

}
