/*
 * Keeps one process-wide instance holding the init parameters, a debug flag, a resource manager, a
 * skeleton manager and a main-thread Handler, which the static methods read or write. init must
 * run first: it sets up the app context, shared preferences and the catcher, then marks the
 * instance initialized. Before that, fetch, lazy fetch, cache clearing, debug and app id calls log
 * a warning and return early, false or an empty string. Fetching first ensures the built-in
 * package root folder exists, then runs both managers' fetches on the UI thread, and lazy fetching
 * debounces this by 500 ms.
 */
package com.ralsavex.module.zzwebresource;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.zzwebresource.ability.preload.ResourcePreload;
import com.ralsavex.module.zzwebresource.ability.resource.ResourceManager;
import com.ralsavex.module.zzwebresource.ability.resource.util.BuiltInPackageUtils;
import com.ralsavex.module.zzwebresource.ability.skeleton.SkeletonManager;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.exception.ZZWebResourceRuntimeException;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.SharePreferencesWrapper;
import com.ralsavex.module.zzwebresource.common.utils.ThreadSwitcher;
import com.ralsavex.module.zzwebresource.config.InitParams;

public class ZZWebResource {
    public static final String TAG = "ZZWebResource";
    private InitParams mInitParams;
    private boolean mInitialized = false;
    private boolean mIsDebug = false;
    private ResourceManager mResourceManager = new ResourceManager();
    private SkeletonManager mSkeletonManager = new SkeletonManager();
    /**
     * The no-argument Handler binds to the looper of the thread that first loads Singleton, so the
     * lazy runnable runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * A single reused instance lets removeCallbacks in lazyFetchResources cancel an earlier
     * pending post of it.
     */
    private Runnable mLazyFetchRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            Logger.d(TAG, "mLazyFetchRunnable run");
            fetchResources();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public static void init(InitParams params) {
        // Later init calls are ignored, so the first valid params stay in effect.
        if (Singleton.sInstance.mInitialized) {
            return;
        }
        if (!InitParams.isValide(params)) {
            throw new ZZWebResourceRuntimeException("初始化参数错误!!!");
        }

        // The application context, not the passed one, is stored, and shared preferences are built
        // from it, so AppUtils must be set up first.
        AppUtils.init(params.getContext().getApplicationContext());
        SharePreferencesWrapper.init(AppUtils.getAppContext());

        Catcher.init(params);

        Singleton.sInstance.mInitParams = params;
        // The flag is set only after every setup step has returned; if any step throws, the
        // instance stays uninitialized.
        Singleton.sInstance.mInitialized = true;
        Singleton.sInstance.mIsDebug = params.isDebug();
    }

    private ZZWebResource() {

    }

    public static class Singleton {
        private static ZZWebResource sInstance = new ZZWebResource();

        private Singleton() {

        }
    }

    public static boolean isInitialized() {
        if (!Singleton.sInstance.mInitialized) {
            Log.w(TAG, "请先调用ZZWebResource.init(appContext)初始化离线包!!!");
            return false;
        }

        return true;
    }


    public static boolean isDebug() {
        // Returns false before init even if setDebugForInternalTool already set the flag.
        return isInitialized() && ZZWebResource.Singleton.sInstance.mIsDebug;
    }

    /**
     * Skips the init check; a later init overwrites this value with params.isDebug().
     */
    public static void setDebugForInternalTool(boolean isDebug) {
        Singleton.sInstance.mIsDebug = isDebug;
    }

    public static ResourceManager resources() {
        return Singleton.sInstance.mResourceManager;
    }

    public static SkeletonManager skeleton() {
        return ZZWebResource.Singleton.sInstance.mSkeletonManager;
    }

    public static boolean isBuildInOfflinePackageEnabled() {
        return isInitialized() && ZZWebResource.Singleton.sInstance.mInitParams.isBuildInOfflinePackageEnabled();
    }

    /**
     * 立即下载
     */
    public static void fetchResources() {
        if (!isInitialized()) {
            return;
        }

        // 内置离线包需要的文件夹创建失败，直接return
        if (!BuiltInPackageUtils.createRootDirIfNeed()) {
            return;
        }

        // Both fetches are posted in one runnable, so resources always start before skeletons.
        ThreadSwitcher.runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                resources().fetchResources();
                skeleton().fetchResources();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 延迟下载
     */
    public static void lazyFetchResources() {

        if (!isInitialized()) {
            return;
        }

        // Removing before posting debounces calls: calls at 0 ms and 300 ms give one fetch at
        // about 800 ms.
        ZZWebResource.Singleton.sInstance.mHandler.removeCallbacks(ZZWebResource.Singleton.sInstance.mLazyFetchRunnable);
        ZZWebResource.Singleton.sInstance.mHandler.postDelayed(ZZWebResource.Singleton.sInstance.mLazyFetchRunnable, 500);
    }

    public static boolean clearMemoryAndFileCache() {
        // Short-circuits: if clearing resources fails, skeleton caches are left untouched and
        // false is returned.
        return isInitialized()
                && resources().clearMemoryAndFileCache()
                && skeleton().clearMemoryAndFileCache();
    }

    @NonNull
    public static String getAppId() {
        // An empty string before init keeps the NonNull contract.
        return isInitialized() ? ZZWebResource.Singleton.sInstance.mInitParams.getAppId() : "";
    }

    public static void preload() {
        // Runs without the initialization check used by the other entry points.
        ResourcePreload.load();
    }
}
