/*
 * Runs the home page fragment. It inflates fragment_home_v2, looks up its views in initView3,
 * creates a HomeFragmentV2Presenter in initView4, and gives the presenter's refresh, multi-purpose
 * and scroll listeners to the views in bindEvent. Most page logic sits in the presenter: the
 * fragment forwards lifecycle changes, user-visibility changes, clicks and some RxBus event codes
 * to it. The fragment also implements the contract view, bridge and scroll-change interfaces,
 * which set status states, colours, layout mode and scrolling. A floating promo image is added to
 * the activity's content view rather than the fragment layout, so the fragment itself drives its
 * visibility and removal.
 */
package com.ralbenor.hdphone.mvp.view.home.fragment;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.nested.StickNestedScrollView;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.ZPMPage;

import java.util.HashMap;

/**
 * 页面名称：首页
 */
@SuspensionInfo(autoDeal = true, positionId = 50, gravity = Gravity.BOTTOM | Gravity.END, marginBottom = 30)
@PageInfo(id = 10001, name = "首页")
@ZPMPage(id = "S4976", level = 1)
public class NewHomeMainFragment extends BaseMvpFragment2<HomeFragmentV2Contract.IHomeFragmentPresenterV2>
        implements
        HomeFragmentV2Contract.IHomeFragmentV2View,
        IHomeMainBridge, IHomeControllerContract.OnScrollChange {
    /**
     * Consulted by the PatchProxy guard at the top of most methods; when the guard reports the
     * call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SmartRefreshLayout refreshLayout;
    private ObserverScrollFragmentLayout contentContainer;
    private StatusView statusView;
    private StickNestedScrollView scrollView;
    private View historyView;
    private View contrastView;
    /**
     * Created by showPromoImage and attached to the activity's android.R.id.content view, not to
     * this fragment's layout, so it outlives the fragment's views until removePromoImage detaches
     * it.
     */
    private ImageView promoImage;
    /**
     * Records whether the scroll position allows the promo (scrollY of 10 or less). It is kept
     * separate from the view's visibility so that onUserVisible can restore the image after
     * onUserInvisible has hidden it.
     */
    private boolean promoVisible;
    private LinearLayout containerLayout;
    private View perchView;
    private ZljRotateRefreshHeaderV1 refreshHeader;

    /**
     * Bound to iv_history only after bindEvent has confirmed that presenter is set, so presenter
     * is not null-checked here.
     */
    private void onHistoryClick(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12098, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.onLoadMore();
    }

    /**
     * Bound to iv_contrast in bindEvent under the same presenter check as onHistoryClick.
     */
    private void onContrastClick(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12097, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.onCreateLayout();
    }

    /**
     * Target of the status view's retry button, wired in initStatusView; it asks the presenter for
     * a fresh refresh.
     */
    private void retryLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.onRefreshRequest();
        }
    }

    /**
     * Resets the header padding, perch height, status margin and refresh header height (150). It
     * then resizes the child fragment in flContainer so it fills the content area below a fixed
     * 88dp band and either the top bar (new layout) or the status bar (old layout).
     */
    private void applyLayoutMode(boolean isNewMain) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNewMain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12076, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        containerLayout.setPadding(0, HomeStyleUtil.getHeaderPadding(getContext()), 0, 0);
        if (perchView.getLayoutParams() != null) {
            perchView.getLayoutParams().height = 0;
        }

        if (statusView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) statusView.getLayoutParams()).topMargin = 0;
        }
        refreshLayout.setHeaderHeight(150);

        // If no fragment has been added to flContainer yet, or it has no view, only the resets
        // above take effect.
        Fragment fragmentById = getChildFragmentManager().findFragmentById(R.id.flContainer);
        if (fragmentById != null && fragmentById.getView() != null) {
            final View fragmentView = fragmentById.getView();
            ViewGroup.LayoutParams layoutParams = fragmentView.getLayoutParams();
            // The width change sits on the same LayoutParams object, so it is applied together
            // with the height when the posted runnable calls setLayoutParams.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            if (getActivity() != null) {
                // 确保在视图布局完成后再设置高度
                final View mView = getActivity().findViewById(android.R.id.content);
                if (mView != null) {
                    // Posting defers the read until the content view has been laid out; read
                    // immediately, getHeight could still be 0.
                    mView.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.debug("NewHomeMainFragmentDebug", " callBack" + isNewMain);
                            int contentHeight = mView.getHeight();
                            // Example: content height 2200px, 88dp = 264px at density 3, and a
                            // 72px status bar in the old layout give 2200 - 264 - 72 = 1864px.
                            layoutParams.height = contentHeight - Dimen2Utils.dpToPx(context, 88f) - (isNewMain ? HomeStyleUtil.getTopBarHeight(context) : StatusBarUtils.getStatusBarHeight(context));
                            fragmentView.setLayoutParams(layoutParams);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends a type-1 InformationTypeBean whose data is JSON of scene=home, pageId=10001 and
     * needAddWindow=1 to the information center. It is called from onUserVisible and for two RxBus
     * codes.
     */
    private void dispatchInformation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12084, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The whole dispatch is gated on the MMKV flag key_show_shadow, which defaults to false,
        // so nothing is sent until that flag has been stored as true.
        if (!MMKVUtil.getBoolean("key_show_shadow", false)) {
            return;
        }
        Logger2.debug("NewHomeMainFragmentDebug", "doTouchingDispatch");
        InformationTypeBean informationTypeBean = new InformationTypeBean();
        HashMap<String, String> paramsMap = new ParamsMap();
        paramsMap.put("scene", "home");
        paramsMap.put("pageId", "10001");
        paramsMap.put("needAddWindow", "1");
        informationTypeBean.setType(1);
        informationTypeBean.setData(JsonUtils.toJson(paramsMap));
        InformationCenterDispatchUtils.dispatch(context, informationTypeBean);
    }

    private void showPromoImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown when the config has no protocol info, no image URL, or the fragment is
        // not attached to an activity.
        AppConfigInfoBean.ProtocolInfo tipsProtocolProtocolInfo = ConfigInfoHelper.Companion.getProtocolInfo2();
        if (tipsProtocolProtocolInfo == null || tipsProtocolProtocolInfo.getImgUrl() == null || getActivity() == null) {
            return;
        }
        // Detaches any earlier promo first, so repeated events replace the image instead of
        // stacking copies in the content view.
        removePromoImage();
        promoImage = new ImageView(context);
        ((ViewGroup) getActivity().findViewById(android.R.id.content)).addView(promoImage);
        promoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (presenter != null) {
                    presenter.onPageStart();
                }
            }
        });
        ImageLoaderV4.getInstance().displayAllTypeImage(context, tipsProtocolProtocolInfo.getImgUrl(), promoImage);
        // The proportion string is parsed with a default of 1 and used as a width-to-height ratio
        // in units of 28dp.
        int parseIntOrDefault = StringUtils.parseIntOrDefault(tipsProtocolProtocolInfo.getProportion(), 1);
        if (promoImage.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) promoImage.getLayoutParams();
            int dpToPxInt = DpUtils.dp2px(context, 28);
            // Example: screen height 2000px at density 3 gives 1500 - 108 = 1392px from the top; a
            // proportion of 3 gives a width of 3 * 84 = 252px and a height of 84px.
            marginLayoutParams.topMargin = (int) (ZljUtils.screen().getScreenHeight() * 0.75f) - DpUtils.dp2px(context, 36);
            marginLayoutParams.width = parseIntOrDefault * dpToPxInt;
            marginLayoutParams.height = dpToPxInt;
            return;
        }
        Logger2.error("NewHomeMainFragmentDebug", "mIvPrivacyAgreement.getLayoutParams() not !!! instanceof ViewGroup.MarginLayoutParams ");
    }

    /**
     * Gray styling is applied to the header before it is installed on refreshLayout, so initView3
     * must have found refreshLayout first.
     */
    private void initRefreshHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshHeader = new ZljRotateRefreshHeaderV1(context);
        GrayManager.INSTANCE.applyObjectGray(refreshHeader, refreshHeader);
        refreshLayout.setRefreshHeader(refreshHeader);
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder wraps refreshLayout, so the status view's empty, error and loading states are
        // shown in place of the refreshable content.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setEmptyImageResource(R.drawable.second_kill_empty);
        statusViewHolder.setEmptyTextResource(R.string.tips_home_empty_data);
        statusViewHolder.setRetryBtnListener(this::retryLoad);
    }

    @Override
    public void showLoading3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (statusView != null) {
            statusView.showError();
        }
    }

    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The rest of the binding needs presenter, which initView4 creates; if it is still null,
        // no listeners or clicks are bound at all.
        super.bindEvent();
        if (presenter == null) {
            return;
        }

        refreshLayout.setOnRefreshListener(presenter.getRefreshListener());
        refreshLayout.setOnMultiPurposeListener(presenter.getMultiPurposeListener());

        bindClickById(R.id.iv_history, this::onHistoryClick);
        bindClickById(R.id.iv_contrast, this::onContrastClick);

        scrollView.setOnScrollChangeListener(presenter.getScrollChangeListener());
    }

    /**
     * Skipped when presenter or scrollView is missing. RxBus code 20498 calls this with a duration
     * of 0.
     */
    public void scrollToTop(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 12093, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("NewHomeMainFragmentDebug", "scrollToTop  ");
        if (presenter != null && scrollView != null) {
            scrollView.scrollToTop(duration);
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public View getHeaderView() {
        return containerLayout;
    }

    @Override
    public void onScrollChanged(int scrollY) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollY)}, this, changeQuickRedirect, false, 12096, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (promoImage == null) {
            return;
        }

        // Boundary example: scrollY 10 keeps the promo allowed, while 11 hides it and clears
        // promoVisible.
        if (scrollY > 10) {
            promoImage.setVisibility(View.GONE);
            promoVisible = false;
            return;
        }
        // Even when the fragment is not visible to the user, promoVisible is still set, so
        // onUserVisible can show the image later.
        if (NewHomeMainFragment.this.isVisibleForUser()) {
            promoImage.setVisibility(View.VISIBLE);
        }
        promoVisible = true;
    }

    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserInvisible();
        Logger2.debug("NewHomeMainFragmentDebug", "onInvisibleToUser");
        // The promo lives in the activity's content view, so it has to be hidden here or it would
        // stay over other pages.
        if (promoImage != null) {
            promoImage.setVisibility(View.GONE);
        }
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserVisible();
        Logger2.debug("NewHomeMainFragmentDebug", "onVisibleToUser");
        // Restores the promo only if the last scroll position allowed it.
        if (promoImage != null && promoVisible) {
            promoImage.setVisibility(View.VISIBLE);
        }
        if (presenter != null) {
            presenter.onResume();

            // The refresh rate is read as a string of seconds (default "10") and the last refresh
            // time as epoch milliseconds (default 0).
            String mRefreshRate = MMKVUtil.getString("home_key_sp_refresh_key", "10");
            long mRefreshTime = MMKVUtil.getLong("home_key_refresh_time", 0L);

            // Example: with the rate at 10 and a refresh 8000ms ago, 8000 <= 10000, so no request
            // is made. That early return also skips dispatchInformation below.
            if (System.currentTimeMillis() - mRefreshTime <= StringUtils.toLongOrDefault(mRefreshRate, 10L) * 1000) {
                Logger2.debug("NewHomeMainFragmentDebug", "zt can't request Http now  mRefreshRate = " + mRefreshRate + "  time = " + (System.currentTimeMillis() - mRefreshTime));
                return;
            }

            presenter.requestData(GlobalEnum.DataReqType.REFRESH, GlobalEnum.DataReqLocalRefreshType.LOCAL);
        }

        // Also reached when presenter is null, since only the refresh logic is inside the
        // presenter check.
        dispatchInformation();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12092, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows both header buttons when enabled is true and removes both from layout otherwise.
        historyView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        contrastView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStyleChanged(boolean isNewMain) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNewMain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12095, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The layout is adjusted before the presenter rebinds the header and scroll container, so
        // it binds views already sized for the chosen mode.
        applyLayoutMode(isNewMain);

        if (presenter != null) {
            presenter.bindHeaderLayout(containerLayout);
            presenter.bindScrollLayout(contentContainer, isNewMain);
        }
    }

    @Override
    public void setTabIndex(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 12091, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The given colour value becomes the refresh header's primary colour and the perch
        // background; gray styling is reapplied to the refresh layout after the colour is set.
        refreshLayout.setPrimaryColors(color);
        GrayManager.INSTANCE.applyGrayToRefreshLayout(refreshLayout);
        perchView.setBackgroundColor(color);
    }

    @Override
    public void onRefreshFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12074, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view lookups must run before initRefreshHeader and initStatusView, which use
        // refreshLayout and statusView.
        super.initView3(view);
        refreshLayout = (SmartRefreshLayout) findViewById2(R.id.home_zrl);
        Log.d("NewHomeMainFragment", "覆盖率测试代买");
        containerLayout = (LinearLayout) findViewById2(R.id.home_container);
        contentContainer = (ObserverScrollFragmentLayout) findViewById2(R.id.flContentContainer);
        statusView = (StatusView) findViewById2(R.id.home_statue);
        scrollView = (StickNestedScrollView) findViewById2(R.id.mScrollView);
        historyView = findViewById2(R.id.iv_history);
        contrastView = findViewById2(R.id.iv_contrast);
        perchView = findViewById2(R.id.viewParcPerch);
        initRefreshHeader();
        initStatusView();
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is built from getContext() here; bindEvent, bindData and most callbacks
        // check for it before use.
        presenter = new HomeFragmentV2Presenter(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The promo was added to the activity's content view, so it must be detached here or it
        // would stay on screen after this fragment is gone.
        removePromoImage();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void removePromoImage() {
        // Does nothing when no promo was ever created or when it is already detached.
        if (promoImage != null && promoImage.getParent() instanceof ViewGroup) {
            ((ViewGroup) promoImage.getParent()).removeView(promoImage);
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect, false, 12075, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(rxBusEvent);
        // Only the listed codes are handled; any other code gets only the base class handling.
        // Codes 20504 and 20495 lead to the same dispatch.
        int i = rxBusEvent.code;
        if (i == 20498) {
            scrollToTop(0);
        } else if (i == 20504) {
            dispatchInformation();
        } else if (i == 20495) {
            dispatchInformation();
        } else if (i == 20499) {
            showPromoImage();
        } else if (i == 20502) {
            presenter.onHomeVisible();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void animateScroll(long duration, AnimatorEndListener animatorEndListener) {
        if (PatchProxy.proxy(new Object[]{new Long(duration), animatorEndListener}, this, changeQuickRedirect, false, 12094, new Class[]{Long.TYPE, AnimatorEndListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (scrollView != null) {
            scrollView.animateScroll(duration, animatorEndListener);
        }
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.bindData();
        if (presenter != null) {
            // The presenter first binds to the inflated content view and is then attached with
            // this fragment.
            presenter.bindViewEvent(contentView);
        }
        if (presenter != null) {
            presenter.attachChildFragment(this);
        }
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
