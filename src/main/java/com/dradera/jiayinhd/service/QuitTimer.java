package com.dradera.jiayinhd.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dradera.jiayinhd.activity.RestModeActivity;
import com.dradera.jiayinhd.constant.Constant;

/**
 * The use-time limit set in SystemSettingActivity. When it runs out, playback pauses and the
 * eye-rest screen (RestModeActivity) opens.
 */
public class QuitTimer {
    private static final QuitTimer instance = new QuitTimer();

    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable quitRunnable = new Runnable() {
        @Override
        public void run() {
            // The limit is used up: the setting no longer shows a running limit.
            Constant.SETTING_USE_TIMER = 0;
            AudioPlayer.get().pausePlayer();
            Intent intent = new Intent(context, RestModeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };

    public static QuitTimer get() {
        return instance;
    }

    private QuitTimer() {
    }

    public void init(Context context) {
        stop();
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    /** Starts (or restarts) the limit; it runs out after milli ms. */
    public void start(long milli) {
        stop();
        if (milli > 0) {
            handler.postDelayed(quitRunnable, milli);
        }
    }

    public void stop() {
        handler.removeCallbacks(quitRunnable);
    }
}
