package com.ralsavex.module.share.platform.system.constant

import com.ralsavex.module.share.ShareChannelCreator
import com.ralsavex.module.share.platform.system.NativeShare
import com.ralsavex.module.share.platform.system.channel.NativeMultiImageChannel
import com.ralsavex.module.share.platform.system.channel.NativeMultiVideoChannel

/**
 * The channels of the system share sheet.
 */
internal object NativeShareConstants {
    @JvmField
    val IMAGES = ShareChannelCreator(NativeShare.SCENE_NATIVE_SHARE, "imgs") { NativeMultiImageChannel() }

    @JvmField
    val VIDEOS = ShareChannelCreator(NativeShare.SCENE_NATIVE_SHARE, "videos") { NativeMultiVideoChannel() }
}
