/*
 * Decides whether a URL may open by asking WebWhiteListRequest.validateUrl about the current,
 * target and initial URLs plus extra data. When no answer comes back, the constructor flag picks
 * the outcome.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WebWhiteListRequest
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

/**
 * Asks the server whether the target url is allowed; falls back to
 * [canPassWhenCloudVerifyError] when the server gives no result.
 */
open class ServerVerifyStrategy(var canPassWhenCloudVerifyError: Boolean? = null) : VerifyStrategy {
    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?
    ): ValidateResult? {
        var value = WebWhiteListRequest
            .validateUrl(currentUrl, targetUrl, initialUrl, whiteListExtendVO)
        // A response whose result field is null counts the same as no response, so the flag
        // decides.
        if (value?.result == null) {
            value = if (canPassWhenCloudVerifyError == true) ValidateResult.createValid()
            else ValidateResult.createOpenInvalidUrl(targetUrl)
        }
        return value
    }


}
