// Stand-in for the Herewhite whiteboard SDK (not served by any registry): asynchronous answer, delivered on the main thread.
package com.herewhite.sdk.domain;

public interface Promise<T> {
    void then(T t);

    void catchEx(SDKError t);
}
