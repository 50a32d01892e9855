/*
 * Holds one URL's cookie key-value pairs and attributes for syncing; the ICookieData getters
 * return the url, data and attr fields unchanged.
 */
package com.ralsavex.module.webview.container.buz.cookie.data

class UrlSyncCookieData(
    /**
     * Cookie 所属域名
     */
    val url: String,
    /**
     * Cookie 键值对信息
     */
    val data: Map<String, String>,
    /**
     * Cookie 属性参数
     */
    val attr: Map<String, String>
) : ICookieData {
    override val cookieUrl: String
        get() = url

    override val cookieData: Map<String, String>
        get() = data

    override val cookieAttr: Map<String, String>
        get() = attr
}
