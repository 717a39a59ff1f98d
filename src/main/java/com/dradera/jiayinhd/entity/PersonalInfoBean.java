/*
 * Holds the account reply as a status code and one nested info object with the user's id, names,
 * contact and membership fields, each returned by its getter unchanged.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * Reply of kids_userinfo: the signed-in parent's account. code 1 means success.
 * is_vip / is_wechat are 0 or 1; fenbei (balance) and expire_time are text.
 */
public class PersonalInfoBean implements Serializable {

    private int code;
    /**
     * Null when the reply carries no info object, so test it after the code check.
     */
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private int user_id;
        private String nickname;
        private String avatar;
        private String phone;
        /**
         * Kept as int, so compare it with 1 instead of treating it as a boolean.
         */
        private int is_vip;
        private int is_wechat;
        private String expire_time;
        /**
         * Parse it before doing arithmetic with it; it may be null.
         */
        private String fenbei;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getIs_wechat() {
            return is_wechat;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getFenbei() {
            return fenbei;
        }
    }
}
