/*
 * Sends shares and subscription requests to WeChat through its open SDK. shareContent picks a
 * builder by media type; the builder fills a WXMediaMessage, and sendMessage wraps it in a
 * SendMessageToWX request whose scene and transaction come from the constructor's platform. Image,
 * webpage and mini-program shares wait for asynchronous image loading and send from inside the
 * callback. Their thumbnails go through compressBitmap under a byte limit, with scaling and the
 * app icon as fallbacks. The IWXAPI is created once and cached in wxApi; onActivityResult and
 * subscribeMessage use that same instance.
 */
package com.ralbenor.module_share.platform.third

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.ralbenor.module_share.R
import com.ralbenor.module_share.platform.IPlatformShareProxy
import com.ralbenor.module_share.platform.IShareActivityResult
import com.ralbenor.module_share.platform.ShareCallbackHandler
import com.ralbenor.module_share.platform.ShareConfig
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType
import com.ralbenor.platformsdk.components.module_share.entry.SharePlatform
import com.ralbenor.platformsdk.components.module_share.entry.WxSubscribeMsg
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper
import com.ralbenor.platformsdk.util.Logger2
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.utils.Log
import java.io.ByteArrayOutputStream

/**
 * 微信分享
 *
 */
class WXShare(private val platform: SharePlatform = SharePlatform.WEIXIN) : IPlatformShareProxy, IShareActivityResult {
    val tag: String = "WXShare"
    /**
     * Only createWxApi assigns this. onActivityResult detaches it but never sets it back to null,
     * so every later call reuses the same object.
     */
    var wxApi: IWXAPI? = null
        private set

    override fun isAvailable(): Boolean {
        return false
    }

    /**
     * Creates the API only while wxApi is null, so the appId of the first call wins and later
     * appId arguments are ignored. It uses the application context, so the cached API does not
     * hold on to an Activity.
     */
    private fun createWxApi(context: Context?, appId: String?): IWXAPI? {
        if (wxApi == null) {
            // A null or blank appId falls back to ShareConfig.wxAppId.
            val targetAppId = if (appId.isNullOrBlank()) ShareConfig.wxAppId else appId
            WechatOperateHelper.getInstance().setWechatInfo(targetAppId)
            wxApi = WXAPIFactory.createWXAPI(context?.applicationContext, targetAppId, true)
        }
        return wxApi
    }

    /**
     * 将分享平台映射为微信的分享场景
     */
    private fun toWxScene(sharePlatform: SharePlatform): Int =
            when (sharePlatform) {
                // For example, WEIXIN_CIRCLE maps to Timeline. WEIXIN and any other platform map
                // to Session.
                SharePlatform.WEIXIN_CIRCLE -> SendMessageToWX.Req.WXSceneTimeline
                SharePlatform.WEIXIN_FAVORITE -> SendMessageToWX.Req.WXSceneFavorite
                else -> SendMessageToWX.Req.WXSceneSession
            }

    /**
     * The transaction is the platform's enum name, such as "WEIXIN". If createWxApi returns null,
     * nothing is sent, and the result of sendReq is ignored.
     */
    private fun sendMessage(context: Activity, appId: String?, msg: WXMediaMessage) {
        val req = SendMessageToWX.Req().apply {
            message = msg
            transaction = platform.name
            scene = toWxScene(platform)
        }
        createWxApi(context, appId)?.sendReq(req)
    }

    /**
     * 分享图片，[image] 为空时使用空的 ShareImage
     */
    private fun shareImage(context: Activity, media: ShareMediaObject) {
        // The steps are nested: the main image is encoded as JPEG first, then the thumbnail bitmap
        // loads, and only then is the message sent. A missing image or thumbnail is replaced by a
        // default ShareImage instead of aborting.
        val imgObj = WXImageObject()
        (media.image ?: ShareImage()).asByteAsync(Bitmap.CompressFormat.JPEG) { imageData ->
            imgObj.imageData = imageData
            (media.thumbImage ?: ShareImage()).asBitmapAsync { bitmap ->
                sendMessage(context, media.appId, WXMediaMessage().apply {
                    mediaObject = imgObj
                    description = media.description
                    // The thumbnail is capped at 32768 bytes by createThumbData.
                    thumbData = createThumbData(context, bitmap)
                    title = media.title
                })
            }
        }
    }

