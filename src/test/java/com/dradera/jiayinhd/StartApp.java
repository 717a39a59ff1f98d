package com.dradera.jiayinhd;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dradera.jiayinhd.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import localapi.LocalApi;

/**
 * Starts the app as Android would, against the local API server, and shows what it shows:
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}. The picture of the
 * screen goes to target/start-screen.png (target/start-home.png: the home tab behind the dialogs),
 * the texts on it to the output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp-land-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalApi api = AppHost.start();
        // The host has made the Application from the manifest; launchHome starts the launcher activity.
        System.out.println("[start] local API server " + api.base() + ", data stubs/server/localapi/catalogue.json");
        HomeActivity home = AppHost.launchHome(null).get();
        // Pictures arrive on their own threads: give them a moment.
        AppHost.pumpFor(1500);

        View decor = home.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        save(screen, "target/start-home.png");
        print("HomeActivity", decor);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                canvas.save();
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
                print("dialog " + dialog.getClass().getSimpleName(), window);
            }
        }
        save(screen, "target/start-screen.png");
        System.out.println("[start] pictures: target/start-screen.png, target/start-home.png");
    }

    private static void print(String window, View root) {
        List<String> texts = new ArrayList<>();
        AppHost.texts(root, texts);
        System.out.println("[start] " + window + ": " + String.join(" | ", texts));
    }

    private static void save(Bitmap bitmap, String path) throws Exception {
        try (OutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
