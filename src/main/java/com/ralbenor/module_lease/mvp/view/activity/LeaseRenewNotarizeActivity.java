/*
 * Shows the renewal notarize details for the order number passed in the intent, and on a confirmed
 * submit creates a renewal order and opens LeasePayActivity to pay it. Requests go through the
 * presenter with a tag, 36894 for the detail and 36895 for the order, and every callback switches
 * on that tag. A detail response is expanded into typed items in dataList, which the adapter is
 * given and which later supplies the payment amounts. initView2 must bind the views before
 * initRequest uses them, and initListener must create the presenter before any request can be
 * sent.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.RenewLeaseNotarizeDetailBean;
import com.ralbenor.module_lease.entity.RenewLeaseNotarizeOrderBean;
import com.ralbenor.module_lease.entity.params.PayParams;
import com.ralbenor.module_lease.mvp.contract.RenewLeaseContract;
import com.ralbenor.module_lease.mvp.presenter.RenewLeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseRenewLeaseNotarizeAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>项目描述：续租公证
 * </p>
 */
@Route(path = "/lease/renew/notarize")
@NBSInstrumented
public class LeaseRenewNotarizeActivity extends BaseMvpActivity<RenewLeaseContract.IRenewLeasePresenter>
        implements RenewLeaseContract.IRenewLeaseView {
    private TitleBar titleBar;
    private StatusView statusView;
    private RecyclerView recyclerView;

    /**
     * Taken from the "extra_order_no" extra; it is null if the extra is absent and is then sent as
     * order_no unchanged.
     */
    private String orderNo;

    private LeaseRenewLeaseNotarizeAdapter adapter;
    /**
     * Empty until a detail response has produced items, so the error handlers switch to the error
     * view only when nothing was loaded, and a failed refresh keeps the old content visible.
     */
    private List<RenewLeaseNotarizeDetailBean> dataList = new ArrayList<>();

    /**
     * Builds PayParams from the new order number plus the lease and payable values of the first
     * list item; every item holds the same DataBean, so item 0 is enough. It returns silently if
     * the response, its data, or the list is empty.
     */
    private void handleAddOrderResult(RespInfo respInfo){
        RenewLeaseNotarizeOrderBean binder = (RenewLeaseNotarizeOrderBean) parseResponseData(respInfo);
        if (BeanUtils.isEmpty(binder)||BeanUtils.isEmpty(binder.getData())
            ||BeanUtils.isEmpty(dataList)){return;}
        PayParams payParams = new PayParams();
        payParams.setOrderNo(binder.getData().getOrder_no());
        // An empty lease or accounts_payable becomes "" rather than null, so PayParams never
        // carries null for these two fields.
        payParams.setLease(BeanUtils.isEmpty(dataList.get(0).getData().getLease()) ? "" : dataList.get(0).getData().getLease());
        payParams.setPayMoney(BeanUtils.isEmpty(dataList.get(0).getData().getAccounts_payable()) ? "" : dataList.get(0).getData().getAccounts_payable());
        payParams.setTitle("支付");
        payParams.setPaySource(3);
        Bundle toBundle = new Bundle();
        toBundle.putSerializable("extra_pay_params", payParams);
        startActivitySafely(LeasePayActivity.class,toBundle);
    }

    /**
     * With data, the screen shows content and rebuilds the list; without data, the current list is
     * kept and the empty view shows only if nothing was loaded before.
     */
    private void handleNotarizeDetailResult(RespInfo respInfo){
        RenewLeaseNotarizeDetailBean binder = (RenewLeaseNotarizeDetailBean) parseResponseData(respInfo);
        if (!BeanUtils.isEmpty(binder)&&!BeanUtils.isEmpty(binder.getData())){
            statusView.showContent();
            // Cleared before the rebuild so that a retry replaces the items instead of appending a
            // second set.
            dataList.clear();
            buildDataItems(binder.getData());
        }else {
            if (BeanUtils.isEmpty(dataList)){
                statusView.showEmpty();
            }
        }
    }

    private void readOrderNoFromIntent(){
        orderNo = getIntent().getStringExtra("extra_order_no");
    }

    private void initRecyclerView(){
        adapter = new LeaseRenewLeaseNotarizeAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // The adapter reports the item and its agreement checkbox state, which submitAddOrder
        // checks before sending anything.
        adapter.setCallBack((t, isChecked) -> submitAddOrder(t,isChecked));
    }

    private void initStatusView(){
        // The holder wraps the RecyclerView, so the StatusView can swap it for loading, empty or
        // error states; retry simply repeats the detail request.
        com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder statusViewHolder = new com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder(this,recyclerView);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setRetryBtnListener(() -> reloadDetail());
    }

    /**
     * Sends nothing unless the agreement box is checked; with a null presenter the tap is silently
     * ignored.
     */
    private void submitAddOrder(RenewLeaseNotarizeDetailBean renewLeaseNotarizeDetailBean,boolean isCheck){
        if (!isCheck){
            showToast("请阅读并同意《示例商城续租合同协议》");
            return;
        }
        if (presenter!=null){
            // putParams pairs keys and values by position, so "ori_order_no" gets the item's
            // order_no, "lease" its lease, and so on; reordering either array mispairs them.
            presenter.requestNotarizeOrder(new ParamsMap()
                .putParams(new String[]{"token", "ori_order_no", "verification_score", "product_id","lease",
                "rental_fee","accounts_payable","back_data"},getUserToken(),renewLeaseNotarizeDetailBean.getData().getOrder_no()
                ,renewLeaseNotarizeDetailBean.getData().getVerification_score(),renewLeaseNotarizeDetailBean.getData().getProduct_id(),
                renewLeaseNotarizeDetailBean.getData().getLease(),renewLeaseNotarizeDetailBean.getData().getRental_fee(),
                renewLeaseNotarizeDetailBean.getData().getAccounts_payable(),renewLeaseNotarizeDetailBean.getData().getBack_data())
            ,36895);
        }
    }

    private void onTitleBarClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    private void reloadDetail(){
        requestNotarizeDetail();
    }

    /**
     * With no presenter the error view is shown at once, since no response would ever arrive to
     * leave the loading state.
     */
    private void requestNotarizeDetail(){
        if (presenter==null){
            statusView.showError();
            return;}
        statusView.showLoading();
        presenter.requestNotarizeDetail(new ParamsMap().putParams(new String[]{"token", "order_no"}
            , getUserToken(), orderNo),36894);
    }

    // Item types 1..6 in display order; type 2 is repeated once per order entry
    private void buildDataItems(RenewLeaseNotarizeDetailBean.DataBean dataBean){
        // All items share one DataBean and differ only by type; with three order_data entries the
        // list becomes types 1,2,2,2,3,4,5,6 (eight items), and with null or empty order_data it
        // holds six.
        RenewLeaseNotarizeDetailBean initItemOne = new RenewLeaseNotarizeDetailBean(1);
        initItemOne.setData(dataBean);
        dataList.add(initItemOne);
        List<RenewLeaseNotarizeDetailBean.DataBean.OrderData> order_data = dataBean.getOrder_data();
        if (!BeanUtils.isEmpty(order_data)){
            for (RenewLeaseNotarizeDetailBean.DataBean.OrderData orderData : order_data){
                RenewLeaseNotarizeDetailBean initItemTwo = new RenewLeaseNotarizeDetailBean(2);
                initItemTwo.setData(dataBean);
                dataList.add(initItemTwo);
            }
        }
        RenewLeaseNotarizeDetailBean initItemThree = new RenewLeaseNotarizeDetailBean(3);
        initItemThree.setData(dataBean);
        dataList.add(initItemThree);

        RenewLeaseNotarizeDetailBean initItemFour = new RenewLeaseNotarizeDetailBean(4);
        initItemFour.setData(dataBean);
        dataList.add(initItemFour);

        RenewLeaseNotarizeDetailBean initItemFive = new RenewLeaseNotarizeDetailBean(5);
        initItemFive.setData(dataBean);
        dataList.add(initItemFive);


        RenewLeaseNotarizeDetailBean initItemSix = new RenewLeaseNotarizeDetailBean(6);
        initItemSix.setData(dataBean);
        dataList.add(initItemSix);
        // One full refresh after all items are added; adapter must already exist, which
        // initRequest ensures.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        statusView = (StatusView) findView(R.id.status_view);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        initStatusView();
    }

    @Override
    public void initListener() {
        // The presenter is created here; requestNotarizeDetail and submitAddOrder guard against it
        // still being null.
        presenter = new RenewLeasePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_renew_notarize;
    }

    @Override
    public void initRequest() {
        // titleBar and recyclerView used here were bound in initView2, so that hook must run
        // first.
        titleBar.setBackRes(R.drawable.lease_back);
        titleBar.setOnTitleClickListener(type -> onTitleBarClick(type));
        readOrderNoFromIntent();
        // initRecyclerView must come before requestNotarizeDetail because buildDataItems calls
        // adapter.notifyDataSetChanged when the response arrives.
        initRecyclerView();
        requestNotarizeDetail();
    }

    @Override
    public void onRequestEnd(int requestType) {
        Logger2.debug(className,"onNetworkUnreachable --> " +requestType);
        switch (requestType) {
            case 36894:
                showToast(getString(R.string.lease_network_error));
                if (BeanUtils.isEmpty(dataList)){statusView.showError();}
                break;
            case 36895:
                showToast(getString(R.string.lease_network_error));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestType){
        Logger2.debug(className,"onFailed --> " +requestType);
        switch (requestType) {
            case 36894:
                Logger2.debug(className,"REQ_RENEW_LEASE_NOTARIZE_DETAIL --> " + info);
                showResponseErrorToast(info, getString(R.string.lease_net_work_fail_hint_message));
                if (BeanUtils.isEmpty(dataList)){statusView.showError();}
                break;
            case 36895:
                Logger2.debug(className,"REQ_RENEW_LEASE_NOTARIZE_ADD_ORDER --> " + info);
                showResponseErrorToast(info, getString(R.string.lease_net_work_fail_hint_message));
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestType){
        Logger2.debug(className,"onError --> " +requestType);
        switch (requestType) {
            case 36894:
                Logger2.debug(className,"REQ_RENEW_LEASE_NOTARIZE_DETAIL --> " + info);
                showHttpError(info);
                if (BeanUtils.isEmpty(dataList)){statusView.showError();}
                break;
            case 36895:
                Logger2.debug(className,"REQ_RENEW_LEASE_NOTARIZE_ADD_ORDER --> " + info);
                showHttpError(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestType){
        switch (requestType) {
            case 36894:
                handleNotarizeDetailResult(info);
                break;
            case 36895:
                handleAddOrderResult(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestType) {
        Logger2.debug(className, "onCancel --> " + requestType);
    }

    @Override
    public void onRequestStart(int requestType) {
        Logger2.debug(className, "onFinish --> " + requestType);
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // An event with code 16385 closes this screen, leaving the event's source to decide when
        // the renewal flow is done.
        if (event.code==16385){
            finish();
        }
    }

    @Override
    public void initData2() {
        // Switches the status bar to light mode.
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base class setup, including the init
        // hooks, falls inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the super call with begin and end instrumentation calls
        // so the tracer can measure it.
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
        // The state monitor is told of start and stop before the super call, unlike the create,
        // restart and resume hooks which also record an end.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
