/*
 * Browser screen opened through the /telecome/agreement route that inspects each URL the page
 * loads for an agreement result. Both WebView override callbacks send the URL through
 * interceptAgreementResult to handleAgreementUrl. For a zljapi URL with pay_status 1,
 * handleAgreementUrl asks the presenter created in initListener to send request 299011. The
 * request callbacks then close the screen when that request starts and show a toast when it
 * succeeds, while the lifecycle, touch and key overrides only wrap the base behaviour with NBS
 * instrumentation calls.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.mvp.contract.order.TelecomAgreementContract;
import com.ralbenor.hdphone.mvp.presenter.order.TelecomAgreementPresenterImpl;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/telecome/agreement")
@NBSInstrumented
public class TelecomAgreementBrowserActivity extends BaseBrowserActivity<TelecomAgreementContract.ITelecomAgreementPresenter> implements TelecomAgreementContract.ITelecomAgreementView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /*pay_status value that triggers the agreement update request*/
    private static final String TYPE_TELECOM_AGREEMENT = "1";
    
    /**
     * Logs the raw URL and hands it on; it has no effect on how the WebView handles navigation.
     */
    private void interceptAgreementResult(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14432, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(className, "interceptTelecomAgreementResult-->" + url);
        handleAgreementUrl(url);
    }

    @Override
    public void onRequestStart(int reqId) {
        if (PatchProxy.proxy(new Object[]{reqId}, this, changeQuickRedirect, false, 14435, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // 299011 is the id handleAgreementUrl uses for the agreement update, so the screen closes
        // as soon as that request starts; other ids are ignored.
        if (reqId == 299011) {
            finish();
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqId}, this, changeQuickRedirect, false, 14434, new Class[]{RespInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The success toast is shown only for the agreement update request.
        if (reqId == 299011) {
            showToast("签约成功");
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {

    }

    @Override
    public void onCancelled(int reqId) {

    }

    @Override
    public void onRequestEnd(int reqId) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideRequest(WebView view, WebResourceRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 14431, new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The URL is inspected first, then super's decision is returned unchanged, so agreement
        // detection never blocks or redirects loading.
        interceptAgreementResult(request.getUrl().toString());
        return super.shouldOverrideRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 14430, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Same path for the String-URL callback, again returning super's decision.
        interceptAgreementResult(url);
        return super.shouldOverrideUrl(webView, url);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initListener();
        // The presenter exists only after this runs, and handleAgreementUrl dereferences it for a
        // matching URL.
        this.presenter = new TelecomAgreementPresenterImpl(this);
    }
    
    public void handleAgreementUrl(String url){
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14433, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url)) return;
        try {
            // The whole URL is decoded as UTF-8 before matching, so percent-encoded parameters are
            // read plainly; a malformed escape makes URLDecoder throw, which the catch below
            // absorbs.
            String decode = URLDecoder.decode(url, "utf-8");
            Logger2.d(className, "interceptTelecomAgreementResult decode-->" + decode);
            if (decode.trim().startsWith("zljapi")) {
                Map<String, String> map = StringUtils.parseUrlParams(decode);
                // All three keys must be present; the URL spells the serial key searial_no, while
                // the request sends it as serial_no.
                if (null != map && map.containsKey("pay_status") && map.containsKey("searial_no") && map.containsKey("order_no")) {
                    String orderNo = map.get("order_no");
                    String serialNo = map.get("searial_no");
                    String pay_status = map.get("pay_status");
                    // For example, order_no=A1, searial_no=S9 and pay_status=1 send token,
                    // order_no A1 and serial_no S9 as request 299011; pay_status 0 or an empty
                    // order_no sends nothing.
                    if (!TextUtils.isEmpty(serialNo) && !TextUtils.isEmpty(orderNo) && TextUtils.equals(pay_status, TYPE_TELECOM_AGREEMENT)) {//发送更新指令
                        Map<String, String> param = new HashMap<>();
                        param.put("token", getUserToken());
                        param.put("order_no", orderNo);
                        param.put("serial_no", serialNo);
                        presenter.requestAgreement(param, 299011);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from decoding or parsing is printed and the URL is dropped; page
            // loading continues either way.
            e.printStackTrace();
        }
    }

    /**
     * Reports the touch event to NBS before the normal dispatch, whose result is returned
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
