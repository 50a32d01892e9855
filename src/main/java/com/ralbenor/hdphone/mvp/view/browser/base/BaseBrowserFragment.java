/*
 * Hosts an H5 page in a fragment. It builds the title bar, a refresh layout and a ZLJWebView,
 * attaches the JS bridges, and turns bridge calls into native actions through onJsCallback, which
 * switches on an integer code. A call that needs an answer parks its CompletionHandler in a field.
 * The answer is sent later from onActivityResult, onPermissionResult or an RxBus event in
 * onReceivedEvent. Setup runs initArguments, then initView3 into initViews, with setupWebView
 * running there or deferred to onLazyLoad. Subclasses extend it through the empty hook methods and
 * the two bridge factories.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.module_content.mvp.view.home.activity.CameraActivity;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.bean.ChangeShareInfo;
import com.ralbenor.hdphone.mvp.entity.game.AccessTokenInfoBean;
import com.ralbenor.hdphone.mvp.entity.game.JsGameAppInfo;
import com.ralbenor.hdphone.mvp.model.game.GameServices;
import com.ralbenor.hdphone.mvp.utils.WallpaperUtils;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.DialogHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.WebViewCookieHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.IJSProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJWebProtocolActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.IJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.LifeCycleJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.ZLJWebEventActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.impl.ShareCallback;
import com.ralbenor.hdphone.mvp.view.browser.impl.WebViewLongClickListener;
import com.ralbenor.hdphone.mvp.view.product.ability.abs.IProductDetailJsBridge;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsLiveWindowParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductDetailParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductOldChangeNewParams;
import com.ralbenor.hdphone.mvp.view.product.ability.callback.ProductDetailH5CallBack;
import com.ralbenor.hdphone.mvp.view.product.ability.helper.ProductDetailJsBridgeHelper;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.mvp.view.webview.logic.helper.SystemPhotoPickerHelper;
import com.ralbenor.hdphone.service.CameraLiveWallpaper;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.GifSizeFilter;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAddressInfoV2;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAuthInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsChooseModelAndSkuDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeOrderPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeOrderPayResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsH5SlipInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLoginInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNativePayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsPermissionInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleCouponCenterPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleSkuInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRepairPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsShareInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoOrImageInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.PackageInstallInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.framework.flash.CameraFlashManager;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.ui.base.browser.IBaseBrowser;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.browser.IWebViewScrollListener;
import com.ralbenor.platformsdk.ui.base.dialog.H5ProgressDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.ui.base.view.loading.H5WrapLoadingFrameLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PermissionCheckUtils;
import com.ralbenor.platformsdk.util.PhotoUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ShareUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.UrlOperationUtils;
import com.ralbenor.platformsdk.util.VideoUtils;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Routable fragment that presents one web URL and answers the page's bridge calls. T is the
 * presenter type handed to BaseMvpFragment. The class is also the IJsCallback given to both
 * bridges in setupWebView, so every bridge call for this page ends in onJsCallback below.
 */
@Route(path = "/common/web/browserFragment")
@NBSInstrumented
public class BaseBrowserFragment<T extends IBasePresenter> extends BaseMvpFragment<T> implements IJsCallback, IBaseBrowser, ShotWebViewPageUrlCallBack {
    /**
     * Read by the PatchProxy.proxy guards that open most methods. When it routes a method's index
     * to other code, the guard reports isSupported, and the method returns that result (or
     * nothing) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View statusBarView;
    protected TitleBar titleBar;
    private ImageView rightIconView;
    private TextView rightTextView;
    /**
     * Comes from the "extra_has_status_bar_transparency" argument. When true, setupTitleBar gives
     * statusBarView the real status bar height and shows it, so the title bar is laid out below
     * the system bar.
     */
    private boolean isStatusBarTransparent;
    protected ZLJWebView webView;
    private JsGameAppInfo gameAppInfo;
    private ProgressBar progressBar;
    /**
     * Shared pending answer for several page requests: contact pick (-65581), address edit
     * (-65603), game login (-65555) and the 65538 address event. Whichever request set it last
     * receives the next result, because these features all complete the same field.
     */
    private CompletionHandler currentJsCallback;
    /**
     * Single-URI callback from the openFileChooser path. It stays pending until a result handler
     * or cancelFileChooser answers it and sets it to null. handleFileChooser answers any earlier
     * one with null before replacing it.
     */
    private ValueCallback<Uri> fileUploadCallback;
    private BaseAndroidJsBridge androidJsBridge;
    /**
     * Array form of the upload callback, set by onShowFileChooser. It keeps the same pending rule
     * as fileUploadCallback: it is answered once and then cleared.
     */
    private ValueCallback<Uri[]> fileUploadCallbacks;
    private BaseAndroidJsBridgeV2 androidJsBridgeV2;
    private String title;
    private SmartRefreshLayout refreshLayout;
    protected StatusView statusView;
    private FrameLayout fullscreenContainer;
    protected String shareDesc;
    private WebViewLongClickListener longClickListener;
    protected String shareUrl;
    /**
     * Output URI chosen by takePhoto. The file chooser result handlers prefer it over the returned
     * Intent data. Every handler resets it to null after replying, so a stale photo is not
     * returned to a later chooser.
     */
    private Uri cameraImageUri;
    protected String shareIcon;
    /**
     * From "extra_is_lazy_load". When true, initViews skips setupWebView and onLazyLoad runs it
     * instead. The web view then exists early but gets no clients, bridges or URL until that
     * point.
     */
    private boolean isLazyLoad;
    protected String shareTitle;
    /**
     * Makes the first onUserVisible skip the "onPageShow" event. Later visibility changes send it
     * to the page.
     */
    private boolean isFirstResume = true;


    private ViewGroup rootView;
    private JsH5SlipInfo slipInfo;
    /**
     * Set in bindEvent from VideoUtils.isNotLeEco(). onShowCustomView uses it to pick landscape or
     * portrait for full-screen video.
     */
    private boolean isLandscapeVideo;
    /**
     * Answer for code -65575. It is completed in onPermissionResult under request -16 with status
     * 1 or 0.
     */
    private CompletionHandler permissionCallback;
    /**
     * Upper bound on picked items, passed to Matisse and to the system photo picker. Codes -65578
     * and -65577 set it from the page's maxNum, or to 9 when it is missing or not a number.
     */
    private int maxSelectableCount;
    private View customView;
    /**
     * Passed to Matisse as maxOriginalSize. It comes from the page's maxSize, or defaults to 10.
     */
    private int maxFileSize;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Picker mode. "1" means images and lets openSystemPhotoPicker try the platform picker. Code
     * -65577 sets "-1", so only the Matisse path is used. The value is also passed to the upload
     * helpers.
     */
    private String mediaType;
    private JsVideoOrImageInfo videoOrImageInfo;
    /**
     * Answer for code -65580. It is completed in onPermissionResult under request -19.
     */
    private CompletionHandler permissionResultCallback;
    private IProductDetailJsBridge productDetailBridge;
    /**
     * True while a full-screen custom view from the chrome client is shown. onHideCustomView
     * resets it.
     */
    private boolean isFullscreen;
    private IWebViewScrollListener scrollListener;
    protected JsShareInfo shareInfo;
    /**
     * Share data for code -65545, consumed by shareH5Info. Its type string picks the share
     * channel.
     */
    protected JsShareInfo jsShareInfo;
    /**
     * Share data for code -65572, parsed from the object's string form and consumed by
     * shareJsInfo.
     */
    protected JsShareInfo shareInfoBean;
    /**
     * Set by code -65546. While true, the title bar BACK and CLOSE buttons and handleBack send
     * "backEvent" to the page instead of navigating or finishing, so the page decides what back
     * does.
     */
    private boolean interceptBackEvent;
    /**
     * From "extra_webview_background". The value -1 means keep the default. Any other value
     * colours both the web view and the status view in setupWebView.
     */
    private int webViewBackgroundColor;
    /**
     * Replaced by registerWeChatApi or initWeChatApiForPay before each WeChat share, auth or pay.
     * onDestroy unregisters and detaches it.
     */
    private IWXAPI wxApi;
    private CompletionHandler loginCallback;
    private CompletionHandler shareCallback;
    private CompletionHandler payCallback;
    private CompletionHandler authCallback;
    private CompletionHandler addressCallback;
    private CompletionHandler shareJsCallback;
    private CompletionHandler exchangePayCallback;
    private CompletionHandler recycleSkuCallback;
    private CompletionHandler couponPayCallback;
    private CompletionHandler cameraCallback;
    private CompletionHandler pickerCallback;
    private CompletionHandler orderPayCallback;


    /**
     * Request code that onActivityResult hands to BaseBrowserLogicHelper.handleLoginResult with
     * loginCallback.
     */
    public final int REQUEST_LOGIN = 1;
    /**
     * Shared by takePhoto, pickImage, pickVideo, recordVideo, openVideoCamera and
     * openFileChooserIntent. Every one of these results goes through handleFileChooserResult,
     * which decides from the pending callback and cameraImageUri what to return.
     */
    public final int REQUEST_FILE_CHOOSER = 3;
    /**
     * Used by openCamera. Its result is routed to handleCameraResult together with cameraCallback.
     */
    public final int REQUEST_CAMERA = 4;
    public final int REQUEST_VIDEO_RECORD = 5;
    public final int REQUEST_SYSTEM_PHOTO_PICKER = 137;
    /**
     * Equals Activity.RESULT_OK (-1). The result handlers compare against it.
     */
    public final int RESULT_OK_CODE = -1;
    public final int RESULT_CANCELED_CODE = -2;
    /**
     * Page URL. initArguments replaces it with "extra_url" passed through
     * UrlOperationUtils.buildUrlWithParams. It is also the first Referer and the value getPageUrl
     * returns.
     */
    protected String url = "";
    /**
     * onPageStarted resets it to true. onReceivedError sets it to false only for network failures
     * of the main URL. onPageFinished reads it to show content or the error view.
     */
    protected boolean isLoadSuccess = true;

    /**
     * Wanted pull-to-refresh state. initViews starts with refresh disabled, and this value is
     * applied only when progress reaches 100, so the user cannot pull during a load.
     */
    private boolean isPullToRefreshEnabled = true;
    /**
     * setupWebView sets it from VideoUtils.isNotLeEco(). When false, both custom-view callbacks
     * return early, so video never goes full screen.
     */
    private boolean isVideoFullscreenSupported = true;
    private boolean isShareEnabledFlag = true;
    protected boolean isCloseEnabled = true;
    protected boolean isTitleBarNeeded = false;
    /**
     * Headers sent with every loadUrl. onPageStarted overwrites "Referer" with the page being
     * started, so the next in-page navigation carries that page as its referrer.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    private boolean isSwipeBackEnabled = false;
    protected boolean isNativeBarEnabled = true;
    private boolean isHardwareAccelerated;

    /**
     * Collects the upload subscriptions started by the media helpers. onDestroy clears it, which
     * cancels uploads still running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by the "hideloading" URL parameter. For example, "?hideLoading=0" makes it false. While
     * it is false, onPageStarted shows the H5ProgressDialog and onPageFinished dismisses it.
     */
    private boolean isLoadingVisible = true;
    private boolean isProgressEnabled = true;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    /**
     * Created on demand by showProgressDialog and dropped to null on dismiss, so each show builds
     * a new non-cancelable dialog.
     */
    private H5ProgressDialog progressDialog = null;

