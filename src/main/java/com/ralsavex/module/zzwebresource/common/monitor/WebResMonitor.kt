/*
 * Sends hit events for offline resources and skeleton screens to registered listeners, but only in
 * debug mode and only when at least one listener is registered. Internal callers report a hit. The
 * object then builds a record stamped with the current time and passes it to each listener in
 * turn. An exception from one listener is caught and printed, so the remaining listeners still get
 * the event.
 */
package com.ralsavex.module.zzwebresource.common.monitor

import android.webkit.WebView
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.module.zzwebresource.ability.skeleton.widget.SkeletonView
import java.io.File

/**
 * 离线资源命中情况监控，仅在debug环境中可用
 */
object WebResMonitor {
    /**
     * The set keeps one entry even if the same listener is added twice, and mutableSetOf keeps
     * insertion order, so listeners are called in the order they were added.
     */
    private val listeners: MutableSet<Listener> by lazy { mutableSetOf() }

    @JvmStatic
    @JvmName("onHitOfflineRes\$com_ralsavex_module_zzwebresource_core")
    internal fun onHitOfflineRes(
        webView: WebView,
        resUrl: String,
        resDir: String,
        costTime: Long
    ) {
        if (ZZWebResource.isDebug() && listeners.isNotEmpty()) {
            // 资源目录的最后两级分别为业务Id与版本
            val split = resDir.split(File.separator)
            val hitRecord = OfflineResHitRecord(
                split[split.size - 2],
                split[split.size - 1],
                resUrl,
                costTime,
                System.currentTimeMillis()
            )
            listeners.forEach {
                kotlin.runCatching {
                    it.onHitOfflineRes(webView, hitRecord)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    @JvmName("onHitSkeletonRes\$com_ralsavex_module_zzwebresource_core")
    internal fun onHitSkeletonRes(skeletonView: SkeletonView, costTime: Long) {
        if (ZZWebResource.isDebug() && listeners.isNotEmpty()) {
            val hitRecord =
                SkeletonResHitRecord(costTime, System.currentTimeMillis())
            listeners.forEach {
                kotlin.runCatching {
                    it.onHitSkeletonRes(skeletonView, hitRecord)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    interface Listener {
        fun onHitOfflineRes(webView: WebView, hitRecord: OfflineResHitRecord)
        fun onHitSkeletonRes(skeletonView: SkeletonView, hitRecord: SkeletonResHitRecord)
    }
}
