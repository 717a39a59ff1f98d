/*
 * Checks the VIP offer that home shows at launch. In the first test a logged-in non-VIP user gets
 * the offer, and tapping it starts OpenVipActivity. In the second test the saved token no longer
 * matches, and the test expects no offer and the VIP flag left as it was.
 * HttpConstant.USER_IS_OPEN_VIP is static, so it is reset after each test.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.UseridTokenBean;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J5: a logged-in user who is not VIP is offered VIP at the start. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipPromptTest {

    @After
    public void reset() {
        // The static flag outlives a test, and the second test sets it to true, so it is put back
        // to false here.
        HttpConstant.USER_IS_OPEN_VIP = false;
    }

    @Test
    public void nonVipUserIsOfferedVip() {
        AppHost.login("13800000005");
        HomeActivity home = AppHost.launchHome(null).get();
        // The offer depends on a server answer, so the test pumps until the dialog shows instead
        // of checking at once.
        AppHost.pumpUntil("the VIP offer", () -> openVipOffer() != null);
        assertFalse(HttpConstant.USER_IS_OPEN_VIP);
        AppHost.tap(openVipOffer().findViewById(R.id.view_open_vip));
        assertEquals(OpenVipActivity.class.getName(), AppHost.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void loginTheServerNoLongerKnowsIsLeftAlone() {
        AppHost.login("13800000006");
        // Only the app token of the saved login is overwritten and then saved; the user id stays,
        // so home launches with a token the server refuses.
        UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication());
        UseridTokenBean stale = cache.getDataBean();
        stale.setApptoken("expired");
        cache.setDataBean(stale);
        cache.save();
        // Set to true first, so the later assert shows that home did not change the flag after the
        // refused request.
        HttpConstant.USER_IS_OPEN_VIP = true;

        HomeActivity home = AppHost.launchHome(null).get();
        assertNull(openVipOffer());
        assertTrue(HttpConstant.USER_IS_OPEN_VIP);
        // The refused login must not close home.
        assertFalse(home.isFinishing());
    }

    /**
     * Returns the first shown dialog that is still showing and holds view_open_vip, or null when
     * there is none; both the pump and assertNull rely on that null.
     */
    private static Dialog openVipOffer() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.view_open_vip) != null) {
                return d;
            }
        }
        return null;
    }
}
