/*
 * Shares to QQ through the Share channel classes and uses the Tencent SDK for install checks and
 * activity results. share2 drops null input, calls CurrentSharingWrapper.clearInstance, and then
 * sends images to the image channel and every other media type to the link channel. Both channels
 * report back through a QQ listener from ThirdShareCallbackWrapper. One Tencent instance is
 * created lazily and kept in the companion, so all QQShare objects share it. The host must forward
 * activity results to onActivityResult for them to reach the listener field.
 */
package com.ralbenor.module_share.third.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralbenor.module_share.third.CurrentSharingWrapper
import com.ralbenor.module_share.third.IShareActivityResult
import com.ralbenor.module_share.third.ShareConfig
import com.ralbenor.module_share.third.base.callback.IOnThirdShare
import com.ralbenor.module_share.third.share.wrapper.ThirdShareCallbackWrapper
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.ralsavex.module.share.Share
import com.ralsavex.module.share.platform.qq.channel.QQImageChannel
import com.ralsavex.module.share.platform.qq.channel.QQLinkChannel
import com.ralsavex.module.share.platform.qq.constant.QQShareConstants
import com.ralsavex.module.share.source.ShareImageSource

/**
 * @Packagg : com.ralbenor.module_share.third.share
 */
class QQShare : IOnThirdShare, IShareActivityResult {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Created by the first getOrCreateTencent call and reused after that; nothing in this
         * class resets it.
         */
        private var tencent: Tencent? = null

        private val logTag = "QQShare_TAG"
        fun getTag(): String {
            val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 28769, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return logTag
        }

        // 使用前传入appId
        fun getOrCreateTencent(context: Context?): Tencent? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 28770, arrayOf<Class<*>>(
                    Context::class.java
                ), Tencent::class.java)
            if (result.isSupported) {
                return result.result as Tencent?
            }
            // Built only once, so ShareConfig.qqAppId must be set before the first call; a later
            // app id or context is not picked up. A null context is passed to createInstance as a
            // null application context.
            if (null == tencent) {
                tencent = Tencent.createInstance(ShareConfig.qqAppId, context?.applicationContext)
            }
            return tencent
        }
    }

    /**
     * Always true: sharing is not gated here, unlike the install check.
     */
    override fun isSupported(): Boolean {
        return true
    }

    /**
     * The target for results in onActivityResult; while it is null, those results are dropped.
     */
    private var listener: IUiListener? = null
    override fun isInstalled(context: Context): Boolean {
        // Like every method here, this checks PatchProxy first, and a supported redirect's result
        // replaces the body.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 28764, arrayOf<Class<*>>(
                Context::class.java
            ), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Uses the shared Tencent instance; a null instance counts as not installed.
        val qqImpl = getOrCreateTencent(context)
        return qqImpl?.isQQInstalled(context) == true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 28766, arrayOf<Class<*>>(
                Int::class.java, Int::class.java, Intent::class.java
            ), Void.TYPE).isSupported
        ) {
            return
        }

        // A null intent is logged as the text null.
        val intentUri: String? = data?.toUri(0)
        Logger2.debug(logTag, "onActivityResult :$intentUri")
        // Only request code 10103 is handled; results with any other code are ignored.
        if (requestCode == 10103) {
            listener?.let { iUiListener ->
                if (null == data) {
                    iUiListener.onCancel()
                    return
                } else {
                    Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener)
                }
            }

        }
    }

    override fun share2(activity: Activity?, mediaObject: ShareMediaObject?, isPriview: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any?>(
                activity, mediaObject, if (isPriview) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 28765, arrayOf<Class<*>>(
                Activity::class.java, ShareMediaObject::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported
        ) {
            return
        }
        // A missing activity or media object ends the call silently, with no callback.
        if (null == activity || null == mediaObject) return

        // Runs before every share that gets past the null check, whatever the media type.
        CurrentSharingWrapper.clearInstance()
        try {

            // IMAGE goes to the image channel. WEBPAGE, TEXT and any other type all go to the link
            // channel with a title, description and url.
            when (mediaObject.type) {
                ShareMediaType.WEBPAGE -> {
                    shareLink(activity, mediaObject)
                }

                ShareMediaType.IMAGE -> {
                    shareImage(activity, mediaObject)
                }

                ShareMediaType.TEXT -> {
                    shareLink(activity, mediaObject)
                }
                else -> {
                    // 未处理
                    shareLink(activity, mediaObject)
                }
            }
        } catch (e: Exception) {
            // Errors thrown while sharing, such as a failed channel cast, are logged and
            // swallowed, so the caller never sees an exception.
            Logger2.error(logTag, "qq exception : ${e.message}")
        }
    }

    /**
     * Shares the image at mediaObject.image.imgUrl; if image or imgUrl is null, a null url is
     * handed to ShareImageSource.
     */
    private fun shareImage(activity: Activity, mediaObject: ShareMediaObject) {
        if (PatchProxy.proxy(arrayOf<Any>(
                activity, mediaObject), this, changeQuickRedirect, false, 28767, arrayOf<Class<*>>(
                Activity::class.java, ShareMediaObject::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        (Share.create(QQShareConstants.SESSION.IMAGE) as QQImageChannel)
            .image(ShareImageSource.Companion.url(mediaObject.image?.imgUrl))
            .share(activity, ThirdShareCallbackWrapper.create().getShareCallbackListener(ThirdShareEnum.QQ))
    }

    /**
     * Shares as a link through QQLinkChannel; a null description or url is passed on unchanged.
     */
    private fun shareLink(activity: Activity, mediaObject: ShareMediaObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(
                activity, mediaObject), this, changeQuickRedirect, false, 28768, arrayOf<Class<*>>(
                Activity::class.java, ShareMediaObject::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        // The title falls back to the description only when the title is null. A null title with
        // description "Hi" gives "Hi", while an empty title stays empty.
        val title: String? = mediaObject?.let { shareMediaObject ->
            shareMediaObject.title?.let {
                it
            } ?: shareMediaObject.description
        }

        (Share.create(QQShareConstants.SESSION.LINK) as QQLinkChannel)
            .title(title)
            .description(mediaObject?.description)
            .url(mediaObject?.url)
            .share(activity, ThirdShareCallbackWrapper.create().getShareCallbackListener(ThirdShareEnum.QQ))
    }

}
