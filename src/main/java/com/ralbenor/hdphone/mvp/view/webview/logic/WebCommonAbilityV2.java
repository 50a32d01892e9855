/*
 * Exposes native abilities to web pages in the container: each method marked @AbilityMethodForJs
 * reads a typed JsReq, does native work such as showing a toast, opening address pages, querying
 * the risk service, switching browse mode or launching a merchant transfer, and answers through
 * JsReq.complete. Several abilities complete later, from an RxBus subscription that waits for a
 * result event and then unregisters itself. The merchant transfer keeps its pending state in four
 * fields (request, transaction, bus owner, fallback runnable), which are set together and cleared
 * together. Lifecycle callbacks from the container arm a delayed fallback on resume and tear the
 * state down on destroy.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.bean.WxSubscribeBean;
import com.ralbenor.hdphone.browsemode.impl.BrowseModeImpl;
import com.ralbenor.hdphone.browsemode.impl.NormalModeImpl;
import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;
import com.ralbenor.hdphone.imformationcenter.utils.InformationCenterDispatchUtils;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequestV5;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.model.customer.CustomerServicesTrackHelper;
import com.ralbenor.hdphone.mvp.model.home.BrowseModeLogHttp;
import com.ralbenor.hdphone.mvp.presenter.home.HomePrivacyPresenter;
import com.ralbenor.hdphone.mvp.view.home.dialog.BaseAbstractPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;
import com.ralbenor.hdphone.mvp.view.home.factory.PrivacyDialogFactory;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;
import com.ralbenor.hdphone.mvp.view.webview.compat.NativePayParam;
import com.ralbenor.hdphone.mvp.view.webview.compat.ZLJCompatBridge;
import com.ralbenor.hdphone.mvp.view.webview.compat.ZljJsPlaceHolder;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.AddressDataBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.CancelPrivacyBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.ImageIndexBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.JumpPayDataBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.PrivacyDialogParam;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.ToastBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.TouchingReqBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.TuringSdkBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.WeChatFollowBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.WechatMerchantTransferBean;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.hdphone.utils.TuringUtils;
import com.ralbenor.hdphone.wxapi.WechatMerchantTransferManager;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.entry.WxSubscribeMsg;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.library.wechat.WechatMerchantTransferContract;
import com.ralbenor.platformsdk.logic.core.browser.UnionPayResultMapper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.LegoTrackParamHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ThreadUtils;
import com.ralbenor.platformsdk.util.UrlJumpUtils;
import com.ralbenor.platformsdk.util.UrlParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.turingfd.sdk.tianyu.RiskDetectResp;
import com.tencent.turingfd.sdk.tianyu.TuringRiskService;
import com.ralsavex.module.webview.container.buz.bridge.AbilityActivityRequestCode;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs;
import com.ralsavex.module.webview.container.buz.bridge.IOnActivityResult;
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs;
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer;
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registered as a group of web-callable abilities; it also gets activity results and container
 * lifecycle callbacks through the two interfaces it implements.
 */
