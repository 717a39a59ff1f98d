/*
 * Robolectric tests of downloading a book for offline use. The download button on a player runs
 * through login, VIP, Wi-Fi and "Wi-Fi only" checks, saves the audio files under the
 * DownloadManager cache folder, and lists the book in the bookcase's downloads tab, where it can
 * be opened, played and deleted. The tests point ApiBase.PROPERTY at AppHost's local server, or at
 * a closed port to make downloads fail. They check outcomes through toasts, the download button's
 * enabled state, files on disk and the GreenDao download records. The @After hook closes
 * activities, resets the player, restores the server address and empties the download folder.
 */
package com.dradera.jiayinhd.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.activity.AudioBookPlayerTest;
import com.dradera.jiayinhd.activity.HomeActivity;
import com.dradera.jiayinhd.activity.NotLoginActivity;
import com.dradera.jiayinhd.activity.OpenVipActivity;
import com.dradera.jiayinhd.activity.PictureBookPlayerTest;
import com.dradera.jiayinhd.activity.SystemSettingActivity;
import com.dradera.jiayinhd.downLoadUtil.download.DownloadManager;
import com.dradera.jiayinhd.greendao.gen.GreenDaoManager;
import com.dradera.jiayinhd.httpRequest.ApiBase;
import com.dradera.jiayinhd.service.AudioPlayer;
import com.dradera.jiayinhd.storage.Preferences;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import localapi.State;

