/*
 * Delivers a JSON string to the page's onFQLCallback function through the bridge's webViewApi. The
 * string is spliced into the script unquoted, so it must already be a valid JavaScript expression:
 * {"quota":1} becomes javascript:onFQLCallback({"quota":1}). run does not switch threads, so the
 * caller must post it to the main thread, as BaseAndroidJsBridge does with its own runnables.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;

import com.ralbenor.platformsdk.ui.base.view.IWebViewApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

@NBSInstrumented
public class FqlCallbackRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Holds the bridge for its package-private webViewApi. The Runnable keeps no state beyond
     * these two fields.
     */
    final BaseAndroidJsBridge bridge;
    final String jsonString;

    FqlCallbackRunnable(final BaseAndroidJsBridge bridge, final String jsonString) {
        this.bridge = bridge;
        this.jsonString = jsonString;
    }

    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9780, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // API 19 and later use evaluateJavascript. Earlier versions load the javascript: URL,
        // through NBSWebLoadInstrument when the API object is a View.
        if (Build.VERSION.SDK_INT >= 19) {
            bridge.webViewApi.evaluateJavascript("javascript:onFQLCallback(" + jsonString + ")", new ValueCallback<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onReceiveValue(String s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9781, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                }
            });
        }else {
            IWebViewApi api = bridge.webViewApi;
            String url = "javascript:onFQLCallback(" + jsonString + ")";
            if (!(api instanceof View)) {
                api.loadUrl(url);
            } else {
                NBSWebLoadInstrument.loadUrl((View) api, url);
            }

        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
