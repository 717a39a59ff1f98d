package com.dradera.jiayinhd.storage;

import android.content.Context;

import com.dradera.jiayinhd.entity.UseridTokenBean;
import com.dradera.jiayinhd.storage.impl.TokenCache;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginIsKeptAcrossRestartAndClearedOnLogout() {
        assertFalse(UIUtils.isLogin(context));

        // As PhoneAuthCodeLoginActivity keeps a login.
        UIUtils.saveToken("token-42");
        UseridTokenBean bean = new UseridTokenBean();
        bean.setUserid(42);
        bean.setApptoken("token-42");
        UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(context);
        cache.setDataBean(bean);
        cache.save();

        // A restart reads both caches afresh from their own files.
        UseridTokenCache reloaded = UseridTokenCache.getUseridTokenCache(context);
        assertEquals(42, reloaded.getDataBean().getUserid());
        assertEquals("token-42", reloaded.getDataBean().getApptoken());
        assertEquals("token-42", TokenCache.getLoginCache(context).getToken());
        assertTrue(UIUtils.isLogin(context));

        // As SystemSettingActivity.logOut() does it.
        reloaded.del();
        TokenCache.getLoginCache(context).del();
        assertNull(UseridTokenCache.getUseridTokenCache(context).getDataBean());
        assertEquals("", TokenCache.getLoginCache(context).getToken());
        assertFalse(UIUtils.isLogin(context));
    }

    @Test
    public void eachCacheKeepsItsOwnFile() {
        UIUtils.saveToken("only-the-token");
        // The token alone is no login, and deleting the user cache leaves the token.
        assertNull(UseridTokenCache.getUseridTokenCache(context).getDataBean());
        UseridTokenCache.getUseridTokenCache(context).del();
        assertEquals("only-the-token", TokenCache.getLoginCache(context).getToken());
    }
}
