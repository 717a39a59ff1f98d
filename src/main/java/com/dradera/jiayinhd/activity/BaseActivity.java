package com.dradera.jiayinhd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.classroomtool.AgoraSdk.manager.RtcManager;
import com.classroomtool.AgoraSdk.manager.RtmManager;
import com.classroomtool.Base.Callback;
import com.classroomtool.Base.CryptoUtil;
import com.classroomtool.Base.ToastManager;
import com.classroomtool.Base.network.RetrofitManager;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.education.BaseCallback;
import com.dradera.jiayinhd.education.bean.response.RoomRes;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.education.classsroom.channel.Room;
import com.dradera.jiayinhd.education.classsroom.channel.User;
import com.dradera.jiayinhd.education.service.RoomService;
import com.dradera.jiayinhd.education.service.bean.request.RoomEntryReq;
import com.dradera.jiayinhd.education.service.bean.response.RoomEntryRes;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.lib_mgson.MGson;
import com.dradera.jiayinhd.widget.DragViewCtr;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Base for the app's activities, the twin of BaseFragment. onCreate sets getLayoutId() as the
 * content, binds views, adds the floating "now playing" button, then runs initView before
 * initData. The activity stays registered with EventBus from onCreate until onDestroy, so events
 * posted while it is in the background still reach it. As in BaseFragment, the bound views are not
 * unbound: AblumPicturePlayerActivity uses playerMenuView after super.onDestroy(), and handlers
 * may still get replies after the screen is closed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected DragViewCtr viewCtr;
    public Gson gson = MGson.newGson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        viewCtr = new DragViewCtr(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void updateView() {
        Logger.d("refresh ui if needed");
    }

    /**
     * Hook for swipe-back to close the screen. No swipe-back helper is installed, so the value is
     * only a declaration of intent.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Present so that every activity has an EventBus subscriber method and can register.
     * Subclasses override it to receive their events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object event) {
    }


    private RoomService roomService;
    /**
     * Blocks overlapping join attempts. It is cleared on every failure path and after the watch
     * activity starts.
     */
    private boolean isJoining;

    /**
     * The flow is room entry, then room details, then RTM login, then StudentWatchCourseActivity,
     * as in BaseFragment.roomEntry.
     */
    public void roomEntry(final String roomNameStr, PersonalInfoBean.InfoBean infoBean, Lesson lesson, int classType) {
        RtcManager.instance().init(activity, Constant.agora_app_id);
        RtmManager.instance().init(activity, Constant.agora_app_id);

        RetrofitManager.instance().addHeader("Authorization", CryptoUtil.getAuth(Constant.agora_auth));
        roomService = RetrofitManager.instance().getService("https://api.agora.io", RoomService.class);
        if (isJoining || infoBean == null) {
            return;
        }
        isJoining = true;

        Call<RoomEntryRes> call = roomService.roomEntry(Constant.agora_app_id, new RoomEntryReq() {
            {
                userName = infoBean.getNickname();//用户昵称
                userUuid = String.valueOf(infoBean.getUser_id());//用户自定义id
                roomName = roomNameStr;//房间路由
                roomUuid = roomNameStr;//房间唯一id
                type = classType;
            }
        });

        call.enqueue(new BaseCallback<>(
                res -> {
                    RetrofitManager.instance().addHeader("token", res.userToken);// 给后续请求添加鉴权token
                    room(res.roomId, lesson);
                },
                error -> {
                    isJoining = false;
                }
        ));
    }

    /**
     * Fetches the room and logs into RTM with the returned user's rtmToken and uid. On success it
     * opens the watch activity with room, user and lesson extras.
     */
    private void room(String roomId, final Lesson lesson) {
        Call<RoomRes> call = roomService.room(Constant.agora_app_id, roomId);
        call.enqueue(new BaseCallback<>(res -> {
            MyLogger.i("aaaaa", "joinRoom----" + JSON.toJSONString(res));
            final User user = res.user;
            final Room room = res.room;
            //进入房间
            RtmManager.instance().login(user.rtmToken, user.uid, new Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    startActivity(new Intent(activity, StudentWatchCourseActivity.class)
                            .putExtra("room", room)
                            .putExtra("user", user)
                            .putExtra("lesson", lesson)
                    );
                    isJoining = false;
                }

                @Override
                public void onFailure(Throwable throwable) {
                    ToastManager.showShort(throwable.getMessage());
                    isJoining = false;
                }
            });
        }, error -> {
            isJoining = false;
        }));
    }
}
