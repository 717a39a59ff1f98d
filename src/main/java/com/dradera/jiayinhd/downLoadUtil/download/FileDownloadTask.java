/*
 * Runs one download on the thread that executes it. It checks or creates the target's folder and
 * makes a blocking OkHttp call. It then streams the body into a temporary file, closes the
 * response and renames the temporary file onto the target. Each path that returns normally posts a
 * single listener call through the handler: either fail with a DownloadErrorType code or success
 * with the target file.
 */
package com.dradera.jiayinhd.downLoadUtil.download;

import android.os.Handler;

import com.dradera.jiayinhd.downLoadUtil.download.listener.OnDownloadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one file over HTTP. The body is written to "<name>.part" next to the target folder (so
 * the folder's file count only ever includes finished files) and then moved into place. The
 * listener is called on the handler's (main) thread.
 */
public class FileDownloadTask implements Runnable {
    private final FileDownloadInfo info;
    private final OkHttpClient client;
    private final Handler handler;
    private final OnDownloadingListener listener;

    FileDownloadTask(FileDownloadInfo info, OkHttpClient client, Handler handler, OnDownloadingListener listener) {
        this.info = info;
        this.client = client;
        this.handler = handler;
        this.listener = listener;
    }

    public FileDownloadInfo getFileDownloadInfo() {
        return info;
    }

    @Override
    public void run() {
        File target = info.getFile();
        File dir = target.getParentFile();
        // Fails before any network work when the folder neither exists nor can be made; mkdirs
        // also creates missing parents.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail(DownloadErrorType.ERROR_OTHER, "cannot create folder " + dir);
            return;
        }
        // The temporary file sits one level above dir, so for a target a/b/x.mp3 it is
        // a/x.mp3.part, and the final rename moves it down into b.
        File part = new File(dir.getParentFile(), target.getName() + ".part");
        Response response;
        try {
            // execute blocks the calling thread, so run has to be executed off Android's main
            // thread. Only connection-level IOExceptions are reported as network errors here.
            response = client.newCall(new Request.Builder().url(info.getUrl()).build()).execute();
        } catch (IOException e) {
            fail(DownloadErrorType.ERROR_NETWORK, String.valueOf(e));
            return;
        }
        try {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body is reported as ERROR_OTHER with the status line,
            // for example "HTTP 404 Not Found".
            if (!response.isSuccessful() || body == null) {
                fail(DownloadErrorType.ERROR_OTHER, "HTTP " + response.code() + " " + response.message());
                return;
            }
            OutputStream out;
            try {
                out = new FileOutputStream(part);
            } catch (IOException e) {
                fail(DownloadErrorType.ERROR_OTHER, String.valueOf(e));
                return;
            }
            // Copies in 8 KiB chunks until read returns -1. A read or write error closes and
            // deletes the partial file before reporting.
            try {
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                closeQuietly(out);
                part.delete();
                fail(DownloadErrorType.ERROR_NETWORK, String.valueOf(e));
                return;
            }
            // A close failure after a full copy also discards the part file, because its last
            // bytes may not have been written.
            try {
                out.close();
            } catch (IOException e) {
                part.delete();
                fail(DownloadErrorType.ERROR_OTHER, String.valueOf(e));
                return;
            }
        } finally {
            // Runs on every path inside the try, the early returns included, so the response is
            // always closed.
            response.close();
        }
        // File.renameTo may not replace an existing file on every platform, so the old target is
        // removed first. If the rename still fails, the part file is deleted.
        if (target.exists()) {
            target.delete();
        }
        if (!part.renameTo(target)) {
            part.delete();
            fail(DownloadErrorType.ERROR_OTHER, "cannot save " + target);
            return;
        }
        // Posted only after the rename, so the listener gets the finished file at its final path.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadSucc(FileDownloadTask.this, info.getFile());
            }
        });
    }

    /**
     * Posts the failure to the handler's thread. Every caller returns right after calling it.
     */
    void fail(final int errorCode, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(FileDownloadTask.this, errorCode, msg);
            }
        });
    }

    /**
     * Used only on a failed copy, where the copy error is the one that gets reported.
     */
    private static void closeQuietly(OutputStream out) {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }
}
