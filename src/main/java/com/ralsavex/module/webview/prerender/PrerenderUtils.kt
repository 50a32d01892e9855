/*
 * Helpers for the prerender code: one tears down a web container by running only the lifecycle
 * callbacks it has not yet reached, two normalise a Uri's path and fragment so that two urls can
 * be compared, and one checks whether a string parses as a URL. None of them keeps state, so they
 * can be called in any order.
 */
package com.ralsavex.module.webview.prerender

import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import java.net.URL

internal object PrerenderUtils {
    fun destroyWebContainer(webContainer: WebContainerLayout) {
        // A container not attached to a host is left alone and no callback is called.
        if (webContainer.attachedHost) {
            try {
                // The last recorded event decides which callbacks are still due, and they run in
                // forward order: ON_RESUME gets onPause, onStop and onDestroy, while ON_STOP gets
                // only onDestroy. Other events, such as ON_DESTROY, fall through to the empty
                // branch.
                when (webContainer.lifecycleState) {
                    Lifecycle.Event.ON_CREATE -> webContainer.onDestroy()
                    Lifecycle.Event.ON_START -> {
                        webContainer.onStop()
                        webContainer.onDestroy()
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        webContainer.onPause()
                        webContainer.onStop()
                        webContainer.onDestroy()
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        webContainer.onStop()
                        webContainer.onDestroy()
                    }
                    Lifecycle.Event.ON_STOP -> webContainer.onDestroy()
                    else -> {
                        // do nothing
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    fun Uri.formatFragmentPath(): String {
        // A Uri with no fragment gives an empty string.
        val fragment = this.fragment ?: return ""
        // Everything from the first '?' is dropped and then one trailing slash is trimmed, so
        // "home/list/?tab=1" becomes "home/list".
        var index = fragment.indexOf('?')
        var result = if (index >= 0) {
            fragment.substring(0, index)
        } else {
            fragment
        }
        if (result.endsWith("/")) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    fun Uri.formatUrlPath(): String {
        // A missing path counts as empty, and only one trailing slash is removed, so "/a/b/" and
        // "/a/b" compare equal.
        var result = this.path ?: ""
        if (result.endsWith("/")) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    /**
     * 判断给定的字符串是否为有效的 Url 链接
     */
    fun isValidUrl(url: String?): Boolean {
        // Only the syntax is checked: any throwable from the java.net.URL constructor, including
        // one caused by null or an unknown protocol, becomes false.
        return try {
            URL(url)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
