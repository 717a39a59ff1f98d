package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.downLoadUtil.download.DownloadManager;
import com.dradera.jiayinhd.entity.BookDetailDataBean;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.service.AudioPlayer;
import com.google.gson.JsonParser;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.LocalDate;

import localapi.State;

import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.play;
import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a picture book: its pages fetched, turned with the audio, and the preview without VIP. */
@RunWith(RobolectricTestRunner.class)
public class PictureBookPlayerTest {

    @After
    public void reset() {
        AppHost.closeAll();
        AudioBookPlayerTest.resetPlayer();
    }

    @Test
    public void readAPictureBook() {
        vip("13900000101");
        AblumPicturePlayerActivity player = open(101);
        File pages = new File(DownloadManager.getInstance(player).getmDownloadConfiguration().getCacheDir(), "101/image");
        assertEquals(3, pages.list().length);
        assertEquals(3, banner(player).getAdapter().getCount());
        assertTrue(player.findViewById(R.id.layout_top_view).isShown());

        // "Previous" on the first page starts it again.
        play(1100);
        assertEquals("1 / 3", text(player, R.id.tv_book_count));
        AppHost.tap(player.findViewById(R.id.iv_picture_last));
        assertEquals("亲，已经第一章了", ShadowToast.getTextOfLatestToast());
        assertTrue(AudioPlayer.get().getAudioPosition() < 100);

        // A page turns when the audio reaches its end time: 2 s, then 5 s.
        play(2100);
        assertEquals(1, banner(player).getCurrentItem());

        // Sound off and on again.
        MediaPlayer media = ReflectionHelpers.getField(AudioPlayer.get(), "mediaPlayer");
        AppHost.tap(player.findViewById(R.id.iv_sound_status));
        assertTrue(player.findViewById(R.id.iv_sound_status).isSelected());
        assertEquals(0f, shadowOf(media).getLeftVolume(), 0f);
        AppHost.tap(player.findViewById(R.id.iv_sound_status));
        assertFalse(player.findViewById(R.id.iv_sound_status).isSelected());
        assertEquals(1f, shadowOf(media).getLeftVolume(), 0f);

        // Paused, the page stays; the bars hide by themselves and come back on a tap in the middle.
        AppHost.tap(player.findViewById(R.id.iv_play_or_pause));
        assertFalse(player.findViewById(R.id.iv_play_or_pause).isSelected());
        play(3000);
        assertEquals(1, banner(player).getCurrentItem());
        assertFalse(player.findViewById(R.id.layout_top_view).isShown());
        AppHost.tap(player.findViewById(R.id.view_center));
        assertTrue(player.findViewById(R.id.layout_top_view).isShown());
        AppHost.tap(player.findViewById(R.id.iv_play_or_pause));
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("2 / 3", text(player, R.id.tv_book_count));
        play(3000);
        assertEquals(2, banner(player).getCurrentItem());

        // The last page ends the book: the finished-reading screen opens with the book.
        play(2000);
        assertEquals("真棒！阅读完毕啦~", ShadowToast.getTextOfLatestToast());
        Intent over = AppHost.nextStarted(player);
        assertEquals(PicBookReadOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals(101, ((BookDetailDataBean.InfoBean) over.getSerializableExtra("infoBean")).getBook_id());
        assertTrue(player.isFinishing());
        assertFalse(AudioPlayer.get().isPlaying());
    }

    @Test
    public void withoutVipPagesStayLockedAndThePreviewStopsAt30Seconds() {
        // A new user: the page buttons do nothing, and at 30 s the preview asks to log in.
        AblumPicturePlayerActivity player = open(112);
        play(1100);
        AppHost.tap(player.findViewById(R.id.iv_picture_next));
        assertEquals(0, banner(player).getCurrentItem());
        play(13000);
        assertEquals(1, banner(player).getCurrentItem());
        AppHost.tap(player.findViewById(R.id.iv_picture_last));
        assertEquals(1, banner(player).getCurrentItem());
        play(17000);
        assertFalse(AudioPlayer.get().isPlaying());
        assertEquals(0, banner(player).getCurrentItem());
        Dialog login = AppHost.dialogWith(R.id.view_to_login);
        assertNotNull(login);
        AppHost.tap(login.findViewById(R.id.view_to_login));
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(player).getComponent().getClassName());

        // Signed in there but not VIP: played again, the preview offers VIP; closing it leaves the book.
        AppHost.login("13900000112");
        AppHost.tap(player.findViewById(R.id.iv_play_or_pause));
        play(31000);
        assertFalse(AudioPlayer.get().isPlaying());
        assertNull(AppHost.dialogWith(R.id.view_to_login));
        Dialog offer = AppHost.dialogWith(R.id.view_to_openvip);
        AppHost.tap(offer.findViewById(R.id.view_close));
        assertTrue(player.isFinishing());
    }

