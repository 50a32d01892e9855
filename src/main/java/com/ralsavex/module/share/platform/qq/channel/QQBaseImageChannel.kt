/*
 * Base for QQ image channels that hands the environment check to QQChannelEnvChecker, so each
 * subclass gets the same initialized and installed checks.
 */
package com.ralsavex.module.share.platform.qq.channel

import android.app.Activity
import com.ralsavex.module.share.IImageChannel
import com.ralsavex.module.share.IShareCallback

/**
 * Description: QQ图片分享渠道基类
 */
abstract class QQBaseImageChannel : IImageChannel() {

    override fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean {
        return QQChannelEnvChecker.isEnvironmentValid(activity, callback)
    }
}
