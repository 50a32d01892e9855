package com.ralbenor.platformsdk.ui.base.browser

import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import kotlinx.coroutines.runBlocking

/**
 * The web pages' domain whitelist, as the JS bridges and the link routes ask it: whether the page
 * at a URL may call the bridge, and whether a URL may be opened from the page shown now. Both hand
 * on to the web container's whitelist (WhiteListManager).
 */
class ZLJDomainWhiteList private constructor() {

    /**
     * The page shown now, set when a prerendered page is reused; null when unknown.
     */
    @Volatile
    private var currentUrl: String? = null

    fun setCurrentUrl(url: String?) {
        currentUrl = url
    }

    /**
     * Whether the page at this URL may call the app's bridge; an empty URL may not.
     */
    fun isInWhiteList(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return runBlocking { WhiteListManager.instance.allowAccessApi(url).isValid() }
    }

    /**
     * Whether this URL may be opened from the page shown now; an empty URL may not.
     */
    fun isAllowed(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return runBlocking {
            WhiteListManager.instance.isUrlSafeToLoad(currentUrl = currentUrl, targetUrl = url).isValid()
        }
    }

    companion object {
        private val instance = ZLJDomainWhiteList()

        @JvmStatic
        fun getInstance(): ZLJDomainWhiteList = instance
    }
}
