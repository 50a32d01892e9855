package com.ralsavex.module.share.platform.wechat

import android.app.Activity
import android.content.Intent
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.proxy.LifecycleProxyActivity
import com.ralsavex.module.share.proxy.ShareProxyActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.lang.ref.WeakReference

/**
 * Sends a message to a WeChat chat or the timeline and turns WeChat's answer into a share result;
 * the origin activity is held weakly.
 */
internal class WeChatShareActivityProxy(
    originActivity: WeakReference<Activity>,
    private val scene: String,
    private val type: String,
    private val msg: WXMediaMessage,
    callback: IShareCallback
) : ShareProxyActivity(originActivity, callback) {

    companion object {
        fun launch(activity: Activity, scene: String, type: String, msg: WXMediaMessage, callback: IShareCallback) {
            LifecycleProxyActivity.launch(
                activity,
                WeChatShareActivityProxy(WeakReference(activity), scene, type, msg, callback)
            )
        }
    }

    override fun sendShareRequest(activity: Activity) {
        val req = SendMessageToWX.Req()
        req.transaction = type + System.currentTimeMillis()
        req.message = msg
        req.scene = if (scene == WeChatShare.SCENE_TIMELINE) {
            SendMessageToWX.Req.WXSceneTimeline
        } else {
            SendMessageToWX.Req.WXSceneSession
        }
        val sent = WeChatShare.sendReq(req) { resp ->
            shareResult = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> ShareResult(ShareResult.SUCCESS)
                BaseResp.ErrCode.ERR_USER_CANCEL -> ShareResult(ShareResult.CANCEL)
                else -> ShareResult(ShareResult.ERROR, ShareException(resp.errStr ?: "UNKNOWN"))
            }
        }
        if (!sent) {
            shareResult = ShareResult(ShareResult.ERROR, ShareException("微信分享请求发送失败"))
            activity.finish()
        }
    }

    override fun onShareResponse(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // WeChat answers through WXEntryActivity, not through an activity result.
    }
}
