package com.dradera.jiayinhd.utils;

import java.io.File;

public class MusicUtils {

    /**
     * Number of files (not folders) directly inside a folder; 0 if it does not exist.
     */
    public static int getFilesCount(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) count++;
            }
        }
        return count;
    }
}
