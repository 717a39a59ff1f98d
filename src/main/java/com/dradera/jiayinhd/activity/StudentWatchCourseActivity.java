/*
 * Runs the student side of a large class. It places the teacher's video and the linked student's
 * video, keeps the hand-up button in step with who is linked, and logs a play record when the
 * screen opens. Clicks arrive through onViewClicked, and HTTP replies come back through the shared
 * handler. LargeClassContext events update the online count, the teacher video and the linked-user
 * video. Both the hand-up button and the tap-to-toggle-camera behaviour depend on the linkUser
 * field.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tincent.android.utils.TXToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.classsroom.RtcVideoView;
import com.dradera.jiayinhd.education.classsroom.channel.User;
import com.dradera.jiayinhd.education.strategy.BaseClassActivity;
import com.dradera.jiayinhd.education.strategy.LargeClassContext;
import com.dradera.jiayinhd.entity.LessonShareBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.DensityUtils;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UMShareUtils;
import com.dradera.jiayinhd.widget.ConnectMicroDialog;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 大班课------------------------视图------------
 * 学生上课界面
 */
public class StudentWatchCourseActivity extends BaseClassActivity implements LargeClassContext.LargeClassEventListener {
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.view_full_screen)
    FrameLayout viewFullScreen;
    @BindView(R.id.mLocalContainer)
    FrameLayout mLocalContainer;
    @BindView(R.id.mRemoteContainer)
    FrameLayout mRemoteContainer;
    @BindView(R.id.layout_hand_up)
    ImageView layout_hand_up;
    @BindView(R.id.tv_online_count)
    TextView tvOnlineCount;

    /**
     * Created once and reused by later initRtcVideoView calls; shows whichever user is currently
     * linked, either local or remote.
     */
    private RtcVideoView video_student;
    private RtcVideoView video_teacher;
    /**
     * Null while nobody is linked; only onLinkMediaChanged changes it.
     */
    private User linkUser;//当前连麦的用户

    /**
     * Full screen and keep-screen-on are set before the views are built; onDestroy clears
     * keep-screen-on again.
     */
    @Override
    protected void initView() {
        super.initView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initRtcVideoView();
        MyLogger.i("getLessonFromIntent", getLessonFromIntent().toString());
        tvLessonName.setText(getLessonFromIntent().getLesson_name());
        // Shows a progress dialog that stays up until the handler receives the reply.
        requestEduSavelog();
    }

    /**
     * Safe to call more than once: the null checks keep the existing video views, and only their
     * placement is redone.
     */
    private void initRtcVideoView() {
        if (video_teacher == null) {
            video_teacher = new RtcVideoView(this);
            video_teacher.init(R.layout.layout_video_large_class, false);
        }
        // A View that still has a parent throws when added again, so it is detached before every
        // addView.
        removeFromParent(video_teacher);
        mRemoteContainer.addView(video_teacher, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //用于显示连麦的学生
        if (video_student == null) {
            video_student = new RtcVideoView(this);
            video_student.init(R.layout.layout_video_large_class, false);
            // Tapping the student video toggles the camera only when the local user is the linked
            // one; for anyone else the tap does nothing.
            video_student.setOnClickVideoListener(surface -> {
                //点击视频切换自己的视频开关
                if (isMineLink()) {
                    boolean isVideoMuted = video_student.isVideoMuted();
                    muteLocalVideo(!isVideoMuted);
                }
            });

        }
        removeFromParent(video_student);
        mLocalContainer.addView(video_student, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Students see the whiteboard read-only, with device input disabled and writing turned
        // off.
        whiteboardFragment.disableDeviceInputs(true);
        whiteboardFragment.setWritable(false);
        // The shared video surface is moved back into layout_share_video only if it has already
        // been created.
        if (surface_share_video != null) {
            removeFromParent(surface_share_video);
            layout_share_video.addView(surface_share_video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        resetHandState();
    }

    /**
     * With the local user linked, the button is enabled and selected, so a tap cancels. With
     * another user linked, it is disabled. With nobody linked, it is enabled and unselected, so a
     * tap applies.
     */
    private void resetHandState() {
        if (isMineLink()) {
            layout_hand_up.setEnabled(true);
            layout_hand_up.setSelected(true);
        } else {
            layout_hand_up.setEnabled(linkUser == null);
            layout_hand_up.setSelected(false);
        }
    }

    /**
     * Index 1, 2 or 3 from the dialog shows the matching toast; any other index is ignored.
     */
    public void showConnectMicroDialog() {
        ConnectMicroDialog
                .normal(index -> {
                    if (index == 1) {
                        TXToastUtil.getInstatnce().showMessage("切换语音");
                    } else if (index == 2) {
                        TXToastUtil.getInstatnce().showMessage("接通");
                    } else if (index == 3) {
                        TXToastUtil.getInstatnce().showMessage("挂断");
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_watch_course;
    }

    private boolean isMineLink() {
        // True only when a link exists and its uid matches the local user's uid.
        return linkUser != null && linkUser.uid == getLocal().uid;
    }

    @Override
    protected void updateView() {
        //隐藏拖动连麦视图
        viewCtr.hideDragCallView();
    }

    /**
     * Created as a field initializer, so it is bound to the thread that builds the activity. Every
     * reply dismisses the progress dialog first, whatever its what code, and then branches on the
     * request id.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper
                    .getInstance(activity)
                    .dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {
                case InterfaceManager.REQUEST_EDU_SAVELOG://添加lesson的play number
                    // The reply to the play-log request needs no handling beyond dismissing the
                    // dialog.
                    break;
                case InterfaceManager.REQUEST_JIAYIN_SHARE_LESSON_INFO://请求分享课程
                    LessonShareBean lessonShareBean = gson.fromJson(obj, LessonShareBean.class);
                    // Only code 200 opens the share dialog; any other code shows a toast instead.
                    if (lessonShareBean.getCode() == 200) {
                        showShareLessonPop(lessonShareBean.getResult());
                    } else {
                        TXToastUtil.getInstatnce().showMessage("无法获取分享数据");
                    }
                    break;
            }
        }
    };

    /**
     * 保存课程播放记录
     */
    private void requestEduSavelog() {
        // The body sends the cached user id and token, the lesson's class, id and index, and a
        // play_time of 0.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        bodyMap.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        bodyMap.put("class_id", getLessonFromIntent().getClass_id());
        bodyMap.put("lesson_id", getLessonFromIntent().getLesson_id());
        bodyMap.put("lesson_index", getLessonFromIntent().getLesson_index());
        bodyMap.put("play_time", 0);
        InterfaceManager
                .executeHttpPostRequest(handler, "https://www.app.example/api/edu_savelog", bodyMap, InterfaceManager.REQUEST_EDU_SAVELOG);
    }

    /**
     * 课程分享
     */
    private void requestJiayinSharelesson() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // GET request with the lesson id appended to the path; the reply arrives as
        // REQUEST_JIAYIN_SHARE_LESSON_INFO.
        InterfaceManager
                .executeHttpGetRequest(
                        handler,
                        "https://www.app.example/api/jiayin_sharelesson/" + getLessonFromIntent().getLesson_id(),
                        InterfaceManager.REQUEST_JIAYIN_SHARE_LESSON_INFO);
    }

    @OnClick({R.id.image_back, R.id.image_share, R.id.layout_hand_up,
            R.id.mRemoteContainer, R.id.view_full_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back://返回按钮
                onBackPressed();
                break;
            case R.id.image_share://分享按钮
                requestJiayinSharelesson();
                break;
            case R.id.layout_hand_up://举手
                // In this class, only resetHandState makes the button selected, when the local
                // user is the linked one, and onHandUpCanceled clears it. So a selected button
                // cancels the link, and an unselected one applies to be linked.
                if (view.isSelected()) {
                    ((LargeClassContext) classContext).cancel();
                } else {
                    ((LargeClassContext) classContext).apply();
                }
                break;
            case R.id.mRemoteContainer://全屏观看老师
                // The teacher video moves between mRemoteContainer and the full-screen frame.
                // Tapping the frame moves it back and shows the main layout again. Each move
                // detaches the view first, because addView fails on a view that still has a
                // parent.
                llMainView.setVisibility(View.GONE);
                viewFullScreen.setVisibility(View.VISIBLE);
                removeFromParent(video_teacher);
                viewFullScreen.addView(video_teacher, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case R.id.view_full_screen:
                llMainView.setVisibility(View.VISIBLE);
                viewFullScreen.setVisibility(View.GONE);
                removeFromParent(video_teacher);
                mRemoteContainer.addView(video_teacher, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag set in initView.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onUserCountChanged(int size) {
        tvOnlineCount.setText("在线人数：" + size);
    }

    @Override
    public void onTeacherMediaChanged(User user) {
        // Shows the teacher's remote stream and mutes the video when the teacher's video is
        // disabled.
        video_teacher.showRemote(user.uid);
        video_teacher.muteVideo(!user.isVideoEnable());
    }

    @Override
    public void onLinkMediaChanged(User user) {
        // linkUser is assigned before resetHandState because that method reads it.
        linkUser = user;
        resetHandState();
        if (user == null) {
            // A null user means the link ended, so the view is hidden and its surface released.
            video_student.setVisibility(View.GONE);
            video_student.setSurfaceView(null);
        } else {
            MyLogger.i("onLinkMediaChanged", "user.uid---" + user.uid + "---getLocal().uid---" + getLocal().uid);
            if (user.uid == getLocal().uid) {
                video_student.showLocal();
            } else {
                video_student.showRemote(user.uid);
            }
            // Media overlay order draws this surface above the teacher's video surface, so the
            // small student view stays visible over it.
            video_student.getSurfaceView().setZOrderMediaOverlay(true);
            video_student.muteVideo(!user.isVideoEnable());
            video_student.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHandUpCanceled() {
        // Only the selection is cleared; whether the button is enabled is still decided by
        // resetHandState.
        layout_hand_up.setSelected(false);
    }


    /**
     * 显示分享课程的对话框
     */
    private void showShareLessonPop(LessonShareBean.ResultBean result) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.layout_share_book, null);
        // The dialog takes four fifths of each screen side; for example, a 1920 by 1080 screen
        // gives 1536 by 864.
        CustomDialog dialog = new CustomDialog(this).setView(contentView)
                .setWidAndhei(DensityUtils.screenWidth(this) * 4 / 5, DensityUtils.screenHeight(this) * 4 / 5)
                .setCancel(true)
                .build();
        // The share content comes from the result's book fields: URL, name, outline and cover
        // image.
        final String shareUrl = result.getBook_url();
        final String title = result.getBook_name();
        final String description = result.getBook_outline();
        final String imageUrl = result.getBook_cover();
        // Each share button dismisses the dialog before starting the share flow for its platform.
        contentView.findViewById(R.id.layout_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dialogDismiss();
                //微信
                shareLoginUmeng(activity, SHARE_MEDIA.WEIXIN,shareUrl,title,description,imageUrl);
            }
        });
        contentView.findViewById(R.id.layout_share_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微信朋友圈
                dialog.dialogDismiss();
                shareLoginUmeng(activity,SHARE_MEDIA.WEIXIN_CIRCLE,shareUrl,title,description,imageUrl);
            }
        });
        contentView.findViewById(R.id.layout_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微博
                dialog.dialogDismiss();
                shareLoginUmeng(activity,SHARE_MEDIA.SINA,shareUrl,title,description,imageUrl);
            }
        });
        contentView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关闭
                dialog.dialogDismiss();
            }
        });
    }

    public void shareLoginUmeng(final Activity activity, final SHARE_MEDIA platform,
                                final String shareUrl, final String title, final String description, final String imageUrl) {
        //1.判断是否安装应用
        if (platform == SHARE_MEDIA.WEIXIN ||
                platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(this).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                TXToastUtil.getInstatnce().showMessage("请先安装微信客户端");
                return;
            }
        } else if (platform == SHARE_MEDIA.SINA) {
            if (!UMShareAPI.get(this).isInstall(activity, SHARE_MEDIA.SINA)) {
                TXToastUtil.getInstatnce().showMessage("请先安装微博客户端");
                return;
            }
        }
        //2.获取授权
        //授权回调
        //3.执行分享
        UMShareAPI.get(activity).getPlatformInfo(activity, platform,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                        MyLogger.i("getPlatformInfo", "onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                        MyLogger.i("getPlatformInfo", "onComplete=" + (data != null ? data.size() : 0));
                        if (data != null && data.size() > 0) {
                            //获取信息后，执行分享，分享的内容是跳转页面的URL
                            UMShareUtils.shareWeb(activity,
                                    shareUrl,
                                    title,
                                    description,
                                    imageUrl, platform);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, int action, Throwable t) {
                        MyLogger.i("getPlatformInfo", "onError--" + JSON.toJSONString(t));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media, int action) {
                        MyLogger.i("getPlatformInfo", "onCancel");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which needs it to finish the authorization started in
        // shareLoginUmeng.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
