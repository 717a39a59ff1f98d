// Stand-in for the Herewhite whiteboard SDK (not served by any registry): entry point that creates replay players for a board view.
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.UrlInterrupter;

public class WhiteSdk {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The arguments are ignored here, unlike the SDK, which sets up the given board view; no
     * server is ever contacted.
     */
    public WhiteSdk(WhiteboardView view, Context context, WhiteSdkConfiguration configuration) {
    }

    public WhiteSdk(WhiteboardView view, Context context, WhiteSdkConfiguration configuration, UrlInterrupter urlInterrupter) {
    }

    public void createPlayer(final PlayerConfiguration configuration, final PlayerEventListener listener, final Promise<Player> promise) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (configuration == null || TextUtils.isEmpty(configuration.getRoom()) || TextUtils.isEmpty(configuration.getRoomToken())) {
                    promise.catchEx(new SDKError("room uuid and room token are required", "createPlayer: missing room uuid or token"));
                } else {
                    promise.then(new Player(configuration, listener));
                }
            }
        });
    }
}
