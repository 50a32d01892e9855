/*
 * Receives callbacks from the WeChat SDK in a short-lived activity. onCreate and onNewIntent hand
 * the launching intent to an IWXAPI, which calls back onReq or onResp on this class. onResp routes
 * each response by its concrete type to a handler for login auth, business views (merchant
 * transfer or pay-score), one-time subscribe messages, mini-program launches or sharing. It then
 * posts a generic response event and finishes the activity. Results leave the activity only as
 * RxBus events and share calls, and the auth, subscribe and pay-score handlers reuse one lazily
 * created RxBusEvent field. Most methods first ask PatchProxy whether a patch takes the call over,
 * and return at once if so.
 */
package com.ralbenor.hdphone.wxapi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import com.ralbenor.hdphone.bean.WxSubscribeBean
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.util.ActivityUtils
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ralsavex.module.share.platform.wechat.WeChatShare

@NBSInstrumented
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Assigned in onCreate; onNewIntent dereferences it with !!, so it relies on onCreate having
     * run first on this instance.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Shared, lazily created event reused by handleSubscribeResp, handlePayScoreResp and
     * handleAuthResp. Each handler overwrites code and only the data or extra it sets itself, so
     * fields a handler leaves alone keep whatever an earlier post from this instance stored.
     */
    private var rxBusEvent: RxBusEvent? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        // When a hot patch reports the call as supported, the original body is skipped. The same
        // guard, with a different numeric id, opens every handler below.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    savedInstanceState
                ), this, changeQuickRedirect,
                false,
                21046,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Begin and end instrumentation calls must pair, so the patched early-return path also
            // closes the create span.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        super.onCreate(savedInstanceState)
        Logger2.debug(TAG, "onCreate")
        var appId =
            WechatOperateHelper.getInstance().getWechatInfo()
        // TextUtils.isEmpty is true for both null and "", so either result from the helper falls
        // back to the companion APP_ID.
        if (TextUtils.isEmpty(appId)) appId = APP_ID
        // The third argument asks the SDK to check the app signature when it handles intents.
        this.wxApi = WXAPIFactory.createWXAPI(this.applicationContext, appId, true)
        if (this.wxApi != null) {
            // handleIntent parses the intent and calls back onReq or onResp, both of which finish
            // the activity. An exception from an unparsable intent is only printed, so creation
            // still completes and the instrumentation span is closed.
            try {
                this.wxApi!!.handleIntent(this.intent, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    public override fun onNewIntent(intent: Intent) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    intent
                ), this, changeQuickRedirect,
                false,
                21047,
                arrayOf<Class<*>>(Intent::class.java),
                Void.TYPE
            ).isSupported
        ) return
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent consistent with the relaunch that the SDK is
        // about to parse.
        this.setIntent(intent)
        try {
            // The !! assumes wxApi was assigned in onCreate. Any throw, including a
            // NullPointerException from that assertion, is caught and printed.
            this.wxApi!!.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(baseReq: BaseReq) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    baseReq
                ), this, changeQuickRedirect,
                false,
                21048,
                arrayOf<Class<*>>(BaseReq::class.java),
                Void.TYPE
            ).isSupported
        ) return
        Logger2.debug(
            TAG,
            "onReq --> " + (if (baseReq != null) baseReq.toString() else "baseReq is null")
        )
        Logger2.debug(TAG, "type=> " + baseReq.type)
        // Only requests of type 4 are examined further. Every request, handled or not, finishes
        // the activity afterwards.
        if (baseReq.type == 4) {
            this.handleReq(baseReq)
        }
        this.finish()
    }

    override fun onResp(baseResp: BaseResp) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    baseResp
                ), this, changeQuickRedirect,
                false,
                21049,
                arrayOf<Class<*>>(BaseResp::class.java),
                Void.TYPE
            ).isSupported
        ) return
        Logger2.debug(TAG, "onResp --> $baseResp")
        Logger2.debug(TAG, "baseResp.errCode-->" + baseResp.errCode)
        // Dispatch depends on the concrete response class. Any class not listed here, such as a
        // share message response, falls through to handleShareResp.
        when (baseResp) {
            is SendAuth.Resp -> {
                this.handleAuthResp(baseResp)
            }

            is WXOpenBusinessView.Resp -> {
                this.handleBusinessViewResp(baseResp)
            }

            is SubscribeMessage.Resp -> {
                this.handleSubscribeResp(baseResp)
            }

            is WXLaunchMiniProgram.Resp -> {
                this.handleLaunchMiniProgramResp(baseResp)
            }

            else -> {
                this.handleShareResp(baseResp)
            }
        }
        // Posted after the type-specific handler, so listeners of the generic event receive it
        // after any specific event from the same response.
        this.postResponseEvent(baseResp)
        this.finish()
        Logger2.debug(TAG, "finishing")
    }

    private fun handleLaunchMiniProgramResp(baseResp: WXLaunchMiniProgram.Resp) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    baseResp
                ), this, changeQuickRedirect,
                false,
                21050,
                arrayOf<Class<*>>(com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Only logs the extMsg returned from the mini program. Listeners learn of this response
        // solely through the generic event.
        Logger2.debug(TAG, "app-parameter:" + baseResp.extMsg)
    }

    private fun handleReq(baseReq: BaseReq) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    baseReq
                ), this, changeQuickRedirect,
                false,
                21051,
                arrayOf<Class<*>>(BaseReq::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Acts only on ShowMessageFromWX requests whose media object is a WXAppExtendObject. The
        // built text is used for logging only, and extInfo is opened as a URL when it is
        // non-empty.
        if (baseReq is ShowMessageFromWX.Req) {
            val wxMsg: WXMediaMessage = baseReq.message
            val obj = wxMsg.mediaObject
            if (obj is WXAppExtendObject) {
                val extObj = obj
                val msg = StringBuffer()
                msg.append("description: ")
                    .append(wxMsg.description)
                    .append("\n")
                msg.append(wxMsg.title).append("\n")
                msg.append(wxMsg.mediaTagName).append("\n")
                msg.append(wxMsg.messageAction).append("\n")
                msg.append(wxMsg.messageExt).append("\n")
                msg.append("extInfo: ").append(extObj.extInfo).append("\n")
                msg.append("filePath: ").append(extObj.filePath)
                Logger2.debug(TAG, "wx msg-->$msg")
                val url = extObj.extInfo
                if (!TextUtils.isEmpty(url)) {
                    this.openUrl(url)
                }
            }
        }
    }

    /**
     * Opens the URL with a view intent through ActivityUtils.
     */
    private fun openUrl(url: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    url
                ), this, changeQuickRedirect,
                false,
                21052,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A parse failure is only printed, and the intent is still started, in that case without
        // any data.
        try {
            intent.data = Uri.parse(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ActivityUtils.startActivity(intent)
    }

    private fun handleSubscribeResp(subscribeResp: SubscribeMessage.Resp?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    subscribeResp
                ), this, changeQuickRedirect,
                false,
                21053,
                arrayOf<Class<*>>(SubscribeMessage.Resp::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (subscribeResp == null) return
        // Only responses of type 18 are forwarded. Each field is copied into a WxSubscribeBean,
        // with the integer scene turned into a String (for example scene 1000 becomes "1000"), and
        // the bean is posted under code 86037.
        if (subscribeResp.type == 18) {
            val msg = String.format(
                "openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                subscribeResp.openId,
                subscribeResp.templateID,
                subscribeResp.scene,
                subscribeResp.action,
                subscribeResp.reserved
            )
            Logger2.info(TAG, "一次性订阅消息回调：$msg")
            val bean = WxSubscribeBean()
            bean.setOpenId(subscribeResp.openId)
            bean.setAction(subscribeResp.action)
            bean.setReserved(subscribeResp.reserved)
            bean.setScene(subscribeResp.scene.toString())
            bean.setTemplateID(subscribeResp.templateID)
            if (null == this.rxBusEvent) rxBusEvent = RxBusEvent()
            this.rxBusEvent!!.code = 86037
            this.rxBusEvent!!.data = bean
            RxBus.post(this.rxBusEvent)
        }
    }

    /**
     * Passes every response type that onResp does not handle itself to the share components.
     */
    private fun handleShareResp(baseResp: BaseResp?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    baseResp
                ), this, changeQuickRedirect,
                false,
                21057,
                arrayOf<Class<*>>(BaseResp::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // WeChatShare gets the response first, even a null one. The share action then receives
        // request code 0, the WeChat errCode as its result code, and an intent tagged sign=wx that
        // carries the response's transaction under "from".
        WeChatShare.onWechatResp(baseResp)
        if (baseResp != null) {
            val intent = Intent()
            intent.putExtra("sign", "wx")
            intent.putExtra("from", baseResp.transaction)
            ZLJShareAction.onActivityResult(
                0,
                baseResp.errCode,
                intent
            )
        }
    }

    /**
     * Reached only from handleBusinessViewResp, when the business type is wxpayScoreUse and the
     * response is not a pending merchant transfer.
     */
    private fun handlePayScoreResp(wxBusinessViewResp: WXOpenBusinessView.Resp?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    wxBusinessViewResp
                ), this, changeQuickRedirect,
                false,
                21056,
                arrayOf<Class<*>>(WXOpenBusinessView.Resp::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (wxBusinessViewResp == null) {
            return
        }
        // Only responses of type 26 are posted, under code 86033, with errCode as data and extMsg
        // as extra. The shared event is reused, so its earlier data is overwritten here.
        if (wxBusinessViewResp.type == 26) {
            val formatStr = String.format(
                "nextMsg=%s,nerrStr=%s,nbusinessType=%s,errorCode=%s",
                wxBusinessViewResp.extMsg,
                wxBusinessViewResp.errStr,
                wxBusinessViewResp.businessType,
                wxBusinessViewResp.errCode
            )
            Logger2.info(TAG, "支付分回调：$formatStr")
            if (null == this.rxBusEvent) rxBusEvent = RxBusEvent()
            this.rxBusEvent!!.code = 86033
            this.rxBusEvent!!.data = wxBusinessViewResp.errCode
            this.rxBusEvent!!.extra = wxBusinessViewResp.extMsg
            RxBus.post(this.rxBusEvent)
        }
    }

    private fun handleBusinessViewResp(wxBusinessViewResp: WXOpenBusinessView.Resp) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    wxBusinessViewResp
                ), this, changeQuickRedirect,
                false,
                21055,
                arrayOf<Class<*>>(WXOpenBusinessView.Resp::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Merchant-transfer responses are claimed first. resolveCompletion returns non-null only
        // for a requestMerchantTransfer response whose transaction matches the pending one, and in
        // that case the pay-score path is skipped.
        val completion = WechatMerchantTransferManager.resolveCompletion(wxBusinessViewResp)
        if (completion != null) {
            Logger2.debug(TAG, "微信商家转账回调 errCode=" + wxBusinessViewResp.errCode)
            val transferEvent = RxBusEvent()
            // Uses a fresh event instead of the shared field. data holds the result as a map and
            // extra holds the matched transaction.
            transferEvent.code = 204801
            transferEvent.data = completion.result.toMap()
            transferEvent.extra = completion.transaction
            RxBus.post(transferEvent)
            return
        }
        // Any other business type gets no specific handling; only the generic event from onResp
        // reports it.
        if (TextUtils.equals("wxpayScoreUse", wxBusinessViewResp.businessType)) this.handlePayScoreResp(
            wxBusinessViewResp
        )
    }

    private fun handleAuthResp(baseResp: SendAuth.Resp?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    baseResp
                ), this, changeQuickRedirect,
                false,
                21054,
                arrayOf<Class<*>>(SendAuth.Resp::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Returns on null. Otherwise it makes sure the shared event exists before any branch below
        // dereferences it with !!.
        if (null == baseResp) return else if (null == this.rxBusEvent) rxBusEvent =
            RxBusEvent()
        Logger2.debug(TAG, "resp --> " + baseResp.errCode + "-->" + baseResp.state)
        val state = baseResp.state
        // Only a state starting with this prefix is treated as this app's login. errCode 0 posts
        // 86017 with the auth code as data, and every other errCode (-4, -2 or anything else)
        // posts 86018 without setting data.
        if (state != null && state.startsWith(
                "zhaojiangji"
            )
        ) {
            when (baseResp.errCode) {
                -4 -> {
                    Logger2.debug(
                        TAG,
                        "ERR_AUTH_DENIED"
                    )
                    Logger2.debug(TAG, "ERR_USER_CANCEL")
                    Logger2.debug(TAG, "default")
                    this.rxBusEvent!!.code = 86018
                    RxBus.post(this.rxBusEvent)
                }

                -2 -> {
                    Logger2.debug(TAG, "ERR_USER_CANCEL")
                    Logger2.debug(TAG, "default")
                    this.rxBusEvent!!.code = 86018
                    RxBus.post(this.rxBusEvent)
                }

                0 -> {
                    Logger2.debug(TAG, "BaseResp.ErrCode.ERR_OK")
                    val code = baseResp.code
                    this.rxBusEvent!!.code = 86017
                    this.rxBusEvent!!.data = code
                    RxBus.post(this.rxBusEvent)
                }

                else -> {
                    Logger2.debug(TAG, "default")
                    this.rxBusEvent!!.code = 86018
                    RxBus.post(this.rxBusEvent)
                }
            }
        } else {
            Logger2.debug(TAG, "super.onResp")
            // For any other state, only a failure that carries no state at all posts 86018. A null
            // state with errCode 0, or a non-null state without the prefix, posts nothing.
            if (baseResp.state == null && baseResp.errCode != 0) {
                this.rxBusEvent!!.code = 86018
                RxBus.post(this.rxBusEvent)
            }
        }
    }

    /**
     * 处理事件
     */
    private fun postResponseEvent(baseResp: BaseResp?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    baseResp
                ), this, changeQuickRedirect,
                false,
                21058,
                arrayOf<Class<*>>(BaseResp::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Every non-null response is reposted under code 131073, with errCode as data and the
        // response object itself as extra, whatever its concrete type.
        if (null != baseResp) {
            val event = RxBusEvent()
            event.code = 131073
            event.data = baseResp.errCode
            event.extra = baseResp
            RxBus.post(event)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The gesture instrument sees each touch before normal dispatch, and the dispatch result
        // is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        // Each lifecycle override wraps the super call between begin and end instrumentation
        // calls; onStop reports once before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "WXEntryActivity"

        // used when WechatOperateHelper provides no app id
        private const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
