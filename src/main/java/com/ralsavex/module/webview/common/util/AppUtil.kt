/*
 * Reads device facts for the WebView module: cache directory, memory, total data-partition size
 * and notification state. Memory and storage go through ZZPrivacy once it reports itself
 * initialized; otherwise they come from system services on WebContainer's application. Failures
 * fall back to null, 0 or true instead of throwing.
 */
package com.ralsavex.module.webview.common.util

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.core.app.NotificationManagerCompat
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.webview.container.WebContainer
import java.io.File

object AppUtil {

    /**
     * Prefers the external cache directory and falls back to the internal cacheDir when
     * externalCacheDir is null, for example when external storage is unavailable.
     */
    fun getAppCacheDir(context: Context): File {
        return context.externalCacheDir ?: context.cacheDir
    }

    /**
     * 获取内存信息
     *
     * @return 内存信息，获取失败时为null
     */
    val memory: ActivityManager.MemoryInfo?
        get() {
            var memoryInfo: ActivityManager.MemoryInfo? = null
            // 隐私模块已初始化时由其获取
            if (ZZPrivacy.isInitialized()) {
                return ZZPrivacy
                    .information()
                    .device()
                    .getMemoryInfo(WebContainer.application())
            } else {
                try {
                    // If getMemoryInfo throws after this point, the object is still returned but
                    // unfilled, with default field values; null is returned only if construction
                    // itself throws.
                    memoryInfo = ActivityManager.MemoryInfo()
                    try {
                        val service = WebContainer
                            .application()
                            .getSystemService(Context.ACTIVITY_SERVICE)
                        (service as ActivityManager).getMemoryInfo(memoryInfo)
                    } catch (ignored: Exception) {
                    }
                } catch (ignored: Exception) {
                }
                return memoryInfo
            }
        }

    /**
     * 获取rom的大小.
     *
     * @return 总大小
     */
    val romStorage: Long
        get() {
            // 隐私模块已初始化时由其获取
            if (ZZPrivacy.isInitialized()) {
                return ZZPrivacy
                    .information()
                    .device()
                    .getTotalStorageSpace()
            } else {
                try {
                    // Total size is block count times block size of the data partition: 1,000,000
                    // blocks of 4096 bytes gives 4,096,000,000. Both values are widened to Long
                    // before multiplying, so the product cannot overflow Int.
                    val stat = StatFs(Environment.getDataDirectory().path)
                    val blockCount = stat.blockCount.toLong()
                    val blockSize = stat.blockSize.toLong()
                    return blockCount * blockSize
                } catch (ignored: Exception) {
                }

                // Reached only when StatFs throws.
                return 0
            }
        }

    /**
     * 判断app通知是否打开
     */
    fun isAppNotificationEnabled(): Boolean {
        // Defaults to true, so a failed lookup reports notifications as enabled.
        var areNotificationsEnabled = true
        try {
            val notification =
                NotificationManagerCompat.from(WebContainer.application().applicationContext)
            areNotificationsEnabled = notification.areNotificationsEnabled()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return areNotificationsEnabled
    }
}
