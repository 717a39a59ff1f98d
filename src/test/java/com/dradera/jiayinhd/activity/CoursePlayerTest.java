/*
 * Robolectric test for a finished lesson's recorded video. It opens the lesson from the class
 * schedule and checks the launch intent, then plays the video in CoursePlayerActivity. Advancing
 * the main looper's clock lets the player's per-second reports of how far it got reach the server.
 * Leaving with the back key saves that point. Watching again only briefly must leave the server's
 * furthest point unchanged, and the schedule's progress ring shows that point as a percentage of
 * the 20-second lesson.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.widget.TextRoundProgress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import localapi.State;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: a finished lesson's recording plays, and how far it got is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayerTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void watchingAFinishedLessonSavesHowFarItGot() {
        State.User user = AppHost.login("13800001301");
        EduClassDetailActivity detail = EduSteps.schedule(1, 4);
        View lessons = detail.getWindow().getDecorView();
        AppHost.tapItem(lessons, R.id.recyclerView, 1);
        Intent open = AppHost.nextStarted(detail);
        assertEquals(CoursePlayerActivity.class.getName(), open.getComponent().getClassName());
        // The video address is built from the local server's base URL.
        assertEquals(AppHost.start().base() + "/media/video/12.wav", open.getStringExtra("video_url"));
        assertEquals(12, ((Lesson) open.getSerializableExtra("lesson")).getLesson_id());

        ActivityController<CoursePlayerActivity> screen = Robolectric.buildActivity(CoursePlayerActivity.class, open).setup();
        CoursePlayerActivity player = screen.get();
        AppHost.pumpUntil("the video to play", () -> player.videoView.mMediaPlayer.isPlaying());
        // Advancing the main looper by 3 s runs the player's timed reports as if 3 s had passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHost.settle();
        // Reported each second while it plays.
        assertTrue(user.lessonSeconds.get(12) >= 2);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Whole seconds reached after about 5.5 s of advanced time; this is the value the server
        // must hold on exit.
        int at = player.videoView.mMediaPlayer.getCurrentPosition() / 1000;
        assertTrue(at >= 5);
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        assertTrue(player.isFinishing());
        // The screen is destroyed before the check, so whatever it sends while closing is counted.
        screen.pause().stop().destroy();
        assertEquals(Integer.valueOf(at), user.lessonSeconds.get(12));

        // Watching it again from the start keeps the furthest point, which the lesson's ring shows (of 20 s).
        CoursePlayerActivity again = AppHost.open(CoursePlayerActivity.class, open);
        AppHost.pumpUntil("the video to play", () -> again.videoView.mMediaPlayer.isPlaying());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Leaves after about 1 s, well short of the earlier point.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        assertEquals(Integer.valueOf(at), user.lessonSeconds.get(12));
        EduClassDetailActivity shown = EduSteps.schedule(1, 4);
        // The ring shows a percentage of 20 s: for example, 5 s gives 5 × 100 / 20 = 25.
        assertEquals(at * 100 / 20, ((TextRoundProgress) EduSteps.inRow(shown.getWindow().getDecorView(), R.id.recyclerView, 1, R.id.roundProgress)).getProgress());
    }
}
