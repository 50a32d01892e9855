/*
 * Builds and reads URL query strings by plain text handling and holds no state. appendQueryString,
 * addQueryParam and appendEncodedParams add pairs while keeping any '#' fragment after the query,
 * and only appendEncodedParams encodes. parseUrlParams, parseUrlParamsLowerCase and the private
 * parseQueryParams read the query of a java.net.URL into an insertion-ordered map in which the
 * first value of a repeated key wins, while getRawUrlParams cuts the string by hand so any scheme
 * works. mergeUrlParams chains parseQueryParams, an overwrite with the given pairs and
 * buildQueryString, then rebuilds the URL from its parts.
 */
package com.ralbenor.platformsdk.util

import android.text.TextUtils
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

object ZLJUriUtils {


    /**
     * 给URL添加请求参数
     *
     * @param uri
     * @param queryBuilder query参数字符串，形如 "name=cmf&age=20"
     */
    private fun mergeQueryBuilder(uri: String?, queryBuilder: StringBuilder?): String? {
        var fragmentIndex: Int
        var queryIndex: Int
        var uri: String? = uri
        if (uri == null || queryBuilder == null) {
            return null
        }
        // A trailing '&' is forced so the new pairs can sit directly in front of an existing
        // query; it is taken off again below when nothing is to follow.
        if (queryBuilder.length > 0 && queryBuilder[queryBuilder.length - 1] != '&') {
            queryBuilder.append('&')
        }
        // With no '?', the builder gains a leading '?' and queryIndex moves to the last character
        // before the insertion point: the one before '#', the last character when there is no '#',
        // or -1 when the URI starts with '#'.
        if (uri.indexOf('?').also { queryIndex = it } < 0) {
            queryBuilder.insert(0, '?')
            fragmentIndex = uri.indexOf('#')
            queryIndex = if (fragmentIndex <= 0) {
                if (fragmentIndex == 0) {
                    -1
                } else {
                    uri.length - 1
                }
            } else {
                fragmentIndex - 1
            }
        }
        fragmentIndex = queryIndex + 1
        val base = uri.substring(0, fragmentIndex)
        val endOfUri = uri.substring(fragmentIndex)
        if (queryBuilder.isNotEmpty()) {
            if (endOfUri.isNotEmpty()) {
                val ch = endOfUri[0]
                if ('/' == ch || '#' == ch) {
                    queryBuilder.deleteCharAt(queryBuilder.length - 1)
                }
            } else {
                queryBuilder.deleteCharAt(queryBuilder.length - 1)
            }
        }
        uri = base + queryBuilder.toString() + endOfUri
        return uri
    }

    /**
     * 给URL添加请求参数
     *
     * @param uri
     * @param queryBuilder query参数字符串，形如 "name=cmf&age=20"
     */
    private fun joinQuery(uri: String, queryBuilder: String): String {
        // Puts '&' before the text unless the URL has no query yet or ends in '?' or '&'; e.g.
        // 'c=2' joined to 'a?b=1' gives 'a?b=1&c=2', to 'a?' gives 'a?c=2' and to 'a' gives
        // 'a?c=2'. The text always lands at the very end, which is why appendQueryString splits
        // off the fragment first.
        var current = uri
        if (current.contains("?")) {
            if (current.length != current
                    .indexOf("?") + 1
            ) {
                current =
                    if (current.endsWith("&")) "$current$queryBuilder" else "$current&$queryBuilder"
            } else {
                current += queryBuilder
            }
        } else {
            current += "?$queryBuilder"
        }
        return current
    }

