package com.dradera.jiayinhd.downLoadUtil.download.listener;

import com.dradera.jiayinhd.downLoadUtil.download.FileDownloadTask;

import java.io.File;

/**
 * Result of one DownloadManager.downloadFile call, delivered on the main thread.
 */
public interface OnDownloadingListener {

    /**
     * @param errorCode one of the DownloadErrorType codes
     */
    void onDownloadFailed(FileDownloadTask task, int errorCode, String msg);

    void onDownloadSucc(FileDownloadTask task, File file);
}
