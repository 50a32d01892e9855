/*
 * Provides the same lease-page JavaScript bridge as LeaseAndroidJs, but built on
 * BaseAndroidJsBridge. Forwarded page calls go through the inherited callbackResult, taking the
 * raw JSON, a null second argument and an action code, instead of a local callback interface. Each
 * @JavascriptInterface method reports its name to ApiLegoTrackPool first. It then forwards the
 * call, parses the JSON and acts itself, or posts an RxBus event. It also handles refund
 * revocation and commodity detail calls, and goToLogin and goToLoginOut send login state back into
 * the page on the WebView's UI thread.
 */
package com.ralbenor.hdphone.mvp.view.lease.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.entity.faq.FAQImageInfo;
import com.ralbenor.hdphone.mvp.entity.lease.LeaseOrderDetailParams;
import com.ralbenor.hdphone.mvp.entity.lease.LeaseUrParams;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseAndroidJsBridge;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.bean.lease.LeasePayParams;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLeaseCommodityInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.IWebViewApi;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import org.json.JSONObject;

/**
 * web 页面与原生互调代理
 */
public class LeaseJsBridge extends BaseAndroidJsBridge {

    /**
     * Js 调用 Android
     */
    public static final int ACTION_CONFIRM_ORDER = 1;
    public static final int ACTION_CONSULT_SERVICES = 2;
    public static final int ON_PICTURE_BROWSE = 4;
    public static final int ON_VIDEO_START_PLAY = 5;
    public static final int ON_APP_UPDATE = 6;
    /**
     * Sent by revocateRefundApply with a null JSON argument.
     */
    public static final int ACTION_UPDATE_LEASE_ORDER = 7;

    /**
     * Kept here so that skipToUrl and browsePicture can launch activities; as in LeaseAndroidJs,
     * no new-task flag is added, so an Activity context is expected.
     */
    private Context context2;
    private String invoker;
    /**
     * Same tag as LeaseAndroidJs, so log lines from both bridges match one filter.
     */
    private String logTag2 = "LeaseAndroidJs";

    /**
     * The context and IWebViewApi go to the base class; the context and invoker are also kept here
     * for the methods below.
     */
    public LeaseJsBridge(Context context, String invoker, IWebViewApi iWebViewApi) {
        super(context, iWebViewApi);
        this.context2 = context;
        this.invoker = invoker;
    }

    /**
     * 提交订单
     *
     * @param json 一个json字符串
     */
    @JavascriptInterface
    public void confirmOrder(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("confirmOrder");
        Logger2.log(logTag2, "confirmOrder json = " + json);
        // Hands the raw JSON and ACTION_CONFIRM_ORDER to the base class; every forwarding method
        // in this class passes null as the middle argument in the same way.
        this.callbackResult(json, null, ACTION_CONFIRM_ORDER);
    }

    /**
     * 客服咨询(打开客服页面)
     *
     * @param json 一个json字符串
     */
    @Override
    @JavascriptInterface
    public void customerService(String json) {
        // Overrides the base class's customerService, so page calls by that name get this tracking
        // and ACTION_CONSULT_SERVICES.
        ApiLegoTrackPool.getInstance().uploadApi("customerService");
        Logger2.log(logTag2, "customerService json = " + json);
        this.callbackResult(json, null, ACTION_CONSULT_SERVICES);
    }

    /**
     * 跳转到任意url
     * @param json 一个json字符串
     */
    @JavascriptInterface
    public void skipToUrl(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("skipToUrl");
        Logger2.log(logTag2, "skipToUrl json = " + json);
        // A null parse returns without opening anything; otherwise a new LeaseBrowseActivity opens
        // with the page-supplied "title" and "url" extras.
        LeaseUrParams params = JsonUtils.fromJson(json, LeaseUrParams.class);
        if (params == null) return;
        Intent intent = new Intent(context2, LeaseBrowseActivity.class);
        intent.putExtra("title", params.getTitle());
        intent.putExtra("url", params.getUrl());
        context2.startActivity(intent);
    }

    /**
     * 完成订单操作
     *
     * @param json 订单信息json
     */
    @JavascriptInterface
    public void completeOrder(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("completeOrder");
        Logger2.log(logTag2, "completeOrder : " + json);
        RxBusEvent event = new RxBusEvent();
        // Posted before parsing, so subscribers are notified even when the order JSON cannot be
        // read.
        event.code = 16387;
        RxBus.post(event);
        LeaseOrderDetailParams params = JsonUtils.fromJson(json, LeaseOrderDetailParams.class);
    }

