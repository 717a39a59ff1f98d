/*
 * Immutable holder for one downloaded track's metadata, with title, artist, album, two numeric ids
 * and two file paths. The constructor sets each field once, and the getters only read them back.
 */
package com.dradera.jiayinhd.executor.xutilsdownload;

public class DownloadMusicInfo {
    private String title;
    private String artist;
    private String album;
    /**
     * Boxed Long values, so the id and the album id may be null, and a caller must check before
     * unboxing either one.
     */
    private Long id;
    private Long albumId;
    private String musicPath;
    private String coverPath;

    public DownloadMusicInfo (String title, String artist, String album, Long id, Long albumId, String musicPath, String coverPath){
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.id = id;
        this.albumId = albumId;
        this.musicPath = musicPath;
        this.coverPath = coverPath;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public Long getId() {
        return id;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
