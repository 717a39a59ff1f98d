/*
 * Room response pairing the current user's own information with the room information.
 */
package com.dradera.jiayinhd.education.bean.response;

import com.dradera.jiayinhd.education.classsroom.channel.Room;
import com.dradera.jiayinhd.education.classsroom.channel.User;

/**
 *  房间返回信息
 */
public class RoomRes {
    public User user;  // 自己的信息
    public Room room;  // 房间信息
}