    /**
     * 解析支付参数
     *
     * @param json
     *         支付参数
     */
    @JavascriptInterface
    public void nativePayOrder(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("nativePayOrder");
        Logger2.log(logTag2, "nativePayOrder json = " + json);
        LeasePayParams params = JsonUtils.fromJson(json, LeasePayParams.class);
        // The invoker given at construction is written onto the parsed pay parameters.
        if (params != null) params.setInvoker(invoker);
    }

    /**
     * 更新APP
     */
    @JavascriptInterface
    public void skipToUpdateApp(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("skipToUpdateApp");
        // Unlike the other forwarding methods, this one logs nothing; the raw JSON goes to the
        // base class with ON_APP_UPDATE.
        this.callbackResult(json, null, ON_APP_UPDATE);
    }

    /**
     * 图片浏览
     *
     * @param json 图片列表及下标
     */
    @JavascriptInterface
    public void browsePicture(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("browsePicture");
        Logger2.log(logTag2, "browsePicture json " + json);
        FAQImageInfo info = JsonUtils.fromJson(json, FAQImageInfo.class);
        // Needs a parsed object with a non-empty image list; the index is not range-checked here.
        if (info != null && !BeanUtils.isEmpty(info.getImg())) {
            IntentUtils.showImages(context2, info.getImg(), info.getIndex(), ShowImageActivity.class);
        }
    }

    /**
     * 视频开始播放
     *
     * @param json 一个json字符串
     */
    @JavascriptInterface
    public void startPlay(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("startPlay");
        Logger2.log(logTag2, "startPlay json " + json);
        this.callbackResult(json, null, ON_VIDEO_START_PLAY);
    }

    /**
     * Runs goLoginMsg in the page with the object as its argument, after posting to the UI thread,
     * because bridge methods run elsewhere; a null object yields goLoginMsg(null), and a null
     * WebView is ignored.
     */
    public void goToLogin(WebView webview, JSONObject jsonObject) {
        if (webview == null) return;
        webview.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists only from KITKAT; older devices load a javascript: URL
                // that runs the same script, which is guarded by window.goLoginMsg.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //由于该方法的回调是异步的，所以获取数据需要使用回调
                    webview.evaluateJavascript("javascript:if(window.goLoginMsg) goLoginMsg(" + String.valueOf(jsonObject) + ")",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                } else {
                    NBSWebLoadInstrument.loadUrl(webview, "javascript:if(window.goLoginMsg) goLoginMsg(" + String.valueOf(jsonObject) + ")");
                }


            }
        });
    }

    /**
     * Tells the page about logout through goLoginOutMsg, using the same UI-thread post and version
     * split as goToLogin.
     */
    public void goToLoginOut(WebView webview) {
        if (webview == null) return;
        webview.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //由于该方法的回调是异步的，所以获取数据需要使用回调
                    webview.evaluateJavascript("javascript:if(window.goLoginOutMsg) goLoginOutMsg()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else {
                    NBSWebLoadInstrument.loadUrl(webview, "javascript:if(window.goLoginOutMsg) goLoginOutMsg()");
                }


            }
        });
    }

    /**
     * 撤销退款申请
     */
    @JavascriptInterface
    public void revocateRefundApply() {
        ApiLegoTrackPool.getInstance().uploadApi("revocateRefundApply");
        Logger2.log(logTag2, "撤销退款申请");
        // The page passes nothing, so null goes to the base class together with
        // ACTION_UPDATE_LEASE_ORDER.
        this.callbackResult(null, null, ACTION_UPDATE_LEASE_ORDER);
    }

    /**
     * 跳转商品详情
     *
     * @param json JsLeaseCommodityInfo
     */
    @JavascriptInterface
    public void goToDetail(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("goToDetail");
        Logger2.log(logTag2, "go to commodity detail " + json);
        // A null argument skips parsing; a parsed commodity info then runs its own check(), and
        // nothing else happens here.
        if (json != null) {
            JsLeaseCommodityInfo info = JsonUtils.fromJson(json, JsLeaseCommodityInfo.class);
            if (info != null) info.check();
        }
    }
}
