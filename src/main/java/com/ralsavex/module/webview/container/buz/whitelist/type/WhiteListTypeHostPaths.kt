/*
 * Matches page URLs against entries made of a host plus optional paths. convert turns raw strings
 * into one HostPaths per distinct host and merges their paths; both the stored string list and the
 * config default pass through it. isWhiteInner accepts non-http URLs and one fixed host outright.
 * Any other URL needs an entry whose host matches and whose paths, if it has any, admit the URL
 * path. The verdict is cached under host plus path.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import android.net.Uri
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils

/**
 * 描述 对应WhiteListConfig中的defOpenHostPathWhiteList
 */
class WhiteListTypeHostPaths : WhiteListType<HostPaths>() {

    /**
     * A dot-prefixed host matches by suffix, so ".a.com" accepts "x.a.com". Any other host must be
     * equal.
     */
    private fun checkHost(hostPaths: HostPaths, uriHost: String): Boolean {
        return if (hostPaths.host.startsWith(".")) {
            uriHost.endsWith(hostPaths.host)
        } else uriHost == hostPaths.host
    }

    /**
     * A trailing slash marks a prefix: "/x/" accepts "/x/y" but not "/x". Without it, the path
     * must be equal.
     */
    private fun checkPath(path: String, uriPath: String): Boolean {
        return if (path.endsWith("/")) {
            uriPath.startsWith(path)
        } else uriPath == path
    }

    /**
     * A URL with no path, or an entry with no paths, counts as a path match. A host-only entry
     * therefore admits every path on that host.
     */
    private fun checkPaths(hostPaths: HostPaths, uriPath: String?): Boolean {
        if (uriPath == null) return true
        if (hostPaths.paths == null) return true
        for (path in hostPaths.paths!!) {
            if (checkPath(path, uriPath)) return true
        }
        return false
    }

    // 没有协议头时补上"://"，以便Uri能解析出host
    private fun validUrl(item: String): String = if (item.contains("://")) item else "://$item"

    /**
     * Items with no parsable host are skipped. Paths merge per host, so "a.com" and "a.com/x"
     * become one entry with paths {"/x"}, and that entry then limits a.com to that path. The
     * output order follows HashMap iteration.
     */
    fun convert(list: List<String>?): MutableList<HostPaths>? {
        if (list == null) return null
        val hostPathsMap = HashMap<String, HostPaths>()
        for (item in list) {
            val url = Uri.parse(validUrl(item))
            val host = url.host ?: continue
            if (!hostPathsMap.containsKey(host)) {
                hostPathsMap[host] = HostPaths(host)
            }
            if(url.path == null || url.path?.length==0){ continue; }
            hostPathsMap[host]!!.addPath(url.path)
        }
        return ArrayList(hostPathsMap.values)
    }

    override fun getDefaultList(whiteListConfig: WhiteListConfig?): MutableList<HostPaths>? {
        return convert(whiteListConfig?.defOpenHostPathWhiteList)
    }

    /**
     * This is the same storage key that WhiteListTypeHostPathsV2 uses.
     */
    override val spKey: String
        get() = "webview_host_paths_white_list"

    override fun getListFromLocal(jsonString: String?): MutableList<HostPaths>? {
        // The stored JSON is read as a plain string list and converted again on every load.
        return convert(JsonUtils.fromJsonToList(jsonString, String::class.java))
    }

    override fun isWhiteInner(url: String?): Boolean {
        if (url == null) return false
        if (!url.startsWith("http")) {
            return true
        }
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        if ("m.shop.example" == host) {
            return true
        }
        val path = uri.path
        // Two URLs with the same host and path share a verdict, whatever their query.
        val key = host + path
        var totalResult = mCache[key]
        if (totalResult != null) {
            return totalResult
        }
        totalResult = false
        // The first entry that passes both the host and the path check makes the verdict true. If
        // no entry passes, the false verdict is cached too.
        for (item in mList) {
            var result = checkHost(item, host)
            if (result) {
                result = checkPaths(item, path)
            }
            if (result) {
                totalResult = true
                break
            }
        }


        mCache.put(key, totalResult)
        return totalResult
    }

}
