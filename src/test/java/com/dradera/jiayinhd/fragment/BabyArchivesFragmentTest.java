/*
 * Logs in, adds two children through Children, records reading and listening for one of them, and
 * opens ParentSetActivity on its archive list. The test checks one row's counts, deletes that
 * child through the row's popup menu, and waits for the toast, the shorter list, the count label
 * and the server state. It then removes the other child from the server state directly and deletes
 * it in the UI. The server answers that it does not exist, and the row stays. reset tears down the
 * controller kept in screen.
 */
package com.dradera.jiayinhd.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.Children;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.ParentSetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J21: the archive list of the parent settings and deleting a child. */
@RunWith(RobolectricTestRunner.class)
public class BabyArchivesFragmentTest {
    private ActivityController<ParentSetActivity> screen;

    @After
    public void reset() {
        screen.pause().stop().destroy();
    }

    @Test
    public void aDeletedChildLeavesTheListAndAChildAlreadyGoneIsReported() {
        State.User user = AppHost.login("13800007031");
        State.Child mia = Children.add(user, "米娅", 2, "4岁", "03");
        State.Child leo = Children.add(user, "乐乐", 1, "6岁", "12");
        // The expected row below puts 10 seconds under reading and 8 under listening, so the 101
        // call counts as reading and the 201 call as listening.
        Children.played(leo, 201, 1, 8);
        Children.played(leo, 101, 1, 10);
        screen = Robolectric.buildActivity(ParentSetActivity.class).setup();
        ParentSetActivity parent = screen.get();
        // The list loads asynchronously; the wait ends at two rows, and settle then lets the rows
        // finish binding before they are read.
        AppHost.pumpUntil("the archives", () -> AppHost.items(parent, R.id.recyclerView) == 2);
        AppHost.settle();
        // Row 1 is 乐乐, the child added second. The expected values are one picture book read for
        // 00:00:10 and one story heard for 00:00:08.
        assertEquals(Arrays.asList("乐乐", "1", "00:00:10", "1", "00:00:08"), row(parent, 1));

        delete(parent, 1);
        AppHost.pumpUntil("the answer", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast, the list and the count label each change on their own, so each one is waited
        // for separately.
        AppHost.pumpUntil("the shorter list", () -> AppHost.items(parent, R.id.recyclerView) == 1);
        AppHost.pumpUntil("the count", () -> ((TextView) parent.findViewById(R.id.tv_archives_count)).getText().toString().equals("1"));
        // The delete must reach the server state, not just the list.
        assertFalse(AppHost.state().children.containsKey(leo.id));
        assertEquals("米娅", row(parent, 0).get(0));

        // Another device deleted 米娅 meanwhile: the server says so and the row stays until the next reload.
        synchronized (AppHost.state()) {
            AppHost.state().children.remove(mia.id);
        }
        delete(parent, 0);
        AppHost.pumpUntil("the answer", () -> "档案不存在".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.settle();
        // After the server refuses, the list still has one row, so a failed delete removes nothing
        // locally.
        assertEquals(1, AppHost.items(parent, R.id.recyclerView));
    }

    private static void delete(ParentSetActivity parent, int row) {
        RecyclerView list = parent.findViewById(R.id.recyclerView);
        // The row must already be bound, or findViewHolderForAdapterPosition returns null and this
        // throws; the menu button is touched rather than tapped.
        AppHost.touch(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_pop));
        // The menu is taken as the latest popup window, so the touch must be what opened it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.tap(menu.getContentView().findViewById(R.id.tv_del_archives));
    }

    /** Name, picture books read, reading time, stories heard, listening time of a row. */
    private static List<String> row(ParentSetActivity parent, int position) {
        RecyclerView list = parent.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.tv_name, R.id.tv_read_count, R.id.tv_read_time, R.id.tv_listen_count, R.id.tv_listen_time}) {
            // Each text is read from the row's bound holder in the order given by the id array.
            texts.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
