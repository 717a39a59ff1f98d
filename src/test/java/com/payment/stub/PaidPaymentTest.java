package com.payment.stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.OpenVipActivity;
import com.dradera.jiayinhd.activity.OpenVipStatusActivity;
import com.dradera.jiayinhd.activity.RechargeActivity;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.httpRequest.HttpConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A payment that the SDK reports as paid (set here, by test code only). The app has no call that
 * tells the server about a payment, so the server's record stays as it was; what changes is what
 * the app shows and unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidPaymentTest {

    @Before
    public void paid() {
        PaymentService.testAnswer = true;
    }

    @After
    public void reset() {
        PaymentService.testAnswer = null;
        AppHost.closeAll();
        Constant.vipType = 2;
        HttpConstant.USER_IS_OPEN_VIP = false;
    }

    @Test
    public void aPaidSeasonPlanThroughAlipayTurnsVipOn() {
        State.User user = AppHost.login("13800000701");
        OpenVipActivity vip = AppHost.open(OpenVipActivity.class, null);
        AppHost.settle();
        AppHost.tap(vip.findViewById(R.id.layout_buy_season));
        Dialog pay = payDialog(vip);
        AppHost.tap(pay.findViewById(R.id.cb_alipay));
        AppHost.tap(pay.findViewById(R.id.tv_confirm_pay));

        AppHost.pumpUntil("the payment result", () -> "开通成功！".equals(ShadowToast.getTextOfLatestToast()));
        Intent confirmation = AppHost.nextStarted(vip);
        assertEquals(OpenVipStatusActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(1, confirmation.getIntExtra("vipType", 0));
        assertTrue(HttpConstant.USER_IS_OPEN_VIP);
        assertFalse(user.isVip());
        OpenVipStatusActivity status = AppHost.open(OpenVipStatusActivity.class, confirmation);
        assertEquals("自动包季会员权益已解锁！", ((TextView) status.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aPaidWeChatOrderConfirmsWhatWasBoughtThen() {
        AppHost.login("13800000702");
        // A top-up first: the WeChat result names the coins and leaves VIP off.
        RechargeActivity recharge = AppHost.open(RechargeActivity.class, null);
        AppHost.settle();
        AppHost.tapItem(recharge.getWindow().getDecorView(), R.id.recyclerView, 0);
        AppHost.tap(AppHost.dialogWith(R.id.tv_confirm_pay).findViewById(R.id.tv_confirm_pay));
        assertEquals(3, weChatConfirmation().getIntExtra("vipType", 0));
        assertFalse(HttpConstant.USER_IS_OPEN_VIP);

        // Then the year plan, chosen from the start: the result names the plan, not the coins.
        OpenVipActivity vip = AppHost.open(OpenVipActivity.class, null);
        AppHost.settle();
        AppHost.tap(payDialog(vip).findViewById(R.id.tv_confirm_pay));
        assertEquals(2, weChatConfirmation().getIntExtra("vipType", 0));
        assertTrue(HttpConstant.USER_IS_OPEN_VIP);
    }

    @Test
    public void aPaidTopUpThroughAlipayReloadsTheBalance() {
        State.User user = AppHost.login("13800000703");
        user.fenbei = 40;
        RechargeActivity recharge = AppHost.open(RechargeActivity.class, null);
        AppHost.settle();
        AppHost.tapItem(recharge.getWindow().getDecorView(), R.id.recyclerView, 1);
        Dialog pay = AppHost.dialogWith(R.id.tv_confirm_pay);
        AppHost.tap(pay.findViewById(R.id.rl_alipay_pay));
        AppHost.tap(pay.findViewById(R.id.tv_confirm_pay));
        AppHost.pumpUntil("the payment result", () -> "支付成功!".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.settle();
        assertEquals(String.valueOf(user.fenbei), ((TextView) recharge.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(40, user.fenbei);
        assertFalse(HttpConstant.USER_IS_OPEN_VIP);
    }

    private static Dialog payDialog(Activity vip) {
        AppHost.tap(vip.findViewById(R.id.cb_service_terme));
        AppHost.tap(vip.findViewById(R.id.tv_open_vip));
        Dialog pay = AppHost.dialogWith(R.id.tv_confirm_pay);
        assertNotNull(pay);
        return pay;
    }

    /** The confirmation the WeChat result opens (from the application, as the SDK's result screen does). */
    private static Intent weChatConfirmation() {
        Intent[] started = new Intent[1];
        AppHost.pumpUntil("the WeChat result", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(OpenVipStatusActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
