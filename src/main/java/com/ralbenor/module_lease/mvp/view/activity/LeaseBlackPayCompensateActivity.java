/*
 * Runs the device compensation payment page: it loads confirmation data for either an order number
 * or a list of device ids, lets the user pick one payment type, submits the payment and hands the
 * returned payload to Alipay or WeChat. The payment results come back as RxBus events, and a
 * success opens the completion page. A single PayCompensateViewModel holds the state that the
 * three list adapters, the price text and the submit step all read. initRequest needs viewModel
 * from initView2 and presenter from initListener. Each request code is paired with one presenter
 * call and one branch in the response callbacks.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.BlackPayInfoBean;
import com.ralbenor.module_lease.entity.CompensateOrderConfirmBean;
import com.ralbenor.module_lease.entity.LostDevicePayConfirmBean;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.module_lease.entity.model.PayCompensateViewModel;
import com.ralbenor.module_lease.entity.model.PayCompleteViewModel;
import com.ralbenor.module_lease.helper.WXAppIdHolder;
import com.ralbenor.module_lease.mvp.contract.BlackCardContract;
import com.ralbenor.module_lease.mvp.entity.BlackPayTypeAdapterModel;
import com.ralbenor.module_lease.mvp.presenter.BlackCardPresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.BlackPayTypeAdapter;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBlackCompensateAdapter;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBlackCompensateLoseDetailAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseBlackDropBoxStandardDialog;
import com.ralbenor.module_lease.utils.LeasePriceSpanUtil;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * Reached through the router path below, this page takes presenter responses, title-bar clicks,
 * view clicks, payment-type item clicks, view-model change callbacks and compensate-adapter item
 * and dialog requests.
 */
@PageInfo(id = 10205, name = "设备赔偿")
@Route(path = "/lease/black/pay/compensate")
@NBSInstrumented
public class LeaseBlackPayCompensateActivity extends BaseMvpActivity<BlackCardContract.IBlackCardPresenter> implements BlackCardContract.IBlackCardView, TitleBar.OnTitleClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, PayCompensateViewModel.OnViewChangeListener, LeaseBlackCompensateAdapter.OnAdapterListener {

    /**
     * Carries orderID, deviceIdsStr, mCurrentPaymentId, compensatePrice and the row data; the
     * adapters get this same instance, so notifyDataSetChanged shows whatever it currently holds.
     */
    private PayCompensateViewModel viewModel;
    /**
     * The three lists show the compensated items, the payment types and the lost-device details.
     */
    private RecyclerView compensateDataList, payTypeList, customIndemnityList;
    private LeaseBlackCompensateAdapter compensateAdapter;
    private LeaseBlackCompensateLoseDetailAdapter loseDetailAdapter;
    private BlackPayTypeAdapter payTypeAdapter;
    private View payBackground;
    private TextView priceText, confirmButton;
    private RelativeLayout freightLayout;

    //微信
    private IWXAPI wxApi;

