/*
 * Shares one local image to a QQ friend. The image is converted to a file on an IO-dispatched
 * coroutine, checked, packed into a Bundle and handed to QQShareActivityProxy with false.
 */
package com.ralsavex.module.share.platform.qq.channel

import android.app.Activity
import android.os.Bundle
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.qq.QQShareActivityProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Description: QQ分享到好友
 */
class QQImageChannel : QQBaseImageChannel() {

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any Throwable from toFile is wrapped in ShareException and delivered on the main
            // thread, and the coroutine ends there.
            val file = try {
                image?.toFile(activity.applicationContext)
            } catch (e: Throwable) {
                callback.onErrorInMainThread(ShareException(e))
                return@launch
            }
            // A null image, a null file or a file that does not exist all fail here, because this
            // channel cannot share without an image.
            if (file?.exists() != true) {
                callback.onErrorInMainThread(ShareException("图片不存在"))
                return@launch
            }

            val qqBundle = Bundle()
            // 操作类型
            qqBundle.putInt("req_type", 5)
            // 本地图片地址
            qqBundle.putString("imageLocalUrl", file.absolutePath)

            QQShareActivityProxy.launch(activity, false, qqBundle, callback)
        }
    }
}
