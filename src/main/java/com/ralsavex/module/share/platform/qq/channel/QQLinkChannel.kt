/*
 * Shares a link to a QQ friend. url() tags the link with zzfrom=QQ before the base class stores
 * it. doShareLogic then builds a Bundle off the main thread from the title, url, optional
 * description, optional image path and app name. It passes that Bundle to QQShareActivityProxy
 * with false, as the friend image channel does.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Description: QQ分享链接到好友
 */
class QQLinkChannel : QQBaseLinkChannel() {

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // Unlike the image channels, a missing image is not an error here; only a conversion
            // that throws aborts the share.
            val file = try {
                image?.toFile(activity.applicationContext)
            } catch (e: Throwable) {
                callback.onErrorInMainThread(ShareException(e))
                return@launch
            }

            val qqBundle = Bundle().apply {
                // 操作类型
                putInt("req_type", 1)
                // 标题
                putString("title", title)
                // 跳转链接
                putString("targetUrl", url)
                // 描述 内容
                if (!description.isNullOrEmpty()) {
                    // A null or empty description is left out of the Bundle instead of being
                    // stored as an empty string.
                    putString("summary", description)
                }
                // 图片Url
                if (file?.exists() == true) {
                    // 可以是本地Url地址
                    putString("imageUrl", file.absolutePath)
                }
                putString("appName", ZZQQShare.getAppName(activity.applicationContext))
            }
            QQShareActivityProxy.launch(activity, false, qqBundle, callback)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    override fun url(url: String?, toTinyUrl: Boolean): ILinkChannel {
        // Runs the url through ShareInternalUriUtils.appendUrlQueryIfAbsent with zzfrom=QQ before
        // delegating; toTinyUrl passes through unchanged.
        return super.url(
            ShareInternalUriUtils.appendUrlQueryIfAbsent(
                url,
                mapOf("zzfrom" to "QQ")
            ),
            toTinyUrl
        )
    }
}
