package com.ralsavex.module.media.upload.base

/**
 * 媒体文件上传结果。
 *
 */
open class UploadResult(val url: String)
