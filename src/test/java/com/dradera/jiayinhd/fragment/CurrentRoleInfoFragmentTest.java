/*
 * A Robolectric test of the current child's page. It adds a child with a play history through the
 * Children helpers, makes it current in Preferences, opens the page from the home screen's head
 * image, and checks the profile, the read and listen totals, the stored avatar and the list of
 * books read. The controller is kept in a field so the @After hook can tear the activity down and
 * overwrite the current child's stored id and avatar before the next test.
 */
package com.dradera.jiayinhd.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.Children;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.activity.HomeActivity;
import com.dradera.jiayinhd.storage.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J25: the current child's page: who it is, how much it read and listened, and what it read last. */
@RunWith(RobolectricTestRunner.class)
public class CurrentRoleInfoFragmentTest {
    /**
     * Holds the home screen controller so reset can take the activity through pause, stop and
     * destroy.
     */
    private ActivityController<HomeActivity> screen;

    @After
    public void reset() {
        screen.pause().stop().destroy();
        // Overwrites the stored current child and its avatar, because Preferences outlives the
        // test and would otherwise select this child in the next one.
        Preferences.setCurrentKidsid("");
        Preferences.setCurrentKidsidAvatar("");
    }

    @Test
    public void theChildsPageShowsItsProfileTotalsAndBooksReadLastFirst() {
        State.User user = AppHost.login("13800007041");
        State.Child leo = Children.add(user, "乐乐", 1, "", "12");
        // The totals below add up from these calls. Book 201's sections give 8 + 5 = 13, shown as
        // listen time 00:00:13, and book 101 gives the read time 00:00:10. Two sections of one
        // book still count as one listen.
        Children.played(leo, 101, 1, 10);
        Children.played(leo, 201, 1, 8);
        Children.played(leo, 201, 2, 5);
        Preferences.setCurrentKidsid(leo.id);
        screen = AppHost.launchHome(null);
        HomeActivity home = screen.get();
        AppHost.tap(home.findViewById(R.id.image_head));
        CurrentRoleInfoFragment page = AppHost.fragment(home, CurrentRoleInfoFragment.class);
        AppHost.pumpUntil("乐乐's page", () -> text(page, R.id.tv_name).equals("乐乐"));
        AppHost.pumpUntil("the books read", () -> ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // Lets pending work finish so every row and image is bound before the checks read them.
        AppHost.settle();

        // No age was given: the page says so.
        assertEquals("未设置年龄", text(page, R.id.tv_age));
        // The ImageView holds only a drawable, so Robolectric's shadow is asked which resource id
        // it was created from.
        assertEquals(R.mipmap.icon_boy, shadowOf(((ImageView) page.getView().findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        assertEquals("1", text(page, R.id.tv_read_count));
        assertEquals("00:00:10", text(page, R.id.tv_read_time));
        assertEquals("1", text(page, R.id.tv_listen_count));
        assertEquals("00:00:13", text(page, R.id.tv_listen_time));
        // Opening the page stores the shown child's avatar in Preferences.
        assertEquals(leo.avatar, Preferences.getCurrentKidsidAvatar());
        RecyclerView books = page.getView().findViewById(R.id.recyclerView);
        // Book 201 was played after 101, so the audio badge is on row 0 and the picture-book badge
        // is on row 1.
        assertEquals(R.mipmap.icon_book_type_audio, badge(books, 0));
        assertEquals(R.mipmap.icon_book_type_picbook, badge(books, 1));

        AppHost.tapItem(page.getView(), R.id.recyclerView, 1);
        Intent open = AppHost.nextStarted(home);
        assertEquals(AblumPicturePlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra("bookid", 0));
    }

    private static String text(CurrentRoleInfoFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Assumes the row at this position is already bound. The caller waits for the item count and
     * settles first.
     */
    private static int badge(RecyclerView books, int position) {
        ImageView badge = books.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_book_type);
        return shadowOf(badge.getDrawable()).getCreatedFromResId();
    }
}
