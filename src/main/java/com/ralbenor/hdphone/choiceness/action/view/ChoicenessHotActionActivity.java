/*
 * Shows one page of hot-selling products under a collapsing banner, fetched through
 * ChoicenessHotActionPresenterImpl. initRequest sizes the banner and the status-bar placeholder,
 * then sets up the status view, click handlers, app-bar listener and list. After that, loadData
 * sends a single request under the fixed id 348161. Results come back through the view callbacks,
 * and each callback acts only when the id matches that literal. As the app bar collapses, its
 * offset drives the opacity of the white top strip, the title and the back icon, and switches the
 * status-bar mode. Tapping a row opens a detail screen and sends a click event to two trackers.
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
import com.ralbenor.hdphone.choiceness.action.contract.ChoicenessHotActionContract;
import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessHotActionBean;
import com.ralbenor.hdphone.choiceness.action.presenter.ChoicenessHotActionPresenterImpl;
import com.ralbenor.hdphone.choiceness.action.view.adapter.ChoicenessHotActionAdapter;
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

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Route path makes this screen reachable through ARouter.
 */
@PageInfo(id = 10137, name = "靓选商城热销榜页")
@Route(path = "/choiceness/hot_action")
@NBSInstrumented
public class ChoicenessHotActionActivity extends BaseMvpActivity<ChoicenessHotActionContract.IChoicenessHotActionPresenter>
        implements ChoicenessHotActionContract.IChoicenessHotActionView {
    private StatusView statusView;
    private RecyclerView recyclerView;
    private RelativeLayout topLayout;
    private ImageView backView;
    private TextView titleView;
    private ChoicenessHotActionAdapter adapter;
    private View statusBarView;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private ImageView bannerView;
    /**
     * Holds the id returned by the last loadData call. The callbacks test against the literal
     * 348161, not against this field.
     */
    private int requestId;
    /**
     * Banner from the latest successful response, or null before one arrives. The banner click
     * reads its click_url, so a tap before any data does nothing.
     */
    private ChoicenessHotActionBean.BannerInfo bannerInfo;
    //布局
    private int statusBarHeight;
    /**
     * Pixel height of the banner: screen width divided by 1.7, truncated. It is also the starting
     * point for maxDistance.
     */
    private int bannerHeight;
    //标题
    private float maxDistance = 600f;

    /**
     * Looks up every view field. The setup steps in initRequest dereference these fields, so they
     * must be filled first.
     */
    @Override
    public void initData2() {
        statusView = findViewById(R.id.root);
        recyclerView = findViewById(R.id.rv_content);
        topLayout = findViewById(R.id.rl_top);
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        statusBarView = findViewById(R.id.status_bar_view);
        coordinatorLayout = findViewById(R.id.coordinator);
        appBarLayout = findViewById(R.id.app_bar);
        bannerView = findViewById(R.id.iv_banner);
    }

    @Override
    public void initListener() {
        // Creates the presenter that loadData calls; a request made before this point would hit a
        // null presenter.
        presenter = new ChoicenessHotActionPresenterImpl(this);
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        // Only the hot-list request is handled. The status view shows a retry prompt that carries
        // the business code, and showHttpError reports the info.
        if (requestId == 348161) {
            statusView.showErrorMessage("刷新试试~" + info.getBusinessCode());
            showHttpError(info);
        }
    }

    @Override
    public void initRequest() {
        // The order matters. initSizes fills statusBarHeight and bannerHeight, which resizeBanner
        // and adjustStatusBarView read. The status view needs its holder before loadData switches
        // it to loading. The adapter must exist before a response reaches showActionList.
        initSizes();
        initView();
        initStatusView();
        bindClickListeners();
        setupAppBarListener();
        initRecyclerView();
        loadData();
    }

    //------------- 初始化 -------------

    /** 计算布局尺寸 */
    private void initSizes() {
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // On a 1080 px wide screen, 1080 / 1.7 = 635.29, which the cast truncates to 635 px.
        bannerHeight = (int) (getScreenWidth() / 1.7f);
        float bannerDp = Dimen2Utils.pxToDp(this, bannerHeight);
        // The banner height is converted to dp, reduced there by 20 and 44, converted back to px,
        // and reduced by the status bar height. The result is the collapse offset at which
        // setupAppBarListener reaches full title opacity.
        maxDistance = Dimen2Utils.dpToPx(context, bannerDp - 20.0f - 44.0f) - statusBarHeight;

        Logger2.log(className, new StringBuffer().append("mStatusBarHeight:").append(statusBarHeight)
                .append(" mBannerHeight:").append(bannerHeight).append(" mMaxDistance:").append
                        (maxDistance).toString());
    }

    /** 初始化RecyclerView */
    private void initRecyclerView() {
        adapter = new ChoicenessHotActionAdapter(R.layout.adapter_choiceness_hot_action);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration makes changed items redraw at once instead of running the
            // change animation.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter.bindToRecyclerView(recyclerView);

        // Only child views the adapter registers for clicks reach this listener;
        // onItemChildClicked then filters them by id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChoicenessHotActionActivity.this.onItemChildClicked(adapter, view, position);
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

    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the row container react. The detail screen opens first and the click is
        // tracked second, and each step re-checks the position against the adapter data.
        if (view.getId() == R.id.rl_content) {
            openProductDetail(position);
            trackGoodsClick(position);
        }
    }

    /** 初始化StatusView */
    private void initStatusView() {
        // The holder wraps the coordinator layout and supplies the empty-state image and text; its
        // retry button calls loadData again.
        StatusViewHolder holder = new StatusViewHolder2(this, coordinatorLayout);
        holder.setEmptyImageResource(R.drawable.choiceness_empty_icon_nromal);
        holder.setEmptyTextResource(R.string.choiceness_hot_action_empty_text);
        statusView.attachHolder(holder, false);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        // The view starts on content, and loadData switches it to loading right afterwards.
        statusView.showContent();
    }

    /** 初始化View（标题） */
    private void initView() {
        // Default title, kept until a response supplies a non-empty top_title.
        titleView.setText("热销");
        coordinatorLayout.setBackgroundColor(ContextCompat.getColor(this, R.color
                .choiceness_hot_action_bg_color));
        resizeBanner();
        adjustStatusBarView();
        // Starts with a transparent top strip, which is the same state the app-bar listener sets
        // at offset 0.
        updateTitleAlpha(0, 0f);
    }

    /** 重置Banner尺寸 */
    private void resizeBanner() {
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // Using the full screen width and width / 1.7 for the height keeps the banner at a 1.7:1
        // ratio on every screen.
        params.width = getScreenWidth();
        params.height = bannerHeight;
        bannerView.setLayoutParams(params);
    }

    /** 适配状态栏透明 */
    private void adjustStatusBarView() {
        // Below API 19, the root fits system windows and the placeholder is removed from layout.
        // From API 19 on, the placeholder is sized to the status bar height to reserve that space.
        if (Build.VERSION.SDK_INT < 19) {
            statusView.setFitsSystemWindows(true);
            statusBarView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = statusBarHeight;
            statusBarView.setLayoutParams(params);
        }
    }

    /** 绑定点击事件 */
    private void bindClickListeners() {
        bindClick(backView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        bindClick(bannerView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // With no banner yet, or a banner without a click URL, the tap does nothing.
                if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getClick_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bannerInfo.getClick_url(), context);
                }
            }
        });
    }

    /** 设置AppBar监听（控制状态栏+标题透明） */
    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger2.log(className, "verticalOffset:" + verticalOffset);

                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses. Any movement away from the top therefore switches to dark mode
                // and starts fading the title in.
                if (verticalOffset == 0) {
                    updateStatusBarMode(false);
                    updateTitleAlpha(0, 0f);
                } else {
                    updateStatusBarMode(true);
                    // An int offset divided by a float gives a float ratio. With maxDistance 371
                    // and offset -185, ratio ≈ 0.499 and alpha is 127. Past maxDistance the ratio
                    // exceeds 1, and updateTitleAlpha clamps it.
                    float ratio = Math.abs(verticalOffset) / maxDistance;
                    updateTitleAlpha((int) (255 * ratio), ratio);
                }
            }
        });
    }

    /** 更新状态栏模式（黑/白） */
    private void updateStatusBarMode(boolean isDark) {
        // Dark mode applies whenever the app bar is collapsed at all; light mode applies only at
        // offset 0.
        if (isDark) {
            StatusBarUtils.setDarkMode(this);
        } else {
            StatusBarUtils.setLightMode(this);
        }
    }

    /** 更新标题透明度（背景+字体） */
    private void updateTitleAlpha(int alpha, float ratio) {
        // An alpha at or above 255, or below 0, is pinned to full opacity with ratio 1. For
        // example, ratio 1.2 gives alpha 306, which becomes 255.
        if (alpha >= 255 || alpha < 0) {
            alpha = 255;
            ratio = 1f;
        }

        // The top strip and the status-bar placeholder use the same white at the same alpha, so
        // they fade as one band.
        int color = Color.argb(alpha, 255, 255, 255);
        topLayout.setBackgroundColor(color);
        statusBarView.setBackgroundColor(color);
        titleView.setAlpha(ratio);

        // The back icon fades out over the first half of the range and fades back in, tinted with
        // text_color, over the second half. Ratio 0.25 gives icon alpha 0.5, ratio 0.5 gives 0,
        // and ratio 0.75 gives 0.5 tinted.
        if (ratio != 0 && ratio > 0.5f) {
            if (ratio <= 1f) {
                backView.setAlpha(ratio * 2 - 1);
                backView.setImageResource(R.drawable.choiceness_hot_action_back);
                ImageUtils.tintImage(backView, ContextCompat.getColor(this, R.color
                        .text_color));
            }
        } else {
            // This branch reloads the plain resource and does not call tintImage.
            backView.setAlpha(1 - ratio * 2);
            backView.setImageResource(R.drawable.choiceness_hot_action_back);
        }
    }

    //------------- 数据 -------------
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        // Only the first page is ever requested.
        params.put("page", "1");
        // 348161 is the id every callback filters on. The value the presenter returns is stored in
        // requestId.
        requestId = presenter.requestHotActionPage(params, 348161);
        onStartLoading(requestId);
    }

    public void onStartLoading(int requestId) {
        if (requestId == 348161) {
            statusView.showLoading();
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        if (requestId == 348161) {
            // A failure shows the empty state, not an error message, together with a toast.
            statusView.showEmpty();
            showResponseErrorToast(info, "hot action is failed");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        if (requestId == 348161) {
            handleHotData(info);
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {
        if (requestId == 348161) {
            // A cancelled request shows an error message with the text cancel.
            statusView.showErrorMessage("cancel");
        }
    }

    /** 处理热销数据 */
    private void handleHotData(RespInfo info) {
        // The parsed response is cast to the bean type. If the bean or its data is null, the empty
        // state is shown and the title, banner and list are left untouched.
        ChoicenessHotActionBean bean = (ChoicenessHotActionBean) parseResponseData(info);
        if (bean == null || bean.getData() == null) {
            statusView.showEmpty();
            return;
        }
        statusView.showContent();
        ChoicenessHotActionBean.DataBean data = bean.getData();
        titleView.setText(TextUtils.isEmpty(data.getTop_title()) ? "热销" : data.getTop_title());

        // bannerInfo is replaced even when the new value is null, which disables the banner click.
        // The image is reloaded only when a banner is present, so otherwise the previous image
        // stays.
        bannerInfo = bean.getData().getBanner();
        if (bannerInfo != null) {
            loadBanner(bannerInfo);
        }

        showActionList(data);
    }

    /** 展示列表数据 */
    private void showActionList(ChoicenessHotActionBean.DataBean data) {
        List<ChoicenessHotActionBean.HotAction> actions = data.getActionList();
        // A null or empty list returns before setNewData, so the adapter keeps any rows it already
        // shows while the status view stays on content.
        if (actions == null || actions.isEmpty()) {
            return;
        }
        adapter.setNewData(actions);
    }

    /** 加载Banner图 */
    private void loadBanner(ChoicenessHotActionBean.BannerInfo bannerInfo) {
        ImageLoaderV4.getInstance().displayImage(this, bannerInfo.getUrl(), bannerView);
    }

    @Override
    public void initView2() {
        // The page opens with a light status bar over its banner; scrolling switches it.
        StatusBarUtils.setLightMode(this);
    }

    //------------- 跳转详情 -------------
    private void openProductDetail(int position) {
        // containIndex makes sure the position falls inside the current adapter data before it is
        // read.
        if (BeanUtils.containIndex(adapter.getData(), position)) {
            ChoicenessHotActionBean.HotAction action = adapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The product id is passed to the detail screen under the extra_product_id key.
            bundle.putString("extra_product_id", action.getProduct_id());
            startActivitySafely(NewAccessoryDetailActivity.class, bundle);
        }
    }

    //------------- 埋点 -------------
    private void trackPageEnter() {
        // Called from onResume, so the enter event is sent on every resume, including on return
        // from a detail screen.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page")
                .putPageClass("page_id", getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getClass())
                .track();
    }

    private void trackGoodsClick(int position) {
        if (BeanUtils.containIndex(adapter.getData(), position)) {
            ChoicenessHotActionBean.HotAction action = adapter.getData().get(position);
            // The click goes to two trackers with matching fields, with two differences.
            // is_promotion is sent as boolean false to the first and as the string 0 to the
            // second, and only the second adds product_type. operation_index is 1-based, so
            // position 0 is sent as 1.
            ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_goods_details")
                    .putPageClass("page_id", getClass())
                    .putString("goods_id", action.getProduct_id())
                    .putString("goods_name", action.getProduct_name())
                    .putString("business_type", "21")
                    .putInt("operation_index", position + 1)
                    .putString("event_type", "click")
                    .putBoolean("is_promotion", false)
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withClassId("page_id", getClass())
                    .withString("goods_id", action.getProduct_id())
                    .withString("goods_name", action.getProduct_name())
                    .withString("business_type", "21")
                    .withInt("operation_index", position + 1)
                    .withString("event_type", "click")
                    .withString("is_promotion", "0")
                    .withString("product_type", "3")
                    .track();
        }
    }

    @Override
    public void onResume() {
        // The NBS begin and end calls bracket both super.onResume and the page-enter tracking.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        trackPageEnter();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor is told about the stop before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choiceness_hot_action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // startTracing comes before super.onCreate and activityCreateEndIns comes after it, so the
        // superclass call sits between the two.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart begin and end calls bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // activityStarted is reported before super.onStart, and activityStartEndIns after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
