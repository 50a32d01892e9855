/*
 * Stand-in for the AgentWeb library (a WebView wrapper; Maven does not serve it): called members
 * only. The borrow pages build it with a builder: a framework WebView (or the one of the given
 * IWebLayout) is placed in the parent under a thin progress line, the page's middleware clients
 * run before the given clients, a main-frame load error shows the given error layout (its click
 * view reloads), and the page's JavaScript objects and calls go through the WebView.
 */
package com.dortefen.financial.borrow.browser;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    private final Activity activity;
    private final WebView webView;
    private final FrameLayout frame;
    private View errorView;
    private final int errorLayout;
    private final int clickViewId;

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        errorLayout = builder.errorLayout;
        clickViewId = builder.clickViewId;
        frame = new FrameLayout(activity);
        if (builder.webLayout != null && builder.webLayout.getWebView() != null) {
            webView = builder.webLayout.getWebView();
            frame.addView(builder.webLayout.getLayout(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        ProgressBar indicator = null;
        if (builder.indicatorHeight > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setProgressDrawable(new ClipDrawable(new ColorDrawable(builder.indicatorColor),
                    Gravity.START, ClipDrawable.HORIZONTAL));
            int height = (int) (builder.indicatorHeight * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.max(1, height), Gravity.TOP));
        }
        builder.parent.addView(frame, builder.layoutParams);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        android.webkit.WebViewClient client = new DefaultWebClient(this, builder.webViewClient);
        if (builder.middlewareClient != null) {
            builder.middlewareClient.setDelegate(client);
            client = builder.middlewareClient;
        }
        webView.setWebViewClient(client);
        android.webkit.WebChromeClient chrome = new IndicatorChromeClient(indicator, builder.webChromeClient);
        if (builder.middlewareChrome != null) {
            builder.middlewareChrome.setDelegate(chrome);
            chrome = builder.middlewareChrome;
        }
        webView.setWebChromeClient(chrome);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        getUrlLoader().loadUrl(url);
        return this;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    void showErrorView(boolean show) {
        if (errorLayout == 0) {
            return;
        }
        if (show && errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View retry = clickViewId == -1 ? errorView : errorView.findViewById(clickViewId);
            if (retry != null) {
                retry.setOnClickListener(v -> getUrlLoader().reload());
            }
            frame.addView(errorView);
        }
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public final class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public final class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void loadData(String data, String mimeType, String encoding) {
            webView.loadData(data, mimeType, encoding);
        }

        public void reload() {
            showErrorView(false);
            webView.reload();
        }
    }

    public final class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public final class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public final class JsAccessEntrace {
        /** Calls the page's function with the given string arguments, on the main thread. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append('\'').append(params[i] == null ? "" : params[i]
                        .replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            js.append(')');
            String script = js.toString();
            activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
        }
    }

    public final class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    private static final class IndicatorChromeClient extends android.webkit.WebChromeClient {
        private final ProgressBar indicator;
        private final android.webkit.WebChromeClient next;

        IndicatorChromeClient(ProgressBar indicator, android.webkit.WebChromeClient next) {
            this.indicator = indicator;
            this.next = next;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (next != null) {
                next.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (next != null) {
                next.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, android.webkit.ValueCallback<android.net.Uri[]> callback,
                                         FileChooserParams params) {
            return next != null && next.onShowFileChooser(webView, callback, params);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeight;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private int errorLayout;
        private int clickViewId = -1;
        private IWebLayout webLayout;
        private MiddlewareWebChromeBase middlewareChrome;
        private MiddlewareWebClientBase middlewareClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress line of the colour (-1: the default blue) and height in dp. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color == -1 ? 0xFF1AA034 : color;
            indicatorHeight = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layout, int clickViewId) {
            errorLayout = layout;
            this.clickViewId = clickViewId;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout layout) {
            webLayout = layout;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
            middlewareChrome = chrome;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            middlewareClient = client;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
