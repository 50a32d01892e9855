/*
 * Exposes a JS bridge registered as "kraken" for both the JavaScript interface and the container
 * name. Requests are built by passing every argument unchanged into a JsReq.
 */
package com.ralsavex.module.kraken.container

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

class KrakenBridge: AbsJsBridge() {

    override val javascriptInterfaceName: String get() {
        return "kraken"
    }

    override val containerName: String get() {
        return "kraken"
    }

    /**
     * Adds no Kraken-specific data; the request carries exactly the values it was given.
     */
    override fun <T : InvokeParam> generateJsReq(protocolVersion: String, interfaceName: String, containerName: String,
                                        jsContainer: IJsContainer, interfaceParamWrapper: T): JsReq<T> {
        return JsReq(protocolVersion, interfaceName, containerName, jsContainer, interfaceParamWrapper)
    }
}
