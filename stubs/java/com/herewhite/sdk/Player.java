// Stand-in for the Herewhite whiteboard SDK (not served by any registry): a replay player. No board
// content is drawn; it keeps the replay clock (position within the configured duration) and a phase
// state machine, and reports phase changes to its PlayerEventListener on the main thread.
package com.herewhite.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.PlayerTimeInfo;

public class Player {
    private final PlayerConfiguration configuration;
    private final PlayerEventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerPhase phase = PlayerPhase.waitingFirstFrame;
    private boolean firstFrameLoaded;
    private long position;
    private long anchor;
    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            position = clamp(configuration.getDuration());
            setPhase(PlayerPhase.ended);
        }
    };

    Player(PlayerConfiguration configuration, PlayerEventListener listener) {
        this.configuration = configuration;
        this.listener = listener;
    }

    public void play() {
        if (phase == PlayerPhase.playing) {
            return;
        }
        if (phase == PlayerPhase.ended) {
            position = 0;
        }
        if (!firstFrameLoaded) {
            firstFrameLoaded = true;
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadFirstFrame();
                    }
                });
            }
        }
        // Time is measured only from the device's uptime since this call, and the phase goes
        // straight to playing without ever buffering, unlike the SDK, which loads the recorded
        // board frames first.
        anchor = SystemClock.uptimeMillis();
        setPhase(PlayerPhase.playing);
        scheduleEnd();
    }

    public void pause() {
        if (phase == PlayerPhase.ended || phase == PlayerPhase.pause) {
            return;
        }
        position = currentTime();
        handler.removeCallbacks(endReached);
        setPhase(PlayerPhase.pause);
    }

    public void seekToScheduleTime(long time) {
        position = clamp(time);
        if (phase == PlayerPhase.playing) {
            anchor = SystemClock.uptimeMillis();
            scheduleEnd();
        } else if (phase == PlayerPhase.ended && !atEnd()) {
            setPhase(PlayerPhase.pause);
        }
        final long seekedTo = position;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onScheduleTimeChanged(seekedTo);
                }
            });
        }
    }

    public PlayerPhase getPlayerPhase() {
        return phase;
    }

    public PlayerTimeInfo getPlayerTimeInfo() {
        return new PlayerTimeInfo(currentTime(), configuration.getDuration());
    }

    private long currentTime() {
        if (phase == PlayerPhase.playing) {
            return clamp(position + SystemClock.uptimeMillis() - anchor);
        }
        return position;
    }

    private boolean atEnd() {
        return configuration.getDuration() > 0 && position >= configuration.getDuration();
    }

    private long clamp(long time) {
        long duration = configuration.getDuration();
        if (duration > 0 && time > duration) {
            return duration;
        }
        return Math.max(0, time);
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endReached);
        if (configuration.getDuration() > 0) {
            handler.postDelayed(endReached, Math.max(0, configuration.getDuration() - position));
        }
    }

    private void setPhase(final PlayerPhase newPhase) {
        if (phase == newPhase) {
            return;
        }
        phase = newPhase;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPhaseChanged(newPhase);
                }
            });
        }
    }
}
