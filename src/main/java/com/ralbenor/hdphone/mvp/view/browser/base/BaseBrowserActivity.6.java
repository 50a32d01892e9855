package com.ralbenor.hdphone.mvp.view.browser.base;
import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.mvp.utils.SoftKeyboardStateHelper;
import com.ralbenor.hdphone.mvp.utils.WallpaperUtils;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.DialogHelper;
import com.ralbenor.hdphone.mvp.view.lease.web.LeaseBrowseModel;
import com.ralbenor.hdphone.mvp.view.product.ability.abs.IProductDetailJsBridge;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsLiveWindowParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductDetailParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductOldChangeNewParams;
import com.ralbenor.hdphone.mvp.view.product.ability.callback.ProductDetailH5CallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.service.CameraLiveWallpaper;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.components.module_repair.RepairDoorTimeSelectedData;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAddressInfoV2;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAuthInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsChooseModelAndSkuDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCommodityBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeOrderPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsH5SlipInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLoginInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNativePayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsPermissionInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleCouponCenterPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleForCashInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleGetWeChatScoreInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecyclePayBalanceInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleSkuInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleToAddReceivedMoney;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleToDetailInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleUpdateEvaInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRepairPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsShareInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoOrImageInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.PackageInstallInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.zhihu.matisse.MimeType;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 通用
 */
