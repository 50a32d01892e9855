/*
 * Shows a paged list of cash-remain details with pull-to-refresh and load-more, backed by a
 * presenter that sends each page request under request code 278529. refresh() and loadMore() set
 * the shared page, isRefresh and loadMode fields and then call requestData(), which sends the user
 * token and page number; the presenter reports back through onRequestStart, onResponseSuccess or
 * one of the failure callbacks. Successful pages go through handleCashRemainData, which replaces
 * or appends adapter rows and decides hasMore. The failure callbacks roll back page after a failed
 * load-more and switch the status view to empty or error when nothing is listed.
 */
package com.ralbenor.hdphone.mvp.view.evaluate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashRemainContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashRemainBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluateCashRemainPresenterImpl;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateCashRemainAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剩余现金页面
 */
@NBSInstrumented
@Route(path = "/cash/remain")
public class EvaluateCashRemainActivity extends BaseMvpActivity<EvaluateCashRemainContract.IEvaluateCashRemainPresenter> implements EvaluateCashRemainContract.IEvaluateCashRemainView {
    /**
     * Passed to every PatchProxy.proxy check at the top of this class's methods; when a check
     * reports isSupported, the method returns without running its own body. The nested listeners
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusView statusView;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private TitleBar titleBar;
    private EvaluateCashRemainAdapter adapter;

    /**
     * Id returned by the presenter for the last page request; it starts at 0 and is only read at
     * the start of requestData.
     */
    private int requestId;
    private int loadMode;//0:下拉刷新；1:上拉加载更多
    /**
     * True for a refresh, so the next successful page replaces the adapter rows instead of
     * appending them.
     */
    private boolean isRefresh;
    /**
     * 1-based page number sent with each request; loadMore raises it before sending, and the
     * failure callbacks lower it again but never below 1.
     */
    private int page = 1;
    /**
     * Set by handleCashRemainData; when false, loadMore shows a toast and closes the load-more
     * indicator without sending a request.
     */
    private boolean hasMore = true;

