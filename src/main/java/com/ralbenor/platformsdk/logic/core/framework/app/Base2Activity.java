/*
 * Base activity that screens extend. Before super.onCreate it adjusts display density: it caps
 * densityDpi using the display's initial density read through reflection, then can force a layout
 * 360 dp wide. It can also subscribe to RxBus events. After super.onCreate it runs the initData
 * hook, builds a connectivity receiver, and records page entry. Resume and stop register and
 * unregister that receiver and pass lifecycle steps to a main-thread handler; resume also uses a
 * static flag to ask for the overlay-window permission. The rest are helpers for throttled clicks,
 * toasts for HTTP errors, a loading overlay, keyboard hiding, launching activities, login-user
 * getters and permissions.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.helper.ResponseHelper;
import com.ralbenor.platformsdk.logic.core.permission.OnPermissionResultListener;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.receiver.NetChangeReceiver;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.KeyCodeMonitor;
import com.ralbenor.platformsdk.util.LifeCycleHandler;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.RxPermissionHelper;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.zljtrackmodule.base.IFragmentTrackProvider;
import com.jakewharton.rxbinding2.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tbruyelle.rxpermissions2.Permission;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.zpm.ZPMManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements both RxPermissionHelper listener interfaces and IPermissionProvider. The provider
 * methods hand off to an AppPermissionDelegate that is built on first use. The listener callbacks
 * here only log or do nothing, so subclasses override them to react to permission results.
 */
