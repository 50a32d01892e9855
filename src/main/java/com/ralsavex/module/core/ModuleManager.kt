/*
 * Discovers and runs boot tasks once at startup. initModule stores the config and then, in this
 * order, instantiates every class annotated with Boot, drops classes that another task overrides,
 * links each task to its dependencies, rejects dependency cycles with a depth-first search, and
 * finally runs tasks in waves. All state lives in this object's maps and the initialized flag. A
 * second initModule call goes to LogUtils.throwErrorIfNeed and, if that returns, changes nothing.
 */
package com.ralsavex.module.core

import android.app.Application
import android.os.SystemClock
import com.ralsavex.lib.autofound.allClassOfAnnotation
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.BootException
import com.ralsavex.module.core.boot.BootTask
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.core.utils.LogUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

object ModuleManager {
    private var initialized = false
    /**
     * Keyed by concrete task class; overridden classes are removed from it before dependencies are
     * linked.
     */
    private val bootTaskMap = mutableMapOf<Class<*>, BootTask>()
    /**
     * Maps an overridden class to its replacement, so dependencies declared on the old class
     * resolve to the new one.
     */
    private val overrideMap = mutableMapOf<Class<*>, Class<*>>()

    @JvmStatic
    lateinit var moduleConfig: ModuleConfig
        private set

    @JvmStatic
    fun application(): Application {
        return moduleConfig.application
    }

    @JvmStatic
    fun debug() = moduleConfig.debug

    @JvmStatic
    fun initModule(config: ModuleConfig) {
        if (initialized) {
            LogUtils.throwErrorIfNeed("ModuleManager重复初始化")
            return
        }
        initialized = true
        moduleConfig = config
        val start = SystemClock.elapsedRealtime()
        LogUtils.debug("init -> start, config=$config")
        createBootTaskInstance()
        configBootTaskDependency()
        checkBootTaskDependencies()
        executeBootTask()
        val cost = SystemClock.elapsedRealtime() - start
        LogUtils.debug("init -> completed, costTime=${cost}ms")
    }

    private fun createBootTaskInstance() {
        LogUtils.debug("init -> create boot task instance")
        (Boot::class.java).allClassOfAnnotation?.forEach {
            if (!IBoot::class.java.isAssignableFrom(it)) {
                throw BootException("Boot注解修饰的类必须实现IBoot接口！有问题的类：${it.canonicalName}")
            }
            @Suppress("UNCHECKED_CAST")
            val bootTask = createBootTaskByClass(it as Class<out IBoot>)
            // Any override value other than IBoot itself means this task replaces that class.
            if (bootTask.info.override != IBoot::class) {
                overrideMap[bootTask.info.override.java] = it
            }
            bootTaskMap[it] = bootTask
        }
    }

    private fun createBootTaskByClass(it: Class<out IBoot>): BootTask {
        // Needs a no-argument constructor; reflection failures propagate out of initModule.
        val bootTaskImpl = it.getDeclaredConstructor().newInstance()
        val annotation = it.getAnnotation(Boot::class.java)
        return annotation?.let { bootInfo ->
            BootTask(bootTaskImpl, bootInfo)
        } ?: run {
            throw BootException("IBootTask接口的实现类必须添加BootInfo注解！有问题的类：${it.canonicalName}")
        }
    }

    private fun configBootTaskDependency() {
        LogUtils.debug("init -> config boot task dependency")
        // 替换掉被其它类覆盖的类
        for (it in overrideMap) {
            // Removing the overridden class keeps its task from being linked or executed.
            bootTaskMap.remove(it.key)
            LogUtils.debug("override boot -> old=${it.key.canonicalName} new=${it.value.canonicalName}")
        }
        bootTaskMap.values.forEach { task ->
            task.info.dependencies.forEach {
                // Redirects through overrideMap first: if B overrides A and C depends on A, C is
                // linked to B's task.
                val bootTask = bootTaskMap[overrideMap[it.java] ?: it.java]
                    ?: throw BootException("任务[${task.taskClassName()}]未找到依赖项：${it.java.canonicalName}")
                task.setDependency(bootTask)
            }
        }
    }

    private fun checkBootTaskDependencies() {
        LogUtils.debug("init -> check boot task dependency")
        val marks = hashMapOf<BootTask, Int>()
        // -1 未被访问
        bootTaskMap.values.forEach {
            marks[it] = -1
        }
        bootTaskMap.values.forEach {
            if (marks[it] == -1) {
                checkHasCycle(it, marks)
            }
        }
    }

    private fun checkHasCycle(task: BootTask, marks: MutableMap<BootTask, Int>) {
        // 0 正在访问
        marks[task] = 0
        task.nextTasks.forEach {
            // A task still marked 0 is on the current recursion path, so reaching it closes a
            // cycle; finished tasks are skipped.
            when (marks[it]) {
                -1 -> {
                    checkHasCycle(it, marks)
                }
                0 -> {
                    throw BootException("组件存在环形依赖，请检查组内任务依赖关系！当前遍历节点：${it.taskClassName()}")
                }
            }
        }
        // 1 已访问
        marks[task] = 1
    }

    /**
     * runBlocking holds the calling thread until every wave has finished.
     */
    private fun executeBootTask() = runBlocking {
        LogUtils.debug("init -> execute boot task")
        var readyTasks = findExecutableTask()
        while (readyTasks.isNotEmpty()) {
            // coroutineScope waits for anything run starts in this scope, so the next scan sees
            // this wave's results.
            coroutineScope {
                readyTasks.forEach {
                    it.run(this)
                }
            }
            // The loop ends once no task is ready, so it depends on run marking tasks executed.
            readyTasks = findExecutableTask()
        }
    }

    internal fun findExecutableTask(): List<BootTask> {
        // Example: with A having no dependencies and B depending on A, the first wave is A and the
        // second is B.
        val result = bootTaskMap.values.filter { !it.executed && (!it.hasDependency() || it.isDependTaskFinished()) }
        if (debug()) {
            LogUtils.debug("find executable tasks: ${result.map { it.name() }}")
        }
        return result
    }
}
