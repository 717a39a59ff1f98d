// Stand-in for the Herewhite whiteboard SDK (not served by any registry): which recorded room to replay and how long the replay is (the begin timestamp is ignored).
package com.herewhite.sdk.domain;

public class PlayerConfiguration {
    private final String room;
    private final String roomToken;
    private long duration;

    public PlayerConfiguration(String room, String roomToken) {
        this.room = room;
        this.roomToken = roomToken;
    }

    public String getRoom() {
        return room;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public void setBeginTimestamp(long beginTimestamp) {
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
