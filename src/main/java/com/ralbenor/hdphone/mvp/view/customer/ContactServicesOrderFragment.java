/*
 * Shows the user's service orders in three tabs with type codes 1, 2 and 3, loading them page by
 * page through the presenter and keeping a cached list for each tab. bindEvent wires the status
 * view, the load-more footer, the tabs and the list, then loads page 1 of the selected tab, and
 * loadMore asks for the next page of that same tab. Every request method first cancels any of the
 * three order requests still running. handleOrdersResponse reads the shared chooseType, needClear
 * and hasMore to decide whether a response replaces or extends the current tab's list. Switching
 * tabs saves the old tab's paging, then either shows that tab's cached list with its saved paging
 * or reloads it from page 1.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesOrderContract;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesAmendOrderBean;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderType;
import com.ralbenor.hdphone.mvp.presenter.customer.ContactServicesOrderPresenterImpl;
import com.ralbenor.hdphone.mvp.view.customer.adapter.ContactServicesOrderAdapter;
import com.ralbenor.hdphone.mvp.view.customer.defined.OnItemClick;
import com.ralbenor.hdphone.mvp.view.customer.defined.ServicesOrderTypeView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter results arrive through the contract's callbacks, each tagged with the request code
 * that was passed when the request was made: 335873 for bought, 335874 for sold and 335875 for
 * rented orders.
 */
