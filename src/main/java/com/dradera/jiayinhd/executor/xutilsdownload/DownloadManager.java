/*
 * addNewDownload checks its arguments at once, then queues the work on one background thread, so
 * files download one at a time in call order. fetch streams each response into a ".tmp" file
 * beside the target, appending when resuming, then renames it to the final name. Progress, success
 * and failure are posted to the main thread through one handler, and onFinish runs after onSuccess
 * or onFail.
 */
package com.dradera.jiayinhd.executor.xutilsdownload;

import android.os.Handler;
import android.os.Looper;

import com.dradera.jiayinhd.entity.Music;
import com.dradera.jiayinhd.executor.downHttp.HttpCallback;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Queue of track downloads (in place of xUtils' download manager): files are fetched one after
 * another over OkHttp, and the callback runs on the main thread.
 */
public class DownloadManager {
    /**
     * Captures the name after filename=, with or without quotes, up to a quote or semicolon:
     * attachment; filename="a b.mp3" gives a b.mp3, and filename=x.mp3; size=3 gives x.mp3.
     */
    private static final Pattern DISPOSITION_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * A single worker, so one slow or stalled download delays every later one in the queue.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Queues the download of url into savePath.
     *
     * @param autoResume continue a partial file left by an earlier attempt
     * @param autoRename save under the file name the server sends, in savePath's folder
     * @param callback   may be null
     * @throws DbException if the download cannot be recorded (bad arguments or no save folder)
     */
    public void addNewDownload(final Music music, final String url, final String name, long duration, final String id,
                               final String savePath, final boolean autoResume, final boolean autoRename,
                               final HttpCallback<File> callback) throws DbException {
        // These checks run on the caller's thread and throw before anything is queued, so a bad
        // call never reaches the callback.
        if (url == null || url.isEmpty() || savePath == null || savePath.isEmpty()) {
            throw new DbException("no url or save path for download " + id);
        }
        final File target = new File(savePath);
        File dir = target.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new DbException("cannot create " + dir);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here, runtime ones included, goes to the catch below and is
                    // reported as a failure.
                    final File file = fetch(url, target, autoResume, autoRename, callback);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // With a null callback the result is dropped; otherwise onFinish
                            // follows onSuccess here and onFail below.
                            if (callback != null) {
                                callback.onSuccess(file);
                                callback.onFinish();
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFail(e);
                                callback.onFinish();
                            }
                        }
                    });
                }
            }
        });
    }

    private File fetch(String url, File target, boolean autoResume, boolean autoRename, final HttpCallback<File> callback)
            throws IOException {
        File part = new File(target.getPath() + ".tmp");
        // Resumes only from an existing partial file: a 4096-byte ".tmp" sends Range: bytes=4096-.
        // A failed attempt leaves that file in place for the next try.
        long offset = autoResume && part.isFile() ? part.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        Response response = client.newCall(request.build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            // A server that ignores Range answers 200 with the whole file. Resetting offset makes
            // the stream below overwrite the partial file instead of appending a second copy.
            if (response.code() != 206) {
                offset = 0;
            }
            // With a known length, an offset of 4096 plus 6000 remaining bytes gives 10096; an
            // unknown length gives -1, which turns off progress reports.
            final long total = body.contentLength() < 0 ? -1 : offset + body.contentLength();
            OutputStream out = new FileOutputStream(part, offset > 0);
            try {
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8192];
                long sum = offset;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    if (callback != null && total > 0) {
                        // One post per read of up to 8192 bytes; at 5048 of 10096 bytes, progress
                        // is 0.5.
                        final float progress = sum * 1f / total;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, total, 0);
                            }
                        });
                    }
                }
            } finally {
                out.close();
            }
            File file = target;
            if (autoRename) {
                // A missing header becomes the string "null", which does not match, so the file
                // keeps the target name.
                Matcher m = DISPOSITION_NAME.matcher(String.valueOf(response.header("Content-Disposition")));
                if (m.find()) {
                    // getName() drops any folders in the server's name, keeping the file in
                    // target's directory.
                    file = new File(target.getAbsoluteFile().getParentFile(), new File(m.group(1)).getName());
                }
            }
            // Clears an older file first, since renameTo may fail when the destination already
            // exists.
            if (file.exists()) {
                file.delete();
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot save " + file);
            }
            return file;
        } finally {
            response.close();
        }
    }
}
