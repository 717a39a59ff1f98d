package com.dradera.jiayinhd.httpRequest;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app at another API server: the system property
 * {@value #PROPERTY} (e.g. "http://127.0.0.1:8080"). When it is set, every request of the clients
 * that use this interceptor goes to that scheme, host and port, with its path and query kept;
 * unset, the addresses in the code stand.
 */
public class ApiBase implements Interceptor {
    public static final String PROPERTY = "jiayin.api.base";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(rewrite(chain.request()));
    }

    public static Request rewrite(Request request) {
        HttpUrl base = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (base == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(url).build();
    }
}
