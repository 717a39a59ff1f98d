/*
 * Holds a Bitmap together with the path string it belongs to.
 */
package com.dradera.jiayinhd.event;

import android.graphics.Bitmap;

public class ImageFile {
    public Bitmap bitmap;
    public String path;
}
