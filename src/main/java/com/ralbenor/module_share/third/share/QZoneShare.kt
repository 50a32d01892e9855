/*
 * Routes a share request to QQ Zone through the Share channel library. share2 checks its inputs,
 * clears CurrentSharingWrapper, then uses the image channel for IMAGE objects and the link channel
 * for every other type. Both channels report back through a listener that
 * ThirdShareCallbackWrapper creates for ThirdShareEnum.QZONE. onActivityResult passes the Tencent
 * result to the stored IUiListener, then deletes any recorded temporary file and clears its path.
 * isInstalled checks for QQ through the Tencent instance held by QQShare.
 */
package com.ralbenor.module_share.third.share

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.ralbenor.module_share.third.CurrentSharingWrapper
import com.ralbenor.module_share.third.IShareActivityResult
import com.ralbenor.module_share.third.base.callback.IOnThirdShare
import com.ralbenor.module_share.third.share.wrapper.ThirdShareCallbackWrapper
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.ralbenor.platformsdk.util.FileUtils
import com.ralbenor.platformsdk.util.Logger2
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.ralsavex.module.share.Share
import com.ralsavex.module.share.platform.qq.channel.QQZoneImageChannel
import com.ralsavex.module.share.platform.qq.channel.QQZoneLinkChannel
import com.ralsavex.module.share.platform.qq.constant.QQShareConstants
import com.ralsavex.module.share.source.ShareImageSource

class QZoneShare : IOnThirdShare, IShareActivityResult {

    companion object {
        private val TAG = "QZoneShare"
    }

    /**
     * Receives the Tencent result in onActivityResult; while it is null, no result is forwarded.
     */
    private var uiListener: IUiListener? = null
    /**
     * Path of a file that onActivityResult deletes, after which the path is reset to null.
     */
    private var tempFilePath: String? = null

    override fun share2(activity: Activity?, shareObject: ShareMediaObject?, useEditPage: Boolean) {
        if (activity == null || shareObject == null) {
            return
        }
        // This runs before the type dispatch, so the wrapper is cleared even when the channel call
        // below throws.
        CurrentSharingWrapper.clearInstance()

        try {
            when (shareObject.type) {
                ShareMediaType.IMAGE -> {
                    shareImage(activity, shareObject)
                }
                ShareMediaType.WEBPAGE -> {
                    shareLink(activity, shareObject)
                }
                else -> {
                    shareLink(activity, shareObject)
                }
            }
        } catch (e: Exception) {
            // Any exception from building or launching a channel is only logged, under QQShare's
            // tag, and no result reaches the share callback from here.
            Logger2.e(QQShare.getTag(), "qZone exception : " + e.message)
        }

    }

    override fun isInstalled(context: Context): Boolean {
        val tencent = QQShare.getOrCreateTencent(context)
        // A null Tencent instance counts as not installed.
        return tencent?.isQQInstalled(context) ?: false
    }

    override fun isSupported(): Boolean {
        return true
    }

    /**
     * 分享链接
     */
    private fun shareLink(activity: Activity, shareObject: ShareMediaObject) {
        // A null title falls back to the description, e.g. title null and description "Hello"
        // sends "Hello" as both title and summary.
        val title = shareObject.title ?: shareObject.description
        val summary = shareObject.description
        val targetUrl = shareObject.url
        val imageUrl = shareObject.thumbImage.imgUrl
        (Share.create(QQShareConstants.QZONE.LINK) as QQZoneLinkChannel)
            .title(title)
            .image(ShareImageSource.url(imageUrl))
            .description(summary)
            .url(targetUrl)
            .share(activity, ThirdShareCallbackWrapper.create().getShareCallbackListener(ThirdShareEnum.QZONE))
    }

    private fun shareImage(activity: Activity, shareObject: ShareMediaObject) {
        // Only the thumbnail URL is shared, and the object's title, description and url are not
        // passed to the image channel.
        val imageUrl = shareObject.thumbImage.imgUrl
        (Share.create(QQShareConstants.QZONE.IMAGE) as QQZoneImageChannel)
            .image(ShareImageSource.url(imageUrl))
            .share(activity, ThirdShareCallbackWrapper.create().getShareCallbackListener(ThirdShareEnum.QZONE))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /*分享回调*/
        if (requestCode == 10104) {
            // With no listener set, nothing is forwarded to the SDK, but the temporary file below
            // is still deleted.
            uiListener?.let {
                // A null data intent is reported as a cancel, and the return exits the whole
                // method, so the temp-file cleanup below does not run in that case.
                if (data == null) {
                    it.onCancel()
                    return
                }
                // Tencent.onActivityResultData only runs when a listener is set.
                Tencent.onActivityResultData(requestCode, resultCode, data, it)
            }

            //删除临时文件
            tempFilePath?.let { filePath ->
                try {
                    // A failed delete is only printed, and the path is cleared either way, so
                    // later results do not try to delete the file again.
                    FileUtils.deleteFileByPath(filePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tempFilePath = null
            }
        }
    }
}
