/*
 * Shares web pages, images and text to QZone through the Tencent SDK and reports the outcome to
 * ShareCallbackHandler. shareContent either hands off to a transparent callback activity through
 * CurrentSharingWrapper, or picks a path by media type. The image and web-page paths first turn a
 * ShareImage into a file path asynchronously, then build a Bundle and reach doShare, as the text
 * path does directly. doShare posts launchQZoneShare to the UI thread, which installs an
 * IUiListener and calls the SDK. onActivityResult later passes the SDK result to that listener and
 * deletes the temporary image recorded in imagePath.
 */
package com.ralbenor.module_share.platform.third

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.ralbenor.module_share.platform.CurrentSharingWrapper
import com.ralbenor.module_share.platform.IPlatformShareProxy
import com.ralbenor.module_share.platform.IShareActivityResult
import com.ralbenor.module_share.platform.ShareCallbackHandler
import com.ralbenor.module_share.platform.ShareConfig
import com.ralbenor.module_share.qq.QQCallbackTransparentActivity
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType
import com.ralbenor.platformsdk.components.module_share.entry.SharePlatform
import com.ralbenor.platformsdk.util.Logger2
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class QZoneShare : IPlatformShareProxy, IShareActivityResult {

    /**
     * Set in launchQZoneShare and read in onActivityResult, so a result reaches the listener of
     * the most recent launch from this instance.
     */
    private var uiListener: IUiListener? = null
    /**
     * Path of the image file handed to the SDK; onActivityResult deletes the file and resets this
     * to null.
     */
    private var imagePath: String? = null

    companion object {
        private val tag = "QZoneShare"
        /**
         * Shared by every QZoneShare instance and created once; later calls return the cached
         * instance even when given a different context.
         */
        private var tencent: Tencent? = null
        fun getTag() = tag

        /**
         * Passes the application context rather than the Activity the caller holds.
         */
        fun getOrCreateTencent(context: Context?): Tencent? {
            if (tencent == null) {
                tencent = Tencent.createInstance(ShareConfig.qqAppId, context?.applicationContext)
            }
            return tencent
        }

        private fun onImagePathReady(
            share: QZoneShare,
            context: Context,
            media: ShareMediaObject,
            path: String
        ) {
            // Recorded before sharing so onActivityResult can delete the file once the SDK reports
            // back.
            share.imagePath = path
            val bundle = share.buildBundle(context, media)
            // The SDK reads image paths as a list under imageUrl; here the list always holds
            // exactly one path.
            val list: ArrayList<String> = ArrayList()
            list.add(path)
            bundle.putStringArrayList(
                "imageUrl",
                list
            )
            bundle.putInt(
                "req_type",
                3
            )
            share.doShare(context, bundle, media)
        }


        /**
         * Same steps as onImagePathReady, applied to a web page's thumbnail, plus a log line; the
         * media type later selects shareToQzone over publishToQzone.
         */
        private fun onThumbPathReady(
            share: QZoneShare,
            context: Context,
            media: ShareMediaObject,
            path: String
        ) {
            share.imagePath = path
            val bundle = share.buildBundle(context, media)
            Logger2.i(getTag(), "shareWebPage:$path")
            val list: ArrayList<String> = ArrayList()
            list.add(path)
            bundle.putStringArrayList(
                "imageUrl",
                list
            )
            bundle.putInt(
                "req_type",
                3
            )
            share.doShare(context, bundle, media)
        }
    }

    private fun getAppName(context: Context?): String {
        val name = context?.applicationInfo?.loadLabel(context.packageManager)
        // Falls back to the fixed label when the context is null or the loaded label is empty.
        return if (TextUtils.isEmpty(name)) "示例应用" else name.toString()
    }


    private fun buildBundle(context: Context?, media: ShareMediaObject?): Bundle {
        // Null media yields an empty Bundle, without even the appName entry.
        if (media == null) return Bundle()
        val bundle = Bundle()
        // 跳转链接
        bundle.putString(
            "targetUrl",
            media.url
        )
        // 标题
        bundle.putString(
            "title",
            media.title
        )
        // 内容
        bundle.putString(
            "summary",
            media.description
        )
        // app名称
        bundle.putString("appName", getAppName(context))
        return bundle
    }

    private fun shareWebPageWithThumb(context: Context, media: ShareMediaObject) {
        // A missing thumbnail becomes a fresh ShareImage, so the flow continues through
        // asPathAsync rather than stopping here.
        val thumb = media.thumbImage ?: ShareImage()
        thumb.asPathAsync(Bitmap.CompressFormat.PNG) { path: String ->
            onThumbPathReady(this, context, media, path)
        }
    }

    private fun shareImage(context: Context, media: ShareMediaObject) {
        // Same fallback as the thumbnail path, but the image is written as JPEG.
        val image = media.image ?: ShareImage()
        image.asPathAsync(Bitmap.CompressFormat.JPEG) { path: String ->
            onImagePathReady(this, context, media, path)
        }
    }

    /**
     * Text needs no file, so the bundle is built synchronously and imagePath is left untouched.
     */
    private fun shareText(context: Context, media: ShareMediaObject) {
        val bundle = buildBundle(context, media)
        bundle.putInt(
            "req_type",
            3
        )
        doShare(context, bundle, media)
    }

    private fun doShare(context: Context?, bundle: Bundle, media: ShareMediaObject?) {
        // A context that is not an Activity drops the share without any callback, since the SDK
        // calls below need an Activity.
        if (context != null && context is Activity) {
            context.runOnUiThread { launchQZoneShare(context, this, media, context, bundle) }
        }
        // Runs right after posting, not after the SDK call, so the wrapper stored by
        // shareViaWrapper is cleared even when the share is skipped.
        CurrentSharingWrapper.clearCurrent()
    }


    private fun launchQZoneShare(
        context: Context,
        share: QZoneShare,
        media: ShareMediaObject?,
        tencentContext: Context,
        bundle: Bundle
    ) {
        val activity = context as Activity
        // A screen closed while the image was being prepared ends the share here without notifying
        // ShareCallbackHandler.
        if (activity.isFinishing || activity.isDestroyed) return
        // Each launch replaces any earlier listener; warnings are ignored.
        share.uiListener = object : IUiListener {
            override fun onComplete(p0: Any?) {
                Logger2.i(
                    getTag(),
                    "onComplete"
                )
                ShareCallbackHandler.notifyResult(SharePlatform.QZONE)
            }

            override fun onError(p0: UiError?) {
                Logger2.i(
                    getTag(),
                    "onError"
                )
                ShareCallbackHandler.notifyError(SharePlatform.QZONE, Throwable(p0?.errorMessage))
            }

            override fun onCancel() {
                Logger2.i(
                    getTag(),
                    "onCancel"
                )
                ShareCallbackHandler.notifyCancel(SharePlatform.QZONE)
            }

            override fun onWarning(p0: Int) {
            }

        }
        // Only WEBPAGE goes to shareToQzone; IMAGE, TEXT and every other type go to
        // publishToQzone. For example, a type that shareContent sent down the thumbnail path
        // through its else branch still ends at publishToQzone, because it is not WEBPAGE.
        if (media?.type == ShareMediaType.WEBPAGE) {
            getOrCreateTencent(tencentContext)
                ?.shareToQzone(activity, bundle, share.uiListener)
            return
        }
        getOrCreateTencent(tencentContext)
            ?.publishToQzone(activity, bundle, share.uiListener)
    }


    private fun shareViaWrapper(context: Activity?, media: ShareMediaObject?) {
        // Stores this proxy and the media for the transparent callback activity; doShare clears
        // the stored pair again.
        CurrentSharingWrapper.setCurrent(CurrentSharingWrapper(this, media))
        val intent = Intent(context, QQCallbackTransparentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
        // Zero animations keep the transparent activity from showing a transition.
        context?.overridePendingTransition(0, 0)
        Logger2.i(QQShare.TAG, "wrapperShare intent:${intent.hashCode()}")
    }

    override fun shareContent(context: Activity?, media: ShareMediaObject?, shouldWrapperActivity: Boolean) {
        if (context == null || media == null) return
        // With the wrapper flag set, only the hand-off happens and the type dispatch below is
        // skipped.
        if (shouldWrapperActivity) {
            shareViaWrapper(context, media)
            return
        }
        when (media.type) {
            ShareMediaType.WEBPAGE -> shareWebPageWithThumb(context, media)
            ShareMediaType.IMAGE -> shareImage(context, media)
            ShareMediaType.TEXT -> shareText(context, media)
            else -> shareWebPageWithThumb(context, media)
        }
    }

    override fun isInstalled(context: Context?): Boolean {
        // Uses QQShare's Tencent instance, not the one cached in this class, and reports whether
        // QQ is installed.
        val tencent = QQShare.getOrCreateTencent(context)
        return tencent != null && tencent.isQQInstalled(context)
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored entirely, leaving imagePath and its file in place.
        if (requestCode == 10104) {
            // With no listener, nothing is forwarded, but the temporary file below is still
            // deleted.
            uiListener?.let {
                if (data == null) {
                    it.onCancel()
                    // a cancelled share returns before the temporary image is removed
                    return
                } else {
                    // Hands the result to the SDK, which reports it through the listener's
                    // callbacks.
                    Tencent.onActivityResultData(
                        requestCode,
                        resultCode,
                        data,
                        it
                    )
                }
            }
            imagePath?.let {
                try {
                    // A failed delete is only printed; imagePath is cleared either way.
                    FileUtils.delete(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                imagePath = null
            }
        }
    }
}
