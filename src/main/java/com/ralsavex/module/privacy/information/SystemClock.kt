/*
 * Returns the time since boot from android.os.SystemClock, or 0 until the privacy policy is
 * granted, and traces each value it returns.
 */
package com.ralsavex.module.privacy.information

import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * 系统启动时间
 *
 */
object SystemClock {

    fun elapsedRealtime(): Long {
        // 已授权隐私政策才能采集设备信息
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0L
        }
        val elapsedRealtime = android.os.SystemClock.elapsedRealtime()
        ZZPrivacyInformation.trace("", elapsedRealtime.toString())
        return elapsedRealtime
    }
}
