/*
 * Pushes app-supplied cookies into the Android WebView CookieManager before a URL loads, or writes
 * the clear-set of cookies for URLs that do not qualify for sync. syncOrClearCookie reads the
 * URL's current cookie string and asks WhiteListManager whether the URL qualifies, then routes to
 * syncCookie or clearCookie. Both get a common map from CommonCookieManager and per-domain cookie
 * lists from the container's cookie delegate, then hand off to flushCookieIfNeed. That method
 * merges each item with the common map and drops entries whose value already matches the current
 * cookie unless a full write is due. It writes the rest with setCookie and persists them through
 * realFlushCookie.
 */
package com.ralsavex.module.webview.container.buz.cookie

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.cookie.data.ICookieData
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.util.WebViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebCookieManager private constructor() {
    /**
     * The holder builds the single instance, and the companion's instance field points to it, so
     * every caller shares one manager.
     */
    object CookieManagerHolder {
        val cookieManager = WebCookieManager()
    }

    companion object {
        private const val TAG = "WV-Cookie"
        val instance = CookieManagerHolder.cookieManager

        /**
         * 提前在IO线程初始化 CookieManager 单例
         */
        internal fun preheat() {
            // Runs fire-and-forget on IO so the first CookieManager.getInstance call happens off
            // the caller's thread; the returned cookie is discarded and runCatching swallows any
            // failure.
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                runCatching {
                    CookieManager.getInstance().getCookie("https://m.shop.example")
                }
            }
        }
    }

    private fun clearCookie(
        context: Context,
        currentCookieStr: String?,
        urlString: String,
        uri: Uri,
        cookieRemoveLatLon: Boolean
    ) {
        val postCommonData = CommonCookieManager.copyClear()
        val clearCookies = WebContainer.delegate().cookieDelegate.getClearCookies(
            url = urlString, urlCurrentCookie = currentCookieStr, commonData = postCommonData
        )
        // When the delegate reports intercept, nothing is written or flushed for this URL.
        if (clearCookies.intercept) {
            return
        }
        val cookieDataList = clearCookies.urlClearCookieDataList
        // A null or empty list returns before CookieManager is touched, so no flush and no log
        // happen.
        if (cookieDataList.isNullOrEmpty()) return
        flushCookieIfNeed(
            context,
            currentCookieStr,
            urlString,
            uri,
            cookieDataList,
            postCommonData,
            cookieRemoveLatLon
        )
    }

    private fun flushCookieIfNeed(
        context: Context,
        currentCookieStr: String?,
        urlString: String,
        uri: Uri,
        cookieDataList: List<ICookieData>,
        commonData: Map<String, String>,
        cookieRemoveLatLon: Boolean,
    ) {
        val startTs = System.currentTimeMillis()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        var hasFlush = false

        //如果在全量写入 cookie 的时间范围内，就跳过 cookie diff 判断
        val domainSuffix = WhiteListManager.instance.getCookieDomainInWhiteList(uri)
        // When a full write is due for this whitelisted domain suffix, cookieMap stays null, which
        // turns off diffing so every merged entry is written.
        val needFullWriteCookie = CookieFullWriteCheck.needFullWriteCookie(domainSuffix)
        //全量写cookie中，无需diff
        val cookieMap = if (needFullWriteCookie) {
            null
        } else {
            parseCookieToMap(currentCookieStr)
        }

        var finalCookieMap: MutableMap<String, String>? = null
        cookieDataList.forEach { item ->
            val uploadCookies = mergeWithFirstPriority(item.cookieData, commonData)
            val cookieAttrStr = getAttrString(item.cookieAttr)
            //最新数据，与旧数据进行比较，将无变更的数据去除
            uploadCookies
                .takeIf {
                    // With a diff baseline, empty uploads are skipped here; without one they pass
                    // but are dropped by the isNotEmpty check below.
                    if (cookieMap != null) {
                        !it.isNullOrEmpty()
                    } else {
                        true
                    }
                }
                ?.let { curCookieMap ->
                    (if (cookieMap != null) {
                        removeDuplicateCookie(curCookieMap, cookieMap)
                    } else {
                        curCookieMap
                    }).takeIf { it.isNotEmpty() }
                        ?.also {
                            // Each item that writes anything replaces finalCookieMap, so after the
                            // loop it holds the last such item's entries, used only for the
                            // report.
                            finalCookieMap = it.toMutableMap()
                        }?.forEach { entry ->
                            val cookieVal = when {
                                // Safe-PPU gets the item's attributes followed by SameSite=strict.
                                entry.key == "Safe-PPU" -> {
                                    entry.key + "=" + entry.value + cookieAttrStr + ";SameSite=strict"
                                }
                                // For lat and lon, when removal is requested, the same attributes
                                // are used but any Max-Age value becomes 0 so the store expires
                                // the cookie; without a Max-Age attribute the string is unchanged.
                                cookieRemoveLatLon && (entry.key == "lat" || entry.key == "lon") ->
                                    entry.key + "=" + entry.value + getAttrString(item.cookieAttr) {
                                        key, value ->
                                        if ("Max-Age" == key) "0" else value
                                    }
                                else -> entry.key + "=" + entry.value + cookieAttrStr
                            }
                            hasFlush = true
                            // Each entry is written separately to the item's cookieUrl, so a map
                            // with 3 entries makes 3 setCookie calls for that item.
                            cookieManager.setCookie(item.cookieUrl, cookieVal)
                            if (WebContainer.isDebug) {
                                ZLog.log(TAG + " flushCookieIfNeed setCookie url=" + item.cookieUrl + " value=" + cookieVal)
                            }
                        }
                }
        }
        if (hasFlush) {
            //更新全量写入时间
            if (needFullWriteCookie) {
                // The full-write time is refreshed only when something was actually written, so a
                // pass with no writes leaves the full write still due.
                CookieFullWriteCheck.updateFullWriteCookieTime(domainSuffix)
            }
            realFlushCookie(context, cookieManager, urlString, needFullWriteCookie)

            //只在debug模式，或者开启flush cookie日志时上报
            runCatching {
                if (WebContainer.isDebug || FeConfigManager.isFlushCookieLogEnable()) {
                    WebContainer.apmLogger.info(
                        "flush_cookie",
                        mutableMapOf<String, String>().apply {
                            this["min_interval_millis"] =
                                CookieFullWriteCheck.getFullWriteCookieMinIntervalMillis().toString()
                            this["is_full_write"] = if (needFullWriteCookie) "1" else "0"
                            // Reported as final map size times item count, e.g. 3 keys and 2
                            // domains give 6.
                            this["set_cookie_count"] =
                                ((finalCookieMap?.size ?: 0) * cookieDataList.size).toString()
                            this["set_cookie_keys"] = if (needFullWriteCookie) "" else {
                                finalCookieMap?.keys?.joinToString(",")?:""
                            }
                            this["domain_count"] = cookieDataList.size.toString()
                            this["cost_time"] = (System.currentTimeMillis() - startTs).toString()
                            this["url"] =  urlString.split("?").firstOrNull() ?: ""
                            // Old and new values are reported only when exactly one key was
                            // written; in a full write cookieMap is null so the old value is
                            // empty.
                            if (finalCookieMap?.keys?.size == 1) {
                                finalCookieMap?.keys?.firstOrNull()?.takeIf { it.isNotEmpty() }
                                    ?.let {cookieKey ->
                                        this["set_cookie_old_value"] = cookieMap?.get(cookieKey) ?: ""
                                        this["set_cookie_new_value"] = finalCookieMap?.get(cookieKey) ?: ""
                                    }
                            }
                        }
                    )
                }
            }
        }
        if (WebContainer.isDebug) {
            ZLog.log(TAG + " flushCookieIfNeed flush=" + hasFlush + " fullWrite=" + needFullWriteCookie + " cost=" + (System.currentTimeMillis() - startTs))
        }
    }

    /**
     * 拼接cookie属性，valueConverter不为空时用它转换属性值
     */
    private fun getAttrString(
        attrMap: Map<String, String>,
        valueConverter: ((key: String, value: String) -> String)? = null
    ): String {
        // An empty attribute map yields an empty string, leaving the cookie as bare key=value.
        if (attrMap.isEmpty()) return ""
        val cookieAttr = StringBuffer()
        cookieAttr.append(";")
        attrMap.forEach { entry ->
            val value = valueConverter?.invoke(entry.key, entry.value) ?: entry.value
            cookieAttr.append(entry.key).append("=")
                .append(value).append(";")
        }
        // Drops the trailing semicolon, e.g. {Domain=a.com, Path=/} becomes
        // ";Domain=a.com;Path=/".
        cookieAttr.setLength(cookieAttr.length - 1)
        return cookieAttr.toString()
    }

    /**
     * 合并map
     */
    private fun mergeWithFirstPriority(
        mapFirst: Map<String, String?>,
        mapSecond: Map<String, String>
    ): Map<String, String> {
        // Starts from a copy of the common map, then first-map entries overwrite it with nulls
        // turned into empty strings, e.g. {uid=null} over {uid=7, city=1} gives {uid=, city=1}.
        val difCookie = HashMap<String, String>(mapSecond)
        mapFirst.mapValues { entry ->
            entry.value ?: ""
        }.takeIf {
            it.isNotEmpty()
        }?.let(difCookie::putAll)
        return difCookie
    }

    /**
     * 解析cookie字符串map
     */
    private fun parseCookieToMap(cookieStr: String?): Map<String, String>? {
        // Null input returns null. Each ";" segment is trimmed, and segments with no "=" or a
        // leading "=" are dropped. The value keeps everything after the first "=", and a later
        // duplicate key wins, e.g. "a=1; b=x=y; c" gives {a=1, b=x=y}.
        return cookieStr?.let { cookie ->
            cookie.split(";")
                .mapNotNull {
                    it.trim().let { item ->
                        val valueIdx = item.indexOf("=")
                        if (valueIdx > 0) {
                            val key = item.substring(0, valueIdx)
                            val value = item.substring(valueIdx + 1)
                            key to value
                        } else {
                            null
                        }
                    }
                }
        }?.toMap()
    }

    /**
     * 实际写入Cookie
     * @param context 用于获取Chrome内核版本
     * @param cookieManager 用于触发写入Cookie
     * @param urlString 用于上报使用的URL
     * @param isFullWrite 是否全量写入Cookie，全量写入时同步调用flush
     */
    private fun realFlushCookie(
        context: Context,
        cookieManager: CookieManager,
        urlString: String,
        isFullWrite: Boolean
    ) {
        // A full write always flushes synchronously so the refreshed cookies are persisted before
        // returning.
        if (isFullWrite) {
            cookieManager.flush()
            return
        }
        // The asynchronous flush is used only when config enables it and the Chrome major version
        // is known and between 51 and 79 inclusive; every other case flushes synchronously on the
        // caller's thread.
        if (!FeConfigManager.isAsyncFlushCookieEnable()) {
            cookieManager.flush()
            return
        }
        //只有部分Chrome的版本异步写入Cookie
        if ((WebViewUtils.getChromeMajorVersion(context)?.takeIf { it > 50
                && it < 80 } == null)) {
            cookieManager.flush()
            return
        }
        // Flushes on IO and then reports the flush duration and Chrome version; a logging failure
        // is swallowed and does not affect the flush.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val cur = System.currentTimeMillis()
            cookieManager.flush()
            runCatching {
                WebContainer.apmLogger.info(
                    "async_flush_cookie",
                    mutableMapOf(
                        "url" to (urlString.split("?").firstOrNull() ?: ""),
                        "cost_time" to (System.currentTimeMillis() - cur).toString(),
                        "chrome_ver" to WebViewUtils.getChromeVersion(context),
                        "chrome_major_ver" to (WebViewUtils.getChromeMajorVersion(context)?.toString()
                            ?: ""),
                    )
                )
            }
        }
    }

    /**
     * diff比较得到增量Cookie
     */
    private fun removeDuplicateCookie(newCookie: Map<String, String>, oldCookie: Map<String, String>?): Map<String, String> {
        // With no baseline, every new entry counts as changed.
        if (oldCookie.isNullOrEmpty()) {
            return newCookie
        }

        val difCookie = LinkedHashMap<String, String>()
        newCookie.filter {
            val key = it.key
            val newVal = it.value
            //PPU类cookie取新值按cookie格式解析后的结果再与旧值比较
            val isChange = if (key == "Safe-PPU" || key == "PPU") {
                oldCookie[key] != parseCookieToMap("$key=$newVal")?.get(key)
            } else {
                (oldCookie[key] ?: "") != (newVal ?: "")
            }
            isChange
        }.takeIf {
            it.isNotEmpty()
        }?.let(difCookie::putAll)
        return difCookie
    }

    private fun syncCookie(
        context: Context,
        currentCookieStr: String?,
        urlString: String,
        uri: Uri,
        cookieRemoveLatLon: Boolean
    ) {
        // The lat/lon flag is passed into the common-data copy as well as into the write step.
        val postCommonData = CommonCookieManager.copySync(cookieRemoveLatLon)
        val syncCookies = WebContainer.delegate().cookieDelegate.getSyncCookies(
            url = urlString, commonData = postCommonData
        ).urlSyncCookieDataList

        flushCookieIfNeed(
            context = context,
            currentCookieStr = currentCookieStr,
            urlString = urlString,
            uri = uri,
            cookieDataList = syncCookies,
            commonData = postCommonData,
            cookieRemoveLatLon = cookieRemoveLatLon
        )
    }

    fun syncOrClearCookie(context: Context, urlString: String, uri: Uri) {
        // The cookie string read here serves as the diff baseline in both branches.
        val originCookieStr = CookieManager.getInstance().getCookie(urlString)
        val cookieRemoveLatLon = WebContainer.delegate().cookieDelegate.cookieRemoveLatLon()
        // A valid whitelist item routes to sync; anything else routes to clear, which may still
        // write the delegate's clear-set.
        val whiteListItem = WhiteListManager.instance.isSyncCookie(urlString, uri)
        // 在cookie的白名单内
        if (whiteListItem.isValid()) {
            syncCookie(context, originCookieStr, urlString, uri, cookieRemoveLatLon)
        } else {
            clearCookie(context, originCookieStr, urlString, uri, cookieRemoveLatLon)
        }
    }
}
