/*
 * Merges decoded key-value pairs into a URL's query and reads query parameters from a Uri without
 * letting exceptions escape. appendOrReplaceUrlQuery keeps the existing pairs whose key is not
 * being set and appends the URL-encoded new pairs after them. It then rebuilds the URL through
 * replaceEncodedQueryAndToString. The two getters return null for a null or empty input and for
 * any exception, printing the exception's stack trace.
 */
package com.ralsavex.module.coreutils.impl

import android.net.Uri
import java.net.URLEncoder

internal object UriUtilKotlinImpl {
    /**
     * URLEncoder uses form encoding, so {"a b" to "c&d"} becomes "a+b=c%26d". Entries are joined
     * with '&' in map iteration order.
     */
    private fun Map<String, String>.convertToQuery(): String {
        return this.entries.map { entry ->
            "${URLEncoder.encode(entry.key, "UTF-8")}=${URLEncoder.encode(
                    entry.value ?: "", "UTF-8")}"
        }.joinToString("&")
    }

    /**
     * Reassembles scheme, authority, path, query and fragment from their encoded parts, using the
     * given query in place of the original one. When the new query is empty, the '?' is left out.
     */
    private fun Uri.replaceEncodedQueryAndToString(newEncodedQuery: String): String {
        val sb = StringBuilder()
        if (!scheme.isNullOrEmpty()) {
            sb.append(scheme).append(':')
        }
        if (!encodedAuthority.isNullOrEmpty()) {
            sb.append("//").append(encodedAuthority)
        }
        encodedPath?.let {
            sb.append(it)
        }
        if (newEncodedQuery.isNotEmpty()) {
            sb.append('?').append(newEncodedQuery)
        }
        encodedFragment?.let {
            sb.append("#").append(it)
        }
        return sb.toString()
    }


    fun appendOrReplaceUrlQuery(url: String, decodedParams: Map<String, String>?): String {
        if (url.isBlank() || decodedParams.isNullOrEmpty()) {
            return url
        }
        val urlUri = Uri.parse(url)
        var originalKeyValue: MutableList<String>? = null
        urlUri.encodedQuery?.let {
            originalKeyValue = mutableListOf()
            it.split("&").forEach { keyValueString ->
                val keyName = keyValueString.split("=").firstOrNull()
                // Pairs whose key is also in decodedParams are dropped so the new value replaces
                // them. Pairs with an empty key, such as "=x", are dropped as well.
                if (!keyName.isNullOrEmpty() && !decodedParams.containsKey(keyName)) {
                    originalKeyValue?.add(keyValueString)
                }
            }
        }
        return decodedParams.convertToQuery().let {
            if (originalKeyValue.isNullOrEmpty()) {
                it
            } else {
                "${originalKeyValue?.joinToString("&")}&$it"
            }
        }.let {
            urlUri.replaceEncodedQueryAndToString(it)
        }
    }

    fun safeGetQueryParameter(uri: Uri?, key: String?): String? {
        if (uri == null || key.isNullOrEmpty()) {
            return null
        }
        try {
            return uri.getQueryParameter(key)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    // 忽略参数名大小写获取参数值
    fun safeGetQueryParameterIgnoreCase(uri: Uri?, key: String?): String? {
        if (uri == null || key.isNullOrEmpty()) {
            return null
        }
        // Opaque URIs make queryParameterNames throw.
        val requestKeys = try {
            uri.queryParameterNames
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
        if (requestKeys.isNullOrEmpty()) {
            return null
        }
        try {
            for (requestKey in requestKeys) {
                // The first name that matches ignoring case wins, in the iteration order of
                // queryParameterNames. Its value is then read with that exact name.
                if (key.equals(requestKey, ignoreCase = true)) {
                    return uri.getQueryParameter(requestKey)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }
}
