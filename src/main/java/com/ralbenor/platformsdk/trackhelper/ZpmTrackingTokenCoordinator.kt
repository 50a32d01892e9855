/*
 * Gives Java callers a static entry point for tracking-token handling. isEnabled, setToken and
 * addListener each forward to one private coordinator that all callers share.
 */
package com.ralbenor.platformsdk.trackhelper

import com.ralsavex.module.deviceutil.impl.UtilExport
import kotlin.jvm.JvmStatic

/**
 * 兼容 Java 调用的 TrackingToken 管理。
 */
object ZpmTrackingTokenCoordinator {
    @JvmStatic
    fun isEnabled(): Boolean {
        return coordinator.isReady
    }

    @JvmStatic
    fun setToken(token: String?) {
        coordinator.onTokenChanged(token)
    }

    fun addListener(listener: () -> Unit) {
        coordinator.runWhenReady(listener)
    }

    /**
     * The coordinator is built with a lambda that reads the device id from
     * UtilExport.DEVICE_TOKEN, and it runs that lambda whenever it needs the id.
     */
    private val coordinator = TrackingTokenCoordinator {
        UtilExport.DEVICE_TOKEN.getDeviceId()
    }
}
