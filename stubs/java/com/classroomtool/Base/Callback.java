// Stand-in for the classroomtool library (Agora education helpers, not served by any registry): result callback of an asynchronous call.
package com.classroomtool.Base;

public interface Callback<T> {
    void onSuccess(T t);

    void onFailure(Throwable throwable);
}
