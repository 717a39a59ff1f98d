package com.dradera.jiayinhd;

import android.app.Application;
import android.content.Context;

import com.classroomtool.Base.PreferenceManager;
import com.classroomtool.Base.ToastManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.service.AudioPlayer;
import com.dradera.jiayinhd.service.QuitTimer;
import com.dradera.jiayinhd.storage.DBManager;
import com.dradera.jiayinhd.storage.Preferences;

/**
 * The application. It keeps the application context for code that has no context of its own and
 * sets up storage, image loading, logging and the toast helpers before any activity starts.
 */
public class MusicApp extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Must run before any activity is built: AblumPicturePlayerActivity reads it in a field
        // initializer.
        Preferences.init(this);
        DBManager.get().init(this);
        Fresco.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Logger.addLogAdapter(new AndroidLogAdapter());
        TXToastUtil.init(this);
        ToastManager.init(this);
        PreferenceManager.init(this);
        AudioPlayer.get().init(this);
        QuitTimer.get().init(this);
    }
}
