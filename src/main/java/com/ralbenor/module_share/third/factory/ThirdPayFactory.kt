/*
 * Maps a ThirdPayEnum to a pay handler for ThirdFactoryCreate; only a PatchProxy redirect can
 * supply one.
 */
package com.ralbenor.module_share.third.factory

import com.ralbenor.module_share.third.base.callback.IOnThirdPay
import com.ralbenor.platformsdk.components.module_pay.ThirdPayEnum
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * @Packagg : com.ralbenor.module_share.third.factory
 */
class ThirdPayFactory {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createPay(tpe: ThirdPayEnum): IOnThirdPay? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(tpe), this, changeQuickRedirect, false, 28762, arrayOf<Class<*>>(
                    ThirdPayEnum::class.java
                ), IOnThirdPay::class.java)
            if (result.isSupported) {
                return result.result as IOnThirdPay?
            }
            // Without a redirect, every pay type yields null, and ThirdFactoryCreate.getCallback
            // passes that null straight back to its caller.
            return null
        }
    }
}