import static android.os.Looper.getMainLooper;
import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.chapter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading a book for offline use (VIP, on Wi-Fi), and the bookcase's downloads tab. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedBooksTest {

    @After
    public void reset() {
        AppHost.closeAll();
        AudioBookPlayerTest.resetPlayer();
        // aFailedDownloadCanBeLeftOrTriedAgain points the API at a closed port, so the address is
        // always set back to the local server here.
        System.setProperty(ApiBase.PROPERTY, AppHost.start().base());
        // The download manager keeps the folder of the first test's app; clear what this test saved there.
        delete(downloads());
    }

    @Test
    public void downloadABookThenOpenAndDeleteItInTheBookcase() {
        ActivityController<HomeActivity> screen = PictureBookPlayerTest.vip("13900000202");
        HomeActivity home = screen.get();
        // Wi-Fi is set before the download, which is otherwise refused, as the second test shows.
        onWifi();
        AblumAudioPlayerActivity player = AppHost.open(AblumAudioPlayerActivity.class, bookIntent(AblumAudioPlayerActivity.class, 202));
        AppHost.settle();
        View download = player.findViewById(R.id.iv_download);
        AppHost.tap(download);
        // The button stays disabled while the download runs and is enabled again at the end. Other
        // tests use that change as the signal that a download has finished.
        assertFalse(download.isEnabled());
        AppHost.pumpUntil("the download", () -> "音频下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(download.isEnabled());
        assertEquals(2, new File(downloads(), "202/audio").list().length);
        AppHost.tap(download);
        // A second tap finds the files already present and does not download them again.
        assertEquals("当前音频已下载过", ShadowToast.getTextOfLatestToast());

        // The downloads tab lists it; a tap opens it, and it plays from the saved file.
        RecyclerView list = downloadsTab(home);
        AppHost.pumpUntil("the downloaded book", () -> list.getAdapter().getItemCount() == 1);
        AppHost.pumpUntil("its cell", () -> list.findViewHolderForAdapterPosition(0) != null);
        // The same cell is long-pressed later to delete the book.
        View cell = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("三字经", ((TextView) cell.findViewById(R.id.tv_book_name)).getText().toString());
        AppHost.tap(cell);
        Intent opened = AppHost.nextStarted(home);
        assertEquals(AblumAudioPlayerActivity.class.getName(), opened.getComponent().getClassName());
        player = AppHost.open(AblumAudioPlayerActivity.class, opened);
        AppHost.settle();
        AppHost.tap(chapter(player, "第一集"));
        AudioBookPlayerTest.play(1100);
        assertTrue(AudioPlayer.get().isPlaying());
        // The player's path is the saved file in the cache folder, which shows it plays the
        // download rather than a remote address.
        assertEquals(new File(downloads(), "202/audio/20201.mp3").getPath(), AudioPlayer.get().getPlayMusic().getPath());

        // A long press asks before deleting; deleted, the tab is empty.
        assertTrue(cell.performLongClick());
        Dialog ask = AppHost.dialogWith(R.id.tv_content);
        assertEquals("是否删除 三字经?", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        AppHost.tap(ask.findViewById(R.id.tv_sure));
        assertEquals("三字经 删除成功!", ShadowToast.getTextOfLatestToast());
        // Both the row and the files are gone right after confirming, with no pumping in between.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, new File(downloads(), "202/audio").list().length);

        // Opened again from a book list, it downloads anew and is back in the tab.
        player = AppHost.open(AblumAudioPlayerActivity.class, bookIntent(AblumAudioPlayerActivity.class, 202));
        AppHost.settle();
        AppHost.tap(player.findViewById(R.id.iv_download));
        AppHost.pumpUntil("the download", () -> "音频下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        // The tab is checked right after the home screen resumes, without waiting, so the resume
        // itself is expected to reload the list.
        screen.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void downloadingAsksForALoginVipWifiAndTheWifiOnlySetting() {
        // No one is logged in yet, so the first tap leads to the login screen.
        AblumAudioPlayerActivity player = AppHost.open(AblumAudioPlayerActivity.class, bookIntent(AblumAudioPlayerActivity.class, 201));
        AppHost.settle();
        AppHost.tap(player.findViewById(R.id.iv_download));
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(player).getComponent().getClassName());
        // Logged in but without VIP, the tap shows a toast and opens the VIP screen.
        AppHost.login("13900000201");
        AppHost.tap(player.findViewById(R.id.iv_download));
        assertEquals("请开启VIP后下载", ShadowToast.getTextOfLatestToast());
        assertEquals(OpenVipActivity.class.getName(), AppHost.nextStarted(player).getComponent().getClassName());

        // VIP on a mobile network: Wi-Fi first.
        PictureBookPlayerTest.vip("13900000204");
        // A controller is built here, instead of using AppHost.open, so the activity can be driven
        // through stop and restart below.
        ActivityController<AblumAudioPlayerActivity> screen = AppHost.keep(Robolectric.buildActivity(
                AblumAudioPlayerActivity.class, bookIntent(AblumAudioPlayerActivity.class, 204)).setup());
        player = screen.get();
        AppHost.settle();
        AppHost.tap(player.findViewById(R.id.iv_download));
        // onWifi has not been called in this test, so the active network is not Wi-Fi and the
        // download is refused.
        assertEquals("请连接WIFI后进行下载！", ShadowToast.getTextOfLatestToast());

        // With "Wi-Fi only" switched off the settings open; switched on there and back, it downloads once.
        onWifi();
        Preferences.saveOnlyWifiDownload(false);
        AppHost.tap(player.findViewById(R.id.iv_download));
        assertEquals("请前往设置中开启仅限WIFI下载！", ShadowToast.getTextOfLatestToast());
        assertEquals(SystemSettingActivity.class.getName(), AppHost.nextStarted(player).getComponent().getClassName());
        Preferences.saveOnlyWifiDownload(true);
        // The full stop, restart and resume cycle brings the player back as if returning from the
        // settings screen.
        screen.pause().stop().restart().start().resume();
        AppHost.settle();
        AppHost.tap(player.findViewById(R.id.iv_download));
        AppHost.pumpUntil("the download", () -> "音频下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        // Book 204 has four audio files.
        assertEquals(4, new File(downloads(), "204/audio").list().length);
        AppHost.tap(player.findViewById(R.id.iv_download));
        assertEquals("当前音频已下载过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadCanBeLeftOrTriedAgain() throws IOException {
        PictureBookPlayerTest.vip("13900000205");
        onWifi();
        AblumPicturePlayerActivity reader = PictureBookPlayerTest.open(103);
        AblumAudioPlayerActivity listener = AppHost.open(AblumAudioPlayerActivity.class, bookIntent(AblumAudioPlayerActivity.class, 203));
        AppHost.settle();

        // The server goes out of reach: both downloads fail and say so.
        System.setProperty(ApiBase.PROPERTY, "http://127.0.0.1:" + freePort());
        View listenerDownload = listener.findViewById(R.id.iv_download);
        AppHost.tap(listenerDownload);
        // Waits for the button to be enabled again, which marks the end of the failed attempt.
        AppHost.pumpUntil("the failed download", listenerDownload::isEnabled);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        View readerDownload = reader.findViewById(R.id.iv_download);
        AppHost.tap(readerDownload);
        AppHost.pumpUntil("the failed download", readerDownload::isEnabled);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // A failed download leaves no download record behind.
        assertTrue(GreenDaoManager.getInstance().queryDownLoadAll().isEmpty());

        // The reader can leave the book.
        AppHost.tap(reader.findViewById(R.id.image_back));
        assertTrue(reader.isFinishing());

        // Back in reach, the download is tried again and completes.
        System.setProperty(ApiBase.PROPERTY, AppHost.start().base());
        AppHost.tap(listenerDownload);
        AppHost.pumpUntil("the download", () -> "音频下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        // Only the listener retried, so the single record is book 203.
        assertEquals(203L, (long) GreenDaoManager.getInstance().queryDownLoadAll().get(0).getBookId());
    }

    @Test
    public void sectionsWithoutAudioArePassedOver() {
        PictureBookPlayerTest.vip("13900000208");
        onWifi();
        // A picture book and an audio book whose second section has no audio.
        State state = AppHost.state();
        // Gson's JsonParser accepts single-quoted JSON here. The second section's audio field is
        // blank, while the first and third have none given.
        String sections = "[{'title':'一','seconds':4,'pages':1},{'title':'二','seconds':4,'pages':1,'audio':''},{'title':'三','seconds':4,'pages':1}]";
        // Book 298 is opened in the picture player and 299 in the audio player below, matching
        // their type values 1 and 0.
        state.books.put(298, JsonParser.parseString("{'id':298,'type':1,'name':'三只小猪','tags':[],'sections':" + sections + "}").getAsJsonObject());
        state.books.put(299, JsonParser.parseString("{'id':299,'type':0,'name':'三只小羊','tags':[],'sections':" + sections + "}").getAsJsonObject());
        // The books are removed in finally because the State is shared by every test.
        try {
            AblumPicturePlayerActivity reader = PictureBookPlayerTest.open(298);
            AblumAudioPlayerActivity listener = AppHost.open(AblumAudioPlayerActivity.class, bookIntent(AblumAudioPlayerActivity.class, 299));
            AppHost.settle();
            for (Activity player : new Activity[] {reader, listener}) {
                View download = player.findViewById(R.id.iv_download);
                AppHost.tap(download);
                AppHost.pumpUntil("the download", download::isEnabled);
                assertEquals("音频下载完毕", ShadowToast.getTextOfLatestToast());
            }
            // A file name is the book id followed by a two-digit section number, so sections 1 and
            // 3 of book 298 give 29801.mp3 and 29803.mp3 and section 2 gives none. File.list
            // returns names in no set order, so they are sorted first.
            assertEquals("[29801.mp3, 29803.mp3]", sorted(new File(downloads(), "298/audio").list()));
            assertEquals("[29901.mp3, 29903.mp3]", sorted(new File(downloads(), "299/audio").list()));
        } finally {
            state.books.remove(298);
            state.books.remove(299);
        }
    }

    @Test
    public void aLongPressOnlyAsksToDelete() {
        HomeActivity home = PictureBookPlayerTest.vip("13900000206").get();
        onWifi();
        AblumAudioPlayerActivity player = AppHost.open(AblumAudioPlayerActivity.class, bookIntent(AblumAudioPlayerActivity.class, 205));
        AppHost.settle();
        AppHost.tap(player.findViewById(R.id.iv_download));
        AppHost.pumpUntil("the download", () -> "音频下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = downloadsTab(home);
        AppHost.pumpUntil("the downloaded book", () -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);

        // A finger held on the book past the long-press time, then lifted: the question, no player.
        View cell = list.findViewHolderForAdapterPosition(0).itemView;
        // Raw touch events are used here, rather than performLongClick, to check that lifting the
        // finger after a long press is not also taken as a click.
        long down = SystemClock.uptimeMillis();
        float x = cell.getWidth() / 2f;
        float y = cell.getHeight() / 2f;
        cell.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper past the tap and long-press timeouts, plus a 100 ms margin, so
        // the view's pending long-press check runs while the finger is still down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        cell.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
        Dialog ask = AppHost.dialogWith(R.id.tv_content);
        assertNotNull(ask);
        // No activity was started, so the release did not open the book.
        assertNull(shadowOf(home).getNextStartedActivity());

        AppHost.tap(ask.findViewById(R.id.tv_cancel));
        // Cancelling the question keeps the book in the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static Intent bookIntent(Class<?> screen, int bookId) {
        // AppHost is started before the intent is built on the application context.
        AppHost.start();
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bookid", bookId);
    }

    /** The device is on Wi-Fi. */
    private static void onWifi() {
        // Makes Robolectric's connectivity shadow report an active, available, connected Wi-Fi
        // network with subtype 0.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The bookcase's downloads tab of the home screen. */
    private static RecyclerView downloadsTab(HomeActivity home) {
        AppHost.tap(home.findViewById(R.id.image_bookcase));
        AppHost.pumpUntil("the bookcase", () -> AppHost.fragment(home, BookCaseFragment.class) != null
                && AppHost.fragment(home, BookCaseFragment.class).isVisible());
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Child 1 of the tab strip is the second tab, the downloads list.
        AppHost.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        AppHost.pumpUntil("the downloads tab", () -> AppHost.fragment(home, HaveDownLoadFragment.class) != null
                && AppHost.fragment(home, HaveDownLoadFragment.class).getView() != null);
        return AppHost.fragment(home, HaveDownLoadFragment.class).getView().findViewById(R.id.recyclerView);
    }

    private static File downloads() {
        // The folder comes from the DownloadManager singleton's configuration. Each book is saved
        // under "<bookId>/audio" in it.
        return DownloadManager.getInstance(RuntimeEnvironment.getApplication()).getmDownloadConfiguration().getCacheDir();
    }

    /**
     * Deletes depth first, because File.delete cannot remove a folder that still has files.
     * listFiles returns null for a plain file or a missing path, which ends the recursion. The
     * folder passed in is removed as well.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }

    private static String sorted(String[] names) {
        // Sorts the given array in place before printing it.
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick an unused port. try-with-resources closes the socket before
        // the port is used, so nothing is left listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
