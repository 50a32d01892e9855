package com.ralbenor.hdphone.mvp.view.browser.base;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.WebViewCookieHelper;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.IJSProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJWebProtocolActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.LifeCycleJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.ZLJWebEventActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.lease.web.LeaseBrowseModel;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.components.module_repair.RepairDoorTimeSelectedData;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeOrderPayResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleAttrMapInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;

import java.io.File;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@PageInfo(id = 10049, name = "浏览器")
@NBSInstrumented
@Route(path = "/common/web/browser")
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T>
        implements IJsCallback, ShotWebViewPageUrlCallBack {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CompletionHandler addReceivedMoneyCallback;
    private CompletionHandler activityResultHandler;
    private CompletionHandler recycleAttrCallback;
    private CompletionHandler receivedMoneyResultCallback;
    private CompletionHandler userInfoCallback;
    private CompletionHandler couponCallback;
    private CompletionHandler notifyResultCallback;
    private CompletionHandler doorTimeCallback;
    private CompletionHandler accessTokenHandler;
    private CompletionHandler authInfoCallback;
    private CompletionHandler chooseSkuCallback;
    private CompletionHandler checkResultHandler;
    private CompletionHandler addressCallback;
    private CompletionHandler authHandler;
    private CompletionHandler exchangeCallback;
    private CompletionHandler exchangePayHandler2;
    protected ZLJWebView webView;
    private View contentView;

    /**
     * h5文件上传
     */
    private ValueCallback<Uri> filePathCallback;

    private ValueCallback<Uri[]> filePathsCallback;
    /**
     * 为 true 时跳过下一次 onResume 的 onPageShow 通知
     */
    private boolean isInteractive;
    private LeaseBrowseModel leaseModel;
    private ImageView jsEventTagView;
    private BaseAndroidJsBridge jsBridge;
    private BaseAndroidJsBridgeV2 jsBridgeV2;
    private String finishAnimationType;

    @Override
    public void onReceivedEvent(RxBusEvent messageEvent) {
        // A patch proxy may take over this method; when it reports isSupported, the rest of the
        // handler is skipped.
        if (PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 9974, new Class[]{RxBusEvent.class}, void.class).isSupported) {
            return;
        }
        super.onReceivedEvent(messageEvent);
        Log.i(className, "onReceivedEvent event:" + Integer.toHexString(messageEvent.code));
        // The lease model sees every event before the switch, whatever the code is.
        if (leaseModel != null) {
            leaseModel.onReceivedEvent(messageEvent);
        }
        switch (messageEvent.code) {
            case 1:
                webView.getSettings().setCacheMode(-1); // LOAD_DEFAULT
                break;
            case 2:
                webView.getSettings().setCacheMode(1); // LOAD_CACHE_ELSE_NETWORK
                break;
            case 8193: {
                Logger2.debug(className, "接收到登录信息");
                // Cookies are synced before the page is told about the login, so the page's
                // requests already carry the new session.
                WebViewCookieHelper.syncCookie();
                if (jsBridge != null) {
                    jsBridge.login(webView);
                }
                // The user-info callback answers only once; it is cleared after the reply so a
                // later login event does not answer it again.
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
                // Only the activity whose instanceId matches the invoker reloads, so other open
                // browser pages stay untouched.
                String invoker = (String) messageEvent.data;
                Logger2.debug(className, "支付成功了，刷新数据 mInvoker = " + instanceId
                        + " ,invoker = " + invoker);
                if (TextUtils.equals(invoker, this.instanceId))
                    webView.reload();
                break;
            }
            case 20496: {  //开启通知弹窗提醒
                // The notification dialog is shown at most once: the stored flag is cleared before
                // navigating.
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
                // Both address event codes send the chosen address to the same JS callback, and
                // only when the data really is an address bean.
                if (addressCallback != null && messageEvent.data instanceof UserAddressDataBean) {
                    UserAddressDataBean item = (UserAddressDataBean) messageEvent.data;
                    BaseBrowserLogicHelper.onChooseAddressForEvent(item, addressCallback);
                }
                break;
            }
            case 65538: {
                if (messageEvent.data instanceof UserAddressDataBean) {
                    UserAddressDataBean item = (UserAddressDataBean) messageEvent.data;
                    // The address bean is serialised to JSON and passed to the accessTokenHandler
                    // callback.
                    String accessToken = JsonUtils.toJson(item);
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
                    // Non-null data counts as success ("1"), null as failure ("0"); both
                    // received-money callbacks get the same answer.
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
                if (messageEvent.data != null && messageEvent.extra != null) {
                    String status = messageEvent.data.toString();
                    String result = messageEvent.extra.toString();
                    // A status that cannot be parsed becomes -2 before it is forwarded.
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
                        // Missing extra data becomes an empty string, so the JSON always holds
                        // both fields.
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
                // Only the top browser activity reacts, so several open browser pages do not each
                // show a toast.
                if (!ActivityUtils.isTopActivity(getClass().getName())) {
                    return;
                }
                // WeChat auth replies also come on this code; only share results get a toast.
                if (!(messageEvent.extra instanceof SendAuth.Resp)) {
                    // Any non-zero data value means the share failed.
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
                if (exchangeCallback != null) {
                    Logger2.debug(className, "收到支付失败事件");
                    JsExchangeOrderPayResultInfo info = new JsExchangeOrderPayResultInfo();
                    info.setResult("fail");
                    // Here data is expected to hold the failure message and must not be null when
                    // the callback is set.
                    info.setMsg(messageEvent.data.toString());
                    exchangeCallback.complete(info.toString());
                }
                break;
            }
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // When a patch handles this method, the resume instrumentation must still be closed before
        // returning.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9980, new Class[0], void.class).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        webView.onResume();
        Logger2.debug(className, "onResume: ");
        // isInteractive suppresses exactly one onPageShow dispatch and is then cleared, so the
        // next resume notifies the page again.
        if (!isInteractive) {
            // The page is told it became visible through the lifecycle JS event handler looked up
            // by name.
            LifeCycleJsEventHandler jsEventByName = (LifeCycleJsEventHandler) ZLJWebEventActionHandlerProvider.getInstance().getHandlerByName("LifeCycleJsEventHandler");
            jsEventByName.dispatchEvent(this, webView, "onPageShow");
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

    public void loadTaggedUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10031, new Class[0], void.class).isSupported) {
            return;
        }
        // A String tag holds a pending URL to run through the protocol handlers; without one,
        // sharing starts instead.
        if (jsEventTagView.getTag(R.id.tag_js_event) instanceof String) {
            String url = (String) jsEventTagView.getTag(R.id.tag_js_event);
            IJSProtocolActionHandler urlHandler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(url);
            if (urlHandler != null) {
                // The URL is loaded in the page only when its handler does not take the action
                // itself and it is an http(s) URL.
                if (!urlHandler.handleProtocolAction(BaseBrowserActivity.this, webView, url)) {
                    if (url.startsWith("http")) {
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

    @Override
    public void onHandlerMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9976, new Class[]{Message.class}, void.class).isSupported) {
            return;
        }
        super.onHandlerMessage(message);
        // Message 301 carries an auth result: arg1 is the error code and obj is the data JSON. 0
        // passes the data to JS, -2 means the user cancelled, and any other code is ignored.
        if (message.what == 301) {
            int errorCode = message.arg1;
            // obj is read before the switch, so a null obj fails even for error codes that are
            // otherwise ignored.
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

    public File resolveFilePath(Uri contentUri, Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contentUri, context}, this, changeQuickRedirect, false, 10011, new Class[]{Uri.class, Context.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        } else if (contentUri != null && contentUri.getScheme() != null) {
            File file = null;
            String scheme = contentUri.getScheme();
            byte fileType = -1;
            // The cases are hash codes of the scheme string; equals() still guards each one, so a
            // hash collision with another scheme leaves fileType at -1 and the method returns
            // null.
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

            // Only "file" and "content" schemes resolve to a File; any other scheme, a null Uri or
            // a null scheme yields null.
            switch (fileType) {
                case 0:
                    // A file Uri already carries a filesystem path, so it is used directly.
                    file = new File(contentUri.getPath());
                    break;
                case 1:
                    // A content Uri has no direct path, so the real file is resolved through the
                    // content provider.
                    file = this.getRealPathFile(contentUri, context);
            }
            return file;
        } else {
            return null;
        }
    }

    public void openFileChooser2(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback, boolean gallery, List<String> acceptTypes) {
        if (PatchProxy.proxy(new Object[]{uploadMsg, filePathCallback, new Byte((byte) (gallery ? 1 : 0)), acceptTypes}, this, changeQuickRedirect, false, 10023, new Class[]{ValueCallback.class, ValueCallback.class, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any pending single-file callback is answered with null before being replaced, so the
        // page that asked earlier is told the pick was cancelled instead of waiting forever.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }

        this.filePathCallback = uploadMsg;

        // The multi-file callback is handled the same way: answer the old one with null, then keep
        // the new one.
        if (this.filePathsCallback != null) {
            this.filePathsCallback.onReceiveValue(null);
        }
        this.filePathsCallback = filePathCallback;
        // Every accept type runs its own branch, so a list with several entries can start more
        // than one picker or permission request in a row.
        for (String item : acceptTypes) {
            if (!TextUtils.isEmpty(item)) {
                // The album checks run before the plain "image" and "video" checks, because a
                // plain contains("image") or contains("video") test would also catch those names.
                if (item.toLowerCase().contains("photoalbum")) {
                    // Each picker starts only when its permissions are already granted; otherwise
                    // the negative request code tells the permission result which picker to start
                    // afterwards.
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
                    // An "audio" accept type asks for the same permissions as video and opens the
                    // video camera.
                    if (hasPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                        openVideoCamera();
                    else
                        requestPermissionsLegacy(-6, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    openFileChooser3(gallery);
                }
            } else {
                // An empty accept type falls back to the generic file chooser, the same as an
                // unrecognised type.
                openFileChooser3(gallery);
            }
        }
    }

}
