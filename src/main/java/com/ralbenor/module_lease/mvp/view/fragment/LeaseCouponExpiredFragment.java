/*
 * Shows one paged list of lease coupons, requested through the presenter with status "3", inside a
 * pull-to-refresh layout whose status view switches between loading, empty, error and content.
 * bindData needs the views found in initView3 and the presenter made in initView4, because it
 * builds the empty view and adapter and then starts the first load. loadCoupons records the kind
 * of load in the loadType field and sends the current pageIndex. The callbacks, matched by request
 * code 36917, read loadType to decide whether to replace or append to the shared coupons list, and
 * when to advance pageIndex.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCouponResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCouponExpiredAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaseCouponExpiredFragment extends BaseMvpFragment<LeaseContract.ILeasePresenter> implements LeaseContract.ILeaseView {

    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private LeaseCouponExpiredAdapter adapter;
    /**
     * Next page to request, counted from 1. Pull-to-refresh resets it to 1, and it only moves
     * forward after a response page that carried items.
     */
    private int pageIndex = 1;
    // 1: first load, 2: load more, 3: pull to refresh
    private int loadType = 1;
    /**
     * Starts false and is set from each valid response's has_more_page flag, where "1" means true.
     * While it is false, load-more returns early.
     */
    private boolean hasMorePages;
    /**
     * The adapter is given this same list in bindData, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<LeaseCouponResponse.LeaseCouponDataBean> coupons = new ArrayList<>();

    /**
     * Sets up the empty-state look, anchored to the refresh layout, and connects the retry button
     * to a new first load.
     */
    private void initEmptyView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#999999"));
        statusViewHolder.setEmptyImageResource(R.drawable.lease_icon_coupon_empty);
        statusViewHolder.setEmptyText("您没有已过期的优惠券");
        statusViewHolder.setEmptyButtonVisibility(View.GONE);
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 81.0F));
        statusViewHolder.setEmptyBackgroundColor(ColorTools.parseColor("#F5F5F5"));
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(this::reload);
    }

    private void reload() {
        loadCoupons(1);
    }

    /**
     * The parameter shadows the field. The field is only overwritten for the three known kinds, so
     * any other value sends a request with the previous loadType and pageIndex. With no presenter,
     * nothing is requested.
     */
    private void loadCoupons(int loadType) {
        if (null != presenter) {
            if (loadType == 1) {
                statusView.showLoading();
                this.loadType = loadType;
            } else if (loadType == 3) {
                pageIndex = 1;
                this.loadType = loadType;
            } else if (loadType == 2) {
                // When the last response said there are no more pages, this stops the load-more
                // spinner and sends nothing.
                if (!hasMorePages) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                this.loadType = loadType;
            }

            // Example: after a first load that returned items, pageIndex is 2, so load more sends
            // page "2". A later refresh resets it and sends page "1".
            HashMap param = new ParamsMap();
            param.put("token", getUserToken());
            param.put("page", pageIndex + "");
            param.put("status", "3");

            // 36917 is the request code that every callback below checks to pick out this request.
            presenter.requestBuyoutConfirm(param, 36917);
        }
    }

    @Override
    public void bindData() {
        initEmptyView();
        adapter = new LeaseCouponExpiredAdapter(R.layout.lease_layout_coupon_expired_item, coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // loadType still holds its initial 1 here, so the first request shows the loading state.
        loadCoupons(loadType);
    }

    @Override
    public void bindEvent() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadCoupons(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadCoupons(2);
            }
        });
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqCode) {
        if (reqCode == 36917) {
            // The error page appears only when nothing is listed, so a failed refresh or load-more
            // leaves the coupons already shown on screen.
            if (BeanUtils.isEmpty(coupons)) {
                //显示异常页面并显示重新加载
                statusView.showError();
            }
        }
    }

    @Override
    public void onRequestEnd(int reqCode) {
        if (reqCode == 36917) {
            if (BeanUtils.isEmpty(coupons)) {
                //显示异常页面并显示重新加载
                statusView.showError();
            }
        }
    }

    @Override
    public void initView3(View view) {
        statusView = view.findViewById(R.id.stateView);
        refreshLayout = view.findViewById(R.id.trl);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqCode) {
        if (reqCode == 36917) {
            if (BeanUtils.isEmpty(coupons)) {
                //显示异常页面并显示重新加载
                statusView.showError();
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        if (reqCode == 36917) {
            LeaseCouponResponse response = (LeaseCouponResponse) getResponseData(respInfo);
            // A null response, or one that fails check(), goes to the else branch, which shows the
            // error page only if the list is empty.
            if (null != response && response.check()) {
                hasMorePages = "1".equals(response.getData().getHas_more_page());
                // The load-more footer is enabled only while the server reports another page.
                refreshLayout.setEnableLoadmore(hasMorePages);
                statusView.showContent();

                if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                    // The bare loadType here is the field. An empty page on a first load or
                    // refresh wipes old items and shows the empty state. An empty load-more page
                    // changes nothing and leaves pageIndex as it was.
                    if (this.loadType == 1 || loadType == 3) {
                        this.coupons.clear();
                        adapter.notifyDataSetChanged();
                        statusView.showEmpty();
                    }
                    // Refresh stays on after an empty page so the list can still be reloaded.
                    refreshLayout.setEnableRefresh(true);
                } else {
                    // First load and refresh replace the list, and load more appends to it.
                    // Example: with 10 coupons shown, a load-more page of 10 gives 20, and
                    // pageIndex goes from 2 to 3.
                    if (this.loadType == 1 || loadType == 3) {
                        coupons.clear();
                    }
                    coupons.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                    pageIndex++;
                }
            } else {
                if (this.coupons.size() == 0) {
                    statusView.showError();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_coupon_list;
    }

    @Override
    public void initView4() {
        this.presenter = new LeasePresenterImpl(this.context);
    }

    @Override
    public void onCancelled(int reqCode) {
    }

    @Override
    public void onRequestStart(int reqCode) {
        if (reqCode == 36917) {
            // Ends the pull-to-refresh or load-more animation that matches the current loadType. A
            // first load has no animation to end here.
            if (loadType == 3) {
                refreshLayout.finishRefreshing();
            } else if (loadType == 2) {
                refreshLayout.finishLoadmore();
            }
        }
    }
}
