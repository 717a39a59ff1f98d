/*
 * Drives a class room screen from its intent extras to its teardown. initView restores room and
 * local and attaches the whiteboard and chat fragments. initData relies on those fields to join
 * RTC and RTM on room.channelName and to fetch the board. State flows one way: refreshRoom
 * replaces room and local from the service, and updateRoom pushes the chat mute flags, the
 * teacher's screen share and the co-video state to the fragments and to LargeClassContext. RTM
 * callbacks are moved onto the UI thread with runOnUiThread before they are parsed.
 */
package com.dradera.jiayinhd.education.strategy;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.classroomtool.AgoraSdk.manager.RtcManager;
import com.classroomtool.AgoraSdk.manager.RtmManager;
import com.classroomtool.Base.Callback;
import com.classroomtool.Base.ToastManager;
import com.classroomtool.Base.network.RetrofitManager;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.BaseActivity;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.education.BaseCallback;
import com.dradera.jiayinhd.education.classsroom.JsonBean;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.education.classsroom.channel.Room;
import com.dradera.jiayinhd.education.classsroom.channel.User;
import com.dradera.jiayinhd.education.classsroom.msg.ChannelMsg;
import com.dradera.jiayinhd.education.service.RoomService;
import com.dradera.jiayinhd.fragment.ChatRoomFragment;
import com.dradera.jiayinhd.fragment.WhiteBoardFragment;

/**
 * Base of the class room screens. Reads the extras "room", "user" and "lesson" (put by
 * roomEntry), shows the whiteboard and the chat, joins the RTC channel as audience and the RTM
 * channel, loads the board, follows room changes and leaves everything in onDestroy.
 */
public abstract class BaseClassActivity extends BaseActivity implements RtmManager.EventListener {
    @BindView(R.id.layout_share_video)
    protected FrameLayout layout_share_video;
    /** The teacher's screen share, inside layout_share_video while it runs. */
    protected SurfaceView surface_share_video;
    protected WhiteBoardFragment whiteboardFragment;
    protected ChatRoomFragment chatRoomFragment;
    protected LargeClassContext classContext;

    private RoomService roomService;
    private Room room;
    private User local;
    /**
     * uid of the screen stream now shown, 0 when none. showShareScreen compares against it so the
     * renderer is rebuilt only when the uid changes.
     */
    private int shareScreenId;

    @Override
    protected void initView() {
        room = (Room) getIntent().getSerializableExtra("room");
        local = (User) getIntent().getSerializableExtra("user");
        roomService = RetrofitManager.instance().getService(Constant.API_BASE_URL, RoomService.class);
        whiteboardFragment = new WhiteBoardFragment();
        chatRoomFragment = new ChatRoomFragment();
        // commitNow attaches both fragments synchronously, so updateRoom can call them straight
        // away from initData.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_whiteboard, whiteboardFragment)
                .add(R.id.layout_chat_room, chatRoomFragment)
                .commitNow();
        // Its constructor takes this activity as its listener only if the activity implements
        // LargeClassEventListener.
        classContext = new LargeClassContext(this);
    }

    @Override
    protected void initData() {
        // Joins as audience, so nothing is published. LargeClassContext switches the role to
        // broadcaster when the local user is on the mic.
        RtcManager.instance().setClientRole(RtcManager.CLIENT_ROLE_AUDIENCE);
        RtcManager.instance().joinChannel(local.rtcToken, room.channelName, local.uid);
        RtmManager.instance().registerListener(this);
        RtmManager.instance().joinChannel(room.channelName, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastManager.showShort(throwable.getMessage());
            }
        });
        // The isFinishing check skips board setup when the answer arrives after the screen started
        // closing.
        roomService.roomBoard(Constant.agora_app_id, room.roomId).enqueue(new BaseCallback<>(res -> {
            if (!isFinishing()) {
                whiteboardFragment.initBoardWithRoomToken(res.boardId, res.boardToken);
            }
        }));
        // First render uses the room from the intent, before any refresh from the service.
        updateRoom();
    }

    public Lesson getLessonFromIntent() {
        return (Lesson) getIntent().getSerializableExtra("lesson");
    }

    public String getRoomId() {
        return room.roomId;
    }

    public User getLocal() {
        return local;
    }

    public void muteLocalVideo(boolean muted) {
        classContext.muteLocalVideo(muted);
    }

    public void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Reads the room and this user again from the service and shows the new state. */
    void refreshRoom() {
        // On success room and local are replaced together, so later getRoomId and getLocal calls
        // see the service's state. A failure is only toasted by BaseCallback.
        roomService.room(Constant.agora_app_id, room.roomId).enqueue(new BaseCallback<>(res -> {
            if (isFinishing()) {
                return;
            }
            room = res.room;
            local = res.user;
            updateRoom();
        }));
    }

    private void updateRoom() {
        // Two separate flags reach the chat: the room-wide muteAllChat == 1 and the local user's
        // own enableChat.
        chatRoomFragment.setMuteAll(room.muteAllChat == 1);
        chatRoomFragment.setMuteLocal(!local.isChatEnable());
        // The first teacher in coVideoUsers supplies the screen stream uid. With no list or no
        // teacher it stays 0, which removes any shown share.
        int screenId = 0;
        if (room.coVideoUsers != null) {
            for (User user : room.coVideoUsers) {
                if (user.role == User.ROLE_TEACHER) {
                    screenId = user.screenId;
                    break;
                }
            }
        }
        showShareScreen(screenId);
        classContext.updateRoom(room);
    }

    private void showShareScreen(int screenId) {
        // Example: refreshes giving 0 then 1234 create a renderer, 1234 again keeps it, and 0
        // afterwards only removes it.
        if (screenId == shareScreenId) {
            return;
        }
        shareScreenId = screenId;
        removeFromParent(surface_share_video);
        surface_share_video = null;
        if (screenId != 0) {
            surface_share_video = RtcManager.instance().createRendererView(this);
            RtcManager.instance().setupRemoteVideo(surface_share_video, 1, screenId);
            layout_share_video.addView(surface_share_video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onChannelMessageReceived(String text, String userId) {
        // Channel and peer messages share one handler on the UI thread, because handling them
        // touches views.
        runOnUiThread(() -> onClassMessage(text));
    }

    @Override
    public void onMessageReceived(String text, String peerId) {
        runOnUiThread(() -> onClassMessage(text));
    }

    private void onClassMessage(String text) {
        // A null parse result is dropped, and so is any message once the screen is finishing. A
        // cmd value outside the three cases is ignored by the switch.
        ChannelMsg msg = JsonBean.fromJson(text, ChannelMsg.class);
        if (msg == null || isFinishing()) {
            return;
        }
        switch (msg.cmd) {
            case ChannelMsg.CHAT:
                chatRoomFragment.addMessage(msg.getMsg(ChannelMsg.ChatMsg.class));
                break;
            case ChannelMsg.ROOM_CHANGED:
                refreshRoom();
                break;
            case ChannelMsg.CO_VIDEO:
                classContext.onCoVideoMsg(msg.getMsg(ChannelMsg.CoVideoMsg.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Released first, while room and local are still set, so classContext can return the mic
        // with the room id and drop its listener before RTM is reset and the RTC channel is left.
        classContext.release();
        whiteboardFragment.releaseBoard();
        RtmManager.instance().unregisterListener(this);
        RtmManager.instance().reset();
        RtcManager.instance().leaveChannel();
        super.onDestroy();
    }
}
