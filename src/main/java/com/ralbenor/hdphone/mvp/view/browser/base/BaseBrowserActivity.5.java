package com.ralbenor.hdphone.mvp.view.browser.base;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.activity.CameraActivity;
import com.ralbenor.hdphone.mvp.entity.game.AccessTokenInfoBean;
import com.ralbenor.hdphone.mvp.entity.game.JsGameAppInfo;
import com.ralbenor.hdphone.mvp.model.game.GameServices;
import com.ralbenor.hdphone.mvp.model.lease.LeaseModelImpl;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.IJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.ZLJWebEventActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.lease.web.LeaseBrowseModel;
import com.ralbenor.hdphone.mvp.view.webview.logic.helper.SystemPhotoPickerHelper;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.hdphone.utils.FileUtil;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.logic.core.browser.bean.HuaCeCheckOrderBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCommodityBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsQrCodeRespInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoOrImageInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.logic.core.http.uploading.FileUpLoadCallback;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LuBanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PermissionCheckUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

/**
 * 描述：基础WebView类，主要用于处理H5页面中JS交互等一些操作
 */
@Route(path = "/common/web/browser")
@PageInfo(id = 10049, name = "浏览器")
@NBSInstrumented
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements IJsCallback, ShotWebViewPageUrlCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ZLJWebView webView;
    protected TitleBar titleBar;
    protected String pageUrl;
    private View contentView;
    private ProgressBar progressBar;
    private CompletionHandler cameraCallback;
    private CompletionHandler fileCompletionHandler;
    private JsVideoOrImageInfo videoOrImageInfo;
    private JsGameAppInfo gameAppInfo;
    private CompletionHandler accessTokenHandler;
    private ValueCallback<Uri[]> filePathsCallback;
    private String mediaType;
    private CompositeDisposable disposables;
    private BaseAndroidJsBridge jsBridge;
    private BaseAndroidJsBridgeV2 jsBridgeV2;
    private CompletionHandler callbackHandler2;
    private boolean backEventEnabled;
    private boolean transparentStatusBar;
    private CompletionHandler authHandler;
    private ValueCallback<Uri> filePathCallback;
    private Uri cameraImageUri;
    private Map<String, String> extraHeaders;
    private LeaseBrowseModel leaseModel;

    /**
     * Shows the loading state first. If resolving the file or starting compression throws, the
     * catch clears it again. Later failures are reported through showErrorMsg instead.
     */
    private void uploadImage(Uri imageUri) {
        if (PatchProxy.proxy(new Object[]{imageUri}, this, changeQuickRedirect, false, 10009, new Class[]{Uri.class}, Void.TYPE).isSupported)
            return;
        try {
            showLoading2();
            Logger2.debug(className, "==uploadImage==");
            // If no file can be resolved, getAbsolutePath throws. The catch below then ends the
            // attempt and hides the loading state.
            File file = resolveFilePath(imageUri, context);//从相册拿到图片对应的file文件
            List<String> fileList = new ArrayList<>();
            fileList.add(file.getAbsolutePath());
            LuBanUtils.compress(this, disposables, fileList, new LuBanUtils.LuBanRxResultListener() {
                @Override
                public void onSuccess(@NonNull List<File> fileList) {
                    if (PatchProxy.proxy(new Object[]{fileList}, this, changeQuickRedirect, false, 10084, new Class[]{List.class}, Void.TYPE).isSupported)
                        return;
                    // Only one path goes into compression, so only the first result is uploaded.
                    // An empty result or a missing file ends the attempt without any message.
                    if (BeanUtils.isEmpty(fileList)) return;
                    File file = fileList.get(0);
                    if (file == null || !file.exists()) return;
                    uploadFile(file);
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 10085, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                        return;
                    showErrorMsg("上传失败");
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading2();
        }
    }

    /**
     * Uploads a single file and returns each resulting URL to the page through cameraCallback.
     */
    private void uploadFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10010, new Class[]{File.class}, Void.TYPE).isSupported)
            return;
        String pathName = file.getPath();
        Logger2.debug(className, "isImageFile : " + FileUtil.isImageFile(pathName));
        // The upload type is "1" for files FileUtil recognises as images and "2" for anything
        // else, such as video.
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
                showErrorMsg("上传失败");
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
                    showErrorMsg("上传失败");
                    return;
                }
                List<JsFileUploadInfo.DataBean> list = jsFileUploadInfo.getList();
                if (BeanUtils.isEmpty(list)) {
                    Logger2.error(className, " there is a bug from Upload-Image~");
                    showErrorMsg("上传失败");
                    return;
                }
                // Each list entry is handled on its own. A response with several URLs calls
                // cameraCallback once per URL. Each entry that is empty, or arrives when no
                // callback is set, shows its own failure message.
                for (JsFileUploadInfo.DataBean item : list) {
                    if (item == null) continue;
                    String imageUrl = item.getUrl();
                    if (!TextUtils.isEmpty(imageUrl) && cameraCallback != null) {
                        Logger2.debug(className, "==complete imageUrl==" + imageUrl);
                        cameraCallback.complete(imageUrl);
                    } else {
                        showErrorMsg("上传失败");
                    }
                }
            }
        });
    }

    /**
     * Fetches an access token for the app id currently held in gameAppInfo and hands the data, as
     * JSON, to the page's pending handler.
     */
    private void requestAccessToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10033, new Class[0], Void.TYPE).isSupported)
            return;
        // Without an app id there is nothing to request. The page's handler is then never
        // answered.
        if (gameAppInfo == null || TextUtils.isEmpty(gameAppInfo.getApp_id())) {
            return;
        }
        isRequestInProgress(loadingRequestId);
        HttpServicesFactory.getInstance().getService(GameServices.class).getAccessToken(new ParamsMap().putParams(new String[]{"token", "user_id", "app_id"},
                new Object[]{getUserToken(), getUserId_2(), gameAppInfo.getApp_id()}))
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new ProgressObserver<RespInfo>(context, -4095) {
                    @Override
                    public void onResponseSuccess(RespInfo respInfo, int requestId) {
                        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10090, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        AccessTokenInfoBean baseResponse = (AccessTokenInfoBean) handleRespInfo(respInfo);
                        // The token is delivered only if there is both data and a handler waiting.
                        // Otherwise a success response is dropped silently.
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
                        handleRespError(respInfo, "获取code失败");
                    }

                    @Override
                    public void onNoDataResponse(RespInfo respInfo, int requestId) {
                        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10092, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        handleNoDataResponse(respInfo);
                    }

                    @Override
                    public void onFinish(int requestId) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10093, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        super.onFinish(requestId);
                        // The app info is cleared whatever the outcome. Each token request
                        // therefore needs fresh app info from the page before it can run again.
                        gameAppInfo = null;
                    }

                    @Override
                    public void onCancelled(int i) {
                    }
                }.setShowProgress(false));
    }

    private void handleQrCodeResult(int resultCode, @Nullable Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), intent}, this, changeQuickRedirect, false, 10004, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        // A cancelled scan or a missing intent leaves callbackHandler2 unanswered. If the
        // "express_no" extra is absent, the JSON is built from a null result.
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
     * A photo just taken with the camera takes priority over whatever the chooser returned. When
     * there is no camera image, the intent must not be null.
     */
    private void handleFileChooserResult2(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 10017, new Class[]{Intent.class}, Void.TYPE).isSupported)
            return;
        if (cameraImageUri != null) {
            filePathCallback.onReceiveValue(cameraImageUri);
        } else {
            filePathCallback.onReceiveValue(intent.getData());
        }
        // Both fields are cleared so the WebView callback fires only once and the next chooser
        // starts clean.
        filePathCallback = null;
        cameraImageUri = null;
    }

    /**
     * Looks up the file path behind a content URI through its MediaStore data column. It returns
     * null for a null URI, a failed query, or an empty path.
     */
    private File getRealPathFile(Uri photoUri, Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{photoUri, context}, this, changeQuickRedirect, false, 10012, new Class[]{Uri.class, Context.class}, File.class);
        if (proxyResult.isSupported) return (File) proxyResult.result;
        if (photoUri == null) return null;
        File file = null;
        String[] filePathColumns = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(photoUri, filePathColumns, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
            String imagePath = cursor.getString(columnIndex);
            cursor.close();
            if (!TextUtils.isEmpty(imagePath)) {
                file = new File(imagePath);
            }
        }
        return file;
    }

    /**
     * Answers the multi-file chooser only when a camera image exists. Otherwise filePathsCallback
     * and cameraImageUri are left as they are.
     */
    private void handleFileChooserUris() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10014, new Class[0], Void.TYPE).isSupported)
            return;
        if (cameraImageUri != null) {
            Uri[] results = {cameraImageUri};
            filePathsCallback.onReceiveValue(results);
            filePathsCallback = null;
            cameraImageUri = null;
        }
    }

    private void loadCurrentUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9969, new Class[0], Void.TYPE).isSupported)
            return;
        // The Referer header is set to the page URL before loading, so the request carries it.
        extraHeaders.put("Referer", pageUrl);
        Object that = this;
        // This activity is not a View, so the plain loadUrl branch is the one taken here.
        if (!(that instanceof View)) {
            loadUrl(pageUrl);
        } else {
            NBSWebLoadInstrument.loadUrl((View) that, pageUrl);
        }
        // jsBridge may be absent. jsBridgeV2 is expected to exist whenever a URL is loaded.
        if (jsBridge != null) {
            jsBridge.updateCurrentUrl(pageUrl);
        }
        jsBridgeV2.updateCurrentUrl(pageUrl);
        Logger2.debug(className, "load mUrl " + pageUrl);
    }

    /**
     * Closes the single-file chooser. A camera image that was already captured is still delivered;
     * otherwise null tells the WebView that nothing was chosen.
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
     * Back handling comes in three steps. When the page has registered a back event, the page
     * decides. Otherwise the WebView history is walked back. Only when there is no history, and
     * needUpdateEvent is set, is the activity closed.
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
                // Cache-first mode lets the previous page come back from cache instead of being
                // fetched again.
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.goBack();
            } else {
                // With no history and needUpdateEvent false, this only shows loading and the
                // activity stays open.
                showLoading();
                if (needUpdateEvent) {
                    String payUrl = GoPayPreControl.getInstance().getPayUrl();
                    // A pending pay URL is opened once and then cleared, so a later back press
                    // does not open it again.
                    if (!TextUtils.isEmpty(payUrl)) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(payUrl, this);
                        GoPayPreControl.getInstance().setPayUrl("");
                    }
                    finish();
                }

            }
        }
    }

    private void handlePhotoPickerResult(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 10005, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        // On cancel or empty data, fileCompletionHandler is not called.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            // Picked photos are copied into the cache before upload, and the upload works from
            // those copies. Any failure here is only logged, and the page gets no answer.
            List<String> filePaths = SystemPhotoPickerHelper.copyPickedPhotosToCache(context, data);
            BaseBrowserLogicHelper.uploadSelectedMedia(context, filePaths, disposables, fileCompletionHandler, mediaType, videoOrImageInfo);
        } catch (Exception e) {
            Logger2.error(className, "parse system photo picker result failed: " + e.getMessage());
        }
    }

    private void checkCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9997, new Class[0], Void.TYPE).isSupported)
            return;
        String[] needPermissionArr;
        // When enableFlagF is set, recording audio is also required, so camera use is allowed only
        // if every listed permission is granted.
        if (Constants.enableFlagF) {
            needPermissionArr = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        } else {
            needPermissionArr = new String[]{"android.permission.CAMERA"};
        }
        if (PermissionCheckUtils.areAllGranted(ZZPrivacy.permission().checkPermissions(this, "evaluate", needPermissionArr))) {
            openCamera();
        } else {
            // The permissions requested here match the set checked above, so one grant is enough
            // to pass the next check.
            RequestParams params = RequestParams.create()
                    .setUsageScene(ZLJPermissionConfig.Scenes.evaluateScene)
                    .addPermission(new PermissionBasic("android.permission.CAMERA", "我们需要您的同意，以便您能正常使用评论功能"));
            if (Constants.enableFlagF) {
                params.addPermission(new PermissionBasic("android.permission.RECORD_AUDIO", "我们需要您的同意，以便您能正常使用评论功能"));
            }
            // The grant result goes to onRefreshFlagChanged. It does not open the camera directly.
            ZZPrivacy.permission().requestPermission(this, params, b -> onRefreshFlagChanged(b));
        }
    }

    /**
     * Asks the server for the order status of this product and SKU, then passes it to the page
     * through jsBridge using the page-supplied status callback.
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
        // Any earlier check still in flight under the same request id is cancelled. Only the
        // latest response reaches the page.
        if (RequestMgr.getInstance().contains(65593)) {
            RequestMgr.getInstance().cancel(65593);
        }
        ProgressObserver progressObserver = new ProgressObserver<HuaCeCheckOrderBean>(BaseApplication.getInstance(), 65593) {
            @Override
            public void onResponseSuccess(RespInfo respInfo, int requestId) {
                if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10128, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                HuaCeCheckOrderBean result = (HuaCeCheckOrderBean) handleRespInfo(respInfo);
                if (result == null || result.getData() == null) {
                    showErrorMsg("获取订单信息失败");
                    return;
                }
                jsBridge.orderStatusRespond(result.getData().getOrder_status(), jsCommodityBean.getStatusCB());
            }

            @Override
            public void onResponseError(RespInfo respInfo, int requestId) {
                if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10129, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                showErrorMsg("获取订单信息失败");
            }
        };
        // The check runs without a progress dialog. Failures show only a short error message.
        progressObserver.setShowDialog(false);
        observable.subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressObserver);
    }

    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9999, new Class[0], Void.TYPE).isSupported)
            return;
        Intent intent = new Intent();
        intent.setClass(context, CameraActivity.class);
        // Request code 6 identifies the camera result in onActivityResult.
        startActivityForResult(intent, 6);
    }

    private void pickContact(CompletionHandler completionHandler) {
        if (PatchProxy.proxy(new Object[]{completionHandler}, this, changeQuickRedirect, false, 9991, new Class[]{CompletionHandler.class}, Void.TYPE).isSupported)
            return;
        // The picker opens right away if READ_CONTACTS is granted. Otherwise permission is
        // requested under code -20, and the picker does not open from this call.
        if (hasPermissions(Manifest.permission.READ_CONTACTS)) {
            IntentUtils.openContactPicker(this, 136);
        } else {
            requestPermissionsLegacy(-20, Manifest.permission.READ_CONTACTS);
        }
    }
}
