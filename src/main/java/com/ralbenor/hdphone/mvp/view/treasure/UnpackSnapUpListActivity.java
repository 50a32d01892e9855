/*
 * Drives a paged activity list whose rows live in activityList, are edited in place and are
 * redrawn through adapter notify calls. Every network call goes through the presenter with a
 * numeric request id, and onRequestStart, onResponseSuccess, onResponseError, onMergedSuccess,
 * onRequestEnd and onCancelled each branch on that id. Load state lives in pageIndex and loadType:
 * requestActivities sets them and the list response reads them. Upvote and panic-buy responses act
 * on the row saved in upvotePosition or selectedPosition when the request was sent. The countdown
 * helper reports finished timers through onEnd and asks for clock correction through
 * onNeedCorrectionTime, whose server-time reply goes to handleServerTime.
 */
package com.ralbenor.hdphone.mvp.view.treasure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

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
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DialogUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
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
 * List screen of snap-up activities. It pages through them, runs a shared countdown for the rows,
 * and handles upvotes, reminders and the panic-buy flow. Row state is also kept in sync with other
 * screens through RxBus events, using instanceId to tell this page's own events from the rest.
 */
@NBSInstrumented
public class UnpackSnapUpListActivity extends BaseMvpActivity<TreasureContrast.TreasurePresenter> implements
        TreasureContrast.TreasureView, TitleBar.OnTitleClickListener, BaseQuickAdapter.OnItemClickListener,
        UnpackSnapUpListAdapter.ICallback, ListCountDownHelper.OnItemCountdownEndListener {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private StatusView statusView;
    private UnpackSnapUpListAdapter adapter;
    /**
     * 1-based page number sent with the list request. It is raised before a load-more and lowered
     * again when that page fails or comes back empty, so the next load-more asks for the same
     * page. For example, page 3 fails, the value drops back to 2, and the next scroll requests 3
     * again.
     */
    private int pageIndex = 1;
    // 1 首次加载，2 加载更多，3 下拉刷新
    private int loadType = 1;
    private String title;
    private List<UnpackSnapUpListBean.DataBean.ActivityListBean> activityList;
    // 点赞的位置，成功获取点赞结果后需要更新列表数据
    private int upvotePosition = -1;
    // 秒杀抢购当前选中的位置
    private int selectedPosition = -1;
    /**
     * Obtained through getInstance rather than constructed. This screen registers itself as its
     * end listener, passes it to the adapter, and calls release on it in onDestroy.
     */
    private ListCountDownHelper countDownHelper = ListCountDownHelper.getInstance();
    // 点赞的数量控件
    private TextView upvoteText;
    /**
     * Dialog for the panic-buy request 159751. The success, error, merged, end and cancel
     * callbacks for that id either dismiss it or switch it to its failure view.
     */
    private PanicBuyingDialog panicBuyingDialog;
    /**
     * 存放视频地址，退出页面时需要销毁缓存视频
     */
    private List<String> videoUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_unpack_snap_up;
    }

    /**
     * Opts this screen in to RxBus. The event codes it reacts to are the ones handled in
     * onReceivedEvent.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * The views are looked up first because setupRefreshAndList and setupStatusView use
     * refreshLayout, recyclerView and statusView. Those two calls must stay after the findViewById
     * lines.
     */
    @Override
    public void initView2() {
        setStatusBar();
        titleBar = findViewById(R.id.tb_title);
        recyclerView = findViewById(R.id.rv_data);
        titleBar.setOnTitleClickListener(this);
        refreshLayout = findViewById(R.id.trl_refresh);
        statusView = findViewById(R.id.sv_status_view);
        setupRefreshAndList();
        setupStatusView();
    }

    /**
     * The presenter is created here. requestActivities checks it for null and shows the empty
     * state instead of requesting when it is missing.
     */
    @Override
    public void initListener() {
        presenter = new TreasurePresenterImpl(this);
    }

    /**
     * The title bar keeps its layout text unless an "extra_title" extra was passed.
     */
    @Override
    public void initData2() {
        readTitleExtra();
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        activityList = new ArrayList<>();
        // The adapter is built over activityList. From here on, rows are updated by editing
        // activityList and then calling a notify method, never by handing the adapter a new list.
        adapter = new UnpackSnapUpListAdapter(R.layout.adapter_unpack_snap_up_list, activityList);
        adapter.setOnItemClickListener(this);
        adapter.setCallback(this);

        // Registering here lets the countdown helper report finished countdowns back to this
        // screen.
        countDownHelper.setOnItemCountdownEndListener(this);
        adapter.setCountDownHelper(countDownHelper);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The first load uses type 1, which shows the loading state and starts at page 1.
     */
    @Override
    public void initRequest() {
        requestActivities(1);
    }

    private void setStatusBar() {
        StatusBarUtils.setStatusBarStyle(this);
    }

    /**
     * title stays null when there is no intent, and initData2 then leaves the title bar unchanged.
     */
    private void readTitleExtra() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("extra_title");
        }
    }

    private void setupRefreshAndList() {
        // Load-more fires on its own near the end of the list and routes to type 2; pull-down
        // routes to type 3.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestActivities(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestActivities(2);
            }
        });
        // 去掉刷新时，item闪动的问题
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // When a row scrolls off screen, playback is released if that row's player holds the
        // source that is currently playing. Only the detach callback does any work.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player view return null here and are skipped.
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                if (jzVideoPlayer != null && jzVideoPlayer.dataSourceObjects != null
                        && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects,
                        JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 全屏播放时不释放
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * Retry runs a type 1 load, so it shows the loading state again and restarts from page 1.
     */
    private void setupStatusView() {
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.second_kill_empty_hint);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                requestActivities(1);
            }
        });
    }

    /**
     * Linear scan by activity id that returns the first match, or -1 when the id is absent;
     * callers reject -1 through their containIndex checks. TextUtils.equals lets a null id match a
     * row whose id is also null.
     */
    private int findActivityPosition(String activityId) {
        int size = activityList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(activityId, activityList.get(i).getActivity_id())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets loadType and pageIndex before sending. Type 1 shows loading and resets to page 1, type
     * 2 advances one page, and type 3 resets to page 1 without the loading view. Any other value
     * changes neither field, so it re-requests the current page under the previous loadType.
     */
    private void requestActivities(int requestLoadType) {
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        switch (requestLoadType) {
            case 1:
                loadType = 1;
                statusView.showLoading();
                pageIndex = 1;
                break;
            case 2:
                loadType = 2;
                pageIndex += 1;
                break;
            case 3:
                loadType = 3;
                pageIndex = 1;
                break;
        }
        // Users who are not logged in send a null userId.
        String userId = isLogin() ? getUserId2() : null;
        // 159745 is the id the response callbacks below match for list results.
        presenter.loadActivityList(null, userId, String.valueOf(pageIndex), 159745);
    }

    /**
     * Only the indicator that matches loadType is stopped. A type 1 load has no pull indicator,
     * because statusView shows its loading state instead.
     */
    private void finishLoading() {
        switch (loadType) {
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
     * For the list request, the pull or load-more indicator is stopped as soon as the request
     * starts.
     */
    @Override
    public void onRequestStart(int requestId) {
        if (requestId == 159745) {
            finishLoading();
        }
    }

    /**
     * Each case reacts to a failed request by its id, using the position fields saved when the
     * request was sent.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 159745:
                // The error view is shown only when there is nothing to display; an existing list
                // stays visible.
                if (BeanUtils.isEmpty(activityList)) {
                    statusView.showError();
                }
                // Undoes the page advance made for a load-more. For example, page 2 fails, the
                // value returns to 1, and the next load-more asks for 2 again.
                if (loadType == 2) {
                    pageIndex -= 1;
                }
                break;
            case 159746:
                showResponseErrorToast(respInfo, "点赞失败");
                break;
            case 159747:
                showResponseErrorToast(respInfo, "设置失败");
                break;
            // Panic-buy failure: the dialog switches to its failure view. selectedPosition still
            // holds the row set in showPanicBuyingDialog.
            case 159751:
                PanicBuyingDialog dialog = panicBuyingDialog;
                if (dialog != null) {
                    dialog.showFailure();
                }
                // On code "-7", the selected row is set to status "0" and event 81924 is posted
                // with its activity id and instanceId. Every receiver's 81924 handler then sets
                // that row to "0" as well.
                if (TextUtils.equals("-7", parseResponseData(respInfo).getCode())) {
                    updateActivityStatus("0", selectedPosition);
                    postEvent(createEventWithExtra(activityList.get(selectedPosition)
                            .getActivity_id(), instanceId, 81924));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same branching by id as onResponseError. The list request gets the same error view and page
     * rollback, while the other requests show the HTTP error and panic-buy also dismisses its
     * dialog first.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 159745:
                if (BeanUtils.isEmpty(activityList)) {
                    statusView.showError();
                }
                if (loadType == 2) {
                    pageIndex -= 1;
                }
                break;
            case 159746:
                showHttpError(respInfo);
                break;
            case 159747:
                showHttpError(respInfo);
                break;
            case 159751:
                DialogUtil.dismissDialog(panicBuyingDialog);
                showHttpError(respInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Each case handles a successful reply by its id.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 159745:
                handleActivityList(respInfo);
                break;
            case 159746:
                // The local row is flipped, not read back from the reply.
                toggleUpvote();
                break;
            case 159747:
                showToast("设置提醒成功");
                break;
            // Panic-buy success: the dialog closes and the order screen opens with a one-element
            // JSON array holding the product id, num "1" and serverIds "3". instanceId is passed
            // as "invoker", and the row is then set to status "0".
            case 159751:
                DialogUtil.dismissDialog(panicBuyingDialog);
                JSONArray array = new JSONArray();
                Map<String, String> map = new HashMap<>();
                map.put("productId", activityList.get(selectedPosition).getProduct_id());
                map.put("num", "1");
                map.put("serverIds", "3");
                array.put(new JSONObject(map));
                Bundle bundle = new Bundle();
                // Serialises the array to its JSON text through the instrumented toString wrapper.
                bundle.putString("extra_phone_str", NBSJSONArrayInstrumentation.toString(array));
                bundle.putString("fromWhere", "1");
                bundle.putString("from_type", "2");
                bundle.putString("activity_type", "2");
                bundle.putString("invoker", instanceId);
                bundle
                        .putString("activity_id", activityList.get(selectedPosition).getActivity_id());
                startActivitySafely(SureCommodityOrderActivity.class, bundle);
                updateActivityStatus("0", selectedPosition);
                break;
            case 159752:
                handleServerTime(respInfo);
                break;
            // Cancel reply: the returned status is written to the selected row and broadcast as
            // event 81923 with instanceId as invoker. This screen's own 81923 handler skips events
            // whose invoker equals instanceId, so the row is not updated twice. Nothing happens
            // when the body, its data or the position is missing.
            case 159753:
                CancelSnapUpBean cancelSnapUpBean = parseResponseData(respInfo);
                if (cancelSnapUpBean != null && cancelSnapUpBean.getData() != null && BeanUtils
                        .containIndex(activityList, selectedPosition)) {
                    activityList.get(selectedPosition).setActivity_status(cancelSnapUpBean.getData()
                            .getActivity_status());
                    SnapUpStatusParams statusParams = new SnapUpStatusParams();
                    statusParams.setActivityStatus(cancelSnapUpBean.getData().getActivity_status());
                    statusParams.setInvoker(instanceId);
                    statusParams.setActivityId(activityList.get(selectedPosition).getActivity_id());
                    postEvent(createEvent(statusParams, 81923));
                    adapter.notifyItemChanged(selectedPosition);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty or missing page leaves the current rows untouched. For example, a pull-down refresh
     * that returns nothing keeps the old list, and only a list that is still empty shows the empty
     * view.
     */
    private void handleActivityList(RespInfo respInfo) {
        UnpackSnapUpListBean listBean = parseResponseData(respInfo);
        if (listBean == null || listBean.getData() == null || BeanUtils.isEmpty(listBean.getData()
                .getActivity_list())) {
            if (BeanUtils.isEmpty(activityList)) {
                statusView.showEmpty();
            }
            // An empty load-more page rolls pageIndex back, so a later load-more asks for that
            // page again.
            if (loadType == 2) {
                pageIndex -= 1;
            }
            return;
        }
        statusView.showContent();
        // Types 1 and 3 replace the rows by clearing first. Type 2 appends, and before appending
        // it sets the helper's server time from the first new row.
        switch (loadType) {
            case 1:
            case 3:
                Logger2.log(className, "reqTime = " + respInfo.getRequestDuration());
                activityList.clear();
                break;
            case 2:
                countDownHelper.setServerTime(listBean.getData().getActivity_list().get(0).getServer_time());
                break;
        }
        // The helper is synced against this response before the rows are added and redrawn.
        countDownHelper.syncTime(respInfo);
        activityList.addAll(listBean.getData().getActivity_list());
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the back action is handled, and it closes the screen.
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
     * Opens the detail screen for the row, using the partner name as its title. Out-of-range
     * positions are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (BeanUtils.containIndex(activityList, position)) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_activity_id", activityList.get(position).getActivity_id());
            bundle.putString("extra_title", activityList.get(position).getPartner_name());
            startActivitySafely(UnpackSnapUpDetailActivity.class, bundle);
        }
    }

    /**
     * action selects the tapped element: 1 partner home, 4 upvote, 6 image or video tile, 5 inline
     * video play, 3 reminder, 2 panic buy. For action 6, position is an index into
     * data.getImg_arr(), not a row index.
     */
    @Override
    public void doItemAction(int position, View view, UnpackSnapUpListBean.DataBean
            .ActivityListBean data, int action) {
        switch (action) {
            case 1:
                // 商家主页
                Bundle bundle = new Bundle();
                bundle.putString("extra_partner_id", data.getPartner_id());
                startActivitySafely(UnpackSnapUpHomeActivity.class, bundle);
                break;
            case 4:
                // 点赞的事件
                Logger2.log(className, "doItemAction 点赞" + " position " + position);
                if (isLogin()) {
                    if (presenter != null && !isRequestCancelled(currentRequest)) {
                        // Saves the row and its count view so toggleUpvote can update them when
                        // reply 159746 arrives.
                        upvotePosition = position;
                        upvoteText = (TextView) view;
                        // A row already liked (is_upvote "1") sends "2"; any other value sends
                        // "1". The view shows "-1" or "+1" right away.
                        boolean isLike = TextUtils.equals("1", data.getIs_upvote());
                        // The request handle goes into currentRequest, the same field the
                        // panic-buy flow uses.
                        currentRequest = presenter.upvote(getUserToken(), data.getActivity_id(), isLike ?
                                "2" : "1",
                                159746);
                        upvoteText.setText(isLike ? "-1" : "+1");
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            case 6:
                UnpackSnapUpListBean.DataBean.ActivityListBean.ImgArrBean imgArrBean = data.getImg_arr()
                        .get(position);
                Logger2.log(className, "图片 position " + position);
                if (TextUtils.equals("1", imgArrBean.getIs_video())) {
                    bundle = new Bundle();
                    bundle.putString("extra_video_url", imgArrBean.getVideo_url());
                    bundle.putString("extra_cover_url", imgArrBean.getImg_url());
                    bundle.putBoolean("extra_is_landscape", true);
                    startActivitySafely(FullScreenVideoActivity.class, bundle);
                    // The URL is recorded once, so onDestroy can clear its saved progress.
                    if (!videoUrls.contains(imgArrBean.getVideo_url())) {
                        videoUrls.add(imgArrBean.getVideo_url());
                    }
                } else {
                    HashMap<String, String> imgs = new HashMap<>();
                    int imgCount = 0;
                    int showPosition = 0;
                    // Builds the viewer map from the non-video entries only, with keys img0, img1
                    // and so on. showPosition counts the non-video entries before the tapped
                    // index. For example, with [image, video, image, image] and a tap at index 3,
                    // showPosition is 2, which is img2, the tapped image.
                    for (int i = 0, len = data.getImg_arr().size(); i < len; i++) {
                        UnpackSnapUpListBean.DataBean.ActivityListBean.ImgArrBean imgArrBean1 = data.getImg_arr()
                                .get(i);
                        if (!TextUtils.equals("1", imgArrBean1.getIs_video())) {
                            String url = imgArrBean1.getImg_url();
                            if (i < position) {
                                showPosition += 1;
                            }
                            Logger2.log(className, "url = " + url);
                            imgs.put("img" + imgCount, url);
                            imgCount += 1;
                        }
                    }
                    Intent intent = new Intent(this, ShowImageActivity.class);
                    intent.putExtra("map", imgs).putExtra("index",
                            showPosition);
                    startActivity(intent);
                }
                break;
            case 5:
                Logger2.log(className, "视频播放");
                if (data != null && !BeanUtils.isEmpty(data.getImg_arr())) {
                    // Inline play records the URL of the first entry, the same URL that onDestroy
                    // clears later.
                    String videoUrl = data.getImg_arr().get(0).getVideo_url();
                    if (!videoUrls.contains(videoUrl)) {
                        videoUrls.add(videoUrl);
                    }
                }
                break;
            case 3:
                // 提醒我
                remindSeckill(position);
                break;
            case 2:
                // 抢购
                showPanicBuyingDialog(position);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's boolean is true when at least 5 minutes remain for this row; with 4 minutes
     * left it is false. The confirmed phone number is sent with the activity id as request 159747.
     */
    private void remindSeckill(int position) {
        if (!BeanUtils.containIndex(activityList, position)) {
            return;
        }
        if (isLogin()) {
            DialogUtils.showSeckillRemindDialog(this, countDownHelper.getRemainingTime(position, TimeUnit.MINUTES) >= 5L, new SeckillRemindDialog.OnDialogClickListener() {
                @Override
                public void onPhoneConfirmed(String inputPhoneStr) {
                    if (presenter != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("activity_id", activityList.get(position).getActivity_id());
                        map.put("mobile", inputPhoneStr);
                        presenter.addAlert(map, 159747);
                    }
                }
            });
        } else {
            LoginManager.getInstance().loginDialog(context);
        }
    }

    /**
     * selectedPosition set here is the row that the 159751 and 159753 replies and the 73729 event
     * act on. A new dialog is created for each attempt and is shown before the request is sent.
     */
    private void showPanicBuyingDialog(int position) {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        selectedPosition = position;
        panicBuyingDialog = new PanicBuyingDialog(this);
        panicBuyingDialog.setClickListener(new PanicBuyingDialog.OnClickListener() {
            @Override
            public void cancel() {
                isRequestInProgress(currentRequest);
            }
        });
        panicBuyingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityList.get(position).getActivity_id());
        map.put("product_id", activityList.get(position).getProduct_id());
        map.put("token", getUserToken());
        currentRequest = presenter.fetchQgBox(map, 159751);
    }

    /**
     * Keeps rows in step with events posted by this or other screens. Each case finds the row by
     * activity id and ignores ids that are not in the list.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // Reloads page 1 as a pull-down refresh, so the current rows stay visible until the
            // reply arrives.
            case 8193:
                requestActivities(3);
                break;
            // data is the activity id and extra is the new liked state. The count moves by one,
            // e.g. 10 becomes 11 on true or 9 on false, and the flag is set to "1" or "0". The
            // sender is not checked here.
            case 81921:
            case 81922:
                String activityId = (String) event.data;
                boolean isUpvote = (boolean) event.extra;
                int position = findActivityPosition(activityId);
                if (BeanUtils.containIndex(activityList, position)) {
                    UnpackSnapUpListBean.DataBean.ActivityListBean activityListBean = activityList
                            .get(position);
                    int upvoteCount = activityListBean.getUpvote_count();
                    upvoteCount = isUpvote ? upvoteCount + 1 : upvoteCount - 1;
                    activityListBean.setUpvote_count(upvoteCount);
                    activityListBean.setIs_upvote(isUpvote ? "1" :
                            "0");
                    adapter.notifyItemChanged(position);
                }
                break;
            case 81923:
                SnapUpStatusParams statusParams = (SnapUpStatusParams) event.data;
                String updateInvoker = statusParams.getInvoker();
                String activityStatus = statusParams.getActivityStatus();
                int statusPosition = findActivityPosition(statusParams.getActivityId());
                // The status is applied only when another invoker sent the event, because this
                // screen has already updated its own row before posting.
                if (!TextUtils.equals(updateInvoker, instanceId) && BeanUtils.containIndex(activityList, statusPosition)) {
                    activityList.get(statusPosition).setActivity_status(activityStatus);
                    adapter.notifyItemChanged(statusPosition);
                }
                break;
            case 81924:
                String activityIdOffLine = (String) event.data;
                int comPosition = findActivityPosition(activityIdOffLine);
                // The row is updated whichever invoker the offline event came from.
                if (BeanUtils.containIndex(activityList, comPosition) && TextUtils.equals(activityList.get(comPosition)
                        .getActivity_id(), activityIdOffLine)) {
                    updateActivityStatus("0", comPosition);
                }
                break;
            // extra holds the invoker whose countdown completed. Only this screen's own
            // completion, with a valid selectedPosition, sends the cancel request 159753 for the
            // selected row.
            case 73729:
                if (presenter != null) {
                    String countdownInvoker = (String) event.extra;
                    Logger2.log(className, "COUNT_DOWN_COMPLETE invoker = " + countdownInvoker + " instanceId = " + instanceId);
                    if (TextUtils.equals(instanceId, countdownInvoker) && BeanUtils.containIndex(activityList, selectedPosition)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("activity_id", activityList.get(selectedPosition).getActivity_id());
                        map.put("product_id", activityList.get(selectedPosition)
                                .getProduct_id());
                        map.put("token", getUserToken());
                        presenter.cancelAuth(map, 159753);
                    }
                }
                break;
            case 81925:
                // Adds one to the row's comment count for the activity in the event.
                CommentInfoParams infoParams = (CommentInfoParams) event.data;
                position = findActivityPosition(infoParams.getActivitId());
                Logger2.log(className, "更新评论数 position = " + position);
                if (BeanUtils.containIndex(activityList, position)) {
                    activityList.get(position).setComment_count(activityList.get(position).getComment_count()
                            + 1);
                    adapter.notifyItemChanged(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     */
    private void toggleUpvote() {
        // Uses the row's stored flag to decide the change. A liked row goes to "0" and loses one
        // from its count; an unliked row goes to "1", gains one, and plays the add animation when
        // a count view was captured.
        if (BeanUtils.containIndex(activityList, upvotePosition)) {
            UnpackSnapUpListBean.DataBean.ActivityListBean activityListBean =
                    activityList.get(upvotePosition);
            boolean like = TextUtils.equals("1", activityListBean.getIs_upvote());
            if (like) {
                activityListBean.setIs_upvote("0");
                activityListBean.setUpvote_count(activityListBean.getUpvote_count() - 1);
            } else {
                activityListBean.setIs_upvote("1");
                activityListBean.setUpvote_count(activityListBean.getUpvote_count() + 1);
                if (upvoteText != null) {
                    AnimationHelper.playAddUsefulAnimation(this);
                }
            }
            adapter.notifyItemChanged(upvotePosition);
        }
    }

    /**
     * Needs a first row to compare against, so an empty list returns early.
     */
    private void handleServerTime(RespInfo respInfo) {
        if (BeanUtils.isEmpty(activityList)) {
            return;
        }
        ServerTimeBean timeBean = parseResponseData(respInfo);
        if (timeBean != null && timeBean.getData() != null) {
            // now is the helper's value in seconds for the first row's server_time in ms, and
            // updateTime is the corrected fetched server time in seconds. The clocks are resynced
            // when diff is above 1 or negative. For example, 1000 against 1002 gives 2 and
            // resyncs, 1001 gives 1 and keeps the clock, and 999 gives -1 and resyncs.
            long now = countDownHelper.getRemainingTime(activityList.get(0)
                    .getServer_time() * 1000L, TimeUnit.SECONDS);
            long updateTime = countDownHelper.calcServerTime(respInfo, timeBean.getData()
                    .getServer_time() * 1000L) / 1000L;
            long diff = updateTime - now;
            Logger2.log(className, "now = " + now + " updateTime = " + updateTime + " 相差 = " + diff);
            if (diff > 1L || diff < 0L) {
                // 网络校准
                countDownHelper.setServerTime(timeBean.getData()
                        .getServer_time());
                countDownHelper.syncTime(respInfo);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新活动状态
     */
    private void updateActivityStatus(String invoker, int position) {
        // Positions out of range, including -1, are ignored. The first argument is the status
        // value to set, and the row is redrawn only when that value differs, so repeat calls do
        // nothing.
        if (!BeanUtils.containIndex(activityList, position)) {
            return;
        }
        UnpackSnapUpListBean.DataBean.ActivityListBean bean = activityList.get
                (position);
        if (!TextUtils.equals(bean.getActivity_status(), invoker)) {
            bean.setActivity_status(invoker);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Server time (159752) is requested only when rows exist, since handleServerTime compares
     * against the first row.
     */
    @Override
    public void onNeedCorrectionTime() {
        Logger2.log(className, "onNeedCorrectionTime = 够钟更新服务器时间了");
        if (presenter != null && !BeanUtils.isEmpty(activityList)) {
            presenter.getServerTime(159752);
        }
    }

    /**
     * Each finished position steps its status down once: "2" becomes "1" and "1" becomes "0".
     * Other statuses and positions out of range are left as they are. For example, a row at "2"
     * reaches "0" after two ends.
     */
    @Override
    public void onEnd(List<Integer> positions) {
        Logger2.log(className, "onEnd " + positions.toString());
        for (int position : positions) {
            if (BeanUtils.containIndex(activityList, position)) {
                UnpackSnapUpListBean.DataBean.ActivityListBean bean =
                        activityList.get
                                (position);
                String currentStatus = bean.getActivity_status();
                if (TextUtils.equals(currentStatus, "1")) {
                    bean.setActivity_status("0");
                    adapter.notifyItemChanged(position);
                } else if (TextUtils.equals(currentStatus, "2")) {
                    bean.setActivity_status("1");
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles back itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops any row playback whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Clears the saved progress for every recorded non-empty video URL, then releases the
     * countdown helper before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (!BeanUtils.isEmpty(videoUrls)) {
            for (String url : videoUrls) {
                if (!TextUtils.isEmpty(url)) {
                    Logger2.log(className, "清除缓存 url = " + url);
                    JZVideoPlayer.clearSavedProgress(this, url);
                }
            }
        }
        countDownHelper.release();
        super.onDestroy();
    }

    /**
     * The list request shows the error view when nothing is loaded and otherwise a network toast.
     * The panic-buy request shows the toast and closes its dialog.
     */
    @Override
    public void onRequestEnd(int requestId) {
        switch (requestId) {
            case 159745:
                if (BeanUtils.isEmpty(activityList)) {
                    statusView.showError();
                } else {
                    showToastById(R.string.network_unreachable);
                }
                break;
            case 159751:
                showToastById(R.string.network_unreachable);
                DialogUtil.dismissDialog(panicBuyingDialog);
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled panic-buy request closes its dialog.
     */
    @Override
    public void onCancelled(int requestId) {
        if (requestId == 159751) {
            DialogUtil.dismissDialog(panicBuyingDialog);
        }
    }

    /**
     * Passes every key press straight to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Instrumentation hooks wrap each lifecycle call. super stays between the begin and end hooks
     * so its work falls inside the measured span.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(UnpackSnapUpListActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UnpackSnapUpListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UnpackSnapUpListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop report this activity to the application state monitor before the base
        // call.
        NBSApplicationStateMonitor.getInstance().activityStarted(UnpackSnapUpListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UnpackSnapUpListActivity.class.getName());
        super.onStop();
    }
}
