/*
 * Shows a paged list of votes with pull-to-refresh and load more, and lets the user vote for
 * either side of an item. Views are found in initData2, and initRequest then wires them to a
 * ContentVoteViewModel that owns the adapter, paging fields and exposure tracking. List and vote
 * requests go through TopicpagePresenterImpl, and the presenter's callbacks are routed by integer
 * request tag. List data goes to the view model, while a successful vote replaces the matching
 * row, posts an RxBus event, may open a returned URL and records a tracking event. The activity
 * registers itself as the view model's listener for adapter, load-more, title and exposure
 * callbacks.
 */
package com.ralbenor.module_content.mvp.view.topicpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.VoteOptionBean;
import com.ralbenor.module_content.mvp.contract.TopicpageContract;
import com.ralbenor.module_content.mvp.entity.ContentVoteAdapterModel;
import com.ralbenor.module_content.mvp.entity.ContentVoteViewModel;
import com.ralbenor.module_content.mvp.model.ContentVoteTrackerHelper;
import com.ralbenor.module_content.mvp.presenter.TopicpagePresenterImpl;
import com.ralbenor.module_content.mvp.view.home.fragment.loadmore.CommonLoadMoreView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @Package：com.ralbenor.module_content.mvp.view.topicpage
 * @Description：投票列表Activity
 */
