/*
 * Initialises the TingYun SDK with the task's context on the main thread. Any exception is printed
 * and swallowed, so startup carries on without it.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.hdphone.utils.TingYunUtils;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;

public class TingYunTask extends BaseTask {
    @Override
    public boolean needWait() {
        return defaultNeedWait();
    }

    @Override
    public InitThread runOn() {
        return InitThread.MAIN_THREAD;
    }

    @Override
    public void runTask() {
        try {
            // 初始化 听云 SDK
            TingYunUtils.init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
