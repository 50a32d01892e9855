/*
 * Shows one lease product's detail page and runs the purchase flow that starts from it.
 * initRequest reads product_id and product_name from the intent, builds the tab bar and list, and
 * sends the detail request. handleDetailResponse preselects specs and fills the adapter with six
 * sections that all share one Data object. Presenter callbacks are routed by request code, and the
 * buy path chains them: buy check (36935), then the spec dialog or a payment app URL, then the
 * pre-order switch check (36904), then the order check (36948), which ends in a status page, phone
 * verification or the confirm-order screen. detailResponse, orderParams and confirmBundleData
 * carry state from each step to the next.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseAliPayProgramBean;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ViewModel;
import com.ralbenor.module_lease.entity.LeaseHuaCeCheckOrderBean;
import com.ralbenor.module_lease.entity.SwitchControlBean;
import com.ralbenor.module_lease.entity.model.JumpForZfbModel;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityDetailAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseUpdateDialog;
import com.ralbenor.module_lease.mvp.view.dialog.VerifyPhoneNumberDialog;
import com.ralbenor.module_lease.mvp.view.dialog.commodity_detail.LeaseCommodityChooseSpecDialog;
import com.ralbenor.module_lease.mvp.view.dialog.commodity_detail.LeaseCommodityDetailCouponDialog;
import com.ralbenor.module_lease.mvp.view.dialog.commodity_detail.LeaseCommodityExpireOperationDialog;
import com.ralbenor.module_lease.mvp.view.dialog.commodity_detail.LeaseCommodityParamsDialog;
import com.ralbenor.module_lease.mvp.view.dialog.commodity_detail.LeaseCommodityServiceIntroDialog;
import com.ralbenor.module_lease.mvp.view.dialog.commodity_detail.LeaseCommoditySignPriceDialog;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.module_lease.utils.LeaseSkuUtils;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.bean.lease.LeaseOrderConfirmParams;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.BeanCloneUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.LocationUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PermissionBlackListUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.TryCatchCheckPermissionUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.module.privacy.ZZPrivacy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 租赁商品详情页面
 */
@Route(path = "/lease/commodity/detail")
@PageInfo(id = 10095, name = "租赁商品详情")
@NBSInstrumented
public class LeaseCommodityDetailActivity extends BaseMvpActivity<LeaseContract.ILeasePresenter> implements LeaseContract.ILeaseView, View.OnClickListener, IAdapterCallBackListener, VerifyPhoneNumberDialog.OnCallBack {

    private StatusView statusView;
    private RelativeLayout contentLayout;
    private RecyclerView recyclerView;
    private LinearLayout titleLayout;
    private ImageView backImage;
    private RelativeLayout backLayout;
    private RelativeLayout detailTab;
    private RelativeLayout commodityTab;
    private RelativeLayout recommendTab;
    private RelativeLayout buyBar;
    private LinearLayout customerServiceLayout;
    private RTextView buyButton;
    /**
     * Spacer at the top of the header. initRequest sizes it to the status bar height or hides it,
     * and scrollToTab adds its height to the jump offset.
     */
    private View topLine;

    /**
     * Index into tabLayouts of the highlighted tab. It starts at -1, so the first selectTab(0)
     * call always paints the tabs.
     */
    private int selectedTab = -1;
    /**
     * Tabs in highlight order: commodity, detail, recommend. selectTab indexes it with 0, 1 or 2
     * and expects each layout to hold a TextView at child 0 and an RTextView indicator at child 1.
     */
    private List<RelativeLayout> tabLayouts = new ArrayList<>();

    /**
     * Holds the value returned by setStatusBarLightMode in initData2. initRequest only tests it
     * against zero to choose how the header makes room for the status bar.
     */
    private int statusBarHeight;
    private MyLinearLayoutManager layoutManager;
    private String productId;
    private String productName;
    /**
     * Last parsed detail response. The dialogs, the order flow and the spec sync all read or
     * change its Data in place, and the adapter sections wrap that same Data.
     */
    private LeaseCommodityResponse detailResponse;
    private LeaseCommodityDetailAdapter detailAdapter;

    private LeaseCommodityServiceIntroDialog serviceIntroDialog;
    private LeaseCommodityChooseSpecDialog chooseSpecDialog;
    private LeaseCommoditySignPriceDialog signPriceDialog;
    private LeaseCommodityDetailCouponDialog couponDialog;
    private LeaseCommodityParamsDialog paramsDialog;
    private LeaseCommodityExpireOperationDialog expireDialog;
    /**
     * Coupon whose receive request (36920) is in flight. On success it is marked received and
     * cleared.
     */
    private LeaseCommodityResponse.Coupon pendingCoupon;

    /**
     * Set from is_jump in the buy-check response. True makes showChooseSpecOrJump open the payment
     * app URL instead of the spec dialog. A failed response leaves the previous value in place.
     */
    private boolean jumpToAlipay = false;
    /**
     * Sku, product and term chosen in handleOrderClick. requestCheckOrder and
     * handleCheckOrderResponse read it later in the flow.
     */
    private LeaseOrderConfirmParams orderParams;
    private IBaseServiceProvider customerServiceProvider;

    /**
     * Backing list shared with the adapter. populateSections appends six entries to it, and all
     * six wrap the same Data.
     */
    private List<LeaseCommodityResponse> sectionResponses = new ArrayList<>();

