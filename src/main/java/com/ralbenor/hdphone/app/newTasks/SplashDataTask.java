/*
 * Loads splash data on a worker thread, and lets the launcher stop waiting on this task once that
 * load has returned.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.hdphone.mvp.model.main.SplashDownloadManager;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;

public class SplashDataTask extends BaseTask {
    /**
     * Volatile because runTask clears it on a worker thread while needWait may read it from
     * another. It stays true if loadSplashData throws.
     */
    private volatile boolean splashPending = true;

    @Override
    public boolean needWait() {
        return splashPending && defaultNeedWait();
    }

    @Override
    public InitThread runOn() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void runTask() {
        SplashDownloadManager.getInstance().loadSplashData();
        splashPending = false;
    }
}
