/*
 * Declares the suspending check shared by the URL rules, which takes an allow set, the target URL
 * and optional context and returns a ValidateResult or null.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

/**
 * 白名单检查规则
 */
interface VerifyStrategy {
    suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl:String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO? = null
    ): ValidateResult?
}
