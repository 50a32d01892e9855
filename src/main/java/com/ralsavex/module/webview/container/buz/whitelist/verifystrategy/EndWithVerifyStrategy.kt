/*
 * Accepts a URL whose host equals a whitelist entry or ends with it as a dot-bounded suffix.
 * Entries are scanned in the set's iteration order, stopping at the first match. A URL without a
 * host is invalid.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import android.net.Uri
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

class EndWithVerifyStrategy : VerifyStrategy {
    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?,
    ): ValidateResult {
        val host = Uri.parse(targetUrl).host ?: return ValidateResult.createInvalid()
        for (white in whitelist) {
            if (matchesDomain(host, white)) {
                return ValidateResult.createValid()
            }
        }
        return ValidateResult.createInvalid()
    }

    private fun matchesDomain(host: String, white: String): Boolean {
        if (host == white) {
            return true
        }
        // For example, the entry b.com becomes .b.com, so a.b.com matches but xb.com does not; an
        // entry .b.com is used as it is.
        val suffix = if (white.startsWith(".")) white else ".$white"
        return host.endsWith(suffix)
    }
}
