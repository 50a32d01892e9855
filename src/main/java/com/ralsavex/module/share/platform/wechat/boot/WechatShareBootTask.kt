/*
 * Boot task that runs after `APMLogBoot` and sets up WeChat sharing. It reads the app id from the
 * module config, initialises `WeChatShare`, and then registers the session and timeline
 * anonymous-share creators under their scene keys.
 */
package com.ralsavex.module.share.platform.wechat.boot

import com.ralsavex.module.apm.log.APMLogBoot
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.channel.AnonymousShareDelegate
import com.ralsavex.module.share.platform.wechat.WeChatShare
import com.ralsavex.module.share.platform.wechat.anonymous.WeChatSessionAnonymousShareCreator
import com.ralsavex.module.share.platform.wechat.anonymous.WeChatTimelineAnonymousShareCreator

/**
 * 微信分享启动初始化任务
 *
 */
@Boot(dependencies = [APMLogBoot::class], name = "微信分享初始化任务")
class WechatShareBootTask : IBoot {
    override fun execute(config: ModuleConfig) {
        // `as String?` lets a missing property through as null, but a value of any other type
        // throws here.
        val appId = config.getProperty("WeChatShareBootProperty_AppId") as String?
        if (appId == null) {
            // A missing app id is fatal only in debug builds. In release builds the task returns
            // quietly, so neither creator is registered.
            if (config.debug) {
                throw ShareException("请配置微信AppId, 参数key为：WeChatShareConstants.BOOT_PROPERTY_KEY_APP_ID！")
            }
            return
        }

        // Init runs before registration, so shares produced by the creators meet an initialised
        // SDK in `WeChatChannelEnvChecker`.
        WeChatShare.init(config.application, appId)

        AnonymousShareDelegate.registerCreator(
            "weixin-session",
            WeChatSessionAnonymousShareCreator()
        )
        AnonymousShareDelegate.registerCreator(
            "weixin-timeline",
            WeChatTimelineAnonymousShareCreator()
        )
    }
}
