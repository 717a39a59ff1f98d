/*
 * Checks the finished-reading screen that the picture player starts when book 101 ends. The test
 * plays the book to its end, captures the started intent, and opens that intent three times. It
 * checks the read time and the six suggested books. It then checks where a suggestion tap, another
 * suggestion tap and the read-again button each lead, reading the target screen and bookid from
 * the next started intent.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.view.View;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.play;
import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The finished-reading screen, as the picture player opens it at the end of a book. */
@RunWith(RobolectricTestRunner.class)
public class PicBookReadOverTest {

    @After
    public void reset() {
        AppHost.closeAll();
        // The audio player is shared across tests, so its state is reset along with the screens.
        AudioBookPlayerTest.resetPlayer();
    }

    @Test
    public void aFinishedBookShowsItsTimeAndLeadsToMoreBooks() {
        // PictureBookPlayerTest.open waits until the first page is playing before it returns.
        AblumPicturePlayerActivity player = PictureBookPlayerTest.open(101);
        // Plays book 101 through to its end, so the player starts the finished-reading screen.
        play(7100);
        Intent finished = AppHost.nextStarted(player);

        // The captured intent is kept and reused, because each tap below finishes the screen it
        // was made on.
        PicBookReadOverActivity over = AppHost.open(PicBookReadOverActivity.class, finished);
        assertEquals("阅读时常：00:00:10", text(over, R.id.tv_read_time));
        // AppHost.items reads the number of suggestions in the list.
        assertEquals(6, AppHost.items(over, R.id.recyclerView));
        // Books that share most tags come first: the picture book 104, then the audio book 208.
        View root = over.getWindow().getDecorView();
        AppHost.tapItem(root, R.id.recyclerView, 2);
        assertOpened(over, AblumAudioPlayerActivity.class, 208);
        assertTrue(over.isFinishing());

        // A fresh screen is opened from the same intent, since the previous one finished after its
        // tap.
        over = AppHost.open(PicBookReadOverActivity.class, finished);
        AppHost.tapItem(over.getWindow().getDecorView(), R.id.recyclerView, 0);
        assertOpened(over, AblumPicturePlayerActivity.class, 104);

        // Read it again.
        over = AppHost.open(PicBookReadOverActivity.class, finished);
        // Despite its id, this button reads the same book again from the start.
        AppHost.tap(over.findViewById(R.id.iv_download));
        assertOpened(over, AblumPicturePlayerActivity.class, 101);
        assertTrue(over.isFinishing());
    }

    /**
     * Checks the next screen started from the finished-reading screen, and its bookid extra; the
     * extra reads 0 when it is absent, which matches no expected book.
     */
    private static void assertOpened(PicBookReadOverActivity over, Class<?> screen, int bookId) {
        Intent intent = AppHost.nextStarted(over);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(bookId, intent.getIntExtra("bookid", 0));
    }
}
