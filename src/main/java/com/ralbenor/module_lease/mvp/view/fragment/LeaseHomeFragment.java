/*
 * Drives a lease home screen. It asks the presenter for home data under tag 36903, turns the
 * response into typed section items for a RecyclerView adapter, and sets up category tabs, a
 * floating icon, a limit-order overlay and a search hint. After a successful load it runs an
 * unpaid-order check under tag 36930. That check, together with a credit record cached per phone
 * number, decides whether a snack bar appears. Tapping the snack either opens the order list or
 * starts location, writes GPS and device data into the cached record, then logs into the OCR SDK
 * to scan an ID card. Adapter clicks arrive through one callback that routes by event-type string
 * and offers links to a URL-intercept service first. bindEvent registers on the adapter that
 * bindData creates, so it needs bindData to have run before it.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.module_credit.entity.AddressInfo;
import com.ralbenor.module_credit.entity.CacheBean;
import com.ralbenor.module_credit.entity.CreditInfoLayoutData;
import com.ralbenor.module_credit.entity.DeviceInfoJson;
import com.ralbenor.module_credit.entity.GPSData;
import com.ralbenor.module_credit.entity.GsonData;
import com.ralbenor.module_credit.entity.HcCacheBean;
import com.ralbenor.module_credit.entity.HuaceCreateOrderBean;
import com.ralbenor.module_credit.entity.OrderData;
import com.ralbenor.module_credit.entity.SystemData;
import com.ralbenor.module_credit.entity.UserEquipmentInfoData;
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData;
import com.ralbenor.module_credit.open.ResultCode;
import com.ralbenor.module_credit.open.ZljCreditOcrSDK;
import com.ralbenor.module_credit.open.ZljLogger;
import com.ralbenor.module_credit.utlis.AppUtil;
import com.ralbenor.module_credit.utlis.HcCacheUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.CheckUnpaidOrderResponse;
import com.ralbenor.module_lease.entity.LeaseAddressInfoBean;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseHomeContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseHomePresenterImpl;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAddressModifyActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseComponentProductActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseConfirmOrderV2Activity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyOrderListActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderStatusActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseRankingListActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseSearchActivity;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseHomeAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.commodity_detail.PrivacyDialog;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.components.module_user.ILocationListener;
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider;
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.jetbrains.annotations.NotNull;

/**
 * The page id 10032 also prefixes every operation_area value sent by the trackers below, such as
 * "10032.6" for recommended goods and "10032.5" for the ranking.
 */
