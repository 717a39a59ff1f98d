/*
 * Collects a context, layout id, animation style, focus flag and size listener through setters
 * that return the concrete subclass by way of self(), so calls chain without casts. apply()
 * inflates the layout, creates the PopupWindow from the stored settings and hands the view to
 * initViews. showAtAnchorView runs apply() itself when no window exists yet, measures the content,
 * turns the gravity pair into offsets for showAsDropDown and, when a listener is set, reports the
 * size after the next global layout. Apart from setAnimationStyle, the setters only affect a later
 * apply().
 */
package com.dradera.jiayinhd.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout with chained setters, then apply(). It is shown next to an
 * anchor view at a vertical and a horizontal position (see the constants).
 *
 * @param <T> the concrete popup, returned by the setters
 */
public abstract class BasePopup<T extends BasePopup<T>> {

    /** Vertical positions for showAtAnchorView; any other value centers vertically. */
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;

    /** Horizontal positions for showAtAnchorView; any other value centers horizontally. */
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    public interface OnRealWHAlreadyListener {
        /** The popup's laid-out size and the screen size, in px. */
        void onRealWHAlready(BasePopup basePopup, int popWidth, int popHeight, int screenWidth, int screenHeight);
    }

    private Context context;
    private int layoutId;
    private View contentView;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow popupWindow;
    private OnRealWHAlreadyListener onRealWHAlreadyListener;

    /**
     * Subclasses return this; it is what lets the generic setters return T.
     */
    protected abstract T self();

    /** Called after the content view is inflated in apply(). */
    protected abstract void initViews(View view);

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        return self();
    }

    public T setContentView(int layoutId) {
        this.layoutId = layoutId;
        return self();
    }

    /**
     * The style is applied at once to an existing window and also kept for a later apply().
     */
    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return self();
    }

    /** Whether the popup takes focus and a touch outside it closes it. */
    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return self();
    }

    public T setOnRealWHAlreadyListener(OnRealWHAlreadyListener listener) {
        this.onRealWHAlreadyListener = listener;
        return self();
    }

    /** Inflates the layout and builds the window. */
    public T apply() {
        // Each apply() inflates a new view and builds a new window; with a null root, the layout's
        // own root layout params are not applied.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // With focus and outside touches on and a background drawable set, a touch outside the
        // popup dismisses it.
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(contentView);
        return self();
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the popup at the anchor: vertGravity one of VERTICAL_*, horizGravity one of
     * HORIZONTAL_*.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        // apply() runs here only when no window exists yet; later calls reuse it.
        if (popupWindow == null) {
            apply();
        }
        // UNSPECIFIED in both dimensions gives the content's natural size before it is shown,
        // which the WRAP_CONTENT window also takes.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int x;
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                // showAsDropDown offsets are measured from the anchor's bottom-left corner, so x 0
                // lines up the left edges and y 0 puts the popup just under the anchor. With an
                // anchor 100x40 and a popup 80x30, HORIZONTAL_LEFT gives x = -80, ending the popup
                // at the anchor's left edge.
                x = -w;
                break;
            case HORIZONTAL_RIGHT:
                x = aw;
                break;
            case HORIZONTAL_ALIGN_LEFT:
                x = 0;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x = aw - w;
                break;
            default:
                // Centring: (100 - 80) / 2 = 10 px in from the anchor's left edge in the example
                // above.
                x = (aw - w) / 2;
                break;
        }
        int y;
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                // With the example sizes, y = -40 - 30 = -70, so the popup's bottom meets the
                // anchor's top.
                y = -ah - h;
                break;
            case VERTICAL_BELOW:
                y = 0;
                break;
            case VERTICAL_ALIGN_TOP:
                y = -ah;
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y = -h;
                break;
            default:
                // With the example sizes, y = -(40 + 30) / 2 = -35, so the popup's top sits 5 px
                // below the anchor's top and both centres lie 20 px down.
                y = -(ah + h) / 2;
                break;
        }
        if (onRealWHAlreadyListener != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so it fires once per showAtAnchorView call, and
                    // each call registers a new one.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The field is checked again because the listener may have been cleared
                    // between registration and layout.
                    if (onRealWHAlreadyListener != null) {
                        onRealWHAlreadyListener.onRealWHAlready(BasePopup.this, contentView.getWidth(),
                                contentView.getHeight(), contentView.getResources().getDisplayMetrics().widthPixels,
                                contentView.getResources().getDisplayMetrics().heightPixels);
                    }
                }
            });
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }
}
