/*
 * Starts the app without a login and checks that NotLoginActivity, reached from a settings row
 * that needs a login, starts the right screen for each of its entries. It also checks that WeChat
 * sign-in gives a message both without and with a package that carries WeChat's name. assertOpens
 * holds the common tap-and-read-the-started-intent step. The second test registers that package
 * through Robolectric's shadow package manager, and the answer then arrives asynchronously.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in hub and its ways in, and WeChat sign-in, which this build cannot do. */
@RunWith(RobolectricTestRunner.class)
public class SignInHubTest {

    @After
    public void reset() {
        AppHost.closeAll();
    }

    @Test
    public void aPlaceThatNeedsALoginOpensTheHubWithEachWayIn() {
        // AppHost.start is called without a login, which is what makes the reset-password row send
        // the user to the hub.
        AppHost.start();
        SystemSettingActivity settings = AppHost.open(SystemSettingActivity.class, null);
        AppHost.tap(settings.findViewById(R.id.tv_reset_password));
        // The hub is opened with the exact intent the settings started, so any extras it carries
        // reach the hub.
        NotLoginActivity hub = AppHost.open(NotLoginActivity.class, AppHost.nextStarted(settings));

        assertOpens(hub, R.id.tv_phone_login, PhoneAuthCodeLoginActivity.class);
        assertOpens(hub, R.id.tv_account_login, AccountLoginActivity.class);
        assertOpens(hub, R.id.tv_regist, RegistActivity.class);
        AppHost.tap(hub.findViewById(R.id.tv_forget_password));
        // Forgotten password is started for a result, so it is read from the shadow's for-result
        // queue rather than through assertOpens.
        ShadowActivity.IntentForResult forgot = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(RetrievePasswordActivity.class.getName(), forgot.intent.getComponent().getClassName());
        // Both documents open in the same web screen and differ only in the "webViewUrl" extra, a
        // file in the app's assets.
        Intent agreement = assertOpens(hub, R.id.tv_service_terme, MyWebViewActivity.class);
        assertEquals("file:///android_asset/loginAgree.htm", agreement.getStringExtra("webViewUrl"));
        Intent privacy = assertOpens(hub, R.id.tv_privacy_guidelines, MyWebViewActivity.class);
        assertEquals("file:///android_asset/privacyGuidelines.htm", privacy.getStringExtra("webViewUrl"));

        // Back leaves the hub without a login.
        AppHost.tap(hub.findViewById(R.id.image_back));
        // Back only finishes the hub; it must not leave a login behind.
        assertTrue(hub.isFinishing());
        assertFalse(UIUtils.isLogin(hub));
    }

    @Test
    public void weChatSignInSaysItCannotBeDoneHere() {
        AppHost.start();
        NotLoginActivity hub = AppHost.open(NotLoginActivity.class, null);
        AppHost.tap(hub.findViewById(R.id.tv_wechat_login));
        // Before any package is registered, the tap is refused at once, so the toast can be
        // checked without pumping.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the client appear installed, so the
        // next tap goes past the install check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AppHost.tap(hub.findViewById(R.id.tv_wechat_login));
        // The failure comes later, so the test pumps until the toast text matches instead of
        // asserting at once.
        AppHost.pumpUntil("the app's answer", () -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the hub stays open and still has no login.
        assertFalse(hub.isFinishing());
        assertFalse(UIUtils.isLogin(hub));
    }

    private static Intent assertOpens(NotLoginActivity hub, int button, Class<?> screen) {
        AppHost.tap(hub.findViewById(button));
        // This fails if the tap started nothing, because nextStarted must return the intent whose
        // component is compared.
        Intent intent = AppHost.nextStarted(hub);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
