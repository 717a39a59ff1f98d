/*
 * Sends a problem report the way a user would and then reads it back from the server state. A
 * report with text and phone but no pictures is refused with a toast. Two PNG files are then
 * passed in as the image picker's result, the report is sent, and the screen finishes with a
 * thanks toast. The last stored feedback must carry the user's id, text and phone, and two
 * pictures that each have content.
 */
package com.dradera.jiayinhd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.donkingliang.imageselector.ImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: a problem report with pictures, sent as a multipart form and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Set by the single test; reset closes it afterwards.
     */
    private ActivityController<FeedbackActivity> screen;

    @After
    public void reset() {
        screen.pause().stop().destroy();
    }

    @Test
    public void aReportWithTextPicturesAndPhoneReachesTheServer() throws IOException {
        State.User user = AppHost.login("13800007081");
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = screen.get();
        AppHost.type(feedback.findViewById(R.id.editText), "绘本翻页时声音断了");
        AppHost.type(feedback.findViewById(R.id.edit_phone), "13800007081");
        AppHost.tap(feedback.findViewById(R.id.tv_commit));
        // Text and phone alone are not enough: the report is refused and the screen stays open.
        assertEquals("请编辑图片", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        AppHost.tap(feedback.findViewById(R.id.iv_add_photo));
        Intent pick = AppHost.nextStarted(feedback);
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The PNG files are written before the result is delivered, so the returned paths point at
        // images that exist.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(picture(feedback, "page1"), picture(feedback, "page2")));
        // The result is shaped the way ImageSelectorActivity returns it: a select_result path list
        // and is_camera_image set to false.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths).putExtra("is_camera_image", false));
        AppHost.pumpUntil("the thumbnails", () -> AppHost.items(feedback, R.id.recyclerView) == 2);
        // The add button is still shown with two pictures chosen.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_add_photo).getVisibility());

        AppHost.tap(feedback.findViewById(R.id.tv_commit));
        AppHost.pumpUntil("the sent report", feedback::isFinishing);
        assertEquals("反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
        // The report is read as the last entry of the feedback list, so entries left by earlier
        // tests do not matter.
        State.Feedback kept = AppHost.state().feedback.get(AppHost.state().feedback.size() - 1);
        assertEquals(user.id, kept.userId);
        assertEquals("绘本翻页时声音断了", kept.contents);
        assertEquals("13800007081", kept.phone);
        assertEquals(2, kept.pictures.size());
        // Each uploaded picture must have reached the server with bytes in it, not as an empty
        // part.
        for (byte[] picture : kept.pictures.values()) {
            assertTrue(picture.length > 0);
        }
    }

    /** A picture file as the image picker leaves it. */
    private static String picture(Activity activity, String name) throws IOException {
        File file = new File(activity.getFilesDir(), name + ".png");
        // A 64 by 48 RGB image with one pixel set, written as PNG, gives the upload real image
        // bytes to send.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF8800);
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }
}
