/*
 * Runs Alipay payment and authorization for one Activity, each on a new background thread. pay
 * passes the SDK's result map to AliPayResult. Any status other than "9000" is reported to the
 * exception monitor. The result is then sent back through the LifeCycleHandler as message what=1.
 * auth wraps its result in AuthResult and posts it on RxBus with code 135426 instead of using a
 * handler.
 */
package com.ralbenor.platformsdk.logic.core.alipay;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.LifeCycleHandler;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Map;

public class AliPay {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both SDK tasks are created from this Activity on worker threads, so it is held for as long
     * as this object lives.
     */
    Activity activity;

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * handler must be non-null, because the worker thread calls it without a check.
     */
    public void pay(final String alipayInfo, final LifeCycleHandler handler) {
        if (PatchProxy.proxy(new Object[]{alipayInfo, handler}, this, changeQuickRedirect, false, 30155, new Class[]{String.class, LifeCycleHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        Runnable payRunnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30159, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                PayTask alipay = new PayTask(activity);
                //调用是否支付并等待支付结果，如果调用成功，则处理支付结果
                Map<String, String> result = alipay.payV2(alipayInfo, true);
                // A null result map would leave every field of payResult null.
                AliPayResult payResult = new AliPayResult(result);
                Logger2.log("AliPay","payResult-->" + payResult );
                // TextUtils.equals is null-tolerant, so a missing status is reported as a failure
                // too.
                if(!TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ParamsMap paramsMap = new ParamsMap();
                    paramsMap.putParamsWithNotNull("pay_method", "支付宝支付");
                    ExceptionMonitorTrack.trackException("ZLJ_PayFailed", activity, "支付宝支付页面", payResult.toString(), paramsMap);
                }

                // Receivers must match what == 1 and cast obj to AliPayResult.
                Message msg = new Message();
                msg.obj = payResult;
                msg.what = 1;
                // Delivery goes through sendMessageOnResume instead of a plain send.
                handler.sendMessageOnResume(msg);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts its own thread, so overlapping pay calls are not serialized.
        payThread.start();
    }

    public void auth(final String authSign) {
        if (PatchProxy.proxy(new Object[]{authSign}, this, changeQuickRedirect, false, 30156, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null sign returns before any thread starts, so no RxBus event with code 135426 is
        // posted for that call.
        if (authSign == null) return;
        Runnable payRunnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30160, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(authSign, true);
                AuthResult authResult = new AuthResult(result, true);
                Logger2.log("AliPay","authResult-->" + authResult );
                RxBusEvent rxBusEvent = new RxBusEvent();
                rxBusEvent.data = authResult;
                // Subscribers tell this result apart from other bus events only by this code.
                rxBusEvent.code = 135426;
                // The event is posted from the worker thread.
                RxBus.post(rxBusEvent);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
        // 必须异步调用
        Thread authThread = new Thread(payRunnable);
        // As with pay, every auth call gets a fresh thread.
        authThread.start();
    }

}
