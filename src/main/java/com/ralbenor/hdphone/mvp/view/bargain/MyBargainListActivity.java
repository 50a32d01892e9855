/*
 * Shows a paged list of the user's bargain entries in a RecyclerView inside a pull-to-refresh
 * layout that also loads more automatically, with a StatusView covering loading, empty and error
 * states. requestData is the single entry for initial or retry loads (1), load-more (2) and
 * refresh (3). It records loadType and pageIndex, which the presenter callbacks read to decide
 * whether to replace or append results and which spinner to stop. A shared countdown helper drives
 * per-item timers and reports positions whose timers ended, and taps on rows or buttons open the
 * order or bargain detail screens.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeListBean;
import com.ralbenor.hdphone.mvp.model.bargain.BargainListCountDownHelper;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainPresenterImpl;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.MyBargainListAdapter;
import com.ralbenor.hdphone.mvp.view.order.NewOrderDetailActivity;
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
 * Describe:我的免费砍列表页
 */
@NBSInstrumented
public class MyBargainListActivity extends BaseMvpActivity<BargainContrast.BargainPresenter>
        implements BargainContrast.BargainView, TitleBar.OnTitleClickListener,
        BaseQuickAdapter.OnItemClickListener, BargainListCountDownHelper.OnItemCountdownEndListener, MyBargainListAdapter.ICallback {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private StatusView statusView;
    /**
     * Backing list given to the adapter in initData2; the callbacks change this same list and then
     * notify the adapter.
     */
    private List<BargainHomeListBean.DataBean> bargainList;
    /**
     * Page sent with the next request. The response callbacks lower it, and requestData brings it
     * back to at least 1 before sending.
     */
    private int pageIndex = 1;
    /**
     * Turns false once a response brings no items, after which load-more closes its spinner
     * without sending a request.
     */
    private boolean hasData;
    /**
     * Kind of the request in flight: 1 initial or retry, 2 load-more, 3 pull-to-refresh. 0 is
     * handled like 1 but is never set here.
     */
    private int loadType = 1;
    private MyBargainListAdapter adapter;
    /**
     * Shared with the adapter for item timers; it reports ended timers through onJoinStatusUpdate
     * and is cancelled in onDestroy.
     */
    private BargainListCountDownHelper countDownHelper = new BargainListCountDownHelper();

    private void findViews() {
        titleBar = findView(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);

        recyclerView = findView(R.id.rv_data);

        refreshLayout = findView(R.id.trl_refresh);
        statusView = findView(R.id.sv_status);
        // Needs refreshLayout already looked up, because the status holder wraps it.
        initStatusView();

        // Load-more fires on reaching the list end without a pull; both gestures go through
        // requestData.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestData(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                requestData(2);
            }
        });
    }

    private void finishRefresh() {
        // Stops the spinner that belongs to the current loadType. Initial and retry loads show
        // progress in the StatusView instead, so there is nothing to finish for them.
        switch (loadType) {
            case 1:
            case 0:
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
     * With no presenter it shows the empty view and sends nothing.
     */
    private void requestData(int loadType) {
        if (null == presenter) {
            statusView.showEmpty();
            return;
        }
        switch (loadType) {
            case 2:
                if (!hasData) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                this.loadType = 2;
                // Taking the max with 1 keeps the next page at 2 or more even after the callbacks
                // lowered pageIndex: 0 becomes 2, and -1 also becomes 2.
                pageIndex = Math.max(pageIndex, 1) + 1;
                break;
            case 3:
                pageIndex = 1;
                this.loadType = 3;
                break;
            case 1:
                pageIndex = 1;
                this.loadType = 1;
                statusView.showLoading();
                break;
            default:
                break;
        }
        // Catches a negative page left by those decrements when an unknown loadType skips the
        // switch cases.
        if (pageIndex < 0) {
            pageIndex = 1;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("page", String.valueOf(pageIndex));
        requestMap.put("token", getUserToken());
        // Each response callback acts only when it sees this same request code.
        presenter.getMyBargainList(requestMap, 225283);
    }

    @Override
    public void initListener() {
        presenter = new BargainPresenterImpl(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {
        if (requestCode == 225283) {
            // Rolls back the pre-request increment so the next load-more asks for the same page. A
            // refresh or initial load also decrements, from 1 to 0, and load-more steps from there
            // to page 2.
            pageIndex--;
            // Only an empty list switches to the error view, so rows already loaded stay visible.
            if (BeanUtils.isEmpty(bargainList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onBargainAction(int position, View view, BargainHomeListBean.DataBean dataBean, int btnType) {
        Bundle bundle = null;
        switch (btnType) {
            case 1: {
                if (!TextUtils.isEmpty(dataBean.getOrder_no())) {
                    bundle = new Bundle();
                    bundle.putString("order_no", dataBean.getOrder_no());
                    startActivitySafely(NewOrderDetailActivity.class, bundle);
                }
            }
            break;
            case 2: {
                // 跳转至免费砍详情页
                bundle = new Bundle();
                bundle.putString("bargain_id", dataBean.getBargain_id());
                bundle.putString("join_id", dataBean.getJoin_id());
                startActivitySafely(BargainDetailActivity.class, bundle);
            }
            break;
        }
    }

    @Override
    public void initData2() {
        // The adapter reports button taps back to this activity and shares the countdown helper,
        // whose end-of-timer callback also returns here.
        bargainList = new ArrayList<>();
        adapter = new MyBargainListAdapter(R.layout.adapter_my_bargain__list_item, bargainList);
        adapter.setCallback(this);
        adapter.setCountDownHelper(countDownHelper);
        countDownHelper.setCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The list and adapter exist before the first request, because the success callback writes
     * into bargainList; the presenter is bound by now.
     */
    @Override
    public void initRequest() {
        requestData(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bargain_list;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBar(this);
        findViews();
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // Same handling as onMergedSuccess: lowers pageIndex and shows the error view only when
        // nothing has loaded.
        if (requestCode == 225283) {
            pageIndex--;
            if (BeanUtils.isEmpty(bargainList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestCode) {
        // A failed response shows the empty view, not the error view, and again only when the list
        // holds nothing.
        if (requestCode == 225283) {
            pageIndex--;
            if (BeanUtils.isEmpty(bargainList)) {
                statusView.showEmpty();
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestCode) {
        if (requestCode == 225283) {
            BargainHomeListBean data = parseResponseData(info);
            // A null body or an empty page counts as no data. hasData turns false so later
            // load-mores stop, and the empty view appears only if nothing was loaded earlier.
            if (null != data && !BeanUtils.isEmpty(data.getData())) {
                statusView.showContent();
                hasData = true;
                switch (loadType) {
                    case 1:
                    // Initial, retry and refresh loads replace the list; load-more (2) appends to
                    // it.
                    case 0:
                        bargainList.clear();
                        break;
                    case 2:
                        // 同步已有数据的服务器时间
                        long serverTime = data.getData().get(0).getServer_time();
                        for (BargainHomeListBean.DataBean dataBean : bargainList) {
                            dataBean.setServer_time(serverTime);
                        }
                        break;
                    case 3:
                        bargainList.clear();
                        break;
                    default:
                        break;
                }
                bargainList.addAll(data.getData());
                // The helper gets the raw response, not the parsed page, and is restarted on every
                // non-empty page.
                countDownHelper.startCountDown(info);
                adapter.notifyDataSetChanged();
            } else {
                if (BeanUtils.isEmpty(bargainList)) {
                    statusView.showEmpty();
                }
                hasData = false;
            }
        }
    }

    @Override
    public void onJoinStatusUpdate(List<Integer> updateList) {
        // A null or empty list returns before any event is posted.
        if (BeanUtils.isEmpty(updateList)) return;
        List<String> bargainIdList = new ArrayList<>();
        for (Integer updatePosition : updateList) {
            if (BeanUtils.containIndex(bargainList, updatePosition)) {
                BargainHomeListBean.DataBean item = bargainList.get(updatePosition);
                String joinStatus = item.getJoin_status();
                if (!bargainIdList.contains(item.getBargain_id())) {
                    bargainIdList.add(item.getBargain_id());
                }
                if (TextUtils.equals(joinStatus, "0") || TextUtils.equals(joinStatus, "4")) {
                    item.setJoin_status("2");
                    // 通知刷新指定的数据
                    adapter.notifyItemChanged(updatePosition);
                }

            }
        }
        postEvent(createEvent(bargainIdList, 102659));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The only place this activity stops the shared countdown helper.
        countDownHelper.cancel();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onRequestStart(int requestCode) {
        // Closes the pull or load-more spinner as soon as a request starts, not when it ends.
        finishRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 跳转至免费砍详情页
        if (BeanUtils.containIndex(bargainList, position)) {
            Bundle bundle = new Bundle();
            bundle.putString("bargain_id", bargainList.get(position).getBargain_id());
            bundle.putString("join_id", bargainList.get(position).getJoin_id());
            startActivitySafely(BargainDetailActivity.class, bundle);
        }
    }

    private void initStatusView() {
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.bg_empty_faq_comment);
        holder.setEmptyTextResource(R.string.my_bargain_empty_hint);
        // Retry reloads from page 1 and shows the loading view, through requestData(1).
        holder.setRetryBtnListener(this::retryLoad);
    }

    /**
     * 重新加载数据
     */
    private void retryLoad() {
        requestData(1);
    }

	@Override
	public void onCreate(Bundle bundle) {
		// Wraps creation with tracing calls from the instrumentation library: tracing starts
		// before super.onCreate, and the end mark follows it.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(bundle);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Restart, resume and start follow the same begin and end pattern around the super call, and
	 * onStop reports the stop before calling super.
	 */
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
