/*
 * Hosts a single FQLSDKWebView as the whole content of a portrait-locked screen and loads the URL
 * passed in the launching intent's "url" extra. onCreate builds the view, wires the client
 * listener and back button in initView, then loads the page in initWebView. Navigation to two
 * custom schemes is handed to the system as a view intent instead of being loaded in the page. A
 * page can arm a JavaScript callback through setJsCallback; while it is armed, both back actions
 * call it instead of leaving, and any in-page navigation disarms it. Resume and stop events are
 * forwarded to the page as JavaScript calls that carry resultJson.
 */
package com.ixlelor.web.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.PageTracker;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.web.base.AbstractWebView;
import com.ixlelor.web.base.ExceptionReporter;
import com.ixlelor.web.base.PageStatusListener;
import com.ixlelor.web.base.WebViewListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: WebViewSDKActivity
 * @Description: SDK内容包装类，包装FQLSDKWebView
 */
@NBSInstrumented
public class WebViewSDKActivity extends BaseActivity implements WebViewListener {

    /**
     * Read from the "url" extra in initView, and empty if absent; also reported to PageTracker on
     * each resume and reloaded by onReload.
     */
    protected String initialUrl;
    /**
     * Created in onCreate and set to null in onDestroy, which is why the callbacks that can arrive
     * late check it first.
     */
    public FQLSDKWebView webView;
    /**
     * 特殊处理 -  遇到登录页面，按返回按钮，直接finish对应WebView
     */
    private String currentUrl;
    public static final String LOGIN_URL = "http://mall.m.example/login.html";
    public static final String URL_KEY = "url";

    private PageStatusListener pageStatusListener;
    public static final String POP_SCHEMA_URL = "http://m.mall.example/schema/pop/";

    /**
     * js回调接口
     */
    private boolean jsCallbackEnabled = false;
    /**
     * Called as javascript:name() by runPendingJsCallback; the callback is skipped when this is
     * empty, even if the flag is set.
     */
    private String jsCallbackName;

    /**
     * Stays null until onReload fills it, so until then the script argument in onResume and onStop
     * is the literal null.
     */
    private String resultJson;
    /**
     * Lets onResume skip the page notification on the first resume after onCreate.
     */
    private boolean firstResume = true;

