// Stand-in for the BDVideoPlayer library (com.boredream, not served by any registry): the
// player's control buttons.
package com.boredream.bdvideoplayer.listener;

public interface OnVideoControlListener {

    void onBack();

    void onFullScreen();

    /** The retry button after a playback error; playPosition is where playback stopped (ms). */
    void onRetry(int playPosition);
}
