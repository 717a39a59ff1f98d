package com.dradera.jiayinhd.event;

/**
 * Progress of a whole-book download: completed of total files are done.
 */
public class DownloadCountEvent {
    private int completed;
    private int total;

    public DownloadCountEvent(int completed, int total) {
        this.completed = completed;
        this.total = total;
    }
}
