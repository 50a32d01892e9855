/*
 * Shows one lease order. The order number comes from the launching intent, the presenter is asked
 * for the order detail, and a successful response fills a ViewPager of fragment tabs and a row of
 * up to four action buttons that LeaseOrderLogicHelper configures. Each presenter call made here
 * carries an integer request code, and onResponseSuccess, onResponseError and onMergedSuccess
 * switch on that code to route the result. Button clicks dispatch on an Integer tag to cancel,
 * refund, bill, express, buyout, return, renewal, re-lease, payment or card binding, or the OCR
 * identity flow, and most of these read the orderDetail field. RxBus events and onNewIntent reload
 * the detail, and back navigation can reopen the order list first.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.ralbenor.module_credit.mvp.view.model.entity.BindCardData;
import com.ralbenor.module_credit.open.ResultCode;
import com.ralbenor.module_credit.open.ZljCreditOcrSDK;
import com.ralbenor.module_credit.open.ZljLogger;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.CancelReasonBean;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.entity.LeaseOrderMoreServiceBean;
import com.ralbenor.module_lease.entity.model.DrawbackViewModel;
import com.ralbenor.module_lease.helper.LeaseOrderLogicHelper;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCancelReasonAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseMorePopup;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseMoreServicePopup;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 租赁订单详情
 */
