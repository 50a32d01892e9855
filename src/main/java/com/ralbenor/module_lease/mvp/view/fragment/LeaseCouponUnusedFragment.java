/*
 * Lists lease coupons requested with status "1" in a paged, pull-to-refresh list, and lets a row's
 * use action open a browser route. It follows the same flow as the other coupon list fragments.
 * initView3 and initView4 supply the views and the presenter. bindData builds the empty view and
 * adapter and sends the first request. bindEvent wires refresh, load-more and the adapter's use
 * click. Each request records its kind in the loadType field. The response callbacks, matched by
 * request code 36917, use that field to replace or extend the shared coupons list, step pageIndex,
 * and switch the status view.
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
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCouponUnusedAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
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

public class LeaseCouponUnusedFragment extends BaseMvpFragment<LeaseContract.ILeasePresenter> implements LeaseContract.ILeaseView {
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private LeaseCouponUnusedAdapter adapter;
    /**
     * The 1-based page to send next. Refresh puts it back to 1, and it is incremented only when a
     * response page contained coupons.
     */
    private int pageIndex = 1;
    // 1: first load, 2: load more, 3: pull to refresh
    private int loadType = 1;
    /**
     * Mirrors the last valid response's has_more_page flag ("1" is true). It is false until then,
     * which makes load-more a no-op.
     */
    private boolean hasMorePages;
    /**
     * Shared with the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private List<LeaseCouponResponse.LeaseCouponDataBean> coupons = new ArrayList<>();

    /**
     * Builds the empty-state holder over the refresh layout, with the action button hidden, and
     * routes its retry button to reload.
     */
    private void initEmptyView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#999999"));
        statusViewHolder.setEmptyImageResource(R.drawable.lease_icon_coupon_empty);
        statusViewHolder.setEmptyText("您没有未使用的优惠券");
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 81.0F));
        statusViewHolder.setEmptyButtonVisibility(View.GONE);
        statusViewHolder.setEmptyBackgroundColor(ColorTools.parseColor("#F5F5F5"));
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(this::reload);
    }

    private void reload() {
        loadCoupons(1);
    }

    /**
     * The argument shadows the field, which only changes for kinds 1, 2 and 3. A missing presenter
     * skips the request entirely.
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
                // A load-more gesture after the final page just closes the footer spinner without
                // a request.
                if (!hasMorePages) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                this.loadType = loadType;
            }

            // Example: a refresh resets pageIndex and sends page "1". After that page returns
            // items, a load-more sends page "2".
            HashMap param = new ParamsMap();
            param.put("token", getUserToken());
            param.put("page", pageIndex + "");
            param.put("status", "1");

            // The callbacks below compare against 36917 to recognise this request.
            presenter.requestBuyoutConfirm(param, 36917);
        }
    }

    @Override
    public void bindData() {
        initEmptyView();
        adapter = new LeaseCouponUnusedAdapter(R.layout.lease_layout_coupon_unused_item, coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The field is still 1 on first bind, so this call shows the loading state.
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

        // This uses the adapter created in bindData, so bindData must run before bindEvent or this
        // call throws a NullPointerException.
        adapter.setOnUseClickListener(this::jumpToBrowser);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqCode) {
        if (reqCode == 36917) {
            // Keeps already loaded coupons visible after a failure and shows the error page only
            // when the list is empty.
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
            // A null response, or one that fails check(), falls through to the error handling in
            // the else branch.
            if (null != response && response.check()) {
                hasMorePages = "1".equals(response.getData().getHas_more_page());
                statusView.showContent();

                if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                    // The bare loadType reads the field. Only a first load or refresh clears the
                    // list and shows the empty state. An empty load-more page leaves both the list
                    // and pageIndex unchanged.
                    if (this.loadType == 1 || loadType == 3) {
                        this.coupons.clear();
                        adapter.notifyDataSetChanged();
                        statusView.showEmpty();
                    }
                } else {
                    // Replace on first load and refresh, append on load more. Example: 10 shown
                    // plus a 10-item page gives 20, and pageIndex goes from 2 to 3.
                    if (this.loadType == 1 || loadType == 3) {
                        coupons.clear();
                    }
                    coupons.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                    pageIndex++;
                }

                // Refresh stays on after an empty page so the list can still be reloaded.
                refreshLayout.setEnableRefresh(true);
                // These switches are applied after every valid response, whether or not it had
                // items. After the last page, the load-more footer is switched off.
                refreshLayout.setEnableLoadmore(hasMorePages);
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

    /**
     * Does nothing if the context or the clicked coupon is null. Otherwise it opens the browser
     * route with the coupon's jump URL and then finishes the hosting activity.
     */
    private void jumpToBrowser(LeaseCouponResponse.LeaseCouponDataBean dataBean) {
        if (null != context) {
            if (null != dataBean) {
                ZLJRouter.getInstance().build("/home_lease/browseractivity").withString("url", dataBean.getJump_url()).navigate();
                if (null != this.activity) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onCancelled(int reqCode) {
    }

    @Override
    public void onRequestStart(int reqCode) {
        if (reqCode == 36917) {
            // Closes whichever refresh or load-more animation belongs to the current loadType. A
            // first load has nothing to close.
            if (loadType == 3) {
                refreshLayout.finishRefreshing();
            } else if (loadType == 2) {
                refreshLayout.finishLoadmore();
            }
        }
    }
}
