/*
 * Turns down a URL that WithBlacklistStrategy accepts when its notAddZZCookie query parameter
 * equals 1. A result the parent rejects is returned unchanged.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import android.net.Uri
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO
import com.ralsavex.module.webview.container.util.safeGetQueryParameterIgnoreCase

/**
 * 根据query param notAddZZCookie参数判断是否不添加Cookie
 */
class NotAddZZCookieStrategy(blacklist: HashSet<String>? = null) : WithBlacklistStrategy(blacklist) {

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?,
    ): ValidateResult {
        val superResult = super.verify(whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
        // The !! throws if the parent returns null.
        if (superResult!!.isValid()) {
            val uri = Uri.parse(targetUrl)
            // The parameter is read through safeGetQueryParameterIgnoreCase, and only the exact
            // value 1 flips the result: =1 does, =true does not.
            if ("1" == uri.safeGetQueryParameterIgnoreCase("notAddZZCookie")) {
                return ValidateResult.createInvalid()
            }
        }
        return superResult
    }

}
