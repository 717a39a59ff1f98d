/*
 * Checks the parent settings screen for a user with three children. The fixture adds three
 * archives and play records for two of the children. The test then checks the archive count, the
 * tab titles, and the read and listen totals taken over all the children. It then taps add and
 * expects a refusal at the limit, with no screen started and still three archives on the server.
 * The screen is built directly, kept in a field and torn down after the test.
 */
package com.dradera.jiayinhd.activity;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.Children;
import com.dradera.jiayinhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J20: the parent settings: totals of all the children and the limit of three archives. */
@RunWith(RobolectricTestRunner.class)
public class ParentSetActivityTest {
    /**
     * Kept as a field so reset can pause, stop and destroy the screen that this test built itself.
     */
    private ActivityController<ParentSetActivity> screen;

    @After
    public void reset() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theTotalsAddUpAllChildrenAndAFourthArchiveIsRefused() {
        State.User user = AppHost.login("13800007061");
        State.Child mia = Children.add(user, "米娅", 2, "4岁", "03");
        State.Child leo = Children.add(user, "乐乐", 1, "6岁", "12");
        Children.add(user, "朵朵", 2, "3岁", "20");
        // The expected totals follow from these rows. The books 101 and 102 give 2 read and 10 + 7
        // = 17 s, shown as 00:00:17. The books 201 and 205 give 2 listened, with 201 counted once
        // over its two rows, and 8 + 6 + 8 = 22 s, shown as 00:00:22.
        Children.played(mia, 101, 1, 10);
        Children.played(leo, 102, 1, 7);
        Children.played(leo, 201, 1, 8);
        Children.played(leo, 201, 2, 6);
        Children.played(leo, 205, 1, 8);
        screen = Robolectric.buildActivity(ParentSetActivity.class).setup();
        ParentSetActivity parent = screen.get();
        // Waits on the archive count first, then settles, so the remaining totals have arrived
        // before they are read.
        AppHost.pumpUntil("the totals", () -> text(parent, R.id.tv_archives_count).equals("3"));
        AppHost.settle();
        assertEquals("家长设置", text(parent, R.id.tv_title));
        TabLayout tabs = parent.findViewById(R.id.tabLayout);
        assertEquals("儿童档案", tabs.getTabAt(0).getText().toString());
        assertEquals("使用记录", tabs.getTabAt(1).getText().toString());
        assertEquals("2", text(parent, R.id.tv_read_count));
        assertEquals("00:00:17", text(parent, R.id.tv_read_time));
        assertEquals("2", text(parent, R.id.tv_listen_count));
        assertEquals("00:00:22", text(parent, R.id.tv_listen_time));

        AppHost.tap(parent.findViewById(R.id.layout_add_archives));
        // Three archives already exist, so the add tap is expected only to show the limit toast.
        AppHost.pumpUntil("the refusal", () -> "宝宝档案数量已达到上限".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.settle();
        // No archive screen is opened, and the server still holds three children.
        assertNull(shadowOf(parent).getNextStartedActivity());
        assertEquals(3, AppHost.state().childrenOf(user).size());
    }

    private static String text(ParentSetActivity parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
