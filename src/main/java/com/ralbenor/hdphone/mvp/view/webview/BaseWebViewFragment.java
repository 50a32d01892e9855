/*
 * Hosts a web page in a fragment. It reads the target URL from the arguments, then takes a
 * prerendered WebContainerLayout if WebPrerender has one for that URL, or builds a new one, and
 * adds it to a scroll layout inside a pull-to-refresh layout. Two anonymous delegates are handed
 * to the container. They forward chrome and page events to optional owner callbacks, log and
 * report load failures, and check each navigation against an out-link allow rule; a refused link
 * opens a dialog that finishes the host activity. initView3 reads the URL, builds the container
 * and registers the screenshot observer. bindEvent then configures refresh and the user agent and
 * loads the URL, which needs the container from initView3. Most methods first offer their call to
 * PatchProxy and return its result when it reports support.
 */
package com.ralbenor.hdphone.mvp.view.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.limit.OutLinkLimitHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJJsProtocolAnalyzer;
import com.ralbenor.hdphone.mvp.view.webview.screenshot.ScreenShotManager;
import com.ralbenor.hdphone.mvp.view.webview.webclient.DemoWebChromeClientDelegate;
import com.ralbenor.hdphone.mvp.view.webview.webclient.DemoWebClientDelegate;
import com.ralbenor.hdphone.utils.TingYunUtils;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.browser.IWebChromeClientCallBack;
import com.ralbenor.platformsdk.ui.base.browser.IWebClientCallBack;
import com.ralbenor.platformsdk.ui.base.browser.ZLJDomainWhiteList;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialogV2;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserverScrollLinearLayout;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StackTraceUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.ralsavex.module.webview.container.delegate.WebChromeClientDelegate;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralbenor.platformsdk.ui.base.browser.IWebViewScrollListener;
import com.ralbenor.platformsdk.ui.base.view.NestedScrollWebView;
import com.ralsavex.module.webview.container.widget.WebViewContainerHost;
import com.ralsavex.module.webview.prefetch.WebPrefetch;
import com.ralsavex.module.webview.prerender.TemplateAndLayout;
import com.ralsavex.module.webview.prerender.WebPrerender;
import com.ralsavex.zljlego.track.LegoManager;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generic over the presenter type. It serves as the container host (getHostFragment,
 * getHostActivity, loading hooks), as its own view interface, and as the screenshot page-URL
 * callback through getPageUrl.
 */
