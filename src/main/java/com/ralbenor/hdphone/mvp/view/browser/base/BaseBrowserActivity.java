/*
 * Hosts an H5 page in a ZLJWebView and connects it to native sharing, login, payment, media
 * picking, permissions and recycle or repair dialogs. initRequest reads intent extras, then URL
 * query flags, then builds the layout and loads the page, so a URL flag overrides the matching
 * extra. Page scripts reach onJsCallback through the bridge objects with a negative action key,
 * and the method usually stores the CompletionHandler in a field and starts native work. The
 * answer comes back later through onActivityResult, onPermissionResult, onReceivedEvent or
 * onHandlerMessage, which complete the stored handler. Many methods first ask PatchProxy whether a
 * redirect handles the call and return early if it does.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.game.JsGameAppInfo;
import com.ralbenor.hdphone.mvp.utils.SoftKeyboardStateHelper;
import com.ralbenor.hdphone.mvp.view.browser.impl.ShareCallback;
import com.ralbenor.hdphone.mvp.view.browser.impl.WebViewLongClickListener;
import com.ralbenor.hdphone.mvp.view.lease.web.LeaseBrowseModel;
import com.ralbenor.hdphone.mvp.view.product.ability.abs.IProductDetailJsBridge;
import com.ralbenor.hdphone.mvp.view.product.ability.helper.ProductDetailJsBridgeHelper;
import com.ralbenor.hdphone.mvp.view.webview.logic.helper.SystemPhotoPickerHelper;
import com.ralbenor.hdphone.utils.GifSizeFilter;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsH5SlipInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsShareInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoOrImageInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.ui.base.dialog.H5ProgressDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.FullScreenKeywordUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ShareUtils;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import wendu.dsbridge.CompletionHandler;
import android.annotation.SuppressLint;
import android.os.Message;
import android.provider.MediaStore;
import androidx.lifecycle.LifecycleObserver;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.entity.lease.SwitchControlBean;
import com.ralbenor.hdphone.mvp.model.lease.LeaseModelImpl;
import com.ralbenor.hdphone.mvp.utils.limit.OutLinkLimitHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.WebViewCookieHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.LifeCycleJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.ZLJWebEventActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.dialog.LeaseUpdateDialog;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCommodityBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsPermissionInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserverViewNotifier;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.VideoUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.zpm.buz.ZPMTracker;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.annotation.RequiresApi;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.IJSProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJJsProtocolAnalyzer;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJWebProtocolActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.IJsEventHandler;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.hdphone.utils.TingYunUtils;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import java.util.Arrays;
import android.content.DialogInterface;
import androidx.core.content.FileProvider;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialogV2;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.PhotoUtils;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import java.io.File;
import wendu.dsbridge.DWebView;
import android.Manifest;
import android.content.Context;
import android.webkit.WebSettings;
import androidx.annotation.Nullable;
import com.ralbenor.module_content.mvp.view.home.activity.CameraActivity;
import com.ralbenor.hdphone.mvp.entity.game.AccessTokenInfoBean;
import com.ralbenor.hdphone.mvp.model.game.GameServices;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.hdphone.utils.FileUtil;
import com.ralbenor.platformsdk.logic.core.browser.bean.HuaCeCheckOrderBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsQrCodeRespInfo;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.logic.core.http.uploading.FileUpLoadCallback;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.LuBanUtils;
import com.ralbenor.platformsdk.util.PermissionCheckUtils;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import sylatec.com.playerlibrary.common.AspectRatio;
import com.ralbenor.hdphone.mvp.utils.WallpaperUtils;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.DialogHelper;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsLiveWindowParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductDetailParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductOldChangeNewParams;
import com.ralbenor.hdphone.mvp.view.product.ability.callback.ProductDetailH5CallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.service.CameraLiveWallpaper;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.components.module_repair.RepairDoorTimeSelectedData;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAddressInfoV2;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAuthInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsChooseModelAndSkuDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeOrderPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLoginInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNativePayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleCouponCenterPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleForCashInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleGetWeChatScoreInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecyclePayBalanceInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleSkuInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleToAddReceivedMoney;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleToDetailInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleUpdateEvaInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRepairPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.PackageInstallInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.KeyEvent;
import androidx.core.app.NotificationManagerCompat;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.logic.core.framework.flash.CameraFlashManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import android.util.Log;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeOrderPayResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleAttrMapInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import android.view.MotionEvent;
import com.ralbenor.platformsdk.util.UrlOperationUtils;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.tbruyelle.rxpermissions2.Permission;


/**
 * Generic over the presenter type so subclasses can supply their own presenter. It implements
 * IJsCallback so both bridges deliver page calls to onJsCallback, and ShotWebViewPageUrlCallBack
 * through getPageUrl, which returns pageUrl. The Route annotation registers the class under the
 * router path shown, so navigating to that path opens this activity.
 */
