package com.ralsavex.module.share.platform.weibo.channel

import com.ralsavex.module.share.source.ShareImageSource

/**
 * 微博超话图文分享渠道: a Weibo post with the supergroup's [sgExt].
 */
class WeiboSgImageWithTextChannel : WeiboImageWithTextChannel() {
    private var sgExt: String? = null

    override fun image(image: ShareImageSource?): WeiboSgImageWithTextChannel {
        super.image(image)
        return this
    }

    override fun text(text: String?): WeiboSgImageWithTextChannel {
        super.text(text)
        return this
    }

    fun sgExt(sgExt: String?): WeiboSgImageWithTextChannel {
        this.sgExt = sgExt
        return this
    }

    override fun extras(): Map<String, String?> = mapOf("sgExt" to sgExt)
}
