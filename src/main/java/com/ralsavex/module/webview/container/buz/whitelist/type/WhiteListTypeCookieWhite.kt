/*
 * Decides whether a URL's host is on the cookie host list, with a per-URL opt-out through a query
 * parameter. It also offers a lookup that returns the list entry which matched a domain.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import android.net.Uri
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.webview.container.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils

/**
 * 描述 对应WhiteListConfig中的defCookieHostWhiteList
 */
class WhiteListTypeCookieWhite : WhiteListType<String>() {

    /**
     * Uses the same rule as matchesDomain but returns the first matching entry. For example,
     * "x.a.com" against ["b.com", "a.com"] gives "a.com". Returns null when domain is null or
     * nothing matches.
     */
    fun endWithCookieDomain(domain: String?): String? {
        if (domain != null) {
            for (t in mList) {
                if (t == null) continue
                if (t.isEmpty()) continue
                if (domain == t) return t
                if (if (t.startsWith(".")) domain.endsWith(t) else domain.endsWith(".$t")) return t
            }
        }
        return null
    }

    override val spKey: String
        get() = "webview_cookie_white_list"

    override fun getListFromLocal(jsonString: String?): List<String>? {
        return JsonUtils.fromJsonToList(jsonString, String::class.java)
    }

    override fun getDefaultList(whiteListConfig: WhiteListConfig?): List<String>? {
        if(whiteListConfig == null) return null
        return whiteListConfig.defCookieHostWhiteList
    }

    override fun isWhiteInner(url: String?): Boolean {
        // The cache is checked before the host is parsed. It is keyed by the full URL, query
        // included, so the same page with and without the opt-out parameter gets separate entries.
        val b = mCache[url]
        if(b != null) return b
        // A URL with no host is refused and is not cached.
        val domain = getDomain(url) ?: return false
        var matched = endWithDomain(domain, mList)
        if(matched) {
            val uri = Uri.parse(url)
            if (uri != null) {
                // A listed host is still refused when the notAddZZCookie query parameter equals
                // "1". That verdict is cached like any other.
                matched = "1" != uri.safeGetQueryParameterIgnoreCase("notAddZZCookie");
            }
        }
        mCache.put(url, matched)
        return matched
    }

}
