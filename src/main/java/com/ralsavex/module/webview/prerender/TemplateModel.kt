package com.ralsavex.module.webview.prerender

import android.net.Uri
import androidx.annotation.Keep
import com.ralsavex.module.webview.container.util.InternalUriUtils

@Keep
class TemplateModel(
    val url: String? = null,
    val mode: String? = null,
    val urlQuery: Map<String, String>? = null,
    val describe: String? = null,
    val name: String? = null,
) {
    /**
     * Cached on first read; the constructor values are vals, so the cache never goes stale.
     */
    private var originalUrl: String? = null
    private var renderUrl: String? = null

    private fun generateOriginalUrl(): String {
        // Without a query map the raw url is used as is, with null becoming "".
        if (urlQuery == null) {
            return url ?: ""
        }
        return InternalUriUtils.appendOrReplaceUrlQuery(url ?: "", urlQuery)
    }

    /**
     * web 在进行渲染的时候使用的参数是什么, 加上 isPreRender = 1, isGoBack = 1
     */
    private fun generateRenderUrl(): String {
        // Built on templateOriginalUrl, so the template's own query is kept and the two render
        // flags are added or overwritten.
        return InternalUriUtils.appendOrReplaceUrlQuery(
            templateOriginalUrl, mapOf(
                Pair("isPreRender", "1"),
                Pair("isGoBack", "1"),
            )
        )
    }

    /**
     * 模板在初始化时设置的 url 和 url query
     */
    val templateOriginalUrl: String
        get() {
            if (originalUrl == null) {
                originalUrl = generateOriginalUrl()
            }
            return originalUrl!!
        }

    /**
     * 模板最终渲染预渲染页面时使用的 url, 其实添加了 isPreRender=1 和 isGoBack=1
     */
    val templateRenderUrl: String
        get() {
            if (renderUrl == null) {
                renderUrl = generateRenderUrl()
            }
            return renderUrl!!
        }

    /**
     * 当前模型是否有效
     *
     * 判定逻辑仅存在一个, url 是否为空
     */
    fun isValid(): Boolean {
        // Blank strings count as missing, the same as null.
        return !(url == null || url.isBlank())
    }

    /**
     * 模板是否与给定的 [targetUrl] 完全一致
     *
     * 完全一致的定义是 host+path+fragment+query 完全一致
     */
    fun match(targetUrl: String?): Boolean {
        // A template without a url matches nothing.
        if (targetUrl == null || url == null) {
            return false
        }
        val thisUri = Uri.parse(url)
        val targetUri = Uri.parse(targetUrl)
        // 比较 host: 如果存在不一致就直接返回 false
        if (thisUri.host != targetUri.host) {
            return false
        }
        // 比较 path: 如果存在不一致就直接返回 false
        with(PrerenderUtils) {
            if (thisUri.formatUrlPath() != targetUri.formatUrlPath()) {
                return false
            }
            // 比较 fragment: 如果存在不一致就直接返回 false
            if (thisUri.formatFragmentPath() != targetUri.formatFragmentPath()) {
                return false
            }
        }
        // 比较 url query: 以模板的 query 为基准, 一个个比较
        if (urlQuery != null && urlQuery.isNotEmpty()) {
            val targetUriQuery = InternalUriUtils.getUrlParams(targetUri)
            for (entry in urlQuery.entries) {
                val key = entry.key
                val value = entry.value ?: ""
                // Blank keys are skipped, not compared.
                if (key != null && !key.isBlank()) {
                    val targetValue = targetUriQuery.get(key) ?: ""
                    if (value != targetValue) {
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("{")
        sb.append("url=").append(url)
        sb.append(", ")
        sb.append("mode=").append(mode)
        sb.append(", ")
        sb.append("urlQuery=").append(urlQuery)
        sb.append(", ")
        sb.append("describe=").append(describe)
        sb.append(", ")
        sb.append("name=").append(name)
        sb.append("}")
        return sb.toString()
    }

    companion object {
        /**
         * 模板类型: 永久模板
         */
        const val TYPE_PERMANENT = 1

        /**
         * 模板类型: 临时模板
         */
        const val TYPE_TEMPORARY = 2

        /**
         * 判定模板是否相同, 需要考虑 urlQuery 是否相同
         */
        fun isEqual(template1: TemplateModel?, template2: TemplateModel?): Boolean {
            // 像 template1 和 template2 都是 null 的情况
            if (template1 == template2) {
                return true
            }
            // 如果 url 都不一样, 所以肯定不等
            if (template1?.url != template2?.url) {
                return false
            }
            // url 一样后查看 urlQuery 是否一样
            val urlQuery1 = template1?.urlQuery
            val urlQuery2 = template2?.urlQuery
            // 如果都没有 urlQuery, 那直接返回 true
            if ((urlQuery1 == null || urlQuery1.isEmpty()) && (urlQuery2 == null || urlQuery2.isEmpty())) {
                return true
            }
            // 任意一个 urlQuery 为空, 返回 false
            if (urlQuery1 == null || urlQuery1.isEmpty() || urlQuery2 == null || urlQuery2.isEmpty()) {
                return false
            }
            // Maps of different size differ; otherwise each key of the first map is looked up
            // in the second.
            if (urlQuery1.size != urlQuery2.size) {
                return false
            }
            for (entry in urlQuery1.entries) {
                val key = entry.key
                val value = entry.value
                val value2 = urlQuery2[key]
                if (value != value2) {
                    return false
                }
            }
            return true
        }
    }
}
