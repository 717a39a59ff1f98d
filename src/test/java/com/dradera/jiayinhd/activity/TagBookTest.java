/*
 * Launches home, opens the audio-book entry of the hub dialog fragment and waits for the tag
 * dialog. It taps the third of four tags and checks the intent it starts. It then builds that
 * tag's book screen from the intent, waits for its list, and checks that the first book opens with
 * the expected id.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J17: the hub's 有声书 shows the story tags; a tag shows its books. */
@RunWith(RobolectricTestRunner.class)
public class TagBookTest {

    @Test
    public void storyTagShowsItsBooks() {
        HomeActivity home = AppHost.launchHome(null).get();
        // The hub is found by its fragment tag "jiaYinMainFragment" and cast to DialogFragment; it
        // is null if home added it under another tag.
        DialogFragment hub = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("jiaYinMainFragment");
        AppHost.tap(hub.getView().findViewById(R.id.tv_audio_book));
        // The tag dialog opens asynchronously, so the test waits for one that actually contains
        // the flow layout.
        AppHost.pumpUntil("the story tags", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.flowLayout) != null);
        Dialog tags = ShadowDialog.getLatestDialog();
        ViewGroup flow = tags.findViewById(R.id.flowLayout);
        assertEquals(4, flow.getChildCount());
        // Child index 2, the third tag, is expected to start the screen with tagId 4.
        AppHost.tap(flow.getChildAt(2));
        Intent open = HomeBrowseTest.assertOpened(home, JiaYinTagBookActivity.class, "tagId", 4);
        assertEquals("国学经典", open.getStringExtra("tagName"));

        JiaYinTagBookActivity books = Robolectric.buildActivity(JiaYinTagBookActivity.class, open).setup().get();
        // The books load asynchronously; the wait ends when the list holds exactly four items.
        AppHost.pumpUntil("the tag's books", () -> AppHost.items(books, R.id.recyclerView) == 4);
        assertEquals("国学经典", ((TextView) books.findViewById(R.id.tv_title)).getText().toString());
        AppHost.tapItem(books.getWindow().getDecorView(), R.id.recyclerView, 0);
        // getIntExtra falls back to 0, so a missing "bookid" fails as a mismatch with 202 rather
        // than an exception.
        assertEquals(202, AppHost.nextStarted(books).getIntExtra("bookid", 0));
    }
}
