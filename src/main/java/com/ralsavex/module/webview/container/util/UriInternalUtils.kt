/*
 * Reads and edits the query part of URL strings with android.net.Uri. The two public merge
 * functions split the raw encoded query on '&', add form-encoded new pairs, and rebuild the string
 * through replaceEncodedQueryAndToString, so scheme, authority, path and fragment are kept.
 * getUrlParams goes the other way, decoding a query into an ordered map.
 */
package com.ralsavex.module.webview.container.util

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.RestrictTo
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 描述：Uri 相关工具类。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object UriInternalUtils {

    /**
     * 将键值对 Map 转换为 URL 编码后的 Query 字符串
     */
    private fun convertToQuery(map: Map<String, String>): String {
        // URLEncoder uses form encoding, so = becomes %3D and a space becomes +; pairs follow map
        // order, e.g. k1 to =v1 and k3 to v3 give k1=%3Dv1&k3=v3.
        return map.map { "${URLEncoder.encode(it.key, Charsets.UTF_8.name())}=${URLEncoder.encode(it.value ?: "", Charsets.UTF_8.name())}" }
            .joinToString("&")
    }

    /**
     * 用传入的 newEncodedQuery 替换 Uri 的 Query 部分，并组装为 Uri 字符串
     */
    private fun replaceEncodedQueryAndToString(
        uri: Uri,
        newEncodedQuery: String
    ): String {
        // The string is rebuilt from the already encoded parts, so existing escapes are not
        // encoded twice; the fragment goes last, after the new query.
        val uriString = with(StringBuilder()) {
            if (!uri.scheme.isNullOrEmpty()) {
                append(uri.scheme)
                append(":")
            }

            if (!uri.encodedAuthority.isNullOrEmpty()) {
                append("//")
                append(uri.encodedAuthority)
            }

            uri.encodedPath?.let {
                append(uri.encodedPath!!)
            }

            // An empty query leaves out the '?' entirely.
            if (newEncodedQuery.isNotEmpty()) {
                append('?')
                append(newEncodedQuery)
            }

            uri.encodedFragment?.let {
                append("#")
                append(uri.encodedFragment!!)
            }

            toString()
        }
        return uriString
    }

    private fun testAppendOrReplaceUrlQuery(url: String, decodedParams: Map<String, String>, expectUrl: String) {
        val actualUrl = appendOrReplaceUrlQuery(url, decodedParams)
        if (actualUrl == expectUrl) {
            // success
        } else {
            // error
        }
    }

    private fun testAppendUrlQuery(url: String, decodedParams: Map<String, String>, expectUrl: String) {
        val actualUrl = appendUrlQueryIfAbsent(url, decodedParams)
        if (actualUrl == expectUrl) {
            // success
        } else {
            // error
        }
    }

    /**
     * 针对 [Uri] 的 Query 参数，存在则替换，不存在则追加。新加入的 Query 参数的 Key 和值都会进行 [URLEncoder.encode] 处理。
     */
    fun appendOrReplaceUrlQuery(url: String, decodedParams: Map<String, String>?): String {
        // Blank URLs and empty parameter maps both return the input unchanged, as the case 0 and
        // case 1 tests expect.
        if (url.isBlank()) {
            return url
        }

        if (decodedParams.isNullOrEmpty()) {
            return url
        }

        val uri = Uri.parse(url)

        // With no existing query, as for xxx or a bare ?, the new pairs become the whole query:
        // xxx with k1 to =v1 gives xxx?k1=%3Dv1.
        if (uri.encodedQuery.isNullOrEmpty()) {
            return replaceEncodedQueryAndToString(uri, convertToQuery(decodedParams))
        }

        // Keeps each raw old segment whose text before the first '=' is not a key being set; empty
        // segments from && or a trailing & are dropped as well. For k1=%3Dv1&&k2=%3Dv2 with k1
        // set, only k2=%3Dv2 remains.
        val oldParams = uri.encodedQuery!!.split("&").mapNotNull {
            val key = it.split("=").first()
            if (key.isNotEmpty() && !decodedParams.containsKey(key)) {
                it
            } else {
                null
            }
        }

        val query = if (oldParams.isEmpty()) {
            convertToQuery(decodedParams)
        } else {
            // Replaced keys move to the end, after the kept old pairs, so the example above
            // becomes k2=%3Dv2&k1=v1.
            oldParams.joinToString("&") + "&" + convertToQuery(decodedParams)
        }
        return replaceEncodedQueryAndToString(uri, query)
    }

    /**
     * Each case pairs an input with its expected output; the last two show a fragment, even one
     * holding its own ?, carried over unchanged.
     */
    fun appendOrReplaceUrlQueryTestCase() {
        // case 0: 原始字符串为空
        testAppendOrReplaceUrlQuery("", mapOf("k1" to "v1"), "")
        // case 0: 原始字符串不可见
        testAppendOrReplaceUrlQuery(" ", mapOf("k1" to "v1"), " ")
        // case 0: 原始字符串只有 ?
        testAppendOrReplaceUrlQuery("?", mapOf("k1" to "v1"), "?k1=v1")
        // case 1: Params 为空
        testAppendOrReplaceUrlQuery("xxx", mapOf(), "xxx")
        // case 2: URL 中没有 Query 参数
        testAppendOrReplaceUrlQuery("xxx", mapOf("k1" to "=v1"), "xxx?k1=%3Dv1")
        testAppendOrReplaceUrlQuery("https://m.market.example", mapOf("k1" to "=v1"), "https://m.market.example?k1=%3Dv1")
        // case 3: Query 参数已存在
        testAppendOrReplaceUrlQuery("https://m.market.example?k1=%3Dv1", mapOf("k1" to "==v1"), "https://m.market.example?k1=%3D%3Dv1")
        // case 4: 正常
        testAppendOrReplaceUrlQuery("https://m.market.example?k1=%3Dv1&", mapOf("k2" to "==v2"), "https://m.market.example?k1=%3Dv1&k2=%3D%3Dv2")
        testAppendOrReplaceUrlQuery("https://m.market.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2", mapOf("k1" to "v1"), "https://m.market.example?k2=%3Dv2&k1=v1#hash?hk1=%3Dhv1&hk2=%3Dhv2")
        testAppendOrReplaceUrlQuery("https://m.market.example?k1=%3Dv1&&k2=%3Dv2&#hash?hk1=%3Dhv1&hk2=%3Dhv2", mapOf("k1" to "v1", "k3" to "=v3"), "https://m.market.example?k2=%3Dv2&k1=v1&k3=%3Dv3#hash?hk1=%3Dhv1&hk2=%3Dhv2")
    }

    /**
     * 对 [Uri] 追加 Query 参数，如果已存在则跳过。非严格匹配[URLEncoder]，仅进行 Key 的比对。新加入的 Query 参数的 Key 和值都会进行 [URLEncoder.encode] 处理。
     */
    fun appendUrlQueryIfAbsent(url: String, decodedParams: Map<String, String>?): String {
        if (url.isBlank()) {
            return url
        }

        if (decodedParams.isNullOrEmpty()) {
            return url
        }

        val uri = Uri.parse(url)

        val mergedParams = if (uri.encodedQuery.isNullOrEmpty()) {
            convertToQuery(decodedParams)
        } else {
            // A new pair is skipped when an old segment starts with its key followed by '=',
            // whatever the values, so k1=%3Dv1 blocks any new k1.
            val oldParamKeys = uri.encodedQuery!!.split("&")
            convertToQuery(
                decodedParams.filter { decodedParam ->
                    oldParamKeys.none { it.startsWith("${decodedParam.key}=") }
                }
            )
        }
        // With no old query the new pairs stand alone; with nothing new the old query is kept as
        // is, empty segments included; otherwise the new pairs follow it, with '&' added only if
        // it doesn't already end in one, so k1=%3Dv1& plus k2 gives k1=%3Dv1&k2=%3D%3Dv2.
        val query = when {
            uri.encodedQuery.isNullOrEmpty() -> mergedParams
            mergedParams.isEmpty() -> uri.encodedQuery!!
            else -> with(StringBuilder(uri.encodedQuery!!)) {
                if (!uri.encodedQuery!!.endsWith("&")) {
                    append("&")
                }
                append(mergedParams)
                toString()
            }
        }
        return replaceEncodedQueryAndToString(uri, query)
    }

    /**
     * Unlike the replace cases, empty && segments survive here, as the case 4 expectations show.
     */
    fun appendUrlQueryTestCase() {
        // case 0: 原始字符串为空
        testAppendUrlQuery("", mapOf("k1" to "v1"), "")
        // case 0: 原始字符串不可见
        testAppendUrlQuery(" ", mapOf("k1" to "v1"), " ")
        // case 0: 原始字符串只有 ?
        testAppendUrlQuery("?", mapOf("k1" to "v1"), "?k1=v1")
        // case 1: Params 为空
        testAppendUrlQuery("xxx", mapOf(), "xxx")
        // case 2: URL 中没有 Query 参数
        testAppendUrlQuery("xxx", mapOf("k1" to "=v1"), "xxx?k1=%3Dv1")
        testAppendUrlQuery("https://m.market.example", mapOf("k1" to "=v1"), "https://m.market.example?k1=%3Dv1")
        // case 3: Query 参数已存在
        testAppendUrlQuery("https://m.market.example?k1=%3Dv1", mapOf("k1" to "==v1"), "https://m.market.example?k1=%3Dv1")
        // case 4: 正常
        testAppendUrlQuery("https://m.market.example?k1=%3Dv1&", mapOf("k2" to "==v2"), "https://m.market.example?k1=%3Dv1&k2=%3D%3Dv2")
        testAppendUrlQuery("https://m.market.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2", mapOf("k1" to "v1"), "https://m.market.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2")
        testAppendUrlQuery("https://m.market.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2", mapOf("k3" to "=v3"), "https://m.market.example?k1=%3Dv1&&k2=%3Dv2&k3=%3Dv3#hash?hk1=%3Dhv1&hk2=%3Dhv2")
    }

    fun getUrlParams(uri: Uri?): Map<String, String> {
        // A LinkedHashMap keeps parameters in the order they appear in the query.
        return LinkedHashMap<String, String>().apply {
            val encodedQuery = uri?.encodedQuery ?: ""
            if (encodedQuery.isNotEmpty()) {
                val paramsList = encodedQuery.split("&")
                for (keyValueStr in paramsList) {
                    // limit = 2 splits only at the first '=', so a=b=c gives key a and value b=c.
                    val keyValuePair = keyValueStr.split("=", limit = 2)
                    if (keyValuePair.size == 2 && !TextUtils.isEmpty(keyValuePair[0])) {
                        // The first occurrence of a key wins; a pair whose value fails to decode,
                        // such as one with a bad % escape, is left out rather than ending the
                        // parse.
                        if (!containsKey(keyValuePair[0])) {
                            try {
                                put(keyValuePair[0], URLDecoder.decode(keyValuePair[1], "utf-8"))
                            } catch (e:Throwable) {
                                e.printStackTrace()
                            }
                        }
                    } else if (keyValuePair.size == 1 && !containsKey(keyValuePair[0]) && !TextUtils.isEmpty(keyValuePair[0])) {
                        // A segment without '=' maps to an empty string, so a=1&a=2&b&=x gives a
                        // to 1 and b to an empty string, while =x is skipped for its empty key.
                        put(keyValuePair[0], "")
                    }
                }
            }
        }
    }

}
