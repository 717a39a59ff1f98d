/*
 * Keeps one process-wide instance that compares this screen's pixel width and height with the
 * fixed design size to give separate X and Y scale factors, and also exposes the design density.
 */
package com.dradera.jiayinhd.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scale from the design screen of the theme animation (1920 x 1080 px at 320 dpi) to this screen.
 */
public class PixelUtils {
    private static final int DESIGN_WIDTH = 1920;
    private static final int DESIGN_HEIGHT = 1080;
    private static final int DESIGN_DPI = DisplayMetrics.DENSITY_XHIGH;
    private static PixelUtils instance;
    private final Context context;

    private PixelUtils(Context context) {
        // The application context is kept when there is one, so the long-lived singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is stored; contexts passed in later calls are ignored.
     */
    public static synchronized PixelUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PixelUtils(context);
        }
        return instance;
    }

    public int designDPI() {
        return DESIGN_DPI;
    }

    /**
     * Example: a screen 1280 px wide gives 1280 / 1920 = 0.667.
     */
    public float getXScal() {
        return context.getResources().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH;
    }

    public float getYScal() {
        return context.getResources().getDisplayMetrics().heightPixels / (float) DESIGN_HEIGHT;
    }
}
