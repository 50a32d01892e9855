package com.ralsavex.module.webview.container.buz.cookie.data

/**
 * The cookies to write for one url, with their attributes (domain, path, max-age...).
 */
interface ICookieData {
    val cookieUrl: String
    val cookieData: Map<String, String>
    val cookieAttr: Map<String, String>
}
