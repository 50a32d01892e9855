/*
 * Immutable value pairing a string with a RecycleCommonData.ConfirmReceiveInfo; equality and
 * hashing also depend on that nested type's own equals.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.meituan.robust.ChangeQuickRedirect

data class JsRecycleConfirmReceiveInfo(
    val reOrderNo: String,
    val receiveInfo: RecycleCommonData.ConfirmReceiveInfo
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
