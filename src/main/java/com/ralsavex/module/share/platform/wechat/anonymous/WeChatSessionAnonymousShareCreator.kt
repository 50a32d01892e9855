/*
 * Factory that returns a new `WeChatSessionAnonymousShare` on every `create` call.
 */
package com.ralsavex.module.share.platform.wechat.anonymous

import com.ralsavex.module.share.ICreator
import com.ralsavex.module.share.channel.IAnonymousShare

/**
 * 微信会话匿名分享创建器
 *
 */
class WeChatSessionAnonymousShareCreator : ICreator<IAnonymousShare> {
    override fun create(): IAnonymousShare = WeChatSessionAnonymousShare()
}
