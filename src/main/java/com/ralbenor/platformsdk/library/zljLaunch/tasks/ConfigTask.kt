/*
 * Main-thread startup task, ordered after logger_task, that sets up app-wide configuration. It
 * initializes the device UUID factory, copies the configured host into BaseApplication.baseUrl,
 * and initializes Utils. The three steps run in that fixed order, each timed by
 * MethodWrapper.measure under its own label. initDeviceUuid and initUtils carry their own patch
 * guards, so a patch can replace either step alone; setMainHost has none.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.util.DeviceUuidFactory
import com.ralbenor.platformsdk.util.MethodWrapper
import com.ralbenor.platformsdk.util.Utils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@StartTaskDep(name = "config_task", depdences = ["logger_task"], thread = ThreadDispatcher.MAIN, breakPrivacyCheck = true)
class ConfigTask: BaseStartTask() {

    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun run() {
        // If a Robust patch claims run, the patched code replaces this body and none of the three
        // steps run here.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30020, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        //设备uuid
        MethodWrapper.measure("StartTaskAnnotationMgr DeviceUuidFactory method") { initDeviceUuid(this) }
        MethodWrapper.measure("StartTaskAnnotationMgr setMainHost method") { setMainHost() }
        MethodWrapper.measure("StartTaskAnnotationMgr blankj method") { initUtils(this) }
    }

    private fun initDeviceUuid(task: ConfigTask) {
        // The guard is flagged static, with a null receiver, and passes the task as its argument;
        // initUtils follows the same pattern.
        if (PatchProxy.proxy(arrayOf<Any>(task), null, changeQuickRedirect, true, 30021, arrayOf<Class<*>>(
                ConfigTask::class.java
            ), Void.TYPE).isSupported) {
            return
        }

        // Given the application context, whereas initUtils passes task.context unchanged.
        DeviceUuidFactory.getInstance().init(task.context.applicationContext)
    }

    private fun setMainHost() {
        // Writes a shared static; any code that reads baseUrl before this task has run sees its
        // earlier value.
        BaseApplication.baseUrl = GlobalConfig.BaseUrlConfig.pandaHost
    }

    private fun initUtils(task: ConfigTask) {
        if (PatchProxy.proxy(arrayOf<Any>(task), null, changeQuickRedirect, true, 30022, arrayOf<Class<*>>(
                ConfigTask::class.java
            ), Void.TYPE).isSupported) {
            return
        }

        Utils.init(task.context)
    }
}
