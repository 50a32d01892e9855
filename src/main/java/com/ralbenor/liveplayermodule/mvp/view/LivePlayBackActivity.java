/*
 * Plays recorded live-stream videos in a vertically paged list, with comments replayed in time
 * with the video, shopping-bag dialogs, follow and like actions, and a floating mini-player used
 * while the user is on another screen. Setup runs initView2, then initData2 (which reads the
 * intent, seeds the list with one item and builds one shared LivePlayerView and one comment list),
 * then initRequest, which sends request code 229389. onResponseSuccess rebuilds the list from the
 * previous, current and next videos, and a posted bindPlayBackData hands the shared player and
 * comment view to the adapter. Adapter callbacks arrive in onItemAction keyed by an action number,
 * and the progress action (10) drives comment fetching (code 229395) into mAllComments and the
 * visible comment list. onStop, onResume, the home-key receiver and RxBus events move the player
 * between the list and the floating window. Nearly every method first calls PatchProxy.proxy and
 * returns at once when the result reports isSupported.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.IShoppingBagListener;
import com.ralbenor.liveplayermodule.listener.ShoppingBagNotifier;
import com.ralbenor.liveplayermodule.mvp.adapter.LivePlayBackAdapter;
import com.ralbenor.liveplayermodule.mvp.adapter.LivePlayBackCommentAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.ILivePlayBackContract;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAddCardBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBackCommentBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveFilterParamsWrapper;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayBackDetailDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.liveplayermodule.mvp.entity.TimeShiftAnchorInfo;
import com.ralbenor.liveplayermodule.mvp.model.ProductExplainManager;
import com.ralbenor.liveplayermodule.mvp.presenter.LivePlayBackPresenterImpl;
import com.ralbenor.liveplayermodule.mvp.view.dialog.NewLiveShoppingBagDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.NewLiveShoppingBagDialog2;
import com.ralbenor.liveplayermodule.service.LiveFloatingService;
import com.ralbenor.liveplayermodule.view.FixSizeArrayList;
import com.ralbenor.liveplayermodule.view.FixSizeLinkedHashSet;
import com.ralbenor.liveplayermodule.view.LivePlayerView;
import com.ralbenor.liveplayermodule.view.ThumbsLayout;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.RouterHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.CustomNoTouchRecycleView;
import com.ralbenor.platformsdk.ui.base.view.ThumbPressView;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.ScrollControlLinearLayoutManager;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.SmoothScrollLinearLayoutManager;
import com.ralbenor.platformsdk.ui.base.view.windowView.FloatWindow;
import com.ralbenor.platformsdk.ui.base.view.windowView.FloatWindowParams;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PermissionUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reachable through the router at "/live/playback"; the presenter type comes from
 * ILivePlayBackContract, and this activity also acts as the list adapter callback, shopping-bag
 * listener, thumb press callback and selling-number listener.
 */
