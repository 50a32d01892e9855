/*
 * Returns true as soon as any whitelist entry, compiled as a regular expression, matches the
 * target URL, and false otherwise.
 */
package com.ralsavex.module.webview.container.buz.feconf

import java.util.regex.Pattern

internal object NeedHideHeadValidator {

    /**
     * 动态获取需要隐藏体外原生导航栏的页面 url 正则匹配
     */
    fun verify(whitelist: List<String>, targetUrl: String): Boolean {
        for (item in whitelist) {
            val matcher = Pattern.compile(item).matcher(targetUrl)
            // find() accepts a match anywhere in the URL, so an unanchored pattern also matches a
            // substring.
            if (matcher.find()) {
                return true
            }
        }
        return false
    }
}
