package com.dradera.jiayinhd.storage;

import android.content.SharedPreferences;

/**
 * Contract for objects that write, read and remove their own data in the SharedPreferences file
 * named by getIdentifer.
 */
public interface IStorage {
    /**
     * 本地存储
     */
    public void ser(SharedPreferences s);

    /**
     * 本地获取
     */
    public void unSer(SharedPreferences s);

    /**
     * 删除
     */
    public void del(SharedPreferences s);

    /**
     * 标识符
     */
    public String getIdentifer();

}
