package com.dradera.jiayinhd.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dradera.jiayinhd.MusicApp;
import com.dradera.jiayinhd.entity.LoginBean;
import com.dradera.jiayinhd.entity.UseridTokenBean;
import com.dradera.jiayinhd.event.LoginEvent;
import com.dradera.jiayinhd.storage.impl.TokenCache;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

public class UIUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Logged in when a user id/token bean is stored.
     */
    public static boolean isLogin(Context context) {
        return UseridTokenCache.getUseridTokenCache(context).getDataBean() != null;
    }

    /**
     * True for null, an empty or blank text, an empty collection or map; any other object is not
     * empty.
     */
    public static boolean isNullOrEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return TextUtils.isEmpty(o.toString().trim());
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        return false;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13..19.
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean checkEmaile(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * Masks the middle four digits of a phone number (13812345678 -> 138****5678). Shorter texts
     * are returned as they are.
     */
    public static String settingphone(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        int start = (phone.length() - 4) / 2;
        return phone.substring(0, start) + "****" + phone.substring(start + 4);
    }

    public static void saveToken(String token) {
        TokenCache cache = TokenCache.getLoginCache(MusicApp.getAppContext());
        cache.setToken(token);
        cache.save();
    }

    /** Keeps a login as PhoneAuthCodeLoginActivity does (token and user id), then tells the screens. */
    public static void keepLogin(Context context, LoginBean.UserInfoBean user) {
        saveToken(user.getApptoken());
        UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(context);
        UseridTokenBean data = new UseridTokenBean();
        data.setUserid(user.getUser_id());
        data.setApptoken(user.getApptoken());
        cache.setDataBean(data);
        cache.save();
        EventBus.getDefault().post(new LoginEvent(true));
    }

    public static boolean hasApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenHeights(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True if the text is a JSON object or array (a server reply), false for any other text
     * (e.g. a pay order string).
     */
    public static boolean getJSONType(String text) {
        if (TextUtils.isEmpty(text)) return false;
        try {
            Object value = new JSONTokener(text.trim()).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * "mm:ss" or "hh:mm:ss" to milliseconds.
     */
    public static long durationToMS(String duration) {
        return durationToSecond(duration) * 1000L;
    }

    /**
     * "mm:ss" or "hh:mm:ss" to seconds; an empty text is 0.
     */
    public static long durationToSecond(String duration) {
        if (TextUtils.isEmpty(duration)) return 0;
        long seconds = 0;
        for (String part : duration.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }
}
