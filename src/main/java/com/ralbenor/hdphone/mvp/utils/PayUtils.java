/*
 * Starts payments through several channels and reports their outcomes. pay routes a web page's
 * request either to UnionPay (subproperty subtype 1) or to Alipay. Alipay runs on a background
 * thread and posts its result on RxBus. JD results reach the page's CompletionHandler as a
 * JsResultInfo string, and every JD failure path goes through notifyPayFailed. WeChat requests are
 * built from either a PayInfoBean or a JsNativePayInfo and sent through the given IWXAPI, and FQL
 * instalment results go to an FqlPayListener.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.ralbenor.hdphone.R;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNativePayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.SubProperty;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayResult;
import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welbelix.module_pay.listener.IPayResultListener;
import com.welbelix.module_pay.master.ZljPayManager;
import com.welbelix.module_pay.strategy.jd.JdPay;
import com.welbelix.module_pay.strategy.jd.JdPayInfo;

import java.util.Map;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 支付工具类
 */

public class PayUtils {
    /**
     * Tag for the JD pay callback debug logs.
     */
    public static String debugTag = "PayUtils_debug";

    /**
     * Hands the order string to the UnionPay plugin with a fixed channel code; this method returns
     * no result.
     */
    private static void startUnionPay(Activity activity, String orderInfo) {
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "04";
        request.payData = orderInfo;
        UnifyPayPlugin.getInstance(activity).sendPayRequest(request);
    }

    /**
     * A non-null subproperty takes precedence, so the sign goes to Alipay only when subproperty is
     * absent.
     */
    public static void pay(final Activity activity, JsNativePayInfo nativePayInfo){
        if ( nativePayInfo.getSubproperty() != null ) {
            paySubProperty(activity, nativePayInfo.getSubproperty());
        } else {
            payAlipay(activity, nativePayInfo.getSign());
        }
    }

    private static void paySubProperty(Activity activity, SubProperty subProperty) {
        // Only subtype 1 with isNull() false starts UnionPay; every other case shows the
        // undefined-pay-type toast and pays nothing.
        if ( (subProperty.isNull() == false) && (1 == subProperty.getSubtype()) ) {
            startUnionPay(activity, subProperty.getSubparameter());
        } else {
            new Toast2Utils(activity, R.layout.toast2_layout, "未定义的支付类型").show();
        }
    }

    /**
     * Returns at once. The outcome arrives later as an RxBusEvent with code 12289 whose data is
     * the AliPayResult, so callers must be subscribed on RxBus to see it.
     */
    public static void payAlipay(final Activity activity, final String signInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            // 支付是阻塞调用,必须要在异步线程中操作
            Map<String, String> result = alipay.payV2(signInfo, true);
            AliPayResult aliPayResult = new AliPayResult(result);
            RxBusEvent event = new RxBusEvent();
            event.data = aliPayResult;
            event.code = 12289;
            RxBus.post(event);
        };

