package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * exchange/{card}/{password}/{user_id} answer: code (200 = OK), msg (shown on failure).
 */
public class ExchangeBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
