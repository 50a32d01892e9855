package com.ralsavex.module.webview.common.buz.delegate

/**
 * Extends the container's cookie delegate so this module can also read the cookie string directly.
 */
interface ICookieDelegate : com.ralsavex.module.webview.container.delegate.ICookieDelegate {

    /**
     * 获取 Cookie
     * @return Cookie，可能为 null
     */
    fun getCookie(): String?
}
