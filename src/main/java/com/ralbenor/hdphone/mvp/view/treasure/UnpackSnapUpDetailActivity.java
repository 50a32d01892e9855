/*
 * Shows one unboxing snap-up activity. It loads the detail through the presenter, builds the
 * RecyclerView list from it, and drives a bottom bar whose countdown and button follow the
 * activity's status string ("0", "1" or "2"). Network results come back through the request
 * callbacks, keyed by the id given to the presenter: 159748 detail, 159746 upvote, 159749 comment,
 * 159750 reply, 159747 reminder, 159751 purchase and 159753 cancelAuth. The items list is shared
 * with the adapter. activityInfo, replaced on each fresh load, is the model that the list, the bar
 * and the click handlers read and change. Local changes are posted on the RxBus tagged with this
 * screen's instanceId, and matching events from elsewhere are applied here.
 */
package com.ralbenor.hdphone.mvp.view.treasure;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.mvp.bean.multiple.treasure.SnapUpDetailMultiItemEntity;
import com.ralbenor.hdphone.mvp.contract.treasure.TreasureContrast;
import com.ralbenor.hdphone.mvp.entity.treasure.CancelSnapUpBean;
import com.ralbenor.hdphone.mvp.entity.treasure.CommentInfoBean;
import com.ralbenor.hdphone.mvp.entity.treasure.CommentInfoParams;
import com.ralbenor.hdphone.mvp.entity.treasure.ReplyInfoBean;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpStatusParams;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;
import com.ralbenor.hdphone.mvp.model.treasure.SnapUpDetailHelper;
import com.ralbenor.hdphone.mvp.model.treasure.SnapUpTimeHelper;
import com.ralbenor.hdphone.mvp.presenter.treasure.TreasurePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.AnimationHelper;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.product.dialog.PanicBuyingDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillRemindDialog;
import com.ralbenor.hdphone.mvp.view.treasure.adapter.UnpackSnapUpDetailAdapter;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DialogUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.SoftKeyBoardListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开箱抢购详情
 */
