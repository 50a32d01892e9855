package com.ralbenor.hdphone.mvp.view.browser.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.game.JsGameAppInfo;
import com.ralbenor.hdphone.mvp.utils.SoftKeyboardStateHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.IJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.LifeCycleJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.ZLJWebEventActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.impl.WebViewLongClickListener;
import com.ralbenor.hdphone.mvp.view.lease.web.LeaseBrowseModel;
import com.ralbenor.hdphone.mvp.view.product.ability.abs.IProductDetailJsBridge;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeOrderPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleCouponCenterPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoOrImageInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.framework.flash.CameraFlashManager;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import wendu.dsbridge.CompletionHandler;

/**
 * Description : H5 浏览页基类
 */
@PageInfo(id = 10049, name = "浏览器")
@NBSInstrumented
@Route(path = "/common/web/browser")
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements IJsCallback, ShotWebViewPageUrlCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TitleBar titleBar;
    protected ZLJWebView webView;
    protected String pageUrl;
    protected StatusView statusView;
    private ProgressBar progressBar; // 进度

    private ViewGroup rootView;
    private FrameLayout customViewContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View contentView;// 状态栏

    private SmartRefreshLayout refreshLayout;

    private BaseAndroidJsBridge jsBridge;
    private LeaseBrowseModel leaseModel;

    private JsGameAppInfo gameAppInfo;

    private CompositeDisposable disposables;
    private Disposable disposable;
    private IWXAPI wxApi;
    private WebViewLongClickListener longClickListener;

    private SoftKeyboardStateHelper keyboardHelper;
    private IProductDetailJsBridge productDetailBridge;

    // JS 回调
    private CompletionHandler activityResultHandler;
    private CompletionHandler loginHandler;
    private CompletionHandler accessTokenHandler;
    private CompletionHandler classifyCallback;
    private CompletionHandler exchangePayHandler;
    private CompletionHandler fileCompletionHandler;

    // RequestCode
    public final int requestCodeScan;
    public final int requestCodeFile;
    public final int requestCodeContact;
    public final int requestCodeAudio;
    public final int requestCodeFileChooser;
    private String mediaType;
    private JsVideoOrImageInfo videoOrImageInfo;

    private BaseAndroidJsBridgeV2 jsBridgeV2;

    private boolean backEventEnabled;// js 是否拦截 backEvent
    private boolean bridgeReady;
    private boolean showTitleBar;

    private boolean customViewShowing;
    private String finishAnimationType;

    public boolean isNotificationEnabled() {
        PatchProxyResult lockResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9975,new Class[0],Boolean.TYPE);
        if (lockResult.isSupported) {
            return (boolean) lockResult.result;
        }
        // Reads the system notification switch for this app; the result is also logged.
        boolean isEnableNotify = NotificationManagerCompat.from(context).areNotificationsEnabled();
        Logger2.d(className,"isEnableNotify = " + isEnableNotify);
        return isEnableNotify;
    }

    /**
     * 显示回收领券弹窗
     */
    public void showCouponPayDialog(JsRecycleCouponCenterPayInfo payInfo, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{payInfo,activity},this,changeQuickRedirect,false,10002, new Class[]{JsRecycleCouponCenterPayInfo.class, AppCompatActivity.class},Void.TYPE).isSupported){
            return;
        }
        if (activity == null)
            return;
        try {
            // The router returns the dialog as an untyped object; a missing route or a wrong type
            // fails the cast and is caught below, so no dialog is shown.
            DialogFragment dialog = (DialogFragment) ZLJRouter.getInstance().build("/recycle/couponCenterDialog").withString("extra_custom_id", payInfo.getCustom_id()).navigateFrom(activity);
            dialog.show(activity.getSupportFragmentManager(), "coupon_pay_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // The override transition must run after super.finish(); a type of "1" slides the page out
        // to the bottom, and any other value, including null, keeps the default animation.
        if ("1".equals(finishAnimationType)) {
            overridePendingTransition(R.anim.activity_bottom_stay_in, R.anim.activity_bottom_out);
        }
    }

    @Override
    public void initParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initParams();
    }

    @Override // 绑定控件
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = (ViewGroup) findView(R.id.root_view);
        customViewContainer = (FrameLayout) findView(R.id.fl_container);
        webView = (ZLJWebView) findView(R.id.webView);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        statusView = (StatusView) findView(R.id.statusView);
        titleBar = (TitleBar) findView(R.id.tb_title);
        contentView = findView(R.id.status_bar);
        refreshLayout = (SmartRefreshLayout) findView(R.id.trl_refresh);
        // The lease model needs the WebView, so it is created only after the view lookups above.
        leaseModel = new LeaseBrowseModel(webView, this);
    }

    public void handleGameAppInfo(String option, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{option, handler}, this, changeQuickRedirect, false, 10032, new Class[]{String.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        gameAppInfo = JsonUtils.fromJson(option, JsGameAppInfo.class);
        // The parsed game info is kept so the token request, or the one after login, can use it;
        // when not logged in only the login screen is opened here.
        if (isLogin()) {
            requestAccessToken();
        } else {
            LoginManager.getInstance().loginDialog(context);
        }
    }

    public BaseAndroidJsBridge createJsBridge() {
        PatchProxyResult lockResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9985,new Class[0],BaseAndroidJsBridge.class);
        if (lockResult.isSupported) {
            return (BaseAndroidJsBridge) lockResult.result;
        }
        return new BaseAndroidJsBridge(this, webView);
    }

    public BaseAndroidJsBridgeV2 createJsBridgeV2() {
        PatchProxyResult lockResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9986,new Class[0],BaseAndroidJsBridgeV2.class);
        if (lockResult.isSupported) {
            return (BaseAndroidJsBridgeV2) lockResult.result;
        }
        return new BaseAndroidJsBridgeV2(this, webView);
    }

    @Override // 初始化请求
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Intent parameters are read before URL parameters are applied and the layout is built,
        // because each later step relies on the values set by the earlier ones.
        initIntentParams();
        applyUrlParams();
        initLayout();
        attachProductJsBridge();
    }

    /**
     * 显示支付小窗
     */
    public void showOrderPayDialog(JsExchangeOrderPayInfo payInfo, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{payInfo,activity},this,changeQuickRedirect,false,10001, new Class[]{JsExchangeOrderPayInfo.class, AppCompatActivity.class},Void.TYPE).isSupported){
            return;
        }

        if (activity == null)
            return;
        try {
            // The source is empty, while the order number and source come from the JS payload; a
            // null payload throws and is swallowed by the catch.
            DialogFragment dialog = (DialogFragment) ZLJRouter.getInstance().build("/pay/payTypeDialog")
                    .withString("extra_order_no", payInfo.getOrder_no())
                    .withString("extra_from", "")
                    .withString("extra_source", payInfo.getSource())
                    .navigateFrom(activity);
            dialog.show(activity.getSupportFragmentManager(), "order_pay_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE, Integer.TYPE, Intent.class};
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, redirect, false, 10003, paramTypes, Void.TYPE)
                .isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        ZLJShareAction.onActivityResult(requestCode, resultCode, data);
        if (jsBridgeV2 != null)
            jsBridgeV2.onActivityResult(requestCode, resultCode, data);

        // Request codes 1, 3 to 8, 136 and 137 are dispatched here; any other code is left to the
        // share action and the V2 bridge above, which always see the result first.
        switch (requestCode) {
            case 3:
                handleFilePickerResult(requestCode, resultCode, data);
                // Code 3 both handles the picker result and answers the classify callback with the
                // same data.
                BaseBrowserLogicHelper.callbackRecycleModel(data, classifyCallback);
                break;
            case 1:
                BaseBrowserLogicHelper.handleLoginResult(resultCode, loginHandler, jsBridgeV2);
                // The login callback is single use: it is cleared after answering so a later
                // result cannot fire it twice.
                loginHandler = null;
                break;
            case 5:
                handleFilePickerIntent(resultCode, data);
                break;
            case 4:
                BaseBrowserLogicHelper.callbackRecycleModel(data, classifyCallback);
                break;
            case 136:
                handleContactPickResult(resultCode, data);
                break;
            case 6:
                BaseBrowserLogicHelper.handleCameraResult(context, data, disposables, fileCompletionHandler, resultCode);
                break;
            case 7:
                BaseBrowserLogicHelper.handleMatisseResult(context, data, disposables, exchangePayHandler, mediaType, videoOrImageInfo);
                break;
            case 8:
                handleMediaPickResult(resultCode, data);
                break;
            case 137:
                handlePhotoPickerResult(resultCode, data);
                break;
            default:
                break;
        }

        // This check is on the result code, not the request code, so a result of 1024 with data is
        // passed to the JD pay handler whatever request produced it.
        if (resultCode == 1024 && null != data) {
             BaseBrowserLogicHelper.onJdPayResult(data, activityResultHandler);
        }
    }


    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back is resolved in a fixed order: a JS-claimed back event first, then closing a
        // full-screen custom view, and only then the normal exit. Each branch excludes the others,
        // so a press while a custom view shows and JS holds the event goes to JS.
        if (backEventEnabled) {
            IJsEventHandler handler = ZLJWebEventActionHandlerProvider.getInstance().getHandler("backEvent");
            if (handler != null)
                handler.handleEvent(this, webView, "backEvent");
        } else if (customViewShowing) {
            // The custom view is hidden, detached and reported hidden through the WebChromeClient
            // callback before the reference is cleared; clearing it first would leave the callback
            // without a view to hide.
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;
        } else {
            // A pending URL left by the pay pre-check is opened once on the way out and then reset
            // to empty, so a later back press does not open it again.
            String url = GoPayPreControl.getInstance().getPendingUrl();
            if (!TextUtils.isEmpty(url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
                GoPayPreControl.getInstance().setPendingUrl("");
            }
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (longClickListener != null) {
            longClickListener.release();
            longClickListener = null;
        }
        // Callbacks and bridges are dropped before the WebView is destroyed so no JS answer is
        // sent to a dead page.
        if (accessTokenHandler != null) accessTokenHandler = null;
        if (jsBridge != null) {
            jsBridge = null;
        }
        if (jsBridgeV2 != null) {
            jsBridgeV2.onDestroy();
            jsBridgeV2 = null;
        }
        //销毁logic js 对象
        LifeCycleJsEventHandler lifeCycleJsEventHandler = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler");
        // The page is told it is being destroyed while the WebView still exists; the handler is
        // then unbound from it. The handler is looked up by name and cast without a null check.
        lifeCycleJsEventHandler.handleEvent(this, webView, "onPageDestroy");
        lifeCycleJsEventHandler.unbindWebView();

        // The WebView is taken out of its parent before destroy(), and the field is nulled
        // afterwards so later calls in this activity can test for it.
        if (rootView != null) rootView.removeView(webView);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (null != disposable)
            disposable.dispose();

        if (null != disposables)
            disposables.d();

        // The WeChat API is unregistered and detached before the reference is dropped.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }

        if (null != keyboardHelper) {
            keyboardHelper = null;
        }
        if (productDetailBridge != null) {
            productDetailBridge.onDetach();
            productDetailBridge = null;
        }
        //销毁手电筒
        CameraFlashManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        PatchProxyResult lockResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 9978, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (lockResult.isSupported) {
            return (boolean) lockResult.result;
        }

        Logger2.d(className, "webview.canGoBack() = " + webView.canGoBack() + ",keyCode =" + keyCode + " ,event.getRepeatCount()=" + event.getRepeatCount());

        // The WebView is only stepped back when it has history, the key is Back and this is its
        // first press rather than a key repeat; any other case falls through to the default
        // handling, which normally closes the activity.
        if (webView.canGoBack()
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // When JS has claimed the back event, the page decides what to do and true is returned
            // even if no handler is registered, so the WebView stays on its current page.
            if (backEventEnabled) {
                // 如果 JS 注册了返回事件，则执行 JS 事件，忽略原生事件
                IJsEventHandler handler = ZLJWebEventActionHandlerProvider.getInstance().getHandler("backEvent");
                if (handler != null)
                    handler.handleEvent(this, webView, "backEvent");
                return true;
            }
            // Stepping back prefers the cached copy of the previous page over reloading it from
            // the network; this cache mode stays set on the WebView after goBack.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9979, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        // The WebView is paused after the activity, and the page then receives "onPageHide".
        webView.onPause();
        Logger2.d(className, "onPause: ");

        ((LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler")).handleEvent(this, webView, "onPageHide");
    }

}
