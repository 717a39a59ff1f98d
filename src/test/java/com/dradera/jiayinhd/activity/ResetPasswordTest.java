/*
 * Resets the password of a signed-in user from system settings and checks that this signs the user
 * out. The test first lets the home screen set the current child, then follows the settings button
 * into the reset screen with the intent settings started. A nine-digit number is refused at once.
 * The real number gets a code, and submitting it with a new password changes the password in the
 * server state. Afterwards the app reports signed out, the cached token is empty and the current
 * child id is cleared. reset closes screens and sets the shared HttpConstant.USER_IS_OPEN_VIP back
 * to false.
 */
package com.dradera.jiayinhd.activity;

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

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Resetting the password while signed in, from the system settings; it signs out. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @After
    public void reset() {
        AppHost.closeAll();
        HttpConstant.USER_IS_OPEN_VIP = false;
    }

    @Test
    public void newPasswordThroughTheCodeSignsOutEverywhere() {
        State.User user = AppHost.login("13900000401");
        State.Child child = AppHost.state().addChild(user);
        // Home is launched here because the final check relies on it reacting to the sign-out.
        AppHost.keep(AppHost.launchHome(null));
        // Waiting until home has set the current child makes the empty id checked at the end a
        // real change.
        AppHost.pumpUntil("the current child", () -> child.id.equals(Preferences.getCurrentKidsid()));
        SystemSettingActivity settings = AppHost.open(SystemSettingActivity.class, null);
        AppHost.tap(settings.findViewById(R.id.tv_reset_password));
        ResetPasswordActivity reset = AppHost.open(ResetPasswordActivity.class, AppHost.nextStarted(settings));

        // The nine-digit number is refused without a settle, so it is checked before any request.
        AppHost.type(reset.findViewById(R.id.edit_account), "139000004");
        AppHost.tap(reset.findViewById(R.id.tv_getcode));
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        AppHost.type(reset.findViewById(R.id.edit_account), "13900000401");
        AppHost.tap(reset.findViewById(R.id.tv_getcode));
        AppHost.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        AppHost.type(reset.findViewById(R.id.edit_code), AppHost.sentCode("13900000401"));
        AppHost.type(reset.findViewById(R.id.edit_new_password), "new401");
        AppHost.tap(reset.findViewById(R.id.tv_submit_reset));
        AppHost.settle();

        // Two toasts follow the submit, so the success toast is looked for among all shown and the
        // sign-out toast is the latest.
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals("new401", user.password);
        assertFalse(UIUtils.isLogin(reset));
        assertEquals("", TokenCache.getLoginCache(reset).getToken());
        // The home screen hears of it and lets the child go.
        assertEquals("", Preferences.getCurrentKidsid());
    }
}
