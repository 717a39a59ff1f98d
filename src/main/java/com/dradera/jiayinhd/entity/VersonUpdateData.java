package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * Reply of the version check. info describes the newest release: version_no is compared with
 * the installed versionCode; remind 1 asks to show the prompt, force 1 makes it mandatory.
 */
public class VersonUpdateData implements Serializable {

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
        private int version_no;
        private int remind;
        private int force;
        private String content;
        private String version_url;

        public int getVersion_no() {
            return version_no;
        }

        public int getRemind() {
            return remind;
        }

        public int getForce() {
            return force;
        }

        public String getContent() {
            return content;
        }

        public String getVersion_url() {
            return version_url;
        }
    }
}
