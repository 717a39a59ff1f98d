/*
 * Drives the top-up screen as a signed-in user and checks the orders it sends. The first test sets
 * a known coin balance, reads the six amount rows, then taps an amount row to raise the payment
 * dialog and confirms it. It does this once with WeChat, which is preselected, and once after
 * picking Alipay. Each time it waits for the failure toast and checks the recorded order through
 * OpenVipTest.assertOrder. The second test swaps the token so the server refuses the order, and
 * expects a redirect to sign-in. reset closes all screens and puts the shared Constant.vipType
 * back to 2 after every test.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.constant.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localapi.State;

import static org.junit.Assert.assertEquals;

/** Topping up coins: the amounts, an order the server makes for the chosen amount, and the stand-in's unpaid answer. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @After
    public void reset() {
        AppHost.closeAll();
        Constant.vipType = 2;
    }

    @Test
    public void topUpIsOrderedThroughEitherChannelAndLeftUnpaid() {
        State.User user = AppHost.login("13800000301");
        // A known balance lets the test check both the displayed text and that two failed payments
        // leave it unchanged.
        user.fenbei = 40;
        RechargeActivity recharge = AppHost.open(RechargeActivity.class, null);
        AppHost.settle();
        assertEquals("40", VipMembershipTest.text(recharge, R.id.tv_balance));
        assertEquals(6, AppHost.items(recharge, R.id.recyclerView));
        assertEquals(Arrays.asList("60面包币", "￥6"), row(recharge, 0));

        // WeChat is chosen from the start.
        AppHost.tapItem(recharge.getWindow().getDecorView(), R.id.recyclerView, 2);
        Dialog pay = AppHost.dialogWith(R.id.tv_confirm_pay);
        assertEquals("合计 30 元", OpenVipTest.text(pay, R.id.tv_pay_price));
        AppHost.tap(pay.findViewById(R.id.tv_confirm_pay));
        AppHost.pumpUntil("the payment result", () -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        // Row 2 orders 300 coins for 30.00, and row 0 (below) orders 60 for 6.00: ten coins per
        // yuan in both.
        OpenVipTest.assertOrder(user, "300", "30.00", "wechat");

        // The latest toast already reads as a failure from the first attempt, so waiting on its
        // text would pass at once; waiting for the count to grow waits for the new toast.
        int toasts = ShadowToast.shownToastCount();
        AppHost.tapItem(recharge.getWindow().getDecorView(), R.id.recyclerView, 0);
        pay = AppHost.dialogWith(R.id.tv_confirm_pay);
        AppHost.tap(pay.findViewById(R.id.rl_alipay_pay));
        AppHost.tap(pay.findViewById(R.id.tv_confirm_pay));
        AppHost.pumpUntil("the payment result", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        OpenVipTest.assertOrder(user, "60", "6.00", "alipay");
        // The balance is checked twice, on screen and in the server state, because neither failed
        // order may credit coins.
        assertEquals("40", VipMembershipTest.text(recharge, R.id.tv_balance));
        assertEquals(40, user.fenbei);
    }

    @Test
    public void anOrderForALoginTheServerNoLongerKnowsSendsTheUserToSignIn() {
        State.User user = AppHost.login("13800000302");
        // A token the server state does not hold makes the order request fail as a timed-out
        // login.
        user.token = "expired";
        RechargeActivity recharge = AppHost.open(RechargeActivity.class, null);
        AppHost.settle();
        AppHost.tapItem(recharge.getWindow().getDecorView(), R.id.recyclerView, 0);
        AppHost.tap(AppHost.dialogWith(R.id.tv_confirm_pay).findViewById(R.id.tv_confirm_pay));
        AppHost.settle();
        assertEquals("登录超时,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(recharge).getComponent().getClassName());
    }

    /**
     * Collects, through AppHost.texts, the text views of one amount row in a list; the row must
     * already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static List<String> row(RechargeActivity recharge, int position) {
        RecyclerView list = recharge.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        AppHost.texts(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }
}
