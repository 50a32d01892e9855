package com.ralsavex.module.share.platform.wechat

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralsavex.module.share.platform.system.NativeShare
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/**
 * The WeChat open SDK as the share channels use it: set up once by WechatShareBootTask, asked
 * whether WeChat can take a share, and told of each share's answer by the app's WXEntryActivity.
 */
object WeChatShare {
    const val SCENE_SESSION = "weixin-session"
    const val SCENE_TIMELINE = "weixin-timeline"

    /** The first WeChat version that reads a shared file through a FileProvider uri. */
    private const val FILE_PROVIDER_SUPPORTED_SDK_INT = 0x27000D00

    private var api: IWXAPI? = null

    /** Answers of WeChat, by the transaction of the request that they answer. */
    private val pendingResponses = HashMap<String, (BaseResp) -> Unit>()

    fun init(application: Application, appId: String) {
        api = WXAPIFactory.createWXAPI(application, appId, true).also { it.registerApp(appId) }
    }

    fun isInitialized(): Boolean = api != null

    fun isAppInstalled(): Boolean = api?.isWXAppInstalled ?: false

    fun getWXAppSupportAPI(): Int = api?.wxAppSupportAPI ?: 0

    /** WeChat takes shares from apps on the open SDK's first supported version or later. */
    fun isWXAppSupportAPI(): Boolean = getWXAppSupportAPI() >= Build.MIN_SDK_INT

    fun isWXAppSupportFileProviderUri(): Boolean = getWXAppSupportAPI() >= FILE_PROVIDER_SUPPORTED_SDK_INT

    /**
     * A uri of [file] that WeChat may read, through the share module's file provider; null when the
     * file does not exist.
     */
    fun getWeChatShareFileUri(context: Context, file: File?): Uri? {
        val uri = NativeShare.getNativeShareFileUri(context, file) ?: return null
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri
    }

    /** Sends a request to WeChat; [onResp] hears its answer. False when WeChat did not take it. */
    internal fun sendReq(req: com.tencent.mm.opensdk.modelbase.BaseReq, onResp: (BaseResp) -> Unit): Boolean {
        val wxApi = api ?: return false
        pendingResponses[req.transaction] = onResp
        val sent = wxApi.sendReq(req)
        if (!sent) {
            pendingResponses.remove(req.transaction)
        }
        return sent
    }

    /** WeChat's answer to a share, handed on by the app's WXEntryActivity. */
    fun onWechatResp(resp: BaseResp?) {
        val transaction = resp?.transaction ?: return
        pendingResponses.remove(transaction)?.invoke(resp)
    }
}
