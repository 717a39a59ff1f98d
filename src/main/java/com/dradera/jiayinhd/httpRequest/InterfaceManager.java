/*
 * Collects the server endpoint URLs and the integer request codes that go with them, plus three
 * static helpers that hand requests to the shared HttpClient. A caller picks a URL and passes it
 * with its request code and a Handler. It later receives the response as a Message whose what
 * equals that code, so the codes are how a Handler tells answers apart. Most URLs are the API base
 * plus a path name. Some end in a slash so a segment can be appended, and a few share and token
 * URLs are full literals.
 */
package com.dradera.jiayinhd.httpRequest;

import android.os.Handler;

import com.dradera.jiayinhd.entity.UserViewInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能介绍：所有接口的拼接 单独处理，url接口类
 */
public class InterfaceManager {
    public static final String TAG = "InterfaceManager";
    /**
     * Every INTERFACE_ constant built from this base appends its path name directly, so the
     * trailing slash must stay: the base plus "kids_index_banner" gives .../api/kids_index_banner.
     */
    public static final String INTERFACE_ADDRESS = "https://api-host.example/api/";

    public static final String INTERFACE_WXPAY_ADDRESS = "https://pay-host.example/api/";
    public static final String INTERFACE_KIDS_INDEX_BANNER = INTERFACE_ADDRESS + "kids_index_banner";
    public static final String INTERFACE_KIDS_INDEX_BANNER2 = INTERFACE_ADDRESS + "kids_index_banner2";
    public static final String INTERFACE_KIDS_HOT_RECOMMEND = INTERFACE_ADDRESS + "kids_hot_recommend";
    public static final String INTERFACE_KIDS_READON = INTERFACE_ADDRESS + "kids_readon";
    public static final String INTERFACE_KIDS_AUDIOBOOK = INTERFACE_ADDRESS + "kids_audiobook";
    public static final String INTERFACE_KIDS_BOOKINFO = INTERFACE_ADDRESS + "kids_bookinfo_hd";
    public static final String INTERFACE_KIDS_ALL_CATEGORY = INTERFACE_ADDRESS + "kids_all_category";
    /**
     * Ends in a slash, so a caller appends one more path segment before sending. The same holds
     * for the book, versionupdate, eliteinfo, sharelesson, sharecinfo and exchange URLs.
     */
    public static final String INTERFACE_KIDSHD_CHANNEL = INTERFACE_ADDRESS + "kidshd_channel/";


    public static final String INTERFACE_KIDSHD_BOOK = INTERFACE_ADDRESS + "kidshd_book/";
    public static final String INTERFACE_KIDSHD_VALIDSMS = INTERFACE_ADDRESS + "kidshd_validsms";
    public static final String INTERFACE_KIDSHD_JUSTREAD = INTERFACE_ADDRESS + "kidshd_justread";


    /**
     * Request codes come back as Message.what. Hex literals are not their decimal look-alikes, and
     * no two codes in this class share a value, which a new code must keep so replies on one
     * Handler stay apart.
     */
    public static final int REQUEST_KIDS_INDEX_BANNER = 0X0001;
    public static final int REQUEST_KIDS_INDEX_BANNER2 = 0X0006;
    public static final int REQUEST_KIDS_HOT_RECOMMEND = 0X0002;
    public static final int REQUEST_KIDS_READON = 0X0003;
    public static final int REQUEST_KIDS_AUDIOBOOK = 0X0004;
    public static final int REQUEST_KIDS_BOOKINFO = 0X0005;
    public static final int REQUEST_KIDS_ALL_CATEGORY = 0X0007;
    public static final int REQUEST_KIDSHD_CHANNEL = 0X0008;
    public static final int REQUEST_KIDSHD_BOOK = 0X0009;


    /**
     * 0X0029 is 41 and 0X0023 is 35, not 29 and 23.
     */
    public static final int REQUEST_KIDSHD_VALIDSMS = 0X0029;
    public static final int REQUEST_KIDSHD_JUSTREAD = 0X0023;

