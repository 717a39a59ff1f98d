package com.dradera.jiayinhd.education.service.bean.request;

/**
 * Room entry request; callers fill the fields in an anonymous subclass's initializer.
 */
public class RoomEntryReq {
    public String userName; // 用户昵称
    public String userUuid; // 用户自定义id
    public String roomName; // 房间名
    public String roomUuid; // 房间唯一id
    public int type;        // 房间类型，2 = 大班课
}
