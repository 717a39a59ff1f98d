/*
 * Data holder for one picture linked to an audio record through audioId, with its URL, a
 * list_order position, an outline text and a duration string, all reached through plain getters
 * and setters. It extends SimpleBannerInfo from the XBanner library so it can be passed where that
 * library expects banner entries.
 */
package com.dradera.jiayinhd.greendao.gen.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class PicBean extends SimpleBannerInfo {
    private Long id;
    private Long audioId;
    private String pic_url;
    private int list_order;
    private String pic_outline;
    private String duration;

    /**
     * Sets every field except pic_outline, which stays null until setPic_outline is called.
     */
    public PicBean(Long id, Long audioId, String pic_url, int list_order,
            String duration) {
        this.id = id;
        this.audioId = audioId;
        this.pic_url = pic_url;
        this.list_order = list_order;
        this.duration = duration;
    }

    public PicBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAudioId() {
        return this.audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getList_order() {
        return this.list_order;
    }

    public void setList_order(int list_order) {
        this.list_order = list_order;
    }

    public String getPic_outline() {
        return pic_outline;
    }

    public void setPic_outline(String pic_outline) {
        this.pic_outline = pic_outline;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * String fields are shown in single quotes, so a null string field prints as 'null', which
     * looks the same as the text null.
     */
    @Override
    public String toString() {
        return "PicBean{" +
                "id=" + id +
                ", audioId=" + audioId +
                ", pic_url='" + pic_url + '\'' +
                ", list_order=" + list_order +
                ", pic_outline='" + pic_outline + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }


    @Override
    public Object getXBannerUrl() {
        return null;
    }
}
