/*
 * Initialises Bugly crash reporting on a background thread, tagging reports with the app channel,
 * the debug flag and the device UUID. Its shouldRun reports isInitAllowed(). It also forwards
 * adapter item-not-found errors to Bugly as caught exceptions. Any exception is printed and
 * dropped, so the rest of startup goes on.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.chad.library.adapter.base.bugly.AdapterItemNotFoundReport;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Desc  : 统一配置初始化 Crash
 */
public class CrashTask extends BaseTask {

    @Override
    public boolean shouldRun() {
        return isInitAllowed();
    }

    @Override
    public InitThread getInitThread() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void run() {
        try {
            // 初始化Bugly
            Thread.sleep(500);
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
            strategy.setAppChannel(AppChannelTools.getChannel());
            CrashReport.initCrashReport(context.getApplicationContext(), GlobalConfig.Bugly.appId, BaseApplication.isDebug(), strategy);
            CrashReport.setUserId(DeviceUuidFactory.getInstance().getDeviceUuid());
            AdapterItemNotFoundReport.a().setItemNotFoundCallBack(throwable -> CrashReport
                    .postCatchedException(throwable));
            Logger2.info(tag, "InitCrashTask");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
