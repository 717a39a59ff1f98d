/*
 * Builds a new full-screen translucent Dialog on each show(). The Dialog holds a FrameLayout
 * layer, and centred in that layer is a box with the caller's view and an optional close button in
 * the top corner. The setters only record values; they take effect on the next show(), which
 * converts the dp values to px. Taps on the layer close the dialog when canceledOnTouchOutside is
 * set, and the Dialog built by show() is kept so close() can dismiss it.
 */
package com.dradera.jiayinhd.widget.addialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A pop-up showing a caller's view in a box of a given size (dp), centred on a dimmed full-screen
 * layer. Configure with the chained setters, then show(); close() removes it.
 */
public class AdDialog {

    public enum ViewType {
        /** The box sits on a translucent dark layer that lets the screen show through. */
        BLEND
    }

    private static final int LAYER_COLOR = Color.parseColor("#99000000");

    private final Context context;
    private final View contentView;
    private final ViewType viewType;
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    /**
     * WRAP_CONTENT is negative and px() passes negative values through unchanged, so until a size
     * is set the box wraps its content.
     */
    private int widthDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int heightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean overScreen;
    private boolean showCloseButton = true;
    private boolean canceledOnTouchOutside = true;
    private Dialog dialog;

    public AdDialog(Context context, View contentView, ViewType viewType) {
        this.context = context;
        this.contentView = contentView;
        this.viewType = viewType;
    }

    public AdDialog setContentView_Margin_Top(int dp) {
        marginTop = dp;
        return this;
    }

    public AdDialog setContentView_Margin_Bottom(int dp) {
        marginBottom = dp;
        return this;
    }

    public AdDialog setContentView_Margin_Left(int dp) {
        marginLeft = dp;
        return this;
    }

    public AdDialog setContentView_Margin_Right(int dp) {
        marginRight = dp;
        return this;
    }

    public AdDialog setContentViewWidth(int dp) {
        widthDp = dp;
        return this;
    }

    public AdDialog setContentViewHeight(int dp) {
        heightDp = dp;
        return this;
    }

    /** Whether the layer also covers the status bar. */
    public AdDialog setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdDialog setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    public AdDialog setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * Negative values are layout constants such as WRAP_CONTENT or MATCH_PARENT and are returned
     * as they are. Other values are scaled by the display density, e.g. 100 dp at density 2.0
     * gives 200 px.
     */
    private int px(int dp) {
        if (dp < 0) {
            return dp;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public void show() {
        // A second show() while the dialog is visible does nothing; after a dismissal, show()
        // builds a fresh layer and Dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        FrameLayout layer = new FrameLayout(context);
        if (viewType == ViewType.BLEND) {
            layer.setBackgroundColor(LAYER_COLOR);
        }
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so a later setCanceledOnTouchOutside call also
                // affects a dialog that is already showing.
                if (canceledOnTouchOutside) {
                    close();
                }
            }
        });

        FrameLayout box = new FrameLayout(context);
        // A clickable box consumes taps inside it, so taps on the content do not fall through to
        // the layer's close listener.
        box.setClickable(true);
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(px(widthDp), px(heightDp), Gravity.CENTER);
        boxParams.setMargins(px(marginLeft), px(marginTop), px(marginRight), px(marginBottom));
        // A View can have only one parent, so the view is first detached from any earlier parent,
        // such as the box of a previous show(), before it is added again.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        box.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (showCloseButton) {
            ImageView close = new ImageView(context);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            // The close button is added after the content so it draws on top of it, as a 32 dp
            // square at the top and end corner.
            box.addView(close, new FrameLayout.LayoutParams(px(32), px(32), Gravity.TOP | Gravity.END));
        }
        layer.addView(box, boxParams);

        // The translucent, title-less theme leaves the layer as the only visible backdrop.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(layer);
        // The back key still closes the dialog even when outside taps are set not to.
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is stretched to the whole screen so the layer and its close-on-tap area
            // cover the display instead of wrapping the box.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (overScreen) {
                // FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_IN_SCREEN lets the window
                // lay out over that area.
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
        }
        dialog.show();
    }

    public void close() {
        // Calling this when the dialog was never shown or is already closed does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
