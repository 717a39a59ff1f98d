package com.dradera.jiayinhd.education.classsroom.channel;

import com.dradera.jiayinhd.education.classsroom.JsonBean;

/**
 * A room member as the classroom service describes it (Intent extra "user" for the local user).
 * Flags are 0/1 as in the service's JSON.
 */
public class User extends JsonBean {
    public static final int ROLE_TEACHER = 1;

    public String userId;
    public String userName;
    public int role;
    public int uid;         // RTC/RTM uid
    public String rtcToken;
    public String rtmToken;
    public int screenId;    // uid of the screen share stream, 0 = not sharing
    public int enableChat;
    public int enableVideo;

    public boolean isVideoEnable() {
        return enableVideo == 1;
    }

    public boolean isChatEnable() {
        return enableChat == 1;
    }
}
