/*
 * Walks the class list and a class's lesson schedule, first as a signed-in user and then as a
 * guest. Signed in, the list shows two classes, tapping row 0 starts the schedule with class_id 1,
 * and each lesson row shows replay or buy according to its state; the learning centre entry opens
 * LearnCenterActivity. As a guest, the learning centre entry and tapping a lesson on sale both
 * start NotLoginActivity instead. close relies on AppHost.closeAll to shut every screen
 * AppHost.open started.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.widget.TextRoundProgress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1, J2: the classes, and a class's lessons with the state of each. */
@RunWith(RobolectricTestRunner.class)
public class EduClassListTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void browseTheClassesThenAClassSchedule() {
        AppHost.login("13800001101");
        EduClassListActivity classes = AppHost.open(EduClassListActivity.class, null);
        View root = classes.getWindow().getDecorView();
        AppHost.pumpUntil("the classes", () -> AppHost.items(classes, R.id.recyclerView) == 2);
        // Row 1 of the class list holds exactly one text, the class name.
        assertEquals(Arrays.asList("英语儿歌课"), EduSteps.row(root, R.id.recyclerView, 1));

        AppHost.tapItem(root, R.id.recyclerView, 0);
        Intent open = AppHost.nextStarted(classes);
        assertEquals(EduClassDetailActivity.class.getName(), open.getComponent().getClassName());
        // The -1 default means a missing extra fails the check instead of slipping through as 0.
        assertEquals(1, open.getIntExtra("class_id", -1));

        // schedule opens class 1 in the same way as the intent above and waits until its 4 lessons
        // are listed.
        EduClassDetailActivity detail = EduSteps.schedule(1, 4);
        View lessons = detail.getWindow().getDecorView();
        assertEquals("绘本共读课", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Finished lessons can be watched again; the lessons on sale wait to be bought.
        assertEquals("第一课 小熊的早晨", EduSteps.row(lessons, R.id.recyclerView, 0).get(0));
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 0).contains("观看回放"));
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 1).contains("观看回放"));
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 2).contains("购买课程"));
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 3).contains("购买课程"));
        // The on-sale lesson at row 2 hides its progress ring, while lesson 0 shows a ring at 0.
        assertEquals(View.GONE, EduSteps.inRow(lessons, R.id.recyclerView, 2, R.id.roundProgress).getVisibility());
        assertEquals(0, ((TextRoundProgress) EduSteps.inRow(lessons, R.id.recyclerView, 0, R.id.roundProgress)).getProgress());

        // The class list is still open under the schedule, so its learning centre entry can still
        // be tapped.
        AppHost.tap(classes.findViewById(R.id.tv_learn_center));
        assertEquals(LearnCenterActivity.class.getName(), AppHost.nextStarted(classes).getComponent().getClassName());
    }

    @Test
    public void aGuestSeesTheScheduleButIsSentToSignInForTheLearningCentreAndForBuying() {
        // Unlike the other test there is no login here, so everything below runs as a guest.
        AppHost.start();
        EduClassListActivity classes = AppHost.open(EduClassListActivity.class, null);
        AppHost.pumpUntil("the classes", () -> AppHost.items(classes, R.id.recyclerView) == 2);
        AppHost.tap(classes.findViewById(R.id.tv_learn_center));
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(classes).getComponent().getClassName());

        // Class 2 has 2 lessons, and its first row is on sale.
        EduClassDetailActivity detail = EduSteps.schedule(2, 2);
        View lessons = detail.getWindow().getDecorView();
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 0).contains("购买课程"));
        // A guest tapping a lesson on sale is sent to sign in rather than to buying.
        AppHost.tapItem(lessons, R.id.recyclerView, 0);
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(detail).getComponent().getClassName());
    }
}
