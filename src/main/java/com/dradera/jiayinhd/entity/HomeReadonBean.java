/*
 * Lists the books a user is reading; each ResultBean gives the id, kind, cover, name and read
 * state under a status code.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * kids_readon answer: code (1 = OK), result[{book_id, type (0 audio, 1 picture book), book_img,
 * book_name, read_statust}].
 */
public class HomeReadonBean implements Serializable {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int book_id;
        /**
         * An int holding the same 0/1 book kind that other book rows in these answers call
         * book_type.
         */
        private int type;
        private String book_img;
        private String book_name;
        /**
         * A String spelled as in the answer's key, and the getter keeps the same spelling.
         */
        private String read_statust;

        public int getBook_id() {
            return book_id;
        }

        public int getType() {
            return type;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getRead_statust() {
            return read_statust;
        }
    }
}
