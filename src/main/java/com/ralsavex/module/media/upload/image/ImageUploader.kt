/*
 * A single entry point that builds an ImageUploadTask, attaches the optional listeners and starts
 * it, returning the task so the caller can keep a handle.
 */
package com.ralsavex.module.media.upload.image

import com.ralsavex.module.media.upload.base.IUploadProgressListener
import com.ralsavex.module.media.upload.base.IUploadResultListener

/**
 * 图片上传工具类
 *
 */
object ImageUploader {

    /**
     * 发起图片上传请求
     *
     * @param request 上传请求
     * @param progressListener 上传进度监听
     * @param resultListener 上传结果监听
     * @return 上传任务
     */
    @JvmStatic
    fun upload(
        request: ImageUploadRequest,
        progressListener: IUploadProgressListener? = null,
        resultListener: IUploadResultListener<ImageUploadRequest, ImageUploadResult>? = null
    ): ImageUploadTask {
        val task = ImageUploadTask(request)
        // Listeners are attached before start(), so they are in place before the task does any
        // work.
        progressListener?.also { task.addUploadProgressListener(it) }
        resultListener?.also { task.addUploadResultListener(it) }
        task.start()
        return task
    }
}
