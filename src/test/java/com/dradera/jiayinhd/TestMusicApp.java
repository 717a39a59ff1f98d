package com.dradera.jiayinhd;

import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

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
}
