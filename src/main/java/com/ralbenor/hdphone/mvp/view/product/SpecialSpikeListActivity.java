/*
 * Shows the product list of one flash-sale special event and keeps it in step with the server.
 * onResume starts a load through the presenter, and onResponseSuccess rebuilds productList, the
 * model filter options, the title and the countdown before the shared adapter redraws. Scrolling
 * switches the title bar between a transparent look over the header image and an opaque white look
 * that also shows the filter bar. The filter popup edits selectedIds; confirm or reset turns them
 * into currentSelectedText, which loadData sends as select_model_ids on the next refresh. Remind
 * and cancel-remind requests update their row on success and post RxBus events, and events from
 * other instances update the last opened row.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SecondKillContract;
import com.ralbenor.hdphone.mvp.entity.act.ProductActBean;
import com.ralbenor.hdphone.mvp.entity.product.SpecialSpikeListBean;
import com.ralbenor.hdphone.mvp.model.treasure.SnapUpTimeHelper;
import com.ralbenor.hdphone.mvp.presenter.product.SecondKillPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.accessory.SeckillAccessoryActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.SpecialSpikeListAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillBandXSingleDialog;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import android.widget.PopupWindow;
import com.ralbenor.platformsdk.ui.base.popupwindow.EasyPopup;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 专场秒杀列表
 */
