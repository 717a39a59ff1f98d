/*
 * Loads an image URL into an ImageView with Glide, either plain or circle-cropped, using the
 * shared options from GlideRequestOptions.
 */
package com.dradera.jiayinhd.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideTools {
    private static final GlideTools instance = new GlideTools();

    public static GlideTools get() {
        return instance;
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle.
     */
    public void loadCircularPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(imageView);
    }

    public void loadNormalPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(imageView);
    }
}
