package com.dradera.jiayinhd.listener;

/**
 * Buttons of the picture player menu; viewId is the id of the tapped button.
 */
public interface PicPlayBtnListener {
    void onBtnClick(int viewId);
}
