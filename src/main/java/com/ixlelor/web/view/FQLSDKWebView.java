/*
 * A WebView wrapper for the payment SDK that builds its client helper and JS bridge at
 * construction, installs a WebViewClient forwarding page, resource and navigation events to the
 * listeners held by the base class, and reports load, HTTP and SSL failures through ErrorReporter.
 * In debug mode it chains vConsole loading: page finish injects one script tag, and each
 * intercepted script request is answered from app assets and posts the next injection step. It
 * also appends the SDK's marker to the user agent.
 */
package com.ixlelor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.web.base.AbstractWebView;
import com.ixlelor.web.base.ActivityLifeCycleListener;
import com.ixlelor.web.base.ErrorReporter;
import com.ixlelor.web.base.UrlUtils;
import com.ixlelor.web.debug.DebugDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.Map;

@NBSInstrumented
public class FQLSDKWebView extends AbstractWebView {
    /**
     * Checked in onPageFinished; while false, each finished page also fires the resource listener.
     */
    private boolean pageLoaded;
    /**
     * Result of the latest shouldOverrideUrlLoading call, reset at the start of each call.
     */
    private boolean urlHandled;


    public FQLSDKWebView(Context context) {
        this(context, null);
    }

    @Override
    public Map<String, String> getReferMap() {
        return null;
    }

    /**
     * Only acts when hosted in a WebViewSDKActivity; in any other context the listener is dropped
     * without error.
     */
    @Override
    public void setOnActivityLifeCycle(ActivityLifeCycleListener listener) {
        if (getContext() instanceof WebViewSDKActivity) {
            ((WebViewSDKActivity) getContext()).setPageStatusListener(listener);
        }
    }

    public FQLSDKWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FQLSDKWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pageLoaded = false;
        this.urlHandled = false;
        // The helper must exist before the bridge, because the bridge is built from it; the cast
        // relies on the helper assigned on the line above.
        this.webViewClientHelper = new SDKWebViewClientHelper(this);
        this.jsBridge = new SDKJsBridge((SDKWebViewClientHelper) this.webViewClientHelper);
    }

    @Override
    public void getJSMethodWhiteList() {
    }

    @Override
    public void setupWebViewClient() {
        NBSWebViewClient apiWebViewClient = new NBSWebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                // A match counts only past index 0, so any URL containing ".png" or ".jpg" after
                // its first character, such as a query string, also triggers the listener.
                if ((url.indexOf(".png") > 0 || url.indexOf(".jpg") > 0) && FQLSDKWebView.this.resourceListener != null) {
                    FQLSDKWebView.this.resourceListener.onResourceLoaded();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (FQLSDKWebView.this.pageListener != null) {
                    FQLSDKWebView.this.pageListener.onPageFinished(webView, url);
                }
                // Only URLs passing UrlUtils.isValidUrl replace currentUrl, so a failed check
                // keeps the previous value.
                if (UrlUtils.isValidUrl(url)) {
                    FQLSDKWebView.this.currentUrl = url;
                }
                if (!FQLSDKWebView.this.pageLoaded && FQLSDKWebView.this.resourceListener != null) {
                    FQLSDKWebView.this.resourceListener.onResourceLoaded();
                }
                if (DebugDialog.isDebugEnabled()) {
                    // Step one of the debug chain: the relative src resolves against the page, and
                    // the resulting request is caught in shouldInterceptRequest below.
                    FQLSDKWebView.this.loadWebUrl("javascript:var VCSCRIPT=document.createElement('script');VCSCRIPT.src='vconsole.min.js';document.body.appendChild(VCSCRIPT);");
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                if (FQLSDKWebView.this.webViewClientHelper != null) {
                    // Skipped if no helper is set; the constructor always sets one, so this guards
                    // only a later reassignment to null.
                    FQLSDKWebView.this.webViewClientHelper.onPageStarted(url);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The code is built by subtracting the WebView error code from a base, e.g.
                // errorCode -2 gives 90040000 - (-2) = 90040002.
                ErrorReporter.setMsgStatus(true, 90040000 - errorCode, "ReceivedError description:" + description + " failingUrl:" + failingUrl, 4);
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // Status code, reason phrase and request URL are API 21 calls, so older devices
                // report nothing here; e.g. a 404 response reports 90041000 + 404 = 90041404.
                if (Build.VERSION.SDK_INT >= 21) {
                    ErrorReporter.setMsgStatus(true, webResourceResponse.getStatusCode() + 90041000, "ReceivedHttpError description:" + webResourceResponse.getReasonPhrase() + " failingUrl:" + webResourceRequest.getUrl(), 4);
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling aborts the load over the bad certificate, and the failure is reported
                // with the fixed code 90041000.
                sslErrorHandler.cancel();
                ErrorReporter.setMsgStatus(true, 90041000, "ReceivedSslError", 4);
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            // In debug mode the vConsole scripts are served from the app's assets
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // This callback may run off the UI thread, so later injections are posted through
                // the view's handler instead of called directly.
                if (DebugDialog.isDebugEnabled() && !TextUtils.isEmpty(url)) {
                    try {
                        if (url.contains("vconsole.min")) {
                            // Step two: after 150 ms, inject the custom script tag, giving the
                            // WebView time to run the asset served below.
                            FQLSDKWebView.this.getHandler().postDelayed(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    FQLSDKWebView.this.loadWebUrl("javascript:var VCSCRIPT=document.createElement('script');VCSCRIPT.src='fql_custom_vconsole.js';document.body.appendChild(VCSCRIPT)");
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            }, 150);
                            return new WebResourceResponse("application/x-javascript", "UTF-8", FQLSDKWebView.this.getResources().getAssets().open("vconsole.min.js"));
                        } else if (url.contains("fql_custom_vconsole")) {
                            // Step three: after 150 ms, create the VConsole instance and call
                            // loadPlugin, which the custom script is expected to provide.
                            FQLSDKWebView.this.getHandler().postDelayed(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    FQLSDKWebView.this.loadWebUrl("javascript:var vConsole = new VConsole();loadPlugin(); ");
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            }, 150);
                            return new WebResourceResponse("application/x-javascript", "UTF-8", FQLSDKWebView.this.getResources().getAssets().open("fql_custom_vconsole.js"));
                        }
                    } catch (Exception ignored) {
                    }
                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Resetting first means that with no page listener the method returns false and
                // the WebView loads the URL itself.
                FQLSDKWebView.this.urlHandled = false;
                // onOverrideUrl sees every URL, whether or not a listener later handles it.
                FQLSDKWebView.this.onOverrideUrl(url);
                if (FQLSDKWebView.this.pageListener != null) {
                    FQLSDKWebView.this.urlHandled = FQLSDKWebView.this.pageListener.shouldOverrideUrlLoading(webView, url);
                }
                return FQLSDKWebView.this.urlHandled;
            }
        };
        WebView webView = this.webView;
        if (webView instanceof WebView) {
            NBSWebLoadInstrument.setWebViewClient(webView, apiWebViewClient);
        } else {
            webView.setWebViewClient(apiWebViewClient);
        }
    }

    @Override
    public void applyUserAgent() {
        WebSettings settings = this.webView.getSettings();
        // Appends the SDK marker to the current user agent so the platform default is kept.
        settings.setUserAgentString(FqlPaySDK.appendUserAgent(settings.getUserAgentString()));
    }
}
