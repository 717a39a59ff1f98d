/*
 * Holds the tag list as id and name pairs, one TagsBean each, under an int status code.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of jiayin_tags: the list of story tags.
 */
public class JiaYinTagsBean implements Serializable {

    private int code;
    /**
     * Null rather than empty if the answer leaves it out.
     */
    private List<TagsBean> tags;

    public int getCode() {
        return code;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
