/*
 * Wraps a list of books; each ResultBean holds just an id, a kind and a cover image, enough for a
 * cover grid.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * edu_elitebook answer: code (200 = OK), result[{book_id, book_type (0 audio, 1 picture book), book_img}].
 */
public class EduElitebookBean implements Serializable {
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
         * An int, so the 0 and 1 kinds are compared as numbers.
         */
        private int book_type;
        private String book_img;

        public int getBook_id() {
            return book_id;
        }

        public int getBook_type() {
            return book_type;
        }

        public String getBook_img() {
            return book_img;
        }
    }
}
