/*
 * Holds one optional string defaulting to null; toString prints it as null when unset.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

data class JsRecycleGetWeChatScoreRespInfo(
    val queryId: String? = null
){

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
