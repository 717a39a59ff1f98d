package com.dradera.jiayinhd.entity;

import com.boredream.bdvideoplayer.bean.IVideoInfo;

/**
 * A recorded lesson video handed to the player: its title and its path or URL.
 */
public class VideoDetailInfo implements IVideoInfo {

    private String title;
    private String videoPath;

    public VideoDetailInfo(String title, String videoPath) {
        this.title = title;
        this.videoPath = videoPath;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }
}
