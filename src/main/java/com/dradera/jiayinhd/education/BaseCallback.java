package com.dradera.jiayinhd.education;

import com.classroomtool.Base.ToastManager;
import com.classroomtool.Base.network.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the classroom service. An answer counts as a success when the HTTP status
 * is 2xx, the body is present and, for enveloped answers ({code, msg, data}), code is 0. Every
 * failure is shown as a toast and then handed to the failure lambda, if one was given.
 */
public class BaseCallback<T> implements Callback<T> {
    public static final int CODE_SUCCESS = 0;

    public interface SuccessCallback<T> {
        void onSuccess(T res);
    }

    public interface FailureCallback {
        void onFailure(Throwable throwable);
    }

    private final SuccessCallback<T> success;
    private final FailureCallback failure;

    public BaseCallback(SuccessCallback<T> success) {
        this(success, null);
    }

    public BaseCallback(SuccessCallback<T> success, FailureCallback failure) {
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            fail(new Throwable("HTTP " + response.code() + " " + response.message()));
            return;
        }
        if (body instanceof ResponseBody && ((ResponseBody<?>) body).code != CODE_SUCCESS) {
            ResponseBody<?> res = (ResponseBody<?>) body;
            fail(new Throwable(res.msg != null ? String.valueOf(res.msg) : "code " + res.code));
            return;
        }
        success.onSuccess(body);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        fail(t);
    }

    private void fail(Throwable t) {
        ToastManager.showShort(t.getMessage());
        if (failure != null) {
            failure.onFailure(t);
        }
    }
}
