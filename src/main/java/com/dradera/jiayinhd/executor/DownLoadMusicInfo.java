/*
 * Holds a book's id, name, image, author and anchor strings, all set once by the constructor.
 * DownloadOnlineMusic reads the id, name and image: the name becomes both the download folder and
 * the album, and the image becomes the cover path.
 */
package com.dradera.jiayinhd.executor;

public class DownLoadMusicInfo {
    /**
     * DownloadOnlineMusic parses this with Long.valueOf, so it must hold a decimal number or that
     * call throws NumberFormatException.
     */
    private String book_id;
    private String book_name;
    private String book_img;
    private String book_author;
    private String book_anchor;

    public DownLoadMusicInfo(String book_id, String book_name, String book_img, String book_author, String book_anchor) {
        this.book_id = book_id;
        this.book_name = book_name;
        this.book_img = book_img;
        this.book_author = book_author;
        this.book_anchor = book_anchor;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_img() {
        return book_img;
    }

    public String getBook_author() {
        return book_author;
    }

    public String getBook_anchor() {
        return book_anchor;
    }
}
