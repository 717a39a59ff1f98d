package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dradera.jiayinhd.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J7: a wake-up link naming a book, a book set or a lesson, opened on the device, opens that screen. */
@RunWith(RobolectricTestRunner.class)
public class WakeUpTest {

    @Test
    public void wakeUpLinksOpenWhatTheyName() {
        // The link the book-set screen shares, opened on the device, is routed to the app, which opens that set.
        Intent shared = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wx.kidsapp.example/kidshd_callapp?name=compilation&scheme_id=2"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(shared, 0);
        assertEquals(HomeActivity.class.getName(), target.activityInfo.name);
        ActivityController<HomeActivity> app = AppHost.launchHome(shared);
        HomeActivity home = app.get();
        Intent set = AppHost.nextStarted(home);
        assertEquals(CollectionToBuyActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(2, set.getIntExtra("compilation_id", 0));

        app.newIntent(link("book", "201"));
        AppHost.settle();
        Intent book = AppHost.nextStarted(home);
        assertEquals(AblumAudioPlayerActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(201, book.getIntExtra("bookid", 0));

        app.newIntent(link("lesson", "1"));
        AppHost.settle();
        Intent lesson = AppHost.nextStarted(home);
        assertEquals(EduClassDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(1, lesson.getIntExtra("class_id", 0));

        // A lesson link without an id is ignored rather than ending the app.
        app.newIntent(link("lesson", ""));
        AppHost.settle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static Intent link(String name, String id) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/callapp_jiayin?name=" + name + "&scheme_id=" + id));
    }
}
