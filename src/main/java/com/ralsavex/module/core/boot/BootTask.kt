/*
 * Wraps one IBoot step and its Boot settings as a node in a dependency graph, and runs it on the
 * dispatcher those settings choose. setDependency links tasks in both directions, so a scheduler
 * can check isDependTaskFinished before calling run and walk nextTasks afterwards. realRun
 * executes the step only in the processes that info.process selects. It then records timings and
 * marks the task executed, whether or not the step succeeded.
 */
package com.ralsavex.module.core.boot

import android.os.Looper

import com.ralsavex.module.core.ModuleManager
import com.ralsavex.module.core.utils.LogUtils
import com.ralsavex.module.processutil.impl.UtilExport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BootTask(val task: IBoot, val info: Boot) {

    /**
     * Millisecond timestamps: pendingTime is taken when run is called, startTime when realRun
     * begins and endTime when it ends, and their differences are the logged wait and cost.
     */
    private var startTime = 0L
    private var pendingTime = 0L
    private var endTime = 0L

    var executed = false
        private set

    var succeeded = false
        private set

    val previousTasks = mutableSetOf<BootTask>()
    val nextTasks = mutableSetOf<BootTask>()

    fun hasDependency(): Boolean {
        return previousTasks.isNotEmpty()
    }

    /**
     * A dependency counts as finished once it is executed, even if it failed, because realRun sets
     * executed in its finally block.
     */
    fun isDependTaskFinished(): Boolean {
        var allFinished = true
        for (it in previousTasks) {
            if (!it.executed) {
                allFinished = false
                break
            }
        }
        return allFinished
    }

    fun name(): String {
        return info.name
    }

    fun setDependency(dependency: BootTask) {
        previousTasks.add(dependency)
        dependency.nextTasks.add(this)
    }

    fun taskClassName(): String {
        // canonicalName is null for anonymous and local classes, so those fall back to the task
        // name.
        return task::class.java.canonicalName ?: name()
    }

    suspend fun run(scope: CoroutineScope) {
        pendingTime = System.currentTimeMillis()
        LogUtils.debug("[${name()}] [pending] thread=${Thread.currentThread().name}")
        // COMPUTATION and IO launch the step and return at once without waiting for it, while MAIN
        // suspends until the step has finished.
        when (info.dispatcher) {
            BootDispatcher.COMPUTATION -> {
                scope.launch(Dispatchers.Default) {
                    realRun()
                }
            }
            BootDispatcher.IO -> {
                scope.launch(Dispatchers.IO) {
                    realRun()
                }
            }
            BootDispatcher.MAIN -> {
                // Already on the main thread: run in place instead of re-dispatching
                withContext(if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    Dispatchers.Unconfined
                } else {
                    Dispatchers.Main
                }) {
                    this@BootTask.realRun()
                }
            }
        }
    }

    private fun realRun() {
        try {
            startTime = System.currentTimeMillis()
            LogUtils.debug("[${name()}] [start] thread=${Thread.currentThread().name} pendingTime=${startTime - pendingTime}ms")
            when (info.process) {
                BootProcess.ALL -> {
                    task.execute(ModuleManager.moduleConfig)
                }
                BootProcess.MAIN -> {
                    if (UtilExport.PROCESS.isMainProcess(ModuleManager.application())) {
                        task.execute(ModuleManager.moduleConfig)
                    }
                }
                BootProcess.SECONDARY -> {
                    if (!UtilExport.PROCESS.isMainProcess(ModuleManager.application())) {
                        task.execute(ModuleManager.moduleConfig)
                    }
                }
            }
            // This line is also reached when the process check skips the step, so a skipped task
            // counts as succeeded.
            succeeded = true
        } catch (throwable: Throwable) {
            succeeded = false
            LogUtils.throwErrorIfNeed("${name()} execute error", throwable)
        } finally {
            endTime = System.currentTimeMillis()
            // This is set in finally so that a task which threw still reads as finished to the
            // tasks that depend on it.
            executed = true
            LogUtils.debug("[${name()}] [finish] succeeded=$succeeded thread=${Thread.currentThread().name} costTime=${endTime - startTime}ms")
        }
    }
}
