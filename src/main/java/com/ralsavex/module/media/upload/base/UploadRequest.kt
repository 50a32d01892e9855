package com.ralsavex.module.media.upload.base

import android.content.Context

import java.io.File

/**
 * 媒体文件上传请求。
 *
 */
open class UploadRequest(
    val context: Context,
    val uploadScene: String,
    val uploadFile: File
)