    @Test
    public void withVipThePageButtonsTurnPagesAndMoveTheAudio() {
        vip("13900000113");
        AblumPicturePlayerActivity player = open(102);
        play(600);
        AppHost.tap(player.findViewById(R.id.iv_picture_next));
        assertEquals(1, banner(player).getCurrentItem());
        assertTrue(AudioPlayer.get().getAudioPosition() >= 2000);
        // Two taps within a second: the second one is refused.
        AppHost.tap(player.findViewById(R.id.iv_picture_next));
        assertEquals("切换太快,请稍后呦~", ShadowToast.getTextOfLatestToast());
        play(1100);
        AppHost.tap(player.findViewById(R.id.iv_picture_next));
        assertEquals(2, banner(player).getCurrentItem());
        assertTrue(AudioPlayer.get().getAudioPosition() >= 5000);
        play(1100);
        AppHost.tap(player.findViewById(R.id.iv_picture_last));
        assertEquals(1, banner(player).getCurrentItem());
        long at = AudioPlayer.get().getAudioPosition();
        assertTrue(String.valueOf(at), at >= 2000 && at < 3000);
        play(1100);
        assertEquals("2 / 3", text(player, R.id.tv_book_count));
    }

    @Test
    public void aPageThatCannotBeFetchedEndsTheLoading() {
        // A picture book whose page the server does not have.
        State state = AppHost.state();
        state.books.put(297, JsonParser.parseString("{'id':297,'type':1,'name':'丢了一页','tags':[],'sections':[{'title':'一','seconds':4,'pages':1,'pic_url':'"
                + state.url("/media/page/missing") + "'}]}").getAsJsonObject());
        try {
            AppHost.open(AblumPicturePlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), AblumPicturePlayerActivity.class).putExtra("bookid", 297));
            AppHost.pumpUntil("the failed page", () -> ShadowToast.showedToast("绘本加载失败"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            state.books.remove(297);
        }
    }

    /** A user whose VIP runs for another month, signed in; the home screen they start at learns that they are VIP. */
    public static ActivityController<HomeActivity> vip(String phone) {
        State.User user = AppHost.login(phone);
        synchronized (AppHost.state()) {
            user.vipUntil = LocalDate.now().plusDays(30).toString();
        }
        ActivityController<HomeActivity> home = AppHost.keep(AppHost.launchHome(null));
        AppHost.pumpUntil("the VIP status", () -> HttpConstant.USER_IS_OPEN_VIP);
        return home;
    }

    /** Opens the picture player on the book as the book lists do, and waits until its first page plays. */
    public static AblumPicturePlayerActivity open(int bookId) {
        AppHost.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AblumPicturePlayerActivity.class).putExtra("bookid", bookId);
        AblumPicturePlayerActivity player = AppHost.open(AblumPicturePlayerActivity.class, intent);
        AppHost.pumpUntil("the book to play", () -> AudioPlayer.get().isPlaying());
        return player;
    }

    public static ViewPager banner(AblumPicturePlayerActivity player) {
        XBanner banner = player.findViewById(R.id.banner);
        return (ViewPager) banner.getChildAt(0);
    }
}
