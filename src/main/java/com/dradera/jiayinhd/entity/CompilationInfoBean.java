/*
 * Describes one compilation: its display texts, price data, whether it is bought, and the books it
 * holds. ResultBean carries all of this under a status code and message, and each BookListBean
 * entry points to one book by id and cover image. Every nested class also implements Serializable,
 * which Java serialization of the whole tree requires.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * app_compilationinfo answer: code (200 = OK), msg, result{cover, book_img, compilation_name,
 * compilation_subname, outline, price_fenbei, price_id, is_pay (1 = bought), book_list[{type ("book" =
 * audio), book_id, book_img}]}. price_fenbei and price_id are kept as Strings and sent back as they came.
 */
public class CompilationInfoBean implements Serializable {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String cover;
        private String book_img;
        private String compilation_name;
        private String compilation_subname;
        private String outline;
        /**
         * price_fenbei and price_id are Strings, so no number parsing happens here and they keep
         * the answer's exact text.
         */
        private String price_fenbei;
        private String price_id;
        /**
         * An int flag, and only 1 is documented as bought; other values, including the default 0,
         * are not described.
         */
        private int is_pay;
        private List<BookListBean> book_list;

        public String getCover() {
            return cover;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getCompilation_name() {
            return compilation_name;
        }

        public String getCompilation_subname() {
            return compilation_subname;
        }

        public String getOutline() {
            return outline;
        }

        public String getPrice_fenbei() {
            return price_fenbei;
        }

        public String getPrice_id() {
            return price_id;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public List<BookListBean> getBook_list() {
            return book_list;
        }

        public static class BookListBean implements Serializable {
            /**
             * A String compared as text; "book" marks an audio entry, and other values are not
             * described in the answer's fields.
             */
            private String type;
            private int book_id;
            private String book_img;

            public String getType() {
                return type;
            }

            public int getBook_id() {
                return book_id;
            }

            public String getBook_img() {
                return book_img;
            }
        }
    }
}