public class BaseWebViewFragment<T extends IBasePresenter> extends BaseMvpFragment<T> implements
        WebViewContainerHost, IBaseWebViewFragmentView, ShotWebViewPageUrlCallBack {
    /**
     * Read by every PatchProxy.proxy call in this class, including those inside the anonymous
     * classes. When a call reports isSupported, the method returns early or returns the proxied
     * result, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty and is replaced only by readUrlFromArguments, whose default is also empty. An
     * absent extra_url argument therefore leaves it empty, and initWebView then builds no
     * container.
     */
    private String url = "";

    /**
     * Starts true. It is only stored by setSwipeCloseEnabled and read back by isSwipeCloseEnabled;
     * nothing else in this class acts on it.
     */
    private boolean swipeCloseEnabled = true;
    /**
     * Optional owner listener. Every forwarding call in chromeClientDelegate checks it for null,
     * so leaving it unset only drops those notifications; it is read at event time, so it can be
     * set late.
     */
    private IWebChromeClientCallBack chromeClientCallBack;
    /**
     * Read once in initWebView and handed to a NestedScrollWebView. Setting it after initWebView
     * does not reach a web view that is already built.
     */
    private IWebViewScrollListener webViewScrollListener;
    /**
     * Optional page listener used by onPageStarted and onPageFinished. Each use checks for null
     * and reads the field at event time.
     */
    private IWebClientCallBack webClientCallBack;

    /**
     * Assigned in initWebView, from the prerender template or newly created. It stays null when
     * the URL is empty, and the methods that use it check for null first.
     */
    protected WebContainerLayout webContainerLayout;
    /**
     * Both are looked up in initView3. refreshLayout is used without a null check in setupRefresh,
     * onPageFinished and onReceivedEvent, so it must be found before those run.
     */
    protected ObserverScrollLinearLayout scrollLayout;
    protected ZljRefreshLayout refreshLayout;

    /**
     * Non-null only when WebPrerender held a template for this URL. In that case
     * bindArgumentsAndLoadUrl binds the arguments through the template and does not load the URL
     * on the container.
     */
    private TemplateAndLayout prerenderTemplate;

    /**
     * Passed to the container in initWebView. Each override lets the parent delegate act first and
     * then, if a callback is set, forwards the event with the container's inner WebView, so owners
     * receive plain WebView arguments.
     */
    private final WebChromeClientDelegate chromeClientDelegate = new DemoWebChromeClientDelegate() {
        @Override
        public void onReceivedTitle(@NotNull WebContainerLayout parent, @Nullable String title) {
            if (PatchProxy.proxy(new Object[]{parent, title}, this, changeQuickRedirect, false, 18754, new Class[]{WebContainerLayout.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedTitle(parent, title);
            if (chromeClientCallBack != null)
                chromeClientCallBack.onReceivedTitle(parent.getWebView(), title);
        }

        @Override
        public void onReceivedIcon(@NotNull WebContainerLayout parent, @Nullable Bitmap icon) {
            if (PatchProxy.proxy(new Object[]{parent, icon}, this, changeQuickRedirect, false, 18753, new Class[]{WebContainerLayout.class, Bitmap.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedIcon(parent, icon);
            if (chromeClientCallBack != null)
                chromeClientCallBack.onReceivedIcon(parent.getWebView(), icon);
        }

        @Override
        public void onReceivedTouchIconUrl(@NotNull WebContainerLayout parent, @Nullable String iconUrl, boolean precomposed) {
            if (PatchProxy.proxy(new Object[]{parent, iconUrl, new Byte(precomposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18755, new Class[]{WebContainerLayout.class, String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedTouchIconUrl(parent, iconUrl, precomposed);
            if (chromeClientCallBack != null)
                chromeClientCallBack.onReceivedTouchIconUrl(parent.getWebView(), iconUrl, precomposed);
        }

        @Override
        public void onProgressChanged(@NotNull WebContainerLayout parent, int newProgress) {
            if (PatchProxy.proxy(new Object[]{parent, newProgress}, this, changeQuickRedirect, false, 18752, new Class[]{WebContainerLayout.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // The JS monitor is started with the WebView and progress on every progress update,
            // before the parent delegate and the owner callback handle it.
            TingYunUtils.initJsMonitor(parent.getWebView(), newProgress);
            super.onProgressChanged(parent, newProgress);
            Logger2.debug(tag, "webView status onProgressChanged " + newProgress + " time: " + System.currentTimeMillis());
            if (chromeClientCallBack != null)
                chromeClientCallBack.onProgressChanged(parent.getWebView(), newProgress);
        }

        @Override
        public void onHideCustomView(@NotNull WebContainerLayout parent) {
            if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 18751, new Class[]{WebContainerLayout.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onHideCustomView(parent);
            if (chromeClientCallBack != null)
                chromeClientCallBack.onHideCustomView(parent.getWebView());
        }

        @Override
        public void onShowCustomView(@NotNull WebContainerLayout parent, @Nullable View view, @Nullable WebChromeClient.CustomViewCallback callback) {
            if (PatchProxy.proxy(new Object[]{parent, view, callback}, this, changeQuickRedirect, false, 18756, new Class[]{WebContainerLayout.class, View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onShowCustomView(parent, view, callback);
            if (chromeClientCallBack != null)
                chromeClientCallBack.onShowCustomView(parent.getWebView(), view, callback);
        }

        @Override
        public boolean onShowFileChooser(@NotNull WebContainerLayout parent, @Nullable ValueCallback<Uri[]> filePathCallback, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
            // With no callback this returns true, so the chooser counts as handled and
            // filePathCallback is cancelled here with null.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 18757, new Class[]{WebContainerLayout.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (chromeClientCallBack != null)
                return chromeClientCallBack.onShowFileChooser(parent.getWebView(), filePathCallback, fileChooserParams);
            else {
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                return true;
            }
        }

        @Override
        public boolean onConsoleMessage(@NonNull WebContainerLayout parent, @androidx.annotation.Nullable ConsoleMessage consoleMessage) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, consoleMessage}, this, changeQuickRedirect, false, 18750, new Class[]{WebContainerLayout.class, ConsoleMessage.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A null message is logged as "empty". Whether the message counts as handled is left
            // to the parent delegate's return value.
            Logger2.info(tag, "onConsoleMessage:" + (consoleMessage != null ? consoleMessage.message() : "empty"));
            return super.onConsoleMessage(parent, consoleMessage);
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster(@NonNull WebContainerLayout parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 18759, new Class[]{WebContainerLayout.class}, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
            // If the parent gives no poster and the fragment still has a context, the bundled
            // empty-video drawable is decoded and returned. If decoding throws, the code falls
            // through and queries the parent again, and that result may be null.
            try {
                if (super.getDefaultVideoPoster(parent) == null && getContext() != null)
                    return NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.bg_video_empty);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.getDefaultVideoPoster(parent);
        }

        @Override
        public boolean openFileChooser(@NotNull WebContainerLayout parent, @Nullable ValueCallback<Uri> filePathCallback, @NotNull String acceptType, @Nullable String capture) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, filePathCallback, acceptType, capture}, this, changeQuickRedirect, false, 18758, new Class[]{WebContainerLayout.class, ValueCallback.class, String.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Same rule as onShowFileChooser: with no callback, true is returned and
            // filePathCallback is cancelled with null.
            if (chromeClientCallBack != null)
                return chromeClientCallBack.openFileChooser(parent.getWebView(), filePathCallback, acceptType, capture);
            else {
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                return true;
            }
        }
    };

    /**
     * One object plays two roles. It is the web client delegate given to the container, which is
     * why it is cast back in initWebView. It is also a lifecycle observer, registered only by
     * registerScreenShotObserver, which is why onResume and onStop are defined here.
     */
    private final DefaultLifecycleObserver lifecycleObserver = new DemoWebClientDelegate() {
        @Override
        public void onPageFinished(@NotNull WebContainerLayout parent, @NotNull String url) {
            if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 18762, new Class[]{WebContainerLayout.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Ends any pull-to-refresh spinner started by the reload in onRefresh. It runs on
            // every finished page, whether or not a refresh was active.
            refreshLayout.finishRefresh();
            super.onPageFinished(parent, url);
            Logger2.debug(tag, "webView status onPageFinished " + url + " time: " + System.currentTimeMillis());
            if (webClientCallBack != null)
                webClientCallBack.onPageFinished(parent.getWebView(), url);
            // Page entry is tracked after each finished load, under the "web" type and the
            // activity's class, but only while an activity is attached.
            FragmentActivity fragmentActivity = getHostActivity();
            if (fragmentActivity != null) UiPageTracker.trackPageEnter(fragmentActivity, "web", fragmentActivity.getClass());
        }

        @Override
        public void onPageStarted(@NotNull WebContainerLayout parent, @NotNull String url, @Nullable Bitmap bitmap) {
            if (PatchProxy.proxy(new Object[]{parent, url, bitmap}, this, changeQuickRedirect, false, 18764, new Class[]{WebContainerLayout.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageStarted(parent, url, bitmap);
            Logger2.debug(tag, "webView status onPageStarted " + url + " time: " + System.currentTimeMillis());
            if (webClientCallBack != null)
                webClientCallBack.onPageStarted(parent.getWebView(), url, bitmap);
            // Every page start, redirects included, records one tracking event with the current
            // user id and the URL being loaded.
            LegoManager.getInstance().createTracker()
                    .addParam("user_id", UserInfoHelper.getUserId())
                    .addParam("loadUrl", url)
                    .setPageType("ZLJLOGPAGE")
                    .setActionType("enterWebView")
                    .track();
        }

        // This string overload applies the same out-link check as the request overload below
        // before asking handleUrlOverride.
        @Override
        public boolean shouldOverrideUrlLoading(@NotNull WebContainerLayout parent, @NotNull String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 18771, new Class[]{WebContainerLayout.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            Logger2.info(tag, "shouldOverrideUrlLoading:" + url);
            // The screenshot manager sees each navigation before the out-link check, so refused
            // URLs are reported to it as well.
            ScreenShotManager.INSTANCE.onPageLoaded(url, getHostActivity());
            // With redirect checks on, a URL that neither starts with the ZLJGO protocol prefix
            // nor passes isAllowedUrl opens the dialog, and returning true cancels the navigation.
            // This overload sends no popup tracking events.
            if (!AppCommonConfig.isCloseRedirectCheck() && !url.startsWith(ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO.value())
                    && !OutLinkLimitHelper.getInstance().isAllowedUrl(url)) {
                showExternalLinkDialog(url);
                return true;
            }
            // Subclasses see only URLs that passed the check. When handleUrlOverride returns
            // false, the parent delegate decides.
            if (handleUrlOverride(parent, url))
                return true;
            else
                return super.shouldOverrideUrlLoading(parent, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(@NotNull WebContainerLayout parent, @Nullable WebResourceRequest request) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, request}, this, changeQuickRedirect, false, 18770, new Class[]{WebContainerLayout.class, WebResourceRequest.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            Logger2.info(tag, "shouldOverrideUrlLoading:" + (request != null ? request.getUrl() : "empty"));
            // A null request reports an empty URL to the screenshot manager and then goes straight
            // to the parent delegate with no out-link check.
            ScreenShotManager.INSTANCE.onPageLoaded(request != null ? request.getUrl().toString() : "", getHostActivity());
            if (request == null) {
                return super.shouldOverrideUrlLoading(parent, request);
            }
            String url = request.getUrl().toString();

            // A URL is allowed when checks are switched off in config, when it starts with the
            // ZLJGO prefix, or when OutLinkLimitHelper accepts it. The or-chain stops at the first
            // true, so isAllowedUrl runs only when neither earlier test holds. Example: with
            // checks off, any https URL goes to handleUrlOverride.
            if (AppCommonConfig.isCloseRedirectCheck() || url.startsWith(ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO.value())
                    || OutLinkLimitHelper.getInstance().isAllowedUrl(url)) {
                if (handleUrlOverride(parent, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(parent, request);
            } else {
                // Refused path. The popup is recorded in two trackers with the URL and a fixed
                // section id, then the dialog opens. Returning true stops the WebView from loading
                // the URL.
                SensorDataTracker.getInstance()
                        .newSensorData("popup_show")
                        .withString("activity_url", url)
                        .withString("activity_name", "外链拦截")
                        .track();
                HashMap<String, String> params = new HashMap<>();
                params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "103");
                params.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), url);
                ZPMTracker.INSTANCE.trackPopupShowById("common", "外链拦截", ZljLegoParamsValue.PopupValue.INSTANCE.getOutLinkIntercept(), params);
                showExternalLinkDialog(url);
                return true;
            }

        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebContainerLayout parent, @androidx.annotation.Nullable WebResourceRequest request) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, request}, this, changeQuickRedirect, false, 18769, new Class[]{WebContainerLayout.class, WebResourceRequest.class}, WebResourceResponse.class);
            if (result.isSupported) {
                return (WebResourceResponse) result.result;
            }
            // Both intercept overloads only log the URL and return the parent's response, so no
            // request is replaced at this level.
            Logger2.debug(tag, "shouldInterceptRequest " + (request != null ? request.getUrl() : "empty"));
            return super.shouldInterceptRequest(parent, request);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebContainerLayout parent, @androidx.annotation.Nullable String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 18768, new Class[]{WebContainerLayout.class, String.class}, WebResourceResponse.class);
            if (result.isSupported) {
                return (WebResourceResponse) result.result;
            }
            Logger2.debug(tag, "shouldInterceptRequest " + url);
            return super.shouldInterceptRequest(parent, url);
        }

        @Override
        public void onReceivedError(@NonNull WebContainerLayout parent, @androidx.annotation.Nullable WebResourceRequest request, @androidx.annotation.Nullable WebResourceError error) {
            if (PatchProxy.proxy(new Object[]{parent, request, error}, this, changeQuickRedirect, false, 18765, new Class[]{WebContainerLayout.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedError(parent, request, error);
            // A report needs a URL, so a null request or null URL ends here, after the parent
            // delegate has already handled the error.
            if (request == null || request.getUrl() == null) {
                return;
            }
            Logger2.debug(tag, "webView status onReceivedErrorV1 " + request.getUrl().toString() + " time: " + System.currentTimeMillis());
            // Reporting runs only on API 23 and later, the level from which
            // WebResourceError.getDescription exists. A null error is reported with a fixed
            // description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ExceptionMonitorTrack.report(
                        "ZLJ_WebLoad",
                        context,
                        "WebView加载异常",
                        request.getUrl().toString(),
                        error == null ? "preload url error" : error.getDescription().toString(),
                        null);
            }
        }

        @Override
        public void onReceivedError(@NonNull WebContainerLayout parent, int errorCode, @androidx.annotation.Nullable String description, @androidx.annotation.Nullable String failingUrl) {
            if (PatchProxy.proxy(new Object[]{parent, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 18766, new Class[]{WebContainerLayout.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Older overload that receives a numeric code and raw strings. failingUrl and
            // description go into the report as given, even if null, and only on API 23 and later.
            super.onReceivedError(parent, errorCode, description, failingUrl);
            Logger2.debug(tag, "webView status onReceivedErrorV2 " + failingUrl + " time: " + System.currentTimeMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ExceptionMonitorTrack.report("ZLJ_WebLoad", context, "WebView加载异常", failingUrl, description, null);
            }
        }

        @Override
        public void onReceivedSslError(@NonNull WebContainerLayout parent, @androidx.annotation.Nullable SslErrorHandler handler, @androidx.annotation.Nullable SslError error) {
            if (PatchProxy.proxy(new Object[]{parent, handler, error}, this, changeQuickRedirect, false, 18767, new Class[]{WebContainerLayout.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                return;
            }
            // The parent delegate decides whether the handler proceeds or cancels. This override
            // only logs, and on API 23 and later with a non-null error it reports the container's
            // current URL.
            super.onReceivedSslError(parent, handler, error);
            Logger2.debug(tag, "webView status onReceivedSslError " + parent.getUrl() + " time: " + System.currentTimeMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error != null) {
                ExceptionMonitorTrack.report("ZLJ_WebLoad", context, "WebView加载异常 Ssl", parent.getUrl(), error.toString(), null);
            }
        }

        @Override
        public int onRenderProcessGone(@androidx.annotation.Nullable WebView view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18763, new Class[]{WebView.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Reports the current stack trace with the view's URL, or an empty URL when the view
            // is null, then returns the parent delegate's decision unchanged.
            ExceptionMonitorTrack
                    .report(
                    "ZLJ_WebLoad",
                    getContext(),
                    "BaseWebViewFragment onRenderProcessGone",
                    view != null ? view.getUrl() : "",
                    StackTraceUtils.getStackTrace(),
                    null);
            return super.onRenderProcessGone(view);
        }

        // Runs only if registerScreenShotObserver added this object as an observer. Here url is
        // the fragment's field, since onResume has no url parameter, and this is the delegate
        // itself, not the fragment.
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 18760, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onResume(owner);
            ScreenShotManager.INSTANCE.onWebPageAttached(url, getHostActivity(), this);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 18761, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onStop(owner);
            // Detaches the same delegate that onResume attached, so each resume and stop pair up
            // around a visible period.
            ScreenShotManager.INSTANCE.onWebClientDetached(this);
        }
    };

    /**
     * Package-private, so only classes in this package can construct it directly.
     */
    BaseWebViewFragment() {
    }

    /**
     * Needs url to have been read already. With an empty URL it returns before any container
     * exists, leaving webContainerLayout and prerenderTemplate unchanged.
     */
    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 判断一下有没有预加载的Layout，
        prerenderTemplate = WebPrerender.getPrerenderTemplate(getHostActivity(), url);
        // The domain whitelist's current URL is set only for a prerendered page and is cleared to
        // null otherwise.
        if (prerenderTemplate != null) {
            webContainerLayout = prerenderTemplate.getLayout();
            ZLJDomainWhiteList.getInstance().setCurrentUrl(url);
        } else {
            ZLJDomainWhiteList.getInstance().setCurrentUrl(null);
        }

        // This also covers a template whose getLayout returned null. The new layout is built on
        // the application context wrapped in a MutableContextWrapper, whose base context can later
        // be replaced with setBaseContext.
        if (webContainerLayout == null)
            webContainerLayout = new WebContainerLayout(new MutableContextWrapper(BaseApplication.getInstance()));
        // 预启动解析 H5 中的资源链接。
        WebPrefetch.INSTANCE.startPrefetch(webContainerLayout, url);
        webContainerLayout.setFocusable(true);
        webContainerLayout.setFocusableInTouchMode(true);
        // attachHost receives this fragment as host, its arguments, the shared web view factory,
        // both delegates and a trailing true flag. The page delegate is the same object as
        // lifecycleObserver, hence the cast.
        webContainerLayout.attachHost(this,
                getArguments(),
                WebPrerender.INSTANCE.getWebViewFactory(),
                (DemoWebClientDelegate) lifecycleObserver,
                chromeClientDelegate,
                true);
        // The scroll listener reaches only NestedScrollWebView instances, and only the value it
        // holds at this moment.
        if (webContainerLayout.getWebView() instanceof NestedScrollWebView) {
            ((NestedScrollWebView) webContainerLayout.getWebView()).setWebViewScrollListener(webViewScrollListener);
        }

        // A prerendered layout may already be a child of scrollLayout. Adding it only when absent
        // avoids a second addView of the same view. The check covers direct children only.
        if (!containsView(scrollLayout, webContainerLayout))
            scrollLayout.addView(webContainerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The background colour is applied only when the bgColor argument is non-empty, with
        // "#FFFFFF" passed to the parser alongside it.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("bgColor"))) {
            webContainerLayout.setWebViewBackgroundColor(ZljUtils.getColorUtils().parseColor(getArguments().getString("bgColor"), "#FFFFFF"));
        }
    }

    /**
     * Uses getUrl, the field filled by readUrlFromArguments. A prerendered page gets its arguments
     * through WebPrerender; otherwise the container binds the arguments and loads the URL. With
     * neither, nothing loads.
     */
    private void bindArgumentsAndLoadUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = getUrl();
        Logger2.info(tag, "bindArgumentsAndLoadUrl url:" + url);
        if (prerenderTemplate != null) {
            WebPrerender.bindPrerenderArguments(prerenderTemplate, url, getArguments());
        } else if (webContainerLayout != null) {
            webContainerLayout.bindArgumentsLoadUrl(url, getArguments());
        }

        // A disallowed initial URL is only recorded in the two trackers here. The binding and
        // loading above have already run, and no dialog is shown at this point.
        if (!OutLinkLimitHelper.getInstance().isAllowedUrl(url)) {
            SensorDataTracker.getInstance()
                    .newSensorData("popup_show")
                    .withString("activity_url", url)
                    .withString("activity_name", "外链拦截")
                    .track();
            HashMap<String, String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "103");
            params.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), url);
            ZPMTracker.INSTANCE.trackPopupShowById("common", "外链拦截", ZljLegoParamsValue.PopupValue.INSTANCE.getOutLinkIntercept(), params);
        }
    }

    /**
     * 判断一个View下面是否存在某个View
     *
     * @param root The root view;
     * @param view The child view to match;
     * @return true means that exists;
     */
    private boolean containsView(ViewGroup root, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root, view}, this, changeQuickRedirect, false, 18732, new Class[]{ViewGroup.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only direct children are compared, using equals. A null root or view gives false, and a
        // view nested deeper is not found. Example: a root with children A and B and view B
        // returns true on the second pass, i equal to 1.
        if (root != null && view != null) {
            int count = root.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = root.getChildAt(i);
                if (childView.equals(view))
                    return true;
            }
        }
        return false;
    }

    private void readUrlFromArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString with an empty default keeps url non-null when the key is absent or maps to
            // null.
            url = arguments.getString("extra_url", "");
        }
    }

    private void registerScreenShotObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The helper is set up and the observer registered only when the config flag is on.
        // Otherwise the onResume and onStop overrides never run.
        if (AppCommonConfig.isFinanceShotOpen()) {
            // 屏幕截图监听
            ScreenShotManager.INSTANCE.initHelper(context);
            getLifecycle().addObserver(lifecycleObserver);
        }
    }

    private void setupRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh starts disabled. onReceivedEvent enables it only for a code 9 event
        // carrying Boolean true.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 18749, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "onRefresh");
                // Pull-to-refresh reloads the current page, and onPageFinished later ends the
                // spinner. Without a container or web view nothing happens, and the spinner stays
                // until some page finishes.
                if (webContainerLayout != null && webContainerLayout.getWebView() != null) {
                    webContainerLayout.getWebView().reload();
                }
            }
        });
    }

    private void applyWebSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null container, web view or settings returns quietly. Any exception thrown while
        // reading or changing the settings finishes the host activity.
        try {
            if (webContainerLayout == null) {
                return;
            }
            WebView webView = webContainerLayout.getWebView();
            if (webView == null) {
                return;
            }
            WebSettings settings = webView.getSettings();
            if (settings == null) {
                return;
            }
            appendUserAgent(settings);
        } catch (Exception e) {
            Activity activity = getHostActivity();
            if (null != activity) activity.finish();
        }
    }

    /**
     * The value appended is the custom API host from the debug manager. Example: a system agent S
     * and a host H give "S zlj{H}zlj". An empty host leaves the agent untouched.
     */
    private void appendUserAgent(@NotNull WebSettings settings) {
        if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 18739, new Class[]{WebSettings.class}, Void.TYPE).isSupported) {
            return;
        }
        String webUserAgent = DebugHostManage.getInstance().getCustomApiHost();
        String systemUserAgent = settings.getUserAgentString();
        Logger2.debug(tag, "systemUserAgent=" + systemUserAgent + " webUserAgent=" + webUserAgent);

        if (TextUtils.isEmpty(webUserAgent)) {
            return;
        }
        StringBuilder webUserAgentBuilder = new StringBuilder();
        webUserAgentBuilder.append(systemUserAgent).append(" zlj{").append(webUserAgent).append("}zlj");

        settings.setUserAgentString(webUserAgentBuilder.toString());
    }

    /**
     * Order matters here. Refresh is configured first, and the user agent is changed before
     * bindArgumentsAndLoadUrl starts the load, so the page request is made with the extended
     * agent.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupRefresh();
        applyWebSettings();
        bindArgumentsAndLoadUrl();
        Logger2.info(tag, "bindEvent");
    }

    /**
     * Annotated nullable, but this class only ever assigns non-null values to the field.
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isSwipeCloseEnabled() {
        return swipeCloseEnabled;
    }

    /**
     * Returns false when no container exists. Otherwise the container decides whether a back press
     * should stay within the page.
     */
    public boolean canGoBackInWeb() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18730, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (webContainerLayout == null) {
            return false;
        }
        return webContainerLayout.backMayBeIntercept();
    }

    public void setChromeClientCallBack(IWebChromeClientCallBack chromeClientCallBack) {
        this.chromeClientCallBack = chromeClientCallBack;
    }

    public void setWebClientCallBack(IWebClientCallBack webClientCallBack) {
        this.webClientCallBack = webClientCallBack;
    }

    @Override
    public void setWebViewScrollListener(IWebViewScrollListener webViewScrollListener) {
        this.webViewScrollListener = webViewScrollListener;
    }

    @Override
    public String getPageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18747, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrl();
    }

    /**
     * Finishes the activity only when it is a BaseWebViewActivity. Inside any other activity the
     * call does nothing.
     */
    @Override
    public void closeWebPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof BaseWebViewActivity) {
            getActivity().finish();
        }
    }

    @NotNull
    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Nullable
    @Override
    public FragmentActivity getHostActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18744, new Class[0], FragmentActivity.class);
        if (result.isSupported) {
            return (FragmentActivity) result.result;
        }
        return getActivity();
    }

    /**
     * The host interface's loading and error hooks do nothing here, and isLoadingShown always
     * reports false.
     */
    @Override
    public void showLoading(@NonNull String page) {
    }

    @Override
    public boolean isLoadingShown(@androidx.annotation.Nullable String page) {
        return false;
    }

    @Override
    public void showError(@androidx.annotation.Nullable String page) {
    }

    @Override
    public void hideLoading(@androidx.annotation.Nullable String page) {
    }

    /**
     * Returns the inherited contentView and does not build a view from parent.
     */
    @Override
    public View createContentView(ViewGroup parent) {
        return contentView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_webview;
    }

    @Override
    public void initView4() {
    }

    /**
     * 返回 true 为拦截;
     *
     * @param parent  The web container;
     * @param urlStr  The url willBe loading;
     * @return true if you want to intercept this url loading request;
     */
    public boolean handleUrlOverride(WebContainerLayout parent, String urlStr) {
        // The base never intercepts, so both shouldOverrideUrlLoading overloads fall through to
        // the parent delegate. Subclasses return true to take URLs that passed the out-link check.
        return false;
    }

    @Override
    public void initView3(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 18726, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both views must be found before initWebView adds the container to scrollLayout and
        // before any code touches refreshLayout.
        scrollLayout = findViewById2(R.id.ofl);
        refreshLayout = findViewById2(R.id.trl_refresh);


        // The URL has to be read first, because initWebView returns early when it is empty. The
        // observer is registered after the container exists.
        readUrlFromArguments();
        initWebView();
        registerScreenShotObserver();
        Logger2.info(tag, "bindView");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 18746, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the container only when one exists, after the parent fragment
        // has handled them.
        if (webContainerLayout != null) {
            webContainerLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        Logger2.debug(tag, "onDestroy...");
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18736, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // For code 9, a Boolean payload decides whether pull-to-refresh is enabled. Any other
        // payload, including null, disables it.
        if (event.code == 9) {
            Logger2.debug(tag, "onReceivedEvent code 9");
            Object type = event.data;
            boolean refresh = type instanceof Boolean ? (boolean) type : false;
            refreshLayout.setEnableRefresh(refresh);
        }
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The placeholder is empty, so bindData currently only logs.
        bindDataPlaceholder();
        Logger2.info(tag, "bindData");
    }

    private void bindDataPlaceholder() {
    }

    @Override
    public void setSwipeCloseEnabled(boolean isSwipeCloseEnabled) {
        this.swipeCloseEnabled = isSwipeCloseEnabled;
    }

    /**
     * The dialog is built on the host activity, captured once and shared by both listeners.
     * Confirm finishes the activity, and the dismiss listener finishes it again on any dismissal.
     * The empty onCancel adds nothing, and touching outside does not dismiss the dialog.
     */
    private void showExternalLinkDialog(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 18740, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Activity hostActivity = getHostActivity();
        ConfirmDialogV2 confirmDialogV2 = new ConfirmDialogV2(hostActivity, "");
        confirmDialogV2.setTitleVisible(false);
        // The refused URL is appended after a line break, so the full address is shown to the
        // user.
        confirmDialogV2.setContentText("该链接不受找靓机app控制，可能存在风险，如需继续访问可使用其他浏览器: \n" + url);
        confirmDialogV2.setContentColor(R.color.black);
        confirmDialogV2.setConfirmText("关闭页面");
        // Button style 2 is passed to the dialog as is, with only the confirm text set here.
        confirmDialogV2.setButtonStyle(2);
        confirmDialogV2.setCanceledOnTouchOutside(false);
        confirmDialogV2.setCallback(new ConfirmDialog.ICallback() {
            @Override
            public void onConfirm(int buttonIndex) {
                if (PatchProxy.proxy(new Object[]{buttonIndex}, this, changeQuickRedirect, false, 18772, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (hostActivity != null) {
                    hostActivity.finish();
                }
            }

            @Override
            public void onCancel(int buttonIndex) {
            }
        });

        confirmDialogV2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 18773, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (hostActivity != null) {
                    hostActivity.finish();
                }
            }
        });

        confirmDialogV2.show();
    }
}
