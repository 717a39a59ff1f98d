package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * A picture picked for the feedback form; url is its local path.
 */
public class UserViewInfo implements Serializable {

    private String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
