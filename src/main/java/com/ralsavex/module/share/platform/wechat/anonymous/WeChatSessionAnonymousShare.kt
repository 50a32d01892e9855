/*
 * Turns an anonymous share request into a WeChat session (chat) share by matching its `type`
 * string. Each supported type ("img", "link", "text", "miniProgram") builds the matching WeChat
 * channel through `Share.create` with a session scene constant. It fills the channel from the
 * fields of `data`, starts it with the caller's activity and callback, and returns at once. Any
 * other type falls out of the `when`, is reported as a start under "weixin-session", and fails
 * through the callback on the main thread.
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
import com.ralsavex.module.share.platform.wechat.channel.WeChatMiniAppChannel
import com.ralsavex.module.share.platform.wechat.channel.WeChatTextChannel
import com.ralsavex.module.share.platform.wechat.constant.WeChatShareConstants
import com.ralsavex.module.share.source.ShareImageSource

/**
 * 微信会话匿名分享
 *
 */
class WeChatSessionAnonymousShare : IAnonymousShare() {

    override fun share(activity: Activity, callback: IShareCallback) {
        // Every branch ends in `return`, so only unmatched types reach the code after the `when`.
        // In the miniProgram branch, `withShareTicket` is on unless the value is exactly "0", so a
        // null `miniProgram` turns it on. `disableForward` is on only for exactly "1".
        when (type) {
            "img" -> {
                (Share.create<WeChatImageChannel>(WeChatShareConstants.SESSION.IMAGE))
                    .image(ShareImageSource.url(data.imgUrl))
                    .share(activity, callback)
                return
            }
            "link" -> {
                (Share.create<WeChatLinkChannel>(WeChatShareConstants.SESSION.LINK))
                    .title(data.title)
                    .description(data.content)
                    .image(ShareImageSource.url(data.imgUrl))
                    .url(data.jumpUrl, data.autoToTinyUrl())
                    .share(activity, callback)
                return
            }
            "text" -> {
                (Share.create<WeChatTextChannel>(WeChatShareConstants.SESSION.TEXT))
                    .text(data.text())
                    .share(activity, callback)
                return
            }
            "miniProgram" -> {
                (Share.create<WeChatMiniAppChannel>(WeChatShareConstants.SESSION.MINIAPP))
                    .title(data.title)
                    .description(data.content)
                    .image(ShareImageSource.url(data.imgUrl))
                    .miniAppId(data.miniProgram?.appId)
                    .miniAppType(data.miniProgram?.type)
                    .miniAppPath(data.miniProgram?.path)
                    .miniAppUrl(data.jumpUrl)
                    .withShareTicket(!("0" == data.miniProgram?.withShareTicket))
                    .disableForward("1" == data.miniProgram?.disableForward)
                    .share(activity, callback)
                return
            }
        }
        // The supported branches return before this line, so only the unsupported path is reported
        // here.
        ShareReport.reportShareStart("weixin-session", type, data)
        callback.onErrorInMainThread(
            IAnonymousShare.UnSupportShareTypeException(
                "不支持该分享类型：${type}"
            )
        )
    }
}
