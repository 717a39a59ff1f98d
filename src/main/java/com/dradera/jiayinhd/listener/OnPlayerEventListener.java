package com.dradera.jiayinhd.listener;

import com.dradera.jiayinhd.entity.Music;

/**
 * Player state callbacks.
 */
public interface OnPlayerEventListener {

    /** The current music changed. */
    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    /** Playback position in milliseconds. */
    void onPublish(int progress);

    /** Buffered percentage. */
    void onBufferingUpdate(int percent);

    /** Playback paused at the end of a section because the next one is unpaid. */
    void onUnpaid(Music music);
}
