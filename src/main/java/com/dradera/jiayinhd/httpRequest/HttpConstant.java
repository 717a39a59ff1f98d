/*
 * Shared response-code constants, plus mutable static state for VIP status and the current child's
 * id and avatar, which start empty.
 */
package com.dradera.jiayinhd.httpRequest;

public class HttpConstant {
    public static final int NET_BACK_CODE_200 = 200;
    public static final int NET_BACK_CODE_1 = 1;

    public static boolean USER_IS_OPEN_VIP = false; //用户是否开通VIP
    public static String CURRENT_KIDSID = "";
    public static String CURRENT_KIDSID_AVATAR = "";
}
