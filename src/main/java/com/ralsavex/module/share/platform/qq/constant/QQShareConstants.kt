package com.ralsavex.module.share.platform.qq.constant

import com.ralsavex.module.share.ShareChannelCreator
import com.ralsavex.module.share.platform.qq.ZZQQShare
import com.ralsavex.module.share.platform.qq.channel.QQImageChannel
import com.ralsavex.module.share.platform.qq.channel.QQLinkChannel
import com.ralsavex.module.share.platform.qq.channel.QQZoneImageChannel
import com.ralsavex.module.share.platform.qq.channel.QQZoneLinkChannel

/**
 * The channels of a QQ chat and of Qzone.
 */
object QQShareConstants {

    object SESSION {
        @JvmField
        val IMAGE = ShareChannelCreator(ZZQQShare.SCENE_QQ_SESSION, "img") { QQImageChannel() }

        @JvmField
        val LINK = ShareChannelCreator(ZZQQShare.SCENE_QQ_SESSION, "link") { QQLinkChannel() }
    }

    object QZONE {
        @JvmField
        val IMAGE = ShareChannelCreator(ZZQQShare.SCENE_QQ_ZONE, "img") { QQZoneImageChannel() }

        @JvmField
        val LINK = ShareChannelCreator(ZZQQShare.SCENE_QQ_ZONE, "link") { QQZoneLinkChannel() }
    }
}
