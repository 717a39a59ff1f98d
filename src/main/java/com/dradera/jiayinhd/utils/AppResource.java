/*
 * Loads a typeface from the app assets on the first call and keeps it in a static field, so later
 * calls return that same typeface whatever path they pass.
 */
package com.dradera.jiayinhd.utils;

import android.content.Context;
import android.graphics.Typeface;

public class AppResource {
    private static Typeface _kindleTypeface;
    public static Typeface getTypeface(Context context, String ttfpath) {
        if (_kindleTypeface == null) {
            _kindleTypeface = Typeface.createFromAsset(
                    context.getAssets(), ttfpath);
        }
        return _kindleTypeface;
    }
}
