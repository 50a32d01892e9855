/*
 * Shares a single image to WeChat. On the IO dispatcher it turns `image` into a `File`, and any
 * throwable or a missing file ends in a main-thread error. It then sets the image path on a
 * `WXImageObject`. That path is a content URI string when WeChat supports FileProvider URIs, and
 * the absolute path otherwise. Finally it passes the message with the creator's scene and the
 * "img" tag to `WeChatShareActivityProxy`. `isEnvironmentValid` defers to
 * `WeChatChannelEnvChecker`.
 */
package com.ralsavex.module.share.platform.wechat.channel

import android.app.Activity

import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.ralsavex.module.share.IImageChannel
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.wechat.WeChatShare
import com.ralsavex.module.share.platform.wechat.WeChatShareActivityProxy

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 微信图片分享渠道
 *
 */
internal class WeChatImageChannel : IImageChannel() {

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        val applicationContext = activity.applicationContext
        // `GlobalScope` ties the work to no lifecycle, so it keeps running after the activity
        // finishes.
        GlobalScope.launch(Dispatchers.IO) {
            val imgFile: File? = try {
                // A null `image` yields a null file, which the existence check below rejects with
                // "图片不存在".
                image?.toFile(activity.applicationContext)
            } catch (e: Throwable) {
                callback.onErrorInMainThread(ShareException(e))
                return@launch
            }
            // 检查图片
            if (imgFile == null || !imgFile.exists()) {
                callback.onErrorInMainThread(ShareException("图片不存在"))
                return@launch
            }

            val obj = WXImageObject()
            // 微信有兼容旧版的API FileProvider分享方式
            obj.imagePath = if (WeChatShare.isWXAppSupportFileProviderUri()) {
                // `getWeChatShareFileUri` may return null, which leaves `imagePath` null.
                WeChatShare.getWeChatShareFileUri(applicationContext, imgFile)?.toString()
            } else {
                imgFile.absolutePath
            }
            val msg = WXMediaMessage()
            msg.mediaObject = obj
            // This is called from the IO coroutine, not the main thread.
            WeChatShareActivityProxy.launch(
                activity, creator.getScene(),
                "img",
                msg, callback
            )
        }
    }

    override fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean =
        WeChatChannelEnvChecker.isEnvironmentValid(activity, callback)
}
