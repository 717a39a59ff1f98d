// Stand-in for the BDVideoPlayer library (com.boredream, not served by any registry): what a
// video to play must tell the player.
package com.boredream.bdvideoplayer.bean;

import java.io.Serializable;

public interface IVideoInfo extends Serializable {

    /** Shown in the player's top bar. */
    String getVideoTitle();

    /** A local file path or an http(s) URL. */
    String getVideoPath();
}
