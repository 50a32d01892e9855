package com.ralbenor.hdphone.mvp.view.browser.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.WallpaperUtils;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.IJSProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJWebProtocolActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.impl.WebViewLongClickListener;
import com.ralbenor.hdphone.service.CameraLiveWallpaper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsResultInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.UrlOperationUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.tbruyelle.rxpermissions2.Permission;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@Route(path = "/common/web/browser")
@PageInfo(id = 10049, name = "浏览器")
@NBSInstrumented
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements IJsCallback, ShotWebViewPageUrlCallBack {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected ZLJWebView webView;
    private TextView titleView;
    private View closeImage;
    protected String pageUrl;
    protected String title;
    protected String shareTitle;
    protected String shareDesc;
    protected String shareUrl;
    protected boolean closeImageEnabled;
    private boolean alwaysUpdateTitle;
    private boolean showTitleBar;
    private boolean transparentStatusBar;
    private boolean enableHardware;
    private boolean refreshEnabled;
    private boolean enableShare;
    private boolean swipeBackEnabled;
    private boolean bridgeReady;
    private WebViewLongClickListener longClickListener;
    private BaseAndroidJsBridgeV2 jsBridgeV2;
    private CompletionHandler callbackHandler;
    private CompletionHandler callbackHandler2;
    private CompletionHandler firstPermissionHandler;

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void initListener() {

    }

    public void handleJsCall(String action, Object params, int callbackId) {

    }

    public void handleJsCallAsync(String action, Object params, CompletionHandler completionHandler, int callbackId) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_browser;
    }

    public void onWebViewReady(WebView webView) {

    }

    public boolean isCustomTitleEnabled() {
        return false;
    }

    /**
     * Default returns true, so every url navigation is intercepted unless a subclass overrides
     * this.
     */
    public boolean shouldOverrideUrl(WebView view, final String url) {
        return true;
    }

    /**
     * Default returns true, so every request is intercepted unless a subclass overrides this.
     */
    public boolean shouldOverrideRequest(WebView view, WebResourceRequest request) {
        return true;
    }

    public void onPageStartedHook(WebView view, String url, Bitmap favicon) {
    }

    public void onProgressChangedHook(WebView view, int newProgress) {
    }

    public void onPageFinishedHook(WebView view, String url) {
    }

    public void onPermissionResultHook(int requestCode, boolean granted) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instrumentation begin and end calls must wrap super.onCreate so the measured span
        // covers the whole creation.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView2() {

    }

    @Override
    public void onRestart() {
        // Same bracketing as onCreate, around the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void handleJsEventTag() {
        // a hot-fix patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9962, new Class[0], void.class).isSupported) {
            return;
        }
        // The url is read back from a tag on the title view; the instanceof check skips a missing
        // or non-String tag, so a null tag does nothing.
        if (titleView.getTag(R.id.tag_js_event) instanceof String) {
            String url = (String) titleView.getTag(R.id.tag_js_event);
            IJSProtocolActionHandler protocolHandler = ZLJWebProtocolActionHandlerProvider
                    .getInstance().getHandlerByUrl(url);
            // only loaded when a protocol handler exists but does not consume the url
            if (protocolHandler != null && !protocolHandler.handleProtocolAction(this, webView, url)
                    && url.startsWith("http")) {
                // This activity is never a View, so the first branch always runs; the cast through
                // Object is only there to keep the instrumented View path compiling.
                if (!((Object) this instanceof View)) {
                    loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) (Object) this, url);
                }
            }
        }
    }

    public void initIntentParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9965, new Class[0], void.class).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // The raw url is immediately rewritten with the app's extra query parameters; a
            // missing extra leaves it null before that call.
            pageUrl = getIntent().getStringExtra("extra_url");
            pageUrl = UrlOperationUtils.buildUrlWithParams(this, pageUrl);
            title = getIntent().getStringExtra("extra_title");
            shareDesc = getIntent().getStringExtra("extra_share_desc");
            shareTitle = getIntent().getStringExtra("extra_share_title");
            shareUrl = getIntent().getStringExtra("extra_share_url");
            refreshEnabled = getIntent().getBooleanExtra("extra_enable_pull_to_refresh", false);
            enableShare = getIntent().getBooleanExtra("extra_enable_share", false);
            transparentStatusBar = getIntent().getBooleanExtra("extra_transparency_status_bar", false);
            // Title bar, close button and hardware acceleration default to on when the extra is
            // absent; every other flag defaults to off.
            showTitleBar = getIntent().getBooleanExtra("extra_show_title_bar", true);
            closeImageEnabled = getIntent().getBooleanExtra("extra_enable_close", true);
            alwaysUpdateTitle = getIntent().getBooleanExtra("extra_need_auto_update_title", false);
            enableHardware = getIntent().getBooleanExtra("extra_enable_hardware", true);
            // The full-screen extra is stored in bridgeReady, so this field reflects the
            // launcher's full-screen request, not the bridge state.
            bridgeReady = getIntent().getBooleanExtra("extra_enable_full_screen", false);
            swipeBackEnabled = getIntent().getBooleanExtra("extra_enable_swipe_back", false);
        }
    }

    @Override
    public void onPermissionResult(int requestCode,
                                   List<Permission> permissions,
                                   boolean isAllGranted) {
        // The boolean is boxed as a Byte, 1 for granted and 0 for denied, to match the patch
        // proxy's argument layout; the method id 10022 must stay unique among patched methods.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, new Byte(isAllGranted ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 10022, new Class[]{int.class, List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        Logger2.log(className, "onPermissionResult requestCode-->" + requestCode);
        // Request codes are negative and each maps to one follow-up action; most actions run only
        // when every permission in the request was granted.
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
            // This branch answers the JS caller whether permission was granted or not, with status
            // 1 for granted and 0 for denied, through the handler stored for the first permission
            // request.
            JsResultInfo jsResultInfo = new JsResultInfo();
            jsResultInfo.setStatusCode(isAllGranted ? 1 : 0);
            jsResultInfo.setStatusText(isAllGranted ? "已授权" : "未授权");
            // No answer is sent if the page never registered a handler for this request.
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
            }
        } else if (-5 == requestCode) {
            if (isAllGranted) {
                recordVideo();
            }
        } else if (-6 == requestCode) {
            if (isAllGranted) {
                openVideoCamera();
            }
        } else if (-11 == requestCode) {
            if (isAllGranted) {
                pickImage();
            }
        } else if (-12 == requestCode) {
            if (isAllGranted) {
                pickVideo();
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
            // The scanner opens whatever the grant result, unlike the other branches; its result
            // comes back with request code 8.
            ZLJRouter.getInstance().build("/recycle/scanQrCode").navigateForResult((Activity) context, 8);
        } else if (-20 == requestCode) {
            if (isAllGranted) {
                // The result of this launch returns with request code 136.
                IntentUtils.launchForResult(this, 136);
            }
        } else if (-19 == requestCode) {
            // Same reply shape as code -16, but sent through callbackHandler instead.
            JsResultInfo jsResultInfo = new JsResultInfo();
            jsResultInfo.setStatusCode(isAllGranted ? 1 : 0);
            jsResultInfo.setStatusText(isAllGranted ? "已授权" : "未授权");
            if (callbackHandler != null) {
                callbackHandler.complete(jsResultInfo.toString());
            }
        }
        // These delegates run after the branches above for every request code, including unknown
        // ones, so each can react to codes it issued itself.
        if (jsBridgeV2 != null) {
            jsBridgeV2.onPermissionResult(requestCode, isAllGranted);
        }
        if (longClickListener != null) {
            longClickListener.onMenuResult(requestCode, isAllGranted);
        }
        // Subclasses see every result last, after the built-in handling and the delegates.
        onPermissionResultHook(requestCode, isAllGranted);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        /**在dispatchTouchEvent中将touch信息嵌入*/
        NBSGestureInstrument.dispatchTouchEvent(ev);

        // The gesture is recorded before normal dispatch, so it is captured even if a child view
        // consumes it.
        return super.dispatchTouchEvent(ev);
    }

}
