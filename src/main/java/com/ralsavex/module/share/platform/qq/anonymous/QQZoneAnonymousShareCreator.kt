/*
 * A factory that returns a new QQZoneAnonymousShare on every create call.
 */
package com.ralsavex.module.share.platform.qq.anonymous

import com.ralsavex.module.share.ICreator
import com.ralsavex.module.share.channel.IAnonymousShare

class QQZoneAnonymousShareCreator : ICreator<IAnonymousShare> {
    override fun create(): IAnonymousShare = QQZoneAnonymousShare()
}
