package com.dradera.jiayinhd.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.storage.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import localapi.State;

import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.chapter;
import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the players log while a child listens or reads, and where it shows. */
@RunWith(RobolectricTestRunner.class)
public class PlayLogTest {

    @After
    public void reset() {
        AppHost.closeAll();
        AudioBookPlayerTest.resetPlayer();
    }

    @Test
    public void listeningIsLoggedForTheChildAndShowsAsReadingOn() {
        State.User user = AppHost.login("13900000301");
        State.Child child = AppHost.state().addChild(user);
        Preferences.setCurrentKidsid(child.id);

        AblumAudioPlayerActivity player = AudioBookPlayerTest.open(207);
        AppHost.tap(chapter(player, "第二集"));
        play(3100);
        AppHost.settle();
        // Sent about once a second (the requests may arrive in any order): from 0 to 3 s.
        List<State.PlayLog> logs = logs(user, 207);
        for (State.PlayLog log : logs) {
            assertEquals(child.id, log.kidsid);
            assertEquals(2, log.sectionIndex);
        }
        assertEquals(0, furthest(logs, true));
        assertEquals(3, furthest(logs, false));

        // The home screen's "reading on" row shows the book where the child is.
        HomeActivity home = AppHost.keep(AppHost.launchHome(null)).get();
        RecyclerView row = home.findViewById(R.id.recyclerView_readon);
        AppHost.pumpUntil("the reading-on row", () -> row.getAdapter().getItemCount() == 1
                && row.findViewHolderForAdapterPosition(0) != null);
        assertEquals("龟兔赛跑", text(row, R.id.tv_book_name));
        assertEquals("读到第2节", text(row, R.id.tv_read_statust));
    }

    @Test
    public void onlyALoggedInReaderIsLoggedAndOnlyVipReadingProgress() {
        // Nobody logged in: nothing is sent.
        AblumAudioPlayerActivity listener = AudioBookPlayerTest.open(210);
        AppHost.tap(chapter(listener, "小星星"));
        play(2100);
        AppHost.settle();
        synchronized (AppHost.state()) {
            for (State.PlayLog log : AppHost.state().playLogs) {
                assertTrue(log.bookId != 210);
            }
        }
        AppHost.closeAll();

        // Without VIP the picture player logs only where a section starts.
        State.User reader = AppHost.login("13900000302");
        PictureBookPlayerTest.open(106);
        play(3100);
        AppHost.settle();
        List<State.PlayLog> logs = logs(reader, 106);
        assertEquals(1, logs.size());
        assertEquals(0, logs.get(0).playtime);
        AppHost.closeAll();
        AudioBookPlayerTest.resetPlayer();

        // With VIP it logs the position too, in seconds as the audio player does.
        PictureBookPlayerTest.vip("13900000303");
        State.User vip = AppHost.state().userByPhone("13900000303");
        PictureBookPlayerTest.open(106);
        play(3100);
        AppHost.settle();
        assertEquals(3, furthest(logs(vip, 106), false));
    }

    private static List<State.PlayLog> logs(State.User user, int bookId) {
        List<State.PlayLog> found = new ArrayList<>();
        synchronized (AppHost.state()) {
            for (State.PlayLog log : AppHost.state().playLogs) {
                if (log.userId == user.id && log.bookId == bookId) {
                    found.add(log);
                }
            }
        }
        return found;
    }

    /** The least or the greatest playtime of the logs. */
    private static int furthest(List<State.PlayLog> logs, boolean least) {
        int found = least ? Integer.MAX_VALUE : -1;
        for (State.PlayLog log : logs) {
            found = least ? Math.min(found, log.playtime) : Math.max(found, log.playtime);
        }
        return found;
    }

        private static String text(RecyclerView row, int id) {
        return ((TextView) row.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
