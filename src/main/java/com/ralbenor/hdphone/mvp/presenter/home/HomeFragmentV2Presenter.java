/*
 * Presenter for the home screen that shows a cached copy of the home data first, then requests a
 * fresh copy from the network, binds it into the child UI models and the title bar, and passes
 * scroll, pull-to-refresh and lifecycle events on to registered listeners. Data runs loadHomeData
 * to handleHomeData with the cached copy, then requestData to handleHomeData with the fresh copy,
 * and finally back into the cache. The cache key is split by the style flag from ConfigInfoHelper
 * through getCacheKeySuffix. Three emitters hold the listeners, and registerCallback adds an
 * object to each emitter whose interface it implements. bindEvent applies the first style to the
 * title only if bindViewEvent has already created the title holder, and onDestroy detaches the
 * global data-refresh and app-setting callbacks. Most methods open with a PatchProxy guard that
 * lets a redirect stored in changeQuickRedirect replace the method body.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.contract.home.IHomeScrollController;
import com.ralbenor.hdphone.mvp.entity.home.HomeInfoBean;
import com.ralbenor.hdphone.mvp.model.home.AppSettingManager;
import com.ralbenor.hdphone.mvp.model.home.HomeDataRefreshManger;
import com.ralbenor.hdphone.mvp.model.home.HomeHeadViewHolder;
import com.ralbenor.hdphone.mvp.model.home.IHomeControllerContract;
import com.ralbenor.hdphone.mvp.model.home.IHomeTitleViewHolder;
import com.ralbenor.hdphone.mvp.model.home.functions.HomeLifeCycleEmitter;
import com.ralbenor.hdphone.mvp.model.home.functions.HomeRefreshEmitter;
import com.ralbenor.hdphone.mvp.model.home.functions.HomeScrollerEmitter;
import com.ralbenor.hdphone.mvp.model.home.impl.HomeTitleOperationImpl;
import com.ralbenor.hdphone.mvp.model.home.modelImpl.HomeModelPoolCenter;
import com.ralbenor.hdphone.mvp.model.home.modelImpl.IHomeClickJump;
import com.ralbenor.hdphone.mvp.utils.HttpCacheManager;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.home.callback.OnHeaderDragListener;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.nested.StickNestedScrollView;
import com.ralbenor.hdphone.utils.FooterJumpHelper;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.RequestIdMgr;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserverScrollFragmentLayout;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * The view and model types come from HomeFragmentV2Contract. The inherited fields view, model and
 * context are used throughout, and view is null-checked before most uses because callbacks can
 * arrive when no view is attached.
 */
