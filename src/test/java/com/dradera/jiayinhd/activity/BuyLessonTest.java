/*
 * Robolectric tests for buying lessons from a class schedule. EduSteps.schedule() opens the class
 * detail screen, and tapping a lesson row opens the purchase dialog, whose type, lesson count,
 * price and balance lines are checked. The buy button either refuses with a toast when coins are
 * short, or has the server take the coins, after which the rows are reloaded. Between steps the
 * tests set the user's fenbei directly on State.User under the AppHost.state() lock, then read the
 * balance and owned lessons back to confirm the server's counting.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J3: a lesson or a whole class is bought with the user's coins, which the server counts. */
@RunWith(RobolectricTestRunner.class)
public class BuyLessonTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void aLessonIsRefusedWithoutEnoughCoinsAndBoughtOnceThereAreEnough() {
        State.User user = AppHost.login("13800001201");
        EduClassDetailActivity detail = EduSteps.schedule(1, 4);
        View lessons = detail.getWindow().getDecorView();

        AppHost.tapItem(lessons, R.id.recyclerView, 2);
        Dialog buy = EduSteps.shown();
        assertEquals("购买本节课程", text(buy, R.id.tv_pricetype));
        // A single lesson hides the lesson-count line; only the whole-class offer further down
        // shows it.
        assertEquals(View.GONE, buy.findViewById(R.id.tv_lesson_count).getVisibility());
        assertEquals("价格：50 面包币", text(buy, R.id.tv_price));
        assertEquals("余额：0 面包币", text(buy, R.id.tv_balance));
        AppHost.tap(buy.findViewById(R.id.tv_buy_lesson));
        AppHost.settle();
        assertEquals("面包币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // After a refusal the row still offers to buy, and the server has not recorded lesson 13.
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 2).contains("购买课程"));
        assertFalse(user.lessons.contains(13));

        // The way to more coins.
        AppHost.tapItem(lessons, R.id.recyclerView, 2);
        // The dialog's recharge button leads to the recharge screen; the dialog is fetched again
        // because the earlier one was closed.
        AppHost.tap(EduSteps.shown().findViewById(R.id.tv_recharge));
        assertEquals(RechargeActivity.class.getName(), AppHost.nextStarted(detail).getComponent().getClassName());

        synchronized (AppHost.state()) {
            user.fenbei = 80;
        }
        AppHost.tapItem(lessons, R.id.recyclerView, 2);
        AppHost.tap(EduSteps.shown().findViewById(R.id.tv_buy_lesson));
        AppHost.settle();
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // The schedule reloads: the lesson is on now, so it can be entered.
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 2).contains("进入班级"));
        // The next row still offers a purchase, so only the one lesson was bought.
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 3).contains("购买课程"));
        assertEquals(30, user.fenbei);
        assertTrue(user.lessons.contains(13));
    }

    @Test
    public void aClassSoldWholeIsBoughtWithAllItsLessons() {
        State.User user = AppHost.login("13800001202");
        synchronized (AppHost.state()) {
            // 130 coins for the 120-coin whole class leaves 10.
            user.fenbei = 130;
        }
        EduClassDetailActivity detail = EduSteps.schedule(2, 2);
        View lessons = detail.getWindow().getDecorView();

        AppHost.tapItem(lessons, R.id.recyclerView, 1);
        Dialog buy = EduSteps.shown();
        assertEquals("购买整部课程", text(buy, R.id.tv_pricetype));
        assertEquals("本课程共 2 节课", text(buy, R.id.tv_lesson_count));
        assertEquals("价格：120 面包币", text(buy, R.id.tv_price));
        assertEquals("余额：130 面包币", text(buy, R.id.tv_balance));
        AppHost.tap(buy.findViewById(R.id.tv_buy_lesson));
        AppHost.settle();
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, user.fenbei);
        // Buying the whole class changes every row: the finished lesson offers a replay and the
        // later one is marked as not yet begun.
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 0).contains("观看回放"));
        assertTrue(EduSteps.row(lessons, R.id.recyclerView, 1).contains("即将开始"));

        // A lesson not begun yet cannot be entered.
        AppHost.tapItem(lessons, R.id.recyclerView, 1);
        // Tapping a lesson that has not begun only shows a toast.
        assertEquals("课程即将开始", ShadowToast.getTextOfLatestToast());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
