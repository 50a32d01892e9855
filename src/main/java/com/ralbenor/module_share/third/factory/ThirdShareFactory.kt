/*
 * Builds the share handler for a ThirdShareEnum when called from ThirdFactoryCreate. The WEIXIN
 * entries and SINA each become a WXShare bound to that enum value, while QQ and QZONE get their
 * own handler classes. A new handler object is created on every call, and a PatchProxy redirect
 * can replace the whole mapping.
 */
package com.ralbenor.module_share.third.factory

import com.ralbenor.module_share.third.base.callback.IOnThirdShare
import com.ralbenor.module_share.third.share.QQShare
import com.ralbenor.module_share.third.share.QZoneShare
import com.ralbenor.module_share.third.share.WXShare
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * @Packagg : com.ralbenor.module_share.third.factory
 */
class ThirdShareFactory {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createShare(tse: ThirdShareEnum): IOnThirdShare {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(tse), this, changeQuickRedirect, false, 28763, arrayOf<Class<*>>(
                    ThirdShareEnum::class.java
                ), IOnThirdShare::class.java)
            if (result.isSupported) {
                // The cast is to a non-null type, so a redirect that returns null throws here
                // instead of returning null.
                return result.result as IOnThirdShare
            }
            var caeShare: IOnThirdShare? = null
            when (tse) {
                // Each WXShare is given the enum value it was chosen for, so one class serves
                // several targets.
                ThirdShareEnum.WEIXIN -> caeShare = WXShare(ThirdShareEnum.WEIXIN)
                ThirdShareEnum.WEIXIN_CIRCLE -> caeShare = WXShare(ThirdShareEnum.WEIXIN_CIRCLE)
                ThirdShareEnum.WEIXIN_FAVORITE -> caeShare = WXShare(ThirdShareEnum.WEIXIN_FAVORITE)
                ThirdShareEnum.SINA -> caeShare = WXShare(ThirdShareEnum.SINA)
                ThirdShareEnum.QQ -> caeShare = QQShare()
                ThirdShareEnum.QZONE -> caeShare = QZoneShare()
                else -> caeShare = WXShare(ThirdShareEnum.WEIXIN)
            }
            return caeShare
        }
    }
}
