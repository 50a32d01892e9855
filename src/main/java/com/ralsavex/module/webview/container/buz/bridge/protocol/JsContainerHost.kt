/*
 * Lets bridges reach their host: the owning activity or fragment, page closing, swipe-close, and
 * error and loading UI whose defaults do nothing.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * module: 容器关联对象
 */
interface JsContainerHost {
    val hostActivity: FragmentActivity?
    val hostFragment: Fragment?

    fun closeWebPage()

    fun setSwipeCloseEnabled(enabled: Boolean)

    fun showError(msg: String? = null) {}

    fun showLoading(style: String) {}
    fun hideLoading(style: String?) {}
    fun isLoadingShown(style: String?): Boolean = false
}
