// Stand-in for the Alipay and WeChat Pay SDKs (billing is not rebuilt): it takes an order and
// always answers that it was not paid (cancelled). Nothing in the app, its settings or its data
// can make it answer otherwise.
package com.payment.stub;

public final class PaymentService {

    /**
     * Answer given instead of "not paid" when non-null. Package-private: only test code placed in
     * this package can set it.
     */
    static Boolean testAnswer;

    private PaymentService() {
    }

    /**
     * Alipay: pays the signed order string. Blocks like the SDK call, so call it off the main
     * thread. Returns true only if the order was paid.
     */
    public static boolean alipay(String orderInfo) {
        return answer();
    }

    /**
     * WeChat Pay: sends the pay request of an app registered under registeredAppId. Returns true
     * only if the order was paid.
     */
    public static boolean wechatPay(String registeredAppId, String appId, String partnerId, String prepayId,
                                    String packageValue, String nonceStr, String timeStamp, String sign) {
        return answer();
    }

    private static boolean answer() {
        return Boolean.TRUE.equals(testAnswer);
    }
}
