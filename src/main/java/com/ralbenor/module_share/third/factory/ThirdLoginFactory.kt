/*
 * Maps a ThirdLoginEnum to a login handler for ThirdFactoryCreate; only a PatchProxy redirect can
 * supply one.
 */
package com.ralbenor.module_share.third.factory

import com.ralbenor.module_share.third.base.callback.IOnThirdLogin
import com.ralbenor.platformsdk.components.module_login.login_type.ThirdLoginEnum
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * @Packagg : com.ralbenor.module_share.third.factory
 */
class ThirdLoginFactory {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createLogin(tle: ThirdLoginEnum): IOnThirdLogin? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(tle), this, changeQuickRedirect, false, 28761, arrayOf<Class<*>>(
                    ThirdLoginEnum::class.java
                ), IOnThirdLogin::class.java)
            if (result.isSupported) {
                return result.result as IOnThirdLogin?
            }
            // Without a redirect, every login type yields null, and ThirdFactoryCreate.getCallback
            // passes that null straight back to its caller.
            return null
        }
    }
}