@AbilityGroupForWeb
public class WebCommonAbilityV2 extends AbilityForJs
    implements IOnActivityResult,
    IWebContainerLifecycle {
    /**
     * Most methods begin with PatchProxy.proxy on this field and a fixed method index; when a
     * patch reports isSupported, the method returns at once and the body below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "WebCommonAbilityV2";
    public static final String MESSAGE_SUCCESS = "success";
    public static final String MESSAGE_FAILED = "failed";
    /**
     * Delay, in milliseconds, between onResume seeing an expired transaction and the fallback
     * runnable reporting it as interrupted.
     */
    private static final long MERCHANT_TRANSFER_FOREGROUND_GRACE_MILLIS = 1000L;
    @AbilityActivityRequestCode
    private int REQ_CODE_TAKE_PHOTO;
    /**
     * Static, so it is shared by every instance: once an init succeeds, later initDeviceTokenSdk
     * calls skip the SDK unless they force it.
     */
    public static boolean IS_FIRST_TURING_SDK_INIT = false;
    /**
     * Bound to the main looper, so the fallback runnable always runs on the UI thread, the same
     * thread as the lifecycle callbacks that post and cancel it.
     */
    private final Handler merchantTransferHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted from onResume; it closes the current transfer as interrupted only if the manager
     * still lets this ability consume the transaction, so a result that already arrived over RxBus
     * is not reported twice.
     */
    private final Runnable merchantTransferForegroundFallback = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 19280, new Class[0],
                    Void.TYPE).isSupported) {
                return;
            }
            // Read into a local because finishMerchantTransfer clears the field.
            String transaction = merchantTransferTransaction;
            if (transaction != null && WechatMerchantTransferManager.consumeTransaction(transaction)) {
                finishMerchantTransfer(transaction, WechatMerchantTransferContract.interruptedResultMap());
            }
        }
    };
    /**
     * A private owner object for the transfer's RxBus subscription, kept apart from the
     * subscriptions registered under this ability, so that finishing a transfer unregisters only
     * this one.
     */
    private Object merchantTransferRxOwner;
    private String merchantTransferTransaction;
    private JsReq<WechatMerchantTransferBean> merchantTransferRequest;

    /**
     * Resets all transfer state together; merchantTransferTransaction being null is what makes a
     * later finishMerchantTransfer call for the same transaction return early.
     */
    private void clearMerchantTransferState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 19261, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Cancels any pending fallback so it cannot fire after the state it reads is gone.
        merchantTransferHandler.removeCallbacks(merchantTransferForegroundFallback);
        merchantTransferRxOwner = null;
        merchantTransferTransaction = null;
        merchantTransferRequest = null;
    }

    /**
     * Always completes with code 0; success or failure is carried inside resultMap, and its
     * "statusText" entry becomes the message, or an empty string when that key is missing.
     */
    private void completeMerchantTransfer(JsReq<WechatMerchantTransferBean> request, Map<String, Object> resultMap) {
        if (PatchProxy.proxy(new Object[]{request, resultMap}, this, changeQuickRedirect,
                false, 19262, new Class[]{JsReq.class, Map.class},
                Void.TYPE).isSupported) {
            return;
        }
        Object message = resultMap.get("statusText");
        request.complete(0, message == null ? "" : message.toString(), resultMap);
    }

    @AbilityMethodForJs
    public void getLegoCommonParam(@NonNull JsReq<InvokeParam> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19267, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Hands the shared tracking public parameters to the page as the response data.
        Map<String, String> publicParams = LegoTrackParamHelper.getPublicParams();
        jsReq.complete(0, "请求成功", publicParams);
    }

    @AbilityMethodForJs
    public void getLegoBackUpParam(@NonNull JsReq<InvokeParam> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19268, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Same shape as getLegoCommonParam, but returns the base parameters instead.
        Map<String, String> trackParams = LegoTrackParamHelper.getBaseParams();
        jsReq.complete(0, "请求成功", trackParams);
    }

    /**
     * 初始化Turing风控sdk
     */
    @AbilityMethodForJs(param = TuringSdkBean.class)
    public void initDeviceTokenSdk(@NonNull JsReq<TuringSdkBean> turingSdkBeanJsReq) {
        if (PatchProxy.proxy(new Object[]{turingSdkBeanJsReq}, this, changeQuickRedirect,
                false, 19269, new Class[]{JsReq.class},
                Void.TYPE).isSupported) {
            return;
        }
        String channelId = turingSdkBeanJsReq.getData().channelId;
        String isParamOpen = turingSdkBeanJsReq.getData().isParamOpen;
        String isForceInit = turingSdkBeanJsReq.getData().isForceInit;
        // Skips the SDK and reports success when an earlier init has already succeeded, unless
        // isForceInit is exactly "1"; a failed init leaves the flag false, so the next call tries
        // again.
        if (IS_FIRST_TURING_SDK_INIT && !TextUtils.equals(isForceInit, "1")) {
            turingSdkBeanJsReq.complete(0, "success");
            return;
        }
        // Error code 0 is the only success; any other value completes with -1 and "failed".
        int errorCode = TuringUtils.initTuringSdk(channelId, isParamOpen);
        if (errorCode == 0) {
            IS_FIRST_TURING_SDK_INIT = true;
            turingSdkBeanJsReq.complete(0, "success");
            Logger2.log("TuringSdk", "SUCCESS");
        } else {
            turingSdkBeanJsReq.complete(-1, "failed");
            Logger2.log("TuringSdk", "FAILED");
        }
    }

    /**
     * 获取设备token
     */
    @AbilityMethodForJs
    public void getDeviceToken(@NonNull JsReq<InvokeParam> request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect,
                false, 19270, new Class[]{JsReq.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The risk query runs off the UI thread; reqRiskDetectV2 itself switches back to the UI
        // thread to complete the request, so onSuccess has nothing to do.
        ThreadUtils.execute(new ThreadUtils.SimpleTask<Object>() {
                          @androidx.annotation.Nullable
                          @Override
                          public Object doInBackground() {
                              PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                                      false, 19295, new Class[0],
                                      Object.class);
                              if (proxyResult.isSupported) {
                                  return proxyResult.result;
                              }
                              // Passing true allows exactly one retry inside reqRiskDetectV2.
                              reqRiskDetectV2(request, true);
                              return null;
                          }

                          @Override
                          public void onSuccess(@androidx.annotation.Nullable Object result) {
                          }
                      }
        );
    }

    @AbilityMethodForJs(param = JumpPayDataBean.class)
    public void jumpPay(@NonNull JsReq<JumpPayDataBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect,
                false, 19249, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        dealUrl(data);
    }

    /**
     * Completes with 0 right after handing the URLs over, without waiting for any page to open or
     * any payment to finish.
     */
    private void dealUrl(JsReq<JumpPayDataBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect,
                false, 19250, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        String finalUrl = data.getData().redirectUrl;
        String payUrl = data.getData().backUrl;
        // redirectUrl goes to the activity URL interceptor, while backUrl is stored in the
        // GoPayPreControl singleton for the payment flow to read later.
        ActivityUrlInterceptUtils.interceptActivityUrl(finalUrl, getHostActivity());
        GoPayPreControl.getInstance().setPayUrl(payUrl);
        data.complete(0);
    }

    @AbilityMethodForJs(param = AddressDataBean.class)
    public void chooseAddAddress(@NonNull JsReq<AddressDataBean> addressDataBeanJsReq) {
        if (PatchProxy.proxy(new Object[]{addressDataBeanJsReq}, this, changeQuickRedirect,
                false, 19251, new Class[]{JsReq.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The listener is registered before the address page is started, so the result event
        // cannot arrive before anyone is subscribed.
        registerAddressListener(addressDataBeanJsReq);
        UserAddressHelper.addAddress(getHostActivity(), "", false);
    }

    @AbilityMethodForJs(param = AddressDataBean.class)
    public void chooseEditAddress(@NonNull JsReq<AddressDataBean> addressDataBeanJsReq) {
        if (PatchProxy.proxy(new Object[]{addressDataBeanJsReq}, this, changeQuickRedirect,
                false, 19256, new Class[]{JsReq.class},
                Void.TYPE).isSupported) {
            return;
        }
        registerAddressListener(addressDataBeanJsReq);
        // Prefills the edit page with the address the page sent, converted by toUserAddressBean.
        UserAddressHelper.editAddressWithStyle(
                getHostActivity(), addressDataBeanJsReq.getData().toUserAddressBean(),
                "", 0);
    }

    /**
     * Shared by the add and edit abilities: it waits for one of three RxBus codes, returns the
     * event data to the page as JSON, then unregisters.
     */
    private void registerAddressListener(JsReq<AddressDataBean> addressDataBeanJsReq) {
        if (PatchProxy.proxy(new Object[]{addressDataBeanJsReq}, this, changeQuickRedirect,
                false, 19257, new Class[]{JsReq.class},
                Void.TYPE).isSupported) {
            return;
        }
        RxBus.subscribe2(this, RxBusEvent.class, new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent rxBusEvent) {
                if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect,
                        false, 19288, new Class[]{RxBusEvent.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                switch (rxBusEvent.code) {
                    case 65537:
                    case 65538:
                    case 65540:

                        ParamsMap paramsMap = new ParamsMap(2);
                        // The event data is serialized to JSON under the "data" key and is left
                        // out when it is null.
                        paramsMap.putParamsWithNotNull("data", JsonUtils.toJson(rxBusEvent.data));
                        addressDataBeanJsReq.complete(0, "调用成功", paramsMap);
                        // Unregisters by this ability as owner, the same owner that the
                        // wechat-follow and slide-image listeners use.
                        RxBus.unregister(WebCommonAbilityV2.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @AbilityMethodForJs(param = ToastBean.class)
    public void invokeToast(@NonNull JsReq<ToastBean> toastBeanJsReq) {
        if (PatchProxy.proxy(new Object[]{toastBeanJsReq}, this, changeQuickRedirect,
                false, 19272, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        ToastBean toastBean = toastBeanJsReq.getData();
        int durationInt = StringUtils.parseInt(toastBean.duration);
        // An empty style becomes "-10086", which matches no case below and so falls through to
        // Style.DEFAULT.
        String style = TextUtils.isEmpty(toastBean.style) ? "-10086" : toastBean.style;
        String msg = toastBean.msg;
        // Clamps the duration to the range 1..30000 ms, using 2000 when it is not positive; for
        // example "0" gives 2000, "5000" stays 5000 and "45000" gives 30000.
        durationInt = durationInt <= 0 ? 2000 : (durationInt > 30000 ? 30000 : durationInt);

        Style croutonStyle = Style.SUCCESS;
        // Maps "1", "2" and "3" to success, warning and alert; any other value, including the
        // fallback above, gets the default style.
        switch (style) {
            case "1":
                croutonStyle = Style.SUCCESS;
                break;
            case "2":
                croutonStyle = Style.WARNING;
                break;

            case "3":
                croutonStyle = Style.ALERT;
                break;
            default:
                croutonStyle = Style.DEFAULT;
                break;
        }

        boolean useSystemDowngrade = TextUtils.equals(toastBean.useSystemToastForDowngrade, "1");
        // Pages whose URL counts as a web-view URL use show(), all others use display(); both use
        // the same text, style, duration and system-toast downgrade flag.
        if (UrlParseUtils.isWebViewUrl(getUrl())) {
            Crouton.makeTextWithDuration(msg, croutonStyle, durationInt)
                    .setTextForSystemToastForDowngrade(useSystemDowngrade)
                    .show();
        } else {
            Crouton.makeTextWithDuration(msg, croutonStyle, durationInt)
                    .setTextForSystemToastForDowngrade(useSystemDowngrade)
                    .display();
        }

        toastBeanJsReq.complete();
    }

    @AbilityMethodForJs(param = NativePayParam.class)
    public void nativePay(@NonNull JsReq<NativePayParam> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19248, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // The compat bridge can only be reached when the container is a WebContainerLayout; for
        // any other container the lookup yields null.
        IJsContainer container = getJsContainer();
        ZLJCompatBridge bridge = container instanceof WebContainerLayout
                        ? ((WebContainerLayout) container).getWebBridge(ZLJCompatBridge.class)
                : null;
        ZljJsPlaceHolder placeHolder = bridge == null ? null : bridge.getController(ZljJsPlaceHolder.class);
        // Without a placeholder the request still gets an answer: a failure status produced by
        // mapping "invoke_failed".
        if (placeHolder != null) {
            placeHolder.nativePay(jsReq);
        } else {
            ZljJsPlaceHolder.completeNativePay(jsReq,
                    UnionPayResultMapper.mapStatus("invoke_failed").toString());
        }
    }

    //分发到消息中心处理
    @AbilityMethodForJs(param = TouchingReqBean.class)
    public void nativeTouching(@NonNull JsReq<TouchingReqBean> touchReqBean) {
        if (PatchProxy.proxy(new Object[]{touchReqBean}, this, changeQuickRedirect,
                false, 19266, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Wraps the page's type and its data, serialized to JSON, into an InformationTypeBean for
        // the information-center dispatcher; any exception is logged and not rethrown.
        try {
            InformationTypeBean typeBean = new InformationTypeBean();
            typeBean.setType(touchReqBean.getData().getType());
            typeBean.setData(JsonUtils.toJson(touchReqBean.getData().getData()));
            InformationCenterDispatchUtils.dispatch(getHostActivity(), typeBean);
        } catch (Exception e) {
            Logger2.log(TAG, e.getMessage());
        }
    }

    //判断是否无记录模式
    @AbilityMethodForJs(param = InvokeParam.class)
    public void isBrowseMode(@NonNull JsReq<InvokeParam> invokeParamJsReq) {
        if (PatchProxy.proxy(new Object[]{invokeParamJsReq}, this, changeQuickRedirect,
                false, 19244, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Logger2.log(TAG, "isBrowseMode go");
        PrivacyDialogParam param = new PrivacyDialogParam();
        param.setCode("1");
        PrivacyDialogParam.DataBean dataBean = new PrivacyDialogParam.DataBean();
        // "1" when browse mode is active, otherwise "0".
        dataBean.setZlj_browse_mode(BrowseModeEntrance.getInstance().isBrowseMode2() ? "1" : "0");
        param.setData(dataBean);
        // The whole PrivacyDialogParam JSON is passed as the message argument of complete, not as
        // the data map.
        invokeParamJsReq.complete(0, JsonUtils.toJson(param));
    }

    //取消隐私协议
    @AbilityMethodForJs(param = CancelPrivacyBean.class)
    public void cancelPrivacyAgreement(@NonNull JsReq<CancelPrivacyBean> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19245, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Logger2.log(TAG, "cancelPrivacyAgreement go");
        PrivacyDialogParam param = new PrivacyDialogParam();
        param.setCode("1");
        PrivacyDialogParam.DataBean dataBean = new PrivacyDialogParam.DataBean();
        dataBean.setSucess("1");
        param.setData(dataBean);
        // The page gets its success answer before the clear-and-switch below runs, and it gets it
        // even when clickType is not "1".
        jsReq.complete(0, JsonUtils.toJson(param));//回调
        // Only clickType "1" clears the stored privacy key and the device UUID, logs the
        // cancellation and switches into browse mode.
        if (TextUtils.equals(jsReq.getData().clickType, "1")) {
            PreferenceUtil.putStringCommit(BaseApplication.getInstance(),
                    "privacyKey", null);
            MMKVUtil.putString("key_device_uuid", "");
            HomePrivacyPresenter.uploadProtocolLog("cancel");
            BrowseModeLogHttp.reportClick(EnumPrivacyDialog.DIALOG_2, "同意");
            // The anonymous mode reports itself as always active.
            BrowseModeEntrance.getInstance().switchMode(new BrowseModeImpl() {
                @Override
                public boolean isBrowseModeActive() {
                    return true;
                }
            });
        }
    }

    //展示隐私协议弹框
    @AbilityMethodForJs(param = InvokeParam.class)
    public void showPrivacyAgreementPopView(@NonNull JsReq<InvokeParam> invokeParamJsReq) {
        if (PatchProxy.proxy(new Object[]{invokeParamJsReq}, this, changeQuickRedirect,
                false, 19246, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Logger2.log(TAG, "showPrivacyAgreementPopView go");
        //弹起弹框
        EnumPrivacyDialog type = EnumPrivacyDialog.DIALOG_1;
        // Always shows the DIALOG_1 variant; the same type is passed to the listener so that click
        // reports name the dialog that was shown.
        IPrivacyDialogFactory dialogFactory = PrivacyDialogFactory.getInstance().createDialog(type,
                getHostActivity());
        dialogFactory.setOnPrivacyListener(getBrowseModeListener(invokeParamJsReq, type));
        dialogFactory.show2();
        BrowseModeLogHttp.reportPopupShow(type);
    }

    /**
     * Builds the listener that answers the page once the user acts on the privacy dialog: protocol
     * links open in the app, confirm switches to normal mode, and cancel switches to browse mode.
     */
    private BaseAbstractPrivacyDialog.OnPrivacyListener getBrowseModeListener(@NonNull
            JsReq<InvokeParam> invokeParamJsReq, EnumPrivacyDialog type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{invokeParamJsReq, type}, this, changeQuickRedirect, false, 19247,
                new Class[]{JsReq.class, EnumPrivacyDialog.class}, BaseAbstractPrivacyDialog.OnPrivacyListener.class);
        return proxyResult.isSupported ? (BaseAbstractPrivacyDialog.OnPrivacyListener) proxyResult.result : new BaseAbstractPrivacyDialog.OnPrivacyListener() {

            @Override
            public void onUserProtocolClick(View view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 19284, new Class[]{View.class,
                            String.class},
                        Void.TYPE).isSupported) {
                    return;
                }

                UrlJumpUtils.openUrl(getHostActivity(), url);
            }

            @Override
            public void onPrivacyProtocolClick(View view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 19283, new Class[]{View.class,
                            String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                UrlJumpUtils.openUrl(getHostActivity(), url);
            }

            @Override
            public void onConfirm(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                        19285, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stores a fixed version string as the last accepted privacy version before
                // logging the agreement.
                MMKVUtil.putString("key_app_last_privacy_version", "ZLJSZ20260820");//同意之后，更新本次同意隐私协议的版本
                HomePrivacyPresenter.uploadProtocolLog("agree");

                //添加日志埋点
                if (view instanceof TextView) {
                    // The pressed button's text is reported only when the view is a TextView; for
                    // other views no click report is sent.
                    BrowseModeLogHttp.reportClick(type, ((TextView) view).getText().toString());
                }

                //切换到正常模式
                BrowseModeEntrance.getInstance().switchMode(new NormalModeImpl());

                //回调给H5
                PrivacyDialogParam param = new PrivacyDialogParam();
                // In onConfirm the mode switch happens before the page is told agree "1".
                param.setCode("1");
                param.setMessage("click confirm");
                PrivacyDialogParam.DataBean dataBean = new PrivacyDialogParam.DataBean();
                dataBean.setAgree("1");
                param.setData(dataBean);
                invokeParamJsReq.complete(0, JsonUtils.toJson(param));

            }

            @Override
            public void onCancel(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                        19282, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //添加日志埋点
                if (view instanceof TextView) {
                    // Cancel reports the click the same way as confirm, then answers agree "0"
                    // before switching into browse mode.
                    BrowseModeLogHttp.reportClick(type, ((TextView) view).getText().toString());
                }

                //不同意隐私政策
                PrivacyDialogParam param = new PrivacyDialogParam();
                param.setCode("1");
                param.setMessage("click cancel");
                PrivacyDialogParam.DataBean dataBean = new PrivacyDialogParam.DataBean();
                dataBean.setAgree("0");
                param.setData(dataBean);
                invokeParamJsReq.complete(0, JsonUtils.toJson(param));
                BrowseModeEntrance.getInstance().switchMode(new BrowseModeImpl() {
                    @Override
                    public boolean isBrowseModeActive() {
                        return true;
                    }
                });
            }

        };
    }

    @AbilityMethodForJs(param = WechatMerchantTransferBean.class)
    public void confirmReceivePayment(@NonNull JsReq<WechatMerchantTransferBean> request)
            throws UnsupportedEncodingException {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect,
                false, 19258, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // A transfer still pending from an earlier call is closed as interrupted first, so its
        // page request gets an answer before a new launch replaces the state.
        interruptMerchantTransferBeforeRetryIfNeeded();
        WechatMerchantTransferBean bean = request.getData();
        WechatMerchantTransferBean.Query query = bean == null ? null : bean.query;
        // A missing bean or query is passed as null app id, merchant id and package info; the
        // manager then decides the immediate result.
        WechatMerchantTransferManager.LaunchResult launchResult = WechatMerchantTransferManager.launchMerchantTransfer(
                getHostActivity(),
                query == null ? null : query.appId,
                query == null ? null : query.mchId,
                query == null ? null : query.packageInfo);
        // Without a transaction there is nothing to wait for, so the request completes at once
        // with the launch's immediate result.
        if (!launchResult.hasTransaction()) {
            completeMerchantTransfer(request, launchResult.getImmediateResult().toMap());
            return;
        }

        // A fresh owner per launch means unregistering this subscription leaves the others
        // registered under this ability in place.
        Object rxOwner = new Object();
        String transaction = launchResult.getTransaction();
        // Any fallback left over from an earlier transfer is cancelled before the new transaction,
        // request and owner are stored.
        merchantTransferHandler.removeCallbacks(merchantTransferForegroundFallback);
        merchantTransferRxOwner = rxOwner;
        merchantTransferTransaction = transaction;
        merchantTransferRequest = request;
        RxBus.subscribe2(rxOwner, RxBusEvent.class, new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect,
                        false, 19290, new Class[]{RxBusEvent.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Accepts only code 204801 whose extra string equals this launch's transaction and
                // whose data is a Map, so results meant for other transfers are ignored.
                if (event.code == 204801
                        && event.extra != null
                        && transaction.equals(event.extra.toString())
                        && event.data instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> resultMap = (Map<String, Object>) event.data;
                    finishMerchantTransfer(transaction, resultMap);
                }
            }
        });
    }

    /**
     * The single path that closes a transfer, whether the result comes from the bus, the fallback
     * runnable or a retry.
     */
    private void finishMerchantTransfer(String transaction, Map<String, Object> resultMap) {
        if (PatchProxy.proxy(new Object[]{transaction, resultMap}, this, changeQuickRedirect,
                false, 19260, new Class[]{String.class, Map.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Ignores stale or repeated results: only the transaction currently stored here is
        // finished, and after the first finish the field is null, so a second call returns here.
        if (transaction == null || !transaction.equals(merchantTransferTransaction)) {
            return;
        }

        // The request and owner are copied out before clearMerchantTransferState nulls the fields,
        // otherwise they would be lost.
        JsReq<WechatMerchantTransferBean> request = merchantTransferRequest;
        Object rxOwner = merchantTransferRxOwner;
        clearMerchantTransferState();
        // The owner is null only when no subscription was made, so unregistering is skipped then.
        if (rxOwner != null) {
            RxBus.unregister(rxOwner);
        }
        if (request != null) {
            completeMerchantTransfer(request, resultMap);
        }
    }

    /**
     * Closes a transfer that the manager still reports as pending, before a new launch.
     */
    private void interruptMerchantTransferBeforeRetryIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 19259, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // An empty or null pending transaction means there is nothing to interrupt.
        String previousTransaction = WechatMerchantTransferManager.getPendingTransaction();
        if (TextUtils.isEmpty(previousTransaction)) {
            return;
        }

        Map<String, Object> resultMap = WechatMerchantTransferContract.interruptedResultMap();
        // When the pending transaction belongs to this ability it is finished directly with the
        // interrupted result.
        if (previousTransaction.equals(merchantTransferTransaction)) {
            finishMerchantTransfer(previousTransaction, resultMap);
            return;
        }

        // Otherwise the interrupted result is posted on the bus with the transaction as extra, so
        // whichever subscriber holds that transaction, for example another instance of this
        // ability, finishes it through its own filter.
        RxBusEvent event = new RxBusEvent();
        event.code = 204801;
        event.data = resultMap;
        event.extra = previousTransaction;
        RxBus.post(event);
    }

    //微信公众号关注
    @AbilityMethodForJs(param = WeChatFollowBean.class)
    public void focusWechatOfficialAccount(@NonNull JsReq<WeChatFollowBean> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19263, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Delegates to followWechatAccount; the page gets its answer later from the bus listener
        // registered there.
        followWechatAccount(jsReq);//关注微信公众号
    }

    /**
     * 关注微信公众号
     */
    private void followWechatAccount(@NonNull JsReq<WeChatFollowBean> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19264, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        //发起微信公众号关注弹框:
        WeChatFollowBean weChatFollowBean = jsReq.getData();
        // Copies reserved, scene, template id and app id from the page request into the subscribe
        // message before launching it through the share action.
        WxSubscribeMsg appMsg = new WxSubscribeMsg();
        appMsg.setReserved(weChatFollowBean.getReserved());//预留参数
        appMsg.setScene(weChatFollowBean.getScene());//点击场景值
        appMsg.setTemplateID(weChatFollowBean.getTemplate_id());//模板id
        appMsg.setAppId(weChatFollowBean.getAppId());
        ZLJShareAction.with(getHostActivity()).subscribeWxMessage(appMsg);
        CustomerServicesTrackHelper.trackClickApp("调起微信");
        //rxbus监听是否关注公众号成功
        RxBus.subscribe2(this, RxBusEvent.class, new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent rxBusEvent) {
                if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect,
                        false, 19292, new Class[]{RxBusEvent.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Any 86037 event completes the request and unregisters; when the data is not a
                // WxSubscribeBean, the page receives a WeChatFollowBean with no code, message or
                // data set.
                if (rxBusEvent.code == 86037) {
                    WeChatFollowBean weChatFollowBean = new WeChatFollowBean();
                    if (rxBusEvent.data instanceof WxSubscribeBean) {
                        WxSubscribeBean wxSubscribeBean = ((WxSubscribeBean) rxBusEvent.data);
                        weChatFollowBean.setCode("1");
                        weChatFollowBean.setMessage("微信请求成功");
                        // The scene string is converted with StringUtils.parseInt before it goes
                        // into the data bean.
                        weChatFollowBean.setData(new WeChatFollowBean.DataBean(wxSubscribeBean.getAction(),
                                wxSubscribeBean.getOpenId(), wxSubscribeBean.getReserved(),
                                StringUtils.parseInt(wxSubscribeBean.getScene()), wxSubscribeBean.getTemplateID()));

                    }
                    // The bean is sent as JSON under the "data" key, with message "success" and
                    // code 0.
                    jsReq.complete(0, "success", "data", JsonUtils.toJson(weChatFollowBean));
                    RxBus.unregister(WebCommonAbilityV2.this);
                }
            }
        });
    }

    //开始监听图片滑动
    @AbilityMethodForJs(param = ImageIndexBean.class)
    public void addSlideImagesNotification(@NonNull JsReq<ImageIndexBean> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19252, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Listens for slide events until a code-11 event arrives; removeSlideImagesNotification
        // posts that event.
        useSlideImagesNotification(jsReq);
    }

    //移除监听
    @AbilityMethodForJs(param = ImageIndexBean.class)
    public void removeSlideImagesNotification(@NonNull JsReq<ImageIndexBean> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19255, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Stops the listener only by posting code 11; the subscription in
        // useSlideImagesNotification unregisters itself when it receives it.
        RxBusEvent rxBusEvent = new RxBusEvent();
        rxBusEvent.code = 11;
        RxBus.post(rxBusEvent);
    }

    //监听图片滑动位置并回调给H5
    private void useSlideImagesNotification(@NonNull JsReq<ImageIndexBean> jsReq) {
        if (PatchProxy.proxy(new Object[]{jsReq}, this, changeQuickRedirect,
                false, 19253, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Code-10 events complete the same request again each time, one answer per slide position,
        // until code 11 unregisters the listener.
        RxBus.subscribe2(this, RxBusEvent.class, new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent rxBusEvent) {
                if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect,
                        false, 19286, new Class[]{RxBusEvent.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                switch (rxBusEvent.code) {
                    case 10:
                        // The code-10 data is cast to ImageIndexBean, and a null payload sends
                        // nothing.
                        ImageIndexBean imageIndexBean = (ImageIndexBean) rxBusEvent.data;
                        if (imageIndexBean != null) {
                            jsReq.complete(0, "success", getImageIndexBeanInfo(imageIndexBean));
                        }
                        break;
                    case 11:
                        RxBus.unregister(WebCommonAbilityV2.this);
                        break;
                }
            }
        });
    }

    //构造map
    @NonNull
    private Map<String, String> getImageIndexBeanInfo(ImageIndexBean imageIndexBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageIndexBean}, this, changeQuickRedirect,
                false, 19254, new Class[]{ImageIndexBean.class}, Map.class);

        if (!proxyResult.isSupported) {
            // Returns an empty map for a null bean; otherwise productId plus the position as a
            // string, for example position 3 becomes "3".
            ParamsMap paramsMap = new ParamsMap();
            if (imageIndexBean == null) {
                return paramsMap;
            }
            paramsMap.putOpt("productId", imageIndexBean.getProductId());
            paramsMap.putOpt("position", String.valueOf(imageIndexBean.getPosition()));
            return paramsMap;
        } else {
            Object result = proxyResult.result;
            return (Map) result;
        }

    }

    /**
     * 添加最近浏览数据
     */
    @AbilityMethodForJs(param = LatestBrowseBean.class)
    public void addLatestBrowseData(@NonNull JsReq<LatestBrowseBean> latestBrowseBeanJsReq) {
        if (PatchProxy.proxy(new Object[]{latestBrowseBeanJsReq}, this, changeQuickRedirect,
                false, 19265, new Class[]{JsReq.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // All filter fields from the page are passed straight to the request; the page is answered
        // only through onBrowseAdded.
        LatestBrowseBean booleanJsReq = latestBrowseBeanJsReq.getData();
        LatestBrowseHttpRequestV5.requestLatestBrowse(booleanJsReq.typeId,
                booleanJsReq.brandId, booleanJsReq.modelId, booleanJsReq.priceArea,
                booleanJsReq.recentScanPageType, booleanJsReq.filterItems,
                new LatestBrowseHttpRequestV5.LatestBrowseDataCallBack() {
                    @Override
                    public void onBrowseAdded(@NotNull LatestBrowseAddBean bean) {
                        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect,
                                false, 19294, new Class[]{LatestBrowseAddBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The helper's list is replaced with the list from the response before the
                        // page gets code 0.
                        LatestBrowseHelper.getInstance().replaceList(bean.getData().getList());
                        latestBrowseBeanJsReq.complete(0);
                    }

                    // Left empty, so a loaded callback does not complete the page request.
                    @Override
                    public void onBrowseLoaded(@Nullable com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean data) {

                    }

                });
    }

    /**
     * Only logs the request code and intent; no ability here waits on an activity result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect,
                false, 19273, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(TAG, "zt onActivityResult int i " + requestCode + "  intent " + intent);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 19276, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // When onResume finds the current transaction expired, the fallback is re-armed to fire
        // after 1000 ms, reporting the transfer as interrupted unless a bus result finishes it
        // first.
        if (WechatMerchantTransferManager.isTransactionExpired(merchantTransferTransaction)) {
            merchantTransferHandler.removeCallbacks(merchantTransferForegroundFallback);
            merchantTransferHandler.postDelayed(
                    merchantTransferForegroundFallback,
                    MERCHANT_TRANSFER_FOREGROUND_GRACE_MILLIS);
        }
        // Set to true on every resume, and again on destroy.
        Constants.featureSwitch = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 19275, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        WechatMerchantTransferManager.isTransactionPending(merchantTransferTransaction);
    }

    @Override
    public void onStop() {
    }

    /**
     * Cleans up the transfer subscription and transaction, then every subscription owned by this
     * ability, then the fields and the pending fallback.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 19274, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // The owner is read before clearMerchantTransferState nulls it, so the transfer
        // subscription can still be unregistered.
        Object rxOwner = merchantTransferRxOwner;
        if (rxOwner != null) {
            RxBus.unregister(rxOwner);
        }
        // Consumes the current transaction with the manager when the container is destroyed, so it
        // no longer stays with this ability.
        WechatMerchantTransferManager.consumeTransaction(merchantTransferTransaction);
        RxBus.unregister(this);
        clearMerchantTransferState();
        Constants.featureSwitch = true;
    }

    /**
     * Queries the risk service synchronously on the calling thread, retries once on failure, and
     * completes the request on the UI thread.
     */
    private void reqRiskDetectV2(@NonNull JsReq<InvokeParam> request,
                                 boolean isRetryRequest) {
        if (PatchProxy.proxy(new Object[]{request, new Byte(isRetryRequest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 19271, new Class[]{JsReq.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A blocking call, which is why getDeviceToken runs this method inside
        // ThreadUtils.execute.
        RiskDetectResp detectResp = TuringRiskService.reqRiskDetectV2(BaseApplication.getInstance());
        ParamsMap paramsMap = new ParamsMap();
        long errorCode = detectResp.getErrorCode();
        String deviceToken = detectResp.getDeviceToken();
        // The error code is sent as a string and the token is added only when it is not null.
        paramsMap.putParamsWithNotNull("errorCode", "" + errorCode);
        paramsMap.putParamsWithNotNull("deviceToken", deviceToken);
        Logger2.log("TuringSdk", "reqRiskDetectV2：errorCode" + errorCode + ",deviceToken" + deviceToken);
        // A non-zero code on the first try leads to one more call with isRetryRequest false; that
        // second result is reported whatever it is, for example -1 then 0 completes with 0 and
        // "success".
        if (errorCode != 0 && isRetryRequest) {
            reqRiskDetectV2(request, false);
            return;
        }
        final boolean isSuccess = errorCode == 0;
        // request.complete is called on the UI thread, not on the background thread that ran the
        // query.
        ThreadUtils.runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                                      false, 19281, new Class[0],
                                      Void.TYPE).isSupported) {
                                  return;
                              }
                              request.complete(isSuccess ? 0 : -1, isSuccess ? MESSAGE_SUCCESS : MESSAGE_FAILED, paramsMap);
                          }
                      }
        );
    }
}
