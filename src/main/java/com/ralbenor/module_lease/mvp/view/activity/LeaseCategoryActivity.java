/*
 * Shows one category's lease goods in a two-column staggered list that can be filtered by price
 * order, brand and "latest only", and paged through a presenter. initRequest reads the title and
 * taxonomy id from the intent, wires the status view, refresh layout, adapter and filter bar, then
 * starts the first load. Every filter change, refresh and load-more goes through loadData, which
 * sets refreshMode and page before sending one goods request. The presenter callbacks read
 * refreshMode to decide whether to replace or append goodsList, or to undo a page step. The
 * request ids 36925 and 36926 keep goods results apart from brand-list results in every callback.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseBrandResponse;
import com.ralbenor.module_lease.entity.LeaseCategoryGoodsResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseHomeContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseHomePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCategoryGoodsAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseSortBrandPopup;
import com.ralbenor.module_lease.widget.SortFilterBarView;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 租赁分类页
 */
@NBSInstrumented
@Route(path = "/lease/category")
public class LeaseCategoryActivity extends BaseMvpActivity<LeaseHomeContract.ILeaseHomePresenter> implements
        LeaseHomeContract.ILeaseHomeView {

    private TitleBar titleBar;
    private SortFilterBarView sortFilterBar;
    private StatusView statusView;
    private RecyclerView recyclerView;
    /**
     * Built over the same goodsList instance that onResponseSuccess clears and fills, so list
     * changes are made on that shared list and then handed back with setNewData.
     */
    private LeaseCategoryGoodsAdapter goodsAdapter;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Created on the first brand popup and reused afterwards, so its height and listeners are
     * fixed at that first creation.
     */
    private LeaseSortBrandPopup brandPopup;

    /** 加载模式：1首次加载，2加载更多，3刷新 */
    private int refreshMode = 1;
    /** 当前页码 */
    private int page = 1;
    /** 机器数据 */
    private List<LeaseCategoryGoodsResponse.Goods> goodsList = new ArrayList<>();
    /** 默认没有更多页 */
    private boolean hasMore = false;
    /** 价格排序：0默认，1高到低，2低到高 */
    private String priceSort = "0";
    /** 品牌id，默认为空 */
    private String brandId = "";
    /** 只看最新：0否，1是，默认是0 */
    private String isNew = "0";

    /**
     * 品牌列表
     */
    private List<LeaseBrandResponse.Brand> brandList = new ArrayList<>();

    /**
     * 标题兜底
     */
    private String defaultTitle;

    /**
     * 分类id
     */
    private String taxonomyId;

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_category;
    }

    @Override
    public void initView2() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        statusView = (StatusView) findViewById(R.id.stateView);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        sortFilterBar = (SortFilterBarView) findViewById(R.id.sortFilterBar);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.trl_refresh);
    }

    @Override
    public void initData2() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initListener() {
        // loadData and the brand tab both return early while presenter is null, so no request can
        // go out before this assignment.
        presenter = new LeaseHomePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // taxonomyId is sent unchanged as taxonomy_id in every goods and brand request, and
        // defaultTitle is later compared with the title bar to tell whether a brand is selected.
        defaultTitle = getIntent().getStringExtra("title");
        taxonomyId = getIntent().getStringExtra("taxonomy_id");
        titleBar.setTitle(defaultTitle);

        // Load-more starts off and is switched on only after a goods response reports
        // has_more_page equal to "1".
        refreshLayout.setEnableLoadmore(false);
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        statusViewHolder.setEmptyImageResource(R.drawable.lease_img_category_empty);
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(this, 132.0F));
        statusViewHolder.setEmptyText("抱歉，暂时没有符合的机器~");
        // Retry restarts with mode 1, so the full-screen loading state is shown again instead of
        // the pull-down header.
        statusViewHolder.setRetryBtnListener(() -> reloadData());
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadData(2);
            }
        });

        goodsAdapter = new LeaseCategoryGoodsAdapter(goodsList);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(goodsAdapter);
        // An 8dp blank header spaces the first row of goods away from the filter bar.
        goodsAdapter.addHeaderView(createHeaderSpacer());

        sortFilterBar.setOnTabSelectionListener(new SortFilterBarView.OnTabSelectionListener() {
            @Override
            public void onPriceTabSelected(SortFilterBarView.PriceStatus priceStatus) {
                Logger2.debug("LeaseCategoryActivity", "onPriceSelection" + priceStatus.name());
                // NONE resets to the default "0" and INCREASE maps to "2". Any other status maps
                // to "1", and every price tap reloads from page 1.
                if (priceStatus == SortFilterBarView.PriceStatus.NONE) {
                    priceSort = "0";
                } else if (priceStatus == SortFilterBarView.PriceStatus.INCREASE){
                    priceSort = "2";
                    showToast("价格从低到高");
                } else {
                    priceSort = "1";
                    showToast("价格从高到低");
                }
                loadData(3);
            }

            @Override
            public void onBrandTabSelected(boolean select) {
                // An empty brandList means the brands have not arrived yet, or came back empty. In
                // that case the tap sends a brand request with id 36926 carrying only taxonomy_id,
                // and the popup opens later from onResponseSuccess.
                if (brandList.size() == 0) {
                    if (presenter == null) {
                        return;
                    }

                    ParamsMap paramsMap = new ParamsMap();
                    paramsMap.put("taxonomy_id", taxonomyId);

                    presenter.requestCategoryGoods(paramsMap, 36926);
                } else {
                    showBrandPopup();
                    Logger2.debug("LeaseCategoryActivity", "onBrandSelection" + select);
                }
            }

            @Override
            public void onLatestTabSelected(boolean select) {
                Logger2.debug("LeaseCategoryActivity", "onLatestSelection" + select);
                // The tab state maps to is_new "1" or "0", and the list is reloaded from page 1
                // with the other filters kept.
                isNew = select ? "1" : "0";
                loadData(3);
            }
        });

        // refreshMode is still 1 here, so the first load shows the status view's loading state and
        // keeps page at 1.
        loadData(refreshMode);
    }

    /**
     * 顶部占位
     *
     * @return
     */
    private View createHeaderSpacer() {
        //顶部占位
        int paddingTop = Dimen2Utils.dpToPx(context, 8.0F);
        View customView = new View(context);
        customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, paddingTop));

        return customView;
    }

    /**
     * 加载数据
     *
     * @param mode 1首次加载，2加载更多，3刷新
     */
    private void loadData(int mode) {
        if (presenter == null) {
            return;
        }

        //加载期间禁用筛选栏
        sortFilterBar.setEnabled(false);

        // Mode 1 keeps the current page and mode 3 resets it to 1. Mode 2 sends a request only
        // when the last goods response said more pages exist, and otherwise just closes the
        // load-more footer. For example, page 2 with hasMore true becomes page 3 before the
        // request.
        if (mode == 1) {
            statusView.showLoading();
            refreshMode = 1;
        } else if (mode == 3) {
            refreshLayout.startRefresh();
            page = 1;
            refreshMode = 3;
        } else if (mode == 2) {
            if (!hasMore) {
                refreshLayout.finishLoadmore();
                return;
            }
            refreshMode = 2;
            page = page + 1;
        }

        // Keeps page at least 1, since the failure callbacks subtract one after a load-more.
        if (page <= 0) {
            page = 1;
        }

        // Each goods request carries every current filter, so changing one filter keeps the
        // others. brandId is "" while no brand is chosen.
        HashMap<String, String> paramsMap = new ParamsMap();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("price_sort", priceSort);
        paramsMap.put("brand", brandId);
        paramsMap.put("is_new", isNew);
        paramsMap.put("taxonomy_id", taxonomyId);
        presenter.requestHomeWithRefresh(paramsMap, 36925, true);
    }

    /**
     * 顶部品牌筛选
     */
    private void showBrandPopup() {
        if (brandPopup == null) {
            // The height is measured once, when the popup is first created, from where the filter
            // bar sits at that moment.
            int height = getPopupHeight(sortFilterBar);
            brandPopup = new LeaseSortBrandPopup(this, brandList, height);
            brandPopup.setOnBrandSelectionListener(brand -> onBrandSelected(brand));
            brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    sortFilterBar.setBrandTabStatus(false);
                    // onBrandSelected puts the brand name into the title bar, so a title still
                    // equal to defaultTitle means no brand is chosen. In that case the tab text is
                    // cleared with null; otherwise the tab shows the brand name.
                    if (TextUtils.equals(defaultTitle, titleBar.getTitle())) {
                        sortFilterBar.setBrandTabText(null);
                    } else {
                        sortFilterBar.setBrandTabText(titleBar.getTitle());
                    }
                }
            });
        }
        brandPopup.showAsDropDown(sortFilterBar);
    }

    private int getPopupHeight(View anchorView) {
        if (anchorView == null) {
            return 0;
        }
        //查看当前id元素所在屏幕的坐标
        int[] xy = new int[2];
        anchorView.getLocationInWindow(xy);
        // The result is screen height minus the anchor's bottom edge in the window, minus the
        // status bar height. For example, with a 2000px screen, anchor top at 300, anchor height
        // 100 and a 60px status bar, the height is 2000 − 400 − 60 = 1540.
        int topY = xy[1] + anchorView.getHeight();
        return getScreenHeight() - topY - StatusBarUtils.getStatusBarHeight(this);
    }

    /**
     * 点击品牌
     *
     * @param brand
     */
    private void onBrandSelected(LeaseBrandResponse.Brand brand) {
        // A null brand from the popup clears the brand filter: brandId goes back to "" and the
        // title back to the intent's title.
        if (brand != null) {
            Logger2.debug("LeaseCategoryActivity", "onBrandSelected" + brand.getName());
            brandId = brand.getId();
            titleBar.setTitle(brand.getName());
        } else {
            //默认为分类名称
            brandId = "";
            titleBar.setTitle(defaultTitle);
        }

        loadData(3);
    }

    /**
     * 点击商品列表
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The click position is used directly as an index into goodsList.
        bundle.putString("product_id", goodsList.get(position).getProduct_id());
        bundle.putString("product_name", goodsList.get(position).getProduct_name());
        startActivitySafely(LeaseCommodityDetailActivity.class, bundle);
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        if (requestId == 36925) {
            // For the goods request, a load-more ending here gives back its page step, so the next
            // load-more asks for the same page again. The error state replaces the list only when
            // nothing is shown yet.
            if (refreshMode == 2) {
                page = page - 1;
            }
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        } else if (requestId == 36926) {
            // The brand tab is unselected so it does not stay highlighted without a popup.
            sortFilterBar.setBrandTabStatus(false);
            this.showHttpErrorToast(info, "获取品牌列表失败，请重试！");
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 36925) {
            // Same rollback as onMergedSuccess: only load-more moves the page forward, so only load-more
            // is undone.
            if (refreshMode == 2) {
                page = page - 1;
            }
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        } else if (requestId == 36926) {
            sortFilterBar.setBrandTabStatus(false);
            // Unlike the other brand failures, this path shows the network-unreachable string
            // rather than a message taken from the response.
            this.showToastById(R.string.network_unreachable);
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        if (requestId == 36925) {
            // Same rollback as onMergedSuccess, keeping page pointing at the last page that actually
            // arrived.
            if (refreshMode == 2) {
                page = page - 1;
            }
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        } else if (requestId == 36926) {
            sortFilterBar.setBrandTabStatus(false);
            this.showResponseErrorToast(info, "获取品牌列表失败，请重试！");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        if (requestId == 36925) {
            LeaseCategoryGoodsResponse entity = parseResponseData(info);
            Logger2.debug("LeaseCategoryActivity", "onSuccess roomListBean : " + entity);

            if (entity != null && entity.getData() != null) {
                // Only the exact string "1" keeps paging on; any other value, including null,
                // disables load-more and makes later mode-2 calls send nothing.
                hasMore = TextUtils.equals("1", entity.getData().getHas_more_page());
                refreshLayout.setEnableLoadmore(hasMore);

                statusView.showContent();

                if (!BeanUtils.isEmpty(entity.getData().getList())) {
                    // First loads and refreshes replace the list and jump to the top, while
                    // load-more appends. For example, a refresh returning 10 items leaves 10, and
                    // a load-more returning 10 after that leaves 20.
                    if (refreshMode == 1 || refreshMode == 3) {
                        goodsList.clear();
                        scrollToTop(false);
                    }

                    goodsList.addAll(entity.getData().getList());
                    goodsAdapter.setNewData(goodsList);
                } else {
                    // An empty page shows the empty state only on page 1. After a refresh or first
                    // load with an empty result, though, goodsList still holds the previous items,
                    // because it is cleared only when new items arrive.
                    if (page == 1) {
                        statusView.showEmpty();
                    }
                }
            } else {
                // With no usable body, the previous items stay on screen; the error state is shown
                // only when the list is empty.
                if (BeanUtils.isEmpty(goodsList)) {
                    statusView.showError();
                }
            }
        } else if (requestId == 36926) {
            LeaseBrandResponse brandListBean = parseResponseData(info);
            // The cached brands are replaced only when the response passes check(). From then on,
            // brand taps open the popup without another request.
            if (brandListBean != null && brandListBean.check()) {
                brandList.clear();
                brandList.addAll(brandListBean.getData().getList());
                showBrandPopup();
            } else {
                sortFilterBar.setBrandTabStatus(false);
                this.showResponseErrorToast(info, "获取品牌列表失败，请重试！");
            }
        }
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop(boolean smooth) {
        // The cast relies on the StaggeredGridLayoutManager set in initRequest.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Passing null lets the manager allocate one entry per span, so with two spans indices
            // 0 and 1 exist. The scroll happens only when the first span's first fully visible
            // item is past position 0, which is the header spacer.
            int[] firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPositions(null);
            if (firstCompletelyVisibleItemPosition != null) {
                Logger2.debug("LeaseCategoryActivity", "firstCompletelyVisibleItemPosition=========" + firstCompletelyVisibleItemPosition[0]+"&&&&&&&"+firstCompletelyVisibleItemPosition[1]);
                if (firstCompletelyVisibleItemPosition[0] > 0) {
                    if (smooth) {
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (requestId == 36925) {
            // A cancelled goods request undoes a load-more page step, as the failure callbacks do,
            // but leaves the status view alone.
            if (refreshMode == 2) {
                page = page - 1;
            }
        } else if (requestId == 36926) {
            sortFilterBar.setBrandTabStatus(false);
            showToast("获取品牌列表失败，请重试！");
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        if (36925 == requestId) {
            // At the start of a goods request, refresh and first-load modes close the refresh
            // header after 500 ms, while load-more closes its footer at once. The filter bar
            // disabled in loadData is enabled again only when goodsList already has items.
            if (refreshMode == 3) {
                refreshLayout.postDelayed(() -> stopRefreshing(), 500);
            } else if (refreshMode == 2) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.postDelayed(() -> stopRefreshingDelayed(), 500);
            }

            if (!BeanUtils.isEmpty(goodsList)) {
                sortFilterBar.setEnabled(true);
            }
        }
    }

    private void reloadData() {
        loadData(1);
    }

    private void stopRefreshingDelayed() {
        refreshLayout.finishRefreshing();
    }

    private void stopRefreshing() {
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override wraps its super call in instrumentation calls, with tracing
        // started before onCreate runs.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
