/*
 * Shares one local image to QQ Zone. It follows the same background conversion and checks as
 * QQImageChannel, but wraps the path in a string list and calls QQShareActivityProxy with true.
 */
package com.ralsavex.module.share.platform.qq.channel

import android.app.Activity
import android.os.Bundle
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.qq.QQShareActivityProxy
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Description: QQ空间分享
 */
class QQZoneImageChannel : QQBaseImageChannel() {

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            val file = try {
                image?.toFile(activity.applicationContext)
            } catch (e: Throwable) {
                callback.onErrorInMainThread(ShareException(e))
                return@launch
            }
            // The image is mandatory here: a null or missing file is reported on the main thread
            // and nothing is launched.
            if (file?.exists() != true) {
                callback.onErrorInMainThread(ShareException("图片不存在"))
                return@launch
            }

            val qqBundle = Bundle()
            // The path goes in as a one-element list under imageUrl, a different shape from the
            // friend channel's single imageLocalUrl string.
            val imageUrlList = ArrayList<String>()
            // 本地图片地址
            imageUrlList.add(file.absolutePath)
            qqBundle.putStringArrayList("imageUrl", imageUrlList)
            // 操作类型
            qqBundle.putInt("req_type", 3)

            QQShareActivityProxy.launch(activity, true, qqBundle, callback)
        }
    }
}
