package com.ralsavex.module.webview.container.widget

import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost

/**
 * 同 [JsContainerHost]
 */
@Deprecated(message = "use WebViewContainerHost", replaceWith = ReplaceWith("WebViewContainerHost"))
interface WebContainerHost : JsContainerHost
