/*
 * Adapts a WebContainerLayout into a callback that takes a URL and a validation result, and shows
 * the forbidden-domain prompt for the layout's web view only when its host is non-null.
 */
package com.ralsavex.module.webview.container.widget

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.util.WebViewUtils

class IframeCheckerCallback(
    private val layout: WebContainerLayout
) : (String, ValidateResult) -> Unit {
    override fun invoke(url: String, validateResult: ValidateResult) {
        layout.host?.run {
            WebViewUtils.showDomainForbiddenPromptAndFinish(this, layout.webView, url, validateResult)
        }
    }
}
