package com.ralbenor.hdphone.mvp.view.browser.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.mvp.utils.SoftKeyboardStateHelper;
import com.ralbenor.hdphone.mvp.utils.limit.OutLinkLimitHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.IJSProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJJsProtocolAnalyzer;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJWebProtocolActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.IJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.ZLJWebEventActionHandlerProvider;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.hdphone.utils.TingYunUtils;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.dialog.H5ProgressDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.ralsavex.zpm.buz.ZPMTracker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@PageInfo(id = 10049, name = "浏览器")
@Route(path = "/common/web/browser")
@NBSInstrumented
public class BaseBrowserActivity<T extends IBasePresenter>  extends BaseMvpActivity<T> implements IJsCallback, ShotWebViewPageUrlCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ZLJWebView webView;
    protected StatusView statusView;
    private BaseAndroidJsBridge jsBridge;
    private BaseAndroidJsBridgeV2 jsBridgeV2;

    // 进度条
    private ProgressBar progressBar;
    // 标题栏
    protected TitleBar titleBar;
    // 自定义全屏 view
    private View customView;
    // 自定义全屏 view 容器
    private FrameLayout customViewContainer;
    // 自定义全屏回调
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View contentView;
    private boolean isFirstLoad;
    protected String title;
    private Map<String, String> extraHeaders;

    // 刷新控件
    private SmartRefreshLayout refreshLayout;
    private boolean customViewLandscape;
    private boolean backEnabled;
    private boolean customViewShowing;
    private boolean refreshEnabled;
    private boolean alwaysUpdateTitle;
    private boolean enableHardware;
    protected boolean closeImageEnabled;
    private boolean pageStateHandled;
    /**
     * 关闭页面之前通知前端
     */
    private boolean backEventEnabled;
    private H5ProgressDialog progressDialog2;
    private SoftKeyboardStateHelper keyboardHelper;
    /**
     * 是否隐藏进度条
     */
    private boolean hideProgressBar;

    public final int requestCodeFive;
    public final int pageKind;

    private void setupWebChromeClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.webView.setWebChromeClient(new ZLJWebView.ZLJWebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                if (PatchProxy.proxy(new Object[]{view, customViewCallback}, this, changeQuickRedirect, false, 10101, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "onShowCustomView " + customViewCallback);
                super.onShowCustomView(view, customViewCallback);
                // Only acts when backEnabled is set; otherwise the page cannot enter full screen
                // and the callback is never stored.
                if (BaseBrowserActivity.this.backEnabled) {
                    // A second full-screen request while one is already showing is refused at once
                    // through the new callback, so customView and customViewCallback always refer
                    // to the same request.
                    if (BaseBrowserActivity.this.customView != null) {
                        customViewCallback.onCustomViewHidden();
                        return;
                    }
                    BaseBrowserActivity.this.titleBar.setVisibility(8);
                    BaseBrowserActivity.this.customView = view;
                    BaseBrowserActivity.this.customViewContainer.addView(BaseBrowserActivity.this.customView);
                    BaseBrowserActivity.this.customViewCallback = customViewCallback;
                    BaseBrowserActivity.this.webView.setVisibility(8);
                    BaseBrowserActivity.this.customViewShowing = true;
                    // The orientation flips on each show: if the last full screen left
                    // customViewLandscape set, this one goes portrait and clears it, otherwise it
                    // goes landscape and sets it.
                    if (BaseBrowserActivity.this.customViewLandscape) {
                        BaseBrowserActivity.this.setRequestedOrientation(1);
                        BaseBrowserActivity.this.customViewLandscape = false;
                        return;
                    }
                    BaseBrowserActivity.this.setRequestedOrientation(0);
                    BaseBrowserActivity.this.customViewLandscape = true;
                }
            }

            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onHideCustomView() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10102, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Mirrors the backEnabled check in onShowCustomView, since customView can only
                // have been set when backEnabled was true.
                if (BaseBrowserActivity.this.backEnabled) {
                    // The WebView is made visible again even when no custom view is held, so a
                    // hide without a matching show still restores the page.
                    BaseBrowserActivity.this.webView.setVisibility(0);
                    if (BaseBrowserActivity.this.customView == null) {
                        return;
                    }
                    BaseBrowserActivity.this.titleBar.setVisibility(0);
                    BaseBrowserActivity.this.customView.setVisibility(8);
                    BaseBrowserActivity.this.customViewContainer.removeView(BaseBrowserActivity.this.customView);
                    // The stored callback is told before customView is cleared; it is never null
                    // here because onShowCustomView sets it together with customView.
                    BaseBrowserActivity.this.customViewCallback.onCustomViewHidden();
                    BaseBrowserActivity.this.customView = null;
                    // Leaving full screen always returns to portrait and resets
                    // customViewLandscape, so the next show starts again in landscape.
                    BaseBrowserActivity.this.setRequestedOrientation(1);
                    BaseBrowserActivity.this.customViewShowing = false;
                    BaseBrowserActivity.this.customViewLandscape = false;
                    super.onHideCustomView();
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (PatchProxy.proxy(new Object[]{webView, new Integer(i)}, this, changeQuickRedirect, false, 10096, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                TingYunUtils.onProgressChanged(webView, i);
                Logger2.log(BaseBrowserActivity.this.className, "onProgressChanged newProgress = " + i);
                // At 100 the load is complete: the bar is hidden, the pull-to-refresh animation is
                // stopped and pull-to-refresh is re-enabled according to refreshEnabled.
                if (i == 100) {
                    if (BaseBrowserActivity.this.progressBar.getVisibility() != 8) {
                        BaseBrowserActivity.this.progressBar.setVisibility(8);
                    }
                    BaseBrowserActivity.this.refreshLayout.finishRefresh();
                    BaseBrowserActivity.this.refreshLayout.setEnableRefresh(BaseBrowserActivity.this.refreshEnabled);
                } else if (BaseBrowserActivity.this.hideProgressBar) {
                    if (BaseBrowserActivity.this.progressBar.getVisibility() != 8) {
                        BaseBrowserActivity.this.progressBar.setVisibility(8);
                    }
                } else {
                    if (BaseBrowserActivity.this.progressBar.getVisibility() != 0) {
                        BaseBrowserActivity.this.progressBar.setVisibility(0);
                    }
                    BaseBrowserActivity.this.progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
                // The subclass hook runs after the bar and refresh state are updated, so it sees
                // the final state for this progress value.
                BaseBrowserActivity.this.onProgressChangedHook(webView, i);
            }

            @Override
            @RequiresApi(api = 21)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, valueCallback, fileChooserParams}, this, changeQuickRedirect, false, 10100, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger2.log(BaseBrowserActivity.this.className, "onShowFileChooser 5.0以上 acceptType : " + Arrays.toString(fileChooserParams.getAcceptTypes()) + " 是否打开拍照 ： " + fileChooserParams.isCaptureEnabled());
                boolean z = true;
                // The method is annotated for API 21 and up, so this check always passes when the
                // framework calls it; below 21 it would return false and let the WebView handle
                // the chooser.
                if (Build.VERSION.SDK_INT >= 21) {
                    // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE, so z is true only when
                    // several files may be picked.
                    if (fileChooserParams.getMode() != 1) {
                        z = false;
                    }
                    // Passing the Uri[] callback and a null single-Uri callback tells
                    // showFileChooser which result form to deliver.
                    BaseBrowserActivity.this.showFileChooser(null, valueCallback, z, Arrays.asList(fileChooserParams.getAcceptTypes()));
                    return true;
                }
                return false;
            }

            // Not an override: old WebView versions find these openFileChooser overloads by their
            // signature, and each one forwards to the next with nulls filled in.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                if (PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 10097, new Class[]{ValueCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "openFileChooser 3.0");
                openFileChooser(valueCallback, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String str) {
                if (PatchProxy.proxy(new Object[]{valueCallback, str}, this, changeQuickRedirect, false, 10098, new Class[]{ValueCallback.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "openFileChooser 3.0以上");
                openFileChooser(valueCallback, str, null);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
                if (PatchProxy.proxy(new Object[]{valueCallback, str, str2}, this, changeQuickRedirect, false, 10099, new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "openFileChooser 4.4以下 acceptType : " + str + " , capture : " + str2);
                List<String> arrayList = new ArrayList<>();
                // A null accept type becomes an entry from StringUtils.safeString, so the list
                // always has exactly one element.
                arrayList.add(StringUtils.safeString(str));
                // Legacy choosers only ever get the single-Uri callback and single selection.
                BaseBrowserActivity.this.showFileChooser(valueCallback, null, false, arrayList);
            }
        });
    }

    private void setupWebViewClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.webView.setWebViewClient(new ZLJWebView.ZLJWebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 10103, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When pageStateHandled is set the subclass manages its own loading UI, so the
                // blocking dialog is neither shown here nor dismissed in onPageFinished.
                if (!BaseBrowserActivity.this.pageStateHandled) {
                    BaseBrowserActivity.this.toggleProgressDialog(true);
                }
                super.onPageStarted(webView, str, bitmap);
                Logger2.log(BaseBrowserActivity.this.className, "onPageStarted " + str);
                // Each started URL becomes the Referer in extraHeaders for later requests.
                BaseBrowserActivity.this.extraHeaders.put("Referer", str);
                if (BaseBrowserActivity.this.jsBridge != null) {
                    BaseBrowserActivity.this.jsBridge.updateCurrentUrl(str);
                }
                if (BaseBrowserActivity.this.jsBridgeV2 != null) {
                    BaseBrowserActivity.this.jsBridgeV2.updateCurrentUrl(str);
                }
                // Every new page starts as a success; only onReceivedError clears the flag, and
                // onPageFinished reads it to pick between content and error.
                BaseBrowserActivity.this.isFirstLoad = true;
                BaseBrowserActivity.this.onPageStartedHook(webView, str, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String str, String str2) {
                if (PatchProxy.proxy(new Object[]{webView, new Integer(i), str, str2}, this, changeQuickRedirect, false, 10105, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "onReceivedError errorCode = " + i + " failingUrl = " + str2);
                super.onReceivedError(webView, i, str, str2);
                // Only network-level errors count (-2 host lookup, -6 connect, -8 timeout, -1
                // unknown); other codes and an empty failing URL are ignored.
                if (TextUtils.isEmpty(str2) || !(i == -2 || i == -6 || i == -8 || i == -1)) {
                    return;
                }
                // A failed subresource such as an image must not show the error view, so only a
                // failure of the main document URL marks the load as failed.
                if (str2.equals(webView.getUrl())) {
                    BaseBrowserActivity.this.isFirstLoad = false;
                    BaseBrowserActivity.this.statusView.showError();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                if (PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 10104, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(webView, str);
                if (!BaseBrowserActivity.this.pageStateHandled) {
                    BaseBrowserActivity.this.toggleProgressDialog(false);
                }
                Logger2.log(BaseBrowserActivity.this.className, "onPageFinished isLoadSuccessed : " + BaseBrowserActivity.this.isFirstLoad);
                // The field is copied into a local before the null check used for the close
                // button.
                ZLJWebView zLJWebView = BaseBrowserActivity.this.webView;
                if (BaseBrowserActivity.this.isFirstLoad) {
                    BaseBrowserActivity.this.statusView.showContent();
                } else {
                    BaseBrowserActivity.this.statusView.showError();
                    if (BaseBrowserActivity.this.progressBar.getVisibility() != 8) {
                        BaseBrowserActivity.this.progressBar.setVisibility(8);
                    }
                }
                // The close button is shown only when there is history to go back through and
                // closeImageEnabled is set; on a first page back already closes the screen.
                if (zLJWebView != null && zLJWebView.canGoBack() && BaseBrowserActivity.this.closeImageEnabled) {
                    BaseBrowserActivity.this.titleBar.setCloseImageVisibility(0);
                } else {
                    BaseBrowserActivity.this.titleBar.setCloseImageVisibility(8);
                }
                // The title is taken from the page only after a successful load with no preset
                // title, or on every load when alwaysUpdateTitle is set.
                if ((BaseBrowserActivity.this.isFirstLoad && TextUtils.isEmpty(BaseBrowserActivity.this.title)) || BaseBrowserActivity.this.alwaysUpdateTitle) {
                    String title = webView.getTitle();
                    BaseBrowserActivity.this.title = title;
                    // Titles starting with "http" are skipped because the WebView reports the URL
                    // as the title when the page has none.
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                        BaseBrowserActivity.this.titleBar.setTitle(title);
                    }
                }
                // After each finished page the bridge gets the current login state, so the page
                // stays in step even if the user logged in or out meanwhile.
                if (BaseBrowserActivity.this.isLogin()) {
                    if (BaseBrowserActivity.this.jsBridge != null) {
                        BaseBrowserActivity.this.jsBridge.login(BaseBrowserActivity.this.webView);
                    }
                } else if (BaseBrowserActivity.this.jsBridge != null) {
                    BaseBrowserActivity.this.jsBridge.logout(BaseBrowserActivity.this.webView);
                }
                BaseBrowserActivity.this.onPageFinishedHook(webView, str);

                UiPageTracker.trackPageEnter(BaseBrowserActivity.this, "web", BaseBrowserActivity.this.getClass());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 10106, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger2.log(BaseBrowserActivity.this.className, "shouldOverrideUrlLoading " + str);
                if (str == null) {
                    return false;
                }
                // The subclass hook always runs first, but its result is not used; routing is
                // decided only by the protocol handler and the rules below.
                BaseBrowserActivity.this.shouldOverrideUrl(webView, str);
                IJSProtocolActionHandler handlerByUrl = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(str);
                boolean handled;
                if (handlerByUrl != null) {
                    handled = handlerByUrl.handleProtocolAction(BaseBrowserActivity.this, BaseBrowserActivity.this.webView, str);
                } else {
                    handled = false;
                }
                if (handled) {
                    return true;
                }
                // An http or https link that no handler claims is loaded in the WebView unless
                // activity interception is on and the host matches one of the two mall domains.
                if (str.startsWith("http")) {
                    if (AppCommonConfig.isCanOverrideUrlLoading() && (str.contains(".mall.example") || str.contains(".market.example"))) {
                        return ActivityUrlInterceptUtils.interceptActivityUrl(str, BaseBrowserActivity.this);
                    }
                    return false;
                }
                // Any other scheme that no handler claimed is reported as invalid and swallowed,
                // so the WebView never tries to load it.
                ExceptionMonitorTrack.trackException("ZLJ_Router", BaseBrowserActivity.this.context, "链接不合法!", str);
                return true;
            }

            @Override
            @TargetApi(21)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this, changeQuickRedirect, false, 10107, new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                String uri = webResourceRequest.getUrl().toString();
                Logger2.log(BaseBrowserActivity.this.className, "shouldOverrideUrlLoading21 " + uri);
                // Uri.toString does not return null, so this check never takes effect; the
                // empty-URL case continues to the rules below.
                if (uri == null) {
                    return false;
                }
                // 不在白名单内的外链：上报弹窗曝光并拦截
                if (!AppCommonConfig.isCloseRedirectCheck() && !uri.startsWith(ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO.value()) && !OutLinkLimitHelper.getInstance().isAllowedUrl(uri)) {
                    SensorDataTracker.getInstance().newSensorData("popup_show").put("activity_url", uri).put("activity_name", "外链拦截").trace();

                    HashMap<String, String> params = new HashMap<>();
                    ZljLegoParamsKey paramsKey = ZljLegoParamsKey.INSTANCE;
                    // Section id "103" labels this popup exposure in the lego tracking parameters.
                    params.put(paramsKey.getSectionId(), "103");
                    params.put(paramsKey.getJumpUrl(), uri);

                    ZPMTracker.INSTANCE.trackPopupShowWithMap("common", "外链拦截",
                            ZljLegoParamsValue.PopupValue.INSTANCE.getOutLinkIntercept(), params);

                    // The blocked URL is never loaded here; returning true cancels navigation
                    // after the block page is opened.
                    BaseBrowserActivity.this.openBlockedLinkPage(uri);
                    return true;
                }

                BaseBrowserActivity.this.shouldOverrideRequest(webView, webResourceRequest);
                IJSProtocolActionHandler handlerByUrl = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(uri);
                boolean handled;
                if (handlerByUrl != null) {
                    handled = handlerByUrl.handleProtocolAction(BaseBrowserActivity.this, BaseBrowserActivity.this.webView, uri);
                } else {
                    handled = false;
                }
                if (handled) {
                    return true;
                }
                if (uri.startsWith("http")) {
                    if (AppCommonConfig.isCanOverrideUrlLoading() && (uri.contains(".mall.example") || uri.contains(".market.example"))) {
                        return ActivityUrlInterceptUtils.interceptActivityUrl(uri, BaseBrowserActivity.this);
                    }
                    return false;
                }
                ExceptionMonitorTrack.trackException("ZLJ_Router", BaseBrowserActivity.this.context, "链接不合法!", uri);
                return true;
            }
        });
    }

    private void handleTitleBarClick(TitleBar.ClickType clickType) {
        String e;
        if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 10044, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (clickType) {
            case BACK:
                handleBackPress(true);
                return;
            case CLOSE:
                // With backEventEnabled the page is asked to handle closing through its
                // "backEvent" handler and the activity is not finished here; if no handler is
                // registered, the close tap does nothing.
                if (this.backEventEnabled) {
                    IJsEventHandler handlerForEvent = ZLJWebEventActionHandlerProvider.getInstance().getHandlerForEvent("backEvent");
                    if (handlerForEvent != null) {
                        handlerForEvent.handleEvent(this, this.webView, "backEvent");
                        return;
                    }
                    return;
                }
                showLoading();

                // A pending payment URL is opened before finishing and then cleared, so it is
                // opened only once.
                e = GoPayPreControl.getInstance().getPendingUrl();
                if (!TextUtils.isEmpty(e)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(e, this);
                    GoPayPreControl.getInstance().setPendingUrl("");
                }

                finish();
                return;
            case RIGHT_TEXT:
                handleJsEventTag();
                return;
            default:
                return;
        }
    }

    private void toggleProgressDialog(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10036, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is created lazily and is not cancelable, so the user cannot dismiss it while
        // a page is loading.
        if (this.progressDialog2 == null) {
            this.progressDialog2 = new H5ProgressDialog(this);
            this.progressDialog2.setCancelable(false);
        }
        try {
            // Showing or dismissing a dialog on a finishing activity can throw, so both are
            // skipped then and any other exception is only logged.
            if (!isFinishing()) {
                if (z) {
                    this.progressDialog2.show();
                    return;
                }
                this.progressDialog2.hideAndDismiss();
                // The dialog is dropped after it is hidden, so the next page start builds a fresh
                // one.
                this.progressDialog2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSwipeBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(this.className, "onSwipeBack");
        // Swipe back passes false where the title-bar back button passes true, so handleBackPress
        // can tell the two sources apart.
        handleBackPress(false);
    }

}
