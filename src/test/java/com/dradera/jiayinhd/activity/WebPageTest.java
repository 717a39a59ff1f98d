/*
 * Launches home, turns its ViewPager to the second page and taps the first cell of that page's
 * grid. It checks that MyWebViewActivity is started with "isHomeVip" and a URL under the test
 * server's base. It then builds that screen to check its title and the URL its WebView loaded, and
 * fetches the same URL over HTTP to check the page text.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the home's VIP exchange entry opens the page the server serves. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void vipExchangeEntryShowsTheServersPage() throws Exception {
        HomeActivity home = AppHost.launchHome(null).get();
        ViewPager strip = home.findViewById(R.id.viewPager);
        // false turns the page without animation, so no smooth scroll has to run before the pages
        // exist.
        strip.setCurrentItem(1, false);
        // The wait ends only when both pages exist and the second page's grid has two cells, since
        // the tap below needs child 0 laid out.
        AppHost.pumpUntil("the second strip page", () -> strip.getChildCount() == 2 && ((GridView) strip.getChildAt(1)).getChildCount() == 2);
        AppHost.tap(((GridView) strip.getChildAt(1)).getChildAt(0));
        Intent open = HomeBrowseTest.assertOpened(home, MyWebViewActivity.class, "isHomeVip", true);
        String url = open.getStringExtra("webViewUrl");
        // The URL must be the server's base plus the exchange path exactly.
        assertEquals(AppHost.start().base() + "/page/vip-exchange", url);

        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, open).setup().get();
        assertEquals("VIP兑换", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        // The shadow WebView only records the URL; it does not fetch it.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            // The "\A" delimiter makes next return the whole body as one token, which is then
            // searched for the expected text.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("输入兑换卡的卡号和密码"));
        }
    }
}
