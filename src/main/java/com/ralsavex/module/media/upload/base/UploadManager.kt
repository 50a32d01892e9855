/*
 * Holds the single process-wide upload auth configuration, which init sets and other code reads
 * through authConfig. A repeat init with the same subclass and appKey is skipped. A different mode
 * or appKey replaces the stored config and logs a warning.
 */
package com.ralsavex.module.media.upload.base

import android.util.Log

import androidx.annotation.Keep

import kotlin.jvm.JvmStatic

/**
 * 图片上传管理器，负责持有配置
 *
 */
@Keep
object UploadManager {

    private const val TAG = "UploadManager"

    /**
     * Volatile so a config written by init on one thread is seen by readers on other threads.
     */
    @Volatile
    var authConfig: UploadAuthConfig? = null
        private set

    /**
     * 初始化上传配置。（调用一次即可）
     * @param config 鉴权配置
     */
    @JvmStatic
    fun init(config: UploadAuthConfig) {
        if (authConfig != null) {
            // 仅当参数有显著变化时提供更友好的提示或更新逻辑
            if (isSameConfig(authConfig, config)) {
                Log.d(TAG, "Already initialized with same config, skip")
                return
            }
            // 配置发生变化 -> 允许更新，但建议使用者确保这么做
            Log.w(TAG, "Already initialized! Config will be overwritten. old=${authConfig?.javaClass?.simpleName}, new=${config.javaClass.simpleName}")
        }
        authConfig = config
        Log.i(TAG, "Initialized successfully, authMode=${
            when (config) {
                is UploadAuthConfig.PpuAuth -> "PPU"
                is UploadAuthConfig.CustomTokenAuth -> "CustomToken"
            }
        }, appKey=${config.appKey}")
    }

    private fun isSameConfig(old: UploadAuthConfig?, config: UploadAuthConfig): Boolean {
        if (old == null) return false
        // Compares only appKey and concrete subclass. Two CustomTokenAuth configs with the same
        // appKey but different providers therefore count as equal, and the new providers are not
        // stored.
        return old.appKey == config.appKey && old.javaClass == config.javaClass
    }

    /**
     * 判断是否已初始化
     * @return 是否已初始化
     */
    fun isInitialized(): Boolean = authConfig != null
}
