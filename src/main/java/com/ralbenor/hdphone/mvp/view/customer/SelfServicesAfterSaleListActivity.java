/*
 * Lists the user's orders that can still have after-sale service applied, paged from the server
 * with pull-to-refresh and auto load-more. loadType records which kind of request is in flight (2
 * for load more, 3 for refresh), and pageNum records which page. Every presenter callback checks
 * flag 147463 and uses loadType to choose whether to append, replace, or roll pageNum back. After
 * each successful page, the service fees of every listed order are summed onto its products before
 * the adapter is notified. Tapping an item opens the order detail, the apply button follows the
 * order's jump link, and a bus event or the status view's retry reloads from page one.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.CustomerContract;
import com.ralbenor.hdphone.mvp.entity.customer.SelfServicesAfterSaleBean;
import com.ralbenor.hdphone.mvp.presenter.customer.CustomerPresenterImpl;
import com.ralbenor.hdphone.mvp.view.customer.adapter.SelfServicesAfterSaleListAdapter;
import com.ralbenor.hdphone.mvp.view.order.NewOrderDetailActivity;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助服务-选择需要申请售后服务的订单
 */
@Route(path = "/shopping/order/afterSaleList")
@PageInfo(id = 10052, name = "售后页")
@NBSInstrumented
public class SelfServicesAfterSaleListActivity extends BaseMvpActivity<CustomerPresenterImpl>
        implements CustomerContract.CustomerView,
        DataStatusView.ICallback,
        SelfServicesAfterSaleListAdapter.ICallback {

    private TitleBar                    titleBar;
    private RecyclerView                recyclerView;
    private SelfServicesAfterSaleListAdapter adapter;
    private TwinklingRefreshLayout            refreshLayout;
    private DataStatusView              statusView;

    /**
     * Shared with the adapter, so it is only changed in place with clear and addAll, each change
     * followed by a notify.
     */
    private List<SelfServicesAfterSaleBean.DataBean.OrderListBean> orderList = new ArrayList<>();

    /**
     * The page requested last. It starts at 1 and is reset to 1 on every refresh.
     */
    private int     pageNum = 1;
    /**
     * 1 is the starting value, 2 means load more and 3 means refresh, each set just before the
     * request in onLoadMore or onRefreshData.
     */
    private int     loadType = 1;
    /**
     * Turns false once a page returns no orders or no data. onLoadMore then closes the footer
     * without a request, until a refresh that returns orders sets it true again.
     */
    private boolean hasMore = true;

    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.trl_refresh);

        // The status view is given the refresh layout as its content, and it shows the repair icon
        // and this tip when set to EMPTY.
        statusView = findViewById(R.id.ev_error);
        statusView.setCallback(this);
        statusView.setEmptyResId(R.drawable.icon_default_repair_services);
        statusView.setEmptyTips("暂时还没有可以申请售后的订单哦~");
        statusView.setContentView(refreshLayout);
    }

    @Override
    public void initListener() {
        presenter = new CustomerPresenterImpl(this);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int flag) {
        // A failed load-more gives back the page it claimed, so pageNum 3 becomes 2 and the next
        // scroll asks for page 3 again. Page 1 is never rolled back.
        if (flag == 147463 && loadType == 2 && pageNum > 1) {
            pageNum -= 1;
        }
        // With nothing listed the page shows the empty state, while orders already shown stay on
        // screen.
        if (flag == 147463
                && BeanUtils.isEmpty(orderList)) {
            statusView.setStatus(DataStatusView.Status.EMPTY);
        }
    }

    @Override
    public void onRequestEnd(int flag) {
        if (flag == 147463 && loadType == 2 && pageNum > 1) {
            pageNum -= 1;
        }
        // The same rollback applies at request end, but an empty list here shows the no-network
        // state instead of empty.
        if (flag == 147463
                && BeanUtils.isEmpty(orderList)) {
            statusView.setStatus(DataStatusView.Status.NO_NETWORK);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int flag) {
        // An error reply only changes the screen when nothing is listed, and pageNum is not rolled
        // back here.
        if (flag == 147463
                && BeanUtils.isEmpty(orderList)) {
            statusView.setStatus(DataStatusView.Status.EMPTY);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int flag) {
        if (flag == 147463) {
            SelfServicesAfterSaleBean selfServicesAfterSaleBean = parseResponseData(respInfo);
            if (null != selfServicesAfterSaleBean) {
                SelfServicesAfterSaleBean.DataBean dataBean = selfServicesAfterSaleBean.getData();
                if (null != dataBean) {
                    List<SelfServicesAfterSaleBean.DataBean.OrderListBean> orderListBean = dataBean.getOrder_list();
                    // Case 1 changes nothing. Load more appends the page, and refresh replaces the
                    // whole list and shows the empty state when the new page is empty.
                    switch (loadType) {
                        case 1:

                            break;
                        case 2:
                            if (!BeanUtils.isEmpty(orderListBean)) {
                                orderList.addAll(orderListBean);
                            }
                            // An empty or null page means the server has no further pages.
                            hasMore = !BeanUtils.isEmpty(orderListBean);
                            // Prices are computed before the notify so the rows bind with the new
                            // totals.
                            calculateServicesPrices();
                            adapter.notifyDataSetChanged();
                            break;
                        case 3:
                            orderList.clear();
                            if (!BeanUtils.isEmpty(orderListBean))
                                orderList.addAll(orderListBean);
                            hasMore = !BeanUtils.isEmpty(orderListBean);
                            calculateServicesPrices();
                            if (BeanUtils.isEmpty(orderList)) {
                                statusView.setStatus(DataStatusView.Status.EMPTY);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                    }
                } else {
                    // With no data block nothing is added, the empty state shows only if the list
                    // is still empty, and paging stops.
                    Logger2.debug(className, "onSuccess AfterSaleListBean.PropertyBean is null");
                    if (BeanUtils.isEmpty(orderList)) {
                        statusView.setStatus(DataStatusView.Status.EMPTY);
                    }
                    hasMore = false;
                }
            } else {
                Logger2.debug(className, "onSuccess AfterSaleListBean is null");
                if (BeanUtils.isEmpty(orderList)) {
                    statusView.setStatus(DataStatusView.Status.EMPTY);
                }
                hasMore = false;
            }
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        super.onReceivedEvent(rxBusEvent);
        // Reloads from page one the same way a pull refresh does.
        if(rxBusEvent.code == 28673) {
            //刷新页面数据
            onRefreshData();
        }
    }

    @Override
    public void initData2() {
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.text_color));
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Stops whichever indicator belongs to the current loadType, and does nothing for loadType 1.
     */
    private void finishRefreshing() {
        switch (loadType) {
            case 2:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    private void initRecyclerView() {
        // Change animations are turned off so notifyDataSetChanged redraws rows without the
        // cross-fade. The cast relies on the default item animator being a SimpleItemAnimator.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        adapter = new SelfServicesAfterSaleListAdapter(R.layout.adapter_self_services_after_sale_list_item, orderList);
        adapter.setCallback(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Auto load-more lets reaching the end of the list trigger onLoadMore without a pull
        // gesture.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.startRefresh();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                SelfServicesAfterSaleListActivity.this.onLoadMore();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int id = view.getId();
                if(id==R.id.tv_apply_for_after_sale) {
                    // Positions outside orderList are ignored, and a null jump url does nothing,
                    // so the button acts only for orders the server gave a link.
                    if(!BeanUtils.containIndex(orderList, position)){
                        return;
                    }

                    SelfServicesAfterSaleBean.DataBean.OrderListBean bean = orderList.get(position);
                    if(null!=bean.getAfter_sale_jump_url()) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(bean.getAfter_sale_jump_url(),context);
                    }
                }
            }
        });
    }

    private void onLoadMore() {
        // With no more pages, the footer is closed at once and no request or page change happens.
        if (!hasMore) {
            refreshLayout.finishLoadmore();
            return;
        }
        loadType = 2;
        // pageNum is advanced before the request and rolled back on a network error, so that page
        // is requested again next time.
        pageNum += 1;
        requestOrderList();
    }

    private void onRefreshData() {
        loadType = 3;
        // Refresh always starts over at page 1, whatever page load-more had reached.
        pageNum = 1;
        requestOrderList();
    }

    /**
     * 计算服务费用
     */
    private void calculateServicesPrices() {
        // Each product whose product_id is not "0" gets the sum of server_price over its order's
        // serve_list, so services priced 10.0 and 5.5 give 15.5 to every such product of that
        // order. The value is set rather than added, so rerunning over already-priced orders after
        // each page gives the same totals.
        try {
            if (BeanUtils.isEmpty(orderList)) {
                return;
            }

            for (SelfServicesAfterSaleBean.DataBean.OrderListBean orderListBean : orderList) {
                if (BeanUtils.isEmpty(orderListBean.getProduct_info())) {
                    continue;
                }
                for (SelfServicesAfterSaleBean.DataBean.OrderListBean.PProductPartsArrBean productPartsArrBean :
                        orderListBean.getProduct_info()) {
                    if (!TextUtils.equals("0",productPartsArrBean.getProduct_id())) {
                        //累加订单的服务费用
                        double servicePrice = 0;
                        // A null serve_list throws inside the loop, and the catch below ends the
                        // whole pass, leaving later orders without totals.
                        for (SelfServicesAfterSaleBean.DataBean.OrderListBean.ServicesListBean listBean :
                                orderListBean.getServe_list()) {
                            double price = listBean.getServer_price();
                            servicePrice += price;
                        }
                        productPartsArrBean.setServicesPrices(servicePrice);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by both refresh and load-more, sending the page number and the request flag with the
     * user token.
     */
    public void requestOrderList() {
        // Without login nothing is requested, so onFinish never runs and the indicator is stopped
        // here instead.
        if (!isLogin()) {
            Logger2.debug(className, "the user is not login");
            finishRefreshing();
            return;
        }
        if (presenter != null) {
            // With no presenter the request is skipped silently and the refresh indicator is left
            // as it is.
            presenter.requestAfterSaleOrderList(getUserToken(), String.valueOf(pageNum), 147463);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_services_after_sale_list;
    }

    @Override
    public void initView2() {
        StatusBarUtils.initStatusBar(this);
        bindViews();
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onRetryClick() {
        // Retry on the status view reloads from page one.
        onRefreshData();
    }

    @Override
    public void onCallBack(int position, View view, Object item, int operationType) {
        // Operation 1 opens the order detail by order_no and sends a click event, and other
        // operation types are ignored.
        switch (operationType) {
            case 1://查看订单详情
                if (!BeanUtils.containIndex(orderList, position)) {
                    return;
                }

                SelfServicesAfterSaleBean.DataBean.OrderListBean order = orderList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("order_no", order.getOrder_no());
                startActivitySafely(NewOrderDetailActivity.class, bundle);

                ZLJDataTracker.getInstance().newDataProperty(this, "click_order_detail")
                        .putPageClass("page_id", this.getClass())
                        .putString("event_type", "click")
                        .putString("order_id", order.getOrder_no())
                        .putBoolean("is_pay", true)
                        .send();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int flag) {
        if(flag==147463) {
            // The observer's onFinish reports here, so the indicators close after success, failure
            // or network errors alike.
            finishRefreshing();
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Each resume sends two enter-page events, one to each tracker.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_apply_afterslae_page")
                .putPageInfoOf(this.getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(this.getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCancelled(int flag) {

    }
    /**
     * The instrumentation calls bracket the super lifecycle calls, so the measured time includes
     * the base class's work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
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
}
