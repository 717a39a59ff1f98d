package com.dradera.jiayinhd;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric: SoLoader has no native library folder here, so it is put in
 * test mode before the app's own start runs.
 */
public class TestMusicApp extends MusicApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
