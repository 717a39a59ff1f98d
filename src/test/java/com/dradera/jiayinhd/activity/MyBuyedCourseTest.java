/*
 * Checks the bought-class screen for class 1, and for class 2 when it is not bought, against the
 * local server state. The first test logs a user in, gives them fenbei and makes the purchase
 * through EduSteps.buy before the screen opens. It then reads the live and recorded fragments'
 * lists and taps buttons in their rows. Each tap is judged by the next started intent, the dialog
 * now shown, or the latest toast. The second test logs in another user, opens class 2 with no
 * purchase, and expects a toast and an empty list.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.fragment.CourseListLiveFragment;
import com.dradera.jiayinhd.fragment.CourseListVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12, J14: a bought class's lessons, live and recorded, with each lesson's profile, courseware and homework. */
@RunWith(RobolectricTestRunner.class)
public class MyBuyedCourseTest {

    @After
    public void close() {
        // Runs after every test, so screens opened by one test do not stay open into the next.
        AppHost.closeAll();
    }

    @Test
    public void aBoughtClassListsItsLessonsAndTheirPages() throws Exception {
        State.User user = AppHost.login("13800001601");
        // The user's fenbei is changed under the lock of the shared state object, the same object
        // assertOrder in OpenVipTest synchronizes on.
        synchronized (AppHost.state()) {
            user.fenbei = 50;
        }
        // The purchase is made before the screen opens, so the screen's first load already
        // includes it.
        EduSteps.buy(user, 1, 4, 2);
        MyBuyedCourseActivity mine = AppHost.open(MyBuyedCourseActivity.class, new Intent().putExtra("class_id", 1));
        View live = AppHost.fragment(mine, CourseListLiveFragment.class).getView();
        View videos = AppHost.fragment(mine, CourseListVideoFragment.class).getView();
        // Only the recorded list is waited on; the live list is asserted right after without a
        // wait of its own.
        AppHost.pumpUntil("the lessons", () -> count(videos) == 2);
        // The lesson on now (bought); the next one is still for sale, so it is left out.
        assertEquals(1, count(live));
        // Finished: the live lesson has its replay and its video, the recorded one its video.
        assertEquals(View.VISIBLE, EduSteps.inRow(videos, R.id.recyclerView, 0, R.id.tv_course_replay).getVisibility());
        // Row 0 is the finished live lesson, so it shows both replay and video; row 1 is the
        // recorded lesson, whose replay is gone.
        assertEquals(View.VISIBLE, EduSteps.inRow(videos, R.id.recyclerView, 0, R.id.tv_course_video).getVisibility());
        assertEquals(View.GONE, EduSteps.inRow(videos, R.id.recyclerView, 1, R.id.tv_course_replay).getVisibility());
        AppHost.tap(EduSteps.inRow(videos, R.id.recyclerView, 1, R.id.tv_course_video));
        Intent play = AppHost.nextStarted(mine);
        assertEquals(CoursePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The expected URL is built from the running server's base(), so it matches whatever
        // address the server was started on.
        assertEquals(AppHost.start().base() + "/media/video/12.wav", play.getStringExtra("video_url"));

        AppHost.tap(EduSteps.inRow(videos, R.id.recyclerView, 0, R.id.tv_course_profile));
        // The profile opens as a dialog rather than a screen, so the test reads it from the dialog
        // that EduSteps.shown returns.
        Dialog profile = EduSteps.shown();
        assertEquals("第一课 小熊的早晨", text(profile, R.id.tv_lesson_name));
        assertEquals("王老师", text(profile, R.id.tv_teacher_name));
        assertEquals("小熊起床、刷牙、吃早饭。", text(profile, R.id.tv_outline));
        assertEquals("和孩子一起说说早上要做的事。", text(profile, R.id.tv_learning_suggest));
        // The profile dialog is closed before the next tap.
        AppHost.tap(profile.findViewById(R.id.guanbi));

        AppHost.tap(EduSteps.inRow(videos, R.id.recyclerView, 0, R.id.tv_course_courseware));
        Intent page = AppHost.nextStarted(mine);
        assertEquals(TbsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("课件", page.getStringExtra("tbsTitle"));
        String url = page.getStringExtra("tbsUrl");
        assertEquals(AppHost.start().base() + "/page/lesson-11-kejian", url);
        // The started intent is replayed into a real TbsActivity, to check the title it shows and
        // the URL its WebView loaded.
        TbsActivity courseware = AppHost.open(TbsActivity.class, page);
        assertEquals("课件", ((TextView) courseware.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) courseware.findViewById(R.id.webView)).getLastLoadedUrl());
        // The courseware page is also fetched over HTTP outside the app, to prove the URL serves
        // the lesson's content.
        try (InputStream in = new URL(url).openStream()) {
            // The "\A" delimiter makes Scanner return the whole stream as a single token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("起床、刷牙、吃早饭"));
        }

        // The recorded lesson has no homework.
        AppHost.tap(EduSteps.inRow(videos, R.id.recyclerView, 1, R.id.tv_course_homework));
        // The recorded lesson's homework tap opens nothing and only shows a toast.
        assertEquals("暂无作业信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassNotBoughtShowsNoLessons() {
        AppHost.login("13800001602");
        MyBuyedCourseActivity mine = AppHost.open(MyBuyedCourseActivity.class, new Intent().putExtra("class_id", 2));
        // settle lets the class load answer before the toast and the list are read.
        AppHost.settle();
        assertEquals("尚未购买该班级", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(AppHost.fragment(mine, CourseListVideoFragment.class).getView()));
    }

    /**
     * Counts the rows by asking the adapter of the fragment's recyclerView, not by counting child
     * views.
     */
    private static int count(View list) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
