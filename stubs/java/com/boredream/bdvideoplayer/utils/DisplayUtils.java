// Stand-in for the BDVideoPlayer library (com.boredream, not served by any registry): screen helpers.
package com.boredream.bdvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class DisplayUtils {

    /** Switches the activity between landscape and portrait, from its current orientation. */
    public static void toggleScreenOrientation(Activity activity) {
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