public class Base2Activity extends RxAppCompatActivity implements RxPermissionHelper.OnPermissionResultListener
        , IFragmentTrackProvider,
        RxPermissionHelper.onPermissionResultNoDialogListenter, IPermissionProvider {
    /**
     * Static redirect slot read by every PatchProxy.proxy guard in this class. When a guard's
     * result reports isSupported, the method returns at once (returning result.result where it has
     * a return type) and skips the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Simple name of the runtime subclass, so log tags and instanceId name the concrete screen
     * rather than this base class.
     */
    protected final String className = this.getClass().getSimpleName();
    /**
     * Millisecond creation time followed by the class name. Two instances of the same class
     * created within the same millisecond get equal ids.
     */
    protected String instanceId = System.currentTimeMillis() + className;
    /**
     * Static and shared by every instance. It is set outside this class; the next Base2Activity to
     * resume clears it and issues exactly one overlay-window permission request. Because it is
     * volatile, a write from another thread is seen here.
     */
    public static volatile boolean mRequestWindowPermission;
    public final int requestCode = 1946;
    /**
     * Original application density, captured by the first applyCustomDensity run with adjustment
     * enabled and shared by all activities for the life of the process; zero means it has not been
     * captured yet.
     */
    private static float density;
    private static float scaledDensity;
    /**
     * Stays null below Android N, and then the resume and stop code skip the receiver entirely.
     */
    private NetChangeReceiver netChangeReceiver;
    /**
     * Tracks registration so that repeated onResume calls register once, and so onStop can mark
     * the receiver as unregistered for the next resume.
     */
    private boolean netReceiverRegistered;
    private IntentFilter netIntentFilter;
    /**
     * Inflated on the first showLoading2 call and reused afterwards; isLoadingShowing treats a
     * non-null parent as "shown".
     */
    private RelativeLayout loadingView;
    private AlertDialog dialog;
    /**
     * Built by getPermissionDelegate on first use; every permission method goes through that
     * getter, never through this field directly.
     */
    private AppPermissionDelegate permissionDelegate;
    /**
     * Bound to the main looper, so onHandlerMessage runs on the UI thread whichever thread sends
     * the message. The lifecycle overrides below also pass pause, resume, stop and destroy to this
     * handler.
     */
    protected LifeCycleHandler lifeCycleHandler = new LifeCycleHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 30540, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            onHandlerMessage(msg);
        }
    };

    /**
     * Empty hook; subclasses override it to handle messages sent to lifeCycleHandler.
     */
    public void onHandlerMessage(Message msg) {

    }

    /**
     * Returning true makes onCreate subscribe to RxBus before super.onCreate; with the default
     * false, onReceivedEvent is never called.
     */
    public boolean shouldInitRxBus() {
        return false;
    }

    /**
     * Holds the last event built by createEvent or createEventWithExtra; each call replaces it.
     */
    protected RxBusEvent event;
    /**
     * Filled with the display's initial size by getInitialDisplayDensity. It stays (0,0) if the
     * reflection fails, and adjustDisplayDensityDpi treats that as a reason to skip.
     */
    private Point screenPoint = new Point();


    /**
     * 返回 fontScale 恒为 1 的 Context，使应用不受系统字体大小的影响。
     *
     * @param context 原始 Context
     * @return 使用新配置创建的 Context
     */
    private static Context createContextWithDefaultFontScale(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30536, new Class[]{Context.class}, Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Only fontScale is changed, so sp sizes render as if the system font scale were 1: for
        // example 14sp at density 3 becomes 42px whatever the user's font setting.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        if (PatchProxy.proxy(new Object[]{newBase}, this, changeQuickRedirect, false, 30535, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Doing this in attachBaseContext means the activity's resources are built from the
        // font-scale-1 configuration from the start, before onCreate runs.
        super.attachBaseContext(createContextWithDefaultFontScale(newBase));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30466, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        //检测使用屏幕密度自动适应方案
        adjustDisplayDensityDpi();
        // Both density steps run before super.onCreate so that anything created during
        // super.onCreate sees the adjusted metrics. adjustDisplayDensityDpi runs first, and
        // applyCustomDensity then overwrites the density values when shouldAdjustDensity returns
        // true.
        applyCustomDensity(getApplication(), this);
        if (shouldInitRxBus()) {
            // Subscribes before super.onCreate, so events posted while the activity finishes
            // creation can already reach onReceivedEvent.
            initRxBus();
        }
        super.onCreate(savedInstanceState);
        // initData is an empty hook that runs after super.onCreate. The receiver is only created
        // here; registration waits for onResume.
        initData();
        initNetChangeReceiver();
        Logger2.debug(className, "onCreate");
        // Records page entry using the runtime subclass type.
        UiPageTracker.trackPageEnter(this, "page", this.getClass());
    }


    /**
     * Rescales so the screen width always spans 360 dp, and keeps the user's font ratio for sp.
     * Application and activity metrics are both overwritten, so dp conversions agree whichever
     * context resolves them.
     */
    private void applyCustomDensity(@NonNull Application application, @NonNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{application, activity}, this, changeQuickRedirect, false, 30502, new Class[]{Application.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shouldAdjustDensity()) {
            final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

            // The original density is captured only once per process; the font-change callback is
            // also registered once, on the application.
            if (density == 0) {
                density = appDisplayMetrics.density;
                scaledDensity = appDisplayMetrics.scaledDensity;
                application.registerComponentCallbacks(new ComponentCallbacks() {
                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 30543, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // After a font-scale change, it re-reads scaledDensity from the
                        // application metrics so the next activity's targetScaledDensity follows
                        // the new font setting. The density value itself is not refreshed.
                        if (newConfig != null && newConfig.fontScale > 0) {
                            scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                        }
                    }

                    @Override
                    public void onLowMemory() {

                    }
                });
            }

            // Example: widthPixels 1080 gives targetDensity 3.0. With an original density of 2.75
            // and scaledDensity of 3.025 (font ratio 1.1), targetScaledDensity is 3.3 and
            // densityDpi is 480.
            float targetDensity = appDisplayMetrics.widthPixels / 360f;
            float targetScaledDensity = targetDensity * (scaledDensity / density);
            int targetDensityDpi = (int) (targetDensity * 160f);

            appDisplayMetrics.density = targetDensity;
            appDisplayMetrics.scaledDensity = targetScaledDensity;
            appDisplayMetrics.densityDpi = targetDensityDpi;

            final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaledDensity;
            activityDisplayMetrics.densityDpi = targetDensityDpi;

            Logger2.debug("jpx", "setCustomDensity:  targetDensity: " + targetDensity + " targetScaledDensity: " + targetScaledDensity + " targetDensityDpi: " + targetDensityDpi);

        }
    }

    /**
     * Hook; it defaults to false, which leaves applyCustomDensity doing nothing.
     */
    public boolean shouldAdjustDensity() {
        return false;
    }

    /**
     * Empty hook, called once from onCreate after super.onCreate.
     */
    public void initData() {
    }

    /**
     * Called for each RxBusEvent, but only when shouldInitRxBus returned true; the default ignores
     * it.
     */
    public void onReceivedEvent(RxBusEvent event) {

    }

    /**
     * 字体缩放不为 1 时重新获取 Resources
     *
     * @param newConfig 新的配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 30534, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs and calls getResources only when the new font scale differs from 1. The change is
        // always passed to super afterwards.
        if (newConfig.fontScale != 1) {
            Logger2.debug(className, "onConfigurationChanged newConfig.fontScale-->" + newConfig.fontScale);
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * 根据当前系统设置的屏幕密度自动适配
     */
    public void adjustDisplayDensityDpi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs only on API 24 and above; older versions keep the system density untouched.
        if (Build.VERSION.SDK_INT <= 23) {
            return;
        }
        Resources resources = getResources();
        if (resources == null) {
            return;
        }
        // Must run before the screenPoint check, because this call is what fills screenPoint. A
        // result of -1 means the reflection failed.
        int defaultDisplayDensity = getInitialDisplayDensity();
        if (screenPoint.x == 0 || defaultDisplayDensity == -1) {
            return;
        }
        Configuration origConfig = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // 设备实际像素
        double displayPixels = displayMetrics.widthPixels;
        // 当前宽度与初始宽度的比例
        double density = displayPixels / (screenPoint.x * 1.0);
        // 比例无效时按1倍处理
        density = density <= 0 ? 1.0 : density;
        Logger2.debug(className, "getResources mPoint.x-->" + screenPoint.x);
        Logger2.debug(className, "getResources origConfig.densityDpi-->" + origConfig.densityDpi);
        Logger2.debug(className, "getResources displayMetrics.widthPixels-->" + displayMetrics.widthPixels);
        Logger2.debug(className, "getResources displayMetrics.heightPixels-->" + displayMetrics.heightPixels);
        Logger2.debug(className, "getResources defaultDisplayDensity-->" + defaultDisplayDensity);
        // The local density above is the ratio of current width to initial width, and it shadows
        // the static field of the same name.
        int currentDensityDpi = origConfig.densityDpi;
        // 按照比例重新调整默认显示大小
        int targetDensityDpi = (int) (defaultDisplayDensity * density);
        // Math.min means this only ever lowers densityDpi or keeps it. Example: initial width 1440
        // at density 560 and current width 1080 give a ratio of 0.75 and a target of 420. A
        // current densityDpi of 480 becomes 420; a current value of 400 stays 400.
        origConfig.densityDpi = Math.min(targetDensityDpi, currentDensityDpi);

        Logger2.debug(className, "getResources currentDensityDpi=" + currentDensityDpi
                + " targetDensityDpi=" + targetDensityDpi
                + " finalDensityDpi=" + origConfig.densityDpi);

        // 重新修改densityDpi之后，一定要调用这行代码使新densityDpi生效
        resources.updateConfiguration(origConfig, displayMetrics);

    }

    /**
     * Reads the default display's initial density through WindowManagerGlobal by reflection. As a
     * side effect it writes the initial size into screenPoint. Any exception (missing class or
     * method, refused access, failed invoke) is logged and yields -1.
     */
    private int getInitialDisplayDensity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30538, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int diplayId = 0;
        try {
            Class<?> IWindowManagerClz = Class.forName("android.view.WindowManagerGlobal");
            Method IgetService = IWindowManagerClz.getMethod("getWindowManagerService");//Binder--IWindowManager
            IgetService.setAccessible(true);
            // getWindowManagerService is static, so the receiver passed to invoke is ignored.
            Object wms = IgetService.invoke(IWindowManagerClz);//IWindowManager

            Method getInitialDisplayDensity = wms.getClass().getMethod("getInitialDisplayDensity", int.class);
            Method getInitialDisplaySize = wms.getClass().getMethod("getInitialDisplaySize", int.class, Point.class);

            getInitialDisplayDensity.setAccessible(true);
            getInitialDisplaySize.setAccessible(true);

            // Display id 0 is the default display; the size is written into the shared screenPoint
            // rather than returned.
            getInitialDisplaySize.invoke(wms, diplayId, screenPoint);
            Logger2.debug(className, "getResources point --> " + screenPoint.x + " " + screenPoint.y);
            Object result_density = getInitialDisplayDensity.invoke(wms, diplayId);


            // The boxed Integer returned by invoke is unboxed by the cast.
            return (int) result_density;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Dismisses the dialog only if it is still showing, then drops the reference; this happens
        // after super.onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (lifeCycleHandler != null) {
            // Tells the handler the activity is destroyed so it can act on that.
            lifeCycleHandler.onDestroy();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (lifeCycleHandler != null) {
            lifeCycleHandler.onStop();
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, hence
        // the try. The flag is reset even when the call throws, so the next onResume registers
        // again.
        if (netChangeReceiver != null) {
            try {
                unregisterReceiver(netChangeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            netReceiverRegistered = false;
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (lifeCycleHandler != null) {
            lifeCycleHandler.onPause();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (lifeCycleHandler != null) {
            lifeCycleHandler.onResume();
        }
        // The receiver exists only on Android N and later, so older versions skip registration. It
        // is registered on resume when not already registered and balanced by the unregister in onStop.
        if (netChangeReceiver != null) {
            // Marks the receiver active on every resume, even when it is already registered.
            netChangeReceiver.setActive(true);
            try {
                if (!netReceiverRegistered) {
                    registerReceiver(netChangeReceiver, netIntentFilter);
                    netReceiverRegistered = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger2.debug(className, "mRequestWindowPermission=> " + mRequestWindowPermission);
        // The static flag is cleared before requesting, so a second activity resuming meanwhile
        // does not ask again.
        if (mRequestWindowPermission) {
            mRequestWindowPermission = false;
            // Requests SYSTEM_ALERT_WINDOW under the live usage scene with the reason text shown
            // to the user. The boolean result goes to onFloatWindowPermissionResult.
            ZZPrivacy.permission().requestPermission(Base2Activity.this, RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.liveScene)
                            .addPermission(new PermissionBasic(Manifest.permission.SYSTEM_ALERT_WINDOW, "我们需要您在切换其他页面也能观看直播")),
                    auth -> onFloatWindowPermissionResult(auth));
        }
    }

    /**
     * 悬浮窗权限申请结果
     *
     * @param auth 是否已授权
     */
    private void onFloatWindowPermissionResult(Boolean auth) {
        if (PatchProxy.proxy(new Object[]{auth}, this, changeQuickRedirect, false, 30539, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a granted result acts: 500 ms later, on the main-thread handler, it posts a bus
        // event with null data and code 139267. A denied result does nothing.
        if (auth) {
            if (lifeCycleHandler != null)
                lifeCycleHandler.postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        // The pre and suf calls bracket the run body; sufRunMethod is reached on
                        // both the early return and the normal path.
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30544, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        postEvent(createEvent(null, 139267));
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 500);
        }
    }

    private void initNetChangeReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Below Android N the filter and receiver stay null, and onResume and onStop skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            netIntentFilter = new IntentFilter();
            netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netChangeReceiver = new NetChangeReceiver();
        }
    }

    public boolean isNetworkConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30480, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Uses the application context, so the result does not depend on this activity's state.
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    private void initRxBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "initRxBus activity: " + getClass().getSimpleName());
        // The subscription passes this activity to RxBus.observeWithLifecycle. Each event flows
        // from onNext through onEvent to onReceivedEvent; errors and completion are ignored.
        RxBus.observeWithLifecycle(RxBusEvent.class, this).subscribe(new Observer() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 30542, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The stream is requested for RxBusEvent.class, which is why the cast here holds.
                onEvent((RxBusEvent) o);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxBusEvent event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 30541, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                onReceivedEvent(event);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void postEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 30499, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posts to the global RxBus; every subscriber, in any activity, receives it.
        RxBus.post(event);
    }

    public RxBusEvent createEvent(Object data, int what) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(what)}, this, changeQuickRedirect, false, 30500, new Class[]{Object.class, Integer.TYPE}, RxBusEvent.class);
        if (result.isSupported) {
            return (RxBusEvent) result.result;
        }
        // Each call makes a new event and also stores it in the shared event field, so the field
        // always holds the most recent one.
        this.event = new RxBusEvent();
        this.event.data = data;
        this.event.code = what;
        return this.event;
    }

    public RxBusEvent createEventWithExtra(Object data, Object extra, int what) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extra, new Integer(what)}, this, changeQuickRedirect, false, 30501, new Class[]{Object.class, Object.class, Integer.TYPE}, RxBusEvent.class);
        if (result.isSupported) {
            return (RxBusEvent) result.result;
        }
        // Same as createEvent but also sets extra. It too overwrites the shared event field.
        this.event = new RxBusEvent();
        this.event.data = data;
        this.event.extra = extra;
        this.event.code = what;
        return this.event;
    }

    public void bindClickById(@IdRes int viewId, Consumer consumer) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), consumer}, this, changeQuickRedirect, false, 30495, new Class[]{Integer.TYPE, Consumer.class}, Void.TYPE).isSupported) {
            return;
        }
        // findViewById may return null; bindClick then returns without subscribing.
        View view = findViewById(viewId);
        bindClick(view, consumer);
    }

    public Observable<Object> clickObservable(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30494, new Class[]{View.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // A null view is replaced by a fresh View that is never added to the layout, so callers
        // still get a stream instead of null.
        if (null == view) {
            view = new View(this);
        }
        // throttleFirst lets the first click through and drops the others in the next 500 ms:
        // clicks at 0, 200 and 600 ms pass at 0 and 600. The stream ends when the activity is
        // destroyed.
        return RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY));

    }

    @SuppressLint("CheckResult")
    public void bindClick(View view, Consumer consumer) {
        if (PatchProxy.proxy(new Object[]{view, consumer}, this, changeQuickRedirect, false, 30497, new Class[]{View.class, Consumer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == view) {
            return;
        }
        // Same 500 ms throttle; the subscription is disposed at DESTROY, so the consumer cannot
        // outlive the activity.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(consumer);

    }

    @SuppressLint("CheckResult")
    public void bindClickWithInterval(View view, long interval, Consumer consumer) {
        if (PatchProxy.proxy(new Object[]{view, new Long(interval), consumer}, this, changeQuickRedirect, false, 30498, new Class[]{View.class, Long.TYPE, Consumer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == view) {
            return;
        }
        // The interval is in milliseconds; for example 1000 drops every click within a second of
        // the last one that passed.
        RxView.clicks(view)
                .throttleFirst(interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(consumer);
    }


    public BaseConfigModuleServices getModuleServices() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30530, new Class[0], BaseConfigModuleServices.class);
        if (result.isSupported) {
            return (BaseConfigModuleServices) result.result;
        }
        // Looks the service up by its TAG in the factory singleton and casts it to
        // BaseConfigModuleServices.
        return (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
    }

    /**
     * 获取当前已登录用户的基本信息
     */
    private ILoginServiceProvider getLoginService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30467, new Class[0], ILoginServiceProvider.class);
        if (result.isSupported) {
            return (ILoginServiceProvider) result.result;
        }
        // Looks the provider up through ARouter by interface type; the user getters below treat a
        // null result as "no login service".
        ILoginServiceProvider service = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return service;
    }


    public boolean isRequestCancelled(int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 30528, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return RequestMgr.getInstance().contains(requestId);
    }

    /**
     * 判断一个请求是否正在进行
     *
     * @param requestId id
     * @return 详见 {@link RequestMgr#cancel(int)}
     */

    public boolean isRequestInProgress(int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 30527, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return RequestMgr.getInstance().cancel(requestId);
    }

    /**
     * 获取当前已登录用户的基本信息
     */
    public String getPhoneNumber2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30523, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each user getter looks the login service up twice, once to check and once to read, and
        // returns an empty string when no provider is found.
        if (getLoginService() != null) {
            return getLoginService().getPhoneNumber();
        }
        return "";
    }

    /**
     * 获取当前已登录用户的基本信息
     */
    public String getUserId2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30521, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getLoginService() != null) {
            return getLoginService().getUserId();
        }
        return "";
    }

    /**
     * 获取当前已登录用户的基本信息
     */
    public String getNickName2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30524, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getLoginService() != null) {
            return getLoginService().getNickName();
        }
        return "";
    }

    /**
     * 获取当前已登录用户的基本信息
     */
    public String getUserToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30520, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getLoginService() != null) {
            return getLoginService().getUserToken();
        }

        return "";
    }

    /**
     * 获取当前已登录用户的基本信息
     */
    public String getUserLabel2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30525, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getLoginService() != null) {
            return getLoginService().getUserLabel();
        }
        return "";
    }

    /**
     * 获取当前已登录用户的基本信息
     */
    public String getProfilePhotoUrl2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30526, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getLoginService() != null) {
            return getLoginService().getProfilePhotoUrl();
        }
        return "";
    }

    /**
     * 切换容器 container 中显示的 Fragment
     *
     * @param container 存放 Fragment 的容器
     * @param when      要显示的 Fragment
     * @param tag       要显示的 Fragment 的 tag
     * @param others    其他 Fragment
     */
    @Deprecated
    public void switchFragment(int container, Base2Fragment when, String tag, Iterable<Base2Fragment> others) {
        // Passes this activity as the host, together with the container id, the fragment to show,
        // its tag and the others.
        SwitchFragmentUtil.switchFragment(this, container, when, tag, others);
    }

    @Deprecated
    public <T extends Base2Fragment> T findFragment(String tag) {
        // The cast is unchecked: a fragment of another type fails only where the caller assigns
        // it. When no fragment has that tag, the result is null.
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }


    /**
     * 切换容器 container 中显示的 Fragment
     *
     * @param container 存放 Fragment 的容器
     * @param when      要显示的 Fragment
     * @param tag       要显示的 Fragment 的 tag
     * @param others    其他 Fragment
     */
    @Deprecated
    public void switchFragmentVarargs(int container, Base2Fragment when, String tag, Base2Fragment... others) {
        // Wraps the varargs with Arrays.asList; passing no others gives an empty list.
        switchFragment(container, when, tag, Arrays.asList(others));
    }

    public int getScreenWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30519, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ScreenUtils.getScreenWidth();
    }

    public int getScreenHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30518, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ScreenUtils.getScreenHeight();
    }

    /**
     * 默认页面，可在子类中复写返回默认显示Fragment
     *
     * @return 默认页面
     */
    public Fragment getDefaultFragment() {
        // Hook; subclasses return the fragment to show by default.
        return null;
    }

    public void goView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30483, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // GONE also frees the view's layout space, unlike hideView, which uses INVISIBLE and keeps
        // it.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public String getText2(EditText editText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 30482, new Class[]{EditText.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null input yields an empty string rather than an exception.
        if (null == editText) {
            return "";
        }
        return editText.getText().toString();
    }

    public String getTrimmedText(EditText editText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 30481, new Class[]{EditText.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (null == editText) {
            return "";
        }
        // Same as getText2 but strips leading and trailing whitespace.
        return editText.getText().toString().trim();
    }

    public void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30484, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }


    public void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30485, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showToast(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 30486, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty messages are dropped without showing a toast.
        if (!TextUtils.isEmpty(msg)) {
            new Toast2Utils(this, R.layout.toast2_layout, msg).show();
        }
    }

    public void showHttpError(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30492, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the default HTTP error tip as the fallback message.
        showHttpErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
    }

    public void showResponseErrorToast(RespInfo respInfo, String defaultToastMsg) {

        if (PatchProxy.proxy(new Object[]{respInfo, defaultToastMsg}, this, changeQuickRedirect, false, 30490, new Class[]{RespInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Falls back to defaultToastMsg when respInfo or its data is null, when the data is not a
        // BaseResponse, or when the response message or code is empty. Otherwise it shows the
        // server message.
        if (respInfo != null && respInfo.getData() != null && respInfo.getData() instanceof BaseResponse) {
            BaseResponse errBaseResponse = (BaseResponse) respInfo.getData();
            if (TextUtils.isEmpty(ResponseHelper.getResponseMessage(errBaseResponse)) || TextUtils.isEmpty(ResponseHelper.getResponseCode(errBaseResponse))) {
                showToastWithDuration(defaultToastMsg, 5000);
            } else {
                showToastWithDuration(ResponseHelper.getResponseMessage(errBaseResponse), 5000);
            }

        } else {
            showToastWithDuration(defaultToastMsg, 5000);
        }
    }


    public void showHttpErrorToast(RespInfo respInfo, String defaultToastMsg) {
        if (PatchProxy.proxy(new Object[]{respInfo, defaultToastMsg}, this, changeQuickRedirect, false, 30491, new Class[]{RespInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the default message when there is no respInfo, no error code, or no entry for the
        // code in HttpExceptionHandler.errorMessages.
        if (respInfo == null || TextUtils.isEmpty(respInfo.getErrorCode()) || TextUtils.isEmpty((CharSequence) HttpExceptionHandler.errorMessages.get
                (respInfo.getErrorCode()))) {
            showToastWithDuration(defaultToastMsg, 5000);
        } else {
            String errorCode = respInfo.getErrorCode();
            // For error code "103", the HTTP code is shown instead, but the message is still
            // looked up under "103". Example: with httpCode "500", the text is the
            // http_raw_error_code format filled with errorMessages.get("103") and "500".
            if (TextUtils.equals(String.valueOf(103)
                    , respInfo.getErrorCode())) {
                errorCode = respInfo.getHttpCode();
            }
            String errorMessage = getString(R.string.http_raw_error_code, HttpExceptionHandler.errorMessages.get
                    (respInfo.getErrorCode()), errorCode);
            Logger2.debug(className, "showHttpErrorRawMessageToast message = " + errorMessage);
            showToastWithDuration(errorMessage, 5000);
        }

    }

    public void showNetworkUnreachableToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showToast(getString(R.string.network_unreachable));
    }

    public void showToastWithDuration(String msg, int duration) {
        if (PatchProxy.proxy(new Object[]{msg, new Integer(duration)}, this, changeQuickRedirect, false, 30487, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike showToast, there is no empty-message check here.
        new Toast2Utils(this, R.layout.toast2_layout, msg).show();
    }

    public void showToastById(@StringRes int stringId) {
        if (PatchProxy.proxy(new Object[]{new Integer(stringId)}, this, changeQuickRedirect, false, 30488, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Resolves the string id through this activity's resources.
        new Toast2Utils(this, R.layout.toast2_layout, getResources().getString(stringId)).show();
    }


    public void showLoading2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        ViewGroup view = (ViewGroup) window.getDecorView();
        // Returns early if the overlay is already attached, so the same view is never added twice.
        if (view == null || isLoadingShowing()) return;
        if (loadingView == null)
            loadingView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loading_progress_layout,
                    view, false);
        loadingView.setClickable(false);
        // Adds the view only if it has no parent.
        if (loadingView.getParent() == null) {
            view.addView(loadingView);
        }
        // Moves focus to the overlay, taking it from the view that had it.
        loadingView.requestFocus();
    }

    public void hideLoading2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingView != null) {
            // Detaches the overlay but keeps loadingView, so the next showLoading2 reuses it.
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // peekDecorView returns null when the decor view has not been created yet, and it does not
        // create one. Here the method only hides the keyboard for the window.
        View view = getWindow().peekDecorView();
        if (null != view) {
            IBinder token = view.getWindowToken();
            if (token != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    public boolean isLoadingShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30510, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Shown means inflated and currently attached to a parent.
        return loadingView != null && loadingView.getParent() != null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 30503, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Checks only on ACTION_DOWN, so moves and releases never trigger hiding.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {

                View view = getCurrentFocus();

                // Hides the keyboard only when the focused view is an EditText and the touch lands
                // outside it.
                if (isTouchOutsideEditText(view, ev)) {
                    handleSoftInputHide(view);
                }
            }
        } catch (Exception e) {
            // Exceptions are caught so the event still reaches super below.
            e.printStackTrace();
        }
        // The touch is always dispatched normally, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    public void handleSoftInputHide(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30504, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hook; subclasses override it to change what a touch outside the EditText does.
        hideSoftInput(view);
    }


    /**
     * Hides the keyboard, including one shown with SHOW_FORCED.
     */
    public void hideSoftInput(View currentFocus) {
        if (PatchProxy.proxy(new Object[]{currentFocus}, this, changeQuickRedirect, false, 30506, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != currentFocus) {
            // A view that is not attached has no window token, and then nothing is hidden.
            IBinder token = currentFocus.getWindowToken();
            if (token != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    public void showSoftInput(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30508, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);

        }
    }

    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 30505, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Focus outside an EditText (or none) returns false, so dispatchTouchEvent does nothing.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example:
            // left 100, top 300, width 500, height 80 gives inside as x in (100,600) and y in
            // (300,380); a touch at (50,320) is outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30517, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports not logged in when no login service is registered.
        if (getLoginService() != null) {
            return getLoginService().isLogin();
        }
        return false;
    }

    public <T extends View> T findView(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 30470, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 30533, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Every key press goes to KeyCodeMonitor before default handling; the return value is
        // still super's.
        KeyCodeMonitor.getInstance().dispatchKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    public void startActivity2(Class<? extends Activity> clazz) {
        if (PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 30472, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls startActivitySafely with no extras, so the same resolve check applies.
        startActivitySafely(clazz, null);
    }


    public void startActivityIfResolvable(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 30471, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts nothing, silently, when the intent is null or no activity resolves it.
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void startActivitySafely(Class<? extends Activity> clazz, Bundle extras) {
        if (PatchProxy.proxy(new Object[]{clazz, extras}, this, changeQuickRedirect, false, 30473, new Class[]{Class.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }

        // Resolve check: a class with no matching activity is skipped without error.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void startActivityForResultSafely(Class<? extends Activity> clazz, Bundle extras, int requestCode) {
        if (PatchProxy.proxy(new Object[]{clazz, extras, new Integer(requestCode)}, this, changeQuickRedirect, false, 30476, new Class[]{Class.class, Bundle.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Goes through the startActivityForResult override below, so the ZPM hook runs.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 30465, new Class[]{Intent.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before every launch through this overload. On the platform Activity, plain
        // startActivity calls also reach it, with request code -1.
        ZPMManager.INSTANCE.prepareNextPage(this, intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    private AppPermissionDelegate getPermissionDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30464, new Class[0], AppPermissionDelegate.class);
        if (result.isSupported) {
            return (AppPermissionDelegate) result.result;
        }
        // Created once per activity and then reused by every permission method.
        if (permissionDelegate == null) {
            permissionDelegate = AppPermissionDelegate.create(this);
        }
        return permissionDelegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 30529, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the result straight to super, which still forwards it to fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Deprecated
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean isAllPermissionGranted) {
        // Only logs the result; subclasses override this to react to the legacy
        // requestPermissionsLegacy path.
        Logger2.debug(className, "onPermissionResult requestCode = " + requestCode + " , permissions = " + permissions
                + " , isAllPermissionGranted = " + isAllPermissionGranted);
    }

    /**
     * Empty hook for denied permissions on the no-dialog listener path.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions, boolean isAllPermissionDenied) {

    }

    @Deprecated
    @Override
    public void requestPermissions(OnPermissionResultListener onPermissionResultListener, String... permissions) {
        // Hands the listener and permissions straight to the delegate.
        getPermissionDelegate().requestPermissions(onPermissionResultListener, permissions);
    }

    @Deprecated
    public void requestPermissionsLegacy(int requestCode, String... permissions) {
        // The adapter gets this activity twice, once for each listener interface it implements.
        // Results then arrive in onPermissionResult or onPermissionsDenied under the given
        // requestCode.
        getPermissionDelegate().requestPermissions(new RxPermissionListenerAdapter(requestCode, this, this),
                permissions);
    }

    @Deprecated
    @Override
    public boolean hasPermissions(String... permissions) {
        // Asked of the delegate; returns true only if the delegate reports every listed permission
        // granted.
        return getPermissionDelegate().hasPermissions(permissions);
    }

    @Deprecated
    @Override
    public String[] getDeniedPermissions(String... permissions) {
        return getPermissionDelegate().getDeniedPermissions(permissions);
    }

    public String getDeviceUuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30522, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegates to the DeviceUuidFactory singleton.
        return DeviceUuidFactory.getInstance().getDeviceUuid();
    }

}
