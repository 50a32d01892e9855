/*
 * Shows the repayment schedule of one lease order, lets the user tick unpaid installments and
 * starts payment for them. The order number from the intent drives a bill-detail request (id
 * 36874) through LeasePresenterImpl; a successful response refills the shared billInfoList, swaps
 * the header and resets the selection. Tapping items or the select-all box rebuilds the selection,
 * the running total and selectedSubInfos, which the pay button serializes into PayParams for
 * LeasePayActivity. An RxBus event with code 16385 triggers a refresh, and if that refresh finds
 * every installment settled, the screen announces event 16389 and opens LeaseBillAllPayActivity.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.BillDetailBean;
import com.ralbenor.module_lease.entity.FenQiPayBean;
import com.ralbenor.module_lease.entity.params.PayParams;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBillDetailAdapter;
import com.ralbenor.module_lease.widget.NoScrollLinearLayoutManger;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 账单详情
 */
@NBSInstrumented
public class LeaseBillDetailActivity extends BaseMvpActivity<LeasePresenterImpl> implements LeaseContract.ILeaseView, LeaseBillDetailAdapter.ICallback, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * 标题栏
     */
    private TitleBar titleBar;
    /**
     * 未还清布局
     */
    private View headerView;
    /**
     * 全部还清布局
     */
    private View allPayHeaderView;
    /**
     * 状态
     */
    private StatusView statusView;
    /**
     * 数据
     */
    private RecyclerView recyclerView;

    /**
     * 是否选择全部
     */
    private CheckBox allCheckBox;

    private TextView waitPayText;
    private TextView hasPayText;
    private TextView alreadyPayText;
    private TextView lateFeeText;

    private TextView tipsText;

    private RTextView goPayButton;
    private TextView paymentText;

    private LinearLayout checkMoreLayout;

    /**
     * Mirrors the select-all box; it is flipped by the box or its label and recomputed from item
     * states after each item tap.
     */
    private boolean allChecked;

    /**
     * Running sum of getOverdue_amount over the checked items, rebuilt from zero on every
     * selection change and shown through lease_get_money.
     */
    private double totalPayment;
    /**
     * Number of checked items; the pay button refuses to proceed while it is zero or below.
     */
    private int selectedCount;
    /**
     * Read from the intent (default 0) and only passed on to LeaseBillAllPayActivity.
     */
    private int action = 0;

    private FrameLayout headerContainer;

    private LinearLayout operationLayout;

    private CardView cardView;

    /**
     * Set when event 16385 arrives and cleared once a refreshed bill list reports everything
     * settled, so the completion screen opens only after that event.
     */
    private boolean allPayPending = false; // 是否正在还款，如果还款成功，则跳到还款完成页面

    /**
     * Read from the intent and only forwarded unchanged to LeaseBillAllPayActivity.
     */
    private String extraData; // 额外字段

    private String leaseId;

    /**
     * 支付请求时 的参数集合
     */
    private List<BillDetailBean.DataBean.BillInfoBean.SubInfo> selectedSubInfos = new ArrayList<>();

    /**
     * Index into billInfoList whose getStatus_str becomes the payment title in the 36877 response
     * branch.
     */
    private int selectedIndex;

    private LeaseBillDetailAdapter billAdapter;
    private String orderNo;
    /**
     * The same list instance is handed to the adapter in initRequest, so it is cleared and
     * refilled in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<BillDetailBean.DataBean.BillInfoBean> billInfoList;

    /**
     * Returns false as soon as one bill has status "0"; any other status, including null, counts
     * as settled, and an empty list yields true.
     */
    private boolean isAllPaid() {
        for (BillDetailBean.DataBean.BillInfoBean bean : billInfoList) {
            Logger2.debug(className, "hasAllPay status = " + bean.getStatus());
            if ("0".equals(bean.getStatus())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Missing extras leave orderNo and extraData null and action 0.
     */
    private void readIntentExtras() {
        if (null != getIntent()) {
            orderNo = getIntent().getStringExtra("extra_order_no");
            action = getIntent().getIntExtra("extra_action", 0);
            extraData = getIntent().getStringExtra("extra_data");
        }
    }

    private void initStatusView() {
        // The holder wraps the scrollView, so loading, empty and error states cover the content
        // area; retry re-runs requestBillDetail.
        final StatusViewHolder statusViewHolder = new StatusViewHolder(this, findViewById(R.id.scrollView));
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setEmptyImageResource(R.drawable.lease_img_order);
        statusViewHolder.setEmptyTextResource(R.string.lease_empty_bill_detail);
        statusViewHolder.setRetryBtnListener(this::requestBillDetail);
    }


    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            // The right title text opens the payment history for the same order number.
            case RIGHT_TEXT:
                Bundle bundle = new Bundle();
                bundle.putString("extra_order_no", orderNo);
                startActivitySafely(LeasePaymentHistoryActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    /**
     * The operation bar stays hidden while loading; onResponseSuccess decides whether to show it
     * again.
     */
    private void requestBillDetail() {
        statusView.showLoading();
        operationLayout.setVisibility(View.GONE);
        presenter.queryPayResultAlt(getUserToken(), orderNo, false,
                36874);
    }

    /**
     * 更新header
     */
    private void updateHeader(BillDetailBean.DataBean dataBean) {
        // The header lives in headerContainer, not in the adapter, so any adapter headers are
        // dropped first.
        billAdapter.removeAllHeaderView();
        Logger2.debug(className, "updateHeader hasAllPay = " + isAllPaid());

        // With every bill settled, the summary header shows the paid amount and, only when
        // present, the late fee; otherwise the unpaid header with paid, waiting and tips texts is
        // shown.
        if (isAllPaid()) {
            headerContainer.removeAllViews();
            headerContainer.addView(allPayHeaderView);
            alreadyPayText.setText(getString(R.string.lease_bill_detail_already_pay, dataBean.getAlready_pay_price()));
            if (TextUtils.isEmpty(dataBean.getTotal_late_fee())) {
                lateFeeText.setVisibility(View.GONE);
            } else {
                lateFeeText.setVisibility(View.VISIBLE);
                lateFeeText.setText(getString(R.string.lease_bill_detail_late_fee, dataBean.getTotal_late_fee()));
            }
        } else {
            // Both branches clear the container first so only one of the two header views is ever
            // attached.
            headerContainer.removeAllViews();
            headerContainer.addView(headerView);
            // The inflated header gets 8 dp side margins each time it is attached to the
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.leftMargin = Dimen2Utils.dpToPx(this, 8);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(this, 8);
            headerView.setLayoutParams(layoutParams);
            hasPayText.setText(dataBean.getAlready_pay_price());
            waitPayText.setText(dataBean.getWaitie_pay_price());
            tipsText.setText(dataBean.getTips());
        }
    }

    @Override
    public void initView2() {
        // Extras are read first so orderNo is set before any request or title click uses it.
        readIntentExtras();

        // Both headers are inflated without a parent and kept as fields, so updateHeader can swap
        // them and their TextViews can be looked up once here.
        headerView = getLayoutInflater().inflate(R.layout.lease_layout_bill_detail_header, null, false);
        allPayHeaderView = getLayoutInflater().inflate(R.layout.lease_layout_bill_detail_all_pay_header, null, false);

        titleBar = findView(R.id.tb_title);
        recyclerView = findView(R.id.rv_data);
        allCheckBox = findView(R.id.cb_all_check);
        waitPayText = headerView.findViewById(R.id.tv_wait_pay);
        hasPayText = headerView.findViewById(R.id.tv_has_pay);
        tipsText = headerView.findViewById(R.id.tv_tips);
        alreadyPayText = allPayHeaderView.findViewById(R.id.tv_already_pay);
        lateFeeText = allPayHeaderView.findViewById(R.id.tv_late_fee);

        statusView = findView(R.id.statusView);
        operationLayout = findView(R.id.ll_operation_controller);
        goPayButton = findView(R.id.rtv_go_pay);
        paymentText = findView(R.id.tv_payment);
        checkMoreLayout = findView(R.id.ll_check_more);
        cardView = findView(R.id.cardView);
        headerContainer = findView(R.id.fl_header);

        // Needs statusView, which is looked up just above.
        initStatusView();

        titleBar.setOnTitleClickListener(this::onTitleClick);
        titleBar.setBackRes(R.drawable.lease_back);

        allCheckBox.setOnClickListener(this);
        goPayButton.setOnClickListener(this);
        // The label beside the select-all box is wired to the same onClick branch, so tapping
        // either toggles selection.
        findView(R.id.tv_all_check_tips).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Creates the presenter that initRequest, the retry action and the event handler use for
        // the bill request.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int serviceId) {
        switch (serviceId) {
            case 36877: // 订单信息
                showToast("获取订单信息失败");
                break;
            case 36874: // 账单详情
                statusView.showError();
                operationLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_bill_detail;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Event 16385 reloads the bills and arms allPayPending, so the completion screen appears only
     * if the reloaded list is fully settled.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        if (event.code == 16385) {
            statusView.showLoading();
            allPayPending = true;
            operationLayout.setVisibility(View.GONE);
            presenter.queryPayResultAlt(getUserToken(), orderNo, false,
                    36874);
        }
    }

    @Override
    public void initRequest() {
        // Nested scrolling is off and the layout manager does not scroll, so the list scrolls with
        // the outer scroll view.
        recyclerView.setNestedScrollingEnabled(false);
        // The unpaid header is shown until the first response lets updateHeader choose.
        headerContainer.removeAllViews();
        headerContainer.addView(headerView);

        checkMoreLayout.setOnClickListener(this);

        billInfoList = new ArrayList<>();
        billAdapter = new LeaseBillDetailAdapter(R.layout.lease_layout_bill_detail_item,
                billInfoList);
        billAdapter.setOnItemClickListener(this);
        billAdapter.setICallback(this);
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManger(this));
        recyclerView.setAdapter(billAdapter);

        statusView.showLoading();
        presenter.queryPayResultAlt(getUserToken(), orderNo, false,
                36874);
    }

    @Override
    public void initData2() {
        StatusBarUtils.applyDefaultStyle(this);
    }

    @Override
    public void onRequestEnd(int serviceId) {
        switch (serviceId) {
            case 36877:
                break;
            case 36874:
                statusView.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int serviceId) {
        switch (serviceId) {
            case 36877:
                showToast("获取订单信息失败");
                break;
            case 36874:
                statusView.showEmpty();
                operationLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int serviceId) {
        switch (serviceId) {
            case 36874:
                // The parsed bean is cleared from the list before checking for data, so a null
                // body or null data leaves an empty list and the empty state.
                BillDetailBean billDetailBean = parseResponseData(respInfo);
                billInfoList.clear();
                if (null == billDetailBean || null == billDetailBean.getData()) {
                    statusView.showEmpty();
                } else {
                    statusView.showContent();
                    // A null or empty bill list leaves billInfoList empty but still shows content
                    // and the header.
                    if (!BeanUtils.isEmpty(billDetailBean.getData().getBill_info())) {
                        billInfoList.addAll(billDetailBean.getData().getBill_info());
                    }
                    updateHeader(billDetailBean.getData());
                    billAdapter.notifyDataSetChanged();
                }

                // Every response resets the selection UI to nothing checked and a zero total,
                // because the refreshed items replace the previous ones.
                allChecked = false;
                allCheckBox.setChecked(false);

                totalPayment = 0;
                paymentText.setText(getString(R.string.lease_get_money, String.valueOf(totalPayment)));
                selectedCount = 0;
                goPayButton.setText("还款");

                // An empty list counts as all paid here, which hides the operation bar.
                boolean allPaid = isAllPaid();
                operationLayout.setVisibility(allPaid ? View.GONE : View.VISIBLE);

                // Consumes the pending flag before navigating, so a later refresh does not open
                // the completion screen again.
                if (allPayPending && allPaid) {
                    allPayPending = false;
                    postEvent(createEvent(orderNo, 16389));
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_action", action);
                    bundle.putString("extra_data", extraData);
                    bundle.putString("rent_jump_url", "");
                    startActivitySafely(LeaseBillAllPayActivity.class, bundle); // 已经还款完成
                }

                break;
            case 36877:
                // Builds PayParams for a single installment, taking the title from the item at
                // selectedIndex and the amount from the response.
                FenQiPayBean fenQiPayBean = parseResponseData(respInfo);
                if (null == fenQiPayBean || null == fenQiPayBean.getData()) {
                    return;
                }

                Bundle bundle = new Bundle();
                PayParams params = new PayParams();
                params.setOrderNo(orderNo);
                params.setLease(leaseId);
                params.setFenQiPayData(fenQiPayBean.getData());
                params.setTitle(billInfoList.get(selectedIndex).getStatus_str());
                params.setPayMoney(fenQiPayBean.getData().getPrice());

                // Both payment paths in this screen pass 2 as the pay source.
                params.setPaySource(2);
                bundle.putSerializable("extra_pay_params", params);
                startActivitySafely(LeasePayActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // Select-all toggles the flag and rebuilds the selection from zero: each item not in
        // status "1" is checked exactly when allChecked is now true, and its sub info and overdue
        // amount are collected.
        if (id == R.id.cb_all_check || id == R.id.tv_all_check_tips) {
            allChecked = !allChecked;
            selectedCount = 0;
            totalPayment = 0;
            selectedSubInfos.clear();
            for (BillDetailBean.DataBean.BillInfoBean item : billInfoList) {
                // Items in status "1" are always unchecked, even under select-all, so they never
                // reach the payment.
                item.setCheck(!"1".equals(item.getStatus()) && allChecked);
                if (item.isCheck()) {
                    selectedCount++;
                    selectedSubInfos.add(item.getSub_info());
                    totalPayment = NumberUtils.addStrings(item.getOverdue_amount(), String.valueOf(totalPayment));
                }
            }

            paymentText.setText(getString(R.string.lease_get_money, String.valueOf(totalPayment)));

            billAdapter.notifyDataSetChanged();
            if (selectedCount <= 0) {
                goPayButton.setText("还款");
            } else {
                goPayButton.setText(getString(R.string.lease_bill_detail_go_pay_tips, selectedCount));
            }

            allCheckBox.setChecked(allChecked);
        } else if (id == R.id.ll_check_more) {
            // Opens the full bill list and closes this screen.
            startActivity2(LeaseAllBillActivity.class);
            finish();
        } else if (id == R.id.rtv_go_pay) {

            // Both guards show the same prompt, so payment needs at least one counted item and a
            // non-empty sub info list.
            if (selectedCount <= 0) {
                showToast("请选择需要还款的期数");
                selectedCount = 0;
            } else if (BeanUtils.isEmpty(selectedSubInfos)) {
                showToast("请选择需要还款的期数");
                selectedCount = 0;
            } else {
                Bundle bundle = new Bundle();
                PayParams params = new PayParams();
                params.setOrderNo(orderNo);
                params.setLease(leaseId);
                params.setPayMoney(String.valueOf(totalPayment));

                params.setTitle("还款");
                // The checked items' sub infos travel as one JSON string, with the summed
                // totalPayment as the amount and a fixed title.
                params.setMultiPaymentParamJson(JsonUtils.toJson(selectedSubInfos));
                params.setPaySource(2);
                bundle.putSerializable("extra_pay_params", params);
                Logger2.debug(className, "pay params = " + params.getMultiPaymentParamJson());
                startActivitySafely(LeasePayActivity.class, bundle);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.debug(className, "onItemClick position = " + position);

        // A tap on an item in status "1" changes nothing; an out-of-range position skips this
        // check and still reshapes the selection.
        if (BeanUtils.containIndex(billInfoList, position)
                && "1".equals(billInfoList.get(position).getStatus())) {
            return;
        }

        selectedCount = 0;
        totalPayment = 0;
        selectedSubInfos.clear();

        // This local holds the list size and shadows the field, so the count of checked items is
        // kept in this.selectedCount below.
        int selectedCount = billInfoList.size();
        boolean isAllSelected = true;
        boolean isChanged = false;
        for (int index = 0; index < selectedCount; index++) {

            if ("1".equals(billInfoList.get(index).getStatus())) {
                continue;
            }

            isChanged = true;
            // Example with items 0..3 and item 1 in status "1": tapping 2 with nothing checked
            // checks 0 and 2 (index <= 2); tapping 2 again keeps 0 (0 < 2) and unchecks 2 and 3.
            if (billInfoList.get(index).isCheck()) {
                billInfoList.get(index).setCheck(index < position);
            } else {
                billInfoList.get(index).setCheck(index <= position);
            }

            // Any selectable item left unchecked clears isAllSelected, which then drives the
            // select-all box.
            if (!billInfoList.get(index).isCheck()) {
                isAllSelected = false;
            } else {
                selectedSubInfos.add(billInfoList.get(index).getSub_info());
                this.selectedCount++;
                totalPayment = NumberUtils.addStrings(billInfoList.get(index).getOverdue_amount(), String.valueOf(totalPayment));
            }
        }

        Logger2.debug(className, "onItemClick mTotalPayment = " + totalPayment);

        allChecked = isAllSelected;
        allCheckBox.setChecked(allChecked);

        paymentText.setText(getString(R.string.lease_get_money, String.valueOf(totalPayment)));

        if (this.selectedCount <= 0) {
            goPayButton.setText("还款");
        } else {
            goPayButton.setText(getString(R.string.lease_bill_detail_go_pay_tips, this.selectedCount));
        }

        // Stays false only when every item is in status "1", in which case the list is not
        // redrawn.
        if (isChanged) {
            billAdapter.notifyDataSetChanged();
        }
    }

    protected boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation, including the base class
        // setup, is timed.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start is reported to the monitor before super.onStart and its end after it, matching the
        // other lifecycle hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported to the monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