    /**
     * Needs webView to exist already; onCreate ensures this by creating the view before initView.
     */
    private void initClientListener() {
        webView.setClientListener(new AbstractWebView.ClientListener() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (null != webView) {
                    webView.setProgress(progress);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation the page makes disarms a pending back callback, so back then
                // leaves or steps back normally.
                jsCallbackEnabled = false;
                currentUrl = url;
                // For the two external schemes, the load is cancelled by returning true and an
                // ACTION_VIEW intent is posted to the view's queue, so it starts after this
                // callback returns; every other URL returns false and loads in the WebView.
                if(!TextUtils.isEmpty(url) && (url.startsWith("ixlelor://")||url.startsWith("weixin://")))
                {
                    view.post(new Runnable() {
                                  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                  @Override
                                  public void run() {
                                      NBSRunnableInstrumentation.preRunMethod(this);
                                      try {
                                          Intent mIntent = new Intent();
                                          mIntent.setAction(Intent.ACTION_VIEW);
                                          mIntent.setData(Uri.parse(url));
                                          startActivity(mIntent);
                                      } catch (Throwable ex) {
                                          // A failure to start the intent, for example when no app
                                          // handles the scheme, is reported instead of thrown.
                                          ExceptionReporter.report(90040000, ex, 4);
                                      }
                                      NBSRunnableInstrumentation.sufRunMethod(this);
                                  }
                              }
                    );
                    return true;
                }
                else {
                    return false;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String url) {
                // The received page title replaces the "..." placeholder set in initView.
                setTitleText(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        webView.initialize();
        webView.load(initialUrl);
    }

    /**
     * Loads the script directly rather than through loadUrl and leaves the flag set, so the
     * callback fires on every back press until a navigation or setJsCallback disarms it; returning
     * true tells callers the back action was consumed.
     */
    private boolean runPendingJsCallback() {
        if (jsCallbackEnabled && !TextUtils.isEmpty(jsCallbackName)) {
            webView.load("javascript:" + jsCallbackName + "()");
            return true;
        }
        return false;
    }

    @Override
    protected String getExtraString(String key, String defaultValue) {
        // A missing extras bundle or missing key yields defaultValue, so a launch without a url
        // extra loads an empty string.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(key) != null) {
            return getIntent().getExtras().getString(key);
        }
        return defaultValue;
    }

    @Override
    public void onReload() {
        // Reloads the starting URL and records a success result that later resumes and onStop pass
        // to the page.
        loadUrl(this.initialUrl);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", this.initialUrl);
            jsonObject.put("retmsg", "success");
            jsonObject.put("retcode", "0");
        } catch (JSONException ex) {
            ExceptionReporter.report(90040000, ex, 4);
        }
        resultJson = jsonObject.toString();

    }

    /**
     * 在当前WebView里加载url
     *
     * @param toLoadUrl
     */
    public void loadUrl(String toLoadUrl) {

        if (null == webView) {
            return;
        }
        // Script URLs leave the callback state untouched; any other URL disarms it.
        if (!toLoadUrl.startsWith("javascript:")) {
            jsCallbackEnabled = false;
        }
        webView.load(toLoadUrl);
        currentUrl = initialUrl;
    }

    protected void initView() {
        setTitleText("...");
        initialUrl = getExtraString(URL_KEY, "");
        initClientListener();
        webView.setListener(this);
        webView.setLoadingType(AbstractWebView.LoadingType.PROGRESS_BAR);
        // Toolbar back runs the armed callback if there is one, otherwise it closes the screen
        // without stepping back through WebView history, unlike the back key.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (runPendingJsCallback()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(webView != null){
            webView.handleActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The view must exist before initView attaches its listeners, and initView must run before
        // initWebView so that initialUrl is set before loading.
        webView = new FQLSDKWebView(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(webView);
        initView();
        initWebView();

        // The page is still built and loaded; onSdkNotInitialized is only called afterwards when
        // the SDK instance is missing.
        if(FqlPaySDK.getInstance() == null){
            onSdkNotInitialized();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // Nulling the view makes later result and permission callbacks skip forwarding.
            webView.release();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // Back key order: the armed callback first, then closing on the login page, then WebView
        // history; if none applies, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断是否存在js回调，存在则执行js回调
            if (runPendingJsCallback()) {
                return true;
            }

            //当前为登录页时后退，直接finish当前页面
            if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(LOGIN_URL)
                    && currentUrl.startsWith(LOGIN_URL)) {
                finish();
                return true;
            }
            //可以后退，直接后退
            if (webView != null && webView.canGoBackPage()) {
                webView.goBackPage();
                webView.onGoBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (pageStatusListener != null) {
            pageStatusListener.onPagePause();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (webView != null) {
            webView.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        PageTracker.getInstance().setCurrentUrl(initialUrl);
        if (pageStatusListener != null) {
            pageStatusListener.onPageResume();
        }
        // From the second resume on, for example after returning from another screen, the page's
        // resume hook runs only if the page defines it, because of the window.X&& guard.
        if(!firstResume){
            webView.load("javascript:window.FQL_JSBridge_Cb_PageStatus_OnResume&&FQL_JSBridge_Cb_PageStatus_OnResume(" + resultJson + ");");
        }
        firstResume = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        // Unlike onResume, this runs on every stop, including the first, with the same guard
        // against an undefined hook.
        webView.load("javascript:window.FQL_JSBridge_Cb_PageStatus_OnStop&&FQL_JSBridge_Cb_PageStatus_OnStop(" + resultJson + ");");
    }


    public void setPageStatusListener(PageStatusListener pageStatusListener) {
        this.pageStatusListener = pageStatusListener;
    }

    /**
     * Arms or disarms the callback that both back actions reach through runPendingJsCallback.
     */
    public void setJsCallback(boolean jsCallbackEnabled, String jsCallbackName) {
        this.jsCallbackEnabled = jsCallbackEnabled;
        this.jsCallbackName = jsCallbackName;
    }

}
