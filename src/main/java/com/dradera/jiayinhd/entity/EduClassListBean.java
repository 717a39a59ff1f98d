/*
 * Wraps a list of classes; each ResultBean gives the id, cover image and name used to show and
 * pick one class.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * edu_classlist answer: code (200 = OK), result[{class_id, class_cover, class_name}].
 */
public class EduClassListBean implements Serializable {
    private int code;
    /**
     * Null rather than empty if the answer leaves it out, so callers check it before use.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int class_id;
        private String class_cover;
        private String class_name;

        public int getClass_id() {
            return class_id;
        }

        public String getClass_cover() {
            return class_cover;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
