/*
 * Adds a blacklist to the normal whitelist check and hands both lookups to one
 * DefaultVerifyStrategy. The blacklist goes first, checked as if it were an allow set; a match
 * rejects the URL, and otherwise the whitelist decides.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

import java.util.HashSet

/// 支持黑白名单的规则
open class WithBlacklistStrategy(var blacklist: HashSet<String>? = null) : VerifyStrategy {
    private val defaultVerifyStrategy = DefaultVerifyStrategy()

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?
    ): ValidateResult? {
        if (blacklist == null) {
            // 没有黑名单，直接走普通白名单逻辑就行了
            return defaultVerifyStrategy.verify(whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
        }
        // 先检查黑名单，如果命中了，直接返回无效结果
        val checkBlacklistResult =
            defaultVerifyStrategy.verify(blacklist!!, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
        // A valid result against the blacklist means the URL matched a blocked entry. The !!
        // throws if the default check returns null here.
        if (checkBlacklistResult!!.isValid()) {
            return ValidateResult.createInvalid()
        }
        // Only reached when the blacklist did not match.
        return defaultVerifyStrategy.verify(whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
    }
}
