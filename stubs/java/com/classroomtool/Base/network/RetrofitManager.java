// Stand-in for the classroomtool library (Agora education helpers, not served by any registry): shared Retrofit factory. Headers added with addHeader are kept and sent with every later request of
// every service it built (Gson converter, OkHttp client, callbacks on the main thread).
package com.classroomtool.Base.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static RetrofitManager instance;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final OkHttpClient client;
    private final Executor mainExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private RetrofitManager() {
        client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                synchronized (headers) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                }
                // Requests go to the API server that the app's setting (system property jiayin.api.base) names, when set.
                HttpUrl to = HttpUrl.parse(System.getProperty("jiayin.api.base", ""));
                if (to != null) {
                    builder.url(chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build());
                }
                return chain.proceed(builder.build());
            }
        }).build();
    }

    public static synchronized RetrofitManager instance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public void addHeader(String name, String value) {
        synchronized (headers) {
            if (value == null) {
                headers.remove(name);
            } else {
                headers.put(name, value);
            }
        }
    }

    public <T> T getService(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainExecutor)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
