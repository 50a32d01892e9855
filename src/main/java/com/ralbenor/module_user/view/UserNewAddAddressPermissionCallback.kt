/*
 * Receives the Boolean result of a permission request made for UserNewAddAddressActivity and, only
 * when that result is true, asks that activity to request location; a false result does nothing.
 */
package com.ralbenor.module_user.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback

/**
 * 添加地址页申请权限的结果回调，授权后交给页面继续处理
 */
class UserNewAddAddressPermissionCallback(
        private val activity: UserNewAddAddressActivity,
) : OnPermissionResultCallback<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both this method and onPermissionGranted check PatchProxy.proxy, so either one can end the
     * call early.
     */
    override fun onResult(result: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 29168,
                        arrayOf<Class<*>?>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        this.onPermissionGranted(result)
    }

    private fun onPermissionGranted(result: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (result) 1 else 0).toByte()), this, changeQuickRedirect, false, 29167,
                        arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // A denial ends here without telling the activity anything.
        if (result) {
            UserNewAddAddressActivity.requestLocationForActivity(this.activity)
        }
    }
}
