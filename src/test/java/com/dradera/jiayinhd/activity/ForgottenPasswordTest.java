/*
 * Follows a parent who signs in with a wrong password, resets it by code and signs in with the new
 * one. The reset screen is started for a result, and that result is passed back to the sign-in
 * screen by hand, which fills in the account and the new password. Signing in then finishes the
 * sign-in screen and caches the user's id.
 */
package com.dradera.jiayinhd.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password is replaced by mail or SMS code and handed back to the password sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgottenPasswordTest {

    @After
    public void reset() {
        AppHost.closeAll();
    }

    @Test
    public void wrongPasswordThenNewOneThroughTheCodeSignsIn() {
        // The user is given an email and a password directly, so the account is reached by email
        // and not by phone number.
        State.User user = AppHost.state().addUser("");
        user.email = "parent301@example.com";
        user.password = "old301";
        AccountLoginActivity login = AppHost.open(AccountLoginActivity.class, null);
        AppHost.type(login.findViewById(R.id.edit_account), "parent301@example.com");
        // A wrong password is tried first so the server's refusal toast is checked before the
        // reset.
        AppHost.type(login.findViewById(R.id.edit_password), "guess");
        AppHost.tap(login.findViewById(R.id.tv_login));
        AppHost.settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        AppHost.tap(login.findViewById(R.id.tv_forget_password));
        // The reset screen is started for a result; its IntentForResult is kept so the result can
        // be delivered back later.
        ShadowActivity.IntentForResult forgot = shadowOf(login).getNextStartedActivityForResult();
        RetrievePasswordActivity retrieve = AppHost.open(RetrievePasswordActivity.class, forgot.intent);
        AppHost.type(retrieve.findViewById(R.id.edit_phone), "parent301@example.com");
        AppHost.tap(retrieve.findViewById(R.id.tv_submit_change));
        // Submitting with no code is refused at once, before any code has been sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AppHost.tap(retrieve.findViewById(R.id.tv_getcode));
        AppHost.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // sentCode reads the code the server recorded for this account, which stands in for the
        // user reading their messages.
        AppHost.type(retrieve.findViewById(R.id.edit_code), AppHost.sentCode("parent301@example.com"));
        AppHost.type(retrieve.findViewById(R.id.edit_new_password), "new301");
        AppHost.tap(retrieve.findViewById(R.id.tv_submit_change));
        AppHost.settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(retrieve.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(retrieve).getResultCode());

        Intent result = shadowOf(retrieve).getResultIntent();
        // Delivering the result is what fills the sign-in fields, as the two asserts below check.
        shadowOf(login).receiveResult(forgot.intent, Activity.RESULT_OK, result);
        assertEquals("parent301@example.com", ((EditText) login.findViewById(R.id.edit_account)).getText().toString());
        assertEquals("new301", ((EditText) login.findViewById(R.id.edit_password)).getText().toString());
        AppHost.tap(login.findViewById(R.id.tv_login));
        AppHost.settle();
        assertTrue(login.isFinishing());
        // A finished sign-in screen alone proves little; the cached user id shows the right
        // account signed in.
        assertEquals(user.id, UseridTokenCache.getUseridTokenCache(login).getDataBean().getUserid());
    }
}
