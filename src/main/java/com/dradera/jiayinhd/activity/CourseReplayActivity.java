/*
 * Replays a recorded lesson by running a video through an Ijk-based native player in sync with a
 * whiteboard replay player, and lets the user share the lesson and logs how far they watched. The
 * chain is strictly ordered: initData reads the intent extras and, for a logged-in user, posts a
 * user-info request. Its response arrives in handler, which stores infoBean and calls getRoomInfo.
 * That enters a room over the REST RoomService, room() then fetches the room and its board
 * credentials, and setupPlayer builds the native player and PlayerSyncManager before initPlayer
 * creates the whiteboard Player. Once that Player exists, playback starts and a 100 ms Runnable
 * keeps the seek bar and time labels current until pause, a user drag or onDestroy stops it.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.boredream.bdvideoplayer.utils.StringUtils;
import com.classroomtool.Base.CryptoUtil;
import com.classroomtool.Base.network.RetrofitManager;
import com.herewhite.sdk.Player;
import com.herewhite.sdk.PlayerEventListener;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.WhiteboardView;
import com.herewhite.sdk.combinePlayer.NativePlayer;
import com.herewhite.sdk.combinePlayer.PlayerSyncManager;
import com.herewhite.sdk.domain.DeviceType;
import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.PlayerState;
import com.herewhite.sdk.domain.PlayerTimeInfo;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.UrlInterrupter;
import com.tincent.android.utils.TXToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.education.BaseCallback;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.education.classsroom.channel.Room;
import com.dradera.jiayinhd.education.service.RoomService;
import com.dradera.jiayinhd.education.service.bean.request.RoomEntryReq;
import com.dradera.jiayinhd.entity.LessonShareBean;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.DensityUtils;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.utils.UMShareUtils;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;
import com.dradera.jiayinhd.widget.ijk.WhiteIjkPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registered as the PlayerEventListener of the whiteboard replay player in initPlayer, so phase,
 * first-frame and error events from that player arrive in the overrides below.
 */
public class CourseReplayActivity extends BaseActivity implements PlayerEventListener {

    private final String TAG = "player";
    private final String TAG_Native = "nativePlayer";

    @BindView(R.id.mWhiteboardView)
    WhiteboardView mWhiteboardView;
    /**
     * Always assigned a WhiteIjkPlayer, which is why the code casts it back to reach setVideoPath,
     * seek and release. It stays null until setupPlayer succeeds and is set to null again in
     * onDestroy.
     */
    @Nullable
    private NativePlayer mWhiteMediaPlayer;
    /**
     * Assigned only in the createPlayer success callback, so anything that runs before that
     * callback sees null.
     */
    @Nullable
    protected Player mPlaybackPlayer;
    @BindView(R.id.ijk_video_view)
    com.dradera.jiayinhd.widget.ijk.widget.media.IjkVideoView ijkVideoView;
    /**
     * Stays null if building the native player throws in setupPlayer. In that case isPlayable is
     * false and play, pause and seek do nothing.
     */
    @Nullable
    PlayerSyncManager mPlayerSyncManager;

    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;

    @BindView(R.id.player_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.player_progress)
    TextView playerProgress;
    @BindView(R.id.player_duration)
    TextView playerDuration;
    @BindView(R.id.btn_play_pause)
    ImageView btnPlayPause;

    /**
     * Used as both the room name and the room uuid in getRoomInfo, so every entry for the same
     * lesson resolves to the same room.
     */
    private String room_name;
    /**
     * Both times default to 0 when the extra is absent. A stop_time of 0 makes initPlayer leave
     * the replay window unset.
     */
    private long start_time;
    private long stop_time;

    private String video_url;

    /**
     * Set while a finger is on the seek bar. The update Runnable then returns without posting
     * itself again, so the refresh loop ends until seek() restarts it on release.
     */
    protected boolean mUserIsSeeking;

    /**
     * Chooses whether the play/pause button pauses or plays. It is changed only by play() and
     * pause(), and only when playback is possible.
     */
    private boolean isPlaying = false;

