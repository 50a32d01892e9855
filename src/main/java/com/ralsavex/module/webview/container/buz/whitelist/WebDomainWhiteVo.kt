/*
 * Whitelist configuration delivered to the loadWebWhiteList callback; every list is null unless
 * the response supplied it.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import androidx.annotation.Keep

@Keep
class WebDomainWhiteVo {
    val urlDomainWhiteList: List<String>? = null
    val urlDomainWhitePaths: List<String>? = null
    val hosts: List<String>? = null
    val cookies: List<String>? = null
    val banCookies: List<String>? = null
    val urlAppendQueryParamsWhiteList: List<String>? = null
    val mixValidateErrorType: String? = null

    /**
     * 白名单云端校验出错时是否允许通过
     */
    fun canPassWhenCloudVerifyError() = "1".equals(mixValidateErrorType)
}
