/*
 * Robolectric test for replaying a finished live lesson. The user buys a lesson through
 * EduSteps.buy() and opens it from the bought-courses list; the replay screen then drives a board
 * player and a video player together. A custom WebView shadow records the app's remote-debugging
 * setting. Because the video does not prepare by itself under Robolectric, the test calls the
 * shadow's prepared listener, then advances the main looper's clock to move progress. The pause
 * and play button must switch both players. On leaving, the seconds logged on the server must
 * count only time spent playing.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.fragment.CourseListVideoFragment;
import com.herewhite.sdk.domain.PlayerPhase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import localapi.State;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: a finished live lesson replays its board and its video in step. */
@RunWith(RobolectricTestRunner.class)
public class CourseReplayTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    /** Keeps what the app set for remote debugging of web content. */
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        /**
         * Stays null until the app calls the method, so a null result means the call never
         * happened.
         */
        static Boolean debugging;

        /**
         * Under Robolectric this replaces the real static method, recording the argument instead.
         */
        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = DebuggingWebView.class)
    public void theReplayPlaysAndPausesBoardAndVideoTogether() {
        State.User user = AppHost.login("13800001401");
        synchronized (AppHost.state()) {
            // 50 coins are enough for the purchase that EduSteps.buy() makes.
            user.fenbei = 50;
        }
        EduSteps.buy(user, 1, 4, 2);
        MyBuyedCourseActivity mine = AppHost.open(MyBuyedCourseActivity.class, new Intent().putExtra("class_id", 1));
        View videos = AppHost.fragment(mine, CourseListVideoFragment.class).getView();
        AppHost.pumpUntil("the recorded lessons", () -> ((RecyclerView) videos.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        AppHost.tap(EduSteps.inRow(videos, R.id.recyclerView, 0, R.id.tv_course_replay));
        Intent open = AppHost.nextStarted(mine);
        assertEquals(CourseReplayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("jiayin-11", open.getStringExtra("room_name"));
        // The replay window is 24000 ms, which matches the 00:24 duration shown later.
        assertEquals(24000, open.getLongExtra("stop_time", 0) - open.getLongExtra("start_time", 0));
        assertEquals(11, ((Lesson) open.getSerializableExtra("lesson")).getLesson_id());

        CourseReplayActivity replay = AppHost.open(CourseReplayActivity.class, open);
        AppHost.pumpUntil("the board's replay", () -> replay.mPlaybackPlayer != null);
        // This build is not debuggable: no remote debugging of the board's web content.
        assertEquals(Boolean.FALSE, DebuggingWebView.debugging);
        ShadowVideoView video = shadowOf((VideoView) replay.ijkVideoView);
        assertEquals(AppHost.start().base() + "/media/video/11.wav", video.getVideoPath());
        // The board waits for the video.
        assertEquals(PlayerPhase.pause, replay.mPlaybackPlayer.getPlayerPhase());

        // Prepares the video by hand, passing null for the media player.
        video.getOnPreparedListener().onPrepared(null);
        // Waits for the first playback log to reach the server, as a sign playback has begun.
        AppHost.pumpUntil("the first frame's log", () -> user.lessonSeconds.containsKey(11));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(PlayerPhase.playing, replay.mPlaybackPlayer.getPlayerPhase());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", text(replay, R.id.player_progress));
        assertEquals("00:24", text(replay, R.id.player_duration));
        // 8 matches 2 of 24 seconds on a bar of 100: 200 / 24 = 8 in integer division.
        assertEquals(8, ((SeekBar) replay.findViewById(R.id.player_seek_bar)).getProgress());

        AppHost.tap(replay.findViewById(R.id.btn_play_pause));
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(PlayerPhase.pause, replay.mPlaybackPlayer.getPlayerPhase());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // While paused, 2 s of looper time do not move the clock shown on screen.
        assertEquals("00:02", text(replay, R.id.player_progress));
        AppHost.tap(replay.findViewById(R.id.btn_play_pause));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(PlayerPhase.playing, replay.mPlaybackPlayer.getPlayerPhase());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        replay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        assertTrue(replay.isFinishing());
        // 3 s are logged: 2 s before the pause and 1 s after resuming; the 2 s paused are not
        // counted.
        assertEquals(Integer.valueOf(3), user.lessonSeconds.get(11));
    }

    private static String text(CourseReplayActivity replay, int id) {
        return ((TextView) replay.findViewById(id)).getText().toString();
    }
}
