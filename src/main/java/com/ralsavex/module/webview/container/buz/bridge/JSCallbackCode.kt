/*
 * Shared callback codes: integer success and failure values, string codes sent to JavaScript, and
 * one internal Code. That internal code is built as an InnerCode, so OuterCode's reserved-range
 * check does not apply to it.
 */
package com.ralsavex.module.webview.container.buz.bridge

object JSCallbackCode {
    /**
     * 成功code，大于等于0
     */
    const val SUCCESS = 0
    /**
     * 失败code，小于0
     */
    const val FAILURE = -1

    /**
     * 成功code，字符串大于等于0
     */
    const val JS_CODE_SUCCESS = "0"
    /**
     * 失败code，错误，字符串小于0
     */
    const val JS_CODE_ERROR = "-1"
    /**
     * 未知错误，或其他情况，不在预定义内
     */
    const val JS_CODE_COMMON_ERROR = "-100"

    /**
     * --------------- 内部字段，请勿使用范围[-2000, -1000] ---------------
     * --------------- 内部字段，请勿使用范围[1000, 2000] ---------------
     */
    internal val INNER_JS_CODE_PARAMS_ERROR: Code = Code.InnerCode(code = -1001) // 入参错误
}
