/*
 * Startup task that runs tracking setup on the main thread once the logger, services and config
 * tasks are done, by initialising ZPM and then calling LeGaoInit.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralsavex.zpm.ZPMManager

@StartTaskDep(depdences = ["logger_task", "all_services_task", "config_task"],
    name = "legao_task",
    thread = ThreadDispatcher.MAIN)
class LeGaoTask : BaseStartTask() {
    override fun run() {
        // 初始化埋点框架ZPM
        ZPMManager.init(BaseApplication.getInstance(), BaseApplication.isDebug())
        // getContext() is inherited from BaseStartTask and is passed on to LegoManager.
        LeGaoInit.init(getContext())
    }
}
