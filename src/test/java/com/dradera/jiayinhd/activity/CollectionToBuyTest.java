/*
 * Robolectric tests for the book set screen. The screen is reached either through a shared link
 * that the home screen forwards, or directly with a "compilation_id" extra via openSet(). The
 * tests check the set's texts, its book count and the VIP banner, and which player and book id
 * each play button or row starts (via assertOpened()). Subscribing is checked for a balance one
 * coin short, a balance of exactly the price, a repeat purchase, no login, an unknown set and a
 * token the server rejects. reset() also clears the static VIP flag, which would otherwise carry
 * into the next test.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.httpRequest.HttpConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book set opened by a shared link: its books, playing one, and subscribing with coins. */
@RunWith(RobolectricTestRunner.class)
public class CollectionToBuyTest {

    @After
    public void reset() {
        AppHost.closeAll();
        HttpConstant.USER_IS_OPEN_VIP = false;
    }

    @Test
    public void aLinkedSetShowsItsBooksAndRefusesASubscriptionWithoutCoins() {
        State.User user = AppHost.login("13800000501");
        // The home screen is launched with a VIEW intent carrying the shared link, and the set
        // screen is taken from the activity it starts.
        HomeActivity home = AppHost.keep(AppHost.launchHome(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://share.example/callapp_jiayin?name=compilation&scheme_id=1")))).get();
        CollectionToBuyActivity set = AppHost.open(CollectionToBuyActivity.class, AppHost.nextStarted(home));
        AppHost.settle();
        assertEquals("小熊成长绘本", VipMembershipTest.text(set, R.id.tv_compilation_name));
        assertEquals("一套四本", VipMembershipTest.text(set, R.id.tv_compilation_subtitle));
        assertEquals("订阅300分贝", VipMembershipTest.text(set, R.id.tv_compilation_subscribe));
        assertEquals(4, AppHost.items(set, R.id.recyclerView));
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_open_vip).getVisibility());

        // The big play button opens the set's first book; a row opens that row's book, here the
        // fourth.
        AppHost.tap(set.findViewById(R.id.iv_compilation_play));
        assertOpened(set, AblumPicturePlayerActivity.class, 101);
        AppHost.tapItem(set.getWindow().getDecorView(), R.id.recyclerView, 3);
        assertOpened(set, AblumPicturePlayerActivity.class, 111);

        AppHost.tap(set.findViewById(R.id.tv_compilation_subscribe));
        // With no coins against a 300-coin price, the app shows a toast and opens the VIP screen,
        // and the server records no set for the user.
        assertEquals("分贝不足，开通VIP绘本畅享阅读", ShadowToast.getTextOfLatestToast());
        assertEquals(OpenVipActivity.class.getName(), AppHost.nextStarted(set).getComponent().getClassName());
        assertTrue(user.compilations.isEmpty());
    }

    @Test
    public void subscribingTakesThePriceInCoinsOnce() {
        State.User user = AppHost.login("13800000502");
        // A membership running 30 days from today makes the user a VIP, and 499 coins is one short
        // of this set's 500.
        user.vipUntil = LocalDate.now().plusDays(30).toString();
        user.fenbei = 499;
        CollectionToBuyActivity set = openSet(2);
        // A VIP is not offered VIP; the set's first book is an audio book.
        assertEquals(View.GONE, set.findViewById(R.id.ll_open_vip).getVisibility());
        AppHost.tap(set.findViewById(R.id.iv_compilation_play));
        assertOpened(set, AblumAudioPlayerActivity.class, 202);

        // One coin short of the price: refused before asking the server.
        AppHost.tap(set.findViewById(R.id.tv_compilation_subscribe));
        assertEquals("分贝不足，开通VIP绘本畅享阅读", ShadowToast.getTextOfLatestToast());
        assertEquals(OpenVipActivity.class.getName(), AppHost.nextStarted(set).getComponent().getClassName());
        // The unchanged balance confirms the refusal happened without a charge.
        assertEquals(499, user.fenbei);

        // Exactly the price: the server takes it and the page shows the set as bought.
        user.fenbei = 500;
        // A fresh screen is opened for the second attempt, after the balance was raised to exactly
        // the price.
        set = openSet(2);
        AppHost.tap(set.findViewById(R.id.tv_compilation_subscribe));
        AppHost.settle();
        // The success dialog is identified by its close view.
        assertNotNull(AppHost.dialogWith(R.id.tv_close));
        assertEquals(0, user.fenbei);
        assertTrue(user.compilations.contains(2));
        AppHost.tap(AppHost.dialogWith(R.id.tv_close).findViewById(R.id.tv_close));
        // A second subscription is stopped with a toast: nothing is started and the balance stays
        // at 0.
        AppHost.tap(set.findViewById(R.id.tv_compilation_subscribe));
        assertEquals("已购买过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());
        assertEquals(0, user.fenbei);
    }

    @Test
    public void mistakesAreCaughtBeforeTheyCost() {
        // Nobody signed in: the page shows, subscribing asks for a login.
        CollectionToBuyActivity set = openSet(1);
        assertEquals("订阅300分贝", VipMembershipTest.text(set, R.id.tv_compilation_subscribe));
        AppHost.tap(set.findViewById(R.id.tv_compilation_subscribe));
        assertEquals(NotLoginActivity.class.getName(), AppHost.nextStarted(set).getComponent().getClassName());

        // A link to a set the server does not have: its message, and nothing to share or buy.
        AppHost.login("13800000503");
        // Set 9 is unknown to the server: the screen shows its message and an empty list.
        set = openSet(9);
        assertEquals("没有这个绘本套装", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppHost.items(set, R.id.recyclerView));
        // Share does nothing here: no share dialog appears and the screen stays open.
        AppHost.tap(set.findViewById(R.id.iv_buy_share));
        assertNull(AppHost.dialogWith(R.id.layout_share_wx));
        assertFalse(set.isFinishing());

        // A login the server no longer knows: no balance to compare, so no purchase.
        AppHost.login("13800000504").token = "expired";
        set = openSet(1);
        AppHost.tap(set.findViewById(R.id.tv_compilation_subscribe));
        // Neither the VIP nor the login screen is started.
        assertNull(shadowOf(set).getNextStartedActivity());
        assertFalse(set.isFinishing());
    }

    private static CollectionToBuyActivity openSet(int id) {
        CollectionToBuyActivity set = AppHost.open(CollectionToBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionToBuyActivity.class).putExtra("compilation_id", id));
        AppHost.settle();
        return set;
    }

    private static void assertOpened(CollectionToBuyActivity set, Class<?> player, int bookId) {
        // Consumes the next started intent, so consecutive calls check consecutive launches.
        Intent intent = AppHost.nextStarted(set);
        assertEquals(player.getName(), intent.getComponent().getClassName());
        assertEquals(bookId, intent.getIntExtra("bookid", 0));
    }
}
