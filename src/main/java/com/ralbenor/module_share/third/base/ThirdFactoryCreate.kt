/*
 * Turns a third-party type into its handler. The runtime enum class of the given IThirdGetType
 * picks the share, login or pay factory, and that factory's result is returned as the common
 * IOnThirdTypeBaseCallback. The companion holds changeQuickRedirect, which is handed to PatchProxy
 * first so that a supported redirect can supply the result instead.
 */
package com.ralbenor.module_share.third.base

import com.ralbenor.module_share.third.base.callback.IOnThirdTypeBaseCallback
import com.ralbenor.module_share.third.factory.ThirdLoginFactory
import com.ralbenor.module_share.third.factory.ThirdPayFactory
import com.ralbenor.module_share.third.factory.ThirdShareFactory
import com.ralbenor.platformsdk.components.IThirdGetType
import com.ralbenor.platformsdk.components.module_login.login_type.ThirdLoginEnum
import com.ralbenor.platformsdk.components.module_pay.ThirdPayEnum
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * @Packagg : com.ralbenor.module_share.third.base
 */
class ThirdFactoryCreate {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getCallback(type: IThirdGetType): IOnThirdTypeBaseCallback? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 28760, arrayOf<Class<*>>(
                    IThirdGetType::class.java
                ), IOnThirdTypeBaseCallback::class.java)
            if (result.isSupported) {
                return result.result as IOnThirdTypeBaseCallback?
            }

            // Dispatch is by runtime type. A share enum always yields a handler, a login or pay
            // enum may yield null, and a type that is none of the three returns null.
            if (type is ThirdShareEnum) {
                return ThirdShareFactory.createShare(type)
            } else if (type is ThirdLoginEnum) {
                return ThirdLoginFactory.createLogin(type)
            } else if (type is ThirdPayEnum) {
                return ThirdPayFactory.createPay(type)
            }
            return null
        }
    }
}
