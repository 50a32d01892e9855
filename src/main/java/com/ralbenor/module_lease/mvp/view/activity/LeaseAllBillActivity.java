/*
 * Shows the user's bills as a paged list with pull-to-refresh and load-more. initRequest sets up
 * the status view, refresh layout and adapter, then calls loadBills, which sends request 36924
 * with the token and page number. loadMode and pageNo are shared state: loadBills sets them before
 * each request, and the reply and failure callbacks read them to decide whether to replace or
 * append bills and whether to undo a page increment. Tapping a bill opens LeaseBillDetailActivity
 * with that bill's order number.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.AllBillListResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseAllBillAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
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
import java.util.HashMap;
import java.util.List;

@PageInfo(id = 10105, name = "租赁我的账单")
@NBSInstrumented
public class LeaseAllBillActivity extends BaseMvpActivity<LeasePresenterImpl> implements
        LeaseContract.ILeaseView {

    private TitleBar titleBar;
    private StatusView statusView;
    private RecyclerView recyclerView;

    private TwinklingRefreshLayout refreshLayout;

    private LeaseAllBillAdapter billAdapter;

    // 1: first load, 2: load more, 3: pull to refresh
    private int loadMode = 1;

    /**
     * Page number sent with each request. It starts at 1, is raised before a load-more, and is
     * lowered again by the failure callbacks when loadMode is 2.
     */
    private int pageNo = 1;

    /**
     * Set from has_more_page in each reply, where "1" means true. It gates load-more both in the
     * refresh layout and inside loadBills.
     */
    private boolean hasMorePage = false;

    /**
     * Shared with billAdapter and changed in place, so notifyDataSetChanged is enough for the
     * adapter to see changes.
     */
    private List<AllBillListResponse.BillItem> bills = new ArrayList<>();

    @Override
    public void initData2() {
        StatusBarUtils.applyDefault(this);
    }

    @Override
    public void initView2() {
        titleBar = findViewById(R.id.titleBar);
        statusView = findViewById(R.id.statusView);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.trl_refresh);
    }

    @Override
    public void initListener() {
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_all_bill;
    }

    @Override
    public void initRequest() {
        titleBar.applyDefaultStyle();
        // Load-more stays disabled until a reply reports another page.
        refreshLayout.setEnableLoadmore(false);
        StatusViewHolder statusViewHolder = new StatusViewHolder(
                this, refreshLayout);
        // The holder wraps the refresh layout, so loading, empty and error states replace the list
        // area. Its retry button reloads in mode 1, which shows the loading view again.
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setEmptyImageResource(R.drawable.lease_icon_no_bill);
        statusViewHolder.setEmptyText("暂无相关账单！");
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(this, 113));
        statusViewHolder.setRetryBtnListener(this::refreshBills);
        // Pull-to-refresh loads in mode 3 and load-more loads in mode 2.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadBills(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadBills(2);
            }
        });
        billAdapter = new LeaseAllBillAdapter(bills);
        billAdapter.setOnItemClickListener(this::onBillItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(billAdapter);
        // loadMode starts at 1, so the first load shows the loading view and replaces the list.
        loadBills(loadMode);
    }

    /**
     * Mode 1 shows the loading view and keeps pageNo, and mode 3 resets pageNo to 1; both set
     * loadMode to 1 so the reply replaces the list. Mode 2 closes the load-more indicator and
     * returns when there is no next page; otherwise it raises pageNo, for example from 1 to 2. The
     * lower bound of 1 undoes any earlier decrements that took pageNo to zero or below.
     */
    private void loadBills(int mode) {
        if (presenter == null) {
            return;
        }
        if (mode == 1) {
            statusView.showLoading();
            loadMode = 1;
        } else if (mode == 3) {
            pageNo = 1;
            loadMode = 1;
        } else if (mode == 2) {
            if (!hasMorePage) {
                refreshLayout.finishLoadmore();
                return;
            }
            loadMode = 2;
            pageNo += 1;
        }
        if (pageNo <= 0) {
            pageNo = 1;
        }
        HashMap<String, String> params = new ParamsMap();
        params.put("token", getUserToken());
        params.put("page", String.valueOf(pageNo));
        // Sent without a progress dialog. The reply is matched by request id 36924 in the
        // callbacks below.
        presenter.queryMapQuietly(params, 36924);
    }

    private void refreshBills() {
        loadBills(1);
    }

    private void onBillItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Skips positions past the end of the list, for example after the list has been replaced.
        if (position >= bills.size()) return;
        Bundle extras = new Bundle();
        extras.putString("extra_order_no", bills.get(position).getOrder_no());
        startActivitySafely(LeaseBillDetailActivity.class, extras);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 36924) {
            AllBillListResponse listResponse = (AllBillListResponse) parseResponseData(respInfo);
            Logger2.log(className, "onSuccess roomListBean : " + listResponse);
            // A reply with no data shows the empty view only when no bills are held, so a bad
            // later page keeps the rows already on screen.
            if (listResponse != null && listResponse.getData() != null) {
                // Load-more is enabled or disabled from each reply, so it switches itself off once
                // the last page has arrived.
                hasMorePage = TextUtils.equals("1", listResponse.getData().getHas_more_page());
                refreshLayout.setEnableLoadmore(hasMorePage);
                statusView.showContent();
                if (!BeanUtils.isEmpty(listResponse.getData().getList())) {
                    // Mode 1 replaces the list and mode 2 appends to it; an empty page clears
                    // the list in mode 1, leaves existing bills in place in mode 2, and shows the
                    // empty state when nothing is left.
                    if (loadMode == 1 || loadMode == 3) {
                        bills.clear();
                    }
                    bills.addAll(listResponse.getData().getList());
                    billAdapter.notifyDataSetChanged();
                } else {
                    if (loadMode == 1) {
                        bills.clear();
                        billAdapter.notifyDataSetChanged();
                    }
                    if (BeanUtils.isEmpty(bills)) {
                        statusView.showEmpty();
                    }
                }
            } else if (BeanUtils.isEmpty(bills)) {
                statusView.showEmpty();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 36924) {
            // A failed load-more undoes the increment from loadBills. For example, page 3 goes
            // back to 2, so the next load-more asks for page 3 again. The error view appears only
            // when no bills are on screen.
            if (loadMode == 2) {
                pageNo -= 1;
            }
            if (BeanUtils.isEmpty(bills)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (requestId == 36924) {
            // Same page rollback and error view as in onMergedSuccess, here for a transport error
            // on the bill request.
            if (loadMode == 2) {
                pageNo -= 1;
            }
            if (BeanUtils.isEmpty(bills)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 36924) {
            // Same rollback and error view again when the request ends.
            if (loadMode == 2) {
                pageNo -= 1;
            }
            if (BeanUtils.isEmpty(bills)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (requestId == 36924) {
            // A cancelled load-more also undoes its page increment, but without showing the error
            // view.
            if (loadMode == 2) {
                pageNo -= 1;
            }
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        // Closes the indicator that matches loadMode: load-more for mode 2, refresh otherwise.
        if (36924 == requestId) {
            if (loadMode == 3) {
                refreshLayout.finishRefreshing();
            } else if (loadMode == 2) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefreshing();
            }
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Each resume reports an enter_page event to both trackers, using the page info taken from
        // this class's @PageInfo annotation.
        ZLJDataTracker.getInstance()
                .newDataProperty(this, "enter_page")
                .putPageInfoOf(getClass())
                .send();

        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the base onCreate, and the end marker follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the NBS state monitor before the super call, and onStop reports the
        // stop the same way.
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