@Route(path = "/live/playback")
@PageInfo(id = 10059, name = "回放页")
@NBSInstrumented
public class LivePlayBackActivity extends BaseMvpActivity<ILivePlayBackContract.ILivePlayerPresenter>
        implements ILivePlayBackContract.ILivePlayBackView
        , LivePlayBackAdapter.ICallback, IShoppingBagListener, ThumbPressView.ICallback, NewLiveShoppingBagDialog.OnGetSellingNumListener {

    /**
     * Passed to every PatchProxy.proxy call in this class, including the inner receiver and the
     * animation listener; each call returns early when the proxy result says it is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = "LivePlayBackActivity_debug";
    /**
     * Pages shown in mRvData, in order: an optional previous video, the current one, then an
     * optional next one. Before the first response it holds one item built from the intent extras.
     */
    private List<LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean> mList = new ArrayList<>();
    private LivePlayBackAdapter mAdapter;

    private RecyclerView mRvData;
    private NewLiveShoppingBagDialog mDialog;
    private MessageDialogFragment mCustomerServicesDialog;

    private String mVideoId;
    /**
     * Index into mList of the video whose details were last loaded. It stays -1 until a response
     * carries current video data, so every lookup is guarded with BeanUtils.containIndex, apart
     * from the shopping-bag, cart and product paths.
     */
    private int mCurrentIndex = -1;// 当前视频在列表中的位置
    private View mLayoutError;// 错误界面

    /**
     * Result of enabling a transparent status bar in initView2; passed to the adapter in
     * initViews.
     */
    private boolean mHasStatuBar;// if has status bar

    /**
     * Sent as "from_anchor" with every 229389 request; it is refreshed from the intent in
     * onNewIntent.
     */
    private String mFromAnchor;
    /**
     * URL the shared player should play. tryStartPlay compares it with the player's current URL,
     * so it is updated before each call, and a time-shift vod_url from the products bean replaces
     * it when present.
     */
    private String mVodUrl;// 播放路径
    private String mVideoCover;// 封面图

    private ScrollControlLinearLayoutManager mScrollControlLinearLayoutManager;
    /**
     * True until the first successful 229389 response; that response alone enables adapter
     * callbacks and play before scrolling to the current video.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Position of the product last sent to the cart, written by onProductClick.
     */
    private int mShoppingBagIndex;

    private LiveShoppingBagBean.DataBean.ProductsBean mProductsBean;// 页面传入的商品
    /**
     * Set in onProductClick and read by trackAddToCart once the cart request succeeds;
     * trackAddToCart sets it back to null after reporting.
     */
    private LiveShoppingBagBean.DataBean.ProductsBean mProductionBean;// 加入购物车的商品
    private LivePlayerView mLpvVideo;// 播放器
    /**
     * start_time of the current video, parsed to a long. Comment offsets are send_time minus this
     * value, compared against play seconds. -1 means unknown, and getCommentsUpTo then returns
     * nothing.
     */
    private long mBaseTime = -1;                             // 基准时间
    /**
     * Every comment received for the current video, in arrival order, created with a size argument
     * of 500. resetCommentState empties it whenever the video changes.
     */
    private FixSizeLinkedHashSet<LiveBackCommentBean.CommentDataBean> mAllComments = new FixSizeLinkedHashSet<>(500);  // 所有评论
    /**
     * Backs the comment adapter directly, so it is cleared and refilled in place and never
     * replaced by a new list. Created with a size argument of 20.
     */
    private FixSizeArrayList<LiveBackCommentBean.CommentDataBean> mVisibleComments = new FixSizeArrayList<>(20); // 当前显示的评论
    /**
     * Last parsed comment response. Its play_sec and end_sec bound the window in which the
     * progress handler trusts the cached comments.
     */
    private LiveBackCommentBean mLiveBackCommentBean;
    private CustomNoTouchRecycleView mCommentRecyclerView;
    private LivePlayBackCommentAdapter mLiveBackCommentAdapter;
    /**
     * Id returned by presenter.requestPlayUrl for the latest comment request; resetCommentState
     * sets it to -1.
     */
    private int mCommentRequestId; // 上个请求id
    /**
     * Set true when a comment request is sent and cleared in onRequestStart for code 229395 and in
     * resetCommentState. While it is true and no comments are cached, progress ticks send no new
     * request.
     */
    private boolean isLoadingComment; // 记录评论请求是否进行中
    /**
     * Holds whether overlay drawing is allowed, captured just before leaving for another screen.
     * onStop reads it to choose between the floating window and pausing, then clears it.
     */
    private boolean mCheckStatus; // 检查应用权限
    /**
     * Inner container of the floating window layout; showFloatWindow moves the shared player into
     * it.
     */
    private FrameLayout mContainer; // 用来显示小视频
    private FloatWindow mFloatWindow;
    private LivePlayBackActivity.InnerRecevier mInnerReceiver;
    /**
     * Set by onNewIntent when another video id arrives, so the next onResume skips restarting the
     * old player while the new details load.
     */
    private boolean isSwitchingSource;
    /**
     * Time-shift data passed in the intent. When present it overrides the anchor, follow state and
     * product counts of the current video and supplies the video and anchor ids used for shopping
     * and tracking.
     */
    private TimeShiftAnchorInfo mTimeShiftAnchorInfo;
    /**
     * Last position reported when the older shopping-bag dialog was dismissed. It is passed back
     * when that dialog next opens and reset to 0 when another video scrolls in.
     */
    private int mShoppingBagOffsetX;
    private int mShoppingBagOffsetY;
    private NewLiveShoppingBagDialog2 mDialog2;
    /**
     * True when the 229389 response's products_api equals "new"; it selects
     * NewLiveShoppingBagDialog2 over NewLiveShoppingBagDialog and decides whether onDestroy
     * dismisses mDialog2.
     */
    private boolean isNewProductsApi; // 是否是新的商品装车场景
    /**
     * Shared filter state handed to NewLiveShoppingBagDialog2; releaseResources clears it when a
     * video scrolls out and on destroy.
     */
    LiveFilterParamsWrapper filterParams = new LiveFilterParamsWrapper();

    /**
     * Returning true makes the base class deliver bus events to onReceivedEvent below.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Runs after initView2, so mHasStatuBar is already known when initViews passes it to the
     * adapter.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22022, new Class[0], void.class).isSupported) {
            return;
        }
        // Must come before initViews, which builds the first list item from the id, cover, URL and
        // products bean read here.
        readIntentExtras();
        mRvData = (RecyclerView) findView(R.id.rv_data);
        mLayoutError = findView(R.id.layout_error);
        ImageView iv_close = (ImageView) findView(R.id.iv_close);

        initViews();

        findView(R.id.rtv_reload).setOnClickListener(this::onRetryClick);
        iv_close.setOnClickListener(this::onCloseClick);

        // The receiver stays registered until onDestroy unregisters it.
        registerHomeKeyReceiver();
    }

    /**
     * Reads the video id, cover, source flag, vod URL, products bean and time-shift info; any
     * missing extra leaves its field null.
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22023, new Class[0], void.class).isSupported) {
            return;
        }
        if (getIntent() != null) {
            mVideoId = getIntent().getStringExtra("extra_video_id");
            mVideoCover = getIntent().getStringExtra("extra_video_cover");
            mFromAnchor = getIntent().getStringExtra("extra_is_from_anchor");
            mVodUrl = getIntent().getStringExtra("extra_vod_url");
            mProductsBean = getIntent().getParcelableExtra("productsBean");
            mTimeShiftAnchorInfo = getIntent().getParcelableExtra("timeShiftAnchorInfo");
        }
    }

    /**
     * Builds the list with one placeholder item marked as the first income, then creates the
     * shared player and comment list off-screen. Neither view has a parent here; bindPlayBackData
     * later attaches them through the adapter.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22024, new Class[0], void.class).isSupported) {
            return;
        }
        mScrollControlLinearLayoutManager = new ScrollControlLinearLayoutManager(this);
        mRvData.setLayoutManager(mScrollControlLinearLayoutManager);
        // This placeholder lets initRequest read a video id from mList.get(0) before any response
        // arrives.
        mList.add(buildVideoData(null, mVideoId, mVideoCover, mVodUrl, mProductsBean).setFirstIncome(true));
        mAdapter = new LivePlayBackAdapter(R.layout.adapter_live_play_back_list_item, mList);
        mAdapter.onVisibilityChanged(mHasStatuBar, this);
        mRvData.setAdapter(mAdapter);
        mAdapter.setCallback(this);
        // Vertical paging is turned off here and again before each detail request.
        mScrollControlLinearLayoutManager.setVerticalScrollEnabled(false);
        mLpvVideo = (LivePlayerView) getLayoutInflater().inflate(R.layout.live_play_back_video_view, null, false);
        mLpvVideo.getCoverView().setVisibility(View.GONE);
        mLpvVideo.setList(true);
        mLpvVideo.setLiveMode(false);
        mLpvVideo.setKeepScreenOn(true);
        // Autoplay stays off until tryStartPlay switches it on along with a new source.
        mLpvVideo.setAutoPlay(false);
        // Posted so the first play starts after the list has laid out. Nothing plays here when the
        // intent carried no vod URL; playback then waits for bindPlayBackData.
        mRvData.post(this::startPlayIfNeeded);
        // The comment view is inflated once and reused for every video; only its backing list
        // mVisibleComments changes.
        mCommentRecyclerView = (CustomNoTouchRecycleView) getLayoutInflater().inflate(R.layout.live_play_back_comment_view, null, false);
        SmoothScrollLinearLayoutManager liveBackCommentManager = new SmoothScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mCommentRecyclerView.setLayoutManager(liveBackCommentManager);
        mLiveBackCommentAdapter = new LivePlayBackCommentAdapter(context, mVisibleComments);
        mCommentRecyclerView.setAdapter(mLiveBackCommentAdapter);
    }

    /**
     * With an intent URL, playback starts at once with the intent's products bean, so a time-shift
     * start offset applies before the details arrive.
     */
    private void startPlayIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22075, new Class[0], void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(mVodUrl)) {
            tryStartPlay(mProductsBean);
        }
    }

    /**
     * Each click is reported to the instrumentation and auto-track hooks, and a fast repeat click
     * is ignored instead of finishing twice.
     */
    private void onCloseClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22076, new Class[]{View.class}, void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (!WidgetUtils.isViewFastClick(v)) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reloads the current video's details when the error layout's reload button is clicked,
     * skipping rapid repeat clicks.
     */
    private void onRetryClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22077, new Class[]{View.class}, void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (!WidgetUtils.isViewFastClick(v)) {
            reloadData();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Listens for the system dialogs close broadcast, which InnerRecevier inspects for the home
     * and recent-apps reasons.
     */
    private void registerHomeKeyReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22029, new Class[0], void.class).isSupported) {
            return;
        }
        mInnerReceiver = new LivePlayBackActivity.InnerRecevier();

        final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mInnerReceiver, filter);
    }

    /**
     * Hands the player back to the adapter before dismissing the window, so the list page shows
     * video again on return. Setting the field to null makes the next showFloatWindow build a
     * fresh window.
     */
    private void hideFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22032, new Class[0], void.class).isSupported) {
            return;
        }
        if (mFloatWindow != null && mFloatWindow.isShowing()) {
            if (mLpvVideo != null) {
                mAdapter.setPlayerView(mLpvVideo);
            }
            mFloatWindow.dismiss();
            mFloatWindow = null;
        }
    }

    /**
     * Stored from the older shopping-bag dialog's dismiss callback and passed back when it is next
     * created.
     */
    private void setShoppingBagOffset(int x, int y) {
        mShoppingBagOffsetX = x;
        mShoppingBagOffsetY = y;
    }

    /**
     * For code 229389 the list page is put into its failed state with the error layout shown; for
     * 229386 and 229392 only the HTTP error is shown.
     */
    @Override
    public void onMergedSuccess(RespInfo t, int requestCode) {
        if (PatchProxy.proxy(new Object[]{t, new Integer(requestCode)}, this, changeQuickRedirect, false, 22042, new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229389:
                mScrollControlLinearLayoutManager.setVerticalScrollEnabled(false);
                mAdapter.onLoadFailed();
                showHttpError(t);
                mLayoutError.setVisibility(View.VISIBLE);
                break;
            case 229386:
            case 229392:
                showHttpError(t);
                break;
            default:
                break;
        }
    }

    /**
     * Code 229389 failures disable paging, mark the adapter as failed and show the error layout.
     * Codes 229386 and 229392 only show a toast with a fixed message.
     */
    @Override
    public void onResponseError(RespInfo t, int requestCode) {
        if (PatchProxy.proxy(new Object[]{t, new Integer(requestCode)}, this, changeQuickRedirect, false, 22041, new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229389:
                mScrollControlLinearLayoutManager.setVerticalScrollEnabled(false);
                showResponseErrorToast(t, "加载详情数据失败");
                mAdapter.onLoadFailed();
                mLayoutError.setVisibility(View.VISIBLE);
                break;
            case 229386:
                showResponseErrorToast(t, "关注失败");
                break;
            case 229392:
                showResponseErrorToast(t, "加入购物车");
                break;
            default:
                break;
        }
    }

    /**
     * Only code 229389 is handled: it disables paging, shows a network-unreachable toast and the
     * error layout.
     */
    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22044, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (requestCode == 229389) {
            mScrollControlLinearLayoutManager.setVerticalScrollEnabled(false);
            showNetworkUnreachableToast();
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A cancelled 229389 only disables paging. Cancelled 229386 and 229392 requests pass
     * currentRequest to isRequestInProgress.
     */
    @Override
    public void onCancelled(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22043, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229389:
                mScrollControlLinearLayoutManager.setVerticalScrollEnabled(false);
                break;
            case 229386:
            case 229392:
                isRequestInProgress(currentRequest);
                break;
            default:
                break;
        }
    }

    /**
     * 229389 rebuilds the video list, 229386 handles a follow, 229392 handles adding to the cart,
     * and 229395 merges a batch of comments.
     */
    @Override
    public void onResponseSuccess(RespInfo t, int requestCode) {
        if (PatchProxy.proxy(new Object[]{t, new Integer(requestCode)}, this, changeQuickRedirect, false, 22039, new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229389:
                LivePlayBackDetailDataBean detailDataBean = (LivePlayBackDetailDataBean) parseResponseData(t);
                mLayoutError.setVisibility(View.GONE);
                if (detailDataBean != null && detailDataBean.getData() != null) {
                    // Any products_api value other than "new", including null, selects the older
                    // shopping-bag dialog.
                    if (TextUtils.equals(detailDataBean.getData().getProducts_api(), "new")) {
                        isNewProductsApi = true;
                    } else {
                        isNewProductsApi = false;
                    }
                    // The list is rebuilt from scratch. With previous and current present but no
                    // next, it becomes [previous, current] and mCurrentIndex becomes 1.
                    mList.clear();
                    if (detailDataBean.getData().getPre() != null) {
                        LivePlayBackDetailDataBean.DataBean.VideoInfoBean pre = detailDataBean.getData().getPre();
                        mList.add(buildVideoData(detailDataBean.getData(), pre.getVideo_id(), pre.getVideo_cover(), pre.getMedia_url(), null));
                    }

                    // Without current video data the comment state is not reset and mCurrentIndex
                    // keeps its old value.
                    if (detailDataBean.getData().getCurrent() != null
                            && detailDataBean.getData().getCurrent().getVideo_data() != null) {
                        // Reset before mBaseTime is read, because the reset also sets mBaseTime
                        // back to -1.
                        resetCommentState();// 重置评论状态
                        String start_time = detailDataBean.getData().getCurrent().getVideo_data().getStart_time();
                        // An unparseable start_time gives -1, which leaves comments switched off
                        // for this video.
                        if (start_time != null) {
                            mBaseTime = StringUtils.toLongOrDefault(start_time, -1L);
                        }
                        LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean videoDetailInfoBean = detailDataBean.getData().getCurrent();
                        // Copies detail-level fields onto the video bean, because the adapter and
                        // later tracking read only the beans in mList.
                        videoDetailInfoBean.getVideo_data().setIs_followed(videoDetailInfoBean.getIs_followed());
                        videoDetailInfoBean.getVideo_data().setCs_avatar(videoDetailInfoBean.getCs_avatar());
                        // The page's incoming products bean is attached to every current video, so
                        // its time-shift URL and start offset also apply after a reload.
                        videoDetailInfoBean.getVideo_data().setProductsBean(mProductsBean);
                        videoDetailInfoBean.getVideo_data().setComplaints_h5_url(detailDataBean.getData().getComplaints_h5_url());
                        // Time-shift data replaces the anchor's fields, creating an anchor when
                        // the response had none, and hides the shopping bag.
                        if (mTimeShiftAnchorInfo != null) {
                            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = videoDetailInfoBean.getVideo_data().getAnchor();
                            if (anchor == null) {
                                anchor = new LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean();
                            }
                            anchor.setAvatar(mTimeShiftAnchorInfo.getAvatar());
                            anchor.setDescription(mTimeShiftAnchorInfo.getDescription());
                            anchor.setNickname(mTimeShiftAnchorInfo.getNickname());
                            anchor.setId(mTimeShiftAnchorInfo.getAnchorId());
                            videoDetailInfoBean.getVideo_data().setAnchor(anchor);
                            videoDetailInfoBean.getVideo_data().setWatcher_num(mTimeShiftAnchorInfo.getWatchNum());
                            videoDetailInfoBean.getVideo_data().setVideo_id(mVideoId);
                            videoDetailInfoBean.getVideo_data().setShowShoppingBag(false);
                            videoDetailInfoBean.setIs_followed(mTimeShiftAnchorInfo.getIsFollowed());
                            videoDetailInfoBean.getVideo_data().setSelling_total(mTimeShiftAnchorInfo.getSellingTotal()); //设置时移视频正在售卖的商品数量
                            videoDetailInfoBean.getVideo_data().setProduct_total(mTimeShiftAnchorInfo.getProductTotal()); //设置视频的商品总数量
                        }
                        // The current video's bean goes into the list itself, not a copy built by
                        // buildVideoData.
                        mList.add(videoDetailInfoBean.getVideo_data());
                        // The current video is always the last item added so far, so its index is
                        // size - 1: 1 when a previous video exists, else 0.
                        mCurrentIndex = mList.size() - 1;// 重新获得请求到的视频位置
                    }

                    if (detailDataBean.getData().getNext() != null) {
                        LivePlayBackDetailDataBean.DataBean.VideoInfoBean next = detailDataBean.getData().getNext();
                        mList.add(buildVideoData(detailDataBean.getData(), next.getVideo_id(), next.getVideo_cover(), next.getMedia_url(), null));
                    }
                    mAdapter.notifyDataSetChanged();
                    // Only when the list holds a current video are callbacks and play enabled, the
                    // list scrolled to it and entry tracked.
                    if (BeanUtils.containIndex(mList, mCurrentIndex)) {
                        // Enabled only on the first load; on later loads, such as after scrolling,
                        // bindPlayBackData enables callbacks after layout.
                        mAdapter.setCallbackEnabled(mIsFirstLoad);
                        mAdapter.setEnablePlay(mIsFirstLoad);
                        mIsFirstLoad = false;
                        mRvData.scrollToPosition(mCurrentIndex);
                        trackRoomEnterLeave("enter_streamer_room");
                        if (BeanUtils.containIndex(mList, mCurrentIndex)) {
                            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = mList.get(mCurrentIndex).getAnchor();
                            if (anchor != null) {
                                SensorDataTracker.getInstance().newSensorData("enter_page")
                                        .withClassId("page_id", getClass())
                                        .withString("business_id", anchor.getId())
                                        .withString("business_sub_id", mList.get(mCurrentIndex).getVideo_id())
                                        .withString("business_type", anchor.getId())
                                        .withString("business_sub_type", "视频id")
                                        .withString("live_type", "2")
                                        .withString("video_id", mList.get(mCurrentIndex).getVideo_id())
                                        .withString("streamer_id", anchor.getId())
                                        .track();

                            }

                        }
                    }
                    // Posted so the scroll to mCurrentIndex has been laid out before the player
                    // and comment view are attached to that page.
                    mRvData.post(() -> bindPlayBackData(detailDataBean));
                    Logger2.debug(tag, "mList size = " + mList.size() + " ,mCurrentIndex = " + mCurrentIndex);
                }
                break;
            // After a follow succeeds this page hides its follow button and posts 139265 with its
            // instanceId; other instances receiving it hide theirs in onReceivedEvent.
            case 229386:
                showToast("关注成功");
                mAdapter.setSubscribeVisibility(mCurrentIndex, View.GONE);
                // The instanceId travels as the event data so that onReceivedEvent in this same
                // instance ignores its own broadcast.
                postEvent(createEvent(instanceId, 139265));
                if (BeanUtils.containIndex(mList, mCurrentIndex)
                        && mList.get(mCurrentIndex).getAnchor() != null) {
                    LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean
                            anchorBean = mList.get(mCurrentIndex).getAnchor();
                    ZLJDataTracker.getInstance().newDataProperty(this,
                            "favour_streamer")
                            .putString("streamer_id", anchorBean.getId())
                            .putString("streamer_name", anchorBean.getNickname())
                            .putPageClass("page_id", getClass())
                            .putString("event_type", "click")
                            .flush();
                    SensorDataTracker.getInstance().newSensorData("favour_streamer")
                            .withString("streamer_id", anchorBean.getId())
                            .withString("streamer_name", anchorBean.getNickname())
                            .withClassId("page_id", getClass())
                            .withString("click_type", "关注主播")
                            .trackClick();
                }
                break;
            // The cart description from the response is shown when check() passes; otherwise a
            // fixed success toast is shown.
            case 229392:
                HttpAddCardBean addCardBean = (HttpAddCardBean) parseResponseData(t);
                if (addCardBean != null && addCardBean.check()) {
                    showToast(addCardBean.getData().getCart_desc());
                } else {
                    showToast("加入购物车成功");
                }

                // Event 24577 is posted only when the older shopping-bag dialog has been created.
                if (mDialog != null) {
                    postEvent(createEvent(null, 24577));
                }
                trackAddToCart();
                break;
            // Comments arrive as JSON strings. They are parsed, checked against the cached video,
            // trimmed to the video's duration, then added to mAllComments.
            case 229395:
                mLiveBackCommentBean = (LiveBackCommentBean) parseResponseData(t);
                Logger2.debug(tag, t.toString());
                if (mLiveBackCommentBean != null && mLiveBackCommentBean.getData() != null) {

                    // 将每一条评论json解析为评论对象
                    if (mLiveBackCommentBean.getData().getList() != null) {
                        // Strings that fail to parse, or whose data is null, are skipped; the
                        // comment list is created lazily on the first string.
                        for (int i = 0; i < mLiveBackCommentBean.getData().getList().size(); i++) {
                            String s = mLiveBackCommentBean.getData().getList().get(i);
                            if (mLiveBackCommentBean.getData().getCommentList() == null) {
                                mLiveBackCommentBean.getData().setCommentList(new ArrayList<>());
                            }
                            LiveBackCommentBean.CommentMessageBean liveBackCommentListBean = JsonUtils.fromJson(s, LiveBackCommentBean.CommentMessageBean.class);
                            if (liveBackCommentListBean != null && liveBackCommentListBean.getData() != null) {
                                mLiveBackCommentBean.getData().getCommentList().add(liveBackCommentListBean.getData());
                            }
                        }
                    }

                    if (mLiveBackCommentBean.getData().getCommentList() != null) {
                        // Compares the first new comment's video id with the oldest cached one. A
                        // mismatch means the batch belongs to another video, so the cache is reset
                        // and the batch dropped.
                        if (mLiveBackCommentBean.getData().getCommentList().size() != 0
                                && mAllComments.size() != 0
                                && !mLiveBackCommentBean.getData().getCommentList().get(0).getVideo_id().equals(mAllComments.iterator().next().getVideo_id())) {
                            resetCommentState();
                            return;
                        }
                        // Trims comments whose offset from mBaseTime is larger than the player
                        // duration. For example, with mBaseTime 1000 and duration 600, a send_time
                        // of 1650 (offset 650) is removed.
                        if (mBaseTime != -1 && mLpvVideo.getDuration() != 0) {
                            Iterator<LiveBackCommentBean.CommentDataBean> iterator = mLiveBackCommentBean.getData().getCommentList().iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getSend_time() - mBaseTime > mLpvVideo.getDuration()) {
                                    iterator.remove();
                                }
                            }
                        }
                        // Comments are appended without being shown; the next progress tick
                        // selects the visible ones from the cache.
                        mAllComments.addAll(mLiveBackCommentBean.getData().getCommentList());
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Runs after layout. It attaches the shared player and comment view to the current page,
     * starts play of the current URL, shows the follow button and enables callbacks.
     */
    private void bindPlayBackData(LivePlayBackDetailDataBean detailDataBean) {
        if (PatchProxy.proxy(new Object[]{detailDataBean}, this, changeQuickRedirect, false, 22074, new Class[]{LivePlayBackDetailDataBean.class}, void.class).isSupported) {
            return;
        }
        // isLoadingFailed is asked first, and onLoadFailed is called only when the adapter already
        // reports a failed load.
        if (mAdapter.isLoadFailed()) {
            mAdapter.onLoadFailed();
        }
        if (detailDataBean.getData().getCurrent() != null && detailDataBean.getData().getCurrent().getVideo_data() != null) {
            // The player is attached with the response's plain vod_url, while mVodUrl below may be
            // replaced by the time-shift URL before tryStartPlay.
            mAdapter.addVideoView(mLpvVideo, detailDataBean.getData().getCurrent().getVideo_data().getVod_url());
        }
        mAdapter.attachCommentView(mCommentRecyclerView);
        if (detailDataBean.getData().getCurrent() != null && detailDataBean.getData().getCurrent().getVideo_data() != null) {
            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean = detailDataBean.getData().getCurrent().getVideo_data();
            mVodUrl = videoDataBean.getVod_url();
            // A non-empty time-shift vod_url from the products bean replaces the plain URL as the
            // play source.
            if (videoDataBean.getProductsBean() != null && videoDataBean.getProductsBean().getTime_shift() != null
                    && !TextUtils.isEmpty(videoDataBean.getProductsBean().getTime_shift().getVod_url())) {
                mVodUrl = videoDataBean.getProductsBean().getTime_shift().getVod_url();
            }
            tryStartPlay(videoDataBean.getProductsBean());
        }
        // Shows the follow button after binding; a follow event from another instance can hide it
        // again.
        mAdapter.setSubscribeVisibility(mCurrentIndex, View.VISIBLE);
        mAdapter.setCallbackEnabled(true);
        mAdapter.setSelectedPosition(0);
    }

    /**
     * Returns cached comments whose offset from mBaseTime is at most maxTime seconds. With
     * mBaseTime 1000 and maxTime 30, send_times 1010 and 1030 are kept and 1031 is not. The list
     * is empty while mBaseTime is -1.
     */
    private List<LiveBackCommentBean.CommentDataBean> getCommentsUpTo(int maxTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(maxTime)}, this, changeQuickRedirect, false, 22051, new Class[]{int.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<LiveBackCommentBean.CommentDataBean>) proxyResult.result;
        }
        List<LiveBackCommentBean.CommentDataBean> result = new ArrayList<>();
        for (LiveBackCommentBean.CommentDataBean c : mAllComments) {
            // Null comments and comments without a send time are skipped.
            if (mBaseTime != -1 && c != null && c.getSend_time() != null && c.getSend_time() - mBaseTime <= maxTime) {
                result.add(c);
            }
        }
        return result;
    }

    @NonNull
    private LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean buildVideoData(LivePlayBackDetailDataBean.DataBean dataBean
            , String videoId, String videoCover, String vodUrl, LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
        // Builds a list item from bare fields with no unread messages. Only the complaints URL is
        // taken from dataBean, and only when dataBean is not null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBean, videoId, videoCover, vodUrl, productsBean}, this, changeQuickRedirect, false, 22054,
                new Class[]{LivePlayBackDetailDataBean.DataBean.class, String.class, String.class, String.class, LiveShoppingBagBean.DataBean.ProductsBean.class},
                LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.class);
        if (result.isSupported) {
            return (LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) result.result;
        }
        LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean = new LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean();
        videoDataBean.setVideo_id(videoId);
        videoDataBean.setUnReadMessageCount(0);
        videoDataBean.setVideo_cover(videoCover);
        videoDataBean.setVod_url(vodUrl);
        videoDataBean.setProductsBean(productsBean);
        if (dataBean != null) {
            videoDataBean.setComplaints_h5_url(dataBean.getComplaints_h5_url());
        }
        return videoDataBean;

    }

    /**
     * The base class handles the event first; this page then handles follow sync, overlay
     * permission, another page resuming, and pause requests.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22065, new Class[]{RxBusEvent.class}, void.class).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        switch (event.code) {
            // 139265 and 139266 hide or show the follow button, but only when the event's String
            // data differs from this instance's id, so a page's own follow event is ignored.
            case 139265:
                if (event.data instanceof String
                        && !TextUtils.equals((String) event.data, instanceId)
                        && mAdapter != null) {
                    mAdapter.setSubscribeVisibility(mCurrentIndex, View.GONE);
                }
                break;
            case 139266:
                if (event.data instanceof String
                        && !TextUtils.equals((String) event.data, instanceId)
                        && mAdapter != null) {
                    mAdapter.setSubscribeVisibility(mCurrentIndex, View.VISIBLE);
                }
                break;
            // Overlay permission was granted, so the player moves into the floating window.
            case 139267: // 应用权限检查
                Logger2.debug(tag, "获得悬浮框权限");
                showFloatWindow();
                break;
            // Reacts only when the extra is null or another instance's id. With the window showing
            // and data 0, the window closes and the player pauses; onResume posts code 6 with this
            // page's instanceId.
            case 6:
                if (event.extra == null
                        || event.extra instanceof String && !TextUtils.equals((CharSequence) event.extra, instanceId)) {
                    if (mFloatWindow != null && mFloatWindow.isShowing()) {
                        // The data is unboxed to an int without a type check.
                        int index = (int) event.data;
                        if (index == 0) {
                            Logger2.debug(tag, "关闭window ");
                            hideFloatWindow();
                            if (mLpvVideo != null) {
                                mLpvVideo.pause();
                            }
                        }
                    }
                }
                break;
            // Pauses the player for any event with code 1.
            case 1:
                if (mLpvVideo != null) {
                    mLpvVideo.pause();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Ordering: stop the floating service, take the player back from the floating window, restart
     * it unless a source switch is pending, track entry, then notify others with code 6.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22031, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // Stops LiveFloatingService every time the page resumes.
        hideFloatingService();
        Logger2.debug(tag, "onResume");
        if (mFloatWindow != null && mFloatWindow.isShowing()) {
            hideFloatWindow();
        }
        // A pending source switch is consumed here; the switch's detail response starts the new
        // URL through bindPlayBackData.
        if (isSwitchingSource) {
            isSwitchingSource = false;
        } else {
            if (mLpvVideo != null) {
                mLpvVideo.start();
            }
        }
        trackRoomEnterLeave("enter_streamer_room");
        if (BeanUtils.containIndex(mList, mCurrentIndex)) {
            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = mList.get(mCurrentIndex).getAnchor();
            if (anchor != null) {
                SensorDataTracker.getInstance().newSensorData("enter_page")
                        .withClassId("page_id", getClass())
                        .withString("business_id", anchor.getId())
                        .withString("business_sub_id", mList.get(mCurrentIndex).getVideo_id())
                        .withString("business_type", anchor.getId())
                        .withString("video_id", mList.get(mCurrentIndex).getVideo_id())
                        .withString("streamer_id", anchor.getId())
                        .withString("business_sub_type", "视频id")
                        .withString("live_type", "2")
                        .track();
            }
        }
        // Lets other instances close their own floating window; the case 6 handler ignores events
        // carrying this page's id.
        postEvent(createEventWithExtra(0, instanceId, 6));
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Dialogs are dismissed so they are not left over a floating window or a returning page.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        Logger2.debug(tag, "lifecycle stop");
        if (mDialog != null && mDialog.getDialog() != null && mDialog.getDialog().isShowing()) {
            mDialog.getDialog().dismiss();
        }
        if (mDialog2 != null && mDialog2.getDialog() != null && mDialog2.getDialog().isShowing()) {
            mDialog2.getDialog().dismiss();
        }
        // mCheckStatus is set just before navigating away when overlays are allowed; the player
        // then moves to the floating window, otherwise it pauses. The flag is used once and
        // cleared.
        if (mCheckStatus) {
            showFloatWindow();
            mCheckStatus = false;
        } else {
            if (mLpvVideo != null) {
                mLpvVideo.pause();
            }
        }
    }

    private void showFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22034, new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing is done when a window is already showing, so repeated calls cannot stack
        // windows.
        if (mFloatWindow != null && mFloatWindow.isShowing()) {
            return;
        }
        if (mLpvVideo != null) {
            try {
                createFloatWindow();
                // The player is detached from its list page before being added to the container,
                // since a view can have only one parent.
                ViewParent parent = mLpvVideo.getParent();
                if (parent != null) {
                    ViewGroup sView = (ViewGroup) parent;
                    if (sView != mContainer) {
                        sView.removeView(mLpvVideo);
                    }
                }
                // The window is rebuilt by createFloatWindow on each call, so mContainer is new
                // and empty here.
                mContainer.addView(mLpvVideo);
                mLpvVideo.start();
                mFloatWindow.show();
            } catch (Exception e) {

                // Any failure while building or showing the window is only logged; the player is
                // left in whatever state the failure reached.
                Logger2.debug(tag, "windowPlay " + e);
            }
        }
    }

    /**
     * 创建悬浮框
     */
    public void createFloatWindow() {
        // Creates the floating window and its container but does not show it; showFloatWindow adds
        // the player and shows it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22070, new Class[0], void.class).isSupported) {
            return;
        }
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older versions use
        // TYPE_PHONE.
        int type;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        RelativeLayout v = (RelativeLayout) getLayoutInflater().inflate(R.layout.top_window_player1, null);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The window is 130 by 182 dp, placed at the right edge and 100 dp above the bottom. At
        // 1080x2340 px and density 3 this gives 390x546 px at x 690 and y 2340 - 546 - 300 = 1494.
        int width = Dimen2Utils.dpToPx(this, 130);
        int height = Dimen2Utils.dpToPx(this, 182);
        mContainer = v.findViewById(R.id.fl_container_float);
        mFloatWindow = new FloatWindow(getWindowManager(), this, v, new FloatWindowParams().setType(type)
                .setWidth(width)
                .setHeight(height).setFlags(40)
                .setY(screenHeight - height - Dimen2Utils.dpToPx(this, 100))
                .setX(screenWidth - width));
        mFloatWindow.setBackgroundColor(Color.BLACK);
        // Tapping the video brings this page back; the close button hides the window and pauses.
        mContainer.setOnClickListener(this::onFloatWindowClick);
        v.findViewById(R.id.lsq_closeButton).setOnClickListener(this::onFloatCloseClick);

    }


    /**
     * Called from the home-key receiver. It dismisses the window, returns the player through
     * hideFloatWindow and pauses.
     */
    private void closeFlowWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22030, new Class[0], void.class).isSupported) {
            return;
        }
        Logger2.debug(tag, "closeFlowWindow");
        if (mFloatWindow != null && mFloatWindow.isShowing()) {
            mFloatWindow.dismiss();
            hideFloatWindow();
            if (mLpvVideo != null) {
                mLpvVideo.pause();
            }
        }

    }

    /**
     * 隐藏悬浮框
     */
    private void dismissFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22037, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike hideFloatWindow, this does not hand the player back to the adapter; onDestroy
        // uses it just before releasing the player.
        if (null != mFloatWindow && mFloatWindow.isShowing()) {
            mFloatWindow.dismiss();
            mFloatWindow = null;
        }
    }

    /**
     * Relaunches this activity class with CLEAR_TOP and SINGLE_TOP, so an existing instance comes
     * forward through onNewIntent. That intent carries no video id, so no source switch happens.
     */
    private void onFloatWindowClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22073, new Class[]{View.class}, void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        Intent intent = new Intent(this, LivePlayBackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityIfResolvable(intent);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Hides the floating window and pauses playback.
     */
    private void onFloatCloseClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22072, new Class[]{View.class}, void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // 隐藏悬浮小窗口
        hideFloatWindow();
        if (mLpvVideo != null) {
            mLpvVideo.pause();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Dispatches adapter callbacks by action number; position is the list page that raised the
     * action and data depends on the action.
     */
    @Override
    public void onItemAction(int position, View view, Object data, int action) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view, data, new Integer(action)}, this, changeQuickRedirect, false, 22046,
                new Class[]{int.class, View.class, Object.class, int.class}, void.class).isSupported) {
            return;
        }
        switch (action) {
            // data is an array of the thumb image, press view and thumbs layout, in that order.
            case 4: // 点赞
                Object[] objects = (Object[]) data;
                playThumbAnimation((ImageView) objects[0], (ThumbPressView) objects[1], (ThumbsLayout) objects[2]);
                break;
            case 3: // 打开客服
                // 弹出框
                if (mCustomerServicesDialog == null) {
                    // One dialog instance is kept and reused; isAdded prevents showing it twice,
                    // and tracking fires only when it is shown.
                    mCustomerServicesDialog = new MessageDialogFragment();
                }
                if (!mCustomerServicesDialog.isAdded()) {
                    mCustomerServicesDialog.show(getSupportFragmentManager(), "mCustomerServicesDialog");
                    trackStreamerRoomEvent("click_online_customer_service");
                }
                break;
            // A completed video restarts from its source; otherwise the action toggles between
            // pause and start.
            case 9: // 播放/暂停
                Logger2.debug(tag, "mLpvVideo.isPlaying() : " + mLpvVideo.isPlaying() + " state = ");
                if (mLpvVideo.isCompleted()) {
                    mLpvVideo.startPlay();
                } else {
                    if (mLpvVideo.isPlaying()) {
                        mLpvVideo.pause();
                    } else {
                        mLpvVideo.start();
                    }
                }
                break;
            // The video id sent to the shopping bag comes from the time-shift info when present,
            // else from the current list item.
            case 2:// 购物袋
                String video_id;
                if (mTimeShiftAnchorInfo == null) {
                    video_id = mList.get(mCurrentIndex).getVideo_id();
                } else {
                    video_id = mTimeShiftAnchorInfo.getLiveVideoId();
                }
                // The newer dialog also needs the anchor id and title and shares filterParams; its
                // dismiss listener does nothing.
                if (isNewProductsApi) {
                    String anchorId;
                    if (mTimeShiftAnchorInfo == null) {
                        anchorId = mList.get(mCurrentIndex).getAnchor().getId();
                    } else {
                        anchorId = mTimeShiftAnchorInfo.getAnchorId();
                    }
                    mDialog2 = NewLiveShoppingBagDialog2.newInstance(video_id, anchorId, mList.get(mCurrentIndex).getTitle(), true);
                    mDialog2.setFilterParams(filterParams);
                    mDialog2.setShoppingBagListener(this);
                    mDialog2.show(getSupportFragmentManager(), "showLiveBackShoppingBag2");
                    mDialog2.setOnShoppingBagDismissListener(new NewLiveShoppingBagDialog2.OnShoppingBagDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });

                } else {
                    // The older dialog opens at the last saved offset and reports it back on
                    // dismiss through setShoppingBagOffset.
                    mDialog = new NewLiveShoppingBagDialog(video_id, mShoppingBagOffsetX, mShoppingBagOffsetY, this);
                    mDialog.setOnGetSellingNumListener(this);
                    mDialog.show(getSupportFragmentManager(), "showLiveBackShoppingBag");
                    mDialog.setOnShoppingBagDismissListener((x, y) -> {
                        setShoppingBagOffset(x, y);
                    });
                }
                break;
            case 5: // 退出
                finish();
                break;
            // Following needs a current video with an anchor and a logged-in user; otherwise the
            // login dialog opens and nothing is sent.
            case 7: // 关注
                if (BeanUtils.containIndex(mList, mCurrentIndex) && mList.get(mCurrentIndex).getAnchor() != null) {
                    if (!isLogin()) {
                        LoginManager.getInstance().loginDialog(context);
                        break;
                    }
                    Map<String, String> params = new ParamsMap()
                            .putParams("token", getUserToken())
                            .putParams("anchor_id", mList.get(mCurrentIndex).getAnchor().getId())
                            .putParams("source", "3");
                    // currentRequest is kept so onCancelled can pass it to isRequestInProgress.
                    currentRequest = presenter.requestPlayBackSubscribe(params
                            , 229386);
                }
                break;
            // Fired when a page leaves the screen. Play pauses and exit is tracked only if it was
            // the current page; releaseResources runs for any page.
            case 6:// 滚出window
                Logger2.debug(tag, "滚出window " + position + " ,mCurrentIndex = " + mCurrentIndex);
                if (mLpvVideo != null && mCurrentIndex == position) {
                    mLpvVideo.pause();
                    mAdapter.hideTipsAndThumbs();
                    trackRoomEnterLeave("leave_streamer_room");
                    if (BeanUtils.containIndex(mList, mCurrentIndex)) {
                        LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = mList.get(mCurrentIndex).getAnchor();
                        if (anchor != null) {
                            SensorDataTracker.getInstance().newSensorData("leave_streamer_room")
                                    .withClassId("page_id", getClass())
                                    .withString("streamer_id", anchor.getId())
                                    .withString("video_id", mList.get(mCurrentIndex).getVideo_id())
                                    .withString("live_type", "2")
                                    .withString("room_title", mList.get(mCurrentIndex).getTitle())
                                    .trackClick();
                        }
                    }
                }
                // 回收资源
                releaseResources();
                break;
            // Fired when a page enters the screen. Another position starts its URL at once and
            // requests its details with 229389, whose response resets mCurrentIndex.
            case 1:// 进入window
                Logger2.debug(tag, "进入window " + position + " ,mCurrentIndex = " + mCurrentIndex);
                if (BeanUtils.containIndex(mList, position)) {
                    if (position != mCurrentIndex) {
                        LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean = mList.get(position);
                        // Shopping-bag offsets belong to a single video, so they are zeroed when
                        // another video scrolls in.
                        mShoppingBagOffsetY = 0;
                        mShoppingBagOffsetX = 0;
                        // An empty video id shows a toast and returns from the whole method, so no
                        // play or request happens.
                        if (TextUtils.isEmpty(videoDataBean.getVideo_id())) {
                            showToast("your video_id is empty");
                            return;
                        }
                        // The time-shift URL takes precedence here, matching bindPlayBackData.
                        mVodUrl = videoDataBean.getVod_url();
                        if (videoDataBean.getProductsBean() != null && videoDataBean.getProductsBean().getTime_shift() != null
                                && !TextUtils.isEmpty(videoDataBean.getProductsBean().getTime_shift().getVod_url())) {
                            mVodUrl = videoDataBean.getProductsBean().getTime_shift().getVod_url();
                        }
                        tryStartPlay(videoDataBean.getProductsBean());
                        mScrollControlLinearLayoutManager.setVerticalScrollEnabled(false);
                        Map<String, String> params = new ParamsMap()
                                .putParams("video_id", mList.get(position).getVideo_id())
                                .putParams("is_enter", "0")
                                .putParams("from_state", "VOD")
                                .putParams("from_anchor", mFromAnchor);
                        if (isLogin()) {
                            params.put("token", getUserToken());
                        }
                        // Despite its name, this call uses the code 229389 handled by
                        // onResponseSuccess to rebuild the list.
                        presenter.requestPlayBackComments(params, 229389);
                    }
                }
                break;
            // The overlay permission is captured before leaving for the anchor page, so onStop can
            // move the player into the floating window.
            case 8:// 主播头像
                if (BeanUtils.containIndex(mList, position)
                        && mList.get(position).getAnchor() != null) {
                    // mCheckStatus gets whether overlays are allowed, and the base class flag gets
                    // the opposite.
                    Base2Activity.mRequestWindowPermission = !(mCheckStatus = PermissionUtils.canDrawOverlays(context));
                    HostHomePageActivity.launch(this, mList.get(position).getAnchor().getId(), mList.get(position).getAnchor().getNickname());
                }
                break;
            case 11:// 投诉
                handleComplaint(data);
                break;
            // data is the play position; the code divides it by 1000 to get whole seconds. A
            // position of 5300 gives 5.
            case 10:// 播放进度
                int currentPosition = (Integer) data;
                int playSec = currentPosition / 1000;
                // Every progress tick that lands within the second second (1000 to 1999) asks the
                // adapter to schedule the thumbs animation.
                if (playSec == 1) {
                    if (mAdapter != null) {
                        mAdapter.scheduleThumbsAnim();
                    }
                }

                if (BeanUtils.containIndex(mList, position)) {
                    LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean = mList.get(position);
                    if (videoDataBean != null && videoDataBean.getProductsBean() != null &&
                            videoDataBean.getProductsBean().getTime_shift() != null) {
                        // Adds the time-shift start offset so comments match the original stream.
                        // With 5 seconds played and from_start "60", playSec becomes 65; an
                        // unparseable value adds 0.
                        playSec = (int) (playSec + StringUtils.toLongOrDefault(videoDataBean.getProductsBean().getTime_shift().getFrom_start(), 0));
                        Logger2.debug(tag, "from start time is not null   " + videoDataBean.getProductsBean().getTime_shift().getFrom_start());
                    } else {
                        Logger2.debug(tag, "from start time is null");
                    }
                }
                if (mLiveBackCommentBean != null && mLiveBackCommentBean.getData() != null) {
                    // A second outside the last response's play_sec to end_sec window, with no
                    // cached comment exactly at it, requests a new batch and shows nothing this
                    // tick.
                    if (playSec < mLiveBackCommentBean.getData().getPlay_sec()
                            || playSec > mLiveBackCommentBean.getData().getEnd_sec()) {
                        if (!hasCommentAt(playSec)) { // 不在当前缓存时间
                            reportPlaySec(playSec);
                            return;
                        }
                    }

                    // Inside the window, or on an exact cached match, visible comments are picked
                    // from the cache without a request.
                    List<LiveBackCommentBean.CommentDataBean> commentList = getCommentsUpTo(playSec); // 在缓存时间范围内
                    // No comments up to this second clears the view, which happens after seeking
                    // back before the first comment.
                    if (commentList.size() == 0) {
                        mVisibleComments.clear();
                        mVisibleComments.addAll(commentList);
                        mLiveBackCommentAdapter.notifyDataSetChanged();
                        break;
                    } else if (commentList.size() == mVisibleComments.size()) {
                        break;
                    }

                    mVisibleComments.clear();
                    mVisibleComments.addAll(commentList);
                    // Sorting uses CommentDataBean's own ordering before the list scrolls toward
                    // its end.
                    Collections.sort(mVisibleComments);
                    mLiveBackCommentAdapter.notifyDataSetChanged();
                    mCommentRecyclerView.smoothScrollToPosition(commentList.size());
                } else { // 当前没有缓存评论
                    // With no comment response cached, one request is sent unless another is
                    // already in flight.
                    if (!isLoadingComment) {
                        reportPlaySec(playSec);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True when some cached comment's offset from mBaseTime equals seconds exactly. With mBaseTime
     * 1000, a send_time of 1065 matches seconds 65.
     */
    private boolean hasCommentAt(int seconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, 22052, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (LiveBackCommentBean.CommentDataBean comment : mAllComments) {
            if (comment.getSend_time() - mBaseTime == seconds) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires login, then opens the video's complaints URL. When the URL interceptor does not
     * take the URL, it goes to the in-app web browser route.
     */
    private void handleComplaint(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22048, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        // Data of another type, or an empty complaints URL, does nothing.
        if (data instanceof LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) {
            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean = (LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) data;
            String complaintsUrl = videoDataBean.getComplaints_h5_url();
            if (!TextUtils.isEmpty(complaintsUrl)) {
                BaseUrlInterceptModuleServices services = (BaseUrlInterceptModuleServices) ModuleServicesFactory.getInstance()
                        .getService(BaseUrlInterceptModuleServices.TAG);
                if (!ActivityUrlInterceptUtils.interceptActivityUrl(complaintsUrl, context)) {
                    ZLJRouter.getInstance().build("/common/web/browser")
                            .withString("extra_url", complaintsUrl)
                            .navigate();
                }
                // Both click events are tagged with the live player page class rather than this
                // page.
                ZLJDataTracker.getInstance().dataProperty("click_app")
                        .putPageInfoOf(LivePlayerActivity.class)
                        .putString("operation_module", "投诉")
                        .putString("video_id", videoDataBean.getVideo_id())
                        .putString("live_type", "2")
                        .putString("streamer_id", videoDataBean.getAnchor().getId())
                        .putString("room_title", videoDataBean.getTitle())
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(LivePlayerActivity.class)
                        .withString("operation_module", "投诉")
                        .withString("video_id", videoDataBean.getVideo_id())
                        .withString("live_type", "2")
                        .withString("streamer_id", videoDataBean.getAnchor().getId())
                        .withString("room_title", videoDataBean.getTitle())
                        .trackClick();
            }
        }
    }


    /**
     * Adds a product to the cart with code 229392 and remembers it for tracking once the request
     * succeeds.
     */
    @Override
    public void onProductClick(LiveShoppingBagBean.DataBean.ProductsBean productsBean, int position) {
        if (PatchProxy.proxy(new Object[]{productsBean, new Integer(position)}, this, changeQuickRedirect, false, 22055,
                new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class, int.class}, void.class).isSupported) {
            return;
        }
        if (productsBean != null) {
            if (!isLogin()) {
                LoginManager.getInstance().loginDialog(this);
                return;
            }
            // Stored before the request so trackAddToCart can report this product in the success
            // handler.
            mShoppingBagIndex = position;
            mProductionBean = productsBean;
            Map<String, String> params = new ParamsMap();
            if (isLogin()) {
                params.put("user_id", getUserId2());
                params.put("token", getUserToken());
            }
            // Joins the ids of checked services with commas. Checked ids 3 and 7 give "3,7," and
            // the trailing comma is cut to "3,7"; no checked service sends an empty string.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0, size = productsBean.getService_info().size();
                 i < size; ++i) {
                if (productsBean.getService_info().get(i).isChecked()) {
                    stringBuilder.append(productsBean.getService_info().get(i).getServer_id()).append(",");
                }
            }
            String serviceIds = stringBuilder.toString();
            if (serviceIds.contains(",")) {
                serviceIds = serviceIds.substring(0, stringBuilder.lastIndexOf(","));
            }
            Logger2.debug(tag, "serve_ids: " + stringBuilder.toString());
            params.put("pro_type", "1");
            params.put("pro_value", productsBean.getProduct_id());
            params.put("pro_num", "1");
            params.put("price", String.valueOf(productsBean.getPrice()));
            params.put("services_id", serviceIds);
            // sk is "17-" followed by the time-shift live video id when present, else the current
            // video's id.
            params.put("sk", String.format("17-%s", mTimeShiftAnchorInfo == null ? mList.get(mCurrentIndex).getVideo_id()
                    : mTimeShiftAnchorInfo.getLiveVideoId()));
            currentRequest = presenter.requestPlayAction(params, 229392);
        }
    }

    /**
     * Reports the product event only when the list is not empty, the current item has an anchor
     * and the product is not null.
     */
    @Override
    public void onProductAction(LiveShoppingBagBean.DataBean.ProductsBean productsBean, String eventType) {
        if (PatchProxy.proxy(new Object[]{productsBean, eventType}, this, changeQuickRedirect, false, 22057,
                new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class, String.class}, void.class).isSupported) {
            return;
        }
        // mList.get(mCurrentIndex) runs after only an emptiness check.
        if (!BeanUtils.isEmpty(mList) && mList.get(mCurrentIndex).getAnchor() != null && productsBean != null) {
            trackGoodsDetailClick(productsBean, eventType);
        }

    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22026, new Class[0], void.class).isSupported) {
            return;
        }
        // The presenter is created with this view; every request below goes through it.
        presenter = new LivePlayBackPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_play_back;
    }

    /**
     * Runs before initData2 and records whether a transparent status bar was enabled.
     */
    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22021, new Class[0], void.class).isSupported) {
            return;
        }
        mHasStatuBar = StatusBarUtils.enableTransparentStatusBar(this);
    }

    /**
     * First detail request. It uses the placeholder item from initViews, whose id came from the
     * intent.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22027, new Class[0], void.class).isSupported) {
            return;
        }
        if (mList == null || mList.size() < 1) {
            return;
        }
        // An empty intent video id shows a toast and sends no request.
        if (TextUtils.isEmpty(mList.get(0).getVideo_id())) {
            showToast("your video_id is empty");
            return;
        }
        // The same four parameters, plus a token when logged in, are sent by reloadData,
        // onNewIntent and the scroll-in action.
        Map<String, String> params = new ParamsMap()
                .putParams("video_id", mList.get(0).getVideo_id())
                .putParams("is_enter", "0")
                .putParams("from_state", "VOD")
                .putParams("from_anchor", mFromAnchor);
        if (isLogin()) {
            params.put("token", getUserToken());
        }
        presenter.requestPlayBackComments(params, 229389);
    }

    /**
     * A different, non-empty video id switches the page to that video; the same id or no id leaves
     * the current playback alone.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22025, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        if (intent != null) {
            String videoId = intent.getStringExtra("extra_video_id");
            if (!TextUtils.isEmpty(videoId) && !mVideoId.equals(videoId)) {
                Logger2.debug(tag, "------切换视频源---------");
                // Marks the switch so onResume does not restart the old source; the 229389
                // response rebinds and plays the new URL.
                isSwitchingSource = true;
                mVideoId = videoId;
                mVideoCover = intent.getStringExtra("extra_video_cover");
                mFromAnchor = intent.getStringExtra("extra_is_from_anchor");
                mVodUrl = intent.getStringExtra("extra_vod_url");
                Map<String, String> params = new ParamsMap()
                        .putParams("video_id", mVideoId)
                        .putParams("is_enter", "0")
                        .putParams("from_state", "VOD")
                        .putParams("from_anchor", mFromAnchor);
                if (isLogin()) {
                    params.put("token", getUserToken());
                }
                presenter.requestPlayBackComments(params, 229389);
            }
        }
    }

    /**
     * 尝试播放
     *
     * @param productsBean 回放带货信息
     * @return 是否开始播放新的地址
     */
    private boolean tryStartPlay(LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
        // Switches the shared player to mVodUrl and returns true, or returns false when the player
        // already has that URL, so calling again for the same video does not restart it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productsBean}, this, changeQuickRedirect, false, 22069,
                new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.debug(tag, "tryStartPlay mCurrentPlayUrl = " + mVodUrl + " , source = " + mLpvVideo.getCurrentUrl());
        if (!TextUtils.equals(mVodUrl, mLpvVideo.getCurrentUrl())) {
            String cacheDir = GlobalConfig.AppDirConfig.liveCacheDir;
            // Turns on autoplay, which initViews left off, hides the player's error view and
            // clears the adapter's failed state before the new source is set.
            mLpvVideo.setAutoPlay(true);
            mLpvVideo.setErrorViewVisibility(View.GONE);
            mAdapter.resetLoadFailed();
            // A time-shift bean starts play at its ms_time offset in milliseconds; otherwise any
            // earlier offset is reset to 0.
            if (productsBean != null && productsBean.getTime_shift() != null) {  //设置预览起始的时间
                //单位为毫秒
                mLpvVideo.setTimeShiftDuration(productsBean.getTime_shift().getMs_time());
            } else {
                mLpvVideo.setTimeShiftDuration(0);
            }
            mLpvVideo.setLocalSource(mVodUrl);
            return true;
        }
        return false;
    }

    /**
     * 重新加载当前视频的详情数据
     */
    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22068, new Class[0], void.class).isSupported) {
            return;
        }
        // Reloads the current video, or the intent's video when no current item exists, using the
        // same parameters as the first request.
        Logger2.debug(tag, "reloadData size = " + mList.size() + " mCurrentIndex = " + mCurrentIndex);
        String videoId;
        if (BeanUtils.containIndex(mList, mCurrentIndex)) {
            videoId = mList.get(mCurrentIndex).getVideo_id();
        } else {
            videoId = mVideoId;
        }
        if (TextUtils.isEmpty(videoId)) {
            showToast("your video_id is empty");
            return;
        }
        mScrollControlLinearLayoutManager.setVerticalScrollEnabled(false);
        Map<String, String> params = new ParamsMap().putParams("video_id", videoId)
                .putParams("is_enter", "0")
                .putParams("from_state", "VOD")
                .putParams("from_anchor", mFromAnchor);
        if (isLogin()) {
            params.put("token", getUserToken());
        }
        presenter.requestPlayBackComments(params, 229389);
    }

    /**
     * Requests the comment batch for a play second using code 229395 and marks a comment load as
     * in flight.
     */
    private void reportPlaySec(int playSec) {
        if (PatchProxy.proxy(new Object[]{new Integer(playSec)}, this, changeQuickRedirect, false, 22049, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        isLoadingComment = true;
        int play_sec;
        // Sends one second earlier than the play second, except at 0. For 65 it sends 64.
        if (playSec != 0) {
            play_sec = playSec - 1;
        } else {
            play_sec = playSec;
        }
        // The video id is read from mList at mCurrentIndex without a range check.
        String video_id = mList.get(mCurrentIndex).getVideo_id();
        ParamsMap params = new ParamsMap()
                .putParams("video_id", video_id)
                .putParams("play_sec", play_sec + "");
        // The returned id lets resetCommentState refer to this request.
        mCommentRequestId = presenter.requestPlayUrl(params, 229395);
    }

    /**
     * Clears all comment state and the base time, so comments from one video never show on
     * another.
     */
    private void resetCommentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22050, new Class[0], void.class).isSupported) {
            return;
        }
        isRequestInProgress(mCommentRequestId);
        isLoadingComment = false;
        mCommentRequestId = -1;
        // With mBaseTime at -1, getCommentsUpTo returns nothing until the next details response
        // sets a start time.
        mBaseTime = -1;
        mAllComments.clear();
        mVisibleComments.clear();
        mLiveBackCommentBean = null;
        if (mLiveBackCommentAdapter != null) {
            mLiveBackCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers this activity as the press view callback, so onProgressComplete receives the
     * outcome of a press.
     */
    private void playThumbAnimation(ImageView ivThumb, ThumbPressView thumbPressView, ThumbsLayout tlThumb) {
        if (PatchProxy.proxy(new Object[]{ivThumb, thumbPressView, tlThumb}, this, changeQuickRedirect, false, 22053,
                new Class[]{ImageView.class, ThumbPressView.class, ThumbsLayout.class}, void.class).isSupported) {
            return;
        }
        thumbPressView.setCallback(this);
        ivThumb.setImageResource(R.drawable.icon_thumb_no_press);
        ivThumb.setVisibility(View.VISIBLE);
        //点赞图片放大缩小效果
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(100);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22079, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When the burst ends, the image is hidden, the press view animates and one
                // floating heart is added.
                ivThumb.setVisibility(View.GONE);
                thumbPressView.startAnimation();
                tlThumb.addFloatingHeart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //播放动画
        ivThumb.startAnimation(animationSet);
    }

    /**
     * 加入购物车埋点
     */
    private void trackAddToCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22040, new Class[0], void.class).isSupported) {
            return;
        }
        // Reports only when a current item has an anchor and a product was remembered by
        // onProductClick, then forgets that product so it is not reported twice.
        if (BeanUtils.containIndex(mList, mCurrentIndex)) {
            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = mList.get(mCurrentIndex).getAnchor();
            if (anchor != null && mProductionBean != null) {
                ZLJDataTracker.getInstance().newDataProperty(this, "add_to_cart")
                        .putPageClass("page_id", getClass())
                        .putString("streamer_id", anchor.getId())
                        .putString("video_id", mList.get(mCurrentIndex).getVideo_id())
                        .putString("live_type", "2")
                        .putString("room_title", mList.get(mCurrentIndex).getTitle())
                        .putString("event_type", "click")
                        .putBoolean("is_introducing", false)
                        .putString("goods_id", mProductionBean.getProduct_id())
                        .putString("goods_name", mProductionBean.getProduct_name())
                        .putString("goods_devices_id", mProductionBean.getImei())
                        .putString("goods_price", mProductionBean.getPrice())
                        .flush();
                SensorDataTracker.getInstance().newSensorData("add_to_cart")
                        .withClassId("page_id", getClass())
                        .withString("streamer_id", anchor.getId())
                        .withString("video_id", mList.get(mCurrentIndex).getVideo_id())
                        .withString("live_type", "2")
                        .withString("business_type", "5")
                        .withString("room_title", mList.get(mCurrentIndex).getTitle())
                        .withBoolean("is_introducing", false)
                        .withString("goods_id", mProductionBean.getProduct_id())
                        .withString("goods_name", mProductionBean.getProduct_name())
                        .trackClick();
                mProductionBean = null;
            }
        }
    }

    /**
     * 主播直播间事件上传
     */
    private void trackStreamerRoomEvent(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 22067, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Reports an event for the current video's anchor; nothing is sent without a current item
        // or anchor.
        if (BeanUtils.containIndex(mList, mCurrentIndex)) {
            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = mList.get(mCurrentIndex).getAnchor();
            if (anchor != null) {
                ZLJDataTracker.getInstance().newDataProperty(this, eventId)
                        .putPageClass("page_id", getClass())
                        .putString("operation_area", "10059.1")
                        .putString("streamer_id", anchor.getId())
                        .putString("video_id", mList.get(mCurrentIndex).getVideo_id())
                        .putString("live_type", "2")
                        .putString("room_title", mList.get(mCurrentIndex).getTitle())
                        .send();
                SensorDataTracker.getInstance().newSensorData(eventId)
                        .withClassId("page_id", getClass())
                        .withString("operation_area", "10059.1")
                        .withString("streamer_id", anchor.getId())
                        .withString("video_id", mList.get(mCurrentIndex).getVideo_id())
                        .withString("live_type", "2")
                        .withString("room_title", mList.get(mCurrentIndex).getTitle())
                        .trackClick();
            }
        }
    }

    /**
     * 广告点击埋点
     *
     * @param index    第x个
     * @param adUrl    广告链接
     */
    private void trackAdClick(int index, String adUrl) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), adUrl}, this, changeQuickRedirect, false, 22063,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Without a current item, the title and streamer id stay empty strings. The index is
        // reported 1-based, so 0 is sent as 1.
        String title = "";
        String streamerId = "";
        if (BeanUtils.containIndex(mList, mCurrentIndex)) {
            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = mList.get(mCurrentIndex).getAnchor();
            if (anchor != null) {
                streamerId = anchor.getId();
            }
            title = mList.get(mCurrentIndex).getTitle();
        }
        ZLJDataTracker.getInstance().dataProperty("click_app")
                .putPageClass("page_id", LivePlayBackActivity.class)
                .putString("operation_area", "10059.1")
                .putString("operation_module", "广告")
                .putString("activity_url", adUrl)
                .putInt("operation_index", index + 1)
                .putString("live_type", "2")
                .putString("video_id", mVideoId)
                .putString("streamer_id", streamerId)
                .putString("room_title", title)
                .send();
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", LivePlayBackActivity.class)
                .withString("operation_area", "10059.1")
                .withString("operation_module", "广告")
                .withString("activity_url", adUrl)
                .withInt("operation_index", index + 1)
                .withString("live_type", "2")
                .withString("video_id", mVideoId)
                .withString("streamer_id", streamerId)
                .withString("room_title", title)
                .trackClick();
    }

    /**
     * 回购的埋点
     *
     * @param index        第x个
     */
    private void trackExchangeClick(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 22064, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Reports a click with a 1-based index; no video or anchor fields are attached.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", LivePlayBackActivity.class)
                .withString("operation_module", "提交换钱")
                .withString("operation_area", "10059.1")
                .withInt("operation_index", index + 1)
                .withString("live_type", "2")
                .trackClick();

        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
                .putPageClass("page_id", LivePlayBackActivity.class)
                .putString("operation_module", "提交换钱")
                .putString("operation_area", "10059.1")
                .putInt("operation_index", index + 1)
                .putString("live_type", "2")
                .send();
    }

    /**
     * 商品购买点击埋点
     *
     * @param index        第x个
     * @param product_id   商品id
     * @param product_name 商品名称
     */
    private void trackBuyClick(int index, String product_id, String product_name) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), product_id, product_name}, this, changeQuickRedirect, false, 22062,
                new Class[]{int.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        String videoId;
        String streamerId;
        // Ids come from the time-shift info when present, else from the current item, whose anchor
        // is read without a null check.
        if (mTimeShiftAnchorInfo == null) {
            videoId = mList.get(mCurrentIndex).getVideo_id();
            streamerId = mList.get(mCurrentIndex).getAnchor().getId();
        } else {
            videoId = mTimeShiftAnchorInfo.getLiveVideoId();
            streamerId = mTimeShiftAnchorInfo.getAnchorId();
        }
        String title = mList.get(mCurrentIndex).getTitle();
        ZLJDataTracker.getInstance().dataProperty("click_app")
                .putPageInfoOf(LivePlayBackActivity.class)
                .putString("operation_area", "10059.1")
                .putString("operation_module", "购买")
                .putString("streamer_id", streamerId)
                .putString("video_id", videoId)
                .putString("live_type", "2")
                .putString("room_title", title)
                .putInt("operation_index", index + 1)
                .putString("goods_id", product_id)
                .putString("goods_name", product_name)
                .putInt("business_type", 5)
                .putString("goods_count", String.valueOf(1))
                .putString("event_type", "click")
                .send();

        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(LivePlayerActivity.class)
                .withString("operation_area", "10059.1")
                .withString("operation_module", "购买")
                .withString("streamer_id", streamerId)
                .withString("video_id", videoId)
                .withString("live_type", "2")
                .withString("room_title", title)
                .withInt("operation_index", index + 1)
                .withString("goods_id", product_id)
                .withString("goods_name", product_name)
                .withInt("business_type", 5)
                .withString("goods_count", String.valueOf(1))
                .withString("event_type", "click")
                .trackClick();

        ZLJDataTracker.getInstance().dataProperty("buy_now")
                .putPageInfoOf(LivePlayBackActivity.class)
                .putString("operation_area", "10059.1")
                .putString("streamer_id", streamerId)
                .putString("video_id", mVideoId)
                .putString("operation_module", "购买")
                .putString("live_type", "2")
                .putString("room_title", title)
                .putInt("operation_index", index + 1)
                .putString("goods_id", product_id)
                .putString("goods_name", product_name)
                .putInt("business_type", 5)
                .putString("goods_count", String.valueOf(1))
                .putString("event_type", "click")
                .send();
        SensorDataTracker.getInstance().newSensorData("click_buy")
                .withPageInfoClass(LivePlayBackActivity.class)
                .withString("operation_area", "10059.1")
                .withString("streamer_id", streamerId)
                .withString("video_id", mVideoId)
                .withString("operation_module", "购买")
                .withString("live_type", "2")
                .withString("room_title", title)
                .withInt("operation_index", index + 1)
                .withString("goods_id", product_id)
                .withString("goods_name", product_name)
                .withInt("business_type", 5)
                .withString("goods_count", String.valueOf(1))
                .withString("event_type", "click")
                .trackClick();
    }

    /**
     * 商品详情点击埋点
     *
     * @param productsBean 商品
     * @param eventId      操作模块
     */
    private void trackGoodsDetailClick(LiveShoppingBagBean.DataBean.ProductsBean productsBean, String eventId) {
        if (PatchProxy.proxy(new Object[]{productsBean, eventId}, this, changeQuickRedirect, false, 22058,
                new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class, String.class}, void.class).isSupported) {
            return;
        }
        // is_introducing is true only when the product's explan_status is "4". These events use
        // business_type "5" and product_type "1"; the external variant below uses "21" and "3".
        ZLJDataTracker.getInstance().dataProperty("click_enter_goods_details")
                .putString("operation_area", "10059.3")
                .putPageClass("page_id", getClass())
                .putString("goods_id", productsBean.getProduct_id())
                .putString("goods_name", productsBean.getProduct_name())
                .putString("goods_devices_id", productsBean.getImei())
                .putString("goods_price", productsBean.getPrice())
                .putString("operation_module", eventId)
                .putString("video_id", mVideoId)
                .putString("live_type", "2")
                .putString("room_title", mList.get(mCurrentIndex).getTitle())
                .putBoolean("is_introducing", TextUtils.equals(productsBean.getExplan_status(), "4"))
                .putString("streamer_id", mList.get(mCurrentIndex).getAnchor().getId())
                .putBoolean("is_promotion", false)
                .putString("business_type", "5")
                .send();
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withString("operation_area", "10059.3")
                .withClassId("page_id", getClass())
                .withString("goods_id", productsBean.getProduct_id())
                .withString("goods_name", productsBean.getProduct_name())
                .withString("operation_module", eventId)
                .withString("video_id", mVideoId)
                .withString("live_type", "2")
                .withString("room_title", mList.get(mCurrentIndex).getTitle())
                .withBoolean("is_introducing", TextUtils.equals(productsBean.getExplan_status(), "4"))
                .withString("streamer_id", mList.get(mCurrentIndex).getAnchor().getId())
                .withBoolean("is_promotion", false)
                .withString("business_type", "5")
                .withString("product_type", "1")
                .trackClick();
    }

    /**
     * 外部商品点击埋点
     *
     * @param productsBean 商品
     * @param eventId      操作模块
     */
    private void trackExternalGoodsClick(LiveShoppingBagBean.DataBean.ProductsBean productsBean, String eventId) {
        if (PatchProxy.proxy(new Object[]{productsBean, eventId}, this, changeQuickRedirect, false, 22059,
                new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same fields as trackGoodsDetailClick apart from the device id, with business_type "21"
        // and product_type "3".
        ZLJDataTracker.getInstance().dataProperty("click_enter_goods_details")
                .putString("operation_area", "10059.3")
                .putPageClass("page_id", getClass())
                .putString("goods_id", productsBean.getProduct_id())
                .putString("goods_name", productsBean.getProduct_name())
                .putString("goods_price", productsBean.getPrice())
                .putString("operation_module", eventId)
                .putString("video_id", mVideoId)
                .putString("live_type", "2")
                .putString("room_title", mList.get(mCurrentIndex).getTitle())
                .putBoolean("is_introducing", TextUtils.equals(productsBean.getExplan_status(), "4"))
                .putString("streamer_id", mList.get(mCurrentIndex).getAnchor().getId())
                .putBoolean("is_promotion", false)
                .putString("business_type", "21")
                .send();
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withString("operation_area", "10059.3")
                .withClassId("page_id", getClass())
                .withString("goods_id", productsBean.getProduct_id())
                .withString("goods_name", productsBean.getProduct_name())
                .withString("operation_module", eventId)
                .withString("video_id", mVideoId)
                .withString("live_type", "2")
                .withString("room_title", mList.get(mCurrentIndex).getTitle())
                .withBoolean("is_introducing", TextUtils.equals(productsBean.getExplan_status(), "4"))
                .withString("streamer_id", mList.get(mCurrentIndex).getAnchor().getId())
                .withBoolean("is_promotion", false)
                .withString("business_type", "21")
                .withString("product_type", "3")
                .trackClick();
    }

    /**
     * Opens the product's confirm order URL through the URL interceptor, then reports a buy click
     * at index.
     */
    @Override
    public void onProductShown(LiveShoppingBagBean.DataBean.ProductsBean productsBean, int index) {
        if (PatchProxy.proxy(new Object[]{productsBean, new Integer(index)}, this, changeQuickRedirect, false, 22061,
                new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class, int.class}, void.class).isSupported) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(productsBean.getConfirm_order_url(), this);
        trackBuyClick(index, productsBean.getProduct_id(), productsBean.getProduct_name());
    }

    /**
     * The overlay permission is captured before the URL may leave this page, for onStop's
     * floating-window choice.
     */
    @Override
    public void onJumpUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 22047, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Logger2.debug(tag, "clickDecorativeImg imgUrl:" + url);
        Base2Activity.mRequestWindowPermission = !(mCheckStatus = PermissionUtils.canDrawOverlays(this));
        ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
    }

    /**
     * An "H5" type, compared ignoring case, opens the URL in the web browser route with no
     * tracking. Other types go through the URL interceptor and are tracked by sp_type.
     */
    @Override
    public void onProductBuy(@NonNull LiveShoppingBagBean.DataBean.ProductsBean bean, @NonNull String url, int index) {
        if (PatchProxy.proxy(new Object[]{bean, url, new Integer(index)}, this, changeQuickRedirect, false, 22060,
                new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // Captured before navigating so onStop can move the player into the floating window.
        Base2Activity.mRequestWindowPermission = !(mCheckStatus = PermissionUtils.canDrawOverlays(this));
        if ("H5".equalsIgnoreCase(bean.getType())) {
            ZLJRouter.getInstance().build("/common/web/browser")
                    .withString("extra_url", url)
                    .navigate();
        } else {
            ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
            // An sp_type other than "0", "1" or "4" is not tracked.
            if ("0".equals(bean.getSp_type())){  //购物袋
                trackGoodsDetailClick(bean,"购物袋");
            } else if ("1".equals(bean.getSp_type())) { //回购
                trackExchangeClick(index);
            } else if ("4".equals(bean.getSp_type())) { //更多
                trackAdClick(index, url);
            }
        }
    }

    /**
     * Bag changes from the dialog are passed on to ShoppingBagNotifier with this activity as the
     * context.
     */
    @Override
    public void onBagUpdated(Map productMap, boolean isSaleOut) {
        ShoppingBagNotifier.notifyProducts(this, productMap, isSaleOut);
    }

    @Override
    public void onSellingNumChanged(int langlanzhong, int lanzhongle) {

    }

    /**
     * A removed product is passed on to ShoppingBagNotifier.
     */
    @Override
    public void onProductRemoved(LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
        ShoppingBagNotifier.notifyProduct(this, productsBean);
    }

    /**
     * Opens the product detail page unless the URL interceptor takes the jump URL, recording the
     * overlay permission first for onStop.
     */
    @Override
    public boolean onProductCheck(LiveShoppingBagBean.DataBean.ProductsBean bean, String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean, action}, this, changeQuickRedirect, false, 22056,
                new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mCheckStatus = PermissionUtils.canDrawOverlays(this);
        if (!ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), context)) {
            // sp_type "3" routes to the product detail path with "extra_product_id" and reports an
            // external goods click; other types use RouterHelper's path with "id".
            if ("3".equals(bean.getSp_type())){
                Base2Activity.mRequestWindowPermission = !mCheckStatus;
                ZLJRouter.getInstance().build("/choiceness/product_detail")
                        .withString("extra_product_id", bean.getProduct_id())
                        .withString("product_pic", bean.getMain_pic())
                        .withString("sk", String.format("17-%s", mTimeShiftAnchorInfo == null ? mList.get(mCurrentIndex).getVideo_id()
                                : mTimeShiftAnchorInfo.getLiveVideoId()))
                        .navigate();
                trackExternalGoodsClick(bean,action);
            } else {
                Base2Activity.mRequestWindowPermission = !mCheckStatus;
                ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath())
                        .withString("id", bean.getProduct_id())
                        .withString("product_pic", bean.getMain_pic())
                        .withString("sk", String.format("17-%s", mTimeShiftAnchorInfo == null ? mList.get(mCurrentIndex).getVideo_id()
                                : mTimeShiftAnchorInfo.getLiveVideoId()))
                        .navigate();
                trackGoodsDetailClick(bean,action);
            }

        }

        // After the proxy check this method returns false.
        return false;
    }

    /**
     * Wraps the base onStart with the instrumentation hooks.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Runs when a request starts; for the comment code 229395 it clears isLoadingComment.
     */
    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22045, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger2.debug(tag, "request finish");
        if (requestCode == 229395) {
            isLoadingComment = false;
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Exit is tracked only when the page is finishing, not on every pause.
        if (isFinishing()) {
            Logger2.debug(tag, "lifecycle onpause");
            trackRoomEnterLeave("leave_streamer_room");
            if (BeanUtils.containIndex(mList, mCurrentIndex)) {
                LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = mList.get(mCurrentIndex).getAnchor();
                if (anchor != null) {
                    SensorDataTracker.getInstance().newSensorData("leave_streamer_room")
                            .withClassId("page_id", getClass())
                            .withString("streamer_id", anchor.getId())
                            .withString("video_id", mList.get(mCurrentIndex).getVideo_id())
                            .withString("live_type", "2")
                            .withString("room_title", mList.get(mCurrentIndex).getTitle())
                            .trackClick();
                }

            }
        }

    }

    /**
     * 回收资源
     */
    private void releaseResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22071, new Class[0], void.class).isSupported) {
            return;
        }
        // Clears the shopping filters and the ProductExplainManager singleton; it runs when a page
        // scrolls out and on destroy.
        filterParams.clearAll();
        ProductExplainManager.getInstance().clear();
    }

    /**
     * Stops LiveFloatingService; onResume calls this each time.
     */
    private void hideFloatingService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22028, new Class[0], void.class).isSupported) {
            return;
        }
        LiveFloatingService.stop(this);
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // hide window
        dismissFloatWindow();
        // The floating window is dismissed before the player is released, so the released player
        // is not left on screen.
        if (mLpvVideo != null) {
            mLpvVideo.release();
        }
        // Matches the registration in initData2; nulling the field avoids unregistering twice.
        if (mInnerReceiver != null) {
            unregisterReceiver(mInnerReceiver);
            mInnerReceiver = null;
        }
        mAdapter.hideTipsAndThumbs();
        super.onDestroy();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // mDialog2 is dismissed only when the newer products api is active.
        if (isNewProductsApi && mDialog2 != null) {
            mDialog2.dismiss();
            mDialog2 = null;
        }
        releaseResources();
    }

    /**
     * Called through ThumbPressView's callback after a press. A value of 3 or more is sent as
     * like_num with code 229383 and tracked as a like.
     */
    @Override
    public void onProgressComplete(int useTimeSecond) {
        if (PatchProxy.proxy(new Object[]{new Integer(useTimeSecond)}, this, changeQuickRedirect, false, 22066, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        // Values below 3, or no current video, send nothing.
        if (useTimeSecond >= 3 && BeanUtils.containIndex(mList, mCurrentIndex)) {
            ParamsMap paramsMap = new ParamsMap();
            if (isLogin()) {
                paramsMap.putParams("token", getUserToken());
            }
            paramsMap.putParams("device_id", getDeviceUuid())
                    .putParams("video_id", mList.get(mCurrentIndex).getVideo_id())
                    .putParams("like_num", String.valueOf(useTimeSecond));
            presenter.requestPlayBackDetail(paramsMap, 229383);
            trackStreamerRoomEvent("streamer_room_like");
        }
    }

    /**
     * Closes the floating window when the home key or recent-apps list dismisses system dialogs.
     */
    public class InnerRecevier extends BroadcastReceiver {

        /**
         * Extra key and reason values read from the close-system-dialogs broadcast.
         */
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        private InnerRecevier() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 22080, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    // Both reasons close the window; a missing or other reason is ignored.
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        closeFlowWindow();
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        closeFlowWindow();
                    }
                }
            }
        }
    }

    /**
     * Reports room entry or exit for the current video. Only exit gets event_type "click" and is
     * sent with send; entry is sent with flush.
     */
    private void trackRoomEnterLeave(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 22038, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (BeanUtils.containIndex(mList, mCurrentIndex)) {
            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.AnchorBean anchor = mList.get(mCurrentIndex).getAnchor();
            if (anchor != null) {
                String eventType = null;
                if (TextUtils.equals("leave_streamer_room", eventId)) {
                    eventType = "click";
                }
                ZLJDataTracker.DataProperty dataProperty = ZLJDataTracker.getInstance().newDataProperty(this, eventId)
                        .putPageClass("page_id", getClass())
                        .putString("streamer_id", anchor.getId())
                        .putString("video_id", mList.get(mCurrentIndex).getVideo_id())
                        .putString("live_type", "2")
                        .putString("event_type", eventType)
                        .putString("room_title", mList.get(mCurrentIndex).getTitle());
                if (TextUtils.equals(eventId, "leave_streamer_room")) {
                    dataProperty.send();
                } else {
                    dataProperty.flush();
                }

            }
        }
    }

    /**
     * Passes each touch to the gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wraps the base onCreate with the instrumentation hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports the key code to the instrumentation, then uses the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps the base onRestart with the instrumentation hooks.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