        new Thread(payRunnable).start();
    }

    public static void payJd(Activity activity, JsNativePayInfo jdPayInfoBean, CompletionHandler handler) {
        // An empty bean or a missing activity fails immediately through the handler.
        if (BeanUtils.isEmpty(jdPayInfoBean) || (null == activity)) {
            notifyPayFailed(handler);

            return;
        }

        String appId = jdPayInfoBean.getApp_id();
        String merchantId = jdPayInfoBean.getMerchantId();
        String orderId = jdPayInfoBean.getOrderId();
        String signData = jdPayInfoBean.getSignData();
        // Only these two app ids are accepted; any other id, like an empty app id or merchant id,
        // is reported as a failure.
        boolean idAvailable = TextUtils.equals(appId, "YOUR_JD_APP_ID_1") || TextUtils.equals(appId, "YOUR_JD_APP_ID_2");

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(merchantId) || idAvailable == false) {
            notifyPayFailed(handler);

            return;
        }

        // When closeJdPayV2 is set, the JDPayAuthor path is used and the handler is never
        // completed here.
        if (jdPayInfoBean.isCloseJdPayV2() == true) {
            new JDPayAuthor().author(activity, orderId, merchantId, appId, signData, null);

            return;
        }

        // Otherwise signData is passed as the token of a JdPayInfo and paid through ZljPayManager,
        // whose callbacks complete the handler.
        JdPayInfo jdPayInfo = new JdPayInfo.Builder()
                .setOrderNo(orderId)
                .setAppId(appId)
                .setMerchantNo(merchantId)
                .setToken(signData)
                .setReturnUrl(null)
                .build();
        JdPay jdPay = new JdPay(jdPayInfo);

        ZljPayManager.getInstance().setPayInterface(jdPay).pay(activity, new IPayResultListener() {

            @Override
            public void paySuccess() {
                Logger2.debug(debugTag, "jdPay paySuccess");

                JsResultInfo jsResultInfo = new JsResultInfo();
                // Status code 1 marks success for the page; notifyPayFailed uses 0.
                jsResultInfo.setStatusCode(1);
                jsResultInfo.setStatusText("支付成功");
                if ( handler != null ) {
                    handler.complete(jsResultInfo.toString());
                }
            }

            @Override
            public void payFail(String reason) {
                Logger2.debug(debugTag, "jdPay payFail"+reason);

                // Failure and cancel both report the same failure result, so the page cannot tell
                // them apart.
                notifyPayFailed(handler);
            }

            @Override
            public void payCancel() {
                Logger2.debug(debugTag, "jdPay payCancle");

                notifyPayFailed(handler);
            }
        });
    }

    /**
     * Builds a status-0 JsResultInfo and completes the handler with its string form; with a null
     * handler nothing is reported.
     */
    public static void notifyPayFailed(CompletionHandler handler) {
        JsResultInfo jsResultInfo = new JsResultInfo();
        jsResultInfo.setStatusCode(0);
        jsResultInfo.setStatusText("支付失败");
        if (handler != null) {
            handler.complete(jsResultInfo.toString());
        }
    }

    /**
     * Copies the server's WeChat fields into a PayReq and sends it; this method does not return
     * the payment result.
     */
    public static void payWeixin(IWXAPI msgApi, PayInfoBean.DataBean.WeixinInfoBean weixinInfoBean) {
        PayReq request = new PayReq();
        request.appId = weixinInfoBean.getAppid();
        request.partnerId = weixinInfoBean.getPartnerid();
        request.prepayId = weixinInfoBean.getPrepayid();
        request.nonceStr = weixinInfoBean.getNoncestr();
        request.timeStamp = weixinInfoBean.getTimestamp();
        request.packageValue = weixinInfoBean.getPackageX();
        request.sign = weixinInfoBean.getSign();
        //调用api接口发送数据到微信
        msgApi.sendReq(request);
    }

    /**
     * Same as payWeixin, but reads the fields from the web page's JsNativePayInfo.
     */
    public static void payWeixinNative(IWXAPI msgApi, JsNativePayInfo jsNativePayInfo) {
        PayReq request = new PayReq();
        request.appId = jsNativePayInfo.getAppid();
        request.partnerId = jsNativePayInfo.getPartnerid();
        request.prepayId = jsNativePayInfo.getPrepayid();
        request.nonceStr = jsNativePayInfo.getNoncestr();
        request.timeStamp = jsNativePayInfo.getTimestamp();
        request.packageValue = jsNativePayInfo.getPackageX();
        request.sign = jsNativePayInfo.getSign();
        //调用api接口发送数据到微信
        msgApi.sendReq(request);
    }

    /** What an FQL instalment payment tells its caller: the pay page opened, then the result. */
    public interface FqlPayListener {
        /**
         * Called only when the SDK instance exists, and before onPayResult.
         */
        void onOpenSuccess();

        /**
         * Receives the SDK's PayResult, or the not-ready result when no SDK instance exists.
         */
        void onPayResult(PayResult result);
    }

    /**
     * Pays through the FQL instalment SDK with the order's redirect address and attach; the SDK
     * is set up at the start (without it the payment fails with code -1).
     */
    public static void startFqlPay(String redirectUrl, JSONObject attach, FqlPayListener listener) {
        FqlPaySDK sdk = FqlPaySDK.getInstance();
        // Both callbacks are invoked directly after this, on the caller's thread, before
        // startFqlPay returns.
        PayResult result = sdk == null ? new PayResult(-1, "pay sdk not ready") : sdk.pay(redirectUrl, attach);
        if (listener != null) {
            if (sdk != null) {
                listener.onOpenSuccess();
            }
            listener.onPayResult(result);
        }
    }
}
