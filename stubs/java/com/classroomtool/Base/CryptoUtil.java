// Stand-in for the classroomtool library (Agora education helpers, not served by any registry): builds HTTP Basic authorization values.
package com.classroomtool.Base;

import android.util.Base64;

import java.nio.charset.Charset;

public class CryptoUtil {
    private CryptoUtil() {
    }

    /** "key:secret" -> "Basic a2V5OnNlY3JldA==". */
    public static String getAuth(String credentials) {
        return "Basic " + Base64.encodeToString(credentials.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
