/*
 * Decides whether a URL may open the file chooser by prefix-matching it, minus any http or https
 * scheme, against the entries in the inherited mList. That list comes from the config's default
 * list or from a locally stored JSON string array, and each answer is memoized per URL in the
 * inherited mCache.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils

/**
 * 描述：选择文件白名单
 */
class WhiteListTypeOpenFileChooser: WhiteListType<String?>() {
    override fun getDefaultList(whiteListConfig: WhiteListConfig?): List<String?>? {
        return whiteListConfig?.defOpenHostPathWhiteList
    }

    override fun getListFromLocal(jsonString: String?): List<String?>? {
        return JsonUtils.fromJsonToList(jsonString, String::class.java)
    }

    override fun isWhiteInner(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        if (mList.isNullOrEmpty()) return false
        // The cache key is the full URL with its scheme, so the http and https forms of one
        // address are cached separately.
        mCache.get(url)?.let {
            return it
        }
        val urlWithoutScheme = if (url.startsWith("http://")) {
            url.substring("http://".length)
        } else if (url.startsWith("https://")) {
            url.substring("https://".length)
        } else {
            url
        }


        val result = mList.any { it != null && matchesEntry(urlWithoutScheme, it) }
        mCache.put(url, result)
        return result
    }

    private fun matchesEntry(urlWithoutScheme: String, entry: String): Boolean {
        if (!urlWithoutScheme.startsWith(entry)) return false
        if (entry.contains('/') || urlWithoutScheme.length == entry.length) return true
        // An entry without a slash is a bare host and must end at a boundary: entry a.example
        // matches a.example/x or a.example:8080 but not a.examplex.com.
        return urlWithoutScheme[entry.length] in "/?#:"
    }

    override val spKey: String
        get() = "webview_open_file_chooser_white_list"

}
