/*
 * Turns an anonymous share request into a Qzone share built with Share.create. "img" shares the
 * image at data.imgUrl. "link" shares a title, description, image and jump URL. Any other type is
 * reported as started under the qq-zone scene and then failed on the callback with
 * UnSupportShareTypeException.
 */
package com.ralsavex.module.share.platform.qq.anonymous

import android.app.Activity
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.Share
import com.ralsavex.module.share.ShareReport
import com.ralsavex.module.share.channel.IAnonymousShare
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.qq.ZZQQShare
import com.ralsavex.module.share.platform.qq.constant.QQShareConstants
import com.ralsavex.module.share.source.ShareImageSource
import java.io.UnsupportedEncodingException

/**
 * qq空间匿名分享
 */
class QQZoneAnonymousShare : IAnonymousShare() {

    @Throws(UnsupportedEncodingException::class)
    override fun share(activity: Activity, callback: IShareCallback) {
        when (type) {
            "img" -> Share.create(QQShareConstants.QZONE.IMAGE)
                    .image(ShareImageSource.url(data.imgUrl))
                    .share(activity, callback)

            "link" -> Share.create(QQShareConstants.QZONE.LINK)
                    .title(data.title)
                    .description(data.content)
                    .image(ShareImageSource.url(data.imgUrl))
                    .url(data.jumpUrl,data.autoToTinyUrl())
                    .share(activity, callback)

            else -> {
                // The start report comes before the error, so the unsupported attempt is still
                // recorded under the Qzone scene.
                ShareReport.reportShareStart(ZZQQShare.SCENE_QQ_ZONE, type, data)
                onErrorInMainThread(callback, UnSupportShareTypeException("不支持该分享类型：$type"))
            }
        }
    }

}
