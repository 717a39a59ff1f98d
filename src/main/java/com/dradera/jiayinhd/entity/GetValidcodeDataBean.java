package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * jiayin_get_validcode answer; only msg is shown to the user.
 */
public class GetValidcodeDataBean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
