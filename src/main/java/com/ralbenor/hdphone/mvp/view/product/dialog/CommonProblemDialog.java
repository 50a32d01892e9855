/*
 * Shows a full-screen dialog whose only content is a WebView loading a sale-question page from the
 * app base URL, with the dialog's String data appended as type_id. initViews looks up the WebView
 * and close button, and bindListeners then configures and loads the WebView and wires the close
 * button, so initViews must run first. The webView field is shared between dismiss and the
 * renderer-loss handler: whichever runs first removes and destroys the view and sets the field to
 * null, and the other then skips that teardown. Every method first offers the call to PatchProxy
 * with the static changeQuickRedirect and returns early when the result reports it as supported.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.StackTraceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zljlego.track.LegoManager;

/**
 * The generic String is the value sent as type_id in the page URL built by setupWebView.
 */
@NBSInstrumented
public class CommonProblemDialog extends BaseDialog<String> {
    /**
     * Static and passed to every PatchProxy.proxy call in this class; when a call comes back
     * supported, the method body is skipped and the returned result, if any, is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebView webView;
    private TextView closeView;

    /**
     * Both context and data are null after this constructor alone, yet setupWebView reads data and
     * the renderer-loss handler reads context.
     */
    protected CommonProblemDialog() {
        super(null, null);
    }

    /**
     * This getter and the three margin getters after it only return the BaseDialog defaults unless
     * the PatchProxy result supplies another value.
     */
    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17525, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultGravity();
    }

    @Override
    public int getMarginEnd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17526, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginEnd();
    }

    @Override
    public int getMarginStart() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17527, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginStart();
    }

    @Override
    public int getMarginBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17528, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginBottom();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These lookups must succeed before bindListeners runs, since it dereferences both fields
        // without a null check.
        webView = findViewById(R.id.webview);
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    public void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The WebView is configured and its first page requested while listeners are bound, so the
        // page starts loading as the dialog is set up.
        setupWebView();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // On the early return the instrumentation exit is still called, keeping each
                // onClickEventEnter paired with an exit.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17530, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // Goes through this class's dismiss override, so the WebView is torn down before
                // the dialog closes.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of any cached
        // copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setAppCacheEnabled(false);

        settings.setSavePassword(false);
        settings.setSaveFormData(false);

        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Single-column layout together with a wide viewport and overview mode scales the page to
        // the dialog width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // This branch overrides the earlier true setting: on API 19 and above images still load
        // automatically, below it they do not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        webView.requestFocusFromTouch();
        // The client is installed through NBSWebLoadInstrument, and later loads also go through
        // it, so page loads pass through that instrumentation.
        NBSWebLoadInstrument.setWebViewClient(webView, new NBSWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 17533, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);

                // 微信文章页加载完后读取其标题、摘要、链接和封面地址
                if (url.startsWith("http://mp.weixin.qq.com") || url.startsWith("https://mp.weixin.qq.com")) {

                    NBSWebLoadInstrument.loadUrl(view, "javascript:window.codeboy.callme(JSON.stringify({" +

                            "\"msg_title\":msg_title.toString()," +

                            "\"msg_desc\":msg_desc.toString()," +

                            "\"msg_link\":msg_link.toString()," +

                            "\"msg_cdn_url\":msg_cdn_url.toString()" +

                            "}))");

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 17532, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // Every page start, including ones redirected through shouldOverrideUrlLoading,
                // sends a tracking event with the user id and the URL being loaded.
                LegoManager.getInstance().createTracker().addParam("user_id", UserInfoHelper.getUserId()).addParam("loadUrl", url).setPageType("ZLJLOGPAGE").setActionType("enterWebView").track();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 17531, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }

                // Loading the URL in the same view and returning true keeps every navigation
                // inside this WebView rather than handing it to another app.
                NBSWebLoadInstrument.loadUrl(view, url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 17534, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadResource(view, url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, detail}, this, changeQuickRedirect, false, 17535, new Class[]{WebView.class, RenderProcessGoneDetail.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Returning true tells the WebView the renderer loss was handled, so the app
                // process is not killed; the loss is reported and the dead view is removed and
                // destroyed, but not rebuilt.
                ExceptionMonitorTrack.reportException("ZLJ_WebLoad", context, "CommonProblemDialog onRenderProcessGone", view.getUrl(), StackTraceUtils.getStackTrace(), null);
                // Only the dialog's current view is torn down; once webView is null, a later
                // dismiss skips its own WebView cleanup and just closes the dialog.
                if (view == webView) {
                    if (webView.getParent() != null) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    webView.destroy();
                    webView = null;
                }
                return true;
            }
        });
        // The data value is appended as is, without encoding: with data "12" the request path ends
        // in /api/product/sale_question?type_id=12.
        NBSWebLoadInstrument.loadUrl(webView, BaseApplication.baseUrl + "/api/product/sale_question?type_id=" + data);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check makes repeated dismiss calls, or a dismiss after renderer loss, skip the
        // teardown that has already happened.
        if (webView != null) {
            // Loading empty HTML first and clearing history stops the current page before the view
            // is detached and destroyed.
            NBSWebLoadInstrument.loadDataWithBaseURL(webView, null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field marks the view as destroyed so no later call touches it.
            webView = null;
        }
        // The dialog itself is dismissed only after the WebView is released.
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_problem;
    }

    @Override
    public int getWidth() {
        // -1 is MATCH_PARENT, so together with getHeight the dialog fills the window.
        return -1;
    }

    @Override
    public int getHeight() {
        return -1;
    }

    @Override
    public int getStyleId() {
        return R.style.AnimBomToTop;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        // With outside touches ignored, the close button is the route to dismiss shown here.
        return false;
    }
}
