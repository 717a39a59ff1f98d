/*
 * Checks which child the app treats as current, read back through the child id and avatar kept in
 * Preferences. A home start with nothing stored picks the child added first, and a home start with
 * a child already stored keeps it. The archive list's change entry in the parent settings stores
 * the new child, and the home screen then shows that child's page once it resumes. Confirming the
 * child list without tapping another row leaves the stored child as it was. Every test puts its
 * controllers in screens, so reset can close them and blank the stored child before the next test
 * runs.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.Children;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.fragment.CurrentRoleInfoFragment;
import com.dradera.jiayinhd.storage.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The current child: chosen at the start, kept across starts, switched from the parent settings, kept when nothing is chosen. */
@RunWith(RobolectricTestRunner.class)
public class CurrentChildTest {
    /**
     * Every controller a test starts is added here, so reset can close it even when an assertion
     * fails partway through.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void reset() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Blanking the stored child means the next test's home start has to choose afresh, which
        // the first test relies on.
        Preferences.setCurrentKidsid("");
        Preferences.setCurrentKidsidAvatar("");
    }

    @Test
    public void theFirstChildBecomesCurrentAtTheStartAndAStoredChoiceIsKept() {
        State.User user = AppHost.login("13800007091");
        State.Child mia = Children.add(user, "米娅", 2, "4岁", "03");
        State.Child leo = Children.add(user, "乐乐", 1, "6岁", "12");
        // Nothing is stored yet, so home picks mia, the child added first, and stores both her id
        // and her avatar.
        screens.add(AppHost.launchHome(null));
        assertEquals(mia.id, Preferences.getCurrentKidsid());
        assertEquals(mia.avatar, Preferences.getCurrentKidsidAvatar());

        Preferences.setCurrentKidsid(leo.id);
        Preferences.setCurrentKidsidAvatar(leo.avatar);
        // A second home start with leo stored must keep leo rather than fall back to the first
        // child.
        screens.add(AppHost.launchHome(null));
        assertEquals(leo.id, Preferences.getCurrentKidsid());
        assertEquals(leo.avatar, Preferences.getCurrentKidsidAvatar());
    }

    @Test
    public void changingTheArchiveInTheParentSettingsOpensThatChildsPageAndAnUntouchedChoiceKeepsIt() {
        State.User user = AppHost.login("13800007092");
        State.Child mia = Children.add(user, "米娅", 2, "4岁", "03");
        State.Child leo = Children.add(user, "乐乐", 1, "6岁", "12");
        // mia is stored first, so choosing the archive at row 1 is a real switch to another child.
        Preferences.setCurrentKidsid(mia.id);
        ActivityController<HomeActivity> homeScreen = AppHost.launchHome(null);
        screens.add(homeScreen);
        HomeActivity home = homeScreen.get();

        ActivityController<ParentSetActivity> parentScreen = Robolectric.buildActivity(ParentSetActivity.class).setup();
        screens.add(parentScreen);
        ParentSetActivity parent = parentScreen.get();
        // rowName returns "" until the row is laid out, so this polls until the list has loaded
        // with leo at row 1.
        AppHost.pumpUntil("the archives", () -> EditBabyInfoActivityTest.rowName(parent, 1).equals("乐乐"));
        // archiveAction returns null for the change entry, so the switch is checked through
        // Preferences and the finishing parent screen instead.
        EditBabyInfoActivityTest.archiveAction(parent, 1, R.id.tv_change_archives);
        assertTrue(parent.isFinishing());
        assertEquals(leo.id, Preferences.getCurrentKidsid());
        // The home screen has switched to the child's page, which shows 乐乐 when it comes back.
        homeScreen.pause().resume();
        CurrentRoleInfoFragment page = AppHost.fragment(home, CurrentRoleInfoFragment.class);
        assertTrue(page.isVisible());
        AppHost.pumpUntil("乐乐's page", () -> SelectBabyAccountActivityTest.name(page).equals("乐乐"));

        // Choosing nothing in the child list keeps the current child.
        Intent choose = new Intent().putExtra("kidsid", leo.id);
        ActivityController<SelectBabyAccountActivity> selectScreen = Robolectric.buildActivity(SelectBabyAccountActivity.class, choose).setup();
        screens.add(selectScreen);
        SelectBabyAccountActivity select = selectScreen.get();
        // Both children must be listed before submit, or the test would not prove that an
        // untouched choice is kept.
        AppHost.pumpUntil("the children", () -> AppHost.items(select, R.id.recyclerView) == 2);
        AppHost.tap(select.findViewById(R.id.tv_submit));
        assertTrue(select.isFinishing());
        assertEquals(leo.id, Preferences.getCurrentKidsid());
    }
}
