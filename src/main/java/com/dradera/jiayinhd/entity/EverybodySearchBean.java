/*
 * Holds the popular search words under a status code, each wrapped in a SwBean with one name; the
 * list is null if the answer leaves it out.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * kidshd_search_word answer: code (1 = OK), sw[{name}] (popular search words).
 */
public class EverybodySearchBean implements Serializable {
    private int code;
    private List<SwBean> sw;

    public int getCode() {
        return code;
    }

    public List<SwBean> getSw() {
        return sw;
    }

    public static class SwBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
