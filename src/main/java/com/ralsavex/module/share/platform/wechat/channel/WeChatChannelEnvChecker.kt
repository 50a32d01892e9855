/*
 * Shared precondition check for the WeChat channels. It tests SDK initialisation, then app
 * install, then API support, in that order. The first failing test sends its own `ShareException`
 * to `callback.onError` on the calling thread and returns false. True means all three tests
 * passed.
 */
package com.ralsavex.module.share.platform.wechat.channel

import android.app.Activity

import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.platform.wechat.WeChatShare

/**
 * 微信渠道环境检查器
 *
 */
internal object WeChatChannelEnvChecker {

    /**
     * 校验微信SDK环境是否可用
     *
     * @return true表示环境有效
     */
    fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean {
        if (!WeChatShare.isInitialized()) {
            callback.onError(ShareException("微信SDK未初始化"))
            return false
        }
        if (!WeChatShare.isAppInstalled()) {
            callback.onError(ShareException("微信未安装，请安装后再试"))
            return false
        }
        if (!WeChatShare.isWXAppSupportAPI()) {
            callback.onError(ShareException("微信版本比较低，建议升级微信"))
            return false
        }
        return true
    }
}
