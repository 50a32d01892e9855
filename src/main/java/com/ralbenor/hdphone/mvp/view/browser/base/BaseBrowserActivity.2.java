package com.ralbenor.hdphone.mvp.view.browser.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.entity.lease.SwitchControlBean;
import com.ralbenor.hdphone.mvp.model.lease.LeaseModelImpl;
import com.ralbenor.hdphone.mvp.utils.limit.OutLinkLimitHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.WebViewCookieHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.LifeCycleJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.ZLJWebEventActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.impl.WebViewLongClickListener;
import com.ralbenor.hdphone.mvp.view.dialog.LeaseUpdateDialog;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCommodityBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsPermissionInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserverViewNotifier;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.VideoUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

/**
 * 浏览器Activity基类
 */
@Route(path = "/common/web/browser")
@PageInfo(id = 10049, name = "浏览器")
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T>
    implements IJsCallback, ShotWebViewPageUrlCallBack {
    
    private View rootViewLayout;
    protected ZLJWebView webView;
    private ProgressBar progressBar;
    protected TitleBar titleBar;

    private IWXAPI wxApi;
    private WebViewLongClickListener longClickListener;
    private CompletionHandler callbackHandler;
    private BaseAndroidJsBridge jsBridge;
    private BaseAndroidJsBridgeV2 jsBridgeV2;
    
    // 配置参数
    private boolean refreshEnabled;
    private boolean backEnabled;
    private boolean swipeBackEnabled;
    private boolean enableHardware;
    private boolean transparentStatusBar;
    
    // 文件上传相关
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathsCallback;
    private CompletionHandler cameraCallback;
    
    protected String pageUrl;

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        // Back handling depends on the device check in VideoUtils.
        backEnabled = VideoUtils.isNotLeEco();
        // These interfaces are stripped before this class registers its own bridges below.
        BaseBrowserLogicHelper.removeUnsafeJsInterfaces(webView);

        ZLJDataTracker.getInstance().bindWebView(webView);

        // 设置长按监听器
        longClickListener = new WebViewLongClickListener(webView, this);
        webView.setEnableSwipeBack(swipeBackEnabled);
        webView.setOnLongClickListener(longClickListener);
        webView.setCallback(() -> BaseBrowserActivity.this.handleSwipeBack());
        // The software layer is used only when hardware rendering is disabled by configuration.
        if (!enableHardware) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // 添加生命周期观察者
        getLifecycle().addObserver(new LifecycleObserver() {
        });
        
        // 创建JS桥接
        jsBridge = createJsBridge();
        jsBridgeV2 = createJsBridgeV2();
        if (jsBridge != null) {
            jsBridge.setCallback(this);
        }
        if (jsBridgeV2 != null) {
            jsBridgeV2.setCallback(this);
        }

        // All bridge objects are registered only when jsBridge is non-null. jsBridgeV2 is exposed
        // under both "zlj" and "act".
        if (jsBridge != null) {
            webView.addJavascriptInterface(jsBridge, "control");
            webView.addJavascriptObject(jsBridgeV2, "zlj");
            webView.addJavascriptObject(jsBridgeV2, "act");
            webView.addJavascriptObject(new BaseAndroidJsRequestBridge(), null);
        }
        
        // 配置WebViewClient和WebChromeClient
        setupWebViewClient();
        setupWebChromeClient();
        
        onWebViewReady(webView);

        // Cookies are synced before loadCurrentUrl so the first request carries them.
        WebViewCookieHelper.syncCookies();

        // The cast assumes the provider returns a LifeCycleJsEventHandler for this name. A null
        // result fails on bindWebView.
        LifeCycleJsEventHandler handler = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider
            .getInstance().getHandlerByName("LifeCycleJsEventHandler");
        handler.bindWebView(webView);

        // With a custom title enabled, the page is not loaded here at all.
        if (!isCustomTitleEnabled()) {
            // 不被允许的外链：弹窗拦截并上报曝光；否则直接加载
            if (!OutLinkLimitHelper.getInstance().isAllowedUrl(pageUrl)) {
                showUnsafeLinkDialog();
                SensorDataTracker.getInstance().newSensorData("popup_show")
                    .addParam("activity_url", pageUrl)
                    .addParam("activity_name", "外链拦截")
                    .trace();
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "103");
                dataMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), pageUrl);
                ZPMTracker.INSTANCE.trackPopupShowWithMap(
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

    private void onRetryFlagChanged(Boolean tFileFlag) {
        // True opens the photo picker. False does nothing.
        if (tFileFlag) {
            openPhotoPicker();
        }
    }

    private void registerWechatApi(String appId) {
        // An empty or null app id falls back to a fixed id before registration.
        if (TextUtils.isEmpty(appId)) {
            appId = "WECHAT_APP_ID_PLACEHOLDER";
        }
        WechatOperateHelper.getInstance().setWechatInfo(appId);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        wxApi.registerApp(appId);
    }

    private void registerWechatAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
            wxApi.registerApp(appId);
            // The chosen id is also stored app-wide, in both branches.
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

    private void onRefreshFlagChanged(Boolean cFileFlag) {
        // A false flag leaves the camera closed.
        if (!cFileFlag) return;
        openCamera();
    }

    private void handlePermissionRequest(Object param, CompletionHandler handler) {
        // The handler is stored before the parameter is checked, even when param is not a
        // JsPermissionInfo.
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
            // The explicit permission list is used only when the group lookup produced nothing.
            // Groups missing from the permission map are skipped.
            if (permList.isEmpty() && !BeanUtils.isEmpty(specificPerms)) {
                permList.addAll(specificPerms);
            }
            // When no permission resolves, nothing is requested. The handler stored above still
            // remains set. -19 is the request code for the result.
            if (!permList.isEmpty()) {
                requestPermissionsLegacy(-19,
                    permList.toArray(new String[permList.size()]));
            }
        }
    }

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
        // Request code 65576 identifies this order check. Any earlier check still in flight is
        // cancelled first, so only the latest call's response drives the page.
        if (RequestMgr.getInstance().contains(65576)) {
            RequestMgr.getInstance().cancel(65576);
        }
        ProgressObserver<SwitchControlBean> subscribe = new ProgressObserver<SwitchControlBean>(
            BaseApplication.getInstance(), 65576) {
            @Override
            public void onResponseError(RespInfo<SwitchControlBean> respInfo, int requestCode) {
                // Business codes 4001, 4002 and 4003 close the activity outright. This returns
                // before sendResultMessage2Web and onRequestDone, so the page gets no failure
                // message from this branch.
                if (respInfo != null && ("4001".equals(respInfo.getBusinessCode())
                    || "4002".equals(respInfo.getBusinessCode())
                    || "4003".equals(respInfo.getBusinessCode()))) {
                    BaseBrowserActivity.this.finish();
                    return;
                }
                sendResultMessage2Web(respInfo, "下单失败");
                onRequestDone();
            }

            @Override
            public void onResponseSuccess(RespInfo<SwitchControlBean> respInfo, int requestCode) {
                SwitchControlBean info = respInfo.getData();
                SwitchControlBean.DataBean dataBean = info.getData();
                // The check goes on only when the inner data is present and info.check() passes.
                // Anything else is reported to the page as a generic failure.
                if (dataBean != null && info.check()) {
                    // An upgrade flag of "1" shows a dialog that cannot be cancelled, and no order
                    // is placed.
                    if ("1".equals(dataBean.getIs_upgrade())) {
                        LeaseUpdateDialog dialog = new LeaseUpdateDialog(context,
                            dataBean.getIs_upgrade());
                        dialog.setCancelable(false);
                        dialog.show();
                        onRequestDone();
                    } else if ("3".equals(dataBean.getPalce_order_type())) {
                        jsAdvertInfoBean.setAppListLock(dataBean.getIs_obtain());
                        jsAdvertInfoBean.setCallRecords(dataBean.getGet_month());
                        BaseBrowserActivity.this.jsPlaceOrder(jsAdvertInfoBean);
                    } else {
                        onWebMessage("参数异常，请重新尝试");
                        onRequestDone();
                    }
                } else {
                    onWebMessage("操作失败，请重试!");
                    onRequestDone();
                }
            }

            @Override
            public void onNoDataResponse(RespInfo<SwitchControlBean> respInfo, int requestCode) {
                ProgressObserverViewNotifier.notifyResult(this, respInfo, requestCode);
                handleNoDataResponse(respInfo);
                onRequestDone();
            }

            private void onRequestDone() {
                dissmissProgressDialog();
            }
        };
        // The observer's own progress display is turned off because showProgressDialog was already
        // called above. onRequestDone dismisses that dialog.
        subscribe.setShowProgress(false);
        // The request runs on a background scheduler, and its callbacks come back on the main
        // thread because they touch dialogs and the activity.
        orderObservable.subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscribe);

    }
    
    private void reloadWebView() {
        reloadPage();
    }

    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            // A missing picker app is caught and logged rather than crashing. Request code 5
            // identifies this result.
            startActivityForResult(intent, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendResultMessage(Integer key, String value) {
        Message msg = new Message();
        // Message 301 carries the key in arg1 and the text in obj. It is delivered only once the
        // activity is resumed.
        msg.what = 301;
        msg.arg1 = key;
        msg.obj = value;
        lifeCycleHandler.sendMessageOnResume(msg);
    }

    private void onFinishRequested(Object obj) throws Exception {
        loadTaggedUrl();
    }

    private void handleFilePickerResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Logger2.log(className, "setFilePicker intent-->" + data.toString());
                // When both callbacks are set, the single-Uri callback takes priority over the
                // Uri-array callback.
                if (filePathCallback != null) {
                    handleFileChooserResult2(data);
                } else if (filePathsCallback != null) {
                    handleFileChooserResult(data);
                }
            } else {
                // A result of OK with no intent cancels the single-Uri chooser. The array chooser
                // is instead resolved through handleFileChooserUris.
                if (filePathCallback != null) {
                    cancelFileChooser2();
                } else if (filePathsCallback != null) {
                    handleFileChooserUris();
                }
            }
        } else {
            // Any result other than OK cancels the chooser.
            cancelFileChooser();
        }
    }

    private void handleFilePickerIntent(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Here data is dereferenced without a null check, so a RESULT_OK result must carry an
            // intent.
            Logger2.log(className, "setFilePicker intent-->" + data.toString());
            Uri[] uris = null;
            // A single data string wins over ClipData. ClipData, which holds a multiple selection,
            // is read only on API 16 and above.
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
            // Only the first picked image is uploaded, and only when a camera callback is waiting.
            if (uris != null && uris.length > 0) {
                if (cameraCallback != null) {
                    uploadImage(uris[0]);
                }
            }
        }
    }

    private void onCloseRequested(Object obj) throws Exception {
        handleJsEventTag();
    }

}
