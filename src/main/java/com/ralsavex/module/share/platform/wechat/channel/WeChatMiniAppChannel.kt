/*
 * Shares a WeChat mini program card. Builder methods fill nullable fields, and the title,
 * description, image and URL setters also copy values to channelReporter. isParamsValid rejects a
 * missing id or path, and doShareLogic then builds the thumbnail on a background coroutine, wraps
 * the fields in a WXMiniProgramObject and WXMediaMessage, and hands them to
 * WeChatShareActivityProxy. Thumbnail failures are reported through onErrorInMainThread and end
 * the coroutine before anything is launched.
 */
package com.ralsavex.module.share.platform.wechat.channel

import android.app.Activity
import android.net.Uri
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.IShareChannel
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.wechat.WeChatShare
import com.ralsavex.module.share.platform.wechat.WeChatShareActivityProxy
import com.ralsavex.module.share.source.ShareImageSource
import com.ralsavex.module.share.util.ShareInternalImageUtils
import com.ralsavex.module.share.util.ShareInternalUriUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WeChatMiniAppChannel : IShareChannel() {

    private var title: String? = null
    private var description: String? = null
    private var image: ShareImageSource? = null
    private var miniAppId: String? = null
    private var miniAppPath: String? = null
    private var miniAppUrl: String? = null
    private var miniAppType: Int? = null
    private var withShareTicket: Boolean? = null
    private var disableForward: Boolean? = null

    companion object {
        /**
         * The larger pair of limits (300 px side, 128 KiB) is used when shouldUseBigImageSize is
         * true; otherwise the smaller pair (150 px side, 32 KiB) is used.
         */
        private const val THUMB_MAX_BYTE_SIZE_128K = 128 * 1024
        private const val THUMB_MAX_BYTE_SIZE_32K = 32 * 1024

        private const val THUMB_MAX_WIDTH_OR_HEIGHT_150 = 150
        private const val THUMB_MAX_WIDTH_OR_HEIGHT_300 = 300
    }

    override fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean {
        return WeChatChannelEnvChecker.isEnvironmentValid(activity, callback)
    }

    /**
     * The id is checked before the path, so when both are missing only the id error is sent. An
     * empty string counts as missing.
     */
    override fun isParamsValid(callback: IShareCallback): Boolean {
        return when {
            miniAppId.isNullOrEmpty() -> {
                callback.onError(ShareException("小程序Id不能为空"))
                false
            }
            miniAppPath.isNullOrEmpty() -> {
                callback.onError(ShareException("小程序路径不能为空"))
                false
            }
            else -> true
        }
    }

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        val wxAppSupportAPI = WeChatShare.getWXAppSupportAPI()
        // newer WeChat versions accept a larger mini program thumbnail
        val shouldUseBigImageSize = wxAppSupportAPI >= 0x25000006
        // The fields are read only when this coroutine runs, and any error raised here goes back
        // through onErrorInMainThread.
        GlobalScope.launch(Dispatchers.Default) {
            // The downloader is set on the image source itself, so URL downloads for this share
            // pass through interceptUrl first.
            image?.customDownloader = (object : ShareImageSource.IDownloader {
                override fun downloadFile(url: String, destFile: File): Boolean {
                    return ShareInternalImageUtils.downloadFile(interceptUrl(url), destFile)
                }
            })
            // A null image also yields null here and reaches the thumbnail-failure branch, so in
            // effect an image is required. Any exception from toBytes is wrapped in
            // ShareException.
            val thumbBytes = try {
                image?.toBytes(
                    activity.applicationContext,
                    if (shouldUseBigImageSize) THUMB_MAX_WIDTH_OR_HEIGHT_300 else THUMB_MAX_WIDTH_OR_HEIGHT_150,
                    if (shouldUseBigImageSize) THUMB_MAX_BYTE_SIZE_128K else THUMB_MAX_BYTE_SIZE_32K
                )
            } catch (e: Throwable) {
                callback.onErrorInMainThread(ShareException(e))
                return@launch
            }
            if (thumbBytes == null) {
                callback.onErrorInMainThread(ShareException("缩略图生成失败"))
                return@launch
            }
            val req = WXMiniProgramObject().apply {
                userName = miniAppId
                webpageUrl = miniAppUrl
                path = miniAppPath
                // Unset options fall back to type 0 and share ticket on. disableforward is 1 only
                // when disableForward is true; false or null give 0.
                miniprogramType = miniAppType ?: 0
                this.withShareTicket = this@WeChatMiniAppChannel.withShareTicket ?: true
                disableforward = if (disableForward == true) 1 else 0
            }
            val msg = WXMediaMessage(req).apply {
                this.title = this@WeChatMiniAppChannel.title
                this.description = this@WeChatMiniAppChannel.description
                thumbData = thumbBytes
            }
            // The scene comes from creator, and the proxy is launched from this background
            // coroutine rather than the caller's thread.
            WeChatShareActivityProxy.launch(activity, creator.getScene(), "miniApp", msg, callback)
        }
    }

    /**
     * For hosts ending with the checked suffix, fixed t, q, w and h values are set through
     * appendOrReplaceUrlQuery. Other hosts are returned unchanged, as are URLs whose host cannot
     * be parsed, since that host becomes an empty string. If the util returns null, the original
     * URL is kept.
     */
    internal fun interceptUrl(url: String) : String {
        val hostByUri = Uri.parse(url).host ?: ""
        if (hostByUri.endsWith(".zhuanstatic.com")) {
            return ShareInternalUriUtils.appendOrReplaceUrlQuery(url, mapOf(
                "t" to "5",
                "q" to "90",
                "w" to "500",
                "h" to "500"
            )) ?: url
        }
        return url
    }

    /**
     * These private setters keep each share field and channelReporter in step. The id, path, type
     * and flags are not reported.
     */
    private fun setTitle(title: String?) {
        this.title = title
        channelReporter.title = title
    }

    private fun setDescription(description: String?) {
        this.description = description
        channelReporter.content = description
    }

    private fun setImage(image: ShareImageSource?) {
        this.image = image
        // Only a String source is reported as imgUrl; any other source type gives null.
        channelReporter.imgUrl = image?.source as? String
    }

    private fun setMiniAppUrl(miniAppUrl: String?) {
        this.miniAppUrl = miniAppUrl
        channelReporter.jumpUrl = miniAppUrl
    }

    /**
     * Each builder method stores its argument, null included, and returns this for chaining, so a
     * later call overwrites an earlier one.
     */
    fun title(title: String?) : WeChatMiniAppChannel {
        setTitle(title)
        return this
    }

    fun description(description: String?) : WeChatMiniAppChannel {
        setDescription(description)
        return this
    }

    fun image(image: ShareImageSource?) : WeChatMiniAppChannel {
        setImage(image)
        return this
    }

    fun miniAppId(miniAppId: String?): WeChatMiniAppChannel {
        this.miniAppId = miniAppId
        return this
    }

    fun miniAppPath(miniAppPath: String?): WeChatMiniAppChannel {
        this.miniAppPath = miniAppPath
        return this
    }

    fun withShareTicket(withShareTicket: Boolean?): WeChatMiniAppChannel {
        this.withShareTicket = withShareTicket
        return this
    }

    fun disableForward(disableForward: Boolean?): WeChatMiniAppChannel {
        this.disableForward = disableForward
        return this
    }

    fun miniAppUrl(miniAppUrl: String?): WeChatMiniAppChannel {
        setMiniAppUrl(miniAppUrl)
        return this
    }

    fun miniAppType(miniAppType: Int?): WeChatMiniAppChannel {
        this.miniAppType = miniAppType
        return this
    }

}
