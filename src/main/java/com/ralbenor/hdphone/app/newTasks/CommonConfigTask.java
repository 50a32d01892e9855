/*
 * Turns off test tracking in AppCommonConfig each time it runs, then logs that the task ran.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * Desc  : 统一配置初始化
 */
public class CommonConfigTask extends BaseTask {
    @Override
    public void run() {
        //是否使用测试《数据埋点》
        AppCommonConfig.setUseTestTrack(false);
        Logger2.info(tag, "InitCommonConfigTask");
    }
}
