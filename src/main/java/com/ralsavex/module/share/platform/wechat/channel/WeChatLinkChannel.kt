/*
 * Shares a web page link with title, description and an optional thumbnail. On the IO dispatcher
 * it converts `image` to bytes capped at 150 px per side and 32768 bytes. Any throwable aborts
 * with a main-thread error; a null image just leaves the thumbnail null. It wraps `url` in a
 * `WXWebpageObject` and hands the message, tagged "webpage", to `WeChatShareActivityProxy` with
 * the creator's scene. Overriding `url` tags every link with a `zzfrom` query derived from the
 * scene before the base class stores it.
 */
package com.ralsavex.module.share.platform.wechat.channel

import android.app.Activity

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.ralsavex.module.share.ILinkChannel
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.wechat.WeChatShareActivityProxy
import com.ralsavex.module.share.util.ShareInternalUriUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 微信链接分享.
 *
 */
internal class WeChatLinkChannel : ILinkChannel() {

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // For example, a 600×400 source should come out within 150 px on its longer side and
            // no more than 32768 bytes; how it is scaled is up to `toBytes`.
            val thumb: ByteArray? = try {
                image?.toBytes(
                    activity.applicationContext,
                    THUMB_MAX_WIDTH_OR_HEIGHT,
                    THUMB_MAX_BYTE_SIZE
                )
            } catch (e: Throwable) {
                callback.onErrorInMainThread(ShareException(e))
                return@launch
            }

            val msg = WXMediaMessage()
            val obj = WXWebpageObject()
            obj.webpageUrl = url
            msg.mediaObject = obj
            msg.title = title
            msg.description = description
            msg.thumbData = thumb
            WeChatShareActivityProxy.launch(
                activity, creator.getScene(),
                "webpage",
                msg, callback
            )
        }
    }

    override fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean =
        WeChatChannelEnvChecker.isEnvironmentValid(activity, callback)

    /**
     * The scene picks the tag: "weixin-session" gives `zzfrom=WXSession`, "weixin-timeline" gives
     * `zzfrom=WXTimeline`. Any other scene passes a null value, and `ShareInternalUriUtils`
     * decides what happens to it. `toTinyUrl` is forwarded unchanged.
     */
    override fun url(url: String?, toTinyUrl: Boolean): ILinkChannel {
        return super.url(
            url = ShareInternalUriUtils.appendUrlQueryIfAbsent(
                url = url,
                decodedParams = mapOf(
                    "zzfrom" to when (creator.getScene()) {
                        "weixin-session" -> "WXSession"
                        "weixin-timeline" -> "WXTimeline"
                        else -> null
                    }
                )
            ),
            toTinyUrl = toTinyUrl
        )
    }

    /**
     * Limits passed to `toBytes` for the thumbnail: the longest side in pixels and the total byte
     * count.
     */
    companion object {

        // 缩略图最大尺寸
        private const val THUMB_MAX_WIDTH_OR_HEIGHT = 150

        // 缩略图最大字节数
        private const val THUMB_MAX_BYTE_SIZE = 32768
    }
}
