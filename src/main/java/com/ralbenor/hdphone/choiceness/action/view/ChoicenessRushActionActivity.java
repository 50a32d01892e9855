/*
 * Shows a rush-purchase page: a banner in a collapsing app bar above a vertical product list that
 * the presenter fetches. initRequest sizes the banner from the screen width, wires clicks,
 * attaches a status view in its loading state, listens to the app bar offset and then requests
 * page 1. Presenter callbacks carrying request id 348162 move the status view between content,
 * empty, error and no-network, and a usable response fills the title, banner and list. As the app
 * bar collapses, its offset drives the title bar's white background, title alpha, back button fade
 * and status bar text colour. Each resume and each product click is reported to two tracking
 * systems.
 */
package com.ralbenor.hdphone.choiceness.action.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.action.contract.ChoicenessRushActionContract;
import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessRushActionBean;
import com.ralbenor.hdphone.choiceness.action.presenter.ChoicenessRushActionPresenterImpl;
import com.ralbenor.hdphone.choiceness.action.view.adapter.ChoicenessRushActionAdapter;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.view.state.StatusViewHolder2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超值抢购活动页
 */
@PageInfo(id = 10135, name = "靓选商城超值抢购页")
@Route(path = "/choiceness/rush_action")
@NBSInstrumented
public class ChoicenessRushActionActivity extends BaseMvpActivity<ChoicenessRushActionContract.IChoicenessRushActionPresenter> implements ChoicenessRushActionContract.IChoicenessRushActionView {

    private StatusView statusView;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private ImageView bannerImage;
    private View statusBarView;
    private RelativeLayout topLayout;
    private ImageView backButton;
    private TextView titleView;
    private RecyclerView recyclerView;

    private ChoicenessRushActionAdapter adapter;
    /**
     * Set only by handleRushData from the last successful response, and may be set back to null;
     * the banner click handler reads it, so a click before any data arrives does nothing.
     */
    private ChoicenessRushActionBean.BannerInfo bannerInfo;

    private int statusBarHeight;
    private int bannerHeight;
    /**
     * Collapse distance in pixels at which the title bar becomes fully opaque; the offset listener
     * divides by it.
     */
    private int maxScrollDistance;

    /**
     * Looks up every view the other methods use; initRequest relies on these references being
     * non-null.
     */
    @Override
    public void initData2() {
        statusView = findViewById(R.id.root);
        coordinatorLayout = findViewById(R.id.coordinator);
        appBarLayout = findViewById(R.id.app_bar);
        bannerImage = findViewById(R.id.iv_banner);
        statusBarView = findViewById(R.id.status_bar_view);
        topLayout = findViewById(com.lanmetra.module_repair.R.id.rl_top);
        backButton = findViewById(com.lanmetra.module_repair.R.id.iv_back);
        titleView = findViewById(com.ralbenor.module_share.R.id.tv_title);
        recyclerView = findViewById(com.lanmetra.module_repair.R.id.rv_content);
    }

    @Override
    public void initListener() {
        // Creates the presenter that loadData calls, with this activity as the view that receives
        // its callbacks.
        presenter = new ChoicenessRushActionPresenterImpl(this);
    }

    /**
     * Order matters: initBannerSize fills statusBarHeight and bannerHeight, which initView and the
     * offset listener read, and setupRecyclerView creates the adapter that a response fills, so it
     * runs before loadData.
     */
    @Override
    public void initRequest() {
        initBannerSize();
        initView();
        bindClickListeners();
        initStatusView();
        initAppBarOffsetListener();
        setupRecyclerView();
        loadData();
    }

    private void initBannerSize() {
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Banner height is width / 1.7, e.g. a 1080 px wide screen gives (int) 635.29 = 635 px.
        bannerHeight = (int) (getScreenWidth() / 1.7f);
        // 最大滑动距离：横幅高度减去 64dp 和状态栏高度
        maxScrollDistance = Dimen2Utils.dpToPx(this, Dimen2Utils.pxToDp(this, bannerHeight) - 20 - 44) - statusBarHeight;
        Logger2.log(className, new StringBuffer()
                .append("mStatusBarHeight:").append(statusBarHeight)
                .append(" mBannerHeight:").append(bannerHeight)
                .append(" mMaxDistance:").append(maxScrollDistance).toString());
    }

    /**
     * Starts with light status bar text, matching the expanded state that the offset listener
     * restores at offset 0.
     */
    @Override
    public void initView2() {
        StatusBarUtils.setLightStatusBarText(this);
    }

