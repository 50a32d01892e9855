/*
 * Drives the live room screen: each request method gets an observer keyed by the caller's request
 * code, subscribes it to one model call bound to the activity's DESTROY event, and returns the
 * observer's request id. The model is created in initialize, so initialize must run before any
 * request. handleMessage drops repeated message ids using the shared receivedMsgIds list, then
 * hands each message type to one view method with fields read from the message data. The same list
 * is cleared by releaseResources and set to null by detachView. Other methods check the overlay
 * permission, open complaint links with tracking, and gate actions on foreground or login.
 */
package com.ralbenor.liveplayermodule.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.liveplayermodule.mvp.contract.INewLivePlayerContract;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayData;
import com.ralbenor.liveplayermodule.mvp.entity.MessageInfo;
import com.ralbenor.liveplayermodule.mvp.model.NewLivePlayerModelImpl;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.liveplayermodule.utils.NetWatchdog;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.view.commentView.bean.data.CommentMessage;
import com.ralbenor.platformsdk.ui.base.view.giftView.data.GiftItemData;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.PermissionUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新直播间逻辑实现层
 */
public class NewLivePlayerPresenterImpl extends
        PresenterHelper<INewLivePlayerContract.INewLivePlayerView, INewLivePlayerContract.INewLivePlayerModel> implements INewLivePlayerContract.INewLivePlayerPresenter {

    /**
     * Log tag for setPlayData, taken from the runtime class, so a subclass logs under its own
     * name.
     */
    private String simpleName = this.getClass().getSimpleName();

    public NewLivePlayerPresenterImpl(Context context) {
        super(context);
    }

    /**
     * 初始化
     */
    @Override
    public void initialize() {
        // Every request method dereferences model, so calling one before this assignment throws
        // NullPointerException.
        model = new NewLivePlayerModelImpl();
    }

    @Override
    public int requestLiveInfo(Map<String, String> params, int requestId) {
        // The request code becomes the observer's id, which is returned below.
        ProgressObserver observer = getProgressObserver2(requestId);
        // Turning progress off keeps this background load from showing a loading indicator.
        observer.setShowProgress(false);
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so no
        // result is delivered after that.
        model.getRefreshToken(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestGiftList(Map<String, String> params, int requestCode) {
        // Loaded quietly like requestLiveInfo: progress is off and the subscription ends at
        // DESTROY.
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(false);
        model.getLiveToken(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestFollow(Map<String, String> params, int requestCode) {
        // User actions such as this one take the silent observer but turn progress on, so the user
        // sees the submission running.
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.submitLiveAction(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestShoppingBag(Map<String, String> params, int requestId) {
        // Same quiet pattern as requestLiveInfo, with the model's sendGift call as the source.
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.sendGift(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestToken(Map<String, String> params, int requestCode) {
        // Quiet load: progress off, request code returned as the id.
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(false);
        model.getLiveDetail(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestNotice(Map<String, String> params, int requestCode) {
        // A user action: progress is shown while the model's cancelFollowLive call runs.
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.cancelFollowLive(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestExplain(Map<String, String> params, int requestCode) {
        // Progress is shown while the model's getLiveNotice call runs.
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.getLiveNotice(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestComment(Map<String, String> params, int requestCode) {
        // Progress is shown while the model's submitReport call runs.
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.submitReport(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestLiveDetail(Map<String, String> params, int requestCode) {
        // Silent observer with progress off, so sendLiveAction runs with no indicator.
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.sendLiveAction(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Puts a room's product in the cart, with the progress shown, as the other user actions.
     */
    @Override
    public int requestAddCart(Map<String, String> params, int requestCode) {
        // The observer is keyed by requestCode, and that id is returned to the caller.
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.addCard(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sends a chat message: the contract's one model request that no other presenter request
     * names (sendComment).
     */
    @Override
    public int requestLiveAction(Map<String, String> params, int requestCode) {
        // Progress stays off, so sending a message shows no loading indicator.
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.sendComment(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestPlayAction(Map<String, String> params, int requestCode) {
        // This is the only request method that leaves the progress flag as
        // getSilentProgressObserver set it.
        BaseObserver observer = getSilentProgressObserver(requestCode);
        model.reportLive(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public boolean judgeWindowPermission(INewLivePlayerContract.OnJudgeWindowPermissionListener listener) {
        // The listener and the return value always carry the same result, so a caller can use
        // either one. The listener must be non-null, because it is called on both branches.
        if (PermissionUtils.canDrawOverlays(context)) {
            listener.onPermissionJudged(true);
            return true;
        } else {
            listener.onPermissionJudged(false);
            return false;
        }
    }

    @Override
    public void setPlayData(String complaint, LivePlayData livePlayData) {
        // An empty complaint link does nothing at all: no navigation and no tracking.
        Logger2.debug(simpleName, "complaint=> " + complaint);
        if (!TextUtils.isEmpty(complaint)) {
            // A false result means the link was not handled here as an in-app activity link. In
            // that case it opens in the web browser route, with the link passed as extra_url.
            boolean b = ActivityUrlInterceptUtils.interceptActivityUrl(complaint, context);
            if (!b) {
                ZLJRouter.getInstance().build("/common/web/browser").withString("extra_url", complaint).navigate();
            }

            //----------------------------------------------/********************开始服务投诉埋点*********************/----------------------------------------------
            if (livePlayData == null || livePlayData.getAnchor() == null || livePlayData.getVideo_data() == null)
                return;
            // The same click_app event goes to both trackers with identical fields. live_type is
            // always "1", and the video and anchor objects must be non-null, as checked above.
            ZLJDataTracker.getInstance().dataProperty("click_app")
                    .putPageInfoOf(LivePlayerActivity.class)
                    .putString("operation_module", "投诉")
                    .putString("video_id", livePlayData.getVideo_data().getVideo_id())
                    .putString("live_type", "1")
                    .putString("streamer_id", livePlayData.getAnchor().getId())
                    .putString("room_title", livePlayData.getVideo_data().getTitle())
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(LivePlayerActivity.class)
                    .withString("operation_module", "投诉")
                    .withString("video_id", livePlayData.getVideo_data().getVideo_id())
                    .withString("live_type", "1")
                    .withString("streamer_id", livePlayData.getAnchor().getId())
                    .withString("room_title", livePlayData.getVideo_data().getTitle())
                    .track();
            //----------------------------------------------/********************结束服务投诉埋点*********************/----------------------------------------------
        }
    }

    @Override
    public int requestPlayerInfo(Map<String, String> params, boolean bool, int requestCode) {
        // Like requestLiveInfo, this load runs with no progress indicator.
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(false);
        // The flag travels on this request's observer, so it is available when the response comes
        // back.
        observer.setBooleanArg1(bool);
        model.getExplainMsg(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Ids of messages already handled, checked in handleMessage. The list is cleared past 200
     * entries and set to null in detachView.
     */
    private List<String> receivedMsgIds = new ArrayList<>();

    @Override
    public void handleMessage(MessageInfo msg) {
        // A null message is ignored without logging.
        if (msg != null) {
            Logger2.debug("dealMessage ", msg.toString());
            // The list is emptied only once it holds more than 200 ids, and then all at once. For
            // example, with 201 ids stored, the next message clears the list before the check
            // below, so an id that arrives again after that point is handled a second time.
            if (receivedMsgIds.size() > 200) {
                receivedMsgIds.clear();
            }
            // An id is recorded before its type is examined, so a message of an unknown type, or
            // one filtered out below, still blocks later copies of itself.
            if (receivedMsgIds.contains(msg.getMsg_id())) {
                Logger2.debug("dealMessage", "重复消息过滤 " + msg.getMsg_id());
                return;
            }
            receivedMsgIds.add(msg.getMsg_id());
            String type = msg.getType();
            // Switching on a String requires type to be non-null, because a null value throws
            // NullPointerException. Types not listed in the cases are ignored.
            switch (type) {
                case "watcher_num"://在线人数
                    String watcher_num = msg.getData().getWatcher_num();
                    // The watcher count text is passed to view.showError unchanged.
                    view.showError(watcher_num);
                    break;
                case "new_buyer"://新购用户
                    // A missing nickname becomes "", so the gift item never gets a null name.
                    String nickName = TextUtils.isEmpty(msg.getData().getNickname()) ? "" : msg.getData().getNickname();
                    // type 2 with badge "0" marks this as a purchase item, while notice uses type
                    // 1.
                    GiftItemData buy_gift = new GiftItemData.Builder()
                            .type(2)
                            .content(msg.getData().getContent())
                            .badge("0")
                            .nickname(nickName).build();
                    view.showGift(buy_gift);
                    break;
                case "anchor_chat"://评论
                case "chat"://评论
                    // A chat whose sender equals the view's room id is dropped. getRoomId must
                    // return non-null here, or equals throws.
                    if (view.getRoomId().equals(msg.getFrom())) {
                        Logger2.debug("dealMessage", "自己发的消息过滤" + msg.getData().toString());
                        return;
                    }
                    // Both chat types build the same COMMENT message, carrying the server msg_id
                    // along.
                    CommentMessage commentMessage = new CommentMessage.Builder()
                            .msg_id(msg.getMsg_id())
                            .avater(msg.getData().getAvatar())
                            .name(msg.getData().getNickname())
                            .type(CommentMessage.CommentMessageType.COMMENT)
                            .badge(msg.getData().getBadge())
                            .content(msg.getData().getContent()).build();
                    view.showComment(commentMessage);

                    break;
                case "publish"://公告
                    String notice_num = msg.getData().getNotice_num();
                    String public_msg = msg.getData().getContent();
                    Logger2.debug("公告 ", msg.toString());
                    // publish and ask are the only cases that check view for null before using it.
                    if (view != null) {
                        view.showFollowState(public_msg, notice_num);
                    }
                    break;
                case "ask"://发起询问
                    // An ask from the sender equal to the room id is skipped, the same way chat
                    // is.
                    if (view.getRoomId().equals(msg.getFrom())) {
                        Logger2.debug("询问", "自己进入的信息过滤" + msg.getData().toString());
                        return;
                    }
                    Logger2.debug("询问", msg.toString());
                    // The enquirer info is serialized to JSON and sent in the comment's extra
                    // field, so the view receives it as a string.
                    String extra = JsonUtils.toJson(msg.getData().getEnquirer_info());
                    CommentMessage selfMessage = new CommentMessage.Builder()
                            .msg_id(msg.getMsg_id())
                            .avater(msg.getData().getAvatar())
                            .name(msg.getData().getNickname())
                            .type(CommentMessage.CommentMessageType.ASK)
                            .badge(msg.getData().getBadge())
                            .extra(extra)
                            .content(msg.getData().getContent()).build();
                    if (view != null) {
                        view.showComment(selfMessage);
                    }
                    break;
                case "products"://商品数量
                    String product_total = msg.getData().getProduct_total();
                    String selling_total = msg.getData().getSelling_total();
                    // The selling count comes before the total count in this call's argument
                    // order.
                    view.showExplainState(selling_total, product_total);
                    break;
                case "bonus"://红包提醒

                    Logger2.debug("红包 ", msg.toString());
                    // These two values are read but not passed to the view. Only code, mark,
                    // amount and limit text reach showPlayerState, in the order mark, amount,
                    // limit, code.
                    msg.getData().getBonus_num();
                    msg.getData().getBonus_info();
                    String bonus_code = msg.getData().getBonus_code();
                    String bonus_mark = msg.getData().getBonus_mark();
                    String bonus_amount = msg.getData().getBonus_amount();
                    String mj_limit_txt = msg.getData().getMj_limit_txt();
                    view.showPlayerState(bonus_mark, bonus_amount, mj_limit_txt, bonus_code);
                    break;
                case "explain"://讲解商品卡片
                    String explain_product_pic = msg.getData().getExplain_product_pic();
                    String explain_product_name = msg.getData().getExplain_product_name();
                    String explain_product_id = msg.getData().getExplain_product_id();
                    String explain_product_price = msg.getData().getExplain_product_price();
                    String explain_jump_url = msg.getData().getExplain_jump_url();
                    String explain_product_imei = msg.getData().getExplain_product_imei();
                    // The jump URL comes first in the argument list, and the product image comes
                    // after the price.
                    view.showLiveInfo(explain_jump_url, explain_product_id, explain_product_name
                            , explain_product_price, explain_product_pic,explain_product_imei);
                    break;
                case "live_stop"://直播结束
                    String status = msg.getData().getStop_watcher_num();
                    // The stop watcher count is what showTip receives.
                    view.showTip(status);
                    break;
                case "like"://点赞
                    // A like item sets no type, so the builder's default applies. It carries the
                    // anchor id and the sender's badge.
                    GiftItemData zan_gift = new GiftItemData.Builder()
                            .avatar(msg.getData().getAvatar())
                            .content(msg.getData().getContent())
                            .anchorId(msg.getData().getAnchor_id())
                            .badge(msg.getData().getBadge())
                            .nickname(msg.getData().getNickname()).build();
                    view.showGift(zan_gift);
                    break;
                case "enter"://进直播间
                    // Entries whose sender equals the room id are filtered out, like chat and ask.
                    if (view.getRoomId().equals(msg.getFrom())) {
                        Logger2.debug("dealMessage", "自己进入的信息过滤" + msg.getData().toString());
                        return;
                    }
                    GiftItemData zan_bar = new GiftItemData.Builder()
                            .avatar(msg.getData().getAvatar())
                            .content(msg.getData().getContent())
                            .nickname(msg.getData().getNickname())
                            .badge(msg.getData().getBadge())
                            .anchorId(msg.getData().getAnchor_id())
                            .build();
                    view.showGift(zan_bar);
                    break;
                case "follow"://关注
                    // A follow item always uses badge "0", whatever badge the message data holds.
                    GiftItemData follow_gift = new GiftItemData.Builder()
                            .avatar(msg.getData().getAvatar())
                            .content(msg.getData().getContent())
                            .nickname(msg.getData().getNickname())
                            .badge("0")
                            .anchorId(msg.getData().getAnchor_id())
                            .build();
                    view.showGift(follow_gift);
                    break;
                case "notice"://通知
                    // A notice item has only content and no user fields; type 1 sets it apart from
                    // purchase items.
                    GiftItemData notice_gift = new GiftItemData.Builder()
                            .type(1)
                            .content(msg.getData().getContent())
                            .badge("0")
                            .build();
                    view.showGift(notice_gift);
                    break;
            }
        }
    }

    @Override
    public void detachView() {
        // The base class detaches first, and then the id list is dropped. Once the list is null,
        // handleMessage and releaseResources would throw, so they apply only while the view is
        // attached.
        super.detachView();
        receivedMsgIds.clear();
        receivedMsgIds = null;
    }

    @Override
    public void requestEnterRoom(String message) {
        // With no network, only the toast is shown, whatever the message is.
        if (!NetWatchdog.isNetworkConnected(context)) {
            new Toast2Utils(context, R.layout.toast2_layout, "网络异常，请检查网络").show();
        } else {
            // With a network but an empty message, nothing happens. Otherwise loading is shown
            // first and then the notice.
            if (!TextUtils.isEmpty(message)) {
                view.showLoading();
                view.showNotice(message);
            }
        }

    }

    @Override
    public void releaseResources() {
        // Empties the id list but keeps it, so message handling can continue afterward, unlike
        // detachView.
        receivedMsgIds.clear();
    }

    @Override
    public void checkDetermine(INewLivePlayerContract.OndetermineListener listener, boolean needLogin) {
        // The listener runs only when a view is attached and in the foreground. A null listener
        // skips the action silently.
        if (view != null && view.isInForeground()) {
            if (listener != null) {
                listener.onDetermine();
            }
        } else if (needLogin) {
            LoginManager.getInstance().loginDialog(context);
        }
    }
}
