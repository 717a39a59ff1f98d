// Stand-in for the classroomtool library's Agora RTM (signalling) manager (not served by any registry).
// There is no signalling service here: login/join/send succeed locally once init() was called, report
// on the main thread, and no remote message ever arrives.
package com.classroomtool.AgoraSdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.classroomtool.Base.Callback;

import java.util.ArrayList;
import java.util.List;

public class RtmManager {
    public interface EventListener {
        void onChannelMessageReceived(String text, String userId);

        void onMessageReceived(String text, String peerId);
    }

    private static RtmManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private String appId;
    private int uid;
    private boolean loggedIn;
    private String channel;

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
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void login(String token, int uid, Callback<Void> callback) {
        if (appId == null) {
            fail(callback, "RtmManager is not initialised");
            return;
        }
        this.uid = uid;
        loggedIn = true;
        succeed(callback);
    }

    public void logout() {
        leaveChannel();
        loggedIn = false;
    }

    public int getUid() {
        return uid;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void joinChannel(String channelId, Callback<Void> callback) {
        if (!loggedIn) {
            fail(callback, "RTM is not logged in");
            return;
        }
        channel = channelId;
        succeed(callback);
    }

    public void leaveChannel() {
        channel = null;
    }

    public String getChannel() {
        return channel;
    }

    public void sendChannelMessage(String text, Callback<Void> callback) {
        if (channel == null) {
            fail(callback, "RTM channel is not joined");
            return;
        }
        succeed(callback);
    }

    public void sendMessageToPeer(String peerId, String text, Callback<Void> callback) {
        if (!loggedIn) {
            fail(callback, "RTM is not logged in");
            return;
        }
        succeed(callback);
    }

    /** Leaves the channel and logs out; init() values and listeners are kept. */
    public void reset() {
        logout();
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
