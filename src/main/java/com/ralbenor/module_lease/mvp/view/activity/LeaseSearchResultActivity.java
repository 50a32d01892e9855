/*
 * Shows lease goods search results for a keyword passed in the intent, in a two-column staggered
 * grid with price and newest sort tabs, pull-to-refresh and paged load-more. Base-class hooks set
 * things up: initData2 records whether the status bar is translucent, initView2 binds views,
 * initListener creates the presenter, and initRequest wires the list and starts the first load.
 * requestGoods records the kind of load in loadType and the page in pageNo, then sends a search.
 * The presenter callbacks, filtered by request code 36929, read those two fields to replace or
 * append goodsList, roll back the page and pick a loading, content, empty or error state. Item
 * taps and filter changes go to two analytics trackers, and lifecycle methods are wrapped in
 * performance instrumentation calls.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.SearchResultFilterEntity;
import com.ralbenor.module_lease.entity.SearchResultResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseSearchContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseSearchPresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.SearchResultGoodsAdapter;
import com.ralbenor.module_lease.widget.SortFilterBarView;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
@PageInfo(id = 10146, name = "租赁搜索结果页")
public class LeaseSearchResultActivity extends BaseMvpActivity<LeaseSearchContract.ILeaseSearchPresenter>
        implements LeaseSearchContract.ILeaseSearchView, View.OnClickListener {

    private boolean statusBarTranslucent;
    private LinearLayout titleLayout;
    private LinearLayout noResultLayout;
    private StatusView statusView;
    private ImageView backView;
    private TextView contentText;
    private ImageView deleteView;
    private String keyword;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView resultRecyclerView;
    private SearchResultGoodsAdapter goodsAdapter;
    private SortFilterBarView sortFilterBar;
    /**
     * Sort codes sent to the server: priceSort is "0" for no price order, "2" for ascending and
     * "1" for descending; timeSort is "2" when the latest tab is selected, else "0".
     */
    private String priceSort = "0";
    private String timeSort = "0";
    /**
     * Kind of the last search sent: 1, 2 or 3 as passed to requestGoods. The response, error and
     * cancel callbacks read it to decide whether to replace the list and whether to roll pageNo
     * back.
     */
    private int loadType = 1;
    /**
     * Page number of the last search sent, starting at 1; load-more bumps it before sending and
     * failure paths bring it back down.
     */
    private int pageNo = 1;
    /**
     * Set only from the has_more_page flag of a successful response; while false, load-more
     * returns at once without a request.
     */
    private boolean hasMorePages = false;
    /**
     * The same list object is handed to the adapter and passed again to setNewData, so clearing or
     * appending here is what the grid shows.
     */
    private List<SearchResultResponse.Goods> goodsList = new ArrayList<>();
    /**
     * -1 until the first search is sent, afterwards the id returned by requestSearchExplore for
     * the latest search.
     */
    private int requestId = -1;

    /**
     * Builds a full-width header 8 dp tall, for example 24 px at density 3, that initGoodsList
     * puts above the first row of goods.
     */
    private View createHeaderSpacer() {
        View headerSpacer = new View(context);
        ViewGroup.LayoutParams spacerLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Dimen2Utils.dpToPx(context, 8f));
        headerSpacer.setLayoutParams(spacerLayoutParams);
        return headerSpacer;
    }

    @Override
    public void initView2() {
        titleLayout = findView(R.id.ll_title);
        resultRecyclerView = findView(R.id.rv_result);
        backView = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        deleteView = findViewById(R.id.iv_delete);
        sortFilterBar = findViewById(R.id.sortFilterBar);
        noResultLayout = findViewById(R.id.ll_no_result);
        refreshLayout = findViewById(R.id.trl_refresh);
        statusView = findViewById(R.id.stateView);
    }

    @Override
    public void initListener() {
        // Created here, before initRequest runs, so requestGoods already finds a presenter when
        // the first load starts.
        presenter = new LeaseSearchPresenterImpl(this);
    }

    // type: 1 = first load, 2 = load more, 3 = refresh
    private void requestGoods(int type) {
        // Without a presenter nothing is sent, and the loading state and sort bar are left
        // untouched.
        if (presenter == null) {
            return;
        }

        // The sort tabs stay disabled while a request is in flight. onRequestStart (the request's end) re-enables them only
        // once some goods are shown, so an empty or failed first load leaves them locked.
        sortFilterBar.setEnabled(false);

        // A first load or retry shows the full-page loading view and keeps the current pageNo
        // instead of resetting it.
        if (type == 1) {
            statusView.showLoading();
            loadType = 1;
        } else if (type == 3) {
            // A refresh starts again from page 1; the old goods stay on screen until a successful
            // response clears them.
            pageNo = 1;
            loadType = 3;
            refreshLayout.startRefresh();
        } else if (type == 2) {
            // Load-more asks for the next page only when the last response said more exist. For
            // example, with pageNo 2 and hasMorePages true, page "3" is sent.
            if (!hasMorePages) {
                refreshLayout.finishLoadmore();
                return;
            }
            loadType = 2;
            pageNo++;
        }

        // Guards against page values below 1 that the rollback decrements in the callbacks could
        // leave behind.
        if (pageNo <= 0) {
            pageNo = 1;
        }
        // Only one search is kept alive. The previous one is cancelled, and onCancelled then judges
        // the rollback by the loadType already set for the new request.
        if (requestId != -1) {
            isRequestInProgress(requestId);
        }

        HashMap params = new ParamsMap();
        params.put("keyword", keyword);
        params.put("price_sort", priceSort);
        params.put("time_sort", timeSort);
        params.put("page", "" + pageNo);
        // 36929 is the request code the callbacks below compare against; responses with any other
        // code are not treated as search results.
        requestId = presenter.requestSearchExplore(params, 36929);
    }

    private void initFilterBar() {
        sortFilterBar.setBrandVisibility(false);
        sortFilterBar.setOnTabSelectionListener(new SortFilterBarView.OnTabSelectionListener() {
            @Override
            public void onPriceTabSelected(SortFilterBarView.PriceStatus priceStatus) {
                Logger2.log(className, "onPriceSelection" + priceStatus.name());
                // NONE clears the price order; INCREASE sends "2" with a low-to-high toast, and
                // every other status sends "1" with a high-to-low toast.
                if (priceStatus == SortFilterBarView.PriceStatus.NONE) {
                    priceSort = "0";
                } else if (priceStatus == SortFilterBarView.PriceStatus.INCREASE) {
                    priceSort = "2";
                    showToast("价格从低到高");
                } else {
                    priceSort = "1";
                    showToast("价格从高到低");
                }
                // Tracking runs after priceSort is updated, so the reported filter content already
                // holds the new sort.
                trackFilterClick("价格");
                requestGoods(3);
            }

            @Override
            public void onLatestTabSelected(boolean selected) {
                Logger2.log(className, "onLatestSelection" + selected);
                // Changing either tab reloads from page 1 through the refresh path with both sort
                // codes combined.
                timeSort = selected ? "2" : "0";
                trackFilterClick("最新");
                requestGoods(3);
            }

            // Left empty because the brand tab is hidden by setBrandVisibility(false).
            @Override
            public void onBrandTabSelected(boolean selected) {

            }
        });
    }

    private void initRefreshLayout() {
        // Load-more starts disabled. onResponseSuccess turns it on only when the response says more
        // pages exist.
        refreshLayout.setEnableLoadmore(false);

        // The status holder is attached around the refresh layout, so the loading, empty and error
        // views of statusView take the list's place.
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        statusView.attachHolder(holder, false);
        holder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        holder.setEmptyImageResource(R.drawable.lease_img_category_empty);
        holder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(this, 132f));
        holder.setEmptyText("抱歉，暂时没有符合的机器~");
        // The retry button on the error view repeats a first load, which brings back the full-page
        // loading view.
        holder.setRetryBtnListener(this::onRetry);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down and pull-up both go through requestGoods, so they follow the same
                // loadType and pageNo rules as tab changes.
                requestGoods(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                requestGoods(2);
            }
        });
    }

    private void onRetry() {
        requestGoods(1);
    }

    private void finishRefreshing() {
        refreshLayout.finishRefreshing();
    }

    private void finishRefreshingDelayed() {
        // Makes the same call as finishRefreshing; the 500 ms delay comes from the postDelayed in
        // onRequestStart, not from this method.
        refreshLayout.finishRefreshing();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_search_result;
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (requestId != 36929) {
            return;
        }

        // A null result or a failed check is handled like an error: a load-more gives its page
        // back, and the error view shows only when no goods are on screen.
        SearchResultResponse searchResultResponse = parseResponseData(respInfo);
        if (searchResultResponse == null || !searchResultResponse.check()) {
            if (loadType == 2) {
                --pageNo;
            }
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
            return;
        }

        // Only the exact string "1" counts as more pages; any other value, null included, turns
        // load-more off.
        hasMorePages = TextUtils.equals("1", searchResultResponse.getData().getHas_more_page());
        refreshLayout.setEnableLoadmore(hasMorePages);
        // A search_flag of "1" shows the no-result banner above the list while the content view
        // stays visible.
        noResultLayout.setVisibility("1".equals(searchResultResponse.getData().getSearch_flag()) ? View.VISIBLE : View.GONE);
        statusView.showContent();

        // An empty list on page 1 shows the empty view; on a later page the goods already loaded
        // are kept and nothing is appended.
        if (BeanUtils.isEmpty(searchResultResponse.getData().getList())) {
            if (pageNo == 1) {
                statusView.showEmpty();
            }
            return;
        }

        // First loads and refreshes replace the list and jump to the top without animation;
        // load-more appends to the end.
        if (loadType == 1 || loadType == 3) {
            goodsList.clear();
            scrollToTop(false);
        }
        goodsList.addAll(searchResultResponse.getData().getList());
        goodsAdapter.setNewData(goodsList);
    }

    /**
     * Reads the first completely visible position of each of the two columns and scrolls only when
     * the first column's value is above 0, so a list already at the top is left as it is.
     */
    private void scrollToTop(boolean smooth) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) resultRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int[] firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPositions(null);
            if (firstCompletelyVisibleItemPosition != null) {
                Logger2.log(className, "firstCompletelyVisibleItemPosition=========" + firstCompletelyVisibleItemPosition[0] + "&&&&&&&" + firstCompletelyVisibleItemPosition[1]);
                // A value of -1, meaning no fully visible item in that column, also skips the
                // scroll.
                if (firstCompletelyVisibleItemPosition[0] > 0) {
                    if (smooth) {
                        resultRecyclerView.smoothScrollToPosition(0);
                        return;
                    }
                    resultRecyclerView.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // Mirrors the failed-parse path: a load-more gives its page back so the next pull asks for
        // the same page again.
        if (requestId == 36929) {
            if (loadType == 2) {
                --pageNo;
            }

            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 36929) {
            if (loadType == 2) {
                --pageNo;
            }
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 36929) {
            if (loadType == 2) {
                --pageNo;
            }
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        // Ends the refresh animation 500 ms later for a refresh or first load, or ends the
        // load-more footer at once; the sort bar is enabled again only when goods are shown.
        if (requestId == 36929) {
            if (loadType == 3) {
                refreshLayout.postDelayed(this::finishRefreshing, 500);
            } else if (loadType == 2) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.postDelayed(this::finishRefreshingDelayed, 500);
            }

            if (!BeanUtils.isEmpty(goodsList)) {
                sortFilterBar.setEnabled(true);
            }
        }
    }

    @Override
    public void onCancelled(int requestId) {
        // Only a cancelled load-more moves pageNo back; cancelled first loads and refreshes leave
        // it as it is.
        if (requestId == 36929) {
            if (loadType == 2) {
                --pageNo;
            }
        }
    }

    private void initGoodsList() {
        goodsAdapter = new SearchResultGoodsAdapter(goodsList);
        // Two columns, vertical; scrollToTop depends on this manager type and on having two spans.
        resultRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        resultRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.addHeaderView(createHeaderSpacer());
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position));
    }

    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks the position against goodsList before reading it, so a tap that maps outside the
        // list does nothing.
        if (BeanUtils.containIndex(goodsList, position)) {
            SearchResultResponse.Goods item = goodsList.get(position);
            ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_goods_details")
                    .putPageInfoOf(getClass())
                    .putString("operation_module", item.getProduct_name())
                    .putInt("operation_index", position + 1)
                    .putString("business_type", "18")
                    .putString("goods_id", item.getProduct_id())
                    .putString("goods_name", item.getProduct_name()).send();
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withPageInfoClass(getClass())
                    .withString("operation_module", item.getProduct_name())
                    .withInt("operation_index", position + 1)
                    .withString("business_type", "18")
                    .withString("goods_id", item.getProduct_id())
                    .withString("product_type", "4")
                    .withString("goods_name", item.getProduct_name()).track();
            BaseUrlInterceptModuleServices moduleServices = (BaseUrlInterceptModuleServices) ModuleServicesFactory.getInstance()
                    .getService(BaseUrlInterceptModuleServices.TAG);
            // When no intercept service is registered, or it does not handle the item's jump URL,
            // the detail page opens with the product id and name, and this page is closed.
            if (null == moduleServices || !moduleServices.shouldInterceptUrl(item.getJump_url(), LeaseSearchResultActivity.this, null)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", item.getProduct_id());
                bundle.putString("product_name", item.getProduct_name());
                startActivitySafely(LeaseCommodityDetailActivity.class, bundle);
                finish();
            }
        }
    }

    @Override
    public void initRequest() {
        // The keyword is read once here and reused for every search and for the title text.
        keyword = getIntent().getStringExtra("searchContent");
        ViewGroup.LayoutParams titleLayoutParams = titleLayout.getLayoutParams();
        // statusBarTranslucent is set in initData2, which runs before this. When it is
        // true the title bar grows by the status bar height and its content is pushed down by that
        // height plus 5 dp. For example, at density 3 with a 72 px status bar, the height is 162 +
        // 72 = 234 px and the top padding is 72 + 15 = 87 px.
        if (statusBarTranslucent) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            titleLayoutParams.height = Dimen2Utils.dpToPx(this, 54f) + statusBarHeight;
            titleLayout.setPadding(0, statusBarHeight + Dimen2Utils.dpToPx(context, 5f), 0, 0);
        } else {
            titleLayoutParams.height = Dimen2Utils.dpToPx(this, 54f);
        }
        // These run after the title sizing and before requestGoods(1), since the first load needs
        // the status holder, the filter bar and the adapter in place.
        initRefreshLayout();
        initFilterBar();
        initGoodsList();

        backView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        contentText.setText(keyword);
        requestGoods(1);
    }

    @Override
    public void initData2() {
        // The returned flag decides how initRequest sizes the title bar.
        statusBarTranslucent = StatusBarUtils.setStatusBarTranslucent(this, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Back and delete both just close the page.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_delete) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void trackFilterClick(String operationModule) {
        // The filter content is the current pair of sort codes turned into JSON by Gson, sent the
        // same way to both trackers.
        SearchResultFilterEntity entity = new SearchResultFilterEntity(priceSort, timeSort);
        ZLJDataTracker.getInstance().newDataProperty(context, "click_filter_goods")
                .putPageInfoOf(getClass())
                .putString("operation_module", operationModule)
                .putString("filter_content", GsonUtils.toJson(entity)).send();
        SensorDataTracker.getInstance().newSensorData("click_filter_goods").withPageInfoClass(getClass())
                .withString("operation_module", operationModule)
                .withString("filter_content", GsonUtils.toJson(entity)).track();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // An enter_page event goes to both trackers on every resume, including when returning from
        // another screen.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page")
                .putPageInfoOf(getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup is included in the
        // measured create time.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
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
