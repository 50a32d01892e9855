/*
 * Describes one prefetch rule: the page URL it applies to, optional query values the page must
 * carry, and request templates to prefetch. match decides whether a page URL fits the rule, using
 * PrefetchUtils normalization. hasMatchRequest decides whether a request issued by the page equals
 * one of the templates, using RequestModel equality.
 */
package com.ralsavex.module.webview.prefetch

import android.net.Uri
import androidx.annotation.Keep
import com.ralsavex.module.webview.container.util.InternalUriUtils

@Keep
class PrefetchUrlItem(
    val requests: List<RequestTemplate>? = null,
    val url: String? = null,
    val urlQuery: Map<String, String>? = null,
) {

    fun hasMatchRequest(request: RequestModel): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        if (requests.isNullOrEmpty()) {
            return false
        }
        // Each template is filled from the incoming request's own merged parameters before
        // comparison, so only templates whose resolved form equals the request match.
        return requests.any { item ->
            request == item.convertToModel(
                request.allParams(),
                isAjaxParam = true
            )
        }
    }

    fun match(webUrl: String?): Boolean {
        if (webUrl == null || url == null) {
            return false
        }
        val templateUri = Uri.parse(url)
        val webUri = Uri.parse(webUrl)

        // Numbered mobile hosts fold to one canonical host, paths drop one trailing slash, and
        // fragments drop their "?..." part, so "/p/" with "#/detail/?id=1" matches "/p" with
        // "#/detail".
        if (PrefetchUtils.formatWebUrlHost(templateUri)
            != PrefetchUtils.formatWebUrlHost(webUri)
        ) {
            return false
        }
        if (PrefetchUtils.formatUrlPath(templateUri)
            != PrefetchUtils.formatUrlPath(webUri)
        ) {
            return false
        }

        if (PrefetchUtils.formatFragmentPath(templateUri)
            != PrefetchUtils.formatFragmentPath(webUri)
        ) {
            return false
        }

        if ((urlQuery?.isNotEmpty() == true)) {
            val webParams = InternalUriUtils.getUrlParams(webUri)
            // Blank keys are ignored, and a missing web parameter counts as "", so a rule value of
            // "" also matches a URL without that key.
            val isValid = urlQuery.all { (key, value) ->
                if (key.isNullOrBlank()) {
                    true
                } else {
                    val v = value ?: ""
                    val webValue = webParams[key] ?: ""
                    v == webValue
                }
            }
            if (!isValid) {
                return false
            }
        }
        return true
    }
}
