/*
 * Sets up this module when the process starts. onCreate stores the running Application in a static
 * field, then reflectively creates each component class named by LeaseComponentsConfig and hands
 * it that Application. After that it initializes ARouter, Bugly crash reporting and utilcode
 * against the same stored instance. Every later step reads that static field, so initComponent has
 * to run before the rest.
 */
package com.ralbenor.module_lease.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.IComponentApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

public class LeaseApplication extends BaseApplication implements IComponentApplication {

    /**
     * Shared by all init helpers and passed to each component; it is null until initComponent
     * runs.
     */
    private static Application application;

    private void initBugly() {
        CrashReport.initCrashReport(application, GlobalConfig.Bugly.appId, BaseApplication.isDebug());
    }

    private void initARouter() {
        // 仅在可调试包中执行
        if (isDebuggable(application)) {
            // Logging and debug mode are switched on before ARouter.init, the order ARouter needs
            // for them to apply. This manifest check is separate from the
            // BaseApplication.isDebug() flag that initBugly passes to Bugly.
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }

    //utilcode 初始化
    private void initUtils(){
        Utils.init(application);
    }

    private void initPending() {}

    private void initOptional() {}

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because initDependences and every init helper read the static field set
        // here and would otherwise pass null.
        initComponent(this);
        //添加组件依赖
        initDependences(this);
        initARouter();
        initBugly();
        initUtils();
        initPending();
        initOptional();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            // Tests one bit of the flags bitmask. If reading the application info throws, the
            // empty catch leaves the result false.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    @Override
    public void initComponent(Application application) {
        this.application = application;
    }

    @Override
    public void initDependences(Application application) {
        for (String name : LeaseComponentsConfig.getComponents()) {
            try {
                // newInstance needs a public no-argument constructor. A missing class or a failed
                // construction is printed, and the loop moves on to the next name. An instance
                // that does not implement IComponentApplication is created and then dropped.
                Class clazz = Class.forName(name);
                Object instance = clazz.newInstance();
                if (instance instanceof IComponentApplication) {
                    ((IComponentApplication) instance).initComponent(LeaseApplication.application);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
