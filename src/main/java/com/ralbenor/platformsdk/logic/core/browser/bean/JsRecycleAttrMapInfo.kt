/*
 * Immutable value pairing two non-null strings, with generated equality, hashing and copy.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

data class JsRecycleAttrMapInfo(val attrMap: String, val modelId: String) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
