/*
 * Integer codes for download failures, numbered from 0 in the order of the cases below.
 */
package com.dradera.jiayinhd.downLoadUtil.download;

public class DownloadErrorType {

    /**
     * 网络异常
     */
    public static int ERROR_NETWORK = 0;
    /**
     * URL不合法
     */
    public static int ERROR_URL_INVALID = 1;
    /**
     * 其他错误
     */
    public static int ERROR_OTHER = 2;

}
