/*
 * Main screen with a bottom tab bar and one fragment per tab, fetched from a presenter. Startup
 * takes one of two paths chosen in initData2. One path runs the startup tasks and then shows a
 * browse-mode fragment. The other shows a splash fragment that hands off either straight to
 * hideSplash or to the browse-mode fragment. Both paths end in hideSplash, initEvent and
 * refreshTabs. The content view stub is inflated lazily, once per creation, guarded by
 * contentInitialized. currentTabIndex is the shared state that the back key, new intents, RxBus
 * events and the tab listener write. refreshTabs and switchTab read it to ask the presenter for
 * the matching fragment. The presenter is created on demand in several entry points because their
 * order differs between the two startup paths.
 */
package com.ralbenor.hdphone.mvp.view.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylatec.annotation.DebugTag;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.browsemode.impl.BrowseModeImpl;
import com.ralbenor.hdphone.browsemode.impl.NormalModeImpl;
import com.ralbenor.hdphone.browsemode.impl.UnstableModeImpl;
import com.ralbenor.hdphone.dialog.appCoupon.AppCouponDialogManager;
import com.ralbenor.hdphone.manager.SafeManager;
import com.ralbenor.hdphone.mvp.contract.home.SplashContract;
import com.ralbenor.hdphone.mvp.contract.main.MajorContract;
import com.ralbenor.hdphone.mvp.model.home.MainBottomMenusManager;
import com.ralbenor.hdphone.mvp.model.home.browsemode.HomeBrowseModeContract;
import com.ralbenor.hdphone.mvp.model.main.IMainPermissionView;
import com.ralbenor.hdphone.mvp.presenter.home.NewMajorPresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.HomeSearchFilterTouchHelper;
import com.ralbenor.hdphone.mvp.view.home.fragment.HomeBrowseModeFragment;
import com.ralbenor.hdphone.mvp.view.home.fragment.HomeSplashFragment;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.HomeBottomMenusGroup;
import com.ralbenor.hdphone.mvp.view.idle.main.MainActivityIdleHandler;
import com.ralbenor.hdphone.utils.MainIntentUtils;
import com.ralbenor.hdphone.zzpush.MultiPushManager;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.im_module.ZljImHelper;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.OnProjectExecuteListener;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartTaskUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.KeyCodeMonitor;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.view.bottomMenu.methods.OnTabSelectedListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.dortefen.lego.clientlog.Lego;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.welbelix.shot.broad.ShotNotifyListener;
import com.welbelix.shot.broad.ShotNotifyListenerManager;
import com.welbelix.shot.util.ShotConfigHelp;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Serves as the main view for the major presenter, as the host for the recycle guide, as a
 * permission view, and as a listener registered with ShotNotifyListenerManager from onCreate to
 * onDestroy.
 */
