/*
 * Base class for abilities that need the web view container. attach narrows the generic container
 * to a WebContainerLayout before passing it to the parent class. The host accessors cast the
 * parent's jsContainerHost to web-specific host types and return null when the type doesn't match.
 */
package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost
import com.ralsavex.module.webview.container.widget.WebContainerHost
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.container.widget.WebViewContainerHost

open class AbilityForWeb : AbilityForJs() {
    private lateinit var _webContainer: WebContainerLayout

    val webContainer: WebContainerLayout
        get() = _webContainer

    override fun attach(jsContainer: IJsContainer) {
        // This cast throws ClassCastException for any container that is not a WebContainerLayout.
        // Reading webContainer before attach has run also throws, because the backing field is
        // lateinit.
        _webContainer = jsContainer as WebContainerLayout
        super.attach(_webContainer)
    }

    @Deprecated("use getWebViewContainerHost",
        ReplaceWith("getWebViewContainerHost()"))
    val host: WebContainerHost?
        get() = jsContainerHost as? WebContainerHost

    fun getWebViewContainerHost(): WebViewContainerHost? {
        val jsContainerHost: JsContainerHost? = jsContainerHost
        // In debug builds a host of the wrong type throws a ClassCastException, while in release
        // builds it quietly yields null below. A null host passes in both cases.
        if (WebContainer.isDebug) {
            jsContainerHost?.let {
                if (it !is WebViewContainerHost) {
                    throw ClassCastException("${it.javaClass.name}需要实现WebViewContainerHost接口，如果正在实现WebContainerHost接口，请使用WebViewContainerHost代替它")
                }
            }
        }
        return jsContainerHost as? WebViewContainerHost
    }
}