@Route(path = "/lease/order_detail")
@PageInfo(name = "租赁订单详情", id = 10104)
@NBSInstrumented
public class LeaseOrderDetailActivity extends BaseMvpActivity<LeasePresenterImpl>
        implements TitleBar.OnTitleClickListener, LeaseContract.ILeaseView, View.OnClickListener, ConfirmDialog.ICallback {
    private TitleBar titleBar;
    private StatusView statusView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Read from the "extra_order_no" extra and replaced by onNewIntent; it is sent with every
     * detail, cancel and refund request.
     */
    private String orderNo;
    /**
     * Refilled in place by bindOrderDetail; ContentPagerAdapter reads it by the same index as
     * fragmentList, so it needs at least as many entries as fragmentList.
     */
    private List<String> titleList;
    /**
     * Refilled in place with the bean's fragments on each bind; its size is the adapter's page
     * count and decides the tab mode.
     */
    private List<Base2Fragment> fragmentList;

    /**
     * The four action buttons are passed to LeaseOrderLogicHelper.configureButtons on every bind,
     * and all of them route to onClick.
     */
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Button fourthButton;
    private final int modeOne = 1;
    private final int modeTwo = 2;

    /**
     * Built on the first showCancelReasonDialog call and reused afterwards, so its reason list
     * stays bound to the bean it was first built with.
     */
    private ConfirmDialog cancelDialog;
    private View cancelReasonView;
    /**
     * Remark of the selected cancel reason; it is preset to the first reason when the dialog is
     * built, updated on each selection, and sent by onConfirm.
     */
    private String cancelReason;
    /**
     * True while the reason list is preloaded at startup, so that response is only cached; the
     * cancel button clears it before fetching, so that response opens the dialog.
     */
    private boolean suppressCancelDialog = false;

    private TextView tipsView;
    private View operationLayout;
    private IBaseServiceProvider serviceProvider;

    /**
     * Last successfully parsed order detail; it is null until the first 36868 success, which is
     * why most click paths check it first.
     */
    private LeaseOrderDetailInfoBean.DataBean orderDetail;
    /**
     * Cached 36869 response, reused by the cancel button so the reasons are not fetched again.
     */
    private CancelReasonBean cancelReasonBean;

    private ImageView moreIcon;

    /**
     * Set from the "extra_need_open_list" extra, default true; when true, both back paths start
     * the order list with CLEAR_TOP before this screen closes.
     */
    private boolean needOpenList = true;

    /**
     * The lists are allocated here so that bindOrderDetail and the pager adapter always work on
     * non-null lists that are shared by reference.
     */
    public LeaseOrderDetailActivity() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    /**
     * Returns without showing anything when the bean, its data or its list is null or empty. Only
     * the first successful call builds the dialog, so a bean passed on a later call affects only
     * that empty check.
     */
    private void showCancelReasonDialog(CancelReasonBean reasonBean) {
        if (reasonBean == null || reasonBean.getData() == null
                || BeanUtils.isEmpty(reasonBean.getData().getList())) return;
        if (cancelDialog == null) {
            cancelReasonView = getLayoutInflater().inflate(R.layout.lease_layout_cancel_reason, null, false);
            ListView listView = cancelReasonView.findViewById(R.id.lv_data);
            LeaseCancelReasonAdapter adapter = new LeaseCancelReasonAdapter(this, reasonBean.getData().getList());
            // Preselecting item 0 marks it selected for the adapter and gives cancelReason a
            // value, so confirming without a tap sends the first reason's remark.
            reasonBean.getData().getList().get(0).setSelect(true);
            cancelReason = reasonBean.getData().getList().get(0).getRemark();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) ->
                    onCancelReasonSelected(reasonBean, adapter, parent, view, position, id));
            cancelDialog = new ConfirmDialog(this, "");
            cancelDialog.setTitle("取消订单");
            cancelDialog.setContentText("取消原因");
            cancelDialog.setCancelText("再考虑下");
            cancelDialog.setConfirmText("确定取消");
            // Type 1 is the value onConfirm checks to recognise this dialog; the activity itself
            // is the callback.
            cancelDialog.setDialogType(1);
            cancelDialog.setContentView(cancelReasonView);
            cancelDialog.setConfirmColor(R.color.lease_common_color);
            // 250 dp is converted to pixels for the current screen density.
            cancelDialog.setWidth(Dimen2Utils.dpToPx(this, 250.0F));
            cancelDialog.setCallback(this);
        }
        cancelDialog.show();
    }

    private void openBuyoutConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_order_no", orderNo);
        startActivitySafely(LeaseBuyoutConfirmActivity.class, bundle);
    }

    /**
     * Picks the amount to pay from the order status. "0" and "20" use the goods order info's
     * first_pay, which requires goods and order info to be non-null. "14" and "15" use the
     * compensate total_amount when compensate info exists. Any other status gives "". Example:
     * status "15" with no compensate info returns "", and the pay branches then skip navigation
     * because the amount is empty.
     */
    private String getFirstPayAmount(LeaseOrderDetailInfoBean.DataBean orderDetail) {
        String firstPayAmount = "";
        switch (orderDetail.getOrder_status()) {
            case "0":
                firstPayAmount = orderDetail.getGoods_info().getOrder_info().getFirst_pay();
                break;
            case "14":
            case "15":
                if (orderDetail.getCompensate_info() != null) {
                    firstPayAmount = orderDetail.getCompensate_info().getTotal_amount();
                }
                break;
            case "20":
                firstPayAmount = orderDetail.getGoods_info().getOrder_info().getFirst_pay();
                break;
        }
        return firstPayAmount;
    }

    /**
     * Hides the operation bar until the new detail rebinds the buttons. Request code 36868 routes
     * a success to bindOrderDetail and a failure to the error view.
     */
    private void requestOrderDetail(boolean showLoading) {
        if (showLoading) {
            statusView.showLoading();
        }
        operationLayout.setVisibility(View.GONE);
        presenter.queryPayResult(getUserToken(), orderNo, false, 36868);
    }

    /**
     * Parameters are added only when basic goods info exists.
     */
    private String buildServiceUrl() {
        final String url = GlobalHttpUrlConfig.LeaseHttpUrlConfig.SERVICE_URL;
        // A HashMap gives no fixed iteration order, so the order of the appended query parameters
        // can vary between calls.
        final HashMap<String, String> params = new HashMap<>();
        if (orderDetail != null && orderDetail.getGoods_info() != null
                && orderDetail.getGoods_info().getBasic_info() != null) {
            params.put("name", orderDetail.getGoods_info().getBasic_info().getGoods_name());
            params.put("size", orderDetail.getGoods_info().getBasic_info().getSpec_name());
            params.put("img", orderDetail.getGoods_info().getBasic_info().getImg_url());
            params.put("token", getUserToken());
            params.put("orderno", orderNo);
        }
        return url + StringUtils.mapToQuery(params);
    }

    /**
     * With a null intent, orderNo stays null and needOpenList keeps its default of true.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("extra_order_no");
            needOpenList = getIntent().getBooleanExtra("extra_need_open_list", true);
        }
    }

    private void initStatusView() {
        // The holder wraps ll_container with the FAQ-style empty image and text; retry reloads the
        // detail with the loading state.
        StatusViewHolder holder = new StatusViewHolder(this, findViewById(R.id.ll_container));
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        holder.setEmptyTextResource(R.string.lease_faq_list_empty_hint);
        holder.setRetryBtnListener(() -> retryLoad());
    }

    /**
     * Adds a customer-service icon as the title bar's right view. Its size (23 x 22 dp, 15 dp
     * right margin) is applied only when setRightView has left it with layout params, which are
     * cast to RelativeLayout params.
     */
    private void initTitleBar() {
        //设置客服
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.lease_service);
        titleBar.setRightView(imageView);
        titleBar.setBackRes(R.drawable.lease_back);
        if (imageView.getLayoutParams() != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = Dimen2Utils.dpToPx(this, 23);
            params.height = Dimen2Utils.dpToPx(this, 22);
            params.rightMargin = Dimen2Utils.dpToPx(this, 15);
            imageView.setLayoutParams(params);
        }
        bindClick(imageView, object -> {
            onCustomerServiceClick(object);
        });
    }

    private void startCreditOcr() {
        // Relies on orderDetail and its goods, basic and order info being non-null.
        String firstPayAmount = getFirstPayAmount(orderDetail);
        // The OCR login bundle carries the field orderNo, the contact name and a BindCardData
        // holding the first-pay amount, the basic-info order number, the bind flag and the order
        // status.
        Bundle mBundle = new Bundle();
        BindCardData bindCardData = new BindCardData();
        bindCardData.setExtra_amount(firstPayAmount);
        bindCardData.setExtra_order_no(orderDetail.getGoods_info().getBasic_info().getOrder_no());
        bindCardData.setExtra_is_bind(orderDetail.getIs_bind());
        bindCardData.setExtra_order_status(orderDetail.getOrder_status());
        mBundle.putString("bundle_order_no", orderNo);
        mBundle.putString("bundle_name", orderDetail.getGoods_info().getOrder_info().getContact_name());
        mBundle.putParcelable("bundle_bind_card", bindCardData);

        // 登录成功后再启动身份证识别
        ZljCreditOcrSDK.getInstance().login(context, mBundle, new ZljCreditOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginFailed(@NotNull String errorCode, @NotNull String errorMsg) {
                if (errorCode.equals(ResultCode.PARAMS_ERROR)) {
                    ZljLogger.debug(className, "传入参数有误！" + errorMsg);
                } else {
                    ZljLogger.debug(className, "登录 OCR SDK 失败！errorCode= " + errorCode + " errorMsg=" + errorMsg);
                }
                showToast(errorMsg);
            }

            @Override
            public void onLoginSuccess() {
                // FAIL results are ignored and SUCCESS is split by message text; any other result
                // type shows the message as a toast and logs it.
                ZljCreditOcrSDK.getInstance().startIdCardScan(context, new ZljCreditOcrSDK.IDCardScanResultListener() {
                            @Override
                            public void onScanResult(@NotNull ResultCode.ResultType resultType, @NotNull String msg) {
                                switch (resultType) {
                                    case FAIL:
                                        break;
                                    case SUCCESS:
                                        if ("pay".equals(msg)) {
                                            String orderStatus = orderDetail.getOrder_status();
                                            // This local orderNo shadows the field and is taken
                                            // from the goods basic info.
                                            String orderNo = orderDetail.getGoods_info().getBasic_info().getOrder_no();
                                            String amount = orderDetail.getGoods_info().getOrder_info().getFirst_pay();
                                            // The "pay" message navigates with status "0" and the
                                            // raw first_pay, not the status-based amount from
                                            // getFirstPayAmount.
                                            LeaseOrderLogicHelper.navigateToPay(LeaseOrderDetailActivity.this, "0", orderNo, amount);
                                        } else if ("bind_card".equals(msg)) {
                                            // The "bind_card" message repeats tag 9's choice
                                            // without its is_bind_card check. A signed bank or
                                            // is_bind "3" goes to payment when the amount is
                                            // non-empty, and anything else opens the add-bank-card
                                            // screen.
                                            if (orderDetail != null && orderDetail.getGoods_info() != null) {
                                                String firstPayAmount = getFirstPayAmount(orderDetail);
                                                if (TextUtils.equals(orderDetail.getIs_sign_bank(), "1")) {
                                                    if (!TextUtils.isEmpty(firstPayAmount)) {
                                                        LeaseOrderLogicHelper.navigateToPay(LeaseOrderDetailActivity.this,
                                                                orderDetail.getOrder_status(),
                                                                orderNo, firstPayAmount);
                                                    }
                                                } else {
                                                    if (TextUtils.equals("3", orderDetail.getIs_bind())) {
                                                        if (!TextUtils.isEmpty(firstPayAmount)) {
                                                            LeaseOrderLogicHelper.navigateToPay(LeaseOrderDetailActivity.this,
                                                                    orderDetail.getOrder_status(),
                                                                    orderNo, firstPayAmount);
                                                        }
                                                    } else {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("extra_order_no", orderDetail.getGoods_info().getBasic_info().getOrder_no());
                                                        bundle.putString("extra_is_bind", orderDetail.getIs_bind());
                                                        bundle.putString("extra_order_status", orderDetail.getOrder_status());
                                                        bundle.putString("extra_amount", firstPayAmount);
                                                        bundle.putString("bind_source", orderDetail.getIs_bind_card());
                                                        startActivitySafely(LeaseAddBankCardActivity.class, bundle);
                                                    }
                                                }
                                            }
                                        }
                                        ZljLogger.debug(className, "成功");
                                        break;
                                    default:
                                        showToast(msg);
                                        ZljLogger.debug(className, msg);
                                        break;
                                }

                            }
                        }
                        , ResultCode.TypeCode.DEFAULT);
            }
        });
    }

    private void retryLoad() {
        requestOrderDetail(true);
    }

    /**
     * The customer-service link opens only once a detail has loaded, but both tracking events are
     * sent on every click.
     */
    private void onCustomerServiceClick(Object object) throws Exception {
        if (orderDetail != null)
            ActivityUrlInterceptUtils.interceptActivityUrl(orderDetail.getKf_link(), context);
        // 埋点
        ZLJDataTracker.getInstance().newDataProperty(this, "click_online_customer_service")
                .putPageInfoOf(LeaseOrderDetailActivity.class).send();
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                .withPageInfoClass(LeaseOrderDetailActivity.class).track();
    }

    @Override
    public void initView2() {
        readIntentExtras();
        titleBar = findViewById(R.id.tb_title);
        statusView = findViewById(R.id.statusView);
        tipsView = findViewById(R.id.tv_tips);
        // initStatusView and initTitleBar run after statusView and titleBar are found, because
        // both use those fields.
        initStatusView();
        initTitleBar();
        tabLayout = findViewById(R.id.tl_top_navigation);
        viewPager = findViewById(R.id.vp_content);
        operationLayout = findViewById(R.id.ll_operation_controler);

        titleBar.setOnTitleClickListener(this);
        firstButton = findViewById(R.id.btn_1);
        secondButton = findViewById(R.id.btn_2);
        thirdButton = findViewById(R.id.btn_3);
        fourthButton = findViewById(R.id.btn_4);
        moreIcon = findViewById(R.id.iv_more);

        // The four action buttons, the more icon and the compensate banner all share onClick,
        // which tells them apart by view id.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        fourthButton.setOnClickListener(this);
        moreIcon.setOnClickListener(this);

        findViewById(R.id.ll_compensate_container).setOnClickListener(this);
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void initListener() {
        // Every request method dereferences presenter, so each needs this assignment to have run
        // first.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                if (needOpenList) {
                    startActivity(new Intent(this, LeaseMyOrderListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                finish();
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo pRespInfo, int requestCode) {
        switch (requestCode) {
            case 36868:
                statusView.showError();
                operationLayout.setVisibility(View.GONE);
                break;
            case 36869:
                showHttpError(pRespInfo);
                break;
            case 36872:
                showHttpError(pRespInfo);
                break;
            case 36893:
                showHttpError(pRespInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_order_detail2;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            case 16385:
            case 16387:
            case 16389:
            case 16391:
            case 16393:
            case 16399:
            case 16395:
            case 16396:
            case 196611:
            case 196612:
            case 196613:
                isRequestInProgress(currentRequest);
                currentRequest = presenter.queryPayResult(getUserToken(), orderNo, true, 36868);
                break;
        }
    }

    @Override
    public void initRequest() {
        // The detail is requested first; suppressCancelDialog must be set before the reasons are
        // loaded under 36869, so that this startup response is only cached and does not open the
        // dialog.
        serviceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        requestOrderDetail(true);
        suppressCancelDialog = true;
        presenter.loadByKey(getUserToken(), 36869);
    }

    @Override
    public void initData2() {
        StatusBarUtils.setStatusBarStyle(this);
    }

    @Override
    public void onResponseError(RespInfo pRespInfo, int requestCode) {
        switch (requestCode) {
            case 36868:
                statusView.showError();
                operationLayout.setVisibility(View.GONE);
                break;
            case 36869:
                showHttpErrorToast(pRespInfo, "获取失败");
                break;
            case 36872:
                BaseResponse response = parseResponseData(pRespInfo);
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    showToast(response.getMsg());
                } else {
                    showToast("取消订单失败");
                }
                break;
            case 36893:
                showHttpErrorToast(pRespInfo, "申请退款失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onResponseSuccess(RespInfo pRespInfo, int requestCode) {
        switch (requestCode) {
            case 36868:
                LeaseOrderDetailInfoBean dataBean = parseResponseData(pRespInfo);
                if (dataBean != null && dataBean.getData() != null) {
                    orderDetail = dataBean.getData();
                    bindOrderDetail(dataBean.getData());
                }
                break;
            case 36869:
                CancelReasonBean bean = parseResponseData(pRespInfo);
                // The dialog opens only for a fetch started by the cancel button; the startup
                // preload is cached silently.
                if (!suppressCancelDialog) {
                    showCancelReasonDialog(bean);
                }
                // Cached even when the dialog is shown, so the next cancel click reuses it without
                // a request.
                cancelReasonBean = bean;
                break;
            case 36872:
                requestOrderDetail(true);
                showToast("取消订单成功");
                // The event carries orderNo; 16386 is not among the codes onReceivedEvent reloads
                // on.
                postEvent(createEvent(orderNo, 16386));
                break;
            case 36893:
                BaseResponse baseResponse = parseResponseData(pRespInfo);
                // Shows the server's message in a confirm dialog and then reloads the detail.
                DialogUtils.createSimpleConfirmDialog(context, "操作成功", baseResponse.getMsg(), getString(R.string.lease_know))
                        .setConfirmColor(R.color.lease_FF2600).show();
                requestOrderDetail(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 204 && resultCode == RESULT_OK && orderDetail != null) {
            String from_where = (orderDetail != null ? orderDetail.getFrom_where() : "3");
            // The "2" branch is deliberately a no-op: only other sources continue into the OCR
            // flow after result 204 returns RESULT_OK with the order detail loaded.
            if ("2".equals(from_where)) {

            } else {
                startCreditOcr();
            }
        }
    }

    /**
     * Replaces the tab titles and fragments in place and installs a new adapter so the pager
     * recounts them. Then it sets the button row, the compensate banner and the more icon from the
     * bean. Example: five fragments make the tabs scrollable, while four or fewer split the width.
     */
    private void bindOrderDetail(LeaseOrderDetailInfoBean.DataBean dataBean) {
        statusView.showContent();
        titleList.clear();
        titleList.addAll(dataBean.getTitleList());
        fragmentList.clear();
        fragmentList.addAll(dataBean.getFragmentList());
        if (fragmentList.size() > 4) {
            // 超过4个时可滚动展示 Tab
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            // 否则均分展示 Tab
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // A new adapter is created on every bind so the pager rebuilds its pages from the refilled
        // fragmentList.
        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // isBack falls back to "" when the order has no return info.
        String orderStatus = dataBean.getOrder_status(),
                isBack = dataBean.getReturn_info() != null ? dataBean.getReturn_info().getIs_back() : "";

        // A true result from configureButtons hides the whole operation bar; false shows it.
        if (LeaseOrderLogicHelper.configureButtons(isBack, orderStatus, dataBean.getIs_re_lease(),
                dataBean.getIs_apply_refund(), firstButton, secondButton,
                thirdButton, fourthButton)) {
            operationLayout.setVisibility(View.GONE);
        } else {
            operationLayout.setVisibility(View.VISIBLE);
        }

        //补偿公告
        if (dataBean.getOrder_popup() != null && !TextUtils.isEmpty(dataBean.getOrder_popup().getTips())) {
            findViewById(R.id.ll_compensate_container).setVisibility(View.VISIBLE);
            tipsView.setText(dataBean.getOrder_popup().getTips());
        } else {
            findViewById(R.id.ll_compensate_container).setVisibility(View.GONE);
        }

        // The more icon (refund popup) appears only when apply_refund_show is "1".
        if ("1".equals(dataBean.getApply_refund_show())) {
            moreIcon.setVisibility(View.VISIBLE);
        } else {
            moreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or missing product URL opens the lease home screen with CLEAR_TOP; otherwise the
     * URL is handed to the URL interceptor. Both paths finish this activity.
     */
    private void openProductDetail() {
        String url = orderDetail != null && orderDetail.getGoods_info() != null ? orderDetail.getGoods_info().getProduct_detail_url() : "";
        if (TextUtils.isEmpty(url)) {
            startActivity(new Intent(this, LeaseHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
        }
        finish();
    }

    /**
     * A non-empty relet_msg blocks renewal and is shown as a toast; a null detail goes straight to
     * the renewal screen.
     */
    private void openRenewNotarize() {
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getRelet_msg())) {
            showToast(orderDetail.getRelet_msg());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_order_no", orderNo);
        startActivitySafely(LeaseRenewNotarizeActivity.class, bundle);
    }

    /**
     * Does nothing until a detail with return info has loaded; otherwise it passes the return-info
     * fields and the service URL to the helper.
     */
    private void openReturnService() {
        if (orderDetail != null && orderDetail.getReturn_info() != null) {
            LeaseOrderLogicHelper.handleGiveBackAction(this, orderNo, buildServiceUrl(), orderDetail.getReturn_info().getBack_status(),
                    orderDetail.getReturn_info().getIs_new_machine(), orderDetail.getReturn_info().getBack_is_pay(),
                    orderDetail.getReturn_info().getBack_msg());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit from this method pairs SensorsData tracking with NBS onClickEventExit,
        // including the early fast-click returns.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_accident_insurance) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // 意外保障服务
            ZLJRouter.getInstance().build("/home_lease/browseractivity").withString("title", "意外保障服务")
                    .withString("url", GlobalHttpUrlConfig.LeaseHttpUrlConfig.ACCIDENT_INSURANCE_URL).navigate();
        } else if (v.getId() == R.id.iv_first_pay) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            DialogUtils.createSimpleConfirmDialog(this, "首期应付款", "首期应付款=月租金+意外保险", "知道了").show();
        } else if (v.getId() == R.id.ll_compensate_container) {
            // Selects the tab only when the popup index is within fragmentList and the tab exists.
            if (orderDetail != null && orderDetail.getOrder_popup() != null
                    && BeanUtils.containIndex(fragmentList, orderDetail.getOrder_popup().getIndex())
                    && tabLayout.getTabAt(orderDetail.getOrder_popup().getIndex()) != null) {
                tabLayout.getTabAt(orderDetail.getOrder_popup().getIndex()).select();
            }
        } else if (v.getId() == R.id.btn_1 || v.getId() == R.id.btn_2
                || v.getId() == R.id.btn_3 || v.getId() == R.id.btn_4) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Buttons carry an Integer tag set by LeaseOrderLogicHelper.configureButtons;
            // untagged buttons do nothing.
            if (v.getTag() instanceof Integer) {
                int tag = (Integer) v.getTag();
                switch (tag) {
                    case 1:
                        // Fetches the reasons when none are cached, clearing the suppress flag so
                        // the response opens the dialog; otherwise it shows the cached reasons at
                        // once.
                        if (cancelReasonBean == null || cancelReasonBean.getData() == null
                                || BeanUtils.isEmpty(cancelReasonBean.getData().getList())) {
                            suppressCancelDialog = false;
                            presenter.loadByKey(getUserToken(), 36869);
                        } else {
                            showCancelReasonDialog(cancelReasonBean);
                        }
                        break;
                    case 2:
                        // The refund confirm has its own callback, which submits token and
                        // order_no under 36893. Its width is 72% of the screen, for example 1080
                        // px gives 777 px after the int cast.
                        if (orderDetail == null || presenter == null) break;
                        DialogUtils.createConfirmDialog(this, "申请退款", orderDetail.getRefund_remark(), "取消", "确定", new ConfirmDialog.ICallback() {
                                    @Override
                                    public void onConfirm(int i) {
                                        presenter.submitMapNoPack(new ParamsMap().putParams(new String[]{
                                                "token", "order_no",
                                        }, getUserToken(), orderNo), 36893);
                                    }

                                    @Override
                                    public void onCancel(int i) {
                                    }
                                })
                                .setWidth((int) (ScreenUtils.getScreenWidth() * 0.72)).show();
                        break;
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_order_no", orderNo);
                        startActivitySafely(LeaseBillDetailActivity.class, bundle);
                        break;
                    case 4:
                        // extra_type is "2" when the return info has a non-empty title and "1"
                        // otherwise; both extras go in as Serializable strings.
                        bundle = new Bundle();
                        bundle.putSerializable("extra_order_no", orderNo);
                        if (orderDetail != null && orderDetail.getReturn_info() != null
                                && !TextUtils.isEmpty(orderDetail.getReturn_info().getTitle())) {
                            bundle.putSerializable("extra_type", "2");
                        } else {
                            bundle.putSerializable("extra_type", "1");
                        }
                        startActivitySafely(LeaseExpressDetailActivity.class, bundle);
                        break;
                    case 5: //买断
                        openBuyoutConfirm();
                        break;
                    case 6: //归还
                        openReturnService();
                        break;
                    case 7: //续租
                        openRenewNotarize();
                        break;
                    case 8: //再次租赁
                        openProductDetail();
                        break;
                    case 9: //付款|绑卡
                        // Decides between card binding and payment. is_bind_card "1" opens
                        // add-bank-card with bind_source. Otherwise a signed bank, or is_bind "3",
                        // goes to payment when the amount is non-empty, and the rest open
                        // add-bank-card without bind_source. Example: is_bind_card "0",
                        // is_sign_bank "0", is_bind "3", status "14" and a compensate total "99"
                        // navigate to pay with "99". The card branches also need non-null basic
                        // info.
                        if (orderDetail == null || orderDetail.getGoods_info() == null) break;
                        String firstPayAmount = getFirstPayAmount(orderDetail);
                        if ("1".equals(orderDetail.getIs_bind_card())) {
                            bundle = new Bundle();
                            bundle.putString("bind_source", orderDetail.getIs_bind_card());
                            bundle.putString("extra_order_no", orderDetail.getGoods_info().getBasic_info().getOrder_no());
                            bundle.putString("extra_is_bind", orderDetail.getIs_bind());
                            bundle.putString("extra_order_status", orderDetail.getOrder_status());
                            bundle.putString("extra_amount", firstPayAmount);
                            startActivitySafely(LeaseAddBankCardActivity.class, bundle);
                        } else {
                            if (TextUtils.equals(orderDetail.getIs_sign_bank(), "1")) {
                                if (!TextUtils.isEmpty(firstPayAmount)) {
                                    LeaseOrderLogicHelper.navigateToPay(this, orderDetail.getOrder_status(),
                                            orderNo, firstPayAmount);
                                }
                            } else {
                                if (TextUtils.equals("3", orderDetail.getIs_bind())) {
                                    if (!TextUtils.isEmpty(firstPayAmount)) {
                                        LeaseOrderLogicHelper.navigateToPay(this, orderDetail.getOrder_status(),
                                                orderNo, firstPayAmount);
                                    }
                                } else {
                                    bundle = new Bundle();
                                    bundle.putString("extra_order_no", orderDetail.getGoods_info().getBasic_info().getOrder_no());
                                    bundle.putString("extra_is_bind", orderDetail.getIs_bind());
                                    bundle.putString("extra_order_status", orderDetail.getOrder_status());
                                    bundle.putString("extra_amount", firstPayAmount);
                                    startActivitySafely(LeaseAddBankCardActivity.class, bundle);
                                }
                            }
                        }
                        break;
                    case 10:
                        // Opens the refund screen with the goods basic info as a Serializable
                        // extra; it needs goods and basic info to be present.
                        if (orderDetail == null || orderDetail.getGoods_info() == null
                                || orderDetail.getGoods_info().getBasic_info() == null) break;
                        bundle = new Bundle();
                        bundle.putSerializable("basic_info", orderDetail.getGoods_info().getBasic_info());
                        startActivitySafely(LeaseRefundActivity.class, bundle);
                        break;
                    case 11://更多服务
                        // Without return info the bean carries none; the popup's services still open.
                        if (orderDetail == null) break;
                        LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean returnInfo = orderDetail.getReturn_info();
                        LeaseOrderMoreServiceBean bean = returnInfo == null
                                ? new LeaseOrderMoreServiceBean(orderNo, buildServiceUrl(), null, null, null, null, orderDetail.getRelet_msg())
                                : new LeaseOrderMoreServiceBean(orderNo, buildServiceUrl(),
                                returnInfo.getBack_status(), returnInfo.getIs_new_machine(),
                                returnInfo.getBack_is_pay(), returnInfo.getBack_msg(),
                                orderDetail.getRelet_msg());
                        LeaseMoreServicePopup leaseMoreServicePopup = new LeaseMoreServicePopup(this, bean);
                        // The popup's actions call the same helpers as button tags 5 to 8, so
                        // their null checks and messages apply here too.
                        leaseMoreServicePopup.setOnMoreServiceOperationListener(new LeaseMoreServicePopup.OnMoreServiceOperationListener() {
                            @Override
                            public void onReturn(LeaseOrderMoreServiceBean bean) {
                                //归还
                                openReturnService();
                            }

                            @Override
                            public void onBuyout(LeaseOrderMoreServiceBean bean) {
                                //买断
                                openBuyoutConfirm();
                            }

                            @Override
                            public void onReRent(LeaseOrderMoreServiceBean bean) {
                                //再次租赁
                                openProductDetail();
                            }

                            @Override
                            public void onRenewal(LeaseOrderMoreServiceBean bean) {
                                //续租
                                openRenewNotarize();
                            }
                        });
                        // The popup is placed at the button's x in the window, 105 dp above its
                        // top edge.
                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        leaseMoreServicePopup.showAtLocation(v, Gravity.TOP, location[0], location[1] - Dimen2Utils.dpToPx(context, 105.0F));
                        break;
                    case 12:
                        // Follows the same rule as onActivityResult: from_where "2" does nothing,
                        // and any other value starts the OCR flow. A null detail defaults to "3".
                        String from_where = (orderDetail != null ? orderDetail.getFrom_where() : "3");
                        if ("2".equals(from_where)) {

                        } else {
                            startCreditOcr();
                        }
                        break;
                }
            }
        } else if (v.getId() == R.id.iv_more) {
            // Built from orderDetail as it stands, which is null before the first successful load;
            // the drawback screen receives the model as a Parcelable.
            DrawbackViewModel drawbackViewModel = new DrawbackViewModel(orderDetail, orderNo);
            LeaseMorePopup leaseMorePopup = new LeaseMorePopup(this, drawbackViewModel);
            leaseMorePopup.setOnMoreServiceOperationListener(new LeaseMorePopup.OnMoreServiceOperationListener() {

                @Override
                public void onDrawback(DrawbackViewModel drawbackViewModel) {
                    //退款
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("viewmodel", drawbackViewModel);
                    startActivitySafely(LeaseDrawbackActivity.class, bundle);
                }
            });
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // Anchored at the icon's window position with TOP|LEFT gravity, 50 dp above it.
            leaseMorePopup.showAtLocation(v, Gravity.TOP | Gravity.LEFT, location[0], location[1] - Dimen2Utils.dpToPx(context, 50.0F));
        }
        // Reached by every path that did not return early, so each click is tracked and NBS exits
        // exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @SensorsDataInstrumented
    private void onCancelReasonSelected(final CancelReasonBean bean, final LeaseCancelReasonAdapter adapter, AdapterView<?> parent, View view, final int position, long id) {
        if (!WidgetUtils.isViewFastClick(view)) {
            int count = bean.getData().getList().size();
            for (int i = 0; i < count; i++) {
                bean.getData().getList().get(i).setSelect(position == i);
            }
            cancelReason = bean.getData().getList().get(position).getRemark();
            adapter.notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onCancel(int type) {

    }

    @Override
    public void onConfirm(int type) {
        if (type == 1) {
            if (TextUtils.isEmpty(cancelReason)) {
                showToast("请选择原因");
            } else {
                presenter.loadThreeKeysWithProgress(getUserToken(), orderNo, cancelReason, 36872);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            orderNo = intent.getStringExtra("extra_order_no");
            needOpenList = intent.getBooleanExtra("extra_need_open_list", true);
            requestOrderDetail(true);
        }
    }

    protected boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (needOpenList) {
            startActivity(new Intent(this, LeaseMyOrderListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestStart(int type) {

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_rent_order_detail")
                .putPageInfoOf(this.getClass())
                .putString("order_id", orderNo)
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(this.getClass())
                .withString("order_id", orderNo)
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle pBundle) {
        // NBS tracing starts before the superclass onCreate so that view setup falls inside the
        // traced span; the same bracketing wraps onStart, onRestart, onResume and onStop.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(pBundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int pI, KeyEvent pKeyEvent) {
        return super.onKeyDown(pI, pKeyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reads the activity's shared lists live: the page count comes from fragmentList, and titles
     * use the same position in titleList.
     */
    private class ContentPagerAdapter extends FragmentStatePagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances supplied by the detail bean rather than creating new
            // ones.
            return fragmentList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

}
