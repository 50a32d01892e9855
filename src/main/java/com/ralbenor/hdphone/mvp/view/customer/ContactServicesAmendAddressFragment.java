/*
 * Shows a paged list of after-sales orders for changing an address, with load-more only. bindEvent
 * sets up the status view, the refresh layout and the list, then requests page 1. The fields page
 * and firstPage are shared by resetAndLoad, loadMore and the error handler. requestId tracks the
 * single in-flight request, so starting a new one cancels the old one. Results come back through
 * onResponseSuccess and onResponseError, keyed by the request code that requestOrderList passes to
 * the presenter. Valid item clicks go to an optional OnFragmentCallback.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesAmendAddressContact;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesAmendOrderBean;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;
import com.ralbenor.hdphone.mvp.presenter.customer.ContactServicesAmendAddressPresenterImpl;
import com.ralbenor.hdphone.mvp.view.customer.adapter.ContactServicesAmendOrderAdapter;
import com.ralbenor.hdphone.mvp.view.customer.defined.OnItemClick;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 售后修改地址
 */
public class ContactServicesAmendAddressFragment extends BaseMvpFragment<ContactServicesAmendAddressContact.IContactServicesAmendAddressPresenter> implements ContactServicesAmendAddressContact.IContactServicesAmendAddressView {

    private OnFragmentCallback fragmentCallback;
    private StatusView statusView;
    private ZljRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ContactServicesAmendOrderAdapter orderAdapter;

    /**
     * Page number sent to the server, starting at 1. loadMore raises it and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    /**
     * True while the current request is the initial or retry load. It decides whether a failure
     * shows the full error view or just ends the load-more footer.
     */
    private boolean firstPage = true;

    /**
     * Id returned by the presenter for the latest list request, kept so a later request can cancel
     * it while it is still running.
     */
    private int requestId;
    private boolean hasMore = true;

    @Override
    public void bindData() {

    }

    @Override
    public void bindEvent() {
        initStatusView();
        initRefreshLayout();
        initRecyclerView();
        resetAndLoad();
    }

    /**
     * Shared by the first bind and by retry, so both restart from page 1 as a first-page load.
     */
    private void resetAndLoad() {
        page = 1;
        firstPage = true;
        requestOrderList();
    }

    private void onOrderSelected(@SuppressWarnings("unused") ServicesAmendOrderBean.ServicesAmendOrder order, @SuppressWarnings("unused") ServicesAmendOrderBean.ProductInfo productInfo) {
        if (fragmentCallback != null) {
            fragmentCallback.onSelected(null);
        }
    }

    private void handleOrderList(RespInfo respInfo) {
        ServicesAmendOrderBean data = getResponseData(respInfo);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        // Only responses carrying the code used in requestOrderList are handled; any other request
        // id is ignored.
        if (reqId == 339969) {
            handleOrderList(respInfo);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {
        if (reqId == 339969) {
            // A failed first page leaves nothing to show, so the status view switches to its error
            // state with a retry button.
            if (firstPage) {
                statusView.showError();
            } else {
                // Rolls back the increment from loadMore. For example, page 2 goes to 3, the
                // request fails, page returns to 2, and the next load-more asks for 3 again.
                page--;
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {

    }

    @Override
    public void onCancelled(int reqId) {

    }

    @Override
    public void onRequestStart(int reqId) {

    }

    @Override
    public void onRequestEnd(int reqId) {

    }



    @Override
    public void initView3(View view) {
        statusView = view.findViewById(R.id.statusView);
        refreshLayout = view.findViewById(R.id.srvRefresh);
        recyclerView = view.findViewById(R.id.rv_content);
    }

    @Override
    public void initView4() {
        // Creates the presenter at most once, and only once a context exists. requestOrderList
        // calls it without a null check, so it must be set before any load.
        if (context != null && presenter == null) {
            presenter = new ContactServicesAmendAddressPresenterImpl(context);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_services_ament_address;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        orderAdapter = new ContactServicesAmendOrderAdapter(R.layout.adapter_contact_services_amend_order);
        orderAdapter.bindToRecyclerView(recyclerView);
        orderAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onOrderItemClick(View view, ServicesOrderBean.ServicesOrder order, ServicesOrderBean.ProductInfo item) {

            }

            @Override
            public void onAmendOrderItemClick(View view, ServicesAmendOrderBean.ServicesAmendOrder order, ServicesAmendOrderBean.ProductInfo productInfo) {
                // A click missing either the order or its product is dropped and never reaches the
                // callback.
                if(order == null || productInfo == null) {
                    return;
                }
                ContactServicesAmendAddressFragment.this.onOrderSelected(order, productInfo);
            }

            @Override
            public void onProductClick(View view, ServicesOrderBean.ProductInfo order) {

            }
        });
    }



    private void initRefreshLayout() {
        // Pull-to-refresh is off. Only load-more is used, and it fires automatically when the list
        // reaches the bottom.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void initStatusView() {
        // The holder is built around the refresh layout and sets the empty-state image and text
        // shown by the status view.
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        holder.setEmptyImageResource(R.drawable.contact_service_order_empty);
        holder.setEmptyTextResource(R.string.contact_service_order_empty_hint);
        statusView.attachHolder(holder, false);
        // Retry shows loading again and reloads from page 1.
        holder.setRetryBtnListener(() -> retryLoad());
        // The list starts in the loading state until the first response arrives.
        statusView.showLoading();
    }

    private void retryLoad() {
        statusView.showLoading();
        resetAndLoad();
    }

    private void loadMore() {
        // Once hasMore is false, the footer switches to its no-more-data state and no request is
        // sent.
        if(!hasMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        page++;
        firstPage = false;
        requestOrderList();
    }

    public void setOnFragmentCallback(OnFragmentCallback callback) {
        fragmentCallback = callback;
    }

    /**
     * 获取售后订单列表
     */
    public void requestOrderList() {
        // When not logged in, nothing is sent and the status view keeps its current state.
        if (!isLogin()) {
            return;
        }
        // Cancels any list request still running before a new one is issued, so only the latest
        // request is tracked.
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }
        Map<String, String> data = new HashMap<>();
        data.put("token", getUserToken());
        data.put("page", String.valueOf(page));
        // The presenter gets the token and page as string parameters along with the request code
        // that the response callbacks check.
        requestId = presenter.requestAmendAddress(data, 339969);
    }

    public interface OnFragmentCallback {
        void onSelected(String item);
    }
}
