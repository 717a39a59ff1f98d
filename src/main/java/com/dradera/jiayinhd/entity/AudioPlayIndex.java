/*
 * Holds two plain int positions, both 0 until set; the setters accept any value, including
 * negatives, so callers must keep them within their lists' bounds.
 */
package com.dradera.jiayinhd.entity;

@SuppressWarnings("unused")
public class AudioPlayIndex {
    /**
     * audioIndex : 0
     * pageIndex : 0
     *
     * 当前播放的音频的索引
     * 当前播放音频在当前页面的索引
     */

    private int audioIndex;
    private int pageIndex;

    public int getAudioIndex() {
        return audioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
