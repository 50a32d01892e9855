/*
 * Sets up app-wide libraries when the process starts. onCreate stores the application in a static
 * field, then initializes routing, the utility library and crash reporting in that order.
 * initComponent must run first because each init step reads sApplication rather than this.
 */
package com.ralbenor.devicecheck.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.IComponentApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

public class DeviceCheckApplication extends BaseApplication implements IComponentApplication {
    private static Application sApplication;

    @Override
    public void initComponent(Application baseApplication) {
        sApplication = baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent(this);
        initDependences(this);

        initRouter();
        initUtils();
        initBugly();
    }



    @Override
    public void initDependences(Application baseApplication) {

    }

    private void initRouter() {
        // 可调试包下开启路由的调试输出
        if (isDebuggable(sApplication)) {
            // Router logging and debug mode are turned on only when the manifest marks the app
            // debuggable.
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(sApplication);
    }

    private void initUtils() {
        Utils.init(sApplication);
    }

    private void initBugly() {
        // Crash reporting takes its debug flag from BaseApplication.isDebug(), not from the
        // debuggable flag checked for the router.
        CrashReport.initCrashReport(sApplication, GlobalConfig.Bugly.appId, BaseApplication.isDebug());
    }

    private boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Any exception while reading the flags yields false, which leaves router debugging
            // off.
            debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }
}
