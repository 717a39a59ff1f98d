/*
 * Opens the rest screen through a Robolectric controller kept in screen; reset tears it down and
 * zeroes Constant.SETTING_REST_TIMER. With a five-minute timer, the countdown shows, the bottom
 * view is hidden and back is ignored. Advancing the main looper by 4:59 leaves 00:01; one more
 * second finishes the screen, shows a toast and zeroes the timer. With no timer the countdown is
 * hidden, an hour passes without closing, back is still ignored, and only the over button finishes
 * it.
 */
package com.dradera.jiayinhd.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.constant.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the rest screen the use-time limit opens: its countdown closes it; without one only its button does. */
@RunWith(RobolectricTestRunner.class)
public class RestModeActivityTest {
    /**
     * Each test must assign this controller, because reset tears it down unconditionally.
     */
    private ActivityController<RestModeActivity> screen;

    @After
    public void reset() {
        screen.pause().stop().destroy();
        Constant.SETTING_REST_TIMER = 0;
    }

    @Test
    public void theRestCountdownClosesTheScreenWhenItEnds() {
        // Set before setup because the first countdown text, 05:00, is already on screen once
        // setup returns.
        Constant.SETTING_REST_TIMER = 5;
        screen = Robolectric.buildActivity(RestModeActivity.class).setup();
        RestModeActivity rest = screen.get();
        TextView countdown = rest.findViewById(R.id.tv_eyecare);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.GONE, rest.findViewById(R.id.layout_bottom_view).getVisibility());
        assertEquals("定时护眼--(05:00)", countdown.getText().toString());
        pressBack(rest);
        assertFalse(rest.isFinishing());

        // 5 minutes less 1 second is 299 seconds, which leaves exactly 00:01 on the countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5).minusSeconds(1));
        assertEquals("定时护眼--(00:01)", countdown.getText().toString());
        assertFalse(rest.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rest.isFinishing());
        assertEquals("护眼结束了，可以继续畅读啦~", ShadowToast.getTextOfLatestToast());
        // The screen zeroes the shared timer itself when the countdown ends.
        assertEquals(0, Constant.SETTING_REST_TIMER);
    }

    @Test
    public void withoutARestIntervalOnlyTheButtonClosesTheScreen() {
        screen = Robolectric.buildActivity(RestModeActivity.class).setup();
        RestModeActivity rest = screen.get();
        assertEquals(View.GONE, rest.findViewById(R.id.tv_eyecare).getVisibility());
        assertEquals(View.VISIBLE, rest.findViewById(R.id.layout_bottom_view).getVisibility());
        // A whole hour of looper time still finishes nothing when no interval is set.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        pressBack(rest);
        assertFalse(rest.isFinishing());

        AppHost.tap(rest.findViewById(R.id.tv_over));
        assertTrue(rest.isFinishing());
    }

    /**
     * Sends a full back press, down then up, and idles the main looper so any handling the press
     * posts has run before isFinishing is checked.
     */
    private static void pressBack(RestModeActivity rest) {
        rest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        rest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }
}
