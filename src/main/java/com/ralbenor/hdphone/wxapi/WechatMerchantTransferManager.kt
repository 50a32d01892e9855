/*
 * Starts WeChat merchant-transfer requests and matches their responses through one shared
 * WechatMerchantTransferPendingState. launchMerchantTransfer validates its input, reserves a fresh
 * transaction id, and checks that WeChat is installed, supported and registered before sending a
 * WXOpenBusinessView request. A launch is refused as busy when the pending state will not begin a
 * new transaction. Any failure after the reservation releases it and returns an immediate result
 * instead of a transaction. When WeChat answers, WXEntryActivity calls resolveCompletion, which
 * consumes the pending transaction only if the response echoes its id.
 */
package com.ralbenor.hdphone.wxapi

import android.content.Context
import com.ralbenor.platformsdk.library.wechat.WechatMerchantTransferContract
import com.ralbenor.platformsdk.library.wechat.WechatMerchantTransferPendingState
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.UnsupportedEncodingException

/**
 * 微信商家转账的请求发起与回调裁决入口。
 */
object WechatMerchantTransferManager {
    /**
     * Shared by every method of this object, which only moves transactions through it and keeps no
     * other state.
     */
    private val pendingState = WechatMerchantTransferPendingState()

    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun launchMerchantTransfer(
        context: Context?,
        wechatInfo: String?,
        appId: String?,
        transferQuery: String?
    ): LaunchResult {
        // A null context, or a blank wechatInfo, appId or transferQuery, returns invalid_param
        // before any pending state changes.
        if (context == null || !WechatMerchantTransferContract.areAllNonBlank(
                wechatInfo,
                appId,
                transferQuery
            )
        ) {
            return LaunchResult.ofImmediateResult(
                WechatMerchantTransferContract.resultForCode(
                    "invalid_param"
                )
            )
        }
        // nanoTime gives each launch its own id, for example merchant_transfer_123456789. The
        // response must carry this id back for resolveCompletion to match it.
        val transaction = "merchant_transfer_" + System.nanoTime()
        // The id is reserved before the SDK checks, so every failing exit below has to release it.
        if (!pendingState.beginTransaction(transaction)) {
            return LaunchResult.ofImmediateResult(
                WechatMerchantTransferContract.resultForCode(
                    "busy"
                )
            )
        }
        val api = WXAPIFactory.createWXAPI(context.applicationContext, wechatInfo, true)
        if (!api.isWXAppInstalled) {
            releasePending(transaction)
            return LaunchResult.ofImmediateResult(
                WechatMerchantTransferContract.resultForCode(
                    "wechat_not_installed"
                )
            )
        }
        // A support level below 671100211 is rejected as an unsupported WeChat version.
        if (api.wxAppSupportAPI < 671100211) {
            releasePending(transaction)
            return LaunchResult.ofImmediateResult(
                WechatMerchantTransferContract.resultForCode(
                    "wechat_version_unsupported"
                )
            )
        }
        if (!api.registerApp(wechatInfo)) {
            releasePending(transaction)
            return LaunchResult.ofImmediateResult(
                WechatMerchantTransferContract.resultForCode(
                    "invoke_failed"
                )
            )
        }
        val req = WXOpenBusinessView.Req().apply {
            this.transaction = transaction
            businessType = "requestMerchantTransfer"
            query = WechatMerchantTransferContract.buildQueryString(appId, wechatInfo, transferQuery)
        }
        // A RuntimeException from sendReq is treated the same as a false return.
        val sent = try {
            api.sendReq(req)
        } catch (_: RuntimeException) {
            false
        }
        if (!sent) {
            releasePending(transaction)
            return LaunchResult.ofImmediateResult(
                WechatMerchantTransferContract.resultForCode(
                    "invoke_failed"
                )
            )
        }
        return LaunchResult.ofTransaction(transaction)
    }

    /**
     * These wrappers only forward to the pending-state call written beside each one; its
     * behaviour, not the wrapper's name, decides the result.
     */
    @JvmStatic
    fun isTransactionPending(transaction: String?): Boolean = pendingState.moveToBackground(transaction)

    @JvmStatic
    fun isTransactionExpired(transaction: String?): Boolean = pendingState.moveToForegroundGrace(transaction)

    @JvmStatic
    fun getPendingTransaction(): String? = pendingState.takeIfForegroundGrace()

    @JvmStatic
    fun consumeTransaction(transaction: String?): Boolean = pendingState.completeTransaction(transaction)

    @JvmStatic
    fun resolveCompletion(resp: WXOpenBusinessView.Resp?): Completion? {
        if (resp == null || "requestMerchantTransfer" != resp.businessType) {
            return null
        }
        // Returns null when the response's transaction is not the pending one, so a stale or
        // unknown response falls through to the other business-view handling in WXEntryActivity.
        val transaction = pendingState.consumeIfMatches(resp.transaction) ?: return null
        val result = WechatMerchantTransferContract.resultFromWxErrCode(
            resp.errCode,
            resp.errStr,
            resp.extMsg
        )
        return Completion(transaction, result)
    }

    private fun releasePending(transaction: String?) {
        pendingState.completeTransaction(transaction)
    }

    /**
     * Exactly one field is set: the transaction when the request was sent, otherwise the immediate
     * result.
     */
    class LaunchResult private constructor(
        val transaction: String?,
        val immediateResult: WechatMerchantTransferContract.Result?
    ) {
        companion object {
            fun ofTransaction(transaction: String): LaunchResult = LaunchResult(transaction, null)

            fun ofImmediateResult(result: WechatMerchantTransferContract.Result): LaunchResult =
                LaunchResult(null, result)
        }

        fun hasTransaction(): Boolean = transaction != null
    }

    class Completion(
        val transaction: String,
        val result: WechatMerchantTransferContract.Result
    )
}
