/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * A framework WebView under a progress bar: the subclass sets up its client, user agent and
 * JavaScript white list when initialize() runs; loading, back navigation and the listeners work
 * as the SDK pages call them. File choosing and permission requests from pages are not offered.
 */
package com.ixlelor.web.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.Map;

public abstract class AbstractWebView extends FrameLayout {

    public enum LoadingType {
        PROGRESS_BAR,
        NONE
    }

    public interface ResourceListener {
        void onResourceLoaded();
    }

    public interface PageListener {
        void onPageFinished(WebView view, String url);

        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    public interface ClientListener extends PageListener {
        void onProgressChanged(WebView view, int progress);

        void onReceivedTitle(WebView view, String title);
    }

    protected WebView webView;
    protected String currentUrl;
    protected ResourceListener resourceListener;
    protected PageListener pageListener;
    protected WebViewClientHelper webViewClientHelper;
    protected Object jsBridge;
    protected WebViewListener listener;
    private final ProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingType loadingType = LoadingType.NONE;

    public AbstractWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
    }

    public abstract Map<String, String> getReferMap();

    public abstract void setOnActivityLifeCycle(ActivityLifeCycleListener listener);

    public abstract void getJSMethodWhiteList();

    public abstract void setupWebViewClient();

    public abstract void applyUserAgent();

    /** Settings, client, user agent and white list; call once before the first load. */
    public void initialize() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        setupWebViewClient();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pageListener instanceof ClientListener) {
                    ((ClientListener) pageListener).onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (pageListener instanceof ClientListener) {
                    ((ClientListener) pageListener).onReceivedTitle(view, title);
                }
            }
        });
        applyUserAgent();
        getJSMethodWhiteList();
    }

    public void setClientListener(ClientListener clientListener) {
        pageListener = clientListener;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    public void setLoadingType(LoadingType loadingType) {
        this.loadingType = loadingType;
    }

    public void setProgress(int progress) {
        if (loadingType != LoadingType.PROGRESS_BAR) {
            return;
        }
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? GONE : VISIBLE);
    }

    /** Loads an address or runs a javascript: line on the main thread. */
    public void load(String url) {
        if (url == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(url, getReferMap());
        } else {
            handler.post(() -> webView.loadUrl(url, getReferMap()));
        }
    }

    public void loadWebUrl(String url) {
        load(url);
    }

    /** An address the page is about to leave for becomes the current one. */
    public void onOverrideUrl(String url) {
        if (UrlUtils.isValidUrl(url)) {
            currentUrl = url;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public boolean canGoBackPage() {
        return webView.canGoBack();
    }

    public void goBackPage() {
        webView.goBack();
    }

    public void onGoBack() {
        currentUrl = webView.getUrl();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        removeView(webView);
        webView.destroy();
    }
}
