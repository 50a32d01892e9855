/*
 * Runs the home screen of one partner's snap-up activities: a pull-to-refresh list with a partner
 * header, per-item countdowns, upvotes, reminders, a buy flow and inline video. Requests go
 * through the presenter, each tagged with a numeric id. The base class sends results back to
 * onResponseSuccess, onResponseError, onMergedSuccess, onRequestStart and onRequestEnd, which
 * route on that id. activityList is shared by the adapter, the countdown helper and every handler.
 * The header view puts adapter positions one above list indices, so most handlers convert with
 * plus or minus one. RxBus events keep upvote, comment and status changes in step with other
 * pages, and instanceId is used to tell this page's own events apart.
 */
package com.ralbenor.hdphone.mvp.view.treasure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.mvp.contract.treasure.TreasureContrast;
import com.ralbenor.hdphone.mvp.entity.treasure.CancelSnapUpBean;
import com.ralbenor.hdphone.mvp.entity.treasure.CommentInfoParams;
import com.ralbenor.hdphone.mvp.entity.treasure.ServerTimeBean;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpStatusParams;
import com.ralbenor.hdphone.mvp.entity.treasure.UnpackSnapUpListBean;
import com.ralbenor.hdphone.mvp.model.treasure.ListCountDownHelper;
import com.ralbenor.hdphone.mvp.presenter.treasure.TreasurePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.AnimationHelper;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.product.dialog.PanicBuyingDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillRemindDialog;
import com.ralbenor.hdphone.mvp.view.treasure.adapter.UnpackSnapUpListAdapter;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DialogUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开箱抢首页
 */
