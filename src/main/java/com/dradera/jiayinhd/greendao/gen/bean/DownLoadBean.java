/*
 * Plain data holder for one downloaded book: its id, name, image and a type code, all set through
 * the constructor and changeable through matching getters and setters.
 */
package com.dradera.jiayinhd.greendao.gen.bean;

/**
 * A downloaded book, stored in table DOWN_LOAD_BEAN keyed by the book id.
 */
public class DownLoadBean {
    /**
     * The id is a boxed Long, so it can be null, while bookType is a primitive int and can never
     * be null.
     */
    private Long bookId;
    private String bookName;
    private String bookImg;
    /** 0 audio book, 1 picture book. */
    private int bookType;

    /**
     * This is the only constructor, so every instance starts with all four fields assigned; null
     * values pass through unchecked.
     */
    public DownLoadBean(Long bookId, String bookName, String bookImg, int bookType) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookImg = bookImg;
        this.bookType = bookType;
    }

    public Long getBookId() {
        return this.bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookImg() {
        return this.bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public int getBookType() {
        return this.bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }
}
