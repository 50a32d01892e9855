/*
 * Shows an anchor's home page: a header with the anchor's profile and follow button above a paged
 * list of the anchor's items whose state is LIVE, VOD or EXPECT, with pull-to-refresh, load-more
 * and an inline comment box. The anchor id comes in as an intent extra, and requestData turns the
 * current page into parameters for the presenter. The presenter's callbacks route by request code
 * and read the shared reqType and pageIndex fields to decide whether to replace the list, append
 * to it or roll the page back. Scrolling switches the title bar between a transparent and a white
 * style, and follow changes travel over the RxBus in both directions. Most methods first ask
 * PatchProxy whether a replacement body is registered in changeQuickRedirect, and return early
 * when it is.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.Manifest;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.adapter.HostHomePageAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.IHostHomePageContract;
import com.ralbenor.liveplayermodule.mvp.entity.AnchorInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.HostHomeDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAnchorVideoBean;
import com.ralbenor.liveplayermodule.mvp.presenter.HostHomePagePresenterImpl;
import com.ralbenor.liveplayermodule.utils.NetWatchdog;
import com.ralbenor.liveplayermodule.utils.WorkAround;
import com.ralbenor.liveplayermodule.view.HostHeadView;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.HashMap;
import java.util.List;

/**
 * @Function 主播主页
 */
