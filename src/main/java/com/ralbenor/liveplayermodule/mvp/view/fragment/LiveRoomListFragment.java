/*
 * Shows a paged two-column grid of live rooms with an optional banner header, loads pages through
 * the presenter, and routes a tapped room to a player according to its state. bindData builds the
 * list, adapter and grid and asks for the banner; it needs recyclerView from initView3 and
 * presenter from initView4 to be set first. Pull-to-refresh and load-more call requestRoomList,
 * which sets page and loadMode before sending the room-list request 229379. The presenter
 * callbacks tell requests apart by id, then fill or clear roomList, step the page back when a
 * load-more fails, and switch the status view between loading, content, empty and error.
 * selectedRoom is set on tap and read by the permission callback and by the enter/leave tracking
 * that bus events trigger.
 */
package com.ralbenor.liveplayermodule.mvp.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.logic.GlideImageLoader;
import com.ralbenor.liveplayermodule.mvp.adapter.LiveHomeRoomListAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.ILiveHomeContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBannerBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.liveplayermodule.mvp.presenter.LiveHomePresenterImpl;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayBackActivity;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.Permission;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：直播间列表.
 */
@Deprecated
public class LiveRoomListFragment extends BaseMvpFragment<ILiveHomeContract.ILiveHomePresenter> implements ILiveHomeContract.ILiveHomeView {

    /**
     * Passed to the PatchProxy.proxy call that opens most methods of this class; when that call
     * reports the method as supported, the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Switches among loading, content, empty and error. Its holder is built in initStatusView
     * around refreshLayout.
     */
    private StatusView statusView;

    private TwinklingRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    /**
     * Created in bindData and handed to the adapter. It is changed in place and each change is
     * followed by notifyDataSetChanged, so the grid follows it.
     */
    private ArrayList<LiveHomeRoomListBean.DataBean.ListBean> roomList;

    private LiveHomeRoomListAdapter adapter;

    /**
     * Typed as LinearLayoutManager but holds the two-column GridLayoutManager built in bindData.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Set from has_more_page on each successful room-list response. Until the first success it
     * stays false, so an early load-more only closes the footer and sends nothing.
     */
    private boolean hasMorePage = false;

    //当前加载的页数，对应后台参数page
    private int page = 1;

    /**
     * Holds 1 and is used as the first page number. Refresh resets page to it, and any page at or
     * below zero is reset to it.
     */
    private final int initialLoadType = 1;

    /**
     * The room tapped last. It stays set across list refreshes, so permission results and tracking
     * events refer to the last tap.
     */
    private LiveHomeRoomListBean.DataBean.ListBean selectedRoom;

    private boolean bannerAdded;//是否已经添加过banner

    /**
     * requestRoomList sets 1 for a first load or a refresh, which replaces roomList on success,
     * and 2 for a load-more, which appends on success and steps page back on failure.
     */
    private int loadMode = 1;

