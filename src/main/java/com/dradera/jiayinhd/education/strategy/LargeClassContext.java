package com.dradera.jiayinhd.education.strategy;

import com.classroomtool.AgoraSdk.manager.RtcManager;
import com.classroomtool.Base.network.RetrofitManager;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.education.BaseCallback;
import com.dradera.jiayinhd.education.bean.request.CoVideoReq;
import com.dradera.jiayinhd.education.classsroom.channel.Room;
import com.dradera.jiayinhd.education.classsroom.channel.User;
import com.dradera.jiayinhd.education.classsroom.msg.ChannelMsg;
import com.dradera.jiayinhd.education.service.RoomService;

/**
 * Large class state: online count, teacher media and the one student on the mic (co-video).
 * Raising the hand and leaving the mic go to the room's co-video API; the room state is then read
 * again and reported to the activity (main thread).
 */
public class LargeClassContext {
    public static final int CO_VIDEO_APPLY = 1; // 举手
    public static final int CO_VIDEO_EXIT = 2;  // 放下手 / 结束连麦

    public interface LargeClassEventListener {
        void onUserCountChanged(int size);

        void onTeacherMediaChanged(User teacher);

        /** user: the student on the mic, or null when nobody is. */
        void onLinkMediaChanged(User user);

        void onHandUpCanceled();
    }

    private final BaseClassActivity activity;
    private LargeClassEventListener listener;
    private User linkUser;

    LargeClassContext(BaseClassActivity activity) {
        this.activity = activity;
        if (activity instanceof LargeClassEventListener) {
            listener = (LargeClassEventListener) activity;
        }
    }

    public void apply() {
        coVideo(CO_VIDEO_APPLY, activity::refreshRoom);
    }

    public void cancel() {
        coVideo(CO_VIDEO_EXIT, () -> {
            listener.onHandUpCanceled();
            activity.refreshRoom();
        });
    }

    private void coVideo(int type, Runnable onSuccess) {
        RetrofitManager.instance().getService(Constant.API_BASE_URL, RoomService.class)
                .coVideo(Constant.agora_app_id, activity.getRoomId(), new CoVideoReq(type))
                .enqueue(new BaseCallback<>(res -> {
                    if (listener != null && onSuccess != null) {
                        onSuccess.run();
                    }
                }));
    }

    void updateRoom(Room room) {
        if (listener == null) {
            return;
        }
        User teacher = null;
        User link = null;
        if (room.coVideoUsers != null) {
            for (User user : room.coVideoUsers) {
                if (user.role == User.ROLE_TEACHER) {
                    if (teacher == null) teacher = user;
                } else if (link == null) {
                    link = user;
                }
            }
        }
        RtcManager rtc = RtcManager.instance();
        if (isLocal(link)) {
            // On the mic: publish; the camera switch is kept locally.
            rtc.setClientRole(RtcManager.CLIENT_ROLE_BROADCASTER);
            link.enableVideo = rtc.isLocalVideoMuted() ? 0 : 1;
        } else if (isLocal(linkUser)) {
            rtc.setClientRole(RtcManager.CLIENT_ROLE_AUDIENCE);
            rtc.muteLocalVideoStream(false);
        }
        linkUser = link;
        listener.onUserCountChanged(room.onlineUsers);
        if (teacher != null) {
            listener.onTeacherMediaChanged(teacher);
        }
        listener.onLinkMediaChanged(link);
    }

    /** The teacher's answer to a raised hand. */
    void onCoVideoMsg(ChannelMsg.CoVideoMsg msg) {
        if (listener == null) {
            return;
        }
        if (msg.type == ChannelMsg.CoVideoMsg.REJECT) {
            listener.onHandUpCanceled();
        } else {
            activity.refreshRoom();
        }
    }

    void muteLocalVideo(boolean muted) {
        RtcManager.instance().muteLocalVideoStream(muted);
        if (listener != null && isLocal(linkUser)) {
            linkUser.enableVideo = muted ? 0 : 1;
            listener.onLinkMediaChanged(linkUser);
        }
    }

    /** Leaving the class: gives the mic back if this user holds it; no more callbacks. */
    void release() {
        listener = null;
        if (isLocal(linkUser)) {
            coVideo(CO_VIDEO_EXIT, null);
            RtcManager.instance().setClientRole(RtcManager.CLIENT_ROLE_AUDIENCE);
            RtcManager.instance().muteLocalVideoStream(false);
        }
        linkUser = null;
    }

    private boolean isLocal(User user) {
        return user != null && user.uid == activity.getLocal().uid;
    }
}
