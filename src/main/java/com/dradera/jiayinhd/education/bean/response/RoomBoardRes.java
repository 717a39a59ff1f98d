/*
 * Whiteboard response giving the board's server-side id and its access token.
 */
package com.dradera.jiayinhd.education.bean.response;

public class RoomBoardRes {
    public String boardId;   // 白板id，白板服务器上的id
    public String boardToken; // 白板token
}
