/*
 * Holds fixed app keys, request codes and service settings, plus mutable static fields that serve
 * as process-wide shared state, such as the current music item and play flag.
 */
package com.dradera.jiayinhd.constant;

import com.dradera.jiayinhd.entity.Music;

/**
 * 常量
 */
public class Constant {
    public static final String TAG = "tag";
    public static final String EXTRA = "AgoraEducation";
    public static final int NET_CODE_1 = 1;
    public static final int NET_CODE_200 = 200;
    /**
     * These are not final and have no initializer, so they read 0 until some code assigns them.
     */
    public static int SETTING_REST_TIMER;
    public static int SETTING_USE_TIMER;
    /**
     * Null until assigned; readers must handle null.
     */
    public static Music music;
    public static boolean IS_PLAYING;
    public static final String LINK = "link";
    public static String agora_auth = "YOUR_AGORA_AUTH";
    public static String agora_app_id = "YOUR_AGORA_APP_ID";

    public static final String WX_APPID = "YOUR_WX_APP_ID";
    public static final String WX_KEY = "YOUR_WX_KEY";
    public static final String BOOK = "book";
    public static final String BOOK_TYPE = "book_type";
    public static final String PICBOOK = "picbook";
    /**
     * Shared and mutable, starting at 0.
     */
    public static int defaultPageIndex;

    public static String USER_AVATAR = "";
    public static final String API_BASE_URL = "https://api.agora.io";
    public static final String CODE = "edu-demo";
    /**
     * Starts at 2 but is not final, so its value can change at run time.
     */
    public static int vipType = 2;
}
