package com.dradera.jiayinhd.utils.payUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dradera.jiayinhd.MusicApp;
import com.dradera.jiayinhd.activity.OpenVipStatusActivity;
import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.payment.stub.PaymentService;
import com.tincent.android.utils.TXToastUtil;

/**
 * Hands orders to the payment SDKs off the main thread and reports the results on it.
 * <ul>
 * <li>Alipay: the result goes to the listener held when it arrives (callers set it right after
 * AliPay), which is then released.</li>
 * <li>WeChat: no listener is set on that path, so the result is shown here, as the WeChat result
 * screen would: the status screen for {@link Constant#vipType} when paid (a VIP plan also turns
 * VIP on), a toast otherwise.</li>
 * </ul>
 */
public class PayHelper {
    private static PayHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPayListener listener;

    private PayHelper() {
    }

    public static synchronized PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void setIPayListener(IPayListener listener) {
        this.listener = listener;
    }

    public void AliPay(Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean paid = PaymentService.alipay(orderInfo);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        IPayListener l = listener;
                        listener = null;
                        if (l == null) {
                            return;
                        }
                        if (paid) {
                            l.onSuccess();
                        } else {
                            l.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    public void WxPay(final WxPayBean.PayInfoBean payInfo) {
        final int vipType = Constant.vipType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean paid = payInfo != null && PaymentService.wechatPay(Constant.WX_APPID, payInfo.getAppid(),
                        payInfo.getPartnerid(), payInfo.getPrepayid(), payInfo.getPackageValue(),
                        payInfo.getNoncestr(), payInfo.getTimestamp(), payInfo.getSign());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Context context = MusicApp.getAppContext();
                        if (paid && vipType != 3) {
                            HttpConstant.USER_IS_OPEN_VIP = true;
                        }
                        if (paid && context != null) {
                            context.startActivity(new Intent(context, OpenVipStatusActivity.class)
                                    .putExtra("vipType", vipType)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else if (!paid) {
                            TXToastUtil.getInstatnce().showMessage("支付失败!");
                        }
                    }
                });
            }
        }).start();
    }
}
