/*
 * Defines the MVP contract for the live player screen, plus two one-method callbacks. The view
 * exposes the room id, an isInForeground check, and display hooks for counters, live info,
 * notices, tips, gifts, chat comments, errors, loading, follow state and explain state. The model
 * returns RxJava Observables for live detail, actions, unfollow, comments, explain messages,
 * gifts, notices, token fetch and refresh, reports and add-to-cart. The presenter adds room entry,
 * MessageInfo handling, play data setup and a permission check reporting through
 * OnJudgeWindowPermissionListener. It also adds a confirmation step through OndetermineListener
 * and releaseResources for teardown.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import androidx.annotation.NonNull;

import com.ralbenor.liveplayermodule.mvp.entity.ExplainMsg;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAddCardBean;
import com.ralbenor.liveplayermodule.mvp.entity.HttpLivePlayDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveNoticeListBean;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayData;
import com.ralbenor.liveplayermodule.mvp.entity.LiveTokenBean;
import com.ralbenor.liveplayermodule.mvp.entity.MessageInfo;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.ui.base.view.commentView.bean.data.CommentMessage;
import com.ralbenor.platformsdk.ui.base.view.giftView.data.GiftItemData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;

public class INewLivePlayerContract {

    /** 是否已有悬浮窗权限 */
    public interface OnJudgeWindowPermissionListener {
        /**
         * Receives the outcome of the floating-window permission check that judgeWindowPermission
         * takes this listener for.
         */
        void onPermissionJudged(boolean isGranted);
    }

    public interface OndetermineListener {
        /**
         * Passed to checkDetermine; it carries no arguments, so it signals an event without data.
         */
        void onDetermine();
    }


    public interface INewLivePlayerView extends IBaseView{
        String getRoomId();

        /**
         * Counts and flags, isLike and superFans included, arrive as strings, so implementations
         * format or compare them as text.
         */
        void showPlayerState(String likes, String visitors, String isLike, String superFans);

        /**
         * visitors and visitorNum come as separate strings, as do showTime and liveShowTime.
         */
        void showLiveInfo(String likes, String visitors, String visitorNum, String roomStatus, String showTime, String liveShowTime);
        //公告消息显示
        void showNotice(String msg);
        //显示消息提示
        void showTip(String msg);
        //显示礼物效果
        void showGift(GiftItemData gift);
        //显示聊天评论信息
        void showComment(CommentMessage commentMessage);
        //失败显示
        void showError(String message);
        //展示加载框
        void showLoading();
        //显示关注状态
        void showFollowState(String status, String msg);
        //显示讲解按钮状态
        void showExplainState(String enable, String action);
        //判断软件是否在前台
        boolean isInForeground();
    }

    public interface INewLivePlayerModel extends IBaseModel {
        //获取直播房间号，直播流信息
        Observable<NewBaseResponse<HttpLivePlayDataBean>> getLiveDetail(Map<String, String> params);

        Observable<BaseResponse> sendLiveAction(Map<String, String> params);

        Observable<BaseResponse> cancelFollowLive(Map<String, String> params);
        //发送评论
        Observable<BaseResponse> sendComment(Map<String, String> params);
        //商品讲解弹窗操作
        Observable<ExplainMsg> getExplainMsg(Map<String, String> params);
        //发送送礼
        Observable<BaseResponse> sendGift(Map<String, String> params);
        //提交操作按钮事件
        Observable<BaseResponse> submitLiveAction(Map<String, String> params);
        //直播公告列表
        Observable<LiveNoticeListBean> getLiveNotice(Map<String, String> params);
        //直播token
        Observable<NewBaseResponse<LiveTokenBean>> getLiveToken(Map<String, String> params);
        //重新获取token
        Observable<NewBaseResponse<LiveTokenBean>> getRefreshToken(Map<String, String> params);
        //举报主播
        Observable<BaseResponse> reportLive(@FieldMap Map<String, String> params);

        /**
         * Sits beside reportLive; both take a parameter map and return BaseResponse.
         */
        Observable<BaseResponse> submitReport(Map<String, String> params);
        //加入购物车
        Observable<HttpAddCardBean> addCard(Map<String, String> params);
    }

    public interface INewLivePlayerPresenter extends IBasePresenter<INewLivePlayerView> {

        int requestLiveDetail(Map<String, String> params, int reqId);

        int requestFollow(Map<String, String> params, int msg);

        /**
         * The only request method with a boolean flag, isRefresh.
         */
        int requestPlayerInfo(Map<String, String> params, boolean isRefresh, int msg);

        int requestPlayAction(@FieldMap Map<String, String> params, int msg);

        int requestComment(Map<String, String> params, int reqId);

        int requestExplain(Map<String, String> params, int reqId);

        int requestShoppingBag(Map<String, String> params, int msg);

        int requestNotice(Map<String, String> params, int reqId);

        /**
         * This method, handleMessage, checkDetermine, releaseResources and setPlayData return
         * void, unlike the int-returning request methods.
         */
        void requestEnterRoom(String roomId);

        void handleMessage(MessageInfo msg);

        int requestLiveInfo(Map<String, String> params, int reqId);

        int requestGiftList(Map<String, String> params, int msg);

        int requestLiveAction(Map<String, String> params, int msg);

        int requestToken(Map<String, String> params, @NonNull int msg);

        void checkDetermine(OndetermineListener listener, boolean isNeedDetermine);

        /**
         * Returns a boolean as well as taking a listener for the same permission check.
         */
        boolean judgeWindowPermission(OnJudgeWindowPermissionListener listener);

        void releaseResources();

        /**
         * Pairs an activity id with the LivePlayData to use.
         */
        void setPlayData(String activityId, LivePlayData playData);

        int requestAddCart(Map<String, String> params, int reqId);
    }
}
