/*
 * Runs one start task on a worker thread. After the privacy gate, it drops to background priority
 * and blocks in awaitCountDown until its dependencies release it. It then runs the task, records
 * its elapsed time and notifies dependants through setNotifyChildren. hasRan is set only after
 * that notification. An IStartTask that is not a BaseStartTask is only logged, never run.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

import android.os.Process
import android.os.SystemClock
import android.util.Log

import com.ralbenor.platformsdk.util.ConfigInfoHelper

/**
 * 子线程
 */
class StartTaskBackgroundRun constructor(
    private val startProject: StartProject,
    private val startTask: IStartTask
) : Runnable {

    override fun run() {
        val taskName = startTask.taskName
        Log.d(TAG, "StartTaskRunnable start: $taskName")

        if (startTask is BaseStartTask) {
            // Tasks without breakPrivacyCheck are skipped until isChatEnabled is true; a skipped
            // task is never marked as ran.
            if (!(startTask as BaseStartTask).breakPrivacyCheck && !ConfigInfoHelper.instance.isChatEnabled) {
                Log.d(
                    TAG,
                    "threadlist \u5f53\u524d\u4efb\u52a1\u9700\u8981\u540c\u610f\u9690\u79c1\u534f\u8bae\u4e4b\u540e\u624d\u53bb\u6267\u884c taskName : $taskName"
                )
                return
            }
            // Priority is lowered only after the gate, so a skipped task leaves the thread
            // priority unchanged.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            for (dependName in (startTask as BaseStartTask).dependsList) {
                Log.d(TAG, "dependList : $dependName")
            }
            (startTask as BaseStartTask).awaitCountDown().also {
                Log.d(TAG, "StartTask.await\u7ed3\u675f")
            }
            // Elapsed realtime is monotonic; for example, a start of 1000 and an end of 1250
            // record 250 ms for this task.
            val start = SystemClock.elapsedRealtime()
            startTask.run()
            val end = SystemClock.elapsedRealtime()
            val time = end - start
            startProject.recordTaskTime(taskName, time)
            this.startProject.setNotifyChildren(startTask as BaseStartTask, taskName)
            (startTask as BaseStartTask).hasRan = true
        }
        Log.d(TAG, "StartTaskRunnable run end: $taskName")
    }
}
