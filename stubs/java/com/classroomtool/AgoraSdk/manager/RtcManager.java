// Stand-in for the classroomtool library's Agora RTC manager (not served by any registry). There is no
// audio/video service here: renderer views are plain SurfaceViews that show nothing, and join/leave/role
// calls do nothing; only the local video mute state is kept.
package com.classroomtool.AgoraSdk.manager;

import android.content.Context;
import android.view.SurfaceView;

public class RtcManager {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    private static RtcManager instance;
    private boolean localVideoMuted;

    private RtcManager() {
    }

    public static synchronized RtcManager instance() {
        if (instance == null) {
            instance = new RtcManager();
        }
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public SurfaceView createRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void setupLocalVideo(SurfaceView view, int renderMode) {
    }

    public void setupRemoteVideo(SurfaceView view, int renderMode, int uid) {
    }

    public void startPreview() {
    }

    public void setClientRole(int role) {
    }

    public void joinChannel(String token, String channelId, int uid) {
    }

    public void leaveChannel() {
    }

    public void muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }
}
