/*
 * Robolectric test for adding a child profile from the parent settings. It goes from the parent
 * settings screen to the create screen, which refuses an empty nickname and passes the chosen
 * nickname, sex and age on to the avatar chooser. The chooser's save writes the profile to the
 * server, and the parent screen, still open, then lists the new child. Controllers left open are
 * collected in screens and destroyed after the test, and the stored current child is cleared.
 * pickAvatar() turns an avatar number into a pager page and a grid index and waits until that
 * avatar is checked.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.Children;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.SelectHeaderPhotoBean;
import com.dradera.jiayinhd.storage.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateBabyArchivesActivityTest {
    /**
     * Holds screens still open when the test ends; the create screen is destroyed inside the test
     * instead, so it is not added.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void reset() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // The current child is kept in stored preferences across tests, so it is emptied here.
        Preferences.setCurrentKidsid("");
        Preferences.setCurrentKidsidAvatar("");
    }

    /** J22: a parent adds a child from the parent settings: name, sex, age, then an avatar. */
    @Test
    public void aParentAddsAChildWithNameSexAgeAndAvatar() {
        State.User user = AppHost.login("13800007011");
        // One existing child, so the parent list starts with exactly one row.
        Children.add(user, "米娅", 2, "4岁", "03");
        ActivityController<ParentSetActivity> parentScreen = Robolectric.buildActivity(ParentSetActivity.class).setup();
        screens.add(parentScreen);
        ParentSetActivity parent = parentScreen.get();
        AppHost.pumpUntil("the archives", () -> AppHost.items(parent, R.id.recyclerView) == 1);

        AppHost.tap(parent.findViewById(R.id.layout_add_archives));
        // Waits for the next screen to start, because the tap first creates the child on the
        // server, as the check on the child count shows.
        AppHost.pumpUntil("the new archive", () -> shadowOf(parent).peekNextStartedActivity() != null);
        Intent started = AppHost.nextStarted(parent);
        assertEquals(CreateBabyArchivesActivity.class.getName(), started.getComponent().getClassName());
        String kidsid = started.getStringExtra("kidsid");
        assertEquals(2, AppHost.state().childrenOf(user).size());
        ActivityController<CreateBabyArchivesActivity> createScreen = Robolectric.buildActivity(CreateBabyArchivesActivity.class, started).setup();
        CreateBabyArchivesActivity create = createScreen.get();
        // With no nickname, continuing shows a toast and keeps the screen open.
        AppHost.tap(create.findViewById(R.id.tv_continue));
        assertEquals("填写宝贝昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        AppHost.type(create.findViewById(R.id.edit_nickname), "朵朵");
        // Row 1 of the sex list and row 2 of the age list become the extras 2 and the age string
        // checked below.
        AppHost.tapItem(create.getWindow().getDecorView(), R.id.sexRecyclerView, 1);
        AppHost.tapItem(create.getWindow().getDecorView(), R.id.ageRecyclerView, 2);
        AppHost.tap(create.findViewById(R.id.tv_continue));
        assertTrue(create.isFinishing());
        createScreen.pause().stop().destroy();
        // Once the create screen closes, the new child has become the current one.
        assertEquals(kidsid, Preferences.getCurrentKidsid());
        Intent next = AppHost.nextStarted(create);
        assertEquals(SelectHeaderPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(kidsid, next.getStringExtra("kidsid"));
        assertEquals("朵朵", next.getStringExtra("nickname"));
        assertEquals(2, next.getIntExtra("selectedSex", 0));
        assertEquals("3岁", next.getStringExtra("selectedAge"));

        ActivityController<SelectHeaderPhotoActivity> photoScreen = Robolectric.buildActivity(SelectHeaderPhotoActivity.class, next).setup();
        screens.add(photoScreen);
        SelectHeaderPhotoActivity photos = photoScreen.get();
        assertEquals(5, ((ViewPager) photos.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Avatar 11 is chosen; the saved avatar address must end with its file name.
        pickAvatar(photos, 11);
        AppHost.tap(photos.findViewById(R.id.tv_save));
        AppHost.pumpUntil("the saved profile", photos::isFinishing);
        State.Child child = AppHost.state().children.get(kidsid);
        assertEquals("朵朵", child.nickname);
        assertEquals("2", child.sex);
        assertEquals("3岁", child.age);
        assertTrue(child.avatar.endsWith("kid-11.png"));

        // The parent settings, still open below, list the new child.
        AppHost.pumpUntil("the new row", () -> AppHost.items(parent, R.id.recyclerView) == 2);
        AppHost.settle();
        List<String> shown = new ArrayList<>();
        AppHost.texts(parent.findViewById(R.id.recyclerView), shown);
        assertTrue(shown.toString(), shown.contains("朵朵"));
        assertEquals("2", ((TextView) parent.findViewById(R.id.tv_archives_count)).getText().toString());
    }

    /** Taps avatar number (1..37) on its page of the avatar chooser and checks that it is marked. */
    static void pickAvatar(SelectHeaderPhotoActivity photos, int number) {
        ViewPager pager = photos.findViewById(R.id.viewPager);
        // Subtracting 1 makes the numbers zero-based, so the last avatar of a page stays on that
        // page instead of moving to the next.
        int page = (number - 1) / SelectHeaderPhotoActivity.item_grid_num;
        int index = (number - 1) % SelectHeaderPhotoActivity.item_grid_num;
        // Pages forward only, so this relies on the chooser starting at or before the wanted page.
        while (pager.getCurrentItem() < page) {
            AppHost.tap(photos.findViewById(R.id.iv_next_page));
        }
        AppHost.tap(avatar(pager, page, index));
        // The avatar is looked up again on each poll, because the pager may rebuild its page views
        // after the tap.
        AppHost.pumpUntil("avatar " + number + " marked", () -> avatar(pager, page, index) != null
                && ((CheckBox) avatar(pager, page, index).findViewById(R.id.cb_header_photo)).isChecked());
    }

    private static View avatar(ViewPager pager, int page, int index) {
        // Each page's grid is recognised by its first photo id, zero-padded to two digits, because
        // a child's index in the pager need not equal its page number. It returns null when that
        // page has no view built.
        String first = String.format("%02d", page * SelectHeaderPhotoActivity.item_grid_num + 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (((SelectHeaderPhotoBean) grid.getAdapter().getItem(0)).getPhotoId().equals(first)) {
                return grid.getChildAt(index);
            }
        }
        return null;
    }
}
