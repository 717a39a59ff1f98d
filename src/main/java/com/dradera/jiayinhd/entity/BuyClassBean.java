/*
 * Holds the result of a class or lesson purchase; with only getters, its values cannot change once
 * the object is built.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * edu_buyclass / edu_buylesson answer: code (200 = OK), msg.
 */
public class BuyClassBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