@PageInfo(id = 10049, name = "浏览器")
@NBSInstrumented
@Route(path = "/common/web/browser")
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements IJsCallback, ShotWebViewPageUrlCallBack {

    /**
     * Static redirect slot handed to every PatchProxy.proxy call in this class. When a redirect
     * reports isSupported, the guarded method returns at once, or returns the redirect's result
     * for methods with a return value. The anonymous classes below declare their own slot of the
     * same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Disposable disposable;
    /**
     * Media request options from action -65578, passed on with fileCompletionHandler when Matisse
     * results (request 7) or system photo picker results (request 137) are uploaded.
     */
    private JsVideoOrImageInfo videoOrImageInfo;

    /**
     * Handler for QR scanning, set by action -65589 and completed in handleQrCodeResult with the
     * scanned number wrapped as JSON.
     */
    private CompletionHandler callbackHandler2;
    /**
     * Handler given to BaseBrowserLogicHelper.handleCameraResult when CameraActivity returns on
     * request 6; set by actions -65579 and -65576 before the camera permission check.
     */
    private CompletionHandler exchangePayHandler;
    /**
     * Set by action -65583 after the repair payment dialog opens; event 69633 completes it with a
     * success result.
     */
    private CompletionHandler exchangePayHandler2;
    /**
     * Set by action -65585; event 86019 completes it with "1" when the event carries data and "0"
     * when it does not.
     */
    private CompletionHandler addReceivedMoneyCallback;
    /**
     * Set by action -65586 for the inspection result dialog; event 86028 completes it with "1" or
     * "0" depending on whether the event carries data.
     */
    private CompletionHandler checkResultHandler;
    /**
     * Set by action -65570 for the door time dialog; event 69635 completes it with the chosen time
     * as JSON.
     */
    private CompletionHandler doorTimeCallback;
    /**
     * Set by action -65588 before the WeChat business view opens; the result returns through event
     * 86033, message 301 and onHandlerMessage, where code 0 completes it.
     */
    private CompletionHandler authHandler;
    /**
     * Set by action -65594; the keyboard listener completes it with "1" each time the soft
     * keyboard closes.
     */
    private CompletionHandler authCallback;
    /**
     * Set by action -65554, which action -65553 also reaches; auth events 86017, 86018 and 135426
     * complete it through helper methods.
     */
    private CompletionHandler authInfoCallback;
    /**
     * Set by action -65573; handleFilePickerIntent uploads only while it is set, and the uploaded
     * image URL completes it.
     */
    private CompletionHandler cameraCallback;
    /**
     * Set by action -65547 when a logged-in user picks an address; events 65537, 65539 and 65541
     * complete it.
     */
    private CompletionHandler addressCallback;
    /**
     * Set by action -65556; the classify page returns on request 4 and its result completes this
     * handler.
     */
    private CompletionHandler classifyCallback;
    /**
     * Set by action -65548 for native payment; payment events 12289, 12290 and 12294 and result
     * code 1024 complete it through helper methods.
     */
    private CompletionHandler activityResultHandler;
    /**
     * Set by action -65575; completed in onPermissionResult under request code -16 with status 1
     * or 0.
     */
    private CompletionHandler firstPermissionHandler;

    /**
     * Created in initWebView through the overridable createJsBridge and registered under the name
     * "control"; page load and login events call login, logout and updateCurrentUrl on it.
     * onDestroy drops the reference.
     */
    private BaseAndroidJsBridge jsBridge;
    /**
     * Created through createJsBridgeV2 and registered under both "zlj" and "act"; it also sees
     * every activity result and permission result, and onDestroy calls its onDestroy before
     * dropping it.
     */
    private BaseAndroidJsBridgeV2 jsBridgeV2;

    /**
     * Replaced whenever registerWechatApi or registerWechatAppId runs; used for WeChat share, auth
     * and pay, and unregistered and detached in onDestroy.
     */
    private IWXAPI wxApi;

    /**
     * Headers sent with every loadUrl call; onPageStarted sets Referer to each page that starts
     * loading, and loadCurrentUrl sets it to pageUrl before the first load.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    /**
     * Shared by actions -65603 (address edit), -65581 (contact pick) and -65555 (game token), so
     * the latest of these calls owns it and an earlier pending call loses its answer. Completed by
     * the contact result, event 65538 and a successful access-token response.
     */
    private CompletionHandler accessTokenHandler;
    /**
     * Helper singleton attached in initRequest and detached in onDestroy; the product-detail
     * actions from -65601 to -65596 do nothing while it is null.
     */
    private IProductDetailJsBridge productDetailBridge;
    /**
     * Set by action -65559 before the order pay dialog; event 151555 completes it with success and
     * 151557 with failure.
     */
    private CompletionHandler exchangeCallback;

    /**
     * The views below are bound in initView2; the refresh layout wraps the web view and its pull
     * gesture reloads the page.
     */
    private SmartRefreshLayout refreshLayout;
    protected ZLJWebView webView;
    protected StatusView statusView;
    protected TitleBar titleBar;

    /**
     * Built in initView2 with the web view; receives every unknown action from onJsCallback and
     * every RxBus event before this class handles it.
     */
    private LeaseBrowseModel leaseModel;

    /**
     * Set by action -65545; the share listeners built in handleJsShare report the share result
     * through it.
     */
    private CompletionHandler shareInfoCallback;
    /**
     * Set by action -65572; shareWebPage passes it to the share dialog listener.
     */
    private CompletionHandler shareCallback;
    private CompletionHandler closePageHandler;
    private CompletionHandler closeButtonHandler;
    private CompletionHandler rightButtonHandler;
    private CompletionHandler shareButtonHandler;
    private CompletionHandler slipInfoHandler;
    /**
     * Set by action -65574; event 86032 completes it with a payment success result.
     */
    private CompletionHandler couponCallback;
    private CompletionHandler couponUpdateHandler;

    /**
     * Parsed by handleGameAppInfo and cleared in the token request's onFinish, so a later login
     * event 8193 only requests a token while a request is still waiting.
     */
    private JsGameAppInfo gameAppInfo;
    /**
     * Last slip setting from action -65558; its isIntercept value is applied to the web view at
     * once.
     */
    private JsH5SlipInfo slipInfo;


    /**
     * Created on first use by showProgressDialog, not cancelable, and dismissed by
     * dismissProgressDialog during the order requests.
     */
    private BaseProgressDialog progressDialog;
    /**
     * Dialog driven by toggleProgressDialog, from page start and finish when pageStateHandled is
     * false, and from action -65595.
     */
    private H5ProgressDialog progressDialog2;
    /**
     * Taken from the extra_url extra after UrlOperationUtils.buildUrlWithParams; applyUrlParams
     * reads its query flags and loadCurrentUrl loads it.
     */
    protected String pageUrl = "";
    //是否显示页面的关闭图标
    protected boolean closeImageEnabled = true;
    private boolean pageLoadFinished = false;
    //H5页面源生参数
    private boolean alwaysUpdateTitle = false;
    /**
     * Pull-to-refresh starts disabled; onProgressChanged enables it from this flag only when
     * progress reaches 100, and action -65539 can change it later.
     */
    private boolean refreshEnabled = false;
    /**
     * Passed to webView.setEnableSwipeBack; a swipe then goes through handleSwipeBack.
     */
    private boolean swipeBackEnabled = false;
    /**
     * Result of enabling a transparent status bar in full-screen mode; when true the status_bar
     * spacer is sized to the status bar height.
     */
    private boolean statusBarTransparent = false;
    /**
     * When false, initWebView switches the web view to a software layer.
     */
    private boolean enableHardware = true;
    /**
     * Controls the share icon's visibility in the title bar; "hideshare" in the URL and action
     * -65538 change it.
     */
    private boolean enableShare = false;
    /**
     * Set in initWebView from VideoUtils.isNotLeEco(); the custom view (full-screen video)
     * callbacks do their work only when it is true.
     */
    private boolean backEnabled = true;
    /**
     * Media limits and type for the pickers: actions -65578 and -65577 set them, with 9 items and
     * 10 for the size as defaults. mediaType "1" means images and lets the system photo picker be
     * tried first; -65577 sets "-1" so Matisse is used instead.
     */
    private int maxMediaCount;
    private int maxMediaSize;
    private String mediaType;


    //加载进度条
    private ProgressBar progressBar;

    //分享参数
    protected String shareUrl;
    protected String shareDesc;
    protected String shareTitle;
    protected String shareFrom;
    /**
     * Share data parsed from actions -1 and -65543; shareDesc, shareTitle, shareUrl and shareIcon
     * are copied from it.
     */
    protected JsShareInfo defaultShareInfo;
    /**
     * Share request from action -65545, dispatched by its type in handleJsShare.
     */
    protected JsShareInfo jsShareInfo;
    /**
     * Share request from action -65572, shown by shareWebPage in a plain share dialog.
     */
    protected JsShareInfo jsShareInfo2;

    /**
     * The status_bar spacer view; applyStatusBarStyle shows it at status bar height only in
     * transparent full-screen mode, and action -65549 also receives it.
     */
    private View contentView;
    /**
     * Page title from the extra_title extra or the "title" flag; onPageFinished fills it from the
     * page when empty, and action -65542 replaces it.
     */
    protected String title;

    /**
     * Chooser callback for the single-file openFileChooser path, while filePathsCallback below
     * serves onShowFileChooser. Every chooser path ends by calling onReceiveValue and clearing the
     * field, so WebView can open the next chooser.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathsCallback;
    /**
     * When true, onProgressChanged keeps the progress bar hidden while a page loads.
     */
    private boolean hideProgressBar;//是否隐藏进度条

    /**
     * Full-screen view offered by onShowCustomView; while it is set, a second show request is
     * refused and the back key removes it.
     */
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * True between onShowCustomView and onHideCustomView; onBackPressed checks it to close the
     * custom view before leaving the page.
     */
    private boolean customViewShowing = false;
    private boolean loadFailed = false;
    private ViewGroup customViewParent;
    private CompletionHandler jsResultHandler;
    /**
     * Target URI of the last takePhoto call. The result handlers check it before the intent data,
     * so a camera capture wins, and every chooser answer sets it back to null.
     */
    private Uri cameraImageUri;

    /**
     * 是否自行管理 hideLoading
     */
    private boolean pageStateHandled = true;
    /**
     * Set by event 86042; the value "1" makes finish play the bottom slide-out animation.
     * pageStateHandled above comes from the "hideloading" flag, and when it is false page start
     * and finish drive the H5 progress dialog.
     */
    private String finishAnimationType = null;
    //软键盘工具类
    private SoftKeyboardStateHelper keyboardHelper;

    public final int pageKind = 1;
    /**
     * Request code for openFileChooser3; the camera, image, video and audio launchers use the
     * literal 3 too, so every WebView chooser result goes through handleFilePickerResult.
     */
    public final int requestCodeFile = 3;
    public final int requestCodeImage = 4;
    public final int requestCodeTwo = 5;
    public final int requestCodeContact = 7;
    public final int requestCodeAudio = 6;
    /**
     * Request code for the system photo picker; onActivityResult sends it to
     * handlePhotoPickerResult.
     */
    public final int requestCodeFive = 137;
    public final int requestCodeScan = 8;

    /**
     * Passed to image compression and upload helpers so their work can be stopped; onDestroy
     * clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Full-screen switch taken from extra_enable_full_screen or the "fullscreen" URL flag;
     * applyStatusBarStyle hides the system bars when it is true.
     */
    private boolean bridgeReady = false;
    /**
     * Acts as a load-success flag: onPageStarted sets it to true, a network error on the main page
     * sets it to false, and onPageFinished shows content or the error view from it.
     */
    private boolean isFirstLoad = true;
    /**
     * Starts true so the first onResume does not send "onPageShow"; every later resume sends it
     * because onResume sets the flag to false.
     */
    private boolean isInteractive = true;
    /**
     * From extra_transparency_status_bar or the "transparencystatusbar" flag; gives a translucent,
     * light-mode status bar when full screen is off.
     */
    private boolean transparentStatusBar = false;
    //是否显示标题栏
    private boolean showTitleBar = true;
    //右上角文本
    private TextView titleView;
    //分享图标显示
    private ImageView jsEventTagView;
    //H5长按实现类
    private WebViewLongClickListener longClickListener;

    /**
     * Picker media set: images by default, switched to video by action -65578 when its type is not
     * "1".
     */
    private Set<MimeType> mimeTypes = MimeType.ofImage();

    /**
     * 解析URL的参数
     *
     */
    private void applyUrlParams() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9966, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        //分别判断并应用参数
        Map<String, String> paramsMap = ZLJUriUtils.INSTANCE.parseUrlParams(pageUrl);
        // Each flag changes its field only when the key is present, so an absent key keeps the
        // value from initIntentParams. Most flags need exactly "1" to turn on; hideshare inverts,
        // so hideshare=1 hides the share icon and any other value shows it. Example:
        // ?showclose=0&title=Help turns off the close icon and sets the title to Help.
        if (paramsMap.containsKey("hideshare")) {
            enableShare = !TextUtils.equals("1", paramsMap.get("hideshare"));
        }
        if (paramsMap.containsKey("showclose")) {
            closeImageEnabled = TextUtils.equals("1", paramsMap.get("showclose"));
        }

        if (paramsMap.containsKey("hardware")) {
            enableHardware = TextUtils.equals("1", paramsMap.get("hardware"));
        }

        // The "fullscreen" flag sets bridgeReady, the field applyStatusBarStyle reads as its
        // full-screen switch.
        if (paramsMap.containsKey("fullscreen")) {
            bridgeReady = TextUtils.equals("1", paramsMap.get("fullscreen"));
        }

        if (paramsMap.containsKey("swipeback")) {
            swipeBackEnabled = TextUtils.equals("1", paramsMap.get("swipeback"));
        }

        if (paramsMap.containsKey("autotitle")) {
            alwaysUpdateTitle = TextUtils.equals("1", paramsMap.get("autotitle"));
        }

        if (paramsMap.containsKey("showtitlebar")) {
            showTitleBar = TextUtils.equals("1", paramsMap.get("showtitlebar"));
        }
        if (paramsMap.containsKey("transparencystatusbar")) {
            transparentStatusBar = TextUtils.equals("1", paramsMap.get("transparencystatusbar"));
        }
        if (paramsMap.containsKey("enablerefresh")) {
            refreshEnabled = TextUtils.equals("1", paramsMap.get("enablerefresh"));
        }
        if (paramsMap.containsKey("hideprogressbar")) {
            hideProgressBar = TextUtils.equals("1", paramsMap.get("hideprogressbar"));
        }

        // Only the exact value "0" makes pageStateHandled false, which hands the H5 progress
        // dialog to onPageStarted and onPageFinished; any other value keeps it true.
        if (paramsMap.containsKey("hideloading")) {
            pageStateHandled = !TextUtils.equals("0", paramsMap.get("hideloading"));
        }
        if (paramsMap.containsKey("title")) {
            title = paramsMap.get("title");
        }
    }

    /**
     * Handles a contact pick (request 136) and reports the name and number to the page. On a
     * cancelled pick or missing data nothing is sent.
     */
    private void handleContactPickResult(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 10006, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            //处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            ContentResolver contentResolver = getContentResolver();
            String contactPhoneNum = null;
            Cursor cursor;
            if (uri != null) {
                // Asks the contact URI for display_name and data1; a null URI leaves the cursor
                // null, so no name or number is read.
                cursor = contentResolver.query(uri, new String[]{"display_name", "data1"}, null, null, null);
            } else {
                cursor = null;
            }
            String contactName = null;
            if (cursor != null) {
                // Reads every row but keeps only the last, so when the URI yields several rows the
                // last name and number win.
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex("display_name"));
                    contactPhoneNum = cursor.getString(cursor.getColumnIndex("data1"));
                }
                cursor.close();
            }
            if (contactPhoneNum != null) {
                // Dashes become spaces and then all spaces are removed, so "138-0000 1111" becomes
                // "13800001111".
                contactPhoneNum = contactPhoneNum.replaceAll("-", " ").replaceAll(" ", "");
            }

            // The answer goes to accessTokenHandler with status 1 and JSON holding contactName and
            // phoneNum; since -65603 and -65555 share that field, only the latest caller receives
            // it.
            if (accessTokenHandler != null) {
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putOpt("contactName", contactName);
                paramsMap.putOpt("phoneNum", contactPhoneNum);

                JsResultInfo resultInfo = new JsResultInfo();
                resultInfo.setStatusCode(1);
                resultInfo.setData(JsonUtils.toJson(paramsMap));
                accessTokenHandler.complete(resultInfo.toString());
                Logger2.debug(className, "resultInfo: " + resultInfo.toString());
            }
            Logger2.debug(className, "联系人: " + contactName + " name: " + contactPhoneNum);
        }
    }

    /**
     * Opens a generic document chooser for any MIME type on request 3; value asks for multiple
     * selection where the platform supports it. A failed launch is only printed.
     */
    private void openFileChooser3(boolean value) {
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10030, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.setType("*/*");
        try {
            startActivityForResult(Intent.createChooser(i, "选择文件"), requestCodeFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches the product-detail helper to this activity; the product actions in onJsCallback use
     * it and onDestroy detaches it.
     */
    private void attachProductJsBridge() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9956, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        productDetailBridge = ProductDetailJsBridgeHelper.getInstance();
        productDetailBridge.onAttach(this);
    }

    /**
     * Opens the Matisse gallery for mimeTypes with a count badge, without in-picker capture,
     * limited to maxMediaCount items and maxMediaSize for originals. The GIF filter uses 320 by
     * 320 and 5242880, which is 5 × 1024 × 1024. The result returns on request 7 to
     * handleMatisseResult.
     */
    private void openPhotoPicker() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9998, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Matisse.from(this)
                .choose(mimeTypes, false)
                .showSingleMediaType(true)
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.ralbenor.hdphone.fileprovider"))
                .maxSelectable(maxMediaCount)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .originalEnable(true)
                .maxOriginalSize(maxMediaSize)
                .forResult(7);
    }

    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9959, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh starts off and is enabled only when a page reaches 100 percent progress,
        // so the user cannot pull before the first load completes.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                if (PatchProxy.proxy(new Object[]{refreshLayout1}, this, changeQuickRedirect, false, 10073, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A pull gesture reloads the current page; onProgressChanged ends the refresh
                // animation at 100 percent.
                reloadWebView();
            }
        });

    }

    /**
     * Chooses one of three status bar styles and then shows or hides the status_bar spacer;
     * initLayout calls it first so the spacer is settled before the title bar and web view are set
     * up.
     */
    private void applyStatusBarStyle() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9958, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        //如果bridgeReady：页面全屏显示样式
        if (bridgeReady) {
            // Full-screen mode records whether transparency took effect, because the spacer below
            // is only shown in that case.
            statusBarTransparent = StatusBarUtils.enableTransparentStatusBar(this);
            StatusBarUtils.setStatusBarLightMode(this);
            StatusBarUtils.setFullScreen(this);
            FullScreenKeywordUtils.install(this, statusBarTransparent);
        } else if (transparentStatusBar) {
            StatusBarUtils.setTranslucentStatusBar(this);
            StatusBarUtils.setStatusBarLightMode(this);
        } else {
            StatusBarUtils.setDefaultStatusBar(this);
        }

        // The spacer height is set to the status bar height, so full-screen page content starts
        // below the system icons.
        if (statusBarTransparent) {
            int sbHeight = StatusBarUtils.getStatusBarHeight(this);
            Logger2.debug(className, "statusBar height = " + sbHeight);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.height = sbHeight;
            contentView.setLayoutParams(layoutParams);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the share dialog for the data from action -65572 and reports through shareCallback;
     * with no data it does nothing. It also runs after permission request -14 is granted.
     */
    private void shareWebPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10000, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (jsShareInfo2 != null) {
            ShareUtils.showShareDialog(this, false, jsShareInfo2.getUrl(), jsShareInfo2.getIcon(),
                    jsShareInfo2.getTitle(), jsShareInfo2.getContent(), ShareUtils.createJsListener(new JsResultInfo(), shareCallback));
        }
    }

    /**
     * The status holder wraps the refresh layout so the empty and error states replace it, and its
     * retry button reloads the page.
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9964, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        holder.setEmptyTextResource(R.string.faq_list_empty_hint);
        holder.setRetryBtnListener(this::reloadWebView);
    }

    /**
     * Builds the title bar's right view with a share icon and a text button. Tapping the icon runs
     * loadTaggedUrl and tapping the text runs handleJsEventTag; back and close taps go to
     * handleTitleBarClick.
     */
    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9960, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        int padding = Dimen2Utils.dpToPx(this, 5.0F);
        View rightTopView = getLayoutInflater().inflate(R.layout.layout_base_browser_right_top_view, null, false);
        jsEventTagView = rightTopView.findViewById(R.id.iv_icon);
        titleView = rightTopView.findViewById(R.id.tv_right_text);
        jsEventTagView.setPadding(padding, padding, padding, padding);
        jsEventTagView.setImageResource(R.drawable.webview_share_icon);
        // The share icon starts visible only when enableShare is true after extras and URL flags
        // are applied.
        jsEventTagView.setVisibility(enableShare ? View.VISIBLE : View.GONE);
        jsEventTagView.setColorFilter(0);

        titleBar.setTitle(title);
        titleBar.setRightView(rightTopView);
        titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        // The back text's first compound drawable is the back arrow; it gets a color filter with
        // color 0 in SRC_ATOP mode.
        Drawable[] array = titleBar.getBackTextView().getCompoundDrawables();
        if (array != null && array.length > 0) {
            //back
            array[0].setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        titleBar.getCloseButton().setColorFilter(0);

        bindClick(jsEventTagView, p2 -> onFinishRequested(p2));
        bindClick(titleView, p2 -> onCloseRequested(p2));
        titleBar.setOnTitleClickListener(this::handleTitleBarClick);
    }

    /**
     * Dispatches the share from action -65545 by its type string and reports through
     * shareInfoCallback. Type "6" opens the share dialog with the web view; "7", "9", "8" and "5"
     * share a base64 image, an image URL, text or a mini program; "1" to "4" pick a web page
     * target. Example: type "2" maps to WEIXIN_CIRCLE and reaches shareWebPage at the end.
     */
    private void handleJsShare() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10021, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (jsShareInfo == null) {
            return;
        }

        JsResultInfo resultInfo = new JsResultInfo();
        if (TextUtils.equals("6", jsShareInfo.getType())) {
            ShareUtils.showShareDialogWithWebView((Activity) context, false, webView, jsShareInfo.getUrl(),
                    shareFrom, jsShareInfo.getTitle(), jsShareInfo.getContent(),
                    ShareUtils.createJsCallbackListener(resultInfo, shareInfoCallback, new ShareCallback(pageUrl, title)));
        } else {
            ThirdShareEnum shareEnum;
            switch (jsShareInfo.getType()) {
                case "7":
                    // Registers the WeChat API with no app id, which makes registerWechatApi fall
                    // back to its built-in id before sharing the image.
                    registerWechatApi(null);
                    ShareUtils.shareImageBase64(this, wxApi, jsShareInfo.getIcon(),
                            ShareUtils.createJsListener(resultInfo, shareInfoCallback));
                    return;
                case "9":
                    ShareUtils.shareImageUrl(this, jsShareInfo.getIcon() != null ? jsShareInfo.getIcon() : "",
                            ShareUtils.createJsListener(resultInfo, shareInfoCallback));
                    return;
                case "8":
                    ShareUtils.shareText(this, jsShareInfo.getContent() != null ? jsShareInfo.getContent() : "",
                            false, ShareUtils.createJsListener(resultInfo, shareInfoCallback));
                    return;
                case "5":
                    // A mini program share needs a user name; without one the call returns without
                    // sharing.
                    if (!TextUtils.isEmpty(jsShareInfo.getUserName())) {
                        ShareUtils.shareMiniProgram(webView, jsShareInfo.getIcon(), this,
                                false, jsShareInfo.getUrl(), jsShareInfo.getTitle(), jsShareInfo.getContent(),
                                jsShareInfo.getPath(), jsShareInfo.getUserName(),
                                ShareUtils.createJsListener(resultInfo, shareInfoCallback));
                    }
                    return;
                case "4":
                    shareEnum = ThirdShareEnum.QZONE;
                    break;
                case "3":
                    shareEnum = ThirdShareEnum.QQ;
                    break;
                case "2":
                    shareEnum = ThirdShareEnum.WEIXIN_CIRCLE;
                    break;
                case "1":
                    shareEnum = ThirdShareEnum.WEIXIN;
                    break;
                default:
                    shareEnum = null;
                    break;
            }
            // An unknown type leaves shareEnum null and returns without sharing.
            if (shareEnum == null) {
                return;
            }

            ShareUtils.shareWebPage(shareEnum, (Activity) context, false, shareFrom,
                    jsShareInfo.getUrl(),
                    jsShareInfo.getTitle(),
                    jsShareInfo.getContent(),
                    ShareUtils.createJsListener(resultInfo, shareInfoCallback));
        }
    }

    /**
     * Order matters: the status bar style sets the spacer, the title bar needs title and
     * enableShare from the parsed flags, and initWebView runs last because it may load the page.
     */
    private void initLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9957, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        applyStatusBarStyle();
        initTitleBar();
        initRefreshLayout();
        initStatusView();
        initWebView();

    }

    /**
     * Tries the system photo picker for image requests only. It returns true when the picker was
     * launched on request 137, so checkStoragePermission stops there; false means the caller falls
     * back to Matisse.
     */
    private boolean openSystemPhotoPicker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9996, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.equals(mediaType, "1")) {
            return false;
        }
        // Support is checked for the context with the argument 1 and the outcome is tracked; a
        // launch failure is tracked as false too.
        boolean enable = SystemPhotoPickerHelper.canUsePhotoPicker(context, 1);
        SystemPhotoPickerHelper.trackPhotoPickerStatus(enable);
        if (!enable) {
            return false;
        }
        try {
            startActivityForResult(SystemPhotoPickerHelper.createPhotoPickIntent(context, maxMediaCount), requestCodeFive);
            return true;
        } catch (Exception e) {
            Logger2.error(className, "open system photo picker failed: " + e.getMessage());
            SystemPhotoPickerHelper.trackPhotoPickerStatus(false);
            return false;
        }
    }
    
    private View rootViewLayout;
    private CompletionHandler callbackHandler;

    /**
     * Prepares the web view and starts the first load. Bridges and clients are installed before
     * the load, cookies are synced just before it, and a URL that fails the outside-link check is
     * never loaded.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        // backEnabled gates the full-screen video handling in the chrome client.
        backEnabled = VideoUtils.isNotLeEco();
        // Runs before the bridges below are added, so whatever it removes cannot include them.
        BaseBrowserLogicHelper.removeUnsafeJsInterfaces(webView);

        ZLJDataTracker.getInstance().bindWebView(webView);

        // 设置长按监听器
        longClickListener = new WebViewLongClickListener(webView, this);
        webView.setEnableSwipeBack(swipeBackEnabled);
        webView.setOnLongClickListener(longClickListener);
        // A swipe-back gesture goes to handleSwipeBack, which calls handleBackPress(false) and so
        // never finishes the activity.
        webView.setCallback(() -> BaseBrowserActivity.this.handleSwipeBack());
        if (!enableHardware) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // 添加生命周期观察者
        getLifecycle().addObserver(new LifecycleObserver() {
        });
        
        // 创建JS桥接
        jsBridge = createJsBridge();
        // Both factories are public so a subclass can return its own bridge; each gets this
        // activity as its callback so page calls reach onJsCallback.
        jsBridgeV2 = createJsBridgeV2();
        if (jsBridge != null) {
            jsBridge.setCallback(this);
        }
        if (jsBridgeV2 != null) {
            jsBridgeV2.setCallback(this);
        }

        // Registration depends on jsBridge alone. jsBridgeV2 is registered under two names, and
        // the request bridge is added with a null namespace.
        if (jsBridge != null) {
            webView.addJavascriptInterface(jsBridge, "control");
            webView.addJavascriptObject(jsBridgeV2, "zlj");
            webView.addJavascriptObject(jsBridgeV2, "act");
            webView.addJavascriptObject(new BaseAndroidJsRequestBridge(), null);
        }
        
        // 配置WebViewClient和WebChromeClient
        setupWebViewClient();
        setupWebChromeClient();
        
        // Subclass hook that sees the fully configured web view before cookies are synced and the
        // page loads.
        onWebViewReady(webView);

        // Cookies are synced before the first load so that request carries them; login event 8193
        // syncs them again.
        WebViewCookieHelper.syncCookies();

        // The lifecycle handler is looked up by name and bound to this web view; onPause, onResume
        // and onDestroy send page events through it, and onDestroy unbinds it.
        LifeCycleJsEventHandler handler = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider
            .getInstance().getHandlerByName("LifeCycleJsEventHandler");
        handler.bindWebView(webView);

        // isCustomTitleEnabled returns false here; a subclass returning true skips the link check
        // and this load, so it must load the page itself.
        if (!isCustomTitleEnabled()) {
            // 不被允许的外链：弹窗拦截并上报曝光；否则直接加载
            if (!OutLinkLimitHelper.getInstance().isAllowedUrl(pageUrl)) {
                // A blocked link shows a dialog that closes the page, and the exposure is tracked
                // twice, once as a sensor event and once with section id "103" and the link.
                showUnsafeLinkDialog();
                SensorDataTracker.getInstance().newSensorData("popup_show")
                    .withString("activity_url", pageUrl)
                    .withString("activity_name", "外链拦截")
                    .track();
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "103");
                dataMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), pageUrl);
                ZPMTracker.INSTANCE.trackPopupShowById(
                    "common",
                    "外链拦截",
                    ZljLegoParamsValue.PopupValue.INSTANCE.getPopupType(),
                    dataMap
                );
            }else {
                loadCurrentUrl();
            }
        }
    }

    /**
     * Permission callback for read storage from checkStoragePermission; the gallery opens only
     * when access was granted.
     */
    private void onRetryFlagChanged(Boolean tFileFlag) {
        if (tFileFlag) {
            openPhotoPicker();
        }
    }

    /**
     * An empty app id falls back to the built-in id. The id is handed to WechatOperateHelper, and
     * a new wxApi is created and registered with it, replacing the previous instance.
     */
    private void registerWechatApi(String appId) {
        if (TextUtils.isEmpty(appId)) {
            appId = "WECHAT_APP_ID_PLACEHOLDER";
        }
        WechatOperateHelper.getInstance().setWechatInfo(appId);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        wxApi.registerApp(appId);
    }

    /**
     * Unlike registerWechatApi, this stores the id in ApplicationContext and not in
     * WechatOperateHelper; an empty id falls back to the built-in default id.
     */
    private void registerWechatAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
            wxApi.registerApp(appId);
            ApplicationContext.getInstance2().setWxAppId(appId);
        } else {
            wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "WECHAT_DEFAULT_APP_ID_PLACEHOLDER");
            wxApi.registerApp("WECHAT_DEFAULT_APP_ID_PLACEHOLDER");
            ApplicationContext.getInstance2().setWxAppId("WECHAT_DEFAULT_APP_ID_PLACEHOLDER");
        }
    }

    private void reloadPage() {
        webView.reload();
    }

    /**
     * Permission callback from checkCameraPermission; the camera opens only when every requested
     * permission was granted.
     */
    private void onRefreshFlagChanged(Boolean cFileFlag) {
        if (!cFileFlag) return;
        openCamera();
    }

    /**
     * Converts a page permission request into one system request with code -19, whose result
     * completes callbackHandler. Group names are mapped through getPermissionMap and unknown
     * groups are skipped; the explicit list is used only when the groups produced nothing.
     * Example: groups [A, B] with only A mapped request A's permissions and ignore the list; if
     * nothing resolves, no request is made and the handler is not completed.
     */
    private void handlePermissionRequest(Object param, CompletionHandler handler) {
        callbackHandler = handler;
        if (param instanceof JsPermissionInfo) {
            JsPermissionInfo permissionInfo = (JsPermissionInfo) param;
            List<String> groupList = permissionInfo.getPermissionGroupList();
            final List<String> permList = new ArrayList<>();
            final Map<String, List<String>> permMap = BaseBrowserLogicHelper.getPermissionMap();
            if (groupList != null && !groupList.isEmpty()) {
                for (String group : groupList) {
                    List<String> perms = permMap.get(group);
                    if (perms == null) continue;
                    permList.addAll(perms);
                }
            }
            List<String> specificPerms = permissionInfo.getList();
            if (permList.isEmpty() && !BeanUtils.isEmpty(specificPerms)) {
                permList.addAll(specificPerms);
            }
            if (!permList.isEmpty()) {
                requestPermissionsLegacy(-19,
                    permList.toArray(new String[permList.size()]));
            }
        }
    }

    /**
     * Checks whether an order may be placed before checkOrder runs. It shows the progress dialog,
     * sends token, brand and model, system version and channel id, and reacts to the switch data.
     * Example: is_upgrade "1" shows a non-cancelable upgrade dialog; palce_order_type "3" copies
     * two flags onto the bean and calls checkOrder; anything else shows a parameter error.
     */
    final void submitCommodityOrder(JsCommodityBean jsAdvertInfoBean) {
        if (jsAdvertInfoBean == null) return;
        showProgressDialog("正在加载...");
        Logger2.log(className, "JsAdvertInfoBean:" + jsAdvertInfoBean.toString());
        ParamsMap params = new ParamsMap();
        params.put("token", getUserToken());
        params.put("app_phone_type", ZZPrivacy.information().buildInfo()
            .brand() + " " + ZZPrivacy.information().buildInfo().model());
        params.put("sys_version", SystemUtil.getSystemVersion());
        params.putOpt("channelId", jsAdvertInfoBean.getChannelId());

        Observable<SwitchControlBean> orderObservable = new LeaseModelImpl()
            .getSwitchControl(params);
        // A request with the same id still in flight is cancelled so only the newest answer
        // reaches the page.
        if (RequestMgr.getInstance().contains(65576)) {
            RequestMgr.getInstance().cancel(65576);
        }
        ProgressObserver<SwitchControlBean> subscribe = new ProgressObserver<SwitchControlBean>(
            BaseApplication.getInstance(), 65576) {
            @Override
            public void onResponseError(RespInfo<SwitchControlBean> respInfo, int requestCode) {
                // Business codes 4001, 4002 and 4003 close the page at once without an error
                // toast.
                if (respInfo != null && ("4001".equals(respInfo.getBusinessCode())
                    || "4002".equals(respInfo.getBusinessCode())
                    || "4003".equals(respInfo.getBusinessCode()))) {
                    BaseBrowserActivity.this.finish();
                    return;
                }
                showResponseErrorToast(respInfo, "下单失败");
                onRequestDone();
            }

            @Override
            public void onResponseSuccess(RespInfo<SwitchControlBean> respInfo, int requestCode) {
                SwitchControlBean info = respInfo.getData();
                SwitchControlBean.DataBean dataBean = info.getData();
                // The inner data must be present and info.check() must pass before its fields are
                // read; otherwise a failure toast is shown and the dialog dismissed.
                if (dataBean != null && info.check()) {
                    if ("1".equals(dataBean.getIs_upgrade())) {
                        LeaseUpdateDialog dialog = new LeaseUpdateDialog(context,
                            dataBean.getIs_upgrade());
                        dialog.setCancelable(false);
                        dialog.show();
                        onRequestDone();
                    } else if ("3".equals(dataBean.getPalce_order_type())) {
                        jsAdvertInfoBean.setAppListLock(dataBean.getIs_obtain());
                        jsAdvertInfoBean.setCallRecords(dataBean.getGet_month());
                        BaseBrowserActivity.this.checkOrder(jsAdvertInfoBean);
                    } else {
                        showToast("参数异常，请重新尝试");
                        onRequestDone();
                    }
                } else {
                    showToast("操作失败，请重试!");
                    onRequestDone();
                }
            }

            @Override
            public void onNoDataResponse(RespInfo<SwitchControlBean> respInfo, int requestCode) {
                ProgressObserverViewNotifier.notifyResult(this, respInfo, requestCode);
                showHttpError(respInfo);
                onRequestDone();
            }

            private void onRequestDone() {
                dismissProgressDialog();
            }
        };
        // The observer's own progress is off because this method already shows progressDialog.
        subscribe.setShowProgress(false);
        // The request runs on the IO scheduler and the callbacks on the main thread, where the
        // dialogs and toasts are shown.
        orderObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscribe);

    }
    
    private void reloadWebView() {
        reloadPage();
    }

    /**
     * Opens the image gallery on request 5, which onActivityResult hands to handleFilePickerIntent
     * for upload through cameraCallback.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a result code and JSON as message 301 and queues it through lifeCycleHandler to be
     * delivered on resume; onHandlerMessage then completes authHandler for code 0 or shows a
     * cancel toast for -2.
     */
    private void sendResultMessage(Integer key, String value) {
        Message msg = new Message();
        msg.what = 301;
        msg.arg1 = key;
        msg.obj = value;
        lifeCycleHandler.sendMessageOnResume(msg);
    }

    /**
     * Tap on the share icon: loadTaggedUrl opens a tagged link, or shares the page when no link is
     * tagged.
     */
    private void onFinishRequested(Object obj) throws Exception {
        loadTaggedUrl();
    }

    /**
     * Routes request 3 results to the waiting WebView callback. With data, the single-file
     * callback takes priority; without data, which a camera capture may return, the camera URI is
     * sent if one exists; any other result code answers null.
     */
    private void handleFilePickerResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Logger2.log(className, "setFilePicker intent-->" + data.toString());
                if (filePathCallback != null) {
                    handleFileChooserResult2(data);
                } else if (filePathsCallback != null) {
                    handleFileChooserResult(data);
                }
            } else {
                if (filePathCallback != null) {
                    cancelFileChooser2();
                } else if (filePathsCallback != null) {
                    handleFileChooserUris();
                }
            }
        } else {
            cancelFileChooser();
        }
    }

    /**
     * Handles the gallery result of request 5: a single data string gives one URI, otherwise each
     * clip item is collected. Only the first URI is uploaded, and only while cameraCallback is
     * set.
     */
    private void handleFilePickerIntent(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Logger2.log(className, "setFilePicker intent-->" + data.toString());
            Uri[] uris = null;
            if (data.getDataString() != null) { //拿到单张图片
                uris = new Uri[]{Uri.parse(data.getDataString())};
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    //代表选择了多张
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        uris = new Uri[count];
                        for (int i = 0; i < count; i++) {
                            uris[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    }
                }
            }
            if (uris != null && uris.length > 0) {
                if (cameraCallback != null) {
                    uploadImage(uris[0]);
                }
            }
        }
    }

    /**
     * Tap on the right-side text button; runs the page event tagged on it.
     */
    private void onCloseRequested(Object obj) throws Exception {
        handleJsEventTag();
    }
    /**
     * Orientation switch for full-screen video. onShowCustomView turns landscape and sets it true,
     * onHideCustomView resets it to false; if it is still true at the next show, as after the back
     * key removed the view, that show turns portrait instead.
     */
    private boolean customViewLandscape;
    /**
     * 关闭页面之前通知前端
     */
    private boolean backEventEnabled;

    /**
     * Installs the chrome client that handles full-screen video, load progress and file choosers.
     * All chooser paths end in openFileChooser2, which stores the WebView callback and starts one
     * picker.
     */
    private void setupWebChromeClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.webView.setWebChromeClient(new ZLJWebView.ZLJWebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Shows a full-screen video in customViewContainer in place of the web view and title
            // bar. A request while a custom view is already shown is refused at once by calling
            // onCustomViewHidden.
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                if (PatchProxy.proxy(new Object[]{view, customViewCallback}, this, changeQuickRedirect, false, 10101, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "onShowCustomView " + customViewCallback);
                super.onShowCustomView(view, customViewCallback);
                if (BaseBrowserActivity.this.backEnabled) {
                    if (BaseBrowserActivity.this.customView != null) {
                        customViewCallback.onCustomViewHidden();
                        return;
                    }
                    BaseBrowserActivity.this.titleBar.setVisibility(View.GONE);
                    BaseBrowserActivity.this.customView = view;
                    BaseBrowserActivity.this.customViewContainer.addView(BaseBrowserActivity.this.customView);
                    BaseBrowserActivity.this.customViewCallback = customViewCallback;
                    BaseBrowserActivity.this.webView.setVisibility(View.GONE);
                    BaseBrowserActivity.this.customViewShowing = true;
                    if (BaseBrowserActivity.this.customViewLandscape) {
                        BaseBrowserActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        BaseBrowserActivity.this.customViewLandscape = false;
                        return;
                    }
                    BaseBrowserActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    BaseBrowserActivity.this.customViewLandscape = true;
                }
            }

            // Restores the web view, title bar and portrait orientation and removes the custom
            // view. The web view is made visible even when no custom view was shown, and super
            // runs only after cleanup.
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onHideCustomView() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10102, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (BaseBrowserActivity.this.backEnabled) {
                    BaseBrowserActivity.this.webView.setVisibility(View.VISIBLE);
                    if (BaseBrowserActivity.this.customView == null) {
                        return;
                    }
                    BaseBrowserActivity.this.titleBar.setVisibility(View.VISIBLE);
                    BaseBrowserActivity.this.customView.setVisibility(View.GONE);
                    BaseBrowserActivity.this.customViewContainer.removeView(BaseBrowserActivity.this.customView);
                    BaseBrowserActivity.this.customViewCallback.onCustomViewHidden();
                    BaseBrowserActivity.this.customView = null;
                    BaseBrowserActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    BaseBrowserActivity.this.customViewShowing = false;
                    BaseBrowserActivity.this.customViewLandscape = false;
                    super.onHideCustomView();
                }
            }

            // Drives the top progress bar from load progress. At 100 the bar hides, the refresh
            // animation ends and pull-to-refresh follows refreshEnabled; below 100 the bar hides
            // when hideProgressBar is set and otherwise shows the value, for example 40.
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (PatchProxy.proxy(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 10096, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                TingYunUtils.onProgressChanged(webView, newProgress);
                Logger2.log(BaseBrowserActivity.this.className, "onProgressChanged newProgress = " + newProgress);
                if (newProgress == 100) {
                    if (BaseBrowserActivity.this.progressBar.getVisibility() != View.GONE) {
                        BaseBrowserActivity.this.progressBar.setVisibility(View.GONE);
                    }
                    BaseBrowserActivity.this.refreshLayout.finishRefresh();
                    BaseBrowserActivity.this.refreshLayout.setEnableRefresh(BaseBrowserActivity.this.refreshEnabled);
                } else if (BaseBrowserActivity.this.hideProgressBar) {
                    if (BaseBrowserActivity.this.progressBar.getVisibility() != View.GONE) {
                        BaseBrowserActivity.this.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (BaseBrowserActivity.this.progressBar.getVisibility() != View.VISIBLE) {
                        BaseBrowserActivity.this.progressBar.setVisibility(View.VISIBLE);
                    }
                    BaseBrowserActivity.this.progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
                // The subclass hook runs after the bar and super are updated.
                BaseBrowserActivity.this.onProgressChangedHook(webView, newProgress);
            }

            // Chooser entry for current WebView versions. Returning true tells WebView the
            // callback will be answered later, and openFileChooser2 keeps it in filePathsCallback
            // with all accept types.
            @Override
            @RequiresApi(api = 21)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, valueCallback, fileChooserParams}, this, changeQuickRedirect, false, 10100, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger2.log(BaseBrowserActivity.this.className, "onShowFileChooser 5.0以上 acceptType : " + Arrays.toString(fileChooserParams.getAcceptTypes()) + " 是否打开拍照 ： " + fileChooserParams.isCaptureEnabled());
                boolean allowMultiple = true;
                if (Build.VERSION.SDK_INT >= 21) {
                    // allowMultiple is true only when several files may be picked.
                    if (fileChooserParams.getMode() != WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                        allowMultiple = false;
                    }
                    BaseBrowserActivity.this.openFileChooser2(null, valueCallback, allowMultiple, Arrays.asList(fileChooserParams.getAcceptTypes()));
                    return true;
                }
                return false;
            }

            // Legacy chooser entry points: the one- and two-argument forms call the next overload
            // with null, so all of them end in the three-argument form.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                if (PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 10097, new Class[]{ValueCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "openFileChooser 3.0");
                openFileChooser(valueCallback, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (PatchProxy.proxy(new Object[]{valueCallback, acceptType}, this, changeQuickRedirect, false, 10098, new Class[]{ValueCallback.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "openFileChooser 3.0以上");
                openFileChooser(valueCallback, acceptType, null);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (PatchProxy.proxy(new Object[]{valueCallback, acceptType, capture}, this, changeQuickRedirect, false, 10099, new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "openFileChooser 4.4以下 acceptType : " + acceptType + " , capture : " + capture);
                List<String> acceptTypes = new ArrayList<>();
                // The single accept type is put in a list so this path shares openFileChooser2
                // with the newer one; multiple selection is off and the single-file callback is
                // passed.
                acceptTypes.add(StringUtils.safeString(acceptType));
                BaseBrowserActivity.this.openFileChooser2(valueCallback, null, false, acceptTypes);
            }
        });
    }

    /**
     * Installs the client that tracks page start, errors and finish and decides which navigations
     * the web view may load.
     */
    private void setupWebViewClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.webView.setWebViewClient(new ZLJWebView.ZLJWebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false, 10103, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When the page owns its loading state, the H5 progress dialog opens on each page
                // start and closes in onPageFinished.
                if (!BaseBrowserActivity.this.pageStateHandled) {
                    BaseBrowserActivity.this.toggleProgressDialog(true);
                }
                super.onPageStarted(webView, url, favicon);
                Logger2.log(BaseBrowserActivity.this.className, "onPageStarted " + url);
                // Referer is set to the page that is starting so later loadUrl calls send it.
                BaseBrowserActivity.this.extraHeaders.put("Referer", url);
                if (BaseBrowserActivity.this.jsBridge != null) {
                    BaseBrowserActivity.this.jsBridge.updateCurrentUrl(url);
                }
                if (BaseBrowserActivity.this.jsBridgeV2 != null) {
                    BaseBrowserActivity.this.jsBridgeV2.updateCurrentUrl(url);
                }
                // Reset on each start so a failed earlier load does not leave the error view on a
                // new page.
                BaseBrowserActivity.this.isFirstLoad = true;
                BaseBrowserActivity.this.onPageStartedHook(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 10105, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(BaseBrowserActivity.this.className, "onReceivedError errorCode = " + errorCode + " failingUrl = " + failingUrl);
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only host lookup, connect, timeout and unknown errors with a failing URL count;
                // other errors leave the page state alone.
                if (TextUtils.isEmpty(failingUrl) || !(errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_UNKNOWN)) {
                    return;
                }
                // Only a failure of the page's own URL marks the load as failed; an image failing
                // on another URL keeps the content view.
                if (failingUrl.equals(webView.getUrl())) {
                    BaseBrowserActivity.this.isFirstLoad = false;
                    BaseBrowserActivity.this.statusView.showError();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 10104, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(webView, url);
                if (!BaseBrowserActivity.this.pageStateHandled) {
                    BaseBrowserActivity.this.toggleProgressDialog(false);
                }
                Logger2.log(BaseBrowserActivity.this.className, "onPageFinished isLoadSuccessed : " + BaseBrowserActivity.this.isFirstLoad);
                ZLJWebView activityWebView = BaseBrowserActivity.this.webView;
                // Success shows the content; a failed load shows the error view and hides the
                // progress bar.
                if (BaseBrowserActivity.this.isFirstLoad) {
                    BaseBrowserActivity.this.statusView.showContent();
                } else {
                    BaseBrowserActivity.this.statusView.showError();
                    if (BaseBrowserActivity.this.progressBar.getVisibility() != View.GONE) {
                        BaseBrowserActivity.this.progressBar.setVisibility(View.GONE);
                    }
                }
                // The close icon shows only when the web view has history and closing is allowed,
                // because on the first page back already closes.
                if (activityWebView != null && activityWebView.canGoBack() && BaseBrowserActivity.this.closeImageEnabled) {
                    BaseBrowserActivity.this.titleBar.setCloseImageVisibility(View.VISIBLE);
                } else {
                    BaseBrowserActivity.this.titleBar.setCloseImageVisibility(View.GONE);
                }
                // The page title replaces the bar title after a successful load when no title was
                // given, or after every load with autotitle. The field keeps the raw title, but a
                // title starting with "http" is not shown.
                if ((BaseBrowserActivity.this.isFirstLoad && TextUtils.isEmpty(BaseBrowserActivity.this.title)) || BaseBrowserActivity.this.alwaysUpdateTitle) {
                    String title = webView.getTitle();
                    BaseBrowserActivity.this.title = title;
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                        BaseBrowserActivity.this.titleBar.setTitle(title);
                    }
                }
                // The bridge is told the current login state after every page load so the page
                // sees it even after navigation.
                if (BaseBrowserActivity.this.isLogin()) {
                    if (BaseBrowserActivity.this.jsBridge != null) {
                        BaseBrowserActivity.this.jsBridge.login(BaseBrowserActivity.this.webView);
                    }
                } else if (BaseBrowserActivity.this.jsBridge != null) {
                    BaseBrowserActivity.this.jsBridge.logout(BaseBrowserActivity.this.webView);
                }
                BaseBrowserActivity.this.onPageFinishedHook(webView, url);

                UiPageTracker.trackPageEnter(BaseBrowserActivity.this, "web", BaseBrowserActivity.this.getClass());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 10106, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger2.log(BaseBrowserActivity.this.className, "shouldOverrideUrlLoading " + url);
                // A null URL is left for WebView to load.
                if (url == null) {
                    return false;
                }
                // Navigation order: link check unless redirect checks are off or the URL uses the
                // ZLJGO scheme, then the subclass hook, then protocol handlers, then the http
                // rules; other schemes are reported and blocked.
                if (!AppCommonConfig.isCloseRedirectCheck() && !url.startsWith(ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO.value()) && !OutLinkLimitHelper.getInstance().isAllowedUrl(url)) {
                    BaseBrowserActivity.this.showUnsafeLinkDialogWithUrl(url);
                    return true;
                }
                // The subclass hook runs before the protocol handler, but its result is not used;
                // routing is decided only by the protocol handler and the rules below.
                BaseBrowserActivity.this.shouldOverrideUrl(webView, url);
                IJSProtocolActionHandler handlerByUrl = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(url);
                boolean handled;
                if (handlerByUrl != null) {
                    handled = handlerByUrl.handleProtocolAction(BaseBrowserActivity.this, BaseBrowserActivity.this.webView, url);
                } else {
                    handled = false;
                }
                if (handled) {
                    return true;
                }
                // http links normally load in place; when the config allows, links whose host
                // contains one of the two marked domains go to interceptActivityUrl, whose result
                // decides.
                if (url.startsWith("http")) {
                    if (AppCommonConfig.isCanOverrideUrlLoading() && (url.contains(".mall.example") || url.contains(".market.example"))) {
                        return ActivityUrlInterceptUtils.interceptActivityUrl(url, BaseBrowserActivity.this);
                    }
                    return false;
                }
                // A non-http URL that no handler took is reported as invalid and blocked by
                // returning true.
                ExceptionMonitorTrack.trackException("ZLJ_Router", BaseBrowserActivity.this.context, "链接不合法!", url);
                return true;
            }

            // Request-based variant of the rules above; unlike the String variant it tracks the
            // blocked link before showing the dialog.
            @Override
            @TargetApi(21)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this, changeQuickRedirect, false, 10107, new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                String uri = webResourceRequest.getUrl().toString();
                Logger2.log(BaseBrowserActivity.this.className, "shouldOverrideUrlLoading21 " + uri);
                if (uri == null) {
                    return false;
                }
                // 不在白名单内的外链：上报弹窗曝光并拦截
                if (!AppCommonConfig.isCloseRedirectCheck() && !uri.startsWith(ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO.value()) && !OutLinkLimitHelper.getInstance().isAllowedUrl(uri)) {
                    SensorDataTracker.getInstance().newSensorData("popup_show").withString("activity_url", uri).withString("activity_name", "外链拦截").track();

                    HashMap<String, String> params = new HashMap<>();
                    ZljLegoParamsKey paramsKey = ZljLegoParamsKey.INSTANCE;
                    params.put(paramsKey.getSectionId(), "103");
                    params.put(paramsKey.getJumpUrl(), uri);

                    ZPMTracker.INSTANCE.trackPopupShowById("common", "外链拦截",
                            ZljLegoParamsValue.PopupValue.INSTANCE.getOutLinkIntercept(), params);

                    BaseBrowserActivity.this.showUnsafeLinkDialogWithUrl(uri);
                    return true;
                }

                // As in the String overload, the hook runs but its result does not decide the
                // routing.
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

    /**
     * BACK goes through handleBackPress(true), which can finish the page. CLOSE sends "backEvent"
     * to the page when back events are enabled, and otherwise opens a pending pay URL and
     * finishes; RIGHT_TEXT runs handleJsEventTag.
     */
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
                if (this.backEventEnabled) {
                    IJsEventHandler handlerForEvent = ZLJWebEventActionHandlerProvider.getInstance().getHandlerForEvent("backEvent");
                    if (handlerForEvent != null) {
                        handlerForEvent.handleEvent(this, this.webView, "backEvent");
                        return;
                    }
                    return;
                }
                showLoading();

                // A pending pay URL is opened once and then cleared, so a later close does not
                // open it again.
                e = GoPayPreControl.getInstance().getPayUrl();
                if (!TextUtils.isEmpty(e)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(e, this);
                    GoPayPreControl.getInstance().setPayUrl("");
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

    /**
     * Uses an H5 dialog made lazily and non-cancelable. A true value shows it; false calls its
     * showLoading and drops the reference, so the next true builds a fresh dialog. Nothing runs
     * while the activity is finishing.
     */
    private void toggleProgressDialog(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10036, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.progressDialog2 == null) {
            this.progressDialog2 = new H5ProgressDialog(this);
            this.progressDialog2.setCancelable(false);
        }
        try {
            if (!isFinishing()) {
                if (show) {
                    this.progressDialog2.show();
                    return;
                }
                this.progressDialog2.showLoading();
                this.progressDialog2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swipe gesture from the web view; handleBackPress(false) goes back in history but does not
     * finish the page at its root.
     */
    private void handleSwipeBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(this.className, "onSwipeBack");
        handleBackPress(false);
    }
    private ViewGroup keyboardRootView;

    /**
     * 初始化软键盘监听
     */
    private void setupKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The helper is created once; later -65594 calls only replace authCallback. The listener
        // does not clear the handler, so each keyboard close sends "1" again.
        if (keyboardHelper == null) {
            keyboardHelper = new SoftKeyboardStateHelper(keyboardRootView);
            keyboardHelper.addListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onKeyboardOpened(int keyboardHeightInPx) {

                }

                @Override
                public void onKeyboardClosed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10074, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (authCallback != null) {
                        authCallback.complete("1");
                    }
                }
            });
        }
    }

    // 登录通用
    private void loginByType(String backEnabled, String jsCallbackName) {
        if (PatchProxy.proxy(new Object[]{backEnabled, jsCallbackName}, this, changeQuickRedirect, false, 9989, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first argument is the page's dialog type: odd values from "1" to "5" open the
        // code-login dialog and even values the normal login page. "1" and "2" turn auth on, "3"
        // and "4" turn it off, "5" and "6" turn on the WeChat check with auth off. Any other value
        // opens the code dialog with only the business source set.
        if (TextUtils.equals(backEnabled, "1")) {
            LoginManager.getInstance().setWeChatCheckEnabled(false).setAuthEnabled(true).setBusinessSource(jsCallbackName).loginDialogWithCode(this, 1);
        } else if (TextUtils.equals(backEnabled, "2")) {
            LoginManager.getInstance().setWeChatCheckEnabled(false).setAuthEnabled(true).setBusinessSource(jsCallbackName).loginNormal(this);
        } else if (TextUtils.equals(backEnabled, "3")) {
            LoginManager.getInstance().setWeChatCheckEnabled(false).setAuthEnabled(false).setBusinessSource(jsCallbackName).loginDialogWithCode(this, 1);
        } else if (TextUtils.equals(backEnabled, "4")) {
            LoginManager.getInstance().setWeChatCheckEnabled(false).setAuthEnabled(false).setBusinessSource(jsCallbackName).loginNormal(this);
        } else if (TextUtils.equals(backEnabled, "5")) {
            LoginManager.getInstance().setWeChatCheckEnabled(true).setAuthEnabled(false).setBusinessSource(jsCallbackName).loginDialogWithCode(this, 1);
        } else if (TextUtils.equals(backEnabled, "6")) {
            LoginManager.getInstance().setWeChatCheckEnabled(true).setAuthEnabled(false).setBusinessSource(jsCallbackName).loginNormal(this);
        } else {
            LoginManager.getInstance().setBusinessSource(jsCallbackName).loginDialogWithCode(this, 1);
        }
    }

    // 显示不安全链接對話框
    private void showUnsafeLinkDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Warns about the blocked pageUrl. It cannot be closed by an outside touch, and both
        // confirm and dismiss finish the activity, so the page closes whichever way the dialog
        // goes.
        ConfirmDialogV2 dialog = new ConfirmDialogV2(this, "");
        dialog.setTitleVisible(false);
        dialog.setContentText("该链接不受示例app控制，可能存在风险，如需继续访问可使用其他浏览器: \n" + pageUrl);
        dialog.setContentColor(R.color.black);
        dialog.setConfirmText("关闭页面");
        dialog.setButtonStyle(2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new ConfirmDialog.ICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm(int i) {
                if (!PatchProxy.proxy(new Object[]{i},
                        this,
                        changeQuickRedirect,
                        false,
                        10094,
                        new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    finish();
                }
            }

            @Override
            public void onCancel(int i) {
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface iface) {
                if (!PatchProxy.proxy(new Object[]{iface}, this, changeQuickRedirect, false, 10095, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same dialog for a link met during navigation; closing it finishes the whole page, not only
     * the blocked navigation.
     */
    private void showUnsafeLinkDialogWithUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9972, new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        ConfirmDialogV2 dialog = new ConfirmDialogV2(this, "");
        dialog.setTitleVisible(false);
        dialog.setContentText("该链接不受示例app控制，可能存在风险，如需继续访问可使用其他浏览器: \n" + url);
        dialog.setContentColor(R.color.black);
        dialog.setConfirmText("关闭页面");
        dialog.setButtonStyle(2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new ConfirmDialog.ICallback() {
                     public static ChangeQuickRedirect changeQuickRedirect;

                     @Override
                     public void onConfirm(int i) {
                         if (!PatchProxy.proxy(new Object[]{i},
                                 this,
                                 changeQuickRedirect,
                                 false,
                                 10108,
                                 new Class[]{Integer.TYPE},
                                 Void.TYPE).isSupported) {
                             finish();
                         }
                     }

                     @Override
                     public void onCancel(int i) {
                     }
                 }
        );
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface iface) {
                if (!PatchProxy.proxy(new Object[]{iface}, this, changeQuickRedirect, false, 10109, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    // 显示分享框
    private void onShareConfirmed(Boolean granted) {
        if (PatchProxy.proxy(new Object[]{granted}, this, changeQuickRedirect, false, 10039, new Class[] {Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs only when the storage permission was granted, using the same fallbacks as
        // shareWithPermission: default text for the description, pageUrl for the link and title
        // for the share title.
        if (!granted) return;
        String desc = TextUtils.isEmpty(shareDesc) ? "你追求的性价比都在这" : shareDesc;
        String shareUrlFrom = TextUtils.isEmpty(shareUrl) ? pageUrl : shareUrl;
        String shareTitleFrom = TextUtils.isEmpty(this.shareTitle) ? title : this.shareTitle;
        ShareUtils.showShareDialogWithWebView(this, false, webView, shareUrlFrom, shareFrom, shareTitleFrom, desc,
                ShareUtils.createCallbackListener(this, new ShareCallback(pageUrl, title)));
    }

    // 显示加载dialogs
    private void showProgressDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10035, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The message is applied only when the dialog is first created, so a different message on
        // a later call is ignored.
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
            progressDialog.setCancelable(false);
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    // 有存储权限时直接分享，否则先申请权限
    private void shareWithPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "mShareTitle = " + shareTitle + " , mTitle = " + title);
        // Storage permission is checked under the "album" scene; when it is missing, the share
        // runs from onShareConfirmed after the user answers.
        if (ZZPrivacy.permission().checkPermission(context, "album", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            String desc = TextUtils.isEmpty(shareDesc) ? "你追求的性价比都在这" : shareDesc;
            ShareUtils.showShareDialogWithWebView(this, false, webView, TextUtils.isEmpty(shareUrl) ? pageUrl : shareUrl, shareFrom,
                    TextUtils.isEmpty(shareTitle) ? title : shareTitle, desc,
                    ShareUtils.createCallbackListener(this, new ShareCallback(pageUrl, title)));
        } else {
            ZZPrivacy.permission()
                    .requestPermission(this, RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.albumScene).addPermission(
                            new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE", "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能")),
                            granted -> onShareConfirmed(granted));
        }
    }

    // check permission
    private void checkStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Image requests try the system photo picker first; otherwise read storage is checked and
        // the Matisse gallery opens now or after a grant.
        if (openSystemPhotoPicker()) {
            return;
        }
        if (!ZZPrivacy.permission().checkPermission(context, "album", "android.permission.READ_EXTERNAL_STORAGE")) {
            ZZPrivacy.permission()
                    .requestPermission(this, RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.albumScene).addPermission(
                            new PermissionBasic("android.permission.READ_EXTERNAL_STORAGE", "我们需要您的同意，以便您能正常使用评论功能")),
                            this::onRetryFlagChanged);
        } else {
            openPhotoPicker();
        }
    }

    /**
     * Opens the WeChat pay-score business view with the page query. It needs WeChat installed and
     * an API level at or above the fixed minimum, otherwise it shows a toast. A separate IWXAPI is
     * registered with the given app id, and the result reaches authHandler through event 86033.
     */
    private void launchWeixinBusiness(String appid, String jsonData) {
        if (PatchProxy.proxy(new Object[]{appid, jsonData}, this, changeQuickRedirect, false, 9990, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isInstalled = AppAvilibleUtil.isWeixinInstalled(context);
        if (!isInstalled) {
            showToast("请先下载微信！");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appid);
        api.registerApp(appid);
        if (api.getWXAppSupportAPI() >= 620889344) {
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "wxpayScoreUse";
            req.query = jsonData;
            req.extInfo = "{\"miniProgramType\": 0}";
            api.sendReq(req);
        } else {
            showToast("请升级微信！");
        }
    }

    /**
     * Launches the video camera on request 3; the result goes to the pending WebView chooser
     * callback.
     */
    private void openVideoCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent videoIntent = new Intent();
        videoIntent.setAction(MediaStore.INTENT_ACTION_VIDEO_CAMERA);
        videoIntent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            startActivityForResult(videoIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the image directory if needed and names the file from
     * System.currentTimeMillis(). On Android N and above a FileProvider content URI
     * under "<package>.fileprovider" replaces the file URI for the camera app. The URI is kept in
     * cameraImageUri for handleFileChooserResult, and request code 3 is shared with the other
     * media launches.
     */
    private void takePhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String dir = GlobalConfig.AppDirConfig.imageDir;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File imageFile = new File(dir + System.currentTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(
                    BaseBrowserActivity.this,
                    BaseBrowserActivity.this.getPackageName() + ".fileprovider",
                    imageFile
            );
        }
        Logger2.debug(className, "mUploadFileUri-->" + cameraImageUri.toString());
        PhotoUtils.takePicture(BaseBrowserActivity.this, cameraImageUri, 3);
    }

    // 关闭加载框
    final void dismissProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismisses only a dialog that is showing; the dialog object is kept for reuse.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens the image gallery on request 3 so the result answers the WebView chooser, unlike
     * openImagePicker, which uses 5 for upload.
     */
    private void pickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        imageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(imageIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消圖片資源文件
    private void cancelFileChooser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Answers whichever chooser callback is waiting with null, single-file first, and forgets
        // the camera URI so WebView can open another chooser.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (filePathsCallback != null) {
            filePathsCallback.onReceiveValue(null);
            filePathsCallback = null;
        }
        cameraImageUri = null;
    }

    /**
     * Skips a redirected call, a destroyed web view or an empty URL.
     */
    private void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10034, new Class[] {String.class}, Void.TYPE).isSupported || webView == null ||
                TextUtils.isEmpty(url)) return;
        DWebView webView = this.webView;
        Map<String, String> extraHeaders = this.extraHeaders;
        // The web view is a WebView and so a View, so the instrumented load runs and sends
        // extraHeaders.
        if (!(webView instanceof View)) {
            webView.loadUrl(url, extraHeaders);
        } else {
            NBSWebLoadInstrument.loadUrl((View) webView, url, extraHeaders);
        }
    }

    private void recordVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10028, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent videoIntent = new Intent();
        videoIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        videoIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // 录制质量：1 为高画质，0 为低画质
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 表示视频的长度 单位：（秒）
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        try {
            // Uses request 3 like the other chooser launchers, with the quality and duration
            // extras set above.
            startActivityForResult(videoIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the video gallery on request 3.
     */
    private void pickVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent videoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(videoIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the multi-file callback for a request 3 result that has data. Camera URI comes
     * first, then the single data string, then each clip item; for example three clip items give
     * three URIs. The finally block answers even when parsing fails, with null then, and clears
     * the state.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void handleFileChooserResult(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 10016, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Uri[] uris = null;
        try {
            if (this.cameraImageUri != null) {
                uris = new Uri[1];
                uris[0] = this.cameraImageUri;
            } else if (intent.getDataString() != null) {
                uris = new Uri[1];
                uris[0] = Uri.parse(intent.getDataString());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (intent.getClipData() != null) {
                    int numSelectedFiles = intent.getClipData().getItemCount();
                    uris = new Uri[numSelectedFiles];
                    for (int i = 0; i < numSelectedFiles; i++) {
                        uris[i] = intent.getClipData().getItemAt(i).getUri();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            filePathsCallback.onReceiveValue(uris);
            filePathsCallback = null;
            cameraImageUri = null;
        }
    }
    /**
     * Set by actions -65578 and -65577; Matisse and system picker results are uploaded and
     * reported through it.
     */
    private CompletionHandler fileCompletionHandler;

    /**
     * Turns a gallery URI into a file, compresses it and uploads the first compressed file. A URI
     * that resolves to no file throws inside the try and ends in the catch, which hides the
     * loading view.
     */
    private void uploadImage(Uri imageUri) {
        if (PatchProxy.proxy(new Object[]{imageUri}, this, changeQuickRedirect, false, 10009, new Class[]{Uri.class}, Void.TYPE).isSupported)
            return;
        try {
            showLoading2();
            Logger2.debug(className, "==uploadImage==");
            File file = resolveFilePath(imageUri, context);//从相册拿到图片对应的file文件
            List<String> fileList = new ArrayList<>();
            fileList.add(file.getAbsolutePath());
            LuBanUtils.compressImages(this, disposables, fileList, new LuBanUtils.LuBanRxResultListener() {
                @Override
                public void onSuccess(@NonNull List<File> fileList) {
                    if (PatchProxy.proxy(new Object[]{fileList}, this, changeQuickRedirect, false, 10084, new Class[]{List.class}, Void.TYPE).isSupported)
                        return;
                    // An empty result or a missing compressed file ends the chain without a
                    // message.
                    if (BeanUtils.isEmpty(fileList)) return;
                    File file = fileList.get(0);
                    if (file == null || !file.exists()) return;
                    uploadFile(file);
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 10085, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                        return;
                    showToast("上传失败");
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading2();
        }
    }

    /**
     * Uploads one file, marked type "1" when FileUtil treats the path as an image and "2"
     * otherwise, and reports each returned URL through cameraCallback.
     */
    private void uploadFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10010, new Class[]{File.class}, Void.TYPE).isSupported)
            return;
        String pathName = file.getPath();
        Logger2.debug(className, "isImageFile : " + FileUtil.isImageFile(pathName));
        String fileType = FileUtil.isImageFile(pathName) ? "1" : "2";

        List<UploadParamsBean> uploadParamsBeans = new ArrayList<>();
        uploadParamsBeans.add(new UploadParamsBean().setFileType(fileType).setFilePath(pathName));
        UploadingHelper.getInstance().uploadFilesUnordered(context, uploadParamsBeans, new FileUpLoadCallback() {
            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10088, new Class[0], Void.TYPE).isSupported)
                    return;
                BaseBrowserActivity.this.showLoading2();
            }

            @Override
            public void onFailure(RespInfo respInfo, Throwable e) {
                if (PatchProxy.proxy(new Object[]{respInfo, e}, this, changeQuickRedirect, false, 10087, new Class[]{RespInfo.class, Throwable.class}, Void.TYPE).isSupported)
                    return;
                showToast("上传失败");
            }

            @Override
            public void onSuccess(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10089, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                handleUploadResult((JsFileUploadInfo) o);
            }

            public void handleUploadResult(JsFileUploadInfo jsFileUploadInfo) {
                if (PatchProxy.proxy(new Object[]{jsFileUploadInfo}, this, changeQuickRedirect, false, 10086, new Class[]{JsFileUploadInfo.class}, Void.TYPE).isSupported)
                    return;
                if (jsFileUploadInfo == null) {
                    Logger2.error(className, "there is a data NULL");
                    showToast("上传失败");
                    return;
                }
                List<JsFileUploadInfo.DataBean> list = jsFileUploadInfo.getList();
                if (BeanUtils.isEmpty(list)) {
                    Logger2.error(className, " there is a bug from Upload-Image~");
                    showToast("上传失败");
                    return;
                }
                // Each returned item with a URL completes cameraCallback; an item without one
                // shows a failure toast.
                for (JsFileUploadInfo.DataBean item : list) {
                    if (item == null) continue;
                    String imageUrl = item.getUrl();
                    if (!TextUtils.isEmpty(imageUrl) && cameraCallback != null) {
                        Logger2.debug(className, "==complete imageUrl==" + imageUrl);
                        cameraCallback.complete(imageUrl);
                    } else {
                        showToast("上传失败");
                    }
                }
            }
        });
    }

    /**
     * Requests a game access token when a game app id is waiting. It marks request -4095 as in
     * progress, sends token, user id and app id, and completes accessTokenHandler with the token
     * data as JSON. onFinish clears gameAppInfo, so later login events do not repeat the request.
     */
    private void requestAccessToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10033, new Class[0], Void.TYPE).isSupported)
            return;
        if (gameAppInfo == null || TextUtils.isEmpty(gameAppInfo.getApp_id())) {
            return;
        }
        isRequestInProgress(-4095);
        HttpServicesFactory.getInstance().getService(GameServices.class).getAccessToken(new ParamsMap().putOptParams(new String[]{"token", "user_id", "app_id"},
                new String[]{getUserToken(), getUserId2(), gameAppInfo.getApp_id()}))
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new ProgressObserver<AccessTokenInfoBean>(context, -4095) {
                    @Override
                    public void onResponseSuccess(RespInfo respInfo, int requestId) {
                        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10090, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        AccessTokenInfoBean baseResponse = (AccessTokenInfoBean) parseResponseData(respInfo);
                        if (baseResponse != null && baseResponse.getData() != null &&
                                accessTokenHandler != null) {
                            String result = JsonUtils.toJson(baseResponse.getData());
                            Logger2.debug(className, "result = " + result);
                            accessTokenHandler.complete(result);
                        }
                    }

                    @Override
                    public void onResponseError(RespInfo respInfo, int requestId) {
                        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10091, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        showResponseErrorToast(respInfo, "获取code失败");
                    }

                    @Override
                    public void onNoDataResponse(RespInfo respInfo, int requestId) {
                        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10092, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        showHttpError(respInfo);
                    }

                    @Override
                    public void onFinish(int requestId) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10093, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        super.onFinish(requestId);
                        gameAppInfo = null;
                    }

                    @Override
                    public void onCancelled(int i) {
                    }
                }.setShowProgress(false));
    }

    /**
     * Handles the scanner result of request 8: the express_no extra is wrapped in JsQrCodeRespInfo
     * and sent to callbackHandler2 as JSON.
     */
    private void handleQrCodeResult(int resultCode, @Nullable Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), intent}, this, changeQuickRedirect, false, 10004, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String result = intent.getStringExtra("express_no");
            if (callbackHandler2 != null) {
                JsQrCodeRespInfo jsQrCodeRespInfo = new JsQrCodeRespInfo(result);
                String json = JsonUtils.toJson(jsQrCodeRespInfo);
                callbackHandler2.complete(json);
            }
        }
    }

    /**
     * Answers the single-file callback with the camera URI when there is one, else with the
     * intent's data URI, then clears both fields.
     */
    private void handleFileChooserResult2(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 10017, new Class[]{Intent.class}, Void.TYPE).isSupported)
            return;
        if (cameraImageUri != null) {
            filePathCallback.onReceiveValue(cameraImageUri);
        } else {
            filePathCallback.onReceiveValue(intent.getData());
        }
        filePathCallback = null;
        cameraImageUri = null;
    }

    /**
     * Looks up the file path of a content URI in the media DATA column; a null URI or empty path
     * gives null, and the cursor is closed in every case.
     */
    private File getRealPathFile(Uri photoUri, Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{photoUri, context}, this, changeQuickRedirect, false, 10012, new Class[]{Uri.class, Context.class}, File.class);
        if (proxyResult.isSupported) return (File) proxyResult.result;
        if (photoUri == null) return null;
        File file = null;
        String[] filePathColumns = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(photoUri, filePathColumns, null, null, null);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                String imagePath = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(imagePath)) {
                    file = new File(imagePath);
                }
            } finally {
                cursor.close();
            }
        }
        return file;
    }

    /**
     * Answers the multi-file chooser with the camera image when one exists, and with null
     * otherwise.
     */
    private void handleFileChooserUris() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10014, new Class[0], Void.TYPE).isSupported)
            return;
        if (cameraImageUri != null) {
            Uri[] results = {cameraImageUri};
            filePathsCallback.onReceiveValue(results);
            filePathsCallback = null;
            cameraImageUri = null;
        } else {
            cancelFileChooser();
        }
    }

    /**
     * Loads pageUrl with a Referer of its own. An activity is not a View, so loadUrl runs, and
     * both bridges learn the URL before the page starts.
     */
    private void loadCurrentUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9969, new Class[0], Void.TYPE).isSupported)
            return;
        extraHeaders.put("Referer", pageUrl);
        Object that = this;
        if (!(that instanceof View)) {
            loadUrl(pageUrl);
        } else {
            NBSWebLoadInstrument.loadUrl((View) that, pageUrl);
        }
        if (jsBridge != null) {
            jsBridge.updateCurrentUrl(pageUrl);
        }
        jsBridgeV2.updateCurrentUrl(pageUrl);
        Logger2.debug(className, "load mUrl " + pageUrl);
    }

    /**
     * Used when a request 3 result is OK but has no data: the single-file callback gets the camera
     * URI or null.
     */
    private void cancelFileChooser2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10015, new Class[0], Void.TYPE).isSupported)
            return;
        if (cameraImageUri != null) {
            filePathCallback.onReceiveValue(cameraImageUri);
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
        cameraImageUri = null;
    }

    /**
     * Back handling shared by the title bar (true) and swipe (false). With back events enabled the
     * page gets "backEvent"; otherwise history goes back, and at the root the loading view shows
     * and only the title bar path opens a pending pay URL and finishes.
     */
    private void handleBackPress(boolean needUpdateEvent) {
        if (PatchProxy.proxy(new Object[]{new Byte(needUpdateEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9961, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (backEventEnabled) {
            IJsEventHandler shakeEventHandler = ZLJWebEventActionHandlerProvider.getInstance().getHandlerForEvent("backEvent");
            if (shakeEventHandler != null) {
                shakeEventHandler.handleEvent(this, webView, "backEvent");
            }
        } else {
            boolean canGoBack = webView.canGoBack();
            Logger2.debug(className, "canGoBack = " + canGoBack);
            if (canGoBack) {
                // Cache-first mode makes the previous page come from cache; it stays set until
                // event 1 or 2 changes the cache mode.
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.goBack();
            } else {
                showLoading();
                if (needUpdateEvent) {
                    String payUrl = GoPayPreControl.getInstance().getPayUrl();
                    if (!TextUtils.isEmpty(payUrl)) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(payUrl, this);
                        GoPayPreControl.getInstance().setPayUrl("");
                    }
                    finish();
                }

            }
        }
    }

    /**
     * Handles request 137: picked photos are copied into cache files and uploaded through the
     * helper with fileCompletionHandler; failures are only logged.
     */
    private void handlePhotoPickerResult(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 10005, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            List<String> filePaths = SystemPhotoPickerHelper.copyPickedPhotosToCache(context, data);
            BaseBrowserLogicHelper.uploadSelectedMedia(context, filePaths, disposables, fileCompletionHandler, mediaType, videoOrImageInfo);
        } catch (Exception e) {
            Logger2.error(className, "parse system photo picker result failed: " + e.getMessage());
        }
    }

    /**
     * The static Constants.featureSwitch, set by the caller (-65579 false, -65576 true), decides
     * whether RECORD_AUDIO joins CAMERA. The camera opens at once when all are granted, otherwise
     * after the privacy request grants them.
     */
    private void checkCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9997, new Class[0], Void.TYPE).isSupported)
            return;
        String[] needPermissionArr;
        if (Constants.featureSwitch) {
            needPermissionArr = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        } else {
            needPermissionArr = new String[]{"android.permission.CAMERA"};
        }
        if (PermissionCheckUtils.areAllGranted(ZZPrivacy.permission().checkPermissions(this, "evaluate", needPermissionArr))) {
            openCamera();
        } else {
            RequestParams params = RequestParams.create()
                    .setUsageScene(ZLJPermissionConfig.Scenes.evaluateScene)
                    .addPermission(new PermissionBasic("android.permission.CAMERA", "我们需要您的同意，以便您能正常使用评论功能"));
            if (Constants.featureSwitch) {
                params.addPermission(new PermissionBasic("android.permission.RECORD_AUDIO", "我们需要您的同意，以便您能正常使用评论功能"));
            }
            ZZPrivacy.permission().requestPermission(this, params, b -> onRefreshFlagChanged(b));
        }
    }

    /**
     * Asks the server for the order status of the product and sku under request id 65593,
     * cancelling an earlier one, and reports order_status to the page through jsBridge with the
     * bean's status callback name.
     */
    private void checkOrder(JsCommodityBean jsCommodityBean) {
        if (PatchProxy.proxy(new Object[]{jsCommodityBean}, this, changeQuickRedirect, false, 9994, new Class[]{JsCommodityBean.class}, Void.TYPE).isSupported)
            return;
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("token", getUserToken());
        paramsMap.putOpt("app_phone_type", ZZPrivacy.information().buildInfo().brand() + " " + ZZPrivacy.information().buildInfo().model());
        paramsMap.putOpt("sys_version", SystemUtil.getOsVersion());
        paramsMap.putOpt("product_id", jsCommodityBean.getProduct_id());
        paramsMap.putOpt("sku_id", jsCommodityBean.getSku_id());
        paramsMap.putOpt("channelId", jsCommodityBean.getChannelId());
        Observable<HuaCeCheckOrderBean> observable = new LeaseModelImpl().checkHuaCeOrder(paramsMap);
        if (RequestMgr.getInstance().contains(65593)) {
            RequestMgr.getInstance().cancel(65593);
        }
        ProgressObserver progressObserver = new ProgressObserver<HuaCeCheckOrderBean>(BaseApplication.getInstance(), 65593) {
            @Override
            public void onResponseSuccess(RespInfo respInfo, int requestId) {
                if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10128, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                HuaCeCheckOrderBean result = (HuaCeCheckOrderBean) parseResponseData(respInfo);
                if (result == null || result.getData() == null) {
                    showToast("获取订单信息失败");
                    return;
                }
                jsBridge.orderStatusRespond(result.getData().getOrder_status(), jsCommodityBean.getStatusCB());
            }

            @Override
            public void onResponseError(RespInfo respInfo, int requestId) {
                if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10129, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                showToast("获取订单信息失败");
            }
        };
        progressObserver.setShowProgress(false);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressObserver);
    }

    /**
     * Starts CameraActivity on request 6; its result goes to handleCameraResult with
     * exchangePayHandler.
     */
    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9999, new Class[0], Void.TYPE).isSupported)
            return;
        Intent intent = new Intent();
        intent.setClass(context, CameraActivity.class);
        startActivityForResult(intent, 6);
    }

    /**
     * Opens the contact picker on request 136 when READ_CONTACTS is held; otherwise permission
     * request -20 launches it after a grant. The caller has already stored the handler in
     * accessTokenHandler.
     */
    private void pickContact(CompletionHandler completionHandler) {
        if (PatchProxy.proxy(new Object[]{completionHandler}, this, changeQuickRedirect, false, 9991, new Class[]{CompletionHandler.class}, Void.TYPE).isSupported)
            return;
        if (hasPermissions(Manifest.permission.READ_CONTACTS)) {
            IntentUtils.openContactPicker(this, 136);
        } else {
            requestPermissionsLegacy(-20, Manifest.permission.READ_CONTACTS);
        }
    }
    /**
     * Share icon taken from actions -1 and -65543 with the other share fields.
     */
    protected String shareIcon;
    private CompletionHandler payForCashCallback;
    private CompletionHandler payBalanceCallback;
    private CompletionHandler recycleSkuCallback;
    private CompletionHandler loginCallback;
    private CompletionHandler updateEvaInfoCallback;
    private JsVideoOrImageInfo mediaInfo;

    /**
     * Dispatches each bridge call by its negative key: url is the raw JSON from the page, src the
     * parsed object and handler the page's completion. Most cases store the handler in a field and
     * start native work, so a repeated call before the answer replaces the earlier handler.
     * Unknown keys go to leaseModel and then to the handleJsCall and handleJsCallAsync hooks.
     */
    @Override
    public final void onJsCallback(String url, Object src,
                                      CompletionHandler handler, int key) {
        Logger2.debug(className, "onJsCallAndroid json = " + url + " extraData = " + src + " action = " + key);
        switch (key) {
            case -8:
                BaseBrowserLogicHelper.parseProductJson(this, url);
                break;
            case -65603:
                // Address editing: the edited address returns through event 65538, which completes
                // accessTokenHandler with its JSON.
                accessTokenHandler = handler;
                if (src instanceof UserAddressDataBean) {
                    UserAddressDataBean dataBean = (UserAddressDataBean) src;
                    UserAddressHelper.editAddressWithStyle(this, dataBean, dataBean.getShowType(),
                            StringUtils.toIntOrDefault(dataBean.getShowStyle(), 0));
                }
                break;
            case -65602: {
                if (src instanceof PackageInstallInfo) {
                    PackageInstallInfo installInfo = (PackageInstallInfo) src;
                    boolean has = AppAvilibleUtil.isAppInstalled(context, installInfo.getPackageName());
                    // Install check: status 1 with "已安装" when the package is installed, else 0
                    // with "未安装".
                    int status = has ? 0x01 : 0x00;
                    JsResultInfo jsResultInfo = new JsResultInfo();
                    jsResultInfo.setStatusCode(status);
                    jsResultInfo.setStatusText(status != 0 ? "已安装" : "未安装");
                    if (handler != null) {
                        handler.complete(jsResultInfo.toString());
                    }
                }
                break;
            }
            case -65601:
                if (productDetailBridge != null) productDetailBridge.cancelScreenshots();
                break;
            case -65600:
                if (productDetailBridge != null) {
                    // Screenshot listening is registered with the page handler; -65601 cancels it.
                    productDetailBridge.registerScreenshots(null, handler);
                }
                break;
            case -65599:
                if (src instanceof JsProductOldChangeNewParams) {
                    JsProductOldChangeNewParams params = (JsProductOldChangeNewParams) src;
                    if (productDetailBridge != null) {
                        // The handler is wrapped in ProductDetailH5CallBack so the old-for-new
                        // dialog can answer the page.
                        ProductDetailH5CallBack callBack = new ProductDetailH5CallBack();
                        callBack.setCompletionHandler(handler);
                        productDetailBridge.popOldChangeNew(params, callBack);
                    }
                }
                break;
            case -65598:
                if (src instanceof JsProductDetailParams) {
                    JsProductDetailParams params = (JsProductDetailParams) src;
                    if (productDetailBridge != null)
                        productDetailBridge.productDetailShare(params);
                }
                break;
            case -65597:
                if (src instanceof JsProductDetailParams) {
                    JsProductDetailParams params = (JsProductDetailParams) src;
                    if (productDetailBridge != null)
                        productDetailBridge.productDetailScreenshotShare(params);
                }
                break;
            case -65596:
                if (productDetailBridge != null) {
                    boolean hasLiveWindow = productDetailBridge.hasLiveWindow();
                    JsLiveWindowParams params = new JsLiveWindowParams();
                    // Reports "1" when a live mini window is showing and "-1" otherwise; the
                    // params object itself is sent, not a string.
                    params.setIsMiniWindow(hasLiveWindow ? "1" : "-1");
                    handler.complete(params);
                }
                break;
            case -65595:
                try {
                    // The url holds JSON such as {"show":"1"}; "1" shows the H5 dialog and any
                    // other value runs the hide path. Malformed JSON is only printed.
                    toggleProgressDialog("1".equals(new JSONObject(url).optString("show")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case -65594:
                authCallback = handler;
                setupKeyboardListener();
                break;
            case -65593: //更换被推荐机型弹窗
                if (src instanceof JsRecycleUpdateEvaInfo) {
                    updateEvaInfoCallback = handler;
                    JsRecycleUpdateEvaInfo info = (JsRecycleUpdateEvaInfo) src;
                    // Same dialog route as -65587, with source page "0" here and "1" there.
                    DialogFragment fragment = (DialogFragment) ZLJRouter.getInstance()
                            .build("/recycle/updateEvaInfoDialog")
                            .withString("extra_model_id", info.getModelId())
                            .withString("extra_from_source_page", "0")
                            .withString("extra_re_order_no", info.getReOrderNo())
                            .navigateFrom(context);
                    if (null != fragment) {
                        fragment.show(getSupportFragmentManager(), "recycle_update_eva_dialog");
                    }
                }
                break;
            case -65591:
                if (src instanceof JsRecyclePayBalanceInfo) {
                    // Cast and navigation errors, including a null fragment, are caught and
                    // printed.
                    payBalanceCallback = handler;
                    try {
                        JsRecyclePayBalanceInfo info = (JsRecyclePayBalanceInfo) src;
                        DialogFragment fragment = (DialogFragment) ZLJRouter.getInstance()
                                .build("/recycle/onDoorRenewPayDialog")
                                .withString("extra_re_order_no",
                                        info.getReOrderNo())
                                .withString("extra_pay_money",
                                        info.getPayMoney())
                                .navigateFrom(context);
                        fragment.show(getSupportFragmentManager(),
                                "rec_order_pay_balance_dialog");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case -65590:
                if (src instanceof JsRecycleForCashInfo) {
                    payForCashCallback = handler;
                    JsRecycleForCashInfo info = (JsRecycleForCashInfo) src;
                    // Same pay route as -65585, but marked as a cash payment.
                    ZLJRouter.getInstance()
                            .build("/recycle/PayType")
                            .withString("extra_re_order_no", info.getReOrderNo())
                            .withBoolean("extra_is_for_cash",
                                    true).navigateFrom(context);
                }
                break;
            case -65589: {
                // Scanning needs CAMERA; without it permission request -21 opens the scanner
                // afterwards.
                callbackHandler2 = handler;
                if (hasPermissions(Manifest.permission.CAMERA)) {
                    ZLJRouter.getInstance()
                            .build("/recycle/scanQrCode")
                            .navigateForResult((Activity) context, 8);
                } else {
                    requestPermissionsLegacy(-21,
                            Manifest.permission.CAMERA);
                }
                break;
            }
            case -65588:
                if (src instanceof JsRecycleGetWeChatScoreInfo) {
                    authHandler = handler;
                    JsRecycleGetWeChatScoreInfo info = (JsRecycleGetWeChatScoreInfo) src;
                    // Opens the WeChat pay-score view; see launchWeixinBusiness for how the answer
                    // reaches authHandler.
                    launchWeixinBusiness(info.getAppId(), info.getQuery());
                }
                break;
            case -65587: //估价详情差异弹窗
                if (src instanceof JsRecycleUpdateEvaInfo) {
                    updateEvaInfoCallback = handler;
                    JsRecycleUpdateEvaInfo info = (JsRecycleUpdateEvaInfo) src;
                    DialogFragment fragment = (DialogFragment) ZLJRouter.getInstance()
                            .build("/recycle/updateEvaInfoDialog")
                            .withString("extra_model_id", info.getModelId())
                            .withString("extra_from_source_page", "1")
                            .withString("extra_re_order_no", info.getReOrderNo())
                            .navigateFrom(context);
                    if (null != fragment) {
                        fragment.show(getSupportFragmentManager(), "recycle_update_eva_dialog");
                    }
                }
                break;
            case -65586: //验机结果通知弹窗
                if (src instanceof RecycleCommonData.ConfirmReceiveInfo) {
                    checkResultHandler = handler;
                    RecycleCommonData.ConfirmReceiveInfo info =
                            (RecycleCommonData.ConfirmReceiveInfo) src;
                    ZLJRouter.getInstance().build("/recycle/confirmReceiveDialog")
                            .withString("extra_re_order_no", info.getReOrderNo())
                            .withSerializable("extra_receive_info", info)
                            .navigateFrom(context);
                }
                break;
            case -65585: //打开补款弹窗
                if (src instanceof JsRecycleToAddReceivedMoney) {
                    addReceivedMoneyCallback = handler;
                    JsRecycleToAddReceivedMoney info = (JsRecycleToAddReceivedMoney) src;
                    ZLJRouter.getInstance().build("/recycle/PayType")
                            .withString("extra_re_order_no", info.getReOrderNo())
                            .navigateFrom(context);
                }
                break;
            case -65584:
                if (src instanceof JsRecycleToDetailInfo) {
                    JsRecycleToDetailInfo info = (JsRecycleToDetailInfo) src;
                    ZLJRouter.getInstance().build("/recycle/orderDetail")
                            .withString("extra_re_order_no", info.getReOrderNo())
                            .navigateFrom(context);
                    // Opens the recycle order detail and closes this page.
                    finish();
                }
                break;
            case -65583:
                if (src instanceof JsRepairPayInfo) {
                    // The repair payment result returns through event 69633.
                    DialogHelper.showRepairPayDialog(context, getSupportFragmentManager(), ((JsRepairPayInfo) src).getOrder_no());
                    exchangePayHandler2 = handler;
                }
                break;
            case -65582:
                if (src instanceof JsCommodityBean) {
                    submitCommodityOrder((JsCommodityBean) src);
                }
                break;
            case -65581:
                accessTokenHandler = handler;
                pickContact(handler);
                break;
            case -65580:
                handlePermissionRequest(src, handler);
                break;
            case -65579:
                exchangePayHandler = handler;
                // Camera only: -65579 clears the audio flag before the permission check, while
                // -65576 sets it.
                Constants.featureSwitch = false;
                checkCameraPermission();
                break;
            case -65578: {
                // Media upload request: limits come from the page, with 9 and 10 passed as
                // defaults, and a type other than "1" switches to video. Example: maxNum "3" with
                // type "2" lets Matisse pick up to three videos, because the system picker is
                // tried only for type "1".
                fileCompletionHandler = handler;
                if (src instanceof JsVideoOrImageInfo) {
                    mediaInfo = (JsVideoOrImageInfo) src;
                    videoOrImageInfo = mediaInfo;
                    maxMediaCount = StringUtils.toIntOrDefault(mediaInfo.getMaxNum(), 9);
                    maxMediaSize = StringUtils.toIntOrDefault(mediaInfo.getMaxSize(), 10);
                    mediaType = mediaInfo.getType();
                    if (TextUtils.equals(mediaType, "1")) {
                        mimeTypes = MimeType.ofImage();
                    } else {
                        mimeTypes = MimeType.ofVideo();
                    }
                } else {
                    mediaInfo = null;
                    videoOrImageInfo = null;
                    maxMediaCount = 9;
                    maxMediaSize = 10;
                    mimeTypes = MimeType.ofImage();
                    mediaType = "1";
                }
                checkStoragePermission();
                break;
            }
            case -65577: {
                // Image-only request: mediaType "-1" makes openSystemPhotoPicker return false, so
                // the Matisse gallery is used.
                fileCompletionHandler = handler;
                mimeTypes = MimeType.ofImage();
                if (src instanceof JsVideoOrImageInfo) {
                    JsVideoOrImageInfo videoOrImageInfo = (JsVideoOrImageInfo) src;
                    int maxNum = StringUtils.toIntOrDefault(videoOrImageInfo.getMaxNum(), 9);
                    maxMediaCount = maxNum;
                    maxMediaSize = StringUtils.toIntOrDefault(videoOrImageInfo.getMaxSize(), 10);
                } else {
                    maxMediaCount = 9;
                    maxMediaSize = 10;
                }
                mediaType = "-1";
                checkStoragePermission();
                break;
            }
            case -65576:
                exchangePayHandler = handler;
                Constants.featureSwitch = true;
                checkCameraPermission();
                break;
            case -65575:
                // Requests the listed permissions with code -16; an empty list makes no request
                // and leaves the handler waiting.
                firstPermissionHandler = handler;
                if (src instanceof JsPermissionInfo) {
                    List<String> list = ((JsPermissionInfo) src).getList();
                    if (!BeanUtils.isEmpty(list)) {
                        String[] params = list.toArray(new String[list.size()]);
                        requestPermissionsLegacy(-16, params);
                    }
                }
                break;
            case -65574: //优惠券中心回收兑换支付
                couponCallback = handler;
                if (src instanceof JsRecycleCouponCenterPayInfo) {
                    JsRecycleCouponCenterPayInfo info = (JsRecycleCouponCenterPayInfo) src;
                    showCouponPayDialog(info, (AppCompatActivity) context);
                }
                break;
            case -65573:
                // Opens the gallery for upload when the permissions are held, else request -15
                // opens it after a grant.
                cameraCallback = handler;
                if (hasPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openImagePicker();
                } else {
                    //缺少权限，进行权限申请
                    requestPermissionsLegacy(-15,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case -65572:
                // src is turned back into a string and parsed as JsShareInfo before the share
                // dialog opens.
                jsShareInfo2 = JsonUtils.fromJson(src.toString(), JsShareInfo.class);
                shareCallback = handler;
                shareWebPage();
                break;
            case -65571:
                // Sets the camera live wallpaper, or first requests CAMERA with code -13, which
                // sets it after a grant.
                if (hasPermissions(Manifest.permission.CAMERA)) {
                    WallpaperUtils.setLiveWallpaper(context, CameraLiveWallpaper.class);
                } else {
                    requestPermissionsLegacy(-13, Manifest.permission.CAMERA);
                }
                break;
            case -65570:
                if (src instanceof RepairDoorTimeSelectedData) {
                    RepairDoorTimeSelectedData mModel = (RepairDoorTimeSelectedData) src;
                    DialogHelper.showRepairDoorTimeDialog(context, getSupportFragmentManager(), mModel);
                    doorTimeCallback = handler;
                }
                break;
            case -65562:
                // The recycle assessment dialog gets src cast directly to JsRecycleSkuInfo.
                recycleSkuCallback = handler;
                DialogHelper.showRecycleAssessDialog(context, getSupportFragmentManager(), (JsRecycleSkuInfo) src);
                break;
            case -65561:
                if (src instanceof JsChooseModelAndSkuDataBean) {
                    JsChooseModelAndSkuDataBean mModel = (JsChooseModelAndSkuDataBean) src;
                    // requireNonNull throws when jsBridgeV2 is null; the filter then opens with
                    // request code 272.
                    Objects.requireNonNull(jsBridgeV2);
                    DialogHelper.openConditionsFilter(this, null, mModel, 272);
                }
                break;
            case -65560:
                if (src instanceof JsChooseModelAndSkuDataBean) {
                    DialogHelper.showFiltrateBrandDialog(
                            getSupportFragmentManager(), (JsChooseModelAndSkuDataBean) src,
                            new FiltrateBrandCallBack() {
                                @Override
                                public void onBrandSelected(@org.jetbrains.annotations.Nullable FiltrateModelData modelData) {
                                    // The page is answered only when a model was chosen and a
                                    // handler exists.
                                    if (modelData != null && handler != null) {
                                        BaseBrowserLogicHelper.callbackChooseModelAndSku(modelData, handler);
                                    }
                                }
                            });
                }
                break;
            case -65559:
                exchangeCallback = handler;
                if (src instanceof JsExchangeOrderPayInfo) {
                    JsExchangeOrderPayInfo info = (JsExchangeOrderPayInfo) src;
                    showOrderPayDialog(info, (AppCompatActivity) context);
                }
                break;
            case -65558:
                if (src != null && src instanceof JsH5SlipInfo) {
                    // isIntercept is passed to requestDisallowInterceptTouchEvent, so true keeps
                    // parent views from taking the web view's gestures.
                    slipInfo = (JsH5SlipInfo) src;
                    if (webView != null) {
                        webView.requestDisallowInterceptTouchEvent(slipInfo.isIntercept());
                    }
                }
                break;
            case -65557:
                finish();
                break;
            case -65556:
                classifyCallback = handler;
                // The classify page returns on request 4, where its result completes
                // classifyCallback.
                ZLJRouter.getInstance()
                        .build("/recycle/classify")
                        .withBoolean("extra_is_from_h5", true)
                        .navigateForResult(this, 4);
                break;
            case -65555:
                accessTokenHandler = handler;
                handleGameAppInfo(url, handler);
                break;
            case -65553:
                try {
                    // The status string becomes event 20485 with 0 as fallback before the auth
                    // handling below runs.
                    String status = src.toString();
                    postEvent(createEvent(StringUtils.toIntOrDefault(status, 0), 20485));
                } catch (Exception e) {
                    e.printStackTrace();
                    postEvent(createEvent(0, 20485));
                }
                // no break: continues into the WeChat auth handling
            case -65554: {
                authInfoCallback = handler;
                // The app id comes from JsAuthInfo; any other src gives null, and
                // registerWechatApi then uses its built-in id.
                String appid = src instanceof JsAuthInfo ? ((JsAuthInfo) src).getAppid() : null;
                registerWechatApi(appid);
                BaseBrowserLogicHelper.nativeAuth(this, wxApi, src, authInfoCallback);
                break;
            }
            case -65552:
                try {
                    // Posts exposure event 20481 from the string value, with 0 on failure.
                    String expose = src.toString();
                    postEvent(createEvent(StringUtils.toIntOrDefault(expose, 0), 20481));
                } catch (Exception e) {
                    e.printStackTrace();
                    postEvent(createEvent(0, 20481));
                }
                break;
            case -65550: {
                // Plays the given URL in a landscape full-screen player that fills the height.
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_is_landscape", true);
                bundle.putString("extra_video_url", src.toString());
                bundle.putSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT);
                startActivitySafely(FullScreenVideoActivity.class, bundle);
                break;
            }
            case -65549:
                BaseBrowserLogicHelper.configWebUi(src, this, titleBar, titleView, jsEventTagView, contentView);
                break;
            case -65548:
                activityResultHandler = handler;
                if (src instanceof JsNativePayInfo) {
                    JsNativePayInfo payInfo = (JsNativePayInfo) src;
                    // A native pay request registers its own WeChat app id before the helper
                    // starts payment; other payloads keep the current wxApi.
                    registerWechatAppId(payInfo.getAppid());
                }
                BaseBrowserLogicHelper.nativePay(this, wxApi, src, activityResultHandler);
                break;
            case -65547:
                // Address picking needs a logged-in user and a String path; otherwise the login
                // dialog opens. The close tag comes from the url JSON, or "" when it cannot be
                // parsed.
                if (isLogin() && src instanceof String) {
                    String path = (String) src;
                    addressCallback = handler;
                    JsAddressInfoV2 addressInfo = JsonUtils.fromJson(url, JsAddressInfoV2.class);
                    String closeTag = addressInfo != null ? addressInfo.getCloseTag() : "";
                    UserAddressHelper.selectAddress(this, path,
                            "", closeTag, true);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            case -65546:
                if (src instanceof Boolean) {
                    // Once true, the back key with history, the title bar back and close buttons
                    // and the swipe send "backEvent" to the page instead of navigating.
                    backEventEnabled = (Boolean) src;
                }
                break;
            case -65545:
                if (src instanceof JsShareInfo) {
                    jsShareInfo = (JsShareInfo) src;
                    shareInfoCallback = handler;
                    handleJsShare();
                }
                break;
            case -65544:
                BaseBrowserLogicHelper.configRightButton(this, src, titleView, jsEventTagView);
                break;
            case -65542:
                if (src != null) {
                    // A non-null title replaces the field and the bar title at once.
                    title = src.toString();
                    titleBar.setTitle(title);
                }
                break;
            case -65541:
                // The helper applies the close button visibility and returns the value kept for
                // onPageFinished.
                closeImageEnabled = BaseBrowserLogicHelper.applyCloseButtonVisibility(src, titleBar);
                break;
            case -65540:
                BaseBrowserLogicHelper.reloadWebView(src, webView);
                break;
            case -65539:
                try {
                    // A non-Boolean src makes the cast throw, which is printed, and the setting
                    // stays unchanged.
                    refreshEnabled = (Boolean) src;
                    refreshLayout.setEnableRefresh(refreshEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -65538:
                // The returned visibility becomes enableShare.
                enableShare = BaseBrowserLogicHelper.applyViewVisibility(src, jsEventTagView);
                break;
            case -65537:
                // needCoerce "1" forces a login even when already logged in. Otherwise a logged-in
                // user gets the user info at once and the handler is cleared; a logged-out user
                // logs in by the dialog type. A non-JsLoginInfo payload opens the default login
                // dialog.
                loginCallback = handler;
                if (src instanceof JsLoginInfo) {
                    JsLoginInfo info = (JsLoginInfo) src;
                    String needCoerce = info.getNeedCoerce();
                    String dialog = info.getDialog();
                    if (TextUtils.equals(needCoerce, "1")) {
                        loginByType(dialog, info.getBusiness_source());
                    } else if (isLogin()) {
                        if (loginCallback != null && jsBridgeV2 != null) {
                            loginCallback.complete(jsBridgeV2.getUserInfo(null));
                            loginCallback = null;
                        }
                    } else {
                        loginByType(dialog, info.getBusiness_source());
                    }
                } else {
                    LoginManager.getInstance().loginDialog(this);
                }
                break;
            case -6:
                BaseBrowserLogicHelper.routeRecycleCouponPage(this, url);
                break;
            case -5:
                BaseBrowserLogicHelper.openOldCustomerService(this);
                break;
            case -4:
                BaseBrowserLogicHelper.openNewCustomerService(url, this);
                break;
            case -3:
                LoginManager.getInstance().loginDialog(context);
                break;
            case -2: {
                Logger2.debug(className, "onChangeShareButton = " + url);
                // The share icon's visibility follows the value in url.
                BaseBrowserLogicHelper.applyShareVisibility(url, jsEventTagView);
            }
            break;
            case -65543:
            case -1: {
                // Stores the default share data; an empty shareDesc falls back to the content
                // text, and unparsable JSON returns without changing the fields.
                JsShareInfo info = JsonUtils.fromJson(url, JsShareInfo.class);
                defaultShareInfo = info;
                if (info == null) {
                    return;
                }
                shareDesc = TextUtils.isEmpty(info.getShareDesc()) ? defaultShareInfo.getContent() : defaultShareInfo.getShareDesc();
                shareTitle = defaultShareInfo.getTitle();
                shareUrl = defaultShareInfo.getUrl();
                shareIcon = defaultShareInfo.getIcon();
                break;
            }
            default:
                // Unmatched keys go to leaseModel first, then to the synchronous and asynchronous
                // subclass hooks.
                if (leaseModel != null) {
                    leaseModel.handleAction(url, src, key);
                    leaseModel.dispatchAction(url, src, handler, key);
                }
                handleJsCall(url, src, key);
                handleJsCallAsync(url, src, handler, key);
                break;
        }
    } // 进度

    private CompletionHandler loginHandler;
    public final int requestCodeFileChooser = 3;

    /**
     * Used by event 20496 to decide whether to suggest turning notifications on.
     */
    public boolean isNotificationEnabled() {
        PatchProxyResult lockResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9975,new Class[0],Boolean.TYPE);
        if (lockResult.isSupported) {
            return (boolean) lockResult.result;
        }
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
        // A null activity shows nothing; a failed route or null fragment is caught and printed.
        if (activity == null)
            return;
        try {
            DialogFragment dialog = (DialogFragment) ZLJRouter.getInstance().build("/recycle/couponCenterDialog").withString("extra_custom_id", payInfo.getCustom_id()).navigateFrom(activity);
            dialog.show(activity.getSupportFragmentManager(), "coupon_pay_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives ShotWebViewPageUrlCallBack the launch URL, not the page currently shown.
     */
    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * The custom animation is set after super.finish and only when event 86042 sent "1".
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        if ("1".equals(finishAnimationType)) {
            overridePendingTransition(R.anim.activity_bottom_stay_in, R.anim.activity_bottom_out);
        }
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * leaseModel is built with webView, so the views must be bound first.
     */
    @Override // 绑定控件
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        customViewContainer = (FrameLayout) findView(R.id.fl_container);
        webView = (ZLJWebView) findView(R.id.webView);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        statusView = (StatusView) findView(R.id.statusView);
        titleBar = (TitleBar) findView(R.id.tb_title);
        contentView = findView(R.id.status_bar);
        refreshLayout = (SmartRefreshLayout) findView(R.id.trl_refresh);
        leaseModel = new LeaseBrowseModel(webView, this);
    }

    /**
     * Parses the game info and requests a token when logged in; otherwise the login dialog opens,
     * and login event 8193 later calls requestAccessToken with the stored info.
     */
    public void handleGameAppInfo(String option, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{option, handler}, this, changeQuickRedirect, false, 10032, new Class[]{String.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        gameAppInfo = JsonUtils.fromJson(option, JsGameAppInfo.class);
        if (isLogin()) {
            requestAccessToken();
        } else {
            LoginManager.getInstance().loginDialog(context);
        }
    }

    /**
     * Factory for the first bridge; a subclass may return its own, and null skips registering the
     * bridges.
     */
    public BaseAndroidJsBridge createJsBridge() {
        PatchProxyResult lockResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9985,new Class[0],BaseAndroidJsBridge.class);
        if (lockResult.isSupported) {
            return (BaseAndroidJsBridge) lockResult.result;
        }
        return new BaseAndroidJsBridge(this, webView);
    }

    /**
     * Factory for the second bridge; initWebView registers it under two names.
     */
    public BaseAndroidJsBridgeV2 createJsBridgeV2() {
        PatchProxyResult lockResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9986,new Class[0],BaseAndroidJsBridgeV2.class);
        if (lockResult.isSupported) {
            return (BaseAndroidJsBridgeV2) lockResult.result;
        }
        return new BaseAndroidJsBridgeV2(this, webView);
    }

    /**
     * Order matters: extras first, then URL flags that override them, then the layout and first
     * load, then the product-detail helper.
     */
    @Override // 初始化请求
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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

        // A null activity shows nothing; a failed route or null fragment is caught and printed.
        if (activity == null)
            return;
        try {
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

    /**
     * The share module and jsBridgeV2 see every result before the switch. Request codes: 3
     * chooser, 1 login, 5 gallery upload, 4 classify, 136 contact, 6 camera, 7 Matisse, 8 scanner,
     * 137 system picker.
     */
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

        switch (requestCode) {
            case 3:
                handleFilePickerResult(requestCode, resultCode, data);
                break;
            case 1:
                // The login result goes to the page through the helper, and the handler is cleared
                // so it is answered once.
                BaseBrowserLogicHelper.handleLoginResult(resultCode, loginHandler, jsBridgeV2);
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
                // Camera results from CameraActivity on request 6 are processed with
                // exchangePayHandler.
                BaseBrowserLogicHelper.handleCameraResult(context, data, disposables, exchangePayHandler, resultCode);
                break;
            case 7:
                BaseBrowserLogicHelper.handleMatisseResult(context, data, disposables, fileCompletionHandler, mediaType, videoOrImageInfo);
                break;
            case 8:
                handleQrCodeResult(resultCode, data);
                break;
            case 137:
                handlePhotoPickerResult(resultCode, data);
                break;
            default:
                break;
        }

        // Result code 1024 with data is passed on whatever the request code.
        if (resultCode == 1024 && null != data) {
             BaseBrowserLogicHelper.onJdPayResult(data, activityResultHandler);
        }
    }


    /**
     * Back key order: page back event first, then closing a full-screen video, then a pending pay
     * URL followed by the default back behavior.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (backEventEnabled) {
            IJsEventHandler handler = ZLJWebEventActionHandlerProvider.getInstance().getHandlerForEvent("backEvent");
            if (handler != null)
                handler.handleEvent(this, webView, "backEvent");
        } else if (customViewShowing) {
            // The custom view is removed and WebView told it is hidden.
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;
        } else {
            // A pending pay URL is opened once and cleared before the activity goes back.
            String url = GoPayPreControl.getInstance().getPayUrl();
            if (!TextUtils.isEmpty(url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
                GoPayPreControl.getInstance().setPayUrl("");
            }
            super.onBackPressed();
        }
    }


    /**
     * Releases listeners, handlers and bridges first, sends "onPageDestroy" while the web view
     * still exists, then removes and destroys the web view. After that it stops pending work,
     * unregisters WeChat, detaches the product helper and releases the flash, with super last.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (longClickListener != null) {
            longClickListener.clearLongClickListener();
            longClickListener = null;
        }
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
        lifeCycleJsEventHandler.handleEvent(this, webView, "onPageDestroy");
        lifeCycleJsEventHandler.unbindWebView();

        // The web view leaves the refresh layout before destroy so the layout no longer holds it.
        if (refreshLayout != null) refreshLayout.removeView(webView);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (null != disposable)
            disposable.dispose();

        if (null != disposables)
            disposables.clear();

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

    /**
     * On the first back press with history, repeat count 0, the page's back event runs when
     * enabled; otherwise history goes back with cache first. Both cases consume the key; without
     * history super handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        PatchProxyResult lockResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 9978, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (lockResult.isSupported) {
            return (boolean) lockResult.result;
        }

        Logger2.d(className, "webview.canGoBack() = " + webView.canGoBack() + ",keyCode =" + keyCode + " ,event.getRepeatCount()=" + event.getRepeatCount());

        if (webView.canGoBack()
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (backEventEnabled) {
                // 如果 JS 注册了返回事件，则执行 JS 事件，忽略原生事件
                IJsEventHandler handler = ZLJWebEventActionHandlerProvider.getInstance().getHandlerForEvent("backEvent");
                if (handler != null)
                    handler.handleEvent(this, webView, "backEvent");
                return true;
            }
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the web view and sends "onPageHide" to the page.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9979, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        webView.onPause();
        Logger2.d(className, "onPause: ");

        ((LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler")).handleEvent(this, webView, "onPageHide");
    }
    private CompletionHandler recycleAttrCallback;
    private CompletionHandler receivedMoneyResultCallback;
    private CompletionHandler userInfoCallback;
    private CompletionHandler notifyResultCallback;
    private CompletionHandler chooseSkuCallback;

    /**
     * leaseModel sees each event first, then the code decides the rest. Codes 1 and 2 set the
     * cache mode; 8193 and 8194 are login and logout; the 12289 group is payment results; the
     * 65537 group address events; 86017 and up recycle, auth and payment events.
     */
    @Override
    public void onReceivedEvent(RxBusEvent messageEvent) {
        if (PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 9974, new Class[]{RxBusEvent.class}, void.class).isSupported) {
            return;
        }
        super.onReceivedEvent(messageEvent);
        Log.i(className, "onReceivedEvent event:" + Integer.toHexString(messageEvent.code));
        if (leaseModel != null) {
            leaseModel.onReceivedEvent(messageEvent);
        }
        switch (messageEvent.code) {
            case 1:
                // Event 1 brings back normal caching after back navigation set cache-first; event
                // 2 sets cache-first.
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                break;
            case 2:
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
            case 8193: {
                // After login, cookies are synced, the page is told, a waiting user-info handler
                // is answered once, and a waiting game token request goes on.
                Logger2.debug(className, "接收到登录信息");
                WebViewCookieHelper.syncCookies();
                if (jsBridge != null) {
                    jsBridge.login(webView);
                }
                if (userInfoCallback != null && jsBridgeV2 != null) {
                    userInfoCallback.complete(jsBridgeV2.getUserInfo(null));
                    userInfoCallback = null;
                }
                requestAccessToken();
                break;
            }
            case 8194:
                if (jsBridge != null) {
                    jsBridge.logout(webView);
                }
                break;
            case 12289:
                BaseBrowserLogicHelper.onAliPayResult(activityResultHandler, messageEvent);
                break;
            case 12290:
                BaseBrowserLogicHelper.onPayResultCode(activityResultHandler, messageEvent);
                break;
            case 12294:
                BaseBrowserLogicHelper.onPayResultSimple(activityResultHandler, messageEvent);
                break;
            case 16390:
                finish();
                break;
            case 16392: { // 执行支付成功，刷新数据
                // Only the instance whose id matches the event data reloads, so other open browser
                // pages stay as they are.
                String invoker = (String) messageEvent.data;
                Logger2.debug(className, "支付成功了，刷新数据 mInvoker = " + instanceId
                        + " ,invoker = " + invoker);
                if (TextUtils.equals(invoker, this.instanceId))
                    webView.reload();
                break;
            }
            case 20496: {  //开启通知弹窗提醒
                // Shown once per install: the stored flag is cleared before the dialog opens,
                // which returns on request 6, the code onActivityResult sends to
                // handleCameraResult.
                boolean isfirst = MMKVUtil.getBoolean("content_is_first_open_content");
                if (!isNotificationEnabled() && isfirst) {
                    MMKVUtil.putBoolean("content_is_first_open_content", false);
                    ZLJRouter.getInstance().build("/content/opensettingdialog")
                            .withString("title", "打开消息通知提醒")
                            .withString("button", "打开通知")
                            .withString("des", "打开消息通知，第一时间看到点赞等互动消息")
                            .navigateForResult(this, 6);
                }
                break;
            }
            case 65537:
            case 65539: {
                // Both address events answer the address callback when the data is an address.
                if (addressCallback != null && messageEvent.data instanceof UserAddressDataBean) {
                    UserAddressDataBean item = (UserAddressDataBean) messageEvent.data;
                    BaseBrowserLogicHelper.onChooseAddressForEvent(item, addressCallback);
                }
                break;
            }
            case 65538: {
                if (messageEvent.data instanceof UserAddressDataBean) {
                    UserAddressDataBean item = (UserAddressDataBean) messageEvent.data;
                    String accessToken = JsonUtils.toJson(item);
                    // The edited address goes back as JSON to accessTokenHandler.
                    if (accessTokenHandler != null) {
                        accessTokenHandler.complete(accessToken);
                    }
                }
                break;
            }
            case 65541: {
                if (addressCallback != null) {
                    BaseBrowserLogicHelper.callbackAddressClose(addressCallback);
                }
                break;
            }
            case 69633: {
                // Sends a repair payment success result.
                if (exchangePayHandler2 != null) {
                    JsExchangeOrderPayResultInfo info = new JsExchangeOrderPayResultInfo();
                    info.setResult("success");
                    info.setMsg("支付成功");
                    exchangePayHandler2.complete(info.toString());
                }
                break;
            }
            case 69635:
                if (messageEvent.data instanceof RepairDoorTimeSelectedData) {
                    if (doorTimeCallback != null) {
                        RepairDoorTimeSelectedData data = (RepairDoorTimeSelectedData) messageEvent.data;
                        doorTimeCallback.complete(data.toJson());
                    }
                }
                break;
            case 86017:
                BaseBrowserLogicHelper.onAuthSuccess(authInfoCallback, messageEvent);
                break;
            case 86018:
                BaseBrowserLogicHelper.callbackAuthFailed(authInfoCallback);
                break;
            case 86019: {
                if (addReceivedMoneyCallback != null) {
                    // Event data decides the answer: present gives "1", absent "0", for both
                    // waiting handlers.
                    if (messageEvent.data != null) {
                        addReceivedMoneyCallback.complete("1");
                    } else {
                        addReceivedMoneyCallback.complete("0");
                    }
                }
                if (receivedMoneyResultCallback != null) {
                    if (messageEvent.data != null) {
                        receivedMoneyResultCallback.complete("1");
                    } else {
                        receivedMoneyResultCallback.complete("0");
                    }
                }
                break;
            }
            case 86028: {
                if (checkResultHandler != null) {
                    if (messageEvent.data != null) {
                        checkResultHandler.complete("1");
                    } else {
                        checkResultHandler.complete("0");
                    }
                }
                break;
            }
            case 86030: {
                if (chooseSkuCallback != null && messageEvent.data instanceof RecycleCommonData.RecycleChooseSkuResult) {
                    BaseBrowserLogicHelper.callbackChooseSku((RecycleCommonData.RecycleChooseSkuResult) messageEvent.data, chooseSkuCallback);
                }
                break;
            }
            case 86032: {
                if (couponCallback != null) {
                    Logger2.debug(className, "收到支付成功事件");
                    JsExchangeOrderPayResultInfo info = new JsExchangeOrderPayResultInfo();
                    info.setResult("success");
                    info.setMsg("支付成功");
                    couponCallback.complete(info.toString());
                }
                break;
            }
            case 86033:
                // Both data and extra must be present; the status string becomes the code, with -2
                // on failure. Example: data "0" with a JSON extra completes authHandler with that
                // JSON after resume.
                if (messageEvent.data != null && messageEvent.extra != null) {
                    String status = messageEvent.data.toString();
                    String result = messageEvent.extra.toString();
                    int code = StringUtils.parseInt(status, -2);
                    sendResultMessage(code, result);
                }
                break;
            case 86034:
                if (notifyResultCallback != null) {
                    notifyResultCallback.complete("1");
                }
                break;
            case 86035:
                if (notifyResultCallback != null) {
                    notifyResultCallback.complete("0");
                }
                break;
            case 86036:
                if (recycleAttrCallback != null) {
                    if (messageEvent.data != null) {
                        Object object = messageEvent.extra;
                        String extra = object != null ? object.toString() : "";
                        JsRecycleAttrMapInfo info = new JsRecycleAttrMapInfo(messageEvent.data.toString(), extra);
                        recycleAttrCallback.complete(JsonUtils.toJson(info));
                    }
                }
                break;
            case 86042:
                if (messageEvent.data != null) {
                    finishAnimationType = messageEvent.data.toString();
                }
                break;
            case 131073:
                // Only the top activity reacts, so a hidden browser page shows no toast.
                if (!ActivityUtils.isTopActivity(getClass().getName())) {
                    return;
                }
                if (!(messageEvent.extra instanceof SendAuth.Resp)) {
                    // A result that is not a WeChat auth response is a share result: 0 means
                    // success.
                    if ((int) messageEvent.data != 0) {
                        showToast("分享失败啦~");
                        showLoading();
                    } else {
                        showToast("分享成功啦~");
                    }
                }
                Logger2.debug(className, "EVENT_GET_WX_CODE-->" + (int) messageEvent.data);
                break;
            case 135426:
                BaseBrowserLogicHelper.onAuthResult(authInfoCallback, messageEvent);
                break;
            case 151555: {
                if (exchangeCallback != null) {
                    Logger2.debug(className, "收到支付成功事件");
                    JsExchangeOrderPayResultInfo info = new JsExchangeOrderPayResultInfo();
                    info.setResult("success");
                    info.setMsg("支付成功");
                    exchangeCallback.complete(info.toString());
                }
                break;
            }
            case 151557: {
                // The failure message is taken from the event data.
                if (exchangeCallback != null) {
                    Logger2.debug(className, "收到支付失败事件");
                    JsExchangeOrderPayResultInfo info = new JsExchangeOrderPayResultInfo();
                    info.setResult("fail");
                    info.setMsg(messageEvent.data.toString());
                    exchangeCallback.complete(info.toString());
                }
                break;
            }
            default:
                break;

        }
    }

    /**
     * The instrumentation end call runs on both exits. The first resume after creation skips
     * "onPageShow"; later resumes send it.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9980, new Class[0], void.class).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        webView.onResume();
        Logger2.debug(className, "onResume: ");
        if (!isInteractive) {
            LifeCycleJsEventHandler jsEventByName = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler");
            jsEventByName.handleEvent(this, webView, "onPageShow");
        }
        isInteractive = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9981, new Class[0], void.class).isSupported) {
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
        super.onStart();
        Logger2.debug(className, "onStart: ");
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9982, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        Logger2.debug(className, "onStop: ");
    }

    /**
     * Share icon action: a tagged URL is handed to its protocol handler and loaded as http only
     * when the handler declines it; with no tag the page is shared after the storage check.
     */
    public void loadTaggedUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10031, new Class[0], void.class).isSupported) {
            return;
        }
        if (jsEventTagView.getTag(R.id.tag_js_event) instanceof String) {
            String url = (String) jsEventTagView.getTag(R.id.tag_js_event);
            IJSProtocolActionHandler urlHandler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(url);
            if (urlHandler != null) {
                if (!urlHandler.handleProtocolAction(BaseBrowserActivity.this, webView, url)) {
                    if (url.startsWith("http")) {
                        // An activity is not a View, so loadUrl runs with extraHeaders.
                        if (!((Object) BaseBrowserActivity.this instanceof View)) {
                            loadUrl(url);
                        } else {
                            NBSWebLoadInstrument.loadUrl((View) (Object) BaseBrowserActivity.this, url);
                        }
                    }
                }
            }
        } else {
            shareWithPermission();
        }
    }

    /**
     * Message 301 from sendResultMessage: code 0 completes authHandler with the JSON and -2 shows
     * a cancel toast.
     */
    @Override
    public void onHandlerMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9976, new Class[]{Message.class}, void.class).isSupported) {
            return;
        }
        super.onHandlerMessage(message);
        if (message.what == 301) {
            int errorCode = message.arg1;
            String dataJson = message.obj.toString();
            switch (errorCode) {
                case 0:
                    try {
                        if (authHandler != null) {
                            authHandler.complete(dataJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -2:
                    showToast("取消授权");
                    break;
            }
        }
    }

    /**
     * Maps a URI to a file: "file" uses the path directly, "content" queries the media store, and
     * any other or missing scheme gives null.
     */
    public File resolveFilePath(Uri contentUri, Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contentUri, context}, this, changeQuickRedirect, false, 10011, new Class[]{Uri.class, Context.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        } else if (contentUri != null && contentUri.getScheme() != null) {
            File file = null;
            String scheme = contentUri.getScheme();
            byte fileType = -1;
            // The scheme is matched by hash code and then equals, so only exactly "file" or
            // "content" picks a branch.
            switch (scheme.hashCode()) {
                case 3143036:
                    if (scheme.equals("file")) {
                        fileType = 0;
                    }
                    break;
                case 951530617:
                    if (scheme.equals("content")) {
                        fileType = 1;
                    }
            }

            switch (fileType) {
                case 0:
                    file = new File(contentUri.getPath());
                    break;
                case 1:
                    file = this.getRealPathFile(contentUri, context);
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Keeps the new WebView callback and starts one picker from the accept types. A waiting
     * callback is first answered with null so its request ends.
     */
    public void openFileChooser2(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback, boolean gallery, List<String> acceptTypes) {
        if (PatchProxy.proxy(new Object[]{uploadMsg, filePathCallback, new Byte((byte) (gallery ? 1 : 0)), acceptTypes}, this, changeQuickRedirect, false, 10023, new Class[]{ValueCallback.class, ValueCallback.class, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }

        this.filePathCallback = uploadMsg;

        if (this.filePathsCallback != null) {
            this.filePathsCallback.onReceiveValue(null);
        }
        this.filePathsCallback = filePathCallback;
        // Only the first accept type runs its branch, so a list with several entries starts at
        // most one picker or permission request.
        for (String item : acceptTypes) {
            if (!TextUtils.isEmpty(item)) {
                if (item.toLowerCase().contains("photoalbum")) {
                    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                        pickImage();
                    else
                        requestPermissionsLegacy(-11, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else if (item.toLowerCase().contains("videoalbum")) {
                    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                        pickVideo();
                    else
                        requestPermissionsLegacy(-12, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else if (item.toLowerCase().contains("image")) {
                    if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                        takePhoto();
                    else
                        requestPermissionsLegacy(-4, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else if (item.toLowerCase().contains("video")) {
                    if (hasPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                        recordVideo();
                    else
                        requestPermissionsLegacy(-5, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else if (item.toLowerCase().contains("audio")) {
                    if (hasPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                        openVideoCamera();
                    else
                        requestPermissionsLegacy(-6, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    openFileChooser3(gallery);
                }
            } else {
                openFileChooser3(gallery);
            }
            break;
        }
    }
    private View closeImage;

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void initListener() {

    }

    /**
     * Synchronous hook for actions onJsCallback does not know; called before the async hook.
     */
    public void handleJsCall(String action, Object params, int callbackId) {

    }

    /**
     * Async hook for unknown actions; a subclass can answer through completionHandler.
     */
    public void handleJsCallAsync(String action, Object params, CompletionHandler completionHandler, int callbackId) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_browser;
    }

    /**
     * Called after clients are set and before cookie sync and the first load.
     */
    public void onWebViewReady(WebView webView) {

    }

    /**
     * Returning true makes initWebView skip the link check and the first load.
     */
    public boolean isCustomTitleEnabled() {
        return false;
    }

    /**
     * Called in the String navigation path after the link check and before protocol handlers.
     */
    public boolean shouldOverrideUrl(WebView view, final String url) {
        return true;
    }

    /**
     * Called in the request-based navigation path after the link check.
     */
    public boolean shouldOverrideRequest(WebView view, WebResourceRequest request) {
        return true;
    }

    /**
     * Runs at the end of onPageStarted, after the bridges know the new URL.
     */
    public void onPageStartedHook(WebView view, String url, Bitmap favicon) {
    }

    /**
     * Runs after the progress bar and super are updated.
     */
    public void onProgressChangedHook(WebView view, int newProgress) {
    }

    /**
     * Runs after title, close icon and login sync, before page-enter tracking.
     */
    public void onPageFinishedHook(WebView view, String url) {
    }

    /**
     * Receives every permission result after the built-in handling.
     */
    public void onPermissionResultHook(int requestCode, boolean granted) {

    }

    /**
     * Instrumentation marks the start and end of creation around super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Instrumentation marks the start and end of restart around super.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Runs the page event tagged on the right-side text button; without a String tag nothing
     * happens.
     */
    public void handleJsEventTag() {
        // a hot-fix patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9962, new Class[0], void.class).isSupported) {
            return;
        }
        if (titleView.getTag(R.id.tag_js_event) instanceof String) {
            String url = (String) titleView.getTag(R.id.tag_js_event);
            IJSProtocolActionHandler protocolHandler = ZLJWebProtocolActionHandlerProvider
                    .getInstance().getHandlerByUrl(url);
            // only loaded when a protocol handler exists but does not consume the url
            if (protocolHandler != null && !protocolHandler.handleProtocolAction(this, webView, url)
                    && url.startsWith("http")) {
                if (!((Object) this instanceof View)) {
                    loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) (Object) this, url);
                }
            }
        }
    }

    /**
     * Reads the launch extras; pageUrl passes through buildUrlWithParams before applyUrlParams
     * parses it. Defaults: refresh, share, translucency, autotitle, full screen and swipe back
     * off; title bar, close icon and hardware layer on.
     */
    public void initIntentParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9965, new Class[0], void.class).isSupported) {
            return;
        }
        if (getIntent() != null) {
            pageUrl = getIntent().getStringExtra("extra_url");
            pageUrl = UrlOperationUtils.buildUrlWithParams(this, pageUrl);
            title = getIntent().getStringExtra("extra_title");
            shareDesc = getIntent().getStringExtra("extra_share_desc");
            shareTitle = getIntent().getStringExtra("extra_share_title");
            shareUrl = getIntent().getStringExtra("extra_share_url");
            refreshEnabled = getIntent().getBooleanExtra("extra_enable_pull_to_refresh", false);
            enableShare = getIntent().getBooleanExtra("extra_enable_share", false);
            transparentStatusBar = getIntent().getBooleanExtra("extra_transparency_status_bar", false);
            showTitleBar = getIntent().getBooleanExtra("extra_show_title_bar", true);
            closeImageEnabled = getIntent().getBooleanExtra("extra_enable_close", true);
            alwaysUpdateTitle = getIntent().getBooleanExtra("extra_need_auto_update_title", false);
            enableHardware = getIntent().getBooleanExtra("extra_enable_hardware", true);
            bridgeReady = getIntent().getBooleanExtra("extra_enable_full_screen", false);
            swipeBackEnabled = getIntent().getBooleanExtra("extra_enable_swipe_back", false);
        }
    }

    /**
     * Handles the codes requested in this class: share (-1, -2, -14), page requests (-16, -19),
     * camera (-17), choosers (-4, -5, -6, -11, -12), gallery upload (-15), wallpaper (-13),
     * scanner (-21) and contacts (-20). Every result then goes to jsBridgeV2, the long-click
     * listener and the hook.
     */
    @Override
    public void onPermissionResult(int requestCode,
                                   List<Permission> permissions,
                                   boolean isAllGranted) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, new Byte(isAllGranted ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 10022, new Class[]{int.class, List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        Logger2.log(className, "onPermissionResult requestCode-->" + requestCode);
        if (-1 == requestCode) {
            if (isAllGranted) {
                shareWithPermission();
            }
        } else if (-2 == requestCode) {
            if (isAllGranted) {
                handleJsShare();
            }
        } else if (-14 == requestCode) {
            if (isAllGranted) {
                shareWebPage();
            }
        } else if (-16 == requestCode) {
            // Status 1 with "已授权" when all were granted, else 0 with "未授权".
            JsResultInfo jsResultInfo = new JsResultInfo();
            jsResultInfo.setStatusCode(isAllGranted ? 1 : 0);
            jsResultInfo.setStatusText(isAllGranted ? "已授权" : "未授权");
            if (firstPermissionHandler != null) {
                firstPermissionHandler.complete(jsResultInfo.toString());
            }
        } else if (-17 == requestCode) {
            if (isAllGranted) {
                openCamera();
            }
        } else if (-4 == requestCode) {
            if (isAllGranted) {
                takePhoto();
            } else {
                // A denied chooser permission answers the callback with null so WebView can open a
                // chooser again.
                cancelFileChooser();
            }
        } else if (-5 == requestCode) {
            if (isAllGranted) {
                recordVideo();
            } else {
                cancelFileChooser();
            }
        } else if (-6 == requestCode) {
            if (isAllGranted) {
                openVideoCamera();
            } else {
                cancelFileChooser();
            }
        } else if (-11 == requestCode) {
            if (isAllGranted) {
                pickImage();
            } else {
                cancelFileChooser();
            }
        } else if (-12 == requestCode) {
            if (isAllGranted) {
                pickVideo();
            } else {
                cancelFileChooser();
            }
        } else if (-7 == requestCode
                || -8 == requestCode) {
            //Do nothing
        } else if (-15 == requestCode) {
            if (isAllGranted) {
                openImagePicker();
            }
        } else if (-13 == requestCode) {
            if (isAllGranted) {
                WallpaperUtils.setLiveWallpaper(context, CameraLiveWallpaper.class);
            }
        } else if (-21 == requestCode) {
            ZLJRouter.getInstance().build("/recycle/scanQrCode").navigateForResult((Activity) context, 8);
        } else if (-20 == requestCode) {
            // After contact permission is granted, the picker launches on request 136.
            if (isAllGranted) {
                IntentUtils.launchForResult(this, 136);
            }
        } else if (-19 == requestCode) {
            JsResultInfo jsResultInfo = new JsResultInfo();
            jsResultInfo.setStatusCode(isAllGranted ? 1 : 0);
            jsResultInfo.setStatusText(isAllGranted ? "已授权" : "未授权");
            if (callbackHandler != null) {
                callbackHandler.complete(jsResultInfo.toString());
            }
        }
        if (jsBridgeV2 != null) {
            jsBridgeV2.onPermissionResult(requestCode, isAllGranted);
        }
        if (longClickListener != null) {
            longClickListener.onMenuResult(requestCode, isAllGranted);
        }
        onPermissionResultHook(requestCode, isAllGranted);
    }

    /**
     * Touch instrumentation sees each event before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        /**在dispatchTouchEvent中将touch信息嵌入*/
        NBSGestureInstrument.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }
}
