/*
 * Shared precondition check for QQ channels that reports the first failing condition to the
 * callback and returns false.
 */
package com.ralsavex.module.share.platform.qq.channel

import android.app.Activity
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.platform.qq.ZZQQShare

/**
 * 通用QQ分享环境检测器
 */
object QQChannelEnvChecker {

    /**
     * Initialization is checked before installation, so an uninitialized SDK is reported even when
     * QQ is also absent; both checks use the application context.
     */
    fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean {
        if (!ZZQQShare.isInitialized(activity.applicationContext)) {
            callback.onError(
                ShareException("QQ分享SDK未初始化")
            )
            return false
        }
        if (!ZZQQShare.isAppInstalled(activity.applicationContext)) {
            callback.onError(
                ShareException("QQ未安装，请安装后再试")
            )
            return false
        }
        return true
    }
}
