package com.dradera.jiayinhd.service;

import android.media.MediaPlayer;

import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.entity.Music;
import com.dradera.jiayinhd.listener.OnPlayerEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    private final List<String> events = new ArrayList<>();
    private final OnPlayerEventListener listener = new OnPlayerEventListener() {
        @Override public void onChange(Music music) { events.add("change " + music.getId()); }
        @Override public void onPlayerStart() { events.add("start"); }
        @Override public void onPlayerPause() { events.add("pause"); }
        @Override public void onPublish(int progress) { events.add("publish"); }
        @Override public void onBufferingUpdate(int percent) { }
    };

    private static Music section(long id) {
        Music music = new Music();
        music.setId(id);
        music.setPath("http://media.test/" + id + ".mp3");
        music.setDuration(3000);
        return music;
    }

    @After
    public void tearDown() {
        AudioPlayer.get().removeOnPlayEventListener(listener);
        AudioPlayer.get().stopPlayer();
        AudioPlayer.get().getMusicList().clear();
    }

    @Test
    public void aSectionPlaysToItsEndThenTheNextOneStarts() {
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioPlayer player = AudioPlayer.get();
        player.addOnPlayEventListener(listener);
        Music first = section(1);
        Music second = section(2);
        player.getMusicList().add(first);
        player.getMusicList().add(second);

        player.addAndPlay(section(1));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isPlaying());
        assertSame(first, Constant.music);
        assertTrue(Constant.IS_PLAYING);
        assertEquals("change 1", events.get(0));
        assertEquals("start", events.get(1));
        assertTrue("progress is published while playing", events.contains("publish"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events.contains("change 2"));
        assertSame(second, player.getPlayMusic());
        assertTrue(player.isPlaying());

        // After the last section playback stops and the floating button has nothing to show.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(player.isPlaying());
        assertNull(Constant.music);
        assertFalse(Constant.IS_PLAYING);
    }
}
