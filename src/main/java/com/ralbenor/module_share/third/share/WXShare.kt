/*
 * Sends a ShareMediaObject to WeChat, either to a chat session or to the timeline, by building
 * requests with the Share library. The shareEnum given at construction decides the target. share2
 * resets CurrentSharingWrapper, stores the target there and sends the media type to a session or
 * timeline builder method. onActivityResult later reads that stored target to notify
 * ShareCallbackHandler. The IWXAPI handle is created lazily by obtainApi and reused after that.
 */
package com.ralbenor.module_share.third.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralbenor.module_share.third.CurrentSharingWrapper
import com.ralbenor.module_share.third.IShareActivityResult
import com.ralbenor.module_share.third.ShareCallbackHandler
import com.ralbenor.module_share.third.ShareConfig
import com.ralbenor.module_share.third.base.callback.IOnThirdShare
import com.ralbenor.module_share.third.share.wrapper.ThirdShareCallbackWrapper
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper
import com.ralbenor.platformsdk.util.Logger2
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ralsavex.module.share.Share
import com.ralsavex.module.share.platform.wechat.constant.WeChatShareConstants
import com.ralsavex.module.share.source.ShareImageSource

/**
 * 描述	      微信分享实现类
 */
class WXShare(private val shareEnum: ThirdShareEnum = ThirdShareEnum.WEIXIN) : IOnThirdShare,
    IShareActivityResult {
    private val logTag = "WXShare"

    /**
     * Stays null until obtainApi first runs, which here happens through isInstalled; once set, the
     * same instance is returned on every later obtainApi call.
     */
    private var api: IWXAPI? = null

    /**
     * Maps the media type to a session builder; any type without its own branch falls back to a
     * text share built from the title or description.
     */
    private fun dispatchSessionShare(
        shareType: ShareMediaType,
        activity: Activity,
        shareMediaObject: ShareMediaObject
    ) {
        when (shareType) {
            ShareMediaType.TEXT -> shareSessionText(activity, shareMediaObject)
            ShareMediaType.IMAGE -> shareSessionImage(activity, shareMediaObject)
            ShareMediaType.WEBPAGE -> shareSessionWebpage(activity, shareMediaObject)
            ShareMediaType.WX_MINI -> shareSessionMiniApp(activity, shareMediaObject)
            else -> shareSessionText(activity, shareMediaObject)
        }
    }

    /**
     * The timeline has no mini-program branch, so WX_MINI and every other unlisted type end up in
     * shareTimelineText.
     */
    private fun dispatchTimelineShare(
        shareType: ShareMediaType,
        activity: Activity,
        shareMediaObject: ShareMediaObject
    ) {
        when (shareType) {
            ShareMediaType.TEXT -> shareTimelineText(activity, shareMediaObject)
            ShareMediaType.IMAGE -> shareTimelineImage(activity, shareMediaObject)
            ShareMediaType.WEBPAGE -> shareTimelineWebpage(activity, shareMediaObject)
            else -> shareTimelineText(activity, shareMediaObject)
        }
    }

    /**
     * Returns the cached handle whatever arguments are passed, so the app ID used on the first
     * call stays in effect for the life of this object.
     */
    private fun obtainApi(mContext: Context?, appID: String?): IWXAPI? {
        if (api != null) {
            return api
        }
        // A null or blank appID, as isInstalled always passes, falls back to
        // ShareConfig.weixinAppId.
        val appId = if (appID.isNullOrBlank()) ShareConfig.weixinAppId else appID
        //设置appid到微信操作辅助类
        WechatOperateHelper.getInstance().setWechatInfo(appId)
        // The application context is handed to the factory rather than the caller's context
        // itself; a null mContext passes null through.
        api = WXAPIFactory.createWXAPI(mContext?.applicationContext, appId, true)
        return api
    }

    private fun shareSessionImage(activity: Activity, shareMediaObject: ShareMediaObject) {
        //图片
        val imageUrl: String? =
            shareMediaObject.thumbImage?.imgUrl ?: (shareMediaObject.image?.imgUrl)
        Share.create(WeChatShareConstants.SESSION.IMAGE)
            .image(ShareImageSource.url(imageUrl))
            .share(
                activity, ThirdShareCallbackWrapper.create()
                    .getNullListener(ThirdShareEnum.WEIXIN)
            )
    }

    private fun shareSessionWebpage(activity: Activity, shareMediaObject: ShareMediaObject) {
        //网页
        val imageUrl = shareMediaObject.thumbImage?.imgUrl ?: shareMediaObject.image?.imgUrl
        // A null title is replaced by the description, so in that case the same string fills both
        // the title and the description.
        val text = shareMediaObject.title ?: shareMediaObject.description
        Share.create(WeChatShareConstants.SESSION.LINK)
            .title(text)
            .description(shareMediaObject.description)
            .image(ShareImageSource.url(imageUrl))
            .url(shareMediaObject.url)
            .share(
                activity, ThirdShareCallbackWrapper.create()
                    .getNullListener(ThirdShareEnum.WEIXIN)
            )
    }

    /**
     * Builds a mini-program card: miniProgram_username becomes the mini app ID, url the mini app
     * URL and miniProgram_path the path inside it.
     */
    private fun shareSessionMiniApp(activity: Activity, shareMediaObject: ShareMediaObject) {
        //图片
        val imageUrl: String? =
            shareMediaObject.thumbImage?.imgUrl ?: (shareMediaObject.image?.imgUrl)
        val text = shareMediaObject.title ?: shareMediaObject.description
        Share.create(WeChatShareConstants.SESSION.MINIAPP)
            .title(text)
            .description(shareMediaObject.description)
            .image(ShareImageSource.url(imageUrl))
            .miniAppId(shareMediaObject.miniProgram_username)
            .miniAppUrl(shareMediaObject.url)
            .miniAppPath(shareMediaObject.miniProgram_path)
            .share(
                activity, ThirdShareCallbackWrapper.create()
                    .getNullListener(ThirdShareEnum.WEIXIN)
            )
    }

    private fun shareSessionText(activity: Activity, shareMediaObject: ShareMediaObject) {
        // Only the text goes to the builder; the title is used when present, otherwise the
        // description.
        val text = shareMediaObject.title ?: shareMediaObject.description
        Share.create(WeChatShareConstants.SESSION.TEXT)
            .text(text)
            .share(
                activity, ThirdShareCallbackWrapper.create()
                    .getNullListener(ThirdShareEnum.WEIXIN)
            )
    }

    private fun shareTimelineImage(activity: Activity, shareMediaObject: ShareMediaObject) {
        //图片
        val imageUrl: String? =
            shareMediaObject.thumbImage?.imgUrl ?: (shareMediaObject.image?.imgUrl)
        // Timeline shares pass WEIXIN_CIRCLE to the null listener, while session shares pass
        // WEIXIN, whatever shareEnum this instance holds.
        Share.create(WeChatShareConstants.TIMELINE.IMAGE)
            .image(ShareImageSource.url(imageUrl))
            .share(
                activity, ThirdShareCallbackWrapper.create()
                    .getNullListener(ThirdShareEnum.WEIXIN_CIRCLE)
            )
    }

    private fun shareTimelineWebpage(activity: Activity, shareMediaObject: ShareMediaObject) {
        //网页
        val imageUrl = shareMediaObject.thumbImage?.imgUrl ?: shareMediaObject.image?.imgUrl
        val text = shareMediaObject.title ?: shareMediaObject.description
        Share.create(WeChatShareConstants.TIMELINE.LINK)
            .title(text)
            .description(shareMediaObject.description)
            .image(ShareImageSource.url(imageUrl))
            .url(shareMediaObject.url)
            .share(
                activity, ThirdShareCallbackWrapper.create()
                    .getNullListener(ThirdShareEnum.WEIXIN_CIRCLE)
            )
    }

    private fun shareTimelineText(activity: Activity, shareMediaObject: ShareMediaObject) {
        // Only text is passed to the timeline text builder below; this image URL is not handed to
        // it.
        val imageUrl: String? =
            shareMediaObject.thumbImage?.imgUrl ?: (shareMediaObject.image?.imgUrl)
        val text = shareMediaObject.title ?: shareMediaObject.description
        Share.create(WeChatShareConstants.TIMELINE.TEXT)
            .text(text)
            .share(
                activity, ThirdShareCallbackWrapper.create()
                    .getNullListener(ThirdShareEnum.WEIXIN_CIRCLE)
            )
    }

    override fun share2(
        activity: Activity?,
        shareMediaObject: ShareMediaObject?,
        shareLocation: Boolean
    ) {
        Logger2.debug(logTag, "share media:${shareMediaObject?.type?.toString()}")
        // Returns before touching CurrentSharingWrapper, so a null activity or object leaves the
        // previous share's state in place.
        if (activity == null || shareMediaObject == null) return
        //clear
        CurrentSharingWrapper.clearInstance()
        //set current share type

        CurrentSharingWrapper.shareType = shareEnum
        // Exceptions thrown while building or sending are only logged, so share2 never throws to
        // its caller for them.
        try {
            when (shareEnum) {
                ThirdShareEnum.WEIXIN -> {
                    dispatchSessionShare(shareMediaObject.type, activity, shareMediaObject)
                }
                ThirdShareEnum.WEIXIN_CIRCLE -> {
                    dispatchTimelineShare(shareMediaObject.type, activity, shareMediaObject)
                }
                else -> {
                    dispatchSessionShare(shareMediaObject.type, activity, shareMediaObject)
                }
            }
        } catch (e: Exception) {
            Logger2.error(QQShare.getTag(), "wx exception : ${e.message}")
        }
    }

    override fun isSupported(): Boolean {
        return false
    }

    /**
     * Has the side effect of creating and caching the API handle with the configured app ID if
     * none exists yet.
     */
    override fun isInstalled(context: Context): Boolean {
        val api = obtainApi(context, null)
        return api?.isWXAppInstalled == true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reacts only to result data whose "sign" extra equals "wx"; requestCode and resultCode
        // are not checked. The target passed to ShareCallbackHandler is the one share2 stored, so
        // share2 must have run first for it to hold this instance's target.
        if (data != null && "wx" == data.getStringExtra("sign")) {
            ShareCallbackHandler.notifyResult(CurrentSharingWrapper.shareType)
            // Calls detach on the cached handle; the field keeps pointing at it, so obtainApi will
            // return this same instance afterwards.
            api?.detach()
        }
    }
}
