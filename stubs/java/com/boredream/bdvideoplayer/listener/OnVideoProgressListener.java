// Stand-in for the BDVideoPlayer library (com.boredream, not served by any registry): called
// about once a second while the video plays.
package com.boredream.bdvideoplayer.listener;

public interface OnVideoProgressListener {

    /** Both in milliseconds. */
    void onProgress(int playPosition, int duration);
}
