/*
 * Decodes a picture in two passes. The first pass reads only its bounds to choose a power-of-two
 * sample size. The second decodes the reduced bitmap, scales it down exactly to the limit if it is
 * still too large, and writes it as a JPEG into the cache directory. decode opens either a plain
 * file or a content stream, depending on the Uri scheme. The returned ImageFile carries both the
 * bitmap, still in memory, and the path of the written file.
 */
package com.dradera.jiayinhd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dradera.jiayinhd.event.ImageFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a picture for upload: decoded at a reduced size and written as JPEG into the cache dir.
 */
public class UpImageFileUtils {
    private static final int DEFAULT_MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    /**
     * uri: a content/file Uri or a plain path wrapped in Uri.parse; fileName: name of the temp
     * file (".jpg" is added); maxSize: longest side in px, 0 for the default 1280. Null if the
     * picture can't be read or written.
     */
    public static ImageFile decodeFile(Uri uri, Context context, String fileName, int maxSize) {
        int limit = maxSize > 0 ? maxSize : DEFAULT_MAX_SIZE;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, context, options);
            // The bounds pass returns no bitmap; a size that is not positive means the stream
            // could not be read as an image.
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;
            int sample = 1;
            // Doubles the sample only while halving would still leave the longest side at or above
            // the limit. Example: 4000 px with limit 1280 gives 4000/2 = 2000 ≥ 1280, so sample 2;
            // then 4000/4 = 1000 < 1280, so it stops at 2.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= limit) {
                sample *= 2;
            }
            // A fresh Options object drops inJustDecodeBounds, so this pass returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(uri, context, options);
            if (bitmap == null) return null;
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Sampling can leave up to about twice the limit; the 2000 px example is scaled to
            // 1280 px here, keeping the aspect ratio and at least 1 px per side.
            if (longest > limit) {
                float scale = limit / (float) longest;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                // createScaledBitmap may return the same object, and recycling that would destroy
                // the result.
                if (scaled != bitmap) bitmap.recycle();
                bitmap = scaled;
            }
            // Reusing a fileName overwrites the earlier temp file.
            File file = new File(context.getCacheDir(), fileName + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
            }
            ImageFile imageFile = new ImageFile();
            imageFile.bitmap = bitmap;
            imageFile.path = file.getAbsolutePath();
            return imageFile;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decode(Uri uri, Context context, BitmapFactory.Options options) throws IOException {
        String scheme = uri.getScheme();
        // A null scheme means a plain path, which is read directly from disk.
        InputStream in = scheme == null || "file".equals(scheme)
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
