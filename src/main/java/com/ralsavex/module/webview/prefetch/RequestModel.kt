/*
 * Represents an HTTP request by URL, method and body, with equality based on host, path, method
 * and merged parameters. allParams merges query parameters with body fields. equals and hashCode
 * let a page's request be compared with a filled-in template from PrefetchUrlItem.
 */
package com.ralsavex.module.webview.prefetch

import android.net.Uri
import com.ralsavex.module.webview.container.util.InternalUriUtils
import java.util.LinkedHashMap

class RequestModel(
    val url: String,
    method: String?,
    val body: Map<String, String?>?,
) {

    /**
     * A null method defaults to "POST", so a template without a method equals only POST requests.
     */
    val method = method ?: "POST"

    /**
     * Body fields override query parameters with the same key, and null or blank values are
     * dropped; "?a=1" with body {b=2, c=""} gives {a=1, b=2}.
     */
    fun allParams(): Map<String, String> {
        val params = InternalUriUtils.getUrlParams(Uri.parse(url)).toMutableMap()
        if (body != null) {
            params.putAll(body)
        }
        val retParams = LinkedHashMap<String, String>()
        params.forEach { (key, value) ->
            if (!value.isNullOrBlank()) {
                retParams[key] = value
            }
        }
        return retParams
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestModel) return false
        val apiUri: Uri = Uri.parse(url)
        val itemUri: Uri = Uri.parse(other.url)

        // The host is compared exactly here, unlike PrefetchUrlItem.match, which folds numbered
        // hosts.
        if (apiUri.host != itemUri.host) {
            return false
        }
        val apiPath: String = PrefetchUtils.formatUrlPath(apiUri)
        val itemPath: String = PrefetchUtils.formatUrlPath(itemUri)
        if (apiPath != itemPath) {
            return false
        }

        if (this.method != other.method) {
            return false
        }
        val apiParams = allParams()
        val itemParams = other.allParams()
        if (apiParams.size != itemParams.size) {
            return false
        }
        return apiParams.all {
            val key = it.key
            if (!itemParams.containsKey(key)) {
                // This returns from equals itself, not just from the lambda.
                return false
            }
            val value: String = it.value ?: ""
            val itemValue: String = itemParams[key] ?: ""
            value == itemValue
        }
    }

    override fun hashCode(): Int {
        val apiUri: Uri = Uri.parse(url)
        // Uses only host, path and method, which equal objects always share, so equal models hash
        // alike.
        return "${apiUri.host}#${PrefetchUtils.formatUrlPath(apiUri)}#${this.method}".hashCode()
    }

    override fun toString(): String {
        return "{url='$url', body=$body, method='$method'}"
    }
}