    /**
     * Wraps the refresh layout in a status holder with the empty image and hint text, and shows
     * the loading state until the first response arrives; the holder's retry button calls
     * retryLoad.
     */
    private void initEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10918, new Class[0], void.class).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        holder.setEmptyImageResource(R.drawable.evaluate_cash_remain_detailed_empty);
        holder.setEmptyTextResource(R.string.evaluate_cash_remain_empty_hint);
        statusView.setHolder(holder);
        holder.setRetryBtnListener(this::retryLoad);
        statusView.showLoading();
    }

    /**
     * Gives the title bar a black back icon; only a BACK click is handled, and it closes the
     * activity.
     */
    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10920, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar.setBackRes(R.drawable.icon_back_black);
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10935,
                        new Class[]{TitleBar.ClickType.class}, void.class).isSupported) {
                    return;
                }
                switch (type) {
                    case BACK:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading state and resends the request with page, isRefresh and loadMode unchanged,
     * so a retry after a failed first load asks again for page 1.
     */
    private void retryLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10932, new Class[0], void.class).isSupported) {
            return;
        }
        statusView.showLoading();
        requestData();
    }

    /**
     * Pull-up handler. Example: after a full first page of 10 rows, hasMore is true, page goes
     * from 1 to 2 and the returned rows are appended; after a page of 7 rows, hasMore is false and
     * the next pull-up only shows the toast.
     */
    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10923, new Class[0], void.class).isSupported) {
            return;
        }
        if (!hasMore) {
            showToast("已全部展示");
            refreshLayout.finishLoadmore();
            return;
        }
        // The page number moves forward before the request is sent, and the error callbacks move
        // it back if the request fails.
        page++;
        isRefresh = false;
        loadMode = 1;
        requestData();
    }

    /**
     * Pull-down handler and the first load: it resets page to 1 and marks the request as a refresh
     * so the whole list is replaced; it does not check hasMore, so a refresh always sends a
     * request.
     */
    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10922, new Class[0], void.class).isSupported) {
            return;
        }
        page = 1;
        isRefresh = true;
        loadMode = 0;
        requestData();
    }

    /**
     * Parses the response into EvaluateCashRemainBean and reads the rows from
     * bean.getData().getData(). A non-empty list shows the content. A null bean, null data or
     * empty list sets hasMore to false and shows the empty state only when the adapter holds no
     * rows, so an empty later page keeps the rows already listed.
     */
    private void handleCashRemainData(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10926, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        EvaluateCashRemainBean bean = (EvaluateCashRemainBean) parseResponseData(info);
        if (bean != null && bean.getData() != null) {
            List<EvaluateCashRemainBean.CashRemainDetail> list = bean.getData().getData();
            if (list != null && list.size() > 0) {
                statusView.showContent();
                hasMore = true;
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // hasMore is decided by the size of this page, so it overrides the true set above.
                // A page of fewer than 10 rows stops loading. A full page allows another.
                if (list.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                hasMore = false;
                //第一次加载，没有数据
                if (adapter.getData().size() == 0) {
                    statusView.showEmpty();
                }
            }
        } else {
            hasMore = false;
            //第一次加载，返回结果为空
            if (adapter.getData().size() == 0) {
                statusView.showEmpty();
            }
        }
    }

    /**
     * Vertical list whose adapter inflates evaluate_adapter_cash_remain for each row. The adapter
     * must exist before the first response arrives, since every result callback reads
     * adapter.getData().
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10919, new Class[0], void.class).isSupported) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A change duration of 0 drops the cross-fade RecyclerView plays when an item changes; the
        // animator can be null, hence the check.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter = new EvaluateCashRemainAdapter(R.layout.evaluate_adapter_cash_remain);
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Routes the layout's pull-down to refresh() and its pull-up to loadMore(), with auto
     * load-more switched on.
     */
    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10921, new Class[0], void.class).isSupported) {
            return;
        }
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // 下拉刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10936,
                        new Class[]{TwinklingRefreshLayout.class}, void.class).isSupported) {
                    return;
                }
                refresh();
            }

            // 上拉加载更多
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10937,
                        new Class[]{TwinklingRefreshLayout.class}, void.class).isSupported) {
                    return;
                }
                loadMore();
            }
        });
    }

    /**
     * Stops the refresh or the load-more indicator, chosen by loadMode, as soon as the page
     * request starts; other request codes are ignored.
     */
    @Override
    public void onRequestStart(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10931,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (requestId == 278529) {
            switch (loadMode) {
                case 0://下拉刷新
                    refreshLayout.finishRefreshing();
                    break;
                case 1://加载更多
                    refreshLayout.finishLoadmore();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A failed page request: a load-more gives back the page it added, and with no rows listed the
     * empty state is shown rather than the error state. Example: a failed load of page 3 leaves
     * page at 2, so the next pull-up asks for page 3 again.
     */
    @Override
    public void onResponseError(RespInfo info, int requestId) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 10927,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        if (requestId == 278529) {
            if (loadMode == 1 && page > 1) {
                page--;
            }
            if (adapter.getData().size() == 0) {
                statusView.showEmpty();
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 10925,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        if (requestId == 278529) {
            handleCashRemainData(info);
        }
    }

    /**
     * Handled like a failure for the page request: a load-more gives back its page, and an empty
     * list shows the error state instead of the empty state.
     */
    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 10928,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        if (requestId == 278529) {
            if (loadMode == 1 && page > 1) {
                page--;
            }
            if (adapter.getData().size() == 0) {
                statusView.showError();
            }
        }
    }

    /**
     * A cancelled page request leaves page as it is and shows the error state only when no rows
     * are listed.
     */
    @Override
    public void onCancelled(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10929,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (requestId == 278529) {
            if (adapter.getData().size() == 0) {
                statusView.showError();
            }
        }
    }

    /**
     * Takes the same steps as onMergedSuccess: it rolls back a load-more page and shows the error
     * state when the list is empty.
     */
    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10930,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (requestId == 278529) {
            // This runs only when the network is unreachable and nothing was sent, so a
            // load-more gives its page back here too.
            if (loadMode == 1 && page > 1) {
                page--;
            }
            if (adapter.getData().size() == 0) {
                statusView.showError();
            }
        }
    }

    /**
     * Binds the four views by id; the setup methods and the result callbacks use these fields, so
     * this must run before initRequest.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10915, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar = findViewById(R.id.titleBar);
        statusView = findViewById(R.id.statusView);
        refreshLayout = findViewById(R.id.trl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Creates the presenter with this activity as its view; requestData calls
     * presenter.requestRemainCash, so this must also run before initRequest.
     */
    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10916, new Class[0], void.class).isSupported) {
            return;
        }
        presenter = new EvaluateCashRemainPresenterImpl(this);
    }

    /**
     * Sets up the screen in order and then loads page 1; the refresh listeners and the adapter are
     * in place before refresh() sends the first request, so its callbacks find them.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10917, new Class[0], void.class).isSupported) {
            return;
        }
        initTitleBar();
        initEmptyView();
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    /**
     * Colours the status bar white through StatusBarUtils.
     */
    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10914, new Class[0], void.class).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    /**
     * Builds the parameter map from the user token and the page number as a string (page 2 sends
     * "2"), then stores the id the presenter returns for the request sent under code 278529.
     */
    public void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10924, new Class[0], void.class).isSupported) {
            return;
        }
        if (isRequestCancelled(requestId)) {
            isRequestInProgress(requestId);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("page", String.valueOf(page));
        requestId = presenter.requestRemainCash(map, 278529);
    }

    /**
     * Passes each touch event to the NBS gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_cash_remain;
    }

    /**
     * This and the lifecycle overrides below it only wrap the super call in NBS begin and end
     * instrumentation calls; onStop reports once, before calling super.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports the key code to the NBS action instrumentation, then lets the base activity handle
     * the key.
     */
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
