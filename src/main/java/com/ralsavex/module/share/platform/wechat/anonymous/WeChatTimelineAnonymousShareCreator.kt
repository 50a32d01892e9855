/*
 * Factory that returns a new `WeChatTimelineAnonymousShare` on every `create` call.
 */
package com.ralsavex.module.share.platform.wechat.anonymous

import com.ralsavex.module.share.ICreator
import com.ralsavex.module.share.channel.IAnonymousShare

/**
 * 微信朋友圈匿名分享创建器
 *
 */
class WeChatTimelineAnonymousShareCreator : ICreator<IAnonymousShare> {
    override fun create(): IAnonymousShare = WeChatTimelineAnonymousShare()
}
