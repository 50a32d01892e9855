/*
 * Accepts a URL when its host or a parent domain is whitelisted, or when host plus path or a
 * parent directory is whitelisted. The host check drops leading labels and the path check trims
 * trailing segments. Both recurse until nothing shorter is left. A URL without a host, or one
 * matching nothing, yields createOpenInvalidUrl.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import android.net.Uri
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

open class DefaultVerifyStrategy : VerifyStrategy {

    private fun checkHost(whitelist: Set<String>, host: String?): Boolean {
        if (host.isNullOrEmpty()) {
            return false
        }
        if (whitelist.contains(host)) {
            return true
        }
        // Searching from index 1 skips a leading dot, so the host shrinks each step: a.b.com tests
        // a.b.com, then .b.com, then .com, and then stops.
        val firstDot = host.indexOf(".", 1)
        if (firstDot == -1) {
            return false
        }
        return checkHost(whitelist, host.substring(firstDot until host.length))
    }

    private fun checkPath(whitelist: Set<String>, host: String, path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        if (whitelist.contains(host + path)) {
            return true
        }
        // Starting before the last character skips a trailing slash: host h and path /a/b/c test
        // h/a/b/c, h/a/b/, h/a/, h/ and then stop.
        val lastSlash = path.lastIndexOf("/", path.lastIndex - 1)
        if (lastSlash == -1) {
            return false
        }
        return checkPath(whitelist, host, path.substring(0..lastSlash))
    }

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?,
    ): ValidateResult {
        val uri = Uri.parse(targetUrl)
        val host: String = uri.host ?: return ValidateResult.createOpenInvalidUrl(targetUrl)
        val path = uri.path
        return if (checkHost(whitelist, host) || checkPath(whitelist, host, path)) {
            ValidateResult.createValid()
        } else {
            ValidateResult.createOpenInvalidUrl(targetUrl)
        }
    }

}
