/*
 * Base for QQ link channels: it requires a non-empty title and url before sharing and reuses
 * QQChannelEnvChecker for the environment check.
 */
package com.ralsavex.module.share.platform.qq.channel

import android.app.Activity
import com.ralsavex.module.share.ILinkChannel
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException

/**
 * Description: QQ链接分享渠道基类
 */
abstract class QQBaseLinkChannel : ILinkChannel() {

    /**
     * Title is checked before url, so when both are null or empty only the title error reaches the
     * callback; false stops the share.
     */
    override fun isParamsValid(callback: IShareCallback): Boolean {
        if (title.isNullOrEmpty()) {
            callback.onError(
                ShareException("标题不能为空")
            )
            return false
        }
        if (url.isNullOrEmpty()) {
            callback.onError(
                ShareException("链接不能为空")
            )
            return false
        }
        return true
    }

    override fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean {
        return QQChannelEnvChecker.isEnvironmentValid(activity, callback)
    }
}
