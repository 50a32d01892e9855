/*
 * Shows one leaderboard list picked by the board_type argument: boards "22" and "23" load numbered
 * pages with the current filters, and board "24" loads one unpaged list. refreshData and
 * onLoadMore set the page and the refreshing flag, then loadBoardData chooses the presenter
 * request for the board type. The presenter's callbacks come back keyed by request code. Every
 * list response goes through handleBoardListResponse and applyBoardData, which tag each row with
 * the board type that openProductSearch reads later. On board "24" an item button fetches that
 * row's price history once, caches it on the row and shows it in a ReducedPriceDialog.
 */
package com.ralbenor.hdphone.mvp.view.leaderboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.leaderboard.LeaderBoardListContract;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean;
import com.ralbenor.hdphone.mvp.presenter.leaderboard.LeaderBoardListPresenterImpl;
import com.ralbenor.hdphone.mvp.view.leaderboard.adapter.LeaderBoardListAdapter;
import com.ralbenor.hdphone.mvp.view.leaderboard.dialog.ReducedPriceDialog;
import com.ralbenor.hdphone.mvp.view.leaderboard.viewholder.BoardStatusViewHolder;
import com.ralbenor.hdphone.view.CommonLoadMoreView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 具体某一个排行榜列表页
 */
public class LeaderBoardListFragment extends BaseMvpFragment<LeaderBoardListContract.ILeaderBoardListPresenter> implements
        LeaderBoardListContract.ILeaderBoardListView {
    private LeaderBoardListAdapter adapter;
    private StatusView statusView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * One-based page number sent as the "page" filter. refreshData resets it to 1 and onLoadMore
     * raises it.
     */
    private int page = 1;
    /**
     * Set false when a list response has a null or empty rank list, which makes onLoadMore stop
     * requesting. It becomes true again only when a later response has rows.
     */
    private boolean hasMore = true;
    /**
     * Set true by refreshData and false by onLoadMore, and it stays that way between calls. The
     * handlers use it to decide whether to replace or append rows, and whether a failure should
     * step the page back.
     */
    private boolean refreshing = false;
    /**
     * Ids of the last request of each kind, kept so that the same request can be cancelled before
     * a new one is sent.
     */
    private int positionRequestId;
    private int scoreRequestId;
    private int offsetRequestId;
    private int pageRequestId;
    /**
     * Row whose price history is being fetched. The response handler compares it by identity with
     * the row at the reported position.
     */
    private LeaderBoardListBean.RankBean pageRequestBean;

    private String boardType;
    /**
     * Set only through setFilterParams. Empty values are left out of the request maps.
     */
    private String typeId, brandId, priceSelect, daySelect;

    /**
     * The board type is stored under "board_type", which is the key bindData reads back.
     */
    public static LeaderBoardListFragment newInstance(String boardType) {
        Bundle bundle = new Bundle();
        bundle.putString("board_type", boardType);
        LeaderBoardListFragment fragment = new LeaderBoardListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_leader_board_list;
    }

    @Override
    public void initView3(View view) {
        statusView = view.findViewById(R.id.statusView);
        refreshLayout = view.findViewById(R.id.trl_refresh);
        recyclerView = view.findViewById(R.id.rv_content);
    }

    @Override
    public void initView4() {
        // A presenter that is already assigned is kept; one is built only when none exists.
        if (presenter == null)
            presenter = new LeaderBoardListPresenterImpl(context);
    }

    @Override
    public void bindData() {
        // This must run before bindEvent, because boardType chooses the empty-state resources and
        // the request. With a null boardType, loadBoardData sends nothing and the loading view
        // stays up.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boardType = bundle.getString("board_type");
        }
    }

    @Override
    public void bindEvent() {
        initStatusView();
        initRefresh();
        initRecyclerView();
        // The first load always starts at page 1 as a refresh.
        refreshData();
    }

    @Override
    public void onResponseSuccess(RespInfo responseInfo, int requestId) {
        // The codes match those passed by requestRankScore (262145), requestRankPosition (262146),
        // requestRankOffset (262147) and requestRankPage (262149). All three list codes end in
        // handleBoardListResponse.
        switch (requestId) {
            case 262145:
                handleBoardListResponse(responseInfo);
                break;
            case 262146:
                handleActivityResponse(responseInfo);
                break;
            case 262147:
                handleRankResponse(responseInfo);
                break;
            case 262149:
                handleHistoryPriceResponse(responseInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo responseInfo, int requestId) {
        switch (requestId) {
            case 262145:
            case 262146:
            case 262147:
                // With no rows the empty view is shown. Otherwise, while paging, loadMoreFail puts
                // the adapter's load-more footer into its failed state. For example, if page 3
                // fails, page returns to 2, so the next load-more requests 3 again.
                if (adapter != null && adapter.getData().size() == 0)
                    statusView.showEmpty();
                else if (adapter != null && !refreshing)
                    adapter.loadMoreFail();
                if (!refreshing && page > 1)
                    page--;
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo responseInfo, int requestId) {
        // Runs the same list steps as onResponseError, except that an empty list shows the error
        // view instead of the empty view.
        switch (requestId) {
            case 262145:
            case 262146:
            case 262147:
                if (adapter != null && adapter.getData().size() == 0)
                    statusView.showError();
                else if (adapter != null && !refreshing)
                    adapter.loadMoreFail();
                if (!refreshing && page > 1)
                    page--;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        switch (requestId) {
            case 262145:
            case 262146:
            case 262147:
                // Cancellation happens when a request method cancels a running request of the same
                // kind. It shows the error view when empty and steps the page back, but leaves the
                // footer alone.
                if (adapter != null && adapter.getData().size() == 0)
                    statusView.showError();
                if (!refreshing && page > 1)
                    page--;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        switch (requestId) {
            case 262145:
            case 262146:
            case 262147:
                // Stops the pull-to-refresh spinner once a list request starts, so progress is
                // shown only by the status view or footer.
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                break;
            case 262149:
                // Called as the history request starts, just after showReducedPriceOrRequest has
                // called showLoading3.
                removeLoadingLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        switch (requestId) {
            case 262145:
            case 262146:
            case 262147:
                // For list codes this runs the same steps as onMergedSuccess.
                if (adapter != null && adapter.getData().size() == 0)
                    statusView.showError();
                else if (adapter != null && !refreshing)
                    adapter.loadMoreFail();
                if (!refreshing && page > 1)
                    page--;
                break;
            default:
                break;
        }
    }

    /**
     * 初始化
     */
    private void initStatusView() {
        // The holder is built over refreshLayout. Boards "22" and "23" share one empty image and
        // text, "24" uses another, and any other type keeps the holder's defaults.
        StatusViewHolder holder = new BoardStatusViewHolder(context, refreshLayout);
        statusView.attachHolder(holder, false);
        if (!TextUtils.isEmpty(boardType)) {
            switch (boardType) {
                case "22":
                case "23":
                    holder.setEmptyImageResource(R.drawable.board_sales_num_empty_icon);
                    holder.setEmptyTextResource(R.string.board_sales_num_empty_hint);
                    break;
                case "24":
                    holder.setEmptyImageResource(R.drawable.board_empty_icon);
                    holder.setEmptyTextResource(R.string.board_empty_hint);
                    break;
            }
        }
        // Retry shows loading again and restarts from page 1 through onRetry.
        holder.setRetryBtnListener(this::onRetry);
        statusView.showLoading();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this::refreshData);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built here, so response handlers that run before this line find it null;
        // that is why they check for null.
        adapter = new LeaderBoardListAdapter(R.layout.adapter_leader_board_list);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        // The load-more listener is bound to recyclerView and calls onLoadMore when the adapter
        // asks for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, recyclerView);
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        refreshing = true;
        page = 1;
        // Sets the flag before the request, so the response replaces the list instead of appending
        // to it.
        loadBoardData();
    }

    /**
     * 上拉加载
     */
    private void onLoadMore() {
        // 降价榜没有分页功能
        if (TextUtils.equals(boardType, "24")) {
            // Passing false keeps the adapter's "no more data" footer visible.
            adapter.loadMoreEnd(false);
            return;
        }
        // Returns without changing page or the footer.
        if (!hasMore)
            return;
        refreshing = false;
        // `page` is incremented before the request. If that request fails or is cancelled, `page`
        // is stepped back, so the next load-more asks for the same page again.
        page++;
        loadBoardData();
    }

    /**
     * 加载榜单
     */
    private void loadBoardData() {
        if (!TextUtils.isEmpty(boardType)) {
            // Board "22" uses requestRankPosition, "23" uses requestRankScore and "24" uses
            // requestRankOffset. Any other value sends no request.
            switch (boardType) {
                case "22":
                    requestRankPosition();
                    break;
                case "23":
                    requestRankScore();
                    break;
                case "24":
                    requestRankOffset();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 应用榜单数据
     *
     * @param refresh  加载类型
     * @param rankList 榜单列表
     * @param dataBean 顶层数据
     */
    private void applyBoardData(boolean refresh, List<LeaderBoardListBean.RankBean> rankList,
                                LeaderBoardListBean.DataBean dataBean) {
        // The only caller passes a non-null list, so the loop below can iterate it directly.
        int size = rankList == null ? 0 : rankList.size();
        //  给每个数据加上历史价格走势图
        for (LeaderBoardListBean.RankBean rankBean : rankList) {
            // Each row gets the shared history picture, the screen width and the board type.
            // openProductSearch later routes by that board-type tag.
            if (rankBean != null) {
                rankBean.setHis_pic(dataBean.getHis_pic());
                // 手机屏幕宽度
                rankBean.setWindow_width(getScreenWidth());
                // 榜单类型
                rankBean.setBoardType(boardType);
            }
        }
        if (adapter != null) {
            // A refresh replaces all rows, while a load-more appends only when rows arrived.
            if (refresh) adapter.setNewData(rankList);
            else {
                if (size > 0) adapter.addData(rankList);
            }
        }
        if (adapter != null) {
            // 数据不足不显示加载更多
            if (size < 5) adapter.loadMoreEnd(refresh);
            else adapter.loadMoreComplete();
        }
    }

    /**
     * 处理Item点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both button ids take the action path, and both row bodies open the product search.
        switch (view.getId()) {
            case R.id.tv_action:
                onItemActionClick(position);
                break;
            case R.id.iv_see_reduce:
                onItemActionClick(position);
                break;
            case R.id.rl_content:
            case R.id.rl_reduce:
                openProductSearch(position);
                break;
            default:
                break;
        }
    }

    /**
     * 列表重试
     */
    private void onRetry() {
        statusView.showLoading();
        refreshData();
    }

    /**
     * 处理Item按钮点击
     *
     * @param position 按钮坐标
     */
    private void onItemActionClick(int position) {
        // Positions are bounds-checked against the adapter's rows. Rows on board "22" have no
        // button action here.
        if (BeanUtils.containIndex(adapter.getData(), position)) {
            LeaderBoardListBean.RankBean rankBean = adapter.getData().get(position);
            if (rankBean != null) {
                if (TextUtils.equals(boardType, "24"))
                    showReducedPriceOrRequest(rankBean, position);
                else if (TextUtils.equals(boardType, "23"))
                    openActivityUrl(position);
            }
        }
    }

    /**
     * @param rankBean 榜单内容
     * @param position 当前点击位置
     * @description 若有历史数据则显示对话框, 否则先请求历史数据
     */
    private void showReducedPriceOrRequest(LeaderBoardListBean.RankBean rankBean, int position) {
        //  若当前的价格走势有值，说明已经拿过数据了，就不拿了，直接显示
        if (BeanUtils.containIndex(adapter.getData(), position) && adapter.getData().get(position) != null) {
            // A cached history price shows the dialog at once. Otherwise the price is fetched and
            // the dialog opens from handleHistoryPriceResponse.
            if (adapter.getData().get(position).getHistoryPrice() != null) {
                if (context != null && activity != null) {
                    ReducedPriceDialog dialog = new ReducedPriceDialog(context, rankBean);
                    dialog.setOnClickDialogListener((v) -> onReduceDialogSecondaryClick(position, dialog, v));
                    // The dialog is shown only while the activity is not finishing.
                    if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
                }
            } else {
                //  还未请求过数据的，需要请求
                showLoading3();
                // The request also carries position, which comes back to
                // handleHistoryPriceResponse through getIntArg1.
                requestRankPage(rankBean, position);
            }
        }
    }

    /**
     * @description 点击已有历史数据的对话框后跳转搜索并关闭对话框
     */
    private void onReduceDialogSecondaryClick(int position, ReducedPriceDialog dialog, View v) {
        // Opens the search for the row before dismissing the dialog. onReduceDialogPrimaryClick
        // below does the same for dialogs opened after a fetch.
        openProductSearch(position);
        dialog.dismiss();
    }

    /**
     * @description 点击请求历史数据后显示的对话框后跳转搜索并关闭对话框
     */
    private void onReduceDialogPrimaryClick(int position, ReducedPriceDialog dialog, View v) {
        openProductSearch(position);
        dialog.dismiss();
    }

    /**
     * 打开跳转链接
     */
    private void openActivityUrl(int position) {
        if (BeanUtils.containIndex(adapter.getData(), position)) {
            LeaderBoardListBean.RankBean rankBean = adapter.getData().get(position);
            if (rankBean != null) {
                // The row's jump_url is handed to ActivityUrlInterceptUtils together with the
                // context.
                ActivityUrlInterceptUtils.interceptActivityUrl(rankBean.getJump_url(), context);
            }
        }
    }

    /**
     * @param position 跳转列表位置
     * @description 打开商品搜索列表
     */
    private void openProductSearch(int position) {
        if (BeanUtils.containIndex(adapter.getData(), position)) {
            LeaderBoardListBean.RankBean rankBean = adapter.getData().get(position);
            if (rankBean != null) {
                // Every branch opens the same search route, but each sends different extras
                // according to the row's board-type tag. Board "22" sends a title, while "23" and
                // "24" ask for ascending price order with the row's pv name list.
                if (TextUtils.equals(rankBean.getBoardType(), "22")) {
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                            .withString("extra_type_id", rankBean.getType_id())
                            .withString("extra_brand_id", rankBean.getBrand_id())
                            .withString("extra_model_id", rankBean.getModel_id())
                            .withString("extra_title", rankBean.getTitle())
                            .withString("extra_source_action", "")
                            .navigateFrom(context);
                } else if (TextUtils.equals(rankBean.getBoardType(), "23")) {
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                            .withString("extra_type_id", rankBean.getType_id())
                            .withString("extra_brand_id", rankBean.getBrand_id())
                            .withString("extra_model_id", rankBean.getModel_id())
                            .withString("extra_price_sort", "asc")
                            .withStringArrayList("extra_pv_name_list", rankBean.getPv_name_list())
                            .navigateFrom(context);
                } else if (TextUtils.equals(rankBean.getBoardType(), "24")) {
                    // On board "24" the ids come from product_attr, and nothing opens when it is
                    // null.
                    LeaderBoardListBean.ProductAttrBean attrBean = rankBean.getProduct_attr();
                    if (attrBean != null) {
                        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                                .withString("extra_type_id", attrBean.getType_id())
                                .withString("extra_brand_id", attrBean.getBrand_id())
                                .withString("extra_model_id", attrBean.getModel_id())
                                .withString("extra_price_sort", "asc")
                                .withStringArrayList("extra_pv_name_list", rankBean.getPv_name_list())
                                .navigateFrom(context);

                    }
                }
            }
        }
    }

    /*************************数据请求*******************************/
    /**
     * 按类型和品牌分页请求榜单
     */
    public void requestRankPosition() {
        // A running request of the same kind is cancelled, so a late response for an older page or
        // filter can't be applied after the new one.
        if (isRequestRunning(positionRequestId))
            cancelRequest(positionRequestId);
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(typeId))
            filterMap.put("type_id", typeId);
        if (!TextUtils.isEmpty(brandId))
            filterMap.put("brand_id", brandId);
        if (presenter != null)
            positionRequestId = presenter.computeRankPosition(filterMap, 262146);
    }

    /**
     * 降价榜
     */
    public void requestRankOffset() {
        // Board "24" sends neither a page nor the filters, which matches onLoadMore refusing to
        // page it.
        if (isRequestRunning(offsetRequestId))
            cancelRequest(offsetRequestId);
        if (presenter != null)
            offsetRequestId = presenter.computeRankOffset(262147);
    }

    /**
     * 按类型、品牌、价格和天数筛选分页请求榜单
     */
    public void requestRankScore() {
        if (isRequestRunning(scoreRequestId))
            cancelRequest(scoreRequestId);
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(typeId))
            filterMap.put("type_id", typeId);
        if (!TextUtils.isEmpty(brandId))
            filterMap.put("brand_id", brandId);
        if (!TextUtils.isEmpty(priceSelect))
            filterMap.put("price_select", priceSelect);
        if (!TextUtils.isEmpty(daySelect))
            filterMap.put("day_select", daySelect);
        if (presenter != null)
            scoreRequestId = presenter.computeRankScore(filterMap, 262145);
    }

    /**
     * @description 根据某个型号请求历史价格
     */
    public void requestRankPage(LeaderBoardListBean.RankBean rankBean, int position) {
        if (isRequestRunning(pageRequestId))
            cancelRequest(pageRequestId);
        Map<String, String> filterMap = new HashMap<>();
        // The row is remembered before the request so the response can check that it still sits at
        // position.
        filterMap.put("base_id", rankBean.getBase_id());
        pageRequestBean = rankBean;
        if (presenter != null)
            pageRequestId = presenter.computeRankPage(filterMap, position, 262149);
    }

    /**
     * @description 添加筛选项后刷新
     */
    public void setFilterParams(String typeId, String brandId, String priceSelect, String daySelect) {
        // New filters reset the list to page 1 through refreshData. requestRankOffset does not
        // send them, so they have no effect on board "24".
        this.typeId = typeId;
        this.brandId = brandId;
        this.priceSelect = priceSelect;
        this.daySelect = daySelect;
        refreshData();
    }

    public boolean needResetAppBarOffset() {
        // Returns true while there is no adapter or the list has no rows.
        if (adapter == null)
            return true;
        return adapter.getData().isEmpty();
    }

    /********************************响应数据处理*************************************/
    private void handleBoardListResponse(RespInfo respInfo) {
        LeaderBoardListBean responseBean = getResponseData(respInfo);
        if (refreshing && adapter != null)
            adapter.setNewData(null);
        // Content is shown first. It is switched to the empty view below only when the response or
        // its data is missing and no rows remain.
        statusView.showContent();
        if (responseBean != null) {
            LeaderBoardListBean.DataBean dataBean = responseBean.getData();
            if (dataBean != null) {
                List<LeaderBoardListBean.RankBean> rankList = dataBean.getRank_list();
                if (rankList != null) {
                    applyBoardData(refreshing, rankList, dataBean);
                    // An empty page marks the end, so onLoadMore stops asking.
                    if (rankList.size() > 0) hasMore = true;
                    else hasMore = false;
                } else {
                    // A null rank list while paging ends the footer and also stops further
                    // load-more calls.
                    if (!refreshing && adapter != null)
                        adapter.loadMoreEnd(false);
                    hasMore = false;
                }
            } else {
                // When the data block is missing, hasMore is left as it was.
                if (!refreshing && adapter != null)
                    adapter.loadMoreEnd(false);
                if (adapter != null && adapter.getData().size() == 0)
                    statusView.showEmpty();
            }
        } else {
            if (!refreshing && adapter != null)
                adapter.loadMoreEnd(false);
            if (adapter != null && adapter.getData().size() == 0)
                statusView.showEmpty();
        }
    }

    private void handleRankResponse(RespInfo respInfo) {
        handleBoardListResponse(respInfo);
    }

    private void handleActivityResponse(RespInfo respInfo) {
        handleBoardListResponse(respInfo);
    }

    private void handleHistoryPriceResponse(RespInfo respInfo) {
        LeaderBoardListBean responseBean = getResponseData(respInfo);
        // Position of the clicked row, returned by the presenter from requestRankPage.
        int position = respInfo.getIntArg1();
        if (responseBean != null) {
            LeaderBoardListBean.DataBean dataBean = responseBean.getData();
            if (dataBean != null) {
                LeaderBoardListBean.HistoryPriceBean historyPrice = dataBean.getT_data();
                // The identity check drops the response when the rows have changed since the
                // click. For example, if a refresh rebuilt the list meanwhile, the row at that
                // position is a new object, so no dialog opens.
                if (BeanUtils.containIndex(adapter.getData(), position)
                        && adapter.getData().get(position) == pageRequestBean) {
                    LeaderBoardListBean.RankBean rankBean = adapter.getData().get(position);
                    // Caching the price on the row means the next click on it opens the dialog
                    // directly, without a new request.
                    rankBean.setHistoryPrice(historyPrice);
                    if (context != null && activity != null) {
                        ReducedPriceDialog dialog = new ReducedPriceDialog(context, rankBean);
                        dialog.setOnClickDialogListener((v) -> onReduceDialogPrimaryClick(position, dialog, v));
                        if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
                    }
                }
            }
        }
    }
}
