/*
 * Supplies the executor that upload tasks run on, with a shared default pool built lazily on first
 * access. An implementer returns any Executor from executor; UploadTask returns defaultExecutor.
 */
package com.ralsavex.module.media.upload.base

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

/**
 * Executor 提供者。（如果我们想自己做一些定制修改，可以替换默认实现"defaultExecutor"）
 *
 */
interface IUploadExecutorProvider {
    //默认 executor
    companion object {
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

        /**
         * Core and maximum size are both this value, so with 8 processors the pool holds at most 9
         * threads and further tasks wait in the unbounded queue.
         */
        internal val CORE_POOL_SIZE = CPU_COUNT + 1

        /**
         * Keep-alive only applies to threads above core size, and this pool never has any.
         */
        private const val THREAD_KEEP_ALIVE_TIME = 0L

        private const val UPLOAD_THREAD_NAME_PREFIX = "ZZMediaUpload-"

        /**
         * 默认的 Executor，使用单例设计。
         */
        val defaultExecutor: ThreadPoolExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The synchronized lazy builds exactly one pool even when several threads touch it
            // first at the same time.
            ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    CORE_POOL_SIZE,
                    //poolSize == corePoolSize，则多余的线程回收时间设置为多长
                    THREAD_KEEP_ALIVE_TIME,
                    //回收时间
                    TimeUnit.MILLISECONDS,
                    //任务队列
                    LinkedBlockingQueue(),
                    //具体的线程创建实现
                    UploadTaskThreadFactory(UPLOAD_THREAD_NAME_PREFIX, Thread.NORM_PRIORITY)
            )
        }
    }

    //获取对应的 Executor
    val executor: Executor
}
