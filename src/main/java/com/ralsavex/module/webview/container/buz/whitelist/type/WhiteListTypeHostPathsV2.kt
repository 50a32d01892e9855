/*
 * Matches page URLs against one set of strings that holds hosts and host-plus-path prefixes, kept
 * as the only element of mList. A URL passes when its host or a dotted parent domain is in the
 * set, or when host plus its path or one of its parent directories is in the set. Verdicts are
 * cached under host plus path.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils

/**
 * 描述 对应WhiteListConfig中的defOpenHostPathWhiteList
 */
class WhiteListTypeHostPathsV2 : WhiteListType<Set<String>>() {

    /**
     * Walks up the domain. For "x.a.com" it tries "x.a.com", then ".a.com", then ".com". The
     * search starts at index 1 so a leading dot does not find itself, and the walk ends at ".com".
     */
    private fun checkHost(item: Set<String>, host: String?): Boolean {
        if (host == null || host.isEmpty()) return false
        if (item.contains(host)) return true
        val index = host.indexOf(".", 1);
        if (index == -1) {
            return false
        }
        return checkHost(item, host.substring(index until host.length))
    }

    /**
     * Walks up the directories. For host "a.com" and path "/x/y/z" it tries "a.com/x/y/z",
     * "a.com/x/y/", "a.com/x/" and "a.com/", then stops. Searching from lastIndex - 1 skips a
     * trailing slash.
     */
    private fun checkPath(item: Set<String>, host: String, path: String?): Boolean {
        if (path == null || path.isEmpty()) return false
        if (item.contains(host + path)) return true
        val index = path.lastIndexOf("/", path.lastIndex - 1);
        if (index == -1) {
            return false
        }
        return checkPath(item, host, path.substring(0..index))
    }


    override fun getDefaultList(whiteListConfig: WhiteListConfig?): List<Set<String>>? {
        // The whole config list becomes one set inside a one-element list, and duplicate strings
        // collapse. A null config or list gives null.
        return whiteListConfig?.defOpenHostPathWhiteList?.toSet()?.let { listOf(it) }
    }

    override val spKey: String
        get() = "webview_host_paths_white_list"

    override fun getListFromLocal(jsonString: String?): List<Set<String>>? {
        // The TypeToken keeps the nested generic type, so the JSON is parsed as a list of string
        // sets, the same shape as mList.
        val type = object : TypeToken<List<Set<String>>>() {}.type
        return JsonUtils.fromJson(jsonString, type)
    }


    override fun isWhiteInner(url: String?): Boolean {
        if (url == null) return false
        // Unlike the other host-list types, this one refuses non-http URLs.
        if (!url.startsWith("http")) {
            return false
        }
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        if ("m.shop.example" == host) {
            return true
        }

        // An empty list refuses every URL except the fixed host above.
        if (mList.size == 0) {
            return false
        }

        val item = mList[0] ?: return false

        val path = uri.path
        val key = host + path
        var totalResult = mCache[key]
        if (totalResult != null) {
            return totalResult
        }
        // The path walk runs only when the host walk finds nothing.
        if (checkHost(item, host) || checkPath(item, host, path)) {
            totalResult = true
        } else {
            totalResult = false
        }

        mCache.put(key, totalResult)
        return totalResult
    }

}
