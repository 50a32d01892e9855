/*
 * Wraps an integer callback code in one of two subtypes. OuterCode is for callers and, in debug
 * builds, rejects the ranges reserved for the library. InnerCode is for library use and accepts
 * any value.
 */
package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.module.webview.container.WebContainer

/**
 * @see JSCallbackCode.JS_CODE_SUCCESS
 * @see JSCallbackCode.JS_CODE_ERROR
 * @see JSCallbackCode.JS_CODE_COMMON_ERROR
 */
sealed class Code(val code: Int) {
    /**
     * 仅限外部使用的code
     * debug模式下不许使用[-2000,-1000]与[1000,2000]中的code
     */
    class OuterCode(code: Int): Code(code) {
        init {
            // Release builds skip this check, so for example OuterCode(1500) throws
            // IllegalArgumentException only in debug.
            if (isInnerCode() && WebContainer.isDebug) {
                throw IllegalArgumentException("[-2000, -1000] 与 [1000, 2000] 为内部字段禁止使用")
            }
        }

        private fun isInnerCode(): Boolean {
            // Both ranges are inclusive: -1000 and 2000 are rejected, while -999 and 2001 pass.
            return code in -2000..-1000 || code in 1000..2000
        }
    }

    /**
     * 仅限lib内带使用的code<br/>
     * 0成功
     * @see InnerCode
     */
    class InnerCode constructor(code: Int): Code(code) {}
}
