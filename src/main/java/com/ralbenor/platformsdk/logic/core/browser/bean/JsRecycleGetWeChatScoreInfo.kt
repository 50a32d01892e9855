/*
 * Both strings are optional and default to null, so an instance can be built with no arguments.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

data class JsRecycleGetWeChatScoreInfo(
    val appId: String? = null,
    val query: String? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
