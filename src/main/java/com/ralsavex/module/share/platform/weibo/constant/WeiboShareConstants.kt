package com.ralsavex.module.share.platform.weibo.constant

import com.ralsavex.module.share.ShareChannelCreator
import com.ralsavex.module.share.platform.weibo.WeiboShare
import com.ralsavex.module.share.platform.weibo.channel.WeiboImageWithTextChannel
import com.ralsavex.module.share.platform.weibo.channel.WeiboSgImageWithTextChannel

/**
 * The channels of a Weibo post and of a post to a Weibo supergroup.
 */
object WeiboShareConstants {

    object WEIBO {
        @JvmField
        val IMAGE_WITH_TEXT = ShareChannelCreator(WeiboShare.SCENE_WEIBO, "imgWithText") { WeiboImageWithTextChannel() }
    }

    object SUPERGROUP {
        @JvmField
        val IMAGE_WITH_TEXT = ShareChannelCreator(WeiboShare.SCENE_WEIBO_SUPERGROUP, "imgWithText") { WeiboSgImageWithTextChannel() }
    }
}
