/*
 * Runs a task from the main list using the same gate, wait, run, record and notify sequence as
 * StartTaskBackgroundRun. It differs in two ways: it raises the thread to foreground priority, and
 * it removes the task through the iterator it was handed. The task is removed only after run
 * returns normally, so a task skipped by the privacy gate stays in the list.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

import android.os.Process
import android.os.SystemClock
import android.util.Log

import com.ralbenor.platformsdk.util.ConfigInfoHelper

/**
 * 执行 mainlist 中的启动任务，执行完后从列表中移除
 */
class StartTaskRunnable constructor(
    it: MutableIterator<IStartTask>,
    private val startProject: StartProject,
    private val startTask: IStartTask
) : Runnable {

    var iteratorMain: MutableIterator<IStartTask>? = it

    override fun run() {
        val taskName = startTask.taskName
        Log.d(TAG, "StartTaskRunnable start: $taskName")

        if (startTask is BaseStartTask) {
            if (!(startTask as BaseStartTask).breakPrivacyCheck && !ConfigInfoHelper.instance.isChatEnabled) {
                Log.d(
                    TAG,
                    "mainlist \u5f53\u524d\u4efb\u52a1\u9700\u8981\u540c\u610f\u9690\u79c1\u534f\u8bae\u4e4b\u540e\u624d\u53bb\u6267\u884c taskName : $taskName"
                )
                return
            }
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND)
            for (dependName in (startTask as BaseStartTask).dependsList) {
                Log.d(TAG, "dependList : $dependName")
            }
            (startTask as BaseStartTask).awaitCountDown()
            val start = SystemClock.elapsedRealtime()
            startTask.run()
            // Iterator.remove deletes the element last returned by next, so iteratorMain must not
            // be advanced past this task before this line runs.
            iteratorMain!!.remove()
            val end = SystemClock.elapsedRealtime()
            val time = end - start
            startProject.recordTaskTime(taskName, time)
            this.startProject.setNotifyChildren(startTask as BaseStartTask, taskName)
            (startTask as BaseStartTask).hasRan = true
        }
        Log.d(TAG, "StartTaskRunnable run end: $taskName")
    }
}
