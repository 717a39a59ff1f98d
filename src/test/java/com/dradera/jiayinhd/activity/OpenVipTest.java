/*
 * Checks the VIP purchase screen. A plan is chosen, the agreement is ticked, and a payment dialog
 * confirms a channel. Each result is then read from the server's order list and from the user's
 * VIP state. The season plan with Alipay and the default year plan with WeChat each leave an
 * unpaid order and a toast. With a stale token, both channels instead show a timeout toast and
 * send the user to NotLoginActivity, adding no order. Another test checks that both agreement
 * links open the same bundled page.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.constant.Constant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Becoming a VIP: the plans, an order the server makes for the chosen plan, and the stand-in's unpaid answer. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipTest {

    @After
    public void reset() {
        AppHost.closeAll();
        // Constant.vipType is static and changed by plan taps, so it is put back to 2; the
        // year-plan test taps no plan and expects that default.
        Constant.vipType = 2;
    }

    @Test
    public void seasonPlanThroughAlipayIsOrderedAndLeftUnpaid() {
        State.User user = AppHost.login("13800000101");
        OpenVipActivity vip = openVip();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip_unopen).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.layout_vip_opened).getVisibility());

        AppHost.tap(vip.findViewById(R.id.layout_buy_season));
        // The agreement is not ticked yet: the code asks for it and offers no payment.
        AppHost.tap(vip.findViewById(R.id.tv_open_vip));
        assertEquals("请先阅读并勾选《新声源会员服务协议》", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.dialogWith(R.id.tv_confirm_pay));

        AppHost.tap(vip.findViewById(R.id.cb_service_terme));
        AppHost.tap(vip.findViewById(R.id.tv_open_vip));
        // dialogWith finds the shown dialog that contains the given view; the asserts above expect
        // null when no such dialog is up.
        Dialog pay = AppHost.dialogWith(R.id.tv_confirm_pay);
        assertEquals("自动包季", text(pay, R.id.tv_type));
        assertEquals("118", text(pay, R.id.tv_total_price));
        AppHost.tap(pay.findViewById(R.id.cb_alipay));
        // Alipay's failure toast reads "开通失败！", while WeChat's below reads "支付失败!", so each test
        // waits on its own exact text.
        AppHost.tap(pay.findViewById(R.id.tv_confirm_pay));

        AppHost.pumpUntil("the payment result", () -> "开通失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shows "118", but the server records the amount with two decimals, "118.00".
        assertOrder(user, "vip90", "118.00", "alipay");
        // The unpaid answer starts no screen and leaves the user not VIP.
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertFalse(user.isVip());
    }

    @Test
    public void yearPlanThroughWeChatIsOrderedAndLeftUnpaid() {
        State.User user = AppHost.login("13800000102");
        OpenVipActivity vip = openVip();
        AppHost.tap(vip.findViewById(R.id.cb_service_terme));
        AppHost.tap(vip.findViewById(R.id.tv_open_vip));
        // The year plan and WeChat are chosen from the start.
        Dialog pay = AppHost.dialogWith(R.id.tv_confirm_pay);
        assertEquals("自动包年", text(pay, R.id.tv_type));
        assertEquals("328", text(pay, R.id.tv_total_price));
        AppHost.tap(pay.findViewById(R.id.tv_confirm_pay));

        AppHost.pumpUntil("the payment result", () -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertOrder(user, "vip365", "328.00", "wechat");
        // WeChat is checked at the application level, so any start from any context would be
        // caught.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(user.isVip());
    }

    @Test
    public void ordersForALoginTheServerNoLongerKnowsSendTheUserToSignIn() {
        State.User user = AppHost.login("13800000103");
        // Only the server's token changes; the app keeps sending the old one.
        user.token = "expired";
        // The user info is refused too: the plans stay up.
        OpenVipActivity vip = openVip();
        // Even with the user info refused, the not-yet-VIP layout is still shown.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip_unopen).getVisibility());
        // Orders are counted now, so the final assert can prove that neither refused attempt added
        // one.
        int orders = AppHost.state().orders.size();

        AppHost.tap(vip.findViewById(R.id.cb_service_terme));
        // The same refusal is expected for each channel; every pass reopens the payment dialog
        // because the previous pass left the screen.
        for (int channel : new int[]{R.id.cb_alipay, R.id.cb_weixin}) {
            AppHost.tap(vip.findViewById(R.id.tv_open_vip));
            Dialog pay = AppHost.dialogWith(R.id.tv_confirm_pay);
            AppHost.tap(pay.findViewById(channel));
            AppHost.tap(pay.findViewById(R.id.tv_confirm_pay));
            AppHost.settle();
            assertEquals("登录超时,请重新登录", ShadowToast.getTextOfLatestToast());
            assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(vip).getComponent().getClassName());
        }
        assertEquals(orders, AppHost.state().orders.size());
    }

    @Test
    public void agreementOpensFromBothLinks() throws Exception {
        AppHost.login("13800000104");
        OpenVipActivity vip = openVip();
        for (int link : new int[]{R.id.tv_terme, R.id.tv_terme_1}) {
            AppHost.tap(vip.findViewById(link));
            Intent page = AppHost.nextStarted(vip);
            assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("新声源会员服务协议", page.getStringExtra("webViewTitle"));
            // Both links carry the same title and the same asset URL.
            assertEquals("file:///android_asset/VIPAgreement.htm", page.getStringExtra("webViewUrl"));
        }
        // The asset the URL names must exist in the app's assets.
        try (InputStream in = vip.getAssets().open("VIPAgreement.htm")) {
            assertNotNull(in);
        }
    }

    private static OpenVipActivity openVip() {
        OpenVipActivity vip = AppHost.open(OpenVipActivity.class, null);
        // Waits until the screen's start-up requests have answered, so callers can read its
        // layouts at once.
        AppHost.settle();
        return vip;
    }

    /**
     * Package-visible, so other tests in this package can reuse it.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The latest order on the server is the user's, for the item and price, through the channel, and unpaid. */
    static void assertOrder(State.User user, String item, String price, String channel) {
        JsonObject order;
        // The list is read under the state's lock, the same lock the server side is expected to
        // use when it adds orders.
        synchronized (AppHost.state()) {
            order = AppHost.state().orders.get(AppHost.state().orders.size() - 1);
        }
        assertEquals(user.id, order.get("user_id").getAsInt());
        assertEquals(item, order.get("item").getAsString());
        assertEquals(price, order.get("total_amount").getAsString());
        assertEquals(channel, order.get("channel").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
