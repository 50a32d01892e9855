/*
 * Boot task that runs after APMLogBoot: it reads the QQ app id from the module config, initializes
 * ZZQQShare with it, and then registers anonymous share creators under the keys "qq-session" and
 * "qq-zone". A missing id throws only when config.debug is set.
 */
package com.ralsavex.module.share.platform.qq.boot

import com.ralsavex.module.apm.log.APMLogBoot
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.channel.AnonymousShareDelegate
import com.ralsavex.module.share.platform.qq.ZZQQShare
import com.ralsavex.module.share.platform.qq.anonymous.QQSessionAnonymousShareCreator
import com.ralsavex.module.share.platform.qq.anonymous.QQZoneAnonymousShareCreator

/**
 * Description: QQ分享模块引导启动任务
 */
@Boot(
    name = "QQ分享初始化任务",
    dependencies = [APMLogBoot::class]
)
class QQShareBootTask : IBoot {

    @Throws(ShareException::class)
    override fun execute(config: ModuleConfig) {
        val qqAppId = config.getProperty(
            "QQShareBootProperty_AppId"
        ) as String?
        if (qqAppId == null) {
            if (config.debug) {
                throw ShareException("请配置QQAppId, 参数key为：QQShareConstants.BootProperty.KEY_APP_ID！")
            }
            // Outside debug, returning here skips initialization and leaves both creators
            // unregistered, with no error raised.
            return
        }
        ZZQQShare.init(qqAppId)
        AnonymousShareDelegate.registerCreator(
            "qq-session",
            QQSessionAnonymousShareCreator()
        )
        AnonymousShareDelegate.registerCreator(
            "qq-zone",
            QQZoneAnonymousShareCreator()
        )
    }
}
