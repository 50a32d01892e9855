package com.ralsavex.module.media.upload.base

/**
 * 上传异常包装类
 */
open class UploadException(
    val code: String,
    message: String,
    cause: Throwable? = null
) : Exception("$message${cause?.message?.let { ":$it" } ?: ""}", cause)