@DebugTag(show = true)
@AppDiscountMark(describe = "首页", markLevel = 3)
public class NewMainActivity extends LifeBaseMvpActivity<MajorContract.IMajorPresenter> implements
        MajorContract.IMainView,
        MajorContract.ShowHomeRecycleGuide,
        IMainPermissionView,
        ShotNotifyListener {

    /**
     * Index of the selected bottom tab, with 0 as the fallback. Only the RxBus tab events check it
     * against the menu's child count; the tab-index intent extra is stored as received.
     */
    private int currentTabIndex = 0;
    /**
     * Holds "1" when the last onNewIntent asked for a scroll-to-top; refreshTabs consumes it and
     * resets it to "0".
     */
    private String scrollToTop = "0";
    private HomeBottomMenusGroup bottomMenus;
    /**
     * When false, dispatchTouchEvent stops touches from reaching any view in the window.
     */
    private boolean touchEnabled = true;
    // 表名首页底部TAB内容是否已经初始化
    private boolean contentInitialized = false;
    /**
     * The single RxBus subscription made by initEvent; it is disposed in onDestroy.
     */
    private Disposable settingChangeDisposable;

    @Override
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public Fragment getDefaultFragment() {
        return (Fragment) presenter.getFragment(currentTabIndex);
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (currentTabIndex != 0) {
                currentTabIndex = 0;
                refreshTabs();
            } else {
                exitToHome();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        if (HomeSearchFilterTouchHelper.getInstance().handleTouch(event)) {
            return true;
        }
        if (touchEnabled) {
            return super.dispatchTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public void onNotify(String event) {
        TextUtils.equals(event, "shotCommonConfigOnSuccess");
    }

    @Override
    public void initData() {
        super.initData();
        handleRepeatIntent();
    }

    @Override
    public void onBridgeReady() {
        Logger2.log("HomeDialogModel", "showGuideView");
        HomeProductGuideHelper.instance.setCanShowGuide(true);
        //显示引导
        MainRecycleGuideHelper.getInstance().setGuideEnabled(true);
        HomeProductGuideHelper.instance.tryShowProductGuide();
        RxBus.post(new RxBusEvent().setCode(20492));
    }

    @Override
    public void initData2() {
        super.initData2();
        if (BrowseModeEntrance.getInstance().isBrowseMode2()) {
            StartTaskUtils.INSTANCE.executeTask(new OnProjectExecuteListener() {
                @Override
                public void onProjectFinish() {
                    Log.i("StartTaskAnnotationMgr",
                            "NewMainActivity 启动任务全部执行结束");

                    // Only the project-finish callback drives the UI; the other callbacks just
                    // log.
                    showBrowseModeFragment();
                }

                @Override
                public void onMainThreadTasksFinish() {
                    Log.i("StartTaskAnnotationMgr",
                            "主线程执行的任务已经跑完了");

                }

                @Override
                public void onTaskFinish(@NonNull String startTaskName) {
                    Log.i("StartTaskAnnotationMgr",
                            "任务执行结束，任务名称：" + startTaskName);
                }

                @Override
                public void onProjectStart() {
                    Log.i("StartTaskAnnotationMgr",
                            "开始执行启动任务");
                }
            });
            // Runs as soon as executeTask returns, not from onProjectFinish.
            BrowseModeEntrance.getInstance().switchMode(new BrowseModeImpl());
        } else {
            BrowseModeEntrance.getInstance().switchMode(new UnstableModeImpl() {
                @Override
                public void enter() {
                    super.enter();
                    final FragmentManager supportFragmentManager = getSupportFragmentManager();
                    final String HOME_SPLASH_FRAGMENT = "HomeSplashFragment";
                    // Reuses a splash fragment already registered under the tag, so the same
                    // instance is put back into the container.
                    Fragment fragment = supportFragmentManager.findFragmentByTag(HOME_SPLASH_FRAGMENT);
                    if (fragment == null) {
                        fragment = new HomeSplashFragment();
                    }
                    // The commit is asynchronous and tolerates saved state. Fragment state is
                    // discarded in onSaveInstanceState anyway, so nothing is lost.
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.rl_container, fragment, HOME_SPLASH_FRAGMENT)
                            .commitAllowingStateLoss();
                    ((HomeSplashFragment) fragment).setSplashShowListener(createSplashShowListener());
                    // Defers inflating the tab content to a later main-thread message, so the
                    // splash transaction is queued ahead of it.
                    findViewById(android.R.id.content).post(new Runnable() {
                        @Override
                        public void run() {
                            initContentView();
                        }
                    });
                }
            });

            // 设置IdleHandler，处理一些不是特别紧急的事情
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Looper.getQueue exists only from API 23, hence the version check; on older
                // devices the idle work is skipped.
                Looper.getMainLooper().getQueue().addIdleHandler(new MainActivityIdleHandler());
            }
        }
    }

    @Override
    public void initListener() {
        if (presenter == null) {
            presenter = new NewMajorPresenterImpl(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 with a non-null data intent is handled. The string extra is
        // re-broadcast as RxBus event 12291 for other screens to pick up.
        if (data != null && 1024 == resultCode) {
            String result = data.getStringExtra("jdpay_Result");
            Logger2.log("NewMainActivityDebug", "jdpay_result-->" + result);
            if (result != null) {
                postEvent(createEvent(result, 12291));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        contentInitialized = false;
        // 不恢复系统保存的Fragment状态
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
            Logger2.log("NewMainActivityDebug", " remove");
        }
        Logger2.log("NewMainActivityDebug", "onCreate " + savedInstanceState);
        setTheme(R.style.main_theme);
        super.onCreate(savedInstanceState);
        // Registers this class as the main page, which MainPageUtils.startMainPage later opens for
        // event 20481.
        MainPageUtils.setMainPageClass(getClass());
        //注册通知监听
        ShotNotifyListenerManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate and initEvent set up: key-code callbacks, the RxBus subscription
        // and the shot listener registration.
        super.onDestroy();
        KeyCodeMonitor.getInstance().clearCallbacks();
        if (settingChangeDisposable != null) {
            settingChangeDisposable.dispose();
            settingChangeDisposable = null;
        }
        //移除通知监听
        ShotNotifyListenerManager.getInstance().removeListener(this);

        Logger2.log("main ", "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log("NewMainActivityDebug", "onNewIntent  " + intent);
        // When this flag is false, the intent is only stored as a deep link and none of the tab or
        // URL handling below runs.
        if (ConfigInfoHelper.INSTANCE.isChatEnabled()) {
            if (intent != null && intent.getExtras() != null) {
                Logger2.log("NewMainActivityDebug", "onNewIntent hasExtra = " + intent.hasExtra("extra_tab_index"));
                // Steps run in order and each calls refreshTabs, so later extras win. For example,
                // extra_tab_index 2 together with isCheckMy true ends on tab 4 after two
                // refreshes.
                if (intent.getExtras().containsKey("extra_tab_index")) {
                    currentTabIndex = intent.getExtras().getInt("extra_tab_index", 0);
                    // A value of "1" makes the next refreshTabs post the scroll-to-top event once.
                    scrollToTop = intent.getExtras().getString("scroll_to_top", "0");
                    Logger2.log("NewMainActivityDebug", "onNewIntent tab index = " + currentTabIndex);
                    refreshTabs();
                }
            }
            if (intent != null) {
                boolean isPaySucceedCheckHome = intent.getBooleanExtra("isPaySucceedCheckHome", false);
                if (isPaySucceedCheckHome) {
                    currentTabIndex = 0;
                    refreshTabs();
                }
                boolean isCheckMy = intent.getBooleanExtra("isCheckMy", false);
                if (isCheckMy) {//如果是我的就直接切换到我的tab
                    currentTabIndex = 4;
                    refreshTabs();
                }
            }
            if (intent != null && intent.hasExtra("extra_url")) {
                String url = intent.getStringExtra("extra_url");
                Logger2.log("NewMainActivityDebug", "extra_url-->" + url);
                if (!TextUtils.isEmpty(url)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
                }
            }
            Logger2.log("NewMainActivityDebug", "onNewIntent disposeIntentData");
            // Runs after the tab and URL handling, whether or not any of those extras were
            // present.
            MainIntentUtils.dispatchIntent(intent, this, false);
        } else {
            MainIntentUtils.saveDeepLink(intent);
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // Re-initialises push, logs in to IM, unregisters the universal notify and enables
            // shake.
            case 8193:
                if (!TextUtils.isEmpty(getPhoneNumber2()) && !TextUtils.isEmpty(getUserId2())) {
                }
// 登录成功，重置推送
                MultiPushManager.INSTANCE.initialize(this, false);
                ZljImHelper.getInstance().login();
                ZljImHelper.getInstance().unregisterUniversalNotify();
                ShotConfigHelp.getInstance().setShakeEnabled(true);
                break;
            case 8194:
                // The argument is false only when the event carries this activity's own
                // instanceId. Example: case 3 posts 8194 with instanceId, so the argument is
                // false; an 8194 with null data gives true.
                handleLogout(!(event.data instanceof String) || !TextUtils.equals(instanceId, (String) event.data));
                ILoginServiceProvider iLoginServiceProvider = ARouter.getInstance()
                        .navigation(ILoginServiceProvider.class);
                if (null != iLoginServiceProvider) {
                    //清除授权登录信息
                    iLoginServiceProvider.savePlatInfo(null);
                }
// token登录信息失效，重置推送
                MultiPushManager.INSTANCE.initialize(this, false);
                ZljImHelper.getInstance().logout();
                ShotConfigHelp.getInstance().setShakeEnabled(false);
                break;
            // Turns into a logout event tagged with this instance's id, and clears the client-log
            // uid.
            case 3:
                postEvent(createEvent(instanceId, 8194));
                Lego.getInstance().setUid("");
                break;
            case 20485: {
                Object data = event.data;
                // Non-null data is unboxed as an Integer. Example: with 5 menu children, data 2
                // gives 2 <= 4, so tab 2 is used; data 7 or a null bottomMenus falls back to tab
                // 0.
                int tabIndex = 0;
                if (data == null) {
                    tabIndex = 0;
                } else {
                    tabIndex = (int) data;
                }
                Logger2.log("NewMainActivityDebug", "EVENT_SWITCH_HOME_TAB : " + tabIndex);
                if (bottomMenus != null && tabIndex <= bottomMenus.getChildCount() - 1) {
                    currentTabIndex = tabIndex;
                } else {
                    currentTabIndex = 0;
                }
                refreshTabs();
                break;
            }
            case 20481: {
                Object data = event.data;
                int tabIndex = 0;
                if (data == null) {
                    tabIndex = 0;
                } else {
                    tabIndex = (int) data;
                }
                Logger2.log("NewMainActivityDebug", "EVENT_CLEAR_STACK_AND_SWITCH_HOME_TAB : " + tabIndex);
                // Does not switch directly. It relaunches the main page with the checked index
                // under extra_tab_index, the same key onNewIntent reads.
                Bundle bundle = new Bundle();
                if (bottomMenus != null && tabIndex <= bottomMenus.getChildCount() - 1) {
                    bundle.putInt("extra_tab_index", tabIndex);
                } else {
                    bundle.putInt("extra_tab_index", 0);
                }
                MainPageUtils.startMainPage(this, bundle);
                break;
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        showGuide();
        HomeProductGuideHelper.instance.tryShowProductGuide();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.remove("android:support:fragments");
            outState.remove("android:fragments");
        } catch (Exception ex) {
            Logger2.logError("NewMainActivityDebug", ex.getMessage());
        }
    }

    @Override
    public void initView2() {
        super.initView2();

        StatusBarUtils.setFullScreenForNotch(getWindow());
    }

    @Override
    public void showGuide() {
        MainRecycleGuideHelper.getInstance().showRecyclerGuide(bottomMenus, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Final step of startup, reached from normal-mode enter and from the browse-mode hide
     * listener. Failures in the root, emulator and proxy checks are only logged, so startup
     * continues. The remaining steps prime the presenter's tab state, show the guide, notify the
     * presenter, start coupon dialogs and post event 20499.
     */
    private void hideSplash() {
        Logger2.log("NewMainActivityDebug", "splashHide");
        if (presenter == null) {
            presenter = new NewMajorPresenterImpl(context);
        }
        try {
            SafeManager instance = SafeManager.INSTANCE;
            instance.ruleRootAndEmulator(this);
            instance.ruleNetworkProxy(this);
        } catch (Exception e) {
            ZLog.log("exception: " + e.getMessage());
        }
        presenter.onTabReselected();
        presenter.onTabSelected();
        showGuide();
        notifyPresenterReady();
        AppCouponDialogManager.start(this);
        RxBus.post(new RxBusEvent().setCode(20499));
    }

    private void exitToHome() {
        // Opens the launcher rather than finishing, so this activity stays alive in the
        // background. Any failure to start it is swallowed.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            startActivityIfResolvable(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener receives the fragment it will remove, so each browse-mode fragment removes only
     * itself.
     */
    private HomeBrowseModeContract.IHideViewListener createHideViewListener(final HomeBrowseModeFragment fragment) {
        return new HomeBrowseModeContract.IHideViewListener() {
            @Override
            public void onHideView() {
                if (fragment != null) {
                    // Removes the fragment synchronously, so it is gone before refreshTabs shows
                    // the tab fragment.
                    getSupportFragmentManager().beginTransaction()
                            .remove(fragment).commitNowAllowingStateLoss();
                }
                hideSplash();
                initEvent();
                refreshTabs();
            }
        };
    }

    private void showBrowseModeFragment() {
        StatusBarUtils.enableTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        HomeBrowseModeFragment fragment = new HomeBrowseModeFragment();
        fragment.setHideViewListener(createHideViewListener(fragment));
        // Adds the fragment over rl_container without replacing what is already there.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.rl_container, fragment)
                .commitAllowingStateLoss();
    }

    private void handleLogout(boolean resetToken) {
        UserInfoHelper.setLogout();

        if (!TextUtils.isEmpty(getPhoneNumber2()) && !TextUtils.isEmpty(getUserId2())) {
        }
    }

    private SplashContract.OnSplashShowListener createSplashShowListener() {
        // After the splash has been shown, it is removed synchronously and the mode is switched.
        // With a top image, normal mode goes straight to hideSplash. Without one, a browse mode
        // that reports itself disabled shows the browse-mode fragment, which later calls
        // hideSplash through its hide listener.
        return new SplashContract.OnSplashShowListener() {
            @Override
            public void onFragmentShown(@NonNull Fragment current, boolean hasTopImage) {
                getSupportFragmentManager().beginTransaction().remove(current).commitNowAllowingStateLoss();
                StatusBarUtils.enableTransparentStatusBar(NewMainActivity.this);
                StatusBarUtils.setStatusBarDarkMode(NewMainActivity.this);
                if (hasTopImage) {
                    BrowseModeEntrance.getInstance().switchMode(new NormalModeImpl() {
                        @Override
                        public void enter() {
                            hideSplash();
                        }
                    });
                } else {
                    BrowseModeEntrance.getInstance().switchMode(new BrowseModeImpl() {
                        @Override
                        public boolean isBrowseModeEnabled() {
                            return false;
                        }

                        @Override
                        public void enter() {
                            showBrowseModeFragment();
                        }
                    });
                }
            }

            @Override
            public void onInitEvent() {
                Logger2.log("NewMainActivityDebug", "onInitEvent");
                initEvent();
                refreshTabs();
            }

        };
    }

    private void notifyPresenterReady() {
        if (presenter != null) {
            presenter.onPageHide();
        }
    }

    /**
     * Reached from both the hide listener and the splash's onInitEvent. Each call creates a fresh
     * subscription and calls presenter.onPageShow again.
     */
    private void initEvent() {
        if (presenter == null) {
            presenter = new NewMajorPresenterImpl(context);
        }
        Logger2.log("NewMainActivityDebug", "initEvent");
        // The previous subscription is disposed first, so only one listener is active.
        // Event 20497 resets the presenter to tab 0 but switches to currentTabIndex, which is not
        // reset.
        if (settingChangeDisposable != null) {
            settingChangeDisposable.dispose();
        }
        settingChangeDisposable = RxBus.observe(RxBusEvent.class)
                .subscribe(new Consumer<RxBusEvent>() {
                    @Override
                    public void accept(RxBusEvent rxBusEvent) throws Exception {
                        int code = rxBusEvent.code;
                        // Every other event code is ignored by this subscription.
                        if (code == 20497) {
                            Logger2.log("NewMainActivityDebug", "设置发生改变");
                            if (presenter != null) {
                                presenter.switchTab(0);
                            }
                            switchTab();
                        }
                    }
                });
        presenter.onPageShow();
    }

    private OnTabSelectedListener createTabSelectedListener() {
        return new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int tabIndex) {
                // A user tap updates the shared index before switchTab reads it.
                currentTabIndex = tabIndex;
                switchTab();
            }

            @Override
            public void onTabUnselected(int tabIndex) {
                // Hands the configured menu-icon string for that tab to the URL interceptor before
                // any tracking.
                ActivityUrlInterceptUtils.interceptActivityUrl(ConfigInfoHelper.INSTANCE.getMenuIcon(tabIndex), NewMainActivity.this);
                if (presenter == null) return;
                Fragment currentFragment = getDefaultFragment();
                if (currentFragment == null) return;
                // A tab fragment without @PageInfo is simply not tracked.
                PageInfo pageInfo = currentFragment.getClass().getAnnotation(PageInfo.class);
                if (pageInfo != null) {
                    presenter.onTrackEvent(tabIndex, pageInfo.id());
                }
            }
        };
    }

    private void initBottomMenus() {
        bottomMenus = findViewById(R.id.homeMenus);
        // Called even when the view was not found, so the manager may receive null.
        MainBottomMenusManager.instance.setMenuLoadCompleteListener(bottomMenus);
        if (bottomMenus != null) {
            bottomMenus.addOnTabSelectedListener(createTabSelectedListener());
        }
    }

    /**
     * Inflates the content stub and binds the menus once. If an exception is thrown, the flag
     * stays false and the next switchTab retries. On that retry the stub is already gone from the
     * hierarchy if it inflated, so only initBottomMenus runs again.
     */
    private void initContentView() {
        Logger2.log("NewMainActivityDebug", "initContentView");
        try {
            if (!contentInitialized) {
                ViewStub viewStub = (ViewStub) findView(R.id.contentViewStub);
                if (viewStub != null) {
                    viewStub.inflate();
                }
                initBottomMenus();
                contentInitialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment is shown first, and the menu selection is then synced to currentTabIndex.
     */
    private void refreshTabs() {
        // The scroll-to-top request is posted before the switch; scrollToTop is cleared
        // afterwards, so it fires once per request.
        if (TextUtils.equals(scrollToTop, "1")) {
            scrollToTop = "0";
            RxBus.post(new RxBusEvent().setCode(20498));
        }
        switchTab();
        if (bottomMenus != null) {
            bottomMenus.selectTab(currentTabIndex);
        }
    }

    private void handleRepeatIntent() {
        Intent intent = getIntent();
        // An instance launched just to bring the task forward passes its intent on and finishes
        // itself.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Logger2.log("NewMainActivityDebug", "setRepeatFinish disposeIntentData");
            MainIntentUtils.dispatchIntent(intent, this, false);
            finish();
        }
    }

    private void switchTab() {
        Logger2.log("NewMainActivityDebug", "switchTab tabSize =  mCurrentIndex:" + currentTabIndex);
        // Makes sure the container and menus exist before a tab fragment is placed into
        // fl_container; a null presenter leaves the screen unchanged.
        if (!contentInitialized) {
            initContentView();
        }

        if (presenter != null) {
            presenter.showFragment(R.id.fl_container, this, currentTabIndex);
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onCancelled(int reqTag) {
        NetRequestViewNotifier.notifyCancel(this, reqTag);
    }

    @Override
    public void onResponseError(RespInfo info, int reqTag) {
        NetRequestViewNotifier.notifyFailure(this, info, reqTag);
    }

    @Override
    public void onMergedSuccess(RespInfo info, int reqTag) {
        NetRequestViewNotifier.notifyResult(this, info, reqTag);
    }

    @Override
    public void onResponseSuccess(RespInfo info, int reqTag) {
        NetRequestViewNotifier.notifySuccess(this, info, reqTag);
    }

    @Override
    public void onRequestEnd(int reqTag) {
        NetRequestViewNotifier.notifyFinish(this, reqTag);
    }

    @Override
    public void onRequestStart(int reqTag) {
        NetRequestViewNotifier.notifyStart(this, reqTag);
    }
}
