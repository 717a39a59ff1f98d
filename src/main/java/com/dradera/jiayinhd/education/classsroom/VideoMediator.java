/*
 * Attaches RtcVideoView instances to the shared RtcManager: creates a renderer surface for a view
 * when it has none, then binds it as the local preview or as a remote user's stream.
 */
package com.dradera.jiayinhd.education.classsroom;

import com.classroomtool.AgoraSdk.manager.RtcManager;

public class VideoMediator {
    public static void setupLocalVideo(RtcVideoView draw) {
        RtcManager rtcManager = RtcManager.instance();
        // An existing surface is reused, so createRendererView runs only while the view has no
        // surface.
        if (draw.getSurfaceView() == null) {
            draw.setSurfaceView(rtcManager.createRendererView(draw.getContext()));
        }
        rtcManager.setupLocalVideo(draw.getSurfaceView(), 1);
        rtcManager.startPreview();
    }

    public static void setupRemoteVideo(RtcVideoView draw, int uid) {
        RtcManager rtcManager = RtcManager.instance();
        if (draw.getSurfaceView() == null) {
            draw.setSurfaceView(rtcManager.createRendererView(draw.getContext()));
        }
        rtcManager.setupRemoteVideo(draw.getSurfaceView(), 1, uid);
    }

}
