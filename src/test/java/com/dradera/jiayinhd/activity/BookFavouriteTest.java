/*
 * Robolectric tests that drive the two book player screens against the local server behind
 * AppHost. open() builds a player with a "bookid" extra and lets its first requests finish. Each
 * test then taps the favourite icon and checks three things: the toast, which mipmap the icon was
 * created from (via icon()), and the user's favourites set on the server (via favourite()). The
 * user's favourites are read and written only while holding the AppHost.state() lock. reset()
 * tears down every kept screen and the shared audio player, so one test's playback does not leak
 * into the next.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.service.AudioPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.play;
import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favouring a book and reading its introduction in the players. */
@RunWith(RobolectricTestRunner.class)
public class BookFavouriteTest {

    @After
    public void reset() {
        AppHost.closeAll();
        // The audio player is shared through AudioPlayer.get(), so it is reset here; otherwise the
        // next test's wait for isPlaying() could be satisfied by this test's book.
        AudioBookPlayerTest.resetPlayer();
    }

    @Test
    public void favourABookAndReadItsIntroduction() {
        // Nobody is logged in: favouring asks to log in first.
        ActivityController<AblumAudioPlayerActivity> screen = open(AblumAudioPlayerActivity.class, 203);
        AblumAudioPlayerActivity player = screen.get();
        // With nobody logged in, the tap does not toggle anything; it starts the login screen
        // instead, as the next line checks.
        AppHost.tap(player.findViewById(R.id.iv_collect_status));
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(player).getComponent().getClassName());

        // Logged in there and back: the book is not a favourite yet; favoured, then unfavoured.
        State.User user = AppHost.login("13900000203");
        // Cycling the screen through pause to resume brings it back to the front, as after
        // returning from the login screen, now with a user logged in.
        screen.pause().stop().restart().start().resume();
        // Lets the requests fired on resume complete before the icon is read.
        AppHost.settle();
        assertEquals(R.mipmap.icon_uncollected, icon(player));
        AppHost.tap(player.findViewById(R.id.iv_collect_status));
        AppHost.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_collected, icon(player));
        // Checks the server's record as well as the icon, so a purely local icon flip would not
        // pass.
        assertTrue(favourite(user, 203));
        AppHost.tap(player.findViewById(R.id.iv_collect_status));
        AppHost.settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_uncollected, icon(player));
        assertFalse(favourite(user, 203));

        AppHost.tap(player.findViewById(R.id.iv_introduction));
        // The introduction dialog is found by a view it contains, not by keeping a reference from
        // the tap.
        Dialog about = AppHost.dialogWith(R.id.tv_public_time);
        assertNotNull(about);
        assertEquals("河水到底深不深。", text(about, R.id.tv_book_outline));
        assertEquals("2024-02-14", text(about, R.id.tv_public_time));
        assertEquals("彭文席", text(about, R.id.tv_book_author));
        AppHost.tap(about.findViewById(R.id.close_iv));
        // After the close button, no dialog holding that view remains.
        assertNull(AppHost.dialogWith(R.id.tv_public_time));
    }

    @Test
    public void aFavouriteShowsAsOneAndTheBookGoesOnAfterAnotherScreen() {
        State.User user = AppHost.login("13900000104");
        // The favourite is written straight into server state before the screen opens, so the icon
        // must come from the server's answer.
        synchronized (AppHost.state()) {
            user.favourites.add(104);
        }
        ActivityController<AblumPicturePlayerActivity> screen = open(AblumPicturePlayerActivity.class, 104);
        AblumPicturePlayerActivity player = screen.get();
        // Waits for playback rather than settling, because this player starts the book by itself.
        AppHost.pumpUntil("the book to play", () -> AudioPlayer.get().isPlaying());
        assertEquals(R.mipmap.icon_collected, icon(player));
        // After about 3.1 s of playback the counter shows the second of three pages.
        play(3100);
        assertEquals("2 / 3", text(player, R.id.tv_book_count));

        // Downloading needs VIP: the app opens the VIP screen; back from it, the book goes on where it was.
        AppHost.tap(player.findViewById(R.id.iv_download));
        assertEquals("请开启VIP后下载", ShadowToast.getTextOfLatestToast());
        assertEquals(OpenVipActivity.class.getName(), AppHost.nextStarted(player).getComponent().getClassName());
        // Brings the player back to the front, as when returning from the VIP screen.
        screen.pause().stop().restart().start().resume();
        AppHost.settle();
        play(1000);
        // 3100 ms played before leaving plus 1000 ms after returning: a position above 3000 shows
        // playback continued rather than restarting from zero.
        assertTrue(AudioPlayer.get().getAudioPosition() > 3000);
        assertEquals("2 / 3", text(player, R.id.tv_book_count));

        AppHost.tap(player.findViewById(R.id.iv_collect_status));
        AppHost.settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_uncollected, icon(player));
        assertFalse(favourite(user, 104));
    }

    /**
     * Starts the local host before building the screen, and keeps the controller so
     * AppHost.closeAll() can destroy it after the test.
     */
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen, int bookId) {
        AppHost.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bookid", bookId);
        ActivityController<T> controller = AppHost.keep(Robolectric.buildActivity(screen, intent).setup());
        AppHost.settle();
        return controller;
    }

    private static int icon(android.app.Activity player) {
        ImageView icon = player.findViewById(R.id.iv_collect_status);
        // Compares the resource id the drawable was created from, which Robolectric's shadow
        // records, instead of comparing bitmaps.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static boolean favourite(State.User user, int bookId) {
        // Takes the same lock the tests hold when writing favourites, so the read sees their
        // changes.
        synchronized (AppHost.state()) {
            return user.favourites.contains(bookId);
        }
    }
}
