package com.dradera.jiayinhd.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The eye-rest countdown of RestModeActivity: once a second it reports the remaining ms, then it
 * calls the finish listener.
 */
public class RestIntervalsTimer {
    public interface OnTimerListener {
        void onTimer(long remainTime);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private static final RestIntervalsTimer instance = new RestIntervalsTimer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerListener timerListener;
    private OnFinishListener finishListener;
    private long remainTime;
    /** When the countdown ends (uptime ms); each tick is due a whole number of seconds before it. */
    private long endTime;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (remainTime <= 0) {
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                return;
            }
            if (timerListener != null) {
                timerListener.onTimer(remainTime);
            }
            long step = Math.min(1000, remainTime);
            remainTime -= step;
            handler.postAtTime(this, endTime - remainTime);
        }
    };

    public static RestIntervalsTimer get() {
        return instance;
    }

    private RestIntervalsTimer() {
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.timerListener = listener;
    }

    public void setFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    /** Starts (or restarts) the countdown of milli ms; the first report comes at once. */
    public void start(long milli) {
        stop();
        remainTime = milli;
        endTime = SystemClock.uptimeMillis() + milli;
        handler.post(tickRunnable);
    }

    private void stop() {
        handler.removeCallbacks(tickRunnable);
    }
}
