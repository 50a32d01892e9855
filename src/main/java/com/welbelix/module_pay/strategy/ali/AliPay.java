/*
 * Alipay payment strategy. pay starts a new thread that runs the SDK's payV2 with the static
 * orderInfo. Result status 9000 is mapped to paySuccess, and any other status to payFail with the
 * raw result map as text. The listener is called on that worker thread, not on the caller's
 * thread.
 */
package com.welbelix.module_pay.strategy.ali;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.welbelix.module_pay.IPayInterface;
import com.welbelix.module_pay.listener.IPayResultListener;

import java.util.Map;

public class AliPay implements IPayInterface {
    private static String orderInfo;

    @Override
    public void pay(Activity mActivity, IPayResultListener listener) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                PayResult payResult = new PayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (listener != null) {
                        listener.paySuccess();
                    }
                } else if (listener != null) {
                    listener.payFail(result.toString());
                }
            }
        };

        // Each pay call starts its own thread, so the SDK call never blocks the caller.
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
}