public class HomeFragmentV2Presenter extends PresenterHelper<
        HomeFragmentV2Contract.IHomeFragmentV2View
        , HomeFragmentV2Contract.IHomeFragmentModelV2>
        implements HomeFragmentV2Contract.IHomeFragmentPresenterV2 {

    /**
     * Read by the PatchProxy guard at the top of most methods. When this field holds a redirect
     * and PatchProxy reports the call as supported, the method returns at once, or returns the
     * redirect's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Id of the latest home request, used to cancel the previous request before a new one starts.
     * The field starts at 0, and requestData cancels only when the value is not -1.
     */
    private int requestId;
    /**
     * Created in bindViewEvent. Until then every title update (theme, top adverts, alpha, move
     * offset, style) is skipped by its null check.
     */
    private IHomeTitleViewHolder titleViewHolder;

    /**
     * Set by attachChildFragment and given the raw scrollY on every scroll of the nested scroll
     * view.
     */
    private IHomeControllerContract.OnScrollChange scrollChangeListener;

    /**
     * Gets listeners from the model's service in the constructor and from registerCallback.
     * dispatchOnRefresh fans refresh types out to them.
     */
    private final HomeRefreshEmitter refreshEmitter = new HomeRefreshEmitter();

    /**
     * Instance taken from HomeScrollerEmitter.getInstance(). notifyScrollEnabled reports to it
     * whether the list has reached its bottom.
     */
    private final HomeScrollerEmitter scrollerEmitter = HomeScrollerEmitter.getInstance();

    /**
     * Returned by getLifeCycleCallBack. This makes the presenter's onResume, onPause, onStop and
     * onDestroy reach every registered LifeCycleCallBack.
     */
    private final HomeLifeCycleEmitter lifeCycleEmitter = new HomeLifeCycleEmitter();

    /**
     * 避免重复更新模块
     */
    private int lastRefreshAreaHash;

    /**
     * Created lazily by getScrollController. Each holder handed to registerCallback therefore gets
     * the same instance.
     */
    private IHomeScrollController scrollController;

    /**
     * 右上角购物车跳转链接
     */
    private String cartJumpUrl;

    /**
     * Tag used for the debug logs in this class.
     */
    private static String TAG = "HomeFragmentV2Presenter";

    /**
     * Listeners are wired in the constructor: the hosting context when it handles home scrolling,
     * the model's refresh and lifecycle services, and the global data-refresh callback that
     * onDestroy removes again.
     */
    public HomeFragmentV2Presenter(Context context) {
        super(context);
        // Only a context that implements OnHomeScrollerListener is registered. Any other context
        // gets no scroll callbacks.
        if (context instanceof HomeOperationContract.OnHomeScrollerListener) {
            scrollerEmitter.addListener((HomeOperationContract.OnHomeScrollerListener) context);
        }
        // model is dereferenced here without a null check, so it must already be set when the
        // constructor body runs.
        refreshEmitter.addListener(model.fetchService(HomeOperationContract.OnHomeRefreshListener.class));
        lifeCycleEmitter.addListener(model.fetchService(LifeCycleCallBack.class));

        // A refresh raised through HomeDataRefreshManger triggers a full REFRESH request through
        // dataRefreshListener. onDestroy must remove the callback, or the manager keeps calling
        // this presenter.
        HomeDataRefreshManger.instance.addCallBack(dataRefreshListener);
    }

    /**
     * Tells every registered refresh listener which part of the page is being reloaded.
     * loadHomeData passes the caller's type, and pull-to-refresh passes ALL.
     */
    private void dispatchOnRefresh(GlobalEnum.DataReqLocalRefreshType refreshType) {
        if (PatchProxy.proxy(new Object[]{refreshType}, this, changeQuickRedirect, false, 7802, new Class[]{GlobalEnum.DataReqLocalRefreshType.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(TAG, "dispatchOnRefresh ");
        refreshEmitter.onDataReqLocalRefresh(refreshType);
    }

    /**
     * 获取模块出来完成后的view
     *
     * @return 如果  model 或者 悬浮模块没有完成初始化则返回null 否则正常返回处理完的模块
     */
    private View getSuspendView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7783, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returns null while the model or its suspend sub-model is missing. bindScrollLayout then
        // adds nothing.
        if (model == null || model.getModel(HomeFragmentV2Contract.ISuspendModel.class) == null) {
            return null;
        }
        return model.getModel(HomeFragmentV2Contract.ISuspendModel.class).getSuspendView();
    }

    /**
     * enabled is true when the scroll view cannot scroll further down. It goes both to the
     * scroller listeners and to the view's refresh switch.
     */
    private void notifyScrollEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7799, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Scroll listeners hear about the state even if no view is attached. The refresh switch
        // below needs a view.
        scrollerEmitter.onHomeScroll(enabled);
        if (view != null) {
            view.setRefreshEnabled(enabled);
        }
    }

    /**
     * 获取滚动监听 处理滚动
     *
     * @return 如果  model 或者 悬浮模块没有完成初始化则返回null 否则返回悬浮模块的滚动监听
     */
    private ScrollCallback.OnScrollerListener getSuspendListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7809, new Class[0], ScrollCallback.OnScrollerListener.class);
        if (proxyResult.isSupported) {
            return (ScrollCallback.OnScrollerListener) proxyResult.result;
        }
        // Same null rule as getSuspendView. A null listener is only requested after the suspend
        // view was found, in bindScrollLayout.
        if (model == null || model.getModel(HomeFragmentV2Contract.ISuspendModel.class) == null) {
            return null;
        }
        return model.getModel(HomeFragmentV2Contract.ISuspendModel.class).getListener();
    }

    /**
     * Registered with HomeDataRefreshManger in the constructor. Each external refresh becomes a
     * full REFRESH request with local refresh type ALL.
     */
    private final HomeOperationContract.OnDataRefreshListener dataRefreshListener = new HomeOperationContract.OnDataRefreshListener() {
        @Override
        public void onDataRefresh() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7816, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            requestData(GlobalEnum.DataReqType.REFRESH, GlobalEnum.DataReqLocalRefreshType.ALL);
        }
    };

    /**
     * Shared by the cache path (isCache true) and the network path (isCache false). It stores the
     * refresh rate, applies the style before the data, and only for network data marks the
     * product-guide header as drawing on the next pass of the header view.
     */
    private void handleHomeData(RespInfo<?> info, boolean isCache) {
        if (PatchProxy.proxy(new Object[]{info, new Byte(isCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7805, new Class[]{RespInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A non-HomeInfoBean or null payload is only reported to the exception monitor. An inner
        // data of null, or a missing child UI model, is ignored silently.
        if (info != null && info.getData() instanceof HomeInfoBean) {
            HomeInfoBean.DataBean data = ((HomeInfoBean) info.getData()).getData();
            if (data != null && model != null && model.getModel(HomeFragmentV2Contract.IChildrenUIModel.class) != null) { //保存刷新频率
                // The server's refresh rate is saved under this key each time usable data arrives,
                // whether it came from the cache or the network.
                MMKVUtil.putString("home_key_sp_refresh_key", data.getRefreshRate());
                // The style is applied before the data, so the child models get their extras and
                // the title gets its theme before bindChildData runs.
                applyStyle(data.getStyle());
                applyHomeData(data);
                // Only fresh network data sets the header-drawing flag. A cached copy never does.
                if (!isCache && view != null && view.getHeaderView() != null) {
                    // post defers the flag until the header view's message queue runs this task,
                    // which is after the bind calls above have returned.
                    view.getHeaderView().post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            // The preRunMethod and sufRunMethod calls wrap the body on both return
                            // paths, including the early return of the guard.
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7831, new Class[0], Void.TYPE).isSupported) {
                                NBSRunnableInstrumentation.sufRunMethod(this);
                                return;
                            }
                            HomeProductGuideHelper.instance.setHeadDrawing(true);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            }
        } else {
            // The label passed here is a fixed text sent with the tracking event.
            ExceptionMonitorTrack.track("ZLJ_KeyDataNull", context, "appHome接口数据为空");
        }
    }

    /**
     * Returns true when the user is logged in. Otherwise it starts the normal login flow and
     * returns false, so callers skip their action rather than wait for the login result.
     */
    private boolean checkLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7800, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (UserInfoHelper.checkIsLogin()) {
            return true;
        }
        LoginManager.getInstance().loginNormal(context);
        return false;
    }

    /**
     * Called only from handleHomeData after data and the child UI model were found non-null. It
     * relies on that and does not check them again.
     */
    private void applyHomeData(@Nullable HomeInfoBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7807, new Class[]{HomeInfoBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The child UI model receives the whole data bean. The title only gets the top list, and
        // the cart URL is kept for the title's login action.
        model.getModel(HomeFragmentV2Contract.IChildrenUIModel.class).bindChildData(data);
        if (null != titleViewHolder) {
            titleViewHolder.setTopAdvertData(data.getTopList());
        }
        // Replaced on every bind. A null or empty URL makes requireLogin in bindViewEvent fall
        // back to the default login behaviour.
        cartJumpUrl = data.getCartJumpUrl();
    }

    /**
     * style may be null. The child extras and the title theme are still applied, with a theme that
     * has no background image or colours, while the refresh-area step is skipped.
     */
    private void applyStyle(@Nullable HomeInfoBean.DataBean.StyleBean style) {
        if (PatchProxy.proxy(new Object[]{style}, this, changeQuickRedirect, false, 7808, new Class[]{HomeInfoBean.DataBean.StyleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The child UI model gets the style extras even when the style is null. Null handling is
        // left to bindChildExtra.
        if (model != null && model.getModel(HomeFragmentV2Contract.IChildrenUIModel.class) != null) {
            model.getModel(HomeFragmentV2Contract.IChildrenUIModel.class).bindChildExtra(style);
        }

        // A new theme is built on each call, so fields missing from this style do not carry over
        // from the previous theme.
        HomeTitleTheme theme = new HomeTitleTheme();
        if (style != null && style.getStatueBarArea() != null) {
            theme.bgUrl(style.getStatueBarArea().getBgImgs());
            theme.bgColor(style.getStatueBarArea().getBgColor());
            theme.iconColor(style.getStatueBarArea().getIconColor());
        }
        if (titleViewHolder != null) {
            titleViewHolder.onThemeChanged(theme);
        }
        // The refresh area is applied only when its hashCode differs from the last one applied.
        // For example, two responses whose refresh areas hash equal apply the tab colour once. A
        // null style or a null refresh area leaves lastRefreshAreaHash as it was.
        if (style == null || style.getRefreshArea() == null
                || lastRefreshAreaHash == style.getRefreshArea().hashCode()) {
            return;
        }
        HomeInfoBean.DataBean.StyleBean.RefreshAreaEntity refreshAreaEntity = style.getRefreshArea();
        // The hash is stored even when no view is attached, so the colour is not applied again
        // later for the same area.
        lastRefreshAreaHash = refreshAreaEntity.hashCode();
        if (view != null) {
            // The refresh-area colour string is parsed, and if it cannot be parsed the default
            // home background colour is used.
            view.setTabIndex(ColorTools.parseColorOrFallback(refreshAreaEntity.getBgColor(), HomeStyleUtil.getBackgroundColor()));
        }
    }

    /**
     * Sends the event through the model's tracking sub-model. Nothing is sent when the model or
     * that sub-model is missing.
     */
    private void trackSensorData(@NonNull SensorDataTracker.SensorData sensorData) {
        if (PatchProxy.proxy(new Object[]{sensorData}, this, changeQuickRedirect, false, 7797, new Class[]{SensorDataTracker.SensorData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model != null && model.getModel(HomeFragmentV2Contract.IHomeTrackModel.class) != null) {
            model.getModel(HomeFragmentV2Contract.IHomeTrackModel.class).trackSensorData(sensorData);
        }
    }

    /**
     * Builds a click event for the home page class and sends it straight through
     * SensorDataTracker, not through the tracking model.
     */
    private void trackOperationClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_module", "资质协议")
                .trackClick();
    }

    /**
     * Registers each child fragment already in the view's child fragment manager, so those that
     * implement the listener interfaces join the emitters when the view attaches.
     */
    private void refreshChildFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (view == null || view.getChildFragmentManager() == null) {
            return;
        }
        // Fragments added after the view attaches are not covered by this loop. They join only
        // through a separate registerCallback call.
        for (Fragment fragment : view.getChildFragmentManager().getFragments()) {
            registerCallback(fragment);
        }
    }

    /**
     * Ends the loading state by switching the view to its empty state. It runs after a cache hit
     * and when a network request finishes.
     */
    private void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != view) {
            view.showEmpty();
        }
    }

    /**
     * Each time the home page becomes visible, the latest-browse module reloads, if the model
     * provides one.
     */
    @Override
    public void onHomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (model != null && model.getModel(HomeFragmentV2Contract.IHomeLatestBrowseModel.class) != null) {
            model.getModel(HomeFragmentV2Contract.IHomeLatestBrowseModel.class).refreshLatestBrowse();
        }
    }

    /**
     * Passes the header container to the child factory of the child UI model. It does nothing
     * until the model, the child UI model and its factory all exist.
     */
    @Override
    public void bindHeaderLayout(LinearLayout headerLayout) {
        if (PatchProxy.proxy(new Object[]{headerLayout}, this, changeQuickRedirect, false, 7782, new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        if (model != null && model.getModel(HomeFragmentV2Contract.IChildrenUIModel.class) != null && model.getModel(HomeFragmentV2Contract.IChildrenUIModel.class).getChildFactory() != null) {
            model.getModel(HomeFragmentV2Contract.IChildrenUIModel.class).getChildFactory().bindHeaderLayout(headerLayout);
        }
    }

    /**
     * Adds the floating suspend view once, at 60dp by 60dp in the bottom end corner, and
     * recomputes its bottom margin on every call.
     */
    @Override
    public void bindScrollLayout(ObserverScrollFragmentLayout scrollLayout, boolean kefuEnable) {
        if (PatchProxy.proxy(new Object[]{scrollLayout, new Byte(kefuEnable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7784, new Class[]{ObserverScrollFragmentLayout.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(TAG, "createSuspendView ");
        // This local view is the suspend view and hides the presenter's view field inside this
        // method.
        View view = getSuspendView();
        if (view == null) return;
        // A view that already has a parent was added by an earlier call, so the add and the
        // scroll-listener setup run only the first time.
        if (view.getParent() == null) {
            // 60dp is turned into pixels for the current screen, and the same value is used for
            // the width and the height.
            int size = Dimen2Utils.dpToPx(context, 60);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;

            scrollLayout.addView(view, layoutParams);
            scrollLayout.setOnScrollerListener(getSuspendListener());
        }
        // With kefuEnable the bottom margin is dpToPx(93 + 168), which is 261dp, and without it
        // 168dp. The suspend view sits higher when kefuEnable is true.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = kefuEnable ? Dimen2Utils.dpToPx(context, 93 + 168) : Dimen2Utils.dpToPx(context, 168);
        }
    }

    /**
     * Listens for app-setting changes, sets the first home style on the view and the title, then
     * loads home data for the cache key matching that style.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //配置回来
        AppSettingManager.getInstance().setOnAppSettingChangeListener(new AppSettingManager.OnAppSettingCompleteListener() {
            // Called when the settings arrive, and runs a full REFRESH request.
            @Override
            public void complete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7817, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(TAG, "配置回来 ");
                // ALL marks the whole page for local refresh on this request.
                requestData(GlobalEnum.DataReqType.REFRESH, GlobalEnum.DataReqLocalRefreshType.ALL);
            }

            // A style change updates the body and the title, resets the header-drawing flag, and
            // refetches. A later successful response writes to the cache key of the new style,
            // because that key is read from isForceUpdate at that time.
            @Override
            public void onHomeStyleChanged(boolean newHomeMain) {
                if (PatchProxy.proxy(new Object[]{new Byte(newHomeMain ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7818, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(TAG, "首页样式发生改变 》" + newHomeMain);
                if (view != null) {
                    Logger2.debug(TAG, "刷新身体");
                    view.setStyleChanged(newHomeMain);
                }
                if (titleViewHolder != null) {
                    Logger2.debug(TAG, "刷新头部");
                    titleViewHolder.setStyleChanged(newHomeMain);
                }
                // The flag is cleared so the header is not treated as drawn until fresh data for
                // the new style arrives and handleHomeData sets it again.
                HomeProductGuideHelper.instance.setHeadDrawing(false);
                requestData(GlobalEnum.DataReqType.REFRESH, GlobalEnum.DataReqLocalRefreshType.ALL);
            }
        });

        // The same flag chooses the cache suffix through getCacheKeySuffix, so the first style and
        // the cache read always match.
        boolean newHomeMain = ConfigInfoHelper.instance.isForceUpdate();
        if (view != null && titleViewHolder != null) {
            //第一次初始化设置
            Logger2.debug(TAG, "第一次设置 newHomeMain " + newHomeMain);
            view.setStyleChanged(newHomeMain);
            titleViewHolder.setStyleChanged(newHomeMain);
        }

        // showLoading is passed but loadHomeData never reads it. The local refresh type NONE is
        // what reaches the refresh listeners before the cache is read.
        loadHomeData(false, getCacheKeySuffix(newHomeMain), GlobalEnum.DataReqLocalRefreshType.NONE);
    }

    /**
     * Opens the protocol jump URL from the config, if one is set, and then records the click
     * event.
     */
    @Override
    public void onPageStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getProtocolInfo2() is dereferenced without a null check, so it must return an object
        // here.
        String jumpUrl = ConfigInfoHelper.instance.getProtocolInfo2().getJumpUrl();
        if (jumpUrl != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
        // The click event is sent whether or not a URL was opened.
        trackOperationClick();
    }

    /**
     * Returns a new listener on each call. Each scroll updates the refresh and scroll state, the
     * title position and the attached child fragment.
     */
    @Override
    public StickNestedScrollView.OnScrollChangeListener getScrollChangeListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7798, new Class[0], StickNestedScrollView.OnScrollChangeListener.class);
        if (proxyResult.isSupported) {
            return (StickNestedScrollView.OnScrollChangeListener) proxyResult.result;
        }
        // Each returned listener shares the presenter's fields, so they all act on the same title
        // holder and child fragment.
        return new StickNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(StickNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, 7824, new Class[]{StickNestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // canScrollVertically(1) is false once the list is at its bottom. At that point
                // scroll listeners get true and pull-to-refresh is enabled, and anywhere else both
                // get false.
                notifyScrollEnabled(!v.canScrollVertically(1));
                if (titleViewHolder != null) {
                    // The title gets the new and old scrollY to work out its own movement.
                    titleViewHolder.onTitleMoveChanged(scrollY, oldScrollY);
                }
                if (scrollChangeListener != null) {
                    scrollChangeListener.onScrollChanged(scrollY);
                }
            }
        };
    }

    /**
     * Cancels the previous request, records the request time, fetches home info on the io-to-main
     * scheduler and routes the results. INIT requests drive the full-page loading views, and
     * REFRESH requests report to the view through onRequestEnd.
     */
    @Override
    public void requestData(GlobalEnum.DataReqType reqType, GlobalEnum.DataReqLocalRefreshType localRefreshType) {
        if (PatchProxy.proxy(new Object[]{reqType, localRefreshType}, this, changeQuickRedirect, false, 7803, new Class[]{GlobalEnum.DataReqType.class, GlobalEnum.DataReqLocalRefreshType.class}, Void.TYPE).isSupported) {
            return;
        }
        // The previous request is cancelled through RequestMgr before the model check, so it is
        // cancelled even when no new request can be made.
        if (requestId != -1) {
            RequestMgr.getInstance().cancel(requestId);
        }
        // With no model or no request sub-model, nothing is fetched, the time is not recorded and
        // the loading views are not changed.
        if (model == null || model.getModel(HomeFragmentV2Contract.IRequestModel.class) == null) {
            return;
        }
        // For INIT requests the view first ends any running pull-to-refresh.
        if (null != view && reqType == GlobalEnum.DataReqType.INIT) {
            view.onRefreshFinished();
        }

        // The start time of every request that passes the model check is saved, whether or not the
        // fetch later succeeds.
        MMKVUtil.putLong("home_key_refresh_time", System.currentTimeMillis());

        // fetchHomeInfo's result is cast to an Observable of BaseResponse. A null result means no
        // request is sent, but a new id is still taken.
        Observable<BaseResponse> observable = (Observable) model.getModel(HomeFragmentV2Contract.IRequestModel.class).fetchHomeInfo();
        // The new id is stored for the cancel on the next call. The callbacks below receive their
        // own requestId argument, which hides this field inside them.
        requestId = RequestIdMgr.getInstance().nextId();
        if (observable != null) {
            // ioToMain runs the request off the main thread and delivers the callbacks on the main
            // thread, where the view updates below belong.
            observable.compose(RxObservableLoader.ioToMain())
                    .subscribe(
                            new SimpleProgressObserver<BaseResponse>(context, 81922) {
                                @Override
                                public void onResponseSuccess(RespInfo<BaseResponse> info, int requestId) {
                                    if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 7826, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The fresh data is bound with isCache false, so the
                                    // header-drawing flag is set after binding.
                                    handleHomeData(info, false);
                                    // Only an INIT request hides the full-page loading here.
                                    // REFRESH leaves the pull-to-refresh state to the view.
                                    if (view != null && reqType == GlobalEnum.DataReqType.INIT) {
                                        view.hideLoading();
                                    }
                                    // The cache is written under the key for the current style
                                    // flag, read again now. After a style change in flight, the
                                    // response is stored under the new style's key.
                                    if (info != null) {
                                        HttpCacheManager manager = HttpCacheManager.getInstance();
                                        manager.updateCache("key_home_cache_data" + getCacheKeySuffix(ConfigInfoHelper.instance.isForceUpdate())
                                                , info.getData());
                                    }
                                }

                                @Override
                                public void onNoDataResponse(RespInfo<BaseResponse> info, int requestId) {
                                    if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 7829, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // An empty response puts an INIT load back into the loading3
                                    // state. A REFRESH load is only logged.
                                    Logger2.debug(TAG, "onFlexError  info " + info);
                                    if (view != null && reqType == GlobalEnum.DataReqType.INIT) {
                                        view.showLoading3();
                                    }
                                }

                                @Override
                                public void onResponseError(RespInfo<BaseResponse> info, int requestId) {
                                    if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 7827, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    Logger2.debug(TAG, "onFlexFailed  info " + info);
                                    if (view != null && reqType == GlobalEnum.DataReqType.INIT) {
                                        view.showLoading3();
                                    }
                                }

                                // At start, INIT shows the full-page loading3 state, and any other
                                // type tells the view the request id through onRequestEnd.
                                @Override
                                public void onRequestStart(int requestId) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 7828, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (view != null && reqType == GlobalEnum.DataReqType.INIT) {
                                        view.showLoading3();
                                    } else if (view != null) {
                                        view.onRequestEnd(requestId);
                                    }
                                }

                                // The superclass's finish handling runs first. Then the loading
                                // view is always switched to the empty state, after success or
                                // failure.
                                @Override
                                public void onFinish(int nextId) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(nextId)}, this, changeQuickRedirect, false, 7830, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    super.onFinish(nextId);
                                    hideLoadingView();
                                }
                            }
                    );
        }
    }

    /**
     * childFragment must implement IHomeControllerContract.OnScrollChange, because the cast throws
     * ClassCastException otherwise. A later call replaces the earlier fragment.
     */
    @Override
    public void attachChildFragment(Fragment childFragment) {
        scrollChangeListener = (IHomeControllerContract.OnScrollChange) childFragment;
    }

    /**
     * Goes through attachViewImpl, which attaches the view and then registers the child fragments
     * already present.
     */
    @Override
    public void attachView(HomeFragmentV2Contract.IHomeFragmentV2View iBaseView) {
        if (PatchProxy.proxy(new Object[]{iBaseView}, this, changeQuickRedirect, false, 7810, new Class[]{IBaseView.class}, Void.TYPE).isSupported) {
            return;
        }
        attachViewImpl(iBaseView);
    }

    /**
     * An object can implement any mix of the four interfaces and joins each matching emitter.
     * Scroll-controller holders get the lazily created controller straight away. Passing the same
     * object twice adds it again, unless the emitters ignore duplicates.
     */
    public void registerCallback(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 7780, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each check is independent, so an object implementing several interfaces is registered
        // with each matching emitter.
        if (object instanceof HomeOperationContract.OnHomeRefreshListener) {
            refreshEmitter.addListener((HomeOperationContract.OnHomeRefreshListener) object);
        }
        if (object instanceof HomeOperationContract.OnHomeScrollerListener) {
            scrollerEmitter.addListener((HomeOperationContract.OnHomeScrollerListener) object);
        }
        // The holder gets the controller at once, not through an emitter, so it is not told again
        // later.
        if (object instanceof HomeOperationContract.OnHomeScrollControllerHolder) {
            ((HomeOperationContract.OnHomeScrollControllerHolder) object).onScrollControllerAttached(getScrollController());
        }
        if (object instanceof LifeCycleCallBack) {
            lifeCycleEmitter.addListener((LifeCycleCallBack) object);
        }
    }

    /**
     * Creates the model pool that every getModel and fetchService call in this class reads from.
     */
    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model = new HomeModelPoolCenter(context);
    }

    /**
     * Creates the title holder inside the given root view, with an operation object that sends
     * tracking through this presenter and sends cart taps to the cart URL when one is known.
     */
    @Override
    public void bindViewEvent(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7781, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Context ctx = this.context;
        // view must be a ViewGroup, since it is cast without a check. The string argument is a
        // fixed label for the title operation.
        titleViewHolder = HomeHeadViewHolder.create(ctx, (ViewGroup) view, new HomeTitleOperationImpl(ctx, "新首页") {
            @Override
            public void trackSensorData(@NonNull SensorDataTracker.SensorData sensorData) {
                if (PatchProxy.proxy(new Object[]{sensorData}, this, changeQuickRedirect, false, 7821, new Class[]{SensorDataTracker.SensorData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Forwards to the outer presenter's trackSensorData, so title events go through
                // the tracking model.
                HomeFragmentV2Presenter.this.trackSensorData(sensorData);
            }

            @Override
            public void requireLogin() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7822, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // With a cart URL from the last bound data, the tap opens it through the
                // click-jump model. Otherwise the base class's requireLogin handles it.
                if (!TextUtils.isEmpty(cartJumpUrl)) {
                    model.getModel(IHomeClickJump.class).jumpToUrl(cartJumpUrl);
                } else {
                    super.requireLogin();
                }
            }
        });

        // The title holder is registered like a child fragment, so it receives refresh, scroll and
        // lifecycle events for each interface it implements.
        registerCallback(titleViewHolder);

    }

    /**
     * Login-gated. When logged in, it opens the footer page and records the click for both
     * trackers. When logged out, it starts login and does nothing else.
     */
    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // checkLogin has already opened the login flow on the false path, so nothing else is
        // needed there.
        if (checkLogin()) {
            FooterJumpHelper.jump(context);
            trackSensorData(SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.22")
                    .withString("operation_module", "足迹")
                    .withString("event_type", "click"));

            // The ZPM click carries the module label under the sort-name key, with fixed page and
            // section arguments.
            HashMap<String, String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "足迹");
            ZPMTracker.INSTANCE.trackZpmClick("S4976", "122", 0, params);
        }
    }

    /**
     * Returns a header-drag listener that fades the title as the pull-to-refresh header is
     * dragged, and moves it by the drag offset.
     */
    @Override
    public OnMultiPurposeListener getMultiPurposeListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7792, new Class[0], OnMultiPurposeListener.class);
        if (proxyResult.isSupported) {
            return (OnMultiPurposeListener) proxyResult.result;
        }
        // A new listener is created on each call, and it only updates the title holder.
        return new OnHeaderDragListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (PatchProxy.proxy(new Object[]{header, new Byte(isDragging ? (byte) 1 : 0), new Float(percent), new Integer(offset), new Integer(headerHeight), new Integer(maxDragHeight)}, this, changeQuickRedirect, false, 7823, new Class[]{RefreshHeader.class, Boolean.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The title alpha is 1 - percent, clamped to the range 0 to 1. For example,
                // percent 0.3 gives 0.7, and percent 1.5 gives -0.5, which is clamped to 0.
                float alpha = 1 - percent;
                if (alpha > 1) {
                    alpha = 1;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                // Both alpha and offset are skipped until bindViewEvent has created the title
                // holder.
                if (titleViewHolder != null) {
                    titleViewHolder.setTitleAlpha(alpha);
                    titleViewHolder.setTitleMoveOffset(offset);
                }
            }
        };
    }

    /**
     * Notifies the refresh listeners, binds any cached home data for the given key suffix, and
     * then fetches fresh data if ConfigInfoHelper allows it. The request type is REFRESH after a
     * cache hit and INIT otherwise.
     */
    public void loadHomeData(boolean showLoading, String cacheKeySuffix, GlobalEnum.DataReqLocalRefreshType localRefreshType) {
        // The guard here gets the same arguments as in the other methods, built up step by step.
        Object[] objArr = {new Byte(showLoading ? (byte) 1 : 0), cacheKeySuffix, localRefreshType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        Class cls = Boolean.TYPE;
        clsArr[0] = cls;
        clsArr[1] = String.class;
        clsArr[2] = GlobalEnum.DataReqLocalRefreshType.class;
        if (PatchProxy.proxy(objArr, this, redirect, false, 7806, clsArr, Void.TYPE).isSupported) {
            return;
        }
        //先加载缓存
        dispatchOnRefresh(localRefreshType);
        HttpCacheManager manager = HttpCacheManager.getInstance();
        // The key is the base name plus the suffix. For example, suffix "A" reads
        // "key_home_cache_dataA", the same key requestData writes while the style flag is true.
        HttpCacheManager.HomeCacheResult result = manager.getCachedResult("key_home_cache_data" + cacheKeySuffix, HomeInfoBean.class);
        boolean loadCache = false;
        Logger2.debug(TAG, "缓存 " + result);
        // A hit needs a result, its info and that info's data to be non-null. Anything less counts
        // as a miss and leaves loadCache false.
        if (result != null && result.info != null && result.info.getData() != null) {
            loadCache = true;
            boolean isRealCache = result.cacheHit;
            Logger2.debug(TAG, "加载缓存成功  isRealCache" + isRealCache);
            // Cached data is bound with isCache true, so the header-drawing flag is left as it is.
            handleHomeData(result.info, true);
            // After a cache hit the loading view is cleared at once, and the network request that
            // follows runs as a background REFRESH.
            hideLoadingView();
        }
        // When isChatEnabled is false, only the cache is shown and no request is made.
        if (!ConfigInfoHelper.instance.isChatEnabled()) {
            return;
        }
        Log.d(TAG, "同意协议刷新请求 ");
        // A cache hit leads to REFRESH, so the page is not blanked. A miss leads to INIT, which
        // shows the full-page loading and error states.
        requestData(loadCache ? GlobalEnum.DataReqType.REFRESH : GlobalEnum.DataReqType.INIT, GlobalEnum.DataReqLocalRefreshType.ALL);
    }

    /**
     * Builds the controller the first time it is needed and then returns the same instance. Its
     * animateScroll passes to the view only while one is attached.
     */
    public IHomeScrollController getScrollController() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7779, new Class[0], IHomeScrollController.class);
        if (proxyResult.isSupported) {
            return (IHomeScrollController) proxyResult.result;
        }
        if (scrollController == null) {
            scrollController = new IHomeScrollController() {
                @Override
                public void animateScroll(long duration, @Nullable AnimatorEndListener listener) {
                    if (PatchProxy.proxy(new Object[]{new Long(duration), listener}, this, changeQuickRedirect, false, 7820, new Class[]{Long.TYPE, AnimatorEndListener.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // With no view attached the call does nothing, and the AnimatorEndListener is
                    // not called.
                    if (null != view) {
                        view.animateScroll(duration, listener);
                    }
                }
            };
        }
        return scrollController;
    }

    /**
     * Sends onDestroy to the lifecycle listeners, then removes the global data-refresh callback
     * and clears the app-setting listener, so neither can reach this presenter again.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != getLifeCycleCallBack()) {
            getLifeCycleCallBack().onDestroy();
        }
        if (dataRefreshListener != null) {
            HomeDataRefreshManger.instance.removeCallBack(dataRefreshListener);
        }
        // Passing null clears the single listener set in bindEvent, so a later settings change
        // does not start a request.
        AppSettingManager.getInstance().setOnAppSettingChangeListener(null);
    }

    /**
     * Forwards the pause to every registered lifecycle listener through the emitter.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != getLifeCycleCallBack()) {
            getLifeCycleCallBack().onPause();
        }
    }

    /**
     * Forwards the resume to every registered lifecycle listener through the emitter.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != getLifeCycleCallBack()) {
            getLifeCycleCallBack().onResume();
        }
    }

    /**
     * Forwards the stop to every registered lifecycle listener through the emitter.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != getLifeCycleCallBack()) {
            getLifeCycleCallBack().onStop();
        }
    }

    /**
     * Returns the lifecycle emitter itself, so these calls reach every registered
     * LifeCycleCallBack.
     */
    public LifeCycleCallBack getLifeCycleCallBack() {
        return lifeCycleEmitter;
    }

    /**
     * Login-gated like onLoadMore. It opens a target taken from the app key, or from the area code
     * when the key is empty, and then records the click for both trackers.
     */
    @Override
    public void onCreateLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (checkLogin()) {
            String appKey = ConfigInfoHelper.instance.getAppKey();
            // An empty or null app key falls back to the area code, which is passed on without an
            // empty check.
            if (TextUtils.isEmpty(appKey)) {
                appKey = ConfigInfoHelper.instance.getAreaCode();
            }
            ActivityUrlInterceptUtils.interceptActivityUrl(appKey, context);
            trackSensorData(SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.22")
                    .withString("operation_module", "对比")
                    .withString("event_type", "click"));

            HashMap<String, String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "对比");
            ZPMTracker.INSTANCE.trackZpmClick("S4976", "122", 0, params);
        }
    }

    /**
     * A user-requested reload goes through loadHomeData with the current style's key, so a cached
     * copy is shown before the request.
     */
    @Override
    public void onRefreshRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadHomeData(true, getCacheKeySuffix(ConfigInfoHelper.instance.isForceUpdate()), GlobalEnum.DataReqLocalRefreshType.NONE);
    }

    /**
     * The superclass attaches the view first. Child fragments are registered only after that,
     * because refreshChildFragments reads the view's fragment manager.
     */
    public void attachViewImpl(HomeFragmentV2Contract.IHomeFragmentV2View iHomeFragmentViewV2) {
        if (PatchProxy.proxy(new Object[]{iHomeFragmentViewV2}, this, changeQuickRedirect, false, 7776, new Class[]{HomeFragmentV2Contract.IHomeFragmentV2View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachView(iHomeFragmentViewV2);
        refreshChildFragments();
    }

    /**
     * Pull-to-refresh starts a full REFRESH request and then tells the refresh listeners that ALL
     * is being reloaded.
     */
    @Override
    public OnRefreshListener getRefreshListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7801, new Class[0], OnRefreshListener.class);
        if (proxyResult.isSupported) {
            return (OnRefreshListener) proxyResult.result;
        }
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 7825, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(TAG, "onRefresh");
                requestData(GlobalEnum.DataReqType.REFRESH, GlobalEnum.DataReqLocalRefreshType.ALL);
                // The listeners are told after the request is already started, unlike
                // loadHomeData, which tells them before reading the cache.
                dispatchOnRefresh(GlobalEnum.DataReqLocalRefreshType.ALL);
            }
        };
    }

    /**
     * Whether lifecycle handling is on is decided entirely by LifeCycleDefaults for this
     * presenter.
     */
    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    /**
     * Maps the style flag to a cache key suffix: true gives "A" and false gives "B", so the two
     * home styles never read each other's cached data.
     */
    public String getCacheKeySuffix(boolean newHomeMain) {
        return newHomeMain ? "A" : "B";
    }
}
