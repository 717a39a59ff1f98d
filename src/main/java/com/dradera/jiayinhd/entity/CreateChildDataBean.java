package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * kids_createchild answer: code (1 = OK), msg, kids_id (id of the new child).
 */
public class CreateChildDataBean implements Serializable {
    private int code;
    private String msg;
    private String kids_id;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getKids_id() {
        return kids_id;
    }
}
