// Stand-in for the classroomtool library's Agora RTM (signalling) manager (not served by any registry).
// There is no signalling service here: login/join succeed locally once init() was called and report on
// the main thread. While in a channel, the messages the classroom service sent on it are read from the
// local API server that the app's setting (system property jiayin.api.base) names, and handed to the
// registered listeners on the stand-in's own thread, as RTM does; without that setting none arrive.
package com.classroomtool.AgoraSdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.classroomtool.Base.Callback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RtmManager {
    public interface EventListener {
        void onChannelMessageReceived(String text, String userId);

        void onMessageReceived(String text, String peerId);
    }

    private static RtmManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private String appId;
    private boolean loggedIn;
    private String token;
    private int uid;
    /** Reads the joined channel's messages; null when in no channel. */
    private volatile Thread channelReader;

    private RtmManager() {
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
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void login(String token, int uid, Callback<Void> callback) {
        if (appId == null) {
            fail(callback, "RtmManager is not initialised");
            return;
        }
        this.token = token;
        this.uid = uid;
        loggedIn = true;
        succeed(callback);
    }

    public void joinChannel(String channelId, Callback<Void> callback) {
        if (!loggedIn) {
            fail(callback, "RTM is not logged in");
            return;
        }
        leaveChannel();
        HttpUrl base = HttpUrl.parse(System.getProperty("jiayin.api.base", ""));
        if (base != null) {
            channelReader = new Thread(() -> read(base.newBuilder().addPathSegment("rtm").addPathSegment(channelId)
                    .addQueryParameter("uid", String.valueOf(uid)).addQueryParameter("token", token).build()), "rtm-" + channelId);
            channelReader.setDaemon(true);
            channelReader.start();
        }
        succeed(callback);
    }

    /** Asks for the messages after the last one seen (first the current end) about 5 times a second. */
    private void read(HttpUrl channel) {
        OkHttpClient client = new OkHttpClient();
        int next = -1;
        while (channelReader == Thread.currentThread()) {
            Request request = new Request.Builder().url(channel.newBuilder().addQueryParameter("after", String.valueOf(next)).build()).build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    for (JsonElement e : answer.getAsJsonArray("messages")) {
                        if (channelReader != Thread.currentThread()) {
                            return;
                        }
                        for (EventListener listener : listeners) {
                            listener.onChannelMessageReceived(e.getAsJsonObject().get("text").getAsString(), e.getAsJsonObject().get("userId").getAsString());
                        }
                    }
                    next = answer.get("next").getAsInt();
                }
            } catch (Exception e) {
                // server not reachable: try again
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void leaveChannel() {
        Thread reader = channelReader;
        channelReader = null;
        if (reader != null) {
            reader.interrupt();
        }
    }

    /** Leaves the channel and logs out; init() values are kept. */
    public void reset() {
        leaveChannel();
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