    public static final String INTERFACE_KIDS_PLAYLOG = INTERFACE_ADDRESS + "kids_playlog";
    /**
     * 0X0138 is 312 in decimal.
     */
    public static final int REQUEST_KIDS_PLAYLOG = 0X0138;

    //==========================pay================================
    //开通VIP
    public static final String INTERFACE_KIDS_WXVIP = INTERFACE_ADDRESS + "jiayin_wxvip";
    public static final String INTERFACE_KIDS_ALIPAY_VIP = INTERFACE_ADDRESS + "jiayin_alipay_vip";
    /**
     * The VIP codes 0X0033 and 0X0031 are 51 and 49.
     */
    public static final int REQUEST_KIDS_WXVIP = 0X0033;
    public static final int REQUEST_KIDS_ALIPAY_VIP = 0X0031;

    //==========================end================================


    //==========================order -start================================
    //支付请求
    public static final String INTERFACE_KIDS_WXPAY_PAY = INTERFACE_ADDRESS + "jiayin_wxpay";
    public static final String INTERFACE_KIDS_ALIPAY_PAY = INTERFACE_ADDRESS + "jiayin_alipay_pay";

    /**
     * 0X0044 is 68 and 0X0043 is 67; the decimal education codes further down run from 57 but
     * leave out 67 and 68.
     */
    public static final int REQUEST_KIDS_WXPAY_PAY = 0X0044;
    public static final int REQUEST_KIDS_ALIPAY_PAY = 0X0043;
    //==========================end================================


    //==========================validcode================================
    //获取验证码
    public static final String INTERFACE_GET_VALIDCODE = INTERFACE_ADDRESS + "jiayin_get_validcode";

    /**
     * 0X0144 is 324, clear of the decimal 306 and 313 used further down.
     */
    public static final int REQUEST_GET_VALIDCODE = 0X0144;

    //==========================end================================


    //==========================rest-pasword================================
    //重置密码
    public static final String INTERFACE_KIDS_RESET_PASSWORD = INTERFACE_ADDRESS + "kids_reset_password";

    public static final int REQUEST_KIDS_RESET_PASSWORD = 0X0148;
    //==========================end================================


    //==========================手机号登录密码通用登录接口================================
    //手机号登录密码通用登录接口
    public static final String INTERFACE_MOBILE_LOGIN = INTERFACE_ADDRESS + "mobile_login";

    public static final int REQUEST_MOBILE_LOGIN = 0X0145;

    //==========================end================================

    public static final String INTERFACE_KIDS_BINDUSER = INTERFACE_ADDRESS + "kids_binduser";

    public static final int REQUEST_KIDS_BINDUSER = 0X0143;

    /*登录接口*/
    /* 检查登陆状态 */
    public static final String INTERFACE_CHECK_LOGIN = INTERFACE_ADDRESS + "app_checklogin";
    /**
     * 0X0104 and 0X0105 are 260 and 261.
     */
    public static final int REQUEST_CHECK_LOGIN = 0X0104;
    /* 检查手机号是否已经注册 */
    public static final String INTERFACE_CHECK_MOBILE = INTERFACE_ADDRESS + "app_checkmobile";
    public static final int REQUEST_CHECK_MOBILE = 0X0105;

    //==========================end================================

    /*儿童接口*/
    /* 注册用户 */
    public static final String INTERFACE_KIDS_REGISTERSMS = INTERFACE_ADDRESS + "kids_registersms";
    public static final int REQUEST_KIDS_REGISTERSMS = 0X0126;

    /* 用邮箱注册用户 */
    public static final String INTERFACE_KIDS_REGISTEREMAIL = INTERFACE_ADDRESS + "kids_registeremail";
    public static final int REQUEST_KIDS_REGISTEREMAIL = 0X0127;

