/*
 * Lists each child of the account, one InfoBean per child, with an avatar, a name and reading
 * totals. The rows carry the same count and duration fields as ChildInfoBean's totals, but per
 * child and with a user_id for each row.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * kidshd_childlist answer: code (1 = OK), info[{user_id, avatar, nickname, read_count, read_duration,
 * audio_count, audio_duration}].
 */
public class ChildListBean implements Serializable {
    private int code;
    private List<InfoBean> info;

    public int getCode() {
        return code;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private int user_id;
        private String avatar;
        private String nickname;
        private int read_count;
        /**
         * As in ChildInfoBean, durations are Strings and counts are ints, so per-child and
         * account-wide values can be shown side by side without converting either.
         */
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
