/*
 * Tells whether a url is a page that screenshot listening applies to, by decoding it and checking
 * for any fixed path fragment as a substring.
 */
package com.ralbenor.hdphone.mvp.view.webview.screenshot

import com.ralbenor.platformsdk.util.UrlEncoderUtils

object UrlHelper {
    private val urlPatterns = arrayOf(
        "u/zzinstallment",
        "u/zzfinance",
        "u/u_fe_finance_wallet",
        "zlj/u_fe_lease_goods_detail",
        "zlj/u_fe_lease_home_index",
        "u/u_fe_lease_main"
    )

    fun isSupportedUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        // Decoding first lets an encoded url still match, for example "u%2Fzzfinance" becomes
        // "u/zzfinance".
        val realUrl = UrlEncoderUtils.urlDecode(url)
        for (pattern in urlPatterns) {
            if (realUrl.contains(pattern)) {
                return true
            }
        }
        return false
    }
}
