/*
 * Factory that returns a new NativeAnonymousShare on each create call, for registration with
 * AnonymousShareDelegate.
 */
package com.ralsavex.module.share.platform.system.anonymous

import com.ralsavex.module.share.ICreator
import com.ralsavex.module.share.channel.IAnonymousShare

/**
 * 分享的匿名Creator
 */
class NativeAnonymousShareCreator : ICreator<IAnonymousShare> {
    override fun create(): IAnonymousShare = NativeAnonymousShare()
}
