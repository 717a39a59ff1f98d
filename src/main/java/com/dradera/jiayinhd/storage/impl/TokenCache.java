/*
 * Holds one token string saved through the IStorage methods, using TAG from BasicStorage both as
 * the preferences file name and as the key inside it. getLoginCache constructs an instance and
 * calls the inherited load before returning it.
 */
package com.dradera.jiayinhd.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradera.jiayinhd.storage.BasicStorage;

public class TokenCache extends BasicStorage {

    private String token;

    public static TokenCache getLoginCache(Context mActivity) {
        final TokenCache editorCache = new TokenCache(mActivity);
        editorCache.load();
        return editorCache;
    }

    public TokenCache(Context activity) {
        super(activity);
    }

    @Override
    public void ser(SharedPreferences s) {
        // commit writes synchronously and returns only after the value is stored.
        s.edit().putString(TAG, token).commit();
    }

    @Override
    public void unSer(SharedPreferences s) {
        // A missing key yields an empty string, not null.
        token = s.getString(TAG,"");
    }

    @Override
    public void del(SharedPreferences s) {
        s.edit().remove(TAG).commit();
    }

    @Override
    public String getIdentifer() {
        return TAG;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
