/*
 * Turns an anonymous share request into a WeChat timeline (moments) share by matching its `type`
 * string. Only "text", "link" and "img" are handled, each building its channel with a timeline
 * scene constant and returning after `share`. "miniProgram" is not handled here, so it fails like
 * any unknown type. The failure path reports a start under "weixin-timeline" and sends an
 * `UnSupportShareTypeException` through the callback on the main thread.
 */
package com.ralsavex.module.share.platform.wechat.anonymous

import android.app.Activity

import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.Share
import com.ralsavex.module.share.ShareReport
import com.ralsavex.module.share.channel.IAnonymousShare
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.wechat.channel.WeChatImageChannel
import com.ralsavex.module.share.platform.wechat.channel.WeChatLinkChannel
import com.ralsavex.module.share.platform.wechat.channel.WeChatTextChannel
import com.ralsavex.module.share.platform.wechat.constant.WeChatShareConstants
import com.ralsavex.module.share.source.ShareImageSource

/**
 * 微信朋友圈匿名分享
 *
 */
class WeChatTimelineAnonymousShare : IAnonymousShare() {

    override fun share(activity: Activity, callback: IShareCallback) {
        // The link branch takes the same fields as the session link share; only the scene constant
        // differs.
        when (type) {
            "text" -> {
                (Share.create<WeChatTextChannel>(WeChatShareConstants.TIMELINE.TEXT))
                    .text(data.text())
                    .share(activity, callback)
                return
            }
            "link" -> {
                (Share.create<WeChatLinkChannel>(WeChatShareConstants.TIMELINE.LINK))
                    .title(data.title)
                    .description(data.content)
                    .image(ShareImageSource.url(data.imgUrl))
                    .url(data.jumpUrl, data.autoToTinyUrl())
                    .share(activity, callback)
                return
            }
            "img" -> {
                (Share.create<WeChatImageChannel>(WeChatShareConstants.TIMELINE.IMAGE))
                    .image(ShareImageSource.url(data.imgUrl))
                    .share(activity, callback)
                return
            }
        }
        ShareReport.reportShareStart("weixin-timeline", type, data)
        callback.onErrorInMainThread(
            IAnonymousShare.UnSupportShareTypeException(
                "不支持该分享类型：${type}"
            )
        )
    }
}
