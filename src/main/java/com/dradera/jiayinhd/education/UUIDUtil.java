/*
 * Supplies a stable device identifier, created once as a random UUID and kept in preferences.
 */
package com.dradera.jiayinhd.education;

import android.text.TextUtils;

import com.classroomtool.Base.PreferenceManager;

import java.util.UUID;

public class UUIDUtil {

    private static final String KEY_SP = "uuid";

    public static String getUUID(){
        String sp = (String) PreferenceManager.get(KEY_SP, "");
        // A missing or empty stored value triggers generation, so later calls return the saved
        // string.
        if(TextUtils.isEmpty(sp)){
            UUID uuid = UUID.randomUUID();
            sp =  uuid.toString();
            PreferenceManager.put(KEY_SP, sp);
        }
        return sp;
    }
}
