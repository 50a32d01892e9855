/*
 * Hosts a web container and turns its single client and chrome callback into many. bindEvent
 * registers this fragment as that callback, and each event method forwards to a dispatcher that
 * others fill through the add methods. bindData first exposes three controllers to the container's
 * compat bridge: a swipe switch for pull-to-refresh, the JS callback dispatcher, and this fragment
 * as the callback register. It then, for URLs containing customNav=1, puts a bridge-driven title
 * bar above the container and hides the container's own title bar.
 */
package com.ralbenor.hdphone.mvp.view.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowTitleBarHelper;
import com.ralbenor.hdphone.mvp.view.webview.compat.IDsCallbackAcquire;
import com.ralbenor.hdphone.mvp.view.webview.compat.IWebContainerView;
import com.ralbenor.hdphone.mvp.view.webview.compat.IWebFragmentController;
import com.ralbenor.hdphone.mvp.view.webview.compat.ZLJCompatBridge;
import com.ralbenor.hdphone.mvp.view.webview.compat.ZljWebOverringUrlProcessor;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.IAttachArgument;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.ITitleBarViewFetcher;
import com.ralbenor.hdphone.mvp.view.webview.compat.dispatchers.IDsCallBackDispatcher;
import com.ralbenor.hdphone.mvp.view.webview.compat.dispatchers.WebChromeDispatcher;
import com.ralbenor.hdphone.mvp.view.webview.compat.dispatchers.WebClientDispatcher;
import com.ralbenor.hdphone.mvp.view.webview.compat.utils.DsBridgeObtain;
import com.ralbenor.platformsdk.ui.base.browser.IDsCallBackRegister;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.browser.IWebCallBackRegister;
import com.ralbenor.platformsdk.ui.base.browser.IWebChromeClientCallBack;
import com.ralbenor.platformsdk.ui.base.browser.IWebClientBridge;
import com.ralbenor.platformsdk.ui.base.browser.IWebClientCallBack;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.lib.autofound.AutoFound;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.widget.WebContainerHost;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompatWebViewFragment extends BaseWebViewFragment implements IDsCallBackRegister, WebContainerHost, IWebClientBridge,
        IWebCallBackRegister, IWebChromeClientCallBack, IWebClientCallBack {
    /**
     * Patch redirect checked at the top of each method; a supported proxy result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Collects JS callbacks from addJsCallback and from the custom title bar; the same object is
     * what IDsCallbackAcquire hands to the bridge.
     */
    private final IDsCallBackDispatcher dsCallBackDispatcher = new IDsCallBackDispatcher();
    /**
     * Receive the chrome events and the page client events that this fragment forwards; callers
     * fill them through addWebChromeCallBack and addWebClientCallBack.
     */
    private final WebChromeDispatcher webChromeDispatcher = new WebChromeDispatcher();
    private final WebClientDispatcher webClientDispatcher = new WebClientDispatcher();
    /**
     * Set only when the container's compat bridge implements IWebFragmentController; otherwise it
     * stays null and no controllers are registered.
     */
    @Nullable
    private IWebFragmentController webFragmentController;

    /**
     * Package-private, so only code in this package can create the fragment.
     */
    CompatWebViewFragment() {
    }

    /**
     * 注册 JsBridge
     */
    private void registerJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.info(tag, "registerJsBridge");
        // The classes found for AbilityGroupForWeb are only used in this debug message.
        Logger2.debug(tag, " wtf " + AutoFound.findClasses(AbilityGroupForWeb.class));
        if (webContainerLayout == null){
            return;
        }
        // instanceof below is false for a null bridge too, so a missing bridge just skips the
        // registration.
        ZLJCompatBridge compatBridge = webContainerLayout.getWebBridge(ZLJCompatBridge.class);
        if (compatBridge instanceof IWebFragmentController) {
            Logger2.info(tag, "compatBridge instanceof IWebFragmentController");
            webFragmentController = (IWebFragmentController) compatBridge;
            // Controllers are keyed by interface class; the bridge looks them up by that key.
            webFragmentController.addController(IWebContainerView.class, new IWebContainerView() {
                @Override
                public void setSwipeEnabled(boolean enabled) {
                    if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18810, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The swipe switch toggles pull-to-refresh and is ignored while refreshLayout
                    // is null.
                    if (refreshLayout != null) {
                        refreshLayout.setEnableRefresh(enabled);
                    }
                }
            });
            webFragmentController.addController(IDsCallbackAcquire.class, new IDsCallbackAcquire() {
                @Override
                public IJsCallback getJsCallback() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18812, new Class[0], IJsCallback.class);
                    if (proxyResult.isSupported) {
                        return (IJsCallback) proxyResult.result;
                    }
                    // Returns the dispatcher itself, so anything the bridge sends reaches the same
                    // collection that addJsCallback fills.
                    return dsCallBackDispatcher;
                }
            });
            // Registers this fragment so the bridge can add client and chrome callbacks through
            // the methods below.
            webFragmentController.addController(IWebCallBackRegister.class, this);
        }
    }

    @Override
    public void addJsCallback(IJsCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18793, new Class[]{IJsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Feeds the same dispatcher that the bridge obtains through IDsCallbackAcquire.
        dsCallBackDispatcher.add(callback);
    }

    @Override
    public final void onPageStarted(@NotNull WebView webView, @NotNull String url, @Nullable Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false, 18794, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webContainerLayout != null) {
            // Logs the container's current measured height, which is 0 if no layout pass has run
            // yet.
            Logger2.debug(tag, webContainerLayout.getMeasuredHeight() + "measureHeight onPageStarted");
        }
        // Forwarded after the log to every client callback added through addWebClientCallBack.
        webClientDispatcher.onPageStarted(webView, url, favicon);
    }


    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.bindEvent();
        // Registers this fragment as the single client and chrome callback, so the callback methods
        // below are the entry points that fan out to the dispatchers.
        setChromeClientCallBack(this);
        setWebClientCallBack(this);

    }

    @Override
    public final void onPageFinished(@NotNull WebView webView, @NotNull String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 18795, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded to the client dispatcher, the same one onPageStarted uses.
        webClientDispatcher.onPageFinished(webView, url);

    }

    @Override
    public final boolean handleUrlOverride(@NotNull WebContainerLayout layout, @NotNull String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layout, url}, this, changeQuickRedirect, false, 18796, new Class[]{WebContainerLayout.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The decision is delegated and its boolean is returned unchanged.
        return ZljWebOverringUrlProcessor.shouldOverrideUrl(layout, url);
    }

    @Override
    public final void onWebViewReset(@NotNull WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 18798, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded like the other chrome events to the callbacks from addWebChromeCallBack.
        webChromeDispatcher.onWebViewReset(webView);
    }

    @Override
    public final void onProgressChanged(@NotNull WebView webView, int newProgress) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 18799, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Progress values pass through unchanged.
        webChromeDispatcher.onProgressChanged(webView, newProgress);
    }

    @Override
    public final void onReceivedTitle(@NotNull WebView webView, @Nullable String title) {
        if (PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 18801, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        webChromeDispatcher.onReceivedTitle(webView, title);
    }

    @Override
    public final void onReceivedIcon(@NotNull WebView webView, @Nullable Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webView, bitmap}, this, changeQuickRedirect, false, 18800, new Class[]{WebView.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        webChromeDispatcher.onReceivedIcon(webView, bitmap);
    }

    @Override
    public final void onDoUpdateVisitedHistory(@NotNull WebView view, @Nullable String url, boolean isReload) {
        if (PatchProxy.proxy(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18802, new Class[]{WebView.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        webChromeDispatcher.onDoUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public final void onShowCustomView(@NotNull WebView view, @Nullable View customView, @Nullable WebChromeClient.CustomViewCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, customView, callback}, this, changeQuickRedirect, false, 18803, new Class[]{WebView.class, View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        webChromeDispatcher.onShowCustomView(view, customView, callback);
    }

    @Override
    public final boolean onShowFileChooser(@NotNull WebView webView, @Nullable ValueCallback filePathCallback, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 18804, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns true in every case: under the WebChromeClient contract this tells WebView the
        // chooser is handled and filePathCallback will be answered later, so a registered chrome
        // callback is expected to complete it.
        webChromeDispatcher.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        return true;
    }

    @Override
    public final boolean openFileChooser(@NotNull WebView webView, @Nullable ValueCallback uploadFile, @NotNull String acceptType, @Nullable String capture) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, uploadFile, acceptType, capture}, this, changeQuickRedirect, false, 18805, new Class[]{WebView.class, ValueCallback.class, String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Forwarded with the accept type and capture strings unchanged.
        webChromeDispatcher.openFileChooser(webView, uploadFile, acceptType, capture);
        // Same rule as onShowFileChooser: the request is always claimed.
        return true;
    }


    @Override
    public final void removeWebClientCallBack(IWebClientCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 18808, new Class[]{IWebClientCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes from the client dispatcher only; chrome callbacks are unaffected.
        webClientDispatcher.remove(callBack);
    }

    @Override
    public final void addWebClientCallBack(IWebClientCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 18806, new Class[]{IWebClientCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Client callbacks added here receive onPageStarted and onPageFinished.
        webClientDispatcher.add(callBack);
    }

    @Override
    public final void addWebChromeCallBack(IWebChromeClientCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 18807, new Class[]{IWebChromeClientCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Chrome callbacks added here receive title, icon, progress, history, custom view, reset
        // and file chooser events.
        webChromeDispatcher.add(callBack);
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Controllers are registered before super.bindData runs.
        registerJsBridge();
        super.bindData();
        // A plain substring test on the whole URL, so customNav=10 matches as well as customNav=1.
        if (!TextUtils.isEmpty(getUrl()) && getUrl().contains("customNav=1")) {
            Logger2.info(tag, "customNav=1");
            // A null container skips both the custom bar and the hiding of the container's title
            // bar.
            if (webContainerLayout == null){
                return;
            }
            ViewParent parent = webContainerLayout.getParent();
            if (parent instanceof ViewGroup) {
                Logger2.info(tag, "parent instanceof ViewGroup");
                // The new title bar talks to the page through the bridge obtained from this
                // container.
                IDsBridgeExecuteApi executeApi = DsBridgeObtain.obtainBridge(webContainerLayout);
                ITitleBarViewFetcher viewFetcher = BaseBrowTitleBarHelper.create(getContext(), executeApi);
                ((ViewGroup) parent).addView(viewFetcher.getView(), 0);
                if (viewFetcher instanceof IJsCallback) {
                    Logger2.info(tag, "viewFetcher instanceof IJsCallback");
                    // A title bar that is also a JS callback receives the same dispatched calls as
                    // callbacks from addJsCallback.
                    dsCallBackDispatcher.add(((IJsCallback) viewFetcher));
                }
                if (viewFetcher instanceof IAttachArgument) {
                    Logger2.info(tag, "viewFetcher instanceof IAttachArgument");
                    ((IAttachArgument) viewFetcher).attachArguments(getArguments());
                }
            }
            // The container's own title bar is hidden whenever customNav matched and the container
            // exists, even if the parent was not a ViewGroup and no custom bar was added.
            webContainerLayout.getTitleBar().setVisible(false);
        }
    }
}
