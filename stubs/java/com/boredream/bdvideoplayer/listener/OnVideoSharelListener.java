// Stand-in for the BDVideoPlayer library (com.boredream, not served by any registry): the
// player's share button (name spelled as the app uses it).
package com.boredream.bdvideoplayer.listener;

public interface OnVideoSharelListener {

    void onShare();
}
