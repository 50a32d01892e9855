/*
 * Starts MultiPushManager on a worker thread. It logs a wall-clock timestamp under a fixed tag,
 * plus start and end markers under the task's own tag.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.hdphone.zzpush.MultiPushManager;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.util.Logger2;

public class ZZPushTask extends BaseTask {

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
            Logger2.debug("zzpushTAG", "ZZPushTask: " + System.currentTimeMillis());
            Logger2.debug(tag, "ZZPushTask start");
            // If init throws, the end marker is never logged, so its absence beside the printed
            // stack trace marks the failure.
            MultiPushManager.init();
            Logger2.debug(tag, "ZZPushTask end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
