/*
 * Abstract base for the app's fragments. It inflates the layout once, binds it with ButterKnife,
 * and calls initView then initData only on that first inflation, returning the cached view on
 * later onCreateView calls. It registers with EventBus in onStart and unregisters in onDestroy, so
 * a subclass overriding onRecvNativeMessage receives every posted object on the main thread. It
 * also offers keyboard helpers and a two-step classroom join. roomEntry requests room entry, then
 * room fetches the room and user, logs in to RTM and opens StudentWatchCourseActivity, while
 * isJoining blocks overlapping joins.
 */
package com.dradera.jiayinhd.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
import com.dradera.jiayinhd.activity.StudentWatchCourseActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and null before that.
     */
    protected Activity activity;
    protected View view;
    /**
     * Public so subclasses can parse their JSON replies with it.
     */
    public Gson gson = MGson.newGson();

    @Override
    public void onStart() {
        // onStart runs each time the fragment becomes visible, while unregistering happens only in
        // onDestroy, so this check prevents a second registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        // The cast assumes the host context is an Activity.
        activity = (Activity) context;
        super.onAttach(context);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is recreated, for example by a pager, the cached view is detached from its
        // old parent so it can be attached again. initView and initData do not run a second time.
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
            initView();
            initData();
        }
        return view;
    }

    @Override
    public void onResume() {
        // Called on every resume. Subclasses override updateView to refresh.
        updateView();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void updateView() {
        Logger.d("refresh ui if needed");
    }

    protected void hideSoftKeyboard(Context context, EditText editText) {
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void hideKeyBroad(){
        // Uses the focused view's window token, and does nothing when no view has focus.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showSoftKeyboard(Context context, EditText editText) {
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    protected void runOnUiThread(Runnable runnable) {
        // False while activity is still null, so the runnable is quietly dropped before attach.
        if (activity instanceof Activity) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Accepts any posted object. The default does nothing, and subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object action) {
    }


    private RoomService roomService;
    /**
     * Set true just before the entry request. It is cleared on every failure path and after the
     * classroom activity is started.
     */
    boolean isJoining;

    public void roomEntry(final String roomNameStr, PersonalInfoBean.InfoBean infoBean, Lesson lesson, int classType) {
        // Both SDK inits and the Authorization header run on every call, before the guard below.
        RtcManager.instance().init(activity, Constant.agora_app_id);
        RtmManager.instance().init(activity, Constant.agora_app_id);

        RetrofitManager.instance().addHeader("Authorization", CryptoUtil.getAuth(Constant.agora_auth));
        roomService = RetrofitManager.instance().getService("https://api.agora.io", RoomService.class);
        // A join already in progress, or missing user info, stops here without a request.
        if (isJoining || infoBean == null) {
            return;
        }
        isJoining = true;

        // An anonymous subclass with an instance initializer fills the request. The same
        // roomNameStr serves as both room name and room uuid.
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
                    // The returned user token is added as a header for later requests before the
                    // second step.
                    RetrofitManager.instance().addHeader("token", res.userToken);// 给后续请求添加鉴权token
                    room(res.roomId, lesson);
                },
                error -> {
                    isJoining = false;
                }
        ));
    }

    private void room(String roomId, final Lesson lesson) {
        Call<RoomRes> call = roomService.room(Constant.agora_app_id, roomId);
        call.enqueue(new BaseCallback<>(res -> {
            MyLogger.i("aaaaa","joinRoom----" + JSON.toJSONString(res));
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
