package com.dradera.jiayinhd.education.classsroom.msg;

import com.dradera.jiayinhd.education.classsroom.JsonBean;
import com.dradera.jiayinhd.utils.lib_mgson.MGson;
import com.google.gson.JsonElement;

/**
 * RTM message of the classroom: {"cmd": n, "data": {...}}. CHAT carries a ChatMsg; ROOM_CHANGED
 * tells that the room or its users changed (state is read again from the service); CO_VIDEO is the
 * teacher's answer to a raised hand, data a CoVideoMsg.
 */
public class ChannelMsg extends JsonBean {
    public static final int CHAT = 1;
    public static final int ROOM_CHANGED = 2;
    public static final int CO_VIDEO = 3;

    public int cmd;
    public JsonElement data;

    public <T> T getMsg(Class<T> clz) {
        return MGson.newGson().fromJson(data, clz);
    }

    public static class ChatMsg {
        public String userName;
        public String message;
        public int type;

        @Override
        public String toString() {
            return "ChatMsg{userName='" + userName + "', message='" + message + "', type=" + type + '}';
        }
    }

    public static class CoVideoMsg {
        public static final int REJECT = 2;

        public int type;
    }
}