public class ContactServicesOrderFragment extends BaseMvpFragment<ContactServicesOrderContract
        .IContactServicesOrderPresenter>
        implements ContactServicesOrderContract.IContactServicesOrderView {
    /**
     * Each method first offers its call to PatchProxy with this field and a fixed method number;
     * when the returned result reports the call as supported, its result is used and the rest of
     * the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusView statusView;
    private ZljRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ServicesOrderTypeView orderTypeView;
    /**
     * Tab models for the type view; their type codes 1 to 3 are the same values that chooseType,
     * the cached lists and the paging maps use.
     */
    private List<ServicesOrderType> orderTypes;
    private ContactServicesOrderAdapter orderAdapter;
    /**
     * Cached order lists, one per tab, that hold every page received for that tab since its last
     * page-1 load; switchOrderType reuses them instead of reloading when they pass their validity
     * check.
     */
    private List<ServicesOrderBean.ServicesOrder> rentedOrders;
    private List<ServicesOrderBean.ServicesOrder> boughtOrders;
    private List<ServicesOrderBean.ServicesOrder> soldOrders;
    /**
     * Ids returned by the presenter for the latest request of each tab, used only to check whether
     * that request is running and to cancel it.
     */
    private int boughtRequestId;
    private int soldRequestId;
    /**
     * True while the pending request is a page-1 load whose result replaces the tab's list; false
     * for a load-more whose result is appended. It also decides whether errors and empty results
     * replace the list with the status view's empty or error state.
     */
    private boolean needClear;
    private int rentedRequestId;

    //页数
    private int page = 1;
    /**
     * Set to false once a page comes back empty or without data and reset to true by any non-empty
     * page, so the end of the list is only detected by one extra empty request.
     */
    private boolean hasMore = true;
    /**
     * Saved page number and hasMore of each tab, keyed by type code, written when leaving a tab
     * and read back by restorePaging when its cached list is shown again.
     */
    private final Map<Integer, Integer> typePages = new HashMap<>();
    private final Map<Integer, Boolean> typeHasMore = new HashMap<>();
    /**
     * Currently selected type code; it starts at 1 to match the tab that initOrderTypes marks as
     * chosen.
     */
    private int chooseType = 1;

    public static ContactServicesOrderFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10523, new Class[0], ContactServicesOrderFragment.class);
        if (result.isSupported) {
            return (ContactServicesOrderFragment) result.result;
        }
        return new ContactServicesOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_services_order;
    }

    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initStatusView();
        initRefreshLayout();
        initOrderLists();
        initOrderTypes();
        initRecyclerView();
        // Starts the first page-1 load for chooseType 1, while the status view created above is
        // still showing its loading state.
        refreshCurrentType();
    }

    /**
     * Sets up a vertical list whose adapter is shared by all three tabs; only its data is swapped
     * when the tab changes.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        orderAdapter = new ContactServicesOrderAdapter(R.layout.adapter_contact_services_order);
        orderAdapter.bindToRecyclerView(recyclerView);
        orderAdapter.setOnItemClick(new OnItemClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProductClick(View view, ServicesOrderBean.ProductInfo productInfo) {

            }

            @Override
            public void onOrderItemClick(View view, ServicesOrderBean.ServicesOrder servicesOrder, ServicesOrderBean.ProductInfo productInfo) {
                if (PatchProxy.proxy(new Object[]{view, servicesOrder, productInfo}, this, changeQuickRedirect, false, 10557, new Class[]{View.class, ServicesOrderBean.ServicesOrder.class, ServicesOrderBean.ProductInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both the order and its product must be present before the order is handed to
                // consultOrder.
                if (servicesOrder != null && productInfo != null) {
                    consultOrder(servicesOrder, productInfo);
                }
            }

            @Override
            public void onAmendOrderItemClick(View view, ServicesAmendOrderBean.ServicesAmendOrder servicesAmendOrder, ServicesAmendOrderBean.ProductInfo productInfo) {

            }
        });
    }

    private void initOrderLists() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boughtOrders = new ArrayList<>();
        soldOrders = new ArrayList<>();
        rentedOrders = new ArrayList<>();
    }

    /**
     * Builds the three tabs with only the first one chosen, then routes tab clicks to the
     * selection and switch logic.
     */
    private void initOrderTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderTypes = new ArrayList<>();
        // The third argument is the type code that updateTypeSelection compares against and that
        // becomes chooseType.
        orderTypes.add(new ServicesOrderType("我买到的", true, 1));
        orderTypes.add(new ServicesOrderType("我卖出的", false, 2));
        orderTypes.add(new ServicesOrderType("我租到的", false, 3));
        orderTypeView.setOrderTypeView(orderTypes);
        orderTypeView.setOnItemClick(new ServicesOrderTypeView.OnItemClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOrderTypeClick(View view, int pos) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(pos)}, this, changeQuickRedirect, false, 10558, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The value received as pos is used as a type code from 1 to 3 and not as a list
                // index: updateTypeSelection matches it against getType and switchOrderType stores
                // it in chooseType.
                updateTypeSelection(pos);
                switchOrderType(pos);
            }
        });
    }

    /**
     * Pull-to-refresh is turned off, so a page-1 reload only happens through a tab switch or the
     * retry button; paging only happens through load-more.
     */
    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more on, scrolling to the end of the list calls onLoadMore without the
        // user pulling up.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10556, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadMore();
            }
        });
    }

    /**
     * The holder wraps refreshLayout so that the empty, error and loading states can stand in for
     * the list area.
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        holder.setEmptyImageResource(R.drawable.contact_service_order_empty);
        holder.setEmptyTextResource(R.string.contact_service_order_empty_hint);
        statusView.attachHolder(holder, false);
        holder.setRetryBtnListener(() -> onRetry());
        // Loading stays visible until a response for the first request calls showContent,
        // showEmpty or showError.
        statusView.showLoading();
    }

    /**
     * A cached list counts as valid only if every order carries the type tag and the fields that
     * handleOrdersResponse fills for that tab. An empty list passes the loop, but switchOrderType
     * checks isEmpty before calling it.
     */
    private boolean isRentedListValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10533, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (ServicesOrderBean.ServicesOrder order : rentedOrders) {
            // For a rented order, normalization copies sku_price into both order_price and the
            // single product, so an empty sku_price or a missing goods list marks the cache as
            // unusable.
            if (order.getChoose_type() != 3 || TextUtils.isEmpty(order.getSku_price()) || order.getGoods_list() == null || order.getGoods_list().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private boolean isSoldListValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10534, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (ServicesOrderBean.ServicesOrder order : soldOrders) {
            // For sold orders the price source is money; for example, an order tagged 2 with money
            // "0" and one product passes, while one with empty money makes the whole cache fail.
            if (order.getChoose_type() != 2 || TextUtils.isEmpty(order.getMoney()) || order.getGoods_list() == null || order.getGoods_list().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private boolean isBoughtListValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10535, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (ServicesOrderBean.ServicesOrder order : boughtOrders) {
            // Bought orders are not normalized, so they depend on the server's own order_price and
            // goods_list.
            if (order.getChoose_type() != 1 || TextUtils.isEmpty(order.getOrder_price()) || order.getGoods_list() == null || order.getGoods_list().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called by the status view's retry button; it discards paging and reloads page 1 of the
     * current tab.
     */
    private void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusView.showLoading();
        refreshCurrentType();
    }

    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: after pages 1 and 2 were non-empty, page is 2 and hasMore is true, so this asks
        // for page 3 of the same tab; if page 3 comes back empty, hasMore turns false and the next
        // call only marks the footer as having no more data.
        if (hasMore) {
            // The page number is raised before the request and is not lowered if the request
            // fails.
            ++page;
            // The next response for this tab is appended to its list rather than replacing it.
            needClear = false;
            switch (chooseType) {
                case 1:
                    requestBoughtOrders();
                    break;
                case 2:
                    requestSoldOrders();
                    break;
                case 3:
                    requestRentedOrders();
                    break;
                default:
                    break;
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            Logger2.d(tag, "no more data");
        }
    }

    /**
     * Marks exactly the tab whose type code equals index as chosen and redraws the tab row from
     * the same list.
     */
    private void updateTypeSelection(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10538, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (ServicesOrderType item : orderTypes) {
            if (item.getType() == index) {
                item.setChoose(true);
            } else {
                item.setChoose(false);
            }
        }
        orderTypeView.setOrderTypeView(orderTypes);
    }

    @Override
    public void onRequestStart(int what) {
        if (PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 10550, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The load-more footer is finished for any of the three order request codes; other codes
        // are ignored.
        switch (what) {
            case 335873:
            case 335874:
            case 335875:
                refreshLayout.finishLoadMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo errorInfo, int what) {
        if (PatchProxy.proxy(new Object[]{errorInfo, new Integer(what)}, this, changeQuickRedirect, false, 10547, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (what) {
            case 335873:
            case 335874:
            case 335875:
                showResponseError(errorInfo, "get order is failed");
                // Only a page-1 load replaces the list with the empty state on failure; a failed
                // load-more keeps the rows already shown.
                if (needClear) {
                    statusView.showEmpty();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo successInfo, int what) {
        if (PatchProxy.proxy(new Object[]{successInfo, new Integer(what)}, this, changeQuickRedirect, false, 10543, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each code is handled by handleOrdersResponse, which reads chooseType instead of the
        // code, so it relies on switchOrderType having cancelled requests for the tab that was
        // left.
        switch (what) {
            case 335873:
                handleOrdersResponse(successInfo);
                break;
            case 335874:
                onSoldOrdersResult(successInfo);
                break;
            case 335875:
                onRentedOrdersResult(successInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the rented-order response unchanged; all tab-specific handling happens in
     * handleOrdersResponse.
     */
    private void onRentedOrdersResult(RespInfo rentedOrders1) {
        if (PatchProxy.proxy(new Object[]{rentedOrders1}, this, changeQuickRedirect, false, 10544, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        handleOrdersResponse(rentedOrders1);
    }

    private void onSoldOrdersResult(RespInfo soldOrders1) {
        if (PatchProxy.proxy(new Object[]{soldOrders1}, this, changeQuickRedirect, false, 10545, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        handleOrdersResponse(soldOrders1);
    }

    /**
     * Parses the response, reshapes sold and rented orders into the shape bought orders have, then
     * replaces or extends the current tab's cached list and the adapter according to needClear. A
     * null body, null data or an empty list ends paging by setting hasMore to false.
     */
    private void handleOrdersResponse(RespInfo successInfo) {
        if (PatchProxy.proxy(new Object[]{successInfo}, this, changeQuickRedirect, false, 10546, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ServicesOrderBean dataBean = (ServicesOrderBean) getResponseData(successInfo);
        if (dataBean != null && dataBean.getData() != null) {
            List<ServicesOrderBean.ServicesOrder> list = null;
            ServicesOrderBean.DataBean servicesOrderBean = dataBean.getData();
            // Bought orders come in order_list, while sold and rented orders come in list.
            if (chooseType == 1) {
                list = servicesOrderBean.getOrder_list();
            } else if (chooseType == 2) {
                list = servicesOrderBean.getList();
            } else if (chooseType == 3) {
                list = servicesOrderBean.getList();
            }
            // For a page-1 load, an empty list switches to the empty state; on load-more the shown
            // rows stay and only hasMore changes.
            if (list != null && !list.isEmpty()) {
                statusView.showContent();

                for (ServicesOrderBean.ServicesOrder item : list) {
                    // The tag written here is what the three validity checks test when the tab is
                    // shown again.
                    item.setChoose_type(chooseType);
                    if (chooseType == 1) {
                        // Bought orders already have order_price and goods_list from the server
                        // and need no copying.
                        continue;
                    }
                    if (chooseType == 2) {
                        // Copies the sold order's own fields into the status, price and one-item
                        // product list that the adapter and isSoldListValid read.
                        item.setOrder_status_desc(item.getOrder_status_text());
                        item.setOrder_price(item.getMoney());
                        List<ServicesOrderBean.ProductInfo> productInfos = new ArrayList<>();
                        ServicesOrderBean.ProductInfo info = new ServicesOrderBean.ProductInfo();
                        info.setMain_pic(item.getModel_url());
                        info.setPrice(item.getMoney());
                        info.setProduct_name(item.getModel_name());
                        productInfos.add(info);
                        item.setGoods_list(productInfos);
                    } else if (chooseType == 3) {
                        // Same reshaping for rented orders, using create_at, sku_price, img_url
                        // and product_name as sources.
                        item.setCreated_at(item.getCreate_at());
                        item.setOrder_price(item.getSku_price());
                        List<ServicesOrderBean.ProductInfo> productInfos = new ArrayList<>();
                        ServicesOrderBean.ProductInfo info = new ServicesOrderBean.ProductInfo();
                        info.setMain_pic(item.getImg_url());
                        info.setPrice(item.getSku_price());
                        info.setProduct_name(item.getProduct_name());
                        productInfos.add(info);
                        item.setGoods_list(productInfos);
                    }
                }

                switch (chooseType) {
                    case 1:
                        // On a page-1 load the cache is cleared before refilling, so a repeated
                        // reload never duplicates orders.
                        if (needClear) {
                            boughtOrders.clear();
                            boughtOrders.addAll(list);
                            // The adapter gets the response list itself while the cache keeps its
                            // own copy via addAll.
                            orderAdapter.setNewData(list);
                        } else {
                            // A load-more page is appended both to the cache and to the rows
                            // already in the adapter.
                            boughtOrders.addAll(list);
                            orderAdapter.addData(list);
                        }
                        break;
                    case 2:
                        if (needClear) {
                            soldOrders.clear();
                            soldOrders.addAll(list);
                            orderAdapter.setNewData(list);
                        } else {
                            soldOrders.addAll(list);
                            orderAdapter.addData(list);
                        }
                        break;
                    case 3:
                        if (needClear) {
                            rentedOrders.clear();
                            rentedOrders.addAll(list);
                            orderAdapter.setNewData(list);
                        } else {
                            rentedOrders.addAll(list);
                            orderAdapter.addData(list);
                        }
                        break;
                    default:
                        break;
                }
                Logger2.d(tag, "needClear-->" + needClear + " mChooseType-->" + chooseType);
                //请求结束后，恢复标志位
                hasMore = true;

            } else {
                //当前数据为空
                if (needClear) {
                    statusView.showEmpty();
                }
                // An empty page marks the end, so the next loadMore stops without sending a
                // request.
                hasMore = false;
            }
        } else {
            //当前数据为空
            if (needClear) {
                statusView.showEmpty();
            }
            hasMore = false;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo mergedSuccessInfo, int what) {
        if (PatchProxy.proxy(new Object[]{mergedSuccessInfo, new Integer(what)}, this, changeQuickRedirect, false, 10548, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (what) {
            case 335873:
            case 335874:
            case 335875:
                showDefaultError(mergedSuccessInfo);
                // As with response errors, only a page-1 load replaces the list with the error
                // state.
                if (needClear) {
                    statusView.showError();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int what) {

    }

    @Override
    public void onRequestEnd(int what) {
        if (PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 10549, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (what) {
            case 335873:
            case 335874:
            case 335875:
                showNetworkUnreachable();
                if (needClear) {
                    statusView.showError();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void bindData() {

    }

    @Override
    public void initView3(@NonNull View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 10539, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only finds the views; the listeners and adapters are set up later in bindEvent.
        orderTypeView = itemView.findViewById(R.id.typeView);
        statusView = itemView.findViewById(R.id.statusView);
        refreshLayout = itemView.findViewById(R.id.srvRefresh);
        recyclerView = itemView.findViewById(R.id.rv_content);
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is created only once and only when a context exists; every request method
        // skips its call while presenter is null.
        if (presenter == null && context != null) {
            presenter = new ContactServicesOrderPresenterImpl(context);
        }
    }

    /**
     * Cancels any running order request of any tab, then asks for the current page of rented
     * orders and keeps the new request id.
     */
    public void requestRentedOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isRequestRunning(boughtRequestId)) {
            cancelRequest(boughtRequestId);
        }
        if (isRequestRunning(soldRequestId)) {
            cancelRequest(soldRequestId);
        }
        if (isRequestRunning(rentedRequestId)) {
            cancelRequest(rentedRequestId);
        }

        // Each request sends only the user token and the current page number as a string; for
        // example, the second load-more of a tab sends page "3".
        Map<String, String> myPage = new HashMap<>();
        myPage.put("token", getUserToken());
        myPage.put("page", String.valueOf(page));
        if (presenter != null) {
            rentedRequestId = presenter.requestRentedOrderList(myPage, 335875);
        }
    }

    /*
     * 请求我买到的
     * */
    public void requestBoughtOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isRequestRunning(soldRequestId)) {
            cancelRequest(soldRequestId);
        }
        if (isRequestRunning(rentedRequestId)) {
            cancelRequest(rentedRequestId);
        }
        if (isRequestRunning(boughtRequestId)) {
            cancelRequest(boughtRequestId);
        }

        Map<String, String> myPage = new HashMap<>();
        myPage.put("token", getUserToken());
        myPage.put("page", String.valueOf(page));
        if (presenter != null) {
            boughtRequestId = presenter.requestBoughtOrderList(myPage, 335873);
        }
    }

    /**
     * Same steps for sold orders with request code 335874.
     */
    public void requestSoldOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isRequestRunning(boughtRequestId)) {
            cancelRequest(boughtRequestId);
        }
        if (isRequestRunning(rentedRequestId)) {
            cancelRequest(rentedRequestId);
        }
        if (isRequestRunning(soldRequestId)) {
            cancelRequest(soldRequestId);
        }
        Map<String, String> myPage = new HashMap<>();
        myPage.put("token", getUserToken());
        myPage.put("page", String.valueOf(page));
        if (presenter != null) {
            soldRequestId = presenter.requestSoldOrderList(myPage, 335874);
        }
    }

    /**
     * Every branch resets page to 1 and sets needClear so that the response replaces the tab's
     * list; an unknown chooseType sends nothing.
     */
    private void refreshCurrentType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (chooseType) {
            case 1:
                page = 1;
                needClear = true;
                requestBoughtOrders();
                break;
            case 2:
                page = 1;
                needClear = true;
                requestSoldOrders();
                break;
            case 3:
                page = 1;
                needClear = true;
                requestRentedOrders();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the paging of the tab being left, cancels every running order request, then shows the
     * new tab from its cache with its saved paging, or clears the list and reloads page 1 when the
     * cache is empty or fails its validity check.
     */
    private void switchOrderType(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10532, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A load more still running is cancelled below and its page never arrives, so the tab
        // keeps the page before it.
        boolean loadMoreRunning = !needClear && (isRequestRunning(boughtRequestId)
                || isRequestRunning(soldRequestId) || isRequestRunning(rentedRequestId));
        // Example: load-more had raised page from 2 to 3 and that request is still running, so 2
        // is saved; when the tab is shown again, the next load-more asks for page 3 again.
        typePages.put(chooseType, loadMoreRunning ? page - 1 : page);
        typeHasMore.put(chooseType, hasMore);
        // chooseType must change before the cancels and the reload, because refreshCurrentType and
        // later responses read it.
        chooseType = index;
        if (isRequestRunning(boughtRequestId)) {
            cancelRequest(boughtRequestId);
        }
        if (isRequestRunning(soldRequestId)) {
            cancelRequest(soldRequestId);
        }
        if (isRequestRunning(rentedRequestId)) {
            cancelRequest(rentedRequestId);
        }
        switch (index) {
            case 1:
                // A cache that fails the validity check is reloaded rather than shown, which also
                // resets this tab's paging to page 1.
                if (boughtOrders.isEmpty() || !isBoughtListValid()) {
                    orderAdapter.setNewData(null);
                    statusView.showLoading();
                    refreshCurrentType();
                } else {
                    statusView.showContent();
                    restorePaging(index);
                    // The adapter gets a fresh ArrayList copy, while the cache list stays owned by
                    // this fragment.
                    orderAdapter.setNewData(new ArrayList<>(boughtOrders));
                }
                break;
            case 2:
                if (soldOrders.isEmpty() || !isSoldListValid()) {
                    orderAdapter.setNewData(null);
                    statusView.showLoading();
                    refreshCurrentType();
                    Logger2.d(tag, "changeTypeData --" + chooseType);
                } else {
                    statusView.showContent();
                    restorePaging(index);
                    orderAdapter.setNewData(new ArrayList<>(soldOrders));
                    Logger2.d(tag, "changeTypeData2 --" + soldOrders.size());
                }
                break;
            case 3:
                if (rentedOrders.isEmpty() || !isRentedListValid()) {
                    orderAdapter.setNewData(null);
                    statusView.showLoading();
                    refreshCurrentType();
                    Logger2.d(tag, "changeTypeData --" + chooseType);
                } else {
                    statusView.showContent();
                    restorePaging(index);
                    orderAdapter.setNewData(new ArrayList<>(rentedOrders));
                    Logger2.d(tag, "changeTypeData3 --" + rentedOrders.size());
                }
                break;
            default:
                break;
        }
    }

    /**
     * A tab with no saved entry, which has not been left yet, starts at page 1 with more data
     * allowed.
     */
    private void restorePaging(int type) {
        Integer savedPage = typePages.get(type);
        Boolean savedHasMore = typeHasMore.get(type);
        page = savedPage != null ? savedPage : 1;
        hasMore = savedHasMore == null || savedHasMore;
        // Resets or sets the footer's no-more-data state so it matches the restored hasMore of
        // this tab and not the previous tab's state.
        refreshLayout.setNoMoreData(!hasMore);
    }

    /**
     * Builds the order number text for the selected tab: the sold tab reads re_order_no, while the
     * bought and rented tabs read order_no. Each number is prefixed with its own hint line.
     */
    private void consultOrder(ServicesOrderBean.ServicesOrder servicesOrder, ServicesOrderBean.ProductInfo info) {
        if (PatchProxy.proxy(new Object[]{servicesOrder, info}, this, changeQuickRedirect, false, 10530, new Class[]{ServicesOrderBean.ServicesOrder.class, ServicesOrderBean.ProductInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        String orderNo = "";
        String hintSend = "";
        if (chooseType == 1) {
            orderNo = servicesOrder.getOrder_no();
            hintSend = "您咨询的购买订单号:\n";
            orderNo = hintSend + orderNo;
        } else if (chooseType == 2) {
            orderNo = servicesOrder.getRe_order_no();
            hintSend = "您咨询的回收订单号:\n";
            orderNo = hintSend + orderNo;
        } else if (chooseType == 3) {
            orderNo = servicesOrder.getOrder_no();
            hintSend = "您咨询的租赁订单号:\n";
            orderNo = hintSend + orderNo;
        }
    }

}
