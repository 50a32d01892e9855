/*
 * Runs a home page fragment. It wires a pull-to-refresh layout, a status view, a nested scroll
 * view and a header container to the HomeFragmentV2Presenter created in initView4, and that
 * presenter handles refresh, scroll, click and data requests. Visibility callbacks drive page
 * exposure tracking: startExposure marks an exposure as pending, reportExposure consumes it and
 * sends a "zpmshow" trace, and stay duration is reported on hide, stop and destroy. The exposure
 * controller's state provider reads three flags that app lifecycle, resume and loading callbacks
 * write. RxBus events scroll to top, show a floating popup image, or dispatch an
 * information-center message.
 */
package com.ralbenor.hdphone.mvp.view.home.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;
import com.ralbenor.hdphone.imformationcenter.utils.InformationCenterDispatchUtils;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.contract.home.IHomeMainBridge;
import com.ralbenor.hdphone.mvp.model.home.IHomeControllerContract;
import com.ralbenor.hdphone.mvp.presenter.home.HomeFragmentV2Presenter;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.home.helper.HomePageExposureController;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.nested.StickNestedScrollView;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.AppLifeCycleMonitor;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ZpmTraceTokenGate;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.module_recycle.widget.refreshView.head.ZljRotateRefreshHeaderV1;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserverScrollFragmentLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.ZPMPage;

import java.util.HashMap;

/**
 * 说明：首页
 */
