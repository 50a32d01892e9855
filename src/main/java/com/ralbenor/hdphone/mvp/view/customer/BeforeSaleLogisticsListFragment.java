/*
 * Shows a paged list of pre-sale order shipments and opens a row's link when it is tapped. Pulling
 * down calls refresh, which restarts at page 1, and reaching the bottom calls loadMore for the
 * next page; both send the presenter's updateCustomer request tagged 147458. The callbacks act
 * only on that tag: onRequestStart closes the spinner for the current loadMode, onResponseSuccess
 * replaces or appends rows in the list the adapter was given, and the failure callbacks pick a
 * DataStatusView status. loadMode has to be set before each request, since the response handler
 * reads it to decide how the page is merged.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.CustomerContract;
import com.ralbenor.hdphone.mvp.entity.customer.LogisticsListBean;
import com.ralbenor.hdphone.mvp.presenter.customer.CustomerPresenterImpl;
import com.ralbenor.hdphone.mvp.view.customer.adapter.BeforeSaleLogisticsListAdapter;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 售前物流界面
 */
public class BeforeSaleLogisticsListFragment extends BaseMvpFragment<CustomerPresenterImpl> implements CustomerContract.CustomerView, DataStatusView.ICallback, BaseQuickAdapter.OnItemClickListener {
    /**
     * Static hook read by the PatchProxy.proxy guards; when a patch answers for a method, the
     * guard returns early and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private DataStatusView statusView;


    /**
     * Rows shown by the adapter, created once in bindData and then only cleared or added to in
     * place, with each change announced through a notify call.
     */
    private List<LogisticsListBean.DataBean.OrderListBean> orderList;
    private BeforeSaleLogisticsListAdapter adapter;
    /**
     * 请求下标
     */
    private int pageNum = 1;
    /**
     * 1：初次加载；2：加载更多；3：下拉刷新
     */
    private int loadMode = 1;

    /**
     * 是否有更多数据
     */
    private boolean hasMore;

    /**
     * 结束小幅界面刷新
     */
    private void finishLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only load more (2) and pull refresh (3) have a spinner to close; mode 1 does nothing
        // here.
        switch (loadMode) {
            case 2:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                refreshLayout.finishRefreshing();
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10464, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // hasMore is false until a response reports rows, so a load more before the first page,
        // after an empty page, or before the presenter exists only closes the footer spinner.
        if (!hasMore || presenter == null) {
            refreshLayout.finishLoadmore();
            return;
        }

        // Mode 2 makes onResponseSuccess append the page rather than replace the list.
        loadMode = 2;
        // pageNum moves on only once the next page arrives, so a failed load more asks for the
        // same page again.
        presenter.updateCustomer(getUserToken(), String.valueOf(pageNum + 1), 147458);

    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10463, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Without a presenter, which initView4 creates, a pull only closes the header spinner.
        if (presenter == null) {
            refreshLayout.finishRefreshing();
            return;
        }

        // Mode 3 makes the response clear the list first; pageNum reset to 1 makes the following
        // load more request page 2.
        loadMode = 3;
        pageNum = 1;
        presenter.updateCustomer(getUserToken(), String.valueOf(pageNum), 147458);
    }