@PageInfo(id = 10032, name = "租赁首页")
@NBSInstrumented
public class LeaseHomeFragment extends BaseMvpFragment<LeaseHomeContract.ILeaseHomePresenter>
        implements LeaseHomeContract.ILeaseHomeView, View.OnClickListener {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private StatusView statusView;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView contentRecyclerView;
    private LeaseHomeAdapter homeAdapter;
    private FrameLayout titleBarContainer;
    private ConstraintLayout titleBar;
    private AppBarLayout appBarLayout;
    /**
     * onPermissionResult compares against this code, and only a matching, fully granted result
     * re-runs the location check.
     */
    private int permissionRequestCode = 101;
    /**
     * Backing list handed to homeAdapter at construction. onHomeDataLoaded clears and refills this
     * same instance rather than assigning a new list.
     */
    private List<LeaseHomeResponse> homeItems = new ArrayList<>();
    /**
     * Last parsed home response. It stays null until the first load succeeds, and the
     * floating-icon, service and ranking-more clicks and the privacy dialog all read it.
     */
    private LeaseHomeResponse homeResponse;
    private ImageView serviceIcon;
    private ImageView backIcon;
    private LinearLayout searchLayout;
    private TextView searchText;
    private ImageView floatingIcon;
    private ConstraintLayout snackLayout;
    private ImageView snackCloseIcon;
    private TextView snackContentText;
    /**
     * Result of making the status bar transparent. When true, the title bar is pushed down by the
     * status-bar height so it does not sit under the status bar.
     */
    private boolean isStatusBarImmersive;
    private IBaseServiceProvider baseServiceProvider;
    /**
     * Set true once the unpaid-order check returns a leased message, and this fragment never sets
     * it back. While true, updateSnackVisibility leaves the snack alone and snack taps open the
     * order list.
     */
    private boolean hasLeasedOrder;
    /**
     * Cached credit record chosen by updateSnackVisibility or by the unpaid-order check.
     * startLocation's listener, fillDeviceInfo and startCreditOcr all read through it.
     */
    private HcCacheBean cacheBean;
    private ConstraintLayout limitOrderLayout;
    private ImageView limitOrderImage;

    private BaseProgressDialog progressDialog; // 加载等待对话框

    /**
     * Location service looked up by ARouter path. startLocation looks it up again when it is null,
     * and each location result stops and releases it.
     */
    private IUserServiceProvider userServiceProvider;
    /**
     * Created lazily on the first show and reused afterwards, so its listener and policy URL come
     * from that first creation.
     */
    private PrivacyDialog privacyDialog;

    /**
     * checkPermissions2 comes from the base class. Location starts only when it returns true,
     * which happens on every onResume and again after a granted permission result.
     */
    private void checkLocationPermission() {
        if (checkPermissions2(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void bindData() {
        if (getActivity() != null) {
            isStatusBarImmersive = StatusBarUtils.setTransparentStatusBar(getActivity(), false);
        }
        baseServiceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        homeAdapter = new LeaseHomeAdapter(homeItems);
        contentRecyclerView.setAdapter(homeAdapter);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (isStatusBarImmersive) {
            // Example: a status bar of 72px on a density-3 screen gives 44dp = 132px, so the
            // container becomes 204px and the title bar gets a 72px top margin.
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
            FrameLayout.LayoutParams titleBarLLP = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
            titleBarLLP.setMargins(0, statusBarHeight, 0, 0); // 设置控件四边的间距（px）
            titleBar.setLayoutParams(titleBarLLP);
            ViewGroup.LayoutParams titleBarContainerLp = titleBarContainer.getLayoutParams();
            titleBarContainerLp.height = statusBarHeight + Dimen2Utils.dpToPx(context, 44);
            titleBarContainer.setLayoutParams(titleBarContainerLp);
        } else {
            // In the non-immersive case the title bar keeps its own margins and only the container
            // height is fixed at 44dp.
            ViewGroup.LayoutParams titleBarContainerLp = titleBarContainer.getLayoutParams();
            titleBarContainerLp.height = Dimen2Utils.dpToPx(context, 44);
            titleBarContainer.setLayoutParams(titleBarContainerLp);
        }
    }

    private void initStatusView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, coordinatorLayout);
        // The retry button of the error view re-runs requestHomeData, which shows loading again
        // before it asks the presenter.
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setRetryBtnListener(this::requestHomeData);
    }

    @Override
    public void bindEvent() {
        floatingIcon.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        serviceIcon.setOnClickListener(this);
        snackCloseIcon.setOnClickListener(this);
        snackLayout.setOnClickListener(this);
        // Closing the limit-order overlay finishes the whole host activity rather than only hiding
        // the overlay.
        bindClickById(R.id.iv_limit_order_close, o -> finishActivity(o));
        // Fires on every scroll step of the app bar so the tab strip background can follow the
        // collapse state.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            updateTitleBarBackground(appBarLayout, verticalOffset);
        });
        // Every adapter click, whatever the section, goes through this single callback and is
        // dispatched by its eventType string.
        homeAdapter.setCallbackListener((type, eventType, data, view, position) -> {
            handleHomeItemClick(type, eventType, data, view, position);
        });
    }

    /**
     * Walks cache → procedure data → equipment info → order data. Any null link gives false, and
     * the result is true only when both product_id and order_no are non-empty.
     */
    private boolean hasValidOrder(HcCacheBean cacheBean) {
        boolean hasOrder = false;
        if (cacheBean != null) {
            CreditProcedureData creditProcedureData = cacheBean.getCreditProcedureData();
            if (creditProcedureData != null) {
                UserEquipmentInfoData userEquipmentInfoData = creditProcedureData.getUserEquipmentInfoData();
                if (userEquipmentInfoData != null) {
                    OrderData orderData = userEquipmentInfoData.getOrderData();
                    if (orderData != null) {
                        String product_id = orderData.getProduct_id();
                        String order_no = orderData.getOrder_no();
                        if (!TextUtils.isEmpty(product_id) && !TextUtils.isEmpty(order_no)) {
                            hasOrder = true;
                        }
                    }
                }
            }
        }
        return hasOrder;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first home request is made on lazy load, not in onCreate or bindData.
        requestHomeData();
    }


    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Only two event codes are acted on; any other event is left to the base class call above.
        switch (event.code) {
            case 196610: {
                // This code carries its payload in event.extra, while the address code below uses
                // event.data.
                Object o = event.extra;
                if (o instanceof HuaceCreateOrderBean) {
                    HuaceCreateOrderBean orderBean = (HuaceCreateOrderBean) o;
                    handleCreateOrderResult(orderBean);
                }
                break;
            }
            case 196614: {
                Object eventData = event.data;
                if (eventData instanceof CreditInfoLayoutData) {
                    CreditInfoLayoutData creditInfoLayoutData = (CreditInfoLayoutData) eventData;
                    if (creditInfoLayoutData != null) {
                        AddressInfo address_info = creditInfoLayoutData.getAddress_info();
                        // data stays null when the credit info has no address, so the address
                        // screen then receives a null extra_address_info with only the ID-card
                        // name.
                        LeaseAddressInfoBean.DataBean data = null;
                        // Copies the credit module's AddressInfo into the lease module's bean one
                        // field at a time, because the two modules use separate address types.
                        if (address_info != null) {
                            data = new LeaseAddressInfoBean.DataBean();
                            data.setAddress_book_id(address_info.getAddress_book_id());
                            data.setUser_id(address_info.getUser_id());
                            data.setAddress_country_code(address_info.getAddress_country_code());
                            data.setAddress_country(address_info.getAddress_country());
                            data.setAddress_county(address_info.getAddress_county());
                            data.setAddress_state(address_info.getAddress_state());
                            data.setAddress_city(address_info.getAddress_city());
                            data.setAddress_street(address_info.getAddress_street());
                            data.setAddress_zip(address_info.getAddress_zip());
                            data.setAddress_name(address_info.getAddress_name());
                            data.setAddress_email(address_info.getAddress_email());
                            data.setAddress_phone(address_info.getAddress_phone());
                            data.setAddress_mobile_phone(address_info.getAddress_mobile_phone());
                            data.setAddress_country_id(address_info.getAddress_country_id());
                            data.setAddress_state_id(address_info.getAddress_state_id());
                            data.setAddress_city_id(address_info.getAddress_city_id());
                            data.setAddress_county_id(address_info.getAddress_county_id());
                            data.setIs_default(address_info.is_default());
                            data.setAddress_status(address_info.getAddress_status());
                            data.setRemark(address_info.getRemark());
                            data.setSubmit_time(address_info.getSubmit_time());
                            data.setUpdated_time(address_info.getUpdated_time());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra_address_info", data);
                        bundle.putString("extra_idcard_name", creditInfoLayoutData.getId_card_name());
                        navigateWithBundle(LeaseAddressModifyActivity.class, bundle);
                    }
                }
                break;
            }
        }
    }

    /**
     * The throws clause lets this method serve as the consumer passed to bindClickById.
     */
    private void finishActivity(Object o) throws Exception {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Needs cacheBean to be set. It passes the cached credit info and procedure data to the OCR
     * login and uses the cached back-to type for the scan. It is called only from the location
     * result after a non-null cacheBean has been checked.
     */
    private void startCreditOcr() {
        Bundle bundle = new Bundle();
        String backToType = cacheBean.getCacheBean().getBackToType();
        bundle.putParcelable("bundle_creditinfobean", cacheBean.getCreditInfoLayoutData());
        bundle.putParcelable("bundle_creditproceduredata", cacheBean.getCreditProcedureData());
        ZljCreditOcrSDK.getInstance().login(context, bundle, new ZljCreditOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginFailed(@NotNull String errorCode, @NotNull String errorMsg) {
                // Both failure branches end in the same toast of errorMsg; they differ only in the
                // debug log.
                if (errorCode.equals(ResultCode.PARAMS_ERROR)) {//传入参数有误
                    ZljLogger.debug(tag, "传入参数有误！$errorMsg");
                } else {
                    ZljLogger.debug(tag, "登录 OCR SDK 失败！errorCode= $errorCode errorMsg=$errorMsg");
                }
                showToast(errorMsg);
                // 登录失败
            }

            @Override
            public void onLoginSuccess() {
                // 登录成功，开始进行下一步的操作
                ZljCreditOcrSDK.getInstance().startIdCardScan(context, new ZljCreditOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onScanResult(@NotNull ResultCode.ResultType resultType, @NotNull String msg) {
                        // SUCCESS only logs; every other result type shows msg as a toast.
                        switch (resultType) {
                            case SUCCESS:
                                ZljLogger.debug(tag, "成功");
                                break;
                            default:
                                showToast(msg);
                                ZljLogger.debug(tag, msg);
                                break;
                        }
                    }
                }, backToType);
            }
        });
    }

    /**
     * 分类指示器背景随折叠变化
     *
     * @param appBarLayout   AppBarLayout
     * @param verticalOffset 滑动偏移量
     */
    private void updateTitleBarBackground(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 toward minus the total scroll range as the bar collapses.
        // Example: with a range of 600, an offset of -600 turns the strip white, while -599 leaves
        // it transparent (colour 0).
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            magicIndicator.setBackgroundColor(Color.WHITE);
        } else {
            magicIndicator.setBackgroundColor(0);
        }
    }

    /**
     * Rebuilds the cached credit record for the current phone with a fresh CacheBean holding the
     * given back-to type. If either the procedure data or the layout data is missing, it clears
     * the cache instead.
     */
    public void updateCacheBackType(String type) {
        HcCacheBean hcCacheBean = HcCacheUtils.getInstance().getCache(getPhoneNumber());
        if (hcCacheBean != null) {
            CreditProcedureData creditProcedureData = hcCacheBean.getCreditProcedureData();
            CreditInfoLayoutData creditInfoLayoutDataBean = hcCacheBean.getCreditInfoLayoutData();
            if (creditProcedureData != null && creditInfoLayoutDataBean != null) {
                CacheBean cacheBean1 = new CacheBean();
                cacheBean1.setBackToType(type);
                if (type == ResultCode.TypeCode.CLOSE) {
                    // For the close type, the order data is replaced with a new empty OrderData
                    // before saving.
                    creditProcedureData.getUserEquipmentInfoData().setOrderData(new OrderData());
                }
                HcCacheUtils.getInstance().saveCache(getPhoneNumber(), creditProcedureData, creditInfoLayoutDataBean, cacheBean1);
            } else {
                HcCacheUtils.getInstance().clearCache();
            }
        } else {
            HcCacheUtils.getInstance().clearCache();
        }
    }

    /**
     * Dispatches adapter clicks by eventType. For links, the intercept service gets the first
     * chance; the fragment navigates itself only when the service is absent or shouldInterceptUrl
     * returns false. Tracking is sent in both cases.
     */
    private void handleHomeItemClick(int type, String eventType, Object data, View view, int position) {
        BaseUrlInterceptModuleServices baseUrlInterceptModuleServices =
                (BaseUrlInterceptModuleServices) ModuleServicesFactory.getInstance()
                        .getService(BaseUrlInterceptModuleServices.TAG);
        Logger2.debug(tag, "data --> " + data);
        switch (eventType) {
            case "click_hot_recommend_goods": {
                // This event must carry a Product, because the cast is unchecked and other data
                // would throw ClassCastException.
                LeaseHomeResponse.ComponentProduct.Product goods = (LeaseHomeResponse.ComponentProduct.Product) data;
                if (baseUrlInterceptModuleServices == null ||
                        !baseUrlInterceptModuleServices.shouldInterceptUrl(goods.getJump_url(), context, null)) {
                    Bundle intent = new Bundle();
                    intent.putString("product_id", goods.getProduct_id());
                    intent.putString("product_name", goods.getProduct_name());
                    navigateWithBundle(LeaseCommodityDetailActivity.class, intent);
                }
                // Both trackers receive 1-based indexes. Example: operation index 0 at adapter
                // position 2 is sent as operation_index 1 and second_index 3.
                ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_goods_details")
                        .putString("operation_area", "10032.6")
                        .putString("operation_module", goods.getProduct_name())
                        .putPageInfoOf(this.getClass())
                        .putInt("operation_index", goods.getOpeartion_index() + 1)
                        .putInt("second_index", position + 1)
                        .putString("goods_id", goods.getProduct_id())
                        .putString("goods_name", goods.getProduct_name())
                        .putString("business_type", "18")
                        .send();

                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                        .withString("operation_area", "10032.6")
                        .withString("operation_module", goods.getProduct_name())
                        .withPageInfoClass(this.getClass())
                        .withInt("operation_index", goods.getOpeartion_index() + 1)
                        .withInt("second_index", position + 1)
                        .withString("goods_id", goods.getProduct_id())
                        .withString("goods_name", goods.getProduct_name())
                        .withString("business_type", "18")
                        .withString("product_type", "4")
                        .track();
                break;
            }
            case "click_four_tile": {
                // Only String data is handled here. The string is both the intercept candidate and
                // the browser URL.
                if (data instanceof String) {
                    if (baseUrlInterceptModuleServices == null ||
                            !baseUrlInterceptModuleServices.shouldInterceptUrl(String.valueOf(data), context, null)) {
                        ZLJRouter.getInstance()
                                .build("/home_lease/browseractivity")
                                .withString("url", String.valueOf(data)).
                                navigate();
                    }
                    int index = position + 1;
                    // Tile clicks are tracked with an empty module name and the 1-based position.
                    trackHomeClick("", "10032.2", index);
                }
                break;
            }
            case "click_single_image": {
                // The single image opens its jump_path in the in-app browser and tracks its title
                // under area 10032.4.
                if (data instanceof LeaseHomeResponse.Acrco) {
                    LeaseHomeResponse.Acrco acrco = (LeaseHomeResponse.Acrco) data;
                    if (baseUrlInterceptModuleServices == null ||
                            !baseUrlInterceptModuleServices.shouldInterceptUrl(acrco.getJump_path(), context, null)) {
                        ZLJRouter.getInstance()
                                .build("/home_lease/browseractivity")
                                .withString("url", String.valueOf(acrco.getJump_path())).
                                navigate();
                    }
                    ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                            .putPageInfoOf(LeaseHomeFragment.class)
                            .putString("operation_area", "10032.4")
                            .putString("operation_module", acrco.getTitle())
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(LeaseHomeFragment.class)
                            .withString("operation_area", "10032.4")
                            .withString("operation_module", acrco.getTitle())
                            .track();
                }
                break;
            }
            /**
             * 金刚位
             */
            case "click_nav_button": {
                // Nav buttons follow the same intercept-then-browser path and are tracked with
                // their title and 1-based position under area 10032.1.
                if (data instanceof LeaseHomeResponse.NavButton) {
                    LeaseHomeResponse.NavButton navButton = (LeaseHomeResponse.NavButton) data;
                    if (baseUrlInterceptModuleServices == null ||
                            !baseUrlInterceptModuleServices.shouldInterceptUrl(navButton.getJump_path(), context, null)) {
                        ZLJRouter.getInstance()
                                .build("/home_lease/browseractivity")
                                .withString("url", navButton.getJump_path()).
                                navigate();
                    }
                    int index = position + 1;
                    trackHomeClick(navButton.getTitle(), "10032.1", index);
                }
                break;
            }
            /**
             * 首页banner
             */
            case "click_banner": {
                if (data instanceof LeaseHomeResponse.Banner) {
                    LeaseHomeResponse.Banner banner = (LeaseHomeResponse.Banner) data;
                    // A banner with a product_id opens the commodity detail directly without
                    // asking the intercept service. Only banners without one fall back to the link
                    // path.
                    if (!BeanUtils.isEmpty(banner.getProduct_id())) {
                        Bundle intent = new Bundle();
                        intent.putString("product_id", banner.getProduct_id());
                        navigateWithBundle(LeaseCommodityDetailActivity.class, intent);
                    } else {
                        if (baseUrlInterceptModuleServices == null ||
                                !baseUrlInterceptModuleServices.shouldInterceptUrl(String.valueOf(banner.getJump_path()), context, null)) {
                            ZLJRouter.getInstance()
                                    .build("/home_lease/browseractivity")
                                    .withString("url", banner.getJump_path()).
                                    navigate();
                        }
                    }
                    int index = position + 1;
                    // Banner clicks are tracked whichever branch was taken, with banner_type "3"
                    // and the 1-based position.
                    ZLJDataTracker.getInstance().newDataProperty(context, "click_banner")
                            .putPageInfoOf(getClass())
                            .putInt("banner_index", index)
                            .putString("ad_id", banner.getAd_id())
                            .putString("banner_type", "3")
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_banner")
                            .withPageInfoClass(getClass())
                            .withInt("banner_index", index)
                            .withString("ad_id", banner.getAd_id())
                            .withString("banner_type", "3").track();
                }
                break;
            }
            /**
             * 热门推荐 更多页面 组件商品列表页
             */
            case "click_hot_recommend_goods_more": {
                // The "more" item is the type-2 Product that onHomeDataLoaded appends, so its
                // title and component_goods_id come from the first real product of that component.
                LeaseHomeResponse.ComponentProduct.Product product = (LeaseHomeResponse.ComponentProduct.Product) data;
                Bundle intent = new Bundle();
                intent.putString("title", product.getTitle());
                intent.putString("component_goods_id", product.getComponent_goods_id());
                navigateWithBundle(LeaseComponentProductActivity.class, intent);
                ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                        .putString("operation_area", "10032.6")
                        .putString("operation_module", "查看更多")
                        .putPageInfoOf(this.getClass())
                        .putString("goods_id", product.getProduct_id())
                        .putString("goods_name", product.getProduct_name())
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withString("operation_area", "10032.6")
                        .withString("operation_module", "查看更多")
                        .withPageInfoClass(this.getClass())
                        .withString("goods_id", product.getProduct_id())
                        .withString("goods_name", product.getProduct_name())
                        .track();
                break;
            }
            case "click_hot_ranking_item": {
                // Ranking goods open the commodity detail unless the intercept service claims
                // their jump_path.
                LeaseHomeResponse.RentRanking.Goods goods = (LeaseHomeResponse.RentRanking.Goods) data;
                if (baseUrlInterceptModuleServices == null ||
                        !baseUrlInterceptModuleServices.shouldInterceptUrl(goods.getJump_path(), context, null)) {
                    Bundle intent = new Bundle();
                    intent.putString("product_id", goods.getProduct_id());
                    intent.putString("product_name", goods.getProduct_name());
                    navigateWithBundle(LeaseCommodityDetailActivity.class, intent);
                }
                int index = position + 1;
                ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_goods_details")
                        .putString("operation_area", "10032.5")
                        .putString("operation_module", goods.getProduct_name())
                        .putPageInfoOf(this.getClass())
                        .putInt("operation_index", index)
                        .putString("goods_id", goods.getProduct_id())
                        .putString("goods_name", goods.getProduct_name())
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                        .withString("operation_area", "10032.5")
                        .withString("operation_module", goods.getProduct_name())
                        .withPageInfoClass(this.getClass())
                        .withInt("operation_index", index)
                        .withString("goods_id", goods.getProduct_id())
                        .withString("goods_name", goods.getProduct_name())
                        .withString("product_type", "4")
                        .track();
                break;
            }
            /**
             * 热卖榜 查看更多
             */
            case "click_hot_ranking_more": {
                // When the response has no ranking tab data, the click does nothing and nothing is
                // tracked.
                if (BeanUtils.isEmpty(homeResponse) || BeanUtils.isEmpty(homeResponse.getData()) ||
                        BeanUtils.isEmpty(homeResponse.getData().getGather_data())) {
                    break;
                }
                ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                        .putPageInfoOf(LeaseHomeFragment.class)
                        .putString("operation_area", "10032.5")
                        .putString("operation_module", "查看更多")
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(LeaseHomeFragment.class)
                        .withString("operation_area", "10032.5")
                        .withString("operation_module", "查看更多")
                        .track();
                Bundle intent = new Bundle();
                // The cast requires the response to hold an ArrayList of Parcelable tabs; any
                // other list type would throw ClassCastException here.
                intent.putParcelableArrayList("rankingTabDataList",
                        (ArrayList<? extends Parcelable>)
                                homeResponse.getData().getGather_data());
                navigateWithBundle(LeaseRankingListActivity.class, intent);
                break;
            }
            case "click_hot_recommend_card_header": {
                // The card header carries the whole ComponentProduct rather than a single Product,
                // but opens the same component list screen as the "more" item.
                LeaseHomeResponse.ComponentProduct componentProduct = (LeaseHomeResponse.ComponentProduct) data;
                Bundle intent = new Bundle();
                intent.putString("title", componentProduct.getTitle());
                intent.putString("component_goods_id", componentProduct.getComponent_goods_id());
                navigateWithBundle(LeaseComponentProductActivity.class, intent);
                break;
            }
        }
    }

    /**
     * 定位操作超时回调
     */
    private void onLocationTimeout() {
        // Runs from the handler when a user-started location has not answered within
        // timeoutMillis; dismissLoading removes it on any earlier result.
        dismissLoading();
        showToast("网络出了点问题，请重试");
    }

    private void requestHomeData() {
        // Does nothing before the presenter exists. Otherwise it shows the loading state first,
        // and the presenter answers through the callbacks with tag 36903.
        if (null != presenter) {
            statusView.showLoading();
            HashMap<String, String> requestHashMap = new ParamsMap();
            requestHashMap.put("user_id", getUserId());
            presenter.requestHomeData(requestHashMap, 36903);
        }
    }

    /**
     * An empty or null taxonomy list leaves the tabs and pager untouched. Otherwise it builds one
     * category fragment per taxonomy with a 1-based index, then binds the indicator to the pager.
     */
    private void initCategoryTabs(List<LeaseHomeResponse.RecommendTaxonomy> recommendTaxonomies) {
        if (recommendTaxonomies == null || recommendTaxonomies.size() == 0) {
            return;
        }
        List<String> categoryNameList = new ArrayList<>();
        List<LeaseHomeCategoryFragment> categoryFragmentList = new ArrayList<>();
        for (int i = 0; i < recommendTaxonomies.size(); i++) {
            LeaseHomeResponse.RecommendTaxonomy recommendTaxonomy = recommendTaxonomies.get(i);
            categoryFragmentList.add(LeaseHomeCategoryFragment.newInstance(recommendTaxonomy, i + 1));
            categoryNameList.add(recommendTaxonomies.get(i).getTaxonomy_name());
        }
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);// 预加载
        FragmentViewpagerAdapter viewPagerAdapter =
                new FragmentViewpagerAdapter(getChildFragmentManager(), categoryFragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        CommonNavigator commonNavigator = createCommonNavigator(viewPager, categoryNameList);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Removes the divider drawing between the title views.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds the tab navigator. With 2 to 4 titles, adjust mode spreads them across the width;
     * with 1 title or more than 4, they keep their own widths.
     */
    public CommonNavigator createCommonNavigator(ViewPager viewPager, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(titles.size() <= 4 && titles.size() > 1);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The adapter reads the titles list it captures, so the count follows that list.
                return BeanUtils.isEmpty(titles) ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Wraps each title in dashes and then colours both dashes transparent, which pads
                // the text with invisible characters. Example: "Phone" becomes "-Phone-", with
                // transparent spans over 0..1 and 6..7.
                SpannableString builder = new SpannableString("-" + titles.get(index) + "-");
                // 首尾的 "-" 设为透明
                builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), builder.length() - 1,
                        builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                simplePagerTitleView.setText(builder);
                // A single tab is drawn bold black in both states, like a header, while multiple
                // tabs switch between grey and blue.
                simplePagerTitleView.setNormalColor(Color.parseColor(titles.size() == 1 ? "#000000" : "#262626"));
                simplePagerTitleView.setSelectedColor(Color.parseColor(titles.size() == 1 ? "#000000" : "#1890FF"));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setTextSize(16);
                if (titles.size() == 1) {
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                simplePagerTitleView.setOnClickListener(view -> {
                    // Tapping a title moves the pager, and ViewPagerHelper keeps the indicator in
                    // step.
                    viewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#1890FF"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1)); // 圆角
                // With one title, line height and offset are 0, so no underline is visible.
                indicator.setLineHeight(UIUtil.dip2px(context, titles.size() == 1 ? 0 : 2)); //线条高度
                indicator.setMode(1);
                indicator.setYOffset(UIUtil.dip2px(context, titles.size() == 1 ? 0 : 7));
                return indicator;
            }
        });
        return commonNavigator;
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean allGiven) {
        super.onPermissionResult(requestCode, permissions, allGiven);
        // Only a fully granted result for this fragment's code re-runs the permission check and so
        // starts location.
        if (requestCode == permissionRequestCode) {
            if (allGiven) {
                checkLocationPermission();
            }
        }

    }

    private void requestUnpaidOrder() {
        // Runs only for a logged-in user and goes through the presenter's requestBrandList with
        // tag 36930. onResponseSuccess reads the reply as a CheckUnpaidOrderResponse.
        if (isLogin()) {
            HashMap<String, String> requestHashMap = new ParamsMap();
            requestHashMap.put("user_id", getUserId());
            presenter.requestBrandList(requestHashMap, 36930);
        }
    }

    /**
     * A null bean or null data only shows a toast. Otherwise it opens the order-status screen with
     * a result code, message, order number and first price.
     */
    private void handleCreateOrderResult(HuaceCreateOrderBean bean) {
        if (bean == null) {
            showToast("数据异常");
            return;
        }
        if (bean.getData() == null) {
            showToast("数据异常");
            return;
        }
        HuaceCreateOrderBean.DataBean data = bean.getData();
        String resultCode = bean.getCode();
        String orderNo = data.getOrder_no();
        String firstPrice = data.getFirst_price();
        // Only code "1" is tracked and remapped: cur_status "1" gives "0001", "2" gives "0000",
        // and any other status keeps "1". Example: code "1" with status "2" sends "0000". A
        // non-"1" code is passed through unchanged.
        if ("1".equals(bean.getCode())) {
            ZLJDataTracker.getInstance().newDataProperty(context, "submit_rent_order")
                    .putPageInfoOf(LeaseConfirmOrderV2Activity.class)
                    .putString("event_type", "click")
                    .putString("goods_id", data.getProduct_id())
                    .putString("goods_rent_period", data.getLease())
                    .putString("goods_rent_price", firstPrice)
                    .putString("order_id", orderNo)
                    .send();

            SensorDataTracker.getInstance().newSensorData("submit_rent_order")
                    .withPageInfoClass(LeaseConfirmOrderV2Activity.class)
                    .withString("event_type", "click")
                    .withString("goods_id", data.getProduct_id())
                    .withString("goods_rent_period", data.getLease())
                    .withString("goods_rent_price", firstPrice)
                    .withString("order_id", orderNo)
                    .track();
            if ("1".equals(data.getCur_status())) {
                resultCode = "0001";
            } else if ("2".equals(data.getCur_status())) {
                resultCode = "0000";
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("code", resultCode);
        bundle.putString("msg", data.getMsg());
        // The order number and money extras are added only when present, so the status screen may
        // receive neither.
        if (orderNo != null)
            bundle.putString("orderNo", orderNo);
        if (firstPrice != null)
            bundle.putString("money", firstPrice);
        navigateWithBundle(LeaseOrderStatusActivity.class, bundle);
    }

    /**
     * The Handler is created on the thread that creates the fragment and runs the timeout task
     * there.
     */
    private Handler handler = new Handler();
    private long timeoutMillis = 5000; // 定位超时时间
    private Runnable timeoutRunnable = () -> onLocationTimeout(); // 定位超时任务

    /**
     * Returns early only when both fine and coarse permissions are missing, so either one is
     * enough. A non-empty loadingHint marks a user-started run that shows a dialog, arms the
     * timeout and continues to OCR; an empty hint runs silently.
     */
    private void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            dismissLoading();
            updateSnackVisibility();
            return;
        }
        Logger2.debug("Dragon", "开始 " + loadingHint);// 开始获取地址信息
        if (!TextUtils.isEmpty(loadingHint)) {
            // 设置定位超时任务
            handler.postDelayed(timeoutRunnable, timeoutMillis);

            // 显示加载进度对话框
            showProgressDialog(loadingHint);
        }
        // The provider may have been released by an earlier result, so a null reference is looked
        // up again before use.
        if (userServiceProvider == null) {
            initLocationService();
            Logger2.debug("Dragon", "初始化");
        }
        if (userServiceProvider != null) {
            userServiceProvider.startLocation(new ILocationListener() {
                @Override
                public void onLocationResult(LocationInfoBean bean) {
                    Logger2.debug("Dragon", "返回结果" + bean.toString());
                    String gpsLongitude = bean.getLongitude();
                    String gpsLatitude = bean.getLatitude();
                    Logger2.debug(tag, "location-->" + bean.toString());
                    // Without a cached credit record there is nowhere to store the location, so
                    // the service is stopped and released and nothing else happens.
                    if (cacheBean == null) {
                        userServiceProvider.stopLocation();
                        userServiceProvider.release();
                        return;
                    }
                    // Assumes the cached record has procedure data, equipment info and GPS data
                    // all present.
                    GPSData gpsData =
                            cacheBean.getCreditProcedureData().getUserEquipmentInfoData().getGpsData();
                    String gpsPro = bean.getProvince();
                    gpsData.setGps_pro(gpsPro);
                    String gps_city = bean.getCity();
                    gpsData.setGps_city(gps_city);
                    String gps_area = bean.getDistrict();
                    gpsData.setGps_area(gps_area);
                    String gps_street = bean.getStreet();
                    gpsData.setGps_street(gps_street);
                    DeviceInfoJson deviceInfoJsonBean = new DeviceInfoJson();
                    deviceInfoJsonBean.systemOS = PlatformSdkConfig.platform;
                    deviceInfoJsonBean.systemOSVersion = SystemUtil.getSystemVersion();
                    deviceInfoJsonBean.deviceModel = ZZPrivacy.information().buildInfo().model();
                    deviceInfoJsonBean.deviceName = ZZPrivacy.information().buildInfo().model();
                    deviceInfoJsonBean.brand = ZZPrivacy.information().buildInfo().brand();
                    deviceInfoJsonBean.imei = DeviceUuidFactory.getInstance().getDeviceUuid();

                    // Concatenating with an empty string turns a null coordinate into the text
                    // "null" instead of a null field.
                    deviceInfoJsonBean.longitude = gpsLongitude + "";
                    deviceInfoJsonBean.latitude = gpsLatitude + "";
                    deviceInfoJsonBean.gpsAddress = gpsData.getLocation();
                    deviceInfoJsonBean.remoteIp = ZZPrivacy.information().wifi().getConnectionInfo(context) + "";

                    // device_info_json is written here and written again in fillDeviceInfo after
                    // gsonData.checkData.
                    cacheBean.getCreditProcedureData().getUserEquipmentInfoData().getGsonData()
                            .setDevice_info_json(UserEquipmentInfoData.getGsonForObj(deviceInfoJsonBean));
                    fillDeviceInfo(deviceInfoJsonBean);

                    dismissLoading();

                    // Each result stops and releases the service, so each later location goes
                    // through startLocation again.
                    userServiceProvider.stopLocation();
                    userServiceProvider.release();

                    Logger2.debug("Dragon", "关闭弹窗");
                    try {
                        // Re-reads the GPS data after filling; any exception on this chain ends
                        // the run with a retry toast and a snack refresh.
                        gpsData = cacheBean.getCreditProcedureData().getUserEquipmentInfoData().getGpsData();
                    } catch (Exception e) {
                        showToast("网络出了点问题，请重试");
                        Logger2.debug("Dragon", "toast提示");
                        updateSnackVisibility();
                        return;
                    }
                    // A silent run stops here whatever the GPS data holds. A user-started run goes
                    // on to OCR only when checkGpsData passes; otherwise it shows a retry toast.
                    if (TextUtils.isEmpty(loadingHint) || gpsData.checkGpsData()) {
                        Logger2.debug("Dragon", "成功");
                        if (!TextUtils.isEmpty(loadingHint)) {
                            startCreditOcr();
                            Logger2.debug("Dragon", "重新jumpForZljCredit");
                        }
                    } else {
                        showToast("网络出了点问题，请重试");
                        Logger2.debug("Dragon", "toast提示");
                        updateSnackVisibility();
                    }
                    // Resets the hint so later onResume-started locations are silent again.
                    loadingHint = "";
                }

                @Override
                public void onLocationFailed() {
                    ILocationListener.super.onLocationFailed();
                }
            });
        } else {
            // Reached when the location service cannot be found even after a fresh lookup. It
            // clears the hint and the dialog and re-checks the snack.
            loadingHint = "";
            dismissLoading();
            updateSnackVisibility();
            Logger2.debug("Dragon", "异常");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_home;
    }

    @Override
    public void initView4() {
        // The presenter is created here; requestHomeData and requestUnpaidOrder depend on it being
        // set.
        presenter =
                new LeaseHomePresenterImpl(context);
    }

    @Override
    public void initView3(View view) {
        statusView = findViewById2(R.id.status_view);
        contentRecyclerView = findViewById2(R.id.rv_content);
        coordinatorLayout = findViewById2(R.id.coordinator_layout);
        viewPager = view.findViewById(R.id.viewPager);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        titleBarContainer = view.findViewById(R.id.fl_title_bar);
        titleBar = view.findViewById(R.id.title_bar);
        serviceIcon = findViewById2(R.id.iv_service);
        backIcon = findViewById2(R.id.iv_back);
        searchLayout = findViewById2(R.id.ll_search);
        searchText = findViewById2(R.id.tv_search_text);
        floatingIcon = findViewById2(R.id.iv_floating);
        snackLayout = findViewById2(R.id.cl_snack);
        snackCloseIcon = findViewById2(R.id.iv_snack_close);
        snackContentText = findViewById2(R.id.tv_snack_content);
        limitOrderLayout = findViewById2(R.id.cl_limit_order);
        limitOrderImage = findViewById2(R.id.iv_limit_order);
        initStatusView();
        initLocationService();
    }

    private void initLocationService() {
        // The cast assumes the service registered at that path implements IUserServiceProvider; a
        // lookup that finds nothing leaves the field null.
        userServiceProvider = (IUserServiceProvider) ARouter.getInstance().build("/address/locationService").navigation();
    }

    // 填充数据
    private void fillDeviceInfo(DeviceInfoJson deviceInfoJsonBean) {
        CreditProcedureData creditProcedureDataBean = cacheBean.getCreditProcedureData();
        CreditInfoLayoutData creditInfoLayoutDataBean = cacheBean.getCreditInfoLayoutData();
        if (creditInfoLayoutDataBean != null) {
            String idCardName = creditInfoLayoutDataBean.getId_card_name();
            String idCardId = creditInfoLayoutDataBean.getId_card_id();
            // A missing name or ID number is stored as an empty string rather than null.
            creditProcedureDataBean.getFirstData().setName(TextUtils.isEmpty(idCardName) ? "" : idCardName);
            creditProcedureDataBean.getFirstData().setIdentityCard(TextUtils.isEmpty(idCardId) ? "" : idCardId);
        }
        GsonData gsonData = creditProcedureDataBean.getUserEquipmentInfoData().getGsonData();
        // checkData runs before device_info_json is set, so the device JSON is written after that
        // check.
        gsonData.checkData();
        gsonData.setDevice_info_json(UserEquipmentInfoData.getGsonForObj(deviceInfoJsonBean));

        creditProcedureDataBean.getUserEquipmentInfoData().getNetworkData().setData(SystemUtil.getNetworkType(context)
                , deviceInfoJsonBean.remoteIp,
                deviceInfoJsonBean.gpsAddress, SystemUtil.getOperatorName(context),
                SystemUtil.getMacAddress(context));

        SystemData systemData = creditProcedureDataBean.getUserEquipmentInfoData().getSystemData();
        // The device category is a Chinese label for tablet or phone, chosen by
        // SystemUtil.isTablet.
        if (SystemUtil.isTablet(context)) {
            systemData.setDevice_cate("平板");
        } else {
            systemData.setDevice_cate("手机");
        }

        if (SystemUtil.isRoot.check()) {//1 已越狱，0 未越狱
            systemData.setDevice_status("1");
        } else {
            systemData.setDevice_status("0");
        }
        systemData.setCID(AppUtil.getCid(context));

        // IDFA is always blank, and the IMEI slot receives the generated device UUID.
        systemData.setIDFA("");
        systemData.setIMEI(DeviceUuidFactory.getInstance().getDeviceUuid());
        systemData.setSystem(deviceInfoJsonBean.systemOS);
    }

    @Override
    public void onResume() {
        // Each resume tracks the page entry, re-evaluates the snack from the cache and tries a
        // silent location update.
        super.onResume();
        ZLJDataTracker.getInstance().newDataProperty(context, "enter_rent_homepage")
                .putPageInfoOf(getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .track();
        updateSnackVisibility();
        checkLocationPermission();
    }

    private void updateSnackVisibility() {
        // Does nothing once a leased order has been found, so the leased message stays visible.
        // Otherwise the snack shows only for a logged-in user whose cached record belongs to the
        // current user id and holds a valid order.
        if (!hasLeasedOrder) {
            if (isLogin()) {
                HcCacheBean hcCacheBean = HcCacheUtils.getInstance().getCache(getPhoneNumber());
                if (hcCacheBean != null && getUserId().equals(hcCacheBean.getUserId())) {
                    if (hasValidOrder(hcCacheBean)) {
                        snackLayout.setVisibility(View.VISIBLE);
                        // The record behind a visible snack becomes cacheBean, which a snack tap
                        // then uses for location and OCR.
                        cacheBean = hcCacheBean;
                    } else {
                        snackLayout.setVisibility(View.GONE);
                    }
                } else {
                    snackLayout.setVisibility(View.GONE);
                }
            } else {
                snackLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int tag) {
        // Only home-request errors change the screen, showing the business message followed by the
        // business code.
        if (tag == 36903) {
            showResponseError(respInfo, getString(R.string.lease_error_home_page));
            statusView.showErrorMessage(respInfo.getBusinessMsg() + "  " + respInfo.getBusinessCode());
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int tag) {
        if (tag == 36903) {
            onHomeDataLoaded(respInfo);
        } else if (tag == 36930) {
            // getResponseData may give null, and then nothing changes.
            CheckUnpaidOrderResponse response = (CheckUnpaidOrderResponse) getResponseData(respInfo);
            if (response != null) {
                if (response.check()) {
                    CheckUnpaidOrderResponse.Data data = response.getData();
                    // A non-empty leased message takes priority: it sets hasLeasedOrder, puts the
                    // message into the snack and shows it.
                    if (!TextUtils.isEmpty(response.getData().getIs_leased_msg())) {
                        hasLeasedOrder = true;
                        snackContentText.setText(response.getData().getIs_leased_msg());
                        snackLayout.setVisibility(View.VISIBLE);
                    } else if ("3".equals(data.getFrom_where()) && isLogin()) {
                        HcCacheBean hcCacheBean = HcCacheUtils.getInstance().getCache(getPhoneNumber());
                        if (hcCacheBean != null && getUserId().equals(hcCacheBean.getUserId())) {
                            snackLayout.setVisibility(View.VISIBLE);
                            cacheBean = hcCacheBean;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestEnd(int tag) {
        if (tag == 36903) {
            statusView.showNoNetwork();
        }
    }

    @Override
    public void onRequestStart(int tag) {

    }

    @Override
    public void onCancelled(int tag) {
        // A cancelled home request shows the no-network state so the retry button is available.
        if (tag == 36903) {
            statusView.showNoNetwork();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int tag) {
        // For the home tag this path shows the same error message as onResponseError.
        if (tag == 36903) {
            showResponseError(respInfo, getString(R.string.lease_error_home_page));
            statusView.showErrorMessage(respInfo.getBusinessMsg() + "  " + respInfo.getBusinessCode());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation enter call here is paired with the exit call at the end of the
        // method, which every branch reaches.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_floating) {
            BaseUrlInterceptModuleServices baseUrlInterceptModuleServices =
                    (BaseUrlInterceptModuleServices) ModuleServicesFactory.getInstance()
                            .getService(BaseUrlInterceptModuleServices.TAG);
            // The link is opened only while homeResponse holds loaded data and a suspension. The
            // floating icon is made visible only after a suspension is present.
            if (homeResponse != null && homeResponse.getData() != null
                    && homeResponse.getData().getSuspension() != null
                    && (baseUrlInterceptModuleServices == null ||
                    !baseUrlInterceptModuleServices.shouldInterceptUrl(homeResponse.getData().getSuspension().getJump_path(), context, null))) {
                ZLJRouter.getInstance()
                        .build("/home_lease/browseractivity")
                        .withString("url", homeResponse.getData().getSuspension().getJump_path()).
                        navigate();
            }
            ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                    .putPageInfoOf(LeaseHomeFragment.class)
                    .putString("operation_module", "悬浮框")
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(LeaseHomeFragment.class)
                    .withString("operation_module", "悬浮框")
                    .track();
        } else if (v.getId() == R.id.ll_search) {
            ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                    .putPageInfoOf(LeaseHomeFragment.class)
                    .putString("operation_module", "租赁搜索栏")
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(LeaseHomeFragment.class)
                    .withString("operation_module", "租赁搜索栏")
                    .track();

            Bundle intent = new Bundle();
            // Passes the current search text as the hint, which after a load is the first ranking
            // product's name.
            intent.putString("searchHint", searchText.getText().toString());
            navigateWithBundle(LeaseSearchActivity.class, intent);
        } else if (v.getId() == R.id.iv_back) {
            if (getActivity() != null)
                getActivity().finish();
        } else if (v.getId() == R.id.iv_service) {
            if (homeResponse != null && homeResponse.getData() != null) {
                // The service link is passed to the URL-intercept helper only when home data is
                // loaded; tracking runs either way.
                ActivityUrlInterceptUtils.interceptActivityUrl(homeResponse.getData().getKf_link(), context);
            }
            if (getActivity() != null) {
                ZLJDataTracker.getInstance().newDataProperty(getActivity(), "click_online_customer_service")
                        .putPageInfoOf(LeaseHomeFragment.class)
                        .send();
                SensorDataTracker
                        .getInstance().newSensorData("click_online_customer_service")
                        .withPageInfoClass(LeaseHomeFragment.class)
                        .track();
            }
        } else if (v.getId() == R.id.iv_snack_close) {
            // The snack is hidden first in both cases. With a leased order, the presenter is asked
            // under tag 36929; otherwise the cached record is rewritten with the close type.
            snackLayout.setVisibility(View.GONE);
            if (hasLeasedOrder) {
                if (presenter != null) {
                    HashMap<String, String> requestHashMap = new ParamsMap();
                    requestHashMap.put("user_id", getUserId());
                    presenter.requestComponentProducts(requestHashMap, 36929);
                }
            } else {
                updateCacheBackType(ResultCode.TypeCode.CLOSE);
            }
        } else if (v.getId() == R.id.cl_snack) {
            // With a leased order, the tap opens the order list. Otherwise, if a cached record
            // exists, a non-empty hint starts the user-visible location run that leads to OCR. The
            // snack is hidden in every case.
            if (hasLeasedOrder) {
                navigateTo(LeaseMyOrderListActivity.class);
            } else if (cacheBean != null) {
                loadingHint = "正在获取相关信息";
                startLocation();
            }
            snackLayout.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 显示进度对话框
     */
    private void showProgressDialog(String hint) {
        // The dialog is built once and its message is set only then, so a different hint passed
        // later does not change the text.
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(context);
            progressDialog.setCancelable(false);
            if (!TextUtils.isEmpty(hint))
                progressDialog.setMessage(hint);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * 取消定位超时任务并隐藏进度对话框
     */
    private void dismissLoading() {
        // Removes the pending timeout first, so a result that arrives before 5 seconds prevents
        // the timeout toast.
        handler.removeCallbacks(timeoutRunnable);
        if (null != progressDialog && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Non-empty only between a snack tap and the end of the resulting location run; startLocation
     * uses it to choose the visible path that continues to OCR.
     */
    private String loadingHint = "";

    /**
     * 埋点跟踪
     *
     * @param moduleName 模块名称
     * @param operation  操作id
     * @param index      模块排序
     */
    private void trackHomeClick(String moduleName, String operation, int index) {
        // The same click is sent to both trackers, under "rent_homepage_click" in one and
        // "click_app" in the other.
        ZLJDataTracker.getInstance().newDataProperty(context, "rent_homepage_click")
                .putString("operation_area", operation)
                .putString("operation_module", moduleName)
                .putPageInfoOf(this.getClass())
                .putInt("operation_index", index)
                .send();
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("operation_area", operation)
                .withString("operation_module", moduleName)
                .withPageInfoClass(this.getClass())
                .withInt("operation_index", index)
                .track();
    }

    private void onHomeDataLoaded(RespInfo respInfo) {
        // Parses the home reply. On success it configures the overlay, search hint and floating
        // icon, rebuilds the section list and tabs, then starts the unpaid-order check. The
        // privacy dialog is considered after success and failure alike.
        homeResponse = (LeaseHomeResponse) getResponseData(respInfo);
        if (homeResponse != null && homeResponse.getData() != null) {
            if (!TextUtils.isEmpty(homeResponse.getData().getLimit_order_url()) &&
                    !TextUtils.isEmpty(homeResponse.getData().getLimit_order_proportion())) {
                // An unparsable proportion falls back to -1, which skips the overlay. Example: a
                // 1080px screen gives a width of 918, and a proportion of "1.5" gives a height of
                // 612.
                float limitOrderProportion = StringUtils.parseFloat(homeResponse.getData().getLimit_order_proportion(), -1f);
                if (limitOrderProportion != -1f) {
                    int limitOrderWidth = (int) (ScreenUtils.getScreenWidth() * 0.85);
                    ConstraintLayout.LayoutParams limitOrderImageParam =
                            (ConstraintLayout.LayoutParams) limitOrderImage.getLayoutParams();
                    limitOrderImageParam.width = limitOrderWidth;
                    limitOrderImageParam.height = (int) (limitOrderWidth / limitOrderProportion);
                    limitOrderImage.setLayoutParams(limitOrderImageParam);
                    ImageLoaderV4.getInstance().displayImage(this, homeResponse.getData().getLimit_order_url(),
                            limitOrderImage);
                    limitOrderLayout.setVisibility(View.VISIBLE);
                }
            }
            if (!BeanUtils.isEmpty(homeResponse.getData().getRent()) && !BeanUtils.isEmpty(homeResponse.getData().getRent().getList())) {
                // The first ranking product's name becomes the search hint.
                LeaseHomeResponse.RentRanking.Goods goods = homeResponse.getData()
                        .getRent().getList().get(0);
                if (goods != null) {
                    searchText.setText(goods.getProduct_name());
                }
            }
            if (!BeanUtils.isEmpty(homeResponse.getData().getSuspension())) {
                // The proportion is width divided by height and defaults to 1, which gives a 72dp
                // square. Example: "2" gives an icon 72dp wide and 36dp high.
                float proportion = StringUtils.parseFloat(homeResponse.getData()
                        .getSuspension().getProportion(), 1f);
                int width = Dimen2Utils.dpToPx(context, 72f);
                int height = (int) (width / proportion);
                ImageUtils.setViewSize(floatingIcon, width, height);
                ImageLoaderV4.getInstance().displayImage(this,
                        homeResponse.getData().getSuspension().getImg_url(), floatingIcon);
                floatingIcon.setVisibility(View.VISIBLE);
            }
            //可能会有多个组建商品
            if (!BeanUtils.isEmpty(homeResponse.getData().getProduct())) {
                for (int i = 0; i < homeResponse.getData().getProduct().size(); i++) {
                    LeaseHomeResponse.ComponentProduct componentProduct = homeResponse.getData().getProduct().get(i);
                    if (!BeanUtils.isEmpty(componentProduct) && !BeanUtils.isEmpty(componentProduct.getProduct_list())) {
                        for (int j = 0; j < componentProduct.getProduct_list().size(); j++) {
                            // Marks each real product with item type 1, so it can be told apart
                            // from the "more" entry appended after it.
                            componentProduct.getProduct_list().get(j).setItemType(1);
                        }
                        // 末尾追加一个"查看更多"项
                        LeaseHomeResponse.ComponentProduct.Product titleProduct =
                                new LeaseHomeResponse.ComponentProduct.Product();
                        titleProduct.setItemType(2);
                        titleProduct.setComponent_goods_id(componentProduct.getProduct_list()
                                .get(0).getComponent_goods_id());
                        titleProduct.setTitle(componentProduct.getProduct_list()
                                .get(0).getTitle());
                        componentProduct.getProduct_list().add(titleProduct);
                    }
                }
            }
            // Sections are added in a fixed order by view type: banner 1, tag 2, icon 3, single
            // image 5, clover 4, ranking 6, products 7. Each section is skipped when its data is
            // empty, and every item shares the same data object.
            homeItems.clear();
            if (!BeanUtils.isEmpty(homeResponse.getData().getBanner())) {
                LeaseHomeResponse item = new LeaseHomeResponse(1);
                item.setData(homeResponse.getData());
                // homeItems is the list the adapter was built on. It is cleared above and items
                // are appended here.
                homeItems.add(item);
            }
            if (!BeanUtils.isEmpty(homeResponse.getData().getTag())) {
                LeaseHomeResponse item = new LeaseHomeResponse(2);
                item.setData(homeResponse.getData());
                homeItems.add(item);
            }
            if (!BeanUtils.isEmpty(homeResponse.getData().getIcon())) {
                LeaseHomeResponse item = new LeaseHomeResponse(3);
                item.setData(homeResponse.getData());
                homeItems.add(item);
            }
            if (!BeanUtils.isEmpty(homeResponse.getData().getAcrco())) {
                // The single-image section also needs a non-empty image URL, not just a non-empty
                // object.
                if (!TextUtils.isEmpty(homeResponse.getData().getAcrco().getImg_url())) {
                    LeaseHomeResponse item = new LeaseHomeResponse(5);
                    item.setData(homeResponse.getData());
                    homeItems.add(item);
                }
            }
            if (!BeanUtils.isEmpty(homeResponse.getData().getClover())) {
                // The clover section needs a non-empty inner list as well as the clover object.
                if (!BeanUtils.isEmpty(homeResponse.getData().getClover().getList())) {
                    LeaseHomeResponse item = new LeaseHomeResponse(4);
                    item.setData(homeResponse.getData());
                    homeItems.add(item);
                }
            }
            if (!BeanUtils.isEmpty(homeResponse.getData().getRent()) && !BeanUtils.isEmpty(homeResponse.getData().getRent().getList())) {
                LeaseHomeResponse item = new LeaseHomeResponse(6);
                item.setData(homeResponse.getData());
                homeItems.add(item);
            }
            if (!BeanUtils.isEmpty(homeResponse.getData().getProduct())) {
                LeaseHomeResponse item = new LeaseHomeResponse(7);
                item.setData(homeResponse.getData());
                homeItems.add(item);
            }
            // Hands the adapter the same list instance it already holds.
            homeAdapter.setNewData(homeItems);
            initCategoryTabs(homeResponse.getData().getRecomment_taxonomy());
            statusView.showContent();
            /**
             * 预加载排行榜选中/未选中图片
             */
            if (!BeanUtils.isEmpty(homeResponse.getData().getGather_data())) {
                // Warms the image cache with both selected and unselected icons of every ranking
                // tab, so they are ready when the ranking screen opens.
                for (int i = 0; i < homeResponse.getData().getGather_data().size(); i++) {
                    LeaseHomeResponse.RankingTab tab = homeResponse.getData().getGather_data().get(i);
                    ImageLoaderV4.getInstance().preloadDrawableToCache(context, tab.getSelected_map());
                    ImageLoaderV4.getInstance().preloadDrawableToCache(context, tab.getUnselected_map());
                }
            }

            // Runs only after a successful parse, so a failed home load never shows the
            // unpaid-order snack.
            requestUnpaidOrder();
        } else {
            statusView.showErrorMessage(respInfo.getBusinessMsg() + "  " + respInfo.getBusinessCode());

        }
        // Checked after every load, successful or not.
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        // Reads the stored agreement flag on each call. When no home data is loaded, the dialog
        // receives an empty policy URL.
        boolean isLeasePrivacyAgreed_time = SPUtils.getInstance().getBoolean("isLeasePrivacyAgreed_time");
        String privacyPolicyURl = "";
        if (homeResponse != null && homeResponse.getData() != null) {
            privacyPolicyURl = homeResponse.getData().getPrivacy_policy_url();
        }
        if (!isLeasePrivacyAgreed_time) {
            if (privacyDialog == null) {
                // The URL is fixed when the dialog is first built; later loads reuse the dialog
                // with that URL.
                privacyDialog = new PrivacyDialog(context, StringUtils.nullToEmpty(privacyPolicyURl));
                privacyDialog.setCancelable(false);
                privacyDialog.setCanceledOnTouchOutside(false);
                // Returning true for the back key consumes it, so the dialog cannot be dismissed
                // without a choice.
                privacyDialog.setOnKeyListener((dialog, keyCode, event) -> (keyCode == KeyEvent.KEYCODE_BACK));
                privacyDialog.setOnPrivacyAgreeListener(new PrivacyDialog.OnPrivacyAgreeListener() {
                    @Override
                    public void onAgree() {
                        // The isLeasePrivacyAgreed_time flag is written only here, in onAgree.
                        // Once it is true, showPrivacyDialog no longer shows the dialog.
                        SPUtils.getInstance().put("isLeasePrivacyAgreed_time", true);
                    }

                    @Override
                    public void onDisagree() {
                        // onDisagree finishes the host activity without writing the stored flag, so
                        // the dialog shows again on the next load.
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                });
            }
            privacyDialog.show();
        }
    }

    /**
     * Serves the category fragments built up front in initCategoryTabs. Titles come from the
     * MagicIndicator navigator, so getPageTitle returns an empty string.
     */
    public static class FragmentViewpagerAdapter extends FragmentPagerAdapter {

        private List<LeaseHomeCategoryFragment> categoryFragments;

        public FragmentViewpagerAdapter(FragmentManager fm, List<LeaseHomeCategoryFragment> categoryFragments) {
            super(fm);
            this.categoryFragments = categoryFragments;
        }

        @Override
        public int getCount() {
            return categoryFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return categoryFragments.get(position);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
