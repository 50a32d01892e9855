package com.ralsavex.module.webview.container.delegate

import com.ralsavex.module.webview.container.widget.WebContainerHost

/**
 * The app's say in how pages load.
 */
interface IWebDelegate {
    /**
     * Told the user agent the container set on its web view.
     */
    fun onInitUserAgent(userAgent: String)

    /**
     * @return the url to load for [url], with what the app adds to it
     */
    fun appendUrl(host: WebContainerHost, url: String): String
}
