/*
 * Wraps okhttputils' GET-to-file download behind HttpCallback. A static initializer builds one
 * OkHttpClient with 10-second connect, read and write timeouts and HttpInterceptor. It installs
 * that client as OkHttpUtils' client when the class loads, so it is in place before the first
 * downloadFile call. downloadFile writes the response body to filename inside path and forwards
 * each FileCallBack hook to the matching HttpCallback method.
 */
package com.dradera.jiayinhd.executor.downHttp;

import android.support.annotation.Nullable;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpClient {
    static {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor())
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * callback may be null; the file is still downloaded, but every event is dropped.
     */
    public static void downloadFile(String url, String path, String filename, @Nullable final HttpCallback<File> callback) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, filename) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        if (callback != null) {
                            callback.onProgress(progress, total, id);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callback != null) {
                            callback.onFail(e);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }
}
