/*
 * Decides whether a page URL may load, using exact host entries and dot-prefixed suffix entries.
 * Non-http URLs and one fixed host pass at once without a report. Other hosts are matched against
 * the list and cached per host. Every false verdict, including one caused by an exception while
 * parsing, is reported through the exception delegate.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import android.net.Uri
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils

/**
 * 描述 对应WhiteListConfig中的defOpenHostPathWhiteList（已并入废弃的defOpenHostWhiteList）
 */
class WhiteListTypeHost : WhiteListType<String>() {

    private fun isUrlSafeToLoadReport(result: Boolean, url: String?) {
        if (!result) {
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WhiteListManager_webUrlAuthFailedV2_$url", Throwable())
        }
    }

    override fun getDefaultList(whiteListConfig: WhiteListConfig?): List<String>? {
        if(whiteListConfig == null) return null
        return whiteListConfig.defOpenHostPathWhiteList
    }

    override val spKey: String
        get() = "webview_host_white_list"

    override fun getListFromLocal(jsonString: String?): List<String>? {
        return JsonUtils.fromJsonToList(jsonString, String::class.java)
    }

    override fun isWhiteInner(url: String?): Boolean {
        // Any URL that does not start with "http", such as a "file:" or "javascript:" URL, returns
        // true before any list check.
        if (url != null && !url.startsWith("http")) {
            return true
        }
        var result = false
        var host: String? = null
        try {
            host = Uri.parse(url).host
            if ("m.shop.example" == host) {
                return true
            }
            if (host == null) {
                result = "about:blank" == url || url!!.startsWith("about:blank?")
            } else {
                // The cache key is the host alone, since only the host decides the verdict.
                val cached = mCache[host]
                if (cached != null) {
                    result = cached
                } else {
                    for (whiteUrl in mList) {
                        // Unlike matchesDomain, a plain entry needs exact equality. "a.com"
                        // matches only "a.com", while ".a.com" matches "x.a.com" but not "a.com".
                        result = if (whiteUrl.startsWith(".")) host.endsWith(whiteUrl) else host == whiteUrl
                        if (result) {
                            break
                        }
                    }
                    mCache.put(host, result)
                }
            }
        } catch (t: Exception) {
            // A failure here leaves result false, so the URL is refused and is also reported
            // below.
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WhiteListManager_isUrlSafeToLoad_$url", t)
        }
        // Runs for every verdict that reaches this point, cached or not, so each refusal is
        // reported.
        isUrlSafeToLoadReport(result, url)
        return result
    }

}
