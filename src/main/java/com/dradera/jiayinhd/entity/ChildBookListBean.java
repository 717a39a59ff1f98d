/*
 * Groups reading records by child. InfoBean holds a list of tab titles and a list of record lists,
 * and the two are matched by position: index i of name labels the records at index i of list. Both
 * lists must therefore keep the same order and length for each title to find its records.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * kidshd_childbooklist answer: code (1 = OK), info{name[{name}], list[[{...}]]}: one tab title per
 * child in name and, at the same index of list, that child's reading records.
 */
public class ChildBookListBean implements Serializable {
    private int code;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private List<NameBean> name;
        /**
         * The outer index is the child and the inner list holds that child's records, so the title
         * at name.get(2) goes with the records at list.get(2).
         */
        private List<List<ListBean>> list;

        public List<NameBean> getName() {
            return name;
        }

        public List<List<ListBean>> getList() {
            return list;
        }

        public static class NameBean implements Serializable {
            /**
             * Each title is wrapped in its own object, following the answer's {name} entries,
             * rather than being kept as a plain String in the list.
             */
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ListBean implements Serializable {
            private int book_id;
            private String book_img;
            private int book_type;
            private String nickname;
            private String times;
            private String book_name;
            /**
             * read_status, times and duration are Strings, so any comparison or arithmetic on them
             * needs parsing first.
             */
            private String read_status;
            private String duration;

            public int getBook_id() {
                return book_id;
            }

            public String getBook_img() {
                return book_img;
            }

            public int getBook_type() {
                return book_type;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTimes() {
                return times;
            }

            public String getBook_name() {
                return book_name;
            }

            public String getRead_status() {
                return read_status;
            }

            public String getDuration() {
                return duration;
            }
        }
    }
}
