/*
 * Shows the order list screen as a row of tabs over swipeable pages, one page per order category.
 * initRequest reads the launch extras, shows the loading state and asks the presenter for the tab
 * list under request code 397313. onResponseSuccess turns the reply into three parallel tab lists
 * and builds the indicator pager over them; each tab switch updates the page URL and sends
 * tracking events. Recycle card data arrives through a second request ID and goes to listeners,
 * which are either answered at once or queued until it comes. Back navigation first opens the main
 * page when the launch reported a successful payment.
 */
package com.ralbenor.hdphone.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.MyOrderContract;
import com.ralbenor.hdphone.mvp.entity.order.MyOrderListBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListRecycleCardBean;
import com.ralbenor.hdphone.mvp.model.order.OrderListTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.order.MyOrderPresenterImpl;
import com.ralbenor.hdphone.mvp.view.order.adapter.OrderIndicatorPagerAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.HackyViewPager;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.welbelix.shot.global.ShotWebViewPageUrlCallBack;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述： 我的订单页面
 */
@PageInfo(id = 10030, name = "我的订单页")
@NBSInstrumented
@ZPMPage(id = "G5181", level = 1)
@AppDiscountMark(describe = "我的订单")
public class MyOrderActivity extends BaseMvpActivity<MyOrderContract.MyOrderPresenter>
        implements MyOrderContract.MyOrderView, ShotWebViewPageUrlCallBack {

    /**
     * Redirect hook read by the PatchProxy.proxy guard at the top of most methods; each anonymous
     * listener below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TitleBar titleBar;
    private ScrollIndicatorView indicatorView;
    private HackyViewPager viewPager;
    private StatusView statusView;

    /**
     * Three parallel lists indexed by tab position: key, display name and jump URL are appended
     * together in onResponseSuccess, so index i in each list refers to the same tab, and all three
     * are cleared together before a rebuild.
     */
    private List<String> tabKeys = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    private List<String> tabJumpUrls = new ArrayList<>();

    /**
     * Matched against tabKeys to pick the first tab shown. readIntentExtras overwrites this
     * default, so a missing order_type extra leaves it null, which only a null key would equal.
     */
    private String orderType = "-1";
    /**
     * Stays 0 when no tab key equals orderType.
     */
    private int selectedTabIndex = 0;

    /**
     * Same map object is handed to OrderIndicatorPagerAdapter, so the adapter and this activity
     * share the cache; it is cleared in onDestroy.
     */
    private Map<String, Fragment> fragmentCache = new HashMap<>();

    /**
     * Set only in the page-change listener, and returned by getPageUrl.
     */
    private String currentJumpUrl;

    /**
     * Read from the launch intent; when true, leaving the screen opens the main page first.
     */
    private boolean paySucceed;


    /**
     * Last recycle card data delivered; once non-null, attachRecycleCard answers new listeners
     * directly instead of queuing them.
     */
    private OrderListRecycleCardBean recycleCardBean;
    /**
     * Created lazily on first attach and emptied after a dispatch, so a queued listener is called
     * at most once.
     */
    private List<MyOrderContract.OnRecycleCardPrepareListener> recycleCardListeners;

    /**
     * 分发回收卡数据到订阅者
     *
     * @param bean
     */
    private void dispatchRecycleCard(OrderListRecycleCardBean bean) {
        // Guard used throughout the class: when the redirect reports the call as handled, the
        // method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 266, new Class[]{OrderListRecycleCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before notifying, so a listener that attaches later gets this data straight away
        // from attachRecycleCard.
        recycleCardBean = bean;
        if (recycleCardListeners == null) return;
        // Null entries in the queue are skipped rather than called.
        for (int i = 0; i < recycleCardListeners.size(); i++) {
            if (recycleCardListeners.get(i) != null) {
                recycleCardListeners.get(i).onRecycleCardReady(bean);
            }
        }
        // The queue is emptied after notifying. Because recycleCardBean is now set,
        // attachRecycleCard no longer queues anything, so the queue stays empty from here on.
        recycleCardListeners.clear();
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 273, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the back button is handled: it may open the main page (after a successful
                // payment) and then finishes this screen; other click types do nothing.
                switch (clickType) {
                    case BACK:
                        returnToMinePage();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing order_type extra sets orderType to null, not back to "-1"; a missing
        // isPaySucceed extra gives false.
        orderType = getIntent().getStringExtra("order_type");
        paySucceed = getIntent().getBooleanExtra("isPaySucceed", false);
    }

    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder wraps the content container and is attached to statusView; its retry button
        // calls onRetry, which sends the order-status request again.
        StatusViewHolder emptyHolder = new StatusViewHolder(this, findView(R.id.ll_content));
        emptyHolder.setEmptyText("该商品暂无配图");
        emptyHolder.setEmptyImageResource(R.drawable.evaluate_quick_pic_empty_iv_normal);
        statusView.attachHolder(emptyHolder, false);
        emptyHolder.setRetryBtnListener(this::onRetry);
    }

    /**
     * 设置 Tab 指示器
     */
    private void setupIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loop doesn't stop at the first match, so if keys repeat, the last tab whose key
        // equals orderType is selected.
        for (int i = 0; i < tabKeys.size(); i++) {
            String key = tabKeys.get(i);
            if (TextUtils.equals(orderType, key)) {
                selectedTabIndex = i;
            }
        }
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // Keeps every page alive off screen: with n tabs the limit is n - 1, e.g. 4 tabs keep 3
        // pages loaded besides the visible one. It is skipped for zero tabs, where n - 1 would be
        // -1.
        if (tabKeys.size() > 0) {
            viewPager.setOffscreenPageLimit(tabKeys.size() - 1);
        }
        // Selected and unselected tabs differ only in text color; both states use the same text
        // size.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColorId(this, R.color.dialog_sure_color, R.color.other_login_text_color)
                .setSizeId(this, R.dimen.text_size_14, R.dimen.text_size_14)
        );
        // Underline bar that follows the tab text width, 1 dp thick, its color given as a packed
        // int.
        TextWidthColorBar textColorBar = new TextWidthColorBar(this, indicatorView, -56064, DimenUtil.dp2px(this, 1f));
        indicatorView.setScrollBar(textColorBar);
        indicatorView.setSplitAuto(true);
        // The adapter receives the same list objects and cache map, so it reads the tab data just
        // rebuilt in onResponseSuccess.
        OrderIndicatorPagerAdapter adapter = new OrderIndicatorPagerAdapter(getSupportFragmentManager(), this, tabKeys, tabNames,
                tabJumpUrls, fragmentCache);
        indicatorViewPager.setClickIndicatorAnim(false);
        // 设置适配器
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 274, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a tab with a non-empty URL updates currentJumpUrl; switching to a tab
                // without one keeps the previous tab's URL.
                if (BeanUtils.containIndex(tabJumpUrls, currentItem)
                        && !TextUtils.isEmpty(tabJumpUrls.get(currentItem))) {
                    currentJumpUrl = tabJumpUrls.get(currentItem);
                }
                // Each tab switch is reported twice, as a sensor event and as a ZPM click on page
                // G5181, both carrying the new tab's name.
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(MyOrderActivity.class)
                        .withString("operation_module", "tab切换")
                        .withString("tab_name", tabNames.get(currentItem))
                        .track();
                HashMap<String, String> paraMap = new HashMap<>();
                paraMap.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(), "tab切换");
                paraMap.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabNames.get(currentItem));
                ZPMTracker.INSTANCE.trackZpmClick("G5181",
                        "102", 0, paraMap);
            }
        });
        // Selected after the adapter is set, so the index refers to pages that exist; false
        // switches without animation.
        indicatorViewPager.setCurrentItem(selectedTabIndex, false);
    }

    private void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestOrderList();
    }

    /**
     * 请求订单列表
     */
    private void requestOrderList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The same code is compared in onResponseSuccess, onResponseError, onMergedSuccess and
        // onRequestEnd to recognise replies to this request.
        int requestCode = 397313;
        if (isRequestCancelled(requestCode)) {
            isRequestInProgress(requestCode);
        }
        // presenter is assigned in initListener; while it is null, nothing is sent and the status
        // view keeps its current state.
        if (presenter != null) {
            presenter.loadOrderStatus(requestCode);
        }
    }

    private void enableOrderTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OrderListTrackHelper.setModuleShowEnabled(true);
        OrderListTrackHelper.setPopupShowEnabled(true);
    }

    /**
     * 回退到我的模块
     */
    private void returnToMinePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only after a successful payment: the main page is started with isCheckMy set.
        // Callers still finish or go back themselves afterwards.
        if (paySucceed) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCheckMy", true);
            MainPageUtils.startMainPage(this, bundle);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestID) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestID)}, this, changeQuickRedirect, false, 268, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestID == 397313) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestID) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestID)}, this, changeQuickRedirect, false, 267, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestID == 397313) {
            // A null response, data block or list counts as empty: the empty state is shown and
            // the existing tab lists and pager are left untouched.
            MyOrderListBean response = parseResponseData(respInfo);
            if (BeanUtils.isEmpty(response)
                    || BeanUtils.isEmpty(response.getData())
                    || BeanUtils.isEmpty(response.getData().getList())) {
                statusView.showEmpty();
                return;
            }
            // Cleared before refilling, so a retry rebuilds the tabs instead of appending
            // duplicates.
            tabKeys.clear();
            tabNames.clear();
            tabJumpUrls.clear();
            statusView.showContent();

            for (MyOrderListBean.listData listData : response.getData().getList()) {
                // An empty entry is skipped for all three lists at once, which keeps their indexes
                // aligned.
                if (BeanUtils.isEmpty(listData)) continue;
                tabKeys.add(listData.getTab());
                tabNames.add(listData.getName());
                tabJumpUrls.add(listData.getJump_url());
            }
            // Each successful load builds a new IndicatorViewPager and adapter over the rebuilt
            // lists.
            setupIndicator();
        }
        // 解析卡片数据
        if (requestID == 397317) {
            NewBaseResponse<OrderListRecycleCardBean> responseRaw = (NewBaseResponse<OrderListRecycleCardBean>) parseResponseData(respInfo);
            if (responseRaw != null && responseRaw.data != null) {
                dispatchRecycleCard(responseRaw.data);
            }
        }
    }

    /**
     * Shows, fills or hides the renew entry on the title bar's right side; a null argument hides
     * any existing right view and returns.
     */
    public void bindRenewEntry(OrderListBean.RecoverBean e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 263, new Class[]{OrderListBean.RecoverBean.class}, Void.TYPE).isSupported) {
            return;
        }
        View rightView = titleBar.getRigthView();
        if (e == null) {
            if (rightView != null) {
                rightView.setVisibility(View.GONE);
            }
            return;
        }
        // Inflated only when the title bar has no right view yet; later calls reuse it and only
        // update visibility, tip and text.
        if (rightView == null) {
            titleBar.setRightView(LayoutInflater.from(context).inflate(R.layout.layout_order_list_renew_title, null));
            rightView = titleBar.getRigthView();
        }
        rightView.setVisibility(View.VISIBLE);

        View tipView = rightView.findViewById(R.id.view_tip);
        // The tip dot is visible only when has_order equals "1"; any other value, including null,
        // hides it.
        if (TextUtils.equals(e.getHas_order(), "1")) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        // Background is built once, as a rounded shape with 4 dp corners in the configured red,
        // and a view that already has a background keeps it.
        if (tipView.getBackground() == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ColorUtils.getColor(R.color.view_bg_color_FF1A1A));
            drawable.setCornerRadius(DimenUtil.dp2px(context, 4f));
            tipView.setBackground(drawable);
        }
        TextView titleView = rightView.findViewById(R.id.tv_renew_title);
        titleView.setText(e.getName());
        // The listener is attached only once, when none exists and a jump URL is present. It
        // captures the argument of the call that attached it, so later calls change the text but
        // not the click target.
        if (!rightView.hasOnClickListeners() && !BeanUtils.isEmpty(e.getJump_url())) {
            rightView.setOnClickListener(new OnFiveMultiClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onThrottledClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 275, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the jump URL first, then reports the click to ZLJ, sensor and ZPM
                    // trackers with the entry name as the module.
                    ActivityUrlInterceptUtils.interceptActivityUrl(e.getJump_url(), context);
                    ZLJDataTracker.getInstance()
                            .newDataProperty(MyOrderActivity.this, "click_app")
                            .putPageInfoOf(MyOrderActivity.class)
                            .putString("operation_module", e.getName())
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(MyOrderActivity.class)
                            .withString("operation_module", e.getName())
                            .track();
                    HashMap<String, String> paraMap = new HashMap<>(1);
                    paraMap.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(), e.getName());
                    ZPMTracker.INSTANCE.trackZpmClick("G5181",
                            "100",
                            0, paraMap);
                }
            });
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestID) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestID)}, this, changeQuickRedirect, false, 269, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestID == 397313) {
            statusView.showError();
        }
    }

    @Override
    public String getPageUrl() {
        // Null until the page-change listener has seen a tab with a non-empty jump URL.
        return currentJumpUrl;
    }

    @Override
    public void attachRecycleCard(MyOrderContract.OnRecycleCardPrepareListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 264, new Class[]{MyOrderContract.OnRecycleCardPrepareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A listener that attaches after the data has arrived is called right away and never
        // queued.
        if (recycleCardBean != null) {
            // 如果回收卡数据已经存在直接回调
            listener.onRecycleCardReady(recycleCardBean);
            return;
        }
        if (recycleCardListeners == null) {
            recycleCardListeners = new ArrayList<>();
        }
        recycleCardListeners.add(listener);
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 270, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 397313) {
            statusView.showError();
        }
    }

    @Override
    public void detachRecycleCardListener(MyOrderContract.OnRecycleCardPrepareListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 265, new Class[]{MyOrderContract.OnRecycleCardPrepareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recycleCardListeners != null) {
            // Removes a queued listener so a later dispatch won't call it; after a dispatch has
            // emptied the queue this has no effect.
            recycleCardListeners.remove(listener);
        }
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Binds the views that initRequest and the response callbacks use, so it must run before
        // them.
        titleBar = findViewById(R.id.title_bar);
        indicatorView = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.tab_viewPager);
        statusView = findViewById(R.id.status_view);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestOrderList sends nothing until this assignment has run.
        presenter = new MyOrderPresenterImpl(context);
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Extras are read first, so orderType and paySucceed are set before tabs are built or back
        // is pressed. The status holder is attached and the loading state shown before the request
        // goes out.
        readIntentExtras();
        showEmptyView();
        statusView.showLoading();
        requestOrderList();

        initTitleBar();
        enableOrderTracking();
    }


    @Override
    public void onRequestStart(int requestCode) {
        NetRequestViewNotifier.notifyCancel(this, requestCode);
    }

    @Override
    public void onCancelled(int requestCode) {
        NetRequestViewNotifier.notifyStart(this, requestCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events go to gesture instrumentation first, then to normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 262, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is handled: a non-null payment result string is logged and
        // reposted as an event with code 12291, while a null intent or result is ignored.
        if (data != null) {
            if (1024 == resultCode) {
                String payResult = data.getStringExtra("jdpay_Result");
                Logger2.log(className, "jdpay_result-->" + payResult);
                if (payResult != null) {
                    postEvent(createEvent(payResult, 12291));
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back works like the title bar back button: the main page is opened first after a
        // successful payment, then default back handling runs.
        returnToMinePage();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cached fragments are dropped after the base teardown has run.
        fragmentCache.clear();
    }

    @Override
    public void onResume() {
        // Instrumentation begin and end bracket the resume; the end call is also made on the
        // early-return path, so each begin is matched.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 259, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // Page entry is reported on every resume, including returns from other screens, to both
        // the ZLJ and sensor trackers.
        ZLJDataTracker.getInstance()
                .newDataProperty(MyOrderActivity.this, "enter_order_list")
                .putPageClass("page_id", getClass())
                .send();

        SensorDataTracker.getInstance().newSensorData("enter_page").withClassId("page_id", getClass()).track();

        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same pattern as the other lifecycle overrides: instrumentation begin and end calls wrap
        // the super call.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
