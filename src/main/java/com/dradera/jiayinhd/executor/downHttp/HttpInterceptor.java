package com.dradera.jiayinhd.executor.downHttp;

import com.dradera.jiayinhd.httpRequest.ApiBase;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of the download client (HttpClient): sends every request to the API server the
 * setting names (see ApiBase).
 */
public class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(ApiBase.rewrite(chain.request()));
    }
}