    @Override
    public void onRequestStart(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10458, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Responses for other tags are ignored; the spinner for the current mode is closed as soon
        // as this request starts.
        if (requestId == 147458) {
            finishLoading();
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10455, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A server error keeps rows already shown; only an empty list turns into the empty state.
        if (requestId == 147458) {
            if (BeanUtils.isEmpty(orderList)) {
                statusView.setStatus(DataStatusView.Status.EMPTY);
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10454, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (requestId == 147458) {
            // loadMode decides how the page is merged; mode 1, the starting value, reaches default
            // and the response is dropped.
            LogisticsListBean bean = getResponseData(respInfo);
            switch (loadMode) {
                case 2:
                    if (bean.getData() != null) {
                        // pageNum advances on any data block, even one with no rows; an empty page
                        // sets hasMore false, which stops later loadMore calls.
                        pageNum += 1;
                        hasMore = !BeanUtils.isEmpty(bean.getData().getOrder_list());
                        if (hasMore) {
                            orderList.addAll(bean.getData().getOrder_list());
                            // The range starts at the old size: 8 rows plus a page of 4 gives 12,
                            // and rows 8 to 11 are announced as inserted.
                            adapter.notifyItemRangeInserted(orderList.size() - bean.getData().getOrder_list().size(), bean.getData().getOrder_list().size());
                        }

                    } else {
                        // A missing data block ends paging, and the status follows whether any
                        // rows were loaded before.
                        hasMore = false;
                        if (BeanUtils.isEmpty(orderList)) {
                            statusView.setStatus(DataStatusView.Status.EMPTY);
                        } else {
                            statusView.setStatus(DataStatusView.Status.NORMAL);
                        }
                    }
                    break;
                case 3:
                    if (bean.getData() != null) {
                        hasMore = !BeanUtils.isEmpty(bean.getData().getOrder_list());
                        // Cleared before adding so a refresh replaces rows rather than appending;
                        // an empty page leaves the list empty.
                        orderList.clear();
                        if (hasMore) {
                            orderList.addAll(bean.getData().getOrder_list());
                        }

                        if (BeanUtils.isEmpty(orderList)) {
                            statusView.setStatus(DataStatusView.Status.EMPTY);
                        } else {
                            statusView.setStatus(DataStatusView.Status.NORMAL);
                        }
                        // A full notify is used because after clear and refill every row may
                        // differ.
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no data block the list is not cleared, so the status follows the
                        // rows kept from before.
                        hasMore = false;
                        if (BeanUtils.isEmpty(orderList)) {
                            statusView.setStatus(DataStatusView.Status.EMPTY);
                        } else {
                            statusView.setStatus(DataStatusView.Status.NORMAL);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Retry from the status view goes through refresh and reloads from page 1.
     */
    @Override
    public void onRetryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10465, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_logistics_list;
    }

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10459, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // These views are used by bindData and the callbacks, so this lookup has to run first.
        recyclerView = findViewById2(R.id.rv_data);
        refreshLayout = findViewById2(R.id.trl_refresh);
        statusView = findViewById2(R.id.ev_error);
        // Retry taps reach onRetryClick; the image and tip set next go with the EMPTY status the
        // callbacks set.
        statusView.setCallback(this);
        statusView.setEmptyResId(R.drawable.icon_default_logistics);
        statusView.setEmptyTips("暂时没有可查看的物流信息哦~");
        statusView.setContentView(refreshLayout);
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10460, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // refresh and loadMore check this presenter for null before sending.
        presenter = new CustomerPresenterImpl(context);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10461, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The list is created before the adapter is built with it, and later adds and clears act
        // on this same instance.
        orderList = new ArrayList<>();
        adapter = new BeforeSaleLogisticsListAdapter(R.layout.adapter_customer_logistics_list_item, orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // With auto load more, reaching the bottom calls onLoadMore, which runs loadMore without a pull
        // gesture.
        refreshLayout.setAutoLoadMore(true);
        // Both gestures go back to this fragment's refresh and loadMore; the guards inside belong
        // to the anonymous listener and read its own hook field.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10470, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                BeforeSaleLogisticsListFragment.this.refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10471, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                BeforeSaleLogisticsListFragment.this.loadMore();
            }
        });
    }

    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10462, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onLazyLoad();
        // The first lazy load starts a refresh through the layout, which calls onRefresh and so refresh();
        // loadMode is 3 by then.
        refreshLayout.startRefresh();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10456, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A merged success for this tag with no rows loaded sets the empty state; rows already
        // present stay.
        if (requestId == 147458) {
            if (BeanUtils.isEmpty(orderList)) {
                statusView.setStatus(DataStatusView.Status.EMPTY);
            }
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10457, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (requestId == 147458) {
            // With no rows the no-network state fills the screen; otherwise only a toast appears
            // and the list stays.
            if (BeanUtils.isEmpty(orderList)) {
                statusView.setStatus(DataStatusView.Status.NO_NETWORK);
            } else {
                showToastRes(R.string.network_unreachable);
            }
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    /**
     * A tap opens the row's jump link, if it has one.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 10467, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Positions outside orderList are ignored before get is called.
        if (!BeanUtils.containIndex(orderList, position)) {
            return;
        }
        LogisticsListBean.DataBean.OrderListBean bean = orderList.get(position);
        // Only a null link is skipped here, so any non-null jump URL, including an empty one, is
        // handed to ActivityUrlInterceptUtils.
        if (bean.getJump_url() != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), context);
        }

    }

}