    /**
     * Collects data across the order steps: the browse start time, the switch data, then product,
     * sku, term, security flag and check result. It is finally passed as a parcelable to the
     * confirm screen.
     */
    private LeaseConfirmOrderV2ViewModel.IntentBundleData confirmBundleData = new LeaseConfirmOrderV2ViewModel.IntentBundleData();
    private IUserServiceProvider locationService;

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_commodity_detail;
    }

    /**
     * Only looks up views. Sizes, listeners and the adapter are set up later in initRequest.
     */
    @Override
    public void initView2() {
        topLine = findViewById(R.id.view_top_line);
        statusView = (StatusView) findViewById(R.id.status_view);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        backImage = (ImageView) findViewById(R.id.iv_title_back);
        detailTab = (RelativeLayout) findViewById(R.id.rl_detail);
        commodityTab = (RelativeLayout) findViewById(R.id.rl_commodity);
        recommendTab = (RelativeLayout) findViewById(R.id.rl_recommend);
        buyBar = (RelativeLayout) findViewById(R.id.rl_buy);
        customerServiceLayout = (LinearLayout) findViewById(R.id.ll_customer_service);
        buyButton = (RTextView) findViewById(R.id.btn_buy);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
    }

    @Override
    public void initListener() {
        // The presenter is created here. Every request helper checks it for null and does nothing
        // without it.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public boolean shouldInitRxBus() {
        // Opts in to the RxBus, so onReceivedEvent is delivered.
        return true;
    }


    @Override
    public void initRequest() {
        // Browse start time in epoch milliseconds, stored as a string and carried to the confirm
        // screen.
        confirmBundleData.setBrowseStartTime(new Date().getTime() + "");
        customerServiceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        initLocationService();
        productId = getIntent().getStringExtra("product_id");
        productName = getIntent().getStringExtra("product_name");
        // 头部高度处理
        if (Build.VERSION.SDK_INT >= 19 && statusBarHeight != 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topLine.getLayoutParams();
            linearParams.height = StatusBarUtils.getStatusBarHeight(this);
            topLine.setLayoutParams(linearParams);
            RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
            backParams.topMargin = StatusBarUtils.getStatusBarHeight(this) + Dimen2Utils.dpToPx(this, 11.5f);
            backLayout.setLayoutParams(backParams);
        } else {
            statusView.setFitsSystemWindows(true);
            topLine.setVisibility(View.GONE);
        }

        tabLayouts.add(commodityTab);
        tabLayouts.add(detailTab);
        tabLayouts.add(recommendTab);
        // Each tab jumps to the first list position of its group: 0 for the product, 2 for the
        // detail and 4 for the recommendations. These match the ranges that selectTab maps back to
        // tab indexes.
        bindTabClick(commodityTab, 0);
        bindTabClick(detailTab, 2);
        bindTabClick(recommendTab, 4);
        // Starts with the first tab highlighted and the title bar hidden, because a scroll of 0
        // gives alpha 0.
        selectTab(0);
        updateTitleAlpha(0);

        // The adapter gets the same list instance that populateSections fills later, so no new
        // list is needed when data arrives.
        detailAdapter = new LeaseCommodityDetailAdapter(sectionResponses);
        detailAdapter.setCallBackListener(this);
        layoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(detailAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll distance is the absolute Y of item 0. When item 0 is no longer laid
                // out, 680 is used, which shows the title fully. getScrollY of the custom manager
                // is used only when the list has no layout manager.
                RecyclerView.LayoutManager layoutManager = LeaseCommodityDetailActivity.this.recyclerView.getLayoutManager();
                float y;
                if (layoutManager != null) {
                    View firstView = layoutManager.findViewByPosition(0);
                    y = firstView != null ? Math.abs(firstView.getY()) : 680.0f;
                } else {
                    y = LeaseCommodityDetailActivity.this.layoutManager.getScrollY();
                }
                updateTitleAlpha((int) y);
                // After the title fade, the highlighted tab follows whatever section is now under
                // the title bar.
                updateTabFromScroll();
            }
        });
        backImage.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, contentLayout);
        statusView.setHolder(statusViewHolder);
        // Retry from the error view sends the detail request again.
        statusViewHolder.setRetryBtnListener(() -> {
            requestDetail();
        });
        requestDetail();
    }

    @Override
    public void initData2() {
        // The bar is made translucent before light mode is set. The height returned by the second
        // call drives the header choice in initRequest.
        StatusBarUtils.setTranslucent(this);
        statusBarHeight = StatusBarUtils.setStatusBarLightMode(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create end mark is set after it, so the
        // base class setup is inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化定位服务
     */
    private void initLocationService() {
        // Looked up by route path and cast. handleOrderClick calls this again when the field is
        // still null.
        locationService = (IUserServiceProvider) ARouter.getInstance().build("/address/locationService").navigation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求商品详情
     */
    private void requestDetail() {
        // Shows the loading view and sends product_id, plus user_id only for a logged-in user,
        // under code 36919. The result goes to handleDetailResponse or to the error view.
        if (presenter != null) {
            statusView.showLoading();
            HashMap<String, String> map = new ParamsMap();
            map.put("product_id", productId);
            if (isLogin()) map.put("user_id", getUserId2());
            presenter.requestCreditInfo(map, 36919);
        }
    }

    /**
     * 请求开关配置
     */
    private void requestPreOrder() {
        // Sends token, device model string and OS version under code 36904. handleUpgradeResponse
        // handles the result.
        if (presenter != null) {
            HashMap map = new ParamsMap();
            map.put("token", getUserToken());

            // Brand and model are joined by a space and trimmed, so an empty brand or model leaves
            // no space at either end.
            String phoneType = (SystemUtil.getDeviceBrand() + " " + ZZPrivacy.information().buildInfo().model()).trim();

            map.put("app_phone_type", phoneType);
            map.put("sys_version", SystemUtil.getSystemVersion());

            presenter.requestPersonalCenter(map, 36904);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestCode) {
        // Routes each success to its handler by the code that the request was sent with.
        if (requestCode == 36919) {
            handleDetailResponse(response);
        } else if (requestCode == 36920) {
            LeaseCommodityResponse.Coupon coupon;
            BaseResponse baseBean = parseResponseData(response);
            // A coupon receive counts only with code "1". The pending coupon is then marked
            // received and the dialog redraws its list.
            if (baseBean != null && "1".equals(baseBean.getCode())) {
                // Nothing is updated when no coupon is pending or when the coupon dialog was never
                // built.
                if (pendingCoupon == null || couponDialog == null) return;
                coupon = pendingCoupon;
                coupon.setIs_receive("1");
                pendingCoupon = null;
                couponDialog.refreshCoupons();
            }
        } else if (requestCode == 36935) {
            handleJumpSwitchResponse(response);
        } else if (requestCode == 36904)
            handleUpgradeResponse(response);
        else if (requestCode == 36948) {
            handleCheckOrderResponse(response);
        }
    }

    /**
     * Last step of the buy flow. Some data codes stop at the status screen, phone verification can
     * pause the flow, and otherwise the bundle is filled and, if complete, the confirm screen
     * opens.
     */
    private void handleCheckOrderResponse(RespInfo response) {
        LeaseHuaCeCheckOrderBean bean = parseResponseData(response);
        if (bean != null && bean.getData() != null) {
            LeaseHuaCeCheckOrderBean.DataBean dataBean = bean.getData();
            // Data codes 4001, 4002 and 4003 send the user to the order status screen with code,
            // message and jump URL, and end the flow there.
            if (response != null && ("4001".equals(dataBean.getCode()) || "4002".equals(dataBean.getCode())) || "4003".equals(dataBean.getCode())) {
                Bundle bundle = new Bundle();
                bundle.putString("code", dataBean.getCode());
                bundle.putString("msg", dataBean.getMsg());
                bundle.putString("jump_url", dataBean.getJump_url());
                startActivitySafely(LeaseOrderStatusActivity.class, bundle);
                return;
            }
        }
        if (confirmBundleData == null) return;
        if (bean == null) return;
        if (bean.getData() == null) return;

        if (detailResponse != null && detailResponse.getData() != null) {
            String is_phone_verification = bean.getData().getIs_phone_verification();
            // When is_phone_verification is "1", the dialog is shown and the flow stops.
            // onVerified later sends the order check again.
            if ("1".equals(is_phone_verification)) {
                VerifyPhoneNumberDialog verifyPhoneNumberDialog = new VerifyPhoneNumberDialog();
                verifyPhoneNumberDialog.setOnCallBack(this);
                verifyPhoneNumberDialog.show(getSupportFragmentManager(), "ContentDetailDiscountCouponDialog");
                return;
            }
            LeaseCommodityResponse.Data data = detailResponse.getData();
            Bundle bundle = new Bundle();
            // The selected term and sku come from orderParams, which handleOrderClick set. The
            // security flag is sent as "1" when selected and "2" otherwise.
            confirmBundleData.setProduct_id(data.getProduct_id())
                    .setSku_id(orderParams.getSku_id())
                    .setLease(orderParams.getLease())
                    .setSecuritySelected(data.getSecuritySelected() ? "1" : "2")
                    .setData(bean);

            // checkData decides whether the bundle is complete. If it is not, a toast is shown and
            // nothing opens.
            if (confirmBundleData.checkData()) {
                if (bean.getData() == null) return;
                bundle.putParcelable("bundleData", confirmBundleData);
                startActivitySafely(LeaseConfirmOrderV2Activity.class, bundle);
            } else {
                showToast("参数异常，请重新尝试");
            }
        }
    }

    /**
     * Preselects specs from the first non-empty sku key the map yields. The key is split on '-',
     * and in every spec except the last, each value whose id is in the split is marked selected
     * and enabled. For example, key "11-21" selects value 11 in one spec and 21 in another, then
     * the loop breaks.
     */
    private void handleDetailResponse(RespInfo response) {
        detailResponse = parseResponseData(response);
        if (detailResponse != null && detailResponse.check()) {
            statusView.showContent();
            for (String key : detailResponse.getData().getSku_list().keySet()) {
                if (TextUtils.isEmpty(key)) continue;
                String[] idArray = key.split("-");
                List<String> idList = Arrays.asList(idArray);
                if (!BeanUtils.isEmpty(detailResponse.getData().getProduct_spec())) {
                    for (int i = 0; i < detailResponse.getData().getProduct_spec().size() - 1; i++) {
                        LeaseCommodityResponse.ProductSpec spec = detailResponse.getData().getProduct_spec().get(i);
                        if (spec == null || spec.getValue() == null || spec.getValue().size() <= 0)
                            continue;
                        for (int j = 0; j < spec.getValue().size(); j++) {
                            LeaseCommodityResponse.ProductSpecValue value = spec.getValue().get(j);
                            if (idList.contains(value.getSp_value_id())) {
                                value.setSelected(true);
                                value.setEnable(true);
                            }

                        }

                    }
                }
                break;
            }
            // The last spec is handled on its own: only its first value is selected.
            // getSelectedSpecValueId later reads the selected value of this same spec as the term.
            if (!BeanUtils.isEmpty(detailResponse.getData().getProduct_spec())) {
                List<LeaseCommodityResponse.ProductSpecValue> valueList = detailResponse.getData().getProduct_spec().get(detailResponse.getData().getProduct_spec().size() - 1).getValue();
                if (valueList != null && valueList.size() > 0) {
                    valueList.get(0).setSelected(true);
                }
            }

            // 处理更多推荐的标签
            if (detailResponse.getData().getRecommend_list() != null && !TextUtils.isEmpty(detailResponse.getData().getSale_type())) {
                for (int i = 0; i < detailResponse.getData().getRecommend_list().size(); i++) {
                    LeaseCommodityResponse.Recommend recommend = detailResponse.getData().getRecommend_list().get(i);
                    List<LeaseCommodityResponse.Tag> tagList = recommend.getTag_list();
                    if (tagList == null) {
                        tagList = new ArrayList<>();
                        recommend.setTag_list(tagList);
                    }
                    LeaseCommodityResponse.Tag maoZuTag = new LeaseCommodityResponse.Tag();
                    maoZuTag.setName(detailResponse.getData().getSale_type());
                    maoZuTag.setId("sale_type_id");
                    tagList.add(0, maoZuTag);
                }
            }
            // The sections are built only on a response that passes check. A null parse or a
            // failed check shows the error view instead.
            populateSections(detailResponse.getData());
        } else {
            statusView.showError();
        }
    }

    /**
     * An is_upgrade of "1" shows an update dialog that cannot be cancelled and ends the flow. Any
     * other value moves on to the switch check, and a failed check shows a retry toast.
     */
    private void handleUpgradeResponse(RespInfo response) {
        SwitchControlBean bean = parseResponseData(response);
        if (bean != null && bean.check()) {
            // 检查app版本的更新
            if ("1".equals(bean.getData().getIs_upgrade())) {
                LeaseUpdateDialog updateDialog = new LeaseUpdateDialog(context, bean.getData().getIs_upgrade());
                updateDialog.setCancelable(false);
                updateDialog.show();
                return;
            }
            // 检查开关
            handleSwitchControl(bean);
        } else {
            showToast("操作失败，请重试!");
        }
    }

    /**
     * Only palce_order_type "3" stores the switch data and goes on to the order check. Any other
     * value ends the flow without a message.
     */
    private void handleSwitchControl(SwitchControlBean bean) {
        if (bean == null) return;
        String palce_order_type = bean.getData().getPalce_order_type();

        if ("3".equals(palce_order_type)) {
            confirmBundleData.setData(bean.getData());
            requestCheckOrder();
        }

    }

    /**
     * Sends token, device info and, when orderParams is set, product and sku ids under code 36948.
     * It is reached from handleSwitchControl and again from onVerified after phone verification.
     */
    private void requestCheckOrder() {
        if (presenter != null) {
            ParamsMap params = new ParamsMap();
            params.putOpt("token", getUserToken());

            String phoneType = (SystemUtil.getDeviceBrand() + " " + ZZPrivacy.information().buildInfo().model()).trim();

            params.putOpt("app_phone_type", phoneType);
            params.putOpt("sys_version", SystemUtil.getSystemVersion());
            if (orderParams != null) {
                params.putOpt("product_id", orderParams.getProductid());
                params.putOpt("sku_id", orderParams.getSku_id());
            }
            presenter.requestPayTypes(params, 36948);
        }
    }

    /**
     * is_jump "1" picks the payment app path. Whether or not the response checks out, the next
     * step runs, labeled with the button text for tracking.
     */
    private void handleJumpSwitchResponse(RespInfo response) {
        SwitchControlBean bean = parseResponseData(response);
        if (bean != null && bean.check()) {
            jumpToAlipay = "1".equals(bean.getData().getIs_jump());
        }
        showChooseSpecOrJump("马上拥有");
    }

    /**
     * Six sections are appended, all wrapping the same Data, with type 5 placed before type 4.
     * List positions 0 to 5 therefore hold types 0, 1, 2, 3, 5, 4, and the tab jumps to 0, 2 and 4
     * refer to these positions.
     */
    private void populateSections(LeaseCommodityResponse.Data data) {
        LeaseCommodityResponse section0 = new LeaseCommodityResponse(0);
        section0.setData(data);
        sectionResponses.add(section0);

        LeaseCommodityResponse section1 = new LeaseCommodityResponse(1);
        section1.setData(data);
        sectionResponses.add(section1);

        LeaseCommodityResponse section2 = new LeaseCommodityResponse(2);
        section2.setData(data);
        sectionResponses.add(section2);

        LeaseCommodityResponse section3 = new LeaseCommodityResponse(3);
        section3.setData(data);
        sectionResponses.add(section3);

        LeaseCommodityResponse section5 = new LeaseCommodityResponse(5);
        section5.setData(data);
        sectionResponses.add(section5);

        LeaseCommodityResponse section4 = new LeaseCommodityResponse(4);
        section4.setData(data);
        sectionResponses.add(section4);
        // setNewData gets the same list instance that the adapter was built with.
        detailAdapter.setNewData(sectionResponses);
    }

    @Override
    public void onRequestEnd(int radioIndex) {

    }

    /**
     * Event 1 handles taps on list items. Event 5 handles actions from the list and the dialogs,
     * chosen by tag.
     */
    @Override
    public void onCallBack(int event, String tag, Object object, View view, int position) {
        if (event == 1) {
            if ("image_detail".equals(tag) && object != null) {
                if (object instanceof List) {
                    // Images become a map keyed img0, img1 and so on by list index, and position
                    // is passed as the starting index. A null entry leaves a gap: for [a, null, c]
                    // the keys are img0 and img2.
                    List<LeaseCommodityResponse.Image> imageList = (List<LeaseCommodityResponse.Image>) object;
                    HashMap<String, String> map = new HashMap<>(imageList.size());
                    for (int i = 0; i < imageList.size(); i++) {
                        LeaseCommodityResponse.Image image = imageList.get(i);
                        if (image != null) {
                            map.put("img" + i, image.getUrl());
                        }
                    }
                    ZLJRouter.getInstance().build("/common/image/view")
                            .withInt("index", position)
                            .withSerializable("map", map).navigate();
                }
            }
            if ("recommend".equals(tag) && object != null && object instanceof LeaseCommodityResponse.Recommend) {
                LeaseCommodityResponse.Recommend recommend = (LeaseCommodityResponse.Recommend) object;
                Bundle bundle = new Bundle();
                bundle.putString("product_id", recommend.getProduct_id());
                bundle.putString("product_name", recommend.getProduct_name());
                // Opens another instance of this page for the recommended product. Both trackers
                // record the tap with a 1-based index and the current product as the source.
                startActivitySafely(LeaseCommodityDetailActivity.class, bundle);

                // 埋点
                ZLJDataTracker.getInstance()
                        .newDataProperty(LeaseCommodityDetailActivity.this, "click_app")
                        .putPageInfoOf(getClass())
                        .putString("goods_id", recommend.getProduct_id())
                        .putString("goods_name", recommend.getProduct_name())
                        .putString("operation_module", recommend.getProduct_name())
                        .putString("source_goods_id", productId)
                        .putString("source_goods_name", productName)
                        .putString("operation_area", "10095.1")
                        .putInt("operation_index", position + 1)
                        .send();

                // 神策埋点
                SensorDataTracker.getInstance()
                        .newSensorData("click_app")
                        .withPageInfoClass(getClass())
                        .withString("goods_id", recommend.getProduct_id())
                        .withString("goods_name", recommend.getProduct_name())
                        .withString("operation_module", recommend.getProduct_name())
                        .withString("operation_area", "10095.1")
                        .withInt("operation_index", position + 1)
                        .withString("source_goods_id", productId)
                        .withString("source_goods_name", productName)
                        .withString("business_type", "18")
                        .track();
            }
        }
        if (event == 5) {
            switch (tag) {
                case "service":
                    LeaseCommodityResponse serviceResponse = detailResponse;
                    // The service, param and expire dialogs are each built on first use and reused
                    // after that. They are skipped when their note or parameter data is missing.
                    if (serviceResponse.getData().getNode_list() == null || serviceResponse.getData().getNode_list().getService_note() == null)
                        break;
                    if (serviceIntroDialog == null) {
                        serviceIntroDialog = new LeaseCommodityServiceIntroDialog(this, serviceResponse.getData().getNode_list().getService_note());
                    }
                    serviceIntroDialog.show();

                    // 埋点
                    ZLJDataTracker.getInstance()
                            .newDataProperty(LeaseCommodityDetailActivity.this, "click_rent_detail_popup")
                            .putPageInfoOf(getClass())
                            .putString("goods_id", productId)
                            .putString("goods_name", productName)
                            .putString("operation_module", "服务")
                            .send();

                    // 神策
                    SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withPageInfoClass(getClass())
                            .withString("goods_id", productId)
                            .withString("goods_name", productName)
                            .withString("operation_module", "服务")
                            .track();
                    break;
                case "param":
                    LeaseCommodityResponse paramResponse = detailResponse;
                    if (paramResponse.getData().getProduct_parameter() == null)
                        break;
                    if (paramsDialog == null) {
                        paramsDialog = new LeaseCommodityParamsDialog(this, paramResponse.getData().getProduct_parameter());
                    }
                    paramsDialog.show();

                    // 埋点
                    ZLJDataTracker.getInstance()
                            .newDataProperty(LeaseCommodityDetailActivity.this, "click_rent_detail_popup")
                            .putPageInfoOf(getClass())
                            .putString("goods_id", productId)
                            .putString("goods_name", productName)
                            .putString("operation_module", "参数")
                            .send();

                    // 神策
                    SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withPageInfoClass(getClass())
                            .withString("goods_id", productId)
                            .withString("goods_name", productName)
                            .withString("operation_module", "参数")
                            .track();
                    break;
                case "more_detail":
                    LeaseCommodityResponse expireResponse = detailResponse;
                    if (expireResponse.getData().getNode_list() == null || expireResponse.getData().getNode_list().getExpire_note() == null)
                        break;
                    if (expireDialog == null) {
                        expireDialog = new LeaseCommodityExpireOperationDialog(this, expireResponse.getData().getNode_list().getExpire_note());
                    }
                    expireDialog.show();

                    // 埋点
                    ZLJDataTracker.getInstance()
                            .newDataProperty(LeaseCommodityDetailActivity.this, "click_rent_detail_popup")
                            .putPageInfoOf(getClass())
                            .putString("goods_id", productId)
                            .putString("goods_name", productName)
                            .putString("operation_module", "到期可选")
                            .send();

                    // 神策
                    SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withPageInfoClass(getClass())
                            .withString("goods_id", productId)
                            .withString("goods_name", productName)
                            .withString("operation_module", "到期可选")
                            .track();
                    break;
                case "sign_price_dialog":
                    // The sign price dialog is rebuilt on every open from BeanCloneUtil.cloneTo of
                    // the current Data, and any earlier one is dismissed first.
                    if (signPriceDialog != null) {
                        signPriceDialog.dismiss();
                        signPriceDialog = null;
                    }
                    signPriceDialog = new LeaseCommoditySignPriceDialog(this, BeanCloneUtil.cloneTo(detailResponse.getData()));
                    signPriceDialog.setCallBackListener(this);
                    signPriceDialog.show();

                    // 埋点
                    ZLJDataTracker.getInstance()
                            .newDataProperty(LeaseCommodityDetailActivity.this, "click_rent_detail_popup")
                            .putPageInfoOf(getClass())
                            .putString("goods_id", productId)
                            .putString("goods_name", productName)
                            .putString("operation_module", "签约价")
                            .send();

                    // 神策
                    SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withPageInfoClass(getClass())
                            .withString("goods_id", productId)
                            .withString("goods_name", productName)
                            .withString("operation_module", "签约价")
                            .track();
                    break;
                case "order":
                    LeaseCommodityResponse.Data orderResponse = (LeaseCommodityResponse.Data) object;
                    // The Data sent with this tag carries the user's spec selection into the order
                    // flow.
                    handleOrderClick(orderResponse);
                    break;
                case "get_coupon":
                    if (object instanceof LeaseCommodityResponse.Coupon) {
                        LeaseCommodityResponse.Coupon item = (LeaseCommodityResponse.Coupon) object;

                        // 埋点
                        ZLJDataTracker.getInstance()
                                .newDataProperty(context, "get_coupon")
                                .putPageInfoOf(getClass())
                                .putString("coupon_id", item.getCoupon_id())
                                .putString("coupon_name", item.getTitle())
                                .putString("goods_id", productId)
                                .putString("goods_name", productName)
                                .send();

                        SensorDataTracker.getInstance()
                                .newSensorData("get_coupon")
                                .withPageInfoClass(getClass())
                                .withString("coupon_id", item.getCoupon_id())
                                .withString("coupon_name", item.getTitle())
                                .withString("goods_id", productId)
                                .withString("goods_name", productName)
                                .track();

                        // Tracking is sent before the login check, so taps by logged-out users are
                        // still recorded. Those users get the login dialog, and no coupon is
                        // received.
                        if (!isLogin()) {
                            LoginManager.getInstance().loginDialog(context);
                            return;
                        }
                        // Remembered so that the 36920 success can mark this coupon as received.
                        pendingCoupon = item;
                        receiveCoupon(item.getCoupon_id());
                    }
                    break;
                case "get_coupon_dialog":
                    LeaseCommodityResponse couponResponse = detailResponse;
                    if (couponResponse.getData().getCoupon_list() == null)
                        break;
                    // The coupon dialog is created once and reports back through this activity, so
                    // its get_coupon taps return here.
                    if (couponDialog == null) {
                        couponDialog = new LeaseCommodityDetailCouponDialog(this, couponResponse.getData().getCoupon_list());
                        couponDialog.setAdapterCallBackListener(this);
                    }
                    couponDialog.show();

                    // 埋点
                    ZLJDataTracker.getInstance()
                            .newDataProperty(LeaseCommodityDetailActivity.this, "click_rent_detail_popup")
                            .putPageInfoOf(getClass())
                            .putString("goods_id", productId)
                            .putString("goods_name", productName)
                            .putString("operation_module", "优惠券")
                            .send();

                    // 神策
                    SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withPageInfoClass(getClass())
                            .withString("goods_id", productId)
                            .withString("goods_name", productName)
                            .withString("operation_module", "优惠券")
                            .track();
                    break;
                case "spec_checkbox_status":
                    // 同步所选规格与价格
                    LeaseCommodityResponse specResponse = detailResponse;
                    // Copies the dialog's spec list, price, monthly prices and security flag into
                    // the shared Data. The list is changed in place so the sections see it, and
                    // then only position 1 is redrawn.
                    if (specResponse == null || specResponse.getData() == null || specResponse.getData().getProduct_spec() == null)
                        break;
                    LeaseCommodityResponse.Data data = (LeaseCommodityResponse.Data) object;
                    if (data == null || data.getProduct_spec() == null)
                        break;
                    specResponse.getData().getProduct_spec().clear();
                    specResponse.getData().getProduct_spec().addAll(data.getProduct_spec());
                    specResponse.getData().setPrice(data.getPrice());
                    specResponse.getData().setDefault_month_price(data.getDefault_month_price());
                    specResponse.getData().setOri_default_month_price(data.getOri_default_month_price());
                    specResponse.getData().setSecuritySelected(data.getSecuritySelected());
                    detailAdapter.notifyItemChanged(1);
                    break;
            }
        }
    }

    /**
     * Checks login, then location. With location off, a missing permission triggers a permission
     * request, and a granted one shows a dialog leading to the location settings. With location
     * on, the dialog's specs replace the page's specs, the matching sku is looked up, and with a
     * sku, term and product id the pre-order request is sent.
     */
    private void handleOrderClick(LeaseCommodityResponse.Data data) {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        if (locationService == null) {
            initLocationService();
            Logger2.d("Orion", "初始化");
        }
        // Permission is only checked when location is off. With location on, the flow goes on
        // without checking it.
        boolean locationOpen = LocationUtils.isLocationEnabled(LeaseCommodityDetailActivity.this);
        if (!locationOpen) {
            boolean hasPermission = hasLocationPermission();
            if (!hasPermission) {
                showToast("请开启定位权限");
                requestPermissionsLegacy(5, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                return;
            }
            ConfirmDialog confirmDialog = DialogUtils.createSimpleConfirmDialog(LeaseCommodityDetailActivity.this, "提示", "乐享租需要获取您的位置信息，请打开定位权限，如果定位权限已打开，请尝试开启GPS", "确定");
            confirmDialog.setCallback(new ConfirmDialog.ICallback() {
                @Override
                public void onConfirm(int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // onActivityResult adds nothing for code 6, so the order flow does not resume
                    // on return and the user has to tap again.
                    LeaseCommodityDetailActivity.this.startActivityForResult(intent, 6);
                }

                @Override
                public void onCancel(int i) {

                }
            });
            confirmDialog.show();
            return;
        }
        if (data == null) return;
        SPUtils.getInstance().getBoolean("isLeasePrivacyAgreed");
        boolean isChanged = false;
        LeaseCommodityResponse leaseCommodityResponse = detailResponse;
        // The spec list is replaced in place to keep the instance that the sections read, and
        // position 0 is redrawn.
        if (leaseCommodityResponse != null && leaseCommodityResponse.getData() != null && leaseCommodityResponse.getData().getProduct_spec() != null && data != null && data.getProduct_spec() != null) {
            leaseCommodityResponse.getData().getProduct_spec().clear();
            leaseCommodityResponse.getData().getProduct_spec().addAll(data.getProduct_spec());
            leaseCommodityResponse.getData().setSecuritySelected(data.getSecuritySelected());
            detailAdapter.notifyItemChanged(0);
            isChanged = true;
        }
        if (isChanged) {
            LeaseCommodityResponse.Sku currentSku = null;
            if (detailResponse != null && detailResponse.getData() != null) {
                // Finds the sku whose spec values match the current selection. Without a match, no
                // request is sent.
                currentSku = LeaseSkuUtils.findSku(LeaseSkuUtils.getSelectedSpecValues(detailResponse.getData()), detailResponse.getData().getSku_list());
            }

            if (currentSku != null) {
                // The term is the selected value id of the last spec. A null term or product id
                // ends the flow quietly.
                String month = getSelectedSpecValueId();
                String product_id = detailResponse.getData().getProduct_id();
                if (month == null || product_id == null)
                    return;

                orderParams = new LeaseOrderConfirmParams(currentSku.getSku_id(), product_id, month);
                requestPreOrder();
            }
        }

    }

    /**
     * Returns the id of the first selected value in the last spec. It returns null when there is
     * no data, no spec list or no selected value.
     */
    @Nullable
    private String getSelectedSpecValueId() {
        if (detailResponse == null || detailResponse.getData() == null || BeanUtils.isEmpty(detailResponse.getData().getProduct_spec())) {
            return null;
        }

        LeaseCommodityResponse.ProductSpec spec = detailResponse.getData().getProduct_spec().get(detailResponse.getData().getProduct_spec().size() - 1);

        for (int i = 0; i < spec.getValue().size(); i++) {
            LeaseCommodityResponse.ProductSpecValue value = spec.getValue().get(i);
            if (value != null && value.isSelected()) {
                return value.getSp_value_id();
            }

        }
        return null;
    }

    /**
     * Sends the coupon id and token under code 36920. The result is handled in onResponseSuccess
     * or shown as an error toast.
     */
    private void receiveCoupon(String couponId) {
        if (presenter != null) {
            HashMap<String, String> map = new ParamsMap();
            map.put("coupon_id", couponId);
            map.put("token", getUserToken());
            presenter.requestPaymentHistory(map, 36920);
        }
    }

    @Override
    public void onResponseError(RespInfo response, int requestCode) {
        // Each failure is reported by request code. A failed detail request shows the error view,
        // and the others show a toast with a fallback message.
        if (requestCode == 36919) {
            statusView.showError();
        } else if (requestCode == 36920) {
            showResponseErrorToast(response, "优惠券领取失败");
        } else if (requestCode == 36935) {
            showResponseErrorToast(response, "操作失败，请重试!");
        } else if (requestCode == 36904) {
            showResponseErrorToast(response, "操作失败，请重试!");
        } else if (requestCode == 36948) {
            LeaseHuaCeCheckOrderBean bean = parseResponseData(response);
            String message = "下单失败";
            Bundle bundle = new Bundle();
            LeaseHuaCeCheckOrderBean.DataBean data = bean != null ? bean.getData() : null;
            // For the order check, business codes 4001, 4002 and 4003 still open the status
            // screen. It uses the parsed data when present and the response's own code and message
            // otherwise, and other codes show "下单失败".
            if (response != null && ("4001".equals(response.getBusinessCode()) || "4002".equals(response.getBusinessCode())) || "4003".equals(response.getBusinessCode())) {

                if (data != null) {
                    bundle.putString("code", data.getCode());
                    bundle.putString("msg", data.getMsg());
                    bundle.putString("jump_url", data.getJump_url());
                } else {
                    bundle.putString("code", response.getBusinessCode());
                    bundle.putString("msg", response.getBusinessMsg());
                }
                startActivitySafely(LeaseOrderStatusActivity.class, bundle);
                return;
            }
            showResponseErrorToast(response, message);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo response, int requestCode) {
        // Handled as a failure for each request code: the detail request shows the error view, and
        // the others show an HTTP error or a toast.
        if (requestCode == 36919) {
            statusView.showError();
        } else if (requestCode == 36920) {
            showHttpError(response);
        } else if (requestCode == 36904) {
            showHttpError(response);
        } else if (requestCode == 36948) {
            showResponseErrorToast(response, "服务器开小差啦,请重新提交");
        } else if (requestCode == 36935) {
            showHttpError(response);
        }
    }

    /**
     * With jumpToAlipay set, builds a URL from the product id and user token and opens it.
     * Otherwise it replaces any open spec dialog with a new one built from BeanCloneUtil.cloneTo
     * of the Data, whose order and spec callbacks come back to onCallBack.
     */
    private void showChooseSpecOrJump(String operationModule) {
        if (jumpToAlipay) {
            LeaseAliPayProgramBean aliPayProgramBean = new LeaseAliPayProgramBean.Builder()
                    .product_id(detailResponse.getData().getProduct_id())
                    .app_token(getUserToken())
                    .build();

            JumpForZfbModel jumpForZfbModel = new JumpForZfbModel(aliPayProgramBean);
            String urlSchema = jumpForZfbModel.getAliPaysUrl();
            openAlipayUrl(urlSchema);
            return;
        }
        if (chooseSpecDialog != null) {
            chooseSpecDialog.dismiss();
            chooseSpecDialog = null;
        }
        chooseSpecDialog = new LeaseCommodityChooseSpecDialog(this, BeanCloneUtil.cloneTo(detailResponse.getData()));
        chooseSpecDialog.setAdapterCallBackListener(this);
        chooseSpecDialog.show();

        // 埋点
        ZLJDataTracker.getInstance()
                .newDataProperty(LeaseCommodityDetailActivity.this, "click_rent_detail_popup")
                .putPageInfoOf(getClass())
                .putString("goods_id", productId)
                .putString("goods_name", productName)
                .putString("operation_module", operationModule)
                .send();

        // 神策
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(getClass())
                .withString("goods_id", productId)
                .withString("goods_name", productName)
                .withString("operation_module", operationModule)
                .track();
    }

    private void openAlipayUrl(String aliPays) {
        // Tracking is sent and the URL opened with ACTION_VIEW only when the install check passes.
        // Any exception from parsing or starting is caught and printed. Without the app, only a
        // toast is shown.
        if (AppAvilibleUtil.isAliPayInstalled(context)) {
            try {
                // 埋点
                ZLJDataTracker.getInstance()
                        .newDataProperty(this, "click_rent_detail_popup")
                        .putPageInfoOf(getClass())
                        .putString("goods_id", productId)
                        .putString("goods_name", productName)
                        .putString("operation_module", "马上拥有_支付宝小程序")
                        .send();


                // 神策
                SensorDataTracker.getInstance()
                        .newSensorData("click_app")
                        .withPageInfoClass(getClass())
                        .withString("goods_id", productId)
                        .withString("goods_name", productName)
                        .withString("operation_module", "马上拥有_支付宝小程序")
                        .track();
                Uri uri = Uri.parse(aliPays);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("请先下载支付宝！");
        }
    }

    /**
     * 根据滚动位置更新选中的标签
     */
    private void updateTabFromScroll() {

        int tabPosition = layoutManager.findFirstVisibleItemPosition();


        View view1 = recyclerView.getChildAt(1);
        if (view1 != null) {
            int maxY = titleLayout.getHeight();

            if (view1.getTop() < maxY) {
                if (view1.getHeight() < maxY) {

                    View view2 = recyclerView.getChildAt(2);
                    // -1 maps to a negative tab, which selectTab ignores, so the highlight stays
                    // as it is.
                    if (view2 == null) tabPosition = -1;
                    else {
                        if (view2.getTop() < maxY) {
                            tabPosition += 2;
                        } else {
                            tabPosition += 1;
                        }
                    }
                } else {
                    tabPosition += 1;
                }
            }
            Logger2.d(className, "tabPosition======" + tabPosition);
            selectTab(tabPosition);
        }
    }

    private void updateTitleAlpha(int scrollY) {
        Logger2.d(className, "getScrollY --滑动距离 : " + scrollY + " total: 680");
        // Fades the title in over 680px and the floating back button out. Example: scrollY 510
        // gives 0.75, so the title alpha is 0.75 and its tabs are clickable, while the back layout
        // has alpha 0.25 and is not clickable. At exactly 340 (0.5), neither side is clickable,
        // and above 680 the value is capped at 1.
        float percentage = 1.0f * scrollY / 680.0f;
        if (percentage > 1) percentage = 1;
        titleLayout.setAlpha(percentage);
        titleLayout.setVisibility(percentage == 0 ? View.GONE : View.VISIBLE);
        commodityTab.setClickable(percentage > 0.5);
        detailTab.setClickable(percentage > 0.5);
        recommendTab.setClickable(percentage > 0.5);
        backImage.setClickable(percentage > 0.5);
        backLayout.setAlpha(1 - percentage);
        backLayout.setClickable(1 - percentage > 0.5);
    }


    /**
     * 点击标签后滚动到对应位置并选中该标签
     *
     * @param tab      标签布局
     * @param position 列表中要滚动到的位置
     */
    @SuppressLint("CheckResult")
    private void bindTabClick(RelativeLayout tab, int position) {
        // Each tab click jumps the list, then emits the tab's list position after 20 ms on the
        // main thread for selectTab. Because of the delay, the highlight is set after the layout
        // pass the jump requests.
        clickObservable(tab)
                .flatMap(o -> scrollToTabDelayed(position, o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> selectTab((int) o));
    }

    private ObservableSource scrollToTabDelayed(int position, Object ignored) throws Exception {
        scrollToTab(position);
        return Observable.just(position).delay(20, TimeUnit.MILLISECONDS);
    }

    private void scrollToTab(int position) {
        // Any fling is stopped first so that it does not carry the list past the target.
        recyclerView.stopScroll();

        // The item is placed 48dp plus the spacer height from the top of the list.
        int offset = Dimen2Utils.dpToPx(this, 48) + topLine.getHeight();

        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Maps a list position to a tab index and repaints the tabs only when the index changes. A
     * negative position passes through unchanged and is then ignored.
     */
    private void selectTab(int position) {
        // 列表位置 0、1 对应商品，2、3 对应详情，4 及以后对应推荐
        int tab = position;
        if (position == 0 || position == 1) {
            tab = 0;
        } else if (position == 2 || position == 3) {
            tab = 1;
        } else if (position >= 4) {
            tab = 2;
        }

        if (selectedTab != tab && tab >= 0) {
            selectedTab = tab;
            for (int i = 0; i < tabLayouts.size(); i++) {
                RelativeLayout layout = tabLayouts.get(i);
                TextView textView = (TextView) layout.getChildAt(0);
                RTextView indicator = (RTextView) layout.getChildAt(1);
                // The selected tab gets the highlight color, 18sp text and a visible indicator.
                // The others get grey 16sp text and an INVISIBLE indicator, which still keeps its
                // space.
                int color = i == tab ? Color.parseColor("#1890FF") : Color.parseColor("#999999");
                float size = i == tab ? 18 : 16;
                textView.setTextColor(color);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                Logger2.d(className, "text================" + textView.getText().toString());
                indicator.setVisibility(i == tab ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.iv_title_back || i == R.id.rl_back) {
            finish();
        } else if (i != R.id.btn_buy) {
            if (i == R.id.ll_customer_service) {
                if (customerServiceProvider == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (detailResponse != null && detailResponse.getData() != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(detailResponse.getData().getKf_link(), context);
                }

                // 埋点
                ZLJDataTracker.getInstance()
                        .newDataProperty(LeaseCommodityDetailActivity.this, "click_online_customer_service")
                        .putPageInfoOf(getClass())
                        .putString("goods_id", productId)
                        .putString("goods_name", productName)
                        .send();

                // 神策
                SensorDataTracker.getInstance()
                        .newSensorData("click_online_customer_service")
                        .withPageInfoClass(getClass())
                        .withString("goods_id", productId)
                        .withString("goods_name", productName)
                        .track();
            }
        } else {
            if (isLogin()) {
                requestBuyCheck(36935);
            } else {
                LoginManager.getInstance().loginDialog(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        int eventType = event.code;
        // Event 196616 closes the page, and event 8193 sends the buy check again.
        if (eventType == 196616) {
            finish();
        } else if (eventType == 8193) {
            requestBuyCheck(36935);
        }
    }

    /**
     * Sends the same fields as requestPreOrder, but the brand here comes from ZZPrivacy. The code
     * passed in decides which response handler runs.
     */
    private void requestBuyCheck(int leaseReqCodePersonalCenter) {
        if (presenter != null) {
            HashMap map = new ParamsMap();
            map.put("token", getUserToken());
            String phoneType = (ZZPrivacy.information().buildInfo().brand() + " " + ZZPrivacy.information().buildInfo().model()).trim();
            map.put("app_phone_type", phoneType);
            map.put("sys_version", SystemUtil.getSystemVersion());
            presenter.requestPersonalCenter(map, leaseReqCodePersonalCenter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        // Both trackers record a page entry on every resume, so coming back from another screen
        // counts again.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // 埋点
        ZLJDataTracker.getInstance()
                .newDataProperty(LeaseCommodityDetailActivity.this, "enter_rent_details")
                .putPageInfoOf(getClass())
                .putString("goods_id", productId)
                .putString("goods_name", productName)
                .send();

        // 神策
        SensorDataTracker.getInstance()
                .newSensorData("enter_goods_details")
                .withPageInfoClass(getClass())
                .withString("goods_id", productId)
                .withString("goods_name", productName)
                .withString("business_type", "18")
                .withString("product_type", "4")
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRequestStart(int taskId) {
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onPermissionResult(int resultCode, List<Permission> deniedPermissions, boolean isAllNeverAsked) {
        super.onPermissionResult(resultCode, deniedPermissions, isAllNeverAsked);

    }

    @Override
    public void onCancelled(int requestCode) {
        // Only a cancelled detail request changes the view, by showing the error state.
        if (requestCode == 36919) {
            statusView.showError();
        }
    }

    /**
     * If both location permissions are reported as granted, devices in the blacklist get a second
     * check through TryCatchCheckPermissionUtils, and all others pass. If they are not granted,
     * special ROMs on API 19 to 22 get that second check, and every other case returns false.
     */
    public boolean hasLocationPermission() {
        if (hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            boolean needCheckPermission = PermissionBlackListUtils.getInstance().isInBlackList();
            if (needCheckPermission) {
                return TryCatchCheckPermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        && TryCatchCheckPermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                return true;
            }
        } else if (TryCatchCheckPermissionUtils.isSpecialRom()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return TryCatchCheckPermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        && TryCatchCheckPermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onVerified() {
        // Called by the phone verification dialog. It sends the order check again with the
        // orderParams already set.
        requestCheckOrder();
    }
}
