/*
 * Takes the back key before the input method sees it whenever a callback is set, and fires the
 * callback once per press; without a callback the key follows normal handling.
 */
package com.dradera.jiayinhd.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An EditText that reports the back key, which the soft keyboard would otherwise take.
 */
public class BackEditText extends AppCompatEditText {

    public interface PressBackCallBack {
        void callBack();
    }

    private PressBackCallBack callBack;

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(PressBackCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both the down and the up event are consumed so neither reaches the keyboard, but the
        // callback runs only on up, so one press calls it once.
        if (keyCode == KeyEvent.KEYCODE_BACK && callBack != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                callBack.callBack();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
