package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.OrderListBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseOrderListAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的租赁订单列表：opened from the lease home, the "my" page and the order detail, with no
 * extras. Rows come from api/order/order_list page by page; a row opens its order detail, and
 * the row buttons (tagged by LeaseOrderLogicHelper) act as the order detail's do.
 */
public class LeaseMyOrderListActivity extends BaseMvpActivity<LeasePresenterImpl>
        implements LeaseContract.ILeaseView, LeaseOrderListAdapter.ICallback {
    private static final int REQ_ORDER_LIST = 36865;

    private TitleBar titleBar;
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LeaseOrderListAdapter adapter;
    private final List<OrderListBean.DataBean.ListBean> orderList = new ArrayList<>();
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_my_order_list;
    }

    @Override
    public void initView2() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        statusView = (StatusView) findViewById(R.id.stateView);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.trl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
    }

    @Override
    public void initData2() {
        StatusBarUtils.setStatusBarStyle(this);
    }

    @Override
    public void initListener() {
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        titleBar.setBackRes(R.drawable.lease_back);
        titleBar.setOnTitleClickListener(type -> {
            if (type == TitleBar.ClickType.BACK) finish();
        });
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.attachHolder(holder, false);
        holder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        holder.setEmptyText("暂无订单");
        holder.setRetryBtnListener(() -> loadOrders(1));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                loadOrders(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                loadOrders(page + 1);
            }
        });
        adapter = new LeaseOrderListAdapter(R.layout.lease_item_order_list, orderList);
        adapter.setCallback(this);
        adapter.setOnItemClickListener((a, view, position) -> openOrderDetail(orderList.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        statusView.showLoading();
        loadOrders(1);
    }

    private void loadOrders(int pageToLoad) {
        page = pageToLoad;
        presenter.fetchByThreeKeys(getUserToken(), String.valueOf(page), "", REQ_ORDER_LIST);
    }

    private static String orderNoOf(OrderListBean.DataBean.ListBean item) {
        if (item.getGoods_info() == null || item.getGoods_info().getBasic_info() == null) return null;
        return item.getGoods_info().getBasic_info().getOrder_no();
    }

    private void openOrderDetail(OrderListBean.DataBean.ListBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_order_no", orderNoOf(item));
        bundle.putBoolean("extra_need_open_list", false);
        startActivitySafely(LeaseOrderDetailActivity.class, bundle);
    }

    @Override
    public void onItemAction(int position, View view, OrderListBean.DataBean.ListBean bean, int type) {
        Bundle bundle = new Bundle();
        switch (type) {
            case 3:
                bundle.putString("extra_order_no", orderNoOf(bean));
                startActivitySafely(LeaseBillDetailActivity.class, bundle);
                break;
            case 4:
                bundle.putSerializable("extra_order_no", orderNoOf(bean));
                bundle.putSerializable("extra_type", bean.getReturn_info() != null
                        && !TextUtils.isEmpty(bean.getReturn_info().getTitle()) ? "2" : "1");
                startActivitySafely(LeaseExpressDetailActivity.class, bundle);
                break;
            default:
                // Paying, cancelling, refunds, buyout, return and renewal need the whole order:
                // the order detail carries them out.
                openOrderDetail(bean);
                break;
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // The order changed elsewhere (paid, bound, returned, bought out, refunded).
            case 16385:
            case 16387:
            case 16389:
            case 16391:
            case 16393:
            case 16399:
            case 16395:
            case 16396:
                loadOrders(1);
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        if (requestId != REQ_ORDER_LIST) return;
        OrderListBean bean = parseResponseData(info);
        if (bean == null || bean.getData() == null) {
            onListFailed();
            return;
        }
        if (page == 1) orderList.clear();
        if (!BeanUtils.isEmpty(bean.getData().getList())) orderList.addAll(bean.getData().getList());
        adapter.setNewData(orderList);
        refreshLayout.setEnableLoadmore(TextUtils.equals("1", bean.getData().getHas_more_page()));
        if (orderList.isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    private void onListFailed() {
        if (page > 1) page--;
        if (orderList.isEmpty()) statusView.showError();
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        onListFailed();
        showResponseErrorToast(info, getString(R.string.lease_net_work_fail_hint_message));
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        onListFailed();
        showHttpError(info);
    }

    @Override
    public void onRequestEnd(int requestId) {
        onListFailed();
        showToastById(R.string.network_unreachable);
    }

    @Override
    public void onCancelled(int requestId) {
        onListFailed();
    }

    @Override
    public void onRequestStart(int requestId) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }
}