    /* 检查用户是否存在 */
    public static final String INTERFACE_KIDS_CHECKUSER = INTERFACE_ADDRESS + "kids_checkuser";
    public static final int REQUEST_KIDS_CHECKUSER = 0X0128;

    /* 获取儿童列表 */
    public static final String INTERFACE_KIDS_CHILDLIST = INTERFACE_ADDRESS + "kids_childlist";
    public static final int REQUEST_KIDS_CHILDLIST = 0X0125;

    /* 删除儿童 */
    public static final String INTERFACE_KIDS_DELETECHILD = INTERFACE_ADDRESS + "kids_deletechild";
    public static final int REQUEST_KIDS_DELETECHILD = 0X0115;

    /* 创建儿童 */
    public static final String INTERFACE_KIDS_CREATECHILD = INTERFACE_ADDRESS + "kids_createchild";
    public static final int REQUEST_KIDS_CREATECHILD = 0X0130;

    /* 报错接口 */
    public static final String INTERFACE_KIDS_ERROREPORT = INTERFACE_ADDRESS + "kids_errorreport";
    public static final int REQUEST_KIDS_ERROREPORT = 0X0118;

    /* 搜索分类 */
    public static final String INTERFACE_KIDS_SEARCH_CATEGORY = INTERFACE_ADDRESS + "kids_search_category";
    public static final int REQUEST_KIDS_SEARCH_CATEGORY = 0X0016;


    /* 儿童的用户信息 */
    public static final String INTERFACE_KIDS_USERINFO = INTERFACE_ADDRESS + "kids_userinfo";
    public static final int REQUEST_KIDS_USERINFO = 0X0028;

    // 我的收藏列表
    public static final String INTERFACE_KIDS_MYFAVLIST = INTERFACE_ADDRESS + "kids_myfavlist";
    public static final int REQUEST_KIDS_MYFAVLIST = 0X0021;

    /**
     * 单本专辑的分享
     */
    public static final String INTERFACE_KIDS_SHARE_BOOK = "http://api-host.example/callapp_jiayin?name=book&scheme_id=";

    /**
     * 合集分享
     */
    public static final String INTERFACE_KIDS_SHARE_COLLECTION_BOOK = "http://api-host.example/kidshd_callapp?name=compilation&scheme_id=";


    /*家音App接口*/
    /*
    常规性接口
     */
    //获取版本信息
    public static final String INTERFACE_KIDSHD_VERSIONUPDATE = INTERFACE_ADDRESS + "jiayin_versionupdate/";
    public static final String INTERFACE_KIDS_BOOKFAV = INTERFACE_ADDRESS + "kids_bookfav";
    public static final String INTERFACE_KIDSHD_MYFAV = INTERFACE_ADDRESS + "kidshd_myfav";
    //切换儿童页面
    public static final String INTERFACE_KIDSHD_CHILDLIST = INTERFACE_ADDRESS + "kidshd_childlist";
    public static final String INTERFACE_KIDSHD_CHILDINFO = INTERFACE_ADDRESS + "kidshd_childinfo";
    public static final String INTERFACE_KIDSHD_CHILDBOOKLIST = INTERFACE_ADDRESS + "kidshd_childbooklist";

    public static final String INTERFACE_KIDSHD_SAVEINFO = INTERFACE_ADDRESS + "kidshd_saveinfo";
    public static final String INTERFACE_KIDSHD_KIDSINFO = INTERFACE_ADDRESS + "kidshd_kidsinfo";
    public static final String INTERFACE_KIDSHD_ELITEINFO = INTERFACE_ADDRESS + "kidshd_eliteinfo/";
    public static final String INTERFACE_KIDSHD_SPECIAL = INTERFACE_ADDRESS + "kidshd_special";

    public static final int REQUEST_KIDSHD_SAVEINFO = 0X0024;
    public static final int REQUEST_KIDSHD_KIDSINFO = 0X0010;
    public static final int REQUEST_KIDS_BOOKFAV = 0X0020;
    public static final int REQUEST_KIDSHD_ELITEINFO = 0X0011;

