/*
 * Sends shares to QQ, either by starting a transparent wrapper activity or directly according to
 * the media type. Image and webpage shares first turn a ShareImage into a local file path
 * asynchronously, then build a Bundle and hand it to the Tencent SDK with a listener that forwards
 * each outcome to ShareCallbackHandler. Text shares skip the SDK and send a plain ACTION_SEND
 * intent to a fixed QQ component. onActivityResult must be forwarded here with the share request
 * code so that the stored listener gets the outcome and the temporary image file is deleted.
 * sharedImagePath and mUiListener carry state from the share call to that result, and one Tencent
 * instance is kept in the companion object.
 */
package com.ralbenor.module_share.platform.third

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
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

class QQShare : IPlatformShareProxy, IShareActivityResult {

    override fun shareContent(context: Activity?, media: ShareMediaObject?, shouldWrapperActivity: Boolean) {
        // A null activity or null media makes the call return at once, and no callback is
        // notified.
        context ?: return
        media ?: return

        // With the flag set, the media is stored in CurrentSharingWrapper and a transparent
        // activity is started, and no dispatch by type happens on this path.
        if (shouldWrapperActivity) {
            startWrapperActivity(context, media)
            return
        }

        // Any type other than IMAGE or TEXT goes through the webpage path, which uses the
        // thumbnail image.
        when (media.type) {
            ShareMediaType.IMAGE -> {
                shareImage(context, media)
            }

            ShareMediaType.TEXT -> {
                shareText(context, media)
            }

            else -> {
                shareWebpage(context, media)
            }
        }
    }

    override fun isInstalled(context: Context?): Boolean {
        // Returns false when no Tencent instance could be obtained.
        return getOrCreateTencent(context)?.isQQInstalled(context) ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log(TAG, "onActivityResult :${data?.toUri(0)}")
        // request code the QQ SDK uses for share results
        if (requestCode == 10103) {
            val listener = mUiListener
            if (listener != null) {
                // A null data Intent is reported to the listener as a cancel and is not passed to
                // the SDK.
                if (data == null) {
                    listener.onCancel()
                } else {
                    Tencent.onActivityResultData(requestCode, resultCode, data, listener)
                }
            }
            // The temporary image is deleted whenever a result for this request code arrives,
            // whatever the outcome, and a failed delete is only printed.
            sharedImagePath?.run {
                try {
                    FileUtils.delete(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            sharedImagePath = null
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * File path produced for the last image or webpage share, kept until onActivityResult deletes
     * it.
     */
    private var sharedImagePath: String? = null

    /**
     * Listener for the share in progress, replaced on each doShare call, so a new share started
     * before a result arrives takes over the earlier share's callbacks.
     */
    private var mUiListener: IUiListener? = null

    /**
     * Holds the keys common to both SDK shares, and callers add the image key and, for image
     * shares, the share type.
     */
    private fun buildParams(context: Context, media: ShareMediaObject): Bundle {
        val bundle = Bundle()
        bundle.putString("targetUrl", media.url)
        bundle.putString("title", media.title)
        bundle.putString("summary", media.description)
        bundle.putString("appName", getAppName(context))
        return bundle
    }

    /**
     * Prefers the label from the application info and falls back to AppUtils and then a fixed name
     * when that label is null or empty.
     */
    private fun getAppName(context: Context?): String {
        val applicationName =
            context?.applicationInfo?.loadLabel(context.packageManager)
        if (!applicationName.isNullOrEmpty()) {
            return "$applicationName"
        }
        return AppUtils.getAppName() ?: "示例商城"
    }

    private fun startWrapperActivity(activity: Activity?, media: ShareMediaObject) {
        CurrentSharingWrapper.setCurrent(CurrentSharingWrapper(this, media))
        val intent = Intent(activity, QQCallbackTransparentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity?.startActivity(intent)
        // Passing 0, 0 suppresses the transition animation for the transparent activity.
        activity?.overridePendingTransition(0, 0)
        Logger2.log(TAG, "wrapperShare intent:${intent.hashCode()}")
    }

    private fun shareImage(activity: Activity, media: ShareMediaObject) {
        // A missing image falls back to an empty ShareImage, so asPathAsync is still called.
        val image: ShareImage = media.image ?: ShareImage()
        // The Bundle is built inside the callback because the local path exists only after the
        // asynchronous conversion, and image shares are written as JPEG.
        image.asPathAsync(Bitmap.CompressFormat.JPEG) { path ->
            sharedImagePath = path
            val params = buildParams(activity, media)
            params.putString("imageLocalUrl", path)
            // share type: image only
            params.putInt("req_type", 5)
            doShare(activity, params)
        }
    }

    /**
     * No listener is set on this path, so ShareCallbackHandler is never notified for text shares
     * and only the description is sent.
     */
    private fun shareText(activity: Activity, media: ShareMediaObject) {
        val intent = Intent()
        intent.component =
            ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        intent.action = Intent.ACTION_SEND
        intent.type = "text/*"
        intent.putExtra(Intent.EXTRA_TEXT, media.description)
        activity.startActivity(intent)
    }

    private fun shareWebpage(activity: Activity, media: ShareMediaObject) {
        val image: ShareImage = media.thumbImage ?: ShareImage()
        // Webpage thumbnails are written as PNG and passed under "imageUrl" rather than
        // "imageLocalUrl".
        image.asPathAsync(Bitmap.CompressFormat.PNG) { path ->
            sharedImagePath = path
            val params = buildParams(activity, media)
            params.putString("imageUrl", path)
            doShare(activity, params)
        }
    }

    private fun doShare(activity: Activity, bundle: Bundle) {
        // Each SDK outcome maps to one ShareCallbackHandler call tagged with SharePlatform.QQ, and
        // warnings are dropped.
        mUiListener = object : IUiListener {
            override fun onComplete(p0: Any?) {
                ShareCallbackHandler.notifyResult(SharePlatform.QQ)
            }

            override fun onError(p0: UiError?) {
                // A null UiError produces a Throwable whose message is null.
                ShareCallbackHandler.notifyError(SharePlatform.QQ, Throwable(p0?.errorMessage))
            }

            override fun onCancel() {
                ShareCallbackHandler.notifyCancel(SharePlatform.QQ)
            }

            override fun onWarning(p0: Int) {
                // ignore
            }
        }
        getOrCreateTencent(activity)?.shareToQQ(activity, bundle, mUiListener)
        // The current sharing is cleared right after the hand-off to the SDK, before any result
        // arrives.
        CurrentSharingWrapper.clearCurrent()
    }

    companion object {

        val TAG = "QQShare_TAG"

        private var tencent: Tencent? = null

        /**
         * Creates the instance lazily from the application context, and once one exists, later
         * calls return it whatever context is passed; if creation yields null, the next call tries
         * again.
         */
        fun getOrCreateTencent(context: Context?): Tencent? {
            if (tencent == null) {
                tencent = Tencent.createInstance(ShareConfig.qqAppId, context?.applicationContext)
                return tencent
            }
            return tencent
        }
    }
}
