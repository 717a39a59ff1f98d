/*
 * Chat request holding message text and an integer type code; toString renders both.
 */
package com.dradera.jiayinhd.education.bean.request;

public class ChatReq {
    // 消息文本
    String message;
    // 消息类型
    int type;

    @Override
    public String toString() {
        return "ChatReq{" +
                "message='" + message + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Neither argument is checked, so a null message is stored as given.
     */
    public ChatReq(String message, int type) {
        this.message = message;
        this.type = type;
    }
}
