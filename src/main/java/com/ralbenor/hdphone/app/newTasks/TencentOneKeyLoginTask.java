/*
 * Startup task that initializes the one-key login verification entrance on a background thread. It
 * runs only in the main process, and only while browse mode reports normal mode. Exceptions thrown
 * by the init call are caught and printed, so they do not stop the rest of startup.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.module_login.utils.tencent.manager.TencentVerificationEntrance;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * 腾讯判断一键登录能不能使用是否需要初始化
 */
public class TencentOneKeyLoginTask extends BaseTask {

    @Override
    public boolean shouldRun() {
        Logger2.log(this.tag, "TencentOneKeyLoginTask   ");
        // Both checks run on each shouldRun call, so a process that is not the main one never
        // reaches the init in runTask.
        return isMainProcess() && BrowseModeEntrance.getInstance().isNormalMode();

    }

    @Override
    public InitThread getRunThread() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void runTask() {
        try {
            TencentVerificationEntrance.init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
