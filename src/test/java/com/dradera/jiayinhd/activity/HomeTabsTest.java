/*
 * Checks the bottom tabs and the settings popup for a user who has not logged in. The search and
 * home tabs swap which fragment is visible. The bookcase, profile and parent settings entries
 * start the login prompt screen, and system settings starts its own screen. visible() tells the
 * tabs apart by scanning the activity's fragments for a visible instance of a type.
 */
package com.dradera.jiayinhd.activity;

import android.support.v4.app.Fragment;
import android.widget.PopupWindow;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.fragment.HomeFragment;
import com.dradera.jiayinhd.fragment.SearchBookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2, J3: the tabs and the settings menu, as a new user. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void searchTabOpensLoginOnlyTabsAskForLoginAndSettingsMenuOpens() {
        HomeActivity home = AppHost.launchHome(null).get();

        AppHost.tap(home.findViewById(R.id.image_search));
        // The tab switch is waited for, because the fragment change may not be done when the tap
        // returns.
        AppHost.pumpUntil("the search tab", () -> visible(home, SearchBookFragment.class));
        assertFalse(visible(home, HomeFragment.class));
        AppHost.tap(home.findViewById(R.id.image_home));
        AppHost.pumpUntil("the home tab", () -> visible(home, HomeFragment.class));

        AppHost.tap(home.findViewById(R.id.image_bookcase));
        // Without a login, the bookcase tab starts the login prompt instead of showing a tab.
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(home).getComponent().getClassName());
        AppHost.tap(home.findViewById(R.id.image_head));
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(home).getComponent().getClassName());

        AppHost.tap(home.findViewById(R.id.image_setting));
        // The popup is read from the application's shadow, because that is where the latest shown
        // PopupWindow is recorded.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        AppHost.tap(menu.getContentView().findViewById(R.id.tv_system_set));
        // Choosing an item dismisses the menu before the next screen is checked.
        assertFalse(menu.isShowing());
        assertEquals(SystemSettingActivity.class.getName(), AppHost.nextStarted(home).getComponent().getClassName());
        AppHost.tap(home.findViewById(R.id.image_setting));
        // This tap goes through the PopupWindow object caught before, so the test relies on the
        // menu being reused when settings is tapped again.
        AppHost.tap(menu.getContentView().findViewById(R.id.tv_parent_set));
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(home).getComponent().getClassName());
    }

    /**
     * Returns true only if some fragment of the type is added and visible. A hidden tab's fragment
     * stays in the manager but reports not visible.
     */
    private static boolean visible(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
