/*
 * Wraps one non-null string; copy() gives a changed instance since the property is read-only.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

data class JsRecycleForCashInfo(val reOrderNo: String) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
