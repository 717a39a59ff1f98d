// Stand-in for the com.tincent utils library (not served by any registry): shows short Android
// toasts on the main thread. The app's Application must call TXToastUtil.init(Context) once.
package com.tincent.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class TXToastUtil {
    private static final TXToastUtil INSTANCE = new TXToastUtil();
    private static Context appContext;

    private TXToastUtil() {
    }

    /** Keeps the application context the toasts are shown with. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static TXToastUtil getInstatnce() {
        return INSTANCE;
    }

    public void showMessage(final String message) {
        final Context context = appContext;
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void showMessage(int resId) {
        if (appContext != null) {
            showMessage(appContext.getString(resId));
        }
    }
}
