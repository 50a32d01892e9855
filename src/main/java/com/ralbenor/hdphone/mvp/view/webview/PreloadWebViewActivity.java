/*
 * Shows a pooled web view full-screen and pushes fixed product detail data into the page it holds.
 * initData2 takes a web view from WebViewPool and adds it to the root layout. It then evaluates a
 * script that calls the page's zzPreRender.onViewWillAppear hook with a JSON payload. The
 * lifecycle overrides wrap each superclass call in instrumentation begin and end markers.
 */
package com.ralbenor.hdphone.mvp.view.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.webview.pool.WebViewPool;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.UrlEncoderUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PreloadWebViewActivity extends LifeBaseMvpActivity {
    /**
     * Set in initData2 from the shared pool, and null before that. Nothing in this class hands it
     * back to the pool.
     */
    private WebView webView;
    /**
     * Found in initView2; initData2 adds the web view to it, so it must already be set by then.
     */
    private LinearLayout rootLayout;
    /**
     * Sent to the page as jumpUrl inside the detail payload; this class never loads it into the
     * web view.
     */
    private String productUrl = "https://m.shop.example/mall_detail/?product_id=7074715&model_id=17858&needHideHead=3&needNewWebview=1";

    @Override
    public void initView2() {
        super.initView2();
        rootLayout = findViewById(R.id.ll_root);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preload_web_view;
    }

    @Override
    public void initData2() {
        super.initData2();
        // The pool reuses an idle web view or creates one from this activity, and counts it as
        // busy either way.
        webView = WebViewPool.getInstance().obtainWebView(this);
        // MATCH_PARENT in both dimensions makes the web view fill the root layout.
        rootLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The hook runs right after attaching, whatever page the pooled web view currently holds.
        notifyViewWillAppear();
    }

    // 把商品详情数据交给预渲染页面的 onViewWillAppear
    private void notifyViewWillAppear() {
        // The payload has the shape {"detail":{"jumpUrl":...,"nextPageData":...}}.
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        // Fixed JSON text describing the carousel, title, service and price modules, kept as a
        // string and never parsed here.
        String detailContentJson = "{\"topCarouselModule\":{\"topTextImg\":null,\"topTextSub\":null,\"topTextMark\":null,\"video\":null,\"slidePicIndex\":[{\"title\":null,\"imgs\":[\"https://pic.shop.example/5908349c-5b5b-4d01-b839-6780b7f803cd.jpg\"]}],\"noticeClickTitle\":null,\"noticeClickTips\":null,\"shareUrl\":null,\"shareProductTitle\":null,\"shareProductContent\":null,\"tag\":null,\"cartJumpUrl\":null},\"titleInfoModule\":{\"productName\":\"95新 iPhone 11 64G 白色 移动4G,联通4G,电信4G 国行\",\"finenessName\":null,\"productNameTags\":[{\"img\":\"2.67\",\"proportion\":\"http://cdn.shop.example/upload_img/20210119/c80b83d2426df0956050c959cf9b1053.png?proportion=2.67\"}],\"recommendTitle\":null,\"fenqiMktact\":null},\"activityBannerModule\":null,\"serviceModule\":{\"mainPicUrl\":null,\"rightPicUrl\":\"http://cdn.shop.example/upload_img/20200804/c4c94a567cb930ddf266c58ce05b8f8f.png\",\"mainPicUrlProportion\":null,\"promptContent\":{\"title\":\"服务保障\",\"jumpUrl\":null,\"content\":null}},\"priceModule\":{\"priceType\":1,\"price\":\"3518\",\"oriPrice\":\"4599\",\"savePrice\":[{\"tagId\":\"1\",\"tagName\":\"¥1111\",\"color\":\"FFF0EF\",\"fontColor\":\"FF2600\"}],\"bonus\":{\"afterBonusPrice\":\"3488\",\"buttonTitle\":null,\"showText\":[{\"text\":\"领券2999减30\",\"type\":1}]}}}";
        try {
            data.put("jumpUrl",productUrl);
            // The nested JSON is URL-encoded, so it travels as one string value rather than as a
            // JSON object.
            data.put("nextPageData", UrlEncoderUtils.urlEncode(detailContentJson));
            object.put("detail", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Concatenating object uses JSONObject.toString to inline the payload as a JS literal; the
        // if guard makes the call a no-op when the page defines no hook.
        final String script = "javascript:if(window.zzPreRender.onViewWillAppear)window.zzPreRender.onViewWillAppear(" + object + ")";
        // The callback receives the script's result as a JSON-encoded string, which is only
        // logged.
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger2.debug(PreloadWebViewActivity.this.className, "onReceiveValue = " + s);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's creation work falls inside
        // the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers bracket the superclass restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Begin and end markers bracket the superclass resume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told of the start before the superclass runs; the end marker
        // follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
