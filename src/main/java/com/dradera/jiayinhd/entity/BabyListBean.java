/*
 * Holds the child list answer. Each item adds a local checked flag that a list can toggle with
 * setChecked, while the other fields only have getters.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * kids_childlist answer: code (1 = OK), msg, info[{user_id, avatar_small, nickname}].
 */
public class BabyListBean implements Serializable {
    private int code;
    private String msg;
    private List<InfoBean> info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        /**
         * Kept as a String, unlike the int user_id in BabyInfoBean.
         */
        private String user_id;
        private String avatar_small;
        private String nickname;
        /**
         * Local selection state for the list; not part of the JSON.
         */
        private boolean isChecked;

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar_small() {
            return avatar_small;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * A newly constructed item starts unchecked. isChecked is not transient, so Java
         * serialization of an item carries its current checked state along.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
