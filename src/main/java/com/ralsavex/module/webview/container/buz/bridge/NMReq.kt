/*
 * A request object for one page-to-native bridge call, holding the protocol values, the call data
 * and the web container that issued it. Each error helper in it reports back to the page the same
 * way: it calls invokeJs with the callback from data and an InterfaceCallbackState, then passes
 * the same state, and any payload, to nativeMethodBuryingPoint.
 */
package com.ralsavex.module.webview.container.buz.bridge

import android.content.Context

import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.container.widget.WebContainerLayout

@Deprecated("use WebViewReq instead")
open class NMReq<T : InvokeParam>(protocolVersion: String, interfaceName: String,
                                  containerName: String, val webContainer: WebContainerLayout,
                                  data: T) : JsReq<T>(protocolVersion, interfaceName, containerName, webContainer, data) {
    fun context(): Context {
        // The !! makes a null context throw a NullPointerException instead of being returned as
        // null.
        return webContainer.context!!
    }

    /**
     * 协议io数据错误，通知向h5
     */
    @Deprecated("仅兼容老业务使用，新增业务禁止使用")
    fun paramError() {
        // This overload sends only the state, with no code or message payload.
        webContainer.invokeJs(data.callback, InterfaceCallbackState.PARAM_ERROR)
        nativeMethodBuryingPoint(InterfaceCallbackState.PARAM_ERROR)
    }

    /**
     * 用户无权限操作
     */
    @Deprecated("仅兼容老业务使用，新增业务禁止使用")
    fun permissionDenied(code: String, msg: String?) {
        // The single JSMethodParam, whose msg may be null, goes both to the page and to
        // nativeMethodBuryingPoint, so both get the same values.
        val param = JSMethodParam(code, msg)
        webContainer.invokeJs(data.callback, InterfaceCallbackState.PERMISSION_DENIED, param)
        nativeMethodBuryingPoint(InterfaceCallbackState.PERMISSION_DENIED, param)
    }

    /**
     * input json 是正确的，但是参数错误
     */
    @Deprecated("仅兼容老业务使用，新增业务禁止使用")
    fun paramError(code: String, msg: String?) {
        val param = JSMethodParam(code, msg)
        webContainer.invokeJs(data.callback, InterfaceCallbackState.PARAM_ERROR, param)
        nativeMethodBuryingPoint(InterfaceCallbackState.PARAM_ERROR, param)
    }

    /**
     * input json 是正确的，但是参数错误
     */
    @Deprecated("仅兼容老业务使用，新增业务禁止使用")
    fun paramError(code: String, msg: String?, param: Map<String, Any?>?) {
        // Unlike the two-argument overload, this one also carries the extra map, which may be
        // null.
        val jsMethodParam = JSMethodParam(code, msg, param)
        webContainer.invokeJs(data.callback, InterfaceCallbackState.PARAM_ERROR, jsMethodParam)
        nativeMethodBuryingPoint(InterfaceCallbackState.PARAM_ERROR, jsMethodParam)
    }
}
