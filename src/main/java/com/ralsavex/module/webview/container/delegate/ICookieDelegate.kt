/*
 * Contract through which the host decides which cookies the container syncs to a page for a URL
 * and which it clears, given shared common data. Only cookieRemoveLatLon has a default, so
 * implementers must supply the other two.
 */
package com.ralsavex.module.webview.container.delegate

import com.ralsavex.module.webview.container.buz.cookie.data.ClearCookieData
import com.ralsavex.module.webview.container.buz.cookie.data.SyncCookieData

interface ICookieDelegate {
    /**
     * 删除Cookie中的用户经纬度信息。
     * @return true：Cookie中的经纬度被删除；false：Cookie中不删除经纬度
     */
    fun cookieRemoveLatLon(): Boolean {
        // Default false: an implementer that does not override this keeps the latitude and
        // longitude in the cookie.
        return false
    }

    /**
     * 客户端需要额外向页面同步的Cookie键值对
     */
    fun getSyncCookies(url: String, commonData: Map<String, String>) : SyncCookieData

    /**
     * 需要清除的Cookie数据
     * @param urlCurrentCookie 当前url的Cookie，用于判断是否需要清除客户端Cookie的参考
     * @param commonData 通用需要同步的Cookie共享数据
     */
    fun getClearCookies(url: String, urlCurrentCookie: String?, commonData: Map<String, String>) : ClearCookieData
}
