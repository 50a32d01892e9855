/*
 * Presents a scrolling feed of short videos: it loads pages of videos into the fragment view,
 * tracks which page is selected, and handles likes, collects, follows, comments, topic and product
 * taps, and deleting a video. Each write action builds a ParamsMap, sends it through the model
 * with a request code, and the shared onResponseSuccess/onResponseError callbacks branch on that
 * code to update ContentUserRelatedListManager, refresh the view and report tracking.
 * currentVideo, set in onPageSelected, is the video that every response branch and most actions
 * work on. Star and attention events are posted with sourceId and filtered by the RxBus
 * subscription, so this presenter reacts only to changes made elsewhere.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.contract.ShortVideoContract;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentEventBean;
import com.ralbenor.module_content.mvp.entity.ContentVideosBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.module_content.mvp.entity.VideoCommentBean;
import com.ralbenor.module_content.mvp.entity.VideoDetailBean;
import com.ralbenor.module_content.mvp.model.ShortVideoModelImpl;
import com.ralbenor.module_content.mvp.model.ShortVideoTrackModel;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter.ShortVideoViewHolder;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.dialog.ShortVideoMoreShopDialog;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.interfaces.OnVideoPageChange;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.VideoCommentInputDialog;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.INetRequestView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BaseResponseUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.platformsdk.util.VibrateUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljuicommentmodule.component.card.listener.IShortPlayerListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Besides presenting, this class listens for the comment input dialog, the shop list dialog, the
 * refresh layout's load-more and the player's page, double-tap and click callbacks, so all of them
 * share the state held below.
 */
@NBSInstrumented
public class ShortVideoPresenterImpl extends PresenterHelper<ShortVideoContract.IShortVideoFragmentView, ShortVideoContract.IShortVideoModel> implements ShortVideoContract.IShortVideoPresenter, VideoCommentInputDialog.OnTextSendListener, INetRequestView, ShortVideoMoreShopDialog.OnItemClickListener, LifecycleObserver, OnLoadMoreListener, IShortPlayerListener {

    /**
     * Used only as the tag for Logger2 debug output.
     */
    private String logTag = getClass().getSimpleName();
    /**
     * Built from the class hash plus the current time, so two presenters made at different moments
     * tag their RxBus events differently. It is passed with every star, attention and comment
     * event posted here, and the subscription below uses it to drop its own echoes.
     */
    private String sourceId = String.valueOf(getClass().hashCode() + System.currentTimeMillis());

    // 当前展示的视频
    @Nullable
    private VideoDetailBean currentVideo = new VideoDetailBean();
    // 前一个观看的Video
    private VideoDetailBean previousVideo = null;
    /**
     * Reports enter and leave, play time, likes, collects, follows, shares, goods and topic clicks
     * for the video in question.
     */
    private ShortVideoTrackModel trackModel = new ShortVideoTrackModel();
    // 点赞请求ID
    private int likeRequestId;
    // 收藏请求ID
    private int collectRequestId;
    // 关注请求ID
    private int followRequestId;
    // 页码
    private int pageIndex = 1;
    // 获取视频列表参数
    private ParamsMap listParams = new ParamsMap();
    // 是否有下一页
    private boolean hasMorePage = true;
    // 是否正在加载下一页
    private boolean loadingMore = false;
    // RxBus订阅
    private Disposable rxBusSubscription = RxBus.observe(RxBusEvent.class)
            .subscribe(new Consumer<RxBusEvent>() {
                @Override
                public void accept(RxBusEvent rxbusEvent) throws Exception {
                    // Events whose extra equals this presenter's sourceId were posted by this
                    // instance after it already updated local state, so handling them again would
                    // refresh twice.
                    if (rxbusEvent.extra instanceof CharSequence && TextUtils.equals((CharSequence) rxbusEvent.extra, sourceId)) {
                        return;
                    }
                    // A star change for a short video only matters when it targets the video on
                    // screen; for that article the view redraws its like state.
                    if (rxbusEvent.code == 163841
                            && rxbusEvent.data instanceof StarDataBean
                            && TextUtils.equals(((StarDataBean) rxbusEvent.data).getType(), OperationType.SHORT_VIDEO.type)) {
                        String articleId = ((StarDataBean) rxbusEvent.data).getArticle_id();
                        if (TextUtils.equals(currentVideo.getArticle_id(), articleId)) {
                            view.onRefreshData();
                        }
                    } else if (rxbusEvent.code == 163842
                            && rxbusEvent.data instanceof AttentionDataBean) {
                        // A follow change from another screen refreshes the view only when the
                        // followed user is the author of the current video.
                        String focusUserId = ((AttentionDataBean) rxbusEvent.data).getFocus_user_id();
                        if (currentVideo != null && BeanUtils.isAllNotNull(currentVideo, currentVideo.getAuthor())
                                && TextUtils.equals(focusUserId, currentVideo.getAuthor().getUser_id())) {
                            view.onRefreshFinish();
                        }
                    }
                }
            });

