/*
 * Handles an anonymous share request by its type string. "imgs" and "videos" turn the URL list
 * from data into share sources and hand them to a Share built for the matching native constant.
 * Any other type is reported and then failed through the callback. The callback is passed on
 * unchanged, so the result of the share arrives there.
 */
package com.ralsavex.module.share.platform.system.anonymous

import android.app.Activity
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.Share
import com.ralsavex.module.share.ShareReport
import com.ralsavex.module.share.channel.IAnonymousShare
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.system.channel.NativeMultiImageChannel
import com.ralsavex.module.share.platform.system.channel.NativeMultiVideoChannel
import com.ralsavex.module.share.platform.system.constant.NativeShareConstants
import com.ralsavex.module.share.source.ShareImageSource
import com.ralsavex.module.share.source.ShareVideoSource

class NativeAnonymousShare : IAnonymousShare() {
    override fun share(activity: Activity, callback: IShareCallback) {
        when (type) {
            "imgs" -> {
                val imgUrls = data.imgUrls
                // Entries for which ShareImageSource.url gives null are dropped. If imgUrls is
                // null, images stays null and is passed on as is.
                val images = imgUrls?.map {
                    ShareImageSource.url(it)
                }?.filterNotNull()
                Share.create(NativeShareConstants.IMAGES)
                    .images(images)
                    .share(activity, callback)
            }

            "videos" -> {
                val videoUrls = data.videoUrls
                val videos = videoUrls?.map {
                    ShareVideoSource.url(it)
                }?.filterNotNull()
                Share.create(NativeShareConstants.VIDEOS)
                    .videos(videos)
                    .share(activity, callback)
            }

            else -> {
                // The share start is reported under the "native-share" scene before the error
                // reaches the callback.
                ShareReport.reportShareStart("native-share", type, data)
                onErrorInMainThread(
                    callback,
                    UnSupportShareTypeException("不支持该分享类型：$type")
                )
            }
        }
    }
}
