/*
 * Exposes an Alipay payment method to web pages through the web bridge. A call carrying an order
 * string first needs a live host activity and an installed app that handles the alipays scheme. It
 * is then passed to the Alipay SDK's PayTask on an IO thread. The SDK's result map goes back to
 * the page with code 0, while a failed precondition completes the request with -1 and a message.
 */
package com.ralsavex.module.pay.alipay

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.alipay.sdk.app.PayTask
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AbilityGroupForWeb
class AlipayAbility : AbilityForJs() {

    /**
     * 判断支付宝是否安装
     * @param context
     * @return true 支付宝已安装 false 支付宝未安装
     */
    private fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent("android.intent.action.VIEW", uri)
        var componentName: ComponentName? = null
        try {
            // resolveActivity returns null when no app handles the URI, and a thrown exception is
            // treated the same as not installed.
            componentName = intent.resolveActivity(context.packageManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return componentName != null
    }

    @AbilityMethodForWeb(param = AlipayInput::class)
    fun alipay(req: WebViewReq<AlipayInput>) {
        // If the host page is gone, the request completes with -1 and nothing else runs.
        val activity: FragmentActivity = hostActivity ?: run {
            req.complete(-1, "当前页面已关闭")
            return
        }
        // 判断是否安装了支付宝
        if (!this.isAliPayInstalled(activity)) {
            req.complete(-1, "未安装支付宝app，请安装最新版支付宝后进行支付")
            return
        }

        // Launching on Main keeps req.complete on the main thread, while the blocking payV2 call
        // runs inside withContext(IO).
        GlobalScope.launch(Dispatchers.Main) {
            val returnMap = withContext(Dispatchers.IO) {
                // 构造PayTask 对象
                val payTask = PayTask(activity)
                // 调用支付接口
                payTask.payV2(req.data.orderstr, true)
            }
            // Code 0 is sent with whatever map payV2 returned, and the payment's own outcome is
            // not checked here.
            req.complete(0, "", returnMap)
        }
    }

    class AlipayInput: InvokeParam() {
        @AbilityRequiredFiled
        var orderstr: String? = null
            private set
    }
}
