/*
 * Copies the bitmap's pixels into an int array and runs three horizontal-then-vertical box-blur
 * passes that alternate between two buffers. The result is written into a new ARGB_8888 bitmap.
 * Each pass keeps running channel sums over a sliding window, so the cost per pixel does not grow
 * with the radius.
 */
package com.dradera.jiayinhd.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blur done in plain Java: three box-blur passes in each direction (close to a Gaussian blur).
 */
public class ImageFilter {

    /**
     * A blurred copy of the bitmap; radius is in pixels (at least 1).
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A radius of 2.6 rounds to 3, giving a 7-pixel window; any radius below 1.5 becomes 1.
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, r, true);
            // The vertical pass writes back into pixels, so after each loop the blurred result
            // sits in pixels again.
            boxBlur(temp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, edge pixels repeated.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                // Primes the sums with the window centred on index 0; clamped indices repeat the
                // first pixel for the r positions before the line.
                int p = src[start + clamp(i, length) * step];
                // The unsigned shift keeps alpha positive; a signed shift would turn alpha above
                // 127 negative.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates: for example, a red sum of 1000 over a window of 7
                // gives 142.
                dst[start + i * step] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window by adding the pixel entering at i+r+1 and dropping the one
                // leaving at i-r, both clamped to the line's edge.
                int in = src[start + clamp(i + r + 1, length) * step];
                int out = src[start + clamp(i - r, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
