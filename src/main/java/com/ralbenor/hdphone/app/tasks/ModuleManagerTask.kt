/*
 * Startup task, run on an IO thread after the logger and services tasks. It first sets up referer
 * handling, then initialises ModuleManager with a config holding share app ids and app identity
 * properties.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.ModuleManager
import com.ralsavex.module.http.zzreferer.ZZRefererManager
import com.ralsavex.module.manager.config.center.AppInfo

@StartTaskDep(depdences = ["logger_task", "all_services_task"],
    name = "module_manager_task",
    thread = ThreadDispatcher.IO)
class ModuleManagerTask : BaseStartTask() {
    override fun run() {
        // The referer manager receives the same code name and platform values that are also set as
        // properties below.
        ZZRefererManager.init(ZZRefererManager.Builder(BaseApplication.getInstance(),
            AppInfo.Value.APP_CODE_NAME.ZLJ(),
            AppInfo.Value.APP_T.ZLJ_ANDROID()))
        // Share ids are keyed by plain strings and app identity by AppInfo.Key values; the version
        // code and name are fixed literals here rather than read from the installed package.
        var builder = ModuleConfig.createBuilder()
            .setProperty("WeChatShareBootProperty_AppId",
                "YOUR_WECHAT_APP_ID")
            .setProperty("QQShareBootProperty_AppId",
                "YOUR_QQ_APP_ID")
            .setProperty(AppInfo.Key.APP_T(), AppInfo.Value.APP_T.ZLJ_ANDROID())
            .setProperty(AppInfo.Key.APP_CODE_NAME(), AppInfo.Value.APP_CODE_NAME.ZLJ())
            .setProperty(AppInfo.Key.VERSION_CODE(), 900600260)
            .setProperty(AppInfo.Key.VERSION_NAME(), "9.6.26")
            .debug(false)
            .application(BaseApplication.getInstance())
        // ModuleManager starts only after ZZRefererManager above has been initialised.
        ModuleManager.initModule(builder.build())
    }
}
