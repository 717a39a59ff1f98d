package com.dradera.jiayinhd;

import com.dradera.jiayinhd.httpRequest.HttpClient;
import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;

/**
 * The host's part under Robolectric: SoLoader has no native library folder here, so it is put in
 * test mode before the app's own start runs. Each test starts with a new app, so the screens of an
 * earlier test must not stay subscribed to EventBus's shared default instance: it starts afresh too.
 */
public class TestMusicApp extends MusicApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        super.onCreate();
    }

    /**
     * Runs as a test ends. An API reply still on its way would reach the next test's main looper and
     * the closed screens of this one: it is awaited here, and its message goes with this test's looper.
     */
    @Override
    public void onTerminate() {
        Dispatcher calls = HttpClient.getInstance().ok.dispatcher();
        for (int i = 0; i < 1000 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        super.onTerminate();
    }
}
