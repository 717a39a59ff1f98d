/*
 * Logs in a fresh pupil who bought lesson 13 and reaches the class screen from four entry points.
 * These are the class schedule, the learning centre's today dialog, the learning history, and the
 * bought class's live tab with a typed room name. assertClassOpened checks that the started intent
 * carries Room, User and Lesson objects that match the server's room, the pupil's membership and
 * the lesson row. The landscape tablet-size qualifiers select the layout these screens are checked
 * in. After each test, LiveClassTest.closeClass tears down screens, the RTM client and the room's
 * mic.
 */
package com.dradera.jiayinhd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.education.classsroom.channel.Room;
import com.dradera.jiayinhd.education.classsroom.channel.User;
import com.dradera.jiayinhd.fragment.CourseListLiveFragment;
import com.dradera.jiayinhd.fragment.HistoryLearnLiveFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J4: joining the live lesson from each place that offers it: room entry, room, RTM login, the class screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp-land")
public class JoinLiveLessonTest {

    @After
    public void reset() {
        // This also destroys the lessons screen that liveTab opens for the typed-name test.
        LiveClassTest.closeClass();
    }

    /** The class screen the app asked for, with the room, the user and the lesson the server and the row gave. */
    private static void assertClassOpened(Activity from, State.User user) {
        // The class screen starts asynchronously after the join, so the test waits for a queued
        // start.
        AppHost.pumpUntil("the class screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = AppHost.nextStarted(from);
        assertEquals(StudentWatchCourseActivity.class.getName(), intent.getComponent().getClassName());
        State.Room server;
        State.Member member;
        // Server state is read under its lock, as in every other access in these tests.
        synchronized (AppHost.state()) {
            server = AppHost.state().rooms.get(LiveClassTest.ROOM);
            // Members are keyed by the user id as a String.
            member = server.members.get(String.valueOf(user.id));
        }
        Room room = (Room) intent.getSerializableExtra("room");
        assertEquals(server.id, room.roomId);
        assertEquals(server.channel, room.channelName);
        User local = (User) intent.getSerializableExtra("user");
        assertEquals(member.uid, local.uid);
        assertEquals(member.rtmToken, local.rtmToken);
        assertEquals(user.nickname, local.userName);
        Lesson lesson = (Lesson) intent.getSerializableExtra("lesson");
        // Class 1, lesson 13 and index 3 are the lesson behind ROOM.
        assertEquals(1, lesson.getClass_id());
        assertEquals(13, lesson.getLesson_id());
        assertEquals("第三课 一粒种子", lesson.getLesson_name());
        assertEquals(3, lesson.getLesson_index());
    }

    @Test
    public void joinFromTheClassSchedule() {
        State.User user = LiveClassTest.pupil("13700000021");
        EduClassDetailActivity detail = EduSteps.schedule(1, 4);
        // Row 2 of the schedule is the lesson that can be joined. Its itemView is the tap target.
        AppHost.tap(EduSteps.inRow(detail.getWindow().getDecorView(), R.id.recyclerView, 2, R.id.itemView));
        assertClassOpened(detail, user);
    }

    @Test
    public void joinFromTheLearningCentre() {
        State.User user = LiveClassTest.pupil("13700000022");
        LearnCenterActivity centre = AppHost.open(LearnCenterActivity.class, null);
        AppHost.pumpUntil("today's lesson", () -> centre.findViewById(R.id.rl_today_lesson).getVisibility() == View.VISIBLE);
        AppHost.settle();
        AppHost.tap(centre.findViewById(R.id.tv_enter_class));
        Dialog today = AppHost.dialogWith(R.id.recyclerView);
        // The first row of the today dialog is lesson 13.
        AppHost.tapItem(today.getWindow().getDecorView(), R.id.recyclerView, 0);
        assertClassOpened(centre, user);
    }

    @Test
    public void joinFromTheHistoryOnceTheProfileIsThere() {
        State.User user = LiveClassTest.pupil("13700000023");
        // A learning record for class 1, lesson 13, index 3 puts that lesson in the history list.
        EduSteps.saveLog(user, 1, 13, 3, 0);
        HistoryLearnActivity history = AppHost.open(HistoryLearnActivity.class, null);
        HistoryLearnLiveFragment live = AppHost.fragment(history, HistoryLearnLiveFragment.class);
        AppHost.pumpUntil("the lesson", () -> live.getView() != null
                && ((RecyclerView) live.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        AppHost.settle();

        // A tap while the user's profile is still on its way (none yet) does nothing.
        live.roomEntry(LiveClassTest.ROOM, null, new Lesson(1, 13, "第三课 一粒种子", 3), 2);
        // 300 ms of pumping gives any start a chance to be queued, so the null check below means
        // something.
        AppHost.pumpFor(300);
        assertNull(shadowOf(history).peekNextStartedActivity());

        // By now the profile has loaded, so the real tap on the row joins.
        AppHost.tap(EduSteps.inRow(live.getView(), R.id.recyclerView, 0, R.id.itemView));
        assertClassOpened(history, user);
    }

    @Test
    public void joinByTypingTheRoomName() {
        State.User user = LiveClassTest.pupil("13700000024");
        CourseListLiveFragment live = LiveClassTest.liveTab();

        // A mistyped name, then the room of a lesson not bought: the service refuses both.
        LiveClassTest.join(live, "jiayin-31");
        AppHost.pumpUntil("the refusal", () -> "HTTP 404 Not Found".equals(ShadowToast.getTextOfLatestToast()));
        LiveClassTest.join(live, "jiayin-14");
        AppHost.pumpUntil("the refusal", () -> "HTTP 403 Forbidden".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal queued a start.
        assertNull(shadowOf(live.getActivity()).peekNextStartedActivity());

        LiveClassTest.join(live, LiveClassTest.ROOM);
        assertClassOpened(live.getActivity(), user);
    }
}
