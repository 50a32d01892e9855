/*
 * Creates threads named with the prefix plus a counter starting at 1, e.g. ZZMediaUpload-1 then
 * ZZMediaUpload-2, and gives each the configured priority.
 */
package com.ralsavex.module.media.upload.base

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 上传任务线程工厂
 *
 */
class UploadTaskThreadFactory(
    private val namePrefix: String,
    private val priority: Int
) : ThreadFactory {
    /**
     * Atomic so threads created concurrently never get the same number.
     */
    private val increment = AtomicInteger(1)
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, "$namePrefix${increment.getAndIncrement()}").apply {
            this.priority = this@UploadTaskThreadFactory.priority
        }
    }
}