@PageInfo(id = 10073, name = "专场秒杀列表页")
public class SpecialSpikeListActivity extends BaseMvpActivity<SecondKillPresenterImpl> implements SecondKillContract.SecondKillView, TitleBar.OnTitleClickListener, SpecialSpikeListAdapter.ICallback, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Page counter: reset to 1 by initial load and refresh, raised by load-more, and lowered again
     * when a load-more comes back empty.
     */
    private int pageIndex = 1;
    /**
     * Whether the last list response held products; load-more returns early while this is false.
     */
    private boolean hasData;
    /**
     * Kind of the list load last issued (1 initial, 2 load-more, 3 refresh). finishRefresh reads
     * it to pick the indicator to stop, and onResponseSuccess reads it to decide between replacing
     * and appending.
     */
    private int loadType = 1;
    /**
     * Id of the most recent presenter request; list, remind and cancel-remind calls all overwrite
     * it.
     */
    private int requestId;
    private SpecialSpikeListAdapter adapter;
    private TwinklingRefreshLayout refreshLayout;
    private CountdownView countdownView;
    private String activityTitle = "";
    private View headerView, footerView, filterContainer, titleContainer, statusBarView;
    /**
     * Header scroll offset, in pixels, at which the title turns opaque; the scroll listener
     * computes it when it first captures the header.
     */
    private int titleBarShowHeight = 0;
    private StatusView statusView;
    private TitleBar titleBar;
    private ImageView moreIcon, filterArrow;
    private TextView filterText, statusText;
    private LinearLayout filterButton;
    private EasyPopup morePopup, filterPopup;
    /**
     * Last successful list response; the adapter uses it, and snapUpTimeHelper uses it to adjust
     * item server times.
     */
    private RespInfo respInfo;
    private final int initialLoadType = 1;
    private RecyclerView recyclerView, filterList;
    /**
     * Filter options rebuilt from filter_data on every successful list response.
     */
    private List<ProductActBean.AttributeInfo> attributeList = new ArrayList<>();
    /**
     * Model ids checked in the filter popup; lastBackupSelectedIds holds the set last confirmed,
     * which is restored when the popup is dismissed without confirming.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> lastBackupSelectedIds = new ArrayList<>();
    /**
     * currentSelectedText is the comma-joined confirmed ids that loadData sends as
     * select_model_ids.
     */
    private String activityId, rulesUrl, bannerJumpUrl, currentSelectedText = "";
    /**
     * filterExpanded is set by showFilterPopup and cleared by confirm and reset before they
     * dismiss, so the dismiss listener rolls back only unconfirmed edits.
     */
    private boolean filterExpanded = true, productClickable = true;
    private boolean skipAutoScroll = true;
    private String defaultFilterText = "筛选机型";
    /**
     * Same list instance the adapter displays. Position 0 is the header banner, which onItemClick
     * handles as item type 1. Position 1, when its item type is 2, is the in-list filter row that
     * mirrors the filter bar text.
     */
    List<SpecialSpikeListBean.DataBean.ProductListBean> productList;
    /**
     * Rows waiting for a remind or cancel-remind response; -1 when nothing is pending.
     */
    private int remindIndex = -1, cancelRemindIndex = -1;
    /**
     * Row last opened in a detail page; remind events from other instances are applied to this
     * row.
     */
    private int clickedIndex = -1;
    private boolean hasStatusBar, isTitleTransparent;
    private int screenWidth, screenHeight;
    private SnapUpTimeHelper snapUpTimeHelper = SnapUpTimeHelper.getInstance();
    @Override
    public int getLayoutId() {
        return R.layout.activity_special_spike_list;
    }

    @Override
    public void initView2() {
        // Records whether the transparent status bar took effect; initTitleBar uses it to size or
        // hide the status bar spacer.
        hasStatusBar = StatusBarUtils.enableTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this);
    }

    @Override
    public void initData2() {
        // Views must be found before the init helpers run: initStatusView wraps refreshLayout, and
        // initTitleBar creates moreIcon, which is bound for clicks at the end.
        recyclerView = (RecyclerView) findView(R.id.rv_data);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_refresh);
        filterContainer = findView(R.id.ll_filter_container);
        statusView = (StatusView) findView(R.id.statusView);
        titleBar = (TitleBar) findView(R.id.tb_title);
        statusBarView = findView(R.id.status_bar);
        titleContainer = findView(R.id.ll_title_container);
        countdownView = (CountdownView) findView(R.id.countDownView);
        filterArrow = (ImageView) findView(R.id.iv_anim);
        filterText = (TextView) findView(R.id.tv_select_name);
        statusText = (TextView) findView(R.id.tv_status_text);
        filterButton = (LinearLayout) findView(R.id.ll_popup_filter);
        // Footer with zero height, since initRequest gives it MATCH_PARENT by 0 layout params.
        footerView = new TextView(this);
        footerView.setBackgroundColor(Color.RED);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        initStatusView();
        initTitleBar();
        initFilterPopup();
        initMorePopup();
        filterButton.setOnClickListener(this);

        // Pull-up paging is off, so the list comes from one request; pull-down calls loadData(3).
        refreshLayout.setEnableLoadmore(false);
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

            // While the user pulls down, the title container is hidden once the pull passes 10
            // percent. It comes back when the release falls short of full, when the refresh
            // finishes, or when it is cancelled.
            @Override
            public void onRefreshCanceled() {
                titleContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinishRefresh() {
                titleContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                if (fraction > 0.1) {
                    titleContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                if (fraction < 1.0f) {
                    titleContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Title state follows the header image. At the very top the title is always
                // transparent. Scrolling down with the header moved past titleBarShowHeight makes
                // it opaque, and scrolling up below that offset makes it transparent again.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The header is captured the first time position 0 is laid out, and the
                    // threshold is computed in the same step; until then each scroll retries.
                    if (headerView == null) {
                        headerView = layoutManager.findViewByPosition(0);
                        if (headerView != null) {
                            headerView.measure(0, 0);
                        }
                        if (BeanUtils.containIndex(productList, 0)) {
                            // Image height from screen width and the first item's proportion,
                            // minus the 52dp title bar and the status bar. Example: 1080 / 2.0 =
                            // 540, minus 156 px (52dp at density 3) minus 72 gives 312.
                            titleBarShowHeight = (int) (screenWidth / productList.get(0).getType_detail_pic_proportion()
                                    - Dimen2Utils.dipToPx(SpecialSpikeListActivity.this, 52)
                                    - ScreenUtils.getStatusBarHeight(SpecialSpikeListActivity.this));
                            Logger2.log(className, "mTitleBarShowHeight = " + titleBarShowHeight);
                        }
                    }
                    if (!recyclerView.canScrollVertically(-1)) {
                        Logger2.log(className, "滑到顶部了");
                        setTitleTransparent();
                    } else {
                        if (dy > 0) {
                            if (headerView != null && Math.abs(headerView.getTop()) >= titleBarShowHeight) {
                                setTitleOpaque();
                            }
                        } else if (dy < 0) {
                            if (headerView != null && Math.abs(headerView.getTop()) < titleBarShowHeight) {
                                setTitleTransparent();
                            }
                        }
                    }
                }
            }
        });

        // Bound here rather than earlier because moreIcon only exists after initTitleBar.
        bindClick(moreIcon, o -> this.onMoreIconClick(o));
    }

    private void onMoreIconClick(Object o) throws Exception {
        showMorePopup();
    }

    /**
     * The icon turns red while the popup is open; the popup's dismiss listener sets it back to
     * white or red according to isTitleTransparent.
     */
    private void showMorePopup() {
        if (morePopup != null) {
            morePopup.showAtAnchorView(moreIcon, 2, 2, 0, 0);
            moreIcon.setImageResource(R.drawable.icon_more_red_normal);
        }
    }

    /**
     * Opaque look: white bar and status spacer, the event title, a dark back icon, and the filter
     * bar visible. It is also applied when the empty or error view is shown, so the title stays
     * readable.
     */
    private void setTitleOpaque() {
        titleContainer.setVisibility(View.VISIBLE);
        isTitleTransparent = false;
        titleBar.setBackgroundColor(Color.WHITE);
        statusBarView.setBackgroundColor(Color.WHITE);
        titleBar.setTitle(activityTitle);
        titleBar.applyDefaultStyle();
        titleBar.setBackRes(R.drawable.back1);
        filterContainer.setVisibility(View.VISIBLE);
        moreIcon.setImageResource(R.drawable.second_kill_more_read_icon);
    }

    /**
     * Transparent look over the header image: no title text, a white back icon, and the filter bar
     * hidden.
     */
    private void setTitleTransparent() {
        titleContainer.setVisibility(View.VISIBLE);
        isTitleTransparent = true;
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("");
        titleBar.applyTransparentStyle();
        titleBar.setBackRes(R.drawable.icno_back_white);
        filterContainer.setVisibility(View.GONE);
        moreIcon.setImageResource(R.drawable.icon_more_white_normal);
    }

    /**
     * Creates moreIcon as the title bar's right view, then starts in the transparent look. When
     * the status bar is transparent, the spacer view gets the status bar height so the title sits
     * below it; the layout params cast expects a LinearLayout parent.
     */
    private void initTitleBar() {
        titleBar.setBackText("");
        moreIcon = new ImageView(this);
        titleBar.setRightView(moreIcon);
        setTitleTransparent();
        titleBar.setOnTitleClickListener(this);
        if (hasStatusBar) {
            int heightSize = ScreenUtils.getStatusBarHeight(SpecialSpikeListActivity.this);
            Logger2.log(className, "statusbar height = " + heightSize);
            LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            vlp.height = heightSize;
            statusBarView.setLayoutParams(vlp);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the filter popup once, full screen width, anchored under the filter bar, with a
     * two-column grid of options plus reset and confirm buttons.
     */
    private void initFilterPopup() {
        if (filterPopup == null) {
            filterPopup = EasyPopup.create()
                    .setContentView(SpecialSpikeListActivity.this, R.layout.layout_special_spike_activity_filter)
                    .setAnimationStyle(R.style.CenterTopPopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setAnchorView(filterContainer)
                    .setBackgroundDimEnable(false)
                    .setWidth(ScreenUtils.getScreenWidth())
                    .apply();
        }
        View popupView = filterPopup.getContentView();
        if (popupView != null) {
            filterList = popupView.findViewById(R.id.rv_left_condition);
            filterList.setLayoutManager(new GridLayoutManager(SpecialSpikeListActivity.this, 2));
            bindClick(popupView.findViewById(R.id.tv_reset), o -> onFilterReset(o));
            bindClick(popupView.findViewById(R.id.tv_confirm), o -> onFilterConfirm(o));
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Still expanded here means the popup closed without confirm or reset, for
                    // example by an outside touch, so unconfirmed checks are dropped.
                    if (filterExpanded) {
                        restoreSelection();
                    }
                    filterArrow.setImageResource(R.drawable.icon_activity_filter_arrow_down);
                    Logger2.log(className, "onDismiss mLastBackupSelectedId size = " + lastBackupSelectedIds.size());
                }
            });
        }
    }

    /**
     * Overflow popup offering the remind list and the rules page.
     */
    private void initMorePopup() {
        View shadowView = LayoutInflater.from(this).inflate(R.layout.pop_second_kill_hint, null);
        morePopup = EasyPopup.create()
                .setContentView(shadowView)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .apply();
        TextView hintView = (TextView) morePopup.findViewById(R.id.tv_hint);
        TextView ruleView = (TextView) morePopup.findViewById(R.id.tv_rule);
        bindClick(hintView, o -> this.onRemindClick(o));
        bindClick(ruleView, o -> this.onRuleClick(o));
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isTitleTransparent) {
                    moreIcon.setImageResource(R.drawable.icon_more_white_normal);
                } else {
                    moreIcon.setImageResource(R.drawable.second_kill_more_read_icon);
                }
            }
        });
    }

    /**
     * Dismisses first, then opens the rules link; nothing opens when no rules url has arrived.
     */
    private void onRuleClick(Object o) throws Exception {
        morePopup.dismiss();
        openRulesUrl();
    }

    private void onRemindClick(Object o) throws Exception {
        openRemindList();
    }

    /**
     * Check flags and selectedIds both go back to the last confirmed set. Example: backup ["7"]
     * and selected ["7","9"] restore to ["7"], with option 9 unchecked.
     */
    private void restoreSelection() {
        // 按上次备份的选中项恢复选中状态
        for (ProductActBean.AttributeInfo attr : attributeList) {
            attr.setCheck(lastBackupSelectedIds.contains(attr.getAttri_id()));
        }
        // 同步到当前选中列表
        selectedIds.clear();
        selectedIds.addAll(lastBackupSelectedIds);
        Logger2.log(className, "restoreData mLastBackupSelectedId size = " + lastBackupSelectedIds.size());
    }

    /**
     * Clears both the working and the backup selection, so the next load sends an empty
     * select_model_ids. filterExpanded is cleared before dismiss so the listener does not restore
     * anything.
     */
    private void onFilterReset(Object o) throws Exception {
        // 重置所有选项
        for (ProductActBean.AttributeInfo attr : attributeList) {
            attr.setCheck(false);
        }
        selectedIds.clear();
        lastBackupSelectedIds.clear();
        filterArrow.setImageResource(R.drawable.icon_activity_filter_arrow_up);
        currentSelectedText = "";
        updateFilterText();
        // Any running load or refresh indicator is closed first, so startRefresh can begin a new
        // pull-down refresh, which calls loadData(3).
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        skipAutoScroll = false;
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.startRefresh();
        filterExpanded = false;
        // 收起面板
        filterPopup.dismiss();
    }

    /**
     * Joins selected ids with commas and drops the trailing comma: ["12","34"] builds "12,34," and
     * then "12,34". With no filter options loaded the popup only closes; filterExpanded stays
     * true, so the dismiss listener restores the backup.
     */
    private void onFilterConfirm(Object o) throws Exception {
        if (!BeanUtils.isEmpty(attributeList)) {
            if (!BeanUtils.isEmpty(selectedIds)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String id : selectedIds) {
                    stringBuilder.append(id).append(",");
                }
                currentSelectedText = stringBuilder.toString();
                currentSelectedText = currentSelectedText.substring(0, currentSelectedText.length() - 1);
            } else {
                currentSelectedText = "";
            }
            updateFilterText();
            // Records the confirmed set, so later unconfirmed edits roll back to it.
            backupSelection();
            Logger2.log(className, "mCurrentSelected = " + currentSelectedText);
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
            skipAutoScroll = false;
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.startRefresh();
            filterExpanded = false;
        }
        filterPopup.dismiss();
    }

    private void backupSelection() {
        lastBackupSelectedIds.clear();
        lastBackupSelectedIds.addAll(selectedIds);
        Logger2.log(className, "backupData mLastBackupSelectedId size = " + lastBackupSelectedIds.size());
    }

    /**
     * Bar text is the names of checked options joined with "/", for example "A/B". With nothing
     * checked it falls back to the default text, the normal style and a visible arrow. The text
     * and the selected state are also copied into row 1 so the in-list filter row matches.
     */
    private void updateFilterText() {
        StringBuilder displayText = new StringBuilder();
        int count = attributeList.size();

        for (int i = 0; i < count; i++) {
            ProductActBean.AttributeInfo info = attributeList.get(i);
            if (info.isCheck()) {
                if (!TextUtils.isEmpty(displayText.toString())) {
                    displayText.append("/");
                }
                displayText.append(info.getAttri_name());
            }
        }
        String currText;
        if (TextUtils.isEmpty(displayText.toString())) {
            currText = defaultFilterText;
            filterText.setTextColor(ContextCompat.getColor(this, R.color.text_colot_r));
            filterButton.setBackgroundResource(R.drawable.shape_activity_filter_normal);
            filterArrow.setVisibility(View.VISIBLE);
        } else {
            currText = displayText.toString();
            filterText.setTextColor(ContextCompat.getColor(this, R.color.setting_FF2600_bg_color));
            filterButton.setBackgroundResource(R.drawable.shape_activity_filter_chosed);
            filterArrow.setVisibility(View.GONE);
        }
        filterText.setText(currText);
        if (BeanUtils.containIndex(productList, 1)) {
            productList.get(1).setFilterText(currText);
            productList.get(1).setSelected(!BeanUtils.isEmpty(selectedIds));
            adapter.notifyItemChanged(1);
        }
    }

    /**
     * Status view laid over refreshLayout; its retry button runs a full initial load, which shows
     * the loading state.
     */
    private void initStatusView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(SpecialSpikeListActivity.this, refreshLayout);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.second_kill_empty);
        statusViewHolder.setEmptyTextResource(R.string.second_kill_empty_hint);
        statusViewHolder.setRetryBtnListener(() -> reloadData());
    }

    private void reloadData() {
        loadData(1);
    }

    @Override
    public void initListener() {
        // The presenter is created here; loadData shows the error view and stops if it is still
        // null.
        presenter = new SecondKillPresenterImpl(this);
    }

    @Override
    public void onRequestStart(int requestId) {
        // List request starting: the pull-down or load-more indicator chosen by loadType is
        // closed.
        if (requestId == 151558) {
            finishRefresh();
        }
    }

    @Override
    public void initRequest() {
        // readIntent runs first so activityId is set before any load. The adapter gets the
        // productList instance itself, so every later change is made on productList and followed
        // by a notify call.
        readIntent();
        productList = new ArrayList<>();
        adapter = new SpecialSpikeListAdapter(productList);
        adapter.setCallback(this);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        adapter.addFooterView(footerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void readIntent() {
        if (getIntent() != null) {
            activityId = getIntent().getStringExtra("extra_activity_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // First visit shows the loading state; later resumes refresh silently, so remind states
        // changed elsewhere are picked up.
        if (BeanUtils.isEmpty(productList)) {
            loadData(initialLoadType);
        } else {
            loadData(3);
        }
        ZLJDataTracker.getInstance()
                .newDataProperty(this, "enter_promotion_result_page")
                .putPageClass("page_id", getClass())
                .send();
        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withClassId("page_id", getClass())
                .track();
    }

    /**
     * 加载数据
     * @param actionType 1-初始加载,2-加载更多,3-刷新
     */
    final void loadData(int actionType) {
        if (presenter == null) {
            statusView.showError();
            return;
        }
        switch (actionType) {
            case 1: // 初始加载
                pageIndex = 1;
                loadType = 1;
                statusView.showLoading();
                break;
            case 2: // 加载更多
                if (hasData) {
                    loadType = 2;
                    pageIndex += 1;
                } else {
                    refreshLayout.finishLoadmore();
                    return;
                }
                break;
            case 3: // 刷新
                pageIndex = 1;
                loadType = 3;
                break;
        }
        if (pageIndex < 0) pageIndex = 1;
        // Called with the previous request id before requestId is replaced by the new list
        // request.
        isRequestInProgress(requestId);
        requestId = presenter.loadSecondKillDetail(new ParamsMap()
                .putParams(new String[]{"activity_id", "user_id", "select_model_ids"},
                        activityId, getUserId2(), currentSelectedText), 151558);
    }

    @Override
    public void onCancelled(int requestId) {
        // For remind and cancel-remind requests, the stored requestId is checked again.
        switch (requestId) {
            case 151561:
                isRequestInProgress(this.requestId);
                break;
            case 151562:
                isRequestInProgress(this.requestId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        switch (requestId) {
            case 151558:
                SpecialSpikeListBean bean = (SpecialSpikeListBean) parseResponseData(info);
                // An empty response shows the empty view only when nothing is on screen, so a
                // refresh that returns nothing keeps the current rows. A failed load-more also
                // rolls pageIndex back.
                if (bean == null || bean.getData() == null || BeanUtils.isEmpty(bean.getData().getProduct_list())) {
                    hasData = false;
                    if (BeanUtils.isEmpty(productList)) {
                        setTitleOpaque();
                        statusView.showEmpty();
                    }
                    if (loadType == 2) {
                        pageIndex--;
                    }
                } else {
                    hasData = true;
                    statusView.showContent();
                    // Initial load and refresh replace the rows; load-more appends to them.
                    if (loadType == 1 || loadType == 3) {
                        productList.clear();
                    }
                    respInfo = info;
                    adapter.setRespInfo(respInfo);
                    productList.addAll(bean.getData().getProduct_list());
                    adapter.notifyDataSetChanged();
                    // Options are rebuilt, and each is checked if its id is in selectedIds, so the
                    // current selection survives a reload.
                    attributeList.clear();
                    for (SpecialSpikeListBean.DataBean.FilterDataBean trail : bean.getData().getFilter_data()) {
                        ProductActBean.AttributeInfo info1 = new ProductActBean.AttributeInfo();
                        info1.setAttri_id(trail.getModel_id());
                        info1.setAttri_name(trail.getModel_name());
                        info1.setCheck(selectedIds.contains(trail.getModel_id()));
                        attributeList.add(info1);
                    }
                    // Row 1 is updated only when it is the filter row (type 2); it takes the bar
                    // text and the selected state.
                    if (BeanUtils.containIndex(productList, 1) && productList.get(1).getItemType() == 2) {
                        productList.get(1).setFilterText(filterText.getText().toString());
                        productList.get(1).setSelected(!BeanUtils.isEmpty(selectedIds));
                    }
                    // 更新标题和时间
                    if (bean.getData().getActivity_info() != null) {
                        activityTitle = bean.getData().getActivity_info().getTitle();
                        rulesUrl = bean.getData().getActivity_info().getActivity_rules_url();
                        bannerJumpUrl = bean.getData().getActivity_info().getBanner_jump_url();
                        long currentTime = bean.getData().getActivity_info().getServer_time();
                        long snapUpStartTime = bean.getData().getActivity_info().getStart_time();
                        long snapUpEndTime = bean.getData().getActivity_info().getEnd_time();
                        // Times are in seconds; the countdown takes milliseconds. Example: start
                        // 1000 s after server time gives a countdown of 1,000,000 ms and a list
                        // refresh in 700 s, five minutes before the start. Within five minutes no
                        // refresh is scheduled. Between start and end the countdown runs to the
                        // end, and after the end it stops.
                        if (currentTime < snapUpStartTime) {
                            long duration = snapUpStartTime - currentTime;
                            if (duration > 5 * 60) {
                                // 开始前5分钟刷新列表
                                long delay = duration - 5 * 60;
                                Logger2.log(className, "duration = " + delay);
                                // Removed first so repeated responses keep only one pending
                                // refresh.
                                handler.removeMessages(1);
                                handler.sendEmptyMessageDelayed(1, delay * 1000);
                            }
                            countdownView.setVisibility(View.VISIBLE);
                            countdownView.start(duration * 1000);
                            statusText.setText("后开始");
                        } else {
                            if (currentTime >= snapUpEndTime) {
                                countdownView.setVisibility(View.GONE);
                                countdownView.stop();
                                statusText.setText("本场次已结束");
                            } else {
                                countdownView.setVisibility(View.VISIBLE);
                                countdownView.start((snapUpEndTime - currentTime) * 1000);
                                statusText.setText("后结束");
                            }
                        }
                    } else {
                        StatusBarUtils.resetStatusBar(this);
                    }
                    // Filter bar visibility follows the current title state.
                    if (isTitleTransparent) {
                        filterContainer.setVisibility(View.GONE);
                    } else {
                        filterContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 151561:
                // Remind success: the row is marked reminded and its count rises by one. An event
                // with code 73731 is then posted with the same product_id rule as the request,
                // where type "1" uses product_id and others use sku_id.
                showToast("设置成功");
                if (BeanUtils.containIndex(productList, remindIndex)) {
                    productList.get(remindIndex).setIs_remind("1");
                    int reminCount = productList.get(remindIndex).getRemind_count() + 1;
                    productList.get(remindIndex).setRemind_count(reminCount);
                    adapter.notifyItemChanged(remindIndex);
                    Map<String, String> params = new HashMap<>(3);
                    params.put("product_id", TextUtils.equals("1", productList.get(remindIndex).getProduct_type()) ? productList.get(remindIndex).getProduct_id() : productList.get(remindIndex).getSku_id());
                    params.put("activity_id", productList.get(remindIndex).getActivity_id());
                    params.put("product_type", productList.get(remindIndex).getProduct_type());
                    postEvent(createEventWithExtra(params, instanceId, 73731));
                    remindIndex = -1;
                }
                break;
            case 151562:
                showToast("取消提醒成功");
                if (BeanUtils.containIndex(productList, cancelRemindIndex)) {
                    productList.get(cancelRemindIndex).setIs_remind("0");
                    // Count never drops below 0: 3 becomes 2, and 0 stays 0.
                    int reminCount = productList.get(cancelRemindIndex).getRemind_count() - 1 >= 0 ? productList.get(cancelRemindIndex).getRemind_count() - 1 : 0;
                    productList.get(cancelRemindIndex).setRemind_count(reminCount);
                    adapter.notifyItemChanged(cancelRemindIndex);
                    Map<String, String> params = new HashMap<>(3);
                    params.put("product_id", TextUtils.equals("1", productList.get(cancelRemindIndex).getProduct_type()) ? productList.get(cancelRemindIndex).getProduct_id() : productList.get(cancelRemindIndex).getSku_id());
                    params.put("activity_id", productList.get(cancelRemindIndex).getActivity_id());
                    params.put("product_type", productList.get(cancelRemindIndex).getProduct_type());
                    postEvent(createEventWithExtra(params, instanceId, 73732));
                    cancelRemindIndex = -1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // An initial load has no pull indicator to close.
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

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        switch (requestId) {
            // A failed list load shows the error view only when no rows are shown. Remind and
            // cancel failures show a toast.
            case 151558:
                if (BeanUtils.isEmpty(productList)) {
                    setTitleOpaque();
                    statusView.showError();
                }
                break;
            case 151561:
                showResponseErrorToast(info, "设置失败");
                break;
            case 151562:
                showResponseErrorToast(info, "取消失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        switch (requestId) {
            // Same handling as a list error: the error view replaces an empty screen.
            case 151558:
                if (BeanUtils.isEmpty(productList)) {
                    setTitleOpaque();
                    statusView.showError();
                }
                break;
            case 151561:
                showHttpError(info);
                break;
            case 151562:
                showHttpError(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        // If the list is still empty when its request ends, the opaque title and the error view
        // are shown.
        if (requestId == 151558) {
            if (BeanUtils.isEmpty(productList)) {
                setTitleOpaque();
                statusView.showError();
            }
        }
    }

    @Override
    public void onItemAction(int position, View v, SpecialSpikeListBean.DataBean.ProductListBean item, int actionType) {
        switch (actionType) {
            // Filter row tapped. If the header has not yet scrolled past the threshold, the list
            // scrolls the remainder first so the title turns opaque, then the popup opens at the
            // row. Example: threshold 312 and header top -100 scroll by 212. headerView must have
            // been captured by a scroll by then.
            case 1:
                Logger2.log(className, "TOP = " + Math.abs(headerView.getTop()) + " ,mTitleBarShowHeight = " + titleBarShowHeight);
                if (isRequestCancelled(requestId)) return;
                if (Math.abs(headerView.getTop()) < titleBarShowHeight) {
                    Logger2.log(className, "需要滚上去");
                    recyclerView.scrollBy(0, titleBarShowHeight - Math.abs(headerView.getTop()));
                    showFilterPopup(v);
                } else {
                    showFilterPopup(v);
                }
                break;
            case 2:
                // Opening a detail from this action needs login; action 6 opens the same detail
                // without the check.
                if (isLogin()) {
                    if (BeanUtils.containIndex(productList, position)) {
                        clickedIndex = position;
                        openProductDetail(productList.get(position), position);
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            case 3:
                if (isLogin()) {
                    if (BeanUtils.containIndex(productList, position)) {
                        // 校准的当前时间
                        long currentTime = snapUpTimeHelper.calculateAdjustedTime(respInfo, productList.get(position).getServer_time() * 1000) / 1000;
                        Logger2.log(className, "是否大于5分钟 = " + (productList.get(position).getStart_time() - currentTime >= 5 * 60));
                        DialogUtils.showSeckillRemindDialog(SpecialSpikeListActivity.this, productList.get(position).getStart_time() - currentTime >= 5 * 60, (phoneNumber)
                                -> setRemind(position, phoneNumber));
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            case 4:
                if (isLogin()) {
                    // Cancel needs confirmation in a dialog; confirming calls cancelRemind for the
                    // row.
                    SeckillBandXSingleDialog mCareerHintDialog = new SeckillBandXSingleDialog(SpecialSpikeListActivity.this, "取消提醒", "取消提醒后，我们将不会给您发送推送以及短信哦～", "确认取消");
                    mCareerHintDialog.setOnSureClickListener(() -> cancelRemind(position));
                    mCareerHintDialog.show();
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            case 5:
                // Action 5 refreshes the whole list.
                loadData(3);
                break;
            case 6:
                if (BeanUtils.containIndex(productList, position)) {
                    clickedIndex = position;
                    openProductDetail(productList.get(position), position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示筛选悬浮框
     */
    private void showFilterPopup(View v) {
        // Marks the popup as expanded so a dismiss without confirming restores the last confirmed
        // selection.
        filterPopup.showAtAnchorView(v, 2, 1, 0, 0);
        filterExpanded = true;
        filterArrow.setImageResource(R.drawable.icon_activity_filter_arrow_up);
    }

    /**
     * 设置提醒
     * @param position  列表位置
     */
    private void setRemind(int position, String phoneNumber) {
        // Stores the row so the 151561 response can update it. Sends the phone number, user id and
        // token along with the product id chosen by product type.
        if (!BeanUtils.containIndex(productList, position)) {
            return;
        }
        remindIndex = position;
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", productList.get(position).getActivity_id());
        if (TextUtils.equals("1", productList.get(position).getProduct_type())) {
            params.put("product_id", productList.get(position).getProduct_id());
        } else {
            params.put("product_id", productList.get(position).getSku_id());
        }
        params.put("product_type", productList.get(position).getProduct_type());
        params.put("mobile", phoneNumber);
        params.put("user_id", getUserId2());
        params.put("token", getUserToken());
        requestId = presenter.createSecondKillOrder(params, 151561);
    }

    /**
     * 取消提醒
     * @param position  列表位置
     */
    private void cancelRemind(int position) {
        // Same product id rule as setRemind, sent without phone number or user id; the response
        // under 151562 updates cancelRemindIndex.
        if (!BeanUtils.containIndex(productList, position)) {
            return;
        }
        cancelRemindIndex = position;
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", productList.get(position).getActivity_id());
        if (TextUtils.equals("1", productList.get(position).getProduct_type())) {
            params.put("product_id", productList.get(position).getProduct_id());
        } else {
            params.put("product_id", productList.get(position).getSku_id());
        }
        params.put("token", getUserToken());
        params.put("product_type", productList.get(position).getProduct_type());
        requestId = presenter.cancelSecondKillOrder(params, 151562);
    }

    /**
     * 打开提醒列表
     */
    private void openRemindList() {
        // Without login the overflow popup stays open and the login dialog appears.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        morePopup.dismiss();
        startActivity2(SeckillMeRemindActivity.class);
    }

    /**
     * 打开活动规则页
     */
    private void openRulesUrl() {
        if (TextUtils.isEmpty(rulesUrl)) return;
        ActivityUrlInterceptUtils.interceptActivityUrl(rulesUrl, context);
    }

    /**
     * 打开商品详情
     * @param item  点击商品对象
     * @param position  当前点击位置
     */
    private void openProductDetail(SpecialSpikeListBean.DataBean.ProductListBean item, int position) {
        // Product type "1" opens the product detail and type "2" the accessory detail. Other types
        // open nothing, but both tracking events are still sent. operation_index is position minus
        // 1 because position 0 is the header: position 2 reports "1".
        if (item == null) return;
        Bundle bundle = new Bundle();
        productClickable = false;
        if (TextUtils.equals("1", item.getProduct_type())) {
            bundle.putString("id", item.getProduct_id());
            bundle.putString("activity_id", item.getActivity_id());
            bundle.putString("product_pic", item.getMain_pic());
            bundle.putString("sk", item.getSk());
            startActivitySafely(SeckillProductDetailActivity.class, bundle);
        } else if (TextUtils.equals("2", item.getProduct_type())) {
            bundle.putString("id", item.getProduct_id());
            bundle.putString("activity_id", item.getActivity_id());
            bundle.putString("sku_id", item.getSku_id());
            startActivitySafely(SeckillAccessoryActivity.class, bundle);
        }
        ZLJDataTracker.getInstance()
                .newDataProperty(context, "click_enter_promotion_goods_details")
                .putPageClass("page_id", getClass())
                .putString("activity_id", item.getActivity_id())
                .putString("goods_id", item.getProduct_id())
                .putString("promotion_type", item.getProduct_type())
                .putString("operation_index", String.valueOf(position - 1))
                .putString("event_type", "click")
                .send();
        SensorDataTracker.getInstance()
                .newSensorData("click_enter_goods_details")
                .withClassId("page_id", getClass())
                .withString("activity_id", item.getActivity_id())
                .withString("goods_id", item.getProduct_id())
                .withString("operation_index", String.valueOf(position - 1))
                .withString("event_type", "click")
                .withString("business_type", "13")
                .withString("promotion_type", item.getProduct_type())
                .withString("product_type", item.getProduct_type())
                .track();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Code 8193 reloads from scratch. Remind events apply to clickedIndex only when they came
        // from another instance; for this instance's own events, onResponseSuccess already updated
        // the row.
        int code = event.code;
        switch (code) {
            case 8193:
                loadData(1);
                break;
            case 73731:
                if (BeanUtils.containIndex(productList, clickedIndex) && !TextUtils.equals((String) event.extra, instanceId)) {
                    productList.get(clickedIndex).setIs_remind("1");
                    int remindCount = productList.get(clickedIndex).getRemind_count() + 1;
                    productList.get(clickedIndex).setRemind_count(remindCount);
                    adapter.notifyItemChanged(clickedIndex);
                    clickedIndex = -1;
                }
                break;
            case 73732:
                if (BeanUtils.containIndex(productList, clickedIndex) && !TextUtils.equals((String) event.extra, instanceId)) {
                    productList.get(clickedIndex).setIs_remind("0");
                    // Count never drops below 0, as in the cancel-remind response.
                    int remindCount = productList.get(clickedIndex).getRemind_count() - 1 >= 0 ? productList.get(clickedIndex).getRemind_count() - 1 : 0;
                    productList.get(clickedIndex).setRemind_count(remindCount);
                    adapter.notifyItemChanged(clickedIndex);
                    clickedIndex = -1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on the banner row (type 1) open the banner link when it is set. Other rows open the
        // detail page without a login check. Fast repeat taps are ignored.
        if (this.adapter == adapter && BeanUtils.containIndex(productList, position)) {
            if (WidgetUtils.isViewFastClick(recyclerView)) return;
            if (productList.get(position).getItemType() == 1) {
                if (!TextUtils.isEmpty(bannerJumpUrl)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bannerJumpUrl, SpecialSpikeListActivity.this);
                }
            } else {
                clickedIndex = position;
                openProductDetail(productList.get(position), position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The filter bar button anchors the popup to the filter container, not to the in-list row.
        if (v.getId() == R.id.ll_popup_filter) {
            showFilterPopup(filterContainer);
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        // Enables RxBus delivery, so onReceivedEvent gets the reload and remind events.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending pre-start refresh so it cannot run after the page is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Message 1 is the refresh scheduled in onResponseSuccess for five minutes before the start;
     * it refreshes only when rows are already shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!BeanUtils.isEmpty(productList)) {
                        loadData(3);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
