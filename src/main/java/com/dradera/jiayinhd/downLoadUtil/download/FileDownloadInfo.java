package com.dradera.jiayinhd.downLoadUtil.download;

import java.io.File;

/**
 * One requested file: the caller's id, the address and the place it is saved to.
 */
public class FileDownloadInfo {
    private final String id;
    private final String url;
    private final File file;

    FileDownloadInfo(String id, String url, File file) {
        this.id = id;
        this.url = url;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }
}
