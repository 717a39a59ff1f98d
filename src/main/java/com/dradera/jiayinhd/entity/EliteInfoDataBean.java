package com.dradera.jiayinhd.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * kidshd_eliteinfo / kidshd_special answer: code (1 = OK), msg, page_count, books[{type ("book",
 * "picbook", "tag"), type_id, pic, title}].
 */
public class EliteInfoDataBean implements Serializable {
    private int code;
    private String msg;
    private int page_count;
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

    public static class BooksBean implements MultiItemEntity, Serializable {
        private String type;
        private int type_id;
        private String pic;
        private String title;
        /**
         * Adapter row type, not part of the JSON: 0 is a book, 1 the trailing "more" cell.
         */
        private int itemType;

        public String getType() {
            return type;
        }

        public int getType_id() {
            return type_id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