@PageInfo(id = 10289, name = "话题投票")
@NBSInstrumented
@Route(path = "/content/votelist")
public class ContentVoteActivity extends BaseMvpActivity<TopicpagePresenterImpl>
        implements TopicpageContract.ItopicpageView, ContentVoteViewModel.OnViewChangeListener {

    /**
     * Static redirect handle that every PatchProxy guard in this class reads; each anonymous
     * listener below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 列表数据viewModel
     */
    private final ContentVoteViewModel viewModel = new ContentVoteViewModel();
    /**
     * These views are null until initData2 runs, so every init method and callback that touches
     * them depends on initData2 having run first.
     */
    private ZljRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;
    /**
     * Adapter position of the most recent vote tap; the tracking call after a successful vote
     * reports it 1-based, so tapping row 0 reports "1".
     */
    private int selectedIndex;
    private TitleBar titleBar;

    /**
     * Binds the view model's adapter to the list. initRequest calls this after initRecyclerView,
     * so the layout manager is already set when the adapter is attached.
     */
    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewModel.mAdapter.bindToRecyclerView(recyclerView);
        viewModel.mAdapter.setLoadMoreView(new CommonLoadMoreView());
        viewModel.mAdapter.setEnableLoadMore(true);
        // Only child views with the two vote ids cause a vote; any other child click falls through
        // in onItemChildClick and does nothing.
        viewModel.mAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Hands the launching intent to the view model. initRequest runs this first, so intent-derived
     * state exists before the refresh in initRefreshLayout starts a request.
     */
    private void initIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        viewModel.initIntent(intent);
    }

    /**
     * Re-counts visible items each time the scroll state changes, including when scrolling stops.
     * Plain scroll deltas only reach the superclass.
     */
    private void initScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)},
                        this, changeQuickRedirect, false, 26407, new Class[]{RecyclerView.class, Integer.TYPE,
                                Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this,
                        changeQuickRedirect, false, 26406, new Class[]{RecyclerView.class, Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.log(className, "onScrollStateChanged() -->newState -->" + newState);
                changeExposureIndex();
            }
        });
    }

    /**
     * Only the BACK click type is handled (it finishes the activity); other title clicks are
     * ignored.
     */
    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setOnTitleClickListener(this::onTitleClick);
    }

    /**
     * Vertical linear list.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Puts the status view over the refresh layout and starts the first load. The retry button
     * maps to request type 1 (show loading, page 1), pull-to-refresh maps to type 3 (page 1 with
     * no loading overlay), and load more maps to type 2 (next page).
     */
    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, refreshLayout);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setRetryBtnListener(this::onRefresh);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false,
                        26408, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadData(3);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false,
                        26409, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Load more is ignored while the list is empty, so paging never starts before the
                // first page has filled the adapter.
                if (viewModel.getAdaptData().size() < 1) {
                    return;
                }
                loadData(2);
            }
        });
    }

    /**
     * 上报Item当前可见Item数据
     */
    private void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewModel.trackExposure(recyclerView);
    }

    /**
     * The "vote_blue" child counts as support and the "vote_red" child as oppose; vote() later
     * turns these into the "1" and "2" values sent to the server.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, Integer.valueOf(position)}, this,
                changeQuickRedirect, false, 26404, new Class[]{BaseQuickAdapter.class,
                        View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.vote_blue) {
            vote(position, true);
        } else if (viewId == R.id.vote_red) {
            vote(position, false);
        }

    }

    private void onTitleClick(TitleBar.ClickType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 26402,
                new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (type == TitleBar.ClickType.BACK) {
            finish();
        }
    }

    private void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadData(1);
    }

    /**
     * Looks up the row first, so a stale or out-of-range position (null model) sends no request
     * and leaves selectedIndex and voteNum unchanged. voteNum holds the position until either vote
     * callback sets it back to -1.
     */
    private void vote(int position, boolean support) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), Byte.valueOf(support ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 26391, new Class[]{Integer.TYPE,
                        Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ContentVoteAdapterModel model = viewModel.getItemData(position);
        if (model == null) {
            return;
        }
        selectedIndex = position;
        viewModel.voteNum = position;
        // 请求接口
        submitVote(model.getId(), support ? "1" : "2");
    }

    /**
     * Builds the vote list request. A type 1 or 3 request always asks for page 1, while a type 2
     * request asks for viewModel.page, so with page at 3 the params are page "3" and page_size
     * "10". Type 2 ends the footer and sends nothing once hasMore is false. Without a presenter,
     * the empty state is shown instead of a request. mDataReqType records the type so that the
     * callbacks know which indicator to stop.
     */
    private void loadData(int reqType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqType)}, this, changeQuickRedirect, false, 26388, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        int page = 1;
        if (reqType == 1) {
            statusView.showLoading();
            viewModel.mDataReqType = reqType;
        } else if (reqType == 3) {
            viewModel.mDataReqType = reqType;
        } else if (reqType == 2) {
            if (!viewModel.hasMore) {
                statusView.showContent();
                refreshLayout.finishLoadMore();
                return;
            }
            viewModel.mDataReqType = 2;
            page = viewModel.page;
        }
        ParamsMap paramsMap = new ParamsMap(3);
        paramsMap.putOpt("token", getUserToken());
        paramsMap.putOpt("page", "" + page);
        // 每页条数
        paramsMap.putOpt("page_size", "" + 10);
        // 458790：投票列表请求标识
        presenter.loadVoteList(paramsMap, 458790);
    }

    /**
     * Sends a vote only when the user is logged in; otherwise a login dialog opens and the tap is
     * dropped, with no retry after login. The support value is "1" for the blue button and "2" for
     * the red one.
     */
    private void submitVote(String voteId, String isLike) {
        if (PatchProxy.proxy(new Object[]{voteId, isLike}, this, changeQuickRedirect, false, 26387, new Class[]{String.class,
                String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        // 458781：投票请求标识
        if (isRequestInProgress(458781)) {
            isRequestCancelled(458781);
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("vote_id", voteId);
        paramsMap.putOpt("user_id", getUserId2());
        paramsMap.putOpt("token", getUserToken());
        paramsMap.putOpt("support", isLike);
        // Vote submissions go through loadTopicPage with tag 458781, and the callbacks below route
        // on that same tag.
        presenter.loadTopicPage(458781, paramsMap);
    }

    /**
     * For list requests, stops whichever indicator started the request: refresh for type 3 and
     * load more for type 2. Type 1 uses the status view's loading state instead, so neither
     * indicator is touched.
     */
    @Override
    public void onRequestStart(int reqTag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 26386, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqTag) {
            case 458790:
                if (viewModel.mDataReqType == 3) {
                    refreshLayout.finishRefresh();
                } else if (viewModel.mDataReqType == 2) {
                    refreshLayout.finishLoadMore();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed list request swaps the whole page to the error view. A failed vote only clears
     * voteNum and shows a toast, so the list stays as it was.
     */
    @Override
    public void onResponseError(RespInfo response, int reqTag) {
        if (PatchProxy.proxy(new Object[]{response, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 26382, new Class[]{RespInfo.class,
                Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onFailed --> " + response);
        switch (reqTag) {
            case 458790:
                Logger2.log(className, "onFailed --> HomeReqTag.REQ_GET_CATE_BRAND_LIST");
                statusView.showError();
                showHttpError(response);
                break;
            case 458781:
                viewModel.voteNum = -1;
                showResponseErrorToast(response, "");
                break;

        }
    }

    @Override
    public void onResponseSuccess(RespInfo response, int reqTag) {
        if (PatchProxy.proxy(new Object[]{response, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 26381, new Class[]{RespInfo.class,
                Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Tag 458790 carries list pages and goes to the view model. Tag 458781 carries a single
        // vote result.
        switch (reqTag) {
            case 458790: {
                NewBaseResponse baseResponse = (NewBaseResponse) parseResponseData(response);
                viewModel.handleListData(baseResponse);
                break;
            }
            case 458781: {
                VoteOptionBean beanBaseResponse = (VoteOptionBean) parseResponseData(response);
                // Nothing below runs unless the response and its data are non-empty, so an empty
                // vote response leaves voteNum set and posts no event.
                if (!BeanUtils.isEmpty(beanBaseResponse) && !BeanUtils.isEmpty(beanBaseResponse.getData())) {
                    if (viewModel.mAdapter.getData() != null) {
                        // Finds the row whose id matches the returned vote_id and rebuilds it from
                        // the response, so the new counts and choice appear on that row only. The
                        // loop stops at the first match. If no row matches, the list is left alone
                        // but the event, redirect and tracking below still run.
                        for (int i = 0; i < viewModel.mAdapter.getData().size(); i++) {
                            ContentVoteAdapterModel model = (ContentVoteAdapterModel) viewModel.mAdapter.getData().get(i);
                            if (model != null && TextUtils.equals(model.getId(), beanBaseResponse.getData().getVote_id())) {
                                ContentVoteAdapterModel voteAdapterModel = new ContentVoteAdapterModel.Builder().setData(beanBaseResponse.getData()).build();
                                viewModel.mAdapter.getData().remove(i);
                                viewModel.mAdapter.getData().add(i, voteAdapterModel);
                                viewModel.mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    viewModel.voteNum = -1;
                    // 通知其他页面投票结果
                    RxBusEvent rxBusEvent = new RxBusEvent();
                    rxBusEvent.code = 163851;
                    rxBusEvent.data = beanBaseResponse.getData();
                    RxBus.post(rxBusEvent);
                    // The server can return a detail URL, which is opened right after a vote; a
                    // null URL skips this.
                    if (beanBaseResponse.getData().getJump_detail_url() != null) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(beanBaseResponse.getData().getJump_detail_url(), context);
                    }
                    // Reports the label of the button that matches the returned support value ("1"
                    // picks the positive label, anything else the opposing one) together with the
                    // 1-based selectedIndex.
                    ContentVoteTrackerHelper.trackVoteTypeClick(TextUtils.equals("1", beanBaseResponse.getData().getSupport()) ? beanBaseResponse.getData().getPositive_button() : beanBaseResponse.getData().getOpposing_button(),
                            "投票", String.valueOf(selectedIndex + 1), beanBaseResponse.getData().getVote_id(), beanBaseResponse.getData().getVote_title());
                }
                break;
            }
        }
    }

    /**
     * Handles this callback the same way as onResponseError for both tags: the error view and HTTP
     * error for the list, and a toast and voteNum reset for a vote.
     */
    @Override
    public void onMergedSuccess(RespInfo response, int reqTag) {
        if (PatchProxy.proxy(new Object[]{response, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 26383,
                new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onError -->" + response);
        switch (reqTag) {
            case 458790: {
                Logger2.log(className, "onError --> HomeReqTag.REQ_GET_CATE_BRAND_LIST");
                statusView.showError();
                showHttpError(response);
                break;
            }
            case 458781: {
                viewModel.voteNum = -1;
                showResponseErrorToast(response, "");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Cancelling a list request only logs; no view state changes.
     */
    @Override
    public void onCancelled(int reqTag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 26384,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqTag) {
            case 458790: {
                Logger2.log(className, "onCancel --> HomeReqTag.REQ_GET_CATE_BRAND_LIST");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Posting to the RecyclerView defers the exposure count until the current layout pass has
     * finished, so the visible range reflects the latest data. The call is skipped before the
     * views or presenter exist.
     */
    @Override
    public void changeExposureIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null && !BeanUtils.isEmpty(presenter)) {
            recyclerView.post(this::reportExposure);
        }
    }

    /**
     * For list requests, this shows the error view and a network-unreachable toast.
     */
    @Override
    public void onRequestEnd(int reqTag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 26385,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqTag) {
            case 458790:
                Logger2.log(className, "onNetworkUnreachable --> HomeReqTag.REQ_GET_CATE_BRAND_LIST");
                statusView.showError();
                showToast(getString(R.string.network_unreachable));
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every view field, logs entry to the page, registers this activity as the view
     * model's listener and installs the load-more footer. The fields assigned here are used by
     * everything in initRequest.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = findViewById(R.id.titleBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.navigation_rlview);
        statusView = findViewById(R.id.status_view);

        ContentVoteTrackerHelper.trackEnterVotePage();
        // 初始化监听
        viewModel.setListener(this);
        //设置上拉加载Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
    }

    /**
     * The presenter is created here. loadData shows the empty state instead of requesting if this
     * has not happened when a load fires.
     */
    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new TopicpagePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_vote;
    }

    /**
     * An index of -1 redraws the whole list. Otherwise a range starting outside the adapter data,
     * as judged by BeanUtils.containIndex, is dropped, and a valid one redraws changeCount rows
     * from fromIndex.
     */
    @Override
    public void notifyAdapterData(int fromIndex, int changeCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(fromIndex), Integer.valueOf(changeCount)}, this,
                changeQuickRedirect, false, 26397, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (fromIndex == -1) {
            viewModel.mAdapter.notifyDataSetChanged();
        } else {
            if (!BeanUtils.containIndex(viewModel.getAdaptData(), fromIndex)) {
                return;
            }
            viewModel.mAdapter.notifyItemRangeChanged(fromIndex, changeCount);
        }
    }

    /**
     * The order matters. Intent state comes first, the layout manager comes before the adapter is
     * bound, and the refresh layout comes last because it triggers the first load.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initIntent();
        initTitleBar();
        initRecyclerView();
        initAdapter();
        initScrollListener();
        initRefreshLayout();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorCompat(this, R.color.white);
    }

    /**
     * A true value means "show the empty/error state": the status view shows its error layout and
     * the list container is hidden. False restores the content and shows the list again.
     */
    @Override
    public void setEmptyOrContentVisible(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                26396, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visibility) {
            statusView.showError();
        } else {
            statusView.showContent();
        }
        refreshLayout.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    /**
     * Load more is switched through the no-more-data flag, so disabling it shows the footer's
     * end-of-list state.
     */
    @Override
    public void setEnableLoadMore(boolean enable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                26399, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setNoMoreData(!enable);
    }

    @Override
    public void setTitleBar(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false,
                26400, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleBar.setTitle(title);
    }

    /**
     * Each lifecycle and input override below only brackets the superclass call with the matching
     * NBS instrumentation hooks, with no behaviour of this page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
