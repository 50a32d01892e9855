/*
 * Gives WebView a separate data directory in each process other than the main one, on Android 9
 * and later, running on the main thread after logger_task. The main process is the one whose name
 * equals the package name. Every failure is printed rather than stopping startup.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.Utils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@StartTaskDep(
    name = "webview_task",
    depdences = ["logger_task"],
    thread = ThreadDispatcher.MAIN,
    breakPrivacyCheck = true
)
class WebViewTask : BaseStartTask() {
    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                30034,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        try {
            /**
             * 多进程时为非主进程设置WebView数据目录后缀
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Utils.getCurrentProcessName()
                val packageName = context.packageName
                // Example: in process pkg:remote of package pkg, the names differ, so the suffix
                // is pkg:remote; the process named pkg keeps the default directory.
                if (!TextUtils.equals(processName, packageName)) {
                    // This must happen before the process creates any WebView. If
                    // getCurrentProcessName returns null, the names do not match and !! throws;
                    // the catch prints that and the log is skipped.
                    WebView.setDataDirectorySuffix(processName!!)
                }
                // Logged on every Android 9+ run, in the main process too, with both names for
                // comparison.
                Logger2.info(
                    "StartTaskAnnotationMgr",
                    "InitWebViewTask processName-->$processName packageName-->$packageName"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
