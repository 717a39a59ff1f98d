package com.dradera.jiayinhd.downLoadUtil.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradera.jiayinhd.downLoadUtil.download.listener.OnDownloadingListener;
import com.dradera.jiayinhd.httpRequest.ApiBase;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Downloads files of a book one at a time into
 * {@code <cacheDir>/<bookId>/<audio|video|image|other>/<fileName>}. The book and the file name are
 * those of the last {@link #setDownLoadBookName} call before {@link #downloadFile} (a call without
 * a new name saves under the id). Results are reported on the main thread.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final DownloadConfiguration configuration;
    private final OkHttpClient client;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int bookId;
    private String fileName;

    private DownloadManager(Context context) {
        configuration = new DownloadConfiguration(context);
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ApiBase())
                .build();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public DownloadConfiguration getmDownloadConfiguration() {
        return configuration;
    }

    /**
     * Sets the book folder and the file name used by the next downloadFile call.
     */
    public void setDownLoadBookName(int bookId, String fileName) {
        this.bookId = bookId;
        this.fileName = fileName;
    }

    /**
     * Queues one download; files are fetched strictly one after another.
     *
     * @param fileType one of the FileType constants, it selects the sub-folder
     * @param id       the caller's id, handed back through the task's FileDownloadInfo
     */
    public void downloadFile(int fileType, String id, String url, OnDownloadingListener listener) {
        String folder;
        switch (fileType) {
            case FileType.TYPE_AUDIO:
                folder = "audio";
                break;
            case FileType.TYPE_VIDEO:
                folder = "video";
                break;
            case FileType.TYPE_IMAGE:
                folder = "image";
                break;
            default:
                folder = "other";
                break;
        }
        String name = fileName != null && !fileName.isEmpty() ? fileName : id;
        fileName = null;
        File file = new File(new File(new File(configuration.getCacheDir(), String.valueOf(bookId)), folder), name);
        FileDownloadTask task = new FileDownloadTask(new FileDownloadInfo(id, url, file), client, handler, listener);
        if (url == null || HttpUrl.parse(url) == null) {
            task.fail(DownloadErrorType.ERROR_URL_INVALID, "invalid url: " + url);
            return;
        }
        executor.execute(task);
    }
}
