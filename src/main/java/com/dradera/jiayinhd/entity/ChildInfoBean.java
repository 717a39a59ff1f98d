/*
 * Holds the account-wide reading totals in one InfoBean under a status code. The counts are ints,
 * while the two durations are Strings that keep the answer's text exactly and need parsing before
 * any sum.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * kidshd_childinfo answer: code (1 = OK), info{child_count, read_count, read_duration, audio_count,
 * audio_duration} summed over all children of the account.
 */
public class ChildInfoBean implements Serializable {
    private int code;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        /**
         * child_count is the number of children the totals below are summed over.
         */
        private int child_count;
        private int read_count;
        private String read_duration;
        private int audio_count;
        private String audio_duration;

        public int getChild_count() {
            return child_count;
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
