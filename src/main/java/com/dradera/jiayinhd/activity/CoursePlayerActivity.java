/*
 * Plays a lesson video full screen, reports how far the viewer has watched to a server, and shares
 * the lesson on social platforms. initData reads the URL and start offset from the launching
 * intent, then setVideoData starts playback and wires the player's control, progress and share
 * listeners. Progress callbacks and the back key both post the position in seconds. The share
 * button fetches share details, and a dialog built from the response leads through client checks
 * and platform authorisation before the web share. Both requests answer through one Handler, which
 * tells them apart by request code.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.boredream.bdvideoplayer.BDVideoView;
import com.boredream.bdvideoplayer.listener.OnVideoProgressListener;
import com.boredream.bdvideoplayer.listener.OnVideoSharelListener;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;
import com.boredream.bdvideoplayer.utils.DisplayUtils;
import com.tincent.android.utils.TXToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.entity.LessonShareBean;
import com.dradera.jiayinhd.entity.VideoDetailInfo;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.DensityUtils;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UMShareUtils;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

//课程播放
public class CoursePlayerActivity extends BaseActivity {

	/**
	 * Filled in by the generated binding class from the layout's videoView; it is null before
	 * binding and after unbind.
	 */
	@BindView(R.id.videoView)
	BDVideoView videoView;

	/**
	 * initData replaces this with the intent's "video_url" extra, so the default only stands until
	 * then, and a missing extra leaves it null.
	 */
	private String video_url = "http://res.videohost.example/replay/jiayin/4/10.mp4";
	private int startTime;// 视频开始播放时间
	/**
	 * The caller must put a serialized Lesson under this key: setVideoData and both requests
	 * dereference it, so a launch without it fails at the first use.
	 */
	public static final String LESSON = "lesson";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_course_player_layout;
	}

	@Override
	protected void initView() {
		// Hides the status bar. The keep-screen-on flag holds the display awake during playback
		// and is cleared again in onDestroy.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void initData() {
		video_url = getIntent().getStringExtra("video_url");
		// The offset is in seconds; a missing extra gives 0, so playback starts from the
		// beginning.
		startTime = getIntent().getIntExtra("startTime",0);
		MyLogger.i("setOnVideoProgressListener","startTime---"+startTime);
		setVideoData();
	}

	@Override
	protected void updateView() {
		viewCtr.hideDragCallView();
	}

	/**
	 * Deserialises the extra again on every call rather than caching it, and returns null when the
	 * extra is absent.
	 */
	public Lesson getLessonFromIntent() {
		return (Lesson) getIntent().getSerializableExtra(LESSON);
	}

	private void setVideoData() {
		// The lesson name becomes the player's title, paired with the URL read in initData.
		VideoDetailInfo videoDetailInfo = new VideoDetailInfo(getLessonFromIntent().getLesson_name(), video_url);
		videoView.startPlayVideo(videoDetailInfo,startTime*1000);// 开始时间以秒为单位，换算为毫秒
		videoView.setOnVideoControlListener(true, new SimpleOnVideoControlListener() {
			@Override
			public void onBack() {
				onBackPressed();
			}

			@Override
			public void onFullScreen() {
				// Switches between portrait and landscape rather than changing window flags.
				DisplayUtils.toggleScreenOrientation(activity);
			}

			// Retry is left with no action here.
			@Override
			public void onRetry(int playPosition) {

			}
		});


		videoView.setOnVideoProgressListener(new OnVideoProgressListener() {
			@Override
			public void onProgress(int playPosition, int duration) {
				// Integer division truncates: a playPosition of 65400 ms gives a play_time of 65.
				int play_time = playPosition/1000;
				MyLogger.i("setOnVideoProgressListener","progress---"+play_time+"---duration---"+duration/1000);
				// A report is posted on every progress callback, so the report rate follows the
				// player's callback rate.
				requestEduSavelog(play_time);
			}
		});

		videoView.setOnVideoShareListener(new OnVideoSharelListener() {
			@Override
			public void onShare() {
				requestJiayinSharelesson();
			}
		});
	}

	//视频进度上报接口
	private void requestEduSavelog(int play_time){
		MyLogger.i("setOnVideoProgressListener","play_time---"+play_time);
		Map<String, Object> param = new HashMap<>();
		// The user id and app token come from the cached login record, which is looked up again
		// for each value.
		param.put("user_id", UseridTokenCache
				.getUseridTokenCache(CoursePlayerActivity.this)
				.getDataBean().getUserid());
		param.put("apptoken",UseridTokenCache
				.getUseridTokenCache(CoursePlayerActivity.this)
				.getDataBean().getApptoken());
		param.put("class_id",getLessonFromIntent().getClass_id());
		param.put("lesson_id",getLessonFromIntent().getLesson_id());
		param.put("lesson_index",getLessonFromIntent().getLesson_index());
		param.put("play_time",play_time);
		// Request code 73 matches the handler's case 73, which does nothing.
		InterfaceManager.executeHttpPostRequest(handler,"https://wx.apihost.example/api/edu_savelog", param, InterfaceManager.REQUEST_EDU_SAVELOG);
	}

	//视频分享分享接口
	private void requestJiayinSharelesson(){
		// Opens a progress dialog that the handler closes when the response arrives.
		DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
		// The lesson id is the last path segment, e.g. an id of 12 gives
		// .../jiayin_sharelesson/12.
		InterfaceManager.executeHttpGetRequest(handler, "https://wx.apihost.example/api/jiayin_sharelesson/"+getLessonFromIntent().getLesson_id(), InterfaceManager.REQUEST_JIAYIN_SHARE_LESSON_INFO);

	}

	@Override
	protected void onStart() {
		videoView.onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		videoView.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		videoView.onDestroy();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Reports the final position in seconds before finishing, so the last watched point is
			// sent even between progress callbacks.
			requestEduSavelog(videoView.mMediaPlayer.getCurrentPosition()/1000);
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	//展示课程分享pop
	private void showShareLessonPop(final LessonShareBean.ResultBean lesson) {

		View view = LayoutInflater.from(this).inflate(R.layout.layout_share_book, null);
		final CustomDialog shareDialog = new CustomDialog(this).setView(view)
				.setWidAndhei(DensityUtils.screenWidth(this) * 4 / 5, DensityUtils.screenHeight(this) * 4 / 5).setCancel(true).build();
		View layout_share_wx = view.findViewById(R.id.layout_share_wx);
		View layout_share_wx_circle = view.findViewById(R.id.layout_share_wx_circle);
		View layout_share_weibo = view.findViewById(R.id.layout_share_weibo);
		View close_iv = view.findViewById(R.id.close_iv);
		// The share content is taken from the book fields of the lesson's share result.
		final String shareUrl = lesson.getBook_url();
		final String title  = lesson.getBook_name();
		final String description = lesson.getBook_outline();
		final String imageUrl = lesson.getBook_cover();
		layout_share_wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each target closes the dialog before handing its platform to shareLoginUmeng.
				shareDialog.dialogDismiss();
				shareLoginUmeng(activity, SHARE_MEDIA.WEIXIN,shareUrl,title,description,imageUrl);
			}
		});

		layout_share_wx_circle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDialog.dialogDismiss();
				shareLoginUmeng(activity,SHARE_MEDIA.WEIXIN_CIRCLE,shareUrl,title,description,imageUrl);
			}
		});

		layout_share_weibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDialog.dialogDismiss();
				shareLoginUmeng(activity, SHARE_MEDIA.SINA,shareUrl,title,description,imageUrl);
			}
		});

		close_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDialog.dialogDismiss();
			}
		});
	}

	public void shareLoginUmeng(final Activity activity, final SHARE_MEDIA share_media, final String shareUrl, final String title, final String description, final String imageUrl) {

		// Both WeChat targets go through the same client, so WEIXIN is checked for either one.
		if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
			if (!UMShareAPI.get(this).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
				TXToastUtil.getInstatnce().showMessage("请先安装微信客户端");
				return;
			}
		}
		//微博要判断是否已安装客户端
		if (share_media == SHARE_MEDIA.SINA) {
			if (!UMShareAPI.get(this).isInstall(activity, SHARE_MEDIA.SINA)) {
				TXToastUtil.getInstatnce().showMessage("请先安装微博客户端");
				return;
			}
		}
		// Asks the platform for user info first, which makes the user authorise. The share itself
		// is only sent from onComplete.
		UMShareAPI.get(activity).getPlatformInfo(activity, share_media, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {
				MyLogger.i("getPlatformInfo", "onStart");
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
				MyLogger.i("getPlatformInfo", "onComplete=" + JSON.toJSONString(map));
				// A null or empty info map means no authorised user, so nothing is shared.
				if (map != null && map.size() > 0) {
					UMShareUtils.shareWeb(activity,shareUrl,title,description,imageUrl,share_media);
				}
			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				MyLogger.i("getPlatformInfo", "onError--" + JSON.toJSONString(throwable));
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {
				MyLogger.i("getPlatformInfo", "onCancel");
			}
		});
	}

	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity, the main
	 * thread, so handleMessage runs where it can touch views and dialogs.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every response, of either request code, closes the progress dialog if one is open
			// (the share request opens one; the progress reports do not).
			DialogProgressHelper.getInstance(activity).dismissProgressDialog();
			// Responses arrive as raw response strings in obj.
			String obj = (String) msg.obj;
			MyLogger.i("handleMessage", "obj--" + obj);
			switch (msg.what) {
				case InterfaceManager.REQUEST_EDU_SAVELOG:
					break;
				case InterfaceManager.REQUEST_JIAYIN_SHARE_LESSON_INFO:
					LessonShareBean lessonShareBean = gson.fromJson(obj,LessonShareBean.class);
					// Only code 200 opens the share dialog; any other code shows a toast instead.
					if(lessonShareBean.getCode() == 200){
						showShareLessonPop(lessonShareBean.getResult());
					}else{
						TXToastUtil.getInstatnce().showMessage("无法获取分享数据");
					}
					break;

			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to the share SDK, which needs them to finish the authorisation
		// started by getPlatformInfo.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
