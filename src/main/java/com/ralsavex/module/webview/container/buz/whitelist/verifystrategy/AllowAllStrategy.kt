/*
 * Passes every URL with a valid result, without reading the whitelist, the URLs or the extra data,
 * so the validator caches it like any other result.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

/**
 * 允许所有链接访问。白名单见[VerifyStrategy].verify
 */
class AllowAllStrategy : VerifyStrategy {
    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?,
    ): ValidateResult {
        return ValidateResult.createValid()
    }

}