    /**
     * 将url的请求参数转换为String类型
     *
     * @param params url请求参数列表
     * @return
     */
    private fun buildQueryString(params: Map<String, String>?): String? {
        // A null map yields an empty string. Pairs are written without encoding, and a null or
        // empty value gives 'key=', so {a=1, b=} becomes 'a=1&b='.
        if (params == null) {
            return ""
        }
        var sb = ""
        val query = StringBuilder(sb)
        for (key in params.keys) {
            query.append(key)
            query.append("=")
            if (params[key] != null && params[key]!!.isNotEmpty()) {
                try {
                    query.append(params[key])
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            } else {
                query.append("")
            }
            query.append("&")
        }
        // Cuts the '&' left after the last pair; an empty map leaves the string empty.
        if (query.isNotEmpty()) {
            sb = query.substring(0, query.length - 1)
        }
        return sb
    }

    /**
     * 解析Url中的参数列表
     *
     * @param url 需要解析的url
     * @return
     */
    private fun parseQueryParams(url: URL?): MutableMap<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        if (url == null) {
            return params
        }
        val query = url.query
        if (TextUtils.isEmpty(query)) {
            return params
        }
        // Each piece is split on every '='. Two nonempty parts store key and value, a bare 'k'
        // stores '', and any other piece with '=' is cut at the first one, so 'k=a=b' gives 'a=b'
        // and 'k=' gives ''. Pieces with an empty key, such as '=v' or the empty one between '&&',
        // are skipped, and a key already present is never overwritten. Values stay percent-encoded
        // because URL.query returns the raw text.
        val queries = query.split("&".toRegex()).toTypedArray()
        var curParams: Array<String>
        for (oneQuery in queries) {
            curParams = oneQuery.split("=".toRegex()).toTypedArray()
            if (curParams.size == 2 && !TextUtils.isEmpty(curParams[0]) && !TextUtils.isEmpty(curParams[1])) {
                if (!params.containsKey(curParams[0])) {
                    params[curParams[0]] = curParams[1]
                }
            } else if (curParams.size == 1) {
                if (!params.containsKey(curParams[0]) && !TextUtils.isEmpty(curParams[0])) {
                    params[curParams[0]] = ""
                }
            } else {
                try {
                    if (oneQuery.contains("=")) {
                        val key = oneQuery.substring(0, oneQuery.indexOf("="))
                        val value = oneQuery.substring(oneQuery.indexOf("=") + 1)
                        if (!TextUtils.isEmpty(key) && !params.containsKey(key)) {
                            params[key] = value
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return params
    }

    /**
     * 为URL添加Query字符串
     *
     * @param origin Url的原始字符串
     * @param query  查询的Query字符串
     * @return
     */
    fun appendQueryString(origin: String, query: String): String? {
        var rest: String = origin
        // The skip test is a plain substring check over the whole URL, so appending 'a=1' to
        // 'x?ba=12' does nothing because 'ba=12' contains it. An empty origin is returned as is.
        if (!TextUtils.isEmpty(rest) && !rest.contains(query)) {
            if (rest.contains("#")) {
                // 因为要保存Fragment信息，所以解析Url
                val temp = rest.split("#".toRegex(), limit = 2).toTypedArray()
                rest = joinQuery(temp[0], query) + "#" + temp[1]
            } else {
                rest = joinQuery(rest, query)
            }
        }
        return rest
    }

    /**
     * 为URL添加Query字符串
     *
     * @param origin Url的原始字符串
     * @param key    key
     * @param value  value
     * @return
     */
    fun addQueryParam(origin: String, key: String, value: String): String? {
        if (TextUtils.isEmpty(origin)) {
            return origin
        }
        // Only the text from the first '?' on is searched, fragment included; the key counts as
        // present when '?key=' or '&key=' appears, so 'u?a=1' with key 'a' comes back unchanged.
        // Key and value are added without encoding.
        val start = origin.indexOf("?")
        if (start == -1) {
            return appendQueryString(origin, "$key=$value")
        }
        // query中已存在该参数时不再添加
        val query = origin.substring(start)
        return if (!query.contains("?$key=") && !query.contains("&$key=")) {
            // 走正常流程
            appendQueryString(origin, "$key=$value")
        } else {
            origin
        }
    }

    /**
     * 给URL添加请求参数
     *
     * @param uri
     * @param params url请求参数列表
     */
    fun appendEncodedParams(uri: String, params: Map<String, String>?): String? {
        if (params == null) {
            return uri
        }
        // Keys and values are form-encoded in UTF-8, so a space becomes '+', and each pair ends in
        // '&' as mergeQueryBuilder expects.
        val queryBuilder = StringBuilder()
        for (key in params.keys) {
            try {
                queryBuilder.append(URLEncoder.encode(key, "utf-8"))
                queryBuilder.append("=")
                queryBuilder.append(URLEncoder.encode(params[key], "utf-8"))
                queryBuilder.append("&")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mergeQueryBuilder(uri, queryBuilder)
    }

    /**
     * 解析url中的query参数，并转化为小写字母
     *
     * @param url
     * @return
     */
    fun parseUrlParamsLowerCase(url: String?): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        var curUrl: URL? = null
        try {
            // A null or malformed string makes URL throw; the error is printed and an empty map
            // returned.
            curUrl = URL(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (curUrl == null) {
            return params
        }
        val query = curUrl.query
        if (TextUtils.isEmpty(query)) {
            return params
        }
        val queries = query.split("&".toRegex()).toTypedArray()
        var curParams: Array<String>
        for (oneQuery in queries) {
            curParams = oneQuery.split("=".toRegex()).toTypedArray()
            if (curParams.size == 2 && !TextUtils.isEmpty(curParams[0]) && !TextUtils.isEmpty(curParams[1])) {
                // Splitting follows parseQueryParams, but keys are lowercased with the device
                // locale while values keep their case; 'A=1&a=2' gives {a=1} since the first
                // spelling wins.
                val keyFirst = curParams[0].lowercase(Locale.getDefault())
                if (!params.containsKey(keyFirst)) {
                    params[keyFirst] = curParams[1]
                }
            } else if (curParams.size == 1) {
                val keyFirst = curParams[0].lowercase(Locale.getDefault())
                if (!params.containsKey(keyFirst) && !TextUtils.isEmpty(curParams[0])) {
                    params[keyFirst] = ""
                }
            } else {
                try {
                    if (oneQuery.contains("=")) {
                        val key = oneQuery.substring(0, oneQuery.indexOf("="))
                        val value = oneQuery.substring(oneQuery.indexOf("=") + 1)
                        val keyFirst = key.lowercase(Locale.getDefault())
                        if (!TextUtils.isEmpty(key) && !params.containsKey(keyFirst)) {
                            params[keyFirst] = value
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return params
    }

    /**
     * 解析Url中的参数列表
     *
     * @param url 需要解析的url
     * @return
     */
    fun parseUrlParams(url: String?): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        var curUrl: URL? = null
        try {
            // Same splitting rules as parseQueryParams, with a null or malformed string giving an
            // empty map instead of throwing.
            curUrl = URL(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (curUrl == null) {
            return params
        }
        val query = curUrl.query
        if (TextUtils.isEmpty(query)) {
            return params
        }
        val queries = query.split("&".toRegex()).toTypedArray()
        var curParams: Array<String>
        for (oneQuery in queries) {
            curParams = oneQuery.split("=".toRegex()).toTypedArray()
            if (curParams.size == 2 && !TextUtils.isEmpty(curParams[0]) && !TextUtils.isEmpty(curParams[1])) {
                if (!params.containsKey(curParams[0])) {
                    params[curParams[0]] = curParams[1]
                }
            } else if (curParams.size == 1) {
                if (!params.containsKey(curParams[0]) && !TextUtils.isEmpty(curParams[0])) {
                    params[curParams[0]] = ""
                }
            } else {
                try {
                    if (oneQuery.contains("=")) {
                        val key = oneQuery.substring(0, oneQuery.indexOf("="))
                        val value = oneQuery.substring(oneQuery.indexOf("=") + 1)
                        if (!TextUtils.isEmpty(key) && !params.containsKey(key)) {
                            params[key] = value
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return params
    }

    /**
     * 为Url添加参数。如果参数之前存在则更新参数的值，否则为Url添加参数
     *
     * @param url    origin url
     * @param params url请求参数
     * @return merged url
     */
    fun mergeUrlParams(url: String?, params: Map<String, String>?): String? {
        // url comes back as given when it or params is null or empty, or when URL cannot parse it.
        if (url == null || url.isEmpty() || params == null || params.isEmpty()) {
            return url
        }
        var curUrl: URL? = null
        try {
            curUrl = URL(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (curUrl == null) {
            return url
        }

        // 更新Url的参数
        val curParams: MutableMap<String, String> = parseQueryParams(curUrl)
        // 添加或修改参数值
        for ((key, value) in params) {
            curParams[key] = value
        }

        // 转换参数为String
        val query = buildQueryString(curParams)
        val builder = StringBuilder()
        // authority carries any user info and port, so they survive the rebuild; a URL without an
        // authority gets no '//'.
        builder.append(curUrl.protocol).append(":")
        if (!curUrl.authority.isNullOrEmpty()) {
            builder.append("//")
            builder.append(curUrl.authority)
        }
        if (curUrl.path != null) {
            builder.append(curUrl.path)
        }
        if (!TextUtils.isEmpty(query)) {
            builder.append('?').append(query)
        }
        if (curUrl.ref != null) {
            builder.append("#").append(curUrl.ref)
        }
        return builder.toString()
    }

    /**
     * The query parameters of a link of any scheme (zljgo:, event:...), left encoded as they stand
     * in it; the first value of a key wins.
     */
    fun getRawUrlParams(url: String?): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        val query = url?.substringAfter('?', "")?.substringBefore('#') ?: return params
        for (pair in query.split("&")) {
            val key = pair.substringBefore('=')
            if (key.isNotEmpty() && !params.containsKey(key)) {
                params[key] = pair.substringAfter('=', "")
            }
        }
        return params
    }
}
