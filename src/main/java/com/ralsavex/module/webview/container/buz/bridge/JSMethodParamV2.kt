package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep

/**
 * 接口回调的数据对象基类
 * * 不建议子类直接集成此类，已有多个变量时，可新建类，在该类中生成新对象，将新对象作为到param中
 * @see ApiCallbackProtocolVersion
 * @see JSMethodParam
 * @see BaseResult
 * @see BaseResultV2
 */
@Keep
class JSMethodParamV2 constructor(
        code: Code,
        debugMsg: String? = null,
        param: Map<String, Any?>? = null
): IJSMethodParam(ApiCallbackProtocolVersion.VERSION_2, code = code.code.toString(), debugMsg = debugMsg, msg = debugMsg, param = param)
