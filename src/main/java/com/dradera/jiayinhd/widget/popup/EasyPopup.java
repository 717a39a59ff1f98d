/*
 * Builds a BasePopup whose view setup is handed to a callback: setOnViewListener stores it and
 * returns the popup for chaining, and initViews passes it the inflated view together with this
 * popup.
 */
package com.dradera.jiayinhd.widget.popup;

import android.view.View;

/**
 * The app's popup: BasePopup plus a callback that wires up the inflated views.
 */
public class EasyPopup extends BasePopup<EasyPopup> {

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    private OnViewListener onViewListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    @Override
    protected EasyPopup self() {
        return this;
    }

    @Override
    protected void initViews(View view) {
        // With no listener set, the inflated view is left as it is.
        if (onViewListener != null) {
            onViewListener.initViews(view, this);
        }
    }
}
