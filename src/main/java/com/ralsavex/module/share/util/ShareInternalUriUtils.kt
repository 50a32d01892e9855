/*
 * Builds URL strings with extra query parameters, either replacing parameters that have the same
 * key or adding only keys not yet present. Both public functions parse the URL with Uri, work out
 * a new encoded query string, then rebuild the URL through replaceEncodedQueryAndToString. That
 * rebuild keeps the scheme, authority, path and fragment exactly as encoded. New parameters are
 * URL-encoded as UTF-8 by convertToQuery, while existing parameters are copied in their encoded
 * form untouched.
 */
package com.ralsavex.module.share.util

import android.net.Uri

import androidx.annotation.RestrictTo

import java.net.URLEncoder

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object ShareInternalUriUtils {

    /**
     * A null value becomes an empty one, so mapOf("a" to null) gives "a="; pairs follow the map's
     * iteration order.
     */
    private fun convertToQuery(params: Map<String, String?>): String {
        return params.map { (key, value) ->
            "${URLEncoder.encode(key, Charsets.UTF_8.name())}=${URLEncoder.encode(value ?: "", Charsets.UTF_8.name())}"
        }.joinToString("&")
    }

    /**
     * Reassembles the URL from encoded parts so existing escapes are not encoded twice; an empty
     * query drops the '?' entirely.
     */
    private fun replaceEncodedQueryAndToString(uri: Uri, newEncodedQuery: String): String {
        return StringBuilder().apply {
            uri.scheme?.takeIf { it.isNotEmpty() }?.let { append(it).append(":") }
            uri.encodedAuthority?.takeIf { it.isNotEmpty() }?.let { append("//").append(it) }
            uri.encodedPath?.let { append(it) }
            if (newEncodedQuery.isNotEmpty()) {
                append('?').append(newEncodedQuery)
            }
            uri.encodedFragment?.let { append("#").append(it) }
        }.toString()
    }

    fun appendOrReplaceUrlQuery(url: String?, decodedParams: Map<String, String>?): String? {
        if (url.isNullOrBlank() || decodedParams.isNullOrEmpty()) {
            return url
        }

        val uri = Uri.parse(url)
        // Old parameters keep their order and raw text; those with an empty key or a key being
        // replaced are dropped. For "x?a=1&b=2" with b=3, this keeps only "a=1".
        val oldExcludeParams = uri.encodedQuery?.split("&")?.filter { param ->
            val key = param.split("=").first()
            key.isNotEmpty() && !decodedParams.containsKey(key)
        }

        // 拼接新的query
        var newEncodedQuery = convertToQuery(decodedParams)
        if (!oldExcludeParams.isNullOrEmpty()) {
            // Old parameters come first, so the example above becomes "x?a=1&b=3".
            newEncodedQuery = oldExcludeParams.joinToString("&") + "&" + newEncodedQuery
        }

        return replaceEncodedQueryAndToString(uri, newEncodedQuery)
    }

    fun appendUrlQueryIfAbsent(url: String?, decodedParams: Map<String, String?>?): String? {
        if (url.isNullOrBlank() || decodedParams.isNullOrEmpty()) {
            return url
        }

        val uri = Uri.parse(url)
        val oldParams = uri.encodedQuery
        val newParams: String

        if (oldParams.isNullOrEmpty()) {
            newParams = convertToQuery(decodedParams)
        } else {
            val oldParamsList = oldParams.split("&")
            // A key counts as present only if some old parameter starts with "key=", so a bare "a"
            // without "=" does not block adding a. For "x?a=1" with a=2 and c=null, only "c=" is
            // added, giving "x?a=1&c=".
            newParams = convertToQuery(decodedParams.filter { (key, _) ->
                oldParamsList.none { it.startsWith("$key=") }
            })
        }

        return when {
            oldParams.isNullOrEmpty() -> replaceEncodedQueryAndToString(uri, newParams)
            // Every requested key already exists, so the URL is rebuilt with its original query.
            newParams.isEmpty() -> replaceEncodedQueryAndToString(uri, oldParams)
            else -> {
                val newQuery = StringBuilder(oldParams).apply {
                    // Avoids producing "&&" when the old query already ends with '&'.
                    if (!oldParams.endsWith("&")) {
                        append("&")
                    }
                    append(newParams)
                }.toString()
                replaceEncodedQueryAndToString(uri, newQuery)
            }
        }
    }
}
