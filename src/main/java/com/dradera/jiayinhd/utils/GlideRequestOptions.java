/*
 * Builds two Glide RequestOptions once, inside a lazily created singleton, and hands the same two
 * instances to every caller.
 */
package com.dradera.jiayinhd.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * Shared Glide options: a grey placeholder while loading and on failure, circle-cropped for
 * avatars.
 */
public class GlideRequestOptions {
    private static GlideRequestOptions instance;
    private final RequestOptions circle;
    private final RequestOptions normal;

    private GlideRequestOptions() {
        normal = new RequestOptions()
                .placeholder(android.R.color.darker_gray)
                .error(android.R.color.darker_gray);
        // Starts from Glide's circle-crop transform, then adds the same placeholder and error
        // colour as the normal options.
        circle = RequestOptions.circleCropTransform()
                .placeholder(android.R.color.darker_gray)
                .error(android.R.color.darker_gray);
    }

    /**
     * Synchronized, so two threads calling this for the first time at once still create only one
     * instance.
     */
    public static synchronized GlideRequestOptions getInstance() {
        if (instance == null) {
            instance = new GlideRequestOptions();
        }
        return instance;
    }

    public RequestOptions circleRequestOption() {
        return circle;
    }

    public RequestOptions normalRequestOption() {
        return normal;
    }
}
