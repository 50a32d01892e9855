/*
 * Shows a paged list of bargain records for the join id passed in the intent, and reloads it on
 * pull-to-refresh, auto load-more and retry. Each request goes through requestPage, which records
 * the mode and page number before calling the presenter with request id 225284. The presenter
 * callbacks filter on that id. On success they clear or extend recordList, and on failure they
 * step the page number back. The shared fields loadMode, pageNumber and hasLoadedData carry state
 * between the request and its callbacks.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainRecordListBean;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainPresenterImpl;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.BargainRecordListAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 砍价记录页面
 */
@NBSInstrumented
public class BargainRecordListActivity extends BaseMvpActivity<BargainContrast.BargainPresenter>
        implements BargainContrast.BargainView, TitleBar.OnTitleClickListener {

    /**
     * Intent key read by readJoinId; the value is sent as join_id with every page request.
     */
    private final static String EXTRA_JOIN_ID = "extra_join_id";

    //Title Bar
    private TitleBar titleBar;

    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private StatusView statusView;
    //分页控制
    private int pageNumber = 1;
    //请求控制
    private int loadMode = 1; //1 首次加载 2 加载更多 3 下拉刷新

    /**
     * Stays null when the intent lacks the extra; null is then put into the request map, which
     * HashMap accepts.
     */
    private String joinId;

    private List<BargainRecordListBean.DataBean> recordList;
    private BargainRecordListAdapter recordAdapter;

    /**
     * False after a page comes back empty, which makes later load-more requests stop at once until
     * a non-empty response sets it again.
     */
    private boolean hasLoadedData;

    /**
     * Mode 1 closes nothing here, because a first load shows the status view's loading state
     * rather than a refresh header or footer.
     */
    private void finishRefreshing() {
        switch (loadMode) {
            case 2:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    /**
     * With no presenter bound, the empty view is shown and nothing is sent.
     */
    private void requestPage(int loadMode) {
        if (null == presenter) {
            statusView.showEmpty();
            return;
        }
        switch (loadMode) {
            case 1: //第一次请求
                pageNumber = 1;
                this.loadMode = 1;
                statusView.showLoading();
                break;
            case 2://加载更多
                // Once an empty page has arrived, the footer is closed and pageNumber is left
                // unchanged, so scrolling cannot request pages past the end.
                if (!hasLoadedData) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                this.loadMode = 2;
                // Math.max lifts a page that failure callbacks dropped to 0 or below back to 1
                // before stepping: 1 becomes 2, and 0 also becomes 2.
                pageNumber = Math.max(pageNumber, 1) + 1;
                break;
            case 3://刷新
                this.loadMode = 3;
                pageNumber = 1;
                break;
        }
        // Only reachable for a mode other than 1 to 3, which keeps the current page; a negative
        // page is then reset to 1.
        if (pageNumber < 0) {
            pageNumber = 1;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(pageNumber));
        maps.put("join_id", joinId);
        maps.put("token", getUserToken());
        presenter.requestBargainRecordList(maps, 225284);
    }

    private void readJoinId() {
        if (getIntent() != null) {
            joinId = getIntent().getStringExtra(EXTRA_JOIN_ID);
        }
    }

    private void initStatusView() {
        // The holder is built around refreshLayout, so the loading, empty and no-network states
        // are shown in place of the list area.
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.bg_empty_faq_comment);
        statusViewHolder.setEmptyTextResource(R.string.bargain_record_empty_hint);
        statusViewHolder.setRetryBtnListener(this::retryLoad);
    }

    /**
     * Retry restarts from page 1 and shows the loading state again.
     */
    private void retryLoad() {
        requestPage(1);
    }

    private void findViews() {
        // Reads the join id before any views are wired, so it is set before the first request is
        // built.
        readJoinId();
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.trl_refresh);
        statusView = (StatusView) findViewById(R.id.sv_status);
        initStatusView();

        //自动加载更多
        refreshLayout.setAutoLoadMore(true);

        //Refresh Listener
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //下拉刷新
                requestPage(3);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //加载更多
                requestPage(2);
            }
        });
    }

    @Override
    public void initListener() {
        presenter = new BargainPresenterImpl(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // Only BACK closes the screen; other title clicks are ignored.
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int nRequestID) {
        // Treated like a failure for this request: the page is stepped back, and the no-network
        // view is shown only when no rows are shown yet.
        if (nRequestID == 225284) {
            pageNumber--;
            if (BeanUtils.isEmpty(recordList)) statusView.showNoNetwork();
        }
    }

    @Override
    public void initData2() {
        // The same list instance is handed to the adapter, so later clear and addAll calls
        // followed by notifyDataSetChanged update the screen without a new adapter.
        recordList = new ArrayList<>();
        recordAdapter = new BargainRecordListAdapter(R.layout.adapter_bargain_record_list, recordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recordAdapter);
    }

    /**
     * The list and adapter exist before the first request, because the success callback writes
     * into recordList; the presenter is bound by now.
     */
    @Override
    public void initRequest() {
        requestPage(1);
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
        findViews();
    }

    @Override
    public void onRequestEnd(int nRequestID) {
        // Steps the page back for this request id in the same way as the error path.
        if (nRequestID == 225284) {
            pageNumber--;
            if (BeanUtils.isEmpty(recordList)) statusView.showNoNetwork();
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int nRequestID) {
        if (nRequestID == 225284) {
            // The failure callbacks all undo the page increment, so a failed load-more can be
            // retried on the same page. After a failed first load or refresh, page 1 becomes 0,
            // and the next load-more moves it on to 2.
            pageNumber--;
            if (BeanUtils.isEmpty(recordList)) statusView.showNoNetwork();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int nRequestID) {
        // parseResponseData may return null; that case and an empty data list both take the else
        // branch.
        if (nRequestID == 225284) {
            BargainRecordListBean recordListBean = parseResponseData(respInfo);
            if (recordListBean != null && !BeanUtils.isEmpty(recordListBean.getData())) {
                statusView.showContent();
                hasLoadedData = true;

                // Load-more (mode 2) appends to the rows already loaded, while first load and
                // refresh replace them with the new page.
                if (loadMode == 0 || loadMode == 1 || loadMode == 3) //如果不是加载更多，说明是刷新
                    recordList.clear();
                recordList.addAll(recordListBean.getData());
                recordAdapter.notifyDataSetChanged();
            } else {
                // When rows are already on screen, they stay visible and only further load-more is
                // stopped.
                if (BeanUtils.isEmpty(recordList)) statusView.showEmpty();
                hasLoadedData = false;
            }
        }
    }

    @Override
    public void onRequestStart(int nRequestID) {
        // Closes the refresh header or load-more footer as soon as the request starts, using the
        // loadMode that requestPage has just stored.
        finishRefreshing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_record_list;
    }

    @Override
    public void onCancelled(int nRequestID) {
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        return super.onKeyDown(code, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket each lifecycle super call: begin hooks run before super and
        // end hooks after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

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
