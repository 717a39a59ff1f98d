// Stand-in for the ImageSelector library (com.donkingliang, not served by any registry): picks
// images through Android's own picker (see ImageSelectorActivity). The result Intent carries
// SELECT_RESULT (ArrayList<String> of file paths) and IS_CAMERA_IMAGE (always false: the system
// picker takes no photos, so useCamera and setViewImage have no effect).
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String IS_CAMERA_IMAGE = "is_camera_image";
    public static final String IS_SINGLE = "is_single";
    public static final String MAX_SELECT_COUNT = "max_select_count";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean single = false;
        private int maxSelectCount = 0;

        private ImageSelectorBuilder() {
        }

        /** No effect: the system picker takes no photos. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** No effect: the system picker has its own preview. */
        public ImageSelectorBuilder setViewImage(boolean viewImage) {
            return this;
        }

        /** 0 or less means no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(IS_SINGLE, single);
            intent.putExtra(MAX_SELECT_COUNT, maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
