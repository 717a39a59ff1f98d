package com.dradera.jiayinhd.education.classsroom.channel;

import com.dradera.jiayinhd.education.classsroom.JsonBean;

import java.util.List;

/**
 * Room state from the classroom service (Intent extra "room").
 */
public class Room extends JsonBean {
    public String roomId;
    public String roomName;
    public String channelName;  // RTC and RTM channel
    public int type;
    public int muteAllChat;     // 1 = chat closed for students
    public int onlineUsers;
    public List<User> coVideoUsers; // teacher and the student on the mic
}
