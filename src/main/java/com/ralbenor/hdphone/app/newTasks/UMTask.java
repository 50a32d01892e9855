/*
 * Sets up Umeng analytics on a worker thread. SDK logging follows the app's debug flag. Init is
 * called as a phone device with a null third argument. Page statistics are switched to the SDK's
 * automatic mode.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Logger2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMTask extends BaseTask {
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
            // Waits half a second before any setup. An interruption during the sleep lands in the
            // catch, which skips the whole initialisation.
            Thread.sleep(500);
            // 初始化 友盟统计 SDK
            UMConfigure.setLogEnabled(BaseApplication.isDebug());
            UMConfigure.init(context,
                    UMConfigure.DEVICE_TYPE_PHONE, null);
            //统计页面无需自己调用。设置mode为AUTO时，SDK会自动统计所有Activity和包含Fragment的Activity
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            Logger2.info(tag, "InitUMTask");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
