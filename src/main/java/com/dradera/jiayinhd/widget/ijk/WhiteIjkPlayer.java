/*
 * Follows three flags, prepared, buffering and wantPlaying, from the video view's callbacks and
 * from play and pause, and derives a NativePlayerPhase from them. setPhase passes only real
 * changes on to the PlayerSyncManager. play() and pause() record the request at once but report
 * Playing or Pause only when the video is prepared and not buffering; otherwise the prepared or
 * buffering-end callback reports the phase later from wantPlaying.
 */
package com.dradera.jiayinhd.widget.ijk;

import android.media.MediaPlayer;

import com.dradera.jiayinhd.widget.ijk.widget.media.IjkVideoView;
import com.herewhite.sdk.combinePlayer.NativePlayer;
import com.herewhite.sdk.combinePlayer.PlayerSyncManager;

import java.util.concurrent.TimeUnit;

/**
 * The replay's video as the whiteboard's NativePlayer: drives the IjkVideoView and reports its
 * phase (buffering, playing, pause) to the PlayerSyncManager, which keeps the board in step.
 * After a seek of the video completes, the board is moved to the same time.
 */
public class WhiteIjkPlayer implements NativePlayer {

    private final IjkVideoView videoView;
    private PlayerSyncManager playerSyncManager;
    /**
     * This is the last phase passed on; setPhase compares against it to drop repeats.
     */
    private NativePlayerPhase phase = NativePlayerPhase.Idle;
    private boolean prepared;
    private boolean buffering;
    /**
     * Records the caller's latest request and outlives preparation and buffering, so the callbacks
     * know which phase to resume.
     */
    private boolean wantPlaying;

    public WhiteIjkPlayer(IjkVideoView videoView) {
        this.videoView = videoView;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                buffering = false;
                if (wantPlaying) {
                    // start is called again here so that a play() requested before preparation
                    // takes effect once the video is ready.
                    WhiteIjkPlayer.this.videoView.start();
                    setPhase(NativePlayerPhase.Playing);
                } else {
                    setPhase(NativePlayerPhase.Pause);
                }
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    buffering = true;
                    setPhase(NativePlayerPhase.Buffering);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    buffering = false;
                    setPhase(wantPlaying ? NativePlayerPhase.Playing : NativePlayerPhase.Pause);
                }
                // Returning false marks the info as not handled here.
                return false;
            }
        });
        videoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (playerSyncManager != null) {
                    // The position is read after the seek, so the board follows where the video
                    // actually landed, not the requested time.
                    playerSyncManager.seek(WhiteIjkPlayer.this.videoView.getCurrentPosition(), TimeUnit.MILLISECONDS);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing the request on completion keeps a later prepare or buffering end from
                // reporting Playing.
                wantPlaying = false;
                setPhase(NativePlayerPhase.Pause);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // With prepared false, play and pause stop reporting phases until a new
                // setVideoPath finishes preparing.
                prepared = false;
                buffering = false;
                setPhase(NativePlayerPhase.Idle);
                // Handled here, so VideoView shows no error dialog.
                return true;
            }
        });
    }

    public void setVideoPath(String path) {
        // Reset so that play() calls made before the new source is ready do not report Playing.
        prepared = false;
        videoView.setVideoPath(path);
        // Until the video is prepared the player counts as buffering.
        setPhase(NativePlayerPhase.Buffering);
    }

    public void setPlayerSyncManager(PlayerSyncManager playerSyncManager) {
        this.playerSyncManager = playerSyncManager;
        // The current phase is sent right away, so the manager starts from the player's state
        // instead of waiting for the next change.
        playerSyncManager.updateNativePhase(phase);
    }

    @Override
    public void play() {
        wantPlaying = true;
        videoView.start();
        // While the video is unprepared or buffering, the phase stays as it is; onPrepared or the
        // buffering-end callback later reports Playing because wantPlaying is now true.
        if (prepared && !buffering) {
            setPhase(NativePlayerPhase.Playing);
        }
    }

    @Override
    public void pause() {
        wantPlaying = false;
        videoView.pause();
        if (prepared && !buffering) {
            setPhase(NativePlayerPhase.Pause);
        }
    }

    /** Seeks the video; the board follows once the seek completes. */
    public void seek(long time, TimeUnit unit) {
        // The time is converted to milliseconds, e.g. 90 seconds becomes seekTo(90000).
        videoView.seekTo((int) unit.toMillis(time));
    }

    public void release() {
        wantPlaying = false;
        prepared = false;
        videoView.release();
        // The phase is set directly rather than through setPhase, so the manager is not sent Idle
        // here.
        phase = NativePlayerPhase.Idle;
    }

    private void setPhase(NativePlayerPhase newPhase) {
        if (phase == newPhase) {
            return;
        }
        phase = newPhase;
        if (playerSyncManager != null) {
            playerSyncManager.updateNativePhase(newPhase);
        }
    }
}
