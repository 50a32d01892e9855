/*
 * Normalizes URI parts so that prefetch rules and page URLs compare equal despite numbered hosts,
 * trailing slashes or queries inside fragments. It also reads the WebView cookie for a URL and
 * builds the WebView user agent. The user agent is cached in a field after it is first built.
 */
package com.ralsavex.module.webview.prefetch

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.ralsavex.module.webview.container.WebContainer

object PrefetchUtils {

    // Matches numbered mobile hosts so they compare as one host
    private val regexWebUrlHost = lazy {
        Regex(pattern = "^m[0-9]*.shop.example")
    }

    /**
     * Cache for getWebViewUserAgent; a null or blank value causes a rebuild on the next call.
     */
    private var userAgent: String? = null

    fun formatWebUrlHost(uri: Uri): String? {
        // Returns null when the URI has no host.
        return uri.host?.replace(
            regexWebUrlHost.value,
            "m.shop.example"
        )
    }

    fun formatUrlPath(uri: Uri): String {
        var path: String = uri.path ?: ""
        // Only one trailing slash is removed: "/a//" becomes "/a/", and "/" becomes "".
        if (path.endsWith("/")) {
            path = "" + path.substring(0, path.length - 1)
        }
        return path
    }

    fun formatFragmentPath(uri: Uri): String {
        // Cuts at the first '?' and then removes one trailing slash, so "/detail/?x=1" gives
        // "/detail".
        var fragment: String = uri.fragment ?: return ""
        val end: Int = fragment.indexOf('?', 0, false)
        if (end >= 0) {
            fragment = "" + fragment.substring(0, end)
        }
        if (fragment.endsWith("/")) {
            fragment = "" + fragment.substring(0, fragment.length - 1)
        }
        return fragment
    }

    fun getWebViewCookie(webUrl: String?): String? {
        return try {
            CookieManager.getInstance().getCookie(webUrl);
        } catch (t: Throwable) {
            null
        }
    }

    fun getWebViewUserAgent(context: Context): String? {
        return try {
            if (userAgent.isNullOrBlank()) {
                var ua = WebSettings.getDefaultUserAgent(context)
                val userAgentExtra = WebContainer.userAgentExtra()
                // Each non-blank extra is appended after a single space, in the order returned by
                // userAgentExtra().
                userAgentExtra.forEach {
                    if (!it.isBlank()) {
                        ua += " $it"
                    }
                }
                userAgent = ua
            }
            return userAgent ?: ""
        } catch (t: Throwable) {
            null
        }
    }
}
