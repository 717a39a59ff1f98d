// Stand-in for the classroomtool library's Agora RTC manager (not served by any registry). There is no
// audio/video service here: renderer views are plain SurfaceViews that show nothing, and join/leave/mute
// only keep state and report to the registered listeners on the main thread.
package com.classroomtool.AgoraSdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class RtcManager {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public interface EventListener {
        void onJoinChannelSuccess(String channel, int uid);

        void onLeaveChannel();
    }

    private static RtcManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private String appId;
    private String channel;
    private int uid;
    private int clientRole = CLIENT_ROLE_AUDIENCE;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean previewing;

    private RtcManager() {
    }

    public static synchronized RtcManager instance() {
        if (instance == null) {
            instance = new RtcManager();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void registerListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public SurfaceView createRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void setupLocalVideo(SurfaceView view, int renderMode) {
    }

    public void setupRemoteVideo(SurfaceView view, int renderMode, int uid) {
    }

    public void startPreview() {
        previewing = true;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void setClientRole(int role) {
        clientRole = role;
    }

    public int getClientRole() {
        return clientRole;
    }

    public void joinChannel(String token, final String channelId, final int uid) {
        this.channel = channelId;
        this.uid = uid;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onJoinChannelSuccess(channelId, uid);
                }
            }
        });
    }

    public void leaveChannel() {
        if (channel == null) {
            return;
        }
        channel = null;
        previewing = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onLeaveChannel();
                }
            }
        });
    }

    public int getUid() {
        return uid;
    }

    public String getChannel() {
        return channel;
    }

    public void muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void release() {
        leaveChannel();
        listeners.clear();
    }
}
