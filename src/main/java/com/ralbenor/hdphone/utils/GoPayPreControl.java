/*
 * Turns a payment config map into an opened pay page. The singleton posts the config to the
 * getMWebPayUrl endpoint. When the reply carries a redirect URL, it opens that URL, or a fixed
 * stage page built from payId and mchId, through ActivityUrlInterceptUtils. preControl and
 * startPay both funnel into startPayPage with forceOpen true. In each branch the outcome reaches
 * the caller's OnNextActionListener as a success flag plus a message. Each method first asks
 * PatchProxy whether a Robust patch replaces it, and if so returns the patched result without
 * running its own body.
 */
package com.ralbenor.hdphone.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * <p>
 * 描述：处理前往支付逻辑
 */
public class GoPayPreControl {
    @Keep
    public static class ResponseBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String redirectUrl;

        private ResponseBean() {
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19988, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "ResponseBean{" +
                    "redirectUrl='" + redirectUrl + '\'' +
                    '}';
        }
    }

    /**
     * Lazily created on the first getInstance call and reused afterwards, so payUrl persists
     * across payment attempts.
     */
    public static GoPayPreControl instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = this.getClass().getSimpleName();
    /**
     * Set on a successful lookup to the payUrl argument of startPayPage, which is null when the
     * flow starts from preControl. Starts as the empty string.
     */
    public String payUrl = "";

    public static GoPayPreControl getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19978, new Class[0], GoPayPreControl.class);
        if (proxy.isSupported) {
            return (GoPayPreControl) proxy.result;
        }
        if (instance == null) {
            instance = new GoPayPreControl();
        }
        return instance;
    }

    /**
     * Logs the config, then runs startPay with a null payUrl.
     */
    public void preControl(Map<String, String> config, Context context, @NonNull OnNextActionListener actionListener) {
        if (PatchProxy.proxy(new Object[]{config, context, actionListener}, this, changeQuickRedirect, false, 19979, new Class[]{Map.class, Context.class, OnNextActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "preControl config " + config);
        startPay(null, config, context, actionListener);
    }

    /**
     * Passes forceOpen true, so buildPayUrl returns the server's redirect URL unchanged.
     */
    public void startPay(String payUrl, final Map<String, String> config, final Context context, @NonNull final OnNextActionListener actionListener) {
        if (PatchProxy.proxy(new Object[]{payUrl, config, context, actionListener}, this, changeQuickRedirect, false, 19980, new Class[]{String.class, Map.class, Context.class, OnNextActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        startPayPage(payUrl, config, context, true, actionListener);
    }

    /**
     * A null or empty config fails at once with the missing-config message and sends no request.
     * Otherwise the config map becomes the request params and the result arrives later in the
     * callback. payUrl is not sent; it is only stored once the server answers with a redirect URL.
     */
    public void startPayPage(final String payUrl, final Map<String, String> config, final Context context, final boolean forceOpen, @NonNull final OnNextActionListener actionListener) {
        if (PatchProxy.proxy(new Object[]{payUrl, config, context, new Byte(forceOpen ? (byte) 1 : (byte) 0), actionListener}, this, changeQuickRedirect, false, 19981, new Class[]{String.class, Map.class, Context.class, Boolean.TYPE, OnNextActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config != null && !config.isEmpty()) {
            ZljHttpRequest.newBuilder().tag(143376).urlName("ralsavex").params(config).url("/zz/transfer/getMWebPayUrl").build().request(new HttpCallback<ResponseBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(ResponseBean responseBean) {
                    if (PatchProxy.proxy(new Object[]{responseBean}, this, changeQuickRedirect, false, 19987, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleSuccess(responseBean);
                }

                public void handleSuccess(ResponseBean response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19985, new Class[]{ResponseBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger2.log(tag, "onSuccess " + response);
                    boolean isSuccess = true;
                    // Success needs a non-null response with a non-empty redirectUrl. Example:
                    // redirectUrl "" leaves isSuccess false, so nothing is opened or stored. The
                    // pay URL is stored on the singleton before the page is opened.
                    if (response != null && !TextUtils.isEmpty(response.redirectUrl)) {
                        GoPayPreControl.getInstance().setPayUrl(payUrl);
                        ActivityUrlInterceptUtils.interceptActivityUrl(buildPayUrl(response.redirectUrl, config, forceOpen), context);
                    } else {
                        isSuccess = false;
                    }
                    if (actionListener != null) {
                        actionListener.onResult(isSuccess, "阿偶~地址找不到了，请稍后重试");
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 19986, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onResult(false, errorMessage);
                    }
                }
            });
        } else {
            // This branch calls the listener without a null check and relies on @NonNull, so a
            // null listener would throw here.
            actionListener.onResult(false, "配置信息缺失~请退出重试");
        }
    }

    /**
     * The payUrl parameter here is the server's redirectUrl, not the field. With forceOpen it is
     * returned untouched. Otherwise the fixed stage URL gets payid, then mchid, from the config
     * keys payId and mchId. If ZLJUriUtils returns an empty string at either step, the base URL
     * takes its place. Example: {payId=P1, mchId=M2} adds payid=P1 and mchid=M2, while a missing
     * key adds an empty value.
     */
    private String buildPayUrl(String payUrl, Map<String, String> urlParams, boolean forceOpen) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{payUrl, urlParams, new Byte(forceOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19982, new Class[]{String.class, Map.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (forceOpen) {
            return payUrl;
        } else {
            String url = ZLJUriUtils.INSTANCE.addQueryParam("https://m.shop.example/wechat/m-pay.html?isFrom=1#/stage", "payid", getMapValue(urlParams, "payId"));
            url = ZLJUriUtils.INSTANCE.addQueryParam(TextUtils.isEmpty(url) ? "https://m.shop.example/wechat/m-pay.html?isFrom=1#/stage" : url, "mchid", getMapValue(urlParams, "mchId"));
            return TextUtils.isEmpty(url) ? "https://m.shop.example/wechat/m-pay.html?isFrom=1#/stage" : url;
        }
    }

    /**
     * Returns the empty string when the key is absent or mapped to null. map must be non-null,
     * which startPayPage has already checked.
     */
    private String getMapValue(Map<String, String> map, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, key}, this, changeQuickRedirect, false, 19983, new Class[]{Map.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value = map.get(key);
        return value == null ? "" : value;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    /**
     * Receives the flow's outcome: the success flag plus either the server's error text or a fixed
     * user-facing message.
     */
    public interface OnNextActionListener {
        void onResult(boolean success, String msg);
    }
}
