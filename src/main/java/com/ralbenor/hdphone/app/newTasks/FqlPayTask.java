/*
 * Initialises FqlPaySDK on the main thread with a fixed client id and debug off, then registers
 * FqlLocationService as its location service. Its shouldRun reports isInitAllowed(), and
 * exceptions are printed and swallowed.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ixlelor.core.FqlPaySDK;
import com.ralbenor.hdphone.mvp.common.pay.fql.FqlLocationService;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * Desc  : 分期乐SDK
 */
public class FqlPayTask extends BaseTask {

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
            FqlPaySDK.with(context).setClientId("YOUR_FQL_CLIENT_ID").setDebug(false)
                    .init();
            // 定位
            FqlPaySDK.setLbsService(FqlLocationService.class);
            Logger2.info(tag, "InitFqlPayTask");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
