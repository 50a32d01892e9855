/*
 * Runs a vertically paged live-room screen: a RecyclerView of room previews, one shared video
 * player whose view moves between the page on screen and a floating window, and an MQTT client
 * that feeds room messages to the presenter. Intent extras seed previewList, binding a page
 * requests the room detail, and onLiveDetailLoaded rebuilds the list around the returned room
 * before bindLiveUi binds the holder, starts the stream and makes sure the room topic is
 * subscribed. Presenter replies come back through onResponseSuccess, onResponseError and
 * onMergedSuccess, keyed by the integer action code given when each request was made. The fields
 * currentHolder, currentIndex, playUrl, videoId and the two MQTT client references are shared
 * across these paths. The flags requestWindowPlay and interceptWindow decide whether leaving the
 * screen shows a floating window in onStop or starts LiveFloatingService in onDestroy.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.fastmqtt.logic.mqtt.FastMqtt;
import com.ralbenor.fastmqtt.logic.mqtt.callback.IMtqqCallback;
import com.ralbenor.fastmqtt.logic.mqtt.config.MqttConfig;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.IShoppingBagListener;
import com.ralbenor.liveplayermodule.listener.LiveControlListener;
import com.ralbenor.liveplayermodule.listener.LiveDiscounponListener;
import com.ralbenor.liveplayermodule.listener.NewLiveRoomStateListener;
import com.ralbenor.liveplayermodule.mvp.adapter.LiveAdapter;
import com.ralbenor.liveplayermodule.mvp.adapter.LiveAdapterViewHolder;
import com.ralbenor.liveplayermodule.mvp.contract.INewLivePlayerContract;
import com.ralbenor.liveplayermodule.mvp.entity.ExplainMsg;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAddCardBean;
import com.ralbenor.liveplayermodule.mvp.entity.HttpLivePlayDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveAnchor;
import com.ralbenor.liveplayermodule.mvp.entity.LiveFilterParamsWrapper;
import com.ralbenor.liveplayermodule.mvp.entity.LiveNoticeListBean;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayData;
import com.ralbenor.liveplayermodule.mvp.entity.LivePreviewData;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveTokenBean;
import com.ralbenor.liveplayermodule.mvp.entity.MessageInfo;
import com.ralbenor.liveplayermodule.mvp.entity.QuickMsgBean;
import com.ralbenor.liveplayermodule.mvp.entity.TimeShiftAnchorInfo;
import com.ralbenor.liveplayermodule.mvp.model.ProductExplainManager;
import com.ralbenor.liveplayermodule.mvp.presenter.NewLivePlayerPresenterImpl;
import com.ralbenor.liveplayermodule.mvp.view.dialog.AnchorHelpFindDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.ImmediateNoticeDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.InputDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.LiveCouponDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.LiveDiscouponDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.LiveMoreDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.NewLiveShoppingBagDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.NewLiveShoppingBagDialog2;
import com.ralbenor.liveplayermodule.mvp.view.popup.FilteHelperHolder;
import com.ralbenor.liveplayermodule.service.LiveFloatingService;
import com.ralbenor.liveplayermodule.utils.IWindowManger;
import com.ralbenor.liveplayermodule.utils.WindowPlayManger;
import com.ralbenor.liveplayermodule.view.VideoPlayViewHolder;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.RouterHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.commentView.bean.data.CommentMessage;
import com.ralbenor.platformsdk.ui.base.view.giftView.data.GiftItemData;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.ScrollControlLinearLayoutManager;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.ui.base.view.windowView.FloatWindow;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PermissionUtils;
import com.ralbenor.platformsdk.util.PhoneNumUtil;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.tbruyelle.rxpermissions2.Permission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.jetbrains.annotations.NotNull;

// 直播播放页面
@PageInfo(id = 10059, name = "直播间页")
@Route(path = "/live/player")
public class LivePlayerActivity extends LifeBaseMvpActivity<INewLivePlayerContract.INewLivePlayerPresenter> implements
        INewLivePlayerContract.INewLivePlayerView, VideoPlayViewHolder.ActionListener, NewLiveRoomStateListener,
        IShoppingBagListener, DialogInterface.OnDismissListener, NewLiveShoppingBagDialog.OnGetSellingNumListener {
    /**
     * Tag passed to every Logger2 call in this class, including those made from the nested
     * listeners and the receiver.
     */
    public static String debugTag = "LivePlayerActivity_debug";

    /*
    * =================================View===================================
    * */
    private RecyclerView recyclerView;
    /**
     * Holder of the page on screen; it is refreshed from adapter.getCurrentViewHolder() in
     * bindLiveUi, onFirstFrameStart and onPlayError, and most tracking and request helpers read
     * the room's LivePlayData from it and return early when it or its parts are null.
     */
    private LiveAdapterViewHolder currentHolder;
    /**
     * The one player for the whole screen, taken from WindowPlayManger in initView; its view is
     * attached to the current page by addVideoView and moved into floatContainer by
     * tryShowWindowPlay.
     */
    private VideoPlayViewHolder videoPlayHolder;
    /**
     * Set to null by releaseAll, so code reached after destroy must check it before use.
     */
    private LiveAdapter adapter;
    private StatusView statusView;
    /**
     * Created in initFloatWindow on each tryShowWindowPlay; stays null until the first
     * floating-window attempt, which is why every use checks it.
     */
    private FloatWindow floatWindow;
    /**
     * Container inside the floating window that receives the player view; it comes from
     * WindowPlayManger right after the window is created.
     */
    private FrameLayout floatContainer;
    /*
    * =================================dataSource===================================
    * */
    private ArrayList<LivePreviewData> previewList = new ArrayList<>();
    /**
     * Registered in initRequest and unregistered and nulled in releaseAll, so a second releaseAll
     * does not unregister it twice.
     */
    private InnerReceiver homeKeyReceiver;
    /**
     * Last shopping-bag dialog shown; onStop dismisses its dialog window and releaseAll dismisses
     * and drops it.
     */
    private NewLiveShoppingBagDialog2 shoppingBagDialog;
    // The request id of the last room detail or cart request, cancelled when another replaces it.
    private int pendingRequestId;
    /**
     * URL of the stream now playing. bindLiveUi compares it with the detail's play URL, so a room
     * opened with the same URL in its extras keeps playing instead of restarting.
     */
    private String playUrl;
    private String videoCover;
    private String videoId;
    /**
     * Current MQTT token; refreshMqttToken sends it as old_mqtt_token, and each successful token
     * or refresh reply replaces it.
     */
    private String mqttToken;
    /**
     * Product id from the intent; sent with the first room detail request and with the shopping
     * bag, then set to null on later page changes in onItemBind.
     */
    private String productId;
    private String productType;
    private String channelId;
    /**
     * Topic of the room last subscribed; unsubscribeOldTopic removes that subscription and clears
     * it when the client is connected.
     */
    private String pendingTopic;
    /**
     * Complaint page URL from the room detail; whether it is empty is passed to the holder's
     * bindData, and onReportClick passes it to the presenter.
     */
    private String complaintsUrl;
    /**
     * Set once in initRequest from the intent's product id and never cleared by page changes, so
     * the customer-service dialog keeps the product the screen was opened with.
     */
    private String customerServiceProductId;
    /**
     * Filter state shared with the shopping-bag dialog; cleared by clearFilterAndProducts on each
     * page bind and on destroy.
     */
    LiveFilterParamsWrapper filterParams = new LiveFilterParamsWrapper();
    /**
     * True unless the destroy-operation extra is "1"; startWithChannel sets "1", so rooms opened
     * through it have this false. In this class it is only assigned and logged.
     */
    private boolean destroyOpenLiveHome = true;
    /*
    * =================================状态===================================
    * */
    private boolean isResumed; // 是否 resume
    /**
     * Set by releaseAll and cleared in onResume; connectionLost checks it so a torn-down client
     * does not trigger a reconnect.
     */
    private boolean released;
    /**
     * Set by showTip when the room has ended and reset when the user swipes to another room. While
     * set, MQTT room messages are ignored, no floating window is shown, and onDestroy releases the
     * shared player.
     */
    private boolean liveEnded; // 直播是否已结束
    /**
     * Set by prepareFinish and exitAndOpenLiveHome. It stops onStop from opening a floating window
     * and makes onDestroy start LiveFloatingService instead, then is reset there.
     */
    private boolean interceptWindow;// 是否 拦截悬浮窗
    /**
     * Set after bindLiveUi attaches the player view and passed to the holder's onFirstFrame; a
     * page change resets it.
     */
    private boolean coverNeeded;
    /*
    * =================================dialog===================================
    * */
    private MessageDialogFragment customerServiceDialog;
    /*
    * =================================Params===================================
    * */
    private int currentIndex = -1;
    /**
     * Source code from the intent; a value of 4 makes requestPlayVideo send is_enter "0" instead
     * of "1".
     */
    private int fromSource;
    private ImmediateNoticeDialog noticeDialog;
    private InputDialog inputDialog;
    /**
     * Chat draft kept between input dialog openings: saved when the dialog is dismissed with text,
     * cleared after sending and on a room change.
     */
    private String inputText = "";
    private AlertDialog alertDialog;
    /**
     * Set after onSaveInstanceState and cleared in onCreate; openCustomerService returns while it
     * is set, because showing a DialogFragment after state is saved makes the fragment commit
     * throw.
     */
    private boolean instanceSaved;
    /**
     * Vertical swiping is turned off while a room loads (initView, requestPlayVideo) and back on
     * at the first frame, a play error, a failed detail request or the end of the live, so the
     * user cannot swipe away mid-load.
     */
    private ScrollControlLinearLayoutManager layoutManager;

    /**
     * Created lazily by getPlayActionListener and reused for every setActionListener call.
     */
    private VideoPlayViewHolder.ActionListener playActionListener;

    private LiveDiscouponDialog discountDialog;
    private LiveMoreDialog moreDialog;
    /**
     * Set by onAnchorChanged; chooses whether follow tracking reports the page holder class or
     * this activity as page_id.
     */
    private boolean fromAdapterPage;
    /**
     * Intent value sent as from_anchor in each room detail request.
     */
    private int playFromAnchor;
    /**
     * Anchor and counts of the current room, built in onLiveDetailLoaded; onProductRemoved passes
     * it to the playback screen when the product's time shift is marked early.
     */
    private TimeShiftAnchorInfo timeShiftInfo;
    /**
     * Product last sent to the cart by onProductClick.
     */
    private LiveShoppingBagBean.DataBean.ProductsBean selectedProduct;

    /**
     * Forwards player callbacks while holding the activity only weakly, so registering it on the
     * shared player does not by itself keep a destroyed activity reachable.
     */
    public static class PlayActionListener implements VideoPlayViewHolder.ActionListener {

        private WeakReference<LivePlayerActivity> activityRef;

        PlayActionListener(LivePlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPlayError(int type, int what, String msg) {
            if (activityRef == null) {
                return;
            }
            // get() returns null once the activity has been collected; the callback is then
            // dropped.
            if (activityRef.get() != null) {
                activityRef.get().onPlayError(type, what, msg);
            }
        }

        @Override
        public void onFirstFrameStart() {
            if (activityRef == null) {
                return;
            }
            if (activityRef.get() != null) {
                activityRef.get().onFirstFrameStart();
            }
        }
    }

    /**
     * Opens a room. Without storage permission it asks for it with request code 416 and returns
     * without starting anything, so the caller has to call again after the grant. The
     * destroy-operation extra is always "1" here, which turns destroyOpenLiveHome off in the
     * opened screen.
     */
    public static void startWithChannel(@NonNull Base2Activity activity, @NonNull String videoId,
                                        @NonNull String videoCover, @NonNull int playFromAnchor,
                                        @NonNull String playUrl, int fromSource, String channelId) {
        if (!activity.hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE")) {
            activity.requestPermissionsLegacy(416, "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        Intent intent = new Intent(activity, LivePlayerActivity.class);
        intent.putExtra("extra_video_id", videoId);
        intent.putExtra("extra_video_cover", videoCover);
        intent.putExtra("extra_play_from_anchor", playFromAnchor);
        intent.putExtra("extra_play_url", playUrl);
        intent.putExtra("extra_from_source", fromSource);
        intent.putExtra("extra_destory_operation", "1");
        intent.putExtra("extra_channel_id", channelId);
        activity.startActivity(intent);
    }

    /**
     * Same as startWithChannel with a null channel id.
     */
    public static void start(@NonNull Base2Activity activity, @NonNull String videoId, @NonNull String videoCover,
                             @NonNull int playFromAnchor, @NonNull String playUrl, int fromSource) {
        startWithChannel(activity, videoId, videoCover, playFromAnchor, playUrl, fromSource, null);
    }

    /**
     * Lazily creates the weak forwarder once; each playUrl call is followed by setActionListener
     * with this same instance.
     */
    private VideoPlayViewHolder.ActionListener getPlayActionListener() {
        if (playActionListener == null) {
            playActionListener = new PlayActionListener(this);
        }
        return playActionListener;
    }

    /**
     * Sends the leave-room event through SensorDataTracker only when holder, data, anchor and
     * video data all exist; callers pair it with trackStreamerRoom("leave_streamer_room"), which
     * sends through ZLJDataTracker.
     */
    private void trackLeaveRoom() {
        if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null && currentHolder.getLivePlayData().getVideo_data() != null) {
            LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
            LivePlayData.VideoData videoData = currentHolder.getLivePlayData().getVideo_data();
            SensorDataTracker.getInstance().newSensorData("leave_streamer_room")
                    .withClassId("page_id", getClass())
                    .withString("streamer_id", anchor.getId())
                    .withString("video_id", videoData.getVideo_id())
                    .withString("live_type", "1")
                    .withString("room_title", videoData.getTitle())
                    .trackClick();
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Cases are bus event codes; the follow codes 139265 and 139266 are posted by this class's
        // own follow replies, and code 6 by onResume.
        switch (event.code) {
            case 6:
                // onResume posts code 6 with data 0 and the poster's instanceId as extra. Any
                // other instance whose floating window is showing takes its video back to the page
                // and pauses, so opening one room stops another room's floating playback.
                if (event.extra == null || (event.extra instanceof String && !TextUtils.equals((CharSequence) event.extra, instanceId))) {
                    if (floatWindow != null && floatWindow.isShowing() && ((Integer) event.data).intValue() == 0) {
                        Logger2.debug(debugTag, "关闭window ");
                        normalPlay();
                        if (videoPlayHolder != null) {
                            videoPlayHolder.pausePlay();
                        }
                    }
                }
                break;
            // Follow success posts the poster's instanceId as data; an instance skips its own
            // event because its success handler has already updated the holder.
            case 139265: // 关注
                if (event.data instanceof String
                        && !TextUtils.equals((String) event.data, instanceId)) {
                    if (currentHolder != null) {
                        currentHolder.setFollowed(true);
                    }
                }
                break;
            case 139266: // 取消关注
                if (event.data instanceof String
                        && !TextUtils.equals((String) event.data, instanceId)) {
                    if (currentHolder != null) {
                        currentHolder.setFollowed(false);
                    }
                }
                break;
            // Overlay permission was granted: a resumed screen closes through the base finish,
            // which does not set interceptWindow; a screen in the background tries the floating
            // window right away.
            case 139267: // 获得悬浮框权限
                Logger2.debug(debugTag, "获得悬浮框权限");
                if (isResumed) {
                    super.finish();
                } else {
                    tryShowWindowPlay();
                }
                break;
            // Without overlay permission there is no floating window, so the exit is tracked as
            // leaving the room.
            case 139269: // 获取悬浮框权限失败
                Logger2.debug(debugTag, "通知  获取权限失败");
                trackLeaveRoom();
                trackStreamerRoom("leave_streamer_room");
                break;
            // A new filter is turned into a "goods" message for the anchor and sent through
            // onBagUpdated without the confirmation toast; it needs the current room's video id
            // and anchor.
            case 139270: // 筛选条件变更
                if (event.data instanceof LiveFilterParamsWrapper) {
                    LiveFilterParamsWrapper wrapper = (LiveFilterParamsWrapper) event.data;
                    if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getVideo_data() != null) {
                        LivePlayData livePlayData  = currentHolder.getLivePlayData();
                        LiveAnchor anchor = livePlayData.getAnchor();
                        LivePlayData.VideoData videoData = livePlayData.getVideo_data();
                        if (!TextUtils.isEmpty(videoData.getVideo_id()) && anchor != null) {
                            String id = anchor.getId();
                            String vId = videoData.getVideo_id();
                            // The nickname falls back to the phone number when it is empty, the
                            // same rule showNotice uses.
                            HashMap<String, String> map = new ParamsMap();
                            map.put("token", getUserToken());
                            Logger2.debug(debugTag, wrapper.toConvertMsg(true));
                            map.put("msg", wrapper.toConvertMsg(true));
                            map.put("anchor_id", id);
                            map.put("video_id", vId);
                            map.put("nickname", TextUtils.isEmpty(getNickName2()) ? getPhoneNumber2() : getNickName2());
                            map.put("type", "goods");
                            onBagUpdated(map, false);
                        }
                    }
                }
                break;
            case 139271:
                // An explain message from the bus is only added to the local comment list; nothing
                // is sent.
                if (event.data instanceof ExplainMsg) {
                    ExplainMsg msg = (ExplainMsg) event.data;
                    if (msg.getData() != null && !TextUtils.isEmpty(msg.getData().getMsg())) {
                        sendExplainMessage(msg.getData().getMsg());
                    }
                }
                break;
            case 139272:
                if (event.data instanceof String) {
                    String data = (String) event.data;
                    trackFilter("主播帮找", data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same exchange click to both trackers; operation_index is 1-based, so pos 0 is
     * reported as 1.
     */
    private void trackExchangeClick(int pos) {
        SensorDataTracker.SensorData builder = SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withClassId("page_id", LivePlayBackActivity.class)
                .withString("operation_area", "10059.1")
                .withString("operation_module", "提交换钱")
                .withInt("operation_index", pos + 1)
                .withString("live_type", "2");
        builder.trackClick();
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
                .putPageClass("page_id", LivePlayBackActivity.class)
                .putString("operation_area", "10059.1")
                .putString("operation_module", "提交换钱")
                .putInt("operation_index", pos + 1)
                .putString("live_type", "2")
                .send();
    }

    /**
     * Sends an ad click to both trackers with identical properties; it returns unless holder,
     * data, anchor and video data all exist, and pos 2 is reported as index 3.
     */
    private void trackAdClick(int pos, String url) {
        if (currentHolder == null || currentHolder.getLivePlayData() == null || currentHolder.getLivePlayData().getAnchor() == null || currentHolder.getLivePlayData().getVideo_data() == null) {
            return;
        }
        LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
        ZLJDataTracker.DataProperty dataProperty = ZLJDataTracker.getInstance()
                .dataProperty("click_app")
                .putPageClass("page_id", LivePlayerActivity.class)
                .putString("operation_area", "10059.1")
                .putString("operation_module", "广告")
                .putString("activity_url", url)
                .putInt("operation_index", pos + 1)
                .putString("live_type", "2")
                .putString("video_id", videoId)
                .putString("streamer_id", anchor.getId())
                .putString("room_title", currentHolder.getLivePlayData().getVideo_data().getTitle());
        dataProperty.send();
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withClassId("page_id", LivePlayerActivity.class)
                .withString("operation_area", "10059.1")
                .withString("operation_module", "广告")
                .withString("activity_url", url)
                .withInt("operation_index", pos + 1)
                .withString("live_type", "2")
                .withString("video_id", videoId)
                .withString("streamer_id", anchor.getId())
                .withString("room_title", currentHolder.getLivePlayData().getVideo_data().getTitle())
                .trackClick();
    }

    /**
     * Reports a buy as two events, click_app and click_buy, with the same properties; streamer_id
     * stays null when the room has no anchor, and goods_count is fixed at "1".
     */
    private void trackBuyClick(int pos, String product_id, String product_name) {
        LivePlayData livePlayData = currentHolder.getLivePlayData();
        if (livePlayData == null) {
            return;
        }
        LiveAnchor anchor = livePlayData.getAnchor();
        LivePlayData.VideoData videoData = livePlayData.getVideo_data();
        String anchorId = null;
        if (anchor != null) {
            anchorId = anchor.getId();
        }
        String title = videoData.getTitle();
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(LivePlayerActivity.class)
                .withString("operation_area", "10059.1")
                .withString("operation_module", "购买")
                .withString("streamer_id", anchorId)
                .withString("video_id", videoId)
                .withString("live_type", "1")
                .withString("room_title", title)
                .withInt("operation_index", pos + 1)
                .withString("goods_id", product_id)
                .withString("goods_name", product_name)
                .withInt("business_type", 5)
                .withString("goods_count", String.valueOf(1))
                .withString("event_type", "click")
                .trackClick();

        SensorDataTracker.getInstance().newSensorData("click_buy")
                .withPageInfoClass(LivePlayerActivity.class)
                .withString("operation_area", "10059.1")
                .withString("streamer_id", anchorId)
                .withString("operation_module", "购买")
                .withString("video_id", videoId)
                .withString("live_type", "1")
                .withString("room_title", title)
                .withInt("operation_index", pos + 1)
                .withString("goods_id", product_id)
                .withString("goods_name", product_name)
                .withInt("business_type", 5)
                .withString("goods_count", String.valueOf(1))
                .withString("event_type", "click")
                .trackClick();
    }

    /**
     * Reports a filter use under operation area 10059.5; triggerType becomes operation_module.
     */
    private void trackFilter(String triggerType, String filterContent) {
        if (currentHolder == null || currentHolder.getLivePlayData() == null || currentHolder.getLivePlayData().getAnchor() == null || currentHolder.getLivePlayData().getVideo_data() == null) {
            return;
        }
        LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
        if (anchor == null) {
            return;
        }
        LivePlayData.VideoData videoData = currentHolder.getLivePlayData().getVideo_data();
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(LivePlayerActivity.class)
                .withString("operation_area", "10059.5")
                .withString("operation_module", triggerType)
                .withString("filter_content", filterContent)
                .withString("streamer_id", anchor.getId())
                .withString("video_id", videoData.getVideo_id())
                .withString("live_type", "1")
                .withString("room_title", videoData.getTitle())
                .trackClick();
    }

    /**
     * Tracks opening a normal product (business type 5) on both trackers; is_introducing is true
     * when the product's explain status is "4". Only the ZLJDataTracker event carries the device
     * id and price.
     */
    private void trackGoodsDetailType5(LiveShoppingBagBean.DataBean.ProductsBean bean, String module) {
        if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null
                && currentHolder.getLivePlayData().getVideo_data() != null && bean != null && currentHolder.getLivePlayData().getAnchor() != null) {
            LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
            ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_goods_details")
                    .putPageClass("page_id", getClass())
                    .putString("operation_area", "10059.3")
                    .putString("goods_id", bean.getProduct_id())
                    .putString("goods_name", bean.getProduct_name())
                    .putString("goods_devices_id", bean.getImei())
                    .putString("goods_price", bean.getPrice())
                    .putString("video_id", videoId)
                    .putString("operation_module", module)
                    .putString("live_type", "1")
                    .putString("room_title", currentHolder.getLivePlayData().getVideo_data().getTitle())
                    .putBoolean("is_introducing", TextUtils.equals(bean.getExplan_status(), "4"))
                    .putString("streamer_id", anchor.getId())
                    .putBoolean("is_promotion", false)
                    .putString("business_type", "5")
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withClassId("page_id", getClass())
                    .withString("operation_area", "10059.3")
                    .withString("goods_id", bean.getProduct_id())
                    .withString("goods_name", bean.getProduct_name())
                    .withString("video_id", videoId)
                    .withString("operation_module", module)
                    .withString("live_type", "1")
                    .withString("room_title", currentHolder.getLivePlayData().getVideo_data().getTitle())
                    .withBoolean("is_introducing", TextUtils.equals(bean.getExplan_status(), "4"))
                    .withString("streamer_id", anchor.getId())
                    .withBoolean("is_promotion", false)
                    .withString("business_type", "5")
                    .withString("product_type", "1")
                    .trackClick();
        }
    }

    /**
     * Counterpart of trackGoodsDetailType5 for business type 21 with product_type "3"; it sends no
     * device id.
     */
    private void trackGoodsDetailType21(LiveShoppingBagBean.DataBean.ProductsBean bean, String module) {
        if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null
                && currentHolder.getLivePlayData().getVideo_data() != null && bean != null && currentHolder.getLivePlayData().getAnchor() != null) {
            LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
            ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_goods_details")
                    .putPageClass("page_id", getClass())
                    .putString("operation_area", "10059.3")
                    .putString("goods_id", bean.getProduct_id())
                    .putString("goods_name", bean.getProduct_name())
                    .putString("goods_price", bean.getPrice())
                    .putString("video_id", videoId)
                    .putString("operation_module", module)
                    .putString("live_type", "1")
                    .putString("room_title", currentHolder.getLivePlayData().getVideo_data().getTitle())
                    .putBoolean("is_introducing", TextUtils.equals(bean.getExplan_status(), "4"))
                    .putString("streamer_id", anchor.getId())
                    .putBoolean("is_promotion", false)
                    .putString("business_type", "21")
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withClassId("page_id", getClass())
                    .withString("operation_area", "10059.3")
                    .withString("goods_id", bean.getProduct_id())
                    .withString("goods_name", bean.getProduct_name())
                    .withString("video_id", videoId)
                    .withString("operation_module", module)
                    .withString("live_type", "1")
                    .withString("room_title", currentHolder.getLivePlayData().getVideo_data().getTitle())
                    .withBoolean("is_introducing", TextUtils.equals(bean.getExplan_status(), "4"))
                    .withString("streamer_id", anchor.getId())
                    .withBoolean("is_promotion", false)
                    .withString("business_type", "21")
                    .withString("product_type", "3")
                    .trackClick();
        }
    }

    /**
     * Acts on a quick-reply entry by its on_type: "1" sends the text the same way typed chat is
     * sent, "2" opens its URL, "3" and "4" open the coupon and filter dialogs. Entries with an
     * empty type and unknown types do nothing.
     */
    private void handleQuickMsg(QuickMsgBean.QuickMsg msg) {
        if (msg == null || TextUtils.isEmpty(msg.getOn_type())) {
            return;
        }
        String action = msg.getOn_type();
        switch (action) {
            case "1": // 发送文本
                if (presenter != null) {
                    presenter.requestEnterRoom(msg.getText_content());
                }
                break;
            case "2": { // 跳转
                String url = msg.getJump_url();
                BaseUrlInterceptModuleServices interceptSModuleService = (BaseUrlInterceptModuleServices)
                        ModuleServicesFactory.getInstance().getService(BaseUrlInterceptModuleServices.TAG);
                // Unless rewriteUrl returns "131", the overlay permission is checked and the
                // floating window armed before the URL is opened; the URL is opened either way.
                if (interceptSModuleService != null && !TextUtils.isEmpty(url)) {
                    String windowNeededFlag = interceptSModuleService.rewriteUrl(url);
                    if (!TextUtils.equals(windowNeededFlag, "131")) {
                        if (presenter != null) {
                            presenter.judgeWindowPermission(allowed -> applyWindowPermission(allowed));
                        }
                    }
                    ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
                }
                break;
            }
            case "3": // 优惠券
                // Deferred 100 ms through lifeCycleHandler, so the dialog is shown after the
                // current callback has returned.
                lifeCycleHandler.postDelayed(() -> showCouponDialog(), 100L);
                break;
            case "4": // 筛选
                lifeCycleHandler.postDelayed(() -> showFilterDialog(), 100L);
                break;
            default:
                break;
        }
    }

    /**
     * Stores in Base2Activity's static flag whether overlay permission still needs asking, and
     * arms requestWindowPlay so the next onStop can show the floating window.
     */
    private void applyWindowPermission(boolean allowed) {
        Base2Activity.mRequestWindowPermission = !allowed;
        requestWindowPlay = true;
    }

    /**
     * Opens the coupon dialog for the current room; returns when the room data or anchor is
     * missing.
     */
    private void showCouponDialog() {
        if (currentHolder == null || currentHolder.getLivePlayData() == null || currentHolder.getLivePlayData().getAnchor() == null || currentHolder.getLivePlayData().getVideo_data() == null) {
            return;
        }
        LivePlayData.VideoData videoData = currentHolder.getLivePlayData().getVideo_data();
        LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
        LiveCouponDialog.newInstance(videoData.getVideo_id(), videoData.getTitle(), anchor.getId()).show(getSupportFragmentManager(), LiveCouponDialog.class.getSimpleName());
    }

    private void showFilterDialog() {
        // Opens the brand filter dialog through FilteHelperHolder.
        FilteHelperHolder.showBrandDialog(getSupportFragmentManager());
    }

    /**
     * The leave event carries event_type "click" and is sent with send(); any other event name
     * leaves event_type null and uses flush().
     */
    private void trackStreamerRoom(String eventName) {
        if (currentHolder == null || currentHolder.getLivePlayData() == null || currentHolder.getLivePlayData().getAnchor() == null || currentHolder.getLivePlayData().getVideo_data() == null) {
            return;
        }
        LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
        LivePlayData.VideoData videoData = currentHolder.getLivePlayData().getVideo_data();
        String eventType = null;
        if (TextUtils.equals("leave_streamer_room", eventName)) {
            eventType = "click";
        }
        ZLJDataTracker.DataProperty dataProperty = ZLJDataTracker.getInstance()
                .newDataProperty(this, eventName)
                .putPageClass("page_id", getClass())
                .putString("streamer_id", anchor.getId())
                .putString("video_id", videoData.getVideo_id())
                .putString("live_type", "1")
                .putString("event_type", eventType)
                .putString("room_title", videoData.getTitle());
        if (TextUtils.equals(eventName, "leave_streamer_room")) {
            dataProperty.send();
        } else {
            dataProperty.flush();
        }
    }

    /**
     * 关注或取消关注
     *
     * @param pos      来源
     * @param followed 是否关注
     */
    private void checkAndFollow(int pos, boolean followed, LiveAnchor anchor) {
        if (presenter == null) return;
        presenter.checkDetermine(() -> {
            requestFollowOrUnfollow(anchor, pos, followed);
        }, true);
    }

    private void requestFollowOrUnfollow(LiveAnchor anchor, int pos, boolean followed) {
        // The anchor id comes from the anchor passed in, and the UI source position is sent as a
        // string, for example 2 as "2".
        ParamsMap params = new ParamsMap()
                .putParams(new String[]{"token", "anchor_id", "source"}, getUserToken(), anchor.getId(),
                        String.valueOf(pos));
        if (followed) {
            // Action 229381 marks the reply; onResponseSuccess then sets the holder followed and
            // broadcasts 139265.
            presenter.requestFollow(params, 229381);
        } else {
            // The unfollow is the presenter request that cancels the follow (cancelFollowLive).
            presenter.requestNotice(params, 229382);
        }
    }

    /**
     * Called when no client exists yet, from ensureMqttSubscribed or connectMqtt; the reply,
     * action 229377, builds the client and connects it.
     */
    private void requestMqttToken() {
        Logger2.debug(debugTag, "获取mqttToken");
        ParamsMap params = new ParamsMap();
        if (isLogin()) {
            params.putParams(new String[]{"token", "device_id"}, getUserToken(), getDeviceUuid());
        } else {
            params.putParams("device_id", getDeviceUuid());
        }
        // Token request sends the device id, plus the user token when logged in. It asks the
        // model's getLiveToken (the presenter's requestGiftList); the refresh below asks
        // getRefreshToken.
        presenter.requestGiftList(params, 229377);
    }

    /**
     * Runs when the broker reports the token expired or invalid; the reply, action 229395, builds
     * a new client and marks the old one for release.
     */
    private void refreshMqttToken() {
        if (presenter == null) return;
        Logger2.debug(debugTag, "刷新Token ");
        ParamsMap param = new ParamsMap();
        param.putParams(new String[]{"old_mqtt_token", "device_id"}, mqttToken, getDeviceUuid());
        presenter.requestLiveInfo(param, 229395);
    }

    /**
     * Client used for subscribing and receiving; replaced on each token refresh.
     */
    private FastMqtt mqttClient;
    /**
     * Client to tear down after a refresh. It points at the same object as mqttClient after the
     * first token; after a refresh it still holds the old client until tryReleaseLastMqtt runs.
     */
    private FastMqtt lastMqttClient;
    /**
     * Set by the refresh reply and cleared once the old client has been released.
     */
    private boolean needReleaseLastMqtt;

    /**
     * Tracks an event about one product under area 10059.5; it returns when the room data is
     * incomplete, and data must not be null because its id and name are read.
     */
    private void trackProductEvent(String event, String module, String eventType, LiveShoppingBagBean.DataBean.ProductsBean data) {
        if (currentHolder == null || currentHolder.getLivePlayData() == null || currentHolder.getLivePlayData().getAnchor() == null || currentHolder.getLivePlayData().getVideo_data() == null) {
            return;
        }
        LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
        if (anchor == null) {
            return;
        }
        LivePlayData.VideoData videoData = currentHolder.getLivePlayData().getVideo_data();
        SensorDataTracker.getInstance()
                .newSensorData(event)
                .withClassId("page_id", getClass())
                .withString("operation_area", "10059.5")
                .withString("streamer_id", anchor.getId())
                .withString("video_id", videoData.getVideo_id())
                .withString("live_type", "1")
                .withString("room_title", videoData.getTitle())
                .withString("operation_module", module)
                .withString("event_type", eventType)
                .withString("goods_id", data.getProduct_id())
                .withString("goods_name", data.getProduct_name())
                .track();
    }

    // 订阅 回调
    private IMqttActionListener subscribeListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Logger2.debug(debugTag, "订阅成功 Topic  onSuccess ");
            if (asyncActionToken.getTopics() != null) {
                Logger2.debug(debugTag, "------------------------------------------------");
                for (int i = 0; i < asyncActionToken.getTopics().length; i++) {
                    Logger2.debug(debugTag, "订阅成功 topic  " + asyncActionToken.getTopics()[i]);
                }
                Logger2.debug(debugTag, "-------------------------------------------------");
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            Logger2.error(debugTag, "订阅失败    onFailure ", exception);
        }
    };
    /**
     * Only logs; a failed unsubscribe leaves no retry.
     */
    private IMqttActionListener unsubscribeListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Logger2.debug(debugTag, "取消订阅 Topic  onSuccess ");
            if (asyncActionToken.getTopics() != null) {
                Logger2.debug(debugTag, "------------------------------------------------");
                for (int i = 0; i < asyncActionToken.getTopics().length; i++) {
                    Logger2.debug(debugTag, "取消订阅 Topic  " + asyncActionToken.getTopics()[i]);
                }
                Logger2.debug(debugTag, "-------------------------------------------------");
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            Logger2.debug(debugTag, "取消订阅 Topic    onFailure " + exception);
        }
    };

    /**
     * Reads the launch extras. An empty destroy flag keeps the default true. The extras become the
     * first previewList entry so the adapter has a page to bind before any detail arrives, and
     * that bind starts the first detail request because currentIndex is still -1.
     */
    private void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("extra_product_id");
            productType = intent.getStringExtra("extra_product_type");
            channelId = intent.getStringExtra("extra_channel_id");
            videoId = intent.getStringExtra("extra_video_id");
            videoCover = intent.getStringExtra("extra_video_cover");
            playFromAnchor = intent.getIntExtra("extra_play_from_anchor", 0);
            playUrl = intent.getStringExtra("extra_play_url");
            fromSource = intent.getIntExtra("extra_from_source", 0);
            String destroyFlag = intent.getStringExtra("extra_destory_operation");
            if (!TextUtils.isEmpty(destroyFlag)) {
                destroyOpenLiveHome = !"1".equals(destroyFlag);
            }
            previewList.add(new LivePreviewData(videoId, videoCover, playUrl));
            String imei = intent.getStringExtra("extra_product_imei");
            // The product IMEI is kept in extraParams, sent with the next room detail request and
            // cleared when that request succeeds.
            extraParams.putParamsWithNotNull("imei", imei);
            Logger2.debug(debugTag, "initArgs videoId=》 " + videoId + " mVideoCover " + videoCover + " mCurrentPlayUrl " + playUrl + " mProductId:" + productId);
            Logger2.debug(debugTag, "destroyOpenLiveHome " + destroyOpenLiveHome);
            Logger2.debug(debugTag, "fromSource " + fromSource);
            // Without a video id there is no room to show, so the live list opens and this screen
            // finishes.
            if (TextUtils.isEmpty(videoId)) { // 跳转到 直播列表页面
                startActivity2(LiveHomeActivity.class);
                finish();
                Logger2.debug(debugTag, "videoId 为null 打开 直播列表");
            }
        }
    }

    /**
     * Only acts after a token refresh. Example: client A is live, the refresh builds B; when B
     * connects or fails, A has its callback cleared and is disconnected and released,
     * lastMqttClient becomes B and the flag is cleared, so a later call does nothing.
     */
    private void tryReleaseLastMqtt() {
        if (needReleaseLastMqtt && lastMqttClient != null) {
            Logger2.debug(debugTag, "try2ReleaseLast ..release last mqtt service");
            lastMqttClient.clearCallback();
            lastMqttClient.disconnect();
            lastMqttClient.release();
            needReleaseLastMqtt = false;
            lastMqttClient = mqttClient;
        }
    }

    /**
     * True from connect() until the first callback; connectMqtt returns while it is set, so two
     * connects never run on the same client at once.
     */
    private boolean mqttConnecting;
    /**
     * One-shot extra parameters merged into the next detail request and cleared on its success.
     */
    private ParamsMap extraParams = new ParamsMap();
    /**
     * Connect attempts since the last reset; connectMqtt stops at maxReconnectCount.
     */
    private int reconnectCount = 0;
    /**
     * After four attempts without a reset, reconnects stop until a call with resetTime true (a new
     * token, a chat send while online, or ensureMqttSubscribed).
     */
    private final int maxReconnectCount = 4;
    /**
     * One callback object is shared by every client this class creates; releaseAll sets it to
     * null.
     */
    private IMtqqCallback mqttCallback = createMqttCallback();

    private IMtqqCallback createMqttCallback() {
        return new IMtqqCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                Logger2.error(debugTag, "onDisconnect", cause);
                Logger2.debug(debugTag, "断开连接——mqtt 重连 ");
                mqttConnecting = false;
                if (released) {
                    return;
                }
                tryReleaseLastMqtt();
                connectMqtt(false);
            }

            @Override
            public void messageArrived(String topic, String message, int qos) {
                // Any arrival ends the connecting state. The two broker system topics trigger a
                // token refresh instead of being treated as room messages.
                mqttConnecting = false;
                if (topic.equals("$SYS/tokenExpireNotice")
                        || "$SYS/tokenInvalidNotice".equals(topic)) {
                    Logger2.debug(debugTag, "onMessageReceived topic = " + topic + " ,message = " + message + " ,qos = " + qos);
                    refreshMqttToken();
                    return;
                }
                MessageInfo messageInfo = JsonUtils.fromJson(message, MessageInfo.class);
                // The empty check keeps substring(0, length - 1) from getting -1. The arriving
                // topic minus its last character is compared with the room's mqtt_topic: "abc/"
                // becomes "abc".
                if (messageInfo != null && !TextUtils.isEmpty(topic)) {
                    if (topic.substring(0, topic.length() - 1).equals(currentHolder.getLivePlayData().getUrl_data().getMqtt_topic())) {
                        if (presenter == null) return;
                        // Messages that arrive after the live has ended are dropped instead of
                        // reaching the presenter.
                        if (!liveEnded) {
                            presenter.handleMessage(messageInfo);
                        }
                    } else {
                        // A message from any other topic, such as a room left earlier, makes the
                        // client unsubscribe from that topic, minus its last character.
                        String topic2 = topic.substring(0, topic.length() - 1);
                        Logger2.debug(debugTag, " 取消订阅-------过滤----- " + topic2);
                        mqttClient.unsubscribe(new String[]{topic2}, unsubscribeListener);
                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                Logger2.debug(debugTag, "onDeliveryComplete");
            }


            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                Logger2.debug(debugTag, "onConnectSuccess");
                mqttConnecting = false;
                tryReleaseLastMqtt();
                if (currentHolder != null && currentHolder.getLivePlayData() != null) {
                    subscribeTopic(currentHolder.getLivePlayData());
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                Logger2.debug(debugTag, "onConnectFailed=" + exception.toString());
                Logger2.debug(debugTag, "连接失败——mqtt 重连 ");
                mqttConnecting = false;
                tryReleaseLastMqtt();
                connectMqtt(false);
            }
        };
    }

    /**
     * Requests the room detail (action 229388). Swiping is locked until the room plays or fails,
     * and fromSource 4 sends is_enter "0", anything else "1". The token is added only for
     * logged-in users. Product and channel ids are sent only while they are still set, and
     * extraParams is merged last so its keys override.
     */
    private void requestPlayVideo(String vId) {
        layoutManager.setVerticalScrollEnabled(false);
        Logger2.debug(debugTag,
                "---------------------------------------------------------------------------------------------------------------");
        Logger2.debug(debugTag, "Play videoId " + vId);
        ParamsMap params = new ParamsMap()
                .putParams(new String[]{"video_id", "device_id", "from_state", "from_anchor"}, vId, getDeviceUuid(), "LIVE", "" + playFromAnchor);
        params.putParamsWithNotNull("is_enter", fromSource == 4 ? "0" : "1");
        if (isLogin()) {
            params.put("token", getUserToken());
        }
        params.putParamsWithNotNull("product_id", productId);
        params.putParamsWithNotNull("channel_id", channelId);
        if (!extraParams.isEmpty()) {
            params.putAll(extraParams);
        }
        // Called with the id of the previous request before a new one replaces it.
        isRequestInProgress(pendingRequestId);
        // The room detail is the presenter request that loads it (getLiveDetail).
        pendingRequestId = presenter.requestToken(params, 229388);
    }

    /**
     * The retry button of the error view calls retryLoad.
     */
    private void initStatusView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, recyclerView);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.mipmap.bg_video_empty);
        statusViewHolder.setEmptyTextResource(R.string.text_live_empty_hint);
        statusViewHolder.setRetryBtnListener(this::retryLoad);
    }

    /**
     * Repeats the detail request and restarts the last stream URL; each step runs only if its id
     * or URL exists. The page's error overlay is then hidden.
     */
    private void retryLoad() {
        if (!TextUtils.isEmpty(videoId)) {
            requestPlayVideo(videoId);
        }
        if (videoPlayHolder != null && !TextUtils.isEmpty(playUrl)) {
            videoPlayHolder.playUrl(playUrl, true);
            videoPlayHolder.setActionListener(getPlayActionListener());
        }
        if (adapter != null) {
            LiveAdapterViewHolder holder = adapter.getCurrentViewHolder();
            if (holder != null) {
                holder.setErrorVisible(false);
            }
        }
    }

    /**
     * Asks for product data (action 229407) only for logged-in users; guests send nothing.
     */
    private void requestProductInfo(String productId) {
        if (presenter != null && isLogin()) {
            ParamsMap param = new ParamsMap();
            param.putParamsWithNotNull("product_id", productId)
                    .putParamsWithNotNull("video_id", videoId)
                    .putParamsWithNotNull("token", getUserToken());
            presenter.requestShoppingBag(param, 229407);
        }
    }

    /**
     * Forgets the filter and the ProductExplainManager product list; onItemBind calls it on every
     * bind, so filters and explain requests do not follow the user into another room.
     */
    private void clearFilterAndProducts() {
        filterParams.clearAll();
        ProductExplainManager.getInstance().clear();
    }

    /**
     * 显示购物袋
     */
    private void showShoppingBag2() {
        if (currentHolder != null) {
            LivePlayData livePlayData = currentHolder.getLivePlayData();
            if (livePlayData != null) {
                LiveAnchor anchor = livePlayData.getAnchor();
                LivePlayData.VideoData videoData = livePlayData.getVideo_data();
                if (videoData != null && !TextUtils.isEmpty(videoData.getVideo_id())) {
                    String anchorId = null;
                    if (anchor != null) {
                        anchorId = anchor.getId();
                    }
                    String title = videoData.getTitle();
                    String brandIds = videoData.getBrand_ids();
                    String typeIds = videoData.getType_ids();
                    String vId = videoData.getVideo_id();
                    shoppingBagDialog = NewLiveShoppingBagDialog2.newInstanceWithFilters(vId, anchorId, title, productId, brandIds, typeIds, false);
                    shoppingBagDialog.setFilterParams(filterParams);
                    shoppingBagDialog.setShoppingBagListener(this);
                    shoppingBagDialog.show(getSupportFragmentManager(), "showLiveBackShoppingBag2");
                    shoppingBagDialog.setOnShoppingBagDismissListener(new NewLiveShoppingBagDialog2.OnShoppingBagDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                    trackClickEvent("streamer_room_goods_list");
                }
            }
        }
    }

    /**
     * Tears the screen down. released is set first so a connectionLost during disconnect does not
     * reconnect, and the callbacks are cleared before disconnect so no MQTT callback reaches the
     * activity afterwards. Each dialog and the receiver is nulled after release, so a second call
     * skips them.
     */
    public void releaseAll() {
        released = true;
        if (adapter != null) {
            adapter.clearStateListener();
        }
        adapter = null;
        if (mqttClient != null) {
            mqttCallback = null;
            mqttClient.clearCallback();
            mqttClient.disconnect();
            mqttClient.release();
            subscribeListener = null;
            unsubscribeListener = null;
        }
        if (shoppingBagDialog != null) {
            shoppingBagDialog.dismiss();
            shoppingBagDialog = null;
        }
        // Clears JZVideoPlayer's static user-action hook.
        JZVideoPlayer.setJzUserAction(null);
        controlListener = null;
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
        if (currentHolder != null) {
            currentHolder.release();
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        if (discountDialog != null) {
            discountDialog.dismiss();
            discountDialog = null;
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    /**
     * Used for the home and recents keys: closes a showing floating window, puts the player view
     * back on the page and pauses it.
     */
    private void closeFloatWindowFlow() {
        Logger2.debug(debugTag, "closeFlowWindow");
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.dismiss();
            normalPlay();
            if (videoPlayHolder != null) {
                videoPlayHolder.pausePlay();
            }
        }
    }

    /**
     * Three cases: connected, subscribe now; client present but disconnected, reconnect with the
     * counter reset and subscribe in onSuccess; no client, request a token, whose reply builds and
     * connects a client that then subscribes.
     */
    private void ensureMqttSubscribed(LivePlayData livePlayData) {
        if (mqttClient != null) {
            if (mqttClient.isConnected()) {
                subscribeTopic(livePlayData);
            } else {
                connectMqtt(true);
            }
        } else {
            requestMqttToken();
        }
    }

    /**
     * Stores the topic, then subscribes 100 ms later; the runnable reads pendingTopic when it
     * runs, not the value at posting.
     */
    private void subscribeTopic(LivePlayData livePlayData) {
        if (livePlayData == null || livePlayData.getUrl_data() == null || TextUtils.isEmpty(livePlayData.getUrl_data().getMqtt_topic())) {
            return;
        }
        pendingTopic = livePlayData.getUrl_data().getMqtt_topic();
        lifeCycleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mqttClient.subscribe(new String[]{pendingTopic}, FastMqtt.getQos(), subscribeListener);
                Logger2.debug(debugTag, "准备订阅topic  " + pendingTopic);
            }
        }, 100);
    }

    /**
     * Sends one click event with room properties to both trackers; nothing is sent without holder,
     * anchor and video data.
     */
    private void trackClickEvent(String eventName) {
        if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null && currentHolder.getLivePlayData().getVideo_data() != null) {
            LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
            if (anchor == null) return;
            LivePlayData.VideoData data = currentHolder.getLivePlayData().getVideo_data();
            ZLJDataTracker.getInstance().newDataProperty(this, eventName)
                    .putPageClass("page_id", getClass())
                    .putString("streamer_id", anchor.getId())
                    .putString("video_id", data.getVideo_id())
                    .putString("live_type", "1")
                    .putString("room_title", data.getTitle())
                    .putString("event_type", "click")
                    .flush();
            SensorDataTracker.getInstance().newSensorData(eventName)
                    .withClassId("page_id", getClass())
                    .withString("streamer_id", anchor.getId())
                    .withString("video_id", data.getVideo_id())
                    .withString("live_type", "1")
                    .withString("room_title", data.getTitle())
                    .withString("event_type", "click")
                    .track();
        }
    }

    /**
     * Sends a room operation through SensorDataTracker only, with caller-chosen area, module and
     * event type.
     */
    private void trackOperation(String eventName, String actionName, String eventType,
                                String operationArea) {
        if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null && currentHolder.getLivePlayData().getVideo_data() != null) {
            LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
            if (anchor == null) return;
            LivePlayData.VideoData data = currentHolder.getLivePlayData().getVideo_data();
            SensorDataTracker.getInstance().newSensorData(eventName)
                    .withClassId("page_id", getClass())
                    .withString("operation_area", operationArea)
                    .withString("streamer_id", anchor.getId())
                    .withString("video_id", data.getVideo_id())
                    .withString("live_type", "1")
                    .withString("room_title", data.getTitle())
                    .withString("operation_module", actionName)
                    .withString("event_type", eventType)
                    .track();
        }
    }

    /**
     * Forwards the message to the presenter as action 229406; onResponseSuccess adds the returned
     * explain text as a comment and, when the reply's boolean flag is set, shows a confirmation
     * toast.
     */
    @Override
    public void onBagUpdated(Map<String, String> params, boolean needAutoSendMsg) {
        if (presenter != null) {
            presenter.requestPlayerInfo(params, needAutoSendMsg, 229406);
        }
    }

    @Override
    public void showLiveInfo(String totalNum, String updateTime, String orderNum, String orderRebate, String liveNum, String onSaleNum) {
        // Passes the shop counts to the page holder unchanged.
        currentHolder.setShopInfo(totalNum, updateTime, orderNum, orderRebate, liveNum, onSaleNum);
    }

    /**
     * Shows the coupon dialog for the current room; its button closes the dialog and, after the
     * checkDetermine gate, claims the coupon.
     */
    @Override
    public void showPlayerState(String imageUrl, String title, String content, String btnText) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        LivePlayData livePlayData = currentHolder.getLivePlayData();
        if (livePlayData != null) {
            LiveAnchor anchor = livePlayData.getAnchor();
            discountDialog = new LiveDiscouponDialog(this, imageUrl, title, content
                    , anchor, new LiveDiscounponListener() {

                @Override
                public void onDiscountDialog(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (presenter == null) {
                        return;
                    }
                    presenter.checkDetermine(() -> requestCoupon(btnText), true);
                }

                // Posts the token, the button text as bonus_code and the current room's video id
                // as action 229396; the success reply toasts the server message. The local videoId
                // here reads the room on screen, not the field.
                private void requestCoupon(String btnText) {
                    if (currentHolder == null) {
                        return;
                    }
                    LivePlayData livePlayData = currentHolder.getLivePlayData();
                    if (livePlayData != null) {
                        LivePlayData.VideoData videoData = livePlayData.getVideo_data();
                        if (videoData != null) {
                            String videoId = videoData.getVideo_id();
                            if (!TextUtils.isEmpty(videoId)) {
                                ParamsMap params = new ParamsMap();
                                params.putParams(new String[]{"token", "bonus_code", "video_id"},
                                        getUserToken(), btnText, videoId);
                                presenter.requestNotice(params, 229396);
                            }
                        }
                    }
                }
            });
            discountDialog.show();
        }
    }

    /**
     * Empty for guests, so callers fall back to the formatted phone number, which is also empty
     * for guests.
     */
    public String getNickNameIfLogin() {
        return isLogin() ? getNickName2() : "";
    }

    public String getPhoneNumberIfLogin() {
        return isLogin() ? getPhoneNumber2() : "";
    }

    /**
     * Returns the logged-in user's id, or "" for guests.
     */
    @Override
    public String getRoomId() {
        return isLogin() ? getUserId2() : "";
    }

    /**
     * Returns the login state; onProductClick uses it to show the login dialog for guests.
     */
    @Override
    public boolean isInForeground() {
        return isLogin();
    }

    /**
     * Handles a room that has ended: stops the stream and posts 139268 with the video id. It also
     * returns a floating video to the page, shows the final watcher count and unlocks swiping so
     * the user can move on.
     */
    @Override
    public void showTip(String watchingCount) {
        Logger2.debug(debugTag, "showLiveEndLayout..");
        if (videoPlayHolder != null) {
            videoPlayHolder.stopPlay();
            Logger2.debug(debugTag, "showLiveEndLayout.. stopPlay");
        }
        if (!TextUtils.isEmpty(videoId)) {
            postEvent(createEvent(videoId, 139268));
        }
        if (floatWindow != null && floatWindow.isShowing()) {
            normalPlay();
        }
        if (currentHolder != null) {
            currentHolder.setLookNum(watchingCount);
            layoutManager.setVerticalScrollEnabled(true);
        }
        // Setting this stops MQTT message handling and the floating window and makes onDestroy
        // release the shared player.
        liveEnded = true;
        // 直播结束
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", LiveAdapterViewHolder.class)
                .withString("event_type", "pageview")
                .track();
        ZLJDataTracker.getInstance().newDataProperty(context, "enter_page")
                .putPageClass("page_id", LiveAdapterViewHolder.class)
                .putString("event_type", "pageview").flush();
    }

    /**
     * Passes the gift to the page holder for display.
     */
    @Override
    public void showGift(GiftItemData giftItemData) {
        currentHolder.showGift(giftItemData);
    }

    /**
     * Builds a new input dialog on each call, prefilled with the saved draft, behind the
     * presenter's checkDetermine gate.
     */
    public void showInputDialog() {
        if (presenter == null) return;
        presenter.checkDetermine(new INewLivePlayerContract.OndetermineListener() {
            @Override
            public void onDetermine() {
                inputDialog = new InputDialog(LivePlayerActivity.this, inputText, videoId);
                inputDialog.setOnTextSendListener(new InputDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String text) {
                        // The draft is cleared before sending so the sent text is not offered
                        // again.
                        inputText = "";
                        if (presenter != null) {
                            presenter.requestEnterRoom(text);
                        }
                    }

                    @Override
                    public void onQuickMsgSelected(QuickMsgBean.QuickMsg msg) {
                        // Quick replies run their action first, then are tracked under area
                        // 10059.6 with the reply text as module.
                        handleQuickMsg(msg);
                        if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null
                                && currentHolder.getLivePlayData().getVideo_data() != null) {
                            LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
                            if (anchor == null) {
                                return;
                            }
                            LivePlayData.VideoData data = currentHolder.getLivePlayData().getVideo_data();
                            SensorDataTracker.getInstance().newSensorData("click_app")
                                    .withPageInfoClass(LivePlayerActivity.class)
                                    .withString("operation_area", "10059.6")
                                    .withString("operation_module", msg.getText_content())
                                    .withString("streamer_id", anchor.getId())
                                    .withString("video_id", data.getVideo_id())
                                    .withString("live_type", "1")
                                    .withString("room_title", data.getTitle())
                                    .trackClick();
                        }
                    }
                });
                inputDialog.setOnDismissListener(dialogInterface -> {
                    // An emptied box does not overwrite the saved draft.
                    if (inputDialog != null && !TextUtils.isEmpty(inputDialog.getInputText())) {
                        inputText = inputDialog.getInputText();
                    }
                });
                inputDialog.show();
            }
        }, true);
    }

    @Override
    public void showError(String watchingCount) {
        // Updates the watcher count when a non-empty value arrives.
        if (!TextUtils.isEmpty(watchingCount) && currentHolder != null) {
            currentHolder.setWatcherNum(watchingCount);
        }
    }

    @Override
    public void showExplainState(String sellingNum, String statusType) {
        if (currentHolder != null) {
            // Passes the selling count and status type to the page holder.
            currentHolder.setTopicInfo(sellingNum, statusType);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through prepareFinish, so leaving a live room this way starts
        // LiveFloatingService in onDestroy.
        prepareFinish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the shared player manager while this screen is alive; onDestroy clears the flag as
        // its last step.
        WindowPlayManger.getInstance().released = true;
        instanceSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set once state is saved, which blocks openCustomerService until the next onCreate.
        instanceSaved = true;
    }

    /**
     * Sends a chat message. If the client is disconnected but the network is up, it reconnects
     * with the counter reset. The text is added to the local comment list before the request, with
     * badge "1" when the user follows the anchor.
     */
    @Override
    public void showNotice(String text) {
        if (presenter == null || currentHolder == null) return;
        FastMqtt mqttClient = this.mqttClient;
        if (mqttClient != null && !mqttClient.isConnected()
                && isNetworkConnected()) {
            connectMqtt(true);
        }
        if (!TextUtils.isEmpty(text)) {
            boolean followed = currentHolder.isFollowed();
            CommentMessage comment = new CommentMessage.Builder()
                    .avater(getProfilePhotoUrl2())
                    .content(text)
                    .badge(followed ? "1" : "0")
                    .name(TextUtils.isEmpty(getNickNameIfLogin()) ? PhoneNumUtil.formatPhoneNumber(getPhoneNumberIfLogin()) :
                            getNickNameIfLogin())
                    .type(CommentMessage.CommentMessageType.COMMENT)
                    .build();
            currentHolder.addComment(comment);
        }
        // The local comment is shown even when room data is missing; only the request to the
        // server needs it.
        if (currentHolder.getLivePlayData() == null || currentHolder.getLivePlayData().getAnchor() == null
                || currentHolder.getLivePlayData().getVideo_data() == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap()
                .putParams(new String[]{"token",
                                "msg", "anchor_id", "video_id", "nickname"},
                        getUserToken(), text,
                        currentHolder.getLivePlayData().getAnchor().getId(),
                        currentHolder.getLivePlayData().getVideo_data().getVideo_id(),
                        TextUtils.isEmpty(getNickName2()) ? getPhoneNumber2() :
                                getNickName2());
        // A chat message is the presenter request that sends a comment (sendComment).
        presenter.requestLiveAction(paramsMap, 229378);
        // After sending, the chat is tracked with its content.
        if (currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null
                && currentHolder.getLivePlayData().getVideo_data() != null) {
            LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
            LivePlayData.VideoData data = currentHolder.getLivePlayData().getVideo_data();
            SensorDataTracker.getInstance().newSensorData("streamer_room_chat")
                    .withClassId("page_id", getClass())
                    .withString("streamer_id", anchor.getId())
                    .withString("video_id", data.getVideo_id())
                    .withString("chat_content", text)
                    .withString("room_title", data.getTitle())
                    .trackClick();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Shows a message per failed action; unlisted actions are ignored.
     */
    @Override
    public void onResponseError(RespInfo info, int action) {
        if (action == 229377) {
            showResponseErrorToast(info, "获取信息失败");
        } else if (action == 229378) {
            showToast(info.getBusinessMsg());
        } else if (action == 229381) {
            showResponseErrorToast(info, "关注失败");
        } else if (action == 229382) {
            showResponseErrorToast(info, "取消关注失败");
        } else if (action == 229388) {
            layoutManager.setVerticalScrollEnabled(true);
            currentIndex = -1;
            showResponseErrorToast(info, "视频详情请求失败");
            onLoadFailed();
        } else if (action == 229392) {
            showResponseErrorToast(info, "加入购物车失败");
        } else if (action == 229395) {
            showResponseErrorToast(info, "刷新token失败");
        } else if (action == 229390) {
            showResponseErrorToast(info, "获取购物袋信息失败");
        } else if (action == 229396) {
            showToast(info.getBusinessMsg());
        } else if (action == 229400) {
            showResponseErrorToast(info, "获取公告失败");
        }
    }

    /**
     * Mirrors onResponseError for the same actions but shows the shared HTTP error; a failed token
     * refresh is only logged.
     */
    @Override
    public void onMergedSuccess(RespInfo info, int action) {
        if (action == 229377) {
            showHttpError(info);
        } else if (action == 229378) {
            showHttpError(info);
        } else if (action == 229381) {
            showHttpError(info);
        } else if (action == 229382) {
            showHttpError(info);
        } else if (action == 229388) {
            currentIndex = -1;
            layoutManager.setVerticalScrollEnabled(true);
            showHttpError(info);
            onLoadFailed();
        } else if (action == 229392) {
            showHttpError(info);
        } else if (action == 229395) {
            Logger2.debug(debugTag, "刷新token失败 " + info);
        } else if (action == 229390) {
            showHttpError(info);
        } else if (action == 229396) {
            showHttpError(info);
        } else if (action == 229400) {
            showHttpError(info);
        }
    }

    @Override
    public void onRequestEnd(int action) {
        // Shows the error state and stops the player whenever the framework reports that a detail
        // request ended.
        if (action == 229388) {
            onLoadFailed();
        }
    }

    /**
     * Shows the status view's error state, whose retry button calls retryLoad, and stops playback.
     */
    public void onLoadFailed() {
        statusView.showError();
        if (videoPlayHolder != null) {
            videoPlayHolder.stopPlay();
        }
    }

    @Override
    public void initListener() {
        // The presenter is created here and used by every request method; many of them return when
        // it is null.
        presenter = new NewLivePlayerPresenterImpl(this);
    }

    /**
     * Binds the loaded room to the page on screen and attaches the shared player view to it.
     * firstFrameShown tells the holder whether the stream has already shown a frame.
     */
    private void bindLiveUi(LivePlayData livePlayData, HttpLivePlayDataBean.EnquireInfo enquireInfo) {
        Logger2.debug(debugTag, "---------setUI------------");
        if (adapter != null) {
            Logger2.debug(debugTag, "---------setUI1------------");
            currentHolder = adapter.getCurrentViewHolder();
            if (currentHolder != null) {
                Logger2.debug(debugTag, "---------setUI2------------");
                if (livePlayData != null) {
                    Logger2.debug(debugTag, "---------setUI3------------");
                    currentHolder.addVideoView(videoPlayHolder.getView());
                    coverNeeded = true;
                    String nickName = getNickNameIfLogin();
                    String userName = TextUtils.isEmpty(nickName) ? PhoneNumUtil.formatPhoneNumber(getPhoneNumberIfLogin()) : nickName;
                    currentHolder.bindData(livePlayData, userName, getProfilePhotoUrl2(), firstFrameShown, enquireInfo, fromSource,
                            !TextUtils.isEmpty(complaintsUrl));
                    if (livePlayData.getVideo_data() != null && !TextUtils.isEmpty(livePlayData.getVideo_data().getVideo_id())) {
                        // With no URL yet, the detail's URL is played; when url_data is missing
                        // the room is treated as ended. With a different URL the stream switches:
                        // extras "A" and detail "B" restart with "B", while "A" and "A" keep
                        // playing.
                        if (TextUtils.isEmpty(playUrl)) {
                            if (livePlayData.getUrl_data() == null) {
                                Logger2.debug(debugTag, "播流地址为空 ");
                                showTip(livePlayData.getWatcher_num());
                                return;
                            }
                            playUrl = livePlayData.getUrl_data().getPlay_url();
                            videoPlayHolder.playUrl(playUrl, true);
                            videoPlayHolder.setActionListener(getPlayActionListener());
                            Logger2.debug(debugTag, "播放详情中的地址-----1");
                        } else if (livePlayData.getUrl_data() != null && !playUrl.equals(livePlayData.getUrl_data().getPlay_url())) {
                            playUrl = livePlayData.getUrl_data().getPlay_url();
                            videoPlayHolder.playUrl(playUrl, true);
                            videoPlayHolder.setActionListener(getPlayActionListener());
                            Logger2.debug(debugTag, "播放详情中的地址----------2");
                        }
                        // A product in the detail opens the anchor help-find dialog for it.
                        LiveShoppingBagBean.DataBean.ProductsBean productDetail = livePlayData.getVideo_data().getProduct_detail();
                        if (productDetail != null) {
                            showAnchorHelpFind(productDetail);
                        }
                        // Subscription is tied to binding, so each room that has a video id
                        // subscribes to its own topic.
                        ensureMqttSubscribed(currentHolder.getLivePlayData());
                        Logger2.debug(debugTag, "播放详情中的地址----------2");
                    } else {
                        // A detail without a video id means the live has ended: pause, show the
                        // end state and unlock swiping.
                        Logger2.debug(debugTag, "直播结束-------------------");
                        videoPlayHolder.pausePlay();
                        Logger2.debug(debugTag, "pausePlay");
                        showTip(livePlayData.getWatcher_num());
                        layoutManager.setVerticalScrollEnabled(true);
                    }
                    // The room config request that followed here is written nowhere (no presenter
                    // request and no answer handler names it).
                } else {
                    // A null room detail shows the page's error overlay and a toast.
                    currentHolder.setErrorVisible(true);
                    showToast("视频不存在");
                }
            }
        }
    }

    /**
     * Shows the help-find dialog for one product and tracks its exposure as popup_show.
     */
    private void showAnchorHelpFind(LiveShoppingBagBean.DataBean.ProductsBean product) {
        AnchorHelpFindDialog dialog = new AnchorHelpFindDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_detail", product);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), AnchorHelpFindDialog.class.getSimpleName());
        trackProductEvent("popup_show", "", "explosure", product);
        dialog.setOnAnchorHelpFindListener(new AnchorHelpFindDialog.OnAnchorHelpFindListener() {
            @Override
            public void onHelpFind(LiveFilterParamsWrapper wrapper) {
                // Help-find opens the brand filter dialog; the wrapper argument is not used.
                FilteHelperHolder.showBrandDialog(getSupportFragmentManager());
            }

            @Override
            public void onProductSelected(LiveShoppingBagBean.DataBean.ProductsBean bean) {
                // Selecting a product sends an "explain" message with the product id and asks for
                // the confirmation toast; the product is then recorded in ProductExplainManager,
                // which the next page bind clears.
                ParamsMap params = new ParamsMap();
                if (currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null) {
                    params.putParamsWithNotNull("anchor_id", currentHolder.getLivePlayData().getAnchor().getId());
                }
                params.putParamsWithNotNull("token", getUserToken());
                params.putParamsWithNotNull("msg", bean.getProduct_name());
                params.putParamsWithNotNull("video_id", videoId);
                params.putParamsWithNotNull("nickname", TextUtils.isEmpty(getNickName2()) ? getPhoneNumber2() : getNickName2());
                params.putParamsWithNotNull("type", "explain");
                params.putParamsWithNotNull("product_id", bean.getProduct_id());
                onBagUpdated(params, true);
                trackProductEvent("click_app", "请主播讲解", "click", product);
                ProductExplainManager.getInstance().addProduct(bean.getProduct_id());
            }
        });
    }

    /**
     * Handles a successful detail reply. previewList is rebuilt as previous, current and next
     * rooms and currentIndex set to the current room's index. The adapter is refreshed and
     * scrolled there, and binding happens afterwards. Example: previous, current "v2" and next
     * present gives [pre, v2, next] with currentIndex 1.
     */
    public void onLiveDetailLoaded(RespInfo respInfo) {
        statusView.showContent();
        NewBaseResponse httpLivePlayDataBean = (NewBaseResponse) parseResponseData(respInfo);
        Logger2.debug(debugTag, "直播详情获取成功 " + httpLivePlayDataBean.toString());
        HttpLivePlayDataBean livePlayData = (HttpLivePlayDataBean) httpLivePlayDataBean.data;
        LivePlayData current = livePlayData.getCurrent();
        previewList.clear();
        if (livePlayData.getPre() != null) {
            LivePreviewData preview = livePlayData.getPre();
            previewList.add(preview);
        }
        // The reply's current room counts when its video data is missing or has a video id. Video
        // data with an empty id falls to the else branch and uses the ids this screen already
        // holds.
        if (current != null && (current.getVideo_data() == null || !TextUtils.isEmpty(current.getVideo_data().getVideo_id()))) {
            LivePlayData.VideoData videoData = current.getVideo_data();
            if (videoData != null) {
                String currentVideoId = videoData.getVideo_id();
                String currentCover = videoData.getVideo_cover();
                String currentPlayUrl = current.getUrl_data() != null && !TextUtils.isEmpty(current.getUrl_data().getPlay_url())
                        ? current.getUrl_data().getPlay_url() : "";
                if (!TextUtils.isEmpty(currentVideoId)) {
                    previewList.add(new LivePreviewData(currentVideoId, currentCover, currentPlayUrl));
                    currentIndex = previewList.size() - 1;
                }
            } else {
                // Video data is missing, so the page keeps the ids, cover and URL the screen was
                // opened with.
                previewList.add(new LivePreviewData(videoId, videoCover, playUrl));
                currentIndex = previewList.size() - 1;
            }
            LiveAnchor anchor = current.getAnchor();
            // Anchor info for time-shift playback is stored and room entry tracked only when the
            // anchor has an id and video data exists.
            if (anchor != null && current.getVideo_data() != null && anchor.getId() != null) {
                timeShiftInfo = new TimeShiftAnchorInfo(anchor.getId(),
                        anchor.getNickname(), anchor.getDescription(),
                        anchor.getAvatar(), current.getWatcher_num(), current.getIs_followed(),
                        NumberUtils.parseIntOrZero(current.getVideo_data().getSelling_total()),
                        NumberUtils.parseIntOrZero(current.getVideo_data().getProduct_total()), current.getVideo_data().getVideo_id());
                ZLJDataTracker.getInstance().newDataProperty(this, "enter_streamer_room")
                        .putPageClass("page_id", getClass())
                        .putString("streamer_id", anchor.getId())
                        .putString("video_id", current.getVideo_data().getVideo_id())
                        .putString("live_type", "1")
                        .putString("room_title", current.getVideo_data().getTitle())
                        .flush();
                SensorDataTracker.getInstance().newSensorData("enter_page")
                        .withClassId("page_id", getClass())
                        .withString("business_id", anchor.getId())
                        .withString("business_sub_id", current.getVideo_data().getVideo_id())
                        .withString("business_type", "11")
                        .withString("business_sub_type", "视频id")
                        .withString("live_type", "1")
                        .withString("video_id", current.getVideo_data().getVideo_id())
                        .withString("streamer_id", anchor.getId())
                        .track();
            }
        } else {
            Logger2.debug(debugTag, "current 不存在");
            previewList.add(new LivePreviewData(videoId, videoCover, playUrl));
            currentIndex = previewList.size() - 1;
        }
        LivePreviewData nextPreview = livePlayData.getNext();
        if (nextPreview != null) {
            previewList.add(nextPreview);
        }
        complaintsUrl = livePlayData.getComplaints_h5_url();
        Logger2.debug(debugTag, "直播列表 " + previewList.toString());
        if (adapter != null) {
            // Page selection stays disabled while the list is replaced and scrolled and is turned
            // back on in the posted runnable, just before binding.
            adapter.setPageSelectEnabled(false);
            adapter.notifyDataSetChanged();
        }
        recyclerView.scrollToPosition(currentIndex);
        // Deferred with post so the adapter change and scroll are handled before bindLiveUi asks
        // the adapter for its current holder.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setPageSelectEnabled(true);
                }
                bindLiveUi(current, livePlayData.getEnquire_info());
            }
        });
    }

    @Override
    public void showComment(CommentMessage message) {
        // Adds a presenter-delivered comment to the page on screen.
        currentHolder.addComment(message);
    }

    @Override
    public void showFollowState(String anchorId, String videoId) {
        if (currentHolder != null) {
            // Passes the anchor and video ids to the holder's updateNotice.
            currentHolder.updateNotice(anchorId, videoId);
        }
    }

    @Override
    public void onRequestStart(int action) {
    }

    @Override
    public void onCancelled(final int action) {
        // For the shopping-bag, cart, coupon and notice actions, a cancel passes the stored
        // request id to isRequestInProgress; others are ignored.
        switch (action) {
            case 229390:
            case 229392:
            case 229396:
            case 229400: {
                isRequestInProgress(pendingRequestId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Adds the text to the local comment list as if the user had written it; nothing is sent to
     * the server.
     */
    public void sendExplainMessage(String text) {
        if (!TextUtils.isEmpty(text) && currentHolder != null) {
            boolean followed = currentHolder.isFollowed();
            CommentMessage comment = new CommentMessage.Builder()
                    .avater(getProfilePhotoUrl2())
                    .content(text)
                    .badge(followed ? "1" : "0")
                    .name(TextUtils.isEmpty(getNickNameIfLogin()) ? PhoneNumUtil.formatPhoneNumber(getPhoneNumberIfLogin()) :
                            getNickNameIfLogin())
                    .type(CommentMessage.CommentMessageType.COMMENT)
                    .build();
            currentHolder.addComment(comment);
        }
    }

    /**
     * Adds a product to the cart as action 229392; guests get the login dialog instead. The
     * reply's cart description is shown as a toast.
     */
    @Override
    public void onProductClick(LiveShoppingBagBean.DataBean.ProductsBean product, int position) {
        if (product != null) {
            if (presenter == null) {
                return;
            }
            if (!isInForeground()) {
                LoginManager.getInstance().loginDialog(this);
                return;
            }
            selectedProduct = product;
            Map<String, String> params = new ParamsMap();
            if (isLogin()) {
                params.put("user_id", getUserId2());
                params.put("token", getUserToken());
            }
            // Joins the ids of checked services: ids 3 and 7 checked with 5 unchecked give "3,7,"
            // and then "3,7". With none checked the string is empty and sent as is.
            StringBuilder builder = new StringBuilder();
            int size = product.getService_info().size();
            for (int i = 0; i < size; i++) {
                if (product.getService_info().get(i)
                        .isChecked()) {
                    builder.append((product.getService_info()
                            .get(i)).getServer_id());
                    builder.append(",");
                }
            }
            String ids = builder.toString();
            String serviceIds = ids.contains(",") ? ids.substring(0, builder.lastIndexOf(",")) : ids;
            Logger2.debug(debugTag, "serve_ids: " + builder.toString());
            params.put("pro_type", "1");
            params.put("pro_value", product.getProduct_id());
            params.put("pro_num", "1");
            params.put("price", String.valueOf(product.getPrice()));
            params.put("services_id", serviceIds);
            if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getVideo_data() != null
                    && !TextUtils.isEmpty(currentHolder.getLivePlayData().getVideo_data().getVideo_id())) {
                // The source key is "17-" plus the room's video id, for example "17-88"; it is
                // left out when the room has no video id.
                params.put("sk", String.format("17-%s", currentHolder.getLivePlayData().getVideo_data().getVideo_id()));
            }
            pendingRequestId = presenter.requestAddCart(params, 229392);
        }
    }

    @Override
    public void onProductShown(LiveShoppingBagBean.DataBean.ProductsBean data, int position) {
        // Arms the floating window according to overlay permission, opens the product's
        // confirm-order URL and tracks the buy.
        Base2Activity.mRequestWindowPermission = !PermissionUtils.canDrawOverlays(this);
        requestWindowPlay = true;
        new StringBuilder().append("3").append(",");
        if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getVideo_data() != null
                && !TextUtils.isEmpty(currentHolder.getLivePlayData().getVideo_data().getVideo_id())) {
            String.format("17-%s", currentHolder.getLivePlayData().getVideo_data().getVideo_id());
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(data.getConfirm_order_url(), this);
        trackBuyClick(position, data.getProduct_id(), data.getProduct_name());
    }

    /**
     * Opens a product once the overlay permission check returns. H5 products open in the web
     * browser route without tracking; other URLs go through the URL interceptor and are tracked by
     * sp_type when it handles them.
     */
    @Override
    public void onProductBuy(@NotNull LiveShoppingBagBean.DataBean.ProductsBean data, @NotNull String jumpUrl, int pos) {
        Logger2.debug(debugTag, "jump url is = " + jumpUrl);
        if (data != null && !TextUtils.isEmpty(jumpUrl)) {
            if (presenter != null) {
                presenter.judgeWindowPermission(new INewLivePlayerContract.OnJudgeWindowPermissionListener() {
                    @Override
                    public void onPermissionJudged(boolean hasPermission) {
                        Base2Activity.mRequestWindowPermission = !hasPermission;
                        requestWindowPlay = true;
                        if ("H5".equalsIgnoreCase(data.getType())) {
                            ZLJRouter.getInstance()
                                    .build("/common/web/browser")
                                    .withString("extra_url", jumpUrl)
                                    .navigate();
                            return;
                        }
                        if (ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, LivePlayerActivity.this)) {
                            // Tracking by sp_type: "0" a normal product, "1" an exchange, "4" an
                            // ad, "3" a type-21 product; other values are not tracked.
                            if ("0".equals(data.getSp_type())) {   // 0正常商品
                                trackGoodsDetailType5(data, "购物袋");
                            } else if ("1".equals(data.getSp_type())) {  // 1换钱商品
                                trackExchangeClick(pos);
                            } else if ("4".equals(data.getSp_type())) {    // 4广告
                                trackAdClick(pos, jumpUrl);
                            } else if ("3".equals(data.getSp_type())) {
                                trackGoodsDetailType21(data, "购物袋");
                            }
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onProductAction(LiveShoppingBagBean.DataBean.ProductsBean data, String text) {
        Logger2.debug(debugTag, "onTrackProductDetail data = " + data + " text = " + text);
        // Tracks a product detail view with text as the module.
        trackGoodsDetailType5(data, text);
    }

    /**
     * Returns false at once; navigation happens later in the permission callback.
     */
    @Override
    public boolean onProductCheck(LiveShoppingBagBean.DataBean.ProductsBean data, String text) {
        if (presenter == null) return false;
        presenter.judgeWindowPermission(new INewLivePlayerContract.OnJudgeWindowPermissionListener() {
            @Override
            public void onPermissionJudged(boolean hasPermission) {
                Base2Activity.mRequestWindowPermission = !hasPermission;
                requestWindowPlay = true;
                BaseUrlInterceptModuleServices interceptSModuleService = (BaseUrlInterceptModuleServices)
                        ModuleServicesFactory.getInstance().getService(BaseUrlInterceptModuleServices.TAG);
                // When the interceptor does not take the jump URL, the product detail screen
                // opens. The source key is the product's own video id or else "17-" plus the
                // room's video id.
                if (!ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), context)) {
                    String spm = data.getVideoId();
                    if (TextUtils.isEmpty(spm) && currentHolder != null) {
                        if (currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getVideo_data() != null) {
                            if (!TextUtils.isEmpty(currentHolder.getLivePlayData().getVideo_data().getVideo_id())) {
                                spm = String.format("17-%s", currentHolder.getLivePlayData().getVideo_data().getVideo_id());
                            }
                        }
                    }
                    // sp_type "3" opens the product detail route under choiceness; any other type
                    // opens the common product detail path and is tracked as a type-5 product.
                    if ("3".equals(data.getSp_type())) {
                        Base2Activity.mRequestWindowPermission = !hasPermission;
                        requestWindowPlay = true;
                        ZLJRouter.getInstance().build("/choiceness/product_detail")
                                .withString("extra_product_id", data.getProduct_id())
                                .withString("product_pic", data.getMain_pic())
                                .withString("sk", spm)
                                .navigate();
                    } else {
                        requestWindowPlay = true;
                        Base2Activity.mRequestWindowPermission = !hasPermission;
                        ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath())
                                .withString("id", data.getProduct_id())
                                .withString("product_pic", data.getMain_pic())
                                .withString("sk", spm)
                                .navigate();
                        trackGoodsDetailType5(data, text);
                    }
                }
            }
        });
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_player;
    }

    @Override
    public void initData2() {
        // Arguments must be read first: initView wraps the previewList entry initArgs creates, and
        // binding that page starts the first room request.
        initArgs();
        initView();
    }

    @Override
    public void initView2() {
        // Turns on the immersive status bar through StatusBarUtils.
        StatusBarUtils.setImmersiveStatusBar(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initRequest() {
        if (!TextUtils.isEmpty(productId)) {
            // The intent's product id is also stored for the customer-service dialog, which keeps
            // it after page changes clear productId.
            requestProductInfo(customerServiceProductId = productId);
        }
        if (!hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Uses code 416, the same code startWithChannel uses.
            requestPermissionsLegacy(permissionRequestCode, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        registerHomeKeyReceiver();
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the platform broadcasts with a "reason" extra
     * when the home or recents key is pressed.
     */
    private void registerHomeKeyReceiver() {
        this.homeKeyReceiver = new InnerReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int action) {
        switch (action) {
            case 229388: {
                // IMEI and other one-shot extras are dropped after the first successful detail
                // request.
                if (!extraParams.isEmpty()) {
                    extraParams.clear();
                }
                onLiveDetailLoaded(respInfo);
                break;
            }
            // A token reply builds a client from the returned connection settings and the device
            // id and connects with the counter reset. lastMqttClient points at the same client so
            // a later refresh knows which one to release. An empty token only shows a toast.
            case 229377: {
                NewBaseResponse resp = (NewBaseResponse) parseResponseData(respInfo);
                if (resp != null && resp.data != null && !TextUtils.isEmpty(((LiveTokenBean) resp.data).getMqtt_token())) {
                    mqttToken = ((LiveTokenBean) resp.data).getMqtt_token();
                    MqttConfig.MqttConfigInfo configInfo = FastMqtt.buildConfigInfo(((LiveTokenBean) resp.data).getAccess_key(), ((LiveTokenBean) resp.data).getGroup_id(),
                            ((LiveTokenBean) resp.data).getHost(), ((LiveTokenBean) resp.data).getInstance_id(), ((LiveTokenBean) resp.data).getUsername()
                            , getDeviceUuid(), ((LiveTokenBean) resp.data).getQos());
                    mqttClient = FastMqtt.create(context, configInfo, mqttToken, false);
                    lastMqttClient = mqttClient;
                    if (mqttClient != null) {
                        connectMqtt(true);
                    }
                    break;
                }
                showToast("获取token 为空");
                break;
            }
            case 229378: {
                // A sent chat's success only calls showLoading; the message was already shown
                // locally in showNotice.
                showLoading();
                break;
            }
            // Follow succeeded: the page shows followed and 139265 is broadcast with this
            // instance's id as data and the anchor id as extra, so other open rooms update too.
            case 229381: {
                showToast("关注成功");
                currentHolder.setFollowed(true);
                if (currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null) {
                    String anchorId = currentHolder.getLivePlayData().getAnchor().getId();
                    if (!TextUtils.isEmpty(anchorId)) {
                        postEvent(createEventWithExtra(instanceId, anchorId,
                                139265));
                    }
                }
                if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null) {
                    LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
                    ZLJDataTracker.getInstance().newDataProperty(this, "favour_streamer")
                            .putPageClass("page_id", fromAdapterPage ? LiveAdapterViewHolder.class : getClass())
                            .putString("streamer_id", anchor.getId())
                            .putString("streamer_name", anchor.getNickname()).send();
                    SensorDataTracker.getInstance().newSensorData("favour_streamer")
                            .withClassId("page_id", fromAdapterPage ? LiveAdapterViewHolder.class : getClass())
                            .withString("streamer_id", anchor.getId())
                            .withString("streamer_name", anchor.getNickname())
                            .withString("click_type", "关注主播").trackClick();
                }
                break;
            }
            // Unfollow succeeded: the page shows not followed and 139266 is broadcast the same
            // way.
            case 229382: {
                Logger2.debug(debugTag, "取消关注成功");
                currentHolder.setFollowed(false);
                if (currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null) {
                    String anchorId = currentHolder.getLivePlayData().getAnchor().getId();
                    if (!TextUtils.isEmpty(anchorId)) {
                        postEvent(createEventWithExtra(instanceId, anchorId,
                                139266));
                    }
                }
                break;
            }
            case 229390: {
                // Tags the bag reply with the current room's video id and locks vertical swiping.
                LiveShoppingBagBean resp = (LiveShoppingBagBean) parseResponseData(respInfo);
                resp.getData().setVideoId(currentHolder.getLivePlayData().getVideo_data().getVideo_id());
                layoutManager.setVerticalScrollEnabled(false);
                break;
            }
            case 229392: {
                HttpAddCardBean resp = (HttpAddCardBean) parseResponseData(respInfo);
                if (null != resp && null != resp.getData()) {
                    String cartDesc = resp.getData().getCart_desc();
                    if (!TextUtils.isEmpty(cartDesc)) {
                        showToast(cartDesc);
                    }
                }
                break;
            }
            case 229383: {
                Logger2.debug(debugTag, "点赞成功");
                break;
            }
            // A refreshed token builds a new client with null settings and marks the old one for
            // release; the release happens in tryReleaseLastMqtt when the new client connects or
            // fails.
            case 229395: {
                Logger2.debug(debugTag, "刷新token成功");
                NewBaseResponse resp = (NewBaseResponse) parseResponseData(respInfo);
                if (resp != null && resp.data != null && !TextUtils.isEmpty(((LiveTokenBean) resp.data).getMqtt_token())) {
                    mqttToken = ((LiveTokenBean) resp.data).getMqtt_token();
                    mqttClient = FastMqtt.create(context, null, mqttToken, false);
                    needReleaseLastMqtt = true;
                    if (mqttClient != null) {
                        connectMqtt(true);
                    }
                }
                break;
            }
            case 229396: {
                BaseResponse resp = parseResponseData(respInfo);
                if (resp != null) {
                    showToast(resp.getMsg());
                }
                break;
            }
            case 229400: {
                // Shows the notice list only when the reply contains one.
                LiveNoticeListBean msg = (LiveNoticeListBean) parseResponseData(respInfo);
                if (msg != null && msg.getData() != null && msg.getData().getNotice_list() != null) {
                    showNoticeDialog(msg.getData().getNotice_list());
                }
                break;
            }
            case 229406: {
                // The explain text becomes a local comment; the toast appears only when the
                // reply's boolean argument is set.
                ExplainMsg msg = (ExplainMsg) parseResponseData(respInfo);
                if (null != msg && null != msg.getData() && !TextUtils.isEmpty(msg.getData().getMsg())) {
                    sendExplainMessage(msg.getData().getMsg());
                }
                if (respInfo.isBooleanArg1()) {
                    new Toast2Utils(context, "已收到请求 主播将为你讲解").show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示公告列表
     *
     * @param data
     */
    public void showNoticeDialog(List<LiveNoticeListBean.NoticeBean> data) {
        if (noticeDialog == null) {
            noticeDialog = new ImmediateNoticeDialog(this);
        }
        noticeDialog.show();
        noticeDialog.updateNotices(data);
    }

    /**
     * Request code for the storage permission asked in initRequest.
     */
    private final int permissionRequestCode = 416;

    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean allGranted) {
        super.onPermissionResult(requestCode, permissions, allGranted);
    }

    /**
     * Closes any floating window left from before and takes the shared player, so its view can be
     * attached to this screen's pages. Swiping starts locked, the item animator is removed, and
     * page controls reach controlListener.
     */
    public void initView() {
        WindowPlayManger.getInstance().closeFloatWindow();
        videoPlayHolder = WindowPlayManger.getInstance().getVideoPlayViewHolder(this);
        videoPlayHolder.setActionListener(getPlayActionListener());
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new ScrollControlLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveAdapter(previewList);
        adapter.setStateListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        layoutManager.setVerticalScrollEnabled(false);
        adapter.setControlListener(controlListener);
        statusView = findViewById(R.id.statusView);
        initStatusView();
    }

    /**
     * Builds the floating window and its container from WindowPlayManger on each floating attempt.
     * Tapping it opens this screen again; its close button returns the video to the page, pauses
     * and tracks leaving the room.
     */
    public void initFloatWindow() {
        floatWindow = WindowPlayManger.getInstance().createFloatWindow(this);
        floatContainer = WindowPlayManger.getInstance().getFloatContainer();
        WindowPlayManger.getInstance().setOnGoLiveRoomListener(new IWindowManger.OnGoLiveRoomListener() {
            @Override
            public void onGoLiveRoom() {
                startActivity2(LivePlayerActivity.class);
            }

            @Override
            public void onClose() {
                Logger2.debug(debugTag, "悬浮窗关闭 点击");
                normalPlay();
                if (videoPlayHolder != null) {
                    videoPlayHolder.pausePlay();
                }
                trackLeaveRoom();
                trackStreamerRoom("leave_streamer_room");
            }
        });
    }

    /**
     * Closes the floating window and reattaches the shared player view to the current page, when
     * there is one.
     */
    public void normalPlay() {
        Logger2.debug(debugTag, "normalPlay");
        WindowPlayManger.getInstance().closeFloatWindow();
        if (currentHolder != null) {
            currentHolder.addVideoView(WindowPlayManger.getInstance().getVideoPlayViewHolder(this).getView());
        }
    }

    /**
     * 尝试显示 小窗口 播放
     */
    public void tryShowWindowPlay() {
        if (liveEnded) {
            Logger2.debug(debugTag, "直播结束");
            return;
        }
        Logger2.debug(debugTag, "windowPlay");
        if (floatWindow != null && floatWindow.isShowing()) {
            return;
        }
        Logger2.debug(debugTag, "windowPlay1111");
        if (videoPlayHolder != null) {
            try {
                initFloatWindow();
                Logger2.debug(debugTag, "windowPlay222");
                videoPlayHolder.unbind();
                Logger2.debug(debugTag, "windowPlay333");
                floatContainer.addView(videoPlayHolder.getView());
                Logger2.debug(debugTag, "windowPlay444");
                videoPlayHolder.resumePlay();
                Logger2.debug(debugTag, "windowPlay555");
                floatWindow.show();
            } catch (Exception e) {
                Logger2.debug(debugTag, "windowPlay " + e);
            }
        }
    }

    /**
     * Opens the customer-service dialog with the opening product's id and type; it does nothing
     * after state is saved or while the dialog is already added.
     */
    public void openCustomerService() {
        if (instanceSaved) return;
        if (customerServiceDialog == null) {
            customerServiceDialog = new MessageDialogFragment();
        }
        if (!customerServiceDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("product_id", customerServiceProductId);
            bundle.putString("product_type", productType);
            customerServiceDialog.setArguments(bundle);
            customerServiceDialog.show(getSupportFragmentManager(), "mCustomerServicesDialog");
            trackClickEvent("click_online_customer_service");
        }
    }

    @Override
    public void onFirstFrameStart() {
        // The first frame can arrive before bindLiveUi has set the holder, so it is fetched from
        // the adapter here.
        if (currentHolder == null && adapter != null) {
            currentHolder = adapter.getCurrentViewHolder();
        }
        Logger2.debug(debugTag, " onFirstFrame=>>>" + currentHolder);
        if (currentHolder != null) {
            currentHolder.onFirstFrame(coverNeeded);
            Logger2.debug(debugTag, " onFirstFrame=>>>");
            // Recorded so a later bindLiveUi tells the holder the first frame has already
            // appeared.
            firstFrameShown = true;
            layoutManager.setVerticalScrollEnabled(true);
        }
    }

    private boolean firstFrameShown;

    /**
     * Unlocks swiping and passes the first value and the message to the page holder's error
     * display.
     */
    @Override
    public void onPlayError(int currentPosition, int duration, String what) {
        layoutManager.setVerticalScrollEnabled(true);
        Logger2.warn(debugTag, "errorCode " + currentPosition + "  errorMsg " + what);
        if (adapter != null) {
            currentHolder = adapter.getCurrentViewHolder();
            if (currentHolder != null) {
                currentHolder.onPlayError(currentPosition, what);
            }
        }
    }

    /**
     * Armed before leaving for another screen from this one; cleared in onResume, by the home or
     * recents key and by time-shift playback. onStop shows the floating window only when it is
     * armed, overlays are allowed and interceptWindow is not set.
     */
    private boolean requestWindowPlay;

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (videoPlayHolder != null) {
            // Pausing here pairs with resumePlay in onResume.
            videoPlayHolder.pausePlay();
        }
    }

    /**
     * True until the first room change, so the intent's product and channel ids reach only the
     * first detail request.
     */
    private boolean firstComing = true;

    @Override
    public void onItemBind(LiveAdapterViewHolder holder, int position) {
        Logger2.debug(debugTag, "onPageSelected=> " + position);
        // Positions outside previewList are ignored.
        if (!BeanUtils.containIndex(previewList, position)) {
            return;
        }
        LivePreviewData previewData = previewList.get(position);
        // A position other than currentIndex means a new room: tracking still sees the old room,
        // because currentHolder has not been replaced yet; then the preview's URL is played right
        // away, before the detail arrives.
        if (position != currentIndex) {
            trackStreamerRoom("leave_streamer_room");
            trackLeaveRoom();
            playUrl = previewData.getMedia_url();
            if (videoPlayHolder != null) {
                videoPlayHolder.stopPlay();
                // Per-room flags are reset so the new room starts with no first frame, no cover
                // request and not ended.
                firstFrameShown = false;
                coverNeeded = false;
                liveEnded = false;
                if (!TextUtils.isEmpty(playUrl)) {
                    Logger2.debug(debugTag, "切换播放 ");
                    videoPlayHolder.playUrl(playUrl, true);
                    videoPlayHolder.setActionListener(getPlayActionListener());
                }
            }
            // The old room's topic is dropped before the new room subscribes in bindLiveUi.
            unsubscribeOldTopic();
            videoCover = previewData.getVideo_cover();
            videoId = previewData.getVideoId();
            Logger2.debug(debugTag, "palyData=> " + previewData.toString());
            Logger2.debug(debugTag, "isFirstComing:" + firstComing + " mProductId:" + productId);
            if (firstComing) {
                firstComing = false;
            } else {
                productId = null;
                channelId = null;
            }
            inputText = "";
            requestPlayVideo(previewData.getVideoId());
        }

        // Runs on every bind, including a rebind of the current position.
        clearFilterAndProducts();
    }

    /**
     * 取消订阅当前 topic
     */
    private void unsubscribeOldTopic() {
        if (!TextUtils.isEmpty(pendingTopic) && mqttClient != null && mqttClient.isConnected()) {
            Logger2.debug(debugTag, "取消订阅-----切换------ " + pendingTopic);
            mqttClient.unsubscribe(new String[]{pendingTopic}, unsubscribeListener);
            pendingTopic = null;
        }
    }

    /**
     * Receives the page's UI actions from the adapter. Most navigation actions first check overlay
     * permission through the presenter, then arm the floating window before leaving.
     */
    private LiveControlListener controlListener = new LiveControlListener() {

        // Arms the floating window, opens the URL through the interceptor and, when it is handled,
        // tracks the click under area 10059.7 with imgUrl as module.
        private void openActivityUrl(String url, String imgUrl, boolean hasPermission) {
            Base2Activity.mRequestWindowPermission = !hasPermission;
            requestWindowPlay = true;
            if (ActivityUrlInterceptUtils.interceptActivityUrl(url, context)) {
                if (currentHolder == null || currentHolder.getLivePlayData() == null ||
                        currentHolder.getLivePlayData().getAnchor() == null || currentHolder.getLivePlayData().getVideo_data() == null) {
                    return;
                }
                LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
                if (anchor == null) {
                    return;
                }
                LivePlayData.VideoData videoData = currentHolder.getLivePlayData().getVideo_data();
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(LivePlayerActivity.class)
                        .withString("operation_area", "10059.7")
                        .withString("operation_module", imgUrl)
                        .withString("activity_url", url)
                        .withString("streamer_id", anchor.getId())
                        .withString("video_id", videoData.getVideo_id())
                        .withString("live_type", "1")
                        .withString("room_title", videoData.getTitle())
                        .trackClick();
            }
        }

        // Closes the more dialog, leaves for the live list and tracks it on both trackers.
        private void viewMoreLives() {
            moreDialog.dismiss();
            exitAndOpenLiveHome();
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(LivePlayerActivity.class)
                    .withString("operation_module", "查看更多直播")
                    .trackClick();
            ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                    .putPageInfoOf(LivePlayerActivity.class)
                    .putString("operation_module", "查看更多直播")
                    .send();
        }

        // Arms the floating window by overlay permission, then opens the host home page.
        private void openHostHomeWithPermission(String hostId, String userId, boolean hasPermission) {
            Base2Activity.mRequestWindowPermission = !hasPermission;
            requestWindowPlay = true;
            HostHomePageActivity.launch(LivePlayerActivity.this, hostId, userId);
        }

        @Override
        public void onClose() {
            // Closing goes through prepareFinish, the same as back.
            prepareFinish();
        }

        @Override
        public void onShare(String hostId, String userId) {
            // Opens the host home page without arming the floating window.
            HostHomePageActivity.launch(LivePlayerActivity.this, hostId, userId);
        }

        @Override
        public void onFollow() {
            // Leaves for the live list through exitAndOpenLiveHome.
            exitAndOpenLiveHome();
        }

        @Override
        public void onReport(String hostId, String videoId) {
            if (videoPlayHolder != null) {
                videoPlayHolder.playUrl(hostId, true);
                videoPlayHolder.setActionListener(getPlayActionListener());
            }
        }

        @Override
        public void onAnchorChanged(int source, boolean follow, LiveAnchor anchor, boolean isAdapter) {
            fromAdapterPage = isAdapter;
            checkAndFollow(source, follow, anchor);
        }

        // Sends incNum likes for the room as action 229383 with the device id, plus the token when
        // logged in; the success reply is only logged.
        @Override
        public void onPlayDataChanged(LivePlayData playData, int incNum) {
            if (presenter == null) return;
            ParamsMap params = new ParamsMap();
            if (isLogin()) {
                params.putParams("token", getUserToken());
            }
            params.putParams("device_id", getDeviceUuid())
                    .putParams("video_id", playData.getVideo_data().getVideo_id())
                    .putParams("like_num", String.valueOf(incNum));
            presenter.requestComment(params, 229383);
            trackClickEvent("streamer_room_like");
        }

        @Override
        public void onRetry() {
            // Opens the coupon dialog for the room and tracks it; nothing happens without full
            // room data.
            if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null && currentHolder.getLivePlayData().getVideo_data() != null) {
                LivePlayData.VideoData videoData = currentHolder.getLivePlayData().getVideo_data();
                LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
                LiveCouponDialog.newInstance(videoData.getVideo_id(), videoData.getTitle(), anchor.getId()).show(getSupportFragmentManager(), LiveCouponDialog.class.getSimpleName());
                trackOperation("click_app", "优惠券", "click", "");
            }
        }

        @Override
        public void onEnterRoom() {
            showShoppingBag2();
        }

        @Override
        public void onCouponClick(String hostId, String userId) {
            presenter.judgeWindowPermission(hasPermission -> openHostHomeWithPermission(hostId, userId, hasPermission));
        }

        @Override
        public void onMute() {
            // Opens the customer-service dialog.
            openCustomerService();
        }

        // Requests the room notices as action 229400 and tracks the check; the token is sent only
        // when present.
        @Override
        public void onOrderClick(String vId) {
            ParamsMap params = new ParamsMap();
            if (!TextUtils.isEmpty(getUserToken())) {
                params.putParams("token", getUserToken());
            }
            params.putParams("device_id", getDeviceUuid());
            params.putParams("video_id", vId);
            if (presenter == null) {
                return;
            }
            presenter.requestExplain(params, 229400);
            ZLJDataTracker.getInstance().newDataProperty(context, "stream_check_notice")
                    .putPageClass("page_id", LivePlayerActivity.class)
                    .putString("video_id", vId)
                    .send();
            SensorDataTracker.getInstance().newSensorData("stream_check_notice")
                    .withClassId("page_id", LivePlayerActivity.class)
                    .withString("video_id", vId)
                    .trackClick();
        }

        @Override
        public void onReportClick() {
            if (!isLogin()) {
                LoginManager.getInstance().loginDialog(LivePlayerActivity.this);
                return;
            }
            if (presenter != null && currentHolder != null) {
                presenter.setPlayData(complaintsUrl, currentHolder.getLivePlayData());
            }
        }

        @Override
        public void onGoodsClick(String moduleId, String productUrl, String productPic) {
            // Needs the room's video id, a product id and a picture; missing values stop it before
            // the permission check.
            if (currentHolder == null || currentHolder.getLivePlayData() == null || currentHolder.getLivePlayData().getVideo_data() == null) {
                return;
            }
            String videoId = currentHolder.getLivePlayData().getVideo_data().getVideo_id();
            if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(productUrl) || TextUtils.isEmpty(productPic)) {
                return;
            }
            if (presenter == null) {
                return;
            }
            presenter.judgeWindowPermission(new INewLivePlayerContract.OnJudgeWindowPermissionListener() {
                @Override
                public void onPermissionJudged(boolean hasPermission) {
                    Base2Activity.mRequestWindowPermission = !hasPermission;
                    requestWindowPlay = true;
                    // moduleId is tried as an interceptable URL first; otherwise the product
                    // detail opens with the "17-" source key.
                    if (!ActivityUrlInterceptUtils.interceptActivityUrl(moduleId, context)) {
                        ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath())
                                .withString("id", productUrl)
                                .withString("product_pic", productPic)
                                .withString("sk", String.format("17-%s", videoId))
                                .navigate();
                    }
                    if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null
                            && currentHolder.getLivePlayData().getVideo_data() != null) {
                        LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
                        // The tracked goods name is the room's currently explained product, and
                        // is_introducing is reported true.
                        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                                .withClassId("page_id", LivePlayerActivity.class)
                                .withString("goods_id", productUrl)
                                .withString("video_id", LivePlayerActivity.this.videoId)
                                .withString("live_type", "1")
                                .withString("room_title", currentHolder.getLivePlayData().getVideo_data().getTitle())
                                .withBoolean("is_introducing", true)
                                .withString("streamer_id", anchor.getId())
                                .withBoolean("is_promotion", false)
                                .withString("business_type", "5")
                                .withString("product_type", "1")
                                .withString("operation_area",
                                        "10059.3")
                                .withString("goods_name", currentHolder.getLivePlayData().getVideo_data().getExplain_product_name())
                                .trackClick();
                    }
                }
            });

        }

        @Override
        public void onSubscribe(String url, String imgUrl) {
            Logger2.debug(debugTag, "clickDecorativeImg imgUrl:" + url + " wallLocation:" + imgUrl);
            if (presenter != null) {
                // Opens the decoration's URL after the overlay permission check.
                presenter.judgeWindowPermission(hasWindow -> {
                    openActivityUrl(url, imgUrl, hasWindow);
                });
            }
        }

        @Override
        public void onFullScreen() {
            // Opens the chat input dialog.
            showInputDialog();
        }

        @Override
        public void onReload() {
            if (videoPlayHolder != null) {
                videoPlayHolder.reload();
            }
        }

        @Override
        public void onPayResult(String imageUrl, String title, String content, String btnText) {
            // Shows the coupon dialog with the given texts.
            showPlayerState(imageUrl, title, content, btnText);
        }

        @Override
        public void onExit() {
            // The more dialog is built once; its more-lives action closes it and opens the live
            // list.
            if (null == moreDialog) {
                moreDialog = new LiveMoreDialog(LivePlayerActivity.this, "");
                moreDialog.setOnMoreLiveClickListener(() -> viewMoreLives());
            }
            moreDialog.show();
        }
    };

    /**
     * Dismiss events are not acted on.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * Exit that hands playback to LiveFloatingService: interceptWindow stops onStop from showing a
     * window and makes onDestroy start the service, unless the live has ended.
     */
    public void prepareFinish() {
        Logger2.debug(debugTag, "prepareFinish");
        interceptWindow = true;
        Base2Activity.mRequestWindowPermission = !PermissionUtils.canDrawOverlays(this);
        finish();
    }

    /**
     * Resets release and floating state, returns a floating video to the page and resumes the
     * stream once a room has loaded. It also tracks the visit and posts event 6, which closes
     * other instances' floating windows.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(debugTag, "onResume");
        isResumed = true;
        released = false;
        // Cleared so that returning and leaving again shows no floating window unless a navigation
        // re-arms it.
        requestWindowPlay = false;
        if (floatWindow != null && floatWindow.isShowing()) {
            normalPlay();
        }
        if (currentHolder != null) {
            if (videoPlayHolder != null && currentIndex != -1) {
                videoPlayHolder.resumePlay();
                videoPlayHolder.setActionListener(getPlayActionListener());
            }
        }
        trackStreamerRoom("enter_streamer_room");
        if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null && currentHolder.getLivePlayData().getVideo_data() != null) {
            LiveAnchor anchor = currentHolder.getLivePlayData().getAnchor();
            LivePlayData.VideoData data = currentHolder.getLivePlayData().getVideo_data();
            SensorDataTracker.getInstance().newSensorData("enter_page")
                    .withClassId("page_id", getClass())
                    .withString("business_id", anchor.getId())
                    .withString("business_sub_id", data.getVideo_id())
                    .withString("video_id", data.getVideo_id())
                    .withString("streamer_id", anchor.getId())
                    .withString("business_type", "11")
                    .withString("business_sub_type", "视频id")
                    .withString("live_type", "1").track();
        }

        postEvent(createEventWithExtra(0, instanceId, 6));
    }

    /**
     * Dismisses open dialogs, nulling the alert dialog but keeping the notice dialog for reuse,
     * then shows the floating window when armed, allowed and not intercepted.
     */
    @Override
    public void onStop() {
        Logger2.debug(debugTag, "onStop1");
        super.onStop();
        if (shoppingBagDialog != null && shoppingBagDialog.getDialog() != null && shoppingBagDialog.getDialog().isShowing()) {
            shoppingBagDialog.getDialog().dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        Logger2.debug(debugTag, "  requestWinPlay  " + requestWindowPlay + "  REQUEST_WINDOW_PERMISSON=> " + Base2Activity.mRequestWindowPermission + "mInterceptWindow=> " + interceptWindow);
        // canDrawOverlays from PermissionUtils decides, not the static permission flag that is
        // only logged above.
        if (requestWindowPlay && PermissionUtils.canDrawOverlays(this) && !interceptWindow) {
            tryShowWindowPlay();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Same exit as prepareFinish, followed by opening the live list.
     */
    public void exitAndOpenLiveHome() {
        interceptWindow = true;
        Base2Activity.mRequestWindowPermission = !PermissionUtils.canDrawOverlays(this);
        finish();
        startActivity2(LiveHomeActivity.class);
    }

    /**
     * 连接 mqtt
     */
    public void connectMqtt(boolean resetTime) {
        if (mqttClient != null) {
            if (resetTime) {
                reconnectCount = 0;
            }
            Logger2.debug(debugTag, "connectMqtt isConnected : " + mqttClient.isConnected() + " isNetworkConnected : " + isNetworkConnected());
            // An open or pending connection is left alone, so repeated calls do not stack
            // connects.
            if (mqttClient.isConnected() || mqttConnecting) {
                return;
            }
            if (reconnectCount >= maxReconnectCount) {
                return;
            }
            mqttClient.connect(mqttCallback);
            mqttConnecting = true;
            reconnectCount++;
            Logger2.debug(debugTag, "mqtt连接 第 " + reconnectCount + "次");
        } else {
            requestMqttToken();
        }
    }

    /**
     * Releases this screen and decides what happens to the shared player: an ended live releases
     * it, an intercepted exit starts LiveFloatingService with the current room when its data is
     * complete, and any other exit dismisses the floating window and releases it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing needs a connected client, so it runs before releaseAll disconnects.
        unsubscribeOldTopic();
        releaseAll();
        clearFilterAndProducts();
        if (liveEnded) {
            Logger2.debug(debugTag, "isEndLive  onDestroy  release ");
            WindowPlayManger.getInstance().release();
        } else {
            if (interceptWindow) {
                Logger2.debug(debugTag, "打开悬浮窗服务");
                if (currentHolder != null && currentHolder.getLivePlayData() != null && currentHolder.getLivePlayData().getAnchor() != null && currentHolder.getLivePlayData().getVideo_data() != null) {
                    LiveFloatingService.start(this, videoId, videoCover, playUrl,
                            currentHolder.getLivePlayData().getAnchor().getId(),
                            currentHolder.getLivePlayData().getVideo_data().getTitle());
                }
                interceptWindow = false;
            } else {
                Logger2.debug(debugTag, "onDestroy=>release ");
                if (floatWindow != null) {
                    floatWindow.dismiss();
                }
                WindowPlayManger.getInstance().release();
            }
        }
        // Clears the manager flag that onCreate set.
        WindowPlayManger.getInstance().released = false;
    }

    /**
     * A new launch while this screen exists: no video id means a tap from the floating window, and
     * the same id only updates the source. Any other id resets the list to that single room,
     * scrolls to 0 and refreshes the page, so with currentIndex at -1 a rebind of position 0
     * requests the new room.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug(debugTag, "onNewIntent=>" + intent);
        if (intent != null) {
            String vId = intent.getStringExtra("extra_video_id");
            if (vId == null) {
                Logger2.debug(debugTag, "小窗口点击回来");
                return;
            }
            if (TextUtils.equals(videoId, vId)) {
                fromSource = intent.getIntExtra("extra_from_source", 0);
                Logger2.debug(debugTag, "相同直播" + fromSource);
                return;
            }

            videoId = vId;
            videoCover = intent.getStringExtra("extra_video_cover");
            playFromAnchor = intent.getIntExtra("extra_play_from_anchor", 0);
            playUrl = intent.getStringExtra("extra_play_url");
            String destroyFlag = intent.getStringExtra("extra_destory_operation");
            // Unlike initArgs, a missing destroy flag here turns destroyOpenLiveHome back on.
            destroyOpenLiveHome = !"1".equals(destroyFlag);
            String imei = intent.getStringExtra("extra_product_imei");
            extraParams.putParamsWithNotNull("imei", imei);
            currentIndex = -1;
            previewList.clear();
            previewList.add(new LivePreviewData(videoId, videoCover, playUrl));
            adapter.setPageSelectEnabled(false);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setPageSelectEnabled(true);
                    adapter.refreshCurrentPage();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Home and recents both disarm the floating window and close one that is showing; other
     * close-dialog reasons are ignored.
     */
    public class InnerReceiver extends BroadcastReceiver {
        final String keyReason = "reason";
        final String valueRecentApps = "recentapps";
        final String valueHomeKey = "homekey";

        private InnerReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(keyReason);
                if (reason != null) {
                    if (reason.equals(valueHomeKey)) {
                        requestWindowPlay = false;
                        closeFloatWindowFlow();
                    } else if (reason.equals(valueRecentApps)) {
                        requestWindowPlay = false;
                        closeFloatWindowFlow();
                    }
                }
            }
        }
    }

    @Override
    public void onSellingNumChanged(int statusType, int sellingNum) {
        if (currentHolder != null) {
            currentHolder.setTopicInfo(sellingNum + "", statusType + "");
        }
    }

    /**
     * Opens time-shift playback for the product with its video id, cover and VOD URL. Anchor info
     * is added only when the time shift is marked early (1). Both floating-window flags are
     * cleared so leaving for playback shows no floating window.
     */
    @Override
    public void onProductRemoved(LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
        ZLJRouter.Router router = ZLJRouter.getInstance().build("/live/playback")
                .withString("extra_video_id", productsBean.getTime_shift().getVideo_id())
                .withString("extra_video_cover", productsBean.getTime_shift().getVideo_cover())
                .withString("extra_is_from_anchor", "0")
                .withString("extra_vod_url", productsBean.getTime_shift().getVod_url())
                .withParcelable("productsBean", productsBean);
        if (productsBean.getTime_shift().getEarly() == 1) {
            router.withParcelable("timeShiftAnchorInfo", timeShiftInfo);
        }
        router.navigateFrom(this);
        Base2Activity.mRequestWindowPermission = false;
        requestWindowPlay = false;
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(getClass())
                .withString("operation_module", "时移播放")
                .withString("operation_area", "10059.1")
                .trackClick();
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
                .putPageInfoOf(getClass())
                .putString("operation_module", "时移播放")
                .putString("operation_area",
                        "10059.1")
                .send();
    }
}
