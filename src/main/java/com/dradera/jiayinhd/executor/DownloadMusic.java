/*
 * Runs a download as a fixed number of steps. execute calls onPrepare and then download, and each
 * finished step calls checkCounter. When the count reaches the total given to the constructor,
 * onExecuteSuccess receives whatever music holds at that moment.
 */
package com.dradera.jiayinhd.executor;

import android.app.Activity;

import com.dradera.jiayinhd.entity.Music;

public abstract class DownloadMusic implements IExecutor<Music> {
    protected int mCounter = 0;
    private Activity mActivity;
    private int mTotalStep;
    protected Music music;
    public DownloadMusic(Activity activity, int total) {
        this.mActivity = activity;
        this.mTotalStep = total;
    }

    @Override
    public void execute() {
        downloadWrapper();
    }

    private void downloadWrapper() {
        onPrepare();
        download();
    }

    protected abstract void download();


    protected void checkCounter() {
        mCounter++;
        // Uses equality rather than >=, so success fires once per run. With a total of 0 it never
        // fires.
        if (mCounter == mTotalStep) {
            onExecuteSuccess(music);
        }
    }
}