@NBSInstrumented
public class UnpackSnapUpDetailActivity extends BaseMvpActivity<TreasureContrast.TreasurePresenter> implements TreasureContrast.TreasureView, TitleBar.OnTitleClickListener
        , UnpackSnapUpDetailAdapter.ICallback, View.OnClickListener, TextWatcher, CountdownView.OnCountdownEndListener, BaseQuickAdapter.OnItemClickListener {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private String activityId, title;
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private UnpackSnapUpDetailAdapter adapter;
    /**
     * Backing list handed to the adapter in initData2. After a fresh load, index 0 is the status
     * item and index 1 the info item. Any code that changes it must call a notify method
     * afterwards.
     */
    private List<SnapUpDetailMultiItemEntity> items;
    // 加载类型：1 刷新，2 加载更多评论，3 下拉刷新
    private int loadType = 1, loadOffset = 1;
    private RTextView actionButton, submitButton;
    /**
     * Set only by a fresh load (loadType 1 or 3) in bindActivityData and null until then. Its
     * status string is rewritten locally by the countdown, purchase and RxBus handlers.
     */
    private SnapUpTreasureBean.DataBean.ActivityInfoBean activityInfo;
    private PanicBuyingDialog panicBuyingDialog;
    /**
     * Response of the latest successful detail load. updateCountdown returns early while it is
     * null and otherwise syncs server time from it.
     */
    private RespInfo lastRespInfo;
    private CountdownView countdownView;
    /**
     * 输入内容
     */
    private EditText commentInput;
    /**
     * Helpers obtained from getInstance. detailHelper builds the list entities. timeHelper is
     * synced from lastRespInfo in updateCountdown before its adjusted time is read there and in
     * onEnd.
     */
    private SnapUpDetailHelper detailHelper = SnapUpDetailHelper.getInstance();
    private SnapUpTimeHelper timeHelper = SnapUpTimeHelper.getInstance();
    /**
     * upvotePosition and commentPosition hold the list index of the row last acted on and start at
     * -1, meaning no row chosen yet. The success handlers check them with containIndex before
     * touching items.
     */
    private int upvotePosition = -1, commentRequestId, panicBuyRequestId, commentPosition = -1;
    private TextView upvoteText, timeTips;
    /**
     * True only when the last detail response carried comments. Load-more is refused while it is
     * false, so paging stops once a page comes back without comments.
     */
    private boolean hasComment;
    /**
     * 如果评论的是本人避免显示 回复的 条目
     */
    private SnapUpTreasureBean.DataBean.ActivityCommentBean selectedComment;
    /**
     * Target of the next reply. submitComment sends this comment id and user id; they are set when
     * a comment or reply row is tapped (actions 4 and 5).
     */
    private String replyCommentId, replyUserId;
    /**
     * inputContainer holds the comment box: focusCommentInput shows it and the keyboard-hide
     * listener hides it. buyContainer is the purchase bar, hidden for sold-out or failed loads.
     */
    private View inputContainer, buyContainer;

    @Override
    public void initView2() {
        initStatusBar();
        titleBar = findViewById(R.id.tb_title);
        recyclerView = findViewById(R.id.rv_data);
        titleBar.setOnTitleClickListener(this);
        refreshLayout = findViewById(R.id.trl_refresh);
        statusView = findViewById(R.id.sv_state);
        commentInput = findViewById(R.id.et_content);
        inputContainer = findViewById(R.id.sv_container);
        buyContainer = findViewById(R.id.ll_buy_container);
        actionButton = findViewById(R.id.tv_action);
        countdownView = findViewById(R.id.countdown_view);
        timeTips = findViewById(R.id.tv_time_tips);
        submitButton = findViewById(R.id.submit_btn);
        actionButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        refreshLayout.setAutoLoadMore(true);
        commentInput.addTextChangedListener(this);
        countdownView.setOnCountdownEndListener(this);
        // The cover consumes every touch (it returns true), so the touch is not passed on and the
        // keyboard is closed instead.
        findViewById(R.id.cover).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppConfigUtils.hideKeyboard(UnpackSnapUpDetailActivity.this);
                return true;
            }
        });
        // Pull-down maps to loadData(3), which reloads from offset 0 without the loading screen.
        // Pull-up maps to loadData(2), which pages the comments.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadData(2);
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls off and its player holds the media currently playing, all
                // videos are released so playback does not continue off screen. The release is
                // skipped while the current player's currentScreen is 2.
                JZVideoPlayer videoPlayer = view.findViewById(R.id.videoplayer);
                if (null != videoPlayer) {
                    if (null != videoPlayer.dataSourceObjects && JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        //如果拖出了屏幕 全部销毁
                        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
                        if (null != player && player.currentScreen != 2) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });
        // The status view holder wraps refreshLayout, so this must run after refreshLayout and
        // statusView are found.
        initStatusView();
        registerKeyboardListener();
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void initListener() {
        // The presenter is created here. While it is still null, loadData shows the empty state
        // and sends nothing.
        presenter = new TreasurePresenterImpl(this);
    }

    @Override
    public void initData2() {
        // Reads the title and activity id extras. activityId is used in the detail, comment,
        // reply, purchase, reminder and cancel requests and in RxBus matching.
        readIntentExtras();
        if (!TextUtils.isEmpty(title))
            titleBar.setTitle(title);
        items = new ArrayList<>();
        // The adapter is given this same list, so later edits to items appear after a notify call.
        adapter = new UnpackSnapUpDetailAdapter(items);
        adapter.setCallback(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initRequest() {
        // The first load uses type 1, which shows the loading screen.
        loadData(1);
    }

    private void initStatusBar() {
        StatusBarUtils.setStatusBarLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unpack_snap_up_detail;
    }

    @Override
    public void onRequestEnd(int requestId) {
        // Treated as a network failure, since the toast is network_unreachable. A failed detail
        // load with nothing shown yet swaps to the no-network view and hides the buy bar.
        // Otherwise existing content stays and only a toast appears.
        switch (requestId) {
            case 159748:
                if (BeanUtils.isEmpty(items)) {
                    buyContainer.setVisibility(View.GONE);
                    statusView.showNoNetwork();
                } else {
                    showToastById(R.string.network_unreachable);
                }
                break;
            case 159751:
                showToastById(R.string.network_unreachable);
                DialogUtil.dismissDialog(panicBuyingDialog);
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        // For the detail load this swaps to the no-network view only when nothing has been shown
        // yet. For the action requests it shows the HTTP error, and a purchase also closes its
        // progress dialog.
        switch (requestId) {
            case 159748:
                if (BeanUtils.isEmpty(items)) {
                    buyContainer.setVisibility(View.GONE);
                    statusView.showNoNetwork();
                }
                break;
            case 159749:
            case 159746:
            case 159747:
            case 159750:
                showHttpError(respInfo);
                break;
            case 159751:
                DialogUtil.dismissDialog(panicBuyingDialog);
                showHttpError(respInfo);
                break;

        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // An error on the detail load shows the empty view only while the list is still empty, so
        // a failed refresh keeps the old content.
        switch (requestId) {
            case 159748:
                if (BeanUtils.isEmpty(items)) {
                    buyContainer.setVisibility(View.GONE);
                    statusView.showEmpty();
                }
                break;
            case 159749:
                showResponseErrorToast(respInfo, "评论失败");
                break;
            case 159750:
                showResponseErrorToast(respInfo, "回复失败");
                break;
            case 159746:
                showResponseErrorToast(respInfo, "点赞失败");
                break;
            case 159751:
                // For a purchase, the dialog switches to its failure state. Response code "-7"
                // also marks the activity ended locally, redraws the status row and posts 81924
                // with this activity id and instanceId, the event handled in onReceivedEvent.
                if (null != panicBuyingDialog)
                    panicBuyingDialog.showFailure();

                if (TextUtils.equals("-7", parseResponseData(respInfo).getCode())) {
                    //抢购结束
                    activityInfo.setActivity_status("0");
                    showSaleOutUi();
                    adapter.notifyItemChanged(0);
                    postEvent(createEventWithExtra(activityId, instanceId, 81924));
                }
                break;
            case 159747:
                showResponseErrorToast(respInfo, "设置失败");
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // An upvote success applies the toggle only now, because the +1/-1 text shown at tap time
        // does not touch the model. Comment and reply successes are inserted locally with isSubmit
        // true, so they are also broadcast.
        switch (requestId) {
            case 159748:
                bindActivityData(respInfo);
                break;
            case 159746:
                toggleUpvote();
                break;
            case 159749:
                CommentInfoBean commentInfoBean = (CommentInfoBean) parseResponseData(respInfo);
                addComment(commentInfoBean, true);
                break;
            case 159750:
                ReplyInfoBean replyInfoBean = (ReplyInfoBean) parseResponseData(respInfo);
                appendReply(replyInfoBean, true);
                break;
            case 159751:
                navigateToOrder();
                break;
            case 159747:
                showToast("设置提醒成功");
                break;
            case 159753:
                onCancelSnapUp(respInfo);
                break;
        }
    }

    /**
     * Applies the status returned by cancelAuth (request 159753) and posts it as 81923 tagged with
     * instanceId, so onReceivedEvent here skips its own echo. It then redraws the whole list and
     * restarts the countdown for the new status.
     */
    private void onCancelSnapUp(RespInfo respInfo) {
        CancelSnapUpBean bean = (CancelSnapUpBean) parseResponseData(respInfo);
        if (bean != null && bean.getData() != null) {
            activityInfo.setActivity_status(bean.getData().getActivity_status());
            SnapUpStatusParams params = new SnapUpStatusParams();
            params.setActivityStatus(bean.getData().getActivity_status());
            params.setInvoker(instanceId);
            params.setActivityId(activityId);
            postEvent(createEvent(params, 81923));
            adapter.notifyDataSetChanged();
            updateCountdown(activityInfo);
        }
    }

    private void bindActivityData(RespInfo respInfo) {
        Logger2.log(className, "time = " + respInfo.getRequestDuration());
        SnapUpTreasureBean snapUpTreasureBean = (SnapUpTreasureBean) parseResponseData(respInfo);
        // A missing body or missing data shows the empty view and stops paging.
        if (null == snapUpTreasureBean || null == snapUpTreasureBean.getData()) {
            buyContainer.setVisibility(View.GONE);
            statusView.showEmpty();
            hasComment = false;
            return;
        }
        buyContainer.setVisibility(View.VISIBLE);
        statusView.showContent();
        // Fresh loads (1 and 3) rebuild the top rows and replace activityInfo. A load-more (2)
        // keeps what is there and only appends comment rows below.
        if (loadType == 1 || loadType == 3) {
            items.clear();
            items.add(detailHelper.createStatusItem(snapUpTreasureBean));
            items.add(detailHelper.createInfoItem(snapUpTreasureBean));
            activityInfo = snapUpTreasureBean.getData().getActivity_info();
        }
        // lastRespInfo must be set before updateCountdown, which returns early without it and
        // syncs server time from it.
        lastRespInfo = respInfo;
        updateCountdown(snapUpTreasureBean.getData().getActivity_info());
        // With no comments, fresh loads add the empty-comment row and hasComment turns false, so
        // the next load-more returns at once. With comments, fresh loads add the header before the
        // comment rows. Example: a fresh load with 10 comments gives 2 + 1 + 10 = 13 items.
        if (null == snapUpTreasureBean.getData().getActivity_info() || BeanUtils.isEmpty(snapUpTreasureBean.getData().getActivity_comment())) {
            hasComment = false;
            if (loadType != 2)
                items.add(detailHelper.createEmptyCommentItem(snapUpTreasureBean));
        } else {
            hasComment = true;
            if (loadType != 2)
                items.add(detailHelper.createCommentHeaderItem(snapUpTreasureBean));

            items.addAll(detailHelper.createCommentItems(snapUpTreasureBean));
        }
        adapter.notifyDataSetChanged();
    }

    private void loadData(int type) {
        if (null == presenter) {
            statusView.showEmpty();
            return;
        }
        switch (type) {
            case 1:
                loadType = 1;
                loadOffset = 0;
                statusView.showLoading();
                break;
            case 2:
                // Load-more continues from the number of comment rows. The status, info and header
                // rows come first, so the offset is size minus 3; for example, 13 items give
                // offset 10. Without comments it only closes the spinner and sends nothing.
                if (!hasComment) {
                    refreshLayout.finishLoadmore();
                    return;
                } else {
                    loadType = 2;
                    loadOffset = items.size() - 3;
                }
                break;
            case 3:
                loadType = 3;
                loadOffset = 0;
                break;
        }
        // Guests send a null user id. The response is handled in bindActivityData under id 159748.
        String userId = isLogin() ? getUserId2() : null;
        presenter.loadActivityDetail(activityId, String.valueOf(loadOffset), userId, 159748);
    }

    @Override
    public void onItemAction(int position, View view, SnapUpDetailMultiItemEntity itemEntity, int action) {

        // Actions come from the adapter callback: 1 opens a new comment, 2 upvotes, 3 opens media,
        // 4 replies to a comment, 5 replies to a reply, 6 opens the partner's home screen. Actions
        // 1, 2, 4 and 5 show the login dialog to guests.
        switch (action) {
            case 1:
                if (isLogin()) {
                    focusCommentInput();
                    commentInput.setHint("发表留言");
                } else {
                    LoginManager.getInstance().loginDialog(this);
                }
                break;
            case 2:
                Logger2.log(className, "doItemAction 点赞 position " + position);

                if (isLogin()) {
                    if (null != presenter) {
                        if (isRequestCancelled(currentRequest))
                            return;

                        // The row and its text view are remembered so toggleUpvote can update that
                        // row when the response arrives.
                        upvotePosition = position;
                        upvoteText = (TextView) view;
                        // An upvoted activity sends "2" and shows "-1" immediately; otherwise it
                        // sends "1" and shows "+1". The model count changes only on success.
                        boolean isUpvote = TextUtils.equals("1", activityInfo.getIs_upvote());
                        currentRequest = presenter.upvote(getUserToken(), activityInfo.getActivity_id()
                                , isUpvote ? "2" : "1",
                                159746);

                        upvoteText.setText(isUpvote ? "-1" : "+1");
                    }
                } else {
                    LoginManager.getInstance().loginDialog(this);
                }
                break;
            case 4:
                if (isLogin()) {
                    selectedComment = itemEntity.getCommentInfo();
                    if (null != selectedComment) {
                        // Tapping your own comment does nothing. The typed text is cleared when
                        // switching to a different row or comment, so a half-written reply to the
                        // same comment survives reopening the box.
                        if (!TextUtils.equals(getUserId2(), selectedComment.getUser_id())) {
                            focusCommentInput();
                            commentInput.setHint(getString(R.string.evaluate_reply, selectedComment.getUser_name()));
                            Logger2.log(className, "id1 =" + selectedComment.getComment_id() + " id2 = " + replyCommentId);
                            if (commentPosition != position || !TextUtils.equals(selectedComment.getComment_id(), replyCommentId)) {
                                commentInput.setText("");
                            }
                            commentPosition = position;
                            replyCommentId = selectedComment.getComment_id();
                            replyUserId = selectedComment.getUser_id();
                        }
                    }
                } else {
                    LoginManager.getInstance().loginDialog(this);
                }
                break;
            case 5:
                if (isLogin()) {
                    SnapUpTreasureBean.DataBean.ActivityCommentBean commentInfoBean = itemEntity.getCommentInfo();
                    selectedComment = commentInfoBean;
                    if (null != commentInfoBean && !BeanUtils.isEmpty(commentInfoBean.getReply_list())) {
                        // Here position is the index in the comment's reply list, not the list
                        // row. The row index comes from itemEntity.getPosition(), and appendReply
                        // later updates that row. Tapping your own reply does nothing.
                        SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean replyInfo = commentInfoBean.getReply_list().get(position);
                        Logger2.log(className, "replyInfo = " + replyInfo.toString() + " userid = " + getUserId2());
                        if (TextUtils.equals(getUserId2(), replyInfo.getFrom_user_id()))
                            return;

                        // The input is cleared only when both the index and the reply's comment id
                        // differ from the last target.
                        if (commentPosition != position && !TextUtils.equals(replyInfo.getComment_id(), replyCommentId)) {
                            commentInput.setText("");
                        }
                        commentPosition = itemEntity.getPosition();
                        focusCommentInput();
                        String name = replyInfo.getFrom_name();
                        replyCommentId = replyInfo.getComment_id();
                        replyUserId = replyInfo.getFrom_user_id();
                        commentInput.setHint(getString(R.string.evaluate_reply, name));
                    }
                } else {
                    LoginManager.getInstance().loginDialog(this);
                }
                break;
            case 6:
                Bundle bundle = new Bundle();
                bundle.putString("extra_partner_id", activityInfo.getPartner_id());
                startActivitySafely(UnpackSnapUpHomeActivity.class, bundle);
                break;
            case 3:
                // position indexes img_arr directly, videos included. A video opens full screen in
                // landscape. An image opens the viewer with the images only, so the tapped index
                // is recounted without the videos.
                SnapUpTreasureBean.DataBean.ActivityInfoBean.ImgArrBean imgArrBean = activityInfo.getImg_arr().get(position);
                Logger2.log(className, "图片 position " + position);
                if (TextUtils.equals("1", imgArrBean.getIs_video())) {
                    Bundle bundleVideo = new Bundle();
                    bundleVideo.putString("extra_video_url", imgArrBean.getVideo_url());
                    bundleVideo.putString("extra_cover_url", imgArrBean.getImg_url());
                    bundleVideo.putBoolean("extra_is_landscape", true);
                    startActivitySafely(FullScreenVideoActivity.class, bundleVideo);
                } else {
                    int currentIndex = 0;
                    HashMap<String, String> imgIndexMap = new HashMap<>();
                    // Example: img_arr = [video, image, image, video, image] and a tap at position
                    // 2. Videos are skipped, and i = 1 is the only image before 2, so currentIndex
                    // is 1. The map holds img0 = item 1, img1 = item 2 and img2 = item 4, so index
                    // 1 opens the tapped image.
                    for (int i = 0, count = 0, len = activityInfo.getImg_arr().size(); i < len; i++) {
                        imgArrBean = activityInfo.getImg_arr().get(i);
                        //如果是视频剔除
                        if (TextUtils.equals("1", imgArrBean.getIs_video()))
                            continue;

                        if (i < position) {
                            currentIndex++;
                        }
                        String url = imgArrBean.getImg_url();
                        Logger2.log(className, "url = " + url);
                        imgIndexMap.put("img" + (count++), url);
                    }
                    Intent intent = new Intent(UnpackSnapUpDetailActivity.this, ShowImageActivity.class);
                    intent.putExtra("map", imgIndexMap).putExtra("index", currentIndex);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Closes the load-more or pull-refresh spinner that matches loadType. Type 1 uses the status
     * view's loading screen instead, so nothing is closed for it.
     */
    private void finishRefresh() {
        switch (loadType) {
            case 2:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    private void readIntentExtras() {
        if (null != getIntent()) {
            title = getIntent().getStringExtra("extra_title");
            activityId = getIntent().getStringExtra("extra_activity_id");
        }
    }

    private void toggleUpvote() {
        Logger2.log(className, "点赞成功 position = " + upvotePosition);
        // Flips the local state only if the remembered row is still in range. Example: is_upvote
        // "1" with count 10 becomes "0" with 9; going the other way also plays the add animation.
        // The new state is posted as 81922 with the activity id.
        if (BeanUtils.containIndex(items, upvotePosition)) {
            if (TextUtils.equals("1", activityInfo.getIs_upvote())) {
                activityInfo.setIs_upvote("0");
                activityInfo.setUpvote_count(activityInfo.getUpvote_count() - 1);
            } else {
                activityInfo.setIs_upvote("1");
                activityInfo.setUpvote_count(activityInfo.getUpvote_count() + 1);
                if (null != upvoteText) {
                    AnimationHelper.playAddUsefulAnimation(this);
                }
            }
            adapter.notifyItemChanged(upvotePosition);
            postEvent(createEventWithExtra(activityInfo.getActivity_id(), TextUtils.equals("1", activityInfo.getIs_upvote()), 81922));
        }
    }

    /**
     * 评论成功后把评论插入本地列表
     */
    private void addComment(CommentInfoBean commentInfoBean, boolean isSubmit) {
        // Bumps comment_count and inserts a type-3 row built from activityInfo at index 2 when
        // indexOfType finds none. It removes the type-5 row indexOfType finds, if any, then
        // inserts the new type-4 comment at index 3. When isSubmit is true, the comment is posted
        // as 81925 with this instanceId. The input is then cleared and the keyboard hidden.
        if (null != commentInfoBean) {
            SnapUpDetailMultiItemEntity entity = new SnapUpDetailMultiItemEntity();
            entity.setItemType(4);
            activityInfo.setComment_count(activityInfo.getComment_count() + 1);
            int ablPos = detailHelper.indexOfType(items, 3);
            if (ablPos == -1) {
                items.add(2, detailHelper.createActivityItem(activityInfo));
            }
            int pos = detailHelper.indexOfType(items, 5);
            if (BeanUtils.containIndex(items, pos)) {
                items.remove(pos);
            }
            entity.setCommentInfo(commentInfoBean.getData());
            items.add(3, entity);
            if (isSubmit) {
                CommentInfoParams commentInfoParams = new CommentInfoParams();
                commentInfoParams.setActivitId(activityId);
                commentInfoParams.setCommentInfo(commentInfoBean);
                commentInfoParams.setInvoker(instanceId);
                postEvent(createEvent(commentInfoParams, 81925));
            }
            AppConfigUtils.hideKeyboard(this);
            commentInput.setText("");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 回复评论成功把评论追加到本地
     */
    private void appendReply(ReplyInfoBean replyInfoBean, boolean isSubmit) {
        // Adds the reply under the comment at commentPosition, the row chosen by action 4 or 5,
        // and redraws only that row. When isSubmit is true it posts 81926 with selectedComment's
        // main id, so selectedComment must still be the comment being replied to.
        Logger2.log(className, "mCommentPosition = " + commentPosition);
        if (BeanUtils.containIndex(items, commentPosition) && null != replyInfoBean) {
            SnapUpTreasureBean.DataBean.ActivityCommentBean currentSelectedComment = items.get(commentPosition).getCommentInfo();
            if (null != currentSelectedComment) {
                // A comment with no replies yet gets a new list, set back on the comment so the
                // reply is kept in the model.
                List<SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean> list = null == currentSelectedComment.getReply_list()
                        ? new ArrayList<>() : currentSelectedComment.getReply_list();
                list.add(replyInfoBean.getData());
                currentSelectedComment.setReply_list(list);
            }
            adapter.notifyItemChanged(commentPosition);
            if (isSubmit) {
                CommentInfoParams commentInfoParams = new CommentInfoParams();
                commentInfoParams.setActivitId(activityId);
                commentInfoParams.setReplyInfo(replyInfoBean);
                commentInfoParams.setInvoker(instanceId);
                commentInfoParams.setMainId(selectedComment.getMain_id());
                postEvent(createEvent(commentInfoParams, 81926));
            }
            AppConfigUtils.hideKeyboard(this);
            commentInput.setText("");
        }
    }

    private void startPanicBuying() {
        if (isLogin()) {
            // A new progress dialog is shown before the purchase request. navigateToOrder,
            // onMergedSuccess, onRequestEnd or onCancelled close it, and onResponseError switches
            // it to failure.
            panicBuyingDialog = new PanicBuyingDialog(this);
            panicBuyingDialog.setClickListener(new PanicBuyingDialog.OnClickListener() {
                @Override
                public void cancel() {
                    isRequestInProgress(panicBuyRequestId);
                }
            });

            panicBuyingDialog.show();

            Map<String, String> map = new HashMap<>();
            map.put("activity_id", activityId);
            map.put("product_id", activityInfo.getProduct_id());
            map.put("token", getUserToken());
            panicBuyRequestId = presenter.fetchQgBox(map, 159751);
        } else {
            LoginManager.getInstance().loginDialog(this);
        }
    }

    /**
     * 抢购成功后跳转确认订单
     */
    private void navigateToOrder() {
        // Closes the purchase dialog, then builds the order payload as a one-element JSON array
        // with this product, num "1" and serverIds "1". The activity is marked "0" and the bar
        // switched to sold-out before the order screen opens, so returning here shows it sold out.
        DialogUtil.dismissDialog(panicBuyingDialog);
        JSONArray array = new JSONArray();
        ParamsMap map = new ParamsMap();
        map.putOptWithEmpty("productId", activityInfo.getProduct_id());
        map.putOptWithEmpty("num", "1");
        map.putOptWithEmpty("serverIds", "1");
        try {
            array.put(new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_phone_str", NBSJSONArrayInstrumentation.toString(array));
        bundle.putString("fromWhere", "1");
        bundle.putString("from_type", "2");
        bundle.putString("activity_type", "2");
        bundle.putString("activity_id", activityInfo.getActivity_id());
        // invoker carries this screen's instanceId to the order screen.
        bundle.putString("invoker", instanceId);
        activityInfo.setActivity_status("0");
        adapter.notifyItemChanged(0);
        showSaleOutUi();
        startActivitySafely(SureCommodityOrderActivity.class, bundle);
    }

    private void remindSeckill() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        // The flag passed to the dialog is whether at least five minutes (300000 ms) remain on the
        // countdown. A confirmed phone number is sent with the activity id as request 159747.
        DialogUtils.showSeckillRemindDialog(this, countdownView.getRemainTime() >= 1000L * 60 * 5, new SeckillRemindDialog.OnDialogClickListener() {
            @Override
            public void onPhoneConfirmed(String num) {
                if (null != presenter) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("activity_id", activityId);
                    map.put("mobile", num);
                    presenter.addAlert(map, 159747);
                }
            }
        });
    }

    private void submitComment() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        if (presenter == null) return;
        Logger2.log(className, "回复mCommentId = " + replyCommentId);
        // The request type follows the hint text: action 1 sets "发表留言", actions 4 and 5 set the
        // evaluate_reply hint, and a reply is sent only when the hint contains "回复". A reply
        // carries selectedComment's main id with the stored target comment and user ids.
        if (commentInput.getHint().toString().contains("回复")) {
            //回复评论
            Map<String, String> map = new HashMap<>();
            map.put("token", getUserToken());
            map.put("activity_id", activityId);
            map.put("main_id", selectedComment.getMain_id());
            map.put("comment_id", replyCommentId);
            map.put("user_id", replyUserId);
            map.put("content", commentInput.getText().toString());
            commentRequestId = presenter.commentUser(map, 159750);
        } else {
            Logger2.log(className, "评论");
            //评论
            Map<String, String> map = new HashMap<>();
            map.put("token", getUserToken());
            map.put("activity_id", activityId);
            map.put("content", commentInput.getText().toString());
            commentRequestId = presenter.commentActivity(map, 159749);
        }
    }

    /**
     * Shows the input bar with the keyboard; the keyboard-hide listener hides the bar again.
     */
    private void focusCommentInput() {
        commentInput.requestFocus();
        showSoftInput(commentInput);
        inputContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed first. If the video player takes the back press, the screen stays
        // open.
        AppConfigUtils.hideKeyboard(this);
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Click tracking wraps the handling: the NBS enter and exit calls bracket it, and Sensors
        // records the click afterwards.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.submit_btn:
                submitComment();
                break;
            case R.id.tv_action:
                // Status "1" buys, "2" sets a reminder; any other status does nothing.
                // activityInfo is null before the first successful load, so a tap before then
                // does nothing.
                if (null == activityInfo)
                    break;
                if (TextUtils.equals("1", activityInfo.getActivity_status())) {
                    //开箱
                    startPanicBuying();
                } else if (TextUtils.equals("2", activityInfo.getActivity_status())) {
                    //设置提醒
                    remindSeckill();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled, with the valid color, only while text is present. Clearing the input
        // after a post disables it again.
        boolean mItemClickable = s.length() > 0;
        submitButton.setEnabled(mItemClickable);
        submitButton.setSolidColor(mItemClickable ? ContextCompat.getColor(this, R.color.sure_tv_valid_color)
                : ContextCompat.getColor(this, R.color.comment_disable_bg));
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                AppConfigUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        String activityId, invoker;
        switch (event.code) {
            // 8193 triggers a silent reload from offset 0 with loadType 3.
            case 8193:
                loadData(3);
                break;
            case 81921:
            case 81922:
                // Upvote events are applied only for this activity and only when the state
                // differs. If the 81922 posted by toggleUpvote comes back here, its state already
                // matches and is not counted twice. Example: local "0" with count 5 and event true
                // gives "1" and 6, and row 1 is redrawn.
                activityId = (String) event.data;
                boolean isUpvote = (boolean) event.extra;
                if (TextUtils.equals(activityId, this.activityId) && null != activityInfo) {
                    String upvoteState = isUpvote ? "1" : "0";
                    if (!TextUtils.equals(upvoteState, activityInfo.getIs_upvote())) {
                        Logger2.log(className, "更新点赞状态  state = " + upvoteState + " eventId = " + Integer.toHexString(event.code));
                        activityInfo.setUpvote_count(isUpvote ? activityInfo.getUpvote_count() + 1
                                : activityInfo.getUpvote_count() - 1);
                        activityInfo.setIs_upvote(isUpvote ? "1" : "0");
                        adapter.notifyItemChanged(1);
                    }
                }
                break;
            case 81924:
                activityId = (String) event.data;
                // Reacts to a sold-out event with the same activity from any invoker; the
                // purchase here posts 81924 with this.instanceId.
                if (TextUtils.equals(this.activityId, activityId)
                        && null != activityInfo) {
                    activityInfo.setActivity_status("0");
                    showSaleOutUi();
                    adapter.notifyItemChanged(0);
                }
                break;
            case 81923:
                // Status changes from other screens are applied here. Those tagged with this
                // instanceId came from onCancelSnapUp and are skipped.
                SnapUpStatusParams params = (SnapUpStatusParams) event.data;
                invoker = params.getInvoker();
                String status = params.getActivityStatus();
                if (!TextUtils.equals(invoker, this.instanceId)
                        && TextUtils.equals(this.activityId, params.getActivityId())
                        && null != activityInfo) {
                    activityInfo.setActivity_status(status);
                    adapter.notifyItemChanged(0);
                    updateCountdown(activityInfo);
                }
                break;
            case 73729:
                // Only an event whose extra equals this instanceId sends cancelAuth for this
                // activity's product; onCancelSnapUp handles the result.
                if (null != presenter) {
                    String eventInvoker = (String) event.extra;
                    if (TextUtils.equals(this.instanceId, eventInvoker)) {
                        if (null != activityInfo) {
                            Map<String, String> map = new HashMap<>();
                            map.put("activity_id", this.activityId);
                            map.put("product_id", activityInfo.getProduct_id());
                            map.put("token", getUserToken());
                            presenter.cancelAuth(map, 159753);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped before teardown so onEnd is not driven after the screen is
        // gone.
        countdownView.stop();
        super.onDestroy();
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Runs when the countdown reaches zero and reads activityInfo, which the load set before
        // any countdown started. The current time is the synced server time in seconds.
        long current = timeHelper.getAdjustedTime(activityInfo.getServer_time() * 1000L) / 1000L;
        // Status "1" ending means the sale is over. Status "2" is checked against server time:
        // past end_time it is over; past start_time it switches to buy mode and restarts the
        // countdown toward end_time; otherwise it stays as it is. Example: start 1000, end 2000
        // and current 1000 give status "1" and getRemainTime(2000000, 1000000).
        if (TextUtils.equals("1", activityInfo.getActivity_status())) {
            //结束面板
            activityInfo.setActivity_status("0");
            showSaleOutUi();
        } else if (TextUtils.equals("2", activityInfo.getActivity_status())) {

            if (current >= activityInfo.getEnd_time()) {
                //结束，不用显示了
                activityInfo.setActivity_status("0");
                showSaleOutUi();
            } else if (current >= activityInfo.getStart_time()) {
                //倒计时结束显示正常面板
                showNormalUi(true);
                activityInfo.setActivity_status("1");
                countdownView.start(timeHelper.getRemainTime(activityInfo.getEnd_time() * 1000L, current * 1000L));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新倒计时
     */
    private void updateCountdown(SnapUpTreasureBean.DataBean.ActivityInfoBean activityInfoBean) {
        // Times in the bean are seconds. They are scaled to milliseconds for the time helper, and
        // the adjusted result is scaled back to seconds.
        if (null == activityInfoBean || lastRespInfo == null) {
            return;
        }
        //初始化服务器时间
        Logger2.log(className, "updateCountdown status = " + activityInfoBean.getActivity_status());
        timeHelper.syncServerTime(lastRespInfo);
        long current = timeHelper.getAdjustedTime(activityInfoBean.getServer_time() * 1000L) / 1000L;
        // Status "0" is sold out, and status "1" counts down to end_time unless already past it.
        // Status "2" is rechecked: past end_time it becomes "0"; between start and end it becomes
        // "1" and counts to end; before start it counts to start_time with the reminder button.
        // Example: start 1000, end 2000 and current 900 keep "2" and call getRemainTime(1000000,
        // 900000).
        if (TextUtils.equals("0", activityInfoBean.getActivity_status())) {
            //显示结束内容
            showSaleOutUi();
        } else if (TextUtils.equals("1", activityInfoBean.getActivity_status())) {
            //正常开箱
            if (current > activityInfoBean.getEnd_time()) {
                activityInfoBean.setActivity_status("0");
                showSaleOutUi();
            } else {
                showNormalUi(true);
                countdownView.start(timeHelper.getRemainTime(activityInfoBean.getEnd_time() * 1000L, current * 1000L));
            }
        } else if (TextUtils.equals("2", activityInfoBean.getActivity_status())) {
            if (current >= activityInfoBean.getEnd_time()) {
                activityInfoBean.setActivity_status("0");
                //显示已结束
                showSaleOutUi();
            } else if (current >= activityInfoBean.getStart_time()) {
                showNormalUi(true);
                activityInfoBean.setActivity_status("1");
                //显示秒杀内容
                countdownView.start(timeHelper.getRemainTime(activityInfoBean.getEnd_time() * 1000L, current * 1000L));
            } else {
                countdownView.start(timeHelper.getRemainTime(activityInfoBean.getStart_time() * 1000L, current * 1000L));
                showNormalUi(false);
            }
        }
    }

    /**
     * 正常面板
     */
    private void showNormalUi(boolean buttonClickable) {
        // true is the buy mode with the end label, false the reminder mode with the start label.
        // Both show the countdown and the buy bar.
        Logger2.log(className, "normalUI isBuy = " + buttonClickable);
        String text = buttonClickable ? "立即抢购" : "设置提醒";
        String timeText = buttonClickable ? "距结束 " : "距开始 ";
        actionButton.setSolidColor(ContextCompat.getColor(this, R.color.unpack_buy_now));
        actionButton.setTextColor(Color.WHITE);
        countdownView.setVisibility(View.VISIBLE);
        timeTips.setVisibility(View.VISIBLE);
        timeTips.setText(timeText);
        actionButton.setText(text);
        buyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the countdown and hides the bar. Every caller has set the status to "0" first, so the
     * keyboard-hide listener keeps the bar hidden.
     */
    private void showSaleOutUi() {
        Logger2.log(className, "saleOutUI");
        countdownView.stop();
        countdownView.setVisibility(View.INVISIBLE);
        timeTips.setVisibility(View.INVISIBLE);
        actionButton.setText("已售出");
        actionButton.setTextColor(Color.WHITE);
        actionButton.setStrokeWidth(0);
        actionButton.setSolidColor(ContextCompat.getColor(this, R.color.unpack_sale_out));
        buyContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playing video is released when the screen is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册键盘监听
     */
    private void registerKeyboardListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Logger2.log(className, "keyBoardShow  height = " + height);

            }

            @Override
            public void keyBoardHide(int height) {
                Logger2.log(className, "keyBoardHide  height = " + height);
                // Closing the keyboard hides the comment bar and brings back the buy bar, unless
                // the activity is sold out (status "0") or not yet loaded.
                inputContainer.setVisibility(View.GONE);
                if (null != activityInfo && !TextUtils.equals("0", activityInfo.getActivity_status()))
                    buyContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCancelled(int requestId) {
        Logger2.log(className, "onCancel " + requestId);
        switch (requestId) {
            case 159750:
            case 159749:
                isRequestInProgress(commentRequestId);
                break;
            case 159751:
                DialogUtil.dismissDialog(panicBuyingDialog);
                break;
        }
    }

    private void initStatusView() {
        // The holder wraps refreshLayout as content. Its empty view uses the second-kill image and
        // hint, and retry repeats the first load with the loading screen.
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.second_kill_empty_hint);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                loadData(1);
            }
        });
    }

    @Override
    public void onRequestStart(int requestId) {
        Logger2.log(className, "onFinish " + requestId);
        // Closes the spinner matching loadType as soon as a detail request starts.
        if (requestId == 159748) {
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping any row only closes the keyboard.
        AppConfigUtils.hideKeyboard(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and its end mark follows it, so the measurement
        // brackets the base setup. The other lifecycle overrides likewise bracket or precede their
        // super calls.
        NBSTraceEngine.startTracing(UnpackSnapUpDetailActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UnpackSnapUpDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UnpackSnapUpDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UnpackSnapUpDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UnpackSnapUpDetailActivity.class.getName());
        super.onStop();
    }
}
