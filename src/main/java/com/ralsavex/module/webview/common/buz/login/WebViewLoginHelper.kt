/*
 * Tells from the query string of a URL whether the page asks for login.
 */
package com.ralsavex.module.webview.common.buz.login

import android.net.Uri
import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase

object WebViewLoginHelper {

    private const val NEED_LOGIN = "needlogin"
    private const val NEED_LOGIN_TRUE = "1"

    /**
     * 是否需要登录
     */
    fun needLogin(url: String?): Boolean {
        url ?: return false
        val uri = Uri.parse(url)
        val result = uri.safeGetQueryParameterIgnoreCase(NEED_LOGIN)
        // Only the exact value "1" gives true, so needlogin=true or a missing parameter gives
        // false.
        return NEED_LOGIN_TRUE == result
    }

}
