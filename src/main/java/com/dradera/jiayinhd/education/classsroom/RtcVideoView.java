package com.dradera.jiayinhd.education.classsroom;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

/**
 * One video tile: the renderer surface goes into layout_video; iv_place_holder covers it while the
 * video is off and iv_video_mute shows the video state (selected = on).
 */
public class RtcVideoView extends FrameLayout {

    public interface OnClickVideoListener {
        void onClickVideo(SurfaceView surface);
    }

    FrameLayout layout_video;
    ImageView iv_video_mute;
    ImageView iv_place_holder;

    private SurfaceView surfaceView;
    private boolean videoMuted;

    public RtcVideoView(Context context) {
        super(context);
    }

    /**
     * Inflates the tile layout into this view and binds its views.
     */
    public void init(@LayoutRes int layout, boolean hideMuteIcon) {
        LayoutInflater.from(getContext()).inflate(layout, this, true);
        ButterKnife.bind(this);
        iv_video_mute.setVisibility(hideMuteIcon ? GONE : VISIBLE);
        muteVideo(false);
    }

    public void setOnClickVideoListener(OnClickVideoListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickVideo(surfaceView));
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public void muteVideo(boolean muted) {
        videoMuted = muted;
        iv_video_mute.setSelected(!muted);
        iv_place_holder.setVisibility(muted ? VISIBLE : GONE);
    }

    public void showLocal() {
        VideoMediator.setupLocalVideo(this);
    }

    public void showRemote(int uid) {
        VideoMediator.setupRemoteVideo(this, uid);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Replaces the renderer surface; null only removes the current one.
     */
    public void setSurfaceView(SurfaceView surface) {
        if (surfaceView != null) {
            layout_video.removeView(surfaceView);
        }
        surfaceView = surface;
        if (surface != null) {
            if (surface.getParent() != null) {
                ((ViewGroup) surface.getParent()).removeView(surface);
            }
            layout_video.addView(surface, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
