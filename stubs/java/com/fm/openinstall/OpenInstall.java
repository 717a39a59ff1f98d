// Stand-in for the OpenInstall SDK (not served by any registry). There is no attribution service: install
// data is empty, and wake-up data is read from the query parameters of the intent's own link
// (e.g. ...?name=book&scheme_id=12 -> {"name":"book","scheme_id":"12"}).
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private OpenInstall() {
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData("", ""));
            }
        });
    }

    public static boolean getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (adapter == null || uri == null || !uri.isHierarchical() || uri.getQueryParameterNames().isEmpty()) {
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : uri.getQueryParameterNames()) {
                json.put(key, uri.getQueryParameter(key));
            }
        } catch (JSONException e) {
            return false;
        }
        final AppData appData = new AppData("", json.toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.onWakeUp(appData);
            }
        });
        return true;
    }
}
