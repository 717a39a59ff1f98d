package com.dradera.jiayinhd.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for the player bars: the top bar slides in from / out to the top edge, the
 * bottom bar from / to the bottom edge.
 */
public class AnimUtils {
    private static final long DURATION = 300;

    public static Animation getTopInAnim(Context context) {
        return slide(-1f, 0f);
    }

    public static Animation getTopOutAnim(Context context) {
        return slide(0f, -1f);
    }

    public static Animation getBottomInAnim(Context context) {
        return slide(1f, 0f);
    }

    public static Animation getBottomOutAnim(Context context) {
        return slide(0f, 1f);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
