/*
 * Contract for a task that is started by execute and reports either success with a result or
 * failure.
 */
package com.dradera.jiayinhd.executor;

public interface IExecutor<P> {
    void execute();
    void onPrepare();
    void onExecuteSuccess(P result);
    void onExecuteFail(Exception e);
}
