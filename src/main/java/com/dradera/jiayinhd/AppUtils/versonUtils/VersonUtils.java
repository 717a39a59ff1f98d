package com.dradera.jiayinhd.AppUtils.versonUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.dradera.jiayinhd.AppUtils.Constants;
import com.tincent.android.utils.TXToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App update: downloads the new version's APK into Constants.APK_DIR with a progress dialog and
 * hands it to the system installer.
 */
public class VersonUtils {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static VersonUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized VersonUtils getVersonUtils() {
        if (instance == null) {
            instance = new VersonUtils();
        }
        return instance;
    }

    public void onLoadApk(String url, final Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载新版本...");
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.show();
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) name = "update.apk";
        final File file = new File(Constants.APK_DIR, name);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(activity, dialog, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        save(body, file, activity, dialog);
                        ok = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish(activity, dialog, ok ? file : null);
            }
        });
    }

    private void save(ResponseBody body, File file, Activity activity, final ProgressDialog dialog) throws IOException {
        file.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != shown) {
                    shown = percent;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setProgress(percent);
                        }
                    });
                }
            }
        }
    }

    private void finish(final Activity activity, final ProgressDialog dialog, final File apk) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && !activity.isFinishing()) dialog.dismiss();
                if (apk == null) {
                    TXToastUtil.getInstatnce().showMessage("新版本下载失败");
                } else {
                    install(activity, apk);
                }
            }
        });
    }

    /**
     * Opens the installer for the APK; from Android 7 the file is shared through the app's
     * FileProvider (authority "<package>.fileprovider").
     */
    private void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
