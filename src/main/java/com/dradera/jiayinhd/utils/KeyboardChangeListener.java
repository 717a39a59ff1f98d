package com.dradera.jiayinhd.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detects the soft keyboard from the layout of the activity window: when the visible part of the
 * window shrinks by more than a quarter of its height, the keyboard is taken as shown. The
 * listener hears only changes (shown/hidden or a new height), never the first layout.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private KeyboardListener keyboardListener;
    private boolean showing;
    private int lastHeight;

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    private KeyboardChangeListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int total = rootView.getHeight();
        if (total == 0) return;
        int height = Math.max(total - visible.bottom, 0);
        boolean show = height > total / 4;
        if (!show) height = 0;
        if (show != showing || height != lastHeight) {
            showing = show;
            lastHeight = height;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardChange(show, height);
            }
        }
    }
}
