/*
 * Opens SystemSettingActivity with a Robolectric controller and checks these behaviours. The
 * use-time limit and rest interval are written to the static Constant fields and timed on the main
 * looper. Clearing the cache empties the directory and the size label. VIP management sits behind
 * a three-digit parent check. The phone row does nothing after the server refuses the token. The
 * About screen shows the app's name and version. Every test must call open, because reset tears
 * down the screen controller that open stores. reset also stops QuitTimer and zeroes the statics,
 * which would otherwise carry a running limit into later tests.
 */
package com.dradera.jiayinhd.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.service.QuitTimer;
import com.dradera.jiayinhd.utils.CleanAppCacheDataManager;
import com.dradera.jiayinhd.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12, J13, J15, J16, J17, J19: the use-time limit, rest interval, cache, parent check and About of the settings. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {
    /**
     * The index plus one is the digit, so "叁" at index 2 stands for 3; text not in the list gives
     * index -1 and is skipped.
     */
    private static final List<String> CAPITALS = Arrays.asList("壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open, and reset dereferences it, so a test that never calls open fails in reset.
     */
    private ActivityController<SystemSettingActivity> screen;

    @After
    public void reset() {
        screen.pause().stop().destroy();
        QuitTimer.get().stop();
        Constant.SETTING_USE_TIMER = 0;
        Constant.SETTING_REST_TIMER = 0;
    }

    private SystemSettingActivity open() {
        AppHost.start();
        // setup runs the activity through create, start and resume in one call.
        screen = Robolectric.buildActivity(SystemSettingActivity.class).setup();
        AppHost.settle();
        return screen.get();
    }

    @Test
    public void aUseTimeChosenHereOpensTheRestScreenWhenItRunsOutAndNoLimitStopsIt() {
        SystemSettingActivity settings = open();
        assertTrue(selected(settings, R.id.tv_no_limmit) && selected(settings, R.id.tv_rest_intervals_close));

        // A rest interval needs a use time first.
        AppHost.tap(settings.findViewById(R.id.tv_rest_intervals_5));
        // The refusal leaves the interval at 0 and the selection on "close", so an interval cannot
        // be set without a use time.
        assertEquals("请选择使用时长", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Constant.SETTING_REST_TIMER);
        assertTrue(selected(settings, R.id.tv_rest_intervals_close) && !selected(settings, R.id.tv_rest_intervals_5));

        AppHost.tap(settings.findViewById(R.id.tv_use_time_15));
        assertEquals("已设置使用时长：15 分钟", ShadowToast.getTextOfLatestToast());
        assertTrue(selected(settings, R.id.tv_use_time_15) && !selected(settings, R.id.tv_no_limmit));
        AppHost.tap(settings.findViewById(R.id.tv_rest_intervals_10));
        assertEquals(10, Constant.SETTING_REST_TIMER);
        assertTrue(selected(settings, R.id.tv_rest_intervals_10) && !selected(settings, R.id.tv_rest_intervals_close));

        // The main looper is advanced to one second short of the 15 minutes, and nothing may start
        // yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15).minusSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The last second reaches exactly 15:00, and the rest screen starts then, so the limit
        // counts looper time from the tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RestModeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Back in the settings: the limit is used up, the rest interval stays.
        screen.pause().resume();
        assertTrue(selected(settings, R.id.tv_no_limmit) && !selected(settings, R.id.tv_use_time_15));
        assertTrue(selected(settings, R.id.tv_rest_intervals_10));

        // "No limit" stops a running limit and turns the rest interval off.
        AppHost.tap(settings.findViewById(R.id.tv_use_time_30));
        // A 30-minute limit is started first, so "no limit" has a running timer to stop.
        AppHost.tap(settings.findViewById(R.id.tv_no_limmit));
        assertEquals("已取消使用时长限制", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Constant.SETTING_USE_TIMER);
        assertEquals(0, Constant.SETTING_REST_TIMER);
        assertTrue(selected(settings, R.id.tv_rest_intervals_close) && !selected(settings, R.id.tv_rest_intervals_10));
        // Three hours is far past the 30 minutes, so an empty start queue shows the timer was
        // cancelled, not merely late.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheLabelSaysSo() throws Exception {
        // The file is written before open, so the size label is computed with 3000 bytes present
        // and cannot be "0.0B".
        File pictures = new File(app.getCacheDir(), "pictures");
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "cover.png"))) {
            out.write(new byte[3000]);
        }
        SystemSettingActivity settings = open();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // The label must match CleanAppCacheDataManager's own formatting; "0.0B" is what that
        // method gives for an empty cache.
        assertEquals(CleanAppCacheDataManager.getTotalCacheSize(app), size.getText().toString());
        assertNotEquals("0.0B", size.getText().toString());

        AppHost.tap(size);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0B", size.getText().toString());
        // The pictures directory itself is gone, not just emptied.
        assertFalse(pictures.exists());
        assertEquals("0.0B", CleanAppCacheDataManager.getTotalCacheSize(app));
    }

    @Test
    public void vipManagementOpensOnlyAfterTheThreeNumeralsAreMatchedInOrder() {
        AppHost.login("13800007071");
        SystemSettingActivity settings = open();
        AppHost.tap(settings.findViewById(R.id.tv_vip_manage));
        // The parent check is taken as the most recent dialog, so no other dialog may open between
        // the tap and this line.
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing());

        // A wrong first digit is refused.
        List<Integer> asked = numerals(check);
        // For a digit d from 1 to 9, d % 9 + 1 is never d: 9 gives 1 and 4 gives 5. So this is
        // always a wrong answer.
        tapDigit(check, asked.get(0) % 9 + 1);
        // Two right digits and a wrong third start over with new numerals.
        asked = numerals(check);
        tapDigit(check, asked.get(0));
        tapDigit(check, asked.get(1));
        // The first two taps are right, and only the third is wrong, so a partly right sequence
        // still starts over.
        tapDigit(check, asked.get(2) % 9 + 1);
        assertTrue(check.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        asked = numerals(check);
        // All three asked digits are tapped in the order they are shown.
        for (int digit : asked) {
            tapDigit(check, digit);
        }
        assertFalse(check.isShowing());
        assertEquals(OpenVipActivity.class.getName(), AppHost.nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void aSignInTheServerHasEndedGetsNoUserInfoAndThePhoneRowOpensNothing() {
        // The returned state user's token is replaced, so the server refuses it and the settings
        // load no user info.
        AppHost.login("13800007072").token = "ended";
        SystemSettingActivity settings = open();
        AppHost.tap(settings.findViewById(R.id.tv_phone_num));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        SystemSettingActivity settings = open();
        AppHost.tap(settings.findViewById(R.id.about_us));
        Intent about = AppHost.nextStarted(settings);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is built from the exact intent the settings started.
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("关于我们", text(page.findViewById(R.id.tv_title)));
        // The expected name comes from the application label, so this holds whatever the label
        // resource says.
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(), text(page.findViewById(R.id.tv_app_name)));
        assertEquals("版本号：V" + UIUtils.getVersionName(app), text(page.findViewById(R.id.tv_version)));
        // This stops the version line from passing as just "版本号：V" when the version name is empty.
        assertFalse(UIUtils.getVersionName(app).isEmpty());
    }

    private static boolean selected(SystemSettingActivity settings, int id) {
        return settings.findViewById(id).isSelected();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The digits (1-9) the dialog asks for, read from its capital numerals once all three show. */
    private static List<Integer> numerals(Dialog check) {
        RecyclerView shown = check.findViewById(R.id.randomView);
        List<Integer> digits = new ArrayList<>();
        // pumpUntil reruns the block; digits is cleared on every pass, so a failed read leaves
        // nothing stale behind.
        AppHost.pumpUntil("three numerals", () -> {
            digits.clear();
            for (int i = 0; i < 3; i++) {
                RecyclerView.ViewHolder holder = shown.findViewHolderForAdapterPosition(i);
                // A row not yet bound has no holder and gives -1, and unknown text gives 0;
                // neither passes the check below.
                int digit = holder == null ? -1 : CAPITALS.indexOf(text(holder.itemView.findViewById(R.id.tv_digital))) + 1;
                if (digit > 0) {
                    digits.add(digit);
                }
            }
            // Having three digits is not enough: pending adapter updates or a requested layout
            // mean the rows may still change, so the read is accepted only once both have cleared.
            return digits.size() == 3 && !shown.hasPendingAdapterUpdates() && !shown.isLayoutRequested();
        });
        // A copy is returned, so the list the block cleared and refilled cannot change the
        // caller's values.
        return new ArrayList<>(digits);
    }

    private static void tapDigit(Dialog check, int digit) {
        // The pad is assumed to list 1 to 9 in order, so digit 7 taps adapter position 6.
        AppHost.tapItem(check.findViewById(R.id.digitalView), R.id.digitalView, digit - 1);
    }
}
