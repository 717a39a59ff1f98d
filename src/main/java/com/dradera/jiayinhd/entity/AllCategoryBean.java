package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * kids_search_category / kids_all_category answer: code (1 = OK), msg, tag_list[{tag_id, tag_name, icon}].
 * tag_id is kept as a String: it travels as the "tagId" extra read with getStringExtra.
 */
public class AllCategoryBean implements Serializable {
    private int code;
    private String msg;
    private List<TagListBean> tag_list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<TagListBean> getTag_list() {
        return tag_list;
    }

    public static class TagListBean implements Serializable {
        private String tag_id;
        private String tag_name;
        private String icon;

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
