// Stand-in for the Herewhite whiteboard SDK (not served by any registry): the video player that a
// replay keeps in step with the board player.
package com.herewhite.sdk.combinePlayer;

public interface NativePlayer {
    enum NativePlayerPhase {
        Idle, Playing, Pause, Buffering
    }

    void play();

    void pause();
}
