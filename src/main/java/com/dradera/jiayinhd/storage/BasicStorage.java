package com.dradera.jiayinhd.storage;

import android.content.Context;

/**
 * Base of the SharedPreferences caches. TAG names both the file and the key, so it defaults to
 * the subclass's class name and every subclass gets its own file.
 */
public abstract class BasicStorage implements IStorage {

    protected String TAG;
    protected Context mContext;

    public BasicStorage(Context context) {
        mContext = context;
        TAG = getClass().getName();
    }

    public void load() {
        EditorStorager.getInstance(mContext).loadStorage(this);
    }

    public void save() {
        EditorStorager.getInstance(mContext).updateStorage(this);
    }

    public void del() {
        EditorStorager.getInstance(mContext).deleteStroage(this);
    }
}
