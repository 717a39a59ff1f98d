package com.dradera.jiayinhd.utils;

import android.app.Activity;

import com.tincent.android.utils.TXToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Web-page sharing through the Umeng share SDK. The SDK is not part of this build: its stand-in
 * (com.umeng.socialize) has no share action and never completes a platform sign-in, so nothing can
 * be shared. The callers get no result back, so the user is told here.
 */
public class UMShareUtils {

    public static void shareWeb(Activity activity, String url, String title, String desc, String imageUrl,
                                SHARE_MEDIA platform) {
        TXToastUtil.getInstatnce().showMessage("当前版本不支持分享");
    }
}
