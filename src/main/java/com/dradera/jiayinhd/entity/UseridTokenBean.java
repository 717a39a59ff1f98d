/*
 * Holds the signed-in user's id and token. Unlike the reply beans it has setters, so it can be
 * filled in locally before being written out.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * The signed-in user's id and token, stored as JSON {"userid":..,"apptoken":..}.
 */
public class UseridTokenBean implements Serializable {

    private int userid;
    private String apptoken;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }
}
