package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of kidshd_myfav: the child's favourite books. code 1 means success.
 * book_type 0 is an audio book, 1 a picture book.
 */
public class MyLoveBookBean implements Serializable {

    private int code;
    private List<BooksBean> books;

    public int getCode() {
        return code;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean implements Serializable {
        private int book_id;
        private String book_img;
        private int book_type;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_img() {
            return book_img;
        }

        public int getBook_type() {
            return book_type;
        }
    }
}
