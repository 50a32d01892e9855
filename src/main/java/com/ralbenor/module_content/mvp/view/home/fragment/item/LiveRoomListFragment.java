/*
 * Shows one channel's live rooms in a two-column grid with a banner header, pages through them
 * with pull-to-refresh and load-more, and opens a tapped room according to its state. The channel
 * id and name travel in the fragment arguments and are used only as tracking fields. Room-list
 * requests go through loadData, which sets page and loadType. The presenter callbacks then end the
 * refresh or load-more animation, step page back after a failed or cancelled load-more, and
 * replace or append rooms according to loadType. selectedRoom, kept from the last tap, feeds the
 * player launch after a storage permission grant and the enter/leave tracking driven by bus
 * events.
 */
package com.ralbenor.module_content.mvp.view.home.fragment.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.adapter.LiveHomeRoomListAdapter;
import com.ralbenor.module_content.mvp.contract.ILiveHomeContract;
import com.ralbenor.module_content.mvp.entity.LiveBannerBean;
import com.ralbenor.module_content.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.module_content.mvp.presenter.LiveHomePresenterImpl;
import com.ralbenor.module_content.mvp.view.home.logic.GlideImageLoader;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRotateCircleRefreshHeader;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播间列表
 */
@PageInfo(id = 10211)
@NBSInstrumented
@ZPMPage(id = "P5112", level = 1)
public class LiveRoomListFragment extends BaseMvpFragment<ILiveHomeContract.ILiveHomePresenter> implements ILiveHomeContract.ILiveHomeView {
    /**
     * Passed to PatchProxy.isSupport at the top of most methods. When that call reports a
     * redirect, the method returns what PatchProxy.accessDispatch produces and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private LiveHomeRoomListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ZljRefreshLayout refreshLayout;
    private StatusView statusView;

    /**
     * Backing list for the adapter. It is built with this list in bindData and handed to
     * setNewData again after a first load or refresh. The click handler, the empty/error checks
     * and the bus-event removal all read it, so it must stay the same instance the adapter shows.
     */
    private ArrayList<LiveHomeRoomListBean.DataBean.ListBean> roomList;

    /**
     * Holds the last room-list response's has_more_page flag. It gates both the load-more gesture
     * (setEnableLoadMore) and the early return in loadData(2), so the two always agree after a
     * success.
     */
    private boolean hasMorePages = false;
    /**
     * Set once a banner header has been added. Later banner responses, for example from the retry
     * button, are then ignored.
     */
    private boolean bannerAdded;

    /**
     * One-based page number sent as the "page" parameter. It is reset to 1 on refresh, raised by
     * one on load-more, and clamped back to 1 in loadData if it ever drops to zero or below.
     */
    private int page = 1;
    private final int defaultLoadType = 1;
    /**
     * Mirrors the last loadData mode: 1 first load, 3 refresh, 2 load more. The callbacks read it
     * to choose between finishing a refresh and finishing a load-more, and between replacing the
     * list and appending to it.
     */
    private int loadType = defaultLoadType;


    /**
     * Filled from the arguments in initArguments. These values are only copied into tracking
     * events, so null is passed through unchanged when the key was missing.
     */
    private String channelOneId,channelOneName;

    /**
     * The room from the most recent tap. It is set before the state check, so a room with a null
     * state still replaces it. The permission callback and the enter/leave tracking read it later,
     * after the click handler has returned.
     */
    private LiveHomeRoomListBean.DataBean.ListBean selectedRoom;

