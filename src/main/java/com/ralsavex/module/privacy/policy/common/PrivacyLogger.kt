/*
 * Prefixes every message with a name that create builds from a fixed tag and a caller label, then
 * hands it to ZLog, and sends error messages through the warn path.
 */
package com.ralsavex.module.privacy.policy.common

import com.dortefen.ralsavex.support.zlog.main.ZLog

class PrivacyLogger private constructor(
    val name: String
) {

    companion object {
        private const val TAG = "ZZPrivacy"

        /** 创建一个logger */
        fun create(name: String): PrivacyLogger {
            // For example, create("Dialog") yields the name ZZPrivacy-Dialog, so a call d("shown")
            // logs [ZZPrivacy-Dialog] shown.
            return PrivacyLogger("$TAG-${name}")
        }
    }

    fun d(msg: String) {
        ZLog.log("[${name}] $msg")
    }

    fun e(msg: String, tr: Throwable? = null) {
        w(msg, tr)
    }

    fun i(msg: String) {
        ZLog.info("[${name}] $msg")
    }

    fun w(msg: String, tr: Throwable? = null) {
        if (tr == null) {
            ZLog.warn("[${name}] $msg")
        } else {
            ZLog.warnThrowable("[${name}] $msg", tr)
        }
    }

}
