/*
 * Base for one upload: start submits the task to the executor, where the subclass's run does the
 * work. The subclass reports back through onUploadProgress, onUploadSuccess and onUploadFail. Each
 * report copies the listener set under its lock and delivers the callbacks on the main thread.
 * After cancel, start submits nothing and later reports are dropped, but this class does not stop
 * a run that is already executing.
 */
package com.ralsavex.module.media.upload.base

import android.os.Handler
import android.os.Looper

import java.math.BigDecimal
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 媒体文件上传任务，需要时直接start()即可
 *
 */
abstract class UploadTask<T : UploadRequest, R : UploadResult>(val request: T) :
    IUploadExecutorProvider, Runnable {
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Backed by sets, so adding the same listener twice registers it only once.
     */
    private val progressListeners: MutableSet<IUploadProgressListener> by lazy { mutableSetOf() }
    private val resultListeners: MutableSet<IUploadResultListener<T, R>> by lazy { mutableSetOf() }

    private val canceled = AtomicBoolean(false)

    /**
     * Runs the callback inline when already on the main looper, so reports made from the main
     * thread are delivered synchronously; otherwise it posts to the main handler.
     */
    private fun runOnMainThread(runnable: Runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            mainHandler.post { runnable.run() }
        }
    }

    override val executor: Executor
        get() {
            // 默认实现
            return IUploadExecutorProvider.defaultExecutor
        }

    /**
     * 添加上传进度回调
     *
     * @param listener 进度回调
     */
    fun addUploadProgressListener(listener: IUploadProgressListener) {
        synchronized(progressListeners) {
            progressListeners.add(listener)
        }
    }

    /**
     * 添加上传结果回调
     *
     * @param listener 结果回调
     */
    fun addUploadResultListener(listener: IUploadResultListener<T, R>) {
        synchronized(resultListeners) {
            resultListeners.add(listener)
        }
    }

    /**
     * 取消上传任务
     */

    open fun cancel() {
        canceled.set(true)
    }

    /**
     * 获取上传任务是否被取消
     *
     * @return 是否被取消
     */
    fun isCanceled(): Boolean {
        return canceled.get()
    }

    /**
     * 上传失败
     *
     * @param exception 异常信息
     */
    protected open fun onUploadFail(exception: UploadException) {
        // The cancel flag is read only here, before posting. A cancel that lands after this check
        // still lets the posted callbacks run.
        if (canceled.get()) return // 主动取消之后，不会有任何回调
        // Copying to an array lets listeners add or remove themselves during a callback without
        // concurrent modification. It also keeps the lock from being held on the main thread.
        val listenerArray = synchronized(resultListeners) { resultListeners.toTypedArray() }
        runOnMainThread {
            for (listener in listenerArray) {
                listener.onFail(request, exception)
            }
        }
    }

    /**
     * 上传进度回调
     *
     * @param percent 上传进度
     */
    protected open fun onUploadProgress(percent: Double) {
        if (canceled.get()) return // 主动取消之后，不会有任何回调

        val listenerArray =
            synchronized(progressListeners) { progressListeners.toTypedArray() }
        // Going through the decimal string rounds half up to four places, e.g. 0.123456 becomes
        // 0.1235 and 0.12345 also becomes 0.1235.
        val format4 = BigDecimal(percent.toString()).setScale(4, BigDecimal.ROUND_HALF_UP)
            .toDouble()
        runOnMainThread {
            for (listener in listenerArray) {
                listener.onProgress(format4)
            }
        }
    }

    /**
     * 上传成功
     *
     * @param uploadResult 上传结果
     */
    protected open fun onUploadSuccess(uploadResult: R) {
        if (canceled.get()) return // 主动取消之后，不会有任何回调
        val listenerArray = synchronized(resultListeners) { resultListeners.toTypedArray() }
        runOnMainThread {
            for (listener in listenerArray) {
                listener.onSuccess(request, uploadResult)
            }
        }
    }

    /**
     * 移除上传进度回调
     *
     * @param listener 进度回调
     */
    fun removeUploadProgressListener(listener: IUploadProgressListener) {
        synchronized(progressListeners) {
            progressListeners.remove(listener)
        }
    }

    /**
     * 移除上传结果回调
     *
     * @param listener 结果回调
     */
    fun removeUploadResultListener(listener: IUploadResultListener<T, R>) {
        synchronized(resultListeners) {
            resultListeners.remove(listener)
        }
    }

    /**
     * 开始上传媒体文件任务.（任务运行机制抽到Task的start方法中，具体执行逻辑在上传实体类run方法中）
     */
    open fun start() {
        // A task cancelled before start is never queued. Calling start twice submits it twice,
        // since nothing records that it already ran.
        if (!canceled.get()) executor.execute(this) // 需要时提交任务
    }
}
