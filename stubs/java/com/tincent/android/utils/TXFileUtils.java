// Stand-in for the com.tincent utils library (not served by any registry): file helpers.
package com.tincent.android.utils;

import java.io.File;

public class TXFileUtils {

    /** Creates the folder and its missing parents; true if it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
