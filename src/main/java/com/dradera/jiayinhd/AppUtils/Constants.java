package com.dradera.jiayinhd.AppUtils;

import android.os.Environment;

/**
 * The app's folders on external storage; each path ends with "/".
 */
public class Constants {
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/JiaYinHD/";
    public static final String APK_DIR = APP_DIR + "apk/";
    public static final String DOWNLOAD_BOOK_DIR = APP_DIR + "book/";
}
