/*
 * Serves as a web container host that has no screen: it exposes no activity or fragment, and it
 * ignores requests to enable swipe-close or to close the page.
 */
package com.ralsavex.module.webview.prerender

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiContainerHost
import com.ralsavex.module.webview.container.widget.WebViewContainerHost

internal class PrerenderWebContainerHost : WebViewContainerHost,
    TestingPrerenderTemplateDisabledApiContainerHost {
    override val hostActivity: FragmentActivity?
        get() = null
    override val hostFragment: Fragment?
        get() = null

    override fun setSwipeCloseEnabled(enabled: Boolean) {

    }

    override fun closeWebPage() {

    }
}
