/*
 * Opens the home screen logged out, waits for the hub dialog's 6 works, then taps two works, the
 * recommend list, live class, avatar and the settings menu. Each tap is checked with
 * HomeBrowseTest.assertOpened, so each started intent is consumed in tap order.
 */
package com.dradera.jiayinhd.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the hub dialog's buttons and selected works. */
@RunWith(RobolectricTestRunner.class)
public class HubDialogTest {

    @Test
    public void hubButtonsAndWorksOpenTheirScreens() {
        HomeActivity home = AppHost.launchHome(null).get();
        // The hub DialogFragment's own view is searched, not the activity's, because the dialog's
        // views live in a separate window.
        View hub = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("jiaYinMainFragment")).getView();
        RecyclerView works = hub.findViewById(R.id.recyclerView);
        AppHost.pumpUntil("the hub's works", () -> works.getAdapter().getItemCount() == 6);

        // Work 1 is an audio book and work 0 a picture book. Their ids match the home tab's banner
        // and hot audio entries.
        AppHost.tapItem(hub, R.id.recyclerView, 1);
        HomeBrowseTest.assertOpened(home, AblumAudioPlayerActivity.class, "bookid", 201);
        AppHost.tapItem(hub, R.id.recyclerView, 0);
        HomeBrowseTest.assertOpened(home, AblumPicturePlayerActivity.class, "bookid", 101);

        AppHost.tap(hub.findViewById(R.id.tv_recommend_book));
        // The recommend list uses the same tag id, "2", as a hot pick, but a different title in
        // bookCategoryType.
        assertEquals("推荐书单", HomeBrowseTest.assertOpened(home, CategoryBookListActivity.class, "tagId", "2")
                .getStringExtra("bookCategoryType"));
        AppHost.tap(hub.findViewById(R.id.tv_live_class));
        HomeBrowseTest.assertOpened(home, EduClassListActivity.class, null, null);
        // With no login, the avatar leads to the login prompt screen.
        AppHost.tap(hub.findViewById(R.id.iv_avatar));
        HomeBrowseTest.assertOpened(home, NotLoginActivity.class, null, null);

        AppHost.tap(hub.findViewById(R.id.iv_jiayin_setting));
        // The settings popup is found through the application's shadow, as on the home screen.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        AppHost.tap(menu.getContentView().findViewById(R.id.tv_system_set));
        HomeBrowseTest.assertOpened(home, SystemSettingActivity.class, null, null);
    }
}
