/*
 * Carries what to share for one lesson in a single ResultBean: a link, a title, a description and
 * a cover image, each a String.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * Reply of jiayin_sharelesson: what to share for a lesson. code 200 means success.
 */
public class LessonShareBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * book_url is the link the share points to; book_name, book_outline and book_cover supply
         * its title, text and image.
         */
        private String book_url;
        private String book_name;
        private String book_outline;
        private String book_cover;

        public String getBook_url() {
            return book_url;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_outline() {
            return book_outline;
        }

        public String getBook_cover() {
            return book_cover;
        }
    }
}
