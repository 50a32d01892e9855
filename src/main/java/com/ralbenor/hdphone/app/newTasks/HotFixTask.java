/*
 * Builds a full configuration for the ZZHotfix singleton on the main thread from the application,
 * the debug flag, a fixed app id, the channel and a set of delegate callbacks, then starts it. Its
 * shouldRun reports isInitAllowed().
 */
package com.ralbenor.hdphone.app.newTasks;

import android.app.Application;

import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralsavex.lib.zzhotfix.ZZHotfix;
import com.ralsavex.lib.zzhotfix.ZZHotfixConfig;
import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixDelegateSet;

public class HotFixTask extends BaseTask {

    @Override
    public boolean shouldRun() {
        return isInitAllowed();
    }

    @Override
    public InitThread getInitThread() {
        return InitThread.MAIN_THREAD;
    }

    @Override
    public void run() {
        try {
            ZZHotfix hotfix = ZZHotfix.INSTANCE;
            // The context is cast to Application, so the task's context must be the application
            // object, and init receives the complete config before start is called.
            hotfix.init(new ZZHotfixConfig.Builder()
                    .application((Application) context)
                    .debug(BaseApplication.isDebug())
                    .appId("YOUR_HOTFIX_APP_ID")
                    .channel(AppChannelTools.getChannel())
                    .delegateSet(new ZZHotfixDelegateSet.Builder()
                            .crashDelegate((tag, throwable) -> {
                                // 如果热修复意外 crash，可以通过此回调进行数据采集上传
                            })
                            .statisticsDelegate((tag, message, extras) -> {
                            })
                            .build())
                    .build());

            // Reached only if init returned without throwing; an exception from either call is
            // printed and swallowed.
            hotfix.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