    /**
     * Factory that stores both values under the "channelOneId" and "channelOneName" keys.
     * initArguments reads these same keys, so the two places must be renamed together.
     */
    public static LiveRoomListFragment getInstance(String channelOneId, String channelOneName) {
        if(PatchProxy.isSupport(new Object[]{channelOneId, channelOneName}, null, changeQuickRedirect, true, 25791, new Class[]{String.class, String.class}, LiveRoomListFragment.class)){
            return (LiveRoomListFragment) PatchProxy.accessDispatch(new Object[]{channelOneId, channelOneName}, null, changeQuickRedirect, true, 25791, new Class[]{String.class, String.class}, LiveRoomListFragment.class);
        }
        LiveRoomListFragment fragment = new LiveRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelOneId", channelOneId);
        bundle.putString("channelOneName", channelOneName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments(@NonNull Bundle arg) {
        if(PatchProxy.isSupport(new Object[]{arg}, this, changeQuickRedirect, false, 25792, new Class[]{Bundle.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{arg}, this, changeQuickRedirect, false, 25792, new Class[]{Bundle.class}, void.class);
            return;
        }
        super.initArguments(arg);
        // A missing key yields null rather than an empty string, and nothing here substitutes a
        // default.
        channelOneId = arg.getString("channelOneId",null);
        channelOneName = arg.getString("channelOneName",null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_live_room_list;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        if (PatchProxy.isSupport(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, 25793, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            View result = (View) PatchProxy.accessDispatch(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, 25793, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return result;
        }
        // The page record is updated with false before the view is inflated, and with true in
        // onViewCreated once the view exists.
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(false, this);
        View result = super.onCreateView(inflater, container, bundle);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 25794, new Class[]{View.class, Bundle.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 25794, new Class[]{View.class, Bundle.class}, void.class);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ZPMManager zpmManager=ZPMManager.INSTANCE;
        zpmManager.getZpmShow().updatePageRecord(true, this);
        // The show report runs after the page record is set to true, so the record is current when
        // the report is sent.
        zpmManager.getZpmShow().reportShow(getActivity(), this);
    }

    @Override
    public void initView3(View root) {
        if(PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 25799, new Class[]{View.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, 25799, new Class[]{View.class}, void.class);
            return;
        }
        // All three views are looked up before initStatusView, which needs both refreshLayout and
        // statusView to be set.
        recyclerView = ((RecyclerView) findViewById2(R.id.rv_data));
        refreshLayout = ((ZljRefreshLayout) findViewById2(R.id.trl_refresh));
        statusView = ((StatusView) findViewById2(R.id.stateView));

        initStatusView();

        ZljRotateCircleRefreshHeader header = new ZljRotateCircleRefreshHeader(context);
        refreshLayout.setRefreshHeader(header);
        // Load-more starts disabled. Only a successful room-list response turns it on, and only
        // when has_more_page is "1".
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 25815, new Class[]{RefreshLayout.class}, void.class)){
                    PatchProxy.accessDispatch(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 25815, new Class[]{RefreshLayout.class}, void.class);
                    return;
                }
                // Pull-to-refresh reloads from page 1 and replaces the whole list on success.
                loadData(3);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(PatchProxy.isSupport(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 25816, new Class[]{RefreshLayout.class}, void.class)){
                    PatchProxy.accessDispatch(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 25816, new Class[]{RefreshLayout.class}, void.class);
                    return;
                }
                // Load-more asks for the next page. loadData returns early and only ends the
                // animation when hasMorePages is false.
                loadData(2);
            }
        });

        // autoRefresh plays the header animation and fires the refresh listener above, so the
        // first room-list request goes through loadData(3), not loadData(1).
        refreshLayout.autoRefresh();
    }

    private void initStatusView() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25800, new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25800, new Class[0], void.class);
            return;
        }
        // The holder is built around refreshLayout, and the status view switches between this
        // content and its loading, empty and error states.
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.bg_video_empty);
        holder.setEmptyTextResource(R.string.text_live_empty_hint);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25817, new Class[0], void.class)){
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25817, new Class[0], void.class);
                    return;
                }
                // Retry requests the banner again as well as the room list. The bannerAdded flag
                // keeps a second banner response from adding another header.
                if (presenter != null) {
                    presenter.loadRoomsByType(229397);
                }
                // Mode 1 shows the loading state and resets loadType but keeps the current page
                // value.
                loadData(1);
            }
        });
        // Loading shows until a room-list callback switches to content, empty or error.
        statusView.showLoading();
    }

    /**
     * @param cacheMode 1 首次加载, 3 下拉刷新, 2 加载更多
     */
    @SuppressWarnings("unchecked")
    private void loadData(int cacheMode) {
        if(PatchProxy.isSupport(new Object[]{cacheMode}, this, changeQuickRedirect, false, 25802, new Class[]{int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{cacheMode}, this, changeQuickRedirect, false, 25802, new Class[]{int.class}, void.class);
            return;
        }
        // The presenter is created in initView4. Until then, any request is silently dropped.
        if (presenter == null) return;
        // First load: shows the loading state. The unchanged page is still clamped to at least 1
        // below.
        if (cacheMode == 1) {
            statusView.showLoading();
            loadType = defaultLoadType;
        } else if (cacheMode == 3) {
            // Refresh restarts at page 1, so the success handler clears the list instead of
            // appending. Example: after loading pages 1 to 3, pulling down requests page 1 again.
            page = 1;
            loadType = 1;
        } else if (cacheMode == 2) {
            // With no more pages, only the load-more animation is ended and no request is made, so
            // page is not advanced.
            if (!hasMorePages) {    // 没有更多数据
                refreshLayout.finishLoadMore();
                return;
            }
            // Example: after page 1 reports has_more_page "1", page becomes 2 and the response is
            // appended.
            loadType = 2;
            page += 1;
        }
        // The callbacks decrement page after load-more requests, so this keeps the requested page
        // at 1 or above.
        if (page <= 0) page = 1;
        // 229379: 直播间列表请求
        presenter.loadRoomList(new ParamsMap().putParams("page", String.valueOf(page)), 229379);
    }

    @Override
    public void initView4() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25795, new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25795, new Class[0], void.class);
            return;
        }
        // Both loadData and bindData check this field for null before calling the presenter.
        presenter = new LiveHomePresenterImpl(context);
    }

    @Override
    public void onLazyLoad() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25801, new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25801, new Class[0], void.class);
            return;
        }
        super.onLazyLoad();
        // Each lazy load triggers a fresh pull-to-refresh, so the list reloads from page 1 when
        // the fragment becomes visible this way.
        refreshLayout.autoRefresh();
    }

    @Override
    public void bindData() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25796, new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25796, new Class[0], void.class);
            return;
        }
        // The list and adapter are created here. The click handler in bindEvent uses the adapter,
        // so bindEvent depends on it existing.
        roomList = new ArrayList<>();
        adapter = new LiveHomeRoomListAdapter(R.layout.content_adapter_live_home_room_list_item, roomList);
        // GridLayoutManager extends LinearLayoutManager, so it fits the declared field type. This
        // gives two vertical columns.
        layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //获取首页banner轮播图
        ILiveHomeContract.ILiveHomePresenter presenter = this.presenter;
        // The banner response arrives in onResponseSuccess under the same command id. It is parsed
        // as LiveBannerBean there.
        if (presenter != null) {
            presenter.loadRoomsByType(229397);
        }
    }

    @Override
    public void bindEvent() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25797, new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25797, new Class[0], void.class);
            return;
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if(PatchProxy.isSupport(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 25814, new Class[]{BaseQuickAdapter.class, View.class, int.class}, void.class)){
                    PatchProxy.accessDispatch(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 25814, new Class[]{BaseQuickAdapter.class, View.class, int.class}, void.class);
                    return;
                }
                // A rapid second tap on the same view is ignored, so one tap never opens two
                // screens.
                if (WidgetUtils.isFastDoubleClick(view)) return;
                // Positions outside roomList are ignored, so a stale click after the list shrinks
                // cannot throw.
                if (BeanUtils.containIndex(roomList, position)) {
                    final LiveHomeRoomListBean.DataBean.ListBean bean = roomList.get(position);
                    selectedRoom=bean;
                    // A room with no state does nothing, but it has already become selectedRoom.
                    if (bean.getState() == null) return;
                    switch (bean.getState()) {
                        case "LIVE": {  // 直播
                            // 权限处理
                            if (checkPermissions2(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                                // The extras here must match the ones in onPermissionResult, so
                                // the player starts the same way whichever path launches it.
                                ZLJRouter.getInstance()
                                        .build("/live/player")
                                        .withString("extra_video_id", selectedRoom.getVideo_id())
                                        .withString("extra_video_cover", selectedRoom.getVideo_cover())
                                        .withInt("extra_play_from_anchor", 0)
                                        .withString("extra_play_url", selectedRoom.getPlay_url())
                                        .withString("extra_destory_operation", "1")
                                        .withString("extra_from_source", "3")
                                        .navigate();

                                //神策数据
                                SensorDataTracker.getInstance().newSensorData("click_app")
                                        .withPageInfoClass(LiveRoomListFragment.class)
                                        .withString("operation_area", "10211.5")
                                        .withString("operation_module", "直播")
                                        .withInt("operation_index", position + 1)
                                        .withString("video_id", selectedRoom.getVideo_id())
                                        .withString("streamer_id", selectedRoom.getAnchor() != null ? selectedRoom.getAnchor().getId() : null)
                                        .withString("live_type", "1")
                                        .withString("room_title", selectedRoom.getTitle())
                                        .withString("channel_id1", channelOneId)
                                        .withString("channel_name1", channelOneName)
                                        .track();
                                // Click record for the page id also declared in @ZPMPage. The
                                // jump-url field carries expect_video for every state, not the
                                // play URL.
                                HashMap<String, String> trackParams = new HashMap<>();
                                trackParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), "直播");
                                trackParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), channelOneName);
                                trackParams.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), bean.getExpect_video());
                                ZPMTracker.INSTANCE.trackZpmClick("P5112", "105", position, trackParams);

                            } else {
                                // Request code 1 is the code onPermissionResult checks before
                                // opening the player.
                                applyPermissions(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                            }
                            break;
                        }
                        // Playback needs no permission check. Its sensor event differs from the
                        // live one only in live_type "2".
                        case "VOD": {   // 回放
                            ZLJRouter.getInstance().build("/live/playback")
                                    .withString("extra_video_id", roomList.get(position).getVideo_id())
                                    .withString("extra_video_cover", roomList.get(position).getVideo_cover())
                                    .withString("extra_is_from_anchor", "0")
                                    .withString("extra_vod_url", roomList.get(position).getVod_url()).navigate();

                            //神策数据
                            SensorDataTracker.getInstance().newSensorData("click_app")
                                    .withPageInfoClass(LiveRoomListFragment.class)
                                    .withString("operation_area", "10211.5")
                                    .withString("operation_module", "直播")
                                    .withInt("operation_index", position + 1)
                                    .withString("video_id", selectedRoom.getVideo_id())
                                    .withString("streamer_id", selectedRoom.getAnchor() != null ? selectedRoom.getAnchor().getId() : null)
                                    .withString("live_type", "2")
                                    .withString("room_title", selectedRoom.getTitle())
                                    .withString("channel_id1", channelOneId)
                                    .withString("channel_name1", channelOneName)
                                    .track();

                            HashMap<String, String> trackParams = new HashMap<>();
                            trackParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), "直播");
                            trackParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), channelOneName);
                            trackParams.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), bean.getExpect_video());
                            ZPMTracker.INSTANCE.trackZpmClick("P5112", "105", position, trackParams);

                            break;
                        }
                        case "EXPECT": {    // 预告
                            // A preview with no expect_video does nothing. It neither navigates
                            // nor records any tracking.
                            if (!TextUtils.isEmpty(bean.getExpect_video())) {
                                ZLJRouter.getInstance().build("/common/video/player")
                                        .withString("extra_video_url", bean.getExpect_video())
                                        .withString("extra_cover_url", bean.getVideo_cover())
                                        .withBoolean("extra_cover_full_screen", true)
                                        .navigate();

                                //神策数据
                                SensorDataTracker.getInstance().newSensorData("click_app")
                                        .withPageInfoClass(LiveRoomListFragment.class)
                                        .withString("operation_area", "10211.5")
                                        .withString("operation_module", "直播")
                                        .withInt("operation_index", position + 1)
                                        .withString("video_id", selectedRoom.getVideo_id())
                                        .withString("streamer_id", selectedRoom.getAnchor() != null ? selectedRoom.getAnchor().getId() : null)
                                        .withString("live_type", "3")
                                        .withString("room_title", selectedRoom.getTitle())
                                        .withString("channel_id1", channelOneId)
                                        .withString("channel_name1", channelOneName)
                                        .track();
                                HashMap<String, String> trackParams = new HashMap<>();
                                trackParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), "直播");
                                trackParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), channelOneName);
                                trackParams.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), bean.getExpect_video());
                                ZPMTracker.INSTANCE.trackZpmClick("P5112", "105", position, trackParams);
                            }
                            break;
                        }
                        // Any other state string, including differently cased ones, is ignored.
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRequestStart(int cmdId) {
        if(PatchProxy.isSupport(new Object[]{cmdId}, this, changeQuickRedirect, false, 25808, new Class[]{int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{cmdId}, this, changeQuickRedirect, false, 25808, new Class[]{int.class}, void.class);
            return;
        }
        // Only room-list requests touch the refresh layout. A load-more ends the footer, and both
        // first load (1) and refresh (3) end the header.
        if (229379 == cmdId) {
            if (3 == loadType) {
                refreshLayout.finishRefresh();
            } else if (2 == loadType) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onRequestEnd(int cmdId) {
        if(PatchProxy.isSupport(new Object[]{cmdId}, this, changeQuickRedirect, false, 25807, new Class[]{int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{cmdId}, this, changeQuickRedirect, false, 25807, new Class[]{int.class}, void.class);
            return;
        }
        if (229379 == cmdId) {
            if (loadType == 2) page--;
            // The error view appears only when nothing is on screen. A request that ends with
            // rooms already shown leaves them visible.
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo result, int cmdId) {
        if(PatchProxy.isSupport(new Object[]{result, cmdId}, this, changeQuickRedirect, false, 25805, new Class[]{RespInfo.class, int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{result, cmdId}, this, changeQuickRedirect, false, 25805, new Class[]{RespInfo.class, int.class}, void.class);
            return;
        }
        if (229379 == cmdId) {
            // Takes back the page increment from loadData(2), so the next load-more asks for the
            // same page again.
            if (loadType == 2) page--;
            // A failure while rooms are showing keeps them. Only an empty list swaps to the error
            // view.
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo result, int cmdId) {
        if(PatchProxy.isSupport(new Object[]{result, cmdId}, this, changeQuickRedirect, false, 25806, new Class[]{RespInfo.class, int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{result, cmdId}, this, changeQuickRedirect, false, 25806, new Class[]{RespInfo.class, int.class}, void.class);
            return;
        }
        if (229379 == cmdId) {
            if (loadType == 2) page--;
            // As in onResponseError, the error view only replaces an empty list.
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onCancelled(int cmdId) {
        // Takes back the increment made for a cancelled load-more. Cancelled first loads and
        // refreshes leave page alone.
        if (229379 == cmdId && loadType == 2) {
            page--;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo result, int cmdId) {
        if(PatchProxy.isSupport(new Object[]{result, cmdId}, this, changeQuickRedirect, false, 25803, new Class[]{RespInfo.class, int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{result, cmdId}, this, changeQuickRedirect, false, 25803, new Class[]{RespInfo.class, int.class}, void.class);
            return;
        }
        if (229379 == cmdId) {
            // The parsed type is inferred from the assignment: LiveHomeRoomListBean for the
            // room-list command and LiveBannerBean for the banner command below.
            LiveHomeRoomListBean roomListBean = getResponseData(result);
            Logger2.debug(tag, "onSuccess roomListBean : " + roomListBean);
            if (roomListBean != null && roomListBean.getData() != null) {
                // Only the exact string "1" means more pages. Null, "0" or any other value
                // disables load-more.
                hasMorePages = TextUtils.equals("1", roomListBean.getData().getHas_more_page());
                refreshLayout.setEnableLoadMore(hasMorePages);
                // Content is shown before the list check. An empty page then switches to the empty
                // view only when nothing was loaded before.
                statusView.showContent();
                if (!BeanUtils.isEmpty(roomListBean.getData().getList())) {
                    // First load and refresh replace everything and scroll to the top. Load-more
                    // appends the page after the existing rooms.
                    if (loadType == 1 || loadType == 3) {
                        roomList.clear();
                        roomList.addAll(roomListBean.getData().getList());
                        adapter.setNewData(roomList);
                        recyclerView.scrollToPosition(0);
                    } else {
                        adapter.addData(roomListBean.getData().getList());
                    }
                } else if (BeanUtils.isEmpty(roomList)) {
                    statusView.showEmpty();
                }
            } else if (BeanUtils.isEmpty(roomList)) {
                statusView.showEmpty();
            }
        } else if (229397 == cmdId) {
            final LiveBannerBean liveBannerBean = getResponseData(result);
            // Only a banner that passes check() and arrives before any header was added builds a
            // header view.
            if (liveBannerBean != null && liveBannerBean.check() && !bannerAdded) {
                // Inflated without a parent because addHeaderView attaches it later.
                View view = LayoutInflater.from(context).inflate(R.layout.content_layout_live_room_header, null);
                Banner banner = (Banner) view.findViewById(R.id.banner);

                //设置banner样式
                banner.isAutoPlay(true);
                banner.setBannerAnimation(Transformer.Default);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                banner.setIndicatorGravity(6);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if(PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 25818, new Class[]{int.class}, void.class)){
                            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 25818, new Class[]{int.class}, void.class);
                            return;
                        }
                        // Ignores positions outside banner_list, because the click index is used
                        // to look up the entry below.
                        if (!BeanUtils.containIndex(liveBannerBean.getData().getBanner_list(), position)) {
                            return;
                        }

                        LiveBannerBean.BannerListBean bannerBean = liveBannerBean.getData().getBanner_list().get(position);
                        // 拦截跳转
                        if (!ActivityUrlInterceptUtils.interceptActivityUrl(bannerBean.getRedirect_url(), context)) {
                            ZLJRouter.getInstance().build("/common/web/browser")
                                    .withString("extra_url", bannerBean.getRedirect_url())
                                    .withString("extra_title", bannerBean.getTitle())
                                    .navigate();
                        }

                        //神策数据
                        if (null != context) {
                            // activity_id is taken from the redirect URL's query parameters. It is
                            // null when the URL has no such parameter.
                            String activity_id = StringUtils.parseUrlParams(bannerBean.getRedirect_url()).get("activity_id");
                            SensorDataTracker.getInstance().newSensorData("click_banner")
                                    .withPageInfoClass(LiveRoomListFragment.class)
                                    .withString("operation_area", "10211.6")
                                    .withString("activity_name", bannerBean.getTitle())
                                    .withInt("banner_index", position + 1)
                                    .withString("activity_id", activity_id)
                                    .withString("activity_url", bannerBean.getRedirect_url())
                                    .withString("channel_id1", channelOneId)
                                    .withString("banner_id", bannerBean.getId())
                                    .withString("channel_name1", channelOneName)
                                    .withString("channel_id1", channelOneId)
                                    .withString("channel_name1", channelOneName)
                                    .track();
                        }

                    }
                });
                // The images follow banner_list order, so a click position picks the matching
                // entry in OnBannerClick.
                banner.setImages(getBannerImages(liveBannerBean.getData().getBanner_list()));
                banner.setBannerStyle(1);
                banner.setIndicatorGravity(6);
                banner.start();

                // Only the first successful banner response adds a header. The retry button
                // requests the banner again, but bannerAdded keeps headers from stacking.
                adapter.addHeaderView(view);
                bannerAdded = true;
            }
        }
    }

    /**
     * Returns one image URL per banner entry, in the same order, so image positions and list
     * positions line up.
     */
    private List<String> getBannerImages(List<LiveBannerBean.BannerListBean> list) {
        if(PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 25804, new Class[]{List.class}, List.class)){
            return (List<String>) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 25804, new Class[]{List.class}, List.class);
        }
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgs.add(list.get(i).getImg());
        }
        return imgs;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if(PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25809, new Class[]{RxBusEvent.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25809, new Class[]{RxBusEvent.class}, void.class);
            return;
        }
        super.onReceivedEvent(event);
        // Code 7 and code 8 both record two events: one through trackStreamerRoom and one sensor
        // event. Both need selectedRoom, a context and an anchor.
        switch (event.code) {
            case 7:
                //进入主播直播间
                trackStreamerRoom("enter_streamer_room");
                if (selectedRoom != null && context != null) {
                    LiveHomeRoomListBean.DataBean.ListBean.AnchorBean streamerBean = selectedRoom.getAnchor();
                    if (streamerBean != null)
                        SensorDataTracker.getInstance().newSensorData("enter_page")
                                .withString("page_id", String.valueOf(10059))
                                .withString("business_id", streamerBean.getId())
                                .withString("business_sub_id", selectedRoom.getVideo_id())
                                .withString("business_type", "11")
                                .withString("business_sub_type", selectedRoom.getVideo_id())
                                .track();
                }
                break;
            case 8:
                //离开主播直播间
                trackStreamerRoom("leave_streamer_room");
                if (selectedRoom != null && context != null) {
                    LiveHomeRoomListBean.DataBean.ListBean.AnchorBean streamerBean = selectedRoom.getAnchor();
                    if (streamerBean != null)
                        SensorDataTracker.getInstance().newSensorData("leave_streamer_room").withString("page_id", String.valueOf(10059))
                                .withString("streamer_id", streamerBean.getId())
                                .withString("video_id", selectedRoom.getVideo_id())
                                .withString("live_type", "3")
                                .withString("room_title", selectedRoom.getTitle())
                                .track();
                }
                break;
            case 139268:
                // The event data is cast to String and compared by video id. Only the first
                // matching room is removed, and the whole adapter is refreshed.
                String videoId = (String) event.data;
                for (int i = 0, size = roomList.size(); i < size; i++) {
                    if (TextUtils.equals(videoId, roomList.get(i).getVideo_id())) {
                        roomList.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Records a streamer-room event for selectedRoom. It does nothing when there is no selected
     * room, no context or no anchor.
     */
    private void trackStreamerRoom(String sensorEvent) {
        if(PatchProxy.isSupport(new Object[]{sensorEvent}, this, changeQuickRedirect, false, 25810, new Class[]{String.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, changeQuickRedirect, false, 25810, new Class[]{String.class}, void.class);
            return;
        }
        if (selectedRoom == null || context == null) {
            return;
        }
        LiveHomeRoomListBean.DataBean.ListBean.AnchorBean streamerBean = selectedRoom.getAnchor();
        if (streamerBean == null) {
            return;
        }


        ZLJDataTracker.DataProperty property = ZLJDataTracker.getInstance().newDataProperty(context, sensorEvent)
                .putString("page_id", String.valueOf(10059))
                .putString("streamer_id", streamerBean.getId())
                .putString("video_id", selectedRoom.getVideo_id())
                .putString("live_type", "3")
                .putString("room_title", selectedRoom.getTitle());
        // Only the leave event goes through flush(). Every other event name goes through send().
        if (TextUtils.equals(sensorEvent, "leave_streamer_room")) {
            property.flush();
        } else {
            property.send();
        }
    }

    @Override
    public void onPermissionResult(int permissionCode, List<Permission> grantPermissions, boolean isAllGranted) {
        if(PatchProxy.isSupport(new Object[]{permissionCode, grantPermissions, new Byte(isAllGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25798, new Class[]{int.class, List.class, boolean.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{permissionCode, grantPermissions, new Byte(isAllGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25798, new Class[]{int.class, List.class, boolean.class}, void.class);
            return;
        }
        super.onPermissionResult(permissionCode, grantPermissions, isAllGranted);
        // Request code 1 comes only from the live-room tap. It opens the player for the room that
        // was tapped before the permission prompt, and does nothing if any permission was refused.
        if (permissionCode == 1 && isAllGranted && selectedRoom != null) {
            ZLJRouter.getInstance()
                    .build("/live/player")
                    .withString("extra_video_id", selectedRoom.getVideo_id())
                    .withString("extra_video_cover", selectedRoom.getVideo_cover())
                    .withInt("extra_play_from_anchor", 0)
                    .withString("extra_play_url", selectedRoom.getPlay_url())
                    .withString("extra_destory_operation", "1")
                    .withString("extra_from_source", "3")
                    .navigate();
        }
    }
    @Override
    public void onResume() {
    	// The session calls bracket super.onResume so the measured time covers the whole call.
    	NBSFragmentSession.fragmentResumeBegin(this);
    	super.onResume();
		NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
    	// The session calls bracket super.onStart in the same begin/end order as onResume.
    	NBSFragmentSession.fragmentStartBegin(this);
    	super.onStart();
		NBSFragmentSession.fragmentStartEnd(this);
    }
}
