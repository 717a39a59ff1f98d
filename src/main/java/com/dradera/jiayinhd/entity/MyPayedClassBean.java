/*
 * Holds the paid-classes reply as a status code plus a list of entries, each giving a class id,
 * name and cover string.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of edu_mypayedclass: the classes the user paid for. code 200 means success.
 */
public class MyPayedClassBean implements Serializable {

    private int code;
    /**
     * Null, not empty, when the reply has no result array; a missing class_id in an entry reads as
     * 0.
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
        private String class_name;
        private String class_cover;

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getClass_cover() {
            return class_cover;
        }
    }
}
