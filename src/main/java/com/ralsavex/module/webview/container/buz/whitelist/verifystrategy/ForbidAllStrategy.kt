/*
 * Rejects each URL with an invalid result without reading the whitelist, URLs or extra data, so
 * the validator caches this result like any other.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

/**
 * 最严格的校验，白名单里什么白名单都无法通过校验
 */
class ForbidAllStrategy : VerifyStrategy {

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?,
    ): ValidateResult {
        return ValidateResult.createInvalid()
    }

}
