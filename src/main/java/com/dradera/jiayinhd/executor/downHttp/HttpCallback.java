/*
 * Receives one request's progress, its success or failure, and a final onFinish, which subclasses
 * may leave empty.
 */
package com.dradera.jiayinhd.executor.downHttp;

public abstract class HttpCallback<T> {

    public void onFinish() {
    }

    public abstract void onProgress(float progress, long total, int id);

    public abstract void onSuccess(T t);

    public abstract void onFail(Exception e);
}
