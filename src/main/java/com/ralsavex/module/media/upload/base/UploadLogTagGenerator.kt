/*
 * Wraps a tag in a bracketed prefix, e.g. "Net" becomes "[MediaUpload-Net]".
 */
package com.ralsavex.module.media.upload.base

/**
 * 日志 tag 生成器
 *
 */
object UploadLogTagGenerator {
    fun createLogTag(tag: String): String {
        return "[MediaUpload-${tag}]"
    }
}
