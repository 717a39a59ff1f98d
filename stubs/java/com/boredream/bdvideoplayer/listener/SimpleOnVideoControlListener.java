// Stand-in for the BDVideoPlayer library (com.boredream, not served by any registry): no-op
// OnVideoControlListener to override from.
package com.boredream.bdvideoplayer.listener;

public class SimpleOnVideoControlListener implements OnVideoControlListener {

    @Override
    public void onBack() {
    }

    @Override
    public void onFullScreen() {
    }

    @Override
    public void onRetry(int playPosition) {
    }
}
