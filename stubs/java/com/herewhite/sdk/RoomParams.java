// Stand-in for the Herewhite whiteboard SDK (not served by any registry): the live room to join (uuid + room token), ignored since there is no board service.
package com.herewhite.sdk;

public class RoomParams {
    public RoomParams(String uuid, String roomToken) {
    }
}
