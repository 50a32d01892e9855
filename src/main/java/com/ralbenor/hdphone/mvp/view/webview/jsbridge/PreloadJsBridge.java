/*
 * Connects an H5 page's pre-render script to native logging. Page JavaScript calls viewCreated and
 * log, and each reports its call name to ApiLegoTrackPool and writes the payload to Logger2.
 * Native code calls setPreRender. On the UI thread it injects a script that defines
 * window.zzPreRender. Once that script finishes, a second script reads the flag back through
 * window.zljPreRender.log. The WebView passed to the constructor is the only shared state.
 */
package com.ralbenor.hdphone.mvp.view.webview.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ralbenor.hdphone.utils.UiThreadUtil;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * 主要用于与H5页面交互桥梁
 *
 */
public class PreloadJsBridge {

    /**
     * The WebView that scripts are injected into; setPreRender skips injection while it is null.
     */
    private WebView webView;

    public PreloadJsBridge(WebView webView) {
        this.webView = webView;
    }

    /**
     * Android runs this on a background bridge thread rather than the UI thread. The injected
     * zzPreRender.viewCreated calls window.zljPreRender.viewCreated, which matches this method.
     */
    @JavascriptInterface
    public void viewCreated(String content) {
        ApiLegoTrackPool.getInstance().uploadApi("viewCreated");
        Logger2.log("PreloadJsBridge", "viewCreated = " + content);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });

    }

    /**
     * Takes Object rather than String, so whatever the bridge passes is logged through string
     * concatenation. The injected scripts pass it '开始', page data and the read-back isPreRender
     * value.
     */
    @JavascriptInterface
    public void log(Object content) {
        ApiLegoTrackPool.getInstance().uploadApi("log");
        Logger2.log("PreloadJsBridge", "H5 log = " + content);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Must not touch the WebView off the UI thread, hence the post; result is logged and injected
     * as the isPreRender flag of the script.
     */
    public void setPreRender(final boolean result) {
        // Logged on the caller's thread before posting, so this line appears before any injection
        // result.
        Logger2.log("PreloadJsBridge", "setPreRender result = " + result);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (webView != null) {
                    // The script first logs '开始'. It then returns if window.zzPreRender already
                    // exists, so only the first call on a loaded page defines it and later calls
                    // leave isPreRender unchanged. Otherwise an immediately invoked function
                    // assigns an object, not a function. Its isPreRender is result spliced in as
                    // the literal true or false, isHitPreRenderCache is false, and its log and
                    // viewCreated forward to window.zljPreRender.
                    webView.evaluateJavascript("javascript:" +
                                    ";\n" +
                                    "(function() {\n" +
                                    "" +
                                    "" +
                                    "  window.zljPreRender.log('开始')\n" +
                                    "        if (window.zzPreRender) {\n" +
                                    "                return;\n" +
                                    "        }\n" +
                                    "        window.zzPreRender = function() {\n" +
                                    "                return {\n" +
                                    "            \n" +
                                    "                \"isPreRender\": " + result + ", // 当次渲染，是否为预渲染行为" +
                                    "(可以尝试优化为解析location.href中是否存在参数isPreRender)\n" +
                                    "                \"isHitPreRenderCache\": false, // 是否命中缓存的预渲染对象\n" +
                                    "                \"onViewWillAppear\": null, // 提供给h5页面，用于h5向其注入回调方法\n" +
                                    "                \"log\": function (data) {\n" +
                                    "                    // 需要调用android方法\n" +
                                    "                    window.zljPreRender.log(data)\n" +
                                    "                },\n" +
                                    "                \"viewCreated\": function (data) {\n" +
                                    "                    // 根据不同的端调用客户端方法，告知客户端h5页面当前的生命周期\n" +
                                    "                    // 需要调用android方法 \n" +
                                    "                    window.zljPreRender.viewCreated(data)\n" +
                                    "                }\n" +
                                    "                }\n" +
                                    "        }()\n" +
                                    "})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Logger2.log("PreloadJsBridge", "setTag onReceiveValuev1 = " + value);

                                    // Nested in the first callback so it runs only after the
                                    // definition script has finished. It reads
                                    // window.zzPreRender.isPreRender and passes it to
                                    // window.zljPreRender.log, so the injected value can be
                                    // checked in the log.
                                    webView.evaluateJavascript("javascript:" +
                                                    "window.zljPreRender.log(window.zzPreRender.isPreRender)" +
                                                    "",
                                            new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String value) {
                                                    Logger2.log("PreloadJsBridge", "setTag onReceiveValuev2 = " + value);

                                                }
                                            });
                                }
                            });
                }
            }
        });
    }


}
