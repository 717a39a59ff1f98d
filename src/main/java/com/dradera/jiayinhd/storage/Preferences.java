/*
 * Reads and writes three app settings in one private SharedPreferences file: the current kid id,
 * that kid's avatar, and whether downloads need Wi-Fi. Every static getter and setter reaches the
 * file through getPreferences and the context stored by init.
 */
package com.dradera.jiayinhd.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in one SharedPreferences file. init must run before any other call.
 */
public class Preferences {
    private static final String FILE_NAME = "jiayin_preferences";
    private static final String KEY_CURRENT_KIDSID = "current_kidsid";
    private static final String KEY_CURRENT_KIDSID_AVATAR = "current_kidsid_avatar";
    private static final String KEY_ONLY_WIFI_DOWNLOAD = "only_wifi_download";

    /**
     * Holds the application context rather than the caller's, so an Activity passed to init is not
     * kept alive by this static field.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getCurrentKidsid() {
        // A missing key yields an empty string rather than null.
        return getPreferences().getString(KEY_CURRENT_KIDSID, "");
    }

    public static void setCurrentKidsid(String kidsid) {
        // apply writes to disk asynchronously, but the new value can be read back through
        // getPreferences at once.
        getPreferences().edit().putString(KEY_CURRENT_KIDSID, kidsid).apply();
    }

    public static String getCurrentKidsidAvatar() {
        return getPreferences().getString(KEY_CURRENT_KIDSID_AVATAR, "");
    }

    public static void setCurrentKidsidAvatar(String avatar) {
        getPreferences().edit().putString(KEY_CURRENT_KIDSID_AVATAR, avatar).apply();
    }

    public static boolean enableOnlyWifiDownload() {
        // Defaults to true, so Wi-Fi-only download stays on until saveOnlyWifiDownload(false) is
        // called.
        return getPreferences().getBoolean(KEY_ONLY_WIFI_DOWNLOAD, true);
    }

    public static void saveOnlyWifiDownload(boolean enable) {
        getPreferences().edit().putBoolean(KEY_ONLY_WIFI_DOWNLOAD, enable).apply();
    }

    private static SharedPreferences getPreferences() {
        // Throws NullPointerException if init has not run yet, because sContext is still null.
        return sContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