    /**
     * 初始化UI视图
     */
    private void initView() {
        titleView.setText("超值抢购");
        coordinatorLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.choiceness_rush_action_bg_color));
        // 设置头部大小
        adjustBannerLayout();
        // 状态栏高度重设
        adjustStatusBarPadding();
    }

    /**
     * 初始化列表
     */
    private void setupRecyclerView() {
        adapter = new ChoicenessRushActionAdapter(R.layout.adapter_choiceness_rush_action);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A change duration of 0 makes item updates redraw at once instead of cross-fading.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter.bindToRecyclerView(recyclerView);
        // 设置商品点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards to onItemChildClicked, which reacts only to the rl_content child.
                onItemChildClicked(adapter, view, position);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 加载横幅图片
     */
    private void loadBanner(ChoicenessRushActionBean.BannerInfo bannerInfo) {
        ImageLoaderV4.getInstance().displayImage(this, bannerInfo.getUrl(), bannerImage);
    }

    /**
     * 填充数据
     */
    private void showActionList(ChoicenessRushActionBean.DataBean dataBean) {
        List<ChoicenessRushActionBean.RushAction> rushActionList = dataBean.getActionList();
        if (rushActionList == null || rushActionList.isEmpty()) {
            return;
        }
        adapter.setNewData(rushActionList);
    }

    // 调整状态栏高度
    private void adjustStatusBarPadding() {
        if (Build.VERSION.SDK_INT < 19) {
            statusView.setFitsSystemWindows(true);
            statusBarView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = statusBarHeight;
            statusBarView.setLayoutParams(params);
        }
    }

    /**
     * 调整横幅大小
     */
    private void adjustBannerLayout() {
        ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
        params.width = getScreenWidth();
        params.height = bannerHeight;
        bannerImage.setLayoutParams(params);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        bindClick(backButton, o -> finish());
        // The banner opens its click URL only when a response supplied banner info with a
        // non-empty click_url.
        bindClick(bannerImage, o -> {
            if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getClick_url())) {
                ActivityUrlInterceptUtils.interceptActivityUrl(bannerInfo.getClick_url(), this);
            }
        });
    }

    /**
     * 初始化滚动监听
     */
    private void initAppBarOffsetListener() {
        // Recomputes the collapse distance with the same formula as initBannerSize, then paints
        // the fully transparent starting state before any offset arrives.
        maxScrollDistance = Dimen2Utils.dpToPx(this, Dimen2Utils.pxToDp(this, bannerHeight) - 20 - 44) - statusBarHeight;
        updateTitleBarAlpha(0, 0f);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger2.log(className, "verticalOffset:" + verticalOffset);
                // The offset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so only the expanded state gets light status bar text and a
                // transparent title bar.
                if (verticalOffset == 0) {
                    setStatusBarTheme(false);
                    updateTitleBarAlpha(0, 0f);
                } else {
                    // 计算百分比（0到1之间）
                    setStatusBarTheme(true);
                    // Progress is the fraction of maxScrollDistance collapsed, e.g. an offset of
                    // -92 with a distance of 369 gives 0.25 and alpha (int) 63.75 = 63.
                    float progress = (float) Math.abs(verticalOffset) / maxScrollDistance;
                    int alpha = (int) (progress * 255); // 计算alpha值
                    // 更新视图的透明度
                    updateTitleBarAlpha(alpha, progress);
                }
            }
        });
    }

    /**
     * 设置标题状态栏主题
     */
    private void setStatusBarTheme(boolean isChanged) {
        if (isChanged) {
            StatusBarUtils.setDarkStatusBarText(this);
        } else {
            StatusBarUtils.setLightStatusBarText(this);
        }
    }

    /**
     * 设置标题透明度
     */
    private void updateTitleBarAlpha(int alpha, float progress) {
        if (alpha >= 255 || alpha < 0) {
            alpha = 255;
            progress = 1f;
        }
        // 将透明度应用到标题栏和状态栏的背景颜色
        int color = Color.argb(alpha, 255, 255, 255); // 白色背景，alpha 控制透明度
        topLayout.setBackgroundColor(color);
        statusBarView.setBackgroundColor(color);
        // 更新标题文字的透明度
        titleView.setAlpha(progress);
        // 更新返回按钮的透明度
        if (progress == 0 || progress <= 0.5) {
            backButton.setAlpha(1f - progress * 2);
            backButton.setImageResource(R.drawable.choiceness_rush_action_back);
        } else if (progress <= 1) {
            backButton.setAlpha(progress * 2 - 1f);
            backButton.setImageResource(R.drawable.choiceness_rush_action_back);
            ImageUtils.tintImage(backButton, ContextCompat.getColor(this, R.color.text_color));
        }
    }

    /**
     * 初始化状态管理器
     */
    private void initStatusView() {
        StatusViewHolder2 statusViewHolder2 = new StatusViewHolder2(this, coordinatorLayout);
        statusViewHolder2.setEmptyImageResource(R.drawable.choiceness_empty_icon_nromal);
        statusViewHolder2.setEmptyTextResource(R.string.choiceness_hot_action_empty_text);
        statusView.attachHolder(statusViewHolder2, false);
        statusViewHolder2.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                // Retry reissues the same page-1 request through loadData.
                loadData();
            }
        });
        statusView.showLoading();
    }

    /**
     * 打开商品详情页
     */
    private void openProductDetail(int position) {
        if (BeanUtils.containIndex(adapter.getData(), position)) {
            ChoicenessRushActionBean.RushAction rushAction = adapter.getData().get(position);
            Bundle args = new Bundle();
            args.putString("extra_product_id", rushAction.getProduct_id());
            startActivitySafely(NewAccessoryDetailActivity.class, args);
        }
    }

    /**
     * 商品点击
     */
    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.rl_content) {
            openProductDetail(position);
            trackGoodsClick(position);
        }
    }

    /**
     * 请求数据
     */
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        presenter.requestRushActionPage(params, 348162);
    }

    /**
     * For this request the status view shows a retry message followed by the response's business
     * code, and showHttpError reports it.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int id) {
        if (id == 348162) {
            statusView.showErrorMessage("刷新试试~" + respInfo.getBusinessCode());
            showHttpError(respInfo);
        }
    }

    /**
     * For this request a network-unreachable toast is shown and the status view switches to its
     * no-network state.
     */
    @Override
    public void onRequestEnd(int id) {
        if (id == 348162) {
            showNetworkUnreachableToast();
            statusView.showNoNetwork();
        }
    }

    /**
     * For this request the page shows the empty state and a toast with the response error.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int id) {
        if (id == 348162) {
            statusView.showEmpty();
            showResponseErrorToast(respInfo, "rush is failed");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int id) {
        if (id == 348162) {
            handleRushData(respInfo);
        }
    }

    /**
     * 处理数据
     */
    private void handleRushData(RespInfo respInfo) {
        ChoicenessRushActionBean rushActionBean = parseResponseData(respInfo);
        if (rushActionBean == null || rushActionBean.getData() == null) {
            statusView.showEmpty();
            return;
        }
        statusView.showContent();
        // 填充顶部数据
        ChoicenessRushActionBean.DataBean dataBean = rushActionBean.getData();
        titleView.setText(TextUtils.isEmpty(dataBean.getTop_title()) ? "超值抢购" : dataBean.getTop_title());
        bannerInfo = rushActionBean.getData().getBanner();
        if (bannerInfo != null) {
            loadBanner(bannerInfo);
        }
        showActionList(dataBean);
    }

    @Override
    public void onRequestStart(int id) {

    }

    /**
     * A cancelled request leaves the page in the empty state rather than loading.
     */
    @Override
    public void onCancelled(int id) {
        if (id == 348162) {
            statusView.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choiceness_rush_action;
    }

    /**
     * The tracing calls bracket super.onCreate so the measured span covers the base class setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Page entry is reported on every resume, so coming back from a detail page reports it again.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // 页面数据埋点
        trackPageEnter();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Sends the same enter_page event with this class as page_id to both trackers.
     */
    private void trackPageEnter() {
        // 上报老代码中点埋点系统
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page")
                .putPageClass("page_id", this.getClass())
                .send();
        // 上报神策中点埋点系统
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", this.getClass())
                .track();
    }

    /**
     * 商品点击埋点
     */
    private void trackGoodsClick(int position) {
        if (BeanUtils.containIndex(adapter.getData(), position)) {
            ChoicenessRushActionBean.RushAction rushAction = adapter.getData().get(position);
            // 上报老代码中点埋点系统
            ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_goods_details")
                    .putPageClass("page_id", this.getClass())
                    .putString("goods_id", rushAction.getProduct_id())
                    .putString("goods_name", rushAction.getProduct_name())
                    .putString("business_type", "21")
                    .putInt("operation_index", position + 1)
                    .putString("event_type", "click")
                    .putBoolean("is_promotion", false)
                    .send();
            // 上报神策中点埋点系统
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withClassId("page_id", this.getClass())
                    .withString("goods_id", rushAction.getProduct_id())
                    .withString("goods_name", rushAction.getProduct_name())
                    .withString("business_type", "21")
                    .withInt("operation_index", position + 1)
                    .withString("event_type", "click")
                    .withString("is_promotion", "0")
                    .withString("product_type", "3")
                    .track();
        }
    }
}