    /**
     * getRoomInfo reads the nickname and user id from this, so room entry must wait until the
     * user-info response has set it.
     */
    private PersonalInfoBean.InfoBean infoBean;


    /**
     * Receives the HTTP results posted by InterfaceManager, with msg.obj holding the response
     * JSON. The progress dialog is dismissed for every message, including the save-log reply,
     * which has no case and is only logged.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {
                case InterfaceManager.REQUEST_JIAYIN_SHARE_LESSON_INFO://分享课程
                    LessonShareBean lessonShareBean = gson.fromJson(obj, LessonShareBean.class);
                    // The share endpoint signals success with code 200, while the user-info
                    // endpoint below uses code 1.
                    if (lessonShareBean.getCode() == 200) {
                        showShareLessonPop(lessonShareBean.getResult());
                    } else {
                        TXToastUtil.getInstatnce().showMessage("无法获取分享数据");
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    PersonalInfoBean personalInfoBean = gson.fromJson(obj, PersonalInfoBean.class);
                    // On any other code nothing is shown and getRoomInfo is never called, so the
                    // replay never starts.
                    if (personalInfoBean.getCode() == 1) {//获取个人信息
                        infoBean = personalInfoBean.getInfo();
                        getRoomInfo();
                    }
                    break;
            }
        }
    };

    /**
     * These stay 0 and empty when the user is not logged in. In that case requestUserInfo is
     * skipped and no room is entered.
     */
    private int user_id = 0;
    private String apptoken = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_replay_layout;
    }

    @Override
    protected void initView() {

        // Fullscreen for the replay. The keep-screen-on flag is cleared again in onDestroy.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Needs the serializable "lesson" extra. The same extra supplies the lesson and class ids
        // for the share and save-log requests.
        tvLessonName.setText(getLessonFromIntent().getLesson_name());//课程名字

    }

    @Override
    protected void initData() {
        // All four extras are read before the login check, so the later player setup can use them
        // even though it runs asynchronously.
        room_name = getIntent().getStringExtra("room_name");
        video_url = getIntent().getStringExtra("video_url");
        start_time = getIntent().getLongExtra("start_time", 0);
        stop_time = getIntent().getLongExtra("stop_time", 0);

        MyLogger.i("CourseReplayActivity",
                "room_name---" + room_name + "\n" +
                        "video_url---" + video_url + "\n" +
                        "start_time---" + start_time + "\n" +
                        "stop_time---" + stop_time + "\n" +
                        "cha---" + (stop_time - start_time)
        );
        // Only a logged-in user starts the user-info, room and player chain.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestUserInfo();//获取个人信息，存起来
        }
    }

    /**
     * Reads the "lesson" extra from the intent on every call instead of caching it.
     */
    public Lesson getLessonFromIntent() {
        return (Lesson) getIntent().getSerializableExtra("lesson");
    }


    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void onDestroy() {
        // The sync manager is paused before the native player is released. The pending seek bar
        // update is then removed, because the Runnable reposts itself every 100 ms and would
        // otherwise keep reading the whiteboard player after the activity is gone.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mPlayerSyncManager != null) {
            mPlayerSyncManager.pause();
        }
        if (mWhiteMediaPlayer != null) {
            ((WhiteIjkPlayer) mWhiteMediaPlayer).release();
            mWhiteMediaPlayer = null;
        }
        mSeekBarUpdateHandler.removeCallbacks(mUpdateSeekBar);
    }


    /**
     * Called from the board-credentials callback in room(). Any Throwable while building the
     * native player is only logged. initPlayer still runs afterwards, so the whiteboard replay is
     * created even when there is no video player to drive it.
     */
    protected void setupPlayer(String boardId, String boardToken) {

        // Remote debugging of the board's web content only in a debuggable build.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        try {
            // The video path is set before the PlayerSyncManager wraps the player, so the manager
            // starts with a source already loaded.
            mWhiteMediaPlayer = new WhiteIjkPlayer(ijkVideoView);//初始化播放器
            ((WhiteIjkPlayer) mWhiteMediaPlayer).setVideoPath(video_url);  //设置要播放的视频地址
            //监听播放器的异步事件返回
            mPlayerSyncManager = new PlayerSyncManager(mWhiteMediaPlayer, new PlayerSyncManager.Callbacks() {
                @Override
                public void startBuffering() {
                    Log.d(TAG_Native, "startBuffering: ");
                }

                @Override
                public void endBuffering() {
                    Log.d(TAG_Native, "endBuffering: ");
                }
            });
            Log.d(TAG_Native, "create success");
        } catch (Throwable e) {
            Log.e(TAG_Native, "create fail", e);
        }

        initPlayer(boardId, boardToken);
    }


    //获取个人信息
    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("userid", user_id);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
    }

    //获取分享课程内容
    private void requestJiayinSharelesson() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/jiayin_sharelesson/" + getLessonFromIntent().getLesson_id(), InterfaceManager.REQUEST_JIAYIN_SHARE_LESSON_INFO);

    }

    //课程浏览情况
    private void requestEduSavelog(int play_time) {

        MyLogger.i("setOnVideoProgressListener", "play_time---" + play_time);
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        map.put("class_id", getLessonFromIntent().getClass_id());
        map.put("lesson_id", getLessonFromIntent().getLesson_id());
        map.put("lesson_index", getLessonFromIntent().getLesson_index());
        map.put("play_time", play_time);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/edu_savelog", map, InterfaceManager.REQUEST_EDU_SAVELOG);
    }

    @OnClick({R.id.btn_share, R.id.btn_play_pause, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Play and pause both do nothing until all three players exist, so early taps are
            // ignored.
            case R.id.btn_play_pause:
                if (isPlaying) {
                    pause();
                } else {
                    play();
                }
                break;
            case R.id.btn_share://分享
                requestJiayinSharelesson();
                break;
            // Unlike the hardware back key in onKeyDown, this button finishes without sending a
            // save-log request.
            case R.id.image_back://返回
                finish();
                break;
        }

    }


    /**
     * Created in getRoomInfo and reused by room(), so room() must run only after getRoomInfo has
     * set it.
     */
    private RoomService roomService;
    private boolean isJoining;
    @SuppressLint("CheckResult")
    private void getRoomInfo() {
        // The Authorization header is added to the shared RetrofitManager before the service is
        // obtained, so every room call made through it carries the header.
        RetrofitManager.instance().addHeader("Authorization", CryptoUtil.getAuth(Constant.agora_auth));

        roomService = RetrofitManager.instance().getService("https://api.agora.io", RoomService.class);
        //创建或加入白板房间
        // Only one room entry may be in flight. The flag is cleared only by the failure callbacks
        // here and in room(), so after a successful entry later calls return at once for the life
        // of the activity.
        if (isJoining == true) {
            return;
        } else {
            isJoining = true;
        }
        // The request is built in an instance initializer of an anonymous subclass. Its fields
        // come from infoBean and room_name.
        roomService.roomEntry(Constant.agora_app_id, new RoomEntryReq() {
            {
                userName = infoBean.getNickname();//用户姓名
                userUuid = String.valueOf(infoBean.getUser_id());//用户id
                roomName = room_name;//房间姓名
                roomUuid = room_name;//房间id
                type = 2; //房间类型
            }
        }).enqueue(new BaseCallback<>(res -> {
            // The user token header is added before room() runs, so the room and board requests
            // that follow send it.
            RetrofitManager.instance().addHeader("token", res.userToken);
            room(res.roomId);

        }, e -> {
            //failure 方法回调
            isJoining = false;
        }));
    }

    /**
     * This is the second step of the chain: fetch the room for the entered roomId, then fetch its
     * board id and token. Those credentials feed setupPlayer.
     */
    private void room(String roomId) {
         MyLogger.i("roomEntry","roomId---"+roomId);

        roomService.room(Constant.agora_app_id, roomId).enqueue(new BaseCallback<>(res -> {
            MyLogger.i("aaaaa", "joinRoom----" + JSON.toJSONString(res));
            Room room = res.room;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh RoomService is obtained here. It is built from the same
                    // RetrofitManager, so it carries the headers added earlier.
                    RetrofitManager.instance().getService("https://api.agora.io", RoomService.class).roomBoard(Constant.agora_app_id, room.roomId).enqueue(new BaseCallback<>(roomBoardRes -> {
                        setupPlayer(roomBoardRes.boardId,roomBoardRes.boardToken); //创建播放器
                    }));

                }

            });

        }, e -> {
            //failure 方法回调
            isJoining = false;
        }));

    }


    protected void initPlayer(String boardId, String boardToken) {
        // The interrupter returns every resource URL unchanged.
        WhiteSdk whiteSdk = new WhiteSdk(
                mWhiteboardView,
                activity,
                new WhiteSdkConfiguration(DeviceType.touch, 10, 0.1, true),
                new UrlInterrupter() {
                    @Override
                    public String urlInterrupter(String sourceUrl) {
                        return sourceUrl;
                    }
                });

        PlayerConfiguration playerConfiguration = new PlayerConfiguration(boardId, boardToken);
        //设置回放白板所需要的视频开始时间与持续时间
        if (stop_time != 0) {
            playerConfiguration.setBeginTimestamp(start_time);
            playerConfiguration.setDuration(stop_time - start_time);
        }

        // The success callback does its work in order: store the player, attach the seek bar
        // listener, hand the player to the sync manager and the manager to the native player,
        // rewind to 0, then start play() and the refresh loop. The sync hookup is skipped when the
        // native player failed, and play() then does nothing.
        whiteSdk.createPlayer(playerConfiguration, this, new Promise<Player>() {
            @Override
            public void then(Player player) {
                mPlaybackPlayer = player;
                setupSeekBar();
                if (mPlayerSyncManager != null) {
                    mPlayerSyncManager.setWhitePlayer(mPlaybackPlayer);
                    ((WhiteIjkPlayer) mWhiteMediaPlayer).setPlayerSyncManager(mPlayerSyncManager);
                }
                player.seekToScheduleTime(0);
                CourseReplayActivity.this.play();
                CourseReplayActivity.this.mSeekBarUpdateHandler.postDelayed(CourseReplayActivity.this.mUpdateSeekBar, 100);
            }

            @Override
            public void catchEx(SDKError t) {
                // A creation error shows a dialog whose OK button finishes the activity.
                CourseReplayActivity.this.alert("create player error, ", t.getJsStack());
            }
        });
    }

    /**
     * Playback controls need the sync manager, the whiteboard player and the native player
     * together. Any of them being null turns play, pause and seek into no-ops.
     */
    private boolean isPlayable() {
        return mPlayerSyncManager != null && mPlaybackPlayer != null && mWhiteMediaPlayer != null;
    }

    protected void play() {
        if (this.isPlayable()) {
            isPlaying = true;
            btnPlayPause.setImageResource(R.drawable.ic_video_pause);
            this.mPlayerSyncManager.play();
            // Removing the pending update before posting keeps this call from adding a second
            // update chain.
            this.mSeekBarUpdateHandler.removeCallbacks(this.mUpdateSeekBar);
            this.mSeekBarUpdateHandler.postDelayed(this.mUpdateSeekBar, 100);
        }
    }

    protected void pause() {
        if (this.isPlayable()) {
            isPlaying = false;
            btnPlayPause.setImageResource(R.drawable.ic_video_play);
            this.mPlayerSyncManager.pause();
            // Removing the update leaves the bar and labels frozen at the paused position.
            this.mSeekBarUpdateHandler.removeCallbacks(this.mUpdateSeekBar);
        }
    }

    /**
     * Seeks through the native player only. The refresh loop is restarted, which also resumes it
     * after a drag had stopped it.
     */
    protected void seek(Long timeShift, TimeUnit chronoUnit) {
        if (this.isPlayable()) {
            ((WhiteIjkPlayer) this.mWhiteMediaPlayer).seek(timeShift, chronoUnit);
            this.mSeekBarUpdateHandler.removeCallbacks(this.mUpdateSeekBar);
            this.mSeekBarUpdateHandler.postDelayed(this.mUpdateSeekBar, 100);
        }
    }

    /**
     * percent is a fraction from 0 to 1 of the whiteboard player's duration. For example, 0.25 of
     * a 120000 ms duration gives a 30000 ms seek.
     */
    protected void seek(float percent) {
        if (this.isPlayable()) {
            long timeShift = (long) (percent * this.mPlaybackPlayer.getPlayerTimeInfo().getTimeDuration());
            this.seek(timeShift, TimeUnit.MILLISECONDS);
            this.mSeekBar.setProgress((int) this.playerProgress());
        }
    }

    /**
     * Created when the activity object is constructed, so it posts to the main thread's looper and
     * the Runnable may touch views.
     */
    protected Handler mSeekBarUpdateHandler = new Handler();
    /**
     * Refreshes the bar position, the elapsed label and the duration label every 100 ms by
     * reposting itself. It reads mPlaybackPlayer directly, so it is posted only after that player
     * has been set.
     */
    protected Runnable mUpdateSeekBar = new Runnable() {
        @Override
        public void run() {
            if (CourseReplayActivity.this.mUserIsSeeking) {
                return;
            }

            float progress = CourseReplayActivity.this.playerProgress();
            Log.v(TAG, "progress: " + progress);
            mSeekBar.setProgress((int) progress);
            // Schedule time and duration are passed to stringForTime as int milliseconds.
            playerProgress.setText(StringUtils.stringForTime((int) CourseReplayActivity.this.mPlaybackPlayer.getPlayerTimeInfo().getScheduleTime()));
            playerDuration.setText(StringUtils.stringForTime((int) CourseReplayActivity.this.mPlaybackPlayer.getPlayerTimeInfo().getTimeDuration()));
            CourseReplayActivity.this.mSeekBarUpdateHandler.postDelayed(this, 100);
        }
    };

    /**
     * The bar's values are treated as percentages: playerProgress writes 0 to 100, and on release
     * the position is divided by 100, so 40 seeks to 0.4 of the duration.
     */
    protected void setupSeekBar() {
        this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUserIsSeeking = true;
                // A touch without a drag seeks to where the bar already is.
                this.userSelectedPosition = seekBar.getProgress();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Programmatic updates from the refresh loop are ignored, so only the user's
                    // drag position is kept.
                    this.userSelectedPosition = progress;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before seeking so that the Runnable restarted by seek() is
                // not stopped again at once.
                mUserIsSeeking = false;
                seek((float) userSelectedPosition / 100);
            }
        });
    }

    @Override
    public void onPhaseChanged(PlayerPhase phase) {
        // 这里请转发 phase 变化给 mPlayerSyncManager
        mPlayerSyncManager.updateWhitePlayerPhase(phase);
    }

    @Override
    public void onLoadFirstFrame() {
        Log.i(TAG, "onLoadFirstFrame");
        requestEduSavelog((int) (mPlaybackPlayer.getPlayerTimeInfo().getScheduleTime() / 1000));
    }

    @Override
    public void onCatchErrorWhenAppendFrame(SDKError error) {

    }

    @Override
    public void onCatchErrorWhenRender(SDKError error) {

    }

    @Override
    public void onPlayerStateChanged(PlayerState modifyState) {
        Log.i(TAG, "onPlayerStateChanged: " + gson.toJson(modifyState));
    }

    @Override
    public void onSliceChanged(String slice) {

    }

    @Override
    public void onStoppedWithError(SDKError error) {
        Log.d(TAG, "onStoppedWithError: " + error.getJsStack());
    }

    @Override
    public void onScheduleTimeChanged(long time) {
        Log.v(TAG, "onScheduleTimeChanged: " + time);
    }


    /**
     * Posted with runOnUiThread so it can be called from any thread, such as the SDK's error
     * callback.
     */
    public void alert(String title, String detail) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = new AlertDialog.Builder(CourseReplayActivity.this.activity).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(detail);
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CourseReplayActivity.this.finish();
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Returns elapsed time as a percentage from 0 to 100, and 0 until the first frame is loaded.
     * For example, 30000 of 120000 ms gives 25. A zero duration makes the quotient NaN or
     * infinite, and the callers' int cast turns NaN into 0.
     */
    float playerProgress() {
        if (mPlaybackPlayer == null || mPlaybackPlayer.getPlayerPhase() == PlayerPhase.waitingFirstFrame) {
            return 0;
        }
        PlayerTimeInfo playerTimeInfo = this.mPlaybackPlayer.getPlayerTimeInfo();
        return (float) playerTimeInfo.getScheduleTime() / (float) playerTimeInfo.getTimeDuration() * 100;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key records the current position in seconds before finishing. The request is
        // skipped when the whiteboard player was never created.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPlaybackPlayer != null) {
                requestEduSavelog((int) (mPlaybackPlayer.getPlayerTimeInfo().getScheduleTime() / 1000));
            }
            finish();
            // Back is handled here, so super.onKeyDown is not called for it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows a dialog at 4/5 of the screen in each direction, so a 1080-pixel-wide screen gives
     * 864. Each share target closes the dialog first and then starts sharing with the book url,
     * name, outline and cover from the reply.
     */
    private void showShareLessonPop(LessonShareBean.ResultBean jiayinBook) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_book, null);
        CustomDialog customDialog = new CustomDialog(this).setView(view)
                .setWidAndhei(DensityUtils.screenWidth(this) * 4 / 5, DensityUtils.screenHeight(this) * 4 / 5)
                .setCancel(true)
                .build();

        String shareUrl = jiayinBook.getBook_url();
        String title = jiayinBook.getBook_name();
        String sub = jiayinBook.getBook_outline();
        String imgUrl = jiayinBook.getBook_cover();
        view.findViewById(R.id.layout_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                customDialog.dialogDismiss();
                shareLoginUmeng(activity, SHARE_MEDIA.WEIXIN, shareUrl, title, sub, imgUrl);
            }
        });

        view.findViewById(R.id.layout_share_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
                shareLoginUmeng(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, title, sub, imgUrl);
            }
        });

        view.findViewById(R.id.layout_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
                shareLoginUmeng(activity, SHARE_MEDIA.SINA, shareUrl, title, sub, imgUrl);
            }
        });


        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
            }
        });

    }


    /**
     * Each of the three share targets first checks that its client app is installed and shows a
     * toast if not. It then asks UMShareAPI for platform info, and shares the web page only when
     * that returns a non-empty map. Errors and cancellation are only logged.
     */
    public void shareLoginUmeng(Activity act, SHARE_MEDIA share_media, String shareUrl, String title, String sub, String imgUrl) {


        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // Both the chat and the moments targets go through the same client app, so both check
            // the WEIXIN install.
            boolean weixinInstall = UMShareAPI.get(this).isInstall(act, SHARE_MEDIA.WEIXIN);
            if (!weixinInstall) {
                TXToastUtil.getInstatnce().showMessage("请先安装微信客户端");
                return;
            }
        } else if (share_media == SHARE_MEDIA.SINA) {
            boolean weIboInstall = UMShareAPI.get(this).isInstall(act, SHARE_MEDIA.SINA);
            if (!weIboInstall) {
                TXToastUtil.getInstatnce().showMessage("请先安装微博客户端");
                return;
            }
        }

        UMShareAPI.get(act).getPlatformInfo(act, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                MyLogger.i("getPlatformInfo", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                MyLogger.i("getPlatformInfo", "onComplete=" + JSON.toJSONString(map));
                // An empty or null profile map means no share is made and the user sees nothing.
                if (map != null && map.size() > 0) {
                    UMShareUtils.shareWeb(act, shareUrl, title, sub, imgUrl, share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                MyLogger.i("getPlatformInfo", "onError--" + JSON.toJSONString(throwable));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                MyLogger.i("getPlatformInfo", "onCancel");
            }
        });

    }


    /**
     * 授权回调，转交给 UMShareAPI 处理
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        请求返回的
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
