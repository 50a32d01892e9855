package com.ralsavex.module.webview.container.buz.bridge

import android.webkit.JavascriptInterface

/**
 * 原生能力的桥接类，用于和h5交互调用原生能力
 * h5通过executeCmd方法传递字符串进行交互
 * 交互规则：  JsBridge interface提供unique的name，H5通过这个name找到C端的interface，然后再找到interface中具体的方法
 */
class ZZWebBridge : IWebBridge() {

    /**
     * JS调用原生能力
     * @param interfaceName interface.method
     * @param interfaceParam 协议参数
     */
    @JavascriptInterface
    fun executeCmd(interfaceName: String?, interfaceParam: String?) {
        // The two-argument form defaults the protocol version to "v1" for older H5 callers.
        executeCmd("v1", interfaceName, interfaceParam)
    }

    /**
     * JS调用原生能力
     * @param protocolVersion 协议版本
     * @param interfaceName interface.method
     * @param interfaceParam 协议参数
     */
    @JavascriptInterface
    fun executeCmd(protocolVersion: String?, interfaceName: String?, interfaceParam: String?) {
        // All H5 commands funnel into onNativeMethodCall; any argument may be null because
        // JavaScript can pass anything.
        onNativeMethodCall(protocolVersion, interfaceName, interfaceParam)
    }

    /**
     * H5 looks up this bridge under this exact global name, so changing it breaks every page
     * calling it.
     */
    override val javascriptInterfaceName: String
        get() = "ralsavexMApplication"
}
