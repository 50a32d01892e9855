/*
 * Shows a logged-in user's followed live rooms in a two-column grid, paging through them with
 * pull-to-refresh and load-more. When the followed list comes back empty but recommendations
 * exist, it switches to a horizontal list of recommended hosts that can be followed or unfollowed.
 * Every network call goes through the presenter with a numeric request id, and the callbacks
 * (onRequestStart, onResponseSuccess, onResponseError, onMergedSuccess, onRequestEnd) branch on
 * that id: 229385 is the followed list, 229386 and 229387 are follow and unfollow, and 229396
 * fetches host avatars for the "more recommendations" footer once the last page has arrived. The
 * fields loadMode, page, hasMorePage and clickedPosition carry state from the call that starts a
 * request to the callback that handles it, and pendingBean carries the tapped room across a
 * storage-permission request.
 */
package com.ralbenor.liveplayermodule.mvp.view.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.adapter.LiveSubscribeAdapter;
import com.ralbenor.liveplayermodule.mvp.adapter.LiveSubscribeEmptyAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.ILiveHomeContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.RecommendHostBean;
import com.ralbenor.liveplayermodule.mvp.presenter.LiveHomePresenterImpl;
import com.ralbenor.liveplayermodule.mvp.view.HostHomePageActivity;
import com.ralbenor.liveplayermodule.mvp.view.LiveHomeActivity;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.liveplayermodule.mvp.view.RecommendHostActivity;
import com.ralbenor.liveplayermodule.view.LiveHostMoreViewHolder;
import com.ralbenor.liveplayermodule.view.status.LiveHomeStatusViewHolder;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播关注fragment
 */
public class LiveSubscribeFragment extends BaseMvpFragment<ILiveHomeContract.ILiveHomePresenter> implements ILiveHomeContract.ILiveHomeView {

    //订阅数据
    private List<LiveSubscribeInfoBean.DataBean.ListBean> subscribeList;
    //未关注列表数据
    private List<LiveSubscribeInfoBean.DataBean.RecommendBean> recommendList;
    private LiveSubscribeAdapter subscribeAdapter;
    private ZljRefreshLayout refreshLayout;
    private StatusView stateView;
    //更多直播推荐viewholder
    private LiveHostMoreViewHolder hostMoreViewHolder;
    private View emptyView;
    private RecyclerView emptyRecyclerView;
    private StatusView emptyStatusView;
    private ViewStub emptyViewStub;
    private LiveSubscribeEmptyAdapter emptyAdapter;
    private RecyclerView subscribeRecyclerView;
    //footer容器
    private FrameLayout footerContainer;
    //是否有更多页
    private boolean hasMorePage = false;
    //当前页
    private int page = 1;
    //当前加载模式
    private int loadMode = 1;
    //点击关注的pos
    private int clickedPosition = -1;
    /**
     * Room last tapped in the followed grid, kept so onPermissionResult can still open the player
     * after the storage permission dialog returns.
     */
    private LiveSubscribeInfoBean.DataBean.ListBean pendingBean;
    //是否首次加载
    private boolean firstLoad = true;
    //默认加载类型：1，初次加载；2，上拉加载；3.下拉刷新
    private final int defaultLoadType = 1;
    //直播间渠道
    private String liveChannel;
    private String channelName;

    /**
     * Called from the empty-state adapter callback. Type 1 sends request 229386 with source "2",
     * whose success handler marks the host as followed; type 2 sends request 229387, whose success
     * handler marks it unfollowed; any other type does nothing. A logged-out user gets the login
     * dialog and no request is sent. clickedPosition is stored before sending so the success
     * handler knows which recommendList row to update.
     */
    private void followStreamer(int position, View v, LiveSubscribeInfoBean.DataBean.RecommendBean data, int type) {
        if (type == 1) {
            if (!isLogin()) {
                LoginManager.getInstance().loginDialog(context);
            } else {
                clickedPosition = position;
                pageState = presenter.requestBanner(new ParamsMap().putParams("token", getUserToken())
                        .putParams("anchor_id", data.getId()).putParams("source", "2"), 229386);
            }
        } else if (2 == type) {
            if (!isLogin()) {
                LoginManager.getInstance().loginDialog(context);
            } else {
                clickedPosition = position;
                pageState = presenter.requestRecommendHosts(new ParamsMap().putParams("token", getUserToken())
                        .putParams("anchor_id", data.getId()), 229387);
            }
        }
    }

