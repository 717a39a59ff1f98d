// Stand-in for the Herewhite whiteboard SDK (not served by any registry): position (schedule time) and length of a replay, in milliseconds.
package com.herewhite.sdk.domain;

public class PlayerTimeInfo {
    private final long scheduleTime;
    private final long timeDuration;
    private final long beginTimestamp;

    public PlayerTimeInfo(long scheduleTime, long timeDuration, long beginTimestamp) {
        this.scheduleTime = scheduleTime;
        this.timeDuration = timeDuration;
        this.beginTimestamp = beginTimestamp;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    public long getTimeDuration() {
        return timeDuration;
    }

    public long getBeginTimestamp() {
        return beginTimestamp;
    }
}
