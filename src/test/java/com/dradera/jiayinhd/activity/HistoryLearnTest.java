/*
 * Builds a learning history on the server by buying one lesson of class 1 and sending three lesson
 * logs, then opens the history screen. Its two tabs are separate fragments, each with its own
 * list: attended live lessons and watched videos. The tests check the order, names and progress of
 * the rows, the playback intent, the courseware toast, and that recreating the screen brings both
 * lists back. A log for a lesson that was not bought must leave no history at all.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.fragment.HistoryLearnLiveFragment;
import com.dradera.jiayinhd.fragment.HistoryLearnVideoFragment;
import com.dradera.jiayinhd.widget.TextRoundProgress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J13: the lessons the user attended or watched, the last one first, with how far each got. */
@RunWith(RobolectricTestRunner.class)
public class HistoryLearnTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void theHistoryListsLessonsAttendedAndWatched() {
        State.User user = AppHost.login("13800001701");
        synchronized (AppHost.state()) {
            // 50 coins are enough for the buy below, which EduSteps.buy needs.
            user.fenbei = 50;
        }
        // Class 1 has 4 lessons, and the lesson at row 2 is on sale, so this buys it.
        EduSteps.buy(user, 1, 4, 2);
        // Three logs: lesson 12 for 10 s, then lesson 11 for 6 s, then the bought lesson 13 for 0
        // s.
        EduSteps.saveLog(user, 1, 12, 2, 10);
        EduSteps.saveLog(user, 1, 11, 1, 6);
        EduSteps.saveLog(user, 1, 13, 3, 0);

        // keep registers the controller so closeAll still closes it, while the test holds on to it
        // for recreate.
        ActivityController<HistoryLearnActivity> screen = AppHost.keep(Robolectric.buildActivity(HistoryLearnActivity.class).setup());
        HistoryLearnActivity history = screen.get();
        View live = AppHost.fragment(history, HistoryLearnLiveFragment.class).getView();
        View videos = AppHost.fragment(history, HistoryLearnVideoFragment.class).getView();
        // Only the video tab is waited on; the live count is checked straight after.
        AppHost.pumpUntil("the history", () -> count(videos) == 2);
        assertEquals("学习记录", ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, count(live));
        List<String> attended = EduSteps.row(live, R.id.recyclerView, 0);
        assertEquals("绘本共读课", attended.get(0));
        assertEquals("第三课 一粒种子", attended.get(1));

        // Lesson 11 was logged after lesson 12, so it comes first: last one first.
        assertEquals("第一课 小熊的早晨", EduSteps.row(videos, R.id.recyclerView, 0).get(1));
        // Row 0 is lesson 11 with 6 s logged and shows 25, while row 1 is lesson 12 with 10 s
        // logged and shows 50.
        assertEquals(25, ((TextRoundProgress) EduSteps.inRow(videos, R.id.recyclerView, 0, R.id.roundProgress)).getProgress());
        assertEquals("第二课 月亮的味道", EduSteps.row(videos, R.id.recyclerView, 1).get(1));
        assertEquals(50, ((TextRoundProgress) EduSteps.inRow(videos, R.id.recyclerView, 1, R.id.roundProgress)).getProgress());
        assertEquals(View.GONE, EduSteps.inRow(videos, R.id.recyclerView, 1, R.id.tv_course_replay).getVisibility());
        AppHost.tap(EduSteps.inRow(videos, R.id.recyclerView, 1, R.id.tv_course_video));
        Intent play = AppHost.nextStarted(history);
        assertEquals(CoursePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The video URL is the server base plus /media/video/12.wav for lesson 12 at row 1.
        assertEquals(AppHost.start().base() + "/media/video/12.wav", play.getStringExtra("video_url"));

        // The live lesson has no courseware.
        AppHost.tap(EduSteps.inRow(live, R.id.recyclerView, 0, R.id.tv_course_courseware));
        assertEquals("暂无课件信息", ShadowToast.getTextOfLatestToast());

        // Turned, the screen is made anew and its restored tabs show the lists again.
        AppHost.settle();
        screen.recreate();
        // The fragments are looked up again on screen.get(), which is the new instance after
        // recreate.
        View liveAgain = AppHost.fragment(screen.get(), HistoryLearnLiveFragment.class).getView();
        View videosAgain = AppHost.fragment(screen.get(), HistoryLearnVideoFragment.class).getView();
        AppHost.pumpUntil("the history again", () -> count(videosAgain) == 2 && count(liveAgain) == 1);
    }

    @Test
    public void aLessonOnSaleLeavesNoHistoryUntilBought() {
        State.User user = AppHost.login("13800001702");
        EduSteps.saveLog(user, 1, 13, 3, 0);
        // Lesson 13 is on sale and this user has not bought it, so the log records no seconds for
        // it.
        assertFalse(user.lessonSeconds.containsKey(13));
        HistoryLearnActivity history = AppHost.open(HistoryLearnActivity.class, null);
        AppHost.settle();
        assertEquals(0, count(AppHost.fragment(history, HistoryLearnLiveFragment.class).getView()));
    }

    private static int count(View list) {
        // Counts the adapter's items rather than the rows on screen, so rows that are not laid out
        // still count.
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }
}
