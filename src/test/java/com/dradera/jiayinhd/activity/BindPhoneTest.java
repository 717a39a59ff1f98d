/*
 * Drives phone binding end to end against the local API server: an account without a number opens
 * the bind screen from the settings, asks for a code, submits it once while the server answers
 * "null" and again with the real route back, then checks the number stored on the server and shown
 * masked.
 */
package com.dradera.jiayinhd.activity;

import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import localapi.AccountApi;
import localapi.LocalApi;
import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Binding a phone number to an account that has none, from the system settings. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @After
    public void reset() {
        AppHost.closeAll();
    }

    @Test
    public void emailAccountBindsAPhoneNumberThroughTheCode() {
        // The empty phone gives an account with no number, which the bind fills in, as the
        // user.phone assertion checks.
        State.User user = AppHost.login("");
        user.email = "parent501@example.com";
        // Kept so closeAll() destroys it, and so the test can pause and resume it later to refresh
        // the shown number.
        ActivityController<SystemSettingActivity> settingsScreen = AppHost.keep(Robolectric.buildActivity(SystemSettingActivity.class).setup());
        SystemSettingActivity settings = settingsScreen.get();
        AppHost.settle();
        AppHost.tap(settings.findViewById(R.id.tv_phone_num));
        // The intent the settings tap asked Android to start is built here, since Robolectric
        // records it but does not start it.
        BindPhoneNumActivity bind = AppHost.open(BindPhoneNumActivity.class, AppHost.nextStarted(settings));

        // Asking for a code before any number is typed shows a toast asking for one.
        AppHost.tap(bind.findViewById(R.id.tv_getcode));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        AppHost.type(bind.findViewById(R.id.edit_phone), "13900000501");
        AppHost.tap(bind.findViewById(R.id.tv_getcode));
        AppHost.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code comes from the server's record of what it sent to that number.
        AppHost.type(bind.findViewById(R.id.edit_code), AppHost.sentCode("13900000501"));
        // A reply that holds no status ("null") leaves the screen open for another try.
        LocalApi api = AppHost.start();
        // Until the finally block re-registers AccountApi's handlers, the bind route answers
        // "null"; re-registering puts the real route back even if an assertion fails.
        api.router.on("kidshd_bind_phone", r -> "null");
        try {
            AppHost.tap(bind.findViewById(R.id.tv_submit_bind));
            AppHost.settle();
            assertFalse(bind.isFinishing());
        } finally {
            new AccountApi(api.state).register(api.router);
        }
        AppHost.tap(bind.findViewById(R.id.tv_submit_bind));
        AppHost.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertEquals("13900000501", user.phone);

        // Back in the settings, the number shows masked.
        settingsScreen.pause().resume();
        AppHost.settle();
        // The middle four digits are masked: 13900000501 shows as 139****0501.
        assertEquals("139****0501", ((TextView) settings.findViewById(R.id.tv_phone_num)).getText().toString());
    }
}
