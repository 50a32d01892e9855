/*
 * A WebView used across the app, with fixed settings, a tagged user agent, a file-based cache,
 * downloads handed to an external app, and an optional swipe-right-to-go-back gesture.
 * initSettings runs from both constructors and configures cookies, settings, debugging and the
 * download listener before any page loads. destroy tears the view down in a fixed order and then
 * clears a static framework field by reflection. The nested ZLJWebViewClient answers ad URLs with
 * an empty response and passes all other requests to the ZZWebResource interceptor. It also
 * cancels loads with SSL errors, records page starts, and removes a view whose renderer died. The
 * ZLJWebChromeClient passes its JS dialogs to the default handling.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.ADFilterTool;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StackTraceUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.zljlego.track.LegoManager;

import java.lang.reflect.Field;

import wendu.dsbridge.DWebView;

public class ZLJWebView extends NestedScrollWebView implements IZljBridgeApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives onSwipeBack; while it is null, touch handling skips gesture detection entirely.
     */
    private ICallback swipeCallback;
    private boolean swipeBackEnabled = false;
    /**
     * Start point of the current touch. A downX of 0 means "no usable press", so a press exactly
     * at x = 0 never triggers the gesture.
     */
    private float downX, downY;

    public ZLJWebView(Context context) {
        super(context);
        initSettings(context);
    }

    public ZLJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32837, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Third-party cookies are turned on for this view before the other settings are applied.
        enableThirdPartyCookies();
        WebSettings settings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, mixed content uses compatibility mode, so some insecure
            // subresources may load on secure pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        String userAgent = settings.getUserAgentString();
        String appVersionName = AppConfigUtils.getVersionName(BaseApplication.getInstance());
        String androidVersion = SystemUtil.getSystemVersion();
        // The system UA gains a " zlj{...}zlj" suffix. Example: Android 10 with app version 1.2.0
        // gives "... zlj{Android/10 welbelix/1.2.0}zlj". A non-empty custom API host from
        // DebugHostManage replaces the inner text.
        String zljUserAgent = String.format("Android/%1$s welbelix/%2$s", androidVersion, appVersionName);
        String webUserAgent = DebugHostManage.getInstance().getCustomApiHost();
        Logger2.log("ZLJWebView", "systemUserAgent=" + userAgent + " userAgent=" + zljUserAgent + " webUserAgent=" + webUserAgent);
        // 设置UA
        settings.setUserAgentString(userAgent + " zlj{" +
                (!TextUtils.isEmpty(webUserAgent) ? webUserAgent : zljUserAgent) + "}zlj");

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        // -1 is WebSettings.LOAD_DEFAULT, so cached responses are used according to normal HTTP
        // cache rules.
        settings.setCacheMode(-1);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Below KitKat, images are not loaded automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled is static and affects every WebView in the process.
            // It is always on in debug builds; otherwise it follows the preview flag.
            if (BaseApplication.isDebug()) {
                DWebView.setWebContentsDebuggingEnabled(true);
            } else {
                DWebView.setWebContentsDebuggingEnabled(DebugHostManage.getInstance().getPreviewEnabled());
            }
        }

        // 提高渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // The database and app-cache settings below share one directory under the app's internal
        // files folder.
        final String cacheDirPath = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        Logger2.log("ZLJWebView", "cacheDirPath = " + cacheDirPath);
        // 设置数据库缓存路径
        settings.setDatabasePath(cacheDirPath);
        // 设置  Application Caches 缓存目录
        settings.setAppCachePath(cacheDirPath);
        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        // 20 * 1024 * 1024 sets a 20 MiB app-cache limit.
        settings.setAppCacheMaxSize(20 * 1024 * 1024);
        requestFocusFromTouch();
        // The page does not download anything itself; every download URL is opened with a
        // browsable VIEW intent.
        setDownloadListener(new DownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if(PatchProxy.proxy(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 32844, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Log.d("ZLJWebView", "onDownloadStart: " + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    // The context passed to initSettings starts the activity. Any failure, such as
                    // no app to handle the URL, is caught and printed, and the download is
                    // dropped.
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void clearConfigCallback() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 通过反射将 BrowserFrame.sConfigCallback 置空
        try {
            // BrowserFrame is looked up by name and its static sConfigCallback is set to null. If
            // the class or field is missing, the exception is caught and only logged.
            Class<?> frame = Class.forName("android.webkit.BrowserFrame");
            Field sConfigCallback = frame.getDeclaredField("sConfigCallback");
            if (sConfigCallback != null) {
                sConfigCallback.setAccessible(true);
                sConfigCallback.set(null, null);
            }
        } catch (Exception e) {
            Logger2.log("ZLJWebView", "ActivityWebView.class::" + e.toString());
        }
    }

    public final void enableThirdPartyCookies() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are enabled for this view only; below Lollipop nothing changes.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
    }

    @Override
    public void addJavascriptObject(Object object, String namespace) {
        if(PatchProxy.proxy(new Object[]{object, namespace}, this, changeQuickRedirect, false, 32842, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes straight to the bridge base class; the override only adds the PatchProxy entry
        // point.
        super.addJavascriptObject(object, namespace);
    }

    @Override
    public void destroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The view is detached first, then loading stops, JS is disabled and state is cleared.
            // A parent that is not a ViewGroup throws a cast error, which the catch swallows along
            // with other failures, so super.destroy still runs.
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }

            stopLoading();
            getSettings().setJavaScriptEnabled(false);
            clearHistory();
            clearView();
            removeAllViews();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        super.destroy();

        // The static field is cleared only after the view is destroyed.
        clearConfigCallback();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 32843, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Without a callback or with swipe-back disabled, events go straight to the base handling.
        if (swipeCallback == null || !swipeBackEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        final int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: a press at (50,100) and a release at (200,130) move 150 right and 30
                // down. Since 150 - 10 >= 30, the gesture fires. Any leftward release does not.
                if (downX != 0) {
                    if ((motionEvent.getX() > downX) && (Math.abs(motionEvent.getX() - downX) - 10 >= Math.abs(motionEvent.getY() - downY))) {
                        if (swipeCallback != null) {
                            swipeCallback.onSwipeBack();
                            // Resetting the start makes a later release without a new press fail
                            // the downX != 0 check.
                            downX = 0;
                            downY = 0;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so the page still receives the touch even when a
        // swipe-back fires.
        return super.onTouchEvent(motionEvent);
    }

    public void setCallback(ICallback callback) {
        this.swipeCallback = callback;
    }

    public void setEnableSwipeBack(boolean enableSwipeBack) {
        this.swipeBackEnabled = enableSwipeBack;
    }

    @Override
    public void setOverScrollMode(int mode) {
        if(PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 32839, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Any Throwable from the base implementation is printed and ignored, so changing the
            // over-scroll mode never throws.
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public interface ICallback {
        void onSwipeBack();
    }

    @NBSInstrumented
    public static class ZLJWebViewClient extends NBSWebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            if(PatchProxy.proxy(new Object[]{view, new Float(oldScale), new Float(newScale)}, this, changeQuickRedirect, false, 32852, new Class[]{WebView.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Passes straight to the default handling.
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if(PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 32854, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageStarted(view, url, favicon);
            // Each page start records an "enterWebView" event with the current user id and the URL
            // being loaded.
            LegoManager.getInstance().createTracker()
                    .addParam("user_id", UserInfoHelper.getUserId())
                    .addParam("loadUrl", url)
                    .setPageType("ZLJLOGPAGE")
                    .setActionType("enterWebView")
                    .track();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if(PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 32848, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if(PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 32849, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any certificate error cancels the load; the page never proceeds past it.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 32850, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
            if(proxyResult.isSupported) {
                return (WebResourceResponse) proxyResult.result;
            }
            // URLs that ADFilterTool marks as ads get an empty response, which blocks them. For
            // other URLs the interceptor's answer is returned; a null answer lets the WebView
            // fetch the resource normally.
            if (!ADFilterTool.isAdUrl(view.getContext(), url)) {
                return ZZWebResource.resources().interceptor().shouldInterceptRequest(view, url);
            }
            return new WebResourceResponse(null, null, null);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 32851, new Class[]{WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
            if(proxyResult.isSupported) {
                return (WebResourceResponse) proxyResult.result;
            }
            // This overload is used from Lollipop onward and applies the same ad filter to the
            // request's URL string before delegating the full request.
            String url = request.getUrl().toString();
            if (!ADFilterTool.isAdUrl(view.getContext(), url)) {
                return ZZWebResource.resources().interceptor().shouldInterceptRequest(view, request);
            }
            return new WebResourceResponse(null, null, null);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, detail}, this, changeQuickRedirect, false, 32853, new Class[]{WebView.class, RenderProcessGoneDetail.class}, Boolean.TYPE);
            if(proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // The crash is reported with the view's current URL and a stack trace before the view
            // is removed.
            ExceptionMonitorTrack.reportException("ZLJ_WebLoad", view.getContext(),
                    "ZLJWebView onRenderProcessGone", view.getUrl(), StackTraceUtils.getStackTrace(), null);
            // The dead view is detached and destroyed here.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            view.destroy();
            // Returning true tells the system the app handled the renderer loss, so the app
            // process is not killed. The view must not be used afterward.
            return true;
        }
    }

    public static class ZLJWebChromeClient extends WebChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 32847, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
            if(proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // All three dialog handlers return the default handling's result.
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 32845, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
            if(proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, defaultValue, result}, this, changeQuickRedirect, false, 32846, new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE);
            if(proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
