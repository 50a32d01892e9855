package com.ralbenor.hdphone.mvp.view.browser.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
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

@PageInfo(id = 10049, name = "浏览器")
@NBSInstrumented
@Route(path = "/common/web/browser")
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements IJsCallback, ShotWebViewPageUrlCallBack {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Disposable disposable;
    private JsVideoOrImageInfo videoOrImageInfo;

    private CompletionHandler callbackHandler2;
    private CompletionHandler exchangePayHandler;
    private CompletionHandler exchangePayHandler2;
    private CompletionHandler addReceivedMoneyCallback;
    private CompletionHandler checkResultHandler;
    private CompletionHandler doorTimeCallback;
    private CompletionHandler authHandler;
    private CompletionHandler authCallback;
    private CompletionHandler authInfoCallback;
    private CompletionHandler cameraCallback;
    private CompletionHandler addressCallback;
    private CompletionHandler classifyCallback;
    private CompletionHandler activityResultHandler;
    private CompletionHandler firstPermissionHandler;

    private BaseAndroidJsBridge jsBridge;
    private BaseAndroidJsBridgeV2 jsBridgeV2;

    private IWXAPI wxApi;

    private Map<String, String> extraHeaders = new HashMap<>();
    private CompletionHandler accessTokenHandler;
    private IProductDetailJsBridge productDetailBridge;
    private CompletionHandler exchangeCallback;

    private SmartRefreshLayout refreshLayout;
    protected ZLJWebView webView;
    protected StatusView statusView;
    protected TitleBar titleBar;

    private LeaseBrowseModel leaseModel;

    private CompletionHandler shareInfoCallback;
    private CompletionHandler shareCallback;
    private CompletionHandler closePageHandler;
    private CompletionHandler closeButtonHandler;
    private CompletionHandler rightButtonHandler;
    private CompletionHandler shareButtonHandler;
    private CompletionHandler slipInfoHandler;
    private CompletionHandler couponCallback;
    private CompletionHandler couponUpdateHandler;

    private JsGameAppInfo gameAppInfo;
    private JsH5SlipInfo slipInfo;


    private BaseProgressDialog progressDialog;
    private H5ProgressDialog progressDialog2;
    protected String pageUrl = "";
    //是否显示页面的关闭图标
    protected boolean closeImageEnabled = true;
    private boolean pageLoadFinished = false;
    //H5页面源生参数
    private boolean alwaysUpdateTitle = false;
    private boolean refreshEnabled = false;
    private boolean swipeBackEnabled = false;
    private boolean statusBarTransparent = false;
    private boolean enableHardware = true;
    private boolean enableShare = false;
    private boolean backEnabled = true;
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
    protected JsShareInfo defaultShareInfo;
    protected JsShareInfo jsShareInfo;
    protected JsShareInfo jsShareInfo2;

    private View contentView;
    protected String title;

    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathsCallback;
    private boolean hideProgressBar;//是否隐藏进度条

    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private boolean customViewShowing = false;
    private boolean loadFailed = false;
    private ViewGroup customViewParent;
    private CompletionHandler jsResultHandler;
    private Uri cameraImageUri;

    /**
     * 是否自行管理 hideLoading
     */
    private boolean pageStateHandled = true;
    private String finishAnimationType = null;
    //软键盘工具类
    private SoftKeyboardStateHelper keyboardHelper;

    public final int pageKind = 1;
    public final int requestCodeFile = 3;
    public final int requestCodeImage = 4;
    public final int requestCodeTwo = 5;
    public final int requestCodeContact = 7;
    public final int requestCodeAudio = 6;
    public final int requestCodeFive = 137;
    public final int requestCodeScan = 8;

    private CompositeDisposable disposables = new CompositeDisposable();

    private boolean bridgeReady = false;
    private boolean isFirstLoad = true;
    private boolean isInteractive = true;
    private boolean transparentStatusBar = false;
    //是否显示标题栏
    private boolean showTitleBar = true;
    //右上角文本
    private TextView titleView;
    //分享图标显示
    private ImageView jsEventTagView;
    //H5长按实现类
    private WebViewLongClickListener longClickListener;

    private Set<MimeType> mimeTypes = MimeType.ofImage();

    /**
     * 解析URL的参数
     *
     */
    private void applyUrlParams() {
        // Every method opens with this check: when a patch is installed for this method, the
        // patched body runs in place of the code below and the method returns at once.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9966, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        //分别判断并应用参数
        Map<String, String> paramsMap = ZLJUriUtils.INSTANCE.getUrlParams(pageUrl);
        if (paramsMap.containsKey("hideshare")) {
            // The key is inverted: hideshare=1 hides the share icon, and any other value,
            // including empty, shows it.
            enableShare = !TextUtils.equals("1", paramsMap.get("hideshare"));
        }
        if (paramsMap.containsKey("showclose")) {
            closeImageEnabled = TextUtils.equals("1", paramsMap.get("showclose"));
        }

        if (paramsMap.containsKey("hardware")) {
            enableHardware = TextUtils.equals("1", paramsMap.get("hardware"));
        }

        if (paramsMap.containsKey("fullscreen")) {
            // The fullscreen key sets bridgeReady, which applyStatusBarStyle reads to pick the
            // full-screen style.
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

        if (paramsMap.containsKey("hideloading")) {
            // This key is tested against "0" rather than "1", so only hideloading=0 clears
            // pageStateHandled and any other value sets it.
            pageStateHandled = !TextUtils.equals("0", paramsMap.get("hideloading"));
        }
        // A title given in the URL replaces whatever title was set before this runs.
        if (paramsMap.containsKey("title")) {
            title = paramsMap.get("title");
        }
    }

    /**
     * Reads the picked contact's name and number, then answers the pending callback in
     * accessTokenHandler. Nothing is sent when the pick was cancelled or returned no data.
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
            // A null Uri skips the query, so the callback still fires, carrying null name and
            // number.
            if (uri != null) {
                cursor = contentResolver.query(uri, new String[]{"display_name", "data1"}, null, null, null);
            } else {
                cursor = null;
            }
            String contactName = null;
            if (cursor != null) {
                // Only the last row is kept: a contact with several numbers reports the number
                // from the final row.
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex("display_name"));
                    contactPhoneNum = cursor.getString(cursor.getColumnIndex("data1"));
                }
                cursor.close();
            }
            if (contactPhoneNum != null) {
                // Dashes become spaces and then every space is dropped, so "138-0000 1111" ends up
                // as "13800001111".
                contactPhoneNum = contactPhoneNum.replaceAll("-", " ").replaceAll(" ", "");
            }

            // The status code is 1 even when name or number is null, so the page has to check the
            // fields itself.
            if (accessTokenHandler != null) {
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putOpt("contactName", contactName);
                paramsMap.putOpt("phoneNum", contactPhoneNum);

                JsResultInfo resultInfo = new JsResultInfo();
                resultInfo.setStatusCode(1);
                resultInfo.setData(JsonUtils.toJson(paramsMap));
                accessTokenHandler.complete(resultInfo.toString());
                Logger2.debug(TAG, "resultInfo: " + resultInfo.toString());
            }
            Logger2.debug(TAG, "联系人: " + contactName + " name: " + contactPhoneNum);
        }
    }

    /**
     * Opens the system chooser for a file of any type. When the flag is true, multiple selection
     * is requested on API 18 and above; older versions ignore the flag.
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
        // The exception is caught so a device with no app able to handle the intent does not crash
        // the page. The result comes back under requestCodeFile (3).
        try {
            startActivityForResult(Intent.createChooser(i, "选择文件"), requestCodeFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void attachProductJsBridge() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9956, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        productDetailBridge = ProductDetailJsBridgeHelper.getInstance();
        productDetailBridge.onAttach(this);
    }

    /**
     * Opens the Matisse picker for the mime types in mimeTypes, images by default. The limits come
     * from maxMediaCount and maxMediaSize, so both must be set from the page request before this
     * runs.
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

    /**
     * Only the refresh listener is wired here; the refreshEnabled URL flag is not read in this
     * method. A pull to refresh reloads the page.
     */
    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9959, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                if (PatchProxy.proxy(new Object[]{refreshLayout1}, this, changeQuickRedirect, false, 10073, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                reloadWebView();
            }
        });

    }

    private void applyStatusBarStyle() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9958, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        //如果bridgeReady：页面全屏显示样式
        if (bridgeReady) {
            statusBarTransparent = StatusBarUtils.setTranslucentStatusBar(this);
            StatusBarUtils.setStatusBarLightMode(this);
            StatusBarUtils.setFullScreen(this);
            // Keyboard adjustment is needed here because full-screen windows do not resize for the
            // soft keyboard on their own.
            FullScreenKeywordUtils.adjustForKeyboard(this, statusBarTransparent);
        } else if (transparentStatusBar) {
            StatusBarUtils.setTranslucentStatusBar(this);
            StatusBarUtils.setStatusBarLightMode(this);
        } else {
            StatusBarUtils.setDefaultStatusBar(this);
        }

        // When the status bar is translucent, contentView serves as a spacer as tall as the status
        // bar, so the page content starts below it. Its layout params must be LinearLayout params,
        // or the cast fails.
        if (statusBarTransparent) {
            int sbHeight = StatusBarUtils.getStatusBarHeight(this);
            Logger2.debug(TAG, "statusBar height = " + sbHeight);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.height = sbHeight;
            contentView.setLayoutParams(layoutParams);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until jsShareInfo2 has been set by the page. The result of the share goes to
     * shareCallback.
     */
    private void shareWebPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10000, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (jsShareInfo2 != null) {
            ShareUtils.showShareDialog(this, false, jsShareInfo2.getUrl(), jsShareInfo2.getIcon(),
                    jsShareInfo2.getTitle(), jsShareInfo2.getContent(), ShareUtils.createShareListener(new JsResultInfo(), shareCallback));
        }
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9964, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImage(R.drawable.icon_faq_list_empty);
        holder.setEmptyText(R.string.faq_list_empty_hint);
        // The retry button on the status view reloads the page, the same as pull to refresh.
        holder.setRetryListener(this::reloadWebView);
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9960, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        int padding = Dimen2Utils.dpToPx(this, 5.0F);
        // The share icon is shown only when enableShare is set, so applyUrlParams must run before
        // this for hideshare to take effect.
        View rightTopView = getLayoutInflater().inflate(R.layout.layout_base_browser_right_top_view, null, false);
        jsEventTagView = rightTopView.findViewById(R.id.iv_icon);
        titleView = rightTopView.findViewById(R.id.tv_right_text);
        jsEventTagView.setPadding(padding, padding, padding, padding);
        jsEventTagView.setImageResource(R.drawable.webview_share_icon);
        jsEventTagView.setVisibility(enableShare ? View.VISIBLE : View.GONE);
        // A color filter of 0 is fully transparent, which clears any tint so the icons draw in
        // their own colors.
        jsEventTagView.setColorFilter(0);

        titleBar.setTitle(title);
        titleBar.setRightView(rightTopView);
        titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        Drawable[] array = titleBar.getBackTextView().getCompoundDrawables();
        // Index 0 of the compound drawables is the left-hand drawable, the back arrow. An entry
        // can be null when no drawable is set.
        if (array != null && array.length > 0) {
            //back
            array[0].setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        titleBar.getCloseButton().setColorFilter(0);

        bindViewClick(jsEventTagView, p2 -> onFinishRequested(p2));
        bindViewClick(titleView, p2 -> onCloseRequested(p2));
        titleBar.setOnTitleClickListener(this::handleTitleBarClick);
    }

    /**
     * Dispatches on the share type sent by the page. Type "6" shares through the WebView. Types 7,
     * 9, 8 and 5 are handled directly and return. Types 1 to 4 map to a platform, and any other
     * type is ignored without a reply.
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
            ShareUtils.shareWithWebView((Activity) context, false, webView, jsShareInfo.getUrl(),
                    shareFrom, jsShareInfo.getTitle(), jsShareInfo.getContent(),
                    ShareUtils.createShareListenerWithCallback(resultInfo, shareInfoCallback, new ShareCallback(pageUrl, title)));
        } else {
            ThirdShareEnum shareEnum;
            switch (jsShareInfo.getType()) {
                case "7":
                    // The WeChat API is registered first, so that wxApi is set before it is used
                    // for the share.
                    registerWechatApi(null);
                    ShareUtils.shareWithWxApi(this, wxApi, jsShareInfo.getIcon(),
                            ShareUtils.createShareListener(resultInfo, shareInfoCallback));
                    return;
                case "9":
                    ShareUtils.shareImage(this, jsShareInfo.getIcon() != null ? jsShareInfo.getIcon() : "",
                            ShareUtils.createShareListener(resultInfo, shareInfoCallback));
                    return;
                case "8":
                    ShareUtils.shareText(this, jsShareInfo.getContent() != null ? jsShareInfo.getContent() : "",
                            false, ShareUtils.createShareListener(resultInfo, shareInfoCallback));
                    return;
                case "5":
                    // A mini-program share needs a user name. Without one the method returns and
                    // shareInfoCallback is never called.
                    if (!TextUtils.isEmpty(jsShareInfo.getUserName())) {
                        ShareUtils.shareMiniProgram(webView, jsShareInfo.getIcon(), this,
                                false, jsShareInfo.getUrl(), jsShareInfo.getTitle(), jsShareInfo.getContent(),
                                jsShareInfo.getPath(), jsShareInfo.getUserName(),
                                ShareUtils.createShareListener(resultInfo, shareInfoCallback));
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
            if (shareEnum == null) {
                return;
            }

            ShareUtils.shareToPlatform(shareEnum, (Activity) context, false, shareFrom,
                    jsShareInfo.getUrl(),
                    jsShareInfo.getTitle(),
                    jsShareInfo.getContent(),
                    ShareUtils.createShareListener(resultInfo, shareInfoCallback));
        }
    }

    /**
     * Order matters: the status bar style and the title bar read flags set by applyUrlParams, and
     * the status view wraps refreshLayout, so these steps must run after parsing and after the
     * views are bound.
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
     * Returns true only when the system photo picker was actually started, so the caller can fall
     * back to another picker on false. It is used only when mediaType is "1".
     */
    private boolean openSystemPhotoPicker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9996, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.equals(mediaType, "1")) {
            return false;
        }
        boolean enable = SystemPhotoPickerHelper.isAvailable(context, 1);
        // Availability is stored for later requests. It is set to false again if launching fails,
        // so later requests skip this path.
        SystemPhotoPickerHelper.setEnabled(enable);
        if (!enable) {
            return false;
        }
        try {
            startActivityForResult(SystemPhotoPickerHelper.createPickIntent(context, maxMediaCount), requestCodeFive);
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "open system photo picker failed: " + e.getMessage());
            SystemPhotoPickerHelper.setEnabled(false);
            return false;
        }
    }

}
