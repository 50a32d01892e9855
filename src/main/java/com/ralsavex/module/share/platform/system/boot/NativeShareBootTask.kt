/*
 * Boot task that registers NativeAnonymousShareCreator with AnonymousShareDelegate under the key
 * "native-share", the same scene name that NativeAnonymousShare reports. It declares APMLogBoot as
 * a dependency in its Boot annotation.
 */
package com.ralsavex.module.share.platform.system.boot

import com.ralsavex.module.apm.log.APMLogBoot
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.share.channel.AnonymousShareDelegate
import com.ralsavex.module.share.platform.system.anonymous.NativeAnonymousShareCreator

/**
 * describe :分享启动类，注册匿名的分享service
 */
@Boot(dependencies = [APMLogBoot::class], name = "系统分享初始化任务")
class NativeShareBootTask : IBoot {
    override fun execute(config: ModuleConfig) {
        AnonymousShareDelegate.registerCreator(
            "native-share",
            NativeAnonymousShareCreator()
        )
    }
}
