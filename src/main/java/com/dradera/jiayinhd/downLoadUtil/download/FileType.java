/*
 * Compile-time integer codes 0 to 3 that tag a file as audio, video, image or other.
 */
package com.dradera.jiayinhd.downLoadUtil.download;

public class FileType {
    public static final int TYPE_AUDIO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_OTHER = 3;
}
