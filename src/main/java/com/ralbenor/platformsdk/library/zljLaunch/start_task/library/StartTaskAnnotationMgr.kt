/*
 * Discovers every class carrying StartTaskDep, instantiates those that are BaseStartTask, and
 * feeds them into a StartProject.Builder whose sorted result is exposed as startProject.
 * initialize makes two passes over the found classes. The first pass registers each task name and
 * instance in the builder. The second pass copies the annotation settings onto a fresh instance
 * and records its dependencies. startProject stays null until the whole build succeeds, so callers
 * such as StartTaskUtils must run initialize first.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

import android.util.Log

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralsavex.lib.autofound.AutoFound

object StartTaskAnnotationMgr {
    private var initialized: Boolean = false

    var startProject: StartProject? = null
        private set

    private val builder = StartProject.Builder()

    @JvmStatic
    fun initialize() {
        // Set before discovery, so isInitialized is true even when no classes are found or the
        // build throws.
        initialized = true
        try {
            val allClassByAnnotation = AutoFound.findClasses(StartTaskDep::class.java)
            if (BeanUtils.isEmpty(allClassByAnnotation)) {
                Logger2.debug(TAG, "allClassByAnnotation is null")
                return
            }

            // The first pass registers every task name before the second pass calls dependsOn for
            // any of them.
            for (clazz in allClassByAnnotation) {
                if (clazz == null) continue
                val task = clazz.getAnnotation(StartTaskDep::class.java) as StartTaskDep
                if (clazz.newInstance() !is BaseStartTask) {
                    continue
                }
                val taskName = task.name
                builder.taskNames.add(taskName)
                builder.getTaskMap()[taskName] = clazz.newInstance() as BaseStartTask
            }

            for (clazz in allClassByAnnotation) {
                if (clazz == null) continue
                val task = clazz.getAnnotation(StartTaskDep::class.java) as StartTaskDep
                if (clazz.newInstance() !is BaseStartTask) {
                    Log.e(
                        TAG,
                        "clazz.newInstance() is not BaseStartTask :" + clazz.name
                    )
                    continue
                }
                val it = clazz.newInstance() as BaseStartTask
                // currentTask is set first because addCount and dependsOn are called without a
                // task argument.
                builder.currentTask = it
                builder.addCount()
                it.taskName = task.name
                it.breakPrivacyCheck = task.breakPrivacyCheck
                if (task.thread == ThreadDispatcher.MAIN) {
                    it.threadDispatcher = ThreadDispatcher.MAIN
                } else {
                    it.threadDispatcher = ThreadDispatcher.IO
                }
                if (task.depdences.isNotEmpty()) {
                    builder.dependsOn(*task.depdences)
                }
                builder.getTasks().add(it)
            }
            startProject = builder.sortTasks().build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val isInitialized: Boolean
        get() = initialized
}
