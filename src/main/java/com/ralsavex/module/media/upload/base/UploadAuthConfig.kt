/*
 * Sealed set of authentication modes for uploads, each carrying an appKey. CustomTokenAuth holds
 * provider functions, so its uid and token are produced when invoked rather than fixed at
 * construction.
 */
package com.ralsavex.module.media.upload.base

import androidx.annotation.Keep

/**
 * 上传鉴权配置
 *
 */
@Keep
sealed class UploadAuthConfig {
    abstract val appKey: String

    /**
     * 1/ppu认证鉴权方式
     */
    @Keep
    data class PpuAuth(
        override val appKey: String
    ) : UploadAuthConfig()

    /**
     * 2/自定义 otherUid、otherToken 鉴权方式
     */
    @Keep
    data class CustomTokenAuth(
        override val appKey: String,
        val otherUidProvider: () -> String,
        val otherTokenProvider: () -> String
    ) : UploadAuthConfig()
}
