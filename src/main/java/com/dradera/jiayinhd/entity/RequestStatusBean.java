package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * Plain status reply: code and msg.
 */
public class RequestStatusBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
