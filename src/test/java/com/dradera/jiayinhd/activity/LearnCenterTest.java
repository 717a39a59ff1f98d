/*
 * Checks the learning centre for two logged-in users. A user who bought class 1 sees today's live
 * lesson, their one class, and the rows leading to the class's lessons screen and the history. A
 * user with only free lesson records sees no class and no today panel. After each test, closeAll
 * tears down the opened screens.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11: the learning centre shows today's live lessons and the classes the user bought. */
@RunWith(RobolectricTestRunner.class)
public class LearnCenterTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void todaysLessonAndMyClassesLeadOn() {
        State.User user = AppHost.login("13800001501");
        // The balance is set under the state lock before EduSteps.buy, because the server's state
        // is shared.
        synchronized (AppHost.state()) {
            user.fenbei = 50;
        }
        EduSteps.buy(user, 1, 4, 2);
        LearnCenterActivity centre = AppHost.open(LearnCenterActivity.class, null);
        View root = centre.getWindow().getDecorView();
        // My classes load asynchronously. settle then lets the today panel, filled from separate
        // data, finish.
        AppHost.pumpUntil("my classes", () -> AppHost.items(centre, R.id.recyclerView) == 1);
        AppHost.settle();
        assertEquals("学习中心", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_today_lesson).getVisibility());
        // The time label must be the fixed prefix, three spaces, then two HH:MM times joined by a
        // dash, such as 19:00-19:30.
        assertTrue(((TextView) centre.findViewById(R.id.tv_live_time)).getText().toString().matches("今日直播   \\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        assertEquals(Arrays.asList("绘本共读课"), EduSteps.row(root, R.id.recyclerView, 0));

        // Entering the classroom offers today's lessons (the join itself is the live class's).
        AppHost.tap(centre.findViewById(R.id.tv_enter_class));
        Dialog today = EduSteps.shown();
        assertEquals("第三课 一粒种子", EduSteps.row(today.getWindow().getDecorView(), R.id.recyclerView, 0).get(0));
        // Exactly one lesson is offered today.
        assertEquals(1, ((RecyclerView) today.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The dialog is dismissed so that later taps reach the activity's own window.
        today.dismiss();

        AppHost.tapItem(root, R.id.recyclerView, 0);
        Intent open = AppHost.nextStarted(centre);
        assertEquals(MyBuyedCourseActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 makes sure class_id was really set to 1.
        assertEquals(1, open.getIntExtra("class_id", 0));
        AppHost.tap(centre.findViewById(R.id.tv_history_learn));
        assertEquals(HistoryLearnActivity.class.getName(), AppHost.nextStarted(centre).getComponent().getClassName());
    }

    @Test
    public void freeLessonsAloneMakeNoClassOfMine() {
        State.User user = AppHost.login("13800001502");
        // The record is for lesson 11 of class 1 only, with no purchase.
        EduSteps.saveLog(user, 1, 11, 1, 4);
        LearnCenterActivity centre = AppHost.open(LearnCenterActivity.class, null);
        AppHost.settle();
        assertEquals(0, AppHost.items(centre, R.id.recyclerView));
        assertEquals(View.GONE, centre.findViewById(R.id.rl_today_lesson).getVisibility());
    }
}
