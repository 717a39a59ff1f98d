/*
 * Puts a small draggable now-playing icon over an activity's whole window and remembers where the
 * user left it. The constructor adds the draglayout view to the decor view. showDragView reads the
 * shared Constant.music and Constant.IS_PLAYING to show, animate or hide the icon, places it at
 * the position saved in the "config" preferences, and attaches a touch listener. That listener
 * moves the icon with the finger, saves its final top-left corner on release, and treats a quick
 * tap as a request to open AblumAudioPlayerActivity for the current album.
 */
package com.dradera.jiayinhd.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.entity.Music;

/**
 * 可拖动的view
 */
public class DragViewCtr {

	/**
	 * Screen size is read once here and used to keep drags inside the display.
	 */
	private int screenHeight;// 屏幕高度
	private int screenWidth;// 屏幕宽度
	private SharedPreferences sp;
	private Activity activity;
	private ImageView iv_drag;
	private Music music;
	/**
	 * The icon's drawable, started or stopped to match Constant.IS_PLAYING; the cast requires it
	 * to be an AnimationDrawable.
	 */
	private AnimationDrawable animation;

	public DragViewCtr(Activity activity) {
		this.activity = activity;
		screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		//在主界面添加Dragview
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		// Inflated with no parent and added on top of the decor view, so the icon floats above all
		// the activity's content.
		View childView = LayoutInflater.from(activity).inflate(
				R.layout.draglayout, null);
		decorView.addView(childView);
		iv_drag = (ImageView) childView.findViewById(R.id.imageView);
		// Holds the lastx/lasty position written at the end of each touch.
		sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
		
		
	}

	@SuppressLint("ClickableViewAccessibility")
	public void showDragView(){
		// The icon is visible only when a music exists and its isPlayingAudio flag is set; in
		// every other case it is hidden.
		music = Constant.music;
		if (music!= null) {
			if (music.getIsPlayingAudio()) {
				iv_drag.setVisibility(View.VISIBLE);
				//判断是否在播放音频
				if (Constant.IS_PLAYING) {
					animation = (AnimationDrawable) iv_drag.getDrawable();
					animation.start();
				}
				else {
					animation = (AnimationDrawable) iv_drag.getDrawable();
					animation.stop();
				}
				DisplayMetrics outMetrics = new DisplayMetrics();
				// getScreenSize
				activity.getWindowManager().getDefaultDisplay()
						.getMetrics(outMetrics);

				int dragViewMaxLeft = outMetrics.widthPixels;
				int dragViewMaxTop = outMetrics.heightPixels;

				// 必须先手动测量view
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				// Measured with unspecified specs so the image's natural size is known before any
				// layout pass has run.
				iv_drag.measure(h, w);
				int dragViewHeight = iv_drag.getMeasuredHeight();
				int dragViewWidth = iv_drag.getMeasuredWidth();

				// 修改view布局参数
				int lastX = sp.getInt("lastx", dragViewMaxLeft - dragViewWidth-30);
				int lastY = sp.getInt("lasty", dragViewMaxTop - dragViewHeight-50);
				// The cast requires the icon's parent in draglayout to be a RelativeLayout; the
				// margins place it inside that parent.
				RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) iv_drag
						.getLayoutParams();

				params.leftMargin = lastX;
				params.topMargin = lastY;
				/* 手动生效 */
				iv_drag.setLayoutParams(params);
				// 添加触摸事件
				iv_drag.setOnTouchListener(new View.OnTouchListener() {
					// Cleared on ACTION_DOWN and set on ACTION_UP, so only the end of a short
					// touch opens the player. It is checked after every event.
					boolean isClickEvent;// 是否是点击事件
					int startX;
					int startY;
					long startTime;
					long endTime;

					@Override
					public boolean onTouch(View view, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							isClickEvent = false;
							startX = (int) event.getRawX();
							startY = (int) event.getRawY();

							startTime = System.currentTimeMillis();// 开始时间
							break;
						case MotionEvent.ACTION_MOVE:
							// Deltas are measured from the last accepted event, not from
							// touch-down, because startX/startY are reset after each move.
							int newX = (int) event.getRawX();// 本次移动的最新坐标
							int newY = (int) event.getRawY();

							int dx = newX - startX;// 当前移动的距离
							int dy = newY - startY;

							// 当前控件的上下左右边界的距离.相对于父控件
							int vLeft = iv_drag.getLeft();// 原来的左边距
							int vRight = iv_drag.getRight();
							int vTop = iv_drag.getTop();
							int vBottom = iv_drag.getBottom();

							vTop = vTop + dy;// 获取变化之后的上下左右位置
							vBottom = vBottom + dy;
							vLeft = vLeft + dx;
							vRight = vRight + dx;

							// 容错处理
							if (vLeft < 0 || vTop < 0
									|| vRight > screenWidth
									|| vBottom > screenHeight) {
								break;// 不能移动+
							}

							// layout() moves the view at once without changing its margins; the
							// position kept across calls is the one saved on release.
							iv_drag.layout(vLeft, vTop, vRight,
									vBottom);
							startX = (int) event.getRawX();
							startY = (int) event.getRawY();
							break;
						case MotionEvent.ACTION_UP:
							// The view's left and top within its parent are saved, and they become
							// the margins on the next showDragView.
							int lastx = iv_drag.getLeft();
							int lasty = iv_drag.getTop();

							Log.e("startX", startX + "");
							Log.e("startY", startY + "");
							Log.e("lastx", lastx + "");
							Log.e("lasty", lasty + "");
							endTime = System.currentTimeMillis();// 结束时间
							// 判断是否为点击事件
							isClickEvent = endTime - startTime > 100 ? false
									: true;

							// 保存移动后 的位置
							SharedPreferences.Editor edit = sp.edit();
							edit.putInt("lastx", lastx);
							edit.putInt("lasty", lasty);
							// commit writes synchronously on the calling UI thread.
							edit.commit();
							break;
						}

						// Opens the player for the current music's album, passing its id cast to
						// int as the extra bookid.
						if (isClickEvent) {
							activity.startActivity(new Intent(activity,
									AblumAudioPlayerActivity.class).putExtra(
									"bookid", (int) music.getAlbumId()));
						}
						// Returning true consumes every event, so the view gets no ordinary click
						// handling.
						return true;
					}
				});
				
			}
			else {
				iv_drag.setVisibility(View.GONE);
			}
			
		}
		else {
			iv_drag.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Hides the icon but leaves its animation and touch listener as they are.
	 */
	public void hideDragCallView(){
		if (iv_drag!= null) {
			iv_drag.setVisibility(View.GONE);
		}
	}
	
	

}