    /**
     * Opens the tapped recommended host's home page; containIndex drops positions outside
     * recommendList and isViewFastClick drops rapid repeat taps.
     */
    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (BeanUtils.containIndex(recommendList, position) && !WidgetUtils.isViewFastClick(view)) {
            HostHomePageActivity.launch(activity, recommendList.get(position).getId(), recommendList.get(position).getNickname());
        }
    }

    private void onRetryLoad() {
        loadData(defaultLoadType);
    }

    private void launchLogin() {
        LoginManager.getInstance().loginDialog(context);
    }

    /**
     * With three or more followed rooms the "more recommendations" view becomes a footer of the
     * grid adapter, so it scrolls after the last row; with fewer it goes into the separate
     * footerContainer layout. For example, two rooms put it in footerContainer and five put it
     * after the grid. unbind is called on the holder before either attach.
     */
    private void addMoreFooter() {
        if (subscribeList.size() >= 3) {
            Logger2.d(this.tag, "addFooterView");
            hostMoreViewHolder.unbind();
            subscribeAdapter.addFooterView(hostMoreViewHolder.getView());
        } else {
            Logger2.d(this.tag, "footerViewContainer addView");
            hostMoreViewHolder.unbind();
            footerContainer.addView(hostMoreViewHolder.getView());
        }
    }

    /**
     * Stores the channel id and name under the "liveChannel" and "channelName" keys, the same keys
     * initArguments reads back; both values are sent with the fragment's tracking events.
     */
    public static LiveSubscribeFragment getInstance(String liveChannel, String channelName) {
        LiveSubscribeFragment liveSubscribeFragment = new LiveSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveChannel", liveChannel);
        bundle.putString("channelName", channelName);
        liveSubscribeFragment.setArguments(bundle);
        return liveSubscribeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_subscribe;
    }

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
        liveChannel = arguments.getString("liveChannel");
        channelName = arguments.getString("channelName");
    }

    /**
     * Loads one page of the followed list. Mode 1 shows the loading state and restarts at page 1,
     * mode 3 (pull-to-refresh) restarts at page 1 without the loading state, and mode 2 (load
     * more) moves to the next page. The mode is saved in the field so the response handler knows
     * whether to replace or append. Nothing is sent while the presenter is still null.
     */
    private void loadData(int loadMode) {
        Logger2.d("LiveTAG", "getListData sub");
        if (null == presenter) return;
        if (loadMode == 1) {
            stateView.showLoading();
            page = 1;
            this.loadMode = 1;
        } else if (loadMode == 3) {
            page = 1;
            this.loadMode = 3;
        } else if (loadMode == 2) {
            // With no further page the load-more spinner is stopped and page is left unchanged, so
            // repeated load-more pulls cannot skip ahead.
            if (!hasMorePage) {
                refreshLayout.finishLoadMore();
                return;
            }
            this.loadMode = 2;
            page++;
        }
        // Keeps the page at least 1, for example if onRequestEnd's decrement left it at 0.
        if (page <= 0) page = 1;
        // 请求关注列表
        pageState = presenter.requestUnsubscribe(new ParamsMap().
                putParams("token", getUserToken())
                .putParams("page", String.valueOf(page)), 229385);
    }

    /**
     * For the list request, marks the first load as done and stops the spinner of the current
     * mode: the refresh header for mode 3, the load-more footer for modes 1 and 2.
     */
    @Override
    public void onRequestStart(int id) {
        if (id == 229385) {
            firstLoad = false;
            if (loadMode == 3) {
                refreshLayout.finishRefresh();
            }else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Only the follow and unfollow ids cancel the request held in pageState; a cancelled list
     * request changes nothing.
     */
    @Override
    public void onCancelled(int id) {
        if (id == 229385) {

        } else if (id == 229386) {
            cancelRequest(pageState);
        } else if (id == 229387) {
            cancelRequest(pageState);
        }
    }

    /**
     * A merged success on the list request shows the error state only when neither list has rows,
     * so rows already on screen stay; follow and unfollow show the default error message instead.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int id) {
        if (id == 229385) {
            if (BeanUtils.isEmpty(subscribeList) && BeanUtils.isEmpty(recommendList)) {
                stateView.showError();
            }
        } else if (id == 229386) {
            showDefaultError(respInfo);
        } else if (id == 229387) {
            showDefaultError(respInfo);
        }
    }

    /**
     * A failed list request follows the same rule, showing the error state only with both lists
     * empty; failed follow and unfollow show their own failure text with the response.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int id) {
        if (id == 229385) {
            if (BeanUtils.isEmpty(subscribeList) && BeanUtils.isEmpty(recommendList)) {
                stateView.showError();
            }
        } else if (id == 229386) {
            showResponseError(respInfo, "关注失败");
        } else if (id == 229387) {
            showResponseError(respInfo, "取消关注失败");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int id) {
        if (id == 229385) {
            // 关注列表
            LiveSubscribeInfoBean bean = getResponseData(respInfo);
            // No data at all: the empty state is shown only if neither list has rows, otherwise
            // what is on screen is kept.
            if (bean == null || bean.getData() == null) {
                if (BeanUtils.isEmpty(subscribeList) && BeanUtils.isEmpty(recommendList)) {
                    stateView.showEmpty();
                }
                return;
            }
            // Followed rooms came back, so the grid is shown and the recommendation view is
            // hidden.
            if (!BeanUtils.isEmpty(bean.getData().getList())) {
                stateView.showContent();
                refreshLayout.setEnableRefresh(true);
                if (null != emptyView) emptyView.setVisibility(View.GONE);
                subscribeRecyclerView.setVisibility(View.VISIBLE);
                // The flag arrives as a string and only "1" counts as more pages; "0", an empty
                // value or null all turn load-more off.
                hasMorePage = TextUtils.equals("1", bean.getData().getHas_more_page());
                refreshLayout.setEnableLoadMore(hasMorePage);
                // Initial load and refresh replace the list, load more appends. For example, a
                // 10-row page 2 after a 10-row page 1 leaves 20 rows.
                if (loadMode == 1 || loadMode == 3) {
                    subscribeList.clear();
                }
                subscribeList.addAll(bean.getData().getList());
                // Any footer from an earlier page is removed here; addMoreFooter adds it back only
                // after the avatar request 229396 succeeds on the last page.
                subscribeAdapter.removeAllFooterView();
                subscribeAdapter.notifyDataSetChanged();
                Logger2.d(tag, "hasMoreData  " + hasMorePage);
                if (!hasMorePage) {
                    if (null != presenter) {
                        // The avatar request always asks for page 1 and carries the token only
                        // when the user is logged in with a non-empty token.
                        HashMap<String, String> paramsMap = new ParamsMap("page", "1");
                        if (isLogin() && !TextUtils.isEmpty(getUserToken())) {
                            paramsMap.put("token", getUserToken());
                        }
                        presenter.requestSubscribe(paramsMap, 229396);
                    }
                }
            } else if (!BeanUtils.isEmpty(bean.getData().getRecommend())) {
                // No followed rooms but recommendations exist: refresh and load-more are turned
                // off, the grid is hidden and the empty view with recommended hosts is shown.
                // initEmptyView must run before recommendList is touched, because that is where
                // recommendList and emptyAdapter are first created.
                hostMoreViewHolder.unbind();
                stateView.showContent();
                hasMorePage = false;
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                if (null != emptyView) emptyView.setVisibility(View.VISIBLE);
                subscribeRecyclerView.setVisibility(View.GONE);
                initEmptyView();
                recommendList.clear();
                recommendList.addAll(bean.getData().getRecommend());
                emptyAdapter.notifyDataSetChanged();
            } else {
                // Neither rooms nor recommendations: on initial load or refresh both lists are
                // cleared and the empty state is shown; on load more the existing rows stay and
                // the empty state appears only if both lists are already empty.
                if (loadMode == 1 || loadMode == 3) {
                    subscribeList.clear();
                    if (!BeanUtils.isEmpty(recommendList)) {
                        recommendList.clear();
                    }
                    stateView.showEmpty();
                } else if (BeanUtils.isEmpty(subscribeList) && BeanUtils.isEmpty(recommendList)) {
                    stateView.showEmpty();
                }
            }
        } else if (id == 229386) {
            // 关注主播
            if (BeanUtils.containIndex(recommendList, clickedPosition)) {
                // Follow succeeded: the row is marked "1", a "favour_streamer" event is tracked,
                // and the followed list is reloaded from page 1 in mode 1, which shows the loading
                // state. If clickedPosition is outside recommendList nothing happens, including no
                // reload.
                recommendList.get(clickedPosition).setIs_followed("1");
                emptyAdapter.notifyDataSetChanged();
                if (context != null)
                    SensorDataTracker.getInstance().newSensorData("favour_streamer")
                            .withString("streamer_id", recommendList.get(clickedPosition).getId())
                            .withString("streamer_name", recommendList.get(clickedPosition).getNickname())
                            .withClassId("page_id", LiveHomeActivity.class)
                            .withString("click_type", "关注主播")
                            .withString("channel_id1", liveChannel)
                            .withString("channel_name1", channelName)
                            .track();
                loadData(defaultLoadType);
            }
        } else if (id == 229387) {
            // 取消关注主播
            if (BeanUtils.containIndex(recommendList, clickedPosition)) {
                // Unfollow succeeded: the row is marked "0" and tracked, but unlike follow the
                // list is not reloaded.
                recommendList.get(clickedPosition).setIs_followed("0");
                emptyAdapter.notifyDataSetChanged();
                if (context != null) {
                    SensorDataTracker.getInstance().newSensorData("favour_streamer")
                            .withString("streamer_id", recommendList.get(clickedPosition).getId())
                            .withString("streamer_name", recommendList.get(clickedPosition).getNickname())
                            .withClassId("page_id", context.getClass())
                            .withString("click_type", "取消关注主播")
                            .withString("channel_id1", liveChannel)
                            .withString("channel_name1", channelName)
                            .track();
                }
            }
        } else if (id == 229396) {
            // 推荐主播头像
            RecommendHostBean bean = getResponseData(respInfo);
            // Collects the avatar URLs of at most the first four hosts: the loop adds index i and
            // stops right after adding index 3. Six hosts give indices 0 to 3, so four URLs; two
            // hosts give two URLs. With no data the empty list is still bound and the footer still
            // added.
            List<String> imageUrlRes = new ArrayList<>();
            if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                List<RecommendHostBean.RecommendHost> hostList = bean.getData().getList();
                Logger2.d("LHT", "hostDAta  " + hostList.size());
                for (int i = 0; i < hostList.size(); i++) {
                    if (BeanUtils.containIndex(hostList, i)) {
                        imageUrlRes.add(hostList.get(i).getAvatar());
                    }
                    if (i == 3 || i == hostList.size()) {
                        break;
                    }
                }
            }
            hostMoreViewHolder.bindImages(imageUrlRes);
            addMoreFooter();
        }
    }

    /**
     * Fetches the list in mode 1 on the first lazy load; firstLoad turns false in onRequestStart,
     * so later lazy loads do not fetch again.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (firstLoad) {
            loadData(defaultLoadType);
        }
    }

    /**
     * After the first load, becoming visible with an empty followed list triggers a refresh in
     * mode 3, unless the request held in pageState is still running.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        Logger2.d(tag, "onVisibleToUser");
        if (firstLoad) {
        } else if (BeanUtils.isEmpty(subscribeList)) {
            if (!isRequestRunning(pageState)) {
                loadData(3);
            }
        }
    }

    @Override
    public void onRequestEnd(int id) {
        if (id == 229385) {
            // Reached only when the network is unreachable and the request was not sent.
            {
                if (loadMode == 2) {
                    // A failed load-more undoes the page increment from loadData, so the next pull
                    // asks for the same page again.
                    page--;
                }
                if (BeanUtils.isEmpty(subscribeList)) {
                    stateView.showError();
                }
            }
        }
    }

    /**
     * 初始化视图
     *
     * @param mContentView 视图
     */
    @Override
    public void initView3(View mContentView) {
        // Only views are looked up here; subscribeList and subscribeAdapter are created in
        // bindData and the presenter in initView4.
        subscribeRecyclerView = findViewById2(R.id.rv_subscribe_data);
        refreshLayout = findViewById2(R.id.zljRefreshLayout);
        stateView = findViewById2(R.id.stateView);
        emptyViewStub = findViewById2(R.id.vs_subscribe_empty);
        //准备更多直播推荐viewholder
        hostMoreViewHolder = new LiveHostMoreViewHolder(getContext(), null);
        footerContainer = findViewById2(R.id.rlFootContainer);

        initStatusView();
        // Load-more starts off and is turned on only by a list response whose has_more_page is
        // "1".
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(3);
            }
        });
        // Tapping the "more recommendations" view tracks a click_app event with the channel fields
        // and opens RecommendHostActivity.
        hostMoreViewHolder.getView().setOnClickListener((v) -> {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", LiveHomeActivity.class)
                    .withString("operation_module", "更多直播推荐")
                    .withString("channel_id1", liveChannel)
                    .withString("channel_name1", channelName)
                    .track();
            navigateTo(RecommendHostActivity.class);
        });
    }

    /**
     * loadData returns early until this presenter exists.
     */
    @Override
    public void initView4() {
        presenter = new LiveHomePresenterImpl(context);
    }

    /**
     * For event codes 8193, 139265 and 139266 the request in pageState is cancelled and the list
     * reloaded from page 1 with the loading state; other codes are only passed to the base class.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // 收到这些事件时重新加载
        switch (event.code) {
            case 8193:
            case 139265:
            case 139266:
                cancelRequest(pageState);
                loadData(defaultLoadType);
                break;
        }
    }

    /**
     * Handles a tap on a followed room, ignoring fast repeat taps and out-of-range positions. A
     * room with a null state returns before any navigation or tracking.
     */
    private void onSubscribeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!WidgetUtils.isViewFastClick(view) && BeanUtils.containIndex(subscribeList, position)) {
            pendingBean = subscribeList.get(position);
            if (pendingBean.getState() == null) return;
            String liveType = null;
            switch (pendingBean.getState()) {
                case "LIVE":
                    liveType = "1";
                    // LIVE rooms open the player only with storage write permission; otherwise the
                    // permission is requested with code 1, and onPermissionResult opens the player
                    // for pendingBean once it is granted.
                    if (checkPermissions2(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        LivePlayerActivity.startWithChannel((Base2Activity) context, pendingBean.getVideo_id(), pendingBean.getVideo_cover(), 0, pendingBean.getPlay_url(), 2, liveChannel);
                    } else {
                        applyPermissions(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    break;
                // VOD and EXPECT rooms open the anchor's home page, and only when the room has an
                // anchor.
                case "VOD":
                    liveType = "2";
                    if (null != pendingBean.getAnchor())
                        HostHomePageActivity.launch(activity, pendingBean.getAnchor().getId(), pendingBean.getAnchor().getNickname());
                    break;
                case "EXPECT":
                    liveType = "3";
                    if (null != pendingBean.getAnchor())
                        HostHomePageActivity.launch(activity, pendingBean.getAnchor().getId(), pendingBean.getAnchor().getNickname());
                    break;
            }
            // Tracked for every tap on a room with a state; a state outside the three cases is
            // tracked with a null live_type. operation_index is one-based, so the first cell sends
            // 1.
            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(LiveHomeActivity.class)
                    .withString("operation_module", "直播")
                    .withInt("operation_index", position + 1)
                    .withString("video_id", pendingBean.getVideo_id())
                    .withString("streamer_id", pendingBean.getAnchor() == null ? null : pendingBean.getAnchor().getId())
                    .withString("live_type", liveType)
                    .withString("room_title", pendingBean.getTitle())
                    .withString("channel_id1", liveChannel)
                    .withString("channel_name1", channelName)
                    .track();
        }
    }

    @Override
    public void bindData() {
        // The adapter is built over this list instance, and the rest of the fragment only clears
        // and refills it, never reassigns it.
        subscribeList = new ArrayList<>();
        subscribeRecyclerView.setVisibility(View.VISIBLE);
        subscribeAdapter = new LiveSubscribeAdapter(R.layout.adapter_live_home_room_list_item, subscribeList);
        subscribeRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        subscribeRecyclerView.setAdapter(subscribeAdapter);
        subscribeAdapter.setOnItemClickListener((adapter, view, position) -> onSubscribeItemClick(adapter, view, position));
    }

    @Override
    public void bindEvent() {

    }

    /**
     * Wraps refreshLayout in a status holder for the loading, empty and error states. The error
     * text asks the user to log in, and the holder offers a retry that reloads in mode 1 and a
     * login action that opens the login dialog.
     */
    private void initStatusView() {
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        stateView.attachHolder(holder, false);
        holder.setEmptyImageResource(R.mipmap.live_bg_empty_subscribe);
        holder.setEmptyTextResource(R.string.text_subscribe_empty_hint);
        holder.setErrorText("要登录后才能看到哦＾3＾");
        holder.setRetryBtnListener(this::onRetryLoad);
        holder.setOnLoginListener(this::launchLogin);
        stateView.showLoading();
    }

    private void initEmptyView() {
        // The body runs once: a ViewStub can be inflated only once, so the emptyRecyclerView check
        // stops later calls from inflating again. recommendList is created here, so it stays null
        // until the first response that carries recommendations.
        if (emptyRecyclerView == null) {
            emptyView = emptyViewStub.inflate();
            emptyRecyclerView = emptyView.findViewById(R.id.rv_empty_data);
            emptyStatusView = emptyView.findViewById(R.id.sv_empty);
            recommendList = new ArrayList<>();
            emptyRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            emptyAdapter = new LiveSubscribeEmptyAdapter(R.layout.adapter_live_subscribe_empty_list_item, recommendList);
            emptyRecyclerView.setAdapter(emptyAdapter);
            // Follow buttons in the recommendation list go to followStreamer, and item taps open
            // the host's home page.
            emptyAdapter.setCallback((position, v, data, type) -> followStreamer(position, v, data, type));
            emptyAdapter.setOnItemClickListener((adapter, view, position) -> onRecommendItemClick(adapter, view, position));
            // The inner status view is put in its empty state right away, with a grey hint,
            // top-centred content and a 50dp icon margin.
            LiveHomeStatusViewHolder holder = new LiveHomeStatusViewHolder(context, new TextView(context));
            emptyStatusView.attachHolder(holder, false);
            holder.setEmptyImageResource(R.mipmap.live_bg_empty_subscribe);
            holder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 50f));
            holder.setEmptyGravity(Gravity.CENTER | Gravity.TOP);
            holder.setEmptyTextResource(R.string.empty_subscribe_hint);
            holder.setEmptyTextColor(Color.parseColor("#FFB2B2B2"));
            holder.setEmptyButtonTextSize(14f);
            emptyStatusView.showEmpty();
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Matches the code 1 used in onSubscribeItemClick; the player opens only if every requested
     * permission was granted and a room is pending.
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> grantResults, boolean all) {
        super.onPermissionResult(requestCode, grantResults, all);
        if (requestCode == 1) {
            if (all && pendingBean != null) {
                LivePlayerActivity.startWithChannel((Base2Activity) context, pendingBean.getVideo_id(), pendingBean.getVideo_cover(), 0, pendingBean.getPlay_url(), 2, liveChannel);
            }
        }
    }
}
