/*
 * Sets up the app-wide foreground and background tracker by first registering push-related
 * activities to ignore and then initialising it with the application and the main activity class.
 * Two more managers are then initialised with the same context.
 */
package com.ralbenor.hdphone.app.newTasks;

import android.app.Application;

import com.ralbenor.hdphone.jpush.JPushTransferActivity;
import com.ralbenor.hdphone.jpush.JPushWakeOneDActivity;
import com.ralbenor.hdphone.jpush.JPushWakeThreeDActivity;
import com.ralbenor.hdphone.jpush.JPushWakeTwoDActivity;
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.hdphone.utils.GrayUtils;
import com.ralbenor.hdphone.view.suspensionview.PlanetManager;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralsavex.module.push.core.ZZPushActivity;

/**
 * Desc  : 管理前后台切换
 */
public class AppStatusMgrTask extends BaseTask {
    @Override
    public void run() {
        //把不需要模拟需要前后台切换的activity加入集合
        AppStatusManager.getInstance().addIgnoreActivity(ZZPushActivity.class);
        AppStatusManager.getInstance().addIgnoreActivity(JPushTransferActivity.class);
        AppStatusManager.getInstance().addIgnoreActivity(JPushWakeOneDActivity.class);
        AppStatusManager.getInstance().addIgnoreActivity(JPushWakeTwoDActivity.class);
        AppStatusManager.getInstance().addIgnoreActivity(JPushWakeThreeDActivity.class);
        // Runs after every ignore entry has been added, so the list is complete when init is
        // called.
        AppStatusManager.getInstance().init((Application) context.getApplicationContext(), NewMainActivity.class);
        // These two casts require the task's context to be the Application object itself, while
        // the call above goes through getApplicationContext().
        PlanetManager.init((Application) context);
        GrayUtils.init((Application) context);
        Logger2.info(tag, "InitAppStatusMgrTask");
    }
}
