// Stand-in for the classroomtool library's Agora RTM (signalling) manager (not served by any registry).
// There is no signalling service here: login/join succeed locally once init() was called, report on
// the main thread, and no remote message ever arrives.
package com.classroomtool.AgoraSdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.classroomtool.Base.Callback;

public class RtmManager {
    public interface EventListener {
        void onChannelMessageReceived(String text, String userId);

        void onMessageReceived(String text, String peerId);
    }

    private static RtmManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appId;
    private boolean loggedIn;

    private RtmManager() {
    }

    /** The manager if instance() already created it, else null. */
    public static RtmManager getInstance() {
        return instance;
    }

    public static synchronized RtmManager instance() {
        if (instance == null) {
            instance = new RtmManager();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void registerListener(EventListener listener) {
    }

    public void unregisterListener(EventListener listener) {
    }

    public void login(String token, int uid, Callback<Void> callback) {
        if (appId == null) {
            fail(callback, "RtmManager is not initialised");
            return;
        }
        loggedIn = true;
        succeed(callback);
    }

    public void joinChannel(String channelId, Callback<Void> callback) {
        if (!loggedIn) {
            fail(callback, "RTM is not logged in");
            return;
        }
        succeed(callback);
    }

    public void leaveChannel() {
    }

    /** Leaves the channel and logs out; init() values are kept. */
    public void reset() {
        loggedIn = false;
    }

    private void succeed(final Callback<Void> callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    private void fail(final Callback<Void> callback, final String message) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new Throwable(message));
            }
        });
    }
}
