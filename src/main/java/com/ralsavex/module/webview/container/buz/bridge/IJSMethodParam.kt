package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep

import com.ralsavex.module.webview.container.WebContainer

/**
 * 接口回调的数据对象基类
 * @see ApiCallbackProtocolVersion
 * @see JSMethodParam
 * @see BaseResult
 * @see JSMethodParamV2
 * @see BaseResultV2
 */
@Keep
abstract class IJSMethodParam(
    /**
     * @see ApiCallbackProtocolVersion.VERSION_1
     * @see ApiCallbackProtocolVersion.VERSION_2
     */
    @ApiCallbackProtocolVersion
    internal val callbackProtocolVersion: Int,
    /**
     * @see JSCallbackCode.JS_CODE_ERROR
     * @see JSCallbackCode.JS_CODE_SUCCESS
     */
    val code: String,
    /**
     * debug调试信息
     */
    val debugMsg: String? = null,
    /**
     * 回调信息
     */
    val msg: String? = null,
    /**
     * other
     */
    val param: Map<String, Any?>? = null
) {

    /**
     * 可见的自有参数转换为Map
     */
    internal fun publicParamsToMap(): Map<String, Any?> {
        val publicParam = HashMap<String, Any?>()
        publicParam["code"] = code
        publicParam["msg"] = msg
        // debugMsg goes into the map only in debug builds, even when it is set.
        if (WebContainer.isDebug) {
            publicParam["debugMsg"] = debugMsg
        }
        // Entries from param are added last, so keys such as "code" or "msg" in param override the
        // fields.
        param?.let {
            publicParam.putAll(it)
        }
        return publicParam
    }
}
