/*
 * Rewrites the query part of URL strings and reads query parameters back out of an android Uri.
 * The two public edit methods parse the URL and build a new encoded query from the old items plus
 * new pairs encoded by convertToQuery. replaceEncodedQueryAndToString then rebuilds the string
 * with scheme, authority, path and fragment unchanged. appendOrReplaceUrlQuery drops old items
 * whose key is being set, while appendUrlQueryIfAbsent adds only keys that are not already
 * present. getUrlParams decodes values into an ordered map.
 */
package com.ralsavex.module.webview.container.util

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.RestrictTo
import org.jetbrains.annotations.TestOnly
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * internal Uri 工具
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object InternalUriUtils {

    /**
     * 将 map 重编码为 query 形式
     */
    private fun convertToQuery(map: Map<String, String?>): String {

        // Keys and values are form-encoded in UTF-8, so "=" becomes "%3D" and a space becomes "+".
        // A null value becomes an empty string, giving "k=". Entries keep the map's iteration
        // order.
        return map.entries.map {
            "${
                URLEncoder.encode(
                    it.key,
                    Charsets.UTF_8.name()
                )
            }=${URLEncoder.encode(it.value.orEmpty(), Charsets.UTF_8.name())}"
        }.joinToString(separator = "&")
    }

    /**
     * 将入参 url 转为 uri, 对 encode query 部件进行替换, 返回 string
     */
    private fun replaceEncodedQueryAndToString(uri: Uri, newEncodedQuery: String): String {

        return StringBuilder()
            .apply {
                // Each part is appended only if it is present, so a relative URL such as "xxx"
                // rebuilds as just the path plus the new query, e.g. "xxx?k1=%3Dv1".
                if (!uri.scheme.isNullOrEmpty()) {
                    append(uri.scheme)
                    append(":")
                }
                if (!uri.encodedAuthority.isNullOrEmpty()) {
                    append("//")
                    append(uri.encodedAuthority)
                }
                if (uri.encodedPath != null) {
                    append(uri.encodedPath)
                }
                // The "?" is written only when a non-empty query follows it.
                if (newEncodedQuery.isNotEmpty()) {
                    append('?')
                    append(newEncodedQuery)
                }
                // The fragment is copied in its encoded form, so a "?" or "&" inside it, as in
                // "#hash?hk1=...", is never treated as part of the query.
                if (uri.encodedFragment != null) {
                    append("#")
                    append(uri.encodedFragment)
                }
            }
            .toString()
    }

    @TestOnly
    private fun testAppendOrReplaceUrlQuery(
        url: String, decodedParams: Map<String, String?>, expectUrl: String
    ) {
        appendOrReplaceUrlQuery(url, decodedParams) == expectUrl
    }

    /**
     * 追加或替换在 [url] 后的 query 部分 <br>
     *
     * 详情见 [appendOrReplaceUrlQueryTestCase]
     */
    fun appendOrReplaceUrlQuery(url: String, decodedParams: Map<String, String?>?): String {

        // Blank URLs and empty or null parameter maps return the input unchanged, without parsing.
        if (url.isBlank()) {
            return url
        }
        if (decodedParams.isNullOrEmpty()) {
            return url
        }
        val uri = Uri.parse(url)
        // 筛选出原始的 url query 部件
        val oldQuery =
            uri.encodedQuery?.split("&")
                ?.filter { queryItem ->
                    val first = queryItem.split("=").first()
                    // An item's key is the raw text before its first "=". Empty items from "&&" or
                    // a trailing "&" fall out here, as do items whose still-encoded key matches a
                    // key in decodedParams.
                    first.isNotEmpty() && !decodedParams.containsKey(first)
                }
        // 拼接新旧 query
        val combinedEncodedQuery =
            listOf(oldQuery?.joinToString("&"),
                convertToQuery(decodedParams)).filter { !it.isNullOrEmpty() }
                .joinToString(separator = "&")

        // Surviving old items come first and new pairs after them, so a replaced key moves to the
        // end: "?k1=%3Dv1&&k2=%3Dv2" with k1=v1 becomes "?k2=%3Dv2&k1=v1".
        return replaceEncodedQueryAndToString(uri, combinedEncodedQuery)
    }

    /**
     * [appendOrReplaceUrlQuery] 的测试用例
     */
    @TestOnly
    fun appendOrReplaceUrlQueryTestCase() {
        testAppendOrReplaceUrlQuery("", mapOf("k1" to "v1"), "")

        testAppendOrReplaceUrlQuery(" ", mapOf("k1" to "v1"), " ")

        testAppendOrReplaceUrlQuery("?", mapOf("k1" to "v1"), "?k1=v1")

        testAppendOrReplaceUrlQuery("xxx", emptyMap(), "xxx")

        testAppendOrReplaceUrlQuery("xxx", mapOf("k1" to "=v1"), "xxx?k1=%3Dv1")

        testAppendOrReplaceUrlQuery(
            "https://m.market.example", mapOf("k1" to "=v1"),
            "https://m.market.example?k1=%3Dv1"
        )

        testAppendOrReplaceUrlQuery(
            "https://m.market.example?k1=%3Dv1", mapOf("k1" to "==v1"),
            "https://m.market.example?k1=%3D%3Dv1"
        )

        testAppendOrReplaceUrlQuery(
            "https://m.market.example?k1=%3Dv1&", mapOf("k2" to "==v2"),
            "https://m.market.example?k1=%3Dv1&k2=%3D%3Dv2"
        )

        // The duplicate key is removed wherever it stood, the empty item from "&&" disappears, and
        // the fragment is left untouched.
        testAppendOrReplaceUrlQuery(
            "https://m.market.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2",
            mapOf("k1" to "v1"),
            "https://m.market.example?k2=%3Dv2&k1=v1#hash?hk1=%3Dhv1&hk2=%3Dhv2"
        )

        testAppendOrReplaceUrlQuery(
            "https://m.market.example?k1=%3Dv1&&k2=%3Dv2&#hash?hk1=%3Dhv1&hk2=%3Dhv2",
            mapOf("k1" to "v1", "k3" to "=v3"),
            "https://m.market.example?k2=%3Dv2&k1=v1&k3=%3Dv3#hash?hk1=%3Dhv1&hk2=%3Dhv2"
        )
    }

    @TestOnly
    private fun testAppendUrlQuery(
        url: String, decodedParams: Map<String, String?>, expectUrl: String
    ) {
        appendUrlQueryIfAbsent(url, decodedParams) == expectUrl
    }

    /**
     * 在入参的 [url] 中追加在 query 部分中不存在的、入参指定的 kv 对 <br>
     *
     * 详情见 [appendUrlQueryTestCase]
     */
    fun appendUrlQueryIfAbsent(url: String, decodedParams: Map<String, String?>?): String {

        if (url.isBlank()) {
            return url
        }
        if (decodedParams.isNullOrEmpty()) {
            return url
        }
        val uri = Uri.parse(url)
        // orEmpty makes a URL without "?" behave the same as one with an empty query.
        val oldQuery = uri.encodedQuery.orEmpty()
        // 追加新增值
        val appendQuery = if (oldQuery.isEmpty()) {
            convertToQuery(decodedParams)
        } else {
            val oldQueryItems = oldQuery.split("&")
            // Presence is tested by the prefix "key=" on the raw items, so an old item written as
            // a bare "k1" with no "=" does not count, and k1 is still appended.
            val filteredNewParams = decodedParams.filterKeys { key ->
                // 只保留 oldQuery 中不存在的
                oldQueryItems.none { it.startsWith("${key}=") }
            }
            convertToQuery(filteredNewParams)
        }
        val combinedEncodedQuery = if (oldQuery.isEmpty()) {
            appendQuery
        } else if (appendQuery.isEmpty()) {
            // If every new key already exists, the old query is returned as is.
            oldQuery
        } else {
            StringBuilder(oldQuery).apply {
                // The old query is kept verbatim, including empty "&&" items. A trailing "&" is
                // reused as the separator instead of being doubled, so "k1=%3Dv1&" plus k2 gives
                // "k1=%3Dv1&k2=%3D%3Dv2".
                if (!oldQuery.endsWith("&")) {
                    append("&")
                }
                append(appendQuery)
            }.toString()
        }

        return replaceEncodedQueryAndToString(uri, combinedEncodedQuery)
    }

    /**
     * [appendUrlQueryIfAbsent] 的测试用例
     */
    @TestOnly
    fun appendUrlQueryTestCase() {
        testAppendUrlQuery("", mapOf("k1" to "v1"), "")

        testAppendUrlQuery(" ", mapOf("k1" to "v1"), " ")

        testAppendUrlQuery("?", mapOf("k1" to "v1"), "?k1=v1")

        testAppendUrlQuery("xxx", emptyMap(), "xxx")

        testAppendUrlQuery("xxx", mapOf("k1" to "=v1"), "xxx?k1=%3Dv1")

        testAppendUrlQuery(
            "https://m.market.example", mapOf("k1" to "=v1"),
            "https://m.market.example?k1=%3Dv1"
        )

        // An existing key keeps its old value, and the new value is ignored.
        testAppendUrlQuery(
            "https://m.market.example?k1=%3Dv1", mapOf("k1" to "==v1"),
            "https://m.market.example?k1=%3Dv1"
        )

        testAppendUrlQuery(
            "https://m.market.example?k1=%3Dv1&", mapOf("k2" to "==v2"),
            "https://m.market.example?k1=%3Dv1&k2=%3D%3Dv2"
        )

        testAppendUrlQuery(
            "https://m.market.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2",
            mapOf("k1" to "v1"),
            "https://m.market.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2"
        )

        testAppendUrlQuery(
            "https://m.market.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2",
            mapOf("k3" to "=v3"),
            "https://m.market.example?k1=%3Dv1&&k2=%3Dv2&k3=%3Dv3#hash?hk1=%3Dhv1&hk2=%3Dhv2"
        )
    }

    /**
     * 从入参的 [uri] 中提取 url_query 参数列表. 重复 完全一样的 kv 对将只保留一个. 相同的 key 将只保留第一个 <br>
     *
     */
    fun getUrlParams(uri: Uri?): Map<String, String?> {

        // A LinkedHashMap keeps the parameters in the order they appear in the query.
        return linkedMapOf<String, String?>().apply {
            val queryString = uri?.encodedQuery.orEmpty()

            // Because apply is inline, this return leaves getUrlParams itself and hands back the
            // empty map.
            if (queryString.isEmpty()) return this

            queryString.split("&").forEach {
                // Splits on the first "=" only, so a raw "a=b=c" gives the value "b=c"; encoded
                // values such as "%3D" stay in one part.
                val kv = it.split("=", limit = 2)

                // "k=" splits into two parts and is kept with an empty value. Keys stay encoded,
                // and the first occurrence of a key wins.
                if (kv.size == 2 && !TextUtils.isEmpty(kv[0])) {
                    if (!containsKey(kv[0])) {
                        try {
                            // Only the value is decoded, and "+" turns into a space. A malformed
                            // escape such as "%zz" makes decode throw; the pair is then skipped
                            // after a printed stack trace.
                            put(kv[0], URLDecoder.decode(kv[1], "utf-8"))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                } else if (kv.size == 1 && !containsKey(kv[0]) && !TextUtils.isEmpty(kv[0])) {
                    put(kv[0], "")
                }
            }
        }
    }
}
