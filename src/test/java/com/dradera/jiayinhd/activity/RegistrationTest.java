/*
 * Drives the registration screen and then the sign-in it leads to. The test types an account, taps
 * get-code, and reads the code back through AppHost.sentCode. It then types that code and a
 * password and must tick the terms box before registering succeeds. On success the screen finishes
 * and starts AccountLoginActivity with isFromRegist set. That screen shows the account and
 * password already filled in, and signing in there stores the server's user id in
 * UseridTokenCache. The second test registers an e-mail address through the same path, then uses
 * assertTaken to show that an account already in use gets a refusal toast instead of a code.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registration with a phone number or an e-mail address, then the password sign-in it opens. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @After
    public void reset() {
        AppHost.closeAll();
    }

    @Test
    public void registerWithPhoneThenSignInWithThePrefilledPassword() {
        AppHost.start();
        RegistActivity regist = AppHost.open(RegistActivity.class, null);
        AppHost.type(regist.findViewById(R.id.edit_phone), "13900000201");
        AppHost.tap(regist.findViewById(R.id.tv_getcode));
        // The code appears in the server state before the success toast is surely shown, so the
        // test settles once more before reading the toast.
        AppHost.pumpUntil("the code", () -> AppHost.sentCode("13900000201") != null);
        AppHost.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        AppHost.type(regist.findViewById(R.id.edit_code), AppHost.sentCode("13900000201"));
        AppHost.type(regist.findViewById(R.id.edit_password), "pass201");
        AppHost.tap(regist.findViewById(R.id.tv_regist));
        // No settle is needed here: with the terms box unticked the refusal toast is already shown
        // when the tap returns.
        assertEquals("请阅读并同意", ShadowToast.getTextOfLatestToast());

        AppHost.tap(regist.findViewById(R.id.cb_service_terme));
        AppHost.tap(regist.findViewById(R.id.tv_regist));
        AppHost.settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration both finishes this screen and hands on to sign-in with the
        // extras checked below.
        assertTrue(regist.isFinishing());
        Intent next = AppHost.nextStarted(regist);
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromRegist", false));

        // Opening sign-in with the very intent registration started is what carries the prefilled
        // account and password.
        AccountLoginActivity login = AppHost.open(AccountLoginActivity.class, next);
        assertEquals("13900000201", ((EditText) login.findViewById(R.id.edit_account)).getText().toString());
        assertEquals("pass201", ((EditText) login.findViewById(R.id.edit_password)).getText().toString());
        AppHost.tap(login.findViewById(R.id.tv_login));
        AppHost.settle();
        assertTrue(login.isFinishing());
        State.User user = AppHost.state().userByAccount("13900000201");
        // Signing in is proven by the cached user id matching the id the server state gave this
        // account.
        assertEquals(user.id, UseridTokenCache.getUseridTokenCache(login).getDataBean().getUserid());
        assertTrue(UIUtils.isLogin(login));
    }

    @Test
    public void registerWithEmailAndTakenAccountsGetNoCode() {
        AppHost.start();
        RegistActivity regist = AppHost.open(RegistActivity.class, null);
        // A phone number typed first and then replaced by the address leaves the address an address.
        AppHost.type(regist.findViewById(R.id.edit_phone), "13900000202");
        AppHost.type(regist.findViewById(R.id.edit_phone), "parent202@example.com");
        AppHost.tap(regist.findViewById(R.id.tv_getcode));
        AppHost.settle();
        // The e-mail path is told apart from the phone path by its own toast text.
        assertEquals("验证码已发送到邮箱", ShadowToast.getTextOfLatestToast());
        AppHost.type(regist.findViewById(R.id.edit_code), AppHost.sentCode("parent202@example.com"));
        AppHost.type(regist.findViewById(R.id.edit_password), "pass202");
        AppHost.tap(regist.findViewById(R.id.cb_service_terme));
        AppHost.tap(regist.findViewById(R.id.tv_regist));
        AppHost.settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The nickname extra carries the registered account to sign-in.
        assertEquals("parent202@example.com", AppHost.nextStarted(regist).getStringExtra("nickname"));
        assertEquals("pass202", AppHost.state().userByAccount("parent202@example.com").password);

        // The e-mail address and a phone number already in use are refused before any code is sent.
        AppHost.state().addUser("13900000203");
        assertTaken("parent202@example.com", "该邮箱已注册");
        assertTaken("13900000203", "该账号已注册");
        // Neither taken account has a code on record after its refusal.
        assertNull(AppHost.sentCode("parent202@example.com"));
        assertNull(AppHost.sentCode("13900000203"));
    }

    /**
     * Uses a fresh registration screen for each account and stops at the get-code tap; only the
     * toast it shows is checked.
     */
    private static void assertTaken(String account, String message) {
        RegistActivity regist = AppHost.open(RegistActivity.class, null);
        AppHost.type(regist.findViewById(R.id.edit_phone), account);
        AppHost.tap(regist.findViewById(R.id.tv_getcode));
        AppHost.settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
