/*
 * Startup task that, on Android 9 (API 28) and later, uses reflection to stop the system from
 * showing its hidden-API warning dialog for this process. It runs on the IO dispatcher after
 * logger_task. Each reflective step sits in its own try, so a failure in one neither skips the
 * other nor aborts startup. The completion log is written on every Android version.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import android.os.Build
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 描述：关闭P机型的对话框
 */
@StartTaskDep(name = "close_dialog_task", depdences = ["logger_task"], thread = ThreadDispatcher.IO)
class CloseDialogTask: BaseStartTask() {
    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        // If a Robust patch claims run, the patched code replaces this body.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30019, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Only looks up the PackageParser$Package(String) constructor and makes it
                // accessible; nothing is constructed. If the class or constructor is absent, the
                // exception is printed and the next block still runs.
                val aClass = Class.forName("android.content.pm.PackageParser\$Package")
                val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
                declaredConstructor.isAccessible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val cls = Class.forName("android.app.ActivityThread")
                val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
                declaredMethod.isAccessible = true
                // currentActivityThread is static, so it is invoked with a null receiver and
                // yields this process's ActivityThread.
                val activityThread = declaredMethod.invoke(null)
                val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
                mHiddenApiWarningShown.isAccessible = true
                // With mHiddenApiWarningShown set to true, the framework treats the warning as
                // already shown and does not display it.
                mHiddenApiWarningShown.setBoolean(activityThread, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Logger2.info("StartTaskAnnotationMgr", "InitClosePDialogTask")
    }
}