    private fun shareText(context: Activity, media: ShareMediaObject) {
        // The description doubles as the shared text body.
        val textObj = WXTextObject().apply { text = media.description }
        val msg = WXMediaMessage().apply {
            mediaObject = textObj
            description = media.description
            title = media.title
        }
        sendMessage(context, media.appId, msg)
    }

    /**
     * Sending waits until the thumbnail bitmap callback fires.
     */
    private fun shareWebpage(context: Activity, media: ShareMediaObject) {
        (media.thumbImage ?: ShareImage()).asBitmapAsync { bitmap ->
            val webpageObj = WXWebpageObject()
            webpageObj.webpageUrl = media.url
            val msg = WXMediaMessage(webpageObj)
            msg.title = media.title
            msg.description = media.description
            msg.thumbData = createThumbData(context, bitmap)
            sendMessage(context, media.appId, msg)
        }
    }

    private fun shareMiniProgram(context: Activity, media: ShareMediaObject) {
        (media.thumbImage ?: ShareImage()).asBitmapAsync { bitmap ->
            val miniProgram = WXMiniProgramObject()
            miniProgram.webpageUrl = media.url
            // Always sends type 0, the release build, per the inline note.
            miniProgram.miniprogramType = 0  // 正式版:0，测试版:1，体验版:2
            miniProgram.userName = media.miniProgram_username // 小程序的原始id
            miniProgram.path = media.miniProgram_path
            val msg = WXMediaMessage(miniProgram)
            msg.title = media.title
            msg.description = media.description
            msg.thumbData = createMiniThumbData(context, bitmap)
            // Logs the checkArgs result but sends whether or not the check passes.
            Log.e(tag, "shareMini shareMedia:" + miniProgram.checkArgs())
            sendMessage(context, media.appId, msg)
        }
    }


    /**
     *  Bitmap Resources to bytes
     */
    private fun loadAppIconBytes(activity: Activity?): ByteArray? {
        // With Integer.MAX_VALUE as the limit, the loop in compressBitmap never runs, so the icon
        // is a single JPEG pass at quality 100.
        val bmp = NBSBitmapFactoryInstrumentation.decodeResource(activity?.resources, R.mipmap.app_icon)
        return compressBitmap(bmp, Bitmap.CompressFormat.JPEG, Integer.MAX_VALUE)
    }

    /**
     * 对[bmp] 进行 [maxkb] 级别的压缩
    */
    private fun compressBitmap(bmp: Bitmap?, format: Bitmap.CompressFormat, maxkb: Int): ByteArray? {
        // The limit is compared against the byte count, not kilobytes. For example, an oversized
        // JPEG is re-encoded at 100, quality drops to 85, then it is encoded at 85 and quality
        // drops to 70; 70 > 70 fails, so 85 is the lowest quality ever tried. A null bmp writes
        // nothing and yields an empty array, not null.
        try {
            var quality = 100
            val os = ByteArrayOutputStream()
            bmp?.compress(format, 100, os)
            // 逐次压缩
            while (os.toByteArray().size > maxkb && quality > 70) {
                os.reset()
                // Android documents that PNG ignores the quality value, so for the PNG thumbnails
                // this re-encode does not shrink the output.
                bmp?.compress(format, quality, os)
                quality -= 15
            }
            os.close()
            return os.toByteArray()
        } catch (e: Exception) {
            // Any failure returns null, and the callers pass that null straight through.
            Log.e(tag, "exception:" + e.message)
        }
        return null
    }

