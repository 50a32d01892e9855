/*
 * Initialises the privacy SDK on the main thread. It then calls immediatelyUploadInformation on
 * its information() object, passing the app's debug flag.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralsavex.module.privacy.ZZPrivacy;

/**
 * desc 转转隐私SDK 初始化
 */

public class ZZPrivacyTask extends BaseTask {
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
            // 初始化 隐私 SDK
            ZZPrivacy.init(context);
            // Needs ZZPrivacy.init to have run first. An exception from either call is printed and
            // the launch continues.
            ZZPrivacy.information().immediatelyUploadInformation(BaseApplication.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
