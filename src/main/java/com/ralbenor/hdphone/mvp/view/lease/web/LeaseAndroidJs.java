/*
 * Exposes native actions to lease web pages through a WebView JavaScript interface and sends login
 * state back into the page. Each @JavascriptInterface method first reports its own name to
 * ApiLegoTrackPool. It then does one of two things: it forwards the raw JSON with an action code
 * to the ICallBack set through setmCallBack, or it parses the JSON and acts itself by opening
 * LeaseBrowseActivity, opening the image viewer, routing a URL, or posting an RxBus event. WebView
 * calls these methods on a background bridge thread, so callback implementations run off the UI
 * thread. goToLogin and goToLoginOut work in the other direction, posting script to the WebView's
 * UI thread.
 */
package com.ralbenor.hdphone.mvp.view.lease.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.bean.NativeUrlParams;
import com.ralbenor.hdphone.mvp.entity.faq.FAQImageInfo;
import com.ralbenor.hdphone.mvp.entity.lease.LeaseOrderDetailParams;
import com.ralbenor.hdphone.mvp.entity.lease.LeaseUrParams;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.bean.lease.LeasePayParams;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import org.json.JSONObject;

/**
 * js 调用 native 方法类
 */

public class LeaseAndroidJs {

    /**
     * Receives forwarded page calls as an action code (one of the constants below) plus the page's
     * raw JSON string; it is invoked on the WebView's JavaScript bridge thread, not the UI thread.
     */
    public interface ICallBack {
        void onJsCallAndroid(int action, String description);

    }

    /**
     * Js 调用 Android
     */
    public static final int ACTION_CONFIRM_ORDER = 1;
    public static final int ACTION_CONSULT_SERVICES = 2;
    /**
     * Delivered by goLogin with an empty description, because that page call takes no argument.
     */
    public static final int ACTION_GO_LOGIN = 3;
    /**
     * browsePicture opens the image viewer itself instead of forwarding this code.
     */
    public static final int ON_PICTURE_BROWSE = 4;
    public static final int ON_VIDEO_START_PLAY = 5;
    public static final int ON_APP_UPDATE = 6;

    /**
     * Null until setmCallBack is called; while it is null, confirmOrder, customerService,
     * skipToUpdateApp, startPlay and goLogin drop their calls silently, so it must be set before
     * the page starts calling.
     */
    private ICallBack callBack;

    /**
     * Used to start activities from bridge calls; startActivity is called with no new-task flag,
     * so an Activity context is expected.
     */
    private Context context;
    /**
     * Label supplied by the creator; nativePayOrder writes it onto the parsed pay parameters.
     */
    private String invoker;
    private String logTag = "LeaseAndroidJs";

    public LeaseAndroidJs(Context context, String invoker) {
        this.context = context;
        this.invoker = invoker;
    }


    /**
     * 提交订单
     *
     * @param json 一个json字符串
     */
    @JavascriptInterface
    public void confirmOrder(String json) {
        // Records the call by method name before the null check, so every page call is counted
        // even when no callback is set.
        ApiLegoTrackPool.getInstance().uploadApi("confirmOrder");
        Logger2.log(logTag, "confirmOrder json = " + json);
        if (callBack != null) {
            callBack.onJsCallAndroid(ACTION_CONFIRM_ORDER, json);
        }
    }

    /**
     * 客服咨询(打开客服页面)
     *
     * @param json 一个json字符串
     */
    @JavascriptInterface
    public void customerService(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("customerService");
        Logger2.log(logTag, "customerService json = " + json);
        if (callBack != null) {
            callBack.onJsCallAndroid(ACTION_CONSULT_SERVICES, json);
        }
    }

    /**
     * 跳转到任意url
     * @param json 一个json字符串
     */
    @JavascriptInterface
    public void skipToUrl(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("skipToUrl");
        Logger2.log(logTag, "skipToUrl json = " + json);
        // A null parse result returns without opening anything; otherwise the page opens a new
        // lease browser, with title and url passed as the extras "title" and "url".
        LeaseUrParams params = JsonUtils.fromJson(json, LeaseUrParams.class);
        if (params == null) return;
        Intent intent = new Intent(context, LeaseBrowseActivity.class);
        intent.putExtra("title", params.getTitle());
        intent.putExtra("url", params.getUrl());
        context.startActivity(intent);
    }

