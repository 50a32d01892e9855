/*
 * Bridge registered under the name "rn" for both container and JavaScript interface. Each native
 * call is handled in a coroutine: it is logged, recorded as a "nativeMethodCalled" event with the
 * page URL and method name, and then dispatched through the base bridge with protocol "v2". The
 * generateJsReq override wraps its arguments in a plain JsReq.
 */
package com.ralsavex.module.rn.bridge

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import kotlinx.coroutines.launch

class RNBridge : AbsJsBridge() {

    private companion object {
        @Deprecated("")
        private const val TAG = "RNBridge"
    }

    override val containerName = "rn"

    override val javascriptInterfaceName = "rn"


    override fun <T : InvokeParam> generateJsReq(
        protocolVersion: String,
        interfaceName: String,
        containerName: String,
        jsContainer: IJsContainer,
        interfaceParamWrapper: T
    ) = JsReq(protocolVersion, interfaceName, containerName, jsContainer, interfaceParamWrapper)

    @Suppress("unused")
    fun onNativeMethodCall(interfaceName: String?, interfaceParam: String?) {
        // launch is called without a receiver, so the work runs in the bridge's own coroutine
        // scope, and this method returns before the call is handled.
        launch {
            WebContainer.delegate().logDelegate.onLogDebug(
                TAG, "#onNativeMethodCall#" +
                        " interfaceName:$interfaceName" +
                        " interfaceParam:$interfaceParam"
            )
            // When the container has no URL, the call stops here: it is logged, but no event is
            // recorded and no native method is invoked.
            val url = jsContainer.url ?: return@launch
            WebContainer.delegate().buryingPointDelegate.onBuryingPoint(
                "ZHUANZHUANM", "nativeMethodCalled", mapOf(
                    "url" to url,
                    "method" to interfaceName,
                )
            )
            // Hardcodes protocol "v2" and passes the URL already read, so the event and the
            // invocation use the same URL.
            invokeNativeMethod("v2", interfaceName, interfaceParam, url)
        }
    }

}
