package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * Reply of the phone login. code 200 means success; user_info then holds the id and token.
 */
public class LoginBean implements Serializable {

    private int code;
    private String msg;
    private UserInfoBean user_info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean implements Serializable {
        private int user_id;
        private String apptoken;

        public int getUser_id() {
            return user_id;
        }

        public String getApptoken() {
            return apptoken;
        }
    }
}
