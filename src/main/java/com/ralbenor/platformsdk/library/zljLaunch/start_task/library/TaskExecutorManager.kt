/*
 * Lazily created singleton that holds a fixed-size ThreadPoolExecutor for running start tasks in
 * parallel. Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in
 * the queue instead of adding threads. Idle core threads exit after five seconds. Rejected tasks
 * are handed to a new cached pool rather than dropped.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 任务并行线程池
 * @ClassName:      TaskExecutorManager
 */
class TaskExecutorManager private constructor() {

    private val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue()
    private val rejectedHandler: RejectedExecutionHandler = RejectedExecutionHandler { r, executor -> runOnCachedPool(r, executor) }
    private val executor: ThreadPoolExecutor
    private val service: ExecutorService
    fun getExecutor(): ThreadPoolExecutor {
        return executor
    }

    init {
        executor = ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            5,
            TimeUnit.SECONDS,
            workQueue,
            Executors.defaultThreadFactory(),
            rejectedHandler
        )
        executor.allowCoreThreadTimeOut(true)
        service = Executors.newCachedThreadPool(Executors.defaultThreadFactory())
    }

    companion object {
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

        /**
         * Clamped to the range 2..5: 8 CPUs give min(7,5)=5, while 2 CPUs give min(1,5)=1, which
         * is raised to 2.
         */
        private val CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 5))
        private val MAX_POOL_SIZE = CORE_POOL_SIZE

        /**
         * SYNCHRONIZED mode ensures only one instance is created when several threads read
         * instance at the same time.
         */
        private val instanceLazy: Lazy<TaskExecutorManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskExecutorManager() }

        val instance: TaskExecutorManager
            get() = instanceLazy.value

        private fun runOnCachedPool(runnable: Runnable, executor: ThreadPoolExecutor) {
            Executors.newCachedThreadPool().execute(runnable)
        }
    }
}
