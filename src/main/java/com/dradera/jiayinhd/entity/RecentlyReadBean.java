package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of kidshd_justread: the books the child read lately. code 1 means success.
 * book_type 0 is an audio book, 1 a picture book.
 */
public class RecentlyReadBean implements Serializable {

    private int code;
    private List<InfoBean> info;

    public int getCode() {
        return code;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private int book_id;
        private String book_name;
        private String book_img;
        private int book_type;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_img() {
            return book_img;
        }

        public int getBook_type() {
            return book_type;
        }
    }
}
