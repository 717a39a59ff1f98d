package com.dradera.jiayinhd.utils;

import android.util.Log;

/**
 * Debug log. i and o both write to logcat at info level.
 */
public class MyLogger {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void o(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
