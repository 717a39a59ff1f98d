// Stand-in for the Herewhite whiteboard SDK (not served by any registry): keeps a native video player
// and the board replay player in step. play()/pause() drive both; while either side buffers the other
// waits and the callbacks are told; seek() moves the board to the time the native player reached.
package com.herewhite.sdk.combinePlayer;

import com.herewhite.sdk.Player;
import com.herewhite.sdk.domain.PlayerPhase;

import java.util.concurrent.TimeUnit;

public class PlayerSyncManager {
    public interface Callbacks {
        void startBuffering();

        void endBuffering();
    }

    private final NativePlayer nativePlayer;
    private final Callbacks callbacks;
    private Player whitePlayer;
    private boolean wantPlaying;
    private boolean nativeBuffering;
    private boolean whiteBuffering;

    public PlayerSyncManager(NativePlayer nativePlayer, Callbacks callbacks) {
        this.nativePlayer = nativePlayer;
        this.callbacks = callbacks;
    }

    public void setWhitePlayer(Player whitePlayer) {
        this.whitePlayer = whitePlayer;
    }

    public void play() {
        wantPlaying = true;
        if (nativePlayer != null) {
            nativePlayer.play();
        }
        if (whitePlayer != null && !nativeBuffering) {
            whitePlayer.play();
        }
    }

    public void pause() {
        wantPlaying = false;
        if (nativePlayer != null) {
            nativePlayer.pause();
        }
        if (whitePlayer != null) {
            whitePlayer.pause();
        }
    }

    public void seek(long time, TimeUnit unit) {
        if (whitePlayer != null) {
            whitePlayer.seekToScheduleTime(unit.toMillis(time));
        }
    }

    public void updateWhitePlayerPhase(PlayerPhase phase) {
        if (phase == PlayerPhase.buffering) {
            if (!whiteBuffering) {
                whiteBuffering = true;
                if (nativePlayer != null) {
                    nativePlayer.pause();
                }
                bufferingChanged(true);
            }
        } else if (whiteBuffering) {
            whiteBuffering = false;
            if (wantPlaying && nativePlayer != null) {
                nativePlayer.play();
            }
            bufferingChanged(false);
        }
    }

    public void updateNativePhase(NativePlayer.NativePlayerPhase phase) {
        if (phase == NativePlayer.NativePlayerPhase.Buffering) {
            if (!nativeBuffering) {
                nativeBuffering = true;
                if (whitePlayer != null) {
                    whitePlayer.pause();
                }
                bufferingChanged(true);
            }
        } else if (nativeBuffering) {
            nativeBuffering = false;
            if (wantPlaying && whitePlayer != null) {
                whitePlayer.play();
            }
            bufferingChanged(false);
        }
    }

    private void bufferingChanged(boolean nowBuffering) {
        if (callbacks == null) {
            return;
        }
        // Only the transitions between "nobody buffers" and "someone buffers" are reported.
        boolean others = nowBuffering ? (nativeBuffering && whiteBuffering) : (nativeBuffering || whiteBuffering);
        if (others) {
            return;
        }
        if (nowBuffering) {
            callbacks.startBuffering();
        } else {
            callbacks.endBuffering();
        }
    }
}
