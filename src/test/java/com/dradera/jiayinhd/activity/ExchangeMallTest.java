/*
 * Checks the exchange card form in the order the app validates it. An empty card number and then
 * an empty password each only show a toast and open no status dialog. A filled form goes to the
 * server, whose refusal text appears in a status dialog while the user stays non-VIP. Closing that
 * dialog leaves the mall screen open.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Redeeming an exchange card: the server knows no card, so it refuses with its message; empty fields are caught first. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeMallTest {

    @After
    public void reset() {
        AppHost.closeAll();
    }

    @Test
    public void anUnknownCardIsRefusedWithTheServersMessage() {
        State.User user = AppHost.login("13800000401");
        ExchangeMallActivity mall = AppHost.open(ExchangeMallActivity.class, null);
        EditText card = mall.findViewById(R.id.edit_cardNum);
        EditText password = mall.findViewById(R.id.edit_cardPassword);

        AppHost.tap(mall.findViewById(R.id.tv_go_convert));
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        AppHost.type(card, "JY20240001");
        AppHost.tap(mall.findViewById(R.id.tv_go_convert));
        assertEquals("请输入卡密码", ShadowToast.getTextOfLatestToast());
        // Both empty-field checks happen before any request, so no status dialog can be showing
        // yet.
        assertNull(AppHost.dialogWith(R.id.tv_status));

        AppHost.type(password, "123456");
        AppHost.tap(mall.findViewById(R.id.tv_go_convert));
        // Settling lets the server's reply arrive before the test looks for the dialog.
        AppHost.settle();
        Dialog refused = AppHost.dialogWith(R.id.tv_status);
        assertEquals("卡号或密码错误", OpenVipTest.text(refused, R.id.tv_status));
        // user is the state's own record, so it would show a redeemed card at once.
        assertFalse(user.isVip());

        AppHost.tap(refused.findViewById(R.id.tv_close));
        assertNull(AppHost.dialogWith(R.id.tv_status));
        assertFalse(mall.isFinishing());
    }
}
