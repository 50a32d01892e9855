/*
 * Holds one pending JS bridge request and sends its result back through jsContainer, with the
 * payload shape chosen by protocolVersion. Every complete overload ends in one of three paths: the
 * no-argument one, the Int-with-map one for V2, or the String-with-map one for any other version.
 * Vararg key/value pairs are checked for pairing and folded into a map first. Each path logs when
 * WebContainer.isDebug is set, invokes the JS function named by data.callback, then records a
 * burying point. V2 results always carry FINISHED, while other versions record SUCCESS even for
 * error codes.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.os.SystemClock

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.Code
import com.ralsavex.module.webview.container.buz.bridge.IJSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParamV2
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import com.ralsavex.module.webview.container.util.Logger

import java.security.InvalidParameterException
import java.util.HashMap

/**
 *
 *  js请求任务
 */
open class JsReq<T : InvokeParam>
/**
 * protocolVersion is read on every complete call to pick the V1 or V2 payload, and data.callback
 * names the JS function that receives the result.
 */
internal constructor(
    @ProtocolVersion private val protocolVersion: String,
    private val interfaceName: String,
    private val containerName: String,
    val jsContainer: IJsContainer,
    val data: T
) {

    /**
     * Timestamp from the monotonic clock taken at construction; it tags the debug invoke log in
     * nativeMethodBuryingPoint.
     */
    val id = SystemClock.elapsedRealtimeNanos()

    /**
     * Reports a version mismatch through Logger.showThrowDialogInDebug when this request is not
     * V1.
     */
    private fun assertProtoVersion1() {
        if (!ProtocolVersion.isV1(protocolVersion)) {
            Logger.showThrowDialogInDebug(
                { jsContainer.jsContainerHost?.hostActivity },
                { InvalidParameterException("fe传递该接口协议版本为$protocolVersion，但native代码使用了v1版本，请保证它们的版本是一致的") }
            )
        }
    }

    private fun assertProtoVersion2() {
        if (!ProtocolVersion.isV2(protocolVersion)) {
            Logger.showThrowDialogInDebug(
                { jsContainer.jsContainerHost?.hostActivity },
                { InvalidParameterException("fe传递该接口协议版本为$protocolVersion，但native代码使用了v2版本，请保证它们的版本是一致的") }
            )
        }
    }

    /**
     * Folds alternating key/value arguments into a map, so ("a", 1, "b", 2) gives {a=1, b=2}. Keys
     * at even positions are cast to String, and a repeated key keeps its last value. Callers check
     * that the count is even before calling.
     */
    private fun convertVarargToMap(vararg params: Any?): HashMap<String, Any?> {
        val map: HashMap<String, Any?> = HashMap()

        // 参数按 key, value 成对排列
        for (i in 0..params.size - 1 step 2) {
            map[params[i] as String] = params[i + 1]
        }

        return map
    }

    /**
     * An odd count means one key has no value. It is reported through the debug dialog, and the
     * caller then drops all of the extra parameters.
     */
    private fun isVarargParamsSizeValid(vararg params: Any?): Boolean {
        if (params.size % 2 != 0) {
            Logger.showThrowDialogInDebug(
                { jsContainer.jsContainerHost?.hostActivity },
                { IllegalArgumentException("参数不是成对的") }
            )
            return false
        }
        return true
    }

    private fun logComplete(invokeParam: IJSMethodParam?) {
        if (WebContainer.isDebug) {
            ZLog.log("$TAG -> #complete# $interfaceName ${InternalJsonUtils.toJson(invokeParam?.publicParamsToMap())}")
        }
    }

    /**
     * 回调成功
     */
    fun complete() {
        logComplete(null)
        // V2 signals FINISHED with no payload. Other versions call the callback with no arguments
        // and record SUCCESS.
        if (ProtocolVersion.isV2(protocolVersion)) {
            jsContainer.invokeJs(data.callback, InterfaceCallbackState.FINISHED, null)
            nativeMethodBuryingPoint(InterfaceCallbackState.FINISHED)
        } else {
            jsContainer.invokeJs(data.callback)
            nativeMethodBuryingPoint(InterfaceCallbackState.SUCCESS)
        }
    }

    /**
     * native方法回调结果埋点
     */
    protected fun nativeMethodBuryingPoint(state: InterfaceCallbackState, invokeParam: IJSMethodParam? = null) {
        // The record holds the state, page url, method and container. The code key is added only
        // when the result carries a non-null code.
        val pointParams = HashMap<String, String?>()
        pointParams.put("state", state.stateCode)
        pointParams.put("url", jsContainer.url)
        pointParams.put("method", interfaceName)
        pointParams.put("container", containerName)
        if (invokeParam?.code != null) {
            pointParams.put("code", invokeParam.code)
        }
        WebContainer.delegate().buryingPointDelegate.onBuryingPoint("ZHUANZHUANM", "nativeMethodResult", pointParams)
        if (WebContainer.isDebug) {
            // Debug-only log keyed by this request's id and callback, with the result's public
            // params as JSON, or null when there is no result.
            JSInvokeLogMonitor.createInvokeJsLog(
                jsContainer, id, data.callback, state.stateCode, invokeParam?.let { InternalJsonUtils.toJson(it.publicParamsToMap()) }
            )
        }
    }

    /**
     * 回调失败
     * @param code: JSMethodParamV2 模式下 cols = int 类型的错误码， JSMethodParamV1 模式下 cols = "0" 后面的回调参数可空。
     * code详见OuterCode
     */
    fun complete(code: Int) {
        complete(code, null)
    }

    fun complete(code: Int, debugMsg: String?) {
        // The cast pins the call to the Map overload rather than the vararg one.
        complete(code, debugMsg, null as Map<String, Any?>?)
    }

    fun complete(code: Int, debugMsg: String?, vararg params: Any?) {
        // For example, ("k1", 1, "k2") has three items, so the request completes with code and
        // message only.
        if (!isVarargParamsSizeValid(*params)) {
            complete(code, debugMsg)
            return
        }

        complete(code, debugMsg, convertVarargToMap(*params))
    }

    /**
     * @param code: JSMethodParamV2 模式下 cols = int 类型的错误码， JSMethodParamV1 模式下 cols = "0" 后面的回调参数可空。
     * code详见OuterCode
     */
    fun complete(code: Int, debugMsg: String?, param: Map<String, Any?>?) {
        if (ProtocolVersion.isV2(protocolVersion)) {
            // V2 wraps the raw int in Code.OuterCode and reports FINISHED whatever the code is.
            val jsMethodParamV2 = JSMethodParamV2(Code.OuterCode(code), debugMsg, param)
            logComplete(jsMethodParamV2)
            jsContainer.invokeJs(data.callback, InterfaceCallbackState.FINISHED, jsMethodParamV2)
            nativeMethodBuryingPoint(InterfaceCallbackState.FINISHED, jsMethodParamV2)
        } else {
            // Non-V2 turns the int into text, so 5 becomes "5", and the String overload then
            // builds a JSMethodParam. That overload calls back here only for V2, so the two never
            // loop.
            complete(code.toString(), debugMsg, param)
        }
    }

    @Deprecated("use complete(code: Int)", ReplaceWith("complete(code: Int)"))
    fun complete(code: String) {
        complete(code, null)
    }

    @Deprecated(
        "use complete(code: Int, debugMsg: String?)",
        ReplaceWith("complete(code: Int, debugMsg: String?)")
    )
    fun complete(code: String, msg: String?) {
        // Same cast as in the Int overload, which forces the Map variant.
        complete(code, msg, null as Map<String, Any?>?)
    }

    @Deprecated(
        "use complete(code: Int, debugMsg: String?, vararg params: Any?)",
        ReplaceWith("complete(code: Int, debugMsg: String?, vararg params: Any?)")
    )
    fun complete(code: String, msg: String?, vararg params: Any?) {
        if (!isVarargParamsSizeValid(*params)) {
            complete(code, msg)
            return
        }

        complete(code, msg, convertVarargToMap(*params))
    }

    @Deprecated(
        "use complete(code: Int, debugMsg: String?, param: Map<String, Any?>?)",
        ReplaceWith("complete(code: Int, debugMsg: String?, param: Map<String, Any?>?)")
    )
    /**
     * Any protocol version that isV2 does not accept takes this path; a V2 version parses the
     * code, e.g. "3" becomes 3 and "abc" falls back to 0, and goes through the Int overload.
     */
    fun complete(code: String, msg: String?, param: Map<String, Any?>?) {
        // Non-V2 results are recorded as SUCCESS whatever the code string holds.
        if (!ProtocolVersion.isV2(protocolVersion)) {
            val jsMethodParam = JSMethodParam(code, msg, param)
            logComplete(jsMethodParam)
            jsContainer.invokeJs(data.callback, jsMethodParam)
            nativeMethodBuryingPoint(InterfaceCallbackState.SUCCESS, jsMethodParam)
        } else {
            val codeInt = code.toIntOrNull()
            complete(codeInt ?: 0, msg, param)
        }
    }

    companion object {
        /**
         * Prefix of the debug complete log.
         */
        private const val TAG = "WV-JsReq"
    }
}
