package com.dradera.jiayinhd.executor;

import android.app.Activity;

import com.dradera.jiayinhd.entity.Music;

/**
 * Base of PlayOnlineMusic: execute() calls onPrepare(), then getPlayInfo(), which builds music and
 * calls checkCounter() once per step. Success fires once, when the counter reaches totalStep. An
 * exception while getting the play info is reported through onExecuteFail.
 */
public abstract class PlayMusic implements IExecutor<Music> {
    protected Activity mActivity;
    protected Music music;
    private int mTotalStep;
    protected int mCounter = 0;

    public PlayMusic(Activity activity, int totalStep) {
        this.mActivity = activity;
        this.mTotalStep = totalStep;
    }

    @Override
    public void execute() {
        onPrepare();
        try {
            getPlayInfo();
        } catch (RuntimeException e) {
            if (mCounter >= mTotalStep) {
                // Thrown by onExecuteSuccess itself, not by getting the play info.
                throw e;
            }
            onExecuteFail(e);
        }
    }

    protected abstract void getPlayInfo();

    protected void checkCounter() {
        mCounter++;
        if (mCounter == mTotalStep) {
            onExecuteSuccess(music);
        }
    }
}
