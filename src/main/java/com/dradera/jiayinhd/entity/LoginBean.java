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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean implements Serializable {
        private int user_id;
        private String apptoken;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getApptoken() {
            return apptoken;
        }

        public void setApptoken(String apptoken) {
            this.apptoken = apptoken;
        }
    }
}
