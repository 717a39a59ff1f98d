/*
 * Carries one page of a book listing: the outer object holds the status, message and page count,
 * and each BooksBean row holds one book's display fields. Only getters exist, so the objects are
 * read-only once built. BooksBean is a static nested class, so a row can be created and passed
 * around without an outer instance.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Book list answer of kidshd_channel, kidshd_book and kidshd_search: code (1 = OK), msg, page_count,
 * books[{book_id, book_type (0 audio, 1 picture book), book_img, book_name, tag_name, book_author, book_outline}].
 */
public class ChannelBookBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Total page count as an int; it stays 0 if nothing sets it, since int fields default to 0.
     */
    private int page_count;
    /**
     * Null rather than empty when nothing sets it, as reference fields default to null, so check
     * it before iterating.
     */
    private List<BooksBean> books;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage_count() {
        return page_count;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean implements Serializable {
        private int book_id;
        /**
         * An int, so the 0 and 1 kinds are compared as numbers.
         */
        private int book_type;
        private String book_img;
        private String book_name;
        private String tag_name;
        private String book_author;
        private String book_outline;

        public int getBook_id() {
            return book_id;
        }

        public int getBook_type() {
            return book_type;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getBook_author() {
            return book_author;
        }

        public String getBook_outline() {
            return book_outline;
        }
    }
}
