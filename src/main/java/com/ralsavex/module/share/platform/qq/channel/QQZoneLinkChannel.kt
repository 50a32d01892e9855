/*
 * Shares a link to QQ Zone. url() tags the link with zzfrom=QQZone before storage. doShareLogic
 * converts the optional image off the main thread, builds the Bundle and hands it to
 * QQShareActivityProxy with true, as QQZoneImageChannel does. It differs from QQLinkChannel in the
 * extra site entry and the list-shaped imageUrl.
 */
package com.ralsavex.module.share.platform.qq.channel

import android.app.Activity
import android.os.Bundle
import com.ralsavex.module.share.ILinkChannel
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.qq.QQShareActivityProxy
import com.ralsavex.module.share.platform.qq.ZZQQShare
import com.ralsavex.module.share.util.ShareInternalUriUtils
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Description: QQ分享链接到空间
 */
class QQZoneLinkChannel : QQBaseLinkChannel() {

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // A conversion that throws aborts with an error on the main thread; a null or missing
            // file only drops the image from the Bundle.
            val file = try {
                image?.toFile(activity.applicationContext)
            } catch (e: Throwable) {
                callback.onErrorInMainThread(ShareException(e))
                return@launch
            }

            val qzoneBundle = Bundle().apply {
                // 操作类型
                putInt("req_type", 1)
                // 标题
                putString("title", title)
                // 跳转链接
                putString("targetUrl", url)
                // 平台来源
                putString("site", url)
                // 描述 内容
                if (!description.isNullOrEmpty()) {
                    // Null or empty descriptions are omitted.
                    putString("summary", description)
                }
                // 图片Url
                if (file?.exists() == true) {
                    // 可以是本地Url地址
                    val imageUrlList = ArrayList<String>()
                    // Even a single image is wrapped in a list, matching the imageUrl shape of the
                    // QQ Zone image channel.
                    imageUrlList.add(file.absolutePath)
                    putStringArrayList("imageUrl", imageUrlList)
                }
                putString("appName", ZZQQShare.getAppName(activity.applicationContext))
            }
            QQShareActivityProxy.launch(activity, true, qzoneBundle, callback)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    override fun url(url: String?, toTinyUrl: Boolean): ILinkChannel {
        // Tags the url with zzfrom=QQZone rather than QQ, so the two link channels produce
        // distinguishable URLs; toTinyUrl passes through unchanged.
        return super.url(
            ShareInternalUriUtils.appendUrlQueryIfAbsent(
                url,
                mapOf("zzfrom" to "QQZone")
            ),
            toTinyUrl
        )
    }
}
