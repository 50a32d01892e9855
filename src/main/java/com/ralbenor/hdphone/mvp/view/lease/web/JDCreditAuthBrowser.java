/*
 * Watches every page navigation in a browser activity for the author_xiaobai_jump callback path
 * and turns it into an outcome for the lease flow. Both URL hooks pass the URL to handleAuthUrl
 * first and then return whatever BaseBrowserActivity decides, so loading itself is unchanged. On
 * status 1 it posts an event and shows the decoded msg or a default success text, then closes for
 * type 1 or 2. On any other status it passes the message and a title to
 * LeaseOrderHelper.handleOrder and always closes. The remaining overrides only wrap the base
 * lifecycle and input calls with NBS instrumentation.
 */
package com.ralbenor.hdphone.mvp.view.lease.web;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserActivity;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.URLDecoder;
import java.util.Map;

@NBSInstrumented
public class JDCreditAuthBrowser extends BaseBrowserActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * WebResourceRequest and its getUrl need API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideRequest(WebView webView, WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, request}, this, changeQuickRedirect, false, 13481, new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        handleAuthUrl(request.getUrl().toString());
        // finish() may already have been called inside handleAuthUrl, yet the base class still
        // makes the navigation decision.
        return super.shouldOverrideRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 13480, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        handleAuthUrl(url);
        return super.shouldOverrideUrl(webView, url);

    }

    private void handleAuthUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13482, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // contains matches the path anywhere in the URL; any other URL returns without effect.
        if (url.contains("/api/app_lease/author_xiaobai_jump")) {
            Map<String, String> map = com.ralbenor.platformsdk.util.StringUtils.parseLowerCaseParams(url);
            // TextUtils.equals handles null, so a missing status counts as a failure.
            if (TextUtils.equals("1", map.get("status"))) {//授权成功
                postEvent(createEvent(null, 16397));
                String msg = "授权成功";
                try {
                    if (!TextUtils.isEmpty(map.get("msg"))) {
                        // Escaping every % before decoding keeps percent signs literal: a%20b
                        // becomes a%2520b and decodes back to a%20b, while a + still decodes to a
                        // space. A decoding error keeps the default text.
                        msg = URLDecoder.decode(map.get("msg").replaceAll("%", "%25"), "utf-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast(msg);
                // Other type values leave the page open after the toast.
                if (TextUtils.equals("1", map.get("type"))) {
                    this.finish();
                } else if (TextUtils.equals("2", map.get("type"))) {
                    this.finish();
                }
            } else {//授权失败
                String msg = "授权失败";
                try {
                    if (!TextUtils.isEmpty(map.get("msg"))) {
                        msg = URLDecoder.decode(map.get("msg").replaceAll("%", "%25"), "utf-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The title defaults to the failure text and switches to the cannot-place-order
                // text only when type is 1.
                String type = "授权失败";
                if (TextUtils.equals("1", map.get("type"))) {
                    type = "无法下单";
                }
                LeaseOrderHelper.getInstance().handleOrder(this, msg, type, "");
                this.finish();
            }
        }
    }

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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
        // Unlike the other lifecycle hooks, stop records a single call before super with no end
        // marker.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
