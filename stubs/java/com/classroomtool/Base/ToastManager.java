// Stand-in for the classroomtool library (Agora education helpers, not served by any registry): short toasts from any thread; init(Context) must be called once (e.g. by the Application).
package com.classroomtool.Base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastManager {
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private ToastManager() {
    }

    public static void init(Context context) {
        ToastManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void showShort(final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
