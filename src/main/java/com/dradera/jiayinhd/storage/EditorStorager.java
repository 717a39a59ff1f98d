/*
 * Connects IStorage objects to private SharedPreferences files. Each call opens the file named by
 * the storage's identifier and passes it to the storage's ser, unSer or del method. A null storage
 * or a null identifier makes the call do nothing, and every getInstance call builds a new object
 * around the given context.
 */
package com.dradera.jiayinhd.storage;

import android.content.Context;

public class EditorStorager {
   Context mContext;

    public static EditorStorager getInstance(Context activity) {
        return new EditorStorager(activity);
    }

    private EditorStorager(Context activity) {
        mContext = activity;
    }

    public void loadStorage(IStorage storage) {
        if (storage != null && storage.getIdentifer() != null) {
            storage.unSer(mContext.getSharedPreferences(storage.getIdentifer(), Context.MODE_PRIVATE));
        }
    }



    public void clear() {
    }

    public void updateStorage(IStorage storage) {
        if (storage != null && storage.getIdentifer() != null) {
            storage.ser(mContext.getSharedPreferences(storage.getIdentifer(), Context.MODE_PRIVATE));
        }
    }

    public void deleteStroage(IStorage mIstorage) {
        if (mIstorage != null && mIstorage.getIdentifer() != null) {
            mIstorage.del(mContext.getSharedPreferences(mIstorage.getIdentifer(), Context.MODE_PRIVATE));
        }
    }
}
