/*
 * Shows a paged list of activities for one category taken from the launching intent, with a popup
 * of attributes that filters the list. First load, pull-to-refresh, load-more and empty-state
 * retry all call requestPage, which sends the category, the JSON of the confirmed attribute ids
 * and the page number through the presenter. Responses for that request reach handleListData,
 * which replaces or appends rows depending on loadType. The filter keeps a working set of ids
 * while the popup is open and a confirmed backup. When the popup closes without reset or confirm,
 * the backup is restored.
 */
package com.ralbenor.hdphone.mvp.view.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ProductActListAdapter;
import com.ralbenor.hdphone.mvp.contract.act.ActContrast;
import com.ralbenor.hdphone.mvp.entity.act.ProductActBean;
import com.ralbenor.hdphone.mvp.presenter.act.ActPresenterImpl;
import com.ralbenor.hdphone.mvp.view.act.adapter.ActivityFilterAdapter;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.popupwindow.EasyPopup;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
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
import java.util.List;


/**
 * Handles clicks on the filter bar and item clicks from both the activity list and the filter
 * grid, and receives the presenter's view callbacks.
 */
@PageInfo(id = 10011, name = "主题活动页")
@NBSInstrumented
public class ProductActListActivity extends BaseMvpActivity<ActPresenterImpl> implements BaseQuickAdapter.OnItemClickListener,
        ActContrast.ActView, View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Backing list shared with listAdapter; created in initAdapter and changed in place so the
     * adapter sees every replace or append.
     */
    private List<ProductActBean.ActivityBean> activityList;
    private ProductActListAdapter listAdapter;
    private String cateId;
    private final String tag = "ProductActListActivity";
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    // 1 = first load, 2 = load more, 3 = refresh
    private int loadType = 1;
    /**
     * One-based page number sent as a string; load-more advances it before the request, and
     * rollbackPage undoes that when the request fails.
     */
    private int pageNum = 1;
    private TitleBar titleBar;
    /**
     * Shortcut from the latest response that carried one; null until then, so openSearchResult
     * does nothing before that.
     */
    private ProductActBean.ShortCut shortCutInfo;
    private EasyPopup filterPopup;
    private RecyclerView filterRecycler;
    private ActivityFilterAdapter filterAdapter;
    private String title;
    private LinearLayout filterLayout;
    private ImageView arrowImage;
    private TextView tipsText;
    private TextView selectNameText;
    /**
     * JSON of the confirmed attribute ids sent with every request; null until the first confirm,
     * and set to an empty string by reset.
     */
    private String selectedFilter;
    private String sourceAction;
    /**
     * Screen width less 20dp, stamped on every received item.
     */
    private int windowWidth;
    /**
     * Total row count reported by the server; load-more requests only while fewer rows than this
     * are held.
     */
    private int listTotalCount;
    /**
     * Backing list of filterAdapter, filled in place from the attribute info of a first-load or
     * refresh response.
     */
    private List<ProductActBean.AttributeInfo> attributeList = new ArrayList<>();
    private View filterView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_act_list;
    }

    /**
     * Views are looked up before initEmptyView and initFilterPopup, which need refreshLayout and
     * statusView for the status holder and filterView as the popup anchor.
     */
    @Override
    public void initView2() {
        initStatusBar();
        parseIntentExtras();
        tipsText = findViewById(R.id.tv_tips);
        titleBar = findViewById(R.id.tb_title);
        arrowImage = findViewById(R.id.iv_anim);
        selectNameText = findViewById(R.id.tv_select_name);
        filterLayout = findViewById(R.id.ll_popup_filter);
        titleBar.setTitle(title);
        refreshLayout = findViewById(R.id.trl_refresh);
        recyclerView = findViewById(R.id.rv_data);
        filterLayout.setOnClickListener(this);
        statusView = findViewById(2131300428);
        filterView = findViewById(2131298772);
        initEmptyView();
        initFilterPopup();
    }

    /**
     * While true, first-load and refresh responses may replace the filter attributes; reset and
     * confirm set it false, so a filtered refresh keeps the current attributes and their check
     * marks.
     */
    private boolean firstLoad = true;

    @Override
    public void initListener() {
        // The presenter is bound here; requestPage shows the empty state instead of requesting
        // while it is null.
        presenter = new ActPresenterImpl(this);
    }

    @Override
    public void initData2() {
    }

    /**
     * The adapter must exist before initRefresh, because initRefresh fires the first request
     * (the presenter is bound by now).
     */
    @Override
    public void initRequest() {
        initAdapter();
        // bindListeners also hides the title bar's right text until a response enables it.
        bindListeners();
        initRefresh();
    }

    private void initStatusBar() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        // The two tracking calls below report page entry with the category id and title read from
        // the intent.
        super.onResume();
        //埋点
        ZLJDataTracker.getInstance()
                .newDataProperty(this, "enter_theme")
                .putPageClass("page_id", getClass())
                .putString("theme_id", cateId)
                .putString("theme_name", title)
                .send();

        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getClass())
                .withString("business_id", cateId)
                .withString("business_desc", title)
                .track();

        if (!BeanUtils.isEmpty(listAdapter.getData())) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    trackVisibleItems(recyclerView);
                }
            });
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Turns a load type into page state and sends one list request. Type 1 resets to page one and
     * shows loading, 3 resets quietly under the pull-to-refresh spinner, and 2 advances only while
     * more rows exist. Any other value keeps the current page and type and still sends a request.
     */
    private void requestPage(int load_type) {
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        switch (load_type) {
            case 1:
                pageNum = 1;
                loadType = 1;
                // 首次进入页面，如果初始状态视图处于无数据状态，则立刻切换为加载中状态
                statusView.showLoading();
                break;
            case 3:
                pageNum = 1;
                loadType = 3;
                break;
            case 2:
                // Example: with 16 rows held of 20 total, pageNum moves from 2 to 3; with 20 of
                // 20, the spinner is closed and nothing is sent.
                if (activityList.size() < listTotalCount) {
                    loadType = 2;
                    pageNum++;
                } else {
                    refreshLayout.finishLoadmore();
                    return;
                }
                break;
            default:
                break;
        }
        // The request held in currentRequest is cancelled before the new one replaces it; 8193 is
        // the request id that onResponseSuccess and onMergedSuccess check for.
        RequestMgr.getInstance().cancel(currentRequest);
        currentRequest = presenter.requestActList(cateId, selectedFilter, String.valueOf(pageNum), 8193);
    }

    /**
     * Missing extras default to empty strings; with no intent at all the three fields stay null.
     */
    private void parseIntentExtras() {
        if (null != getIntent()) {
            if (getIntent().hasExtra("extra_cate")) {
                cateId = getIntent().getStringExtra("extra_cate");
            } else {
                cateId = "";
            }
            if (getIntent().hasExtra("extra_title")) {
                title = getIntent().getStringExtra("extra_title");
            } else {
                title = "";
            }
            if (getIntent().hasExtra("sourceAction")) {
                sourceAction = getIntent().getStringExtra("sourceAction");
            } else {
                sourceAction = "";
            }
        }
        // Computed even without an intent; handleListData later stamps it on every received row.
        windowWidth = DisplayUtil.getScreenWidth(ProductActListActivity.this) - DimenUtil.dp2px(ProductActListActivity.this, 20f);
    }

    /**
     * The adapter wraps activityList itself, so handleListData edits that list and then notifies
     * the adapter.
     */
    private void initAdapter() {
        activityList = new ArrayList<>();
        listAdapter = new ProductActListAdapter(R.layout.home_page_three_item, activityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        // The filter grid reports to this same listener, and onItemClick tells the two apart by
        // adapter identity.
        listAdapter.setOnItemClickListener(this);
    }

    /**
     * The popup is built only once, anchored to filterView at full screen width; its grid, reset
     * and confirm buttons are wired each time this runs with a content view.
     */
    private void initFilterPopup() {
        if (filterPopup == null) {
            filterPopup = EasyPopup.create()
                    .setContentView(this, R.layout.layout_activity_filter)
                    .setAnimationStyle(R.style.CenterTopPopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setAnchorView(filterView)
                    .setBackgroundDimEnable(false)
                    .setWidth(ScreenUtils.getScreenWidth())
                    .apply();
        }
        View view = filterPopup.getContentView();
        if (view != null) {
            filterRecycler = view.findViewById(R.id.rv_left_condition);
            filterAdapter = new ActivityFilterAdapter(R.layout.adapter_activity_filter, attributeList);
            filterAdapter.setOnItemClickListener(this);
            // Two columns of attributes, backed by attributeList.
            filterRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            filterRecycler.setAdapter(filterAdapter);
            bindClick(view.findViewById(R.id.tv_reset), o -> onFilterReset(o));
            bindClick(view.findViewById(R.id.tv_confirm), o -> onFilterConfirm(o));
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // filterChanged is true from opening until reset or confirm, so closing any
                    // other way restores the last confirmed selection and drops unconfirmed
                    // toggles.
                    if (filterChanged) {
                        restoreSelected();//还原选中的数据
                        filterAdapter.notifyDataSetChanged();
                    }
                    arrowImage.setImageResource(R.drawable.icon_activity_filter_arrow_down);
                    Logger2.d(tag, "onDismiss mLastBackupSelectedId size = " + backupIds.size());
                }
            });
        }
    }

    /**
     * The refresh listener is set before the first request, which is sent at once as load type 1.
     */
    private void initRefresh() {
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMore();
            }
        });
        requestPage(1);
    }

    /**
     * Spinners are closed when a request starts rather than when it ends, using the loadType that
     * requestPage just set.
     */
    @Override
    public void onRequestStart(int reqId) {
        finishRefresh();
    }

    /**
     * A first load shows the status view's loading state instead of a spinner, so type 1 has
     * nothing to close.
     */
    private void finishRefresh() {
        switch (loadType) {
            case 1:
                break;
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
     * The holder is attached over refreshLayout, and its retry button repeats a first load, which
     * resets to page one and shows loading.
     */
    private void initEmptyView() {
        StatusViewHolder viewHolder = new StatusViewHolder(this, refreshLayout);
        statusView.attachHolder(viewHolder, false);
        viewHolder.setEmptyImageResource(R.drawable.bg_empty_activity);
        viewHolder.setEmptyTextResource(R.string.empty_activity_tips);
        viewHolder.setRetryBtnListener(() -> onEmptyRetry());
    }

    private void bindListeners() {
        // Title bar setup happens here, which hides the right text until handleListData sees an
        // active shortcut.
        initTitleBar();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems(recyclerView);
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar.setRightTextVisible(false);
        titleBar.setOnTitleClickListener(type -> onTitleClick(type));
    }

    /**
     * Starts true and is set true again on every popup open; reset and confirm clear it just
     * before dismissing, so onDismiss keeps their result.
     */
    private boolean filterChanged = true;

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the filter bar is handled here; the tracking calls around it run for every click.
        if (view.getId() == R.id.ll_popup_filter) {
            filterPopup.showAsDropDown(filterView);
            filterChanged = true;
            arrowImage.setImageResource(R.drawable.icon_activity_filter_arrow_up);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Back closes the page; the right text opens product search for the shortcut's type and brand.
     */
    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                openSearchResult();
                break;
            default:
                break;
        }
    }

    @Deprecated
    private void trackVisibleItems(@NonNull RecyclerView recyclerView) {
    }

    /**
     * Returns early until a response has supplied a shortcut; the tracked module name is the title
     * bar's current right text.
     */
    private void openSearchResult() {
        if (shortCutInfo == null) return;
        ProductSearchResultActivity.openSearchResult(context, shortCutInfo.getType_id(), shortCutInfo.getBrand_id(), "", "手机", "");
        //传统埋点
        ZLJDataTracker.getInstance()
                .newDataProperty(this, "click_enter_model_list")
                .putString("event_type", "click")
                .putPageClass("page_id", getClass())
                .putString("operation_module", titleBar.getRightTextView().getText().toString())
                .send();
        //神策埋点
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", this.getClass())
                .withString("operation_module", titleBar.getRightTextView().getText().toString())
                .track();
    }

    private void onEmptyRetry() {
        requestPage(1);
    }

    private void loadMore() {
        requestPage(2);
    }

    private void refreshList() {
        requestPage(3);
    }

    /**
     * Only responses to the list request id are handled; any other id is ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo actRespInfo, int reqId) {
        if (reqId == 8193) {
            handleListData(actRespInfo);
        }
    }

    /**
     * The empty state is shown only when no rows are held, so a failed refresh or load-more keeps
     * the current list.
     */
    @Override
    public void onResponseError(RespInfo actRespInfo, int reqId) {
        if (activityList.size() == 0) {
            statusView.showEmpty();
        }
        // Undoes the page step of a failed load-more, so the next attempt asks for the same page
        // again.
        rollbackPage();
    }

    /**
     * For the list request this only hides the filter bar and shows the empty state when no rows
     * are held; rows already shown are left alone.
     */
    @Override
    public void onMergedSuccess(RespInfo actRespInfo, int reqId) {
        if (reqId == 8193) {
            handleFirstLoadError(actRespInfo);
        }
    }

    /**
     * Runs at the end of every request: with no rows it shows the empty state, otherwise it shows
     * the network-unreachable toast.
     */
    @Override
    public void onRequestEnd(int reqId) {
        if (BeanUtils.isEmpty(activityList)) {
            statusView.showEmpty();
        } else {
            showToast(getString(R.string.network_unreachable));
        }
    }

    // 处理首屏请求列表失败的业务逻辑处理
    private void handleFirstLoadError(@NonNull RespInfo respInfo) {
        if (activityList.size() == 0) {
            filterView.setVisibility(View.GONE);
            statusView.showEmpty();
        }
    }

    // 跳到详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == listAdapter) {
            // Positions outside the list are ignored; the tracked operation_index is one-based, so
            // row 0 reports 1.
            if (BeanUtils.containIndex(activityList, position)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(activityList.get(position).getJump_url(), ProductActListActivity.this);
                ProductActBean.ActivityBean bean = activityList.get(position);
                ZLJDataTracker.getInstance()
                        .newDataProperty(this, "click_enter_h5_act_page")
                        .putString("activity_id", bean.getActivity_id())
                        .putString("activity_name", bean.getActivity_title())
                        .putInt("operation_index", position + 1)
                        .putPageInfoOf(getClass())
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(this.getClass())
                        .withString("operation_module", bean.getActivity_title())
                        .withInt("operation_index", position + 1)
                        .withString("activity_id", bean.getActivity_id())
                        .withString("activity_name", bean.getActivity_title())
                        .track();
            }
        } else if (adapter == filterAdapter) {
            if (BeanUtils.containIndex(attributeList, position)) {
                ProductActBean.AttributeInfo info = attributeList.get(position);
                // A toggle only edits the working selectedIds; nothing is sent until confirm, and
                // a dismiss without confirm restores backupIds.
                info.setCheck(!info.isCheck());
                if (info.isCheck()) {
                    // The contains check keeps each id once, so the JSON built on confirm lists no
                    // duplicates.
                    if (!selectedIds.contains(info.getAttri_id())) {
                        selectedIds.add(info.getAttri_id());
                    }
                } else {
                    selectedIds.remove(info.getAttri_id());
                }
                filterAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 处理列表信息
     *
     * @param actRespInfo
     */
    private void handleListData(RespInfo actRespInfo) {
        // The response data is cast to ProductActBean; a null value leads each later check to its
        // empty branch.
        ProductActBean allPower = (ProductActBean) actRespInfo.getData();
        //属性信息只有第一次获取返回
        if (firstLoad) {
            if (allPower == null ||
                    allPower.getData() == null ||
                    allPower.getData().getCateInfo() == null ||
                    BeanUtils.isEmpty(allPower.getData().getCateInfo().getAttributeInfo())) {
                // With no attribute info, the filter bar is hidden only on a refresh; on a first
                // load its visibility is left as it is.
                if (3 == loadType) {
                    filterView.setVisibility(View.GONE);
                }
            } else {
                // Load-more responses never touch the filter; first loads and refreshes replace
                // attributeList in place and record the default label that updateFilterText falls
                // back to.
                if (3 == loadType || 1 == loadType) {
                    tipsText.setText(allPower.getData().getCateInfo().getPointInfo().getPoint());
                    defaultSelectName = allPower.getData().getCateInfo().getPointInfo().getTitle();
                    selectNameText.setText(defaultSelectName);
                    filterView.setVisibility(View.VISIBLE);
                    attributeList.clear();
                    attributeList.addAll(allPower.getData().getCateInfo().getAttributeInfo());
                    filterAdapter.notifyDataSetChanged();
                }
            }
        }
        // An empty page shows the empty state only when no rows are held yet, so an empty later
        // page leaves the current list on screen.
        if (allPower == null || allPower.getData() == null || BeanUtils.isEmpty(allPower.getData().getList())) {
            if (BeanUtils.isEmpty(activityList)) {
                statusView.showEmpty();
            }
        } else {
            statusView.showContent();
            // All items of one response share the same timestamp and width.
            long currentTime = System.currentTimeMillis();
            int size = allPower.getData().getList().size();
            for (int i = 0; i < size; i++) {
                allPower.getData().getList().get(i).setCreateTime(currentTime);
                allPower.getData().getList().get(i).setWindowWidth(windowWidth);
            }
            // The server's total is updated on every non-empty page and gates the next load-more.
            listTotalCount = allPower.getData().getList_count();
            // Types 1 and 3 replace the list and jump to the top; type 2 appends and notifies only
            // the new range, so 8 rows held plus 8 received inserts 8 items starting at position
            // 8.
            switch (loadType) {
                case 3:
                case 1:
                    activityList.clear();
                    activityList.addAll(allPower.getData().getList());
                    recyclerView.scrollToPosition(0);
                    listAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (allPower.getData().getList().size() == 0) {
                        pageNum--;
                        return;
                    }
                    int positionStart = activityList.size();
                    activityList.addAll(allPower.getData().getList());
                    listAdapter.notifyItemRangeInserted(positionStart, allPower.getData().getList().size());
                    break;
                default:
                    break;
            }
            recyclerView.post(() -> reportVisibleItems());
        }
        // A response without a shortcut keeps the previous shortcutInfo and right-text visibility.
        if (allPower == null ||
                allPower.getData() == null ||
                allPower.getData().getShortcut() == null) return;
        shortCutInfo = allPower.getData().getShortcut();
        // TextUtils.equals treats a null is_active as different from "1", which hides the right
        // text.
        if (TextUtils.equals(shortCutInfo.getIs_active(), "1")) {
            titleBar.setRightTextVisible(true);
        } else {
            titleBar.setRightTextVisible(false);
        }
    }

    private void reportVisibleItems() {
        ProductActListActivity.this.trackVisibleItems(recyclerView);
    }

    /**
     * Example: load-more raised pageNum from 2 to 3; if the request fails this brings it back to
     * 2, so the next load-more asks for page 3 again.
     */
    private void rollbackPage() {
        if (loadType == 2) {
            pageNum--;
        }
    }

    /**
     * Label shown when nothing is checked, taken from the point info of a first-load or refresh
     * response.
     */
    private String defaultSelectName = "";
    /**
     * Ids toggled in the open popup; they may differ from the confirmed set until confirm.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Ids of the last confirmed selection; when the popup closes without reset or confirm, they
     * are copied back into selectedIds and the check marks.
     */
    private List<String> backupIds = new ArrayList<>();

    /**
     * Called on confirm, so the current working set becomes the one that later dismissals return
     * to.
     */
    private void backupSelected() {
        backupIds.clear();
        backupIds.addAll(selectedIds);
        Logger2.d(tag, "backupData mLastBackupSelectedId size = " + backupIds.size());
    }

    /**
     * Check marks are rebuilt from backupIds first, then selectedIds is replaced, so both match
     * the last confirm.
     */
    private void restoreSelected() {
        for (ProductActBean.AttributeInfo info : attributeList) {
            info.setCheck(backupIds.contains(info.getAttri_id()));
        }
        selectedIds.clear();
        selectedIds.addAll(backupIds);
        Logger2.d(tag, "restoreData mLastBackupSelectedId size = " + backupIds.size());
    }

    /**
     * Clears both the working and confirmed sets and sends an empty filter string with the
     * refresh.
     */
    private void onFilterReset(Object o) throws Exception {
        for (ProductActBean.AttributeInfo info : attributeList) {
            info.setCheck(false);
        }
        selectedIds.clear();
        backupIds.clear();
        filterAdapter.notifyDataSetChanged();
        arrowImage.setImageResource(R.drawable.icon_activity_filter_arrow_up);
        selectedFilter = "";
        updateFilterText();
        // Pending spinners are finished before startRefresh, which is meant to reach refreshList
        // through the refresh listener and request page one with loadType 3.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        // With firstLoad false, the coming response will not replace attributeList.
        firstLoad = false;
        refreshLayout.startRefresh();
        // This must be cleared before dismiss, or onDismiss would restore from the backup.
        filterChanged = false;
        filterPopup.dismiss();
    }

    /**
     * With no attributes loaded, nothing is applied and the popup just closes.
     */
    private void onFilterConfirm(Object o) throws Exception {
        if (!BeanUtils.isEmpty(attributeList)) {
            // Serialised from selectedIds, which holds ids in the order they were checked.
            selectedFilter = JsonUtils.toJson(selectedIds);
            updateFilterText();
            // Backing up here makes this selection the one that a later plain dismiss returns to.
            backupSelected();
            Logger2.d(tag, "mCurrentSelected = " + selectedFilter);
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
            firstLoad = false;
            refreshLayout.startRefresh();
            filterChanged = false;
        }
        filterPopup.dismiss();
    }

    /**
     * Builds the label from checked attributes in list order, so checked names A and C give "A/C".
     * With none checked it falls back to defaultSelectName, the normal style and a visible arrow;
     * otherwise it uses the highlight color and background and hides the arrow.
     */
    private void updateFilterText() {
        StringBuilder text = new StringBuilder();
        int size = attributeList.size();
        for (int i = 0; i < size; i++) {
            ProductActBean.AttributeInfo info = attributeList.get(i);
            if (info.isCheck()) {
                // A slash goes only between names, never before the first.
                if (!TextUtils.isEmpty(text.toString())) {
                    text.append("/");
                }
                text.append(info.getAttri_name());
            }
        }
        String selectName;
        if (TextUtils.isEmpty(text.toString())) {
            selectName = defaultSelectName;
            selectNameText.setTextColor(ContextCompat.getColor(this, R.color.text_colot_r));
            filterLayout.setBackgroundResource(R.drawable.shape_activity_filter_normal);
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            selectName = text.toString();
            selectNameText.setTextColor(ContextCompat.getColor(this, R.color.setting_FF2600_bg_color));
            filterLayout.setBackgroundResource(R.drawable.shape_activity_filter_chosed);
            arrowImage.setVisibility(View.GONE);
        }
        selectNameText.setText(selectName);
    }

    /**
     * The list's click listener is cleared and the adapter dropped before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        listAdapter.setOnItemClickListener(null);
        listAdapter = null;
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This override and the restart, start and stop overrides below wrap the base calls with the
     * tracing library's hooks, as onResume does.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onCancelled(int requestID) {

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
