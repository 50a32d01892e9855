/*
 * Shows one channel's rooms as a paged two-column grid and opens the matching player or playback
 * screen when a room is tapped. The channel id and name travel in the arguments Bundle from
 * getInstance to initArguments. bindData creates the shared roomList and adapter. The first lazy
 * load, pull-to-refresh, load-more and the retry button all go through loadData, which sets page
 * and loadMode before asking the presenter for request code 229379. The presenter callbacks then
 * read loadMode to decide whether a reply replaces or extends roomList and whether to step page
 * back.
 */
package com.ralbenor.liveplayermodule.mvp.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.adapter.LiveHomeRoomListAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.ILiveHomeContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.liveplayermodule.mvp.presenter.LiveHomePresenterImpl;
import com.ralbenor.liveplayermodule.mvp.view.LiveHomeActivity;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayBackActivity;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.liveplayermodule.view.status.LiveHomeStatusViewHolder;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseMvpFragment<ILiveHomeContract.ILiveHomePresenter> implements ILiveHomeContract.ILiveHomeView {
    private LiveHomeRoomListAdapter adapter;
    private ArrayList<LiveHomeRoomListBean.DataBean.ListBean> roomList;
    private RecyclerView recyclerView;
    private ZljRefreshLayout refreshLayout;
    private StatusView statusView;
    /**
     * Set from each successful reply's has_more_page flag and checked by loadData before a
     * load-more request is sent.
     */
    private boolean hasMore = false;
    /**
     * One-based page of the last request: raised by load-more, and stepped back when that request
     * fails or is cancelled.
     */
    private int page = 1;
    /**
     * Mode of the request in flight: 1 for a first or reset load, 2 for load-more; loadData maps a
     * refresh (3) to 1 as well.
     */
    private int loadMode = 1;
    //默认加载模式
    private final int defaultMode = 1;
    private LinearLayoutManager gridLayoutManager;
    private String channelId;
    private String channelName;
    /**
     * Last room tapped in the grid, read later by the permission callback and the enter/leave
     * tracking; nothing here clears it.
     */
    private LiveHomeRoomListBean.DataBean.ListBean currentRoom;

    /**
     * The Bundle keys must match the ones initArguments reads back.
     */
    public static LiveListFragment getInstance(String id, String channelName) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveChannel", id);
        bundle.putString("channelName", channelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        channelId = bundle.getString("liveChannel");
        channelName = bundle.getString("channelName");
    }

    @Override
    public void initView4() {
        presenter = new LiveHomePresenterImpl(context);
    }

    @Override
    public void bindEvent() {
        // The adapter is created in bindData, so bindData must have run before this listener is
        // set.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防快速点击
                if (WidgetUtils.isViewFastClick(view)) {
                    return;
                }
                // Drops taps whose position no longer indexes roomList.
                if (!BeanUtils.containIndex(roomList, position)) return;
                LiveHomeRoomListBean.DataBean.ListBean listBean = roomList.get(position);
                currentRoom = listBean;
                // Rooms with no state are neither opened nor tracked.
                if (listBean.getState() == null) return;
                String liveState = null;
                // liveState is reported as live_type: LIVE gives "1", VOD "2" and EXPECT "3".
                switch (listBean.getState()) {
                    case "LIVE":
                        //没有写文件需要动态申请
                        if (!checkPermissions2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            applyPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        } else {
                            LivePlayerActivity.startWithChannel((Base2Activity) context, currentRoom.getVideo_id(), currentRoom.getVideo_cover(), 0, currentRoom.getPlay_url(), 3, channelId);
                        }
                        liveState = "1";
                        break;
                    case "EXPECT":
                        // An EXPECT room with no preview video opens nothing but is still tracked
                        // as "3".
                        if (!TextUtils.isEmpty(listBean.getExpect_video())) {
                            ZLJRouter.getInstance()
                                    .build("/common/video/player")
                                    .withString("extra_video_url", listBean.getExpect_video())
                                    .withString("extra_cover_url", listBean.getVideo_cover())
                                    .withBoolean("extra_cover_full_screen", true)
                                    .navigate();
                        }
                        liveState = "3";
                        break;
                    case "VOD":
                        // VOD rooms open LivePlayBackActivity with the room's id, cover and
                        // recorded stream url.
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_video_id", roomList.get(position).getVideo_id());
                        bundle.putString("extra_video_cover", roomList.get(position).getVideo_cover());
                        bundle.putString("extra_is_from_anchor", "0");
                        bundle.putString("extra_vod_url", roomList.get(position).getVod_url());
                        navigateWithBundle(LivePlayBackActivity.class, bundle);
                        liveState = "2";
                        break;
                }
                // Also reached for unknown states, with live_type left null. A room without an
                // anchor is tracked with no streamer id.
                SensorDataTracker.getInstance()
                        .newSensorData("click_app")
                        .withPageInfoClass(LiveHomeActivity.class)
                        .withString("operation_module", "直播")
                        .withInt("operation_index", position + 1)
                        .withString("video_id", currentRoom.getVideo_id())
                        .withString("streamer_id", currentRoom.getAnchor() == null ? null : currentRoom.getAnchor().getId())
                        .withString("live_type", liveState)
                        .withString("room_title", currentRoom.getTitle())
                        .withString("channel_id1", channelId)
                        .withString("channel_name1", channelName)
                        .track();
            }
        });
    }

    @Override
    public void onReceivedEvent(RxBusEvent busEvent) {
        super.onReceivedEvent(busEvent);
        // Codes 7 and 8 track entering and leaving the room in currentRoom through both trackers,
        // while 139268 carries a room id to drop from the grid.
        switch (busEvent.code) {
            case 7:
                // trackRoomEvent does its own null checks, so it can run before the checks below.
                trackRoomEvent("enter_streamer_room");
                if (currentRoom != null && context != null) {
                    LiveHomeRoomListBean.DataBean.ListBean.AnchorBean anchor = currentRoom.getAnchor();
                    // A room without an anchor sends neither event, since trackRoomEvent returns
                    // on the same condition.
                    if (anchor == null) return;
                    SensorDataTracker.getInstance()
                            .newSensorData("enter_page")
                            .withString("page_id", String.valueOf(10059))
                            .withString("business_id", anchor.getId())
                            .withString("business_sub_id", currentRoom.getVideo_id())
                            .withString("business_type", "11")
                            .withString("business_sub_type", currentRoom.getVideo_id())
                            .track();
                }
                break;
            case 8:
                trackRoomEvent("leave_streamer_room");
                if (currentRoom != null && context != null) {
                    LiveHomeRoomListBean.DataBean.ListBean.AnchorBean anchor = currentRoom.getAnchor();
                    if (anchor == null) return;
                    // live_type is fixed at "3" here and in trackRoomEvent, whatever state the
                    // room had.
                    SensorDataTracker.getInstance()
                            .newSensorData("leave_streamer_room")
                            .withString("page_id", String.valueOf(10059))
                            .withString("streamer_id", anchor.getId())
                            .withString("video_id", currentRoom.getVideo_id())
                            .withString("live_type", "3")
                            .withString("room_title", currentRoom.getTitle())
                            .track();
                }
                break;
            case 139268:
                // busEvent.data must be a String, or the cast throws.
                String roomId = (String) busEvent.data;
                // Only the first room with this video id is removed; returning right after the
                // removal means the cached size is never used against the shortened list.
                int size = roomList.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(roomId, roomList.get(i).getVideo_id())) {
                        roomList.remove(i);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Sends one tracker event with the given code for currentRoom; it does nothing when no room
     * was tapped, the fragment has no context, or the room has no anchor.
     */
    private void trackRoomEvent(String eventCode) {
        if (currentRoom == null || context == null) return;
        LiveHomeRoomListBean.DataBean.ListBean.AnchorBean anchor = currentRoom.getAnchor();
        if (anchor == null) return;
        ZLJDataTracker.DataProperty property = ZLJDataTracker.getInstance()
                .newDataProperty(context, eventCode)
                .putString("page_id", String.valueOf(10059))
                .putString("streamer_id", anchor.getId())
                .putString("video_id", currentRoom.getVideo_id())
                .putString("live_type", "3")
                .putString("room_title", currentRoom.getTitle());
        // Leave events are flushed at once; every other code uses the normal send.
        if (TextUtils.equals(eventCode, "leave_streamer_room")) {
            property.flush();
        } else {
            property.send();
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Runs as the room-list request starts and closes the indicator for the current mode:
        // load-more for mode 2, refresh for anything else.
        if (229379 == requestCode) {
            if (loadMode == 3) {
                refreshLayout.finishRefresh();
            } else if (loadMode == 2) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if (229379 == requestCode) {
            // Steps page back in any mode, so a cancelled first-page request leaves page at 0
            // until loadData lifts it.
            page--;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (229379 == requestCode) {
            LiveHomeRoomListBean roomListBean = getResponseData(respInfo);
            Logger2.log(tag, "onSuccess roomListBean : " + roomListBean);
            // A null result or null data shows the empty view only when nothing is loaded yet, and
            // leaves hasMore and the load-more switch unchanged.
            if (roomListBean == null || roomListBean.getData() == null) {
                if (BeanUtils.isEmpty(roomList)) {
                    statusView.showEmpty();
                }
                return;
            }
            // hasMore is true only when has_more_page is exactly the string "1"; null or any other
            // value turns load-more off.
            hasMore = TextUtils.equals("1", roomListBean.getData().getHas_more_page());
            refreshLayout.setEnableLoadMore(hasMore);
            statusView.showContent();
            if (!BeanUtils.isEmpty(roomListBean.getData().getList())) {
                // Mode 1 replaces the list and mode 2 appends to it; for example, a load-more
                // reply of 20 rooms on top of 20 gives 40 items.
                if(loadMode == defaultMode || loadMode == 3){
                    roomList.clear();
                }
                roomList.addAll(roomListBean.getData().getList());
                adapter.notifyDataSetChanged();
            } else if (BeanUtils.isEmpty(roomList)) {
                statusView.showEmpty();
            }
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first load shows the loading view and fetches page 1.
        loadData(defaultMode);
    }

    private void loadData(int mode) {
        Logger2.log("LiveTAG", "getListData live");
        if (null == presenter) return;
        // Mode 1 shows the loading view, while mode 3 keeps the list visible during the pull. Both
        // restart at page 1 and set loadMode to 1, so the reply replaces the list.
        if (mode == defaultMode) {
            statusView.showLoading();
            page = 1;
            loadMode = defaultMode;
        } else if (mode == 3) {
            page = 1;
            loadMode = defaultMode;
        } else if (mode == 2) {
            // With no more pages, the load-more spinner is closed and no request is sent;
            // otherwise, for example, page 2 becomes page 3.
            if (!hasMore) {
                refreshLayout.finishLoadMore();
                return;
            }
            loadMode = 2;
            page++;
        }
        // Keeps the requested page at 1 or more, since onCancelled can leave it at 0.
        if (page <= 0) {
            page = 1;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParams("page", String.valueOf(page))
                .putParamsWithNotNull("channel_id", channelId);
        presenter
                .requestRoomList(paramsMap, 229379);
    }


    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (229379 == requestCode) {
            // Only a failed load-more steps page back: if page 3 fails, page returns to 2 and the
            // next load-more asks for 3 again.
            if (loadMode == 2) {
                page--;
            }
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        // Handled the same way as onResponseError.
        if (229379 == requestCode) {
            if (loadMode == 2) {
                page--;
            }
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    /**
     * Runs only when the network is unreachable and the request was not sent: a load-more page is
     * stepped back, and the error view appears when nothing is loaded yet.
     */
    @Override
    public void onRequestEnd(int requestCode) {
        if (229379 == requestCode) {
            if (loadMode == 2) {
                page--;
            }
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void initView3(View root) {
        recyclerView = findViewById2(R.id.rv_data);
        refreshLayout = findViewById2(R.id.zljRefreshLayout);
        statusView = findViewById2(R.id.stateView);
        // refreshLayout must be found before showEmptyView runs, because the status holder is
        // built with it.
        showEmptyView();
        // Load-more stays off until a reply reports more pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(3);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(2);
            }
        });
    }

    /**
     * Attaches a holder that shows the empty image and text near the top of the status view; its
     * retry button reruns the default load with the loading view.
     */
    private void showEmptyView() {
        LiveHomeStatusViewHolder viewHolder = new LiveHomeStatusViewHolder(context, refreshLayout);
        statusView.attachHolder(viewHolder, false);
        viewHolder.setEmptyImageResource(R.mipmap.bg_video_empty);
        viewHolder.setEmptyText("暂时没有相关内容哦~");
        viewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 100.0F));
        viewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        viewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                loadData(1);
            }
        });
    }

    @Override
    public boolean needEventBus() {
        // Returning true lets this fragment take part in the bus events handled by
        // onReceivedEvent.
        return true;
    }

    @Override
    public void bindData() {
        roomList = new ArrayList<>();
        // The adapter is built over roomList itself, so later changes to roomList are followed by
        // notifyDataSetChanged instead of a new adapter.
        adapter = new LiveHomeRoomListAdapter(R.layout.adapter_live_home_room_list_item, roomList);
        gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean isAllSuccess) {
        super.onPermissionResult(requestCode, permissions, isAllSuccess);
        switch (requestCode) {
            //直播间
            case 1:
                // If any permission is denied, nothing is opened; otherwise the room opened is the
                // one saved by the tap that asked for the permission.
                if (!isAllSuccess) {
                    return;
                }
                if (currentRoom == null) return;
                LivePlayerActivity.startWithChannel((Base2Activity) context, currentRoom.getVideo_id(), currentRoom.getVideo_cover(), 0, currentRoom.getPlay_url(), 3, channelId);
                break;
        }

    }

}
