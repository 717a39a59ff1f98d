package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * kids_bookfav answer: code (1 = OK), msg, fav_status (1 = the book was in the favourites before the
 * toggle, so it is now removed).
 */
public class BookFavBean implements Serializable {
    private int code;
    private String msg;
    private int fav_status;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getFav_status() {
        return fav_status;
    }
}
