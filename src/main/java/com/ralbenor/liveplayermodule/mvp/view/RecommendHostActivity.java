/*
 * Shows a paged, pull-to-refresh list of recommended hosts and lets the user follow or unfollow
 * each one. Requests go through the presenter with request codes, and the shared response
 * callbacks branch on those codes to tell the list request apart from the follow and unfollow
 * requests. The fields page, loadMode and hasMorePage carry state from loadData into
 * onResponseSuccess. currentHost carries the tapped row from onItemChildClick into the follow
 * responses. Follow changes are posted as bus events and handled again in onReceivedEvent to
 * update matching rows. initRequest uses the views and adapter set up in initData2 and the
 * presenter made in initListener, so those must have run first.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.adapter.RecommendHostAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.IRecommendHostContract;
import com.ralbenor.liveplayermodule.mvp.entity.RecommendHostBean;
import com.ralbenor.liveplayermodule.mvp.presenter.RecommendHostPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity acting as the contract's view and as the adapter's listener for both whole-row clicks
 * and child-view clicks.
 */
@PageInfo(id = 10067, name = "主播推荐列表")
@NBSInstrumented
public class RecommendHostActivity extends BaseMvpActivity<IRecommendHostContract.IRecommendHostPresenter>
        implements IRecommendHostContract.IRecommendHostView, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Static hook passed to every PatchProxy.proxy call below; when a call's result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecommendHostAdapter hostAdapter;
    /**
     * Rows shown by the adapter once initRequest passes this list to setNewData; list responses
     * clear or append to this list in place and then call notifyDataSetChanged, rather than giving
     * the adapter new data.
     */
    private List<RecommendHostBean.RecommendHost> hosts = new ArrayList<>();
    /**
     * Host whose follow button was tapped last; the follow and unfollow success handlers update
     * this object, not a row looked up by position.
     */
    private RecommendHostBean.RecommendHost currentHost;
    private TitleBar titleBar;
    /**
     * True only when the last list response had has_more_page equal to "1"; a false value stops
     * LOAD_MORE before any request and disables load-more.
     */
    private boolean hasMorePage;
    /**
     * "No more data" footer, attached only while the last page is shown.
     */
    private View footerView;
    /**
     * Next page to request: starts at 1, is reset to 1 by REFRESH and rises by one after each
     * non-empty page.
     */
    private int page = 1;
    /**
     * Mode of the list request in flight, read by the callbacks to choose between replacing and
     * appending rows and which spinner to stop.
     */
    private int loadMode = LOAD_DEFAULT;

    /**
     * Load modes for loadData: first or retry load with a loading view, append the next page, or
     * reload from page 1.
     */
    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_MORE = 2;
    private static final int REFRESH = 3;

    /**
     * 更新关注状态
     * @param hostId 主播id
     * @param isFollow 是否关注
     */
    private void updateFollowState(String hostId, boolean isFollow) {
        if (PatchProxy.proxy(new Object[]{hostId, new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22336,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Scans rows in order and updates only the first whose id matches; an empty id or a
        // missing adapter changes nothing.
        if (!TextUtils.isEmpty(hostId) && hostAdapter != null) {
            for (int i = 0; i < hostAdapter.getData().size(); i++) {
                RecommendHostBean.RecommendHost temp = (RecommendHostBean.RecommendHost) hostAdapter.getItem(i);
                if (hostId.equals(temp.getId())) {
                    // The flag is kept as the strings "1" and "0", the same values
                    // onItemChildClick tests when choosing follow or unfollow.
                    temp.setIs_followed(isFollow ? "1" : "0");
                    hostAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 加载数据
     * @param loadMode 加载模式
     */
    private void loadData(int loadMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(loadMode)}, this, changeQuickRedirect, false, 22325,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Returns before any UI change when initListener has not yet created the presenter.
        if (presenter == null) {
            return;
        }

        // LOAD_DEFAULT keeps the current page, so a retry after a failed first load asks again for
        // page 1 and not page 2.
        if (loadMode == LOAD_DEFAULT) {
            statusView.showLoading();
            this.loadMode = loadMode;
        } else if (loadMode == REFRESH) {
            page = 1;
            this.loadMode = loadMode;
        } else if (loadMode == LOAD_MORE) {
            // With no more pages the load-more spinner is stopped and no request is sent; loadMode
            // keeps its previous value.
            if (!hasMorePage) {
                refreshLayout.finishLoadmore();
                return;
            }
            this.loadMode = LOAD_MORE;
        }

        ParamsMap paramsMap = new ParamsMap();
        // Page goes as a string; e.g. after two non-empty pages the next LOAD_MORE sends "3".
        paramsMap.putParams("page", "" + page);
        // The token is added only for a logged-in user with a non-empty token; otherwise the
        // request is sent without it.
        if (isLogin()) {
            String token = getUserToken();
            if (!TextUtils.isEmpty(token)) {
                paramsMap.put("token", token);
            }
        }
        // Request code 229396 marks the list request in every callback below.
        presenter.requestRecommendHosts(paramsMap, 229396);
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22326, new Class[0], void.class).isSupported) {
            return;
        }
        // The holder wraps refreshLayout, so statusView must already be found; its retry button
        // restarts a full LOAD_DEFAULT load.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(this::retryLoad);
    }

    /**
     * 重试加载
     */
    private void retryLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22337, new Class[0], void.class).isSupported) {
            return;
        }
        loadData(LOAD_DEFAULT);
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22332,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The pull or load-more spinner is stopped when the list request starts, chosen by the
        // mode loadData set.
        if (requestCode == 229396) {
            if (loadMode == REFRESH) {
                refreshLayout.finishRefreshing();
            } else if (loadMode == LOAD_MORE) {
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 22328,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        // The error page appears only when no rows are shown; otherwise existing rows stay as they
        // are.
        if (requestCode == 229396) {
            if (BeanUtils.isEmpty(hosts)) {
                statusView.showError();
            }
        } else if (requestCode == 229386) {
            // Follow and unfollow failures only show a toast; the row's flag is left unchanged.
            showHttpErrorToast(respInfo, "关注失败");
        } else if (requestCode == 229387) {
            showHttpErrorToast(respInfo, "取消关注失败");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 22327,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        if (requestCode == 229396) {
            // A null parse result or missing data falls through to the else branch below.
            RecommendHostBean recommendHostBean = (RecommendHostBean) parseResponseData(respInfo);
            if (recommendHostBean != null && recommendHostBean.getData() != null) {
                // Only the exact string "1" means more pages; null or any other value means this
                // was the last page.
                hasMorePage = "1".equals(recommendHostBean.getData().getHas_more_page());
                statusView.showContent();

                // An empty page on LOAD_DEFAULT or REFRESH clears the rows and shows the empty
                // view; on LOAD_MORE nothing changes and page is not advanced.
                if (recommendHostBean.getData().getList() == null || recommendHostBean.getData().getList().size() == 0) {
                    if (loadMode == LOAD_DEFAULT || loadMode == REFRESH) {
                        hosts.clear();
                        statusView.showEmpty();
                    }
                } else {
                    // Fresh loads replace the rows and LOAD_MORE appends; e.g. 10 rows plus a
                    // 10-row page gives 20.
                    if (loadMode == LOAD_DEFAULT || loadMode == REFRESH) {
                        hosts.clear();
                    }
                    hosts.addAll(recommendHostBean.getData().getList());
                    // The footer is always removed first so it is never added twice; it is added
                    // back only on the last page.
                    if (!hasMorePage) {
                        hostAdapter.removeFooterView(footerView);
                        hostAdapter.addFooterView(footerView);
                    } else {
                        hostAdapter.removeFooterView(footerView);
                    }
                    hostAdapter.notifyDataSetChanged();
                    // Advanced only after a non-empty page, e.g. the first load of page 1 leaves
                    // page at 2 for the next LOAD_MORE.
                    page++;
                }
                // Pull-to-refresh follows this response alone, so even a LOAD_MORE that returns an
                // empty list turns it off.
                refreshLayout.setEnableRefresh(recommendHostBean.getData().getList() != null && recommendHostBean.getData().getList().size() != 0);
                refreshLayout.setEnableLoadmore(hasMorePage);
            } else {
                // Unparseable data shows the error page only when no rows are shown yet.
                if (hosts.size() == 0) {
                    statusView.showError();
                }
            }

        } else if (requestCode == 229386) {
            // Marks the tapped host followed and broadcasts its id with event code 139265, which
            // onReceivedEvent maps to a followed state, then sends the follow tracking events.
            if (currentHost != null) {
                currentHost.setIs_followed("1");
                hostAdapter.notifyDataSetChanged();
                postEvent(createEventWithExtra(instanceId, currentHost.getId(), 139265));
                // 关注主播
                ZLJDataTracker.getInstance().newDataProperty(this, "favour_streamer")
                        .putString("streamer_id", currentHost.getId())
                        .putString("streamer_name", currentHost.getNickname())
                        .putPageClass("page_id", getClass()).send();
                SensorDataTracker.getInstance().newSensorData("favour_streamer")
                        .withString("streamer_id", currentHost.getId())
                        .withString("streamer_name", currentHost.getNickname())
                        .withClassId("page_id", getClass())
                        .withString("click_type", "关注主播").track();
            }
        } else if (requestCode == 229387) {
            // Mirror of the follow case: sets the flag to "0" and posts code 139266 with the host
            // id.
            if (currentHost != null) {
                currentHost.setIs_followed("0");
                hostAdapter.notifyDataSetChanged();
                postEvent(createEventWithExtra(instanceId, currentHost.getId(), 139266));
                // 取消关注主播
                ZLJDataTracker.getInstance().newDataProperty(this, "cancel_favour_streamer")
                        .putString("streamer_id", currentHost.getId())
                        .putString("streamer_name", currentHost.getNickname())
                        .putPageClass("page_id", getClass())
                        .putString("event_type", "click").send();

                SensorDataTracker.getInstance().newSensorData("favour_streamer")
                        .withString("streamer_id", currentHost.getId())
                        .withString("streamer_name", currentHost.getNickname())
                        .withClassId("page_id", getClass())
                        .withString("click_type", "取消关注主播").track();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 22329,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        // A merged result is handled as a failure: the list gets the error page when empty, and
        // follow requests show the HTTP error.
        if (requestCode == 229396) {
            if (BeanUtils.isEmpty(hosts)) {
                statusView.showError();
            }
        } else if (requestCode == 229386 || requestCode == 229387) {
            showHttpError(respInfo);
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22330,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (requestCode == 229386) {
            isRequestInProgress(currentRequest);
        } else if (requestCode == 229387) {
            isRequestInProgress(currentRequest);
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22331,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // After the list request ends, an empty list still shows the error page, whatever the
        // outcome was.
        if (requestCode == 229396 && BeanUtils.isEmpty(hosts)) {
            statusView.showError();
        }
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22322, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar = (TitleBar) findView(R.id.titleBar);
        // Title text and back icon are set to white.
        titleBar.getTitleTextView().setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setBackRes(R.drawable.icno_back_white);

        statusView = (StatusView) findView(R.id.stateView);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl);
        recyclerView = (RecyclerView) findView(R.id.ry);

        // Vertical list with one row per host; both click listeners go to this activity.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        hostAdapter = new RecommendHostAdapter();
        recyclerView.setAdapter(hostAdapter);
        hostAdapter.setOnItemChildClickListener(this);
        hostAdapter.setOnItemClickListener(this);
        // Must follow the findView calls above, since the status holder wraps refreshLayout.
        initStatusView();

        // Inflated with the RecyclerView as parent for layout params but not attached;
        // onResponseSuccess adds it as a footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_recommen_host_no_more_data_footer, recyclerView, false);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22323, new Class[0], void.class).isSupported) {
            return;
        }
        // loadData returns silently until this presenter exists.
        presenter = new RecommendHostPresenterImpl(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_player_module_activity_recommendhost;
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22324, new Class[0], void.class).isSupported) {
            return;
        }
        // Starts the first page with the loading view; the rows list is then bound to the adapter.
        loadData(LOAD_DEFAULT);
        hostAdapter.setNewData(hosts);
        refreshLayout.setTargetView(recyclerView);
        // Load-more starts enabled and is later set from hasMorePage after each list response.
        refreshLayout.setEnableLoadmore(true);
        // A pull maps to REFRESH and reaching the end of the list maps to LOAD_MORE.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 22339,
                        new Class[]{TwinklingRefreshLayout.class}, void.class).isSupported) {
                    return;
                }
                super.onRefresh(refreshLayout);
                loadData(REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 22340,
                        new Class[]{TwinklingRefreshLayout.class}, void.class).isSupported) {
                    return;
                }
                super.onLoadMore(refreshLayout);
                loadData(LOAD_MORE);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 22333,
                new Class[]{BaseQuickAdapter.class, View.class, int.class}, void.class).isSupported) {
            return;
        }
        RecommendHostBean.RecommendHost host = (RecommendHostBean.RecommendHost) adapter.getItem(position);
        // Only the follow button inside a row is handled; taps on other child views are ignored.
        if (view.getId() == R.id.ll_follow) {
            // 检查是否登录
            if (!isLogin()) {
                LoginManager.getInstance().loginDialog(context);
                return;
            }

            if (host != null) {
                // Kept so the success handler knows which host to update.
                currentHost = host;
                if (presenter != null) {
                    // Exactly "0" sends a follow request with source "2"; any other value,
                    // including null, sends an unfollow.
                    if ("0".equals(host.getIs_followed())) {
                        presenter.subscribeHost(new ParamsMap().putParams("token", getUserToken()).
                                putParams("anchor_id", host.getId()).putParams("source", "2"), 229386);
                    } else {
                        presenter.unsubscribeHost(new ParamsMap().putParams("token", getUserToken()).
                                putParams("anchor_id", host.getId()), 229387);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 22334,
                new Class[]{BaseQuickAdapter.class, View.class, int.class}, void.class).isSupported) {
            return;
        }
        RecommendHostBean.RecommendHost recommendHost = (RecommendHostBean.RecommendHost) adapter.getItem(position);
        // Rows without an id do not open the host home page; otherwise the id and nickname go as
        // extras.
        if (recommendHost != null && !TextUtils.isEmpty(recommendHost.getId())) {
            Intent intent = new Intent(this, HostHomePageActivity.class);
            intent.putExtra("extra_anchor_id", recommendHost.getId());
            intent.putExtra("extra_anchor_name", recommendHost.getNickname());
            startActivityIfResolvable(intent);
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22335,
                new Class[]{RxBusEvent.class}, void.class).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // The extra is cast to String and used as the host id; 139265 marks that host followed and
        // 139266 marks it unfollowed, and other codes are ignored.
        switch (event.code) {
            case 139265:
                updateFollowState((String) event.extra, true);
                break;
            case 139266:
                updateFollowState((String) event.extra, false);
                break;
            default:
                break;
        }
    }

    /**
     * 是否需要启用rxBus
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onResume() {
        // Instrumentation begin and end calls bracket the resume on both return paths, including
        // the patched early return.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22320, new Class[0], void.class).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // Page-entry tracking is sent on every resume, not only the first.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_streamer_list_page")
                .putPageClass("page_id", getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withClassId("page_id", getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22321, new Class[0], void.class).isSupported) {
            return;
        }
        // Status bar color is set when the views are initialised.
        StatusBarUtils.setStatusBarColorCompat(this, R.color.state_color);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture instrumentation sees each touch event before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation calls bracket the base onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The key code is reported to instrumentation, then the base handling decides the result.
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }


    @Override
    public void onRestart() {
        // Restart and start are bracketed by begin and end instrumentation calls, while stop is
        // reported before the base call.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
