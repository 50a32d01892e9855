/*
 * Holds the prefetch settings: a string switch for the feature and URL items that decide which
 * requests match.
 */
package com.ralsavex.module.webview.prefetch

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PrefetchConfig {

    private var isOpenPrefetch: String? = null

    private var platform: String? = null

    internal var urlItems: List<PrefetchUrlItem>? = null
        private set


    /**
     * Any other value, null included, means off.
     */
    fun getIsOpenPreRender(): Boolean = isOpenPrefetch == "1" //兼容服务器下发的“1”


    internal fun hasMatchRequest(request: RequestModel): Boolean {
        // No items means nothing matches; otherwise one matching item is enough.
        if (urlItems.isNullOrEmpty()) return false
        return urlItems?.any { it.hasMatchRequest(request) } == true
    }


}
