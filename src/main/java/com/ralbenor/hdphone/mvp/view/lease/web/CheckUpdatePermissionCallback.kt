/*
 * Receives the result of the storage-permission request that CheckUpdateObserver starts. onResult
 * forwards the Boolean to onPermissionResult. If the permission was granted, the update dialog
 * opens with the bean stored on the model and the observer's context; a denial does nothing. It
 * holds the model and observer only so that this late callback can reach the same stored bean and
 * context.
 */
package com.ralbenor.hdphone.mvp.view.lease.web

import com.ralbenor.hdphone.mvp.utils.DialogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback

/**
 * @description 检测更新文件读写权限回调
 */
class CheckUpdatePermissionCallback internal constructor(private val model: LeaseBrowseModel,
                                    private val observer: CheckUpdateObserver
) : OnPermissionResultCallback<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Before PatchProxy receives the flag, it is boxed as a Byte, 1 for true and 0 for false.
     */
    fun onPermissionResult(isGranted: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isGranted) 1 else 0).toByte()), this, changeQuickRedirect, false, 13591, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (isGranted) {
            DialogUtils.showUpdateDialog(getUpDataApk(model), observer.observerContext)
        }
    }

    override fun onResult(obj: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(obj), this, changeQuickRedirect, false, 13592, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        onPermissionResult(obj)
    }
}