    /**
     * 缩略图限制在32K以内，超过则缩放到128x128，无法缩放时用 app icon 兜底
    */
    private fun createThumbData(context: Activity?, bitmap: Bitmap?): ByteArray? {
        // Fallback order: original size, then 128x128, then the app icon. A null bitmap gives an
        // empty array, which skips both the size check and the scaling and lands on the icon.
        val format = Bitmap.CompressFormat.PNG
        //原尺寸压缩
        val thumb = compressBitmap(bitmap, format, 32768) ?: return null
        // Only a non-empty result under 32768 bytes is accepted at this stage.
        if (thumb.isNotEmpty() && thumb.size < 32768) return thumb
        //缩放
        bitmap?.let { bmp ->
            val scaledBmp = Bitmap.createScaledBitmap(bmp, 128, 128, true)
            // The scaled result is returned without checking it against the limit again.
            if (scaledBmp != null) return compressBitmap(scaledBmp, format, 32768)
        }
        //兜底用 app icon
        return loadAppIconBytes(context)
    }

    /**
     * 小程序缩略图限制在128K以内，超过则缩放到256x256，无法缩放时用 app icon 兜底
    */
    private fun createMiniThumbData(context: Activity?, bitmap: Bitmap?): ByteArray? {
        // Same flow as createThumbData, with a limit of 131072 bytes (32768 * 4) and scaling to
        // 256x256.
        val format = Bitmap.CompressFormat.PNG
        //原尺寸压缩
        val thumb = compressBitmap(bitmap, format, 32768 * 4) ?: return null
        if (thumb.isNotEmpty() && thumb.size < 32768 * 4) return thumb
        //缩放
        bitmap?.let { bmp ->
            val scaledBmp = Bitmap.createScaledBitmap(bmp, 256, 256, true)
            if (scaledBmp != null) return compressBitmap(scaledBmp, format, 32768 * 4)
        }
        //兜底用 app icon
        return loadAppIconBytes(context)
    }

    override fun shareContent(context: Activity?, media: ShareMediaObject?, shouldWrapperActivity: Boolean) {
        Logger2.log(tag, "share media:" + media?.type?.toString())
        // A null context or media silently skips the share.
        if (context == null || media == null) return

        when (media.type) {
            ShareMediaType.WEBPAGE -> shareWebpage(context, media)
            ShareMediaType.TEXT -> shareText(context, media)
            ShareMediaType.IMAGE -> shareImage(context, media)
            // Any other media type falls back to a webpage share.
            ShareMediaType.WX_MINI -> shareMiniProgram(context, media)
            else -> shareWebpage(context, media)
        }
    }

    /**
     * Checking installation may create and cache the API with the default app id. This happens
     * before any share, and that id then sticks for later calls.
     */
    override fun isInstalled(context: Context?): Boolean = createWxApi(context, null)?.isWXAppInstalled ?: false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            // Only intents whose "sign" extra is "wx" are handled; requestCode and resultCode are
            // not read.
            if ("wx" == data.getStringExtra("sign")) {
                val shareFrom = data.getStringExtra("from")
                val sharePlatform = if (shareFrom == SharePlatform.WEIXIN_FAVORITE.name) {
                    SharePlatform.WEIXIN_FAVORITE
                } else if (shareFrom == SharePlatform.WEIXIN.name) {
                    SharePlatform.WEIXIN
                } else if (shareFrom == SharePlatform.WEIXIN_CIRCLE.name) {
                    SharePlatform.WEIXIN_CIRCLE
                } else SharePlatform.WEIXIN
                ShareCallbackHandler.notifyResult(sharePlatform)
                // The API is detached after notifying, but the cached reference stays.
                wxApi?.detach()
            }
        }
    }


    /**
     * A null msg still sends a request, with scene 0 and an empty template ID. msg.appId only
     * matters if no API has been cached yet.
     */
    fun subscribeMessage(context: Context?, msg: WxSubscribeMsg?) {
        val req = SubscribeMessage.Req().apply {
            scene = msg?.scene ?: 0
            templateID = msg?.templateID ?: ""
            reserved = msg?.reserved ?: ""
        }
        val result = createWxApi(context, msg?.appId)?.sendReq(req)
        Logger2.log(tag, "subscribeMessage result:" + result)
    }
}
