package com.ralbenor.hdphone.utils

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import com.networkbench.agent.impl.NBSAppAgent
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient

/**
 * The Tingyun (NBS) performance monitor: starts its agent, tells it the device's user, and hands it
 * the web pages' loading progress.
 */
object TingYunUtils {
    private const val LICENSE_KEY = "YOUR_TINGYUN_LICENSE_KEY"

    @JvmStatic
    fun startMonitor(context: Context) {
        NBSAppAgent.setLicenseKey(LICENSE_KEY).start(context.applicationContext)
    }

    /**
     * An empty id (no device token yet) is not handed on.
     */
    @JvmStatic
    fun setUserId(userId: String?) {
        if (!TextUtils.isEmpty(userId)) {
            NBSAppAgent.setUserIdentifier(userId)
        }
    }

    @JvmStatic
    fun initJsMonitor(webView: WebView?, newProgress: Int) {
        NBSWebChromeClient.initJSMonitor(webView, newProgress)
    }

    @JvmStatic
    fun onProgressChanged(webView: WebView?, newProgress: Int) {
        initJsMonitor(webView, newProgress)
    }
}
