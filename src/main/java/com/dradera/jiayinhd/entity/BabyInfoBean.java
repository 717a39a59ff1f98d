/*
 * Read-only holder of the kids info answer: a status pair plus one nested InfoBean, with getters
 * and no setters. Both classes are Serializable, so the answer can travel in an Intent or a
 * Bundle.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * kidshd_kidsinfo answer: code (1 = OK), msg, info{user_id, avatar, nickname, sex (1 boy), age,
 * read_count, read_duration, audio_count, audio_duration}.
 */
public class BabyInfoBean implements Serializable {
    /**
     * Compare with 1 before reading info.
     */
    private int code;
    private String msg;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        /**
         * An int here, while BabyListBean keeps user_id as a String, so convert before matching
         * ids between the two.
         */
        private int user_id;
        private String avatar;
        private String nickname;
        private int sex;
        /**
         * Age and the two durations arrive as strings, not numbers, and have to be parsed before
         * any arithmetic.
         */
        private String age;
        private int read_count;
        private String read_duration;
        private int audio_count;
        private String audio_duration;

        public int getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public int getRead_count() {
            return read_count;
        }

        public String getRead_duration() {
            return read_duration;
        }

        public int getAudio_count() {
            return audio_count;
        }

        public String getAudio_duration() {
            return audio_duration;
        }
    }
}
