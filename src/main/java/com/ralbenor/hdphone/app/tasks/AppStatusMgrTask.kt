/*
 * Startup task, run on the main thread after logger_task, that configures app-wide status
 * tracking. It adds two push notification activities to the AppStatusManager exception whitelist,
 * registers the manager's exception monitor on the application with NewMainActivity, then
 * registers PlanetManager on the application and logs completion. The whitelist entries are added
 * before the monitor is registered.
 */
package com.ralbenor.hdphone.app.tasks

import android.app.Application
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity
import com.ralbenor.hdphone.view.suspensionview.PlanetManager
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.xiaomi.mipush.sdk.NotificationClickedActivity
import com.ralsavex.module.push.core.ZZPushActivity

/**
 * Des :全局的App状态管理其初始化
 */
@StartTaskDep(name = "app_status_mgr_task", depdences = ["logger_task"], thread = ThreadDispatcher.MAIN, breakPrivacyCheck = true)
class AppStatusMgrTask : BaseStartTask() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 884, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppStatusManager.getInstance().addExceptionWhitelist(NotificationClickedActivity::class.java)// 小米推送 添加全局过滤
        // The push module's own landing activity is whitelisted in the same way as the Xiaomi push
        // activity above.
        AppStatusManager.getInstance().addExceptionWhitelist(ZZPushActivity::class.java)
        //1 注册退后台监听
        AppStatusManager.getInstance().registerExceptionMonitor(getContext().applicationContext as Application, NewMainActivity::class.java)
        //2 注册悬浮球监听
        PlanetManager.register(getContext() as Application)
        // This tag is shared with CommonConfigTask and with the user-agent log in
        // CommonWebViewTask, so one log filter shows these startup steps together.
        Logger2.info("StartTaskAnnotationMgr", "InitAppStatusMgrTask")
    }
}
