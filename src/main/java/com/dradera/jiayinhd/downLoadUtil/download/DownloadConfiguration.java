package com.dradera.jiayinhd.downLoadUtil.download;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are kept: "download" in the app's private files folder, so that clearing the
 * cache in the settings does not remove downloaded books.
 */
public class DownloadConfiguration {
    private final File cacheDir;

    DownloadConfiguration(Context context) {
        cacheDir = new File(context.getFilesDir(), "download");
    }

    public File getCacheDir() {
        return cacheDir;
    }
}
