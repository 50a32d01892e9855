/*
 * Inverts a host-suffix list: isWhite returns false for a URL whose host is on the ban list and
 * true for any other URL with a host.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils

/**
 * 描述 对应WhiteListConfig中的defCookieHostBanList
 */
class WhiteListTypeCookieBan : WhiteListType<String>() {

    override fun getDefaultList(whiteListConfig: WhiteListConfig?): List<String>? {
        if(whiteListConfig == null) return null
        return whiteListConfig.defCookieHostBanList
    }

    override val spKey: String
        get() = "webview_cookie_ban_list"

    override fun getListFromLocal(jsonString: String?): List<String>? {
        return JsonUtils.fromJsonToList(jsonString, String::class.java)
    }

    override fun isWhiteInner(url: String?): Boolean {
        // A URL with no host is refused and is not cached.
        val domain = getDomain(url) ?: return false
        val b = mCache[url]
        if(b != null) return b
        // Only banned verdicts are cached, keyed by the full URL. Allowed URLs are checked against
        // the list again on every call.
        if(endWithDomain(domain, mList)){
            mCache.put(url, false)
            return false
        }
        return true
    }

}
