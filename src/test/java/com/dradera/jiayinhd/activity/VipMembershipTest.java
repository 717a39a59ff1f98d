/*
 * Sets membership dates and balance on the test state's user, then opens OpenVipActivity and
 * SystemSettingActivity and checks what each shows. The confirmation screen OpenVipStatusActivity
 * is checked for each "vipType" extra, and its close button is tested. Dates are written with
 * LocalDate.toString, in the ISO form yyyy-MM-dd, and both screens must show that string
 * unchanged.
 */
package com.dradera.jiayinhd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Membership and expiry as the user's info says, and the confirmation screen after a purchase. */
@RunWith(RobolectricTestRunner.class)
public class VipMembershipTest {

    @After
    public void reset() {
        AppHost.closeAll();
    }

    @Test
    public void membershipAndExpiryAsTheUserInfoSays() {
        State.User user = AppHost.login("13800000201");
        // 92 days ahead is well past today, so the user counts as a member.
        user.vipUntil = LocalDate.now().plusDays(92).toString();
        // The balance 40 is expected as the plain text "40" in the settings.
        user.fenbei = 40;
        OpenVipActivity vip = AppHost.open(OpenVipActivity.class, null);
        AppHost.settle();
        assertEquals(View.GONE, vip.findViewById(R.id.layout_vip_unopen).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip_opened).getVisibility());
        assertEquals(user.nickname, text(vip, R.id.tv_name));
        // The expiry is compared as text, so the screen must not reformat the server's date.
        assertEquals(user.vipUntil, text(vip, R.id.tv_vip_time));

        SystemSettingActivity settings = AppHost.open(SystemSettingActivity.class, null);
        AppHost.settle();
        assertEquals("已订阅", text(settings, R.id.tv_vip_status));
        assertEquals(user.vipUntil, text(settings, R.id.tv_next_pay_time));
        assertEquals("40", text(settings, R.id.tv_balance));
    }

    @Test
    public void aMembershipThatEndedYesterdayOffersThePlansAgain() {
        State.User user = AppHost.login("13800000202");
        // A date one day before today is enough to count as ended.
        user.vipUntil = LocalDate.now().minusDays(1).toString();
        OpenVipActivity vip = AppHost.open(OpenVipActivity.class, null);
        AppHost.settle();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip_unopen).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.layout_vip_opened).getVisibility());

        SystemSettingActivity settings = AppHost.open(SystemSettingActivity.class, null);
        AppHost.settle();
        assertEquals("未订阅", text(settings, R.id.tv_vip_status));
        // Even after the membership ends, the settings still show the old date as the next pay
        // time.
        assertEquals(user.vipUntil, text(settings, R.id.tv_next_pay_time));
    }

    @Test
    public void confirmationNamesWhatWasBought() {
        assertEquals("自动包季会员权益已解锁！", text(confirmation(1), R.id.tv_content));
        assertEquals("自动包年会员权益已解锁！", text(confirmation(2), R.id.tv_content));
        // Types 1 and 2 are membership plans and 3 is a coin top-up; only the top-up hides the
        // centre block.
        OpenVipStatusActivity coins = confirmation(3);
        assertEquals("面包币充值成功！", text(coins, R.id.tv_content));
        // INVISIBLE, not GONE, so the block still takes up its space in the layout.
        assertEquals(View.INVISIBLE, coins.findViewById(R.id.ll_center).getVisibility());

        AppHost.tap(coins.findViewById(R.id.tv_close));
        assertTrue(coins.isFinishing());
    }

    private static OpenVipStatusActivity confirmation(int vipType) {
        return AppHost.open(OpenVipStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenVipStatusActivity.class).putExtra("vipType", vipType));
    }

    static String text(Activity activity, int id) {
        // The cast throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
