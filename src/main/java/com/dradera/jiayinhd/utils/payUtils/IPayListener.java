package com.dradera.jiayinhd.utils.payUtils;

/**
 * Result of an Alipay payment started through PayHelper, called on the main thread.
 */
public interface IPayListener {

    void onSuccess();

    void onFail();
}
