/*
 * Logs in a user whose membership runs 30 days from today and adds one child. It launches home,
 * which loads these into the static flag HttpConstant.USER_IS_OPEN_VIP and the stored current
 * child id. Signing out from SystemSettingActivity must then clear the login, the token, the child
 * id and that flag. A settings screen opened afterwards is checked in its logged-out form. reset
 * closes every screen and clears the static flag, which would otherwise carry into the next test
 * in the same process.
 */
package com.dradera.jiayinhd.activity;

import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.TokenCache;
import com.dradera.jiayinhd.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing out from the system settings. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @After
    public void reset() {
        AppHost.closeAll();
        HttpConstant.USER_IS_OPEN_VIP = false;
    }

    @Test
    public void signOutClearsTheLoginTheChildAndTheVipPlayback() {
        State.User user = AppHost.login("13900000601");
        user.vipUntil = LocalDate.now().plusDays(30).toString();
        State.Child child = AppHost.state().addChild(user);
        // The home screen is kept open so it can load the user and the child; pumpUntil waits for
        // both, because they arrive asynchronously.
        AppHost.keep(AppHost.launchHome(null));
        AppHost.pumpUntil("the user and child", () -> HttpConstant.USER_IS_OPEN_VIP && child.id.equals(Preferences.getCurrentKidsid()));
        SystemSettingActivity settings = AppHost.open(SystemSettingActivity.class, null);
        AppHost.settle();
        // This shows the settings saw the membership before sign-out, so the later checks show a
        // real change.
        assertEquals("已订阅", ((TextView) settings.findViewById(R.id.tv_vip_status)).getText().toString());

        AppHost.tap(settings.findViewById(R.id.tv_log_out));
        // The toast and the finishing state are checked right after the tap, so sign-out happens
        // without any pumping.
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertFalse(UIUtils.isLogin(settings));
        // Sign-out leaves empty strings, not nulls, in both the token cache and the current child
        // id.
        assertEquals("", TokenCache.getLoginCache(settings).getToken());
        assertEquals("", Preferences.getCurrentKidsid());
        // The players no longer play in full.
        assertFalse(HttpConstant.USER_IS_OPEN_VIP);

        // Settings opened again offers no sign-out and sends a login-only choice to the sign-in hub.
        SystemSettingActivity again = AppHost.open(SystemSettingActivity.class, null);
        // The sign-out row is hidden rather than disabled.
        assertEquals(View.GONE, again.findViewById(R.id.tv_log_out).getVisibility());
        AppHost.tap(again.findViewById(R.id.tv_vip_manage));
        // A row that needs a login now starts NotLoginActivity instead of VIP management.
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(again).getComponent().getClassName());
    }
}
