/*
 * Tests a pupil inside a live lesson, and provides helpers that JoinLiveLessonTest reuses. pupil,
 * liveTab, join and enter log in a buyer of lesson 13, open the bought class's live tab, join ROOM
 * and open the class screen from the started intent. link, chat, online and roomId read the
 * server's room under the state lock, and otherApp calls the classroom service over HTTP as
 * another pupil's app would. `below` holds the lessons screen from liveTab until closeClass
 * destroys it. closeClass must run after each test, as it also resets the RtmManager singleton and
 * frees the room's mic for the next test.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.classroomtool.AgoraSdk.manager.RtmManager;
import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.classsroom.RtcVideoView;
import com.dradera.jiayinhd.fragment.ChatRoomFragment;
import com.dradera.jiayinhd.fragment.CourseListLiveFragment;
import com.dradera.jiayinhd.fragment.WhiteBoardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import localapi.State;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5-J7: in a live lesson: the teacher's video and the board, chat, raising a hand, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp-land")
public class LiveClassTest {
    /** The room of lesson 13 of class 1, the one on now (a lesson for sale). */
    static final String ROOM = "jiayin-13";
    /** The lessons screen the class was joined from, while open. */
    static ActivityController<MyBuyedCourseActivity> below;

    @After
    public void reset() {
        closeClass();
    }

    /** Closes the screens; a pupil of a test that stopped halfway no longer holds the mic. */
    static void closeClass() {
        // closeAll runs first. The lessons screen, built outside AppHost, is then torn down
        // through its controller.
        AppHost.closeAll();
        if (below != null) {
            below.pause().stop().destroy();
            below = null;
        }
        // RtmManager is a single instance that outlives each test, so its state is reset here.
        RtmManager.instance().reset();
        synchronized (AppHost.state()) {
            State.Room room = AppHost.state().rooms.get(ROOM);
            if (room != null) {
                // Clearing link under the lock frees the mic even if a test stopped with a hand
                // raised.
                room.link = null;
            }
        }
    }

    /** A new user who bought lesson 13 earlier. */
    static State.User pupil(String phone) {
        State.User user = AppHost.login(phone);
        synchronized (AppHost.state()) {
            // The purchase is recorded directly in server state, under its lock.
            user.lessons.add(13);
        }
        return user;
    }

    /** The bought class's live tab, with its lesson and the user's profile loaded. */
    static CourseListLiveFragment liveTab() {
        // setup() brings the screen to resumed with class_id 1. The controller is kept in below so
        // that closeClass can destroy it.
        below = Robolectric.buildActivity(MyBuyedCourseActivity.class, new Intent().putExtra("class_id", 1)).setup();
        CourseListLiveFragment live = AppHost.fragment(below.get(), CourseListLiveFragment.class);
        // The test waits for both the view and the single live lesson row. settle then lets the
        // user's profile load, which a join needs.
        AppHost.pumpUntil("the live lessons", () -> live.getView() != null
                && ((RecyclerView) live.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        AppHost.settle();
        return live;
    }

    /** Taps the live lesson and joins the room typed into the dialog that asks for it. */
    static void join(CourseListLiveFragment live, String room) {
        AppHost.tap(EduSteps.inRow(live.getView(), R.id.recyclerView, 0, R.id.itemView));
        Dialog ask = AppHost.dialogWith(R.id.tv_join_room);
        ((EditText) ask.findViewById(R.id.editText)).setText(room);
        AppHost.tap(ask.findViewById(R.id.tv_join_room));
    }

    /** The user joins lesson 13 by its room name; the class screen opens as Android starts it. */
    static StudentWatchCourseActivity enter(String phone) {
        pupil(phone);
        CourseListLiveFragment live = liveTab();
        join(live, ROOM);
        AppHost.pumpUntil("the class screen", () -> shadowOf(live.getActivity()).peekNextStartedActivity() != null);
        // The class screen is built from the intent the app started, as Android would start it.
        // settle lets the join's requests finish.
        StudentWatchCourseActivity watch = AppHost.open(StudentWatchCourseActivity.class, AppHost.nextStarted(live.getActivity()));
        AppHost.settle();
        return watch;
    }

    /** The student on the room's mic, or null. */
    static State.Member link() {
        synchronized (AppHost.state()) {
            State.Room room = AppHost.state().rooms.get(ROOM);
            // Returns null both when the room does not exist yet and when no one holds the mic.
            return room == null ? null : room.link;
        }
    }

    /** Chat messages the server kept for the room. */
    static int chat() {
        synchronized (AppHost.state()) {
            return AppHost.state().rooms.get(ROOM).chat.size();
        }
    }

    /** Who is in the room: the students who came in and the teacher. */
    static String online() {
        synchronized (AppHost.state()) {
            // The teacher is not in members, so 1 pupil in the room gives a count of 2.
            return "在线人数：" + (AppHost.state().rooms.get(ROOM).members.size() + 1);
        }
    }

    static String roomId() {
        synchronized (AppHost.state()) {
            return AppHost.state().rooms.get(ROOM).id;
        }
    }

    static RtcVideoView video(StudentWatchCourseActivity watch, int container) {
        // Each video container holds its RtcVideoView as its first child.
        return (RtcVideoView) ((ViewGroup) watch.findViewById(container)).getChildAt(0);
    }

    static String text(StudentWatchCourseActivity watch, int id) {
        return ((TextView) watch.findViewById(id)).getText().toString();
    }

    /** Another pupil's app talking to the classroom service: the answer's body. */
    static String otherApp(String method, String path, String token, String json) throws IOException {
        // The same fixed Authorization header goes with every call. The token header is added only
        // when given, and a null json sends no body.
        Request.Builder request = new Request.Builder().url(AppHost.start().base() + "/edu/apps/app/v1/room/" + path)
                .header("Authorization", "Basic YXBwOmtleQ==")
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("token", token);
        }
        // try-with-resources closes the response after its body is read as a String.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void attendingShowsTheTeacherTheBoardAndTheClass() {
        // Each test uses its own phone number, so it gets a new user and a new room membership.
        StudentWatchCourseActivity watch = enter("13700000001");
        assertEquals("第三课 一粒种子", text(watch, R.id.tv_lesson_name));
        RtcVideoView teacher = video(watch, R.id.mRemoteContainer);
        AppHost.pumpUntil("the teacher's video", () -> teacher.getSurfaceView() != null);
        assertFalse(teacher.isVideoMuted());
        AppHost.pumpUntil("the online count", () -> online().equals(text(watch, R.id.tv_online_count)));
        WhiteBoardFragment board = AppHost.fragment(watch, WhiteBoardFragment.class);
        // The board fragment's view must sit in the whiteboard layout.
        assertEquals(watch.findViewById(R.id.layout_whiteboard), board.getView().getParent());
        AppHost.pumpUntil("the board connected", () -> board.getView().findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        // The local video stays hidden while no pupil holds the mic.
        assertEquals(View.GONE, video(watch, R.id.mLocalContainer).getVisibility());
        View hand = watch.findViewById(R.id.layout_hand_up);
        assertTrue(hand.isEnabled());
        assertFalse(hand.isSelected());

        // The teacher's video goes full screen and back.
        AppHost.tap(watch.findViewById(R.id.mRemoteContainer));
        // Tapping the teacher's video moves that same view into the full-screen container and
        // hides the main layout. Tapping again moves it back.
        assertEquals(teacher, ((ViewGroup) watch.findViewById(R.id.view_full_screen)).getChildAt(0));
        assertEquals(View.GONE, watch.findViewById(R.id.ll_main_view).getVisibility());
        AppHost.tap(watch.findViewById(R.id.view_full_screen));
        assertEquals(teacher, video(watch, R.id.mRemoteContainer));
        assertEquals(View.VISIBLE, watch.findViewById(R.id.ll_main_view).getVisibility());
    }

    @Test
    public void aSentMessageAppearsAndAnEmptyOneIsNotSent() {
        StudentWatchCourseActivity watch = enter("13700000002");
        // The lessons screen below is closed meanwhile, as the system may do; the class goes on.
        below.pause().stop().destroy();
        // below is cleared so closeClass does not destroy the screen a second time.
        below = null;
        RecyclerView list = watch.findViewById(R.id.recyclerView);
        // The server's chat count is kept, so the checks below do not depend on messages left by
        // other tests.
        int kept = chat();
        // The keyboard shows and hides before the message dialog was ever opened.
        ChatRoomFragment room = AppHost.fragment(watch, ChatRoomFragment.class);
        room.onKeyboardChange(true, 300);
        room.onKeyboardChange(false, 0);

        AppHost.tap(watch.findViewById(R.id.ll_inputdlg_view));
        Dialog input = AppHost.dialogWith(R.id.tv_send_msg);
        // With an empty text, sending closes the dialog. The 500 ms pump gives a message time to
        // reach the server, and none does.
        AppHost.tap(input.findViewById(R.id.tv_send_msg));
        assertFalse(input.isShowing());
        AppHost.pumpFor(500);
        assertEquals(kept, chat());
        assertEquals(0, list.getAdapter().getItemCount());

        AppHost.tap(watch.findViewById(R.id.ll_inputdlg_view));
        input = AppHost.dialogWith(R.id.tv_send_msg);
        ((EditText) input.findViewById(R.id.edit_text)).setText("老师好");
        AppHost.tap(input.findViewById(R.id.tv_send_msg));
        // The first row shows the sender's name and then the message.
        List<String> row = EduSteps.row(watch.getWindow().getDecorView(), R.id.recyclerView, 0);
        assertEquals("用户0002：", row.get(0));
        assertEquals("老师好", row.get(1));
        assertEquals(kept + 1, chat());
    }

    @Test
    public void whileChatIsClosedAMessageIsRefused() {
        StudentWatchCourseActivity watch = enter("13700000003");
        synchronized (AppHost.state()) {
            // Chat is closed on the server, and finally reopens it even if an assertion fails.
            AppHost.state().rooms.get(ROOM).muteAllChat = true;
        }
        try {
            int kept = chat();
            AppHost.tap(watch.findViewById(R.id.ll_inputdlg_view));
            Dialog input = AppHost.dialogWith(R.id.tv_send_msg);
            ((EditText) input.findViewById(R.id.edit_text)).setText("我也想说");
            AppHost.tap(input.findViewById(R.id.tv_send_msg));
            AppHost.pumpUntil("the refusal", () -> "禁言中，不能发言".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(kept, chat());
            // The refused message never enters the local list.
            assertEquals(0, ((RecyclerView) watch.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            synchronized (AppHost.state()) {
                AppHost.state().rooms.get(ROOM).muteAllChat = false;
            }
        }
    }

    @Test
    public void raisingTheHandTakesTheMicAndLoweringItGivesItBack() {
        StudentWatchCourseActivity watch = enter("13700000004");
        View hand = watch.findViewById(R.id.layout_hand_up);
        RtcVideoView student = video(watch, R.id.mLocalContainer);

        AppHost.tap(hand);
        // The hand counts as up once it is selected. The server's mic then holds this pupil's uid,
        // and the local video shows.
        AppHost.pumpUntil("the hand up", hand::isSelected);
        assertEquals(watch.getLocal().uid, link().uid);
        assertEquals(View.VISIBLE, student.getVisibility());
        assertNotNull(student.getSurfaceView());

        AppHost.tap(hand);
        AppHost.pumpUntil("the hand down", () -> !hand.isSelected() && student.getVisibility() == View.GONE);
        // Lowering the hand clears the server's mic and leaves the hand enabled for the next
        // raise.
        assertNull(link());
        assertTrue(hand.isEnabled());
    }

    @Test
    public void whileAnotherPupilHasTheMicTheHandWaits() throws IOException {
        StudentWatchCourseActivity watch = enter("13700000005");
        View hand = watch.findViewById(R.id.layout_hand_up);
        RtcVideoView student = video(watch, R.id.mLocalContainer);
        State.User other = pupil("13700000015");
        // The other pupil enters the room as type 2. The regex keeps only the userToken value from
        // the answer's JSON, and if there is no match the whole body stays.
        String token = otherApp("POST", "entry", null, "{\"userName\":\"小明\",\"userUuid\":\"" + other.id
                + "\",\"roomName\":\"" + ROOM + "\",\"roomUuid\":\"" + ROOM + "\",\"type\":2}").replaceAll(".*\"userToken\":\"([^\"]+)\".*", "$1");
        AppHost.pumpUntil("the new online count", () -> online().equals(text(watch, R.id.tv_online_count)));

        // The other pupil takes the mic; a tap before the class hears of it is refused.
        otherApp("POST", roomId() + "/covideo", token, "{\"type\":1}");
        AppHost.tap(hand);
        AppHost.pumpUntil("the refusal", () -> "已有同学在连麦，请稍后再举手".equals(ShadowToast.getTextOfLatestToast()));
        // Once the class hears of it, the hand is disabled and the local container shows the other
        // pupil's video.
        AppHost.pumpUntil("the other pupil's video", () -> !hand.isEnabled() && student.getVisibility() == View.VISIBLE);
        assertFalse(hand.isSelected());
        assertNotNull(student.getSurfaceView());

        // A covideo call of type 2 gives the mic back. The hand is enabled again and the video
        // hides.
        otherApp("POST", roomId() + "/covideo", token, "{\"type\":2}");
        AppHost.pumpUntil("the mic free again", () -> hand.isEnabled() && student.getVisibility() == View.GONE);
    }

    @Test
    public void leavingTheClassGivesBackTheMic() {
        StudentWatchCourseActivity watch = enter("13700000006");
        View hand = watch.findViewById(R.id.layout_hand_up);
        AppHost.tap(hand);
        AppHost.pumpUntil("the hand up", hand::isSelected);

        AppHost.tap(watch.findViewById(R.id.image_back));
        // The back button finishes the screen. closeAll destroys it, and the mic is released on
        // the server soon after, so the test pumps until it is free.
        assertTrue(watch.isFinishing());
        AppHost.closeAll();
        AppHost.pumpUntil("the mic given back", () -> link() == null);
    }
}
