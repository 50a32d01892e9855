/*
 * Base for startup tasks: it holds the task's name, its run flag, its dispatcher and the names of
 * the tasks it waits on, plus a latch sized to that count. Each finished dependency calls
 * countDown, and awaitCountDown blocks until every one has. The latch is built lazily, so
 * dependencies must be added before either latch method is first called. Context comes from the
 * application singleton.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

import android.content.Context
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import java.util.concurrent.CountDownLatch

/**
 * 抽象工程，BaseStartTask任务实现IStartTask接口
 */
abstract class BaseStartTask : IStartTask {
    /**依赖的任务列表*/
    val dependsList: MutableList<String> = ArrayList()

    /**任务名称*/
    override var taskName: String = "default_task_name"

    /**是否执行完毕*/
    override var hasRan: Boolean = false

    /**线程调度器*/
    override var threadDispatcher: ThreadDispatcher = ThreadDispatcher.MAIN


    var breakPrivacyCheck: Boolean = false

    private lateinit var countDownLatch: CountDownLatch

    /**按依赖的任务数量懒创建计数器*/
    @Synchronized
    private fun ensureCountDownLatch() {
        // The latch is created once, on the first countDown or await, and its count is fixed at
        // dependsList.size at that moment; later addDepend calls do not raise it. With no
        // dependencies the count is 0 and await returns at once.
        if (!this::countDownLatch.isInitialized) {
            countDownLatch = CountDownLatch(dependsList.size)
        }
    }

    /**获取依赖的任务列表*/
    override fun getDepends(): List<String>? {

        // Returns the same mutable list that addDepend fills, not a copy.
        return dependsList
    }

    /**计数器减1*/
    override fun countDown() {
        ensureCountDownLatch()
        countDownLatch.countDown()
    }

    /**让所有依赖被执行完成后才能继续后面的逻辑*/
    fun awaitCountDown() {
        ensureCountDownLatch()
        countDownLatch.await()
    }

    fun getContext(): Context {
        return BaseApplication.getInstance()
    }

    /** The same context, for the tasks that read it as a property. */
    val context: Context
        /**
         * The JVM name keeps this getter from clashing with the getContext() method, since both
         * would otherwise compile to the same signature.
         */
        @JvmName("contextProperty") get() = getContext()

    fun addDepend(taskName: String) {

        dependsList.add(taskName)
    }

    override fun toString(): String {

        return "StartTask( mDepends=${this.dependsList}, mTaskName='${this.taskName}', threadDispatcher=${this.threadDispatcher}, mHasRan=${this.hasRan}, mBreakPrivacyCheck=${this.breakPrivacyCheck})"

    }


    companion object

}
