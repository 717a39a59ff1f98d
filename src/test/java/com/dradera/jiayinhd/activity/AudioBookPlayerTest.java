package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.service.AudioPlayer;
import com.dradera.jiayinhd.utils.BtnClickUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listening to an audio book: its sections from the server, playing them, and the buy popup. */
@RunWith(RobolectricTestRunner.class)
public class AudioBookPlayerTest {

    @After
    public void reset() {
        AppHost.closeAll();
        resetPlayer();
    }

    /** Stops what the players left playing and resets what they and the start set. */
    public static void resetPlayer() {
        AudioPlayer.get().stopPlayer();
        AudioPlayer.get().getMusicList().clear();
        Constant.music = null;
        Constant.IS_PLAYING = false;
        Constant.defaultPageIndex = 0;
        HttpConstant.USER_IS_OPEN_VIP = false;
        // The page buttons' one-tap-a-second gate remembers the last tap on the clock, which each test starts anew.
        ReflectionHelpers.setStaticField(BtnClickUtil.class, "lastClickTime", -1000L);
    }

    @Test
    public void listenToAnAudioBook() {
        AblumAudioPlayerActivity player = open(201);
        List<String> texts = new ArrayList<>();
        AppHost.texts(player.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("月亮船", "小芳老师", "周一禾", "00:00:24", "3")));

        AppHost.tap(chapter(player, "第一集 上船"));
        play(3100);
        AudioPlayer engine = AudioPlayer.get();
        assertTrue(engine.isPlaying());
        assertEquals("00:03", text(player, R.id.tv_current_time));
        assertEquals("00:08", text(player, R.id.tv_total_time));
        assertTrue(player.findViewById(R.id.iv_play).isSelected());

        // The play button pauses and resumes through the player's broadcast.
        AppHost.tap(player.findViewById(R.id.iv_play));
        assertTrue(engine.isPausing());
        assertFalse(player.findViewById(R.id.iv_play).isSelected());
        AppHost.tap(player.findViewById(R.id.iv_play));
        assertTrue(engine.isPlaying());

        // Back 15 s from 3 s starts the section again.
        AppHost.tap(player.findViewById(R.id.iv_back_15s));
        assertTrue(engine.getAudioPosition() < 1000);

        // At its end the next section plays and is the one marked.
        play(8500);
        assertEquals(Long.valueOf(20102), engine.getPlayMusic().getId());
        assertTrue(marked(player, "第二集 摇啊摇"));
        assertFalse(marked(player, "第一集 上船"));

        // The unpaid third section pauses playback and offers to buy it.
        AppHost.tap(chapter(player, "第三集 到站"));
        assertTrue(engine.isPausing());
        Dialog buy = AppHost.dialogWith(R.id.tv_sure);
        assertNotNull(buy);
        AppHost.tap(buy.findViewById(R.id.tv_sure));
        assertNull(AppHost.dialogWith(R.id.tv_sure));

        // Nor does playback move on to it by itself: at the end of the second section it pauses and offers it.
        AppHost.tap(player.findViewById(R.id.iv_play));
        play(9000);
        assertTrue(engine.isPausing());
        assertEquals(Long.valueOf(20102), engine.getPlayMusic().getId());
        AppHost.tap(AppHost.dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure));

        // There is no page before the first one.
        AppHost.tap(player.findViewById(R.id.iv_audio_pre_page));
        assertEquals("当前为第一页", ShadowToast.getTextOfLatestToast());

        // A book the server does not have shows no sections, and its play button starts nothing.
        AblumAudioPlayerActivity unknown = open(999);
        assertEquals("没有这本书", ShadowToast.getTextOfLatestToast());
        AppHost.tap(unknown.findViewById(R.id.iv_play));
        assertTrue(engine.isPausing());
    }

    @Test
    public void theMarkAndTheBufferFollowWhatPlays() {
        // Seven sections: two grid pages, the last two sections unpaid.
        AblumAudioPlayerActivity player = open(212);
        AppHost.tap(player.findViewById(R.id.iv_audio_next_page));
        AppHost.tap(chapter(player, "第七夜"));
        AppHost.tap(AppHost.dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure));
        AppHost.tap(player.findViewById(R.id.iv_audio_next_page));
        assertEquals("当前为最后一页", ShadowToast.getTextOfLatestToast());
        AppHost.tap(player.findViewById(R.id.iv_audio_pre_page));

        // The play button then starts from the first section, which is marked although a chapter
        // of the second page was tapped last; so is the next one when playback moves on by itself.
        AppHost.tap(player.findViewById(R.id.iv_play));
        play(1100);
        assertEquals(Long.valueOf(21201), AudioPlayer.get().getPlayMusic().getId());
        assertTrue(marked(player, "第一夜"));
        play(8000);
        assertTrue(marked(player, "第二夜"));
        assertFalse(marked(player, "第一夜"));

        // Half of the section buffered shows as half of the bar.
        MediaPlayer media = ReflectionHelpers.getField(AudioPlayer.get(), "mediaPlayer");
        MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(media, "mOnBufferingUpdateListener");
        buffering.onBufferingUpdate(media, 50);
        SeekBar bar = player.findViewById(R.id.sb_progress);
        assertEquals(8000, bar.getMax());
        assertEquals(4000, bar.getSecondaryProgress());
    }

    /** Opens the audio player on the book as the book lists do, and waits for its sections. */
    public static AblumAudioPlayerActivity open(int bookId) {
        AppHost.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AblumAudioPlayerActivity.class).putExtra("bookid", bookId);
        AblumAudioPlayerActivity player = AppHost.open(AblumAudioPlayerActivity.class, intent);
        AppHost.settle();
        return player;
    }

    /** Lets playback run for the given time. */
    public static void play(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The chapter cell with that title on any page of the chapter grid, or null. */
    public static View chapter(AblumAudioPlayerActivity player, String title) {
        shadowOf(getMainLooper()).idle();
        ViewPager pager = player.findViewById(R.id.viewPager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            GridView grid = (GridView) pager.getChildAt(p);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.tv_chapter_name);
                if (title.equals(name.getText().toString())) {
                    return grid.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Whether the chapter is drawn as the one playing (its name in the highlight colour). */
    static boolean marked(AblumAudioPlayerActivity player, String title) {
        TextView name = chapter(player, title).findViewById(R.id.tv_chapter_name);
        return name.getCurrentTextColor() == player.getResources().getColor(R.color.cFFAE00);
    }
}
