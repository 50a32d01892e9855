package com.ralsavex.module.webview.prefetch

import androidx.annotation.Keep

import com.ralsavex.module.webview.container.util.InternalUriUtils
import com.ralsavex.module.webview.netproxy.WebNetProxy

/**
 * Description: ajax 请求模板
 *
 */
@Keep
class RequestTemplate constructor(
    /**
     * 请求方法
     */
    val method: String? = null,

    val needLogin: String? = null,

    /**
     * 请求 url
     * 非 post 请求时, 由 [urlKeys] 转换得到的参数会追加或替换到该 url 的 query 中
     */
    val url: String? = null,

    /**
     * 用于将 h5 的字段与 ajax 请求里的字段转换对应关系
     * @see KeyMap
     */
    val urlKeys: List<KeyMap>? = null,

    /**
     * ajax 请求的结果缓存过期时长
     */
    val cacheExpired: Long? = null,
) {

    /**
     * 将 h5 请求替换成 ajax 请求
     *
     * @param originParams h5 相关参数
     * @param isAjaxParam [originParams] 的参数字段是 h5 还是 ajax 的，默认是 h5
     * @return 需要请求配置，可能返回 null
     */
    fun convertToModel(originParams: Map<String, String?>, isAjaxParam: Boolean = false): RequestModel? {
        // A null or blank url yields null, so callers treat this template as not applicable rather
        // than sending an empty request.
        if (url.isNullOrBlank()) {
            // 未配置请求链接，则当前模板替换无效
            return null
        }
        // Entries missing either key name are dropped; a key absent from originParams still maps
        // to a null value rather than being skipped.
        val queryKeysMap: MutableMap<String, String?>? = urlKeys?.filter {
            it.webKeyName.isNullOrBlank().not() &&
                it.ajaxKeyName.isNullOrBlank().not()
        }?.associate {
            // Safe to force-unwrap here because the filter above already rejected null or blank
            // names.
            val relatedAjaxKey = it.ajaxKeyName!!
            val releatedH5Key = it.webKeyName!!
            val value = if (isAjaxParam) {
                originParams[relatedAjaxKey]
            } else {
                originParams[releatedH5Key]
            }
            // Duplicate ajax key names keep the last entry, since associate overwrites earlier
            // pairs.
            relatedAjaxKey to value
        }?.toMutableMap()
        // 非 post 请求的参数已拼入 url, 仅 post 请求单独携带参数
        var requestParams: MutableMap<String, String?>? = null
        // A null or blank method falls into the else branch, so the params travel separately and
        // the url is left unchanged, as with post.
        val hitUrl: String = if (method.isNullOrBlank().not() && WebNetProxy.isPostMethod(method).not()) {
            InternalUriUtils.appendOrReplaceUrlQuery(url, queryKeysMap)
        } else {
            requestParams = queryKeysMap
            url
        }
        return RequestModel(hitUrl, method, requestParams)
    }
}
