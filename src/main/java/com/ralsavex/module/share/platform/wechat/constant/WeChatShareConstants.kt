package com.ralsavex.module.share.platform.wechat.constant

import com.ralsavex.module.share.ShareChannelCreator
import com.ralsavex.module.share.platform.wechat.WeChatShare
import com.ralsavex.module.share.platform.wechat.channel.WeChatImageChannel
import com.ralsavex.module.share.platform.wechat.channel.WeChatLinkChannel
import com.ralsavex.module.share.platform.wechat.channel.WeChatMiniAppChannel
import com.ralsavex.module.share.platform.wechat.channel.WeChatTextChannel

/**
 * The channels of a WeChat chat and of the WeChat timeline (moments).
 */
internal object WeChatShareConstants {

    /** The module property that holds the WeChat app id (read by WechatShareBootTask). */
    const val BOOT_PROPERTY_KEY_APP_ID = "WeChatShareBootProperty_AppId"

    object SESSION {
        @JvmField
        val IMAGE = ShareChannelCreator(WeChatShare.SCENE_SESSION, "img") { WeChatImageChannel() }

        @JvmField
        val LINK = ShareChannelCreator(WeChatShare.SCENE_SESSION, "link") { WeChatLinkChannel() }

        @JvmField
        val TEXT = ShareChannelCreator(WeChatShare.SCENE_SESSION, "text") { WeChatTextChannel() }

        @JvmField
        val MINIAPP = ShareChannelCreator(WeChatShare.SCENE_SESSION, "miniProgram") { WeChatMiniAppChannel() }
    }

    object TIMELINE {
        @JvmField
        val IMAGE = ShareChannelCreator(WeChatShare.SCENE_TIMELINE, "img") { WeChatImageChannel() }

        @JvmField
        val LINK = ShareChannelCreator(WeChatShare.SCENE_TIMELINE, "link") { WeChatLinkChannel() }

        @JvmField
        val TEXT = ShareChannelCreator(WeChatShare.SCENE_TIMELINE, "text") { WeChatTextChannel() }
    }
}