    /**
     * The PIC and AUDIO variants of eliteinfo have no URL of their own here. HttpClient only
     * echoes the key back, so one endpoint can be sent under several codes.
     */
    public static final int REQUEST_KIDSHD_ELITEINFO_PIC = 0X0012;
    public static final int REQUEST_KIDSHD_ELITEINFO_AUDIO = 0X0013;
    public static final int REQUEST_KIDSHD_MYFAV = 0X0015;

    public static final int REQUEST_KIDSHD_CHILDLIST = 0X0026;
    public static final int REQUEST_KIDSHD_CHILDINFO = 0X0025;
    public static final int REQUEST_KIDSHD_SPECIAL = 0X0014;

    public static final int REQUEST_KIDSHD_CHILDBOOKLIST = 0X0027;


    /* 搜索单词 */
    public static final String INTERFACE_KIDSHD_SEARCH_WORD = INTERFACE_ADDRESS + "kidshd_search_word";
    public static final int REQUEST_KIDSHD_SEARCH_WORD = 0X0022;

    /* 搜索结果 */
    public static final String INTERFACE_KIDSHD_SEARCH_RESULT = INTERFACE_ADDRESS + "kidshd_search";
    public static final int REQUEST_KIDSHD_SEARCH_RESULT = 0X0017;

    /**
     * Same pattern for search results: 0X0018 and 0X0019 are codes with no separate URL.
     */
    public static final int REQUEST_KIDSHD_SEARCH_RESULT_PIC = 0X0018;

    public static final int REQUEST_KIDSHD_SEARCH_RESULT_AUDIO = 0X0019;
    /**
     * bind phone
     */
    public static final String INTERFACE_KIDSHD_BIND_PHONE = INTERFACE_ADDRESS + "kidshd_bind_phone";
    /**
     * Lowercase 0x0030 is still hex, so its value is 48.
     */
    public static final int REQUEST_KIDSHD_BIND_PHONE = 0x0030;

    //更新app的版本
    public static final int REQUEST_KIDSHD_VERSIONUPDATE = 0X0032;

    /*
优质教学提高训练数据
 */
public static final String INTERFACE_EDU_ELITEBOOK = INTERFACE_ADDRESS + "edu_elitebook";
    /**
     * The education endpoints in this group are paired with decimal codes rather than hex ones.
     */
    public static final String INTERFACE_EDU_LESSON_LIST = INTERFACE_ADDRESS + "edu_lessonlist";
    public static final String INTERFACE_EDU_CLASS_LIST = INTERFACE_ADDRESS + "edu_classlist";
    public static final String INTERFACE_EDU_BUY_CLASS = INTERFACE_ADDRESS + "edu_buyclass";
    public static final String INTERFACE_EDU_BUY_LESSON = INTERFACE_ADDRESS + "edu_buylesson";
    public static final String INTERFACE_EDU_TODAYLESSON = INTERFACE_ADDRESS + "edu_todaylesson";
    public static final String INTERFACE_EDU_MYPAYEDCLASS= INTERFACE_ADDRESS + "edu_mypayedclass";
    public static final String INTERFACE_EDU_MYPAYEDCLASSLIST = INTERFACE_ADDRESS + "edu_mypayedclasslist";
    public static final String INTERFACE_EDU_SAVELOG = INTERFACE_ADDRESS + "edu_savelog";
    public static final String INTERFACE_EDU_MYCLASSLIST = INTERFACE_ADDRESS + "edu_myclasslist";
    public static final String INTERFACE_EDU_JIAYIN_TAGS = INTERFACE_ADDRESS + "jiayin_tags";
    public static final String INTERFACE_JIAYIN_SHARE_LESSON_INFO = INTERFACE_ADDRESS + "jiayin_sharelesson/";
    /**
     * Unlike the other share URLs, this one already carries scheme_id=2, and it uses http instead
     * of the https base.
     */
    public static final String INTERFACE_JIAYIN_SHARE_LESSON = "http://api-host.example/callapp_jiayin?name=lesson&scheme_id=2";

