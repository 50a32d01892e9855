/*
 * Starts the ZLJ utility module and then the ZLog logger on a worker thread, both keyed to the
 * app's debug flag. ZLog is built to collect through a ThreadCollector and to write through a
 * LogcatExecutor.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.dortefen.ralsavex.support.zlog.collector.ThreadCollector;
import com.dortefen.ralsavex.support.zlog.executor.LogcatExecutor;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.dortefen.ralsavex.support.zlog.main.ZLogConfig;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;

public class ZZLogTask extends BaseTask {
    @Override
    public boolean needWait() {
        return defaultNeedWait();
    }

    @Override
    public InitThread runOn() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void runTask() {
        try {
            // 初始化 Zlog SDK
            ZLJUtilBoot.init(BaseApplication.getInstance(), BaseApplication.isDebug());
            ZLog.init(new ZLogConfig.Builder().
                            setCollector(new ThreadCollector()).
                            addExecutor(new LogcatExecutor()).
                            setLogLevel(Integer.MIN_VALUE).
                            setUploadLevel(Integer.MIN_VALUE).
                            setDebug(BaseApplication.isDebug()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
