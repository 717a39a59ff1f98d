package com.dradera.jiayinhd.listener;

/**
 * Clicks on the feedback photo list.
 */
public interface OnFeedBackEventListener {
    void onItemClick(int position);

    void onDeleteClick(int position);
}