@PageInfo(id = 10058, name = "主播主页")
@NBSInstrumented
@Route(path = "/live/anchor/home")
public class HostHomePageActivity extends BaseMvpActivity<IHostHomePageContract.IHostHomePagePresenter> implements IHostHomePageContract.IHostHomePageView,
        HostHeadView.HostHeadViewListener, BaseQuickAdapter.OnItemClickListener, TitleBar.OnTitleClickListener, HostHomePageAdapter.ICallback, View.OnClickListener {
    /**
     * Table PatchProxy consults at the top of most methods; while it yields no supported result,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String anchorId;
    private String anchorName;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Type of the most recent request that was actually sent. The response and failure callbacks
     * read it to pick between replacing and appending data, rolling back pageIndex, and stopping
     * the right indicator.
     */
    private GlobalEnum.DataReqType reqType;
    /**
     * One-based page number of the last page-list request. INIT and REFRESH reset it to 1, a
     * load-more raises it by one, and failed load-mores lower it again.
     */
    private int pageIndex = 1;
    private HostHomePageAdapter adapter;
    private HostHeadView headView;
    private RelativeLayout emptyContainer;
    /**
     * Taken from has_more_page in the last successful page response. It starts true so the first
     * load-more is allowed, and while it is false a load-more ends without any request.
     */
    private boolean hasMorePage = true;
    private StatusView statusView;
    private final int pageMode = 1;
    private TitleBar titleBar;
    private View titleContainer;
    private View statusBarView;
    private String nickname;
    // 标题栏是否透明
    private boolean titleTransparent;
    // 设备是否支持沉浸式状态栏
    private boolean immersiveStatusBar;
    // 显示/隐藏标题栏滑动临界值
    private int scrollThreshold;
    // 主播头部视图高度
    private int headerHeight;
    // 列表第一个itemView
    private View firstItemView;
    /**
     * Item tapped most recently in onItemClick. The permission callback and the live-room tracking
     * events read it later, so it keeps its value after the tap is handled.
     */
    private HostHomeDataBean selectedBean;
    // 评论布局
    private LinearLayout commentLayout;
    // 评论输入框
    private EditText commentInput;
    // 评论发送按钮
    private TextView sendButton;

    /**
     * Starts this screen for one anchor. The two extra keys must match the ones readIntentExtras
     * reads, or anchorId and anchorName stay null.
     */
    public static void launch(Activity activity, String anchorId, String anchorName) {
        if (PatchProxy.proxy(new Object[]{activity, anchorId, anchorName}, null, changeQuickRedirect, true, 21973, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, HostHomePageActivity.class);
        intent.putExtra("extra_anchor_id", anchorId);
        intent.putExtra("extra_anchor_name", anchorName);
        activity.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // When the activity is delivered a new intent instead of being recreated, the anchor
        // fields are replaced and the page loads again from page 1 for the new anchor.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 21976, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        readIntentExtras(intent);
        initRequest();
    }

    /**
     * Builds the view tree once. Field lookups come first because initListeners, initEmptyView,
     * initStatusView and setupTitleBar all dereference recyclerView, refreshLayout, statusView,
     * titleBar and the title containers.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21977, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The anchor id has to be in place before any request, since requestData sends it as
        // anchor_id.
        readIntentExtras(getIntent());

        recyclerView = findView(R.id.rv_data);
        // 评论相关
        commentLayout = findViewById(R.id.ll_comment);
        commentInput = commentLayout.findViewById(R.id.et_comment);
        sendButton = commentLayout.findViewById(R.id.tv_send_comment);
        // The comment layout may have no LayoutTransition. The CHANGING type is only switched on
        // when one exists, which animates size changes of its children when the box shows or
        // hides.
        LayoutTransition transition = commentLayout.getLayoutTransition();
        if (transition != null) {
            // 开启布局变化过渡动画
            transition.enableTransitionType(LayoutTransition.CHANGING);
        }
        // The activity itself handles the send button's clicks. onClick tells this view apart by
        // its id.
        sendButton.setOnClickListener(this);
        titleContainer = findViewById(R.id.ll_title_container);
        statusBarView = findViewById(R.id.status_bar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The header is not attached here. It is created as a separate view and only added to the
        // adapter once the first page response arrives.
        recyclerView.setHasFixedSize(true);
        refreshLayout = findView(R.id.trl_refresh);
        adapter = new HostHomePageAdapter();
        recyclerView.setAdapter(adapter);
        // The header reports follow clicks back through onFollowClick. The adapter reports item
        // taps through onItemClick and child taps through onItemChildClick.
        headView = new HostHeadView(this);
        headView.setHostHeadViewListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setCallback(this);
        statusView = findView(R.id.statusView);
        titleBar = findView(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);

        // setupTitleBar runs last because it reads immersiveStatusBar and needs titleBar,
        // titleContainer and statusBarView, all of which are assigned above.
        initListeners();
        initEmptyView();
        initStatusView();
        setupTitleBar();
    }

    /**
     * Builds the footer shown when the anchor has no items at all. The onResponseSuccess branch
     * for the page list attaches it as the list's only footer.
     */
    private void initEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // At this point headerHeight is still 0, so the container starts at full screen height.
        // Each INIT or REFRESH response that carries anchor info shrinks it by the header height.
        emptyContainer = new RelativeLayout(this);
        // 空视图高度为屏幕高度减去主播头部高度
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - headerHeight);
        emptyContainer.setLayoutParams(containerParams);

        // This local StatusView is separate from the page's statusView field. It lives inside the
        // footer and only ever shows its empty state.
        StatusView statusView = new StatusView(this);
        TextView textView = new TextView(this);
        StatusViewHolder holder = new StatusViewHolder(this, textView);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.mipmap.bg_anchor_video_empty);
        holder.setEmptyTextResource(R.string.text_anchor_empty_hint);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyContainer.addView(statusView, params);
        statusView.showEmpty();
    }

    /**
     * Sets the starting look of the title area. Because titleTransparent starts false, the
     * transparentTitleBar call below does apply the transparent style.
     */
    private void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 初始化为透明标题栏
        transparentTitleBar();
        titleBar.setBackTextColor(R.color.white);
        titleBar.setOnTitleClickListener(this);
        // 针对沉浸式状态栏手机处理高度
        if (immersiveStatusBar) {
            // When the content draws under a transparent status bar, the spacer view gets the
            // exact status bar height so the title bar sits just below it. The cast needs
            // statusBarView to be laid out inside a LinearLayout.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            Logger2.log(className, "statusbar height = " + statusBarHeight);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            // Without immersive support, the window does not draw under the status bar, so the
            // spacer is removed from layout.
            statusBarView.setVisibility(View.GONE);
        }
    }

    // 显示标题栏
    private void showTitleBar() {
        // Switches to the white title bar with the anchor's nickname. The titleTransparent guard
        // turns repeated calls from the scroll listener into no-ops until transparentTitleBar has
        // run again.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "showTitleBar");
        if (titleTransparent) {
            titleContainer.setVisibility(View.VISIBLE);
            titleTransparent = false;
            titleBar.setBackgroundColor(Color.WHITE);
            statusBarView.setBackgroundColor(Color.WHITE);
            titleBar.setTitle(nickname);
            titleBar.applyDefaultStyle();
            titleBar.setBackText("");
            titleBar.setBackRes(R.drawable.back1);
        }
    }

    // 透明标题栏
    private void transparentTitleBar() {
        // Reverse of showTitleBar: transparent background, no title, a "返回" back text and a white
        // back icon. The flag guard again limits the work to real state changes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "transparencyTitleBar");
        if (!titleTransparent) {
            titleContainer.setVisibility(View.VISIBLE);
            titleTransparent = true;
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            statusBarView.setBackgroundColor(Color.TRANSPARENT);
            titleBar.setTitle("");
            titleBar.setBackText("返回");
            titleBar.applyTransparentStyle();
            titleBar.setBackRes(R.drawable.icno_back_white);
        }
    }


    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is created in this hook. requestData checks for a null presenter and shows
        // the empty state instead of sending anything.
        presenter = new HostHomePagePresenterImpl(this);
    }


    /**
     * Wires the two list inputs. Scrolling drives the title bar style, and pull/drag gestures on
     * the refresh layout turn into REFRESH and MORE requests.
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // recycerView滑动事件监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 22012, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Position 0 is the anchor header once it has been added. Its view is looked up on
                // the first scroll where it is laid out and then cached in firstItemView for all
                // later scrolls.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != linearLayoutManager && firstItemView == null) {
                    firstItemView = linearLayoutManager.findViewByPosition(0);
                }
                // Until the header view exists, there is no offset to compare, so the title bar is
                // left as it is.
                if (firstItemView == null) {
                    return;
                }
                int top = firstItemView.getTop(); // 获取第一个item的顶部距离
                // canScrollVertically(-1) is false only when the list is at its very top, and then
                // the bar is forced back to transparent whatever the scroll direction.
                if (!recyclerView.canScrollVertically(-1)) { // 滑动到头
                    transparentTitleBar();
                } else {
                    // The header's top goes negative as it scrolls off screen. With a 240dp header
                    // on a 3x density screen, headerHeight is 720 and scrollThreshold 480.
                    // Scrolling up until |top| reaches 480 shows the white bar, and scrolling back
                    // down until |top| is 480 or less returns it to transparent. Before any anchor
                    // info arrives the threshold is 0, so any upward scroll shows the bar.
                    if (dy > 0) {
                        if (Math.abs(top) >= scrollThreshold) {
                            showTitleBar();
                        }
                    } else if (dy < 0) {
                        if (Math.abs(top) <= scrollThreshold) {
                            transparentTitleBar();
                        }
                    }
                }
            }
        });
        // Both gestures go through requestData, which records the request type and page number
        // that the response callbacks later depend on.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 22013, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onRefresh(refreshLayout);
                requestData(GlobalEnum.DataReqType.REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 22014, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadMore(refreshLayout);
                requestData(GlobalEnum.DataReqType.MORE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_host_page;
    }

    /**
     * Shows the loading state and loads page 1. onNewIntent also calls this to reload for a new
     * anchor.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusView.showLoading();
        requestData(GlobalEnum.DataReqType.INIT);
    }

    /**
     * The page-level status view switches the refresh layout in and out for its loading, empty,
     * error and content states. Retry restarts from page 1 through reloadData.
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.mipmap.bg_video_empty);
        holder.setEmptyTextResource(R.string.text_live_empty_hint);
        holder.setRetryBtnListener(() -> {
            reloadData();
        });
    }


    /**
     * Sets reqType and pageIndex for the given request type, then sends the page-list request. For
     * example, after pages 1 and 2 are shown, a MORE request sends page 3; a REFRESH resets to
     * page 1 and the response then replaces the list.
     */
    private void requestData(GlobalEnum.DataReqType reqType) {
        if (PatchProxy.proxy(new Object[]{reqType}, this, changeQuickRedirect, false, 21987, new Class[]{GlobalEnum.DataReqType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        // Any other enum value leaves both reqType and pageIndex as they were, so the request
        // repeats the previous page with the previous type.
        switch (reqType) {
            case INIT:
                pageIndex = 1;
                this.reqType = GlobalEnum.DataReqType.INIT;
                statusView.showLoading();
                break;
            case REFRESH:
                this.reqType = GlobalEnum.DataReqType.REFRESH;
                pageIndex = 1;
                break;

            case MORE:
                // When the last response said there are no more pages, the load-more spinner is
                // stopped here because no request, and so no callback, will follow.
                if (!hasMorePage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                this.reqType = GlobalEnum.DataReqType.MORE;
                pageIndex++;
                break;
            default:
                break;
        }
        // Guard so a page number that has gone below zero is never sent. Zero itself passes
        // through unchanged.
        if (pageIndex < 0) {
            pageIndex = 1;
        }
        ParamsMap anchor_id = new ParamsMap("anchor_id", this.anchorId);
        anchor_id.putParams("page", String.valueOf(pageIndex));
        // The token is optional for this request and is only added for a logged-in user.
        if (isLogin()) {
            anchor_id.putParams("token", getUserToken());
        }
        // The request code passed here is the one the callbacks switch on to recognise the
        // page-list response.
        presenter.requestHostPage(anchor_id, this.reqType, 229394);
    }

    /**
     * Retry path from the status view's error state. It always restarts from page 1 with the
     * loading state.
     */
    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestData(GlobalEnum.DataReqType.INIT);
    }

    @Override
    public void onResume() {
        // The instrumentation begin and end calls bracket the whole method, so the early-return
        // path must also call the end hook, as it does here.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21974, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        commentLayout.getVisibility();
        // 数据中心埋点
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_streamer_page")
                .putString("streamer_id", anchorId)
                .putPageClass("page_id", getClass())
                .send();

        // 神策埋点 enter_page(进入主播主页)
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withString("business_id", anchorId)
                .withClassId("page_id", getClass())
                .withString("business_type", "11")
                .withString("business_sub_type", anchorName)
                .withString("business_sub_desc", "streamer_name").track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Sets up the window before the views are bound. setupTitleBar reads immersiveStatusBar, so
     * this flag has to be set before that runs.
     */
    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        immersiveStatusBar = StatusBarUtils.isImmersiveSupported(this);
        StatusBarUtils.setTransparent(this);
        WorkAround.assist(this);
    }

    /**
     * A null intent leaves the current anchor fields untouched instead of clearing them.
     */
    private void readIntentExtras(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 21985, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != intent) {
            anchorId = intent.getStringExtra("extra_anchor_id");
            anchorName = intent.getStringExtra("extra_anchor_name");
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 21992, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229394:
                // onRequestStart arrives when the request has finished (PresenterHelper's
                // onFinish), so the refresh and load-more indicators stop here. Which one is
                // stopped depends on the stored reqType.
                finishRefreshing();
                break;

            default:
                break;
        }
    }

    /**
     * INIT falls into the else branch together with REFRESH, so the first load also ends by
     * calling finishRefreshing on the refresh layout.
     */
    private void finishRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (reqType == GlobalEnum.DataReqType.MORE) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * Handles only the page-list request code. Other request codes are ignored.
     */
    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 21991, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229394:
                // onRequestEnd comes only when the network is unreachable; a load-more that
                // never went out gives its page back.
                if (reqType == GlobalEnum.DataReqType.MORE) {
                    pageIndex--;
                }
                // The error state replaces the list only when nothing is shown yet. A failed
                // refresh or load-more keeps the items already on screen.
                if (adapter.getItemCount() == 0) {
                    statusView.showError();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Failure callback, split by request code. The page-list branch steps back a load-more so the
     * next one asks for the same page again; for example a failed request for page 3 leaves
     * pageIndex at 2.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 21989, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229394:
                if (reqType == GlobalEnum.DataReqType.MORE) {
                    pageIndex--;
                }
                if (adapter.getItemCount() == 0) {
                    statusView.showError();
                }
                break;
            case 229381:
                showToast("关注失败");
                // When a follow request fails, the header is set back to unfollowed. The
                // cancel branch below does the reverse.
                headView.setFollowed(false);
                break;
            case 229382:
                headView.setFollowed(true);
                showToast("取消关注失败");
                break;

            // Failure of the comment sent from onClick. Server codes 3001 and 3002 that carry a
            // non-empty message show that message for 5000 ms instead of the generic HTTP error.
            // Any other failure, including a null respInfo, falls through to showHttpError.
            case 229399:
                if (null != respInfo) {
                    BaseResponse baseResponse = parseResponseData(respInfo);
                    if (baseResponse != null) {
                        if (("3001".equals(baseResponse.getCode()) || ("3002".equals(baseResponse.getCode()))) && !TextUtils.isEmpty(baseResponse.getMsg())) {
                            showToastWithDuration(baseResponse.getMsg(), 5000);
                            break;
                        }
                    }
                }
                showHttpError(respInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Success callback, split by request code. For the page list it uses the stored reqType to
     * decide between rebuilding the header and data or appending the new page.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 21988, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229394:
                // A response or data field that is null is treated as no data: the list stays as
                // it is, and the empty state shows only when the adapter has no items.
                NewBaseResponse<HttpAnchorVideoBean> response = (NewBaseResponse<HttpAnchorVideoBean>) parseResponseData(respInfo);
                if (null != response && null != response.data) {
                    statusView.showContent();
                    HttpAnchorVideoBean response1 = response.data;
                    AnchorInfoBean anchorInfoBean = response1.getAnchorInfoBean();
                    // has_more_page equal to 1 means more pages exist. Any other value disables
                    // load-more and makes later MORE requests end without a request.
                    hasMorePage = response1.getHas_more_page() == 1;
                    List<HostHomeDataBean> list = response1.getList();
                    refreshLayout.setEnableLoadmore(hasMorePage);

                    switch (reqType) {
                        case INIT:
                        case REFRESH:
                            // 将主播头部视图添加到视频列表
                            if (null != anchorInfoBean) {
                                // The nickname is kept for the white title bar and the follow
                                // tracking events. It is only updated when the response carries
                                // anchor info.
                                nickname = anchorInfoBean.getNickname();
                                headView.bindAnchor(anchorInfoBean);

                                // 重新设置头部高度
                                headerHeight = Dimen2Utils.dpToPx(context, 240);
                                // The header height is fixed at 240dp converted to pixels rather
                                // than measured, and the scroll threshold is two thirds of it.
                                Logger2.log(className, "mHeaderHeight = " + headerHeight);
                                scrollThreshold = headerHeight * 2 / 3;
                                // 更新空视图layoutParams，使其占满屏幕（除主播头部）
                                ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - headerHeight);
                                // The empty footer is resized to fill the screen below the header,
                                // so the empty hint is centred in the remaining space.
                                emptyContainer.setLayoutParams(containerParams);
                            }
                            // Removing before adding keeps a refresh from attaching the header
                            // twice. setNewData then replaces all earlier items, while MORE only
                            // appends.
                            adapter.removeHeaderView(headView);
                            adapter.addHeaderView(headView);
                            adapter.setNewData(list);
                            break;
                        case MORE:
                            adapter.addData(list);
                            break;
                        default:
                            break;
                    }
                    // Footers are rebuilt on every page response. The empty footer is attached
                    // only when the new page and the whole data set are both empty, so a final
                    // empty load-more page does not show it.
                    adapter.removeAllFooterView();
                    if (BeanUtils.isEmpty(list) && BeanUtils.isEmpty(adapter.getData())) {
                        adapter.addFooterView(emptyContainer);
                    }
                } else if (adapter.getItemCount() == 0) {
                    statusView.showEmpty();
                }
                break;
            // Follow succeeded: the header switches to followed, the change is posted so other
            // screens can update, and both trackers record the follow with the current nickname.
            case 229381:
                // 关注主播做埋点
                showToast("关注成功");
                headView.setFollowed(true);
                // A follow change is broadcast with this page's instanceId, so other screens
                // can sync while this one ignores its own event.
                postEvent(createEventWithExtra(
                        instanceId, anchorId, 139265));
                // 数据中心埋点 favour_streamer(关注主播)
                ZLJDataTracker.getInstance().newDataProperty(this, "favour_streamer")
                        .putString("streamer_id", anchorId)
                        .putString("streamer_name", nickname)
                        .putPageClass("page_id", getClass())
                        .putString("event_type", "click")
                        .send();
                // 神策埋点 favour_streamer(关注主播)
                SensorDataTracker.getInstance().newSensorData("favour_streamer")
                        .withString("streamer_id", anchorId)
                        .withString("streamer_name", nickname)
                        .withClassId("page_id", getClass())
                        .withString("click_type", "关注主播").track();
                break;
            // Unfollow succeeded: the header switches back to unfollowed, the matching unfollow
            // event is posted, and both trackers record the cancellation.
            case 229382:
                // 这里取消关注主播撒埋点
                headView.setFollowed(false);
                showToast("取消关注成功");
                postEvent(createEventWithExtra(
                        instanceId, anchorId, 139266));
                // 数据中心埋点 cancel_favour_streamer(取消关注主播)
                ZLJDataTracker.getInstance().newDataProperty(this, "cancel_favour_streamer")
                        .putString("streamer_id", anchorId)
                        .putString("streamer_name", nickname)
                        .putPageClass("page_id", getClass())
                        .putString("event_type", "click")
                        .send();
                // 神策埋点 favour_streamer(取消关注主播)
                SensorDataTracker.getInstance().newSensorData("favour_streamer")
                        .withString("streamer_id", anchorId)
                        .withString("streamer_name", nickname)
                        .withClassId("page_id", getClass())
                        .withString("click_type", "取消关注主播").track();
                break;
            // Comment sent: the input is cleared before it is hidden, so the next comment box
            // opens empty.
            case 229399:
                commentInput.setText("");
                hideCommentInput();
                ToastHelperUtil.showMessage("留言成功！稍后展示~");
                break;
            default:
                break;
        }
    }

    /**
     * For each request code this takes the same path as the failure callback: the page list rolls
     * back a load-more and shows the error state on an empty list, while follow, unfollow and
     * comment show the HTTP error.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 21990, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 229394:
                if (reqType == GlobalEnum.DataReqType.MORE) {
                    pageIndex--;
                }
                if (adapter.getItemCount() == 0) {
                    statusView.showError();
                }
                break;
            case 229381:
                showHttpError(respInfo);
                break;
            case 229382:
                showHttpError(respInfo);
                break;
            case 229399:
                showHttpError(respInfo);
                break;
            default:
                break;
        }
    }


    /**
     * Request code 1 matches the storage permission request made from onItemClick for a LIVE item.
     * Once granted, the player opens for the item stored in selectedBean at tap time.
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean granted) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21996, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onPermissionResult(requestCode, permissions, granted);
        if (requestCode == 1 && granted) {
            if (selectedBean != null) {
                LivePlayerActivity.start(this, selectedBean.getVideo_id(), selectedBean.getVideo_cover(), 1, selectedBean.getPlay_url(), 1);
            }
        }
    }

    /**
     * Returning true makes this page receive the bus events handled in onReceivedEvent.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Reacts to bus events by code: 8193 reloads from page 1, the two follow codes sync the
     * header, and 7 and 8 record entering and leaving a live room for the selected item.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21998, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        int code = event.code;
        switch (code) {
            case 8193:
                requestData(GlobalEnum.DataReqType.INIT);
                break;
            case 139265:
                Object eventData = event.data;
                // Follow-state events that this page posted itself carry its own instanceId and
                // are ignored. Only changes from other screens update the header here.
                if (eventData instanceof String && !TextUtils.equals((String) eventData, instanceId)) {
                    if (null != headView) {
                        headView.setFollowed(true);
                    }
                }
                break;
            case 139266:
                eventData = event.data;
                if (eventData instanceof String && !TextUtils.equals((String) eventData, instanceId)) {
                    if (null != headView) {
                        headView.setFollowed(false);
                    }
                }
                break;
            // 进入直播间
            case 7:
                trackStreamerRoomEvent("enter_streamer_room");
                // 神策埋点 enter_page
                if (selectedBean != null) {
                    SensorDataTracker.getInstance().newSensorData("enter_page")
                            .withString("page_id", String.valueOf(10059))
                            .withString("business_id", anchorId)
                            .withString("business_sub_id", selectedBean.getVideo_id())
                            .withString("business_type", "11")
                            .withString("business_sub_type", selectedBean.getVideo_id()).track();
                }
                break;
            case 8:
                trackStreamerRoomEvent("leave_streamer_room");
                // 神策埋点 leave_streamer_room
                if (selectedBean != null) {
                    SensorDataTracker.getInstance().newSensorData("leave_streamer_room")
                            .withString("page_id", String.valueOf(10059))
                            .withString("streamer_id", anchorId)
                            .withString("video_id", selectedBean.getVideo_id())
                            .withString("live_type", "3")
                            .withString("room_title", selectedBean.getTitle()).track();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the screen for the tapped item according to its state string. A null state, or any
     * state other than the three cases below, does nothing. Fast repeated taps and positions
     * outside the data list are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 21995, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onItemClick position = " + position);
        if (WidgetUtils.isViewFastClick(view)) {
            return;
        }
        if (BeanUtils.containIndex(this.adapter.getData(), position)) {
            HostHomeDataBean hostHomeDataBean = this.adapter.getData().get(position);
            // The bean is stored before the state switch, so the later permission result and
            // live-room events refer to this item even when no screen opens.
            selectedBean = hostHomeDataBean;
            Logger2.log(className, "cover = " + hostHomeDataBean.getExpect_cover());
            if (hostHomeDataBean.getState() != null) {
                switch (hostHomeDataBean.getState()) {
                    case "LIVE":
                        // Without storage permission the player is not started here.
                        // onPermissionResult starts it after the grant, using selectedBean.
                        if (!hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissionsLegacy(1,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            LivePlayerActivity.start(this, selectedBean.getVideo_id(), selectedBean.getVideo_cover(), 1, hostHomeDataBean.getPlay_url(), 1);
                        }
                        break;
                    // Replays open LivePlayBackActivity with the video id, expect cover and replay
                    // URL. extra_is_from_anchor is "1" as a string.
                    case "VOD":
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_video_id", hostHomeDataBean.getVideo_id());
                        bundle.putString("extra_video_cover", hostHomeDataBean.getExpect_cover());
                        bundle.putString("extra_is_from_anchor", "1");
                        bundle.putString("extra_vod_url", hostHomeDataBean.getVod_url());
                        startActivitySafely(LivePlayBackActivity.class, bundle);
                        break;
                    // EXPECT items open a video player when expect_video is set. Otherwise they
                    // open the cover image in the image viewer, and nothing opens when both are
                    // empty.
                    case "EXPECT":
                        String expectVideo = hostHomeDataBean.getExpect_video();
                        if (!TextUtils.isEmpty(expectVideo)) {
                            // 是视频
                            ZLJRouter.getInstance().build("/common/video/player")
                                    .withString("extra_video_url", expectVideo)
                                    .withString("extra_cover_url", hostHomeDataBean.getExpect_cover())
                                    .withBoolean("extra_cover_full_screen", true)
                                    .navigate();
                        } else {
                            // 是图片
                            String expectCover = hostHomeDataBean.getExpect_cover();
                            HashMap<String, String> splitUrlMap = new HashMap<>();
                            if (!TextUtils.isEmpty(expectCover)) {
                                // The image viewer gets a one-entry map keyed "img0" with index 0,
                                // so it opens on that single cover.
                                splitUrlMap.put("img" + 0, expectCover);
                                ZLJRouter.getInstance().build("/common/image/view").withInt("index", 0).withSerializable("map", splitUrlMap).navigate();
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // 评论框显示时隐藏软键盘
        if (commentLayout.getVisibility() == View.VISIBLE) {
            // The keyboard is hidden on pause only while the comment box is showing, so it does
            // not stay up over the next screen.
            AppConfigUtils.hideKeyboardFromEditText(commentInput, this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Hides any soft keyboard still showing for this window when the screen is destroyed.
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * @Function 返回回调（TitleBar）
     */
    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // Only the BACK click is handled, and it closes the page. Other title clicks are ignored.
        if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 21997, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The anchorId parameter comes from the header and shadows the field of the same name. A
     * logged-out user gets the login dialog and no request is sent.
     */
    @Override
    public void onFollowClick(String anchorId, boolean canceled) {
        if (PatchProxy.proxy(new Object[]{anchorId, new Byte(canceled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21993, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 关注/取消关注
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }

        ParamsMap params = new ParamsMap().putParams(new String[]{"token", "anchor_id", "source"}
                , getUserToken()
                , anchorId
                , "1");
        // canceled true sends the unfollow through requestHostComments with the unfollow request
        // code; otherwise requestHostFollow sends the follow. Both results come back through the
        // callbacks above.
        if (canceled) {
            presenter.requestHostComments(params, 229382);
        } else {
            presenter.requestHostFollow(params, 229381);
        }
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A touch outside the comment box's container closes the comment input.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        // A supported patch result takes over the whole dispatch, including the value returned to
        // the framework.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22002, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 按下时若点在评论输入框外，隐藏评论输入
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus may be null or a view other than an EditText;
            // isTouchOutsideEditText2 then returns false and the touch is dispatched normally.
            View view = getCurrentFocus();
            if (isTouchOutsideEditText2(view, event)) {
                hideCommentInput();
                // The touch that closes the box is consumed, so it does not also tap whatever lies
                // under it.
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Always answers false. This page's own outside-touch check is isTouchOutsideEditText2, called
     * from dispatchTouchEvent.
     */
    @Override
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        return false;
    }

    /**
     * Child taps inside a list item, split by itemType: 0 opens the comment list for that video, 1
     * opens the comment box for it.
     */
    @Override
    public void onItemChildClick(int position, View view, Object dataBean, int itemType) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view, dataBean, new Integer(itemType)}, this, changeQuickRedirect, false, 22000, new Class[]{Integer.TYPE, View.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HostHomeDataBean bean = (HostHomeDataBean) dataBean;
        switch (itemType) {
            // 查看评论
            case 0:
                Intent intent = new Intent(this, HostCommentActivity.class);
                intent.putExtra("video_id", bean.getVideo_id());
                // An item without an anchor sends an empty anchor name instead of null.
                intent.putExtra("anchor_name", bean.getAnchor() == null ? "" : bean.getAnchor().getNickname());
                startActivityIfResolvable(intent);
                break;
            // 留言评论
            case 1:
                // Commenting needs a logged-in user; otherwise the login dialog appears and the
                // box stays closed.
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                    return;
                }
                // The target video id travels on the send button's tag. onClick reads it back when
                // the comment is sent, so the tag must be set before the box is shown.
                sendButton.setTag(bean.getVideo_id());
                showCommentInput();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every return path leaves through onClickEventExit, so the enter and exit calls stay
        // paired.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22001, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // 发送评论
        if (v.getId() == R.id.tv_send_comment) {
            // 网络异常
            if (!NetWatchdog.isNetworkConnected(getApplicationContext())) {
                // Without a network connection, the comment is not sent and the text stays in the
                // box for another try.
                new Toast2Utils(getApplicationContext(), com.ralbenor.platformsdk.R.layout.toast2_layout, "网络异常，请检查网络").show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Content that is empty or only whitespace is rejected and the box is cleared. Other
            // text is sent trimmed, so "  hi " is sent as "hi".
            String content = commentInput.getText().toString();
            // 内容为空
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                ToastHelperUtil.showMessage("输入内容为空");
                commentInput.setText("");
            } else if (presenter != null) {
                // 发送评论
                ParamsMap paramsMap = new ParamsMap()
                        .putParams("video_id", (String) sendButton.getTag())
                        .putParams("token", getUserToken())
                        .putParams("content", content.trim());
                // The comment goes through requestHostVideos with the comment request code. Its
                // outcome is handled in onResponseSuccess, onResponseError and onMergedSuccess.
                presenter.requestHostVideos(paramsMap, 229399);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Makes the input focusable again before requesting focus. hideCommentInput turns focusability
     * off, and without this step requestFocus would not reach the input.
     */
    private void showCommentInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commentLayout.setVisibility(View.VISIBLE);
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        AppConfigUtils.showKeyboard(commentInput, this);
    }

    /**
     * Turning focusability off together with clearFocus keeps the hidden input from taking focus
     * or the keyboard while the box is gone.
     */
    private void hideCommentInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commentLayout.setVisibility(View.GONE);
        commentInput.setFocusable(false);
        commentInput.setFocusableInTouchMode(false);
        commentInput.clearFocus();
        AppConfigUtils.hideKeyboardFromEditText(commentInput, this);
    }

    // 判断点击位置是否在输入框父布局之外
    private boolean isTouchOutsideEditText2(View v, MotionEvent ev) {
        // Tells whether a touch lies outside the focused EditText's parent layout, which holds
        // both the input and the send button.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, ev}, this, changeQuickRedirect, false, 22003, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any view other than an EditText, including null, counts as inside, so dispatchTouchEvent
        // leaves the touch alone.
        if (v instanceof EditText) {
            ViewGroup parent = (ViewGroup) v.getParent();
            int[] l = {0, 0};
            // The parent's bounds come from its position in the window plus its size. For a parent
            // at (0, 1800) that is 1080 wide and 150 tall, the bounds are x 0 to 1080 and y 1800
            // to 1950, so a tap at y 1000 is outside.
            parent.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + parent.getHeight(), right = left
                    + parent.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Records entering or leaving a live room for the selected item. Nothing is sent unless an
     * item was tapped and it has an anchor.
     */
    private void trackStreamerRoomEvent(String eventID) {
        if (PatchProxy.proxy(new Object[]{eventID}, this, changeQuickRedirect, false, 21999, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (selectedBean != null && selectedBean.getAnchor() != null) {
            ZLJDataTracker.DataProperty property = ZLJDataTracker.getInstance().newDataProperty(context, eventID)
                    .putString("page_id", String.valueOf(10059))
                    .putString("streamer_id", anchorId)
                    .putString("video_id", selectedBean.getVideo_id())
                    .putString("live_type", "3")
                    .putString("room_title", selectedBean.getTitle());
            if (TextUtils.equals(eventID, "leave_streamer_room")) {
                property.send();
            } else {
                property.send();
            }
        }
    }
}