@PageInfo(id = 10049, name = "浏览器")
@Route(path = "/common/web/browser")
public class BaseBrowserActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements IJsCallback,
        ShotWebViewPageUrlCallBack {
    protected ZLJWebView webView;
    protected String title;
    /**
     * 标题栏
     */
    protected TitleBar titleBar;
    private CompletionHandler authInfoCallback;
    private CompletionHandler activityResultHandler;
    protected boolean closeImageEnabled;
    private CompletionHandler classifyCallback;
    private CompletionHandler firstPermissionHandler;
    private boolean backEnabled;
    private View contentView;
    private ImageView jsEventTagView;
    private TextView titleView;
    protected JsShareInfo defaultShareInfo;
    protected String shareDesc;
    protected String shareTitle;
    protected String shareUrl;
    protected String shareIcon;
    private int maxMediaSize;
    private CompletionHandler fileCompletionHandler;
    private CompletionHandler exchangeCallback;
    private CompletionHandler payForCashCallback;
    private CompletionHandler payBalanceCallback;
    private CompletionHandler authCallback;
    private CompletionHandler recycleSkuCallback;
    private CompletionHandler exchangePayHandler2;
    private CompletionHandler couponCallback;
    private CompletionHandler cameraCallback;
    private CompletionHandler loginCallback;
    private CompletionHandler shareInfoCallback;
    private CompletionHandler accessTokenHandler;
    private CompletionHandler exchangePayHandler;
    private CompletionHandler addReceivedMoneyCallback;
    private CompletionHandler checkResultHandler;
    private CompletionHandler doorTimeCallback;
    private CompletionHandler callbackHandler2;
    private CompletionHandler updateEvaInfoCallback;
    private CompletionHandler shareCallback;
    private CompletionHandler addressCallback;
    private boolean backEventEnabled;
    private BaseAndroidJsBridgeV2 jsBridgeV2;

    private Set<MimeType> mimeTypes;
    private int maxMediaCount;
    private String mediaType;
    private JsVideoOrImageInfo mediaInfo;

    private IWXAPI wxApi;
    private boolean refreshEnabled;
    private SmartRefreshLayout refreshLayout;
    private IProductDetailJsBridge productDetailBridge;
    private JsH5SlipInfo slipInfo;
    protected JsShareInfo jsShareInfo;
    protected JsShareInfo jsShareInfo2;
    private boolean enableShare;
    private SoftKeyboardStateHelper keyboardHelper;
    private CompletionHandler authHandler;
    private LeaseBrowseModel leaseModel;
    public final int pageKind;

    @Override
    public final void onJsCallAndroid(String url, Object src,
                                      CompletionHandler handler, int key) {
        accessTokenHandler = handler;
        Logger2.debug(TAG, "onJsCallAndroid json = " + url + " extraData = " + src + " action = " + key);
        switch (key) {
            case -8:
                BaseBrowserLogicHelper.parseProductJson(this, url);
                break;
            case -65603:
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
                    productDetailBridge.registerScreenshots(null, handler);
                }
                break;
            case -65599:
                if (src instanceof JsProductOldChangeNewParams) {
                    JsProductOldChangeNewParams params = (JsProductOldChangeNewParams) src;
                    if (productDetailBridge != null) {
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
                    params.setIsMiniWindow(hasLiveWindow ? "1" : "-1");
                    handler.complete(params);
                }
                break;
            case -65595:
                try {
                    applyShowState("1".equals(new JSONObject(url).optString("show")));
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
                    ZLJRouter.getInstance()
                            .build("/recycle/PayType")
                            .withString("extra_re_order_no", info.getReOrderNo())
                            .withBoolean("extra_is_for_cash",
                                    true).navigateFrom(context);
                }
                break;
            case -65589: {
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
                    finish();
                }
                break;
            case -65583:
                if (src instanceof JsRepairPayInfo) {
                    DialogHelper.showRepairPayDialog(context, getSupportFragmentManager(), ((JsRepairPayInfo) src).getOrder_no());
                    exchangePayHandler2 = handler;
                }
                break;
            case -65582:
                if (src instanceof JsCommodityBean) {
                    handleCommodity((JsCommodityBean) src);
                }
                break;
            case -65581:
                pickContact(handler);
                break;
            case -65580:
                processJsPayload(src, handler);
                break;
            case -65579:
                exchangePayHandler = handler;
                Constants.enableFlagF = false;
                checkCameraPermission();
                break;
            case -65578: {
                fileCompletionHandler = handler;
                if (src instanceof JsVideoOrImageInfo) {
                    mediaInfo = (JsVideoOrImageInfo) src;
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
                    maxMediaCount = 9;
                    maxMediaSize = 10;
                    mimeTypes = MimeType.ofImage();
                    mediaType = "1";
                }
                checkStoragePermission();
                break;
            }
            case -65577: {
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
                Constants.enableFlagF = true;
                checkCameraPermission();
                break;
            case -65575:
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
                jsShareInfo2 = JsonUtils.fromJson(src.toString(), JsShareInfo.class);
                shareCallback = handler;
                shareWebPage();
                break;
            case -65571:
                if (hasPermissions(Manifest.permission.CAMERA)) {
                    WallpaperUtils.setLiveWallpaper(context, CameraLiveWallpaper.class);
                } else {
                    requestPermissionsLegacy(-13, Manifest.permission.CAMERA);
                }
                break;
            case -65570:
                if (src instanceof RepairDoorTimeSelectedData) {
                    RepairDoorTimeSelectedData mModel = (RepairDoorTimeSelectedData) src;
                    DialogHelper.showDoorTimeDialog(context, getSupportFragmentManager(), mModel);
                    doorTimeCallback = handler;
                }
                break;
            case -65562:
                recycleSkuCallback = handler;
                DialogHelper.showRecycleSkuDialog(context, getSupportFragmentManager(), (JsRecycleSkuInfo) src);
                break;
            case -65561:
                if (src instanceof JsChooseModelAndSkuDataBean) {
                    JsChooseModelAndSkuDataBean mModel = (JsChooseModelAndSkuDataBean) src;
                    Objects.requireNonNull(jsBridgeV2);
                    DialogHelper.showChooseModelAndSkuDialog(this, null, mModel, 272);
                }
                break;
            case -65560:
                if (src instanceof JsChooseModelAndSkuDataBean) {
                    DialogHelper.showChooseBrandDialog(
                            getSupportFragmentManager(), (JsChooseModelAndSkuDataBean) src,
                            new FiltrateBrandCallBack() {
                                @Override
                                public void onBrandSelected(@org.jetbrains.annotations.Nullable FiltrateModelData modelData) {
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
                ZLJRouter.getInstance()
                        .build("/recycle/classify")
                        .withBoolean("extra_is_from_h5", true)
                        .navigateForResult(this, 4);
                break;
            case -65555:
                handleNativeRequest(url, handler);
                break;
            case -65553:
                try {
                    String status = src.toString();
                    postEvent(createEvent(StringUtils.toIntOrDefault(status, 0), 20485));
                } catch (Exception e) {
                    e.printStackTrace();
                    postEvent(createEvent(0, 20485));
                }
                // no break: continues into the WeChat auth handling
            case -65554: {
                authInfoCallback = handler;
                String appid = src instanceof JsAuthInfo ? ((JsAuthInfo) src).getAppid() : null;
                registerWechatApi(appid);
                BaseBrowserLogicHelper.handleNativeAuth(this, wxApi, src, authInfoCallback);
                break;
            }
            case -65552:
                try {
                    String expose = src.toString();
                    postEvent(createEvent(StringUtils.toIntOrDefault(expose, 0), 20481));
                } catch (Exception e) {
                    e.printStackTrace();
                    postEvent(createEvent(0, 20481));
                }
                break;
            case -65550: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_is_landscape", true);
                bundle.putString("extra_video_url", src.toString());
                bundle.putSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT);
                startActivityWithBundle(FullScreenVideoActivity.class, bundle);
                break;
            }
            case -65549:
                BaseBrowserLogicHelper.configWebUi(src, this, titleBar, titleView, jsEventTagView, contentView);
                break;
            case -65548:
                activityResultHandler = handler;
                if (src instanceof JsNativePayInfo) {
                    JsNativePayInfo payInfo = (JsNativePayInfo) src;
                    registerWechatAppId(payInfo.getAppid());
                }
                BaseBrowserLogicHelper.handleNativePay(this, wxApi, src, activityResultHandler);
                break;
            case -65547:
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
                    title = src.toString();
                    titleBar.setTitle(title);
                }
                break;
            case -65541:
                closeImageEnabled = BaseBrowserLogicHelper.applyCloseButtonVisibility(src, titleBar);
                break;
            case -65540:
                BaseBrowserLogicHelper.loadUrlFromJs(src, webView);
                break;
            case -65539:
                try {
                    refreshEnabled = (Boolean) src;
                    refreshLayout.setEnableRefresh(refreshEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -65538:
                enableShare = BaseBrowserLogicHelper.applyViewVisibility(src, jsEventTagView);
                break;
            case -65537:
                loginCallback = handler;
                if (src instanceof JsLoginInfo) {
                    JsLoginInfo info = (JsLoginInfo) src;
                    String needCoerce = info.getNeedCoerce();
                    String dialog = info.getDialog();
                    if (TextUtils.equals(needCoerce, "1")) {
                        showLoginDialog(dialog, info.getBusiness_source());
                    } else if (isLogin()) {
                        if (loginCallback != null && jsBridgeV2 != null) {
                            loginCallback.complete(jsBridgeV2.getUserInfo(null));
                            loginCallback = null;
                        }
                    } else {
                        showLoginDialog(dialog, info.getBusiness_source());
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
                Logger2.debug(TAG, "onChangeShareButton = " + url);
                BaseBrowserLogicHelper.applyShareVisibility(url, jsEventTagView);
            }
            break;
            case -65543:
            case -1: {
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
                if (leaseModel != null) {
                    leaseModel.handleAction(url, src, key);
                    leaseModel.dispatchAction(url, src, handler, key);
                }
                handleJsCall(url, src, key);
                handleJsCallAsync(url, src, handler, key);
                break;
        }
    }

}