    /**
     * These are decimal codes: 69, for example, sits next to hex 0X0044, which is 68, without
     * clashing.
     */
    public static final int REQUEST_EDU_ELITEBOOK =69;
    public static final int REQUEST_EDU_LESSON_LIST =64;
    public static final int REQUEST_EDU_CLASS_LIST =57;
    public static final int REQUEST_EDU_BUY_CLASS =65;
    public static final int REQUEST_EDU_BUY_LESSON =66;
    public static final int REQUEST_EDU_TODAYLESSON =80;
    public static final int REQUEST_EDU_MYPAYEDCLASS =71;
    public static final int REQUEST_EDU_MYPAYEDCLASSLIST =72;
    public static final int REQUEST_EDU_SAVELOG =73;
    public static final int REQUEST_EDU_MYCLASSLIST =70;
    public static final int REQUEST_EDU_JIAYIN_TAGS =81;
    public static final int REQUEST_JIAYIN_SHARE_LESSON_INFO =82;



    //kids app
//    应用内购买合集接口
    public static final String INTERFACE_APP_BUY_COMPILATION = INTERFACE_ADDRESS + "app_buycompilation";
    public static final String INTERFACE_APP_COMPILATION_INFO = INTERFACE_ADDRESS + "app_compilationinfo";
    public static final int REQUEST_APP_BUY_COMPILATION = 53;
    public static final int REQUEST_APP_COMPILATION_INFO = 52;
//获取token接口
    public static final String INTERFACE_RTM_TOKEN = "https://api-host.example/rtm_token.php?user=demo_user";
    public static final int REQUEST_RTM_TOKEN = 56;


    //    sharecompilation
    public static final String INTERFACE_APP_SHARECINFO = INTERFACE_ADDRESS + "app_sharecinfo/";
    public static final int REQUEST_APP_SHARECINFO = 54;

//Card Exchange
    public static final String INTERFACE_APP_CARD_EXCHANGE = INTERFACE_ADDRESS + "exchange/";

    public static final int REQUEST_APP_CARD_EXCHANGE= 55;

//check email
    public static final String INTERFACE_APP_CHECKEMAIL = INTERFACE_ADDRESS + "app_checkEmail";
    /**
     * 306 is close to 0X0130, which is 304, but distinct.
     */
    public static final int REQUEST_APP_CHECKEMAIL= 306;


//    save user
public static final String INTERFACE_APP_SAVEUSER = INTERFACE_ADDRESS + "app_saveuser";
    /**
     * 313 is one above 0X0138, which is 312.
     */
    public static final int REQUEST_APP_SAVEUSER= 313;


    /**
     * Forwards to the shared HttpClient. The reply reaches mHandler as a Message with what set to
     * key, and only after a 200 with a non-empty body.
     */
    public static void executeHttpGetRequest(final Handler mHandler, final String url, final int key) {
        HttpClient.getInstance().getHttpRequestGet(mHandler, url, key);
    }

    /**
     * HttpClient's gson serializes the map into a JSON request body before sending.
     */
    public static void executeHttpPostRequest(final Handler mHandler, final String url, final Map<String, Object> map, final int key) {
        HttpClient.getInstance().getHttpRequestPost(mHandler, url, map, key);
    }

    /**
     * Sends nothing when PicList is null or empty. The map must carry the seven form fields
     * HttpClient reads, with user_id as an Integer.
     */
    public static void submitUserFeedback(final Handler mHandler, final String url, final ArrayList<UserViewInfo> PicList, final Map<String, Object> map, final int key){
        HttpClient.getInstance().submitUserFeedback(mHandler, url, PicList,map, key);

    }

}
