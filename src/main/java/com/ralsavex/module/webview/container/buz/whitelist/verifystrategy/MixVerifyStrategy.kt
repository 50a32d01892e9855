/*
 * Runs the local host and path check first and returns it when valid. Otherwise it defers to the
 * inherited ServerVerifyStrategy verify, which was built with canPassWhenCloudVerifyError.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

/**
 * 先走[DefaultVerifyStrategy]校验，如果失败了再走[ServerVerifyStrategy]
 */
class MixVerifyStrategy(canPassWhenCloudVerifyError: Boolean? = null) : ServerVerifyStrategy(canPassWhenCloudVerifyError) {

    private val defaultVerifyStrategy: DefaultVerifyStrategy = DefaultVerifyStrategy()

    /**
     * The result is nullable because the overridden method's is; WhitelistValidator treats null as
     * invalid.
     */
    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?,
    ): ValidateResult? {
        val defaultResult = defaultVerifyStrategy.verify(whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
        if (defaultResult.isValid()) {
            return defaultResult
        }
        return super.verify(whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
    }

}