@NBSInstrumented
@PageInfo(id = 10001, name = "首页")
@SuspensionInfo(marginBottom = 30, gravity = Gravity.END | Gravity.BOTTOM, autoDeal = true, positionId = 50)
@ZPMPage(id = "S4976", level = 1)
public class NewHomeMainFragmentV5 extends BaseMvpFragment2<HomeFragmentV2Contract.IHomeFragmentPresenterV2>
        implements HomeFragmentV2Contract.IHomeFragmentV2View, IHomeMainBridge, IHomeControllerContract.OnScrollChange {
    /**
     * Written only by the app lifecycle callback, and read live by the exposure state provider.
     */
    private boolean inBackground = false;
    /**
     * Set when the app goes to background. onResume reads and clears it, so only the first resume
     * after a background trip skips starting an exposure; onUserVisible checks it without clearing
     * it.
     */
    private boolean skipNextResume = false;
    /**
     * True after hideLoading, or when onUserVisible finds the last refresh inside the refresh
     * interval. False after showLoading3 and onRefreshFinished. The exposure state provider reads
     * it.
     */
    private boolean recentlyRefreshed = false;

    private LinearLayout container;
    private ObserverScrollFragmentLayout contentContainer;
    private SmartRefreshLayout refreshLayout;
    private StatusView statusView;
    private StickNestedScrollView scrollView;
    private View historyView;
    private View contrastView;
    private View parcPerchView;
    private ImageView popupImage;
    private ZljRotateRefreshHeaderV1 refreshHeader;
    /**
     * Holds the visibility the scroll position wants for the popup, even while the page is hidden,
     * so onUserVisible can restore it.
     */
    private boolean popupImageShown;

    /**
     * The provider is queried on demand, so each answer reflects the fragment's current fields and
     * attachment state at that moment, not a snapshot.
     */
    private final HomePageExposureController exposureController = new HomePageExposureController(new HomePageExposureController.StateProvider() {
        // The controller exposes only when all six hold (its names are another version's): the
        // three positives and three negatives below keep their meaning.
        @Override
        public boolean isDataLoading() {
            // Non-null only while the fragment is attached to an activity.
            return getActivity() != null;
        }

        @Override
        public boolean isDialogShowing() {
            return isVisibleForUser();
        }

        @Override
        public boolean isDataReady() {
            return isHidden();
        }

        @Override
        public boolean isPageResumed() {
            return inBackground;
        }

        @Override
        public boolean isOtherDialogShowing() {
            return recentlyRefreshed;
        }

        @Override
        public boolean isPageVisible() {
            return HomeProductGuideHelper.guideShowing;
        }
    });

    /**
     * 前后台检测
     */
    private final AppLifeCycleMonitor.IAppLifeCycleCallback appLifeCycleCallback = new AppLifeCycleMonitor.IAppLifeCycleCallback() {

        @Override
        public void onForeground() {
            // Only the background flag is cleared here; skipNextResume stays set until onResume
            // consumes it.
            inBackground = false;
        }

        @Override
        public void onBackground() {
            inBackground = true;
            // Also arms the skip, so the resume that follows a return from background does not
            // start a new exposure.
            skipNextResume = true;
        }
    };

    /**
     * Registered in initView3 and removed in onDestroy, so the helper drops its reference to this
     * fragment once the fragment is destroyed.
     */
    private final HomeProductGuideHelper.OnProductGuideListener productGuideListener = new ProductGuideCallback(this);


    //处理信息中心消息分发
    private void dispatchInfoCenterMessage() {
        // When the stored "key_show_shadow" flag is false or absent, nothing is dispatched.
        if (!MMKVUtil.getBoolean("key_show_shadow", false)) {
            return;
        }
        Logger2.debug("NewHomeMainFragmentDebug", "doTouchingDispatch");
        InformationTypeBean infoBean = new InformationTypeBean();
        HashMap<String, String> pvValues = new ParamsMap();
        pvValues.put("scene", "home");
        pvValues.put("pageId", "10001");
        pvValues.put("needAddWindow", "1");
        // The scene and page parameters travel as a JSON string in the bean's data, with type 1.
        infoBean.setType(1);
        infoBean.setData(JsonUtils.toJson(pvValues));
        InformationCenterDispatchUtils.dispatch(context, infoBean);
    }

    private void showPopupImage() {
        AppConfigInfoBean.ProtocolInfo protocolInfo = ConfigInfoHelper.INSTANCE.getProtocolInfo();
        // Without protocol info, an image URL or an attached activity, the call returns early and
        // any popup already shown stays untouched.
        if (protocolInfo == null || protocolInfo.getImgUrl() == null || getActivity() == null) {
            return;
        }
        // Each call replaces the previous ImageView in the content view with a new one.
        removePopupImage();
        popupImage = new ImageView(context);
        ((ViewGroup) getActivity().findViewById(android.R.id.content)).addView(popupImage);
        // A click is first reported to auto-track, then forwarded to the presenter if there is
        // one.
        popupImage.setOnClickListener(v -> {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            if (presenter != null) {
                presenter.onPageStart();
            }
        });
        ImageLoaderV4.getInstance().displayAllTypeImage(context, protocolInfo.getImgUrl(), popupImage);
        // The proportion is a width multiplier, 1 when it cannot be parsed. For example, "3" gives
        // a 84dp by 28dp image.
        int scale = StringUtils.parseIntOrDefault(protocolInfo.getProportion(), 1);
        // addView gives the image its parent's default layout params; only margin-capable ones can
        // be positioned here.
        if (popupImage.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) popupImage.getLayoutParams();
            int width = DpUtils.dp2px(context, 28);
            // Top edge sits at 75% of screen height minus 36dp. For example, a 2000px screen at
            // density 3 gives 1500 − 108 = 1392px.
            marginLayoutParams.topMargin = (int) (ZljUtils.getScreen().getScreenHeight() * 0.75f) - DpUtils.dp2px(context, 36);
            marginLayoutParams.width = width * scale;
            marginLayoutParams.height = width;
        } else {
            Logger2.error("NewHomeMainFragmentDebug", "mIvPrivacyAgreement.getLayoutParams() not !!! instanceof ViewGroup.MarginLayoutParams ");
        }
    }

    private void removePopupImage() {
        // Does nothing when no popup was ever created or it is already detached.
        if (popupImage != null && popupImage.getParent() instanceof ViewGroup) {
            ((ViewGroup) popupImage.getParent()).removeView(popupImage);
        }
    }

    private void initRefreshHeader() {
        refreshHeader = new ZljRotateRefreshHeaderV1(context);
        // Gray styling is applied before the header is installed in the refresh layout.
        GrayManager.INSTANCE.applyObjectGray(refreshHeader, refreshHeader);
        refreshLayout.setRefreshHeader(refreshHeader);
    }

    private void initStatusView() {
        // The holder is bound to refreshLayout, and its retry button asks the presenter for a
        // refresh through onEmptyRetry.
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        statusView.attachHolder(holder, false);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.tips_home_empty_data);
        holder.setRetryBtnListener(this::onEmptyRetry);
    }


    /**
     * Lets other code push a pending exposure of the given instance; nothing is sent unless one
     * was marked pending.
     */
    public static void triggerExposure(NewHomeMainFragmentV5 fragment) {
        fragment.reportExposure();
    }

    @Override
    public void showLoading3() {
        // Clears the loaded flag that the exposure state provider reads.
        recentlyRefreshed = false;
        if (statusView != null) {
            statusView.showError();
        }
    }

    @Override
    public View getHeaderView() {
        return container;
    }

    @Override
    public void onScrollChanged(int scrollY) {
        if (popupImage == null) {
            return;
        }
        // 10px is the threshold: scrollY 11 hides the popup, while 10 or less shows it, but only
        // if the page is visible to the user. The wanted state is recorded either way.
        if (scrollY > 10) {
            popupImage.setVisibility(View.GONE);
            popupImageShown = false;
        } else {
            if (isVisibleForUser()) {
                popupImage.setVisibility(View.VISIBLE);
            }
            popupImageShown = true;
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Without a presenter, no refresh, click or scroll listeners are attached.
        if (presenter != null) {
            refreshLayout.setOnRefreshListener(presenter.getRefreshListener());
            refreshLayout.setOnMultiPurposeListener(presenter.getMultiPurposeListener());
            bindClickById(R.id.iv_history, this::onHistoryClicked);
            bindClickById(R.id.iv_contrast, this::onContrastClicked);
            scrollView.setOnScrollChangeListener(presenter.getScrollChangeListener());
        }
    }

    @Override
    public void hideLoading() {
        if (statusView != null) {
            statusView.showContent();
        }
        // Marks the page as loaded, then posts the exposure report to run after the current layout
        // pass. It is sent only if an exposure is still pending.
        recentlyRefreshed = true;
        if (contentView != null) {
            contentView.post(this::reportExposure);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        Logger2.debug("NewHomeMainFragmentDebug", "onInvisibleToUser");
        // The stay duration is taken from the controller before its exposure is stopped.
        reportStayDuration();
        exposureController.stopExposure();
        if (popupImage != null) {
            popupImage.setVisibility(View.GONE);
        }
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void showEmpty() {
        // Only ends the refresh animation; the status view is left as it is.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        Logger2.debug("NewHomeMainFragmentDebug", "onVisibleToUser");
        // No exposure is started while a background trip has left skipNextResume set.
        if (!skipNextResume) {
            startExposure();
        }
        // Restores the popup only if the last scroll position wanted it shown.
        if (popupImage != null && popupImageShown) {
            popupImage.setVisibility(View.VISIBLE);
        }
        if (presenter != null) {
            presenter.onResume();
            // Refresh interval in seconds, default "10". If the last refresh is within it, e.g.
            // 8000ms ago with 10s, no request is made; the page is treated as loaded and a pending
            // exposure is reported at once.
            String refreshRate = MMKVUtil.getString("home_key_sp_refresh_key", "10");
            long lastRefreshTime = MMKVUtil.getLong("home_key_refresh_time", 0L);
            // toLongOrDefault falls back to 10 when the stored rate is not a number. With no
            // stored refresh time (0), the difference is the whole epoch time, so a request is
            // always made.
            if (System.currentTimeMillis() - lastRefreshTime <= StringUtils.toLongOrDefault(refreshRate, 10L) * 1000L) {
                Logger2.debug("NewHomeMainFragmentDebug", "zt can't request Http now  mRefreshRate = " + refreshRate + "  time = " + (System.currentTimeMillis() - lastRefreshTime));
                recentlyRefreshed = true;
                reportExposure();
                // This early return also skips the information-center dispatch below.
                return;
            }
            // Otherwise a local refresh is requested; the exposure then waits for hideLoading to
            // report it.
            presenter.requestData(GlobalEnum.DataReqType.REFRESH, GlobalEnum.DataReqLocalRefreshType.LOCAL);
        }
        dispatchInfoCenterMessage();
    }

    private void onEmptyRetry() {
        if (presenter != null) {
            presenter.onRefreshRequest();
        }
    }

    public void scrollToTop(long duration) {
        Logger2.debug("NewHomeMainFragmentDebug", "scrollToTop  ");
        // The duration is passed to the scroll view as is; the RxBus handler passes 0.
        if (presenter != null && scrollView != null) {
            scrollView.scrollToTop(duration);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enableRefresh) {
        // Both header icons follow the same flag.
        historyView.setVisibility(enableRefresh ? View.VISIBLE : View.GONE);
        contrastView.setVisibility(enableRefresh ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStyleChanged(boolean isNewMain) {
        // Layout is adjusted first; the presenter then binds the header and scroll containers with
        // the same style flag.
        adjustContentLayout(isNewMain);
        if (presenter != null) {
            presenter.bindHeaderLayout(container);
            presenter.bindScrollLayout(contentContainer, isNewMain);
        }
    }

    // 样式调整
    private void adjustContentLayout(boolean isNewMain) {
        // Resets the layout: header padding comes from the style, the placeholder height and the
        // status view's top margin drop to 0, and the refresh header height is set to 150dp.
        container.setPadding(0, HomeStyleUtil.getHeaderPadding(getContext()), 0, 0);
        if (parcPerchView.getLayoutParams() != null) {
            parcPerchView.getLayoutParams().height = 0;
        }
        if (statusView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) statusView.getLayoutParams()).topMargin = 0;
        }
        refreshLayout.setHeaderHeight(150.0F);
        // The child fragment in flContainer is stretched to full width. Its height waits for a
        // post on the content view, whose height is only known after layout.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.flContainer);
        if (fragment != null && fragment.getView() != null) {
            final View fragmentView = fragment.getView();
            ViewGroup.LayoutParams layoutParams = fragmentView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (getActivity() == null) {
                return;
            }
            final View mView = getActivity().findViewById(android.R.id.content);
            if (mView == null) {
                return;
            }
            mView.post(new Runnable() {
                @Override
                public void run() {
                    Logger2.debug("NewHomeMainFragmentDebug", " callBack" + isNewMain);
                    int height = mView.getHeight();
                    // Height is content height minus 88dp minus the top bar or status bar. For
                    // example, a 2200px content view at density 3 with a 150px top bar gives 2200
                    // − 264 − 150 = 1786px.
                    layoutParams.height = height - Dimen2Utils.dpToPx(context, 88)
                            - (isNewMain ? HomeStyleUtil.getTopBarHeight(context) : StatusBarUtils.getStatusBarHeight(context));
                    fragmentView.setLayoutParams(layoutParams);
                }
            });
        }
    }


    private void reportStayDuration() {
        Long duration = exposureController.getExposureDuration();
        // Nothing is reported when the controller has no duration.
        if (duration == null) {
            return;
        }
        // Milliseconds are rounded to whole seconds, half up: 1499ms gives "1" and 1500ms gives
        // "2".
        String effectiveDuration = String.valueOf(Math.round(duration / 1000.0));
        HashMap<String, String> developParams = new HashMap<>();
        developParams.put("eventduration", effectiveDuration);
        ZpmTraceTokenGate.trackPage("LengthOfStay", "S4976", developParams);
    }

    private void startExposure() {
        // Marks the exposure, then tries to report it right away; reportExposure consumes the
        // mark, so one mark produces at most one trace.
        exposureController.markPendingExposure();
        reportExposure();
    }

    private void reportExposure() {
        // When the controller does not hand over a pending exposure, nothing is sent.
        if (!exposureController.consumePendingExposure()) {
            return;
        }
        HashMap<String, String> pvValues = new HashMap<>();
        // "isback" carries whatever the controller's first-visit flag returns.
        pvValues.put("isback", exposureController.takeFirstVisitFlag());
        ZpmTraceTokenGate.trackPageWithListener("zpmshow", "S4976", pvValues,
                new ZpmTraceTokenGate.OnTraceAcceptedListener() {
                    @Override
                    public void onAccepted() {
                        // Timing starts only when the gate accepts the trace, so a rejected trace
                        // never starts a stay duration.
                        exposureController.startExposure();
                    }
                });
    }

    private void onContrastClicked(Object o) throws Exception {
        presenter.onCreateLayout();
    }

    private void onHistoryClicked(Object o) throws Exception {
        presenter.onLoadMore();
    }

    @Override
    public void setTabIndex(int color) {
        // The color tints the refresh header and the placeholder view; gray styling is reapplied
        // afterwards.
        refreshLayout.setPrimaryColors(color);
        GrayManager.INSTANCE.applyGrayToRefreshLayout(refreshLayout);
        parcPerchView.setBackgroundColor(color);
    }

    @Override
    public void onRefreshFinished() {
        recentlyRefreshed = false;
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    @Override
    public void initView3(View contentView) {
        super.initView3(contentView);
        // Paired with removeProductGuideListener in onDestroy.
        HomeProductGuideHelper.instance.addProductGuideListener(productGuideListener);
        refreshLayout = (SmartRefreshLayout) findViewById2(R.id.home_zrl);
        container = (LinearLayout) findViewById2(R.id.home_container);
        contentContainer = (ObserverScrollFragmentLayout) findViewById2(R.id.flContentContainer);
        statusView = (StatusView) findViewById2(R.id.home_statue);
        scrollView = (StickNestedScrollView) findViewById2(R.id.mScrollView);
        historyView = findViewById2(R.id.iv_history);
        contrastView = findViewById2(R.id.iv_contrast);
        parcPerchView = findViewById2(R.id.viewParcPerch);
        // Both helpers use refreshLayout, so they must run after it is found.
        initRefreshHeader();
        initStatusView();
    }

    @Override
    public void initView4() {
        // Most methods null-check this presenter, because they can run before it is created.
        presenter = new HomeFragmentV2Presenter(getContext());
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // The filter list below the home comes from the layout, without arguments: it is handed
        // the home's tab id, the empty key under which the home's title holders read its filters.
        if (childFragment.getArguments() == null) {
            Bundle arguments = new Bundle();
            arguments.putString("filter_tab_id", "");
            childFragment.setArguments(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ZPM page record is updated and skipZpmTrack is set before the base class creates the
        // view.
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(false, this);
        skipZpmTrack = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Teardown unregisters the lifecycle and guide listeners, detaches the popup, reports the
        // last stay duration, then destroys the presenter before the base class runs.
        AppLifeCycleMonitor.getInstance().removeCallback(appLifeCycleCallback);
        HomeProductGuideHelper.instance.removeProductGuideListener(productGuideListener);
        removePopupImage();
        reportStayDuration();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean needEventBus() {
        // Returning true routes RxBus events to onReceivedEvent.
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        super.onReceivedEvent(rxBusEvent);
        // Each code maps to one handler, and 20504 and 20495 share the info-center dispatch; other
        // codes are ignored.
        switch (rxBusEvent.code) {
            case 20498:
                scrollToTop(0L);
                break;
            case 20499:
                showPopupImage();
                break;
            case 20502:
                presenter.onHomeVisible();
                break;
            case 20504:
            case 20495:
                dispatchInfoCenterMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is added on each resume and removed only in onDestroy.
        AppLifeCycleMonitor.getInstance().addCallback(appLifeCycleCallback);
        // The flag is read, then cleared, so only this one resume is skipped; a hidden fragment
        // starts no exposure at all.
        boolean skip = skipNextResume;
        skipNextResume = false;
        if (!isHidden()) {
            if (!skip) {
                startExposure();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Like onUserInvisible, reports the stay duration before stopping the exposure.
        reportStayDuration();
        exposureController.stopExposure();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void animateScroll(long delay, AnimatorEndListener listener) {
        if (scrollView != null) {
            scrollView.animateScroll(delay, listener);
        }
    }


    @Override
    public void bindData() {
        super.bindData();
        // The presenter first binds events on the root view, then attaches its child fragment to
        // this fragment.
        if (presenter != null) {
            presenter.bindViewEvent(contentView);
        }
        if (presenter != null) {
            presenter.attachChildFragment(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_v5;
    }

    /**
     * The page's requests report to their own observers (the presenter's), so the request
     * callbacks of the view have nothing to do here.
     */
    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }
}