    /**
     * Reloads the current page. The retry button of the status view and the public reload(boolean)
     * both use it.
     */
    private void reloadPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView.reload();
    }

    /** Told of the web page's scrolling once the web view is made. */
    public void setWebViewScrollListener(IWebViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Loads the page again, as the pages holding this fragment ask (a pull to refresh does the same). */
    @Override
    public void reload(boolean force) {
        reloadPage();
    }

    private void onRightIconClick(Object o) throws Exception {
        Object[] objArr = {o};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10180, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        handleRightIconTagEvent();
    }

    private void onRightTextClick(Object o) throws Exception {
        Object[] objArr = {o};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10179, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        handleRightTextTagEvent();
    }

    /**
     * Reacts to title bar buttons. BACK, unless a subclass intercepts it, walks web history and
     * finishes only when history is empty. CLOSE finishes the activity at once, unless the page
     * has taken over back handling, in which case it gets "backEvent". RIGHT_TEXT runs the
     * right-text tag action.
     */
    private void onTitleBarClick(TitleBar.ClickType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10181, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case BACK:
                if (!shouldInterceptBack()) {
                    handleBack(true);
                }
                break;
            case CLOSE:
                if (interceptBackEvent) {
                    IJsEventHandler handler = ZLJWebEventActionHandlerProvider.getInstance().getHandlerForEvent("backEvent");
                    if (handler != null && context != null) {
                        handler.handleEvent(context, webView, "backEvent");
                    }
                } else {
                    // Hides the keyboard before finishing so it does not stay on screen over the
                    // next page.
                    hideSoftInput();
                    if (null != activity) {
                        activity.finish();
                    }
                }
                break;
            case RIGHT_TEXT:
                handleRightTextTagEvent();
                break;
            default:
                break;
        }
    }

    /**
     * Swipe-back callback from ZLJWebView. It passes false so a swipe only steps back in web
     * history and never finishes the activity.
     */
    private void handleSwipeBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "onSwipeBack");
        handleBack(false);
    }

    /**
     * Right icon tap. A String tag under R.id.tag_js_event is offered to the protocol handler for
     * that URL. The web view loads the tag only when a handler exists, declines it, and the tag
     * starts with "http". With no String tag, the default share dialog opens.
     */
    private void handleRightIconTagEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Object tagObj = rightIconView.getTag(R.id.tag_js_event);
        if (tagObj instanceof String) {
            String tagStr = (String) tagObj;
            IJSProtocolActionHandler handler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(tagStr);
            if (handler != null && !handler.handleProtocolAction(context, webView, tagStr) && tagStr.startsWith("http")) {
                if (!((Object) this instanceof View)) {
                    loadUrl(tagStr);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) (Object) this, tagStr);
                }
            }
        } else {
            shareDefault();
        }
    }

    /**
     * Result of the platform photo picker. The picked items are copied to the cache, and the
     * resulting paths are uploaded with the same pickerCallback, mediaType and options as the
     * Matisse path. A cancel or a failed copy only logs.
     */
    private void handleSystemPhotoResult(int resultCode, Intent data) {
        Object[] objArr = {new Integer(resultCode), data};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10154, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == RESULT_OK_CODE && data != null) {
            try {
                List<String> paths = SystemPhotoPickerHelper.copyPickedPhotosToCache(context, data);
                BaseBrowserLogicHelper.uploadSelectedMedia(context, paths, disposables, pickerCallback, mediaType, videoOrImageInfo);
            } catch (Exception e) {
                Logger2.error(tag, "parse system photo picker result failed: " + e.getMessage());
            }
        }
    }

    /**
     * Right text tap. It follows the same tag rules as the icon but has no share fallback, so an
     * untagged text button does nothing.
     */
    private void handleRightTextTagEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Object tagObj = rightTextView.getTag(R.id.tag_js_event);
        if (tagObj instanceof String) {
            String tagStr = (String) tagObj;
            IJSProtocolActionHandler handler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(tagStr);
            if (handler != null && !handler.handleProtocolAction(context, webView, tagStr) && tagStr.startsWith("http")) {
                if (!((Object) this instanceof View)) {
                    loadUrl(tagStr);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) (Object) this, tagStr);
                }
            }
        }
    }

    
    /**
     * Opens the in-app CameraActivity. Its result comes back under REQUEST_CAMERA and is handled
     * with cameraCallback.
     */
    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, CameraActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The handler is already stored in currentJsCallback by the caller. With READ_CONTACTS
     * granted, the contact list opens under request 136. Otherwise permission request -20 is made,
     * and onPermissionResult opens the list when it is granted.
     */
    private void pickContact(CompletionHandler callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10140, new Class[]{CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (checkPermissions2(Manifest.permission.READ_CONTACTS)) {
            IntentUtils.openContacts(activity, 136);
        } else {
            applyPermissions(-20, Manifest.permission.READ_CONTACTS);
        }
    }

    /**
     * Reads the picked contact and answers currentJsCallback with status 1 and a JSON of
     * contactName and phoneNum. Nothing is sent on cancel or when data is null. The page may get
     * nulls if the query returns no row.
     */
    private void handleContactResult(int resultCode, Intent data) {
        Object[] objArr = {new Integer(resultCode), data};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10155, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == RESULT_OK_CODE && context != null && data != null) {
            Uri contactData = data.getData();
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = null;
            if (contactData != null) {
                cursor = resolver.query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            }

            String contactName = null;
            String contactPhone = null;
            if (cursor != null) {
                // The loop keeps the values from the last row the cursor returns.
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    contactPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }
            if (contactPhone != null) {
                // Dashes become spaces and then all spaces are removed. For example, "138-1234
                // 5678" becomes "138 1234 5678" and then "13812345678".
                contactPhone = contactPhone.replaceAll("-", " ");
                contactPhone = contactPhone.replaceAll(" ", "");
            }
            if (currentJsCallback != null) {
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putOpt("contactName", contactName);
                paramsMap.putOpt("phoneNum", contactPhone);
                JsResultInfo resultInfo = new JsResultInfo();
                resultInfo.setStatusCode(1);
                resultInfo.setData(JsonUtils.toJson(paramsMap));
                currentJsCallback.complete(resultInfo.toString());
            }
            Logger2.debug(tag, "联系人: " + contactName + " name: " + contactPhone);
        }
    }

    /**
     * Generic file chooser for any MIME type. Multiple selection is requested only on API 18 and
     * above, where EXTRA_ALLOW_MULTIPLE exists. If no activity can handle the intent, the
     * exception is printed and no result arrives.
     */
    private void openFileChooserIntent(boolean isMultiple) {
        Object[] objArr = {new Byte(isMultiple ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10168, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (isMultiple && Build.VERSION.SDK_INT >= 18) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setType("*/*");
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Matisse gallery for mimeTypes with counters and without in-picker capture. The
     * limits come from maxSelectableCount and maxFileSize. forResult(5) sends the result to
     * onActivityResult under request 5, which hands it to handleMatisseResult.
     */
    private void openMatissePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10145, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Matisse.from(this)
                .choose(mimeTypes, false)
                .showSingleMediaType(true)
                .countable(true).capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.ralbenor.hdphone.fileprovider"))
                .maxSelectable(maxSelectableCount)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120)).restrictOrientation(1)
                .thumbnailScale(0.85f).imageEngine(new GlideEngine()).originalEnable(true)
                .maxOriginalSize(maxFileSize)
                .forResult(5);
    }

    /**
     * Share dialog for code -65572 data. It opens only when the context is an Activity. The
     * outcome goes to shareJsCallback through the listener.
     */
    private void shareJsInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JsShareInfo infoBean = shareInfoBean;
        if (infoBean != null) {
            Context context = this.context;
            if (context instanceof Activity) {
                ShareUtils.showShareDialog((Activity) context, true, infoBean.getUrl(), shareInfoBean.getIcon(), shareInfoBean.getTitle(),
                        shareInfoBean.getContent(), ShareUtils.createJsListener(new JsResultInfo(), shareJsCallback));
            }
        }
    }

    /**
     * Shares jsShareInfo by its type. Type "6" opens the full dialog. Types "1" to "4" pick a
     * platform and share a web page. Type "5" shares a mini program only when userName is set.
     * Types "7", "8" and "9" share a base64 image, text, or an image URL. Any other type does
     * nothing. Types 6 and 1 to 4 use the shareIcon field, not the icon in jsShareInfo.
     */
    private void shareH5Info() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (jsShareInfo != null) {
            JsResultInfo info = new JsResultInfo();
            ThirdShareEnum temp = null;
            if (TextUtils.equals("6", jsShareInfo.getType())) {
                ShareUtils.showShareDialog((Activity) context, true, jsShareInfo.getUrl(), shareIcon, jsShareInfo.getTitle(),
                        jsShareInfo.getContent(),
                        ShareUtils.createJsCallbackListener(info, shareCallback, new ShareCallback(url, title)));
            } else {
                switch (jsShareInfo.getType()) {
                    case "1":
                        temp = ThirdShareEnum.WEIXIN;
                        break;
                    case "2":
                        temp = ThirdShareEnum.WEIXIN_CIRCLE;
                        break;
                    case "3":
                        temp = ThirdShareEnum.QQ;
                        break;
                    case "4":
                        temp = ThirdShareEnum.QZONE;
                        break;
                    case "5":
                        if (!TextUtils.isEmpty(jsShareInfo.getUserName())) {
                            ShareUtils.shareMiniProgram(webView, jsShareInfo.getIcon(), activity, true, jsShareInfo.getUrl(), jsShareInfo.getTitle(), jsShareInfo.getContent(),
                                    jsShareInfo.getPath(), jsShareInfo.getUserName(), ShareUtils.createJsListener(info, shareCallback));
                        }
                        break;
                    case "7":
                        // Re-registers the WeChat API with the default app id, because the base64
                        // image share needs wxApi.
                        registerWeChatApi(null);
                        ShareUtils.shareImageBase64(context, wxApi, jsShareInfo.getIcon(), ShareUtils.createJsListener(info, shareCallback));
                        break;
                    case "8":
                        String content = jsShareInfo.getContent() != null ? jsShareInfo.getContent() : "";
                        ShareUtils.shareText(activity, content, false, ShareUtils.createJsListener(info, shareCallback));
                        break;
                    case "9":
                        String image = jsShareInfo.getIcon() != null ? jsShareInfo.getIcon() : "";
                        ShareUtils.shareImageUrl(activity, image, ShareUtils.createJsListener(info, shareCallback));
                        break;
                    default:
                        break;
                }
                // Types 5, 7, 8, 9 and unknown types leave temp null. They have already run, or
                // need nothing more, so the web-page share below is skipped.
                if (temp == null) {
                    return;
                }
                ShareUtils.shareWebPage(temp, (Activity) context, true, shareIcon, jsShareInfo.getUrl(), jsShareInfo.getTitle(),
                        jsShareInfo.getContent(), ShareUtils.createJsListener(info, shareCallback));
            }
        }
    }

    /**
     * Tries the platform photo picker. It returns true only when the picker activity was started,
     * and only for mediaType "1" when the helper reports the picker usable. A false result makes
     * checkAlbumPermission fall back to Matisse. The availability is tracked both before launch
     * and on launch failure.
     */
    private boolean openSystemPhotoPicker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10143, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.equals(mediaType, "1")) {
            return false;
        }
        boolean canUse = SystemPhotoPickerHelper.canUsePhotoPicker(context, 1);
        SystemPhotoPickerHelper.trackPhotoPickerStatus(canUse);
        if (!canUse) {
            return false;
        }
        try {
            Intent intent = SystemPhotoPickerHelper.createPhotoPickIntent(context, maxSelectableCount);
            startActivityForResult(intent, REQUEST_SYSTEM_PHOTO_PICKER);
            return true;
        } catch (Exception e) {
            Logger2.error(tag, "open system photo picker failed: " + e.getMessage());
            SystemPhotoPickerHelper.trackPhotoPickerStatus(false);
            return false;
        }
    }

    /**
     * Hands a non-http URL to whatever app can browse it, for example a custom scheme.
     * startActivityIfResolvable and the catch keep an unhandled scheme from crashing the page.
     */
    private void openIntentUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10127, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivityIfResolvable(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty appId is replaced by the built-in default. The id is stored in WechatOperateHelper
     * and used to build and register a new wxApi on the fragment context.
     */
    private void registerWeChatApi(String appId) {
        if (PatchProxy.proxy(new Object[]{appId}, this, changeQuickRedirect, false, 10133, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_WECHAT_APP_ID";
        }
        WechatOperateHelper.getInstance().setWechatInfo(appId);
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        wxApi.registerApp(appId);
    }

    /**
     * Same as registerWeChatApi, but for pay. It uses the application context and also records the
     * chosen id in ApplicationContext, where later pay code reads it.
     */
    private void initWeChatApiForPay(String appId) {
        if (PatchProxy.proxy(new Object[]{appId}, this, changeQuickRedirect, false, 10132, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
            wxApi.registerApp(appId);
            ApplicationContext.getInstance2().setWxAppId(appId);
        } else {
            wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_PAY_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_PAY_APP_ID");
            ApplicationContext.getInstance2().setWxAppId("YOUR_WECHAT_PAY_APP_ID");
        }
    }

    /**
     * The system picker is tried first. If it is not used, Matisse opens directly when storage
     * permission is held. Otherwise permission is requested through ZZPrivacy with a usage
     * explanation, and onStoragePermissionResult opens Matisse on grant.
     */
    private void checkAlbumPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (openSystemPhotoPicker()) {
            return;
        }
        if (ZZPrivacy.permission().checkPermission(context, "album"
                , Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openMatissePicker();
        } else {
            ZZPrivacy.permission().requestPermission(getActivity(),
                    RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                            .addPermission(new PermissionBasic(Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能")),
                    b -> onStoragePermissionResult(b));
        }
    }

    /**
     * Builds the permission list for code -65580. Each named group is expanded through
     * BaseBrowserLogicHelper.getPermissionMap(), and unknown groups are skipped. The raw list is
     * used only when the groups gave nothing. If both are empty, no request is made and the
     * handler is not completed.
     */
    private void requestJsPermissions(Object object, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{object, handler}, this, changeQuickRedirect, false, 10141, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        this.permissionResultCallback = handler;
        if (object instanceof JsPermissionInfo) {
            JsPermissionInfo info = (JsPermissionInfo) object;
            List<String> permissions = info.getPermissionGroupList();
            List<String> finalPermissions = new ArrayList<>();
            Map<String, List<String>> allPermissionMaps = BaseBrowserLogicHelper.getPermissionMap();
            if (permissions != null && !permissions.isEmpty()) {
                for (String pg : permissions) {
                    List<String> list = allPermissionMaps.get(pg);
                    if (list != null) {
                        finalPermissions.addAll(list);
                    }
                }
            }
            List<String> list = info.getList();
            if (finalPermissions.isEmpty() && !BeanUtils.isEmpty(list)) {
                finalPermissions.addAll(list);
            }
            if (!finalPermissions.isEmpty()) {
                applyPermissions(-19, finalPermissions.toArray(new String[finalPermissions.size()]));
            }
        }
    }

    /**
     * Answers a pending chooser with null so the WebView stops waiting, then clears the camera
     * URI. If both callbacks are set, only the single-URI one is answered here.
     */
    private void cancelFileChooser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(null);
            fileUploadCallback = null;
        } else if (fileUploadCallbacks != null) {
            fileUploadCallbacks.onReceiveValue(null);
            fileUploadCallbacks = null;
        }
        cameraImageUri = null;
    }

    /**
     * Pushes url to whichever bridges exist. A bridge that has not been created yet is skipped.
     */
    private void updateBridgeUrls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (androidJsBridge != null) {
            androidJsBridge.updateCurrentUrl(url);
        }
        if (androidJsBridgeV2 != null) {
            androidJsBridgeV2.updateCurrentUrl(url);
        }
    }

    /**
     * Routes every REQUEST_FILE_CHOOSER result. OK with data goes to the single or multi handler.
     * OK without data goes to the capture handlers, which return cameraImageUri when takePhoto set
     * it. Any other result cancels.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Intent.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10156, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == RESULT_OK_CODE) {
            // 用户选择文件
            if (data != null) {
                // 单文件选择
                if (fileUploadCallback != null) {
                    handleSingleFileResult(data);
                }
                // 多文件选择
                else if (fileUploadCallbacks != null) {
                    handleMultiFileResult(data);
                }
            } else {
                if (fileUploadCallback != null) {
                    handleCaptureCancel();
                } else if (fileUploadCallbacks != null) {
                    handleCaptureResult();
                }
            }
        } else {
            cancelFileChooser();
        }
    }

    /**
     * Shows or dismisses the blocking H5 dialog. The dialog is created on demand. Dismissal drops
     * it so the next show starts with a new one. Window errors, such as a finishing activity, are
     * caught.
     */
    private void showProgressDialog(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10174, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null == progressDialog) {
            progressDialog = new H5ProgressDialog(context);
            progressDialog.setCancelable(false);
        }
        try {
            if (isShow) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the login flow from the page's dialog value. Odd values 1, 3 and 5 open the code
     * dialog. Even values 2, 4 and 6 open normal login. Values 1 and 2 enable auth. Values 5 and 6
     * enable the WeChat check. Any other value sets only businessSource, keeping the other
     * LoginManager flags as they were.
     */
    private void loginByType(String dialog, String businessSource) {
        if (PatchProxy.proxy(new Object[]{dialog, businessSource}, this, changeQuickRedirect, false, 10139, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(dialog, "1")) {
            LoginManager.getInstance().setWeChatCheckEnabled(false).setAuthEnabled(true).setBusinessSource(businessSource).loginDialogWithCode(activity, 1);
        } else if (TextUtils.equals(dialog, "2")) {
            LoginManager.getInstance().setWeChatCheckEnabled(false).setAuthEnabled(true).setBusinessSource(businessSource).loginNormal(context);
        } else if (TextUtils.equals(dialog, "3")) {
            LoginManager.getInstance().setWeChatCheckEnabled(false).setAuthEnabled(false).setBusinessSource(businessSource).loginDialogWithCode(activity, 1);
        } else if (TextUtils.equals(dialog, "4")) {
            LoginManager.getInstance().setWeChatCheckEnabled(false).setAuthEnabled(false).setBusinessSource(businessSource).loginNormal(context);
        } else if (TextUtils.equals(dialog, "5")) {
            LoginManager.getInstance().setWeChatCheckEnabled(true).setAuthEnabled(false).setBusinessSource(businessSource).loginDialogWithCode(activity, 1);
        } else if (TextUtils.equals(dialog, "6")) {
            LoginManager.getInstance().setWeChatCheckEnabled(true).setAuthEnabled(false).setBusinessSource(businessSource).loginNormal(context);
        } else {
            LoginManager.getInstance().setBusinessSource(businessSource).loginDialogWithCode(activity, 1);
        }
    }

    /**
     * Loads a URL in this web view with extraHeaders, so the current Referer goes with it. The
     * instrumented loader is used when the web view is a View. Failures are printed and nothing
     * loads.
     */
    private void loadUrl(String url) {
        Object[] objArr = {url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10171, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DWebView webView2 = webView;
            Map<String, String> map = extraHeaders;
            if (!(webView2 instanceof View)) {
                webView2.loadUrl(url, map);
            } else {
                NBSWebLoadInstrument.loadUrl((View) webView2, url, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a game access token with the user's token, user id and the page's app_id. It
     * cancels the earlier request for pageState first. On success it completes currentJsCallback
     * with the data JSON. It does nothing without an app id, which makes the call from the login
     * event harmless for non-game pages.
     */
    private void fetchGameAccessToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (gameAppInfo == null || TextUtils.isEmpty(gameAppInfo.getApp_id())) return;
        cancelRequest(pageState);
        HttpServicesFactory.getInstance().getService(GameServices.class)
                .getAccessToken(new ParamsMap().putParams(
                        new String[]{"token", "user_id", "app_id"},
                        getUserToken(), getUserId(), gameAppInfo.getApp_id()))
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new ProgressObserver<AccessTokenInfoBean>(context, -4095) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponseError(RespInfo info, int code) {
                        Object[] objArr = {info, new Integer(code)};
                        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10203, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        BaseBrowserFragment.this.showResponseError(info, "获取code失败");
                    }

                    @Override
                    public void onResponseSuccess(RespInfo info, int code) {
                        if (PatchProxy.proxy(new Object[]{info, new Integer(code)}, this, changeQuickRedirect, false, 10202, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        AccessTokenInfoBean bean = (AccessTokenInfoBean) BaseBrowserFragment.this.getResponseData(info);
                        if (bean != null && bean.getData() != null && currentJsCallback != null) {
                            currentJsCallback.complete(JsonUtils.toJson(bean.getData()));
                        }
                    }

                    @Override
                    public void onNoDataResponse(RespInfo info, int code) {
                        if (PatchProxy.proxy(new Object[]{info, new Integer(code)}, this, changeQuickRedirect, false, 10204, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        BaseBrowserFragment.this.showDefaultError(info);
                    }
                }.setCancelable2(false));
    }

    /**
     * Default share used when the right icon has no tag. Empty share values fall back to the page:
     * shareUrl falls back to url, and shareTitle falls back to title. An empty description becomes
     * the built-in text.
     */
    private void shareDefault() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String desc = TextUtils.isEmpty(shareDesc) ? "你追求的性价比都在这" : shareDesc;
        ShareUtils.showShareDialog(activity, true, TextUtils.isEmpty(shareUrl) ? url : shareUrl
                , shareIcon, TextUtils.isEmpty(shareTitle) ? title : shareTitle
                , desc, ShareUtils.createCallbackListener(activity,
                        new ShareCallback(url, title)));
    }

    /**
     * Back logic. When the page intercepts back, it gets "backEvent". Otherwise the web view steps
     * back in history with cache disabled, so the previous page reloads fresh. With no history,
     * the activity finishes only for a title bar click. A swipe just hides the keyboard.
     */
    private void handleBack(boolean isCustomClick) {
        Object[] objArr = {new Byte(isCustomClick ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10118, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (interceptBackEvent) {
            IJsEventHandler handler = ZLJWebEventActionHandlerProvider.getInstance().getHandlerForEvent("backEvent");
            if (handler != null && context != null) {
                handler.handleEvent(context, webView, "backEvent");
            }
        } else {
            boolean canGoBack = webView.canGoBack();
            Logger2.debug(tag, "canGoBack = " + canGoBack);
            if (canGoBack) {
                WebSettings settings = webView.getSettings();
                // The cache mode stays LOAD_NO_CACHE after this until an RxBus event 1 or 2 resets
                // it.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
            } else {
                hideSoftInput();
                if (isCustomClick && null != activity) {
                    activity.finish();
                }
            }
        }
    }

    
    /**
     * Opens the camera app in video mode. The result comes back as a file chooser result.
     */
    private void openVideoCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.INTENT_ACTION_VIDEO_CAMERA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            startActivityForResult(intent, REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera-only or camera-plus-audio set is chosen by the static Constants.featureSwitch,
     * which codes -65579 and -65576 set just before calling. Both cases open CameraActivity once
     * the permissions are held.
     */
    private void checkCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] permissions = !Constants.featureSwitch ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (PermissionCheckUtils.areAllGranted(ZZPrivacy.permission().checkPermissions(context, "album", permissions))) {
            openCamera();
        } else {
            RequestParams requestParams = RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                    .addPermission(new PermissionBasic(Manifest.permission.CAMERA, "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能"));
            if (Constants.featureSwitch) {
                requestParams.addPermission(new PermissionBasic(Manifest.permission.RECORD_AUDIO, "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能"));
            }
            ZZPrivacy.permission().requestPermission(getActivity(), requestParams, b -> onCameraPermissionResult(b));
        }
    }

    
    /**
     * Captures a photo into a new file named after the current time in milliseconds under the
     * image dir. The directory is created if needed. The URI is kept in cameraImageUri so the
     * chooser result handlers can return it.
     */
    private void takePhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String storePath = GlobalConfig.AppDirConfig.imageDir;
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(storePath + System.currentTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            // 需要通过 FileProvider 创建出 content 类型的 Uri
            cameraImageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        PhotoUtils.takePicture(activity, cameraImageUri, REQUEST_FILE_CHOOSER);
    }

    /**
     * Reads "hideloading" from the URL's lower-cased query keys. Only the value "0" turns
     * isLoadingVisible off. A missing key keeps the current value.
     */
    private void parseHideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = ZLJUriUtils.INSTANCE.parseUrlParamsLowerCase(url);
        if (params.containsKey("hideloading")) {
            isLoadingVisible = !TextUtils.equals("0", params.get("hideloading"));
        }
    }

    /**
     * Gallery image pick. Its result returns as a file chooser result and is read from the intent
     * data.
     */
    private void pickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the shared product detail bridge and attaches it to this context. onDestroy detaches
     * it. The -65596 to -65601 codes call into it.
     */
    private void initProductDetailBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productDetailBridge = ProductDetailJsBridgeHelper.getInstance();
        productDetailBridge.onAttach(context);
    }

    
    /**
     * Video capture with EXTRA_VIDEO_QUALITY 1, which is high quality, and EXTRA_DURATION_LIMIT
     * 10, which is in seconds. The result returns as a file chooser result.
     */
    private void recordVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        try {
            startActivityForResult(intent, REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status view wraps refreshLayout. Its loading state uses H5WrapLoadingFrameLayout, its
     * empty state uses the FAQ icon and text, and its retry button reloads the page.
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View createLoadingView(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10188, new Class[]{Context.class}, View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }
                return new H5WrapLoadingFrameLayout(context);
            }
        };
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        statusViewHolder.setEmptyTextResource(R.string.faq_list_empty_hint);
        statusViewHolder.setRetryBtnListener(() -> reloadPage());
    }

    
    /**
     * Gallery video pick. Its result returns as a file chooser result.
     */
    private void pickVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status bar spacer is shown only for a transparent status bar and sized to the bar
     * height. The right-side view with the share icon and text is inflated and bound to its taps.
     * Icon visibility follows isShareEnabledFlag. The whole title bar is hidden unless
     * "extra_is_need_title_bar" was true.
     */
    private void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isStatusBarTransparent) {
            int height = ScreenUtils.getStatusBarHeight(context);
            Logger2.debug(tag, "statusbar height = " + height);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            params.height = height;
            statusBarView.setLayoutParams(params);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
        View rightView = getLayoutInflater().inflate(R.layout.layout_base_browser_right_top_view, null, false);
        rightIconView = (ImageView) rightView.findViewById(R.id.iv_icon);
        rightTextView = (TextView) rightView.findViewById(R.id.tv_right_text);
        int padding10 = DimenUtil.dp2px(context, 10f);
        rightIconView.setPadding(padding10, padding10, padding10, padding10);
        rightIconView.setImageResource(R.drawable.product_detail_goods_detal_share);
        rightIconView.setVisibility(View.GONE);
        bindClickListener(rightIconView, o -> onRightIconClick(o));
        bindClickListener(rightTextView, o -> onRightTextClick(o));
        titleBar.setRightView(rightView);
        rightIconView.setVisibility(isShareEnabledFlag ? View.VISIBLE : View.GONE);
        Drawable[] drawables = titleBar.getBackTextView().getCompoundDrawables();
        if (null != drawables && drawables.length > 0) {
            // Only the first compound drawable, the left back arrow, gets the colour filter.
            drawables[0].setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        rightIconView.setColorFilter(0);
        titleBar.getCloseButton().setColorFilter(0);
        titleBar.setVisibility(!isTitleBarNeeded ? View.GONE : View.VISIBLE);
    }

    
    /**
     * Creates the web view in code and adds it full size to fl_container, the same container that
     * later holds full-screen video. Refresh and load-more start disabled. onProgressChanged turns
     * refresh on only when the load reaches 100.
     */
    private void initViews(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 10115, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        rootView = (ViewGroup) findViewById2(R.id.root_view);
        progressBar = (ProgressBar) findViewById2(R.id.progressBar);
        statusView = (StatusView) findViewById2(R.id.statusView);
        statusView = (StatusView) findViewById2(R.id.statusView);
        titleBar = (TitleBar) findViewById2(R.id.tb_title);
        titleBar.setTitle(title);
        statusBarView = findViewById2(R.id.status_bar);
        fullscreenContainer = (FrameLayout) findViewById2(R.id.fl_container);
        refreshLayout = (SmartRefreshLayout) findViewById2(R.id.trl_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10187, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                webView.reload();
            }
        });
        webView = new ZLJWebView(context);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewScrollListener(scrollListener);
        fullscreenContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        titleBar.setOnTitleClickListener(type -> onTitleBarClick(type));
        setupTitleBar();
        initStatusView();
        if (!isLazyLoad) {
            setupWebView();
        }
    }

    /**
     * Builds the URI array for the multi-file callback. The order of preference is the camera URI,
     * then a single data URI, then every ClipData item on API 16 and above. The finally block
     * answers and clears the callback even after an error, sending null when nothing was found.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void handleMultiFileResult(Intent data) {
        Object[] objArr = {data};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10160, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Uri[] uris = null;
        try {
            if (null != cameraImageUri) {
                uris = new Uri[]{cameraImageUri};
            } else if (data.getDataString() != null) {
                uris = new Uri[]{Uri.parse(data.getDataString())};
            } else {
                if (Build.VERSION.SDK_INT >= 16 && data.getClipData() != null) {
                    uris = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        ClipData clipData = data.getClipData();
                        uris[i] = clipData.getItemAt(i).getUri();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fileUploadCallbacks.onReceiveValue(uris);
            fileUploadCallbacks = null;
            cameraImageUri = null;
        }
    }

    /**
     * Configures the loaded web view. It tracks it, sets swipe-back, long-press and layer type,
     * creates and attaches the bridges, installs the view and chrome clients, runs onWebViewReady,
     * binds the lifecycle event handler, and then loads url unless shouldSkipInitialLoad() says
     * otherwise.
     */
    private void setupWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isVideoFullscreenSupported = VideoUtils.isNotLeEco();
        BaseBrowserLogicHelper.removeUnsafeJsInterfaces(webView);
        ZLJDataTracker.getInstance().bindWebView(webView);
        webView.setEnableSwipeBack(isSwipeBackEnabled);
        progressBar.setVisibility(!isProgressEnabled ? View.GONE : View.VISIBLE);
        if (activity instanceof Base2Activity) {
            longClickListener = new WebViewLongClickListener(webView, (Base2Activity) activity);
            webView.setOnLongClickListener(longClickListener);
        }
        webView.setCallback(() -> handleSwipeBack());
        if (!isHardwareAccelerated) { //关闭硬件加速
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Both factories run after webView exists, because the bridges are built around it.
        androidJsBridge = createJsBridge();
        androidJsBridgeV2 = createJsBridgeV2();
        if (androidJsBridge != null) {
            androidJsBridge.setCallback(this);
        }
        if (androidJsBridgeV2 != null) {
            androidJsBridgeV2.setCallback(this);
        }
        //添加js交互接口类，并起别名 control
        if (androidJsBridge != null) {
            // "control" is a plain JavaScript interface. The V2 bridge is registered under both
            // "zlj" and "act", and the request bridge under the default namespace. All of these
            // are attached only when androidJsBridge is non-null.
            webView.addJavascriptInterface(androidJsBridge, "control");
            webView.addJavascriptObject(androidJsBridgeV2, "zlj");
            webView.addJavascriptObject(androidJsBridgeV2, "act");
            webView.addJavascriptObject(new BaseAndroidJsRequestBridge(), null);
        }
        // 设置WebView背景色
        if (webViewBackgroundColor != -1) {
            webView.setBackgroundColor(webViewBackgroundColor);
            statusView.setBackgroundColor(webViewBackgroundColor);
        }

        webView.setWebViewClient(new ZLJWebView.ZLJWebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 10189, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The loading dialog replaces the inline indicator when isLoadingVisible is false.
                // isLoadSuccess is set back to true so an error from a previous page does not
                // carry over.
                super.onPageStarted(view, url, favicon);
                if (!isLoadingVisible) {
                    showProgressDialog(true);
                }
                Logger2.debug(tag, "onPageStarted " + url);
                extraHeaders.put("Referer", url);
                if (androidJsBridge != null) {
                    androidJsBridge.updateCurrentUrl(url);
                }
                if (androidJsBridgeV2 != null) {
                    androidJsBridgeV2.updateCurrentUrl(url);
                }
                isLoadSuccess = true;

                onPageStartedHook(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 10190, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The status view switches to content or error by isLoadSuccess. The login state
                // is then pushed into the page through the control bridge, so page scripts see the
                // current user.
                super.onPageFinished(view, url);
                if (!isLoadingVisible) {
                    showProgressDialog(false);
                }

                Logger2.debug(tag, "onPageFinished isLoadSuccessed = " + isLoadSuccess);
                if (isLoadSuccess) {
                    statusView.showContent();
                } else {
                    statusView.showError();
                    progressBar.setVisibility(View.GONE);
                }
                if (UserInfoHelper.checkIsLogin()) {
                    if (androidJsBridge != null) {
                        androidJsBridge.login(webView);
                    }
                } else {
                    if (androidJsBridge != null) {
                        androidJsBridge.logout(webView);
                    }
                }
                onPageFinishedHook(view, url);


                UiPageTracker.trackPageEnter(getContext(), "web", BaseBrowserFragment.this.getClass());
            }

            // Only host lookup, connect, timeout and unknown errors count, and only when
            // failingUrl is the page's own URL. A failed image or script on another URL leaves the
            // page marked as loaded.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Object[] objArr = {view, new Integer(errorCode), description, failingUrl};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[4];
                clsArr[0] = WebView.class;
                clsArr[1] = Integer.TYPE;
                clsArr[2] = String.class;
                clsArr[3] = String.class;
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10191, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "onReceivedError errorCode = " + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (TextUtils.isEmpty(failingUrl)) return;
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_UNKNOWN) {
                    if (failingUrl.equals(view.getUrl())) {
                        isLoadSuccess = false;
                        statusView.showError();
                    }
                }
            }

            // Route for each navigation. A protocol handler that accepts the URL consumes it. An
            // http(s) URL is loaded here with headers. Anything else goes to openIntentUrl. A
            // non-null URL always returns true, so the WebView never loads it by itself. The
            // hook's return value does not change this routing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 10192, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger2.debug(tag, "shouldOverrideUrlLoading " + url);

                if (url == null) return false;
                shouldOverrideUrlHook(view, url);
                IJSProtocolActionHandler handler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(url);
                if (handler != null && handler.handleProtocolAction(context, webView, url)) {
                    return true;
                }
                if (url.startsWith("http")) {
                    if (!((Object) BaseBrowserFragment.this instanceof View)) {
                        loadUrl(url);
                    } else {
                        NBSWebLoadInstrument.loadUrl((View) (Object) BaseBrowserFragment.this, url);
                    }
                } else {
                    openIntentUrl(url);
                }
                return true;
            }

            // API 21 form with the same routing as the string version. It reads the URL from the
            // request and calls shouldOverrideRequestHook instead.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 10193, new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                String url = request.getUrl().toString();
                Logger2.debug(tag, "shouldOverrideUrlLoading21 " + url);

                if (url == null) return false;
                shouldOverrideRequestHook(view, request);
                IJSProtocolActionHandler handler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(url);
                if (handler != null && handler.handleProtocolAction(context, webView, url)) {
                    return true;
                }
                if (url.startsWith("http")) {
                    if (!((Object) BaseBrowserFragment.this instanceof View)) {
                        loadUrl(url);
                    } else {
                        NBSWebLoadInstrument.loadUrl((View) (Object) BaseBrowserFragment.this, url);
                    }
                } else {
                    openIntentUrl(url);
                }
                return true;
            }

        });

        webView.setWebChromeClient(new ZLJWebView.ZLJWebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Moves a full-screen video view into fl_container and hides the web view. A second
            // request while one is showing is refused by hiding the new view at once. Orientation
            // follows isLandscapeVideo.
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 10199, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "onShowCustomView " + callback);
                super.onShowCustomView(view, callback);
                if (!isVideoFullscreenSupported) return;
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                fullscreenContainer.addView(customView);
                customViewCallback = callback;
                webView.setVisibility(View.GONE);
                isFullscreen = true;
                if (isLandscapeVideo) {
                    BaseBrowserFragment.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    BaseBrowserFragment.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            // Restores the web view, removes the custom view and tells WebView it is hidden.
            // Orientation always returns to portrait.
            @Override
            public void onHideCustomView() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10200, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!isVideoFullscreenSupported) return;
                webView.setVisibility(View.VISIBLE);
                if (customView == null) return;

                customView.setVisibility(View.GONE);
                fullscreenContainer.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullscreen = false;
                super.onHideCustomView();
            }

            // API 21 and above chooser entry. Returning true tells WebView that filePathCallback
            // will be answered, which handleFileChooser and the result handlers must do exactly
            // once.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 10198, new Class[]{WebView.class, ValueCallback.class, FileChooserParams.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger2.debug(tag, "onShowFileChooser 5.0以上");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    boolean isMultiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                    handleFileChooser(null, filePathCallback, isMultiple, Arrays.asList(fileChooserParams.getAcceptTypes()));
                    return true;
                }
                return false;
            }

            // Older single-callback entry points. Each overload fills in the missing arguments and
            // ends in the three-argument form, which wraps the one accept type in a list.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (PatchProxy.proxy(new Object[]{uploadMsg}, this, changeQuickRedirect, false, 10195, new Class[]{ValueCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "openFileChooser 3.0");
                openFileChooser(uploadMsg, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (PatchProxy.proxy(new Object[]{uploadMsg, acceptType}, this, changeQuickRedirect, false, 10196, new Class[]{ValueCallback.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "openFileChooser 3.0以上");
                openFileChooser(uploadMsg, acceptType, null);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (PatchProxy.proxy(new Object[]{uploadMsg, acceptType, capture}, this, changeQuickRedirect, false, 10197, new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "openFileChooser 4.4以下");
                List<String> acceptTypes = new ArrayList<>();
                acceptTypes.add(StringUtils.emptyIfNull(acceptType));
                handleFileChooser(uploadMsg, null, false, acceptTypes);
            }

            // At 100 the bar hides, the refresh animation stops, pull-to-refresh takes its wanted
            // state and the share icon its flag. Below 100 the bar shows the value when progress
            // is enabled. For example, 45 sets the bar to 45.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 10194, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "onProgressChanged newProgress = " + newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableRefresh(isPullToRefreshEnabled);
                    rightIconView.setVisibility(!isShareEnabledFlag ? View.GONE : View.VISIBLE);
                } else {
                    progressBar.setVisibility(!isProgressEnabled ? View.GONE : View.VISIBLE);
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

                onProgressUpdated(view, newProgress);
            }
        });
        onWebViewReady(webView);

        // The lifecycle handler is looked up by name. It must exist, because its result is used
        // without a null check. It is bound to this web view so the later onPageShow, onPageHide
        // and onPageDestroy events reach this page.
        LifeCycleJsEventHandler lifeCycleJsEventHandler = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler");
        lifeCycleJsEventHandler.bindWebView(webView);
        //加载 url
        if (!shouldSkipInitialLoad()) {
            extraHeaders.put("Referer", url);
            if (!((Object) this instanceof View)) {
                loadUrl(this.url);
            } else {
                NBSWebLoadInstrument.loadUrl((View) (Object) this, this.url);
            }
            if (androidJsBridge != null) {
                androidJsBridge.updateCurrentUrl(url);
            }
            androidJsBridgeV2.updateCurrentUrl(url);
            Logger2.debug(tag, "load mUrl " + this.url);
        }
    }

    /**
     * Single-file reply. The camera URI wins over the intent's data. Both fields are then cleared.
     */
    private void handleSingleFileResult(Intent data) {
        Object[] objArr = {data};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10161, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != cameraImageUri) {
            fileUploadCallback.onReceiveValue(cameraImageUri);
        } else {
            fileUploadCallback.onReceiveValue(data.getData());
        }
        fileUploadCallback = null;
        cameraImageUri = null;
    }

    /**
     * Multi-file reply when the result had no data. It returns the photo URI in a one-item array,
     * or null when no photo was being taken.
     */
    private void handleCaptureResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != cameraImageUri) {
            Uri[] result = new Uri[1];
            result[0] = cameraImageUri;
            fileUploadCallbacks.onReceiveValue(result);
        } else {
            fileUploadCallbacks.onReceiveValue(null);
        }
        fileUploadCallbacks = null;
        cameraImageUri = null;
    }

    /**
     * Storage permission answer from ZZPrivacy. A grant opens Matisse. A denial does nothing, so
     * pickerCallback is not completed.
     */
    private void onStoragePermissionResult(Boolean b) {
        if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 10176, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (b) {
            openMatissePicker();
        }
    }

    /**
     * Single-file reply when the result had no data. It sends the camera URI if takePhoto set one,
     * or null otherwise.
     */
    private void handleCaptureCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != cameraImageUri) {
            fileUploadCallback.onReceiveValue(cameraImageUri);
        } else {
            fileUploadCallback.onReceiveValue(null);
        }
        fileUploadCallback = null;
        cameraImageUri = null;
    }

    /**
     * Camera permission answer. Only a grant opens CameraActivity.
     */
    private void onCameraPermissionResult(Boolean b) {
        if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 10175, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!b) return;
        openCamera();
    }

    // region IJsCallback

    @Override
    public void onJsCallback(String data, Object object, final CompletionHandler handler, final int code) {
        Object[] objArr = {data, object, handler, new Integer(code)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10138, new Class[]{String.class, Object.class, CompletionHandler.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (code) {
            // Opens the repair pay dialog. The handler is completed by RxBus event 69633.
            case -65583: // 维修支付
                if (object instanceof JsRepairPayInfo) {
                    DialogHelper.showRepairPayDialog(context, getChildFragmentManager(), ((JsRepairPayInfo) object).getOrder_no());
                    orderPayCallback = handler;
                }
                break;
            case -8:
                BaseBrowserLogicHelper.parseProductJson(context, data);
                break;
            case -5:
                BaseBrowserLogicHelper.openOldCustomerService(context);
                break;
            case -4:
                BaseBrowserLogicHelper.openNewCustomerService(data, context);
                break;
            case -3:
                LoginManager.getInstance().loginDialog(context);
                break;
            case -2: {
                Logger2.debug(tag, "onChangeShareButton = " + data);
                ChangeShareInfo changeShareInfo = JsonUtils.fromJson(data, ChangeShareInfo.class);
                break;
            }
            // Stores the page's share values for the default share. The description falls back to
            // the content when shareDesc is empty.
            case -1:
            case -65543: {
                JsShareInfo info = JsonUtils.fromJson(data, JsShareInfo.class);
                shareInfo = info;
                if (info == null) {
                    break;
                }
                shareDesc = TextUtils.isEmpty(info.getShareDesc()) ? shareInfo.getContent() : shareInfo.getShareDesc();
                shareTitle = shareInfo.getTitle();
                shareUrl = shareInfo.getUrl();
                shareIcon = shareInfo.getIcon();
                break;
            }
            // Opens the address editor. The result returns through RxBus event 65538 into
            // currentJsCallback.
            case -65603:
                currentJsCallback = handler;
                if (object instanceof UserAddressDataBean) {
                    UserAddressDataBean addressDataBean = (UserAddressDataBean) object;
                    UserAddressHelper.editAddressWithStyle(context, addressDataBean,
                            addressDataBean.getShowType(), StringUtils.toIntOrDefault(addressDataBean.getShowStyle(), 0));
                }
                break;
            // Answers at once with status 1 when the package is installed, or 0 when it is not.
            case -65602:
                if (object instanceof PackageInstallInfo) {
                    PackageInstallInfo packageInstallInfo = (PackageInstallInfo) object;
                    boolean isInstalled = AppAvilibleUtil.isAppInstalled(context, packageInstallInfo.getPackageName());
                    JsResultInfo info = new JsResultInfo();
                    //code 1，已安装，0 未安装
                    info.setStatusCode(isInstalled ? 1 : 0);
                    info.setStatusText(isInstalled ? "已安装" : "未安装");
                    if (handler != null) {
                        handler.complete(info.toString());
                    }
                }
                break;
            case -65601:
                if (productDetailBridge != null) productDetailBridge.cancelScreenshots();
                break;
            case -65600:
                if (productDetailBridge != null) productDetailBridge.registerScreenshots(null, handler);
                break;
            case -65599:
                if (object instanceof JsProductOldChangeNewParams) {
                    if (productDetailBridge != null) {
                        ProductDetailH5CallBack callBack = new ProductDetailH5CallBack();
                        callBack.setCompletionHandler(handler);
                        productDetailBridge.popOldChangeNew((JsProductOldChangeNewParams) object, callBack);
                    }
                }
                break;
            case -65598:
                if (object instanceof JsProductDetailParams) {
                    if (productDetailBridge != null) {
                        productDetailBridge.productDetailShare((JsProductDetailParams) object);
                    }
                }
                break;
            case -65597:
                if (object instanceof JsProductDetailParams) {
                    if (productDetailBridge != null) {
                        productDetailBridge.productDetailScreenshotShare((JsProductDetailParams) object);
                    }
                }
                break;
            // Answers with isMiniWindow "1" when the product bridge has a live window, and "-1"
            // otherwise. The bean itself is passed to complete, not its string.
            case -65596:
                if (productDetailBridge != null) {
                    boolean hasLiveWindow = productDetailBridge.hasLiveWindow();
                    JsLiveWindowParams liveWindowParams = new JsLiveWindowParams();
                    liveWindowParams.setIsMiniWindow(hasLiveWindow ? "1" : "-1");
                    handler.complete(liveWindowParams);
                }
                break;
            // The page's JSON "show" field drives the blocking dialog. Only "1" shows it, and any
            // other value dismisses it.
            case -65595:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String value = jsonObject.optString("show");
                    showProgressDialog("1".equals(value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case -65581:
                currentJsCallback = handler;
                pickContact(handler);
                break;
            case -65580:
                requestJsPermissions(object, handler);
                break;
            // featureSwitch is a static flag. Setting it to false here makes checkCameraPermission
            // ask only for CAMERA, while -65576 sets it true to add RECORD_AUDIO.
            case -65579:
                cameraCallback = handler;
                Constants.featureSwitch = false;
                checkCameraPermission();
                break;
            // Media picker. Missing or unparsable limits become 9 items and size 10. Type "1"
            // selects images, and any other type selects videos. Without info, an image pick with
            // the defaults is used.
            case -65578:
                pickerCallback = handler;
                if (object instanceof JsVideoOrImageInfo) {
                    videoOrImageInfo = (JsVideoOrImageInfo) object;
                    maxSelectableCount = StringUtils.toIntOrDefault(videoOrImageInfo.getMaxNum(), 9);
                    maxFileSize = StringUtils.toIntOrDefault(videoOrImageInfo.getMaxSize(), 10);
                    mediaType = videoOrImageInfo.getType();
                    if (TextUtils.equals(mediaType, "1")) {
                        mimeTypes = MimeType.ofImage();
                    } else {
                        mimeTypes = MimeType.ofVideo();
                    }
                } else {
                    videoOrImageInfo = null;
                    maxSelectableCount = 9;
                    maxFileSize = 10;
                    mimeTypes = MimeType.ofImage();
                    mediaType = "1";
                }
                checkAlbumPermission();
                break;
            // Image-only picker. mediaType "-1" makes openSystemPhotoPicker decline, so this path
            // always goes to Matisse or its permission request.
            case -65577:
                pickerCallback = handler;
                mimeTypes = MimeType.ofImage();
                if (object instanceof JsVideoOrImageInfo) {
                    JsVideoOrImageInfo jsVideoOrImageInfo = (JsVideoOrImageInfo) object;
                    maxSelectableCount = StringUtils.toIntOrDefault(jsVideoOrImageInfo.getMaxNum(), 9);
                    maxFileSize = StringUtils.toIntOrDefault(jsVideoOrImageInfo.getMaxSize(), 10);
                } else {
                    maxSelectableCount = 9;
                    maxFileSize = 10;
                }
                mediaType = "-1";
                checkAlbumPermission();
                break;
            case -65576:
                cameraCallback = handler;
                Constants.featureSwitch = true;
                checkCameraPermission();
                break;
            // Requests the page's raw permission list under -16. An empty list sends no request
            // and no answer.
            case -65575:
                permissionCallback = handler;
                if (object instanceof JsPermissionInfo) {
                    JsPermissionInfo permissionInfo = (JsPermissionInfo) object;
                    final List<String> list = permissionInfo.getList();
                    if (!BeanUtils.isEmpty(list)) {
                        applyPermissions(-16, list.toArray(new String[list.size()]));
                    }
                }
                break;
            // Opens the coupon pay dialog. The handler is completed by RxBus event 86032.
            case -65574:
                couponPayCallback = handler;
                if (object instanceof JsRecycleCouponCenterPayInfo) {
                    showCouponPayDialog((JsRecycleCouponCenterPayInfo) object,
                            (AppCompatActivity) activity);
                }
                break;
            // The argument's string form is parsed as JSON share info before the dialog opens.
            case -65572:
                shareInfoBean = JsonUtils.fromJson(object.toString(), JsShareInfo.class);
                shareJsCallback = handler;
                shareJsInfo();
                break;
            case -65571: // 设置动态壁纸
                if (checkPermissions2(Manifest.permission.CAMERA)) {
                    WallpaperUtils.setLiveWallpaper(context, CameraLiveWallpaper.class);
                } else {
                    applyPermissions(-13, Manifest.permission.CAMERA);
                }
                break;
            // Opens the recycle assess dialog. The handler is completed from RxBus event 86030
            // with the chosen SKU.
            case -65562:
                recycleSkuCallback = handler;
                DialogHelper.showRecycleAssessDialog(context, getChildFragmentManager(), (JsRecycleSkuInfo) object);
                break;
            case -65561: // 系列或型号选择
                if (object instanceof JsChooseModelAndSkuDataBean) {
                    DialogHelper.openConditionsFilter(null, this, (JsChooseModelAndSkuDataBean) object, 272);
                }
                break;
            // The brand dialog answers through its own callback. The handler is completed directly
            // when a non-null model comes back.
            case -65560:
                if (object instanceof JsChooseModelAndSkuDataBean) {
                    DialogHelper.showFiltrateBrandDialog(getChildFragmentManager(), (JsChooseModelAndSkuDataBean) object, new FiltrateBrandCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onBrandSelected(@Nullable FiltrateModelData filtrateModelData) {
                            if (PatchProxy.proxy(new Object[]{filtrateModelData}, this, changeQuickRedirect, false, 10201, new Class[]{FiltrateModelData.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (filtrateModelData != null && handler != null) {
                                BaseBrowserLogicHelper.callbackChooseModelAndSku(filtrateModelData, handler);
                            }
                        }
                    });
                }
                break;
            // Opens the exchange pay dialog. RxBus events 151555 and 151557 complete the handler
            // with success or failure.
            case -65559:
                exchangePayCallback = handler;
                if (object instanceof JsExchangeOrderPayInfo) {
                    this.showOrderPayDialog((JsExchangeOrderPayInfo) object,
                            (AppCompatActivity) activity);
                }
                break;
            // Passes the page's intercept flag to requestDisallowInterceptTouchEvent, so parent
            // views stop taking touches while the page needs them.
            case -65558:
                if (object != null && object instanceof JsH5SlipInfo) {
                    slipInfo = (JsH5SlipInfo) object;
                    if (webView != null)
                        webView.requestDisallowInterceptTouchEvent(slipInfo.isIntercept());
                }
                break;
            case -65557: // 关闭页面
                if (null != activity) {
                    activity.finish();
                }
                break;
            case -65555:
                currentJsCallback = handler;
                handleGameLogin(data, handler);
                break;
            // WeChat auth. The page's appid is registered, or the default when absent. Events
            // 86017, 86018 and 135426 complete authCallback.
            case -65554:
                authCallback = handler;
                registerWeChatApi(object instanceof JsAuthInfo ? ((JsAuthInfo) object).getAppid() : null);
                BaseBrowserLogicHelper.nativeAuth(activity, wxApi, object, authCallback);
                break;
            // Posts an RxBus event with code 20485 and the argument as an int. For example, "3"
            // posts 3. Unparsable text becomes 0, and an exception also posts 0.
            case -65553:
                try {
                    postEvent(createEvent(StringUtils.toIntOrDefault(object.toString(), 0), 20485));
                } catch (Exception e) {
                    e.printStackTrace();
                    postEvent(createEvent(0, 20485));
                }
                break;
            // Same as -65553, but with event code 20481.
            case -65552:
                try {
                    postEvent(createEvent(StringUtils.toIntOrDefault(object.toString(), 0), 20481));
                } catch (Exception e) {
                    e.printStackTrace();
                    postEvent(createEvent(0, 20481));
                }
                break;
            case -65550: {   // 全屏播放
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_is_landscape", true);
                bundle.putString("extra_video_url", object.toString());
                bundle.putSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT);
                navigateWithBundle(FullScreenVideoActivity.class, bundle);
            }
            break;
            case -65549: // 显示或隐藏导航栏
                if (isNativeBarEnabled) {
                    BaseBrowserLogicHelper.configWebUi(object, activity, titleBar, rightTextView, rightIconView, statusBarView);
                }
                break;
            // Native pay. WeChat is set up with the page's appid when one is given. payCallback is
            // completed later by RxBus events 12289, 12290 and 12294, or by result code 1024 in
            // onActivityResult.
            case -65548:   // 支付
                payCallback = handler;
                if (object instanceof JsNativePayInfo) {
                    initWeChatApiForPay(((JsNativePayInfo) object).getAppid());
                }
                BaseBrowserLogicHelper.nativePay(activity, wxApi, object, payCallback);
                break;
            // Address selection requires login, and opens the login dialog otherwise. closeTag
            // comes from data. Events 65537 and 65539 return the chosen address, and 65541 reports
            // a close.
            case -65547:    // 选择地址
                if (isLogin()) {
                    String addressData = (String) object;
                    addressCallback = handler;
                    JsAddressInfoV2 addressInfoV2 = JsonUtils.fromJson(data, JsAddressInfoV2.class);
                    String closeTag = addressInfoV2 != null ? addressInfoV2.getCloseTag() : "";
                    if (activity instanceof AppCompatActivity) {
                        UserAddressHelper.selectAddress((AppCompatActivity) activity, addressData, "", closeTag, true);
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            // A true value hands back and close handling to the page's "backEvent". The object is
            // cast straight to Boolean.
            case -65546:   // 禁用返回键
                Boolean isDisableCallback = (Boolean) object;
                interceptBackEvent = isDisableCallback;
                break;
            case -65545:   // 分享
                jsShareInfo = (JsShareInfo) object;
                shareCallback = handler;
                shareH5Info();
                break;
            case -65544:  // 显示或隐藏右上角按钮
                BaseBrowserLogicHelper.configRightButton(context, object, rightTextView, rightIconView);
                break;
            case -65542:
                if (object != null) {
                    title = object.toString();
                    titleBar.setTitle(title);
                }
                break;
            case -65541: // 显示或隐藏左上角X
                isCloseEnabled = BaseBrowserLogicHelper.applyCloseButtonVisibility(object, titleBar);
                break;
            case -65540: // 页面跳转
                BaseBrowserLogicHelper.reloadWebView(object, webView);
                break;
            case -65539:  // 是否支持下拉刷新
                try {
                    isPullToRefreshEnabled = (Boolean) object;
                    refreshLayout.setEnableRefresh(isPullToRefreshEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -65538: // 设置原生导航右上角分享按钮的显示与隐藏(js)
                isShareEnabledFlag = BaseBrowserLogicHelper.applyViewVisibility(object, rightIconView);
                break;
            // With needCoerce "1", the login flow always runs. Otherwise a logged-in user is
            // answered at once with the V2 user info, and a logged-out user is sent to login.
            // RxBus event 8193 then completes loginCallback. Without JsLoginInfo, normal login
            // opens and loginCallback is kept.
            case -65537: // 登录
                loginCallback = handler;
                if (object instanceof JsLoginInfo) {
                    JsLoginInfo loginInfo = (JsLoginInfo) object;
                    String coerce = loginInfo.getNeedCoerce();
                    String dialog = loginInfo.getDialog();
                    if (TextUtils.equals(coerce, "1")) {
                        loginByType(dialog, loginInfo.getBusiness_source());
                    } else {
                        if (isLogin()) {
                            if (loginCallback != null && androidJsBridgeV2 != null) {
                                loginCallback.complete(androidJsBridgeV2.getUserInfo(null));
                                loginCallback = null;
                            }
                        } else {
                            loginByType(dialog, loginInfo.getBusiness_source());
                        }
                    }

                } else {
                    LoginManager.getInstance().loginNormal(context);
                }
                break;
            default:
                handleExtraJsEvent(data, object, code);
                handleExtraJsCallback(data, object, handler, code);
                break;
        }
    }

    /**
     * Parses the game app info. A logged-in user fetches the token now. Otherwise the login dialog
     * opens, and RxBus event 8193 calls fetchGameAccessToken, so the request resumes after login.
     */
    public void handleGameLogin(String data, final CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{data, handler}, this, changeQuickRedirect, false, 10169, new Class[]{String.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        gameAppInfo = JsonUtils.fromJson(data, JsGameAppInfo.class);
        if (isLogin()) {
            fetchGameAccessToken();
        } else {
            LoginManager.getInstance().loginDialog(context);
        }
    }

    /**
     * Empty hook for subclasses. It receives every bridge code that onJsCallback does not handle.
     */
    public void handleExtraJsEvent(String data, Object object, int code) {

    }

    /**
     * Empty hook for subclasses. It is the same as handleExtraJsEvent but also gets the handler,
     * for codes that must answer the page.
     */
    public void handleExtraJsCallback(String data, Object object, CompletionHandler handler, int code) {

    }

    //endregion

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 10122, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (arguments != null) {
            url = arguments.getString("extra_url");
            title = arguments.getString("extra_title");
            shareDesc = arguments.getString("extra_share_desc");
            url = UrlOperationUtils.buildUrlWithParams(context, url);
            shareTitle = arguments.getString("extra_share_title");
            shareUrl = arguments.getString("extra_share_url");
            isLazyLoad = arguments.getBoolean("extra_is_lazy_load", false);
            if (arguments.containsKey("extra_enable_pull_to_refresh")) {
                isPullToRefreshEnabled = arguments.getBoolean("extra_enable_pull_to_refresh", true);
                Logger2.debug(tag, "key exist isEnablePullToRefresh = " + isPullToRefreshEnabled);
            } else {
                isPullToRefreshEnabled = isPullToRefreshEnabled();
                Logger2.debug(tag, "key not exist isEnablePullToRefresh = " + isPullToRefreshEnabled);
            }
            if (arguments.containsKey("extra_enable_share")) {
                isShareEnabledFlag = arguments.getBoolean("extra_enable_share", true);
            } else {
                isShareEnabledFlag = isShareEnabled();
            }
            isCloseEnabled = arguments.getBoolean("extra_enable_close", true);
            isTitleBarNeeded = arguments.getBoolean("extra_is_need_title_bar", false);
            isStatusBarTransparent = arguments.getBoolean("extra_has_status_bar_transparency", false);
            isHardwareAccelerated = arguments.getBoolean("extra_enable_hardware", true);
            isSwipeBackEnabled = arguments.getBoolean("extra_enable_swipe_back", false);
            isProgressEnabled = arguments.getBoolean("extra_enable_progress", true);
            webViewBackgroundColor = arguments.getInt("extra_webview_background", -1);
        }
        parseHideLoading();
        updateBridgeUrls();
    }

    /**
     * Chooses landscape for full-screen video on devices where VideoUtils.isNotLeEco() is true,
     * and portrait otherwise.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isLandscapeVideo = VideoUtils.isNotLeEco();
    }

    /**
     * Lazy pages build the web view here, on the first lazy load, instead of in initViews.
     */
    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoad();
        if (isLazyLoad) {
            setupWebView();
        }
    }

    /**
     * Sends "onPageShow" to the page on each visibility after the first, when the web view exists.
     */
    @Override
    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserVisible();
        if (!isFirstResume && context != null && webView != null) {
            LifeCycleJsEventHandler lifeCycleJsEventHandler = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler");
            lifeCycleJsEventHandler.handleEvent(context, webView, "onPageShow");
        }
        isFirstResume = false;
    }

    public void handleFileChooser(ValueCallback<Uri> fileUploadCallback, ValueCallback<Uri[]> fileUploadCallbacks, boolean isMultiple, List<String> types) {
        Object[] objArr = {fileUploadCallback, fileUploadCallbacks, new Byte(isMultiple ? (byte) 1 : 0), types};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = ValueCallback.class;
        clsArr[1] = ValueCallback.class;
        clsArr[2] = Boolean.TYPE;
        clsArr[3] = List.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10162, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (this.fileUploadCallback != null) {
            this.fileUploadCallback.onReceiveValue(null);
        }
        this.fileUploadCallback = fileUploadCallback;
        if (this.fileUploadCallbacks != null) {
            this.fileUploadCallbacks.onReceiveValue(null);
        }
        this.fileUploadCallbacks = fileUploadCallbacks;
        for (String type : types) {
            if (!TextUtils.isEmpty(type)) {
                if (type.toLowerCase().contains("photoalbum")) {
                    if (checkPermissions2(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickImage();
                    } else {
                        applyPermissions(-11, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (type.toLowerCase().contains("videoalbum")) {
                    if (checkPermissions2(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickVideo();
                    } else {
                        applyPermissions(-12, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (type.toLowerCase().contains("image")) {
                    if (checkPermissions2(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        takePhoto();
                    } else {
                        applyPermissions(-4, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (type.toLowerCase().contains("video")) {
                    if (checkPermissions2(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        recordVideo();
                    } else {
                        applyPermissions(-5, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (type.toLowerCase().contains("audio")) {
                    if (checkPermissions2(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        openVideoCamera();
                    } else {
                        applyPermissions(-6, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else {
                    openFileChooserIntent(isMultiple);
                }
            } else {
                openFileChooserIntent(isMultiple);
            }
            // Only the first accept type runs its branch, so a single file request starts one
            // picker or permission request.
            break;
        }
    }

    /**
     * Subclasses return true to swallow the title bar BACK press.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public String getPageUrl() {
        return this.url;
    }

    /**
     * Empty hook called after each progress update.
     */
    public void onProgressUpdated(WebView view, int newProgress) {
    }

    /**
     * Opens the routed coupon dialog with the custom id. A null activity or a routing failure
     * leaves couponPayCallback unanswered.
     */
    public void showCouponPayDialog(JsRecycleCouponCenterPayInfo info, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{info, activity}, this, changeQuickRedirect, false, 10149, new Class[]{JsRecycleCouponCenterPayInfo.class, AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) return;
        try {
            DialogFragment dialogFragment = (DialogFragment) ZLJRouter.getInstance()
                    .build("/recycle/couponCenterDialog")
                    .withString("extra_custom_id", info.getCustom_id())
                    .navigateFrom(activity);
            dialogFragment.show(activity.getSupportFragmentManager(), "coupon_pay_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Factory for the "control" bridge. Subclasses may return their own. Returning null also skips
     * registering every bridge in setupWebView.
     */
    public BaseAndroidJsBridge createJsBridge() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10136, new Class[0], BaseAndroidJsBridge.class);
        if (result.isSupported) {
            return (BaseAndroidJsBridge) result.result;
        }
        return new BaseAndroidJsBridge(context, webView);
    }

    /**
     * Factory for the bridge registered as "zlj" and "act". It gets this fragment for user info
     * and result forwarding.
     */
    public BaseAndroidJsBridgeV2 createJsBridgeV2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10137, new Class[0], BaseAndroidJsBridgeV2.class);
        if (result.isSupported) {
            return (BaseAndroidJsBridgeV2) result.result;
        }
        return new BaseAndroidJsBridgeV2(context, webView, this);
    }

    /**
     * Fallback for the pull-to-refresh argument. The base version returns the current field.
     */
    public boolean isPullToRefreshEnabled() {
        return isPullToRefreshEnabled;
    }

    /**
     * Fallback for the share argument. The base version returns the current field.
     */
    public boolean isShareEnabled() {
        return isShareEnabledFlag;
    }

    /**
     * Tears down in order. The page gets "onPageDestroy" while the web view is still alive, the
     * lifecycle handler is unbound, and then the web view is detached and destroyed. Uploads are
     * cleared, WeChat is unregistered, the product bridge is detached and the camera flash is
     * released before the base class runs.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentJsCallback != null) {
            currentJsCallback = null;
        }
        if (longClickListener != null) {
            longClickListener.clearLongClickListener();
            longClickListener = null;
        }
        androidJsBridge = null;
        if (androidJsBridgeV2 != null) {
            androidJsBridgeV2.onDestroy();
        }
        LifeCycleJsEventHandler lifeCycleJsEventHandler = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler");
        lifeCycleJsEventHandler.handleEvent(context, webView, "onPageDestroy");
        lifeCycleJsEventHandler.unbindWebView();

        // 先将 WebView 从父容器中移除，再销毁
        if (fullscreenContainer != null) {
            fullscreenContainer.removeView(webView);
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (disposables != null) {
            disposables.clear();
        }
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        if (productDetailBridge != null) {
            productDetailBridge.onDetach();
            productDetailBridge = null;
        }
        CameraFlashManager.getInstance().release();
        super.onDestroy();
    }

    /**
     * Drops the swipe-back callback so the web view stops calling back into a fragment whose view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        if (webView != null) {
            webView.setCallback(null);
        }
    }

    /**
     * Base-class view hook. All view setup is done in initViews.
     */
    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10114, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        initViews(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_browser;
    }

    /**
     * Opens the routed pay-type dialog with the order number and source. A null activity or a
     * routing failure leaves exchangePayCallback unanswered.
     */
    public void showOrderPayDialog(JsExchangeOrderPayInfo info, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{info, activity}, this, changeQuickRedirect, false, 10148, new Class[]{JsExchangeOrderPayInfo.class, AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) return;
        try {
            DialogFragment dialogFragment = (DialogFragment) ZLJRouter.getInstance()
                    .build("/pay/payTypeDialog")
                    .withString("extra_order_no", info.getOrder_no())
                    .withString("extra_from", "")
                    .withString("extra_source", info.getSource())
                    .navigateFrom(activity);
            dialogFragment.show(activity.getSupportFragmentManager(), "order_pay_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * True so that onReceivedEvent receives the login, pay, address and auth events that complete
     * the stored handlers.
     */
    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Share and V2 bridge results are forwarded first. The request code then picks the handler: 1
     * login, 3 file chooser, 4 camera, 5 Matisse, 136 contacts, 137 system picker. Result code
     * 1024 is checked for any request and sends pay data to payCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), data};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10153, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        ZLJShareAction.onActivityResult(requestCode, resultCode, data);
        if (androidJsBridgeV2 != null) {
            androidJsBridgeV2.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_LOGIN) {
            BaseBrowserLogicHelper.handleLoginResult(resultCode, loginCallback, androidJsBridgeV2);
        } else if (requestCode != REQUEST_FILE_CHOOSER) {
            if (requestCode == REQUEST_CAMERA) {
                BaseBrowserLogicHelper.handleCameraResult(context, data, disposables, cameraCallback, resultCode);
            } else if (requestCode != 5) {
                if (requestCode == 136) {
                    handleContactResult(resultCode, data);
                } else if (requestCode == REQUEST_SYSTEM_PHOTO_PICKER) {
                    handleSystemPhotoResult(resultCode, data);
                }
            } else {
                BaseBrowserLogicHelper.handleMatisseResult(context, data, disposables, pickerCallback, mediaType, videoOrImageInfo);
            }
        } else {
            handleFileChooserResult(requestCode, resultCode, data);
        }
        if (resultCode == 1024) {
            if (data != null) {
                BaseBrowserLogicHelper.onJdPayResult(data, payCallback);
            }
        }
    }

    /**
     * Pauses the web view with the fragment.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        webView.onPause();
    }

    /**
     * RxBus events that finish earlier page requests. Each case completes its matching stored
     * handler, when that handler is set, or updates page state.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        Object[] objArr = {event};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10128, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        switch (event.code) {
            // Events 1 and 2 set the cache mode back to default or cache-first after handleBack
            // disabled it.
            case 1:
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                break;
            case 2:
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
            // After login, cookies are synced and the page is told through the control bridge. A
            // pending login request gets the user info once. A pending game token request is
            // retried.
            case 8193: // 登录
                WebViewCookieHelper.syncCookies();
                if (androidJsBridge != null) {
                    androidJsBridge.login(webView);
                }
                if (loginCallback != null && androidJsBridgeV2 != null) {
                    loginCallback.complete(androidJsBridgeV2.getUserInfo(null));
                    loginCallback = null;
                }
                fetchGameAccessToken();
                break;
            case 8194: // 退出登录
                if (androidJsBridge != null) {
                    androidJsBridge.logout(webView);
                }
                break;
            case 12289:
                BaseBrowserLogicHelper.onAliPayResult(payCallback, event);
                break;
            case 12290:
                BaseBrowserLogicHelper.onPayResultCode(payCallback, event);
                break;
            case 12294:
                BaseBrowserLogicHelper.onPayResultSimple(payCallback, event);
                break;
            case 65537:
            case 65539:
                if (addressCallback != null && event.data instanceof UserAddressDataBean) {
                    BaseBrowserLogicHelper.onChooseAddressForEvent((UserAddressDataBean) event.data, addressCallback);
                }
                break;
            case 65538:
                if (event.data instanceof UserAddressDataBean) {
                    UserAddressDataBean addressDataBean = (UserAddressDataBean) event.data;
                    String callbackObj = JsonUtils.toJson(addressDataBean);
                    if (currentJsCallback != null) {
                        currentJsCallback.complete(callbackObj);
                    }
                }
                break;
            case 65541:
                if (addressCallback != null) {
                    BaseBrowserLogicHelper.callbackAddressClose(addressCallback);
                }
                break;
            case 69633:
                if (orderPayCallback != null) {
                    JsExchangeOrderPayResultInfo resultInfo = new JsExchangeOrderPayResultInfo();
                    resultInfo.setResult("success");
                    resultInfo.setMsg("支付成功");
                    orderPayCallback.complete(resultInfo.toString());
                }
                break;
            case 86017:
                BaseBrowserLogicHelper.onAuthSuccess(authCallback, event);
                break;
            case 86018:
                BaseBrowserLogicHelper.callbackAuthFailed(authCallback);
                break;
            case 86030:
                if (recycleSkuCallback != null && event.data instanceof RecycleCommonData.RecycleChooseSkuResult) {
                    BaseBrowserLogicHelper.callbackChooseSku((RecycleCommonData.RecycleChooseSkuResult) event.data, recycleSkuCallback);
                }
                break;
            case 86032:
                if (couponPayCallback != null) {
                    Logger2.debug(tag, "收到支付成功事件");
                    JsExchangeOrderPayResultInfo resultInfo = new JsExchangeOrderPayResultInfo();
                    resultInfo.setResult("success");
                    resultInfo.setMsg("支付成功");
                    couponPayCallback.complete(resultInfo.toString());
                }
                break;
            // Share result. The event data 0 means success and anything else means failure. The
            // toast is skipped when the extra is a WeChat auth response.
            case 131073:
                if (!(event.extra instanceof SendAuth.Resp)) {
                    if (((Integer) event.data) != 0) {
                        showToast("分享失败啦~");
                        hideSoftInput();
                    } else {
                        showToast("分享成功啦~");
                    }
                }
                Logger2.debug(tag, "EVENT_GET_WX_CODE-->" + ((Integer) event.data));
                break;
            case 135426:
                BaseBrowserLogicHelper.onAuthResult(authCallback, event);
                break;
            case 151555:
                if (exchangePayCallback != null) {
                    Logger2.debug(tag, "收到支付成功事件");
                    JsExchangeOrderPayResultInfo resultInfo = new JsExchangeOrderPayResultInfo();
                    resultInfo.setResult("success");
                    resultInfo.setMsg("支付成功");
                    exchangePayCallback.complete(resultInfo.toString());
                }
                break;
            case 151557:
                if (exchangePayCallback != null) {
                    Logger2.debug(tag, "收到支付失败事件");
                    JsExchangeOrderPayResultInfo resultInfo = new JsExchangeOrderPayResultInfo();
                    resultInfo.setResult("fail");
                    resultInfo.setMsg(event.data.toString());
                    exchangePayCallback.complete(resultInfo.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resumes the web view and sends "onPageShow" on every resume, including the first.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        webView.onResume();
        LifeCycleJsEventHandler lifeCycleJsEventHandler = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler");
        lifeCycleJsEventHandler.handleEvent(context, webView, "onPageShow");
    }

    /**
     * Sends "onPageHide" to the page when the fragment stops.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        LifeCycleJsEventHandler lifeCycleJsEventHandler = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler");
        lifeCycleJsEventHandler.handleEvent(context, webView, "onPageHide");
    }

    /**
     * Attaches the product detail bridge when data binding starts.
     */
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initProductDetailBridge();
    }

    @Override
    public void initView4() {
    }

    /**
     * Maps each permission request code to its follow-up action. File chooser codes cancel the
     * pending chooser on denial. -16 and -19 answer the page with status 1 or 0. After the table,
     * the result is always passed to the long-press listener, the V2 bridge and
     * onPermissionResultHook.
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> deniedList, boolean allGranted) {
        Object[] objArr = {new Integer(requestCode), deniedList, new Byte(allGranted ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10152, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (-1 == requestCode) {
            if (allGranted) {
                shareDefault();
            }
        } else if (-2 == requestCode) {
            if (allGranted) {
                shareH5Info();
            }
        } else if (-14 == requestCode) {
            if (allGranted) {
                shareJsInfo();
            }
        } else if (-4 == requestCode) {
            if (allGranted) {
                takePhoto();
            } else {
                cancelFileChooser();
            }
        } else if (-5 == requestCode) {
            if (allGranted) {
                recordVideo();
            } else {
                cancelFileChooser();
            }
        } else if (-6 == requestCode) {
            if (allGranted) {
                openVideoCamera();
            } else {
                cancelFileChooser();
            }
        } else if (-7 == requestCode || -8 == requestCode) {
            // 无需处理
        } else if (-11 == requestCode) {
            if (allGranted) {
                pickImage();
            } else {
                cancelFileChooser();
            }
        } else if (-12 == requestCode) {
            if (allGranted) {
                pickVideo();
            } else {
                cancelFileChooser();
            }
        } else if (-18 == requestCode) {
            if (allGranted) {
                openMatissePicker();
            }
        } else if (-13 == requestCode) {
            if (allGranted) {
                WallpaperUtils.setLiveWallpaper(context, CameraLiveWallpaper.class);
            }
        } else if (-16 == requestCode) {
            JsResultInfo info = new JsResultInfo();
            info.setStatusCode(allGranted ? 1 : 0);
            info.setStatusText(allGranted ? "已授权" : "未授权");
            if (permissionCallback != null) {
                permissionCallback.complete(info.toString());
            }
        } else if (-19 == requestCode) {
            JsResultInfo info = new JsResultInfo();
            info.setStatusCode(allGranted ? 1 : 0);
            info.setStatusText(allGranted ? "已授权" : "未授权");
            if (permissionResultCallback != null) {
                permissionResultCallback.complete(info.toString());
            }
        } else if (-20 == requestCode) {
            if (allGranted) {
                IntentUtils.openContacts(activity, 136);
            }
        }
        if (longClickListener != null) {
            longClickListener.onMenuResult(requestCode, allGranted);
        }

        if (androidJsBridgeV2 != null) {
            androidJsBridgeV2.onPermissionResult(requestCode, allGranted);
        }

        onPermissionResultHook(requestCode, allGranted);
    }

    /**
     * Empty hook called at the end of onPageFinished.
     */
    public void onPageFinishedHook(WebView webView, String url) {

    }

    /**
     * Empty hook called at the end of onPageStarted.
     */
    public void onPageStartedHook(WebView view, String url, Bitmap favicon) {

    }

    /**
     * Empty hook called last in onPermissionResult.
     */
    public void onPermissionResultHook(int requestCode, boolean allGranted) {

    }

    /**
     * Empty hook called once the clients are set and before the first load.
     */
    public void onWebViewReady(WebView webView) {

    }

    /**
     * Called for each API 21 navigation before routing. The caller does not read its return value.
     */
    public boolean shouldOverrideRequestHook(WebView view, WebResourceRequest request) {
        return true;
    }

    /**
     * Called for each string-URL navigation before routing. The caller does not read its return
     * value.
     */
    public boolean shouldOverrideUrlHook(WebView view, String url) {
        return true;
    }

    /**
     * Subclasses return true to keep setupWebView from loading url, for example to load something
     * else in onWebViewReady.
     */
    public boolean shouldSkipInitialLoad() {
        return false;
    }

}