@NBSInstrumented
public class UnpackSnapUpHomeActivity extends BaseMvpActivity<TreasureContrast.TreasurePresenter> implements TreasureContrast.TreasureView,
        TitleBar.OnTitleClickListener, BaseQuickAdapter.OnItemClickListener, UnpackSnapUpListAdapter.ICallback,
        ListCountDownHelper.OnItemCountdownEndListener {
    /**
     * Load modes record why the current list request was made. The response handlers use the mode
     * to decide whether to clear the list, append to it, or roll back pageNum.
     */
    private static final int LOAD_MODE_INITIAL = 1;
    private static final int LOAD_MODE_LOAD_MORE = 2;
    private static final int LOAD_MODE_REFRESH = 3;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private StatusView statusView;
    /**
     * Page requested last; reset to 1 on initial load and refresh, bumped on load-more, and
     * decremented again when a load-more fails or returns nothing.
     */
    private int pageNum = 1;
    /**
     * Mode of the last list request, read later by finishRefreshOrLoad and the response handlers,
     * which have no other way to know which gesture started the request.
     */
    private int loadMode = LOAD_MODE_INITIAL;
    private List<UnpackSnapUpListBean.DataBean.ActivityListBean> activityList;
    /**
     * Adapter position (header included) of the item whose upvote request is in flight;
     * toggleUpvoteResult subtracts 1 to index activityList.
     */
    private int upvotePosition = -1;
    private TextView upvoteView;
    /**
     * Adapter position of the item chosen for buying; the buy, cancel-authorization and "-7"
     * failure paths all index activityList with selectedPosition - 1.
     */
    private int selectedPosition = -1;
    private UnpackSnapUpListAdapter listAdapter;
    /**
     * True while the title bar is in its transparent style; showNormalTitle and
     * showTransparentTitle check it so scroll callbacks only restyle when the state actually
     * flips.
     */
    private boolean titleBarCollapsed = false;
    private View headerView;
    private ImageView backgroundView;
    private TextView partnerNameView;
    private RoundImageView avatarView;
    private TextView partnerExplainView;
    private String partnerId;
    private String partnerName;
    private PanicBuyingDialog panicBuyingDialog;
    /**
     * Result of enabling the transparent status bar; setupTitleBar sizes the status-bar
     * placeholder only when it is true.
     */
    private boolean hasStatusBar;
    private View statusBarView;
    /**
     * headerHeight is the header's measured height, and titleBarShowHeight is two thirds of it.
     * The scroll listener compares the first item's top offset against titleBarShowHeight to
     * switch title styles.
     */
    private int headerHeight;
    private int titleBarShowHeight;
    /**
     * View at adapter position 0, the header, cached on the first scroll so its top offset can be
     * read on later scrolls.
     */
    private View firstItemView;
    private View titleContainer;
    /**
     * Countdown helper obtained with getInstance; this activity registers itself as its end
     * listener and calls release on it in onDestroy.
     */
    private ListCountDownHelper countDownHelper = ListCountDownHelper.getInstance();

    /**
     * Ends the pull-down or load-more animation that started the list request; an initial load has
     * no gesture to end, so it falls to default.
     */
    private void finishRefreshOrLoad() {
        switch (loadMode) {
            case LOAD_MODE_LOAD_MORE:
                refreshLayout.finishLoadmore();
                break;
            case LOAD_MODE_REFRESH:
                refreshLayout.finishRefreshing();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the partner id sent by the caller; it stays null without an intent or extra and is
     * passed as-is to every list request.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            partnerId = getIntent().getStringExtra("extra_partner_id");
        }
    }

    /**
     * Wires refresh and load-more to requestList, hides the floating title while the user pulls
     * down, releases inline video when its row scrolls away, and switches title styles by scroll
     * offset.
     */
    private void setupRefreshAndScrollListeners() {
        // With auto load-more on, reaching the list bottom fires onLoadMore, which requests
        // pageNum + 1.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestList(LOAD_MODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestList(LOAD_MODE_LOAD_MORE);
            }

            @Override
            public void onFinishRefresh() {
                titleContainer.setVisibility(View.VISIBLE);
            }

            // Once the pull passes 10% of the refresh distance the title container is hidden so it
            // doesn't cover the refresh header; onFinishRefresh, onRefreshCanceled and a release
            // below full distance show it again.
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                if (fraction > 0.1)
                    titleContainer.setVisibility(View.GONE);
            }

            @Override
            public void onRefreshCanceled() {
                titleContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                if (fraction < 1.0f)
                    titleContainer.setVisibility(View.VISIBLE);
            }
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Only detach is handled: a recycled row must not keep the shared player running.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a video player return null here and are skipped. Only a player
                // whose sources contain the media manager's current source is treated as the one
                // playing.
                JZVideoPlayer videoPlayer = view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    //视频detached的时候，释放资源
                    if (videoPlayer.dataSourceObjects != null &&
                            JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                        if (currentJzvd != null) {
                            // 全屏播放时不释放
                            if (currentJzvd.currentScreen != 2) {
                                JZVideoPlayer.releaseAllVideos();
                            }
                        }
                    }
                }
            }
        });
        // Chooses the title style from scroll state. At the very top the title is always
        // transparent. Scrolling up (dy > 0) switches to the white title once the header's top has
        // moved at least titleBarShowHeight. Scrolling down switches back within that distance.
        // For example, with a 600 px header the threshold is 400 px, so a header top of -450 gives
        // the white title.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Cached once, because findViewByPosition returns null after the header scrolls
                // off screen; the cached view still gives a growing negative top.
                if (firstItemView == null) {
                    firstItemView = layoutManager.findViewByPosition(0);
                }
                if (!recyclerView.canScrollVertically(-1)) { //表示已经到达头部
                    Logger2.log(className, "滑到顶部了");
                    showTransparentTitle();
                } else if (dy > 0) {
                    Logger2.log(className, "向上滑 " + dy + " top = " + firstItemView.getTop()
                            + ",mTitleBarShowHeight = " + titleBarShowHeight);
                    if (Math.abs(firstItemView.getTop()) >= titleBarShowHeight)
                        showNormalTitle();
                } else if (dy < 0) {
                    Logger2.log(className, "向下滑 " + dy + " top = " + firstItemView.getTop());
                    if (Math.abs(firstItemView.getTop()) <= titleBarShowHeight)
                        showTransparentTitle();
                }
            }
        });
    }

    /**
     * Binds the empty, error and loading states to refreshLayout; the retry button restarts from
     * page 1 in initial mode, which shows the loading state again.
     */
    private void initEmptyStatus() {
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.second_kill_empty_hint);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                requestList(LOAD_MODE_INITIAL);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unpack_snap_up_home;
    }

    /**
     * Builds the views in a fixed order: the status bar flag is set first because setupTitleBar
     * reads it, and the header is measured before listeners are set so the scroll threshold exists
     * before any scroll.
     */
    @Override
    public void initView2() {
        initStatusBar();
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        statusBarView = findViewById(R.id.status_bar);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.trl_refresh);
        statusView = (StatusView) findViewById(R.id.status_view);
        titleContainer = findViewById(R.id.ll_title_container);

        // Inflated without a parent, so it is only attached when initData2 adds it as the adapter
        // header.
        headerView = getLayoutInflater().inflate(R.layout.layout_snap_up_header, null, false);
        avatarView = headerView.findViewById(R.id.iv_avatar);
        partnerNameView = headerView.findViewById(R.id.tv_partner_name);
        partnerExplainView = headerView.findViewById(R.id.tv_partner_explain);
        backgroundView = headerView.findViewById(R.id.iv_background);
        // Measuring with 0 specs (unspecified) gives the header's natural height before it is laid
        // out, which is all the scroll threshold needs.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        Logger2.log(className, "mHeaderHeight = " + headerHeight);
        titleBarShowHeight = headerHeight * 2 / 3;

        setupTitleBar();
        setupRefreshAndScrollListeners();
        initEmptyStatus();
    }

    /**
     * Keeps the transparent-status-bar result for setupTitleBar, which uses it to decide whether
     * the placeholder view is shown.
     */
    private void initStatusBar() {
        hasStatusBar = StatusBarUtils.enableTransparentStatusBar(this);
        StatusBarUtils.setTranslucent(this);
    }

    /**
     * The presenter is created here rather than in initView2. requestList and the event handlers
     * check it for null, and requestList shows the empty state when it is missing.
     */
    @Override
    public void initListener() {
        presenter = new TreasurePresenterImpl(this);
    }

    /**
     * Needs initView2 to have run, because it attaches headerView and uses recyclerView. The
     * adapter and the countdown helper both hold the same activityList instance, so later clear
     * and addAll calls change what they show.
     */
    @Override
    public void initData2() {
        readIntentExtras();
        activityList = new ArrayList<>();
        listAdapter = new UnpackSnapUpListAdapter(R.layout.adapter_unpack_snap_up_list, activityList);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setCallback(this);
        listAdapter.addHeaderView(headerView);
        countDownHelper.setOnItemCountdownEndListener(this);
        // One header row tells the countdown helper that adapter positions sit one above list
        // indices.
        countDownHelper.setHeaderCount(1);
        listAdapter.setCountDownHelper(countDownHelper);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * First page load; shows the loading state and requests page 1.
     */
    @Override
    public void initRequest() {
        requestList(LOAD_MODE_INITIAL);
    }

    /**
     * 刷新、加载更多列表
     *
     * @param loadType 加载方式
     */
    private void requestList(int loadType) {
        // Without a presenter, nothing can be fetched, so the empty state is shown and loadMode
        // and pageNum are left untouched.
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        switch (loadType) {
            default:
                break;
            case LOAD_MODE_INITIAL:
                loadMode = LOAD_MODE_INITIAL;
                statusView.showLoading();
                pageNum = 1;
                break;
            // pageNum is incremented before the request; a failed or empty response decrements it,
            // so a page 3 to 4 attempt that fails leaves pageNum at 3 for the next try.
            case LOAD_MODE_LOAD_MORE:
                loadMode = LOAD_MODE_LOAD_MORE;
                pageNum++;
                break;
            case LOAD_MODE_REFRESH:
                loadMode = LOAD_MODE_REFRESH;
                pageNum = 1;
                break;
        }
        // Logged-out users send a null user id, so per-user fields such as is_upvote come from
        // whatever the server returns for no user.
        String userId = null;
        if (isLogin()) {
            userId = getUserId2();
        }
        // Id 0x27001 routes the response to renderListResponse on success and to the 0x27001
        // branches of the error handlers.
        presenter.loadActivityList(partnerId, userId, String.valueOf(pageNum), 0x27001);
    }

    /**
     * itemPosition is an adapter position; the list entry is itemPosition - 1. Logged-out users
     * get the login dialog and no request is sent.
     */
    private void showPanicBuyingDialog(int itemPosition) {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        // Stored because the buy result arrives later in onResponseSuccess or onResponseError,
        // which have no other link to the item.
        this.selectedPosition = itemPosition;
        panicBuyingDialog = new PanicBuyingDialog(this);
        panicBuyingDialog.setClickListener(new PanicBuyingDialog.OnClickListener() {
            @Override
            public void cancel() {
                isRequestInProgress(currentRequest);
            }
        });
        panicBuyingDialog.show();
        Map<String, String> map = new HashMap<>();
        // Builds the buy request from the chosen item's activity and product ids plus the user
        // token; the returned request is kept in currentRequest.
        map.put("activity_id", activityList.get(itemPosition - 1).getActivity_id());
        map.put("product_id", activityList.get(itemPosition - 1).getProduct_id());
        map.put("token", getUserToken());
        currentRequest = presenter.fetchQgBox(map, 0x27007);
    }

    @Override
    public void onNeedCorrectionTime() {
        // 到时间重新校准服务器时间
        Logger2.log(className, "onNeedCorrectionTime = 够钟更新服务器时间了");
        // The time check is skipped while the list is empty, because syncServerTime reads the
        // first item's server time.
        if (presenter != null && !BeanUtils.isEmpty(activityList))
            presenter.getServerTime(0x27008);
    }

    /**
     * The position is used directly as a list index and is bounds-checked first; the detail page
     * gets the item's activity id and partner name.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.log(className, "onItemClick position = " + position);
        if (BeanUtils.containIndex(activityList, position)) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_activity_id", activityList.get(position).getActivity_id());
            bundle.putString("extra_title", activityList.get(position).getPartner_name());
            startActivitySafely(UnpackSnapUpDetailActivity.class, bundle);
        }
    }

    @Override
    public void onRequestStart(int id) {
        // Only the list request ends the refresh or load-more animation here, when that request
        // starts.
        if (id == 0x27001) {
            finishRefreshOrLoad();
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume Back first, for example to leave its own full-screen mode,
        // before the activity handles it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Clears saved video progress and releases the countdown helper before the base class
        // tears down.
        JZVideoPlayer.clearSavedProgress(this, null);
        countDownHelper.release();
        super.onDestroy();
    }

    /**
     * When the buy request is cancelled, its progress dialog is closed.
     */
    @Override
    public void onCancelled(int id) {
        if (id == 0x27007) {
            DialogUtil.dismissDialog(panicBuyingDialog);
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any inline video when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onRequestEnd(int id) {
        // For the list request, the error page appears only when nothing is shown yet; if rows
        // exist they stay, and a toast reports the network problem instead.
        if (id == 0x27001) {
            if (BeanUtils.isEmpty(activityList))
                statusView.showError();
            else
                showToastById(R.string.network_unreachable);
        } else if (id == 0x27007) {
            showToastById(R.string.network_unreachable);
            DialogUtil.dismissDialog(panicBuyingDialog);
        }
    }

    /**
     * Handles responses the server marks as failed. A failed list load shows the error page when
     * the list is empty and rolls back a load-more page. Upvote, reminder and buy failures show
     * the server's error; the buy failure also closes its dialog.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int id) {
        switch (id) {
            case 0x27001:
                if (BeanUtils.isEmpty(activityList))
                    statusView.showError();
                if (loadMode == LOAD_MODE_LOAD_MORE)
                    pageNum--;
                break;
            case 0x27002:
            case 0x27003:
                showHttpError(respInfo);
                break;
            case 0x27007:
                DialogUtil.dismissDialog(panicBuyingDialog);
                showHttpError(respInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Success dispatcher keyed by request id; each case maps to the request that produced it.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int id) {
        switch (id) {
            case 0x27001:
                renderListResponse(respInfo);
                break;
            case 0x27002:
                // 点赞成功
                toggleUpvoteResult();
                break;
            case 0x27003:
                showToast("设置提醒成功");
                break;
            case 0x27008:
                // 够钟请求服务器时间成功
                syncServerTime(respInfo);
                break;
            // After a successful buy, the selected item's product id is sent as a one-entry JSON
            // array with quantity 1 to the order confirmation page. The item is then marked "0"
            // locally.
            case 0x27007:
                DialogUtil.dismissDialog(panicBuyingDialog);
                JSONArray array = new JSONArray();
                Map<String, String> productMap = new HashMap<>();
                productMap.put("productId", activityList.get(selectedPosition - 1).getProduct_id());
                productMap.put("num", "1");
                productMap.put("serverIds", "3");
                array.put(new JSONObject(productMap));
                Bundle bundle = new Bundle();
                // The array is turned into a string by the instrumented helper and passed with the
                // other order extras; invoker carries instanceId so results can be matched to this
                // page.
                bundle.putString("extra_phone_str", NBSJSONArrayInstrumentation.toString(array));
                bundle.putString("fromWhere", "1");
                bundle.putString("from_type", "2");
                bundle.putString("activity_type", "2");
                bundle.putString("activity_id", activityList.get(selectedPosition - 1).getActivity_id());
                bundle.putString("invoker", instanceId);
                startActivitySafely(SureCommodityOrderActivity.class, bundle);
                // selectedPosition - 1 is the list index; updateActivityStatus adds 1 back for the
                // adapter.
                updateActivityStatus("0", selectedPosition - 1);
                break;
            // Reached from the 73729 event path, which calls cancelAuth only when this page
            // started the buy.
            case 0x27009:
                // 释放授权 成功
                CancelSnapUpBean cancelSnapUpBean = (CancelSnapUpBean) parseResponseData(respInfo);
                if (cancelSnapUpBean != null && cancelSnapUpBean.getData() != null) {
                    // 更新
                    if (BeanUtils.containIndex(activityList, selectedPosition - 1)) {
                        UnpackSnapUpListBean.DataBean.ActivityListBean activityListBean = activityList.get(selectedPosition - 1);
                        activityListBean.setActivity_status(cancelSnapUpBean.getData().getActivity_status());
                        // 通知其他页面抢购状态变化
                        SnapUpStatusParams params = new SnapUpStatusParams();
                        params.setActivityStatus(cancelSnapUpBean.getData().getActivity_status());
                        params.setInvoker(instanceId);
                        params.setActivityId(activityList.get(selectedPosition - 1).getActivity_id());
                        // selectedPosition is already an adapter position, so no +1 is added here,
                        // unlike the list-index call sites.
                        listAdapter.notifyItemChanged(selectedPosition);
                        // Event 81923 carries the new status with this page's instanceId, so this
                        // page's own 81923 handler skips it.
                        postEvent(createEvent(params, 81923));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compares the local countdown clock with a freshly fetched server time and resyncs only when
     * they drift apart. Nothing is done when the list is empty.
     */
    private void syncServerTime(RespInfo respInfo) {
        if (!BeanUtils.isEmpty(activityList)) {
            ServerTimeBean serverTimeBean = (ServerTimeBean) parseResponseData(respInfo);
            if (serverTimeBean != null && serverTimeBean.getData() != null) {
                // nowTime comes from the helper based on the first item's server time in
                // milliseconds; updateTime comes from calcServerTime on the new server time,
                // divided by 1000.
                long nowTime = countDownHelper.getRemainingTime(activityList.get(0).getServer_time() * 1000L, TimeUnit.SECONDS);
                long updateTime = countDownHelper.calcServerTime(respInfo, serverTimeBean.getData().getServer_time()
                        * 1000L) / 1000L;
                // A positive interval means the server is ahead of the local clock. For example,
                // nowTime 1000 and updateTime 1600 give 600, which is above 500, so the helper
                // resyncs. A negative result always resyncs.
                long interval = updateTime - nowTime;
                Logger2.log(className, "now = " + nowTime + " updateTime = " + updateTime + " 相差 = " +
                        +interval);
                // 与本地计时相差过大时重新校准
                if (interval > 500L || interval < 0L) {
                    // Resets the helper's base time and resyncs it, then redraws every row so all
                    // countdowns use the new clock.
                    countDownHelper.setServerTime(serverTimeBean.getData().getServer_time());
                    countDownHelper.syncTime(respInfo);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 取消点赞/点赞成功
     */
    private void toggleUpvoteResult() {
        // Flips the stored upvote state and count for the item that was tapped. Upvoting plays the
        // +1 animation, and un-upvoting doesn't.
        if (BeanUtils.containIndex(activityList, upvotePosition - 1)) {
            UnpackSnapUpListBean.DataBean.ActivityListBean activityListBean = activityList.get(upvotePosition - 1);
            // "1" means upvoted. For example, is_upvote "1" with count 10 becomes "0" with 9, and
            // the reverse turns 9 into 10.
            if (TextUtils.equals("1", activityListBean.getIs_upvote())) {
                activityListBean.setIs_upvote("0");
                activityListBean.setUpvote_count(activityListBean.getUpvote_count() - 1);
            } else {
                activityListBean.setIs_upvote("1");
                activityListBean.setUpvote_count(activityListBean.getUpvote_count() + 1);
                // 如果点赞播放+1动画
                if (upvoteView != null)
                    AnimationHelper.playAddUsefulAnimation(this);
            }
            // 通知其他页面点赞状态变化
            postEvent(createEventWithExtra(activityListBean.getActivity_id(),
                    Boolean.valueOf(TextUtils.equals("1", activityListBean.getIs_upvote())), 81921));
            // upvotePosition is an adapter position, so it is passed to the adapter unchanged.
            listAdapter.notifyItemChanged(upvotePosition);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int id) {
        switch (id) {
            // Same recovery as the merged-failure path: the error page appears only when the list
            // is empty, and a failed load-more page is rolled back.
            case 0x27001:
                if (BeanUtils.isEmpty(activityList))
                    statusView.showError();
                if (loadMode == LOAD_MODE_LOAD_MORE)
                    pageNum--;
                break;
            case 0x27002:
                showResponseErrorToast(respInfo, "点赞失败");
                break;
            case 0x27003:
                showResponseErrorToast(respInfo, "设置失败");
                break;
            // A failed buy keeps the dialog open and switches it to its failure view, not
            // dismissing it.
            case 0x27007:
                // 開搶失敗
                if (panicBuyingDialog != null)
                    panicBuyingDialog.showFailure();
                // A response code of "-7" also moves the item to status "0" and tells other pages
                // about it through event 81924, tagged with this page's instanceId.
                if (TextUtils.equals("-7", parseResponseData(respInfo).getCode())) {
                    // 更新
                    updateActivityStatus("0", selectedPosition - 1);
                    // The activity id goes in data and instanceId in extra; the 81924 handler
                    // reads only data.
                    postEvent(createEventWithExtra(activityList.get(selectedPosition - 1).getActivity_id(), instanceId, 81924));
                }
                break;
            default:
                break;
        }
    }

    /**
     * position is a list index; the adapter is notified at position + 1 for the header. Nothing
     * happens if the index is out of range or the status is already equal, so repeated calls do
     * not redraw.
     */
    private void updateActivityStatus(String activityStatus, int position) {
        if (BeanUtils.containIndex(activityList, position)) {
            UnpackSnapUpListBean.DataBean.ActivityListBean activityListBean = activityList.get(position);
            if (!TextUtils.equals(activityListBean.getActivity_status(), activityStatus)) {
                activityListBean.setActivity_status(activityStatus);
                listAdapter.notifyItemChanged(position + 1);
            }
        }
    }

    /**
     * Fills the header from partner_info and then merges activity_list according to loadMode. An
     * empty or missing list shows the empty state only when nothing is displayed, and it undoes a
     * load-more page bump.
     */
    private void renderListResponse(RespInfo respInfo) {
        UnpackSnapUpListBean bean = (UnpackSnapUpListBean) parseResponseData(respInfo);
        if (bean != null && bean.getData() != null && bean.getData().getPartner_info() != null) {
            // partnerName is stored as well, because showNormalTitle uses it as the white title's
            // text.
            partnerNameView.setText(partnerName = bean.getData().getPartner_info().getName());
            partnerExplainView.setText(bean.getData().getPartner_info().getBrief());
            ImageLoaderV4.getInstance().displayImage(this, bean.getData().getPartner_info().getAvatar(),
                    avatarView, R.drawable.bg_default_header);
            // The background bitmap is scaled to full screen width with its aspect ratio kept.
            ImageLoaderV4.getInstance().downBitmapFromCache(this, bean.getData().getPartner_info().getBackground(),
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<
                                ? super Bitmap> transition) {
                            Logger2.log("GlideMgr", "displayImageFitX resource = " + resource);
                            backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                            float bmpWidth = resource.getWidth();
                            float bmpHeight = resource.getHeight();
                            Logger2.log("GlideMgr", "bmpWidth = " + bmpWidth + ",bmpHeight = " + bmpHeight + " ,fitX ="
                                    + com.blankj.utilcode.util.ScreenUtils.getScreenWidth());
                            // Worked example: screen width 1080 and bitmap 540x300 give 1080 / 540
                            // * 300 = 600 px height; FIT_XY then fills exactly that box without
                            // distortion.
                            float height = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / bmpWidth) *
                                    bmpHeight;
                            Logger2.log("GlideMgr", "height = " + height);
                            ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
                            layoutParams.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
                            layoutParams.height = (int) height;
                            backgroundView.setLayoutParams(layoutParams);
                            backgroundView.setImageBitmap(resource);
                        }
                    });
        }
        if (bean != null && bean.getData() != null && !BeanUtils.isEmpty(bean.getData().getActivity_list())) {
            statusView.showContent();
            // Initial load and refresh replace the list. Load-more appends and first resets the
            // helper's server time from the new page's first item.
            switch (loadMode) {
                default:
                    break;
                case LOAD_MODE_INITIAL:
                    activityList.clear();
                    break;
                case LOAD_MODE_LOAD_MORE:
                    countDownHelper.setServerTime(bean.getData().getActivity_list().get(0).getServer_time());
                    break;
                case LOAD_MODE_REFRESH:
                    activityList.clear();
                    break;
            }
            // Resyncs countdowns with this response before rows are added and redrawn.
            countDownHelper.syncTime(respInfo);
            activityList.addAll(bean.getData().getActivity_list());
            listAdapter.notifyDataSetChanged();
        } else {
            if (BeanUtils.isEmpty(activityList))
                statusView.showEmpty();
            // An empty page during load-more means no more data; decrementing keeps pageNum on the
            // last page that had rows.
            if (loadMode == LOAD_MODE_LOAD_MORE)
                pageNum--;
        }
    }

    /**
     * Only the back button is handled; it closes the screen.
     */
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

    /**
     * Switches to the white title with the partner name and dark back icon; it does nothing while
     * already expanded.
     */
    private void showNormalTitle() {
        if (titleBarCollapsed) {
            // 展开
            titleBarCollapsed = false;
            titleContainer.setVisibility(View.VISIBLE);
            titleBar.setBackgroundColor(Color.WHITE);
            statusBarView.setBackgroundColor(Color.WHITE);
            titleBar.setTitle(partnerName);
            titleBar.setBackRes(R.drawable.back1);
        }
    }

    /**
     * Switches to the transparent title with no text and a white back icon for use over the header
     * image. The container is made visible here too, in case a pull-down hid it.
     */
    private void showTransparentTitle() {
        if (!titleBarCollapsed) {
            // 折叠
            titleContainer.setVisibility(View.VISIBLE);
            titleBarCollapsed = true;
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            statusBarView.setBackgroundColor(Color.TRANSPARENT);

            titleBar.setTitle("");
            titleBar.setBackRes(R.drawable.icno_back_white);
        }
    }

    /**
     * Clears the back text and starts in the transparent style, since the list opens at its top.
     */
    private void setupTitleBar() {
        titleBar.setBackText("");
        showTransparentTitle();
        titleBar.setOnTitleClickListener(this);
        // With a transparent status bar, the placeholder is sized to the real status bar height so
        // the title bar sits below it; otherwise the placeholder is removed.
        if (hasStatusBar) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            Logger2.log(className, "statusbar height = " + statusBarHeight);
            LinearLayout.LayoutParams linearParams = (LinearLayout.
                    LayoutParams) statusBarView.getLayoutParams();
            // 状态栏占位高度设为状态栏高度
            linearParams.height = statusBarHeight;
            statusBarView.setLayoutParams(linearParams);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps this list in step with changes broadcast by other pages, matching items by activity id
     * with findPositionById.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // 81921 and 81922 carry an activity id in data and the new upvoted flag in extra. The
            // count moves by one only when the stored flag differs, so this page's own 81921
            // event, already applied in toggleUpvoteResult, changes nothing.
            case 81921:
            case 81922:
                String clickInvokerUpvote = (String) event.data;
                boolean ync = (Boolean) event.extra;
                int invokerUpvotePosition = findPositionById(clickInvokerUpvote);
                Logger2.log(className, "item点赞更新 position = " + invokerUpvotePosition);
                if (BeanUtils.containIndex(activityList, invokerUpvotePosition)) {
                    UnpackSnapUpListBean.DataBean.ActivityListBean activityListBean = activityList.get
                            (invokerUpvotePosition);
                    if (!TextUtils.equals(ync ? "1" : "0", activityListBean.getIs_upvote())) {
                        activityListBean.setUpvote_count(ync ? activityListBean.getUpvote_count() + 1
                                : activityListBean.getUpvote_count() - 1);
                        activityListBean.setIs_upvote(ync ? "1" : "0");
                        listAdapter.notifyItemChanged(invokerUpvotePosition + 1);
                    }
                }
                break;
            // 73729 cancels the buy authorization, but only when its extra equals this page's
            // instanceId, which the buy flow passed to the order page as the invoker.
            case 73729:
                if (presenter != null) {
                    String clickInvoker = (String) event.extra;
                    if (TextUtils.equals(instanceId, clickInvoker)) {
                        if (BeanUtils.containIndex(activityList, selectedPosition - 1)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("activity_id", activityList.get(selectedPosition - 1).getActivity_id());
                            map.put("product_id", activityList.get(selectedPosition - 1).getProduct_id());
                            map.put("token", getUserToken());
                            // 释放授权取消接口
                            presenter.cancelAuth(map, 0x27009);
                        }
                    }
                }
                break;
            // 8193 reloads page 1 as a refresh.
            case 8193://刷新
                requestList(LOAD_MODE_REFRESH);
                break;
            case 81925:
                // 评论
                CommentInfoParams params = (CommentInfoParams) event.data;
                // Each comment event adds one to the matching item's comment count; an unknown id
                // gives -1, which fails the index check.
                int commentPosition = findPositionById(params.getActivitId());
                if (BeanUtils.containIndex(activityList, commentPosition)) {
                    activityList.get(commentPosition).setComment_count(activityList.get(commentPosition).getComment_count() + 1);
                    listAdapter.notifyItemChanged(commentPosition + 1);
                }
                break;
            // 81924 moves the matching item to status "0". The id comparison repeats what
            // findPositionById already matched.
            case 81924:
                String krActivityId = (String) event.data;
                int krActivityPosition = findPositionById(krActivityId);
                if (BeanUtils.containIndex(activityList, krActivityPosition)) {
                    if (TextUtils.equals(activityList.get(krActivityPosition).getActivity_id(),
                            krActivityId)) {
                        updateActivityStatus("0", krActivityPosition);
                    }
                }
                break;
            // Status changes are applied only when another page sent them; this page applies its
            // own changes before posting.
            case 81923:
                SnapUpStatusParams statusParams = (SnapUpStatusParams) event.data;
                String invoker = statusParams.getInvoker();
                String activityStatus = statusParams.getActivityStatus();
                if (!TextUtils.equals(invoker, instanceId)) {
                    int statusPosition = findPositionById(statusParams.getActivityId());
                    if (BeanUtils.containIndex(activityList, statusPosition)) {
                        activityList.get(statusPosition).setActivity_status(activityStatus);
                        // Adapter position statusPosition + 1 matches list index statusPosition
                        // because of the header.
                        listAdapter.notifyItemChanged(statusPosition + 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Linear search by activity id; returns the first matching list index, or -1 when there is no
     * match or the list is empty.
     */
    private int findPositionById(String id) {
        int size = activityList.size();
        for (int cycle = 0; cycle < size; cycle++) {
            if (TextUtils.equals(id, activityList.get(cycle).getActivity_id())
            ) {
                return cycle;
            }
        }
        return -1;
    }

    /**
     * action is an adapter position for remind, buy and upvote, but an index into the item's
     * img_arr for image clicks; viewType picks which.
     */
    @Override
    public void doItemAction(int action, View view, UnpackSnapUpListBean.DataBean.ActivityListBean itemData, int viewType) {
        switch (viewType) {
            case 3://提醒
                Logger2.log(className, "position = " + action);
                showRemindDialog(action);
                break;
            // Checks action - 1 against the list before opening the buy dialog.
            case 2://立即购买
                if (BeanUtils.containIndex(activityList, action - 1)) {
                    showPanicBuyingDialog(action);
                }
                break;
            case 4://点赞
                Logger2.log(className, "doItemAction 点赞 position " + action);
                if (isLogin()) {
                    if (presenter != null) {
                        // A new upvote request is sent only when the previous one is not reported
                        // as cancelled; upvotePosition and upvoteView are overwritten for the new
                        // tap.
                        if (!isRequestCancelled(currentRequest)) {
                            upvotePosition = action;
                            Logger2.log(className, "doItemAction 点赞 mAddUsfulPosition " + upvotePosition);
                            upvoteView = (TextView) view;
                            // The request sends "2" when the item is already upvoted and "1"
                            // otherwise; the button shows "-1" or "+1" right away, before the
                            // response.
                            boolean isUpvote = TextUtils.equals("1", itemData.getIs_upvote());
                            currentRequest = presenter.upvote(getUserToken(), itemData.getActivity_id(), isUpvote ?
                                    "2" : "1", 0x27002);
                            upvoteView.setText(isUpvote ? "-1" : "+1");
                        }
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            case 6://图片点击
                // The tapped entry is looked up without a bounds check on action.
                UnpackSnapUpListBean.DataBean.ActivityListBean.ImgArrBean imgBean = itemData.getImg_arr().get(action);
                Logger2.log(className, "图片 position " + action);
                // Videos open the full-screen player in landscape, with the image url used as the
                // cover.
                if (TextUtils.equals("1", imgBean.getIs_video())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_video_url", imgBean.getVideo_url());
                    bundle.putString("extra_cover_url", imgBean.getImg_url());
                    bundle.putBoolean("extra_is_landscape", true);
                    startActivitySafely(FullScreenVideoActivity.class, bundle);
                } else {
                    // Only non-video entries are collected, as keys img0, img1 and so on.
                    // lookIndex counts the images before the tapped one, so it points at the
                    // tapped image in the viewer. For example, with entries video, image, video,
                    // image, image and action 3, the map holds three images and lookIndex is 1.
                    HashMap<String, String> lookMaps = new HashMap<>();
                    int itemCount = itemData.getImg_arr().size();
                    int index = 0;
                    int lookIndex = 0;
                    for (int cycle = 0; cycle < itemCount; cycle++) {
                        UnpackSnapUpListBean.DataBean.ActivityListBean.ImgArrBean imgItemBean = itemData.getImg_arr().get(cycle);
                        if (!TextUtils.equals("1", imgItemBean.getIs_video())) {
                            if (cycle < action) {
                                lookIndex++;
                            }
                            String url = imgItemBean.getImg_url();
                            Logger2.log(className, "url = " + url);
                            lookMaps.put("img" + index, url);
                            index++;
                        }
                    }
                    Intent intent = new Intent(this, ShowImageActivity.class);
                    intent.putExtra("map", lookMaps).putExtra("index", lookIndex);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * itemPosition is an adapter position. Logged-out users get the login dialog instead of the
     * reminder dialog.
     */
    private void showRemindDialog(int itemPosition) {
        if (!BeanUtils.containIndex(activityList, itemPosition - 1))
            return;
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
        } else {
            // The helper is asked for the remaining minutes for this position; the dialog gets
            // true when at least 5 minutes remain.
            long minute = countDownHelper.getRemainingTime(itemPosition, TimeUnit.MINUTES);
            Logger2.log(className, "remind = " + minute);
            // The confirm callback sends the activity id and the entered phone number as a
            // reminder request with id 0x27003.
            DialogUtils.showSeckillRemindDialog(this, minute >= 5,
                    new SeckillRemindDialog.OnDialogClickListener() {
                        @Override
                        public void onPhoneConfirmed(String content) {
                            // 提醒
                            if (presenter != null) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("activity_id", activityList.get(itemPosition - 1).getActivity_id());
                                params.put("mobile", content);
                                presenter.addAlert(params, 0x27003);
                            }
                        }
                    });
        }
    }

    /**
     * 倒计时结束，更新对应条目的抢购状态
     */
    @Override
    public void onEnd(List<Integer> list) {
        // Positions from the helper are used as list indices and shifted by one for the header
        // row.
        Logger2.log(className, "onEnd " + list.toString());
        for (Integer integer : list) {
            int position = integer;
            if (BeanUtils.containIndex(activityList, position)) {
                UnpackSnapUpListBean.DataBean.ActivityListBean activityListBean = activityList.get(position);
                String activityStatus = activityListBean.getActivity_status();
                // Each countdown end moves an item one step: "1" goes to "0" and "2" goes to "1";
                // continue stops an item from being handled twice in one call.
                if (TextUtils.equals(activityStatus, "1")) {
                    activityListBean.setActivity_status("0");
                    listAdapter.notifyItemChanged(position + 1);
                    continue;
                }
                if (TextUtils.equals(activityStatus, "2")) {
                    activityListBean.setActivity_status("1");
                    listAdapter.notifyItemChanged(position + 1);
                }
            }
        }
    }

    /**
     * Surrounds the base onCreate with tracing start and end calls.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(UnpackSnapUpHomeActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Passes key events straight to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The restart, resume, start and stop overrides wrap the base lifecycle call with tracing
     * hooks and add no other behavior.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UnpackSnapUpHomeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UnpackSnapUpHomeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UnpackSnapUpHomeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UnpackSnapUpHomeActivity.class.getName());
        super.onStop();
    }
}
