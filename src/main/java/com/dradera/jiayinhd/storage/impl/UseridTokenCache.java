/*
 * Saves a UseridTokenBean as a JSON string through the IStorage methods, using TAG from
 * BasicStorage as both the preferences file name and the key. getUseridTokenCache constructs an
 * instance and calls the inherited load before returning it. JsonHelper converts the bean to text
 * in ser and back in unSer.
 */
package com.dradera.jiayinhd.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradera.jiayinhd.entity.UseridTokenBean;
import com.dradera.jiayinhd.storage.BasicStorage;
import com.dradera.jiayinhd.utils.JsonHelper;

/**
 * token
 */
public class UseridTokenCache extends BasicStorage {

    public UseridTokenBean useridTokenBean;

    public static UseridTokenCache getUseridTokenCache(Context mActivity) {
        final UseridTokenCache editorCache = new UseridTokenCache(mActivity);
        editorCache.load();
        return editorCache;
    }

    public UseridTokenCache(Context activity) {
        super(activity);
    }

    @Override
    public void ser(SharedPreferences s) {
        s.edit().putString(TAG, JsonHelper.toJson(useridTokenBean)).commit();
    }

    @Override
    public void unSer(SharedPreferences s) {
        // With no stored value, the empty string goes to JsonHelper.parseObject, so the resulting
        // bean depends on that helper.
        useridTokenBean = JsonHelper.parseObject(s.getString(TAG, ""), UseridTokenBean.class);
    }

    @Override
    public void del(SharedPreferences s) {
        s.edit().remove(TAG).commit();
    }

    @Override
    public String getIdentifer() {
        return TAG;
    }

    public UseridTokenBean getDataBean() {
        return useridTokenBean;
    }

    public void setDataBean(UseridTokenBean dataBean) {
        this.useridTokenBean = dataBean;
    }

}
