/*
 * Room entry answer: the service token and the room's id.
 */
package com.dradera.jiayinhd.education.service.bean.response;

public class RoomEntryRes {
    public String userToken; // 后续请求的token头
    public String roomId;
}
