/*
 * Checks what a user sees on starting the app. With no login, the first test waits for the hub
 * dialog's works, counts the items in each home row, then waits for the update dialog and follows
 * its confirm button to an install intent. With a logged-in child, the second test replaces two
 * handlers on the local Router and checks that the home rows and the child's page stay empty. It
 * puts the original handlers back in finally, so later use of the router sees them.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.fragment.CurrentRoleInfoFragment;
import com.dradera.jiayinhd.storage.Preferences;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import localapi.Json;
import localapi.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1, J6, J8, J10: a new user starts the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void startShowsHubHomeListsAndUpdateOffer() {
        HomeActivity home = AppHost.launchHome(null).get();
        // The hub is found by its fragment tag. It is a DialogFragment, and its view holds the
        // works list.
        DialogFragment hub = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("jiaYinMainFragment");
        RecyclerView works = hub.getView().findViewById(R.id.recyclerView);
        // The works load asynchronously, so the test pumps until all 6 are in the adapter before
        // checking the dialog.
        AppHost.pumpUntil("the hub's works", () -> works.getAdapter().getItemCount() == 6);
        assertTrue(hub.getDialog().isShowing());
        // No one has logged in during this test, so the hub's name field shows the logged-out
        // text.
        assertEquals("未登录", ((TextView) hub.getView().findViewById(R.id.tv_nickname)).getText().toString());

        // Banners, the category strip (5 a page), hot picks, hot picture and audio books (+ "more"), specials.
        XBanner banner = home.findViewById(R.id.mBanner);
        // The banner count is read from the ViewPager's adapter, not from its child views, which
        // may hold only the pages near the current one.
        assertEquals(4, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // At 5 categories a page, 2 pages means the strip holds between 6 and 10 categories.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(5, AppHost.items(home, R.id.recyclerView_recommend));
        // 8 items are the 7 books plus the trailing "more" cell, as HomeBrowseTest taps at index
        // 7.
        assertEquals(8, AppHost.items(home, R.id.recyclerView_book));
        assertEquals(8, AppHost.items(home, R.id.recyclerView_audio));
        assertEquals(3, AppHost.items(home, R.id.recyclerView_special));

        // The server holds version 2; this is version 1.
        AppHost.pumpUntil("the update offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        // The wait also requires tv_content, so the hub's dialog, which may be the latest dialog
        // before the offer appears, is not taken for the update dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本：有声书分类和更多睡前故事。", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        AppHost.tap(update.findViewById(R.id.tv_sure));
        // Confirming does not start the installer at once, so the test pumps until an activity
        // start is queued.
        AppHost.pumpUntil("the installer", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = AppHost.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI must end in the version 2 package file name.
        assertTrue(install.getData().toString().endsWith("jiayin-2.apk"));
    }

    @Test
    public void aChildWithNothingReadNorLovedStartsWithEmptyRows() {
        // A new user is logged in, given a child, and that child is made current, so the home
        // screen requests the reading and favourites rows for it.
        Preferences.setCurrentKidsid(AppHost.state().addChild(AppHost.login("13800002701")).id);
        // Replies of code 1 that leave out the list, as a server may for a child with none.
        Router router = AppHost.start().router;
        // The router's endpoint map is read by reflection only to keep the original handlers for
        // the restore in finally.
        Map<String, Router.Endpoint> endpoints = ReflectionHelpers.getField(router, "endpoints");
        Router.Endpoint readOn = endpoints.get("kids_readon");
        Router.Endpoint loved = endpoints.get("kidshd_myfav");
        // on() returns the router, so both replacements chain. Each handler answers code 1 with no
        // list field.
        router.on("kids_readon", r -> Json.reply(1, "ok")).on("kidshd_myfav", r -> Json.reply(1, "ok"));
        try {
            HomeActivity home = AppHost.launchHome(null).get();
            assertEquals(0, AppHost.items(home, R.id.recyclerView_readon));
            assertEquals(0, AppHost.items(home, R.id.recyclerView_mylove));
            // The child's own page reads the same reply.
            AppHost.tap(home.findViewById(R.id.image_head));
            // settle lets the tap's fragment change and its requests finish before the page is
            // inspected.
            AppHost.settle();
            View page = AppHost.fragment(home, CurrentRoleInfoFragment.class).getView();
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            // Restores both original handlers even when an assertion above fails.
            router.on("kids_readon", readOn).on("kidshd_myfav", loved);
        }
    }
}
