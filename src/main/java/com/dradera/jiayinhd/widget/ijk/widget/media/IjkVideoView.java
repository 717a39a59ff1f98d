/*
 * Installs its own prepared listener on VideoView once, in the constructor. Each time a
 * MediaPlayer is prepared, that listener hooks the seek-complete callback on it and then forwards
 * the event to the listener the caller set. setOnPreparedListener is overridden to only store the
 * caller's listener, so the internal one stays in place, and a listener set at any time before
 * preparation is used.
 */
package com.dradera.jiayinhd.widget.ijk.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The replay's video view. ijkplayer is not available, so this plays through Android's
 * MediaPlayer (VideoView) and adds a seek-complete listener and release().
 */
public class IjkVideoView extends VideoView {

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The call goes to super directly, past the override below, so this listener is the one
        // VideoView keeps.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != null) {
                    // The hook is installed on every preparation, so the player of a new source
                    // also reports its seeks.
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer player) {
                            // The field is read when the callback fires, so the listener may be
                            // set before or after preparation.
                            if (onSeekCompleteListener != null) {
                                onSeekCompleteListener.onSeekComplete(player);
                            }
                        }
                    });
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        // The listener is only stored, never passed to super, so the constructor's listener stays
        // in place and calls it.
        this.onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    /** Stops playback and frees the player. */
    public void release() {
        stopPlayback();
    }
}
