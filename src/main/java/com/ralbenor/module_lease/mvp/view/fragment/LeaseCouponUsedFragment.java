/*
 * Presents a paged list of lease coupons fetched through the presenter with status "2", in a
 * pull-to-refresh layout that has a status view for loading, empty and error states. bindData
 * depends on initView3 for the views and on initView4 for the presenter, since it builds the empty
 * view and adapter and then triggers the first load. Each load stores its kind in the loadType
 * field and requests the current pageIndex. The callbacks, filtered on request code 36917, read
 * that field to clear or extend the shared coupons list and to move pageIndex forward.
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
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCouponUsedAdapter;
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

public class LeaseCouponUsedFragment extends BaseMvpFragment<LeaseContract.ILeasePresenter> implements LeaseContract.ILeaseView {

    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private LeaseCouponUsedAdapter adapter;
    /**
     * Page number for the next request, starting at 1. It returns to 1 on refresh and grows by one
     * for each response page that had coupons.
     */
    private int pageIndex = 1;
    // 1: first load, 2: load more, 3: pull to refresh
    private int loadType = 1;
    /**
     * False until the first valid response, then taken from has_more_page, where "1" means true.
     * It gates load-more requests.
     */
    private boolean hasMorePages;
    /**
     * The adapter holds this exact list, so it is mutated in place rather than reassigned.
     */
    private List<LeaseCouponResponse.LeaseCouponDataBean> coupons = new ArrayList<>();

    /**
     * Configures the empty state shown over the refresh layout and makes the retry button start a
     * fresh first load.
     */
    private void initEmptyView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#999999"));
        statusViewHolder.setEmptyImageResource(R.drawable.lease_icon_coupon_empty);
        statusViewHolder.setEmptyText("您没有已使用的优惠券");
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
     * The parameter shadows the field. Only kinds 1, 2 and 3 update the field, and with a null
     * presenter the method does nothing.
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
                // With no further pages, the load-more spinner is closed and no request is sent.
                if (!hasMorePages) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                this.loadType = loadType;
            }

            // Example: a first load with results leaves pageIndex at 2, so the next load-more asks
            // for page "2".
            HashMap param = new ParamsMap();
            param.put("token", getUserToken());
            param.put("page", pageIndex + "");
            param.put("status", "2");

            // 36917 identifies this request in every callback below.
            presenter.requestBuyoutConfirm(param, 36917);
        }
    }

    @Override
    public void bindData() {
        initEmptyView();
        adapter = new LeaseCouponUsedAdapter(R.layout.lease_layout_coupon_used_item, coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The field starts at 1, so the initial request shows the loading state.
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
            // The error page appears only over an empty list, so earlier results survive a failed
            // refresh or load-more.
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
            // A null response, or one rejected by check(), goes to the else branch, which shows an
            // error only when nothing is listed.
            if (null != response && response.check()) {
                hasMorePages = "1".equals(response.getData().getHas_more_page());
                // The load-more footer stays enabled only while the server reports another page.
                refreshLayout.setEnableLoadmore(hasMorePages);
                statusView.showContent();

                if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                    // Here loadType is the field. On a first load or refresh, an empty page drops
                    // old coupons and shows the empty state. An empty load-more page keeps the
                    // list and pageIndex as they were.
                    if (this.loadType == 1 || loadType == 3) {
                        this.coupons.clear();
                        statusView.showEmpty();
                    }
                    // Refresh stays on after an empty page so the list can still be reloaded.
                    refreshLayout.setEnableRefresh(true);
                } else {
                    // First load and refresh start from an empty list, and load more adds to the
                    // end. Example: 10 shown and 10 received gives 20, and pageIndex goes from 2
                    // to 3.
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
            // Stops the refresh or load-more animation that matches the current loadType. A first
            // load has no animation to stop.
            if (loadType == 3) {
                refreshLayout.finishRefreshing();
            } else if (loadType == 2) {
                refreshLayout.finishLoadmore();
            }
        }
    }
}
