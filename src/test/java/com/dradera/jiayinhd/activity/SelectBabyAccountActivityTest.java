/*
 * Switches the current child from the child's page and checks that home follows. Two children are
 * added, and the first is current before home launches. Tapping the head shows
 * CurrentRoleInfoFragment, and its change button starts the selection screen with the current
 * child's id. That screen lists both children and highlights the current one by card colour.
 * Tapping the second card moves the highlight, and submit finishes the screen and makes that child
 * current. A pause and resume of home then brings the page to the new child's name and age. Every
 * controller goes into screens so reset can destroy it, and reset also clears the current child id
 * and avatar in Preferences.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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

/** J24: the list of the account's children and switching the current one from the child's page. */
@RunWith(RobolectricTestRunner.class)
public class SelectBabyAccountActivityTest {
    /**
     * Holds every controller the test builds, so reset destroys each one even when an assertion
     * fails midway.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void reset() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Preferences outlive a test, so the current child id and avatar are cleared for the next
        // one.
        Preferences.setCurrentKidsid("");
        Preferences.setCurrentKidsidAvatar("");
    }

    @Test
    public void theChosenChildBecomesCurrentAndTheHomeScreenShowsIt() {
        State.User user = AppHost.login("13800007001");
        State.Child mia = Children.add(user, "米娅", 2, "4岁", "03");
        State.Child leo = Children.add(user, "乐乐", 1, "6岁", "12");
        Preferences.setCurrentKidsid(mia.id);
        ActivityController<HomeActivity> homeScreen = AppHost.launchHome(null);
        screens.add(homeScreen);
        HomeActivity home = homeScreen.get();
        AppHost.tap(home.findViewById(R.id.image_head));
        CurrentRoleInfoFragment page = AppHost.fragment(home, CurrentRoleInfoFragment.class);
        AppHost.pumpUntil("米娅's page", () -> name(page).equals("米娅"));

        AppHost.tap(page.getView().findViewById(R.id.layout_change_info));
        Intent started = AppHost.nextStarted(home);
        assertEquals(SelectBabyAccountActivity.class.getName(), started.getComponent().getClassName());
        // The started intent carries the current child's id, which is the card shown highlighted
        // first.
        assertEquals(mia.id, started.getStringExtra("kidsid"));
        ActivityController<SelectBabyAccountActivity> selectScreen = Robolectric.buildActivity(SelectBabyAccountActivity.class, started).setup();
        screens.add(selectScreen);
        SelectBabyAccountActivity select = selectScreen.get();
        AppHost.pumpUntil("the children", () -> AppHost.items(select, R.id.recyclerView) == 2);
        AppHost.settle();
        assertEquals("请选择儿童档案", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("米娅", card(select, 0).<TextView>findViewById(R.id.tv_nickname).getText().toString());
        assertEquals("乐乐", card(select, 1).<TextView>findViewById(R.id.tv_nickname).getText().toString());
        assertTrue(highlighted(select, 0) && !highlighted(select, 1));

        AppHost.tapItem(select.getWindow().getDecorView(), R.id.recyclerView, 1);
        // The highlight moves on the tap alone, before submit is pressed.
        assertTrue(!highlighted(select, 0) && highlighted(select, 1));
        AppHost.tap(select.findViewById(R.id.tv_submit));
        assertTrue(select.isFinishing());
        assertEquals(leo.id, Preferences.getCurrentKidsid());

        // Back on the home screen the child's page shows the new child.
        homeScreen.pause().resume();
        // The page is checked only after home has gone through pause and resume.
        AppHost.pumpUntil("乐乐's page", () -> name(page).equals("乐乐"));
        assertEquals("6岁", ((TextView) page.getView().findViewById(R.id.tv_age)).getText().toString());
        assertEquals(leo.id, Preferences.getCurrentKidsid());
    }

    /**
     * Reads the name shown on the child's page; the page's view must exist.
     */
    static String name(CurrentRoleInfoFragment page) {
        return ((TextView) page.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Returns the card of a laid-out row; the row must be on screen or its holder is null.
     */
    private static CardView card(SelectBabyAccountActivity select, int position) {
        RecyclerView list = select.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView);
    }

    /**
     * A card counts as highlighted when its background's default colour equals the divider_line
     * colour resolved against the selection screen.
     */
    private static boolean highlighted(SelectBabyAccountActivity select, int position) {
        return card(select, position).getCardBackgroundColor().getDefaultColor() == ContextCompat.getColor(select, R.color.divider_line);
    }
}
