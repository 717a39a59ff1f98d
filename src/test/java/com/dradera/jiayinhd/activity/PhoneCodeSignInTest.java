/*
 * Checks sign-in with a phone number and an SMS code. In the first test the user starts signed out
 * on home, where a login-only button leads to NotLoginActivity and then to the code screen. A
 * number one digit short is refused, and the code the server sent is typed in. After sign-in both
 * screens close, the login is stored in two caches, and home loads the user and children. The
 * second test checks the empty-field toasts, and that a code works only for its own number and
 * only once. It also checks that an unknown number gets a new account.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.UseridTokenBean;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.TokenCache;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign-in with a phone number and an SMS code, from a place of the home screen that needs a login. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeSignInTest {

    @After
    public void reset() {
        AppHost.closeAll();
        // Sign-in makes home read the user's VIP status into this static flag, so it is cleared
        // for the next test.
        HttpConstant.USER_IS_OPEN_VIP = false;
    }

    @Test
    public void signInFromHomeKeepsTheLoginAndHomeLoadsUserAndChildren() {
        // An account made earlier, with a child; the app itself is not signed in.
        State.User user = AppHost.state().addUser("13900000101");
        // The account exists on the server before the app launches, so the sign-in reaches an
        // existing user rather than creating one.
        State.Child child = AppHost.state().addChild(user);
        HomeActivity home = AppHost.keep(AppHost.launchHome(null)).get();
        // The bookcase needs a login, so a signed-out tap starts NotLoginActivity instead.
        AppHost.tap(home.findViewById(R.id.image_bookcase));
        Intent hubIntent = AppHost.nextStarted(home);
        assertEquals(NotLoginActivity.class.getName(), hubIntent.getComponent().getClassName());
        // The started intent is replayed to create the real screen, and the same is done for the
        // code screen next.
        NotLoginActivity hub = AppHost.open(NotLoginActivity.class, hubIntent);
        AppHost.tap(hub.findViewById(R.id.tv_phone_login));
        PhoneAuthCodeLoginActivity login = AppHost.open(PhoneAuthCodeLoginActivity.class, AppHost.nextStarted(hub));

        // A number one digit short is refused before anything is sent.
        AppHost.type(login.findViewById(R.id.edit_phone), "1390000010");
        // Ten digits are refused on the spot; only the toast shows, and no code is requested.
        AppHost.tap(login.findViewById(R.id.tv_getcode));
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());

        AppHost.type(login.findViewById(R.id.edit_phone), "13900000101");
        AppHost.tap(login.findViewById(R.id.tv_getcode));
        AppHost.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // sentCode returns the code the server issued for this number, so the test never needs a
        // fixed code.
        AppHost.type(login.findViewById(R.id.edit_code), AppHost.sentCode("13900000101"));
        AppHost.tap(login.findViewById(R.id.tv_login));
        AppHost.settle();

        // A good code closes both the code screen and the login hub under it.
        assertTrue(login.isFinishing());
        assertTrue(hub.isFinishing());
        // The login is stored twice: the user id and token pair in UseridTokenCache, and the token
        // alone in TokenCache.
        UseridTokenBean kept = UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication()).getDataBean();
        assertEquals(user.id, kept.getUserid());
        assertEquals(user.token, kept.getApptoken());
        assertEquals(user.token, TokenCache.getLoginCache(RuntimeEnvironment.getApplication()).getToken());
        // Home asked for the user (not VIP: the offer shows) and the children (the first becomes current).
        AppHost.pumpUntil("the children", () -> child.id.equals(Preferences.getCurrentKidsid()));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.view_open_vip) != null));
    }

    @Test
    public void aCodeServesItsNumberOnceAndANewNumberGetsAnAccount() {
        // The server runs with nobody logged in, so the code screen starts signed out.
        AppHost.start();
        PhoneAuthCodeLoginActivity login = AppHost.open(PhoneAuthCodeLoginActivity.class, null);
        EditText phone = login.findViewById(R.id.edit_phone);
        EditText code = login.findViewById(R.id.edit_code);
        // The checks run in order: an empty phone is reported first, then an empty code.
        AppHost.tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        AppHost.type(phone, "13900000102");
        AppHost.tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        AppHost.tap(login.findViewById(R.id.tv_getcode));
        AppHost.settle();
        String sent = AppHost.sentCode("13900000102");
        // The code does not sign in another number, nor does a wrong code.
        AppHost.type(phone, "13900000103");
        // A code issued for 13900000102 is typed with 13900000103, and must be refused.
        AppHost.type(code, sent);
        AppHost.tap(login.findViewById(R.id.tv_login));
        AppHost.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        AppHost.type(phone, "13900000102");
        // The wrong code is picked so that it never equals the sent one: 000001 if the sent code
        // is 000000, otherwise 000000.
        AppHost.type(code, sent.equals("000000") ? "000001" : "000000");
        AppHost.tap(login.findViewById(R.id.tv_login));
        AppHost.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the app signed out.
        assertFalse(UIUtils.isLogin(login));

        AppHost.type(code, sent);
        AppHost.tap(login.findViewById(R.id.tv_login));
        AppHost.settle();
        // The number had no account, so a good code creates one; its id must be the one now
        // stored.
        State.User made = AppHost.state().userByAccount("13900000102");
        assertEquals(made.id, UseridTokenCache.getUseridTokenCache(login).getDataBean().getUserid());

        // Used once, the code is spent.
        PhoneAuthCodeLoginActivity again = AppHost.open(PhoneAuthCodeLoginActivity.class, null);
        AppHost.type(again.findViewById(R.id.edit_phone), "13900000102");
        AppHost.type(again.findViewById(R.id.edit_code), sent);
        AppHost.tap(again.findViewById(R.id.tv_login));
        AppHost.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The spent code is refused, and the screen stays open.
        assertFalse(again.isFinishing());
    }
}