    /**
     * Maps each banner to its image URL in the same order. Image i on the banner therefore matches
     * banner_list index i, which OnBannerClick relies on. For example, three banners give a list
     * of three URLs.
     */
    private List<String> extractBannerImages(List<LiveBannerBean.BannerListBean> banners) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{banners}, this, changeQuickRedirect, false, 22796, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        } else {
            List<String> result = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                result.add(banners.get(i).getImg());
            }
            return result;
        }
    }

    /**
     * 请求房间列表，type：1首次加载，2加载更多，3下拉刷新
     */
    private void requestRoomList(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 22794, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //防止莫名的空指针
        if (presenter == null) return;

        // type 1 shows loading and keeps the current page. type 3 resets page to 1. type 2
        // advances page: with page 3 and more pages left it sends page 4 in mode 2, and a failure
        // steps it back to 3. Any other type sends the current page with the current loadMode.
        if (type == 1) {
            statusView.showLoading();
            loadMode = 1;
        } else if (type == 3) {
            page = initialLoadType;
            loadMode = 1;
        } else if (type == 2) {
            // No request is sent here, so no callback would close the load-more footer; it has to
            // be closed now.
            if (!hasMorePage) {
                refreshLayout.finishLoadmore();
                return;
            }
            loadMode = 2;
            page++;
        }
        if (page <= 0) page = initialLoadType;
        // The page goes out as a string parameter under id 229379. Every callback below checks
        // that id before touching page, loadMode or the status view.
        presenter.requestSubscribe(new ParamsMap()
                .putParams("page", String.valueOf(page)), 229379);
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder is built around refreshLayout, so refreshLayout must already be assigned;
        // initView3 assigns it just before calling this.
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.mipmap.bg_video_empty);
        holder.setEmptyTextResource(R.string.text_live_empty_hint);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22809, new Class[0], Void.TYPE).isSupported)
                    return;
                // Retry repeats both requests of a first load: the banner channel and the room
                // list as type 1, which shows loading again. A second banner response adds no
                // header, because bannerAdded is already set.
                presenter.requestChannel(229397);
                requestRoomList(1);
            }
        });
        // The view stays in loading until the first room-list callback shows content, empty or
        // error.
        statusView.showLoading();
    }

    private void trackRoomEvent(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 22802, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracking is skipped without a tapped room, a context or an anchor; nothing is recorded
        // in those cases.
        if (selectedRoom == null || context == null) return;
        LiveHomeRoomListBean.DataBean.ListBean.AnchorBean anchor = selectedRoom.getAnchor();
        if (anchor == null) return;
        ZLJDataTracker.DataProperty property = ZLJDataTracker.getInstance()
                .newDataProperty(context, eventId)
                .putString("page_id", String.valueOf(10059))
                .putString("streamer_id", anchor.getId())
                .putString("video_id", selectedRoom.getVideo_id())
                .putString("live_type", "3")
                .putString("room_title", selectedRoom.getTitle());
        // Only the leave event goes through send(). Every other event id goes through flush().
        if (TextUtils.equals(eventId, "leave_streamer_room"))
            property.send();
        else
            property.flush();
    }

    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 22806, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Rapid repeat taps and positions outside roomList are dropped before roomList is
                // indexed.
                if (WidgetUtils.isViewFastClick(view) || !BeanUtils.containIndex(roomList, position)) {
                    return;
                }
                LiveHomeRoomListBean.DataBean.ListBean selectedRoom = roomList.get(position);
                //点中当前房间
                LiveRoomListFragment.this.selectedRoom = selectedRoom;
                // The state picks the destination. A null or unknown state opens nothing, but
                // selectedRoom is still recorded.
                if (selectedRoom.getState() != null) {
                    switch (selectedRoom.getState()) {
                        case "EXPECT":
                            // The preview opens full-screen through the router only when the room
                            // has a non-empty expect_video.
                            if (!TextUtils.isEmpty(selectedRoom.getExpect_video())) {
                                ZLJRouter.getInstance().build("/common/video/player")
                                        .withString("extra_video_url", selectedRoom.getExpect_video())
                                        .withString("extra_cover_url", selectedRoom.getVideo_cover())
                                        .withBoolean("extra_cover_full_screen", true)
                                        .navigate();
                            }
                            break;
                        case "LIVE":
                            // Without write storage permission the request goes out with id 1.
                            // onPermissionResult then opens the same player for selectedRoom once
                            // the permission is granted.
                            if (checkPermissions2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                LivePlayerActivity.start((Base2Activity) context, LiveRoomListFragment.this.selectedRoom.getVideo_id(),
                                        LiveRoomListFragment.this.selectedRoom.getVideo_cover(), 0,
                                        LiveRoomListFragment.this.selectedRoom.getPlay_url(), 3);
                            } else {
                                applyPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                            }
                            break;
                        case "VOD":
                            // The playback screen gets the room's video id, cover, vod url and "0"
                            // as extra_is_from_anchor.
                            Bundle bundle = new Bundle();
                            bundle.putString("extra_video_id", roomList.get(position).getVideo_id());
                            bundle.putString("extra_video_cover", roomList.get(position).getVideo_cover());
                            bundle.putString("extra_is_from_anchor", "0");
                            bundle.putString("extra_vod_url", roomList.get(position).getVod_url());
                            navigateWithBundle(LivePlayBackActivity.class, bundle);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRequestStart(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 22800, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs at the start of a room-list request. Mode 2 closes the load-more footer; every
        // other mode closes the refresh header.
        if (229379 == requestId) {
            if (loadMode == 3) {
                refreshLayout.finishRefreshing();
            } else if (loadMode == 2) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefreshing();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 22797, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (229379 == requestId) {
            // Undoes the page++ of a load-more. For example, a load-more that moved page from 2 to
            // 3 falls back to 2, so the next load-more asks for 3 again.
            if (loadMode == 2) {
                page--;
            }
            // The error view appears only when nothing is shown, so rows that already loaded stay
            // on screen after a failed refresh or load-more.
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 22795, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (229379 == requestId) {
            LiveHomeRoomListBean roomListBean = getResponseData(respInfo);
            Logger2.d(tag, "onSuccess roomListBean : " + roomListBean);
            // A response without data shows the empty view only if no rows are shown, and leaves
            // hasMorePage and the load-more setting unchanged.
            if (roomListBean == null || roomListBean.getData() == null) {
                if (BeanUtils.isEmpty(roomList)) {
                    statusView.showEmpty();
                }
                return;
            }
            // Only the exact string "1" turns load-more on. Any other value, including null, turns
            // it off.
            hasMorePage = TextUtils.equals("1", roomListBean.getData().getHas_more_page());
            refreshLayout.setEnableLoadmore(hasMorePage);
            statusView.showContent();
            if (!BeanUtils.isEmpty(roomListBean.getData().getList())) {
                // A first load or refresh replaces the rows and a load-more appends. For example,
                // a refresh that returns 10 rooms while 30 are shown leaves 10.
                if (loadMode == 1 || loadMode == 3) {
                    roomList.clear();
                }
                roomList.addAll(roomListBean.getData().getList());
                adapter.notifyDataSetChanged();
            } else {
                // An empty page keeps the rows already shown. The empty view replaces the content
                // shown above only when no rows exist.
                if (BeanUtils.isEmpty(roomList)) {
                    statusView.showEmpty();
                }
            }
        } else if (229397 == requestId) {
            LiveBannerBean bannerBean = getResponseData(respInfo);
            // A banner response is ignored when it fails check() or when a header has already been
            // added.
            if (bannerBean == null || !bannerBean.check() || bannerAdded) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.layout_live_room_header, null);
            Banner banner = view.findViewById(R.id.banner);
            banner.isAutoPlay(true);
            banner.setBannerAnimation(Transformer.Default);
            banner.setImageLoader(new GlideImageLoader());
            banner.setIndicatorGravity(6);
            banner.setOnBannerListener(new OnBannerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnBannerClick(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 22810, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The position indexes banner_list directly, in the order extractBannerImages
                    // gave the images. Positions out of range are dropped.
                    if (!BeanUtils.containIndex(bannerBean.getData().getBanner_list(), position)) {
                        return;
                    }
                    LiveBannerBean.BannerListBean bannerData = bannerBean.getData().getBanner_list().get(position);
                    // The interceptor tries the redirect URL first. The web browser route opens
                    // only when the interceptor returns false.
                    boolean isIntercepted = ActivityUrlInterceptUtils.interceptActivityUrl(bannerData.getRedirect_url(), LiveRoomListFragment.this.context);
                    if (!isIntercepted) {
                        ZLJRouter.getInstance().build("/common/web/browser")
                                .withString("extra_url", bannerData.getRedirect_url())
                                .withString("extra_title", bannerData.getTitle())
                                .navigate();
                    }
                    if (context != null) {
                        // activity_id is read from the redirect URL's parameters as parsed by
                        // parseLowerCaseParams.
                        String activityId = StringUtils.parseLowerCaseParams(bannerData.getRedirect_url()).get("activity_id");

                        // banner_index is 1-based: the first banner, position 0, is sent as 1.
                        ZLJDataTracker.getInstance().newDataProperty(context, "click_banner")
                                .putPageInfoOf(context.getClass())
                                .putString("activity_name", bannerData.getTitle())
                                .putInt("banner_index", position + 1)
                                .putString("activity_id", activityId)
                                .send();
                        //神策
                        SensorDataTracker.getInstance().newSensorData("click_banner")
                                .withPageInfoClass(context.getClass())
                                .withString("activity_name", bannerData.getTitle())
                                .withInt("banner_index", position + 1)
                                .withString("activity_id", activityId)
                                .withString("activity_url", bannerData.getRedirect_url())
                                .track();
                    }
                }
            });
            banner.setImages(extractBannerImages(bannerBean.getData().getBanner_list()));//载入图片
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(6);
            banner.start();
            // The header is added once. bannerAdded is set here and checked above, so later
            // banner responses add no further header.
            adapter.addHeaderView(view);
            bannerAdded = true;
        }
    }

    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // startRefresh shows the refresh header, and through the listener set in initView3 it
        // leads to requestRoomList(3). That is how the first room page is loaded.
        super.onLazyLoad();
        refreshLayout.startRefresh();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 22798, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A merged success on the room-list id is handled exactly like onResponseError: a
        // load-more page is stepped back, and the error view appears only when no rows are shown.
        if (229379 == requestId) {
            if (loadMode == 2) {
                page--;
            }
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (229379 == requestId && loadMode == 2) {
            // Only a load-more moved the page forward, so only a cancelled load-more steps it back.
            page--;
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 22799, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reached only when the network is unreachable and the request was not sent.
        if (229379 == requestId) {
            // Same rollback as onResponseError: only a load-more advanced the page, and the error
            // view replaces nothing already shown.
            if (loadMode == 2) {
                page--;
            }
            if (BeanUtils.isEmpty(roomList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22791, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three views are looked up before initStatusView, which uses both statusView and
        // refreshLayout.
        recyclerView = (RecyclerView) findViewById2(R.id.rv_data);
        refreshLayout = (TwinklingRefreshLayout) findViewById2(R.id.trl_refresh);
        statusView = (StatusView) findViewById2(R.id.stateView);
        initStatusView();
        // Load-more stays off until a successful room-list response sets it from has_more_page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 22807, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onRefresh(refreshLayout);
                // A pull resets page to 1 and replaces the rows when the response arrives.
                requestRoomList(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 22808, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadMore(refreshLayout);
                // requestRoomList(2) sends nothing when hasMorePage is false and only closes the
                // footer.
                requestRoomList(2);
            }
        });
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestRoomList skips its request while presenter is null, but bindData and the retry
        // button call it without a check, so this must run before them.
        presenter = new LiveHomePresenterImpl(context);
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22801, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // Code 7 records entering the tapped room, code 8 records leaving it, and 139268 removes
        // the room whose video id equals the event data.
        switch (event.code) {
            case 7:
                trackRoomEvent("enter_streamer_room");
                // The sensor enter_page event needs the tapped room, a context and its anchor, and
                // is skipped otherwise.
                if (selectedRoom != null && context != null) {
                    LiveHomeRoomListBean.DataBean.ListBean.AnchorBean anchor = selectedRoom.getAnchor();
                    if (anchor != null) {
                        SensorDataTracker.getInstance().newSensorData("enter_page")
                                .withString("page_id", String.valueOf(10059))
                                .withString("business_id", anchor.getId())
                                .withString("business_sub_id", selectedRoom.getVideo_id())
                                .withString("business_type", "11")  //11直播
                                .withString("business_sub_type", selectedRoom.getVideo_id())
                                .track();
                    }
                }
                break;
            case 8:
                trackRoomEvent("leave_streamer_room");
                // The sensor leave event carries the same fields as the trackRoomEvent call above
                // it, with the same room, context and anchor checks.
                if (selectedRoom != null && context != null) {
                    LiveHomeRoomListBean.DataBean.ListBean.AnchorBean anchor = selectedRoom.getAnchor();
                    if (anchor != null) {
                        SensorDataTracker.getInstance().newSensorData("leave_streamer_room")
                                .withString("page_id", String.valueOf(10059))
                                .withString("streamer_id", anchor.getId())
                                .withString("video_id", selectedRoom.getVideo_id())
                                .withString("live_type", "3")
                                .withString("room_title", selectedRoom.getTitle())
                                .track();
                    }
                }
                break;
            case 139268:
                // The event data is cast to String, so data of another type would throw
                // ClassCastException here.
                final String videoId = (String) event.data;
                // Only the first room with that video id is removed. The loop breaks right after
                // removal, so the shifted indices and the stale size are never used.
                for (int i = 0, size = roomList.size(); i < size; i++) {
                    if (TextUtils.equals(videoId, roomList.get(i).getVideo_id())) {
                        roomList.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            default:

        }
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list, adapter and two-column grid are built here, so the callbacks that use roomList
        // and adapter need bindData to have run first.
        roomList = new ArrayList<>();
        adapter = new LiveHomeRoomListAdapter(R.layout.adapter_live_home_room_list_item, roomList);
        layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only the banner is requested here; the room list comes from onLazyLoad's refresh.
        presenter.requestChannel(229397);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room_list;
    }

    @Override
    public void onPermissionResult(int requestId, List<Permission> permissionList, boolean hasPermission) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), permissionList, new Byte(hasPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22790, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onPermissionResult(requestId, permissionList, hasPermission);
        // Request id 1 is the one used by the LIVE branch of the item click. A denial does nothing
        // beyond the base class handling.
        if (requestId == 1 && hasPermission) {
            if (selectedRoom != null) {
                LivePlayerActivity.start((Base2Activity) context, selectedRoom.getVideo_id(),
                        selectedRoom.getVideo_cover(), 0, selectedRoom.getPlay_url(), 3);
            }
        }
    }

    @Override
    public boolean needEventBus() {
        // onReceivedEvent handles the bus events for room tracking and removal, and this returns
        // true to the base class.
        return true;
    }
}
