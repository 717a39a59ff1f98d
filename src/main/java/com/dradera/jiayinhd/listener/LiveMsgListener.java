package com.dradera.jiayinhd.listener;

/**
 * Text typed in the live class chat dialog.
 */
public interface LiveMsgListener {
    void onLiveMsg(String msgContent);
}
