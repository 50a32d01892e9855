/*
 * Optional memory ceiling and template count, valid only when both are set, with memory positive
 * and count non-negative.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

/**
 * 内存相关限制
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MemTplCountRestrict(val maxMemory: Long? = null, val tplCount: Int? = null) {

    fun isValid(): Boolean {
        return maxMemory != null && maxMemory > 0 && tplCount != null && tplCount >= 0
    }
}