    /**
     * 完成订单操作
     *
     * @param json 订单信息json
     */
    @JavascriptInterface
    public void completeOrder(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("completeOrder");
        Logger2.log(logTag, "completeOrder : " + json);
        RxBusEvent event = new RxBusEvent();
        // The event is posted before the JSON is parsed, so RxBus subscribers are told about
        // completion even when the order JSON cannot be read.
        event.code = 16387;
        RxBus.post(event);
        LeaseOrderDetailParams params = JsonUtils.fromJson(json, LeaseOrderDetailParams.class);
    }

    @JavascriptInterface
    public void skipToNativeWithUrl(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("skipToNativeWithUrl");
        // Unlike the other methods, this one logs nothing; a non-null parse hands only the url
        // field, together with the context, to ActivityUrlInterceptUtils.
        NativeUrlParams params = JsonUtils.fromJson(json, NativeUrlParams.class);
        if (params != null) ActivityUrlInterceptUtils.interceptActivityUrl(params.getUrl(), context);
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
        Logger2.log(logTag, "nativePayOrder json = " + json);
        LeasePayParams params = JsonUtils.fromJson(json, LeasePayParams.class);
        if (params != null)
            params.setInvoker(invoker);
    }

    /**
     * 更新APP
     */
    @JavascriptInterface
    public void skipToUpdateApp(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("skipToUpdateApp");
        if (callBack != null) {
            callBack.onJsCallAndroid(ON_APP_UPDATE, json);
        }
    }

    /**
     * 图片浏览
     *
     * @param json 图片列表及下标
     */
    @JavascriptInterface
    public void browsePicture(String json) {
        ApiLegoTrackPool.getInstance().uploadApi("browsePicture");
        Logger2.log(logTag, "browsePicture json " + json);
        FAQImageInfo info = JsonUtils.fromJson(json, FAQImageInfo.class);
        // Needs a parsed object with a non-empty image list; the index is passed through without a
        // range check here.
        if (info != null && !BeanUtils.isEmpty(info.getImg())) {
            IntentUtils.showImages(context, info.getImg(), info.getIndex(), ShowImageActivity.class);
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
        Logger2.log(logTag, "startPlay json " + json);
        if (callBack != null) {
            callBack.onJsCallAndroid(ON_VIDEO_START_PLAY, json);
        }
    }

    @JavascriptInterface
    public void goLogin() {
        ApiLegoTrackPool.getInstance().uploadApi("goLogin");
        if (callBack != null) {
            // The page call has no argument, so an empty string is passed as the description.
            callBack.onJsCallAndroid(ACTION_GO_LOGIN, "");
        }
    }

    /**
     * Calls the page's goLoginMsg with the JSON object as its argument, e.g. {"a":1} becomes
     * goLoginMsg({"a":1}), and a null object becomes the literal goLoginMsg(null); a null WebView
     * is ignored.
     */
    public void goToLogin(WebView webview, JSONObject jsonObject) {
        if (webview == null) return;
        // Bridge methods run off the UI thread, and WebView methods must run on it, so the script
        // is posted to the WebView first.
        webview.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists only from KITKAT (API 19); older devices run the same
                // script through a javascript: URL load. The window.goLoginMsg guard lets pages
                // without that function ignore the call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //由于该方法的回调是异步的，所以获取数据需要使用回调
                    webview.evaluateJavascript("javascript:if(window.goLoginMsg) goLoginMsg(" + String.valueOf(jsonObject) + ")",
                            new ValueCallback<String>() {
                                // The script's return value is ignored.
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
     * Tells the page about logout through goLoginOutMsg with no argument, using the same UI-thread
     * post and version split as goToLogin.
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
     * Replaces any earlier callback; passing null turns forwarding off.
     */
    public void setmCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public ICallBack getmCallBack() {
        return callBack;
    }
}
