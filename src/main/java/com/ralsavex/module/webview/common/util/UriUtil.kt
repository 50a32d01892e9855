/*
 * Encodes strings as UTF-8 URL form components and checks whether a string begins with an http or
 * https scheme.
 */
package com.ralsavex.module.webview.common.util

import android.text.TextUtils

import java.net.URLEncoder

object UriUtil {

    fun encode(str: String): String {
        return if (TextUtils.isEmpty(str)) {
            str
        } else try {
            // Form encoding turns a space into "+", not "%20"; on an exception the original string
            // is returned.
            URLEncoder.encode(str, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            str
        }
    }

    fun isUrl(str: String?): Boolean {
        if (str == null || str.length <= 7) {
            return false
        }
        val index = str.indexOf(':')
        if (index != 4 && index != 5) {
            return false
        }
        val protocol = str.substring(0, index)
        val lowerProtocol = protocol.lowercase()
        return if ("http" == lowerProtocol || "https" == lowerProtocol) {
            true
        } else {
            false
        }
    }

}
