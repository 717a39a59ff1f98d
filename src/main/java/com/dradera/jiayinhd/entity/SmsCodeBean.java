package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * Reply of the SMS code request: code and msg.
 */
public class SmsCodeBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
