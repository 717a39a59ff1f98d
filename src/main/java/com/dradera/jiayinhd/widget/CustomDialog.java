package com.dradera.jiayinhd.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dradera.jiayinhd.R;

/**
 * A dialog showing a caller's view on a transparent window. Built with setView, setWidAndhei and
 * setCancel; build() shows it.
 */
public class CustomDialog extends Dialog {

    private View view;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public CustomDialog(Context context) {
        super(context, R.style.WidgetCustomDialog);
    }

    public CustomDialog setView(View view) {
        this.view = view;
        return this;
    }

    /** Window size in px, or ViewGroup.LayoutParams.MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
    public CustomDialog setWidAndhei(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Whether back and a touch outside the view close the dialog. */
    public CustomDialog setCancel(boolean cancel) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Sets the view and shows the dialog. */
    public CustomDialog build() {
        if (view != null) {
            setContentView(view);
        }
        show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
        return this;
    }

    public void dialogDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }
}