    /**
     * The RxBus subscription starts when the field is initialised during construction and lives
     * until detachView disposes it.
     */
    public ShortVideoPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // Every request method dereferences model, so they rely on initialize having run before
        // any click or page callback arrives.
        model = new ShortVideoModelImpl();
    }

    /**
     * 判断是否已经登录，如果没有登录的话，跳转登录页面
     *
     * @return 用户是否已经登录
     */
    private boolean ensureLoggedIn() {
        // With no view attached the check passes and true is returned; only an attached view
        // reporting a logged-out user opens the login dialog and blocks the action.
        if (view != null && !view.isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return false;
        }
        return true;
    }

    /**
     * 获取宿主页面的视频切换监听器
     *
     * @return OnVideoPageChange对象
     */
    @Nullable
    private <T> OnVideoPageChange<T> getPageChangeListener() {
        // The host is found through the Context: only an Activity or other context that implements
        // OnVideoPageChange receives page tags and page-change notifications, otherwise callers
        // get null and skip them. The cast to the caller's type argument is unchecked.
        if (context instanceof OnVideoPageChange) {
            return (OnVideoPageChange<T>) context;
        }
        return null;
    }

    /**
     * 打开跳转链接
     */
    private void openJumpUrl(@Nullable String url) {
        // Empty or null URLs are ignored, so callers can pass optional jump links without checking
        // them first.
        if (!TextUtils.isEmpty(url)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
        }
    }

    /**
     * Each card callback from here to onCountClick only forwards its bean to one public method
     * below, which holds the login check and the actual work.
     */
    @Override
    public void onAvatarClick(@NonNull VideoDetailBean info) {
        dispatchAvatarClick(info);
    }

    @Override
    public void onShareClick(@NonNull VideoDetailBean info) {
        showVideoDetail(info);
    }

    @Override
    public void onFollowClick(@NonNull VideoDetailBean dataInfo) {
        toggleFollow(dataInfo);
    }

    @Override
    public void onLikeClick(@NonNull VideoDetailBean info) {
        toggleLike(info);
    }

    @Override
    public void onCommentClick(@NonNull VideoDetailBean info) {
        showVideoShare(info);
    }

    @Override
    public void onProductClick(@NonNull VideoDetailBean info) {
        openFirstModel(info);
    }

    @Override
    public void onShopCarClick(@NonNull VideoDetailBean info) {
        showModelList(info);
    }

    @Override
    public void onUserNameClick(@Nullable VideoDetailBean userInfo) {
        dispatchAvatarClickOrNull(userInfo);
    }

    @Override
    public <M> void onTopicClick(@NonNull VideoDetailBean o, M info) {
        handleTopicClick(o, info);
    }

    @Override
    public void onCountClick(@NonNull VideoDetailBean o) {
        showMoreShopDialog(o);
    }

    @Override
    public void detachView() {
        // The subscription is disposed and nulled after the base detach so that a second
        // detachView call does nothing and no bus event reaches a detached view.
        super.detachView();
        if (rxBusSubscription != null) {
            rxBusSubscription.dispose();
            rxBusSubscription = null;
        }
    }

    /**
     * After the login check, the bean is passed to the view's showVideoDetail; the comment button
     * reaches this method through onCommentClick.
     */
    public void showVideoShare(@NonNull VideoDetailBean videoDetailBean) {
        if (ensureLoggedIn()) {
            view.showVideoDetail(videoDetailBean);
        }
    }

    /**
     * Reached from onCountClick; after the login check the view's showVideoLike receives the bean.
     */
    public void showMoreShopDialog(@NonNull VideoDetailBean videoDetailBean) {
        if (ensureLoggedIn()) {
            view.showVideoLike(videoDetailBean);
        }
    }

    /**
     * No login check here: the share button reaches this through onShareClick and the view's
     * showVideoFollow gets the bean directly.
     */
    public void showVideoDetail(@NonNull VideoDetailBean videoDetailBean) {
        view.showVideoFollow(videoDetailBean);
    }

    /**
     * Accepts a null bean from the user-name click and hands it unchanged to the host's avatar
     * listener, if the context implements one.
     */
    public void dispatchAvatarClickOrNull(@Nullable VideoDetailBean videoDetailBean) {
        if (context instanceof ShortVideoViewHolder.OnVideoAvatarClickListener) {
            ((ShortVideoViewHolder.OnVideoAvatarClickListener) context).onAvatarClick(videoDetailBean);
        }
    }

    /**
     * Only a host context that implements OnVideoAvatarClickListener sees avatar taps; otherwise
     * the tap does nothing.
     */
    public void dispatchAvatarClick(@NonNull VideoDetailBean videoDetailBean) {
        if (context instanceof ShortVideoViewHolder.OnVideoAvatarClickListener) {
            ((ShortVideoViewHolder.OnVideoAvatarClickListener) context).onAvatarClick(videoDetailBean);
        }
    }

    /**
     * The generic argument is cast to VideoTopic, so a caller passing any other type gets a
     * ClassCastException. The jump URL is opened first, and the click is tracked only when the
     * video has an author.
     */
    public <M> void handleTopicClick(@NonNull VideoDetailBean videoDetailBean, M o) {
        VideoDetailBean.VideoTopic topic = (VideoDetailBean.VideoTopic) o;
        openJumpUrl(topic.getJump_url());
        if (BeanUtils.isAllNotNull(videoDetailBean.getAuthor(), topic)) {
            trackModel.trackTopicClick(videoDetailBean.getArticle_id(), videoDetailBean.getAuthor().getUser_id(),
                    videoDetailBean.getAuthor().getUser_name(), videoDetailBean.getTitle(),
                    topic.getTopic_id(), topic.getValue());
        }
    }

    /**
     * The click is tracked against currentVideo, not against the video the item came from, since
     * the dialog only supplies the ModelBean.
     */
    @Override
    public void onShopItemClick(@NonNull VideoDetailBean.ModelBean modelBean) {
        if (!TextUtils.isEmpty(modelBean.getJump_url())) {
            openJumpUrl(modelBean.getJump_url());
        }
        // currentVideo is checked first, as currentVideo.getAuthor() is evaluated before
        // isAllNotNull runs.
        if (currentVideo != null && BeanUtils.isAllNotNull(currentVideo, currentVideo.getAuthor(), modelBean)) {
            trackModel.trackGoodsClick(modelBean.getModel_id(), modelBean.getModel_name(), currentVideo.getArticle_id(),
                    currentVideo.getAuthor().getUser_id(), currentVideo.getAuthor().getUser_name(), currentVideo.getTitle());
        }
    }

    /**
     * The product list is shown only when the video carries models, so an empty or null list opens
     * nothing.
     */
    public void showModelList(@NonNull VideoDetailBean videoDetailBean) {
        if (BeanUtils.isNotAllEmpty(videoDetailBean.getModel())) {
            view.showVideoModels(videoDetailBean.getModel());
        }
    }

    /**
     * Needs a logged-in user and an author. The sent status is the inverse of the locally cached
     * like state: liked sends "0" to remove, not liked sends "1" to add.
     */
    public void toggleLike(@NonNull VideoDetailBean videoDetailBean) {
        if (ensureLoggedIn() && BeanUtils.isAllNotNull(videoDetailBean.getAuthor())) {
            boolean like = ContentUserRelatedListManager.getInstance().isFavour(OperationType.SHORT_VIDEO.type, videoDetailBean.getArticle_id());
            ParamsMap paramsMap = new ParamsMap()
                    .putParamsWithNotNull("user_id", view.getUserId())
                    .putParamsWithNotNull("favour_user_id", videoDetailBean.getAuthor().getUser_id())
                    .putParamsWithNotNull("action", "1") // 点赞
                    .putParamsWithNotNull("type", "2")
                    .putParamsWithNotNull("article_id", videoDetailBean.getArticle_id())
                    .putParamsWithNotNull("status", like ? "0" : "1") // 1=添加，0=移除
                    .putParamsWithNotNull("token", UserInfoHelper.getUserToken());
            // Sent with the toggle code, whose success branch flips the cached state rather than
            // forcing it on as the double-tap code does.
            requestLike(paramsMap, 458769);
            // The short vibration is given only when adding a like, and it fires even if
            // requestLike skipped sending because a like request was still running.
            if (!like) {
                VibrateUtils.cancelVibrate();
                VibrateUtils.vibrate(8L);
            }
        }
    }

    /**
     * Returns the request id of the collect call, the id of a still-running one, or 0 when the
     * user is not logged in or there is no current author.
     */
    public int toggleCollect() {
        if (ensureLoggedIn()) {
            if (currentVideo == null || null == currentVideo.getAuthor()) {
                return 0;
            }
            // A new request is sent only when none was made yet or RequestMgr no longer holds the
            // last one; otherwise the running id is returned so repeated taps send nothing.
            if (collectRequestId == 0 || !RequestMgr.getInstance().contains(collectRequestId)) {
                boolean collect = ContentUserRelatedListManager.getInstance().isCollect(OperationType.SHORT_VIDEO.type, currentVideo.getArticle_id());
                ParamsMap paramsMap = new ParamsMap()
                        .putOpt("status", collect ? "0" : "1") // 1=添加， 0=移除
                        .putOpt("user_id", view.getUserId())
                        .putOpt("token", view.getUserToken())
                        .putOpt("favour_user_id", currentVideo.getAuthor().getUser_id())
                        .putOpt("action", "2") // 2=收藏
                        .putOpt("type", "2")
                        .putOpt("article_id", currentVideo.getArticle_id());
                // Uses the collect request code, whose success branch toasts the server message
                // and flips the cached collect flag for currentVideo.
                ProgressObserver observer = getProgressObserver2(458766);
                observer.setShowProgress(false);
                model.postVideoLike(paramsMap)
                        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(observer);
                return collectRequestId = observer.getRequestId();
            }
            return collectRequestId;
        }
        return 0;
    }

    /**
     * Unlike the toggles there is no in-flight guard, so each confirm sends a new request; the
     * progress indicator is shown while it runs.
     */
    public int deleteVideo(ParamsMap paramsMap) {
        ProgressObserver observer = getSilentProgressObserver(458774);
        observer.setShowProgress(true);
        model.postVideoFavour(paramsMap)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Same single-flight rule as toggleCollect, keyed on followRequestId: while the previous
     * follow call is still in RequestMgr, its id is returned and nothing is sent.
     */
    public int requestFollow(ParamsMap params) {
        if (followRequestId == 0 || !RequestMgr.getInstance().contains(followRequestId)) {
            ProgressObserver observer = getSilentProgressObserver(458770);
            observer.setShowProgress(false);
            model.postVideoShare(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            return followRequestId = observer.getRequestId();
        }
        return followRequestId;
    }

    /**
     * The guard is shared by the toggle and double-tap paths through likeRequestId, so while
     * either is running the other call is dropped, together with its requestCode.
     */
    public int requestLike(ParamsMap params, int requestCode) {
        if (likeRequestId == 0 || !RequestMgr.getInstance().contains(likeRequestId)) {
            ProgressObserver observer = getProgressObserver2(requestCode);
            observer.setShowProgress(false);
            model.postVideoLike(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            return likeRequestId = observer.getRequestId();
        }
        return likeRequestId;
    }

    /**
     * Sends the new comment through the model's fetchVideoComments; the caller always gets 0 back,
     * not a request id.
     */
    public int requestComment(ParamsMap params) {
        ProgressObserver observer = getProgressObserver2(458763);
        observer.setShowProgress(false);
        model.fetchVideoComments(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return 0;
    }

    @Override
    public void onTextSend(String message) {
        // Only the missing-network case shows the error toast; a logged-out user, an empty message
        // or a video without article id just leave the send unperformed.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // ensureLoggedIn is checked here. The outer condition only checks the network, so
            // the network-error toast is shown only when the network is unavailable.
            if (ensureLoggedIn() && !TextUtils.isEmpty(message) && null != currentVideo && !TextUtils.isEmpty(currentVideo.getArticle_id())) {
                // parent_id "0" sends the text as a top-level comment on the current article, not
                // a reply.
                ParamsMap paramsMap = new ParamsMap()
                        .putParamsWithNotNull("token", view.getUserToken())
                        .putParamsWithNotNull("article_id", currentVideo.getArticle_id())
                        .putParamsWithNotNull("parent_id", "0")
                        .putParamsWithNotNull("content", message)
                        .putParamsWithNotNull("commenter_id", view.getUserId());
                requestComment(paramsMap);
            }
        } else {
            ToastHelperUtil.showMessage("网络异常");
        }
    }

    /**
     * 打开视频的第一个商品并上报点击
     */
    public void openFirstModel(@NonNull VideoDetailBean videoDetailBean) {
        // Both the list and the author must be present and the list non-empty; only element 0 is
        // opened and tracked, so further products need the shop list dialog.
        List<VideoDetailBean.ModelBean> model = videoDetailBean.getModel();
        if (BeanUtils.isAllNotNull(model, videoDetailBean.getAuthor()) && !model.isEmpty()) {
            VideoDetailBean.ModelBean modelBean = model.get(0);
            openJumpUrl(modelBean.getJump_url());
            trackModel.trackGoodsClick(modelBean.getModel_id(), modelBean.getModel_name(), videoDetailBean.getArticle_id(),
                    videoDetailBean.getAuthor().getUser_id(), videoDetailBean.getAuthor().getUser_name(), videoDetailBean.getTitle());
        }
    }

    /**
     * Shared success callback for requests made with the helper observers; each branch below is
     * chosen by the request code passed when the observer was created.
     */
    @Override
    public void onResponseSuccess(RespInfo info, int requestCode) {
        // A null RespInfo is ignored for every request code.
        if (info == null) return;
        if (requestCode == 458767) {
            // 视频列表请求结果
            handleVideoListResult(info);
        } else if (requestCode == 458769) {
            // 点赞请求结果
            ToastHelperUtil.showMessage("操作成功");
            // The cached like flag is read, then set to its inverse. Example: cached false before
            // the request, the toggle sent "1", success stores true, posts status "1" and tracks a
            // like.
            if (null != currentVideo) {
                ContentUserRelatedListManager contentUserRelatedListManager = ContentUserRelatedListManager.getInstance();
                boolean isLiked = contentUserRelatedListManager.isFavour(OperationType.SHORT_VIDEO.type, currentVideo.getArticle_id());
                contentUserRelatedListManager.setFavour(OperationType.SHORT_VIDEO.type, currentVideo.getArticle_id(), !isLiked);
                view.onRefreshData();
                // isLiked holds the state before the flip, so a true value becomes status "0", the
                // removal, in the star event.
                StarDataBean starDataBean = new StarDataBean().articleId(currentVideo.getArticle_id()).status(isLiked ? "0" : "1")
                        .type(OperationType.SHORT_VIDEO.type);
                ContentUtils.postStarEvent(starDataBean, sourceId);
                if (null != currentVideo.getAuthor()) {
                    trackModel.likeArticle(currentVideo.getArticle_id(), currentVideo.getAuthor().getUser_id(),
                            currentVideo.getAuthor().getUser_name(), isLiked ? "取消点赞" : "点赞", currentVideo.getTitle());
                }
            }
        } else if (requestCode == 458766) {
            // 收藏请求结果
            ToastHelperUtil.showMessage(info.getBusinessMsg());
            if (null != currentVideo) {
                ContentUserRelatedListManager contentUserRelatedListManager = ContentUserRelatedListManager.getInstance();
                boolean isCollect = contentUserRelatedListManager.isCollect(OperationType.SHORT_VIDEO.type, currentVideo.getArticle_id());
                contentUserRelatedListManager.setCollect(OperationType.SHORT_VIDEO.type, currentVideo.getArticle_id(), !isCollect);
                if (null != currentVideo.getAuthor()) {
                    trackModel.favourArticle(currentVideo.getArticle_id(), currentVideo.getAuthor().getUser_id(),
                            currentVideo.getAuthor().getUser_name(), currentVideo.getTitle(), isCollect ? "取消收藏" : "收藏");
                }
            }
        } else if (requestCode == 458770) {
            // 关注请求结果
            ToastHelperUtil.showMessage("操作成功");
            ToastHelperUtil.showMessage(info.getBusinessMsg());
            // Bails out when the current video, its author or the author id is missing, before any
            // cache or event update.
            if (!BeanUtils.isAllNotNull(currentVideo, currentVideo.getAuthor(), currentVideo.getAuthor().getUser_id())) {
                return;
            }
            ContentUserRelatedListManager manager = ContentUserRelatedListManager.getInstance();
            // The cached follow state is flipped, and the attention event carries the new state:
            // following before gives status "0", not following gives "1".
            boolean like = manager.isFocus("1", currentVideo.getAuthor().getUser_id());
            manager.setFocus("1", currentVideo.getAuthor().getUser_id(), !like);
            AttentionDataBean attentionDataBean = new AttentionDataBean().focusUserId(currentVideo.getAuthor().getUser_id()).status(like ? "0" : "1");
            ContentUtils.postAttentionEvent(attentionDataBean, sourceId);
            view.onRefreshFinish();
            trackModel.favourAuthor(currentVideo.getArticle_id(), currentVideo.getAuthor().getUser_id(), currentVideo.getAuthor().getUser_name(),
                    like ? "取消关注" : "关注", currentVideo.getTitle());
        } else if (requestCode == 458763) {
            // 发送评论请求结果
            ToastHelperUtil.showMessage("发送成功");
            // After a sent comment the view is moved with onRefreshIndex(1), and the response's
            // comment bean supplies the commenter id for tracking.
            VideoCommentBean commentBean = (VideoCommentBean) BaseResponseUtil.getResponseData(info);
            view.onRefreshIndex(1);
            if (BeanUtils.isAllNotNull(commentBean, currentVideo, currentVideo.getAuthor())) {
                trackModel.likeComment(commentBean.getCommenter_id(), currentVideo.getArticle_id(), currentVideo.getAuthor().getUser_id(),
                        currentVideo.getAuthor().getUser_name(), currentVideo.getTitle());
            }
        } else if (requestCode == 458776) {
            // 双击屏幕点赞
            if (null != currentVideo) {
                ContentUserRelatedListManager contentUserRelatedListManager = ContentUserRelatedListManager.getInstance();
                contentUserRelatedListManager.setFavour(OperationType.SHORT_VIDEO.type, currentVideo.getArticle_id(), true);
                view.onRefreshData();
                StarDataBean starDataBean = new StarDataBean().articleId(currentVideo.getArticle_id()).status("1")
                        .type(OperationType.SHORT_VIDEO.type);
                ContentUtils.postStarEvent(starDataBean, sourceId);
                if (null != currentVideo.getAuthor()) {
                    trackModel.likeArticle(currentVideo.getArticle_id(), currentVideo.getAuthor().getUser_id(),
                            currentVideo.getAuthor().getUser_name(), "点赞", currentVideo.getTitle());
                }
            }
        } else if (requestCode == 458774) {
            // Tracks the deletion for currentVideo, then closes the hosting Activity, if the
            // context is one, before showing the server message.
            if (null != currentVideo) {
                trackModel.deleteVideo(currentVideo.getArticle_id(), currentVideo.getTitle());
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            ToastHelperUtil.showMessage(info.getBusinessMsg());
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {
        // For the list request code this only returns the view to its loading view; every other
        // code shows the response error with a fallback text.
        if (requestCode == 458767) {
            view.showLoadingView();
        } else {
            ToastHelperUtil.showRespInfoError(info, "服务器异常");
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestCode) {
        // Failures of like, follow, comment and delete show a toast with a fallback text; a list
        // failure returns the view to its loading view; collect and double-tap failures show
        // nothing.
        if (requestCode == 458769) {
            ToastHelperUtil.showResponseMessage(info, "操作失败");
        } else if (requestCode == 458770) {
            ToastHelperUtil.showResponseMessage(info, "操作失败");
        } else if (requestCode == 458763) {
            ToastHelperUtil.showResponseMessage(info, "发送失败");
        } else if (requestCode == 458774) {
            ToastHelperUtil.showResponseMessage(info, "删除失败");
        } else if (requestCode == 458767) {
            view.showLoadingView();
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // Called for every request code at the end of a request; only the list code acts, by
        // returning the view to its loading view.
        Logger2.debug(logTag, "onNetworkUnreachable " + requestCode);
        if (requestCode == 458767) {
            view.showLoadingView();
        }
    }

    /**
     * The videoBean argument is not read; the play time is measured for currentVideo from the
     * start time stored in onPageSelected.
     */
    public void recordVideoPlay(VideoDetailBean.VideoBean videoBean) {
        if (null != currentVideo){
            trackModel.leaveDetails(currentVideo.getArticle_id());
            long startTime = currentVideo.getStartTime();
            // A start time of 0 means no running play session, so nothing is reported; resetting
            // it to 0 afterwards keeps a later call or page change from reporting the same session
            // twice.
            if (startTime != 0) {
                reportPlayTime(System.currentTimeMillis() - startTime, view.getPlayPosition(), view.hasMoreVideos());
            }
            currentVideo.setStartTime(0L);
        }
    }

    // A page coming into or leaving the window changes nothing here: the selected page
    // (onPageSelected) is the one that plays and is tracked.
    @Override
    public void onPageInWindow(ShortVideoViewHolder holder) {
    }

    @Override
    public void onPageOutWindow(ShortVideoViewHolder holder) {
    }

    @Override
    public void onPageSelected(ShortVideoViewHolder holder, int position, VideoDetailBean videoDetailBean) {
        // The old current video is kept in previousVideo so its leave event and play time can be
        // reported after currentVideo already points to the new page.
        previousVideo = currentVideo;
        currentVideo = videoDetailBean;
        if (view != null) {
            // A previous video without an article id is skipped; its start time is 0 unless it was
            // once selected with an id.
            if (previousVideo != null && !TextUtils.isEmpty(previousVideo.getArticle_id())) {
                trackModel.leaveDetails(previousVideo.getArticle_id());
                long startTime = previousVideo.getStartTime();
                if (startTime != 0) {
                    reportPreviousPlayTime(System.currentTimeMillis() - startTime, view.getPlayPosition(), view.hasMoreVideos());
                }
                previousVideo.setStartTime(0L);
            }
            // The view binds the player only while attached; tracking of the new video below runs
            // even without a view.
            view.bindVideoItem(holder, position, videoDetailBean.getVideo());
        }
        // The author's user id is passed as the page tag to the host, when the host listens for
        // page changes.
        if (null != videoDetailBean && videoDetailBean.getAuthor() != null && BeanUtils.isAllNotNull(getPageChangeListener(), videoDetailBean, getPageChangeListener()) && videoDetailBean.getAuthor().getUser_id() != null) {
            getPageChangeListener().onPageTag(videoDetailBean.getAuthor().getUser_id());
        }
        // 计算距离最后一页的距离
        if (null != view) {
            // Preloading starts near the end: for example with getVideoIndex() returning 10,
            // selecting position 7 gives 3, below 4, so the next page is requested; loadMoreVideos
            // drops repeated calls itself.
            if (view.getVideoIndex() - position < 4) {
                // 加载下一页数据
                loadMoreVideos();
            }
        }
        // 记录进入详情及开始播放的时间
        if (null != currentVideo && !TextUtils.isEmpty(currentVideo.getArticle_id())) {
            // Records the start time that recordVideoPlay or the next onPageSelected subtracts
            // from the current time to get play time in milliseconds.
            trackModel.enterDetails(currentVideo.getArticle_id());
            currentVideo.setStartTime(System.currentTimeMillis());
        }
    }

    /**
     * Unlike toggleLike, a double tap never removes a like: an already liked video sends no
     * request, but the vibration is still given.
     */
    public void likeByDoubleTap() {
        if (ensureLoggedIn()) {
            if (currentVideo != null && BeanUtils.isAllNotNull(view, currentVideo, currentVideo.getAuthor())) {
                boolean like = ContentUserRelatedListManager.getInstance().isFavour(OperationType.SHORT_VIDEO.type, currentVideo.getArticle_id());
                if (!like) {
                    ParamsMap paramsMap = new ParamsMap().putParamsWithNotNull("user_id", view.getUserId())
                            .putParamsWithNotNull("favour_user_id", currentVideo.getAuthor().getUser_id())
                            .putParamsWithNotNull("action", "1") // 点赞
                            .putParamsWithNotNull("type", "2")
                            .putParamsWithNotNull("article_id", currentVideo.getArticle_id())
                            .putParamsWithNotNull("status", "1") // 1=添加，0=移除
                            .putParamsWithNotNull("token", UserInfoHelper.getUserToken());
                    requestLike(paramsMap, 458776);
                }
                VibrateUtils.cancelVibrate();
                VibrateUtils.vibrate(8L);
            }
        }
    }

    /**
     * Opens the current video's complaint URL, which openJumpUrl ignores when it is empty.
     */
    public void openComplaintPage() {
        if (null != currentVideo) {
            openJumpUrl(currentVideo.getComplaint_url());
        }
    }

    @Override
    public void onCommentCountChanged(String articleId, Integer commentCount) {
        // Rebroadcasts a new comment count for a short video tagged with sourceId, so the own
        // subscription ignores the echo and other screens update their counts.
        ContentDetailCommentEventBean evenbus = new ContentDetailCommentEventBean();
        evenbus.articleId = articleId;
        evenbus.num = commentCount;
        evenbus.type = OperationType.SHORT_VIDEO.type;
        ContentUtils.postCommentEvent(evenbus, sourceId);
    }

    /**
     * 加载下一页视频
     */
    private void loadMoreVideos() {
        Logger2.debug(logTag, "加载更多操作");
        // Four guards in order: no further page, no current video, or a load already running each
        // return without changing pageIndex.
        if (!hasMorePage) {
            Logger2.debug(logTag, "没有下一页return");
            return;
        }
        if (null == currentVideo) {
            return;
        }
        if (loadingMore) {
            return;
        }
        // loadingMore is set before the request and cleared only in onFinish, so page changes
        // during the request cannot start a second load.
        loadingMore = true;
        // The page number is advanced before sending and written into the shared listParams.
        // Example: pageIndex 2 becomes 3 and "page" is "3"; on error or no data it drops back to 2
        // so the next attempt asks for page 3 again.
        pageIndex++;
        listParams.putOpt("page", String.valueOf(pageIndex));
        Observable observable = model.fetchVideos(listParams);
        ProgressObserver<NewBaseResponse<ContentVideosBean>> observer = new ProgressObserver<NewBaseResponse<ContentVideosBean>>(context, 458767) {
            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<ContentVideosBean>> respInfo, int requestCode) {
                ContentVideosBean responseData = (ContentVideosBean) BaseResponseUtil.getResponseData(respInfo);
                if (responseData != null && view != null) {
                    // The server's has_more_page flag decides further loading: only the string "1"
                    // keeps hasMorePage true, anything else stops later calls at the first guard.
                    hasMorePage = TextUtils.equals(responseData.getHas_more_page(), "1");
                    // Next pages go to the view's showVideoList, while first loads go through
                    // handleVideoListResult and appendVideoList.
                    view.showVideoList(responseData.getVideo_list(), hasMorePage);
                }
            }

            @Override
            public void onNoDataResponse(RespInfo<NewBaseResponse<ContentVideosBean>> respInfo, int requestCode) {
                super.onNoDataResponse(respInfo, requestCode);
                pageIndex--;
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<ContentVideosBean>> respInfo, int requestCode) {
                pageIndex--;
            }

            @Override
            public void onFinish(int requestCode) {
                super.onFinish(requestCode);
                // Runs after success or failure, clearing the busy flag and ending the refresh
                // layout's load-more state.
                loadingMore = false;
                if (view != null) {
                    view.showRefreshComplete();
                }
            }
        };
        observer.setShowProgress(false);
        observable.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
    }

    /**
     * 按当前参数重新拉取视频列表
     */
    public void refreshVideoList() {
        // Re-sends listParams as they stand, including the last page value written by
        // loadMoreVideos or reloadVideoList.
        loadVideoList();
    }

    /**
     * 重新加载该列表
     */
    public void reloadVideoList(String articleId, String sortType, String sortStr, String modelId, String topicId) {
        // Resets paging to page 1 and overwrites every filter key in the shared listParams, which
        // later load-more calls keep using.
        pageIndex = 1;
        listParams.putOpt("article_id", articleId)
                .putOpt("sort_type", sortType)
                .putOpt("sort_str", sortStr)
                .putOpt("page", String.valueOf(pageIndex))
                .putOpt("model_id", modelId)
                .putOpt("topic_id", topicId);
        loadVideoList();
    }

    /**
     * 拉取视频列表
     */
    private void loadVideoList() {
        // Built with the same list request code as the load-more observer, but its own callbacks
        // handle the result, so the shared onResponseSuccess list branch is not what runs here.
        ProgressObserver<NewBaseResponse<ContentVideosBean>> observer = new ProgressObserver<NewBaseResponse<ContentVideosBean>>(context, 458767) {
            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<ContentVideosBean>> respInfo, int requestCode) {
                handleVideoListResult(respInfo);
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<ContentVideosBean>> respInfo, int requestCode) {
                if (view != null) {
                    // Failure and empty responses both bring the view back to its loading view.
                    view.showLoadingView();
                }
            }

            @Override
            public void onNoDataResponse(RespInfo<NewBaseResponse<ContentVideosBean>> respInfo, int requestCode) {
                super.onNoDataResponse(respInfo, requestCode);
                if (view != null) {
                    view.showLoadingView();
                }
            }
        };
        observer.setShowProgress(false);
        model.fetchVideos(listParams).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
    }

    /**
     * 处理视频列表返回结果
     */
    private void handleVideoListResult(RespInfo info) {
        // Nothing happens without an attached view; with one, an empty response makes the view
        // load the current video instead of appending a list.
        ContentVideosBean contentVideosBean = (ContentVideosBean) BaseResponseUtil.getResponseData(info);
        if (view != null) {
            if (contentVideosBean != null) {
                // Sets hasMorePage from the response so that later onPageSelected preloads know
                // whether another page exists.
                hasMorePage = TextUtils.equals(contentVideosBean.getHas_more_page(), "1");
                view.appendVideoList(contentVideosBean.getVideo_list(), hasMorePage);
                if (getPageChangeListener() != null) {
                    getPageChangeListener().onPageChanged(contentVideosBean);
                }
            } else {
                // 无数据时通知页面
                view.loadCurrentVideo();
            }
        }
    }

    /**
     * 上报当前视频的分享埋点
     */
    public void reportVideoAction(@NonNull int type) {
        // The share type is passed through to tracking with the current video's article, title and
        // author; nothing is reported without an author.
        if (null != currentVideo && BeanUtils.isAllNotNull(currentVideo, currentVideo.getAuthor())) {
            trackModel.shareArticle(type, currentVideo.getArticle_id(), currentVideo.getTitle(),
                    currentVideo.getAuthor().getUser_id(), currentVideo.getAuthor().getUser_name());
        }
    }

    public void showDeleteConfirm() {
        // Confirming rechecks login and that a current video exists before deleteVideo is called;
        // cancelling does nothing.
        ConfirmDialog dialog = new ConfirmDialog(context, "");
        dialog.setTitle("提示");
        dialog.setContentText("是否确定删除?");
        dialog.setCancelText("取消");
        dialog.setConfirmText("删除");
        dialog.setCallback(new ConfirmDialog.ICallback() {
            @Override
            public void onConfirm(int requestCode) {
                // The article id is read when the user confirms, so it targets the video on screen
                // at that moment, not when the dialog opened.
                if (ensureLoggedIn() && currentVideo != null) {
                    ParamsMap paramsMap = new ParamsMap()
                            .putParamsWithNotNull("article_id", currentVideo.getArticle_id())
                            .putParamsWithNotNull("user_id", view.getUserId())
                            .putParamsWithNotNull("token", view.getUserToken());
                    deleteVideo(paramsMap);
                }
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
        dialog.show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMoreVideos();
    }

    @Override
    public void onDoubleTap() {
        Logger2.debug(logTag, "双击点赞");
        likeByDoubleTap();
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks and clicks after the view is gone are dropped before any id is
        // checked.
        if (WidgetUtils.isViewFastClick(v) || null == view) {
            return;
        }
        // Only the back button and the comment box are handled; clicks on other views are ignored.
        if (v.getId() == R.id.ivBack) {
            // 返回
            if (null != view) {
                view.finish();
            }
        } else if (v.getId() == R.id.tvComment) {
            // 点击评论框
            if (ensureLoggedIn() && null != currentVideo) {
                view.showInputComment(currentVideo);
            }
        }
    }

    public void toggleFollow(@NonNull VideoDetailBean videoDetailBean) {
        // Following one's own video is not possible: when ContentUtils.isCurrentUser matches the
        // author id, no request is built.
        if (ensureLoggedIn() && BeanUtils.isAllNotNull(videoDetailBean, videoDetailBean.getAuthor())
                && !ContentUtils.isCurrentUser(videoDetailBean.getAuthor().getUser_id())) {
            // The status is the inverse of the cached follow state for the author, the same flip
            // the follow success branch applies afterwards.
            ParamsMap paramsMap = new ParamsMap().putParamsWithNotNull("status",
                    ContentUserRelatedListManager.getInstance().isFocus("1", videoDetailBean.getAuthor().getUser_id()) ? "0" : "1")
                    .putParamsWithNotNull("user_id", view.getUserId())
                    .putParamsWithNotNull("focus_user_id", videoDetailBean.getAuthor().getUser_id())
                    .putParamsWithNotNull("token", UserInfoHelper.getUserToken());
            requestFollow(paramsMap);
        }
    }

    /**
     * 上报前一个视频的播放时长
     */
    public void reportPreviousPlayTime(long longPlayTime, long videoDuration, boolean finished) {
        // Both values arrive in milliseconds and are cut to whole seconds by integer division;
        // only more than 5 seconds of play is reported. Example: 12,400 ms played over a 30,000 ms
        // value gives 12 and 30 seconds and a percentage of 40.0 before formatting.
        Logger2.debug(logTag, "longPlayTime " + longPlayTime + " videoDuration " + videoDuration + " finished " + finished);
        longPlayTime = longPlayTime / 1000;
        videoDuration = videoDuration / 1000;
        if (longPlayTime > 5) {
            if (previousVideo != null && BeanUtils.isAllNotNull(previousVideo, previousVideo.getAuthor())) {
                // Reports for previousVideo, which onPageSelected has just replaced, so the play
                // time goes to the video that was left.
                trackModel.readArticleDetails(previousVideo.getArticle_id(), previousVideo.getAuthor().getUser_id(),
                        previousVideo.getAuthor().getUser_name(), previousVideo.getTitle(),
                        String.valueOf(videoDuration), MathTools.format(longPlayTime * 100.0 / videoDuration),
                        String.valueOf(longPlayTime), finished ? "1" : "0");
            }
        }
    }

    /**
     * 上报视频播放时长
     */
    public void reportPlayTime(long longPlayTime, long videoDuration, boolean finished) {
        // Same seconds conversion and 5-second threshold as reportPreviousPlayTime, but reported
        // for currentVideo; recordVideoPlay is its caller.
        Logger2.debug(logTag, "longPlayTime " + longPlayTime + " videoDuration " + videoDuration + " finished " + finished);
        longPlayTime = longPlayTime / 1000;
        videoDuration = videoDuration / 1000;
        if (longPlayTime > 5) {
            // The finished flag is sent as "1" or "0" from the boolean the caller passes, which is
            // view.hasMoreVideos() at both call sites.
            if (currentVideo != null && BeanUtils.isAllNotNull(currentVideo, currentVideo.getAuthor())) {
                trackModel.readArticleDetails(currentVideo.getArticle_id(), currentVideo.getAuthor().getUser_id(),
                        currentVideo.getAuthor().getUser_name(), currentVideo.getTitle(),
                        String.valueOf(videoDuration), MathTools.format(longPlayTime * 100.0 / videoDuration),
                        String.valueOf(longPlayTime), finished ? "1" : "0");
            }
        }
    }
}
