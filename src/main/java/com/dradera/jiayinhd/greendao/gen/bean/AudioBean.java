/*
 * Holds the stored state of one section as a mutable object, with a constructor taking every field
 * except daoSession in declaration order and a getter and setter for each. GreenDaoManager lists a
 * book's sections by section_index and then section_id, and sets audio to a local path after a
 * download.
 */
package com.dradera.jiayinhd.greendao.gen.bean;

import com.dradera.jiayinhd.greendao.gen.DaoSession;

/**
 * One section of a book, stored in table AUDIO_BEAN keyed by the section id.
 */
public class AudioBean {
    /**
     * The key; GreenDaoManager loads a section by casting its int section id to this Long.
     */
    private Long section_id;
    /**
     * An int, while the download table keys books by Long; GreenDaoManager converts with intValue
     * when deleting a book's sections.
     */
    private int bookId;
    private boolean isChecked;
    private boolean isPlaying;
    /**
     * Position of the section in the book, the first sort key for a book's sections.
     */
    private int section_index;
    private String section_title;
    /** Audio address, replaced by the local file path once downloaded. */
    private String audio;
    /** Seconds. */
    private int duration;
    /** "unpay" means locked. */
    private String pay_status;
    private int playtime;

    /**
     * transient keeps the session out of Java serialization; it is set through __setDaoSession.
     */
    private transient DaoSession daoSession;

    public AudioBean(Long section_id, int bookId, boolean isChecked, boolean isPlaying,
            int section_index, String section_title, String audio, int duration,
            String pay_status, int playtime) {
        this.section_id = section_id;
        this.bookId = bookId;
        this.isChecked = isChecked;
        this.isPlaying = isPlaying;
        this.section_index = section_index;
        this.section_title = section_title;
        this.audio = audio;
        this.duration = duration;
        this.pay_status = pay_status;
        this.playtime = playtime;
    }

    public Long getSection_id() {
        return this.section_id;
    }

    public void setSection_id(Long section_id) {
        this.section_id = section_id;
    }

    public int getBookId() {
        return this.bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Boolean getters use the getIs prefix, matching the field names isChecked and isPlaying.
     */
    public boolean getIsChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getIsPlaying() {
        return this.isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getSection_index() {
        return this.section_index;
    }

    public void setSection_index(int section_index) {
        this.section_index = section_index;
    }

    public String getSection_title() {
        return this.section_title;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }

    public String getAudio() {
        return this.audio;
    }

    /**
     * GreenDaoManager.updateAudioData calls this with the downloaded file path before updating the
     * row.
     */
    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPay_status() {
        return this.pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public int getPlaytime() {
        return this.playtime;
    }

    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    /** Called by AudioBeanDao when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
