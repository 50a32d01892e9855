/*
 * Builds anonymous IShareCallback objects bound to one ThirdShareEnum type. One kind logs each
 * outcome and forwards it to ShareCallbackHandler; the other only logs. The wrapper holds no
 * state, so the create() result can be used for any number of types.
 */
package com.ralbenor.module_share.third.share.wrapper

import com.ralbenor.module_share.third.ShareCallbackHandler
import com.ralbenor.module_share.third.share.QQShare
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.ralbenor.platformsdk.util.Logger2
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException

class ThirdShareCallbackWrapper {
    companion object {
        fun create(): ThirdShareCallbackWrapper {
            return ThirdShareCallbackWrapper()
        }
    }

    /**
     * 统一处理分享回调
     */
    fun getShareCallbackListener(type: ThirdShareEnum): IShareCallback {
        // Each outcome is logged under QQShare's tag with the captured type, then passed to
        // ShareCallbackHandler with that same type.
        return object : IShareCallback {
            override fun onSuccess() {
                Logger2.log(QQShare.getTag(), "$type zt onSuccess()")
                ShareCallbackHandler.notifyResult(type)
            }

            override fun onError(exception: ShareException) {
                Logger2.log(QQShare.getTag(), "$type zt onError()")
                // The exception is passed on to the handler unchanged.
                ShareCallbackHandler.notifyError(type, exception)
            }

            override fun onCancel() {
                Logger2.log(QQShare.getTag(), "$type zt onCancel()")
                ShareCallbackHandler.notifyCancel(type)
            }
        }
    }

    /**
     * 只打印日志、不处理结果的分享回调
     */
    fun getNullListener(type: ThirdShareEnum): IShareCallback {
        // Use this where an outcome should be logged but must not reach ShareCallbackHandler.
        return object : IShareCallback {
            override fun onSuccess() {
                Logger2.log(QQShare.getTag(), "$type zt onSuccess()")
            }

            override fun onError(exception: ShareException) {
                Logger2.log(QQShare.getTag(), "$type zt onError()")
            }

            override fun onCancel() {
                Logger2.log(QQShare.getTag(), "$type zt onCancel()")
            }
        }
    }
}
