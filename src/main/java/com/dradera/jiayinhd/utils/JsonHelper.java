/*
 * Converts objects to and from JSON through a single shared Gson with default settings and no
 * custom adapters.
 */
package com.dradera.jiayinhd.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JsonHelper {
    /**
     * Gson instances can be used from several threads at once, so one static instance serves every
     * call.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for a null or empty text.
     */
    public static <T> T parseObject(String json, Class<T> clz) {
        if (TextUtils.isEmpty(json)) return null;
        return gson.fromJson(json, clz);
    }
}
