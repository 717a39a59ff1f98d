/*
 * Describes one playable audio section: which book it belongs to, what to show and where its audio
 * is. The full constructor sets every field except unpaid, which starts false and is changed only
 * through its setter. Identity rests on the nullable id alone, so equals and hashCode ignore all
 * other fields, and two sections whose id is null compare equal.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * One playable audio section, also stored in table MUSIC by greendao.gen.MusicDao.
 * type 0 is online play, 1 a book section; songId is the section index, albumId the book id;
 * duration is in milliseconds. Two instances are equal when their ids are equal.
 */
public class Music implements Serializable {

    /**
     * A Long rather than a long so it can be null; both equals and hashCode depend on it.
     */
    private Long id;
    private int type;
    private long songId;
    private String title;
    private String album;
    private long albumId;
    private String coverPath;
    /**
     * In milliseconds, so 180000 is 180 seconds, or 3 minutes.
     */
    private long duration;
    private String path;
    /**
     * Set by whoever owns the object; nothing in this class changes it.
     */
    private boolean isPlayingAudio;
    /** A section not bought yet: playback does not move on to it by itself. */
    private boolean unpaid;

    public Music() {
    }

    /**
     * Takes the fields in declaration order; unpaid is not a parameter, so an object built here
     * stays not unpaid until setUnpaid(true) is called.
     */
    public Music(Long id, int type, long songId, String title, String album, long albumId,
                 String coverPath, long duration, String path, boolean isPlayingAudio) {
        this.id = id;
        this.type = type;
        this.songId = songId;
        this.title = title;
        this.album = album;
        this.albumId = albumId;
        this.coverPath = coverPath;
        this.duration = duration;
        this.path = path;
        this.isPlayingAudio = isPlayingAudio;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id after the object is placed in a HashSet or used as a HashMap key leaves it
     * under its old hash, so it can no longer be found there.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Named getIsPlayingAudio, not isPlayingAudio, after the field name.
     */
    public boolean getIsPlayingAudio() {
        return isPlayingAudio;
    }

    public void setIsPlayingAudio(boolean isPlayingAudio) {
        this.isPlayingAudio = isPlayingAudio;
    }

    public boolean isUnpaid() {
        return unpaid;
    }

    public void setUnpaid(boolean unpaid) {
        this.unpaid = unpaid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Music)) {
            return false;
        }
        Music other = (Music) o;
        // Compares only the ids: a Music with id 1L and title "A" equals one with id 1L and title
        // "B", and two with null ids are also equal.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal objects hash alike; a null id hashes
        // to 0.
        return id == null ? 0 : id.hashCode();
    }
}