    // 统一设置请求code
    private final int requestCode = 1001;
    /**
     * Holds the last standard dialog shown so that the next dialog request can dismiss it before
     * showing a new one.
     */
    private Dialog currentDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end is marked after it, so the measured
        // span covers the base class's creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected boolean isSwipeBackAllowed() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_black_activity_pay_compensate;
    }

    @SuppressLint("CutPasteId")
    @Override
    public void initView2() {
        // The view model is built and filled from the launching intent before any adapter exists,
        // because the adapters in initRequest take this instance and the requests read its orderID
        // and deviceIdsStr.
        viewModel = new PayCompensateViewModel(this);

        viewModel.initIntent(getIntent());

        compensateDataList = findViewById(R.id.rv_compensate_data);
        payTypeList = findViewById(R.id.rv_data);
        customIndemnityList = findViewById(R.id.rv_custom_indemnity);

        payBackground = findViewById(R.id.v_pay_bg);
        priceText = findViewById(R.id.tv_price);
        confirmButton = findViewById(R.id.tv_confirm);
        // 运费
        freightLayout = findViewById(R.id.cl_freight);

        // The freight block and the payment block get the same white background with a corner
        // value of 4.
        freightLayout.setBackground(DrawableTools.createSolidCornerDrawable(context,
                ColorTools.parseColor("#ffffff"), 4));

        payBackground.setBackground(DrawableTools.createSolidCornerDrawable(context,
                ColorTools.parseColor("#ffffff"), 4));

        // The confirm button uses a horizontal dark-grey-to-black gradient, with 50dp converted to
        // pixels for the drawable.
        confirmButton.setBackground(DrawableTools.createHorizontalGradientDrawable(
                ColorTools.parseColor("#3E3D3D"), ColorTools.parseColor("#030303"),
                Dimen2Utils.dpToPx(context, 50)));

        // The same app id string goes to the shared holder, to the API factory and to registerApp;
        // registering with the WeChat SDK has to happen before a payment request is sent through
        // wxApi.
        WXAppIdHolder.getInstance().setAppId("YOUR_WX_APP_ID");
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initListener() {
        // The presenter is created here, and initRequest, onActivityResult and submitPayment each
        // check it for null before sending anything.
        presenter = new BlackCardPresenterImpl(context);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initRequest() {
        // Adapters and listeners are wired before the login check, so the lists exist even when
        // loading is postponed for login.
        confirmButton.setOnClickListener(this);

        compensateAdapter = new LeaseBlackCompensateAdapter(viewModel);
        compensateAdapter.setOnStandardDialogListener(this);
        compensateDataList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        compensateDataList.setAdapter(compensateAdapter);

        loseDetailAdapter = new LeaseBlackCompensateLoseDetailAdapter(viewModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        customIndemnityList.setLayoutManager(layoutManager);
        customIndemnityList.setAdapter(loseDetailAdapter);

        // The payment-type adapter renders viewModel.adapterModel, while onItemClick changes
        // selection through viewModel.getData() and then refreshes this adapter.
        payTypeAdapter = new BlackPayTypeAdapter(viewModel.adapterModel);
        payTypeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        payTypeList.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(this);

        // When not logged in, the login dialog opens with requestCode 1001 and nothing loads here;
        // onActivityResult sends the same confirm request once that code comes back.
        if (!isLogin()){
            LoginManager.getInstance().loginDialogWithCode(this, requestCode);
            return;
        }

        if (presenter != null) {
            // The path is chosen by orderID: if it is empty and deviceIdsStr is set,
            // requestLostDevicePayConfirm runs and its answer arrives in onResponseSuccess under
            // 36945; if orderID is set, requestCompensateOrderConfirm answers under 36943.
            viewModel.setPayTypeBean();

            ParamsMap paramsMap = new ParamsMap().putParams("token", getUserToken());
            if (TextUtils.isEmpty(viewModel.orderID)) {
                paramsMap.putParams("device_ids", viewModel.deviceIdsStr);
                presenter.requestLostDevicePayConfirm(paramsMap, 36945);
            } else {
                paramsMap.putParams("order_no", viewModel.orderID);
                presenter.requestCompensateOrderConfirm(paramsMap, 36943);
            }
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // 支付宝支付结果
            case 12289:
                // For this code, event.data is cast straight to AliPayResult.
                AliPayResult aliPayResult = (AliPayResult) event.data;
                String resultStatus = aliPayResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    jumpToPayCompleteLater();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    finish();
                    // 支付结果确认中
                    showToast("支付结果确认中");
                }
                break;
            // 微信支付结果
            case 12290:
                // event.data is cast to int; only 0 leads to the completion page, and other values
                // are ignored.
                if ((int) event.data == 0) {
                    jumpToPayCompleteLater();
                }
                break;
            // This event only closes the page.
            case 167940:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交支付
     */
    private void submitPayment(View v) {
        // The guards run in this order: no presenter, a repeated fast click, no view model, no
        // selected payment id, then neither an order number nor device ids; each stops the submit,
        // and all but the first two show a toast.
        if (presenter == null) return;
        if (WidgetUtils.isViewFastClick(v)){
            return;
        }

        if (viewModel == null) {
            showToast("数据异常");
            return;
        }
        if (TextUtils.isEmpty(viewModel.mCurrentPaymentId)) {
            showToast("请先选择支付方式");
            return;
        }
        if (TextUtils.isEmpty(viewModel.orderID) && TextUtils.isEmpty(viewModel.deviceIdsStr)) {
            showToast("订单参数为空，请重新进入页面");
            return;
        }

        // 支付
        ParamsMap map = new ParamsMap();
        map.put("token", getUserToken());
        // The amount sent is the same compensatePrice that initLayoutData shows in priceText.
        map.put("pay_amount", viewModel.compensatePrice);
        map.put("payment_id", viewModel.mCurrentPaymentId);
        // Both pay requests reply under 36944, so onResponseSuccess treats the device path and the
        // order path the same way and hands either result to handlePayInfo.
        if (TextUtils.isEmpty(viewModel.orderID)) {
            map.putParams("device_ids", viewModel.deviceIdsStr);
            presenter.requestBlackPayInfo(map, 36944);
        } else {
            map.putParams("order_no", viewModel.orderID);
            presenter.requestBlackPayResult(map, 36944);
        }
    }

    /**
     * The body is empty, so the calls from onItemSelected and onDialogRequested have no effect.
     */
    public void eventBuriedPoint(String eventTripType, Object model) {
    }

    private void showDialogSafely(Dialog dialog){
        // A dialog that is already showing is not replaced. onDialogRequested dismisses the
        // current one first, so a new standard dialog always gets shown.
        if (currentDialog != null && currentDialog.isShowing()){
            return;
        }
        currentDialog = dialog;
        currentDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined, so the reload runs for any outcome of the login dialog that
        // returns 1001.
        if (requestCode == this.requestCode)
            if (presenter != null) {
                viewModel.setPayTypeBean();

                ParamsMap paramsMap = new ParamsMap().putParams("token", getUserToken());
                if (TextUtils.isEmpty(viewModel.orderID)) {
                    paramsMap.putParams("device_ids", viewModel.deviceIdsStr);
                    presenter.requestLostDevicePayConfirm(paramsMap, 36945);
                } else {
                    paramsMap.putParams("order_no", viewModel.orderID);
                    presenter.requestCompensateOrderConfirm(paramsMap, 36943);
                }
            }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int code) {
        // All three request codes share the same fallback text.
        switch (code) {
            case 36943:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            case 36944:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            case 36945:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int code) {
        switch (code) {
            case 36943:
                // The layout is filled only when good_list is non-empty; a null bean, null data or
                // an empty list leaves the page as it was.
                CompensateOrderConfirmBean confirmBean = parseResponseData(respInfo);
                if (confirmBean != null && confirmBean.getData() != null && !BeanUtils.isEmpty(confirmBean.getData().getGood_list())) {
                    CompensateOrderConfirmBean.DataBean data = confirmBean.getData();
                    viewModel.setLayoutData(data);
                }
                break;
            case 36945:
                LostDevicePayConfirmBean payConfirmBean = parseResponseData(respInfo);
                // The device path checks getList instead of good_list before filling the layout.
                if (payConfirmBean != null && payConfirmBean.getData() != null && !BeanUtils.isEmpty(payConfirmBean.getData().getList())) {
                    LostDevicePayConfirmBean.DataBean data = payConfirmBean.getData();
                    viewModel.setLayoutData(data);
                }
                break;
            case 36944:
                // setData runs even when parsing yields null; handlePayInfo then does nothing for
                // a null bean or null data.
                BlackPayInfoBean payInfoBean = parseResponseData(respInfo);
                viewModel.setData(payInfoBean);

                handlePayInfo(payInfoBean);
                break;
            default:
                break;
        }
    }

    /**
     * Alipay takes priority: when both payloads are present only Alipay runs, and when neither is
     * present no payment starts.
     */
    public void handlePayInfo(BlackPayInfoBean blackPayInfoBean) {
        if (blackPayInfoBean != null && blackPayInfoBean.getData() != null) {
            // 支付宝支付
            if (!TextUtils.isEmpty(blackPayInfoBean.getData().getAlipay_info())) {
                payWithAlipay(blackPayInfoBean.getData().getAlipay_info());
            }

            // 微信支付
            else if (blackPayInfoBean.getData().getWeixin_info() != null) {
                payWithWechat(blackPayInfoBean.getData().getWeixin_info());
            }
        }
    }

    @Override
    public void initLayoutData() {
        // The price is drawn at size 14, with its integer part enlarged to 24.
        compensateAdapter.notifyDataSetChanged();
        loseDetailAdapter.notifyDataSetChanged();
        freightLayout.setVisibility(viewModel.getFreightLayoutVisibility());

        LeasePriceSpanUtil.Builder
                .of(viewModel.compensatePrice, 14)
                .setIntegerSize(24)
                .build()
                .applySpans(priceText);
    }

    @Override
    public void initPaymentList(ArrayList<BlackPayTypeAdapterModel.ItemBean> data) {
        // The data argument is not read; the adapter draws from the view model it was given.
        payTypeAdapter.notifyDataSetChanged();
        payTypeList.setFocusable(true);
    }

    private void payWithAlipay(String alipayInfo) {
        // Without the payment app installed, only a toast appears and the pending payment is
        // dropped.
        if (AppAvilibleUtil.isAliPayInstalled(this)) {
            PayUtils.payAlipay(this, alipayInfo);
        } else {
            showToast("请先下载支付宝！");
        }
    }

    private void payWithWechat(PayInfoBean.DataBean.WeixinInfoBean data) {
        if (AppAvilibleUtil.isWeixinInstalled(this)) {
            PayUtils.payWeixin(wxApi, data);
        } else {
            showToast("请先下载微信！");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A repeated fast click, a position outside the list or an already selected row ends the
        // handler without changes.
        if (WidgetUtils.isViewFastClick(view)){
            return;
        }

        if (!BeanUtils.containIndex(viewModel.getData(), position)) return;
        if (viewModel.getData().get(position).isSelect()) return;
        viewModel.mCurrentPaymentId = viewModel.getData().get(position).getPayment_id();

        // Single selection: with three rows and a click on position 2, row 2 becomes selected and
        // rows 0 and 1 are cleared.
        for (int i = 0; i < viewModel.getData().size(); i++) {
            viewModel.getData().get(i).setSelect(position == i);
        }

        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation enter and exit calls surround the dispatch, and the analytics click
        // is recorded after the switch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_confirm:
                submitPayment(v);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int code) {
        // A merged success for any of the three request codes is shown as the same error toast
        // used in onResponseError.
        switch (code) {
            case 36943:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            case 36944:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            case 36945:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            default:
                break;
        }
    }

    private void jumpToPayComplete() {
        // Without a view model there is nothing to build the completion page from, so the page
        // just closes.
        if (null == viewModel) {
            finish();
            return;
        }

        Bundle bundle = new Bundle();
        // The completion page gets a fixed title, success_msg as its hint and look_url and
        // view_url as its left and right jump targets, under the key "viewModel".
        bundle.putParcelable("viewModel", new PayCompleteViewModel.Builder("支付-赔偿")
                .setHint(viewModel.success_msg)
                .setLeftJumpUrl(viewModel.look_url)
                .setRightJumpUrl(viewModel.view_url)
                .build());
        startActivitySafely(LeaseBackPayCompleteActivity.class, bundle);
        // finish runs after startActivitySafely so that going back from the completion page does not
        // return here.
        finish();
    }

    /**
     * 跳转到支付完成页面
     */
    private void jumpToPayCompleteLater() {
        // Posting to lifeCycleHandler runs the jump as a later message instead of inside the RxBus
        // callback.
        lifeCycleHandler.post(this::jumpToPayComplete);
    }

    @Override
    public void onResume() {
        // Each lifecycle override brackets the super call with the matching monitoring hooks and
        // adds no other behaviour.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is passed on unchanged.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Title-bar clicks and page changes are accepted but ignored.
     */
    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {

    }

    public void onPageSelected(int position) {

    }

    @Override
    public void onItemSelected(int position, PayCompensateViewModel.LayoutData layoutData) {
        // Opens the browser route with the tapped item's goods detail URL.
        ZLJRouter.getInstance()
                .build("/home_lease/browseractivity")
                .withString("url", layoutData.getGoodsDetailUrl())
                .navigate();
        eventBuriedPoint("item", layoutData);
    }

    @Override
    public void onDialogRequested(PayCompensateViewModel.LayoutData layoutData) {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        eventBuriedPoint("dialog", layoutData);
        // The dialog content comes from the tapped item's dialog model; since the previous dialog
        // was just dismissed, its isShowing check no longer blocks this one.
        showDialogSafely(new LeaseBlackDropBoxStandardDialog(context, layoutData.getDialogModel()));
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestEnd(int requestCode) {

    }
}
